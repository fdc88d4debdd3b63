/*
 * Wires the notification page's views to GroupNotificationSettingsView. The constructor looks up
 * every bound view in the inflated layout by id, stores the check boxes and text views in the
 * fragment's fields, and puts click listeners on the row views that call the fragment's handlers.
 * It keeps each view that got a listener so unbind can clear it later. unbind nulls the fragment's
 * view fields and removes those listeners, and can succeed only once.
 */
package com.td.upmood.ui.group.create_group;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the caller can release the views when the fragment's view goes away.
 */
public class GroupNotificationSettingsView_ViewBinding implements Unbinder {
    /**
     * The fragment being filled in. It becomes null after unbind, and that null is how a second
     * unbind is detected.
     */
    private GroupNotificationSettingsView target;

    /**
     * Views that hold listeners are kept only so unbind can remove them. There are fourteen: save,
     * the all row, the eleven emotion rows and back.
     */
    private View viewSave;

    private View viewAll;

    private View viewAnxious;

    private View viewCalm;

    private View viewChallenged;

    private View viewConfused;

    private View viewExcitement;

    private View viewHappy;

    private View viewHyped;

    private View viewPleasant;

    private View viewSad;

    private View viewUnpleasant;

    private View viewZen;

    private View viewBack;

    /**
     * Must run after the layout is inflated, with source as its root. Each lookup requires the id
     * to exist with the given type. The quoted text names the field or method the view is for, for
     * use in the error raised when the view is missing.
     */
    public GroupNotificationSettingsView_ViewBinding(final GroupNotificationSettingsView target, View source) {
        this.target = target;

        // Reused for each view that gets a listener, whether or not it also gets a field.
        View view;
        // The all box is bound as a field only; its taps go to the all row wired below.
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        target.anxiousCheck = Utils.findRequiredViewAsType(source, R.id.cb_anxious, "field 'anxiousCheck'", CheckBox.class);
        target.calmCheck = Utils.findRequiredViewAsType(source, R.id.cb_calm, "field 'calmCheck'", CheckBox.class);
        target.challengedCheck = Utils.findRequiredViewAsType(source, R.id.cb_challenged, "field 'challengedCheck'", CheckBox.class);
        target.confusedCheck = Utils.findRequiredViewAsType(source, R.id.cb_confused, "field 'confusedCheck'", CheckBox.class);
        target.excitementCheck = Utils.findRequiredViewAsType(source, R.id.cb_excitement, "field 'excitementCheck'", CheckBox.class);
        target.happyCheck = Utils.findRequiredViewAsType(source, R.id.cb_happy, "field 'happyCheck'", CheckBox.class);
        target.hypedCheck = Utils.findRequiredViewAsType(source, R.id.cb_hyped, "field 'hypedCheck'", CheckBox.class);
        target.pleasantCheck = Utils.findRequiredViewAsType(source, R.id.cb_pleasant, "field 'pleasantCheck'", CheckBox.class);
        target.sadCheck = Utils.findRequiredViewAsType(source, R.id.cb_sad, "field 'sadCheck'", CheckBox.class);
        target.unpleasantCheck = Utils.findRequiredViewAsType(source, R.id.cb_unpleasant, "field 'unpleasantCheck'", CheckBox.class);
        target.zenCheck = Utils.findRequiredViewAsType(source, R.id.cb_zen, "field 'zenCheck'", CheckBox.class);
        // tv_save is both a field and the save button, so it is found once as a plain view and
        // then cast. One lookup serves both uses.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'saveChanges'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        // Kept so unbind can remove the save listener.
        viewSave = view;
        // DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself
        // after an earlier one, so a quick double tap calls saveChanges once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.saveChanges();
            }
        });
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        // The all row, not the all box, triggers onCheckStressLevel, which ticks every emotion.
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'onCheckStressLevel'");
        viewAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckStressLevel();
            }
        });
        // Each emotion row, from ll_anxious to ll_zen, calls its own handler, which flips the
        // matching box through toggleEmotion.
        view = Utils.findRequiredView(source, R.id.ll_anxious, "method 'onClickAnxious'");
        viewAnxious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAnxious();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_calm, "method 'onClickCalm'");
        viewCalm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCalm();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_challenged, "method 'onClickChallenged'");
        viewChallenged = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickChallenged();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_confused, "method 'onClickConfused'");
        viewConfused = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfused();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_excitement, "method 'onClickExcitement'");
        viewExcitement = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickExcitement();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_happy, "method 'onClickHappy'");
        viewHappy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHappy();
            }
        });
        // The hyped row calls onClickHyped, which flips hypedCheck.
        view = Utils.findRequiredView(source, R.id.ll_hyped, "method 'onClickHyped'");
        viewHyped = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickHyped();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pleasant, "method 'onClickPleasant'");
        viewPleasant = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPleasant();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sad, "method 'onClickSad'");
        viewSad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSad();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_unpleasant, "method 'onClickUnpleasant'");
        viewUnpleasant = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUnpleasant();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_zen, "method 'onClickZen'");
        viewZen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickZen();
            }
        });
        // The back row calls back, which triggers a back press on the activity.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Builds the list in the same order as the @BindViews ids, anxious first and zen last. The
        // same ids were looked up above, so each entry is the same box as its single field. Every
        // lookup here is required, so filtering out nulls still leaves all eleven.
        target.emotionCheckboxes = Utils.listFilteringNull(Utils.findRequiredViewAsType(source, R.id.cb_anxious, "field 'emotionCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_calm, "field 'emotionCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_challenged, "field 'emotionCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_confused, "field 'emotionCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_excitement, "field 'emotionCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_happy, "field 'emotionCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_hyped, "field 'emotionCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_pleasant, "field 'emotionCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_sad, "field 'emotionCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_unpleasant, "field 'emotionCheckboxes'", CheckBox.class), Utils.findRequiredViewAsType(source, R.id.cb_zen, "field 'emotionCheckboxes'", CheckBox.class));
    }

    /**
     * Throws on a second call, since target is cleared on the first.
     */
    @Override
    public void unbind() {
        GroupNotificationSettingsView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first, so any later call hits the check above.
        this.target = null;

        // After this, any fragment method that reads these fields sees null, so the fragment holds
        // no views once the layout is gone.
        target.cbAll = null;
        target.anxiousCheck = null;
        target.calmCheck = null;
        target.challengedCheck = null;
        target.confusedCheck = null;
        target.excitementCheck = null;
        target.happyCheck = null;
        target.hypedCheck = null;
        target.pleasantCheck = null;
        target.sadCheck = null;
        target.unpleasantCheck = null;
        target.zenCheck = null;
        target.tvSave = null;
        target.tvPageTitle = null;
        target.emotionCheckboxes = null;

        // Listeners are removed so the rows stop calling into the fragment, then each kept
        // reference is dropped.
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewAll.setOnClickListener(null);
        viewAll = null;
        viewAnxious.setOnClickListener(null);
        viewAnxious = null;
        viewCalm.setOnClickListener(null);
        viewCalm = null;
        viewChallenged.setOnClickListener(null);
        viewChallenged = null;
        viewConfused.setOnClickListener(null);
        viewConfused = null;
        viewExcitement.setOnClickListener(null);
        viewExcitement = null;
        viewHappy.setOnClickListener(null);
        viewHappy = null;
        viewHyped.setOnClickListener(null);
        viewHyped = null;
        viewPleasant.setOnClickListener(null);
        viewPleasant = null;
        viewSad.setOnClickListener(null);
        viewSad = null;
        viewUnpleasant.setOnClickListener(null);
        viewUnpleasant = null;
        viewZen.setOnClickListener(null);
        viewZen = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

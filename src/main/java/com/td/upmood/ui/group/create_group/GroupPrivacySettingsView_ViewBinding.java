/*
 * Connects the privacy settings screen's layout to GroupPrivacySettingsView. The constructor looks
 * up six checkboxes and three text views by id and assigns them to the target's fields. It then
 * attaches debounced click listeners to eight clickable views, which forward to the target's save,
 * show-all, back and per-category toggle methods. Each clickable view is also kept in a field here
 * so unbind can detach its listener later. The constructor runs once with the inflated layout.
 * unbind may then be called only once, and it clears both the target's view fields and the
 * listeners.
 */
package com.td.upmood.ui.group.create_group;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.td.upmood.R;

public class GroupPrivacySettingsView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the binding has already
     * been released.
     */
    private GroupPrivacySettingsView target;

    /**
     * The clickable views are held in fields only so unbind can remove the listeners, which
     * capture the target.
     */
    private View viewHeartRate;

    private View viewSave;

    private View viewAll;

    private View viewCurrentEmotion;

    private View viewMoodStream;

    private View viewProfileDetails;

    private View viewBack;

    private View viewStressLevel;

    /**
     * Every lookup is required, so the layout must contain all sixteen ids. If an id is missing
     * from source or has the wrong type, the library throws, and the quoted description names the
     * field or method in that error.
     */
    public GroupPrivacySettingsView_ViewBinding(final GroupPrivacySettingsView target, View source) {
        this.target = target;

        // Reused for each clickable view in turn; each value is copied to its own field before the
        // next lookup overwrites it.
        View view;
        target.cbProfileDetails = Utils.findRequiredViewAsType(source, R.id.cb_profile_details, "field 'cbProfileDetails'", CheckBox.class);
        target.cbCurrentEmotion = Utils.findRequiredViewAsType(source, R.id.cb_current_emotion, "field 'cbCurrentEmotion'", CheckBox.class);
        target.cbHeartRate = Utils.findRequiredViewAsType(source, R.id.cb_heart_rate, "field 'cbHeartRate'", CheckBox.class);
        target.cbStressLevel = Utils.findRequiredViewAsType(source, R.id.cb_stress_level, "field 'cbStressLevel'", CheckBox.class);
        target.cbMoodStream = Utils.findRequiredViewAsType(source, R.id.cb_mood_stream, "field 'cbMoodStream'", CheckBox.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
        // tv_save is both a field and a click target. It is found once as a plain view, then cast
        // to TextView for the field and kept as viewSave for the listener.
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'updatePrivacySettings'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        viewSave = view;
        // DebouncingOnClickListener ignores further taps until the main thread runs the re-enable
        // step it posts after a click, so a quick double tap calls updatePrivacySettings once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updatePrivacySettings();
            }
        });
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.tvManagePrivacyTip = Utils.findRequiredViewAsType(source, R.id.tv_manage_privacy_tip, "field 'tvManagePrivacyTip'", TextView.class);
        // The ll_ rows are bound only for their click methods; the target gets no field for them.
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'showAll'");
        viewAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAll();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Tapping anywhere on a category row, not only its checkbox, forwards to the matching
        // toggle method on the target.
        view = Utils.findRequiredView(source, R.id.ll_profile_details, "method 'onCheckProfileDetails'");
        viewProfileDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckProfileDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_current_emotion, "method 'onCheckCurrentEmotion'");
        viewCurrentEmotion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckCurrentEmotion();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_heart_rate, "method 'onCheckHeartRate'");
        viewHeartRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckHeartRate();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_stress_level, "method 'onCheckStressLevel'");
        viewStressLevel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckStressLevel();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mood_stream, "method 'onCheckMoodStream'");
        viewMoodStream = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCheckMoodStream();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first so its fields can still be cleared after
        // this.target is nulled; a second call finds null and throws.
        GroupPrivacySettingsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's view fields lets the layout's views be released together with the
        // view hierarchy.
        target.cbProfileDetails = null;
        target.cbCurrentEmotion = null;
        target.cbHeartRate = null;
        target.cbStressLevel = null;
        target.cbMoodStream = null;
        target.cbAll = null;
        target.tvSave = null;
        target.tvPageTitle = null;
        target.tvManagePrivacyTip = null;

        // Removing each listener drops the anonymous class that holds the target, so the views no
        // longer keep it reachable. These fields are non-null only after the constructor has
        // completed.
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewAll.setOnClickListener(null);
        viewAll = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewProfileDetails.setOnClickListener(null);
        viewProfileDetails = null;
        viewCurrentEmotion.setOnClickListener(null);
        viewCurrentEmotion = null;
        viewHeartRate.setOnClickListener(null);
        viewHeartRate = null;
        viewStressLevel.setOnClickListener(null);
        viewStressLevel = null;
        viewMoodStream.setOnClickListener(null);
        viewMoodStream = null;
    }
}

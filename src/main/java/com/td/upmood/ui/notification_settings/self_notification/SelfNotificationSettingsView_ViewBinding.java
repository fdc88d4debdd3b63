/*
 * Connects a SelfNotificationSettingsView to its inflated layout. The constructor finds each
 * checkbox and the title text view by id and assigns them to the fragment's fields. It attaches
 * click listeners to the row views that forward to the fragment's handlers, and it builds
 * emotionList. unbind reverses all of this: it clears the fragment's fields and detaches every
 * listener. ButterKnife.bind in the fragment's onCreateView creates this binder by its class name,
 * so the fragment's view fields are usable only between that call and unbind.
 */
package com.td.upmood.ui.notification_settings.self_notification;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.td.upmood.R;

public class SelfNotificationSettingsView_ViewBinding implements Unbinder
{
    /**
     * The fragment whose fields are filled in. unbind sets it to null, which is how a second
     * unbind call is detected.
     */
    private SelfNotificationSettingsView target;
    
    /**
     * The row views are kept only so that unbind can remove the listeners attached to them.
     */
    private View anxiousRow;
    
    private View calmRow;
    
    private View challengedRow;
    
    private View confusedRow;
    
    private View excitementRow;
    
    private View happyRow;
    
    private View hypedRow;
    
    private View pleasantRow;
    
    private View sadRow;
    
    private View unpleasantRow;
    
    private View zenRow;
    
    /**
     * The row that selects every emotion at once.
     */
    private View allRow;
    
    /**
     * The row that closes the screen.
     */
    private View backRow;
    
    /**
     * source must be the root of the inflated layout. findRequiredView and findRequiredViewAsType
     * throw if an id is missing or has the wrong type, so a layout lacking any of these views
     * fails here rather than later through a null field.
     */
    public SelfNotificationSettingsView_ViewBinding(final SelfNotificationSettingsView target, View source) {
        this.target = target;
        
        // The third argument names the field or method in the error thrown when the view is
        // missing.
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
        // Only the view is bound here; the fragment sets the title text after binding returns.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        
        // Each row is a clickable view separate from its checkbox, and a click on the row is what
        // calls the fragment's toggle handler.
        anxiousRow = Utils.findRequiredView(source, R.id.ll_anxious, "method 'onClickAnxious'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has run the re-enable posted after the first click, so a fast double tap flips a
        // box only once.
        anxiousRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAnxious();
            }
        });
        
        // The calm row goes through onClickCalm, which flips calmCheck and saves.
        calmRow = Utils.findRequiredView(source, R.id.ll_calm, "method 'onClickCalm'");
        calmRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickCalm();
            }
        });
        
        challengedRow = Utils.findRequiredView(source, R.id.ll_challenged, "method 'onClickChallenged'");
        challengedRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickChallenged();
            }
        });
        
        confusedRow = Utils.findRequiredView(source, R.id.ll_confused, "method 'onClickConfused'");
        confusedRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickConfused();
            }
        });
        
        excitementRow = Utils.findRequiredView(source, R.id.ll_excitement, "method 'onClickExcitement'");
        excitementRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickExcitement();
            }
        });
        
        happyRow = Utils.findRequiredView(source, R.id.ll_happy, "method 'onClickHappy'");
        happyRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickHappy();
            }
        });
        
        // The hyped row calls onClickHyped, which flips hypedCheck.
        hypedRow = Utils.findRequiredView(source, R.id.ll_hyped, "method 'onClickHyped'");
        hypedRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickHyped();
            }
        });
        
        pleasantRow = Utils.findRequiredView(source, R.id.ll_pleasant, "method 'onClickPleasant'");
        pleasantRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickPleasant();
            }
        });
        
        // The sad row flips sadCheck, the same box the fragment ticks by default when nothing is
        // stored.
        sadRow = Utils.findRequiredView(source, R.id.ll_sad, "method 'onClickSad'");
        sadRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSad();
            }
        });
        
        unpleasantRow = Utils.findRequiredView(source, R.id.ll_unpleasant, "method 'onClickUnpleasant'");
        unpleasantRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickUnpleasant();
            }
        });
        
        zenRow = Utils.findRequiredView(source, R.id.ll_zen, "method 'onClickZen'");
        zenRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickZen();
            }
        });
        
        // The all row forwards to onClickAll, which ticks every box and stores "all".
        allRow = Utils.findRequiredView(source, R.id.ll_all, "method 'onClickAll'");
        allRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickAll();
            }
        });
        
        // The back row calls onBack, which asks the hosting activity to go back.
        backRow = Utils.findRequiredView(source, R.id.ll_back, "method 'onBack'");
        backRow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBack();
            }
        });
        
        // listFilteringNull collects the eleven checkboxes in this order and leaves out nulls.
        // Each lookup is required and throws when the view is missing, so all eleven are present.
        // The order matches the fragment's @BindViews list and sets the order of tags that
        // saveEmotions writes.
        target.emotionList = Utils.listFilteringNull(
                Utils.findRequiredViewAsType(source, R.id.cb_anxious, "field 'emotionList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_calm, "field 'emotionList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_challenged, "field 'emotionList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_confused, "field 'emotionList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_excitement, "field 'emotionList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_happy, "field 'emotionList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_hyped, "field 'emotionList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_pleasant, "field 'emotionList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_sad, "field 'emotionList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_unpleasant, "field 'emotionList'", CheckBox.class),
                Utils.findRequiredViewAsType(source, R.id.cb_zen, "field 'emotionList'", CheckBox.class));
    }
    
    /**
     * Must run only once, after the fragment's view is gone; a second call throws because target
     * is already null.
     */
    @Override
    public void unbind() {
        SelfNotificationSettingsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binder as used, so any later call fails at the check
        // above.
        this.target = null;
        
        // Nulling the view fields means the fragment no longer references the old view tree; any
        // handler that runs afterwards sees null fields.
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
        target.tvPageTitle = null;
        target.emotionList = null;
        
        // Removing each row's listener drops that listener's reference to the fragment, and then
        // the row reference itself is cleared.
        anxiousRow.setOnClickListener(null);
        anxiousRow = null;
        
        calmRow.setOnClickListener(null);
        calmRow = null;
        
        challengedRow.setOnClickListener(null);
        challengedRow = null;
        
        confusedRow.setOnClickListener(null);
        confusedRow = null;
        
        excitementRow.setOnClickListener(null);
        excitementRow = null;
        
        happyRow.setOnClickListener(null);
        happyRow = null;
        
        hypedRow.setOnClickListener(null);
        hypedRow = null;
        
        pleasantRow.setOnClickListener(null);
        pleasantRow = null;
        
        sadRow.setOnClickListener(null);
        sadRow = null;
        
        unpleasantRow.setOnClickListener(null);
        unpleasantRow = null;
        
        zenRow.setOnClickListener(null);
        zenRow = null;
        
        // The all and back rows are detached the same way, so no listener remains on any bound
        // row.
        allRow.setOnClickListener(null);
        allRow = null;
        
        backRow.setOnClickListener(null);
        backRow = null;
    }
}

/*
 * Connects WatchSettingsView's annotated fields and click handlers to the views of its inflated
 * layout. The constructor looks up each required view in source and stores it in the target's
 * field. It also wires click listeners that forward to the target's onViewClicked, goToLoversPage
 * or onBack. Views that received listeners are kept so unbind can detach them. unbind also nulls
 * every bound field and may run only once.
 */
package com.td.upmood.ui.watchsettings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.td.upmood.R;

/**
 * ButterKnife.bind finds this class by the target's class name plus _ViewBinding and returns the
 * instance as the Unbinder.
 */
public class WatchSettingsView_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind sees this and throws.
     */
    private WatchSettingsView target;

    /**
     * Kept only so unbind can clear its click listener; the same holds for the next four fields.
     */
    private View wristSenseView;

    private View vibrationView;

    private View languageView;

    private View loversView;

    private View backView;

    public WatchSettingsView_ViewBinding(final WatchSettingsView target, View source) {
        this.target = target;

        // findRequiredViewAsType raises an error naming the quoted field when the id is missing or
        // has the wrong type.
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        // One lookup serves both the field and the click handler, and view2 is reused for each
        // later clickable view.
        View view2 = Utils.findRequiredView(source, R.id.sw_wrist_sense, "field 'swWristSense' and method 'onViewClicked'");
        target.swWristSense = Utils.castView(view2, R.id.sw_wrist_sense, "field 'swWristSense'", Switch.class);
        this.wristSenseView = view2;
        // DebouncingOnClickListener shares one enabled flag across all such listeners and
        // re-enables it on the next main-thread turn, so a second tap in that gap is dropped. This
        // is separate from the fragment's own 1.5-second wrist-sense window.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.sw_watch_vibration, "field 'swWatchVibration' and method 'onViewClicked'");
        target.swWatchVibration = Utils.castView(view2, R.id.sw_watch_vibration, "field 'swWatchVibration'", Switch.class);
        this.vibrationView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The radio buttons and groups get no listeners here; setupRadioListeners adds the group
        // listeners later.
        target.radBtn12 = Utils.findRequiredViewAsType(source, R.id.rad_btn_12, "field 'radBtn12'", RadioButton.class);
        target.radBtn24 = Utils.findRequiredViewAsType(source, R.id.rad_btn_24, "field 'radBtn24'", RadioButton.class);
        target.radBtnKm = Utils.findRequiredViewAsType(source, R.id.rad_btn_km, "field 'radBtnKm'", RadioButton.class);
        target.radBtnMiles = Utils.findRequiredViewAsType(source, R.id.rad_btn_miles, "field 'radBtnMiles'", RadioButton.class);
        target.rgDistance = Utils.findRequiredViewAsType(source, R.id.rg_distance, "field 'rgDistance'", RadioGroup.class);
        target.rgTime = Utils.findRequiredViewAsType(source, R.id.rg_time, "field 'rgTime'", RadioGroup.class);
        target.tvLoverName = Utils.findRequiredViewAsType(source, R.id.tv_lover_name, "field 'tvLoverName'", TextView.class);
        target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
        // The language and lovers rows are bound only for clicks and have no field on the target.
        view2 = Utils.findRequiredView(source, R.id.ll_change_watch_language, "method 'onViewClicked'");
        this.languageView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view2 = Utils.findRequiredView(source, R.id.ll_lovers_mode, "method 'goToLoversPage'");
        this.loversView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.goToLoversPage();
            }
        });

        view2 = Utils.findRequiredView(source, R.id.ll_back, "method 'onBack'");
        this.backView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared before its fields, so a repeated unbind reaches the exception
        // below.
        WatchSettingsView target = this.target;
        if (target != null) {
            this.target = null;
            target.tvPageTitle = null;
            target.swWristSense = null;
            target.swWatchVibration = null;
            target.radBtn12 = null;
            target.radBtn24 = null;
            target.radBtnKm = null;
            target.radBtnMiles = null;
            target.rgDistance = null;
            target.rgTime = null;
            target.tvLoverName = null;
            target.tvLanguage = null;
            // Detaching the listeners drops the anonymous classes' references to the target, which
            // the views would otherwise keep alive.
            this.wristSenseView.setOnClickListener(null);
            this.wristSenseView = null;
            this.vibrationView.setOnClickListener(null);
            this.vibrationView = null;
            this.languageView.setOnClickListener(null);
            this.languageView = null;
            this.loversView.setOnClickListener(null);
            this.loversView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}

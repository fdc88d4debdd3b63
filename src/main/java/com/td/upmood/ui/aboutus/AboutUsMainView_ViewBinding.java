package com.td.upmood.ui.aboutus;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.td.upmood.R;

/**
 * Binds the page title and the four click rows of AboutUsMainView, all routed to onViewClicked.
 */
public class AboutUsMainView_ViewBinding implements Unbinder {
    private AboutUsMainView target;

    private View viewBack;

    private View viewAboutUs;

    private View viewTermsAndConditions;

    private View viewPrivacyPolicy;

    public AboutUsMainView_ViewBinding(final AboutUsMainView target, View source) {
        this.target = target;

        View view;
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener ignores a second tap arriving in the same frame, so a fragment
        // is not opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_terms_and_conditions, "method 'onViewClicked'");
        viewTermsAndConditions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_privacy_policy, "method 'onViewClicked'");
        viewPrivacyPolicy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the target's field and every listener so the fragment can be collected; calling it
     * twice throws.
     */
    @Override
    public void unbind() {
        AboutUsMainView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPageTitle = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewTermsAndConditions.setOnClickListener(null);
        viewTermsAndConditions = null;
        viewPrivacyPolicy.setOnClickListener(null);
        viewPrivacyPolicy = null;
    }
}

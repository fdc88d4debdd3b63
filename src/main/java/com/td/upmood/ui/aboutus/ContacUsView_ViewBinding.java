package com.td.upmood.ui.aboutus;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.td.upmood.R;

/**
 * Binds the form views of ContacUsView and routes the submit and back clicks.
 */
public class ContacUsView_ViewBinding implements Unbinder {
    private ContacUsView target;

    private View viewSubmit;

    private View viewBack;

    public ContacUsView_ViewBinding(final ContacUsView target, View source) {
        this.target = target;

        View view;
        target.spinner = Utils.findRequiredViewAsType(source, R.id.contact_us_spinner, "field 'spinner'", Spinner.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content_contact, "field 'content'", EditText.class);
        // The submit view is used both as a field and as a click target, so it is found once and
        // cast.
        view = Utils.findRequiredView(source, R.id.general_feedback_button, "field 'submitBtn' and method 'onPost'");
        target.submitBtn = Utils.castView(view, R.id.general_feedback_button, "field 'submitBtn'", Button.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPost();
            }
        });
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    /**
     * Clears the target's views and both listeners; calling it twice throws.
     */
    @Override
    public void unbind() {
        ContacUsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.spinner = null;
        target.content = null;
        target.submitBtn = null;
        target.tvPageTitle = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

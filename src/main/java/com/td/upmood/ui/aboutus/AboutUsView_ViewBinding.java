package com.td.upmood.ui.aboutus;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.td.upmood.R;

/**
 * Binds three paragraphs, the title and the back row of AboutUsView.
 */
public class AboutUsView_ViewBinding implements Unbinder {
    private AboutUsView target;

    private View viewBack;

    public AboutUsView_ViewBinding(final AboutUsView target, View source) {
        this.target = target;

        View view;
        target.firstParagraph = Utils.findRequiredViewAsType(source, R.id.tv_first_paragraph, "field 'firstParagraph'", TextView.class);
        target.thirdParagraph = Utils.findRequiredViewAsType(source, R.id.tv_third_paragraph, "field 'thirdParagraph'", TextView.class);
        target.fourthParagraph = Utils.findRequiredViewAsType(source, R.id.tv_fourth_paragraph, "field 'fourthParagraph'", TextView.class);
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
     * Clears the target's views and the back listener; calling it twice throws.
     */
    @Override
    public void unbind() {
        AboutUsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstParagraph = null;
        target.thirdParagraph = null;
        target.fourthParagraph = null;
        target.tvPageTitle = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}

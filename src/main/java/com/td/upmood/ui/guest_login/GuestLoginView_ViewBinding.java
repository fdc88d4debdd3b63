/*
 * ButterKnife binder for GuestLoginView. The constructor looks up each required widget by id,
 * assigns it to the activity's fields and attaches debounced click listeners to Next and the back
 * arrow. The two clickable views are kept so unbind can detach their listeners. unbind reverses
 * everything once, clearing the fields and listeners, and any later call throws
 * IllegalStateException.
 */
package com.td.upmood.ui.guest_login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.td.upmood.R;

public class GuestLoginView_ViewBinding implements Unbinder {
    private GuestLoginView target;

    private View nextClickListenerView;
    private View backClickListenerView;

    public GuestLoginView_ViewBinding(GuestLoginView target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.ivEmailValid = Utils.findRequiredViewAsType(source, R.id.iv_email_valid, "field 'ivEmailValid'", ImageView.class);
        target.skvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'skvLoading'", SpinKitView.class);
        View view;
        // Next is looked up once and used for both the bNext field and a listener that calls
        // onNext and then onViewClicked.
        view = Utils.findRequiredView(source, R.id.b_next, "field 'bNext', method 'onNext', and method 'onViewClicked'");
        target.bNext = Utils.castView(view, R.id.b_next, "field 'bNext'", Button.class);
        nextClickListenerView = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNext();
                target.onViewClicked(p0);
            }
        });
        target.tvNameInvalid = Utils.findRequiredViewAsType(source, R.id.tv_name_invalid, "field 'tvNameInvalid'", TextView.class);
        target.tvEmailInvalid = Utils.findRequiredViewAsType(source, R.id.tv_email_invalid, "field 'tvEmailInvalid'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backClickListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GuestLoginView target = this.target;
        // A null target marks bindings already cleared, so the teardown below runs at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etEmail = null;
        target.ivEmailValid = null;
        target.skvLoading = null;
        target.bNext = null;
        target.tvNameInvalid = null;
        target.tvEmailInvalid = null;

        // Detaching the listeners drops their captured reference to the activity.
        nextClickListenerView.setOnClickListener(null);
        nextClickListenerView = null;
        backClickListenerView.setOnClickListener(null);
        backClickListenerView = null;
    }
}

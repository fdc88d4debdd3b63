/*
 * Connects a profile settings layout to a ProfileSettingsView. The constructor finds each view by
 * id in the source hierarchy, stores most of them in the target's fields, and attaches click
 * listeners that forward to the target's handler methods. Fourteen views get listeners, and their
 * handles are also kept here because unbind needs them to detach those listeners. unbind may run
 * only once; it clears the target's view fields and every listener, so the views stop holding the
 * target.
 */
package com.td.upmood.ui.profile_settings;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder so the owner can release every binding with one unbind call
 * when its view goes away.
 */
public class ProfileSettingsView_ViewBinding implements Unbinder {
    /**
     * The bound object. It stays non-null from construction until unbind, and its null value is
     * what makes a second unbind call fail.
     */
    private ProfileSettingsView target;
    /**
     * Handles to each clickable view, kept only so unbind can remove their listeners. They are
     * separate from the target's typed fields because three of these views have no target field at
     * all.
     */
    private View deactivateView;
    private View facebookConnectView;
    private View signUpView;
    private View usernameView;
    private View emailView;
    private View passwordView;
    private View nameView;
    private View genderView;
    private View birthdayView;
    private View weightView;
    private View countryView;
    private View profileLayoutView;
    private View changePictureView;
    private View backView;

    /**
     * Every id looked up here must exist under source with the expected type. The first missing or
     * mismatched view throws IllegalStateException, and binding stops at that point.
     */
    public ProfileSettingsView_ViewBinding(final ProfileSettingsView target, View source) {
        this.target = target;

        // Reused for each view that needs both a target field and a listener, so one lookup serves
        // the cast, the stored handle and setOnClickListener.
        View view;
        // The description text appears only in the exception message when btn_deactivate is
        // absent, naming the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.btn_deactivate, "field 'deactivateAccount' and method 'deactivateAccount'");
        // castView checks that the found view really is a Button before it is stored on the
        // target.
        target.deactivateAccount = Utils.castView(view, R.id.btn_deactivate, "field 'deactivateAccount'", Button.class);
        deactivateView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick. The
        // anonymous class captures target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deactivateAccount();
            }
        });
        // These views are only displayed or changed by the target and need no listener.
        // findRequiredViewAsType does the lookup and the type check in one call, and no handle is
        // kept.
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
        target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
        target.ivProfileImage = Utils.findRequiredViewAsType(source, R.id.iv_profile_image, "field 'ivProfileImage'", ImageView.class);
        target.tvFacebookConnection = Utils.findRequiredViewAsType(source, R.id.tv_fb_connected, "field 'tvFacebookConnection'", TextView.class);
        // The Facebook row is stored as a LinearLayout field and is also clickable. The
        // tv_fb_connected text bound just above is a separate, non-clickable view.
        view = Utils.findRequiredView(source, R.id.ll_facebook, "field 'llFacebookConnect' and method 'connectToFacebook'");
        target.llFacebookConnect = Utils.castView(view, R.id.ll_facebook, "field 'llFacebookConnect'", LinearLayout.class);
        facebookConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.connectToFacebook();
            }
        });
        target.emptyImageLayout = Utils.findRequiredViewAsType(source, R.id.fl_empty_image, "field 'emptyImageLayout'", FrameLayout.class);
        target.blurLayout = Utils.findRequiredViewAsType(source, R.id.blur_rel_layout, "field 'blurLayout'", RelativeLayout.class);
        // The sign-up text is a TextView that also acts as a button and forwards to onSignUpGuest.
        view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onSignUpGuest'");
        target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
        signUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSignUpGuest();
            }
        });
        // Each editable account row (username, email, password, name, gender, birthday, weight,
        // country) follows the same pattern: store the LinearLayout, keep the handle, and route
        // clicks to the matching change method.
        view = Utils.findRequiredView(source, R.id.ll_username, "field 'llUsername' and method 'changeUsername'");
        target.llUsername = Utils.castView(view, R.id.ll_username, "field 'llUsername'", LinearLayout.class);
        usernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeUsername();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_email, "field 'llEmail' and method 'changeEmail'");
        target.llEmail = Utils.castView(view, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeEmail();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_password, "field 'llPassword' and method 'changePassword'");
        target.llPassword = Utils.castView(view, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
        passwordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_name_layout, "field 'llName' and method 'changeName'");
        target.llName = Utils.castView(view, R.id.ll_name_layout, "field 'llName'", LinearLayout.class);
        nameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeName();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_gender, "field 'llGender' and method 'changeGender'");
        target.llGender = Utils.castView(view, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeGender();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'changeBirthday'");
        target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeBirthday();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_weight, "field 'llWeight' and method 'changeWeight'");
        target.llWeight = Utils.castView(view, R.id.ll_weight, "field 'llWeight'", LinearLayout.class);
        weightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeWeight();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_country, "field 'llCountry' and method 'changeCountry'");
        target.llCountry = Utils.castView(view, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
        countryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeCountry();
            }
        });
        // The pull-to-refresh container is bound as a field only and gets no click listener here.
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        // The profile image area, the change-picture text and the back row have no target field.
        // The handle fields are the only references kept to them, and they exist purely for
        // unbind.
        view = Utils.findRequiredView(source, R.id.profileLayout, "method 'changePicture'");
        profileLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changePicture();
            }
        });
        // Tapping the change-picture text calls selectDialog, while tapping the profile area calls
        // changePicture, so the two views reach two separate target methods.
        view = Utils.findRequiredView(source, R.id.tv_change_picture, "method 'selectDialog'");
        changePictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    /**
     * Reads the target into a local and clears the field before anything else. A second call then
     * hits the null check and throws IllegalStateException instead of touching released views.
     */
    @Override
    public void unbind() {
        ProfileSettingsView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view field drops the target's references to the layout, so the target no
        // longer keeps those views reachable.
        target.deactivateAccount = null;
        target.tvAccountName = null;
        target.tvGender = null;
        target.tvBirthday = null;
        target.tvWeight = null;
        target.tvCountry = null;
        target.tvUsername = null;
        target.tvEmail = null;
        target.tvPageTitle = null;
        target.ivProfileImage = null;
        target.tvFacebookConnection = null;
        target.llFacebookConnect = null;
        target.emptyImageLayout = null;
        target.blurLayout = null;
        target.tvSignUp = null;
        target.llUsername = null;
        target.llEmail = null;
        target.llPassword = null;
        target.llName = null;
        target.llGender = null;
        target.llBirthday = null;
        target.llWeight = null;
        target.llCountry = null;
        target.srlRefresh = null;

        // Each listener captures the target, so removing it breaks the path from the view back to
        // the target, and the handle is then cleared as well. The order relative to the field
        // clearing above does not matter, since neither step reads the other's state.
        deactivateView.setOnClickListener(null);
        deactivateView = null;
        facebookConnectView.setOnClickListener(null);
        facebookConnectView = null;
        signUpView.setOnClickListener(null);
        signUpView = null;
        usernameView.setOnClickListener(null);
        usernameView = null;
        emailView.setOnClickListener(null);
        emailView = null;
        passwordView.setOnClickListener(null);
        passwordView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        weightView.setOnClickListener(null);
        weightView = null;
        countryView.setOnClickListener(null);
        countryView = null;
        profileLayoutView.setOnClickListener(null);
        profileLayoutView = null;
        changePictureView.setOnClickListener(null);
        changePictureView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

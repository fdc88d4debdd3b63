/*
 * Binds a LandingView to its layout. The carousel, description and language label fields are
 * looked up by id. The create-account and log-in views send clicks to onViewClicked, and the
 * language row calls changeLanguage. unbind nulls the three fields, detaches the three listeners
 * and throws if called again.
 */
package com.td.upmood.ui.landing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.synnapps.carouselview.CarouselView;
import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LandingView_ViewBinding implements Unbinder {
  private LandingView target;

  private View viewCreateAccount;

  private View viewLogIn;

  private View viewLanguage;

  public LandingView_ViewBinding(final LandingView target, View source) {
    this.target = target;

    View view;
    // These lookups throw if an id is missing or has the wrong view type. onCreate uses all three
    // fields right after binding.
    target.cvOnboarding = Utils.findRequiredViewAsType(source, R.id.cv_onboarding, "field 'cvOnboarding'", CarouselView.class);
    target.tvCarouselDesc = Utils.findRequiredViewAsType(source, R.id.tv_carousel_desc, "field 'tvCarouselDesc'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_account, "method 'onViewClicked'");
    viewCreateAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_log_in, "method 'onViewClicked'");
    viewLogIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The language row calls changeLanguage with no argument, so the clicked view is not passed
    // on.
    view = Utils.findRequiredView(source, R.id.ll_language, "method 'changeLanguage'");
    viewLanguage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeLanguage();
      }
    });
  }

  @Override
  public void unbind() {
    LandingView target = this.target;
    // Clearing target first makes any later unbind call throw here, before released views are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvOnboarding = null;
    target.tvCarouselDesc = null;
    target.tvLanguage = null;

    viewCreateAccount.setOnClickListener(null);
    viewCreateAccount = null;
    viewLogIn.setOnClickListener(null);
    viewLogIn = null;
    viewLanguage.setOnClickListener(null);
    viewLanguage = null;
  }
}

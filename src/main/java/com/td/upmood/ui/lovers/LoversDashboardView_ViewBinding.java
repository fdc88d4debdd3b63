/*
 * Binds LoversDashboardView's pager, tab layout and search field, and sends taps on the search
 * field and back button to its onViewClicked; unbind undoes this once.
 */
package com.td.upmood.ui.lovers;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.ui.dashboard.ToggleSwipingViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoversDashboardView_ViewBinding implements Unbinder {
  private LoversDashboardView target;

  private View viewSearchLover;

  private View viewBack;

  public LoversDashboardView_ViewBinding(final LoversDashboardView target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.lovers_view_pager, "field 'viewPager'", ToggleSwipingViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.lovers_tab_layout, "field 'tabLayout'", TabLayout.class);
    // The search field is both a stored field and a click target, so one lookup serves both and
    // the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.et_search_lover, "field 'etLovers' and method 'onViewClicked'");
    target.etLovers = Utils.castView(view, R.id.et_search_lover, "field 'etLovers'", EditText.class);
    viewSearchLover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoversDashboardView target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.etLovers = null;

    // Detaching the listeners keeps the views from holding the fragment reachable through the
    // anonymous listeners.
    viewSearchLover.setOnClickListener(null);
    viewSearchLover = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

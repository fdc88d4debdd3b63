/*
 * Connects LoverSearchView to its layout. The constructor finds the result list, the empty-state
 * layout and the search box by id and stores them in the fragment, and makes tv_close_search call
 * onViewClicked with the clicked view. unbind clears those fields and the click listener, and
 * throws IllegalStateException if it is called a second time.
 */
package com.td.upmood.ui.lovers.loversearch;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoverSearchView_ViewBinding implements Unbinder {
  private LoverSearchView target;

  private View closeSearchView;

  public LoverSearchView_ViewBinding(final LoverSearchView target, View source) {
    this.target = target;

    View view;
    target.rvLovers = Utils.findRequiredViewAsType(source, R.id.rv_search_lover, "field 'rvLovers'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.etSearchLover = Utils.findRequiredViewAsType(source, R.id.et_search_lover, "field 'etSearchLover'", EditText.class);
    // A missing tv_close_search view makes this lookup throw, with the method named.
    view = Utils.findRequiredView(source, R.id.tv_close_search, "method 'onViewClicked'");
    closeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoverSearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLovers = null;
    target.rlEmpty = null;
    target.etSearchLover = null;

    // Removing the listener stops clicks from reaching the fragment after unbind.
    closeSearchView.setOnClickListener(null);
    closeSearchView = null;
  }
}

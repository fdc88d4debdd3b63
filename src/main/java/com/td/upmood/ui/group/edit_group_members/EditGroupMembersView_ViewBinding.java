/*
 * Connects EditGroupMembersView's annotated fields to views in its inflated layout and routes
 * clicks, with ll_back calling back() and tv_save calling addMembers(). Every lookup is required
 * and throws if its id is missing or the view has another type, so the layout must contain all
 * seven ids. unbind clears the fields and listeners, and it works only once.
 */
package com.td.upmood.ui.group.edit_group_members;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.td.upmood.R;

public class EditGroupMembersView_ViewBinding implements Unbinder {
  private EditGroupMembersView target;

  /**
   * Both clickable views are kept here so unbind can detach their listeners from the same views.
   */
  private View llBackView;

  private View tvSaveView;

  public EditGroupMembersView_ViewBinding(final EditGroupMembersView target, View source) {
    this.target = target;

    target.searchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'searchFriend'", TextView.class);
    target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_horizontal_add_members, "field 'horizontalRecyclerView'", RecyclerView.class);
    target.verticalRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_vertical_add_members, "field 'verticalRecyclerView'", RecyclerView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    // One lookup serves both the field and the click method, so the same view is cast into the
    // field and given the listener.
    View view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'back'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'addMembers'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap on save does not
    // call addMembers twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addMembers();
      }
    });
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    EditGroupMembersView target = this.target;
    // target is nulled on the first call, so a second unbind finds null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchFriend = null;
    target.horizontalRecyclerView = null;
    target.verticalRecyclerView = null;
    target.rlSearch = null;
    target.llBack = null;
    target.tvSave = null;
    target.tvPageTitle = null;

    // The listeners refer to the fragment, so removing them means the views no longer hold it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}

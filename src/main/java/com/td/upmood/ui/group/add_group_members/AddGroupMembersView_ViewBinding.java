/*
 * Binds AddGroupMembersView's fields to views in its inflated layout and wires two clicks: ll_back
 * calls back() and tv_save calls addMembers(). The constructor runs from ButterKnife.bind in
 * onCreateView, and unbind() reverses it by nulling every bound field and removing both listeners.
 */
package com.td.upmood.ui.group.add_group_members;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddGroupMembersView_ViewBinding implements Unbinder {
    private AddGroupMembersView target;
    private View viewBack;
    private View viewSave;

    public AddGroupMembersView_ViewBinding(final AddGroupMembersView target, View source) {
        this.target = target;
        // The findRequired lookups throw if the layout lacks the id or the view has the wrong
        // type, so a layout edit shows up at bind time rather than later.
        target.searchFriend = Utils.findRequiredViewAsType(source, R.id.et_search_friend, "field 'searchFriend'", TextView.class);
        target.horizontalRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_horizontal_add_members, "field 'horizontalRecyclerView'", RecyclerView.class);
        target.verticalRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_vertical_add_members, "field 'verticalRecyclerView'", RecyclerView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
        View sourceView = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'back'");
        target.llBack = Utils.castView(sourceView, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        // The clickable views are kept so that unbind() can remove their listeners.
        this.viewBack = sourceView;
        // Uses a debounced listener, so taps that land together run back() only once.
        sourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        sourceView = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'addMembers'");
        target.tvSave = Utils.castView(sourceView, R.id.tv_save, "field 'tvSave'", TextView.class);
        this.viewSave = sourceView;
        sourceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addMembers();
            }
        });
        target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    }

    /**
     * Can run only once: the target reference is cleared first, so a second call finds null and
     * throws rather than clearing the fields again.
     */
    @Override
    public void unbind() {
        AddGroupMembersView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.searchFriend = null;
            target.horizontalRecyclerView = null;
            target.verticalRecyclerView = null;
            target.rlSearch = null;
            target.llBack = null;
            target.tvSave = null;
            target.tvPageTitle = null;
            this.viewBack.setOnClickListener(null);
            this.viewBack = null;
            this.viewSave.setOnClickListener(null);
            this.viewSave = null;
        }
    }
}

/*
 * Binder for SearchGroupView. The constructor requires a RecyclerView with id
 * rv_search_group_members in the source view and then throws. unbind always throws
 * IllegalStateException.
 */
package com.td.upmood.ui.group.search_group_members;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.td.upmood.R;

public class SearchGroupView_ViewBinding implements Unbinder {

    public SearchGroupView_ViewBinding(SearchGroupView target, View source) {
        // ButterKnife's lookup throws if the id is absent or the view is not a RecyclerView, so
        // this fails before the throw below.
        RecyclerView recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_group_members, "field 'recyclerView'", RecyclerView.class);
        // SearchGroupView declares no field to receive the bound view
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}

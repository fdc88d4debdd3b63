/*
 * Butter Knife binding for a recent-search row holder: the constructor finds the row's text view
 * and clickable container in the inflated row and stores them in the holder's fields, and unbind()
 * clears those fields again.
 */
package com.td.upmood.ui.workspace.SearchWorkspace;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

public class RecentSearchAdapter$RecentSearchHolder_ViewBinding implements Unbinder {
    private RecentSearchAdapter.RecentSearchHolder target;

    public RecentSearchAdapter$RecentSearchHolder_ViewBinding(RecentSearchAdapter.RecentSearchHolder target, View source) {
        this.target = target;

        // Each required lookup fails at once if the layout lacks the id or the view has another
        // type; the quoted text names the field in that error.
        target.tvRecentSearch = Utils.findRequiredViewAsType(source, R.id.tv_recent_search, "field 'tvRecentSearch'", TextView.class);
        target.recentItem = Utils.findRequiredViewAsType(source, R.id.recent_item, "field 'recentItem'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RecentSearchAdapter.RecentSearchHolder target = this.target;
        // A second unbind on the same binding throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecentSearch = null;
        target.recentItem = null;
    }
}

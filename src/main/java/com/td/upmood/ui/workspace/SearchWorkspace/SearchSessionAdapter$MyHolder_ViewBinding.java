/*
 * Butter Knife binding for a search-result row holder: the constructor finds the session-name
 * text, the company-name text and the clickable row container in the inflated row and assigns them
 * to the holder, and unbind() nulls those three fields.
 */
package com.td.upmood.ui.workspace.SearchWorkspace;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

public class SearchSessionAdapter$MyHolder_ViewBinding implements Unbinder {
    private SearchSessionAdapter.MyHolder target;

    public SearchSessionAdapter$MyHolder_ViewBinding(SearchSessionAdapter.MyHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type makes the lookup fail here, naming the field in
        // the message.
        target.tvSessionName = Utils.findRequiredViewAsType(source, R.id.tv_search_session_name, "field 'tvSessionName'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_search_company_name, "field 'tvCompanyName'", TextView.class);
        target.rlSearchView = Utils.findRequiredViewAsType(source, R.id.rl_search_session, "field 'rlSearchView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SearchSessionAdapter.MyHolder target = this.target;
        // Guards against unbinding twice; the stored target is cleared before the fields so a
        // repeat call is caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSessionName = null;
        target.tvCompanyName = null;
        target.rlSearchView = null;
    }
}

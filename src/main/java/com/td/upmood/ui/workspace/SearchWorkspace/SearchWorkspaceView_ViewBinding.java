/*
 * Butter Knife binding for the search screen. The constructor assigns every view field from the
 * layout and wires five click targets to their handler methods: recent delete, scan, cancel, clear
 * and back. Each clickable view is also kept in its own field, so unbind() can remove its
 * listener. unbind() clears the target first, then nulls the screen's view fields, then detaches
 * and drops the kept views. Calling unbind twice throws.
 */
package com.td.upmood.ui.workspace.SearchWorkspace;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchWorkspaceView_ViewBinding implements Unbinder {
    /**
     * Cleared at unbind; a null here marks the binding as already released.
     */
    private SearchWorkspaceView target;

    /**
     * The back view is kept only to detach its listener later, since the screen has no field for
     * it.
     */
    private View backView;

    private View scanView;

    private View recentDeleteView;

    private View searchClearView;

    private View cancelSearchView;

    /**
     * The target is final so the click listeners below can call its handler methods.
     */
    public SearchWorkspaceView_ViewBinding(final SearchWorkspaceView target, View source) {
        this.target = target;

        // One local is reused for each view that needs both a field and a click handler.
        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recent_recycler, "field 'recyclerView'", RecyclerView.class);
        target.etSearchWorkspace = Utils.findRequiredViewAsType(source, R.id.et_search_workspace_search, "field 'etSearchWorkspace'", EditText.class);
        target.recentLayout = Utils.findRequiredViewAsType(source, R.id.recent_layout, "field 'recentLayout'", RelativeLayout.class);
        // The description names both the field and the method, and it appears in the error if the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.iv_recent_searches_delete, "field 'recentDelete' and method 'recentDelete'");
        target.recentDelete = Utils.castView(view, R.id.iv_recent_searches_delete, "field 'recentDelete'", ImageView.class);
        recentDeleteView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap clears the list only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recentDelete();
            }
        });
        // Scan button: stored as a field and wired to the handler that closes the screen with an
        // OK result.
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        scanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Cancel text: stored as a field and wired to onCancel, which shows the recent panel
        // again.
        view = Utils.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onCancel'");
        target.tvCancelSearch = Utils.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
        cancelSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        target.searchLayout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
        target.searchRecycler = Utils.findRequiredViewAsType(source, R.id.search_recycler, "field 'searchRecycler'", RecyclerView.class);
        target.tvSearchError = Utils.findRequiredViewAsType(source, R.id.tv_search_error, "field 'tvSearchError'", TextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        // The clear icon's handler is the screen's wtf method, which clears the search box.
        view = Utils.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'wtf'");
        target.ivSearchClear = Utils.castView(view, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
        searchClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wtf();
            }
        });
        // The back button is bound only to a method, so there is no field to set or to null in
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        SearchWorkspaceView target = this.target;
        // Reads and nulls target before any other work, so a second call fails fast instead of
        // running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.etSearchWorkspace = null;
        target.recentLayout = null;
        target.recentDelete = null;
        target.ivScan = null;
        target.tvCancelSearch = null;
        target.searchLayout = null;
        target.searchRecycler = null;
        target.tvSearchError = null;
        target.ivSearch = null;
        target.ivSearchClear = null;

        // Removing each listener stops a late click from calling into a screen whose fields are
        // now null.
        recentDeleteView.setOnClickListener(null);
        recentDeleteView = null;
        scanView.setOnClickListener(null);
        scanView = null;
        cancelSearchView.setOnClickListener(null);
        cancelSearchView = null;
        searchClearView.setOnClickListener(null);
        searchClearView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}

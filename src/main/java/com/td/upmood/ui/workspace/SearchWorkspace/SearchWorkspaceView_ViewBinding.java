package com.td.upmood.ui.workspace.SearchWorkspace;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.td.upmood.R;

import t0.b_2;
import t0.d_2;

/**
 * Looks up each view by id on the activity's layout and connects click handlers. Every listed id
 * must exist or binding fails.
 */
public class SearchWorkspaceView_ViewBinding implements Unbinder {
    private SearchWorkspaceView target;

    private View backView;

    private View scanView;

    private View recentDeleteView;

    private View searchClearView;

    private View cancelSearchView;

    public SearchWorkspaceView_ViewBinding(final SearchWorkspaceView target, View source) {
        this.target = target;

        View view;
        target.recyclerView = d_2.d(source, R.id.recent_recycler, "field 'recyclerView'", RecyclerView.class);
        target.etSearchWorkspace = d_2.d(source, R.id.et_search_workspace_search, "field 'etSearchWorkspace'", EditText.class);
        target.recentLayout = d_2.d(source, R.id.recent_layout, "field 'recentLayout'", RelativeLayout.class);
        // The view is fetched once, then cast for the field and kept so unbind can detach its
        // listener.
        view = d_2.c(source, R.id.iv_recent_searches_delete, "field 'recentDelete' and method 'recentDelete'");
        target.recentDelete = d_2.b(view, R.id.iv_recent_searches_delete, "field 'recentDelete'", ImageView.class);
        recentDeleteView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.recentDelete();
            }
        });
        view = d_2.c(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
        target.ivScan = d_2.b(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
        scanView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onViewClicked();
            }
        });
        view = d_2.c(source, R.id.tv_cancel_search, "field 'tvCancelSearch' and method 'onCancel'");
        target.tvCancelSearch = d_2.b(view, R.id.tv_cancel_search, "field 'tvCancelSearch'", TextView.class);
        cancelSearchView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onCancel();
            }
        });
        target.searchLayout = d_2.d(source, R.id.search_layout, "field 'searchLayout'", RelativeLayout.class);
        target.searchRecycler = d_2.d(source, R.id.search_recycler, "field 'searchRecycler'", RecyclerView.class);
        target.tvSearchError = d_2.d(source, R.id.tv_search_error, "field 'tvSearchError'", TextView.class);
        target.ivSearch = d_2.d(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view = d_2.c(source, R.id.iv_search_clear, "field 'ivSearchClear' and method 'wtf'");
        target.ivSearchClear = d_2.b(view, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
        searchClearView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.wtf();
            }
        });
        // Only a click handler is attached here, with no field, but the view is kept so the
        // listener can be removed later.
        view = d_2.c(source, R.id.iv_back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        SearchWorkspaceView target = this.target;
        // Unbinding twice throws, so the activity must unbind once.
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

        // Listeners are removed after the fields are cleared. Each kept view is non-null here
        // because the constructor set them all.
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

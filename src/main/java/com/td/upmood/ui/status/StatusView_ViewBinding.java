package com.td.upmood.ui.status;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Connects the status editor's fields and click handlers to the views in fragment_status_v3.
 */
public class StatusView_ViewBinding implements Unbinder {
  private StatusView target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View viewPost;

  private View viewClear;

  private View[] viewStatuses;

  /**
   * Every lookup is required, so binding fails if the layout lacks any of these ids. The layout has
   * no view for close(), so it stays unbound.
   */
  public StatusView_ViewBinding(final StatusView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onPost'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    viewPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPost();
      }
    });
    target.etStatus = Utils.findRequiredViewAsType(source, R.id.et_post_status, "field 'etStatus'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvStatusCharCount = Utils.findRequiredViewAsType(source, R.id.tv_status_char_count, "field 'tvStatusCharCount'", TextView.class);
    int[] ids = {R.id.ll_status_1, R.id.ll_status_2, R.id.ll_status_3, R.id.ll_status_4, R.id.ll_status_5, R.id.ll_status_6};
    viewStatuses = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      view = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      viewStatuses[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClicked(clickedView);
        }
      });
    }
    target.statusViews = Utils.listFilteringNull(Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_status_1, "field 'statusViews'", LinearLayout.class), Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_status_2, "field 'statusViews'", LinearLayout.class), Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_status_3, "field 'statusViews'", LinearLayout.class), Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_status_4, "field 'statusViews'", LinearLayout.class), Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_status_5, "field 'statusViews'", LinearLayout.class), Utils.<LinearLayout>findRequiredViewAsType(source, R.id.ll_status_6, "field 'statusViews'", LinearLayout.class));
  }

  /**
   * Clears the fragment's view fields and detaches every listener. A second call throws, because
   * target has already been cleared.
   */
  @Override
  public void unbind() {
    StatusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPost = null;
    target.etStatus = null;
    target.ivClear = null;
    target.tvStatusCharCount = null;
    target.statusViews = null;

    viewPost.setOnClickListener(null);
    viewPost = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    for (View status : viewStatuses) {
      status.setOnClickListener(null);
    }
    viewStatuses = null;
  }
}

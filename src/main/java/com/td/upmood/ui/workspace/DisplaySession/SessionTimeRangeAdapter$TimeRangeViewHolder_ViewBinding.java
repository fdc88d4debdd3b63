/*
 * Binding for SessionTimeRangeAdapter$TimeRangeViewHolder. The constructor resolves the required
 * tv_session_time_range_from TextView from source and fails with an exception when that id is
 * missing or holds another view type. It keeps the result only in a local, and unbind throws
 * IllegalStateException on every call.
 */
package com.td.upmood.ui.workspace.DisplaySession;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.td.upmood.R;

public class SessionTimeRangeAdapter$TimeRangeViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SessionTimeRangeAdapter$TimeRangeViewHolder_ViewBinding(SessionTimeRangeAdapter$TimeRangeViewHolder target,
      View source) {
    TextView tvSessionTimeRangeFrom = Utils.findRequiredViewAsType(source, R.id.tv_session_time_range_from, "field 'tvSessionTimeRangeFrom'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}

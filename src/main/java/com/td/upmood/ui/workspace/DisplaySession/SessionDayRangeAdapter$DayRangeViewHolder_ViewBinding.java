/*
 * Binding for SessionDayRangeAdapter$DayRangeViewHolder. The constructor resolves the required
 * tv_session_day TextView from source, which throws if the view is absent or is not a TextView,
 * and keeps it only in a local. unbind throws IllegalStateException on every call.
 */
package com.td.upmood.ui.workspace.DisplaySession;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.td.upmood.R;

public class SessionDayRangeAdapter$DayRangeViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SessionDayRangeAdapter$DayRangeViewHolder_ViewBinding(SessionDayRangeAdapter$DayRangeViewHolder target, View source) {
    TextView tvSessionDay = Utils.findRequiredViewAsType(source, R.id.tv_session_day, "field 'tvSessionDay'", TextView.class);
    throw null;
  }

  @Override
  @CallSuper
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}

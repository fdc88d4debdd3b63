/*
 * A RecyclerView.ViewHolder subclass with no state, whose protected constructor passes null as the
 * item view.
 */
package com.td.upmood.ui.workspace.DisplaySession;

import androidx.recyclerview.widget.RecyclerView;

public class SessionDayRangeAdapter$DayRangeViewHolder extends RecyclerView.ViewHolder {
  protected SessionDayRangeAdapter$DayRangeViewHolder() {
      super(null);
  }
}

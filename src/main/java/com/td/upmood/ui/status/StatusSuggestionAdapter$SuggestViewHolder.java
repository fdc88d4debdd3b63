/*
 * Declares a RecyclerView view holder whose protected constructor hands the superclass a null item
 * view.
 */
package com.td.upmood.ui.status;

import androidx.recyclerview.widget.RecyclerView;

public class StatusSuggestionAdapter$SuggestViewHolder extends RecyclerView.ViewHolder {
  protected StatusSuggestionAdapter$SuggestViewHolder() {
    super(null);
  }
}

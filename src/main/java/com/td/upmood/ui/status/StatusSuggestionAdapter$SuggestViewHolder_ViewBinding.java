/*
 * Acts as an Unbinder for the suggestion view holder. The constructor looks up the required
 * suggest_text TextView in the source view, and findRequiredViewAsType throws, naming field
 * 'suggestTxt', if that view is missing or has another type.
 */
package com.td.upmood.ui.status;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.Utils;

public class StatusSuggestionAdapter$SuggestViewHolder_ViewBinding implements Unbinder {
  public StatusSuggestionAdapter$SuggestViewHolder_ViewBinding(StatusSuggestionAdapter$SuggestViewHolder target,
      View source) {
    TextView suggestText = Utils.findRequiredViewAsType(source, R.id.suggest_text, "field 'suggestTxt'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}

/*
 * Connects SetupView's fields and clicks to its layout. It looks up the carousel, the spinner and
 * the Done button, and routes Done clicks to onNext and back-icon clicks to onBack through
 * debouncing listeners. It keeps both clicked views so unbind can remove their listeners. unbind
 * nulls the fields and listeners, and throws IllegalStateException if called twice.
 */
package com.td.upmood.ui.setup;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.ybq.android.spinkit.SpinKitView;
import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SetupView_ViewBinding implements Unbinder {
  private SetupView target;

  private View doneView;

  private View backView;

  public SetupView_ViewBinding(SetupView target, View source) {
    this.target = target;

    target.rvEmojis = Utils.findRequiredViewAsType(source, R.id.rv_emojis, "field 'rvEmojis'", RecyclerView.class);
    target.skvLoading = Utils.findRequiredViewAsType(source, R.id.skv_loading, "field 'skvLoading'", SpinKitView.class);
    View view;
    // b_done is both a field and a click target, so the view is found once, cast for the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.b_done, "field 'bDone' and method 'onNext'");
    target.bDone = Utils.castView(view, R.id.b_done, "field 'bDone'", Button.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNext();
      }
    });
    // The back icon has no field; it is kept only in backView so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    SetupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvEmojis = null;
    target.skvLoading = null;
    target.bDone = null;

    doneView.setOnClickListener(null);
    doneView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Connects a QRScanView to its layout. The constructor looks up the required scanner_view as a
 * CodeScannerView field and wires the iv_close view to onViewClicked through a debouncing click
 * listener. unbind may run once: it nulls the field and removes that listener, and a second call
 * throws IllegalStateException.
 */
package com.td.upmood.ui.workspace.QR;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.budiyev.android.codescanner.CodeScannerView;
import com.td.upmood.R;

public class QRScanView_ViewBinding implements Unbinder {
  private QRScanView target;

  private View viewClose;

  @UiThread
  public QRScanView_ViewBinding(final QRScanView target, View source) {
    this.target = target;

    View view;
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", CodeScannerView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QRScanView target = this.target;
    // A null target means unbind already ran, so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scannerView = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}

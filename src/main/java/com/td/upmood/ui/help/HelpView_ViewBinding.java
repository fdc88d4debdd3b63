/*
 * Connects a HelpView to its inflated layout. The constructor looks up the title view and three
 * clickable rows by id, and sends clicks on each row to the fragment's onViewClicked. It keeps the
 * target and the three rows so that unbind can later null the fragment's field and remove the
 * listeners.
 */
package com.td.upmood.ui.help;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpView_ViewBinding implements Unbinder {
  private HelpView target;

  private View viewBack;

  private View viewFaq;

  private View viewContactUs;

  public HelpView_ViewBinding(final HelpView target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout or the view has another type,
    // so the layout must keep this id as a TextView.
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_faq, "method 'onViewClicked'");
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contact_us, "method 'onViewClicked'");
    viewContactUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HelpView target = this.target;
    // target is cleared just below, so a second unbind call fails this check and throws instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewContactUs.setOnClickListener(null);
    viewContactUs = null;
  }
}

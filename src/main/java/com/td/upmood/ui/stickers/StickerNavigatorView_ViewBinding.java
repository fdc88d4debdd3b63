/*
 * Binds the sticker menu fragment's page title and attaches one debouncing click listener to each
 * of the back, sticker shop and manage-stickers rows. Each listener forwards the clicked view to
 * onViewClicked, which tells the rows apart by id. Each row view is kept in a field so unbind can
 * remove its listener; unbind also nulls the title field and throws if called a second time.
 */
package com.td.upmood.ui.stickers;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.td.upmood.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StickerNavigatorView_ViewBinding implements Unbinder {
  private StickerNavigatorView target;

  private View backView;

  private View stickerShopView;

  private View manageStickersView;

  public StickerNavigatorView_ViewBinding(StickerNavigatorView target, View source) {
    this.target = target;

    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    View view;
    // Required lookup: if the layout has no view with this id, ButterKnife throws an exception
    // naming method 'onViewClicked'.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debouncing listener ignores further clicks on debounced views until the main
    // thread runs its posted re-enable, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sticker_shop, "method 'onViewClicked'");
    stickerShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manage_stickers, "method 'onViewClicked'");
    manageStickersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StickerNavigatorView target = this.target;
    // Clearing target first makes any later unbind call fail with this exception instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;

    backView.setOnClickListener(null);
    backView = null;
    stickerShopView.setOnClickListener(null);
    stickerShopView = null;
    // Removing each listener drops its reference to the target held by the anonymous listener
    // class.
    manageStickersView.setOnClickListener(null);
    manageStickersView = null;
  }
}

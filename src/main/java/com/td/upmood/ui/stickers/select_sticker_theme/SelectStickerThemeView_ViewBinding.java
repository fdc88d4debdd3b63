/*
 * Connects SelectStickerThemeView to its layout: each required view is found by id and cast into
 * the activity's fields. It also attaches click listeners that call selectTheme, onSignUpGuest,
 * goToStickerShop and back. A lookup throws, naming the field or method, when the id is absent or
 * the view has another type. Views that carry listeners are kept here so unbind can detach them.
 */
package com.td.upmood.ui.stickers.select_sticker_theme;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.td.upmood.R;

public class SelectStickerThemeView_ViewBinding implements Unbinder {
  private SelectStickerThemeView target;

  private View viewSelectTheme;

  private View viewSignUp;

  private View viewBuyStickers;

  private View viewBack;

  /**
   * source is the root searched for every id, so the layout must contain all six of them.
   */
  public SelectStickerThemeView_ViewBinding(final SelectStickerThemeView target, View source) {
    this.target = target;

    View view;
    target.tvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'tvPageTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_select_sticker_theme, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_theme, "field 'btnSelectTheme' and method 'selectTheme'");
    target.btnSelectTheme = Utils.castView(view, R.id.btn_select_theme, "field 'btnSelectTheme'", Button.class);
    viewSelectTheme = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap
    // sends one theme change.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTheme();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onSignUpGuest'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    viewSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpGuest();
      }
    });
    target.blurLayout = Utils.findRequiredViewAsType(source, R.id.blur_rel_layout, "field 'blurLayout'", RelativeLayout.class);
    // tv_buy_stickers and ll_back have no field in the activity, so only the local reference is
    // kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_buy_stickers, "method 'goToStickerShop'");
    viewBuyStickers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToStickerShop();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SelectStickerThemeView target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageTitle = null;
    target.recyclerView = null;
    target.btnSelectTheme = null;
    target.tvSignUp = null;
    target.blurLayout = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity.
    viewSelectTheme.setOnClickListener(null);
    viewSelectTheme = null;
    viewSignUp.setOnClickListener(null);
    viewSignUp = null;
    viewBuyStickers.setOnClickListener(null);
    viewBuyStickers = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}

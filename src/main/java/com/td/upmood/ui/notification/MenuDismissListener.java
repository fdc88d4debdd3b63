/*
 * When a row's popup menu closes, paints that row white again, undoing the tint MenuClickListener
 * set. It reaches the row and the resources through that listener's fields.
 */
package com.td.upmood.ui.notification;

import android.widget.PopupMenu;

import com.td.upmood.R;

class MenuDismissListener implements PopupMenu.OnDismissListener{
  final MenuClickListener menuClickListener;

  MenuDismissListener(MenuClickListener menuClickListener) {
    this.menuClickListener = menuClickListener;
  }

  @Override
  public void onDismiss(PopupMenu popupMenu) {
    //change row background when popup is closed
    menuClickListener.holder.rowLayout.setBackgroundColor(
                                    menuClickListener.adapter.context.getResources().getColor(R.color.white)
    );
  }
}

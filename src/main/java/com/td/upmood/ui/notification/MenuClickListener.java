/*
 * Opens a popup menu for one notification row when its menu button is tapped, and passes a remove
 * choice to the adapter's callbacks. onClick builds the menu, anchors it at the row's button and
 * tints the row while the menu is open. It then hands itself to MenuDismissListener, which reads
 * this listener's holder and adapter fields to restore the row when the menu closes.
 */
package com.td.upmood.ui.notification;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.td.upmood.R;
import com.td.upmood.data.model.ListUserPendingNotifDataData;

class MenuClickListener implements View.OnClickListener {

  final NotificationAdapter adapter;
  final ListUserPendingNotifDataData data;
  final NotificationAdapter.NotificationViewHolder holder;

  MenuClickListener(NotificationAdapter adapter, NotificationAdapter.NotificationViewHolder holder,
      ListUserPendingNotifDataData data) {
    this.adapter = adapter;
    this.holder = holder;
    this.data = data;
  }

  /**
   * Only the remove item triggers a callback. True is returned for every item, so the menu treats
   * any click as handled.
   */
  private boolean onMenuItemSelected(ListUserPendingNotifDataData data, MenuItem item) {
    if (item.getItemId() == R.id.remove) {
      this.adapter.callbacks.onNotificationRemoved(data);
    }

    return true;
  }

  public void onClick(View v) {
    // The wrapper applies R.style.NotificationMenuTextAppearance on top of the adapter context's
    // theme, so the popup is styled with it.
    Context wrapper =
        new ContextThemeWrapper(
            this.adapter.context, R.style.NotificationMenuTextAppearance);
    PopupMenu popupMenu = new PopupMenu(wrapper, holder.popupMenuButton);

    popupMenu.inflate(R.menu.group_member_popup_menu_options);
    // The lambda captures this row's data, so the callback gets the notification whose menu was
    // opened.
    popupMenu.setOnMenuItemClickListener(item -> onMenuItemSelected(this.data, item));
    popupMenu.show();

    //change the background of row when popup is opened
    holder.rowLayout.setBackgroundColor(
                                    this.adapter.context.getResources().getColor(R.color.recycler_view_background)
    );

    //change row background when popup is closed
    popupMenu.setOnDismissListener(new MenuDismissListener(this));
  }
}

package com.td.upmood.jobs.groups;

import android.app.Dialog;
import android.content.DialogInterface;

import apiserver.ApiServer;
import apiserver.GroupsData;
import apiserver.Store;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** Groups in the Store and the screens' menus and dialogs. */
final class Session {

    private Session() {
    }

    /** A group of the owner's, as createGroup keeps it. */
    static GroupsData.Group group(ApiServer server, Store.User owner, String name, Store.User... members) {
        GroupsData.Group group = new GroupsData.Group();
        group.id = server.store().nextId();
        group.ownerId = owner.id;
        group.name = name;
        group.notificationType = "live";
        group.emotions = "sad";
        for (Store.User member : members) {
            group.members.add(member.id);
        }
        GroupsData.of(server.store()).groups.add(group);
        return group;
    }

    /** Picks an item of the popup menu shown last. */
    static void pickMenuItem(int itemId) {
        ShadowLooper.idleMainLooper();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Presses "yes" on the dialog shown last. */
    static void confirm() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ShadowLooper.idleMainLooper();
    }
}

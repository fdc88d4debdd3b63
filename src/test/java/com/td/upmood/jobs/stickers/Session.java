package com.td.upmood.jobs.stickers;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import apiserver.Store;

import com.td.upmood.ApiServerRule;
import com.td.upmood.jobs.AppSession;

/** Signs a subscriber in on the API stand-in, and clicks as the user does. */
final class Session {

    private Session() {
    }

    /** A click as the user makes it: pending main-thread work (e.g. ButterKnife's click debounce) runs first. */
    static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and clicks the view with the given id inside the row showing the text. */
    static void clickRow(RecyclerView list, String text, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) {
                (id == 0 ? row : row.findViewById(id)).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static Store.User signIn(ApiServerRule api, String name, int subscriptionStatus, int trial) {
        Store.User user = AppSession.user(api, name);
        user.fields.put("basic_emoji_set", "Regular");
        user.fields.put("subscription_status", subscriptionStatus);
        user.fields.put("trial", trial);
        return AppSession.signIn(api, user);
    }
}

package com.td.upmood.jobs.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import apiserver.StickersApi;
import apiserver.Store;

import com.orhanobut.hawk.Hawk;
import com.td.upmood.ApiServerRule;
import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.jobs.AppSession;
import com.td.upmood.ui.account.AccountView;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.stickers.StickerNavigatorView;
import com.td.upmood.ui.stickers.display_stickers.DisplayStickerSetView;
import com.td.upmood.ui.stickers.manage_stickers.ManageStickersView;
import com.td.upmood.ui.stickers.select_sticker_theme.SelectStickerThemeView;
import com.td.upmood.ui.stickers.sticker_shop.latest_stickers.LatestStickersView;
import com.td.upmood.ui.stickers.sticker_shop.main_sticker_shop.StickerShopView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** G1–G5: the sticker menu, shop, set screen, manage screen and theme choice. */
@RunWith(RobolectricTestRunner.class)
public class StickerJobsTest {

    @Rule
    public ApiServerRule api = new ApiServerRule();

    @After
    public void settle() {
        Session.idle();
    }

    private static String basicEmoji() {
        return ((NativeLoginResponse) Hawk.get("profile")).getUser().getBasicemoji();
    }

    @Test
    public void g1AccountTabOpensStickerMenuThenShop() {
        Session.signIn(api, "mia", 0, 0);
        DashboardView dashboard = AppSession.dashboard();
        ((ViewPager) dashboard.findViewById(R.id.vp_dashboard)).setCurrentItem(4);
        Session.idle();
        AccountView account = AppSession.find(dashboard.getSupportFragmentManager(), AccountView.class);
        Session.click(account.getView().findViewById(R.id.ll_stickers));
        StickerNavigatorView menu = AppSession.find(dashboard.getSupportFragmentManager(), StickerNavigatorView.class);
        shadowOf(dashboard).clearNextStartedActivities();
        Session.click(menu.getView().findViewById(R.id.ll_sticker_shop));
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(StickerShopView.class.getName(), next.getComponent().getClassName());
        Session.click(menu.getView().findViewById(R.id.ll_manage_stickers));
        assertEquals(ManageStickersView.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void g2ShopDownloadsFreeSet() {
        Store.User user = Session.signIn(api, "mia", 0, 0);
        StickerShopView shop = Robolectric.buildActivity(StickerShopView.class).setup().get();
        RecyclerView list = shop.findViewById(R.id.rv_manage_stickers);
        ApiServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        Session.clickRow(list, "Kawaii Cat", R.id.btn_download);
        ApiServerRule.await(() -> StickersApi.owned(api.server.store(), user).contains("Kawaii Cat"));
        Session.clickRow(list, "Kawaii Cat", R.id.rl_main_sticker);
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals("Kawaii Cat", next.getStringExtra("set_name"));
        assertEquals("free", next.getStringExtra("category"));
    }

    @Test
    public void g3SetScreenDownloadsThenSetsTheme() {
        Store.User user = Session.signIn(api, "mia", 0, 0);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DisplayStickerSetView.class)
                .putExtra("set_name", "Kawaii Cat").putExtra("category", "free");
        DisplayStickerSetView screen = Robolectric.buildActivity(DisplayStickerSetView.class, intent).setup().get();
        Button button = screen.findViewById(R.id.btn_download);
        ApiServerRule.await(() -> "Kawaii Cat".contentEquals(((TextView) screen.findViewById(R.id.tv_set_name)).getText()));
        assertEquals(screen.getString(R.string.download_stickers), button.getText().toString());
        Session.click(button);
        ApiServerRule.await(() -> screen.getString(R.string.set_as_theme).contentEquals(button.getText()));
        assertTrue(StickersApi.owned(api.server.store(), user).contains("Kawaii Cat"));
        Session.click(button);
        ApiServerRule.await(() -> "Kawaii Cat".equals(user.fields.get("basic_emoji_set")));
        ApiServerRule.await(() -> "Kawaii Cat".equals(basicEmoji()));
        assertEquals("Kawaii Cat/emoji/happy.png", Hawk.get("new_emoji_set"));
    }

    @Test
    public void g4ManageListsOwnedSetsAndChoosesBasicSet() {
        Store.User user = Session.signIn(api, "mia", 0, 0);
        StickersApi.owned(api.server.store(), user).add("Kawaii Cat");
        ManageStickersView screen = Robolectric.buildActivity(ManageStickersView.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_manage_stickers);
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == 4);
        Session.clickRow(list, "Cloud", R.id.btn_download);
        ApiServerRule.await(() -> "Cloud".equals(basicEmoji()));
        assertEquals("Cloud", user.fields.get("basic_emoji_set"));
        AppSession.row(list, 3).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(!StickersApi.owned(api.server.store(), user).contains("Kawaii Cat"));
    }

    @Test
    public void g5SelectThemeSavesChosenOwnedSet() {
        Store.User user = Session.signIn(api, "mia", 0, 0);
        SelectStickerThemeView screen = Robolectric.buildActivity(SelectStickerThemeView.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_select_sticker_theme);
        ApiServerRule.await(() -> list.getAdapter().getItemCount() == 3);
        Session.clickRow(list, "Gummy Bear", 0);
        Session.click(screen.findViewById(R.id.btn_select_theme));
        ApiServerRule.await(screen::isFinishing);
        assertEquals("Gummy Bear", user.fields.get("basic_emoji_set"));
        assertEquals("Gummy Bear", basicEmoji());
    }

    @Test
    public void g2DownloadAnswerAfterTabSwitchReloadKeepsShopOpen() {
        Store.User user = Session.signIn(api, "mia", 0, 0);
        // Stands in for the platform's handler, which ends the app; BaseActivity's CrashHandler hands crashes on to it.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler platform = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            StickerShopView shop = Robolectric.buildActivity(StickerShopView.class).setup().get();
            View latest = AppSession.find(shop.getSupportFragmentManager(), LatestStickersView.class).getView();
            RecyclerView list = latest.findViewById(R.id.rv_manage_stickers);
            ApiServerRule.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
            TabLayout tabs = (TabLayout) ((ViewGroup) ((ViewGroup) shop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
            Session.clickRow(list, "Kawaii Cat", R.id.btn_download);
            // The user flips to All and back to Latest before the answer lands; Latest reloads and clears its list.
            tabs.getTabAt(1).view.performClick();
            tabs.getTabAt(0).view.performClick();
            String done = shop.getString(R.string.download_sticker_set_success);
            ApiServerRule.await(() -> StickersApi.owned(api.server.store(), user).contains("Kawaii Cat")
                    && done.equals(ShadowToast.getTextOfLatestToast()));
            ApiServerRule.await(() -> list.getAdapter().getItemCount() == 5);
            assertEquals(new ArrayList<Throwable>(), crashes);
            assertEquals(View.VISIBLE, latest.findViewById(R.id.ll_main).getVisibility());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(platform);
        }
    }
}

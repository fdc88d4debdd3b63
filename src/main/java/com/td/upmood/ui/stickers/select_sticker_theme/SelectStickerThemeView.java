/*
 * Shows the user's owned emoji sticker sets in a three-column grid and lets them pick one as their
 * basic emoji theme. On each resume it reads the current theme from the stored profile, or fixes
 * it to "Regular" for guests, and passes it to StickerThemeAdapter. It then asks
 * StickerThemePresenter for owned sets, and the StickerThemeView callbacks refill the shared list.
 * Tapping select sends selectedTheme to the presenter; on success the theme and file path go into
 * Hawk and the screen closes.
 */
package com.td.upmood.ui.stickers.select_sticker_theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.td.upmood.R;
import com.td.upmood.data.model.ChangeBasicEmoji;
import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.signup.SignupView;
import com.td.upmood.ui.stickers.sticker_shop.main_sticker_shop.StickerShopView;

import stickertheme.StickerThemeAdapter;
import stickertheme.StickerThemeView;

import java.util.ArrayList;
import java.util.List;

import ui.base.BaseActivity;
import timber.log.Timber;

public class SelectStickerThemeView extends BaseActivity implements StickerThemeView {
    /**
     * The adapter gets this same list object in onCreate; onStickersLoaded refills it in place and
     * passes it again through updateStickers.
     */
    List<EmojiStickerData> stickers = new ArrayList<>();
    StickerThemeAdapter adapter;
    StickerThemePresenter presenter;
    boolean guest;
    String token;
    NativeLoginResponse profile;
    /**
     * selectTheme sends whatever this holds at click time, whether set on resume or through
     * setSelectedTheme.
     */
    String selectedTheme;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_select_sticker_theme);
        ButterKnife.bind(this);
        // Hawk.get returns a Boolean that is unboxed here, so a missing "is_guest" entry throws
        // NullPointerException.
        guest = Hawk.get("is_guest");
        if (guest) {
            selectedTheme = "Regular";
        } else {
            profile = Hawk.get("profile");
            selectedTheme = profile.getUser().getBasicemoji();
        }

        presenter = new StickerThemePresenter(this, this, apiService);
        // Built once and reused by every load; a stored value abc gives "Bearer abc".
        token = String.format("Bearer %s", Hawk.get("user_token").toString());
        tvPageTitle.setText(getString(R.string.select_theme));
        adapter = new StickerThemeAdapter(this, this, stickers, selectedTheme, guest);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-read on every resume so the adapter highlights the theme in the current stored
        // profile; guests also get the select button disabled and the blur and sign-up views
        // shown.
        if (guest) {
            selectedTheme = "Regular";
            btnSelectTheme.setEnabled(false);
            blurLayout.setVisibility(View.VISIBLE);
            Timber.d("tangina mo huest");
            tvSignUp.setVisibility(View.VISIBLE);
        } else {
            profile = Hawk.get("profile");
            selectedTheme = profile.getUser().getBasicemoji();
        }

        adapter.setSelectedTheme(selectedTheme);
        // Runs after the adapter has the theme, so the refreshed list is drawn with the current
        // selection.
        presenter.loadOwnedStickers(token);
    }
    @OnClick void onSignUpGuest () {
        Timber.d("TANGINA GEUST");
        Intent i = new Intent(this, SignupView.class);

        // Clearing the task leaves the sign-up screen as the only activity, so back cannot return
        // to guest screens.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        app.setUser(null);
        app.setSession(null);
        // Removes every Hawk entry, including the guest flag, token and profile this screen reads.
        Hawk.deleteAll();
        Timber.d("Hawk Delete All");
        startActivity(i);
        finish();
    }
    @Override
    protected void onStop() {
        super.onStop();
        presenter.detach();
    }
    @OnClick void back() {
        onBackPressed();
    }

    @OnClick public void goToStickerShop() {
        startActivity(new Intent(this, StickerShopView.class));
    }

    public void setSelectedTheme(String selectedTheme) {
        this.selectedTheme = selectedTheme;
    }

    @Override
    public void onStickersLoaded(GetAllEmojiStickerGroup emojiStickerGroup) {
        // Cleared first, since each resume loads again and would otherwise add duplicates.
        stickers.clear();
        for (int i = 0; i < emojiStickerGroup.getData().size(); i++) {
            EmojiStickerData stickerData = emojiStickerGroup.getData().get(i);
            // Only sets with isOwned 1 are kept. Example: owned Space, Regular, Cloud in that
            // order give Space, then Regular, Space, then Cloud, Regular, Space, because each
            // built-in name is inserted at index 0.
            if (stickerData.getIsOwned() == 1) {
                // Built-in themes are listed first
                if (!stickerData.getSetName().equals("Cloud") && !stickerData.getSetName().equals("Regular") && !stickerData.getSetName().equals("Gummy Bear"))
                stickers.add(stickerData);
                else
                stickers.add(0, stickerData);
            }
        }
        adapter.updateStickers(stickers);
    }

    @Override
    public void onSetThemeSuccess(ChangeBasicEmoji emojiData) {
        Toast.makeText(app, getString(R.string.set_theme_success), Toast.LENGTH_SHORT).show();
        // Writing the theme into the stored profile lets later resumes and other screens read the
        // new choice.
        profile.getUser().setBasicemoji(selectedTheme);
        Hawk.put("profile", profile);
        Hawk.put("new_emoji_set", emojiData.getData().getFilepath());
        finish();
    }

    @Override
    public void onSetThemeFailed() {
        Toast.makeText(app, getString(R.string.set_theme_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onOwnedStickersFailed() {
        Toast.makeText(app, getString(R.string.failed_retrieve_owned_stickers), Toast.LENGTH_SHORT).show();
    }

    @BindView(R.id.rv_select_sticker_theme)
    RecyclerView recyclerView;

    @BindView(R.id.btn_select_theme)
    Button btnSelectTheme;

    @OnClick public void selectTheme() {
        presenter.setBasicEmoji(selectedTheme);
    }

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;

    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;

    @BindView(R.id.blur_rel_layout)
    RelativeLayout blurLayout;
}

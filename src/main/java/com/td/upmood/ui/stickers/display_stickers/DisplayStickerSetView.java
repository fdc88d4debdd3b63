/*
 * Shows one sticker set's details and lets the user download it, set it as their theme, or delete
 * it, as the view side of StickerSetPresenter. onResume asks the presenter for the set named in
 * the launching intent. onDetailsLoaded fills two horizontal lists, the header and the featured
 * image, and takes setState from the first emoji's owned flag. updateDownloadState turns setState
 * and the user's current theme into the button label and the popup's visibility. Button taps,
 * popup choices and presenter callbacks then move setState between 0 and 1, while the profile and
 * emoji data are read from and written to Hawk.
 */
package com.td.upmood.ui.stickers.display_stickers;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.ChangeBasicEmoji;
import com.td.upmood.data.model.Emoji;
import com.td.upmood.data.model.GetAllEmojiStickerReactionData;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.Sticker;
import com.td.upmood.ui.stickers.sticker_emoji_display.StickerEmojiDisplayView;

import com.orhanobut.hawk.Hawk;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.HashSet;

import com.bumptech.glide.Glide;

import ui.base.BaseActivity;

import stickerset.StickerSetMvpView;

public class DisplayStickerSetView extends BaseActivity implements StickerSetMvpView {
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.rv_emoji_list)
    RecyclerView emojiRecyclerView;
    /**
     * Replaced outright in onDetailsLoaded; while it is still empty, onResume treats the details
     * as not loaded yet.
     */
    ArrayList<Emoji> emojis = new ArrayList<>();
    ArrayList<Sticker> stickers = new ArrayList<>();
    StickerSetPresenter presenter;
    EmojiAdapter emojiAdapter;
    StickerAdapter stickerAdapter;
    FragmentManager fragmentManager;
    @BindView(R.id.rv_sticker_list)
    RecyclerView stickerRecyclerView;
    @BindView(R.id.iv_featured_sticker)
    ImageView featuredSticker;
    @BindView(R.id.tv_set_name)
    TextView setName;
    @BindView(R.id.tv_set_description)
    TextView setDescription;
    @BindView(R.id.iv_popup_menu)
    ImageView popUpMenu;
    @BindView(R.id.btn_download)
    Button downloadButton;
    /**
     * Starts as the intent's set_name and is then overwritten by the set name the server returns
     * on the first sticker; every presenter call made after loading uses it.
     */
    String currentSetName;
    int position;
    @BindView(R.id.tv_set_artist)
    TextView tvSetArtist;
    /**
     * True only for sets named exactly Regular, Gummy Bear or Cloud; for these the delete popup
     * stays hidden even when the set is owned.
     */
    boolean isDefaultSet;
    /**
     * Name sent with the last setAsTheme request, written into the cached profile once that
     * request succeeds.
     */
    private String pendingSetName;
    /**
     * 0 when the set is not owned and 1 when it is owned; it picks both the button label and what
     * a tap on the button does.
     */
    int setState;
    private String category;
    /**
     * The user's theme set name as read from the cached profile at creation; it is compared with
     * currentSetName ignoring case.
     */
    String currentThemeSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sticker_set);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        presenter = new StickerSetPresenter(this, this, apiService);
        tvPageTitle.setText(getString(R.string.sticker_details));

        // Expects a NativeLoginResponse cached under profile; the basic emoji name read here
        // decides whether this set counts as the current theme.
        currentThemeSet = ((NativeLoginResponse) Hawk.get("profile")).getUser().getBasicemoji();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onDeleteFailed() {
        Toast.makeText(app, getString(R.string.sticker_set_delete_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenter.detach();
    }

    @Override
    public void onDetailsFailed() {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Loads only while no emojis are shown, so resuming after the details have arrived does
        // not fetch them again.
        if (emojis.isEmpty()) {
            currentSetName = getIntent().getStringExtra("set_name");
            category = getIntent().getStringExtra("category");
            // category comes from the same intent and is passed through to the details request
            // unchanged.
            presenter.loadSetDetails(bearerToken, currentSetName, category);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.detach();
    }

    @Override
    public void onDeleteSuccess() {
        Toast.makeText(app, getString(R.string.sticker_set_delete_success), Toast.LENGTH_SHORT).show();
        // Deleting returns the set to the not-owned state, which relabels the button as download
        // and hides the popup.
        setState = 0;
        updateDownloadState(setState);
    }

    @Override
    public void onDetailsLoaded(GetAllEmojiStickerReactionData data) {
        // Stores a HashSet copy of the first emoji group under emoji_set, so the cached copy drops
        // duplicates by equals while the adapter keeps the ordered list.
        Hawk.put("emoji_set", new HashSet<>(data.getEmoji().get(0)));
        emojis = data.getEmoji().get(0);
        emojiAdapter = new EmojiAdapter(this, emojis);
        emojiRecyclerView.setAdapter(emojiAdapter);
        emojiRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        Hawk.put("sticker_set", new HashSet<>(data.getSticker().get(0)));
        stickers = data.getSticker().get(0);
        stickerAdapter = new StickerAdapter(this, stickers);
        stickerRecyclerView.setAdapter(stickerAdapter);
        stickerRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The header fields come from the first sticker of the first group and the owned flag from
        // the first emoji, so both groups must be non-empty or get(0) throws
        // IndexOutOfBoundsException.
        currentSetName = data.getSticker().get(0).get(0).getSetName();
        String description = data.getSticker().get(0).get(0).getDescription();
        String featuredEmoji = data.getSticker().get(0).get(0).getFilepath();
        setState = data.getEmoji().get(0).get(0).getOwned();
        setName.setText(currentSetName);
        setDescription.setText(description);
        // Case-sensitive exact match: a set named regular would not count as a default set.
        isDefaultSet = currentSetName.equals("Regular") || currentSetName.equals("Gummy Bear") || currentSetName.equals("Cloud");

        RequestOptions options = new RequestOptions().placeholder(R.drawable.ic_account_created);
        // The featured image URL is the resource_url string followed by the first sticker's file
        // path, with a placeholder shown while it loads.
        Glide.with(this).load(getString(R.string.resource_url) + featuredEmoji).apply(options).into(featuredSticker);
        // The popup listener is attached here, only once the details exist.
        popUpMenu.setOnClickListener(v -> showPopupMenu(v));

        updateDownloadState(setState);
    }

    /**
     * Example: with setState 1, theme cloud and set Cloud, the names match ignoring case, so the
     * button reads theme_selected, turns grey and is disabled. With theme Regular instead, it
     * reads set_as_theme and the popup shows unless the set is a default one. Any other setState
     * leaves the label and popup as they were, but still shows the button.
     */
    public void updateDownloadState(int setState) {

        // 0: set not downloaded yet, 1: set downloaded
        switch (setState) {
            case 0:
                downloadButton.setText(getString(R.string.download_stickers));
                popUpMenu.setVisibility(View.INVISIBLE);
                break;

            case 1:
                // Lower-casing both sides makes the match independent of case; both names must be
                // non-null here.
                if (!currentThemeSet.toLowerCase().equals(currentSetName.toLowerCase())) {
                    downloadButton.setText(getString(R.string.set_as_theme));

                    if (!isDefaultSet) {
                        popUpMenu.setVisibility(View.VISIBLE);
                    }
                } else {
                    downloadButton.setText(getString(R.string.theme_selected));
                    downloadButton.setBackgroundColor(getResources().getColor(R.color.md_grey_artist));
                    downloadButton.setEnabled(false);
                    popUpMenu.setVisibility(View.INVISIBLE);
                }
                break;
        }

        downloadButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDownloadSuccess() {
        Toast.makeText(app, getString(R.string.download_sticker_set_success), Toast.LENGTH_SHORT).show();
        downloadButton.setText(getString(R.string.set_as_theme));
        // Marking the set as owned and rerunning updateDownloadState decides between set_as_theme
        // and theme_selected.
        setState = 1;
        updateDownloadState(setState);
    }

    @Override
    public void onDownloadFailed() {
        Toast.makeText(app, getString(R.string.download_sticker_set_failed), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.ll_back)
    public void back() {
        app.hideKeyboard(this);
        // If a full-list fragment is on the back stack, the back press pops it before it leaves
        // the activity.
        onBackPressed();
    }

    private void showPopupMenu(View view) {

        // Anchored to the popup icon field rather than to the view passed in.
        PopupMenu popup = new PopupMenu(this, popUpMenu);
        popup.inflate(R.menu.sticker_set_display_options);

        popup.setOnMenuItemClickListener(this::onPopupMenuItemClick);
        popup.show();
    }

    private boolean onPopupMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.delete_set) {
            presenter.deleteSet(currentSetName);
        }
        // Returns true for every item, which marks the click as handled even when the item is not
        // delete_set.
        return true;
    }

    @OnClick(R.id.btn_download)
    public void downloadStickerSet() {

        // setState picks the action: 0 downloads the set, 1 makes it the theme, and any other
        // value does nothing.
        switch (setState) {

            case 0:
                presenter.downloadSet(currentSetName);
                break;

            case 1:
                // Recorded before the request, so the success callback stores the name this
                // request was made for.
                pendingSetName = currentSetName;
                presenter.setAsTheme(currentSetName);
                break;

        }

    }

    @Override
    public void onSetThemeSuccess(ChangeBasicEmoji basicEmojiResponse) {
        Toast.makeText(app, getString(R.string.set_theme_success), Toast.LENGTH_SHORT).show();
        downloadButton.setText(getString(R.string.theme_selected));
        downloadButton.setBackgroundColor(getResources().getColor(R.color.md_grey_artist));

        //    Update the user global basic emoji
        NativeLoginResponse nativeLoginResponse = Hawk.get("profile");
        // Writes the new theme name back into the cached profile, so later reads of profile see
        // it.
        nativeLoginResponse.getUser().setBasicemoji(pendingSetName);
        Hawk.put("profile", nativeLoginResponse);

        // Caches the file path the server returned for the new theme under new_emoji_set.
        Hawk.put("new_emoji_set", basicEmojiResponse.getData().getFilepath());
        popUpMenu.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onSetThemeFailed() {
        Toast.makeText(app, getString(R.string.set_theme_failed), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_show_all_stickers)
    public void viewAllStickers() {
        Fragment currentFragment = new StickerEmojiDisplayView();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("type", "sticker");
        currentFragment.setArguments(bundle);

        // add keeps this screen underneath, and addToBackStack lets a back press remove the list
        // fragment again; the tag names it in the fragment manager.
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, currentFragment, "view_sticker_list")
                .addToBackStack("view_sticker_list")
                .commit();
        // GONE hides the popup icon while the full list is open.
        popUpMenu.setVisibility(View.GONE);
    }

    @OnClick(R.id.btn_show_all_emojis)
    public void viewAllEmojis() {
        // Same flow as viewAllStickers, differing only in the type argument and the fragment tag.
        Fragment currentFragment = new StickerEmojiDisplayView();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("type", "emoji");
        currentFragment.setArguments(bundle);

        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, currentFragment, "view_emoji_list")
                .addToBackStack("view_emoji_list")
                .commit();
        popUpMenu.setVisibility(View.GONE);
    }
}

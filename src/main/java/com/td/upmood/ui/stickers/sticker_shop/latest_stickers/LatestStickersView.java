/*
 * Fragment that shows the shop's sticker sets in a three-column grid, with search, pull-to-refresh
 * and retry panels. onCreate reads guest status, token and profile from Hawk storage, onCreateView
 * builds the adapter and listeners, and onViewCreated creates the presenter, so loadStickers can
 * only run once both exist. loadStickers resets the panels and, when the host StickerShopView
 * reports a network, shows the spinner and asks the presenter for groups. The presenter then calls
 * onStickerGroupLoaded or showLoadError. The adapter calls back into openStickerSet and
 * downloadStickerSet, and a successful download marks the matching set as owned.
 */
package com.td.upmood.ui.stickers.sticker_shop.latest_stickers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.stickers.display_stickers.DisplayStickerSetView;
import com.td.upmood.ui.stickers.sticker_shop.main_sticker_shop.StickerShopView;

import com.orhanobut.hawk.Hawk;

import ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.stickers.StickerListAdapter;

public class LatestStickersView extends Fragment implements LatestStickersMvpView, StickerListAdapter.StickerShopPage {
    @BindView(R.id.rv_manage_stickers)
    RecyclerView recyclerView;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.et_search_sticker)
    EditText searchSticker;
    @BindView(R.id.no_internet)
    RelativeLayout noInternetLayout;
    @BindView(R.id.unable_connect_server)
    RelativeLayout unableConnectServer;
    @BindView(R.id.loading_spinner)
    LottieAnimationView loadingSpinner;
    @BindView(R.id.srl_refresh_list)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.main_layout)
    RelativeLayout mainLayout;

    /**
     * Set in onAttach; the casts in onCreate, onViewCreated and loadStickers assume it is both a
     * BaseActivity and a StickerShopView.
     */
    Activity hostActivity;
    LatestStickersPresenter presenter;
    AppController appController;
    EmojiStickerData selectedSticker;

    boolean isGuest;
    StickerListAdapter stickerAdapter;
    /**
     * Handed to the adapter in onCreateView and refilled in place by onStickerGroupLoaded;
     * filteredStickers holds the same objects, narrowed to the current search.
     */
    List<EmojiStickerData> allStickers = new ArrayList<>();
    List<EmojiStickerData> filteredStickers = new ArrayList<>();
    NativeLoginResponse nativeProfile;
    GuestLoginModel guestProfile;
    String basicEmoji, authHeader;
    private boolean isVisibleToUser;
    Handler refreshHandler;
    Runnable pendingRefresh;
    /**
     * Rebuilds filteredStickers from allStickers by a case-insensitive substring match on set
     * names, so the query "bear" keeps "Gummy Bear".
     */
    private void filterStickers(Editable s) {
        filteredStickers.clear();

        for (EmojiStickerData sticker : allStickers) {
            if (sticker.getSetName().toLowerCase().contains(s.toString().toLowerCase())) {
                filteredStickers.add(sticker);
            }
        }


        stickerAdapter.setStickers(filteredStickers);
    }
    @Override
    public void showLoadError() {
        // With the server-error panel visible, loadStickersIfIdle skips automatic reloads until a
        // retry tap hides it.
        loadingSpinner.pauseAnimation();
        loadingSpinner.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.hostActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both keys must already be stored: a missing is_guest fails when unboxed to boolean, and
        // a missing user_token fails on toString.
        isGuest = Hawk.get("is_guest");
        authHeader = String.format("Bearer %s", Hawk.get("user_token").toString());

        // Guests always get "Regular" as their basic emoji; signed-in users get the one from their
        // stored profile.
        if (isGuest) {
            guestProfile = Hawk.get("guest_profile");
            basicEmoji = "Regular";
        } else {
            nativeProfile = Hawk.get("profile");
            basicEmoji = nativeProfile.getUser().getBasicemoji();
        }
        // hostActivity is set only when onAttach received an Activity, and here it must be a
        // BaseActivity.
        appController = ((BaseActivity) hostActivity).app;
        refreshHandler = new Handler();
    }

    @Override
    public void onDownloadSuccess(EmojiStickerData stickerData) {
        Toast.makeText(getContext(),getString(R.string.download_sticker_set_success), Toast.LENGTH_SHORT).show();
        // indexOf relies on EmojiStickerData equality; if the set is no longer in allStickers
        // (e.g. after a reload) the index is -1 and the update is skipped.
        int index = allStickers.indexOf(stickerData);
        if (index != -1) {
            allStickers.get(index).setIsOwned(1);
            // filteredStickers holds the same objects as allStickers, so the owned flag also shows
            // while a search is active.
            stickerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_sticker_shop_sticker_list, parent, false);
        ButterKnife.bind(this, v);
        // The adapter gets this fragment as its StickerShopPage callback; basicEmoji comes from
        // onCreate and is refreshed in onResume.
        stickerAdapter = new StickerListAdapter(getContext(), this, allStickers, basicEmoji);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(stickerAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull indicator is cleared at once because loadStickers shows its own Lottie
                // spinner instead.
                swipeRefreshLayout.setRefreshing(false);
                loadStickers();
            }
        });
        // Filters the list 500 ms after the user stops typing
        searchSticker.addTextChangedListener(new TextWatcher() {
            private final android.os.Handler handler = new android.os.Handler();
            private Runnable pendingRunnable;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke cancels the filter still waiting, so typing "cat" quickly
                // produces one filter run, not three.
                handler.removeCallbacks(pendingRunnable);
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // s is the field's live Editable, so the filter uses the text as it stands when
                // the runnable runs.
                pendingRunnable = () -> filter(s);
                handler.postDelayed(pendingRunnable, 500);
            }

            private void filter(final Editable s) {
                filterStickers(s);
            }
        });

        return v;

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;

        // Before the fragment is added its views are not bound, so the hint is only stored here
        // and onStart acts on it later.
        if (isAdded()) {
            if (this.isVisibleToUser) {

                loadStickersIfIdle();
            } else {

                stopAutoRefresh();
            }
        }
    }

    public void stopAutoRefresh() {

    }

    /**
     * Starts a load only when no spinner, no-internet panel or server-error panel is showing, so
     * an in-flight load or an error awaiting a tap is not replaced.
     */
    public void loadStickersIfIdle() {

        if (loadingSpinner.getVisibility() != View.VISIBLE &&
                noInternetLayout.getVisibility() != View.VISIBLE &&
                unableConnectServer.getVisibility() != View.VISIBLE) {
            loadStickers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The profile is re-read on every resume so the adapter's set name follows the stored
        // profile, and then the list always reloads.
        if (isGuest) {
            guestProfile = Hawk.get("guest_profile");
            basicEmoji = "Regular";
        } else {
            nativeProfile = Hawk.get("profile");
            basicEmoji = nativeProfile.getUser().getBasicemoji();
        }
        stickerAdapter.setSetName(basicEmoji);
        loadStickers();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isVisibleToUser) {
            loadStickersIfIdle();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (refreshHandler != null && pendingRefresh != null) {
            refreshHandler.removeCallbacks(pendingRefresh);
        }

        if (isVisibleToUser) {
            stopAutoRefresh();
        }
        presenter.detach();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Built after onCreateView, using the host BaseActivity's apiService.
        presenter = new LatestStickersPresenter(getContext(), this, ((BaseActivity) hostActivity).apiService);

        // Guests cannot search or pull to refresh; the list still loads through onResume and the
        // retry panels.
        if (isGuest) {
            searchSticker.setEnabled(false);
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    public void openStickerSet(String setName, String category) {
        Intent i = new Intent(getContext(), DisplayStickerSetView.class);
        i.putExtra("set_name", setName);
        i.putExtra("category", category);
        // Opens the set's detail screen, passing its name and category as the "set_name" and
        // "category" extras.
        startActivityForResult(i, 1001);
    }

    public void downloadStickerSet(EmojiStickerData stickerData, String authHeader) {
        selectedSticker = stickerData;
        presenter.requestDownload(authHeader, stickerData);
    }

    public void loadStickers() {
        // Every panel is hidden first, so afterwards only the spinner or the no-internet panel
        // shows; the content layout returns in onStickerGroupLoaded.
        stickerAdapter.clearStickers();
        unableConnectServer.setVisibility(View.GONE);
        llMain.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        if (((StickerShopView) hostActivity).getNetworkAvailable()) {
            loadingSpinner.setVisibility(View.VISIBLE);
            loadingSpinner.playAnimation();
            presenter.fetchStickerGroups(authHeader);
        } else {
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStickerGroupLoaded(GetAllEmojiStickerGroup getAllEmojisList) {
        // Refills the same list the adapter received in onCreateView.
        allStickers.clear();
        for (int i = 0; i < getAllEmojisList.getData().size(); i++) {
            EmojiStickerData emojiStickerData = getAllEmojisList.getData().get(i);
            // The default sets are moved to the front of the list
            if (emojiStickerData.getSetName().equals("Cloud") || emojiStickerData.getSetName().equals("Regular") || emojiStickerData.getSetName().equals("Gummy Bear")) {
                // Inserting at index 0 reverses the default sets' order: if "Regular" arrives
                // before "Cloud", "Cloud" ends up first.
                allStickers.add(0, emojiStickerData);
            } else {
                allStickers.add(emojiStickerData);
            }
        }
        // Shows the full list even if a query is still in the search field; filtering runs again
        // only on the next text change.
        stickerAdapter.setStickers(allStickers);
        noInternetLayout.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.GONE);
    }

    @Override
    public void onDownloadFailed() {
        Toast.makeText(getContext(),getString(R.string.failed_download_sticker_set), Toast.LENGTH_SHORT).show();
    }

    @OnClick
    void refreshServer() {
        loadStickers();
    }

    /**
     * Wired by the binding class to the ll_refresh view shown with the no-internet panel.
     */
    @OnClick
    void refreshInternet() {
        loadStickers();
    }

}

/*
 * Fragment that shows every sticker set in a three-column grid, filters it by name and starts
 * downloads of single sets. onAttach must store the host activity before onCreate, which reads the
 * token, guest flag and basic emoji from Hawk. onViewCreated then builds the presenter that
 * loadStickers and downloadStickerSet need. loadStickers resets the panels and asks the presenter,
 * which answers through showStickerSets or showServerError; downloads return through
 * onDownloadSuccess or showDownloadError.
 */
package com.td.upmood.ui.stickers.sticker_shop.all_stickers;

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

import java.util.ArrayList;
import java.util.List;

import app.stickers.StickerListAdapter;

import ui.base.BaseActivity;

/**
 * A simple {@link Fragment} subclass.
 */
public class AllStickersView extends Fragment implements AllStickersMvpView, StickerListAdapter.StickerShopPage {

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

    AllStickersPresenter presenter;

    /**
     * Full list from the last successful load, given to the adapter at creation.
     * filteredStickerSets is refilled in place on each search and never replaces it.
     */
    List<EmojiStickerData> stickerSets = new ArrayList<>();
    List<EmojiStickerData> filteredStickerSets = new ArrayList<>();

    StickerListAdapter stickerAdapter;

    GuestLoginModel guestProfile;

    NativeLoginResponse nativeLoginResponse;

    AppController appController;

    Activity activity;

    String userToken;

    private EmojiStickerData selectedSticker;
    String basicEmoji;
    boolean isGuest;

    /**
     * Last value given to setUserVisibleHint; onStart and onStop read it to decide whether to
     * refresh or call onHidden.
     */
    private boolean userVisible;

    Handler handler;
    Runnable pendingRunnable;


    public AllStickersView() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null for a non-Activity context. onCreate, onViewCreated and loadStickers
        // all reach the host through casts, so the host must be usable as both BaseActivity and
        // StickerShopView.
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts hidden; the false branch only calls onHidden, so no bound view is touched before
        // onCreateView.
        setUserVisibleHint(false);

        // The stored token must exist, since toString is called on it; for example, a stored abc
        // becomes the header value Bearer abc.
        userToken = String.format("Bearer %s", Hawk.get("user_token").toString());

        isGuest = Hawk.get("is_guest");
        if (isGuest){
            guestProfile = Hawk.get("guest_profile");
            // Guests are fixed to the Regular set, while signed-in users take theirs from the
            // stored profile, which must then hold a user.
            basicEmoji = "Regular";
        }else {
            nativeLoginResponse = Hawk.get("profile");
            basicEmoji = nativeLoginResponse.getUser().getBasicemoji();
        }

        appController = ((BaseActivity)activity).app;

        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.layout_sticker_shop_sticker_list, container, false);
        ButterKnife.bind(this, v);

        // The fragment is passed as the adapter's StickerShopPage callback, and the adapter starts
        // with stickerSets, the list showStickerSets later refills and hands over again.
        stickerAdapter = new StickerListAdapter(getContext(), AllStickersView.this, stickerSets, basicEmoji);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(stickerAdapter);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once because loadStickers shows its own Lottie
                // spinner while the request runs.
                swipeRefreshLayout.setRefreshing(false);
                loadStickers();
            }
        });

        // Filters the list 500 ms after the user stops typing
        searchSticker.addTextChangedListener(new TextWatcher() {
            // This handler and pendingRunnable belong to the watcher and hide the fragment fields
            // of the same names; onStop only clears the fragment's own, so a pending search can still
            // run after it.
            final android.os.Handler handler = new android.os.Handler();
            Runnable pendingRunnable;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cancels the filter queued by the previous keystroke, so typing g, u, m quickly
                // filters only once, for gum, 500 ms after the last key.
                handler.removeCallbacks(pendingRunnable);
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // The lambda holds the Editable itself, so the filter reads the field's text as it
                // is when the delay ends.
                pendingRunnable = () -> filter(editable);
                handler.postDelayed(pendingRunnable, 500);
            }

            private void filter(Editable query){
                filterStickerSets(query);
            }
        });

        return v;
    }

    /**
     * Case-insensitive substring match on the set name: gum keeps Gummy Bear, and an empty query
     * keeps every set. Only filteredStickerSets changes, so clearing the query restores the full
     * list.
     */
    private void filterStickerSets(Editable query) {
        filteredStickerSets.clear();

        for (EmojiStickerData emojiStickerData : stickerSets) {
            if (emojiStickerData.getSetName().toLowerCase().contains(query.toString().toLowerCase())) {
                filteredStickerSets.add(emojiStickerData);
            }
        }

        stickerAdapter.setStickers(filteredStickerSets);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;

        // Visibility changes before the view exists are only recorded; onResume loads in that case.
        if (isAdded()) {
            if (userVisible) {
                refreshIfIdle();
            } else {
                onHidden();
            }
        }
    }

    public void onHidden() {
        // Do nothing by default.
    }

    @Override
    public void onResume() {
        super.onResume();

        // Profile and basic emoji are reread on each onResume so a change made elsewhere is shown when
        // returning.
        if (isGuest){
            guestProfile = Hawk.get("guest_profile");
            basicEmoji = "Regular";
        }else {
            nativeLoginResponse = Hawk.get("profile");
            basicEmoji = nativeLoginResponse.getUser().getBasicemoji();
        }
        stickerAdapter.setSetName(basicEmoji);
        loadStickers();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (userVisible) {
            refreshIfIdle();
        }
    }

    public void refreshIfIdle() {
        // A visible spinner means a load is already running, and a visible error panel waits for
        // its retry button, so in any of these three states nothing is reloaded.
        if (loadingSpinner.getVisibility() != View.VISIBLE && noInternetLayout.getVisibility() != View.VISIBLE && unableConnectServer.getVisibility() != View.VISIBLE) {
            loadStickers();
        }
    }

    public void openStickerSet(String sticker_set_name, String category) {
        Intent displayStickerSet = new Intent(getContext(), DisplayStickerSetView.class);
        displayStickerSet.putExtra("set_name", sticker_set_name);
        displayStickerSet.putExtra("category", category);
        startActivityForResult(displayStickerSet, 1001);
    }

    public void downloadStickerSet(EmojiStickerData emojiStickerData, String set_name) {
        selectedSticker = emojiStickerData;
        presenter.downloadStickerSet(set_name, emojiStickerData);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacks(pendingRunnable);
        }

        if (userVisible) {
            onHidden();
        }
        presenter.detach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the host to be a StickerShopView for its apiService; this runs before onResume,
        // whose loadStickers uses the presenter.
        presenter = new AllStickersPresenter(getContext(), this, ((StickerShopView)activity).apiService);
        if (isGuest){
            // Guests cannot search or pull to refresh, though onResume and the retry buttons still
            // load the list.
            searchSticker.setEnabled(false);
            swipeRefreshLayout.setEnabled(false);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public void loadStickers(){
        // The grid is emptied and every panel hidden first, so afterwards only the spinner or only
        // the no-internet panel is visible; when offline, no request is made.
        stickerAdapter.clearStickers();
        unableConnectServer.setVisibility(View.GONE);
        llMain.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
        noInternetLayout.setVisibility(View.GONE);
        if (((StickerShopView)activity).getNetworkAvailable()){
            loadingSpinner.setVisibility(View.VISIBLE);
            loadingSpinner.playAnimation();
            presenter.loadStickerSets(userToken);
        }else{
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStickerSets(GetAllEmojiStickerGroup stickerGroup) {
        stickerSets.clear();
        for (int i = 0; i < stickerGroup.getData().size(); i++){
            EmojiStickerData emojiStickerData = stickerGroup.getData().get(i);
            // These sets are placed at the top of the list
            if ( emojiStickerData.getSetName().equals("Cloud") || emojiStickerData.getSetName().equals("Regular") || emojiStickerData.getSetName().equals("Gummy Bear") ){
                // Each pinned set is inserted at index 0, so sets arriving as Cloud, Regular,
                // Gummy Bear end up on top as Gummy Bear, Regular, Cloud; all other sets keep
                // server order below them.
                stickerSets.add(0, emojiStickerData);
            }else{
                stickerSets.add(emojiStickerData);
            }
        }
        // Search text still in the field is not reapplied; the full list is shown until the user
        // types again.
        stickerAdapter.setStickers(stickerSets);
        noInternetLayout.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.GONE);
    }

    @Override
    public void showServerError() {
        // The grid stays hidden because loadStickers already hid llMain; the retry panel's button
        // calls refreshServer.
        loadingSpinner.pauseAnimation();
        loadingSpinner.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.VISIBLE);
    }

    /**
     * The annotation carries no id; the binding class wires ll_refresh to this method and
     * ll_refresh_server to refreshServer, and both just rerun loadStickers.
     */
    @OnClick
    void refreshInternet(){
        loadStickers();
    }

    @OnClick
    void refreshServer(){
        loadStickers();
    }

    @Override
    public void onDownloadSuccess(EmojiStickerData emojiStickerData) {
        Toast.makeText(getContext(), getString(R.string.download_sticker_set_success), Toast.LENGTH_SHORT).show();
        // Relies on equals of EmojiStickerData to find the item; if the list was reloaded and the
        // set is gone, no item is marked.
        int index = stickerSets.indexOf(emojiStickerData);
        if (index != -1) {
            // Owned is set to 1 on the list item, and the whole grid is redrawn so that item shows
            // its new state.
            stickerSets.get(index).setIsOwned(1);
        }
        stickerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showDownloadError() {
        Toast.makeText(getContext(), getString(R.string.failed_download_sticker_set), Toast.LENGTH_SHORT).show();
    }
}

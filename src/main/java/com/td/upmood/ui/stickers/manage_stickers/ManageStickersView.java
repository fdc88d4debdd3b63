/*
 * Activity that lists the user's owned sticker sets in a three-column grid, with search, open,
 * remove, and choice of the basic emoji set. It also shows loading, no-internet and server-error
 * panels. It drives ManageStickersPresenter and receives results through the StickerSetListener
 * callbacks. Merlin callbacks maintain the connected flag that reloadStickers checks before each
 * request. stickerSets holds the full owned list the adapter was built with, and search writes
 * matches into filteredSets so the full list survives. Guests get a blurred, read-only screen with
 * a sign-up prompt and the fixed basic set Regular.
 */
package com.td.upmood.ui.stickers.manage_stickers;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.novoda.merlin.Merlin;
import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.td.upmood.R;
import com.td.upmood.data.model.ChangeBasicEmoji;
import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.data.model.GetAllEmojiStickerGroup;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.signup.SignupView;
import com.td.upmood.ui.stickers.display_stickers.DisplayStickerSetView;

import com.novoda.merlin.NetworkStatus;

import com.orhanobut.hawk.Hawk;

import logging.Logger;

import stickers.StickerSetAdapter;
import stickers.StickerSetListener;

import java.util.ArrayList;
import java.util.List;

import ui.base.BaseActivity;

public class ManageStickersView extends BaseActivity implements StickerSetListener, Bindable, Connectable, Disconnectable {

	@BindView(R.id.blur_rel_layout)
    RelativeLayout blurLayout;
	@BindView(R.id.tv_sign_up)
	TextView tvSignUp;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.et_search_sticker)
	EditText searchSticker;
	@BindView(R.id.rv_manage_stickers)
	RecyclerView recyclerView;

	@BindView(R.id.no_internet)
    RelativeLayout noInternetLayout;
    @BindView(R.id.unable_connect_server)
    RelativeLayout unableConnectServer;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.loading_spinner)
    LottieAnimationView loadingSpinner;
    @BindView(R.id.srl_refresh_list)
    SwipeRefreshLayout swipeRefreshLayout;

	/**
	 * Full owned list after ordering, and the same list object handed to the adapter when it is
	 * created.
	 */
	List<EmojiStickerData> stickerSets = new ArrayList<>();
    private List<EmojiStickerData> filteredSets = new ArrayList<>();
	ManageStickersPresenter presenter;
	StickerSetAdapter stickerAdapter;
	String authToken;
	/**
	 * Index into stickerSets of the set waiting for a remove response, read in onRemoveSuccess.
	 */
	int removeIndex;
	Merlin merlin;
	/**
	 * Null when the adapter is built in onCreate; onResume fills it and passes it on through
	 * setBasicEmoji.
	 */
	String basicEmoji;
	boolean isGuest;
    /**
     * Starts true so the first reload sends a request before Merlin has reported anything; only
     * the Merlin callbacks change it afterwards.
     */
    boolean connected = true;
    /**
     * Set name chosen in applyBasicEmoji, held until the server confirms, because the success
     * callback does not carry it.
     */
    private String pendingEmoji;
    /**
     * Assigned only for non-guests, in onResume.
     */
    NativeLoginResponse loginResponse;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_manage_stickers);
		ButterKnife.bind(this);

        // Merlin is built once here; binding and callback registration happen in onStart and
        // onResume, and unbinding in onPause.
        merlin = new Merlin.Builder()
                .withDisconnectableCallbacks()
                .withConnectableCallbacks()
                .withBindableCallbacks()
                .build(this);

		isGuest = Hawk.get("is_guest");

		presenter = new ManageStickersPresenter(this, this, apiService);
		// Every request sends the stored token with a Bearer prefix, so a stored abc is sent as
		// Bearer abc.
		authToken = String.format("Bearer %s", Hawk.get("user_token").toString());
        tvPageTitle.setText(getString(com.td.upmood.R.string.manage_stickers));
		stickerAdapter = new StickerSetAdapter(this, this, stickerSets, basicEmoji, isGuest);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
		recyclerView.setAdapter(stickerAdapter);

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull indicator is cleared at once because reloadStickers shows its own
                // loading animation.
                swipeRefreshLayout.setRefreshing(false);
                reloadStickers();
            }
        });

		// Search is debounced: each keystroke cancels the queued filter, and afterTextChanged
		// queues a new one 500 ms later. Typing g, l, o quickly therefore runs one filter for glo
		// once typing pauses.
		searchSticker.addTextChangedListener(new TextWatcher() {
            final android.os.Handler handler = new Handler();
            Runnable pendingSearch;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // no-op
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                handler.removeCallbacks(pendingSearch);
            }

            @Override
            public void afterTextChanged(final Editable s) {
                pendingSearch = () -> filter(s);
                handler.postDelayed(pendingSearch, 500);
            }

            private void filter(Editable s) {
                filterStickerSets(s);
            }
        });

		// Guests see a blur overlay with a sign-up link and cannot pull to refresh.
		if (isGuest){
			blurLayout.setVisibility(VISIBLE);
			tvSignUp.setVisibility(VISIBLE);
			swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detach();
	}

	@Override
	protected void onPause() {
		super.onPause();
        merlin.unbind();
	}

	@Override
	protected void onResume() {
		super.onResume();

        // Registration repeats on every resume because onPause unbinds Merlin.
        merlin.bind();
        merlin.registerConnectable(this);
        merlin.registerDisconnectable(this);
        merlin.registerBindable(this);
        // The list is fetched again each time the screen returns to the foreground.
        reloadStickers();

        // Guests always get Regular and cannot search. Members take the basic set from the cached
        // profile, which onBasicEmojiSet keeps current.
        if (isGuest) {
            basicEmoji = "Regular";
            stickerAdapter.setBasicEmoji(basicEmoji);
			searchSticker.setEnabled(false);
        }else {
            loginResponse = Hawk.get("profile");
            basicEmoji = loginResponse.getUser().getBasicemoji();
            stickerAdapter.setBasicEmoji(basicEmoji);
        }

	}

	@OnClick
	void onSignUpGuest(){
		Logger.debug("TANGINA GEUST");
		// The user, token and every Hawk entry are wiped first. Clearing the task then leaves no
		// earlier screen to go back to, so sign-up starts from an empty session.
		Intent mainIntent = new Intent(this, SignupView.class);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
				Intent.FLAG_ACTIVITY_NEW_TASK);
		app.setUser(null);
		app.setToken(null);
		Hawk.deleteAll();
		Logger.debug("Hawk Delete All");
		startActivity(mainIntent);
		finish();
	}

    @Override
    protected void onStart() {
        super.onStart();
        merlin.bind();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick
	void back() {
		// If the fragment back stack has entries, one is popped; otherwise the default back
		// handling runs.
		if (getFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
	}

	/**
	 * Both retry panels run the same reload, and reloadStickers decides again which panel to show.
	 */
	@OnClick
	void refreshServer() {
		reloadStickers();
	}

	@OnClick
	void refreshInternet() {
		reloadStickers();
	}

    @Override
	public void onStickerSetsLoaded(GetAllEmojiStickerGroup response) {
		// The list is rebuilt from scratch, so sets that are no longer owned disappear.
		stickerSets.clear();
		for (int i = 0; i < response.getData().size(); i++) {
			EmojiStickerData stickerData = response.getData().get(i);
			// Only sets with isOwned equal to 1 are shown. Cloud, Regular and Gummy Bear are
			// inserted at the front, each pushing earlier ones down. Owned arrivals A, Cloud, B,
			// Regular therefore end up as Regular, Cloud, A, B.
			if (stickerData.getIsOwned()==1){
				if (stickerData.getSetName().equals("Cloud") ||
						stickerData.getSetName().equals("Regular") ||
						stickerData.getSetName().equals("Gummy Bear") )
					stickerSets.add(0,stickerData);
				else
					stickerSets.add(stickerData);
			}
		}
		// The adapter gets the full list, replacing any filtered view; then the grid is shown and
		// every status panel hidden.
		stickerAdapter.updateItems(stickerSets);

        noInternetLayout.setVisibility(GONE);
        unableConnectServer.setVisibility(GONE);
        llMain.setVisibility(VISIBLE);
        loadingSpinner.setVisibility(GONE);
	}

	public void openStickerSetDisplay(String setName, String category) {
		// Opens the detail screen for one set, passing its name and category as extras and using
		// request code 1001.
		Intent intent = new Intent(this, DisplayStickerSetView.class);
		intent.putExtra("set_name", setName);
		intent.putExtra("category", category);
		startActivityForResult(intent, 1001);
	}

	public void requestRemoveStickerSet(String setName, int position) {
		removeIndex = position;
		// The position may refer to the filtered results, so the set is located by name in the
		// full list.
		for (int i = 0; i < stickerSets.size(); i++) {
			if (stickerSets.get(i).getSetName().equals(setName)) {
				removeIndex = i;
				break;
			}
		}
		// If no name matches, removeIndex keeps the adapter position that was passed in.
		presenter.removeStickerSet(setName);
	}

	@Override
	public void onRemoveSuccess() {
		Toast.makeText(app, getString(R.string.removed_sticker_set_success), Toast.LENGTH_SHORT).show();
		// removeIndex is the position in stickerSets of the set that was requested for removal.
		stickerSets.remove(removeIndex);
		// The full list is pushed even while a search is active. The grid then shows every set
		// while the search text stays in the field.
		stickerAdapter.updateItems(stickerSets);
	}

	@Override
	public void onRemoveError() {
		Toast.makeText(app, getString(R.string.failed_remove_sticker_set), Toast.LENGTH_SHORT).show();
	}

	public void reloadStickers(){
        // Every panel is hidden first so exactly one state shows afterwards. That state is the
        // spinner while a request runs, or the no-internet panel when Merlin last reported no
        // connection.
        stickerAdapter.reset();
        unableConnectServer.setVisibility(GONE);
        llMain.setVisibility(GONE);
        loadingSpinner.setVisibility(GONE);
        noInternetLayout.setVisibility(GONE);
        if (connected) {
            loadingSpinner.setVisibility(VISIBLE);
			loadingSpinner.playAnimation();
			presenter.loadStickerSets(authToken);
        }
        else
            noInternetLayout.setVisibility(VISIBLE);
	}

	public void applyBasicEmoji(String emojiSetName) {
		// The name is stored before the request because the success callback needs it for the
		// toast and the saved profile.
		pendingEmoji = emojiSetName;
		presenter.setBasicEmoji(emojiSetName);
	}

	@Override
	public void onBasicEmojiSet(ChangeBasicEmoji response) {
		Toast.makeText(app, getString(R.string.set_theme_success)+getString(R.string.line_space)+pendingEmoji, Toast.LENGTH_SHORT).show();
		basicEmoji = pendingEmoji;
		stickerAdapter.setBasicEmoji(basicEmoji);

		// The cached profile is rewritten so the next onResume reads the new basic set. The file
		// path from the response is stored separately under new_emoji_set.
		loginResponse.getUser().setBasicemoji(pendingEmoji);
		Hawk.put("profile", loginResponse);
		Hawk.put("new_emoji_set", response.getData().getFilepath());

	}

	@Override
	public void onBasicEmojiError() {
		Toast.makeText(app, getString(R.string.set_theme_failed), Toast.LENGTH_SHORT).show();
	}

    @Override
    public void onDisconnect() {
        Logger.debug("onDisconnect");
        // Only the flag changes; nothing reloads until reloadStickers runs again.
        connected = false;
    }

    @Override
    public void onConnect() {
        Logger.debug("onConnect");
        connected = true;
    }

    /**
     * Only a lost connection is handled here; regaining it is reported through onConnect.
     */
    @Override
    public void onBind(NetworkStatus networkStatus) {
        if (!networkStatus.isAvailable()) {
            onDisconnect();
        }
    }

    /**
     * Case-insensitive substring match over stickerSets only. An empty query matches every set,
     * because every string contains the empty string. Matches go into filteredSets so the full
     * list stays intact.
     */
    private void filterStickerSets(Editable s){
        filteredSets.clear();

        for (EmojiStickerData item: stickerSets) {
            if (item.getSetName().toLowerCase().contains(s.toString().toLowerCase()))
                filteredSets.add(item);
        }
        stickerAdapter.updateItems(filteredSets);

    }

	@Override
	public void onLoadError() {
		noInternetLayout.setVisibility(GONE);
		unableConnectServer.setVisibility(VISIBLE);
		llMain.setVisibility(GONE);
		loadingSpinner.setVisibility(GONE);
	}
}

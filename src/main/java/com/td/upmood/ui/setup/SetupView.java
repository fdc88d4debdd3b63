/*
 * Activity where a user picks a basic emoji set from a horizontal carousel before reaching the
 * dashboard. On each resume it asks SetupPresenter for the sticker groups, keeps the owned sets in
 * Hawk under "emoji", builds image-URL and name items from them and shows these through
 * SetupViewAdapter. Done reads the snapped carousel item and saves it through the presenter, then
 * the profile status is updated and the profile stored before DashboardView opens. Merlin
 * callbacks maintain the connected flag, which decides whether back logs out through the server or
 * simply leaves.
 */
package com.td.upmood.ui.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.ItemTransformation;
import com.github.ybq.android.spinkit.SpinKitView;
import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.novoda.merlin.NetworkStatus;
import com.novoda.merlin.Merlin;
import com.td.upmood.R;
import com.td.upmood.data.model.EmojiStickerData;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.landing.LandingView;

import com.facebook.login.LoginManager;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logging.Logger;

import setupcontract.SetupMvpView;

public class SetupView extends BaseActivity implements SetupMvpView, Bindable, Connectable, Disconnectable {

    @BindView(R.id.rv_emojis)
    RecyclerView rvEmojis;
    @BindView(R.id.skv_loading)
    SpinKitView skvLoading;
    @BindView(R.id.b_done)
    Button bDone;
    /**
     * Rows for the adapter, each map holding an "image" URL and a "desc" set name; each row's
     * index matches the same index in emojiStickers.
     */
    ArrayList<HashMap<String, String>> emojiItems = new ArrayList<>();
    List<EmojiStickerData> emojiStickers;
    HashMap<String, String> currentEmojiItem;
    SetupPresenter presenter;


    private CarouselLayoutManager carouselLayoutManager;
    private LinearSnapHelper snapHelper;
    Merlin merlin;
    /**
     * Set name of the item picked with Done; navigateToDashboard reads it again after the save
     * chain completes.
     */
    String selectedSetName = null;

    /**
     * Starts true, so back triggers a logout until Merlin reports a disconnect.
     */
    boolean connected = true;

    // Scales and shifts a carousel item according to its distance from the center.
    private static ItemTransformation buildCarouselTransform(View itemView, float offset, int orientation) {
        final float maxReduce = 4.0f;
        // Scale is 2 × (1 − 2·atan(|offset|+1)/π). Offset 0 gives atan(1) = π/4, so x = 0.5 and
        // scale 1.0. Offset 1 gives atan(2) ≈ 1.107, x ≈ 0.295 and scale ≈ 0.59. Larger offsets
        // approach 0.
        double x = Math.abs(offset);
        double y = Math.atan(x + 1);
        x = 1 - y * 2 / Math.PI;
        final float scaleXY = (float) (x * maxReduce / 2.f);

        final float translateXY;
        if (LinearLayoutManager.VERTICAL == orientation) {
            translateXY = itemView.getMeasuredHeight() * (1.f - scaleXY) / 2 * Math.signum(offset);
            return new ItemTransformation(scaleXY, scaleXY, 0, translateXY);
        } else {
            // Moves the shrunken item along the scroll axis by half the width it lost, in the
            // direction of the offset's sign. At scale 0.59 that is about 0.2 of the item's width.
            translateXY = itemView.getMeasuredWidth() * (1.f - scaleXY) / 2 * Math.signum(offset);
            return new ItemTransformation(scaleXY, scaleXY, translateXY, 0);
        }
    }


    // Called when the network connection is lost.
    @Override
    public void onDisconnect() {
        Logger.log("onDisconnect");
        connected = false;
    }

    // Called when the network connection is available again.
    @Override
    public void onConnect() {
        Logger.log("onConnect");
        connected = true;
    }

    @Override
    public void onEmojiChanged() {
        // Second step of saving: the basic emoji was accepted, so the profile status update is
        // sent next.
        presenter.updateProfileStatus();


    }

    @Override
    public void navigateToDashboard() {

        // A NativeLoginResponse must be cached under "profile", or getUser throws
        // NullPointerException. Its status is set to 3 and its basic emoji to the chosen set
        // before it is written back, matching what was sent to the server.
        NativeLoginResponse nativeLoginResponse = Hawk.get("profile");
        nativeLoginResponse.getUser().setProfile_status(3);
        Logger.log("emojiName name " + selectedSetName);

        nativeLoginResponse.getUser().setBasicemoji(selectedSetName);
        Hawk.put("profile", nativeLoginResponse);
        Hawk.put("is_guest", false);
        app.setBasicEmoji(selectedSetName);
        // Finishing removes this screen, so back from the dashboard does not return to setup.
        startActivity(new Intent(this, DashboardView.class).putExtra("type_id", "0"));
        this.finish();
    }


    @OnClick(R.id.iv_back)
    void onBack() {
        // When online, back requests a server logout whose success clears the session. Offline, it
        // just closes the activity and clears nothing.
        if (connected)
            presenter.logout();
        else
            super.onBackPressed();

    }

    @Override
    public void clearSession() {
        // Clears every Hawk entry, including the token and the cached profile, plus the Facebook
        // login, then opens the landing screen.
        Hawk.deleteAll();
        Logger.log("Hawk Delete All");

        LoginManager.getInstance().logOut();
        SetupView.this.startActivity(new Intent(SetupView.this, LandingView.class));
        SetupView.this.finish();
    }


    @Override
    public void onBackPressed() {
        if (connected)
            presenter.logout();
        else
            super.onBackPressed();
    }

    void setupCarousel() {
        carouselLayoutManager = new CarouselLayoutManager(LinearLayoutManager.HORIZONTAL);
        carouselLayoutManager.setPostLayoutListener((itemView, offset, orientation) ->
                buildCarouselTransform(itemView, offset, orientation));

        // A new adapter over the shared emojiItems list is created on each call, so every reload
        // rebuilds the carousel.
        SetupViewAdapter mAdapter = new SetupViewAdapter(this, emojiItems);
        rvEmojis.setAdapter(mAdapter);
        rvEmojis.setLayoutManager(carouselLayoutManager);

        // The snap helper settles scrolling on one item, which onNext reads. onNext returns early
        // while the helper is still null, before any data has loaded.
        snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(rvEmojis);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_first_emoji);
        ButterKnife.bind(this);
        merlin = new Merlin.Builder()
                .withDisconnectableCallbacks()
                .withConnectableCallbacks()
                .withBindableCallbacks()
                .build(this);
        presenter = new SetupPresenter(this, this, apiService);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void showEmojiSets(List<EmojiStickerData> emojis) {
        // Keeps only sets whose isOwned is 1. Cloud, Regular and Gummy Bear are inserted at the
        // front, so they come first in reverse of their input order; for example, A, Cloud, B,
        // Regular becomes Regular, Cloud, A, B.
        List<EmojiStickerData> emojiStickerData_filtered = new ArrayList<>();
        for (int i = 0; i < emojis.size(); i++) {
            EmojiStickerData emojiStickerData = emojis.get(i);
            if (emojiStickerData.getIsOwned() == 1) {
                if (emojiStickerData.getSetName().equals("Cloud") || emojiStickerData.getSetName().equals("Regular") || emojiStickerData.getSetName().equals("Gummy Bear")) {
                    emojiStickerData_filtered.add(0, emojiStickerData);
                } else
                    emojiStickerData_filtered.add(emojiStickerData);
            }
        }
        // The filtered list is stored in Hawk and read back by buildEmojiItems, so the stored copy
        // and emojiStickers keep the carousel's order.
        Hawk.put("emoji", emojiStickerData_filtered);
        buildEmojiItems();
        setupCarousel();
    }


    @Override
    public void showError(int errorMessage) {

        // Every load failure shows the same connection toast whatever the code, then acts like
        // back, which logs out when online.
        Toast.makeText(this, R.string.please_connect_to_the_internet_and_try_again, Toast.LENGTH_SHORT).show();
        onBack();

    }

    @OnClick(R.id.b_done)
    void onNext() {
        // Cleared first so a failed lookup leaves no stale choice.
        selectedSetName = null;
        if (snapHelper == null)
            return;
        View snapView = snapHelper.findSnapView(carouselLayoutManager);
        if (snapView == null)
            return;
        Logger.log("Emoji Set " + rvEmojis.getChildAdapterPosition(snapView));
        // The adapter position indexes emojiStickers directly; this works because emojiItems is
        // built from that list in the same order.
        selectedSetName = emojiStickers.get((rvEmojis.getChildAdapterPosition(snapView))).getSetName();

        Logger.log("emojiName " + selectedSetName);
        presenter.changeBasicEmoji(selectedSetName);
        // The spinner and the disabled, dimmed button stay until showSaveError or
        // showConnectionError restores them, or the screen navigates away.
        skvLoading.setVisibility(View.VISIBLE);
        bDone.setEnabled(false);
        bDone.setAlpha(0.8f);


    }

    void buildEmojiItems() {

        emojiStickers = Hawk.get("emoji");

        emojiItems.clear();

        for (int i = 0; i < emojiStickers.size(); i++) {
            currentEmojiItem = new HashMap<>();
            String url = emojiStickers.get(i).getSetName();
            String desc = url;
            // The URL is the resource_url string, then the set name, then /emoji/happy.png; the
            // bare name is kept as desc for the label.
            url = getString(R.string.resource_url) + url + "/emoji/happy.png";
            Logger.log(url);


            currentEmojiItem.put("image", url);
            currentEmojiItem.put("desc", desc);

            emojiItems.add(currentEmojiItem);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unbinding stops Merlin callbacks while paused; onResume binds and registers them again.
        merlin.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        merlin.bind();
        merlin.registerConnectable(this);
        merlin.registerDisconnectable(this);
        merlin.registerBindable(this);
        // Sets are fetched on every resume, so returning to the screen rebuilds the carousel.
        presenter.loadEmojiSets();

    }

    @Override
    protected void onStart() {
        super.onStart();
        merlin.bind();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    // Called with the current network state once bound.
    @Override
    public void onBind(NetworkStatus networkState) {
        // Only an unavailable state is acted on here; becoming connected is left to onConnect.
        if (!networkState.isAvailable()) {
            onDisconnect();
        }
    }


    @Override
    public void showConnectionError() {
        // Undoes the loading state set by onNext so the user can press Done again.
        skvLoading.setVisibility(View.GONE);
        bDone.setEnabled(true);

        bDone.setAlpha(1.0f);

        app.showAlert(this, getString(R.string.connection_err_title), getString(R.string.connection_err_msg));
    }

    @Override
    public void showSaveError() {
        skvLoading.setVisibility(View.GONE);
        bDone.setEnabled(true);

        bDone.setAlpha(1.0f);

        app.showAlert(this, getString(R.string.connection_err_title), getString(R.string.connection_err_msg));
    }
}

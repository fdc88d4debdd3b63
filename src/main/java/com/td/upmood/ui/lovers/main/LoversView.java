/*
 * A fragment that shows the user's lover as a card, a no-lover panel, or a server-error panel. It
 * creates a LoverPresenter and asks it to load on first view creation, on the refresh click, and
 * on every ACCEPT_LOVER or REMOVE_LOVER local broadcast received while resumed. The presenter
 * answers through the LoverView callbacks, and each display callback leaves one of the three
 * containers visible. Except for the error case, these callbacks also rewrite the cached "profile"
 * in Hawk so that its lover data matches what is on screen. Removal starts from the popup menu and
 * goes to the presenter.
 */
package com.td.upmood.ui.lovers.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.GetLoverResponseData;
import com.td.upmood.data.model.NativeLoginResponse;

import app.dashboard.BaseFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.lover.LoverView;
import com.orhanobut.hawk.Hawk;
import app.lovers.LoverPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

public class LoversView extends BaseFragment<LoverPresenter> implements LoverView {

    @BindView(R.id.iv_popup_menu)
    ImageView ivPopupMenu;
    @BindView(R.id.civ_lover_image)
    CircleImageView civLoverImage;
    @BindView(R.id.tv_lover_name)
    AppCompatTextView tvLoverName;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.cv_lover)
    CardView cvLover;
    @BindView(R.id.no_lover)
    RelativeLayout noLover;
    @BindView(R.id.unable_connect_server)
    RelativeLayout unableConnectServer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built here, before onViewCreated calls loadLover; activity, repository
        // and appController are inherited from BaseFragment.
        presenter = new LoverPresenter(activity, this, repository);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_lovers, container, false);
        // Binding must finish before any presenter callback runs, because every show method uses
        // these view fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void showEmpty() {
        noLover.setVisibility(View.VISIBLE);
        cvLover.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
        // A NativeLoginResponse must already be cached under "profile"; its lover is cleared and
        // the object is written back so that later reads of the cache see no lover.
        NativeLoginResponse response = Hawk.get("profile");
        response.getUser().setLoverData(null);
        Hawk.put("profile", response);
    }

    @Override
    public void showError(String error) {
        noLover.setVisibility(View.GONE);
        cvLover.setVisibility(View.GONE);
        // The error state leaves the cached profile as it was, so earlier lover data survives a
        // failed load.
        unableConnectServer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRemoveFailed() {
        // Only a toast is shown; the containers keep their current visibility.
        Toast.makeText(appController, "Failed to remove Lover", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showLover(GetLoverResponseData data) {
        // The placeholder shows until Glide loads the image, and also stays when the image is
        // null.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.empty_profile);
        Glide.with(activity).load(data.getImage()).apply(requestOptions).into(civLoverImage);
        NativeLoginResponse response = Hawk.get("profile");
        // A non-null deletion time turns the card into an "Account Deactivated" label and drops
        // the lover from the cache, though the image is still loaded from the data.
        if (data.getDeletedAt() != null) {
            tvLoverName.setText("Account Deactivated");
            response.getUser().setLoverData(null);
        } else {
            tvLoverName.setText(data.getName());
            response.getUser().setLoverData(data);
        }

        // Both branches change the same cached object, so it is written back once after them.
        Hawk.put("profile", response);

        cvLover.setVisibility(View.VISIBLE);
        noLover.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);
    }

    @Override
    public void showNoLover() {
        noLover.setVisibility(View.VISIBLE);
        cvLover.setVisibility(View.GONE);
        unableConnectServer.setVisibility(View.GONE);

        // Same cache update as showEmpty, so the two states leave the screen and the profile
        // alike.
        NativeLoginResponse response = Hawk.get("profile");
        response.getUser().setLoverData(null);
        Hawk.put("profile", response);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading starts only after the view is bound, so the callbacks have views to update.
        presenter.loadLover();
    }


    @OnClick(R.id.iv_popup_menu)
    public void onViewClicked() {
        PopupMenu popup = new PopupMenu(activity, ivPopupMenu);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.lover_popup_menu_options, popup.getMenu());
        popup.setOnMenuItemClickListener(this::onPopupMenuItemSelected);
        popup.show();
    }

    private boolean onPopupMenuItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.remove) {
            presenter.removeLover();
        }
        // True marks every item as handled, including items other than remove.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so reloads happen only while the fragment is
        // resumed.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(loverChangeReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(activity).registerReceiver(loverChangeReceiver, createLoverIntentFilter());
    }

    /**
     * Either action triggers a full reload; the intent's extras are not read.
     */
    public BroadcastReceiver loverChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.loadLover();
        }
    };

    /**
     * A new filter is built for each registration and covers both lover actions.
     */
    private static IntentFilter createLoverIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACCEPT_LOVER");
        filter.addAction("REMOVE_LOVER");
        return filter;
    }

    @OnClick(R.id.ll_refresh_server)
    public void llRefreshServer() {
        // Uses the same load path as startup, and the presenter's reply picks which container
        // shows.
        presenter.loadLover();
    }
}

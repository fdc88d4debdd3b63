/*
 * Shows another user's profile with one action button chosen by the connection state passed in the
 * arguments, and sends friend-request actions through a FriendPresenter. onCreate copies the name,
 * image path, user id and state from the arguments. onCreateView then binds the views, builds the
 * bearer token, repository and presenter, loads the picture and picks the visible button. Button
 * taps call the presenter, which answers through the FriendSearchView2 callbacks; these swap
 * button visibility or show a toast.
 */
package com.td.upmood.ui.friend.friend_profile.stranger;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.SearchUserResponse;
import com.td.upmood.ui.dashboard.DashboardView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.dashboard.BaseFragment;
import ui.base.BaseActivity;
import com.orhanobut.hawk.Hawk;

import friend.search.FriendPresenter;
import friend.search.FriendSearchView2;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;

public class StrangerProfileView extends BaseFragment<FriendPresenter> implements FriendSearchView2 {
    @BindView(R.id.civ_friend_profile_image)
    CircleImageView civFriendProfileImage;
    @BindView(R.id.tv_friend_name)
    TextView tvFriendName;
    @BindView(R.id.tv_private_message)
    TextView tvPrivateMessage;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_friend)
    Button btnFriend;
    @BindView(R.id.btn_confirmation)
    Button btnConfirmation;

    /**
     * Set in onAttach only when the context is an Activity. It serves as the Glide and Toast
     * context and is passed to the presenter.
     */
    private Activity attachedActivity;
    String friendNameText, profileImagePath, connectionState;
    int friendId;


    public StrangerProfileView() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.attachedActivity = (Activity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        String friendName = bundle.getString("friend_name");
        String profileImage = bundle.getString("friend_profile_image_path");
        // getInt returns 0 when "friend_id" is absent. The keys match those written by
        // FriendSearchView.openStrangerProfile, where "state" carries the row's connection status.
        int id = bundle.getInt("friend_id");
        String state = bundle.getString("state");

        this.friendNameText = friendName;
        this.profileImagePath = profileImage;
        this.friendId = id;
        this.connectionState = state;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stranger_layout, container, false);
        ButterKnife.bind(this, view);
        if (getActivity().getClass().getSimpleName().equals(DashboardView.class.getSimpleName())) {
            ((DashboardView) this.attachedActivity).hideNavigation();
        }

        // The token and repository fields come from the base fragment. A stored token abc becomes
        // "Bearer abc".
        this.token = String.format("Bearer %s", Hawk.get("user_token").toString());
        // The host must extend BaseActivity, because its apiService becomes the repository handed
        // to the presenter on the next line. The repository has to be assigned before the
        // presenter is built.
        this.repository = ((BaseActivity) getActivity()).apiService;
        presenter = new FriendPresenter(this.attachedActivity, this, this.repository);

        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.empty_profile);
        Glide.with(this.attachedActivity)
                .load(profileImagePath)
                .apply(requestOptions)
                .into(civFriendProfileImage);
        tvFriendName.setText(friendNameText);
        // Each known state shows exactly one of the four action buttons. For example, "Pending"
        // shows only Cancel and "Connect" shows only Add. Any other string leaves the layout's own
        // visibilities, and a null state makes the switch throw NullPointerException.
        switch (this.connectionState) {
            case "Friend":
                btnFriend.setVisibility(View.VISIBLE);

                btnAdd.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnConfirmation.setVisibility(View.GONE);
                break;
            // Shows only the confirmation button, whose tap calls presenter.acceptFriend.
            case "For Confirmation":
                btnFriend.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
                btnAdd.setVisibility(View.GONE);
                btnConfirmation.setVisibility(View.VISIBLE);
                break;
            case "Pending":
                btnFriend.setVisibility(View.GONE);

                btnAdd.setVisibility(View.GONE);
                btnCancel.setVisibility(View.VISIBLE);
                btnConfirmation.setVisibility(View.GONE);
                break;
            case "Connect":
                btnFriend.setVisibility(View.GONE);
                btnAdd.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.GONE);
                btnConfirmation.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        return view;
    }

    @OnClick({R.id.iv_back, R.id.btn_add, R.id.btn_cancel, R.id.btn_friend, R.id.btn_confirmation})
    public void onViewClicked(View view) {
        // The friend button is bound to this handler but has no case, so tapping it does nothing.
        switch (view.getId()) {
            case R.id.btn_confirmation:
                // There is no list on this screen, so position 0 is passed. The callbacks below
                // ignore the position they receive.
                presenter.acceptFriend(0, friendId);
                break;
            case R.id.btn_add:
                presenter.addFriend(0, friendId);
                break;
            case R.id.btn_cancel:
                presenter.cancelFriend(0, friendId);
                break;
            case R.id.iv_back:
                this.attachedActivity.onBackPressed();
                break;
        }
    }

    @Override
    public void onCancelPending(int positionOnDashboard) {
        // Both a pending and a successful cancel bring back the same buttons as the "Connect"
        // state: Add shown, Cancel hidden.
        this.btnAdd.setVisibility(View.VISIBLE);
        this.btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void onCancelSuccess(int positionOnDashboard) {
        this.btnAdd.setVisibility(View.VISIBLE);
        this.btnCancel.setVisibility(View.GONE);
    }

    @Override
    public void onAddFriendError() {
        Toast.makeText(this.attachedActivity, "Failed to add friend", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAddFriendPending(int positionOnDashboard) {
        // Both a pending and a successful add match the "Pending" state layout: Add hidden, Cancel
        // shown.
        this.btnAdd.setVisibility(View.GONE);
        this.btnCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAddFriendSuccess(int position) {
        this.btnAdd.setVisibility(View.GONE);
        this.btnCancel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAcceptSuccess(int position) {
        // Accepting moves the screen to the "Friend" state layout.
        this.btnConfirmation.setVisibility(View.GONE);
        this.btnFriend.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancelError() {
        Toast.makeText(this.attachedActivity, "Failed to cancel request", Toast.LENGTH_SHORT).show();
    }

    /**
     * The FriendSearchView2 search callbacks have nothing to update on this single-profile screen,
     * so their bodies are empty.
     */
    @Override
    public void onSearchEmpty() {

    }

    @Override
    public void onNoMorePages() {

    }

    @Override
    public void onNextPageError() {

    }

    @Override
    public void onSearchResult(SearchUserResponse response) {

    }

    @Override
    public void onNextPageResult(SearchUserResponse response) {

    }

    @Override
    public void onSearchError() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}

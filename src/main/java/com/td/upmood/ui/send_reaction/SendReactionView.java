package com.td.upmood.ui.send_reaction;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.orhanobut.hawk.Hawk;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.GetUserConnectedFriendsDataData;
import com.td.upmood.data.model.send_reaction.owned_emoji_set.OwnedEmojiSetModel;
import com.td.upmood.data.model.send_reaction.owned_emoji_set.OwnedEmojiSetResponseData;

import java.util.ArrayList;
import java.util.List;

import send.reaction.sticker.EmojiSetPagerAdapter;
import send.reaction.sticker.EmojiSetTabAdapter;
import send.reaction.sticker.OwnedEmojiSetView;
import ui.base.BaseActivity;

/**
 * Dialog sending a sticker reaction to the friend stored under "friend_profile": the owned emoji
 * sets are tabs, each page lists the set's stickers ({@link StickerListDisplayFragment}), and the
 * send button sends the one picked sticker.
 */
public class SendReactionView extends DialogFragment implements OwnedEmojiSetView {

    /** Status sent with a reaction. */
    public static final int REACTION_STATUS = 0;

    private SendReactionPresenter presenter;
    private AppController appController;
    private GetUserConnectedFriendsDataData friend;
    private String token;

    private RecyclerTabLayout rtlEmojiSets;
    private ViewPager vpStickers;
    private ProgressBar pbLoading;
    private TextView tvEmpty;
    private Button btnSend;

    private EmojiSetPagerAdapter pagerAdapter;
    private EmojiSetTabAdapter tabAdapter;
    private final List<OwnedEmojiSetModel> emojiSets = new ArrayList<>();

    private int selectedSetPosition = -1;
    private int selectedStickerPosition = -1;
    private int selectedStickerId = -1;

    public SendReactionView() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appController = (AppController) context.getApplicationContext();
        presenter = new SendReactionPresenter(context, this, ((BaseActivity) context).apiService);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar);
        friend = Hawk.get("friend_profile");
        token = String.format("Bearer %s", Hawk.get("user_token").toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_send_reaction, container, false);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvFriendName = view.findViewById(R.id.tv_friend_name);
        rtlEmojiSets = view.findViewById(R.id.rtl_emoji_sets);
        vpStickers = view.findViewById(R.id.vp_stickers);
        pbLoading = view.findViewById(R.id.pb_loading);
        tvEmpty = view.findViewById(R.id.tv_empty);
        btnSend = view.findViewById(R.id.btn_send);

        if (friend != null) {
            tvFriendName.setText(friend.getName());
        }
        ivClose.setOnClickListener(v -> dismiss());
        btnSend.setEnabled(false);
        btnSend.setOnClickListener(v -> sendReaction());

        showLoading();
        presenter.loadOwnedEmojiSet(token, 0);
        return view;
    }

    private void sendReaction() {
        if (friend == null || selectedStickerId < 0) {
            return;
        }
        btnSend.setEnabled(false);
        presenter.sendReaction(token, selectedSetPosition, selectedStickerId, friend.getId(), REACTION_STATUS);
    }

    /** A sticker was picked on one of the pages. */
    public void onStickerSelected(int setPosition, int stickerPosition, int stickerId) {
        selectedSetPosition = setPosition;
        selectedStickerPosition = stickerPosition;
        selectedStickerId = stickerId;
        btnSend.setEnabled(true);
    }

    public int getSelectedSetPosition() {
        return selectedSetPosition;
    }

    public int getSelectedStickerPosition() {
        return selectedStickerPosition;
    }

    @Override
    public void showOwnedEmojiSets(OwnedEmojiSetResponseData ownedEmojiSetData) {
        hideLoading();
        emojiSets.clear();
        if (ownedEmojiSetData != null && ownedEmojiSetData.getOwnedEmojiSetModelList() != null) {
            emojiSets.addAll(ownedEmojiSetData.getOwnedEmojiSetModelList());
        }
        if (emojiSets.isEmpty()) {
            showEmptyState();
            return;
        }
        tvEmpty.setVisibility(View.GONE);
        pagerAdapter = new EmojiSetPagerAdapter(getContext(), getChildFragmentManager(), emojiSets);
        vpStickers.setAdapter(pagerAdapter);
        rtlEmojiSets.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The tab adapter reads the pager adapter from the ViewPager, so the pager is set first.
        tabAdapter = new EmojiSetTabAdapter(getContext(), vpStickers, emojiSets, rtlEmojiSets);
        rtlEmojiSets.setUpWithAdapter(tabAdapter);
    }

    @Override
    public void showEmojiSetUpdate(OwnedEmojiSetResponseData ownedEmojiSetData) {
        if (pagerAdapter == null) {
            showOwnedEmojiSets(ownedEmojiSetData);
            return;
        }
        hideLoading();
        emojiSets.clear();
        if (ownedEmojiSetData != null && ownedEmojiSetData.getOwnedEmojiSetModelList() != null) {
            emojiSets.addAll(ownedEmojiSetData.getOwnedEmojiSetModelList());
        }
        pagerAdapter.setEmojiSets(emojiSets);
        tabAdapter.notifyDataSetChanged();
        tabAdapter.resetLoading();
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showEmptyState() {
        hideLoading();
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(R.string.no_emoji_sets);
    }

    @Override
    public void showError() {
        hideLoading();
        tvEmpty.setVisibility(View.VISIBLE);
        tvEmpty.setText(R.string.err_something_went_wrong);
    }

    @Override
    public void onReactionSent() {
        Toast.makeText(appController, R.string.reaction_sent, Toast.LENGTH_SHORT).show();
        dismiss();
    }

    @Override
    public void showSendReactionError() {
        btnSend.setEnabled(selectedStickerId >= 0);
        Toast.makeText(appController, R.string.err_something_went_wrong, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The opening screens refuse a second dialog while this flag is set.
        if (appController != null) {
            appController.setDialogFragmentShowing(false);
        }
    }

    @Override
    public void onDestroy() {
        presenter.resetDisposables();
        super.onDestroy();
    }
}

/*
 * A fragment that shows either the stored sticker set or the stored emoji set in a three-column
 * grid, chosen by the "type" argument. onCreate reads the token and profile from Hawk along with
 * the arguments. onCreateView copies the matching Hawk set into a list and builds
 * StickerEmojiAdapter from it. onViewCreated then builds the presenter with the host activity's
 * API service.
 */
package com.td.upmood.ui.stickers.sticker_emoji_display;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;
import com.td.upmood.R;
import com.td.upmood.data.model.Emoji;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.data.model.ResourceType;
import com.td.upmood.data.model.Sticker;

import app.sticker.StickerEmojiAdapter;
import ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.Set;

public class StickerEmojiDisplayView extends Fragment implements StickerEmojiDisplayContract {
    /**
     * The wildcard element type lets this hold a list of either Sticker or Emoji.
     */
    ArrayList<? extends ResourceType> items = new ArrayList<>();
    ArrayList<ResourceType> resourceItems = new ArrayList<>();
    Set<Sticker> stickerSet;
    StickerEmojiAdapter adapter;
    StickerEmojiDisplayPresenter presenter;
    int position;
    String token;
    String type;
    NativeLoginResponse profile;
    Set<Emoji> emojiSet;
    String basicEmoji;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        token = String.format("Bearer %s", Hawk.get("user_token").toString());
        profile = Hawk.get("profile");
        basicEmoji = profile.getUser().getBasicemoji();

        Bundle bundle = getArguments();

        if (bundle != null) {
            // Without arguments, position stays 0 and type stays null.
            position = bundle.getInt("position", 0);
            type = bundle.getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_display_emoji_sticker, container, false);
        ButterKnife.bind(this, view);

        // A switch on a null string throws NullPointerException, so the fragment needs a "type"
        // argument; any other value leaves items as the empty list.
        switch (type) {
            case "sticker" :
                stickerSet = Hawk.get("sticker_set");
                // Copying the set into an ArrayList gives the adapter indexed access; a missing
                // Hawk entry makes this constructor throw.
                items = new ArrayList<>(stickerSet);
                break;
            case "emoji" :
                emojiSet = Hawk.get("emoji_set");
                items = new ArrayList<>(this.emojiSet);
                break;
        }

        adapter = new StickerEmojiAdapter(getContext(), this, items, type);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),3));
        recyclerView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be a BaseActivity.
        presenter = new StickerEmojiDisplayPresenter(getContext(), this, ((BaseActivity)getActivity()).apiService);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @BindView(R.id.rv_manage_stickers)
    RecyclerView recyclerView;
}

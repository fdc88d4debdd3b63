package com.td.upmood.ui.send_reaction;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;
import com.td.upmood.R;
import com.td.upmood.data.model.send_reaction.sticker_list.StickerListResponseData;
import com.td.upmood.data.model.send_reaction.sticker_list.StickerModel;

import java.util.ArrayList;

import send.reaction.sticker.StickerListAdapter;
import send.reaction.sticker.StickerListView;
import ui.base.BaseActivity;

/**
 * One page of the send-reaction dialog: the stickers of one owned emoji set. A tapped sticker is
 * reported to the enclosing {@link SendReactionView}, which keeps the one selection across pages.
 */
public class StickerListDisplayFragment extends Fragment implements StickerListView {

    private static final String ARG_SET_NAME = "set_name";
    private static final String ARG_POSITION = "position";
    private static final int COLUMNS = 4;

    private String setName;
    private int setPosition;
    private StickerListPresenter presenter;
    private StickerListAdapter adapter;
    private RecyclerView rvStickers;
    private ProgressBar pbLoading;

    public StickerListDisplayFragment() {
        // Required empty public constructor
    }

    public static StickerListDisplayFragment newInstance(String setName, int position) {
        StickerListDisplayFragment fragment = new StickerListDisplayFragment();
        Bundle args = new Bundle();
        args.putString(ARG_SET_NAME, setName);
        args.putInt(ARG_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            setName = getArguments().getString(ARG_SET_NAME);
            setPosition = getArguments().getInt(ARG_POSITION);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The API comes from the host activity, which must be a BaseActivity.
        presenter = new StickerListPresenter(context, this, ((BaseActivity) context).apiService);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_list, container, false);
        rvStickers = view.findViewById(R.id.rv_stickers);
        pbLoading = view.findViewById(R.id.pb_loading);
        rvStickers.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        adapter = new StickerListAdapter(getContext(), this, new ArrayList<StickerModel>(), false, -1);
        rvStickers.setAdapter(adapter);
        pbLoading.setVisibility(View.VISIBLE);
        presenter.loadStickers(String.format("Bearer %s", Hawk.get("user_token").toString()), setName);
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public void showStickers(StickerListResponseData stickers) {
        SendReactionView parent = getParentFragment() instanceof SendReactionView
                ? (SendReactionView) getParentFragment() : null;
        // The selection made earlier on this page is shown again when the page is rebuilt.
        int selected = -1;
        if (parent != null && parent.getSelectedSetPosition() == setPosition) {
            selected = parent.getSelectedStickerPosition();
        }
        adapter = new StickerListAdapter(getContext(), this,
                stickers.getStickerListModel() != null ? stickers.getStickerListModel() : new ArrayList<StickerModel>(),
                selected >= 0, selected);
        rvStickers.setAdapter(adapter);
        hideStickerLoading();
    }

    @Override
    public void hideStickerLoading() {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }
    }

    /** A sticker was tapped on this page. */
    public void selectSticker(int position, int stickerId) {
        if (getParentFragment() instanceof SendReactionView) {
            ((SendReactionView) getParentFragment()).onStickerSelected(setPosition, position, stickerId);
        }
    }
}

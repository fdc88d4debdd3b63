/*
 * A fragment that shows who reacted to one mood record. It reads a record id and a user id from
 * its arguments, asks an AllStickersPresenter for the history, and fills a ReactionHistoryAdapter
 * through a list both share. The first response replaces the list and shows the record's image and
 * mood label. Later pages come from the adapter's load-more callback, are appended to the list,
 * and carry the next page URL. The history-loaded, page-loaded and page-error callbacks each call
 * resetLoading, so scrolling can request again.
 */
package com.td.upmood.ui.reaction_history;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;
import com.td.upmood.data.model.ReactionHistoryModel;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.target.CustomTarget;

import app.dashboard.BaseFragment;

import java.util.ArrayList;
import java.util.Objects;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.Glide;

import logging.Logger;

import app.listener.LoadMoreListener;
import app.listener.LocalizedStrings;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.gson.Gson;

import mvp.AllStickersMvpView;
import mvp.AllStickersPresenter;

public class ReactionHistoryView extends BaseFragment<AllStickersPresenter> implements AllStickersMvpView {
    @BindView(R.id.reaction_history_recycler)
    RecyclerView recyclerView;
    ReactionHistoryAdapter adapter;
    /**
     * Shared with the adapter by reference. Callbacks change it in place and then notify the
     * adapter, so it must never be replaced with a new list.
     */
    ArrayList<ReactionHistoryModel.ReactionHistoryDataDataModel> reactionList = new ArrayList<>();
    @BindView(R.id.reaction_history_iv)
    CircleImageView circleImageView;
    @BindView(R.id.reaction_history_no_record)
    TextView noRecord;
    @BindView(R.id.reaction_history_no_internet)
    TextView noInternet;
    @BindView(R.id.reaction_history_average_txt)
    TextView averageEmotion;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    RequestOptions requestOptions;
    /**
     * Null until the first response arrives, and empty once the server reports no further page,
     * which stops the load-more listener from fetching.
     */
    String nextPageUrl;
    String recordId;
    String userId;
    String baseUrl;


    /**
     * The argument keys record_id and user_id must match the ones read back in onCreateView.
     */
    public static ReactionHistoryView newInstance(String recordId, String userId) {
        ReactionHistoryView obj = new ReactionHistoryView();
        Bundle b = new Bundle();
        b.putString("record_id", recordId);
        b.putString("user_id", userId);
        obj.setArguments(b);
        return obj;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate so it exists before onCreateView calls loadHistory; it is detached in
        // onDestroy.
        presenter = new AllStickersPresenter(activity, this, repository);
        baseUrl = getString(R.string.resource_url);
        requestOptions = new RequestOptions();
        // Record images are cached on disk but not in memory, so each load reads them from the
        // disk cache or the network.
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reaction_history, container, false);
        ButterKnife.bind(this, view);
        tvPageTitle.setText(R.string.reaction_history);
        // Without arguments, no history request is made and the list stays empty.
        if (getArguments() != null) {
            recordId = getArguments().getString("record_id");
            userId = getArguments().getString("user_id");
            Logger.log("asd " + recordId + userId);
            presenter.loadHistory(recordId, userId);
        }

        // Must come before the adapter is created, because the adapter's constructor casts this
        // layout manager to attach its scroll listener.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ReactionHistoryAdapter(getContext(), reactionList, baseUrl, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // An empty nextPageUrl means the last page was reached, so no request is made. The
                // adapter's isLoading then stays set, and no later scroll asks again.
                if (!"".equals(nextPageUrl))
                    loadNextPage();
            }
        });


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public void onNextPageLoaded(ReactionHistoryModel response) {
        // Appends instead of replacing, unlike onHistoryLoaded. A null next URL becomes empty so
        // the load-more listener stops.
        nextPageUrl = response.getData().getNextPageUrl() == null ? "" : response.getData().getNextPageUrl();
        reactionList.addAll(response.getData().getData());
        // resetLoading lets the next scroll to the bottom request another page.
        adapter.resetLoading();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onHistoryLoaded(ReactionHistoryModel historyModel) {
        Gson gsonHelper = new Gson();
        Logger.log("tangina reaction history " + gsonHelper.toJson(historyModel));
        noInternet.setVisibility(View.GONE);
        noRecord.setVisibility(View.GONE);
        // Clears the shared list first, so a repeated history load replaces the rows instead of
        // duplicating them.
        reactionList.clear();
        nextPageUrl = historyModel.getData().getNextPageUrl() == null ? "" : historyModel.getData().getNextPageUrl();
        // The image is set on the view only when ready, and clearing the target leaves the current
        // image in place.
        Glide.with(this).load(getString(R.string.resource_url) + historyModel.getData().getRecords().getFilepath()).apply(requestOptions)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {

                        circleImageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        // The emotion value is mapped to a localized mood label resource before it is shown.
        averageEmotion.setText(getString(LocalizedStrings.moodLabelRes(historyModel.getData().getRecords().getEmotionValue())));
        reactionList.addAll(historyModel.getData().getData());
        adapter.notifyDataSetChanged();
        adapter.resetLoading();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void loadNextPage() {
        // Passes the stored ids along with the URL so the presenter requests the next page for the
        // same record.
        presenter.fetchNextPage(nextPageUrl, recordId, userId);
    }

    @Override
    public void onNextPageError() {
        Toast.makeText(getContext(), getString(R.string.failed_load_next_page), Toast.LENGTH_SHORT).show();
        // Clears the adapter's loading flag so the user can retry by scrolling to the bottom
        // again.
        adapter.resetLoading();
    }

    @Override
    public void showStatus(String statusMessage) {
        Logger.log("msg " + statusMessage);
        // Shows the presenter's message with a STATUS prefix and also logs it.
        Toast.makeText(getContext(), "STATUS : " + statusMessage, Toast.LENGTH_SHORT).show();
    }

    @OnClick
    void onBack() {
        ComponentActivity activity = getActivity();
        // Throws NullPointerException if the fragment is no longer attached, instead of failing
        // later inside onBackPressed.
        Objects.requireNonNull(activity);
        activity.onBackPressed();
    }

    @Override
    public void onNoRecords(ReactionHistoryModel historyModel) {
        // Hides the list and shows the no-record text, but still loads the record image and the
        // emotion value from the response.
        recyclerView.setVisibility(View.GONE);
        noRecord.setVisibility(View.VISIBLE);
        noInternet.setVisibility(View.GONE);
        Glide.with(this).load(getString(R.string.resource_url) + historyModel.getData().getRecords().getFilepath()).apply(requestOptions)
                .into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {

                        circleImageView.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
        averageEmotion.setText(historyModel.getData().getRecords().getEmotionValue());
    }
}

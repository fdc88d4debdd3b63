/*
 * Shows one day's mood records as rows, each with time, heart-beat count, emotion label, status
 * text, reaction names and a colored stress marker. The list is the same ArrayList object the
 * caller passes in, so the caller's additions and this adapter's clearMoods both change what is
 * displayed. A scroll listener added in the constructor asks the load-more listener for the next
 * page when the second-to-last item comes into view. It then sets a loading flag that blocks
 * further requests until resetLoading is called. Taps on a row's see-reaction text reach the
 * callback with that record's id.
 */
package com.td.upmood.ui.moodstream;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;
import com.td.upmood.data.model.MoodStreamListDataRecordData;
import com.td.upmood.data.model.MoodStreamReaction;

import logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.listener.LoadMoreListener;
import app.listener.LocalizedStrings;

import mvp.MoodStreamCallback;

public class MoodStreamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Same list object the constructor received; the owning fragment edits it directly and then
   * notifies this adapter.
   */
  ArrayList<MoodStreamListDataRecordData> moods;
  Context context;
  MoodStreamCallback callback;
  LoadMoreListener loadMoreListener;
  RecyclerView recyclerView;
  private int visibleThreshold = 5;
  private int lastVisibleItem, totalItemCount;
  /**
   * True from the moment a load-more request is made until resetLoading runs; while true, the
   * scroll listener makes no new request.
   */
  private boolean isLoading;

  public MoodStreamAdapter(
      Context context,
      ArrayList<MoodStreamListDataRecordData> moodStreamListDataRecordData,
      MoodStreamCallback callback,
      RecyclerView recyclerView) {

    this.context = context;
    this.moods = moodStreamListDataRecordData;
    this.callback = callback;
    this.recyclerView = recyclerView;

    // The cast needs the RecyclerView to hold a LinearLayoutManager before the adapter is built,
    // and the listener keeps using this captured instance.
    final LinearLayoutManager linearLayoutManger =
        (LinearLayoutManager) recyclerView.getLayoutManager();

    recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            Logger.log("isLoading " + isLoading);
            totalItemCount = linearLayoutManger.getItemCount();
            lastVisibleItem = linearLayoutManger.findLastVisibleItemPosition();

            Logger.log("total ItemCount " + totalItemCount);
            Logger.log("lastVisibleItem " + lastVisibleItem);

            // Fires only when the last visible position equals the total minus two: with 20 items
            // it triggers when position 18 is the last one shown. The flag is set even when no
            // listener is registered, so loading stays blocked until resetLoading.
            if (!isLoading && lastVisibleItem == totalItemCount - 2) {
              Logger.log("yes on load more");
              if (loadMoreListener != null) {
                Logger.log("yes on load more not null");
                loadMoreListener.onLoadMore();
              }
              isLoading = true;
            } else {
              Logger.log("no on load more");
            }
          }
        });
  }

  private void openReactionHistory(MoodStreamListDataRecordData data, View view) {
    callback.openReactions(data.getId());
  }

  /**
   * Joins reaction file names with a comma and a space, so two reactions named a and b show as "a,
   * b". An empty list clears the text, so a recycled row does not keep the previous record's
   * names.
   */
  @SuppressLint("SetTextI18n")
  private void bindReactions(MoodStreamHolder holder, List<MoodStreamReaction> reactions) {

    // Lists of four or more reactions show every name, separated by commas.
    switch (reactions.size()) {
      case 0:
        holder.reactionTxt.setText("");
        break;
      case 1:
        holder.reactionTxt.setText(reactions.get(0).getFilename());
        break;
      case 2:
        holder.reactionTxt.setText(
            reactions.get(0).getFilename() + ", " + reactions.get(1).getFilename());
        break;

      case 3:
        holder.reactionTxt.setText(
            reactions.get(0).getFilename()
                + ", "
                + reactions.get(1).getFilename()
                + ", "
                + reactions.get(2).getFilename());
        break;
      default:
        StringBuilder names = new StringBuilder();
        for (MoodStreamReaction reaction : reactions) {
          if (names.length() > 0) {
            names.append(", ");
          }
          names.append(reaction.getFilename());
        }
        holder.reactionTxt.setText(names.toString());
        break;
    }
  }

  /**
   * Picks a label and a triangle color from the stress level. Matching is exact and
   * case-sensitive, so only "Severe", "Moderate", "low" and "Mild" change the views.
   */
  private void bindStress(MoodStreamHolder holder, String stress) {

    Logger.log("tangina1 stress" + stress);

    switch (stress) {
      case "Severe":
        holder.stressTxt.setText(context.getString(R.string.high));
        holder.ivTriangle.setImageResource(R.drawable.ic_triangle_red);
        break;
      case "Moderate":
        holder.stressTxt.setText(context.getString(R.string.normal));
        holder.ivTriangle.setImageResource(R.drawable.ic_triangle_yellow);
        break;
      case "low":
        holder.stressTxt.setText(context.getString(R.string.low));
        holder.ivTriangle.setImageResource(R.drawable.ic_triangle_blue);
        break;
      case "Mild":
        holder.stressTxt.setText(context.getString(R.string.mild));
        holder.ivTriangle.setImageResource(R.drawable.ic_triangle_green);
        break;
    }
  }

  /**
   * Removes items one at a time from the front, then sends one range-removed notification covering
   * all of them. For 3 items it removes index 0 three times and then notifies positions 0 to 2. An
   * empty list sends no notification.
   */
  public void clearMoods() {

    int size = this.moods.size();
    if (size > 0) {
      for (int i = 0; i < size; i++) {
        this.moods.remove(0);
      }

      this.notifyItemRangeRemoved(0, size);
    }
  }

  /**
   * Converts a 24-hour "HH:mm" string to 12-hour text with an English AM/PM marker, so "14:05"
   * becomes "02:05 PM". If parsing fails, the stack trace is printed and an empty string is
   * returned, which leaves the time cell blank.
   */
  public String formatTime(String timeCreated) {
    String inputPattern = "HH:mm";
    String outputPattern = "hh:mm a";
    SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
    SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.ENGLISH);

    Date date = null;
    String str = "";

    try {
      date = inputFormat.parse(timeCreated);
      System.out.println(date);
      str = outputFormat.format(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return str;
  }

  /**
   * Must run after each page arrives, or the scroll listener never requests another.
   */
  public void resetLoading() {
    isLoading = false;
  }

  public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
    this.loadMoreListener = loadMoreListener;
  }

  @Override
  public int getItemCount() {
    return moods.size();
  }
  /**
   * Fills every view of the row from the record at this position.
   */
  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {

    MoodStreamHolder holder = (MoodStreamHolder) holder1;
    MoodStreamListDataRecordData moodStreamListDataRecordData = moods.get(position);

    holder.bpmTxt.setText(moodStreamListDataRecordData.getHeartbeatCount());
    holder.timeTxt.setText(formatTime(moodStreamListDataRecordData.getTimeCreated()));
    holder.emotionTxt.setText(
        context.getString(LocalizedStrings.moodLabelRes(moodStreamListDataRecordData.getEmotionValue())));
    holder.statusTxt.setText(moodStreamListDataRecordData.getContent());

    bindReactions(holder, moodStreamListDataRecordData.getReactions());
    bindStress(holder, moodStreamListDataRecordData.getStressLevel());

    // A row without reactions gets a disabled, dimmed see-reaction link. The click listener is
    // still attached below, but a disabled view does not report clicks.
    if (moodStreamListDataRecordData.getReactions().isEmpty()) {

      holder.seeReaction.setEnabled(false);
      holder.seeReaction.setTextColor(context.getResources().getColor(R.color.navigation_text_color));

    } else {
      holder.seeReaction.setEnabled(true);
      holder.seeReaction.setTextColor(context.getResources().getColor(R.color.calendar_happy_dot));
    }

    // The lambda captures this position's record, so rebinding a recycled holder replaces the
    // listener with one for the new record.
    holder.seeReaction.setOnClickListener(
        view -> {
          openReactionHistory(moodStreamListDataRecordData, view);
        });
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    MoodStreamHolder itemViewHolder;
    View v1 =
        LayoutInflater.from(context).inflate(R.layout.item_mood_stream_list, parent, false);
    itemViewHolder = new MoodStreamHolder(v1);
    return itemViewHolder;
  }

  /**
   * Its annotated fields are package-visible so the generated binding class can assign them;
   * ButterKnife.bind fills all of them in the constructor.
   */
  public class MoodStreamHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.item_mood_stream_time)
    TextView timeTxt;
    @BindView(R.id.item_mood_stream_bpm)
    TextView bpmTxt;
    @BindView(R.id.item_mood_stream_emotion)
    TextView emotionTxt;
    @BindView(R.id.item_mood_stream_stress)
    TextView stressTxt;
    @BindView(R.id.item_mood_stream_reaction)
    TextView reactionTxt;
    @BindView(R.id.item_mood_stream_status)
    TextView statusTxt;
    @BindView(R.id.item_see_reaction)
    TextView seeReaction;
    @BindView(R.id.item_mood_triangle)
    ImageView ivTriangle;

    public MoodStreamHolder(View itemView) {
      super(itemView);

      ButterKnife.bind(this, itemView);
    }
  }
}

/*
 * Shows pending notifications in a RecyclerView, one row per item, and turns taps into
 * NotificationCallbacks calls. onBindViewHolder loads the sender image, picks a profile action
 * from the mood settings and computes a relative time text. It then fills the request or reaction
 * layout according to the notification's type id. A scroll listener added in the constructor calls
 * the LoadMoreListener once the last row is visible, then stays quiet until resetLoadMore. Each
 * row's popup menu is handled by MenuClickListener, which reads this adapter's context and
 * callbacks.
 */
package com.td.upmood.ui.notification;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.td.upmood.R;
import com.td.upmood.data.model.ListUserPendingNotifDataContent;
import com.td.upmood.data.model.ListUserPendingNotifDataData;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.listener.LoadMoreListener;
import app.listener.LocalizedStrings;
import timber.log.Timber;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

  /**
   * Package-visible because MenuClickListener and MenuDismissListener read it for the theme and
   * colors.
   */
  Context context;
  /**
   * Shared across binds: each bind parses created_at with it and then reads its internal calendar,
   * so the two steps must stay together.
   */
  private final SimpleDateFormat dateFormat;
  private List<ListUserPendingNotifDataData> notifications;
  private Calendar createdCalendar;
  private Calendar nowCalendar;
  /**
   * Also read by MenuClickListener to report removals.
   */
  NotificationCallbacks callbacks;
  /**
   * Written by each bind and read later in the same bind. Because it is a field, a failed parse
   * leaves the previous bind's text in it.
   */
  String timeAgoText;

  /**
   * Set when a load-more fires and cleared only by resetLoadMore, so staying at the bottom fires
   * at most one request per reset.
   */
  private boolean isLoading;
  private int visibleThreshold = 5;
  private int lastVisibleItem, totalItemCount;
  LoadMoreListener loadMoreListener;

  RecyclerView recyclerView;

  /**
   * Reports a data set change: rows are bound not recyclable, so an animated removal would leave
   * the removed rows' views drawn.
   */
  public void clearAll() {
    this.notifications.clear();
    notifyDataSetChanged();
  }

  public NotificationAdapter(Context context, List<ListUserPendingNotifDataData> notifications,
      NotificationCallbacks callbacks, RecyclerView recyclerView) {
    this.context = context;
    this.notifications = notifications;
    this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    this.callbacks = callbacks;
    this.recyclerView = recyclerView;

    // The RecyclerView must already have a LinearLayoutManager attached. Otherwise this cast
    // fails, or the scroll listener later works with null.
    final LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();

    recyclerView.addOnScrollListener(
        new RecyclerView.OnScrollListener() {
          @Override
          public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            Timber.d("isLoading " + isLoading);
            totalItemCount = manager.getItemCount();
            lastVisibleItem = manager.findLastVisibleItemPosition();
            Timber.d("total ItemCount " + totalItemCount);
            Timber.d("lastVisibleItem " + lastVisibleItem);
            // Example: with 20 items, the listener fires when position 19 is the last visible one.
            // isLoading is set even when no listener is registered, so a listener added later
            // still waits for resetLoadMore.
            if (!isLoading && lastVisibleItem == totalItemCount - 1) {
              Timber.d("yes on load more");
              if (loadMoreListener != null) {
                Timber.d("yes on load more not null");
                loadMoreListener.onLoadMore();
              }

              isLoading = true;
            } else {
              Timber.d("no on load more");
            }
          }
        });
  }

  private void openProfileFromMood(ListUserPendingNotifDataContent content, View v) {
    callbacks.onOpenProfileById(content.getIdFrom());
  }

  private void openSenderProfile(ListUserPendingNotifDataContent content, View v) {
    callbacks.onOpenSenderProfile(content.getNameFrom(), content.getImageFrom());
  }

  private void onRequestFriendClick(View v) {
    callbacks.onRequestFriendClicked();
  }

  /**
   * Opens the profile by id only when the privacy setting's mood value is "1", otherwise passes
   * just the name and image. Unlike the profile-image choice made during binding, it never looks
   * at group settings.
   */
  private void openProfileForRequest(
      ListUserPendingNotifDataData data, ListUserPendingNotifDataContent content, View v) {
    if (data.getPrivacySetting().getMyMood().equals("1")) {
      callbacks.onOpenProfileById(content.getIdFrom());
    } else {
      callbacks.onOpenSenderProfile(content.getNameFrom(), content.getImageFrom());
    }
  }

  private void onGroupClick(ListUserPendingNotifDataContent content, View v) {
    callbacks.onGroupClicked(content.getGroupId());
  }

  /**
   * The record and recipient ids are ints and are turned into strings for the callback.
   */
  private void onReactionClick(ListUserPendingNotifDataContent content, View v) {
    callbacks.onReactionClicked(String.valueOf(content.getRecordId()),
        String.valueOf(content.getIdTo()));
  }

  private void onLoverAcceptClick(View v) {
    callbacks.onAcceptLover();
  }

  private void onLoverRequestClick(View v) {
    callbacks.onDeclineLover();
  }

  private void onLoverAnimationClick(View v) {
    callbacks.onReceiveLoverAnimation();
  }

  /**
   * Parses a "yyyy-MM-dd HH:mm:ss" stamp and returns the full month name, day and year in the
   * device locale. Any exception, including one from null input, gives an empty string.
   */
  public String formatDate(String day) {
    try {
      Date parsedDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(day);
      Locale locale = context.getResources().getConfiguration().locale;
      SimpleDateFormat outDateFormat = new SimpleDateFormat("MMMM d, yyyy", locale);
      return outDateFormat.format(parsedDate);
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * Returns a 12-hour clock time with an AM/PM marker in English, or an empty string on any
   * exception.
   */
  public String formatTime(String day) {
    try {
      Date parsedDate = new SimpleDateFormat("YYYY-MM-DD HH:mm:ss").parse(day);
      SimpleDateFormat outDateFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
      return outDateFormat.format(parsedDate);
    } catch (Exception e) {
      return "";
    }
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(NotificationViewHolder holder, int position) {

    // There are two placeholders: a generic icon for reaction images and an empty profile picture
    // for the sender image.
    RequestOptions requestOptions_icon =
        new RequestOptions().placeholder(R.drawable.ic_account_created);

    RequestOptions requestOptions =
        new RequestOptions().placeholder(R.drawable.empty_profile);

    ListUserPendingNotifDataData notification = this.notifications.get(position);
    ListUserPendingNotifDataContent content = notification.getContent();

    content.getSettings();
    int idNotif = content.getTypeId();
    String nameFrom = content.getNameFrom();


    // The holder is marked non-recyclable, so its views are not reused for another notification
    // and state set by one type case never carries into a different row.
    holder.setIsRecyclable(false);

    // For profile picture
    com.bumptech.glide.Glide.with(this.context)
        .load(content.getImageFrom())
        .apply(requestOptions)
        .into(holder.profileImage);

    // Group settings decide when they exist and have an emotion; otherwise the privacy settings
    // decide. A value of "1" opens the profile by id, and any other value opens the sender view
    // with name and image.
    String myMood;
    if (notification.getGroupSetting() != null && notification.getGroupSetting().getEmotion() != null) {
      myMood = notification.getGroupSetting().getMyMood();
    } else {
      myMood = notification.getPrivacySetting().getMyMood();
    }

    if (myMood.equals("1")) {
      holder.profileImage.setOnClickListener(view -> openProfileFromMood(content, view));
    } else {
      holder.profileImage.setOnClickListener(view -> openSenderProfile(content, view));
    }

    try {

      //parse today date
      nowCalendar = Calendar.getInstance();
      //parse created at
      this.dateFormat.parse(notification.getCreated_at());
      // After parse, the format's calendar holds the parsed time, and the code reads that calendar
      // instead of the returned Date.
      this.createdCalendar = this.dateFormat.getCalendar();

      // difference of milliseconds
      long diffInMilli = this.nowCalendar.getTimeInMillis() - this.createdCalendar.getTimeInMillis();

      // get seconds, minutes, hours, days
      long secs = diffInMilli / 1000;
      long mins = diffInMilli / (60 * 1000);
      long hours = diffInMilli / (60 * 60 * 1000);
      // Integer division truncates. Example: 26 hours gives 93,600,000 ms, so days is 1 and the
      // text is "A day ago". At 13 hours, hours is 13, which gives "13 hours ago". At 5 hours the
      // clock time from formatTime is shown. From 30 days on, the text is "Last " plus the long
      // date.
      long days = diffInMilli / (24 * 60 * 60 * 1000);

      // condition to set values
      if (days >= 30) {
        this.timeAgoText = "Last " + this.formatDate(notification.getCreated_at());
      } else if (days >= 2) {
        this.timeAgoText = days + context.getString(R.string.days_ago);
      } else if (days == 1) {
        this.timeAgoText = "A day ago";
      } else if (hours > 12) {
        this.timeAgoText = hours + " hours ago";
      } else {
        this.timeAgoText = this.formatTime(notification.getCreated_at());
      }
    } catch (ParseException e) {
      // On failure, timeAgoText keeps its earlier value and the switch below still uses it.
      e.printStackTrace();
    }

    // Types 4 and 3 use the reaction layout and the others use the request layout. Types 13 and 14
    // set no row click, and any other id fills neither layout.
    switch (idNotif) {
      case 4:
        String reactionPath;
        // A null path becomes empty, so the load uses the resource_url base alone.
        if (content.getReactionPath() == null) {
          reactionPath = "";
        } else {
          reactionPath = content.getReactionPath();
        }
        holder.reactionDate.setText(this.timeAgoText);
        holder.reactionLayout.setVisibility(View.VISIBLE);
        holder.requestLayout.setVisibility(View.GONE);

        com.bumptech.glide.Glide.with(this.context)
            .load(context.getString(R.string.resource_url) + reactionPath)
            .apply(requestOptions_icon)
            .into(holder.reactionImage);

        // Names longer than 25 characters are cut to 25 and get "...". A 30-character name shows
        // its first 25 characters plus dots, while a 25-character name is shown whole, without
        // dots.
        String thirdDots =
            nameFrom.length() > 25 ? "..." : "";

        String mood = content.getMood() != null ? content.getMood() : "";

        String fromString = nameFrom.substring(0, nameFrom.length() < 25 ? nameFrom.length() : 25) + thirdDots;
        String feelingMessage =
            fromString + context.getString(R.string.reacted) + mood + context.getString(R.string.on_your_mood);

        holder.rowLayout.setOnClickListener(view -> onReactionClick(content, view));

        SpannableStringBuilder str = new SpannableStringBuilder(feelingMessage);
        // The message starts with fromString, so this span bolds exactly the shortened name and
        // its dots.
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, fromString.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.reactionMessage.setText(str);
        break;
      case 1:
        holder.reactionLayout.setVisibility(View.GONE);
        holder.requestLayout.setVisibility(View.VISIBLE);
        holder.fromName.setText(nameFrom);
        holder.requestMessage.setText(context.getString(R.string.request_friend));
        holder.reactionImage.setImageDrawable(null);
        holder.notificationDate.setText(timeAgoText);
        holder.rowLayout.setOnClickListener(view -> onRequestFriendClick(view));
        break;
      case 2:
        holder.reactionLayout.setVisibility(View.GONE);
        holder.requestLayout.setVisibility(View.VISIBLE);
        holder.fromName.setText(nameFrom);
        holder.requestMessage.setText(context.getString(R.string.accept_friend_request));
        holder.reactionImage.setImageDrawable(null);
        holder.notificationDate.setText(timeAgoText);
        holder.rowLayout.setOnClickListener(view -> openProfileForRequest(notification, content, view));
        break;
      case 3:
        holder.reactionLayout.setVisibility(View.VISIBLE);
        // Zero width with weight 2.4 makes the width come from the weight share in the parent
        // layout.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
            0, LinearLayout.LayoutParams.WRAP_CONTENT, 2.4f);

        holder.reactionLayout.setLayoutParams(lp2);
        holder.reactionImage.setVisibility(View.GONE);
        holder.reactionDate.setText(this.timeAgoText);

        String dots =
            nameFrom.length() > 25 ? "..." : "";

        String from = nameFrom.substring(0, nameFrom.length() < 25 ? nameFrom.length() : 25);

        String messageTemplate = from + dots;
        int moodLabelRes = LocalizedStrings.moodLabelRes(content.getEmotionValue());
        String moodLabel = context.getString(moodLabelRes);
        String localizedMessage = LocalizedStrings.feelingMessage(messageTemplate, moodLabel);

        SpannableStringBuilder name = new SpannableStringBuilder(localizedMessage);
        // The span bolds the first messageTemplate.length() characters, so it matches the name
        // only when the text from LocalizedStrings.feelingMessage starts with it.
        name.setSpan(new StyleSpan(Typeface.BOLD), 0, messageTemplate.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.reactionMessage.setText(name);
        holder.rowLayout.setOnClickListener(view -> onGroupClick(content, view));
        break;
      case 11:
        // Lover request
        holder.reactionLayout.setVisibility(View.GONE);
        holder.requestLayout.setVisibility(View.VISIBLE);
        holder.fromName.setText(nameFrom);
        holder.requestMessage.setText("Requested to be your lover");
        holder.reactionImage.setImageDrawable(null);
        holder.notificationDate.setText(timeAgoText);
        holder.rowLayout.setOnClickListener(view -> onLoverAcceptClick(view));
        break;
      case 12:
        // Lover accepted
        holder.reactionLayout.setVisibility(View.GONE);
        holder.requestLayout.setVisibility(View.VISIBLE);
        holder.fromName.setText(nameFrom);
        holder.requestMessage.setText("You can now send a lovers animation to each other");
        holder.reactionImage.setImageDrawable(null);
        holder.notificationDate.setText(timeAgoText);
        holder.rowLayout.setOnClickListener(view -> onLoverRequestClick(view));
        break;
      case 13:
        // Lover removed
        holder.reactionLayout.setVisibility(View.GONE);
        holder.requestLayout.setVisibility(View.VISIBLE);
        holder.fromName.setText(nameFrom);
        holder.requestMessage.setText("Removed you as their lover");
        holder.reactionImage.setImageDrawable(null);
        holder.notificationDate.setText(timeAgoText);
        break;
      case 14:
        // Lover rejected
        holder.reactionLayout.setVisibility(View.GONE);
        holder.requestLayout.setVisibility(View.VISIBLE);
        holder.fromName.setText(nameFrom);
        holder.requestMessage.setText("Rejected your request to be their lover");
        holder.reactionImage.setImageDrawable(null);
        holder.notificationDate.setText(timeAgoText);
        break;
      case 15:
        // Lover animation
        holder.reactionLayout.setVisibility(View.GONE);
        holder.requestLayout.setVisibility(View.VISIBLE);
        holder.fromName.setText(nameFrom);
        holder.requestMessage.setText("You've received a lovers animation");
        holder.reactionImage.setImageDrawable(null);
        holder.notificationDate.setText(timeAgoText);
        holder.rowLayout.setOnClickListener(view -> onLoverAnimationClick(view));
        break;
    }

    // This is set for every type, so each row's menu removes its own notification.
    holder.popupMenuButton.setOnClickListener(
        new MenuClickListener(this, holder, notification));
  }

  @Override
  public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because the RecyclerView adds the row itself.
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
    return new NotificationViewHolder(view);
  }

  /**
   * Re-arms the scroll listener, so the next time the last row is visible another load-more fires.
   */
  public void resetLoadMore() {
    this.isLoading = false;
  }

  public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
    this.loadMoreListener = loadMoreListener;
  }

  /**
   * The adapter keeps the caller's list object itself, so clearAll empties that same list.
   */
  public void setNotifications(List<ListUserPendingNotifDataData> notifications) {
    this.notifications = notifications;
  }

  @Override
  public int getItemCount() {
    return this.notifications.size();
  }

  /**
   * A non-static inner class, so every holder keeps a reference to its adapter. Each view is
   * looked up once, from the item_notification layout.
   */
  public class NotificationViewHolder extends RecyclerView.ViewHolder {
    public TextView fromName, reactionMessage, notificationDate, reactionDate;
    LinearLayout requestLayout, reactionLayout;
    public TextView requestMessage;
    ImageView popupMenuButton, reactionImage;
    RelativeLayout rowLayout;
    CircleImageView profileImage;

    public NotificationViewHolder(View v) {
      super(v);
      this.popupMenuButton = v.findViewById(R.id.iv_popup_menu);
      this.reactionMessage = v.findViewById(R.id.tv_reaction_message);
      this.requestMessage = v.findViewById(R.id.tv_request_message);
      this.reactionImage = v.findViewById(R.id.iv_notif_reaction);
      this.profileImage = v.findViewById(R.id.civ_notif_image);
      this.rowLayout = v.findViewById(R.id.rl_notif_row);
      this.requestLayout = v.findViewById(R.id.ll_request);
      this.reactionLayout = v.findViewById(R.id.ll_reaction);
      this.fromName = v.findViewById(R.id.tv_from_name);
      this.notificationDate = v.findViewById(R.id.tv_notification_date);
      this.reactionDate = v.findViewById(R.id.tv_reaction_notification_date);
    }
  }
}

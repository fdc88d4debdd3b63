/*
 * Shows one day's mood stream for a user or an identifier, and lets the user step one day back or
 * forward. onCreate builds the presenter and date formats. onViewCreated then reads the arguments,
 * sets the date header and attaches the adapter, and onResume runs the load. The presenter answers
 * through onSuccess, onNothing, onError and onMoreLoaded, which choose the visible panel and fill
 * the moods list the adapter shares. Pages after the first are fetched with the nextPage token
 * when the adapter's scroll listener fires.
 */
package com.td.upmood.ui.moodstream;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;
import com.td.upmood.data.model.MoodStreamListDataRecordData;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.group.display_group.DisplayGroupView;
import com.td.upmood.ui.group.edit_group.EditGroupView;
import com.td.upmood.ui.reaction_history.ReactionHistoryView;

import logging.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import app.listener.LoadMoreListener;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.gson.Gson;

import app.dashboard.BaseFragment;

import mvp.MoodStreamCallback;
import mvp.MoodStreamPresenter;

public class MoodStreamView extends BaseFragment<MoodStreamPresenter> implements MoodStreamCallback {

  MoodStreamAdapter moodAdapter;
  /**
   * Handed to the adapter by reference; the callbacks edit this list and then notify the adapter.
   */
  ArrayList<MoodStreamListDataRecordData> moods = new ArrayList<>();
  RequestOptions requestOptions;
  @BindView(R.id.main_mood_stream)
  RelativeLayout mainMoodStream;

  @BindView(R.id.page_title_mood_stream)
  TextView tvPageTitle;
  @BindView(R.id.mood_stream_refresh)
  LinearLayout moodStreamRefresh;
  @BindView(R.id.no_internet)
  RelativeLayout noInternet;
  @BindView(R.id.no_record)
  RelativeLayout noRecord;
  @BindView(R.id.lav_spinner)
  LottieAnimationView lavSpinner;
  @BindView(R.id.mood_stream_date)
  TextView moodStreamDate;
  @BindView(R.id.mood_stream_day)
  TextView moodStreamDay;
  @BindView(R.id.next_date)
  ImageView nextDate;
  @BindView(R.id.prev_date)
  ImageView prevDate;
  @BindView(R.id.refresh_layout)
  RelativeLayout refreshLayout;

  @BindView(R.id.swipe_refresh_layout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.fragment_mood_stream_rv)
  RecyclerView recyclerView;
  SimpleDateFormat fullDateFormat, monthFormat, dayFormat, apiDateFormat;
  @BindView(R.id.rl_main)
  RelativeLayout rlMain;
  /**
   * date holds the selected day in yyyy-MM-dd form for requests. nextPage holds the token for the
   * following page; an empty string stops further page requests.
   */
  String date, nextPage;
  Date selectedDate;
  /**
   * 0 loads by date alone; any other value is sent along with the date.
   */
  int identifier;
  /**
   * Tracks the selected day; the arrow handlers shift it and rewrite date from it.
   */
  Calendar calendar;
  String userId;
  TimeZone timeZone;
  FragmentManager fragmentManager;

  public MoodStreamView() {
    // Required empty public constructor
  }

  /**
   * The identifier string must hold a decimal integer, because onViewCreated parses it with
   * Integer.parseInt and a non-numeric value throws there.
   */
  public static MoodStreamView newInstance(
    String date, String format, String identifier, String userId) {

    MoodStreamView moodStreamView = new MoodStreamView();

    Bundle arguments = new Bundle();
    arguments.putString("date", date);
    arguments.putString("formatted", format);
    arguments.putString("identifier", identifier);
    arguments.putString("user_id", userId);
    moodStreamView.setArguments(arguments);

    return moodStreamView;
  }

  /**
   * The layout manager must be set before the adapter is built, because the adapter's constructor
   * reads it to track scrolling. The load-more listener asks for another page only while nextPage
   * is non-empty.
   */
  private void setupRecyclerView() {

    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
    moodAdapter = new MoodStreamAdapter(requireContext(), moods, this, recyclerView);
    recyclerView.setAdapter(moodAdapter);

    requestOptions = new RequestOptions();
    // Images loaded with these options are cached on disk as source data and skip the memory
    // cache.
    requestOptions.diskCacheStrategy(DiskCacheStrategy.DATA).skipMemoryCache(true);

    moodAdapter.setLoadMoreListener(
        new LoadMoreListener() {
          @Override
          public void onLoadMore() {
            if (!"".equals(nextPage)) {
              loadNextPage();
            }
          }
        });
  }

  private void refreshAdapterAfterEmpty() {
    moodAdapter.notifyDataSetChanged();
  }

  private void refreshAdapterAfterLoad() {
    moodAdapter.notifyDataSetChanged();
  }

  /**
   * Replaces the list with the first page, stores the next-page token, reopens load-more and shows
   * the list panel.
   */
  @Override
  public void onSuccess(String status, List<MoodStreamListDataRecordData> data, String formattedDate, String next) {

      Log.e("onSuccessData ", String.valueOf(new Gson().toJson(data)));

    // clearMoods empties the shared list and notifies the removal, so the clear that follows finds
    // the list already empty.
    moodAdapter.clearMoods();
    moods.clear();
    moods.addAll(data);

    nextPage = next;
    Logger.log("next " + nextPage);

    moodAdapter.resetLoading();
    lavSpinner.setVisibility(View.GONE);
    noRecord.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
    noInternet.setVisibility(View.GONE);
    refreshLayout.setVisibility(View.GONE);
    mainMoodStream.setVisibility(View.VISIBLE);

    // This pass-through listener replaces the one that swipe refresh installs, which consumes
    // every touch, so scrolling works again once results arrive.
    recyclerView.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
          }
        });

    // The Handler posts to the calling thread's looper, and the whole list is redrawn 300 ms later
    // rather than at once.
    final Handler handler = new Handler();
    handler.postDelayed(() -> refreshAdapterAfterLoad(), 300);
  }

  /**
   * Builds the presenter here so it exists before onResume triggers the first load.
   */
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    presenter = new MoodStreamPresenter(activity, this, repository);
    Locale current = activity.getResources().getConfiguration().locale;

    // Request dates keep ASCII digits, while the month header uses the configured UI locale.
    apiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);


    fullDateFormat = new SimpleDateFormat("MMMM dd,yyyy");
    // The header month name follows the UI locale; dayFormat gives a two-digit day such as 05.
    monthFormat = new SimpleDateFormat("MMMM yyyy", current);
    dayFormat = new SimpleDateFormat("dd");

    calendar = Calendar.getInstance();
    timeZone = TimeZone.getDefault();
    Logger.log("TimeZone " + timeZone.getID());
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater,
                           @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_mood_stream, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  /**
   * Shows the retry layout and hides the spinner, the main stream, the empty-record panel, the
   * no-internet panel and the list.
   */
  @Override
  public void onError() {

    Logger.log("onError MoodStream");
    moods.clear();
    lavSpinner.setVisibility(View.GONE);
    refreshLayout.setVisibility(View.VISIBLE);
    mainMoodStream.setVisibility(View.GONE);
    noRecord.setVisibility(View.GONE);
    noInternet.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    recyclerView.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
          }
        });
  }

  /**
   * If the host activity's simple class name is DashboardView, that activity shows the reaction
   * history itself. Any other host gets a replacement in fragment_container that is added to the
   * back stack, so Back returns to this stream.
   */
  @Override
  public void openReactions(String mood_id) {

    Logger.log("record _id " + mood_id);

    ReactionHistoryView fragment = ReactionHistoryView.newInstance(mood_id, userId);

    if (getActivity().getClass().getSimpleName().equals("DashboardView")) {

      Objects.requireNonNull((DashboardView) activity)
          .showFragment(fragment);

    } else {
      fragmentManager
          .beginTransaction()
          .replace(R.id.fragment_container, fragment, "reaction_history")
          .addToBackStack("reaction_history")
          .commit();
    }
  }

  /**
   * Reloads every time the fragment resumes, including the first time after onViewCreated has set
   * up the adapter.
   */
  @Override
  public void onResume() {
    super.onResume();
    loadMoods();
  }

  /**
   * Shows the empty-record panel inside the main stream and hides the list; the adapter redraw is
   * deferred by 300 ms, as in onSuccess.
   */
  @Override
  public void onNothing() {
        Logger.log("onNothing MoodStream");
    moods.clear();
    noRecord.setVisibility(View.VISIBLE);
    noInternet.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    refreshLayout.setVisibility(View.GONE);
    mainMoodStream.setVisibility(View.VISIBLE);

    recyclerView.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
          }
        });

    final Handler handler = new Handler();
    handler.postDelayed(() -> refreshAdapterAfterEmpty(), 300);
  }

  /**
   * Reads the arguments from newInstance and sets the header; setupRecyclerView runs last, after
   * the views are bound and before onResume loads data.
   */
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    tvPageTitle.setText(getString(R.string.mood_stream));

    date = getArguments().getString("date");
    identifier = Integer.parseInt((getArguments().getString("identifier")));
    userId = getArguments().getString("user_id");



    fragmentManager = getActivity().getSupportFragmentManager();

    // date must match yyyy-MM-dd to be parsed by apiDateFormat.
    try {
      selectedDate = apiDateFormat.parse(date);
    } catch (ParseException e) {

      Log.e("error parsing ", e.getMessage());
    }

    calendar.setTime(selectedDate);

    Logger.log("month onCreate" + monthFormat.format(calendar.getTime()));
    Logger.log("day onCreate" + dayFormat.format(calendar.getTime()));

    moodStreamDate.setText(monthFormat.format(calendar.getTime()));
    moodStreamDay.setText(dayFormat.format(calendar.getTime()));

    // The platform spinner is dismissed at once, because loadMoods shows its own animation. The
    // touch listener that returns true swallows touches, so the list cannot scroll until a
    // callback puts back a pass-through listener.
    swipeRefreshLayout.setOnRefreshListener(
            new SwipeRefreshLayout.OnRefreshListener() {
              @Override
              public void onRefresh() {

                swipeRefreshLayout.setRefreshing(false);
                loadMoods();
                recyclerView.setOnTouchListener(
                        new View.OnTouchListener() {
                          @Override
                          public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true;
                          }
                        });
              }
            });

    setupRecyclerView();
  }

  /**
   * Connectivity is read from the host activity according to its type; a host of any other type
   * counts as offline and gets the no-internet panel. All panels are hidden first, then either the
   * spinner shows and the request is sent, or the no-internet panel appears.
   */
  public void loadMoods() {

    Boolean isConnected = false;

    if (activity instanceof DashboardView) {

      isConnected = ((DashboardView) activity).getSyncedFlag();

    } else if (activity instanceof DisplayGroupView) {

      isConnected = ((DisplayGroupView) activity).isNetworkAvailable();
    } else if (activity instanceof EditGroupView) {
      isConnected = ((EditGroupView) activity).isNetworkAvailable();
    }

    noInternet.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    noRecord.setVisibility(View.GONE);
    refreshLayout.setVisibility(View.GONE);

    if (isConnected) {
      lavSpinner.setVisibility(View.VISIBLE);
      moodAdapter.clearMoods();

      if (identifier == 0) {
        presenter.loadByDate(date, timeZone.getID());
      } else {
        presenter.loadByDateAndIdentifier(date, identifier, timeZone.getID());
        Logger.log("Date " + date);
      }
    } else {

      noInternet.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Requests the page named by the stored token; the adapter's loading flag stays set until
   * resetLoading is called, as onMoreLoaded does.
   */
  public void loadNextPage() {
    presenter.fetchPage(nextPage);
  }

  /**
   * Appends rather than replaces, so rows from earlier pages stay. Resetting the loading flag lets
   * the next scroll to the end fetch again.
   */
  @Override
  public void onMoreLoaded(List<MoodStreamListDataRecordData> datum, String next) {

    nextPage = next;
    moods.addAll(datum);
    moodAdapter.resetLoading();
    moodAdapter.notifyDataSetChanged();
    recyclerView.setOnTouchListener(
        new View.OnTouchListener() {
          @Override
          public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
          }
        });
  }

  /**
   * Calendar.add rolls over month and year ends, so the day after a month's last day is the first
   * of the next month. The date is then rewritten in request form before the reload.
   */
  @OnClick(R.id.next_date)
  void onNext() {
    calendar.add(Calendar.DATE, 1);

    moodStreamDate.setText(monthFormat.format(calendar.getTime()));
    moodStreamDay.setText(dayFormat.format(calendar.getTime()));
    date = apiDateFormat.format(calendar.getTime());
    loadMoods();

    Logger.log("month onNext " + monthFormat.format(calendar.getTime()));
    Logger.log("day onNext" + dayFormat.format(calendar.getTime()));
  }

  @OnClick(R.id.prev_date)
  void onPrev() {
    calendar.add(Calendar.DATE, -1);
    moodStreamDate.setText(monthFormat.format(calendar.getTime()));
    moodStreamDay.setText(dayFormat.format(calendar.getTime()));

    date = apiDateFormat.format(calendar.getTime());
    loadMoods();

    Log.e("newdate ", apiDateFormat.format(calendar.getTime()));
  }

  /**
   * Unlike loadMoods, this sends the request directly, without the connectivity check, the spinner
   * or clearing the list.
   */
  @OnClick(R.id.mood_stream_refresh)
  void onRefresh() {
    Logger.log("hahaha");
    if (identifier == 0) {

      presenter.loadByDate(date, timeZone.getID());

    } else {
      presenter.loadByDateAndIdentifier(date, identifier, timeZone.getID());
    }
  }

  /**
   * Goes through loadMoods, so connectivity is checked again before retrying.
   */
  @OnClick(R.id.refresh_internet)
  void onRefreshInternet() {
    loadMoods();
  }

  /**
   * Tapping the page title acts as the back button.
   */
  @OnClick({R.id.page_title_mood_stream})
  public void onViewClicked() {

    Objects.requireNonNull(activity).onBackPressed();
  }
}

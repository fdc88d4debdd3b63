/*
 * Shows one of three session lists, chosen by the type argument: 0 current, 1 public, 2 history.
 * onCreateView builds the adapter around the sessions list and creates the presenter. onResume,
 * pull-to-refresh and a successful leave all go through reloadSessions, and the presenter answers
 * through the SessionView callbacks here. Paging runs from the adapter's load-more callback
 * through onLoadMore and fetchNextPage, using the nextPageUrl from the last response. Leaving a
 * passcode-protected session goes through a full-screen dialog whose result arrives in
 * onSessionLeft or onLeaveSessionFailed.
 */
package com.td.upmood.ui.workspace.generic;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dashboard.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.td.upmood.R;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.SessionData;
import com.td.upmood.data.model.ViewSessionModelData;
import com.td.upmood.ui.workspace.DisplaySession.DisplaySessionDetailsView;

import java.util.ArrayList;

import com.google.gson.Gson;

import logging.Logger;

import presenter.session.SessionPresenter;
import presenter.session.SessionView;

public class GenericSessionListView extends BaseFragment<SessionPresenter> implements SessionView {
    @BindView(R.id.tv_no_current_session_title)
    TextView tvNoCurrentSessionTitle;
    @BindView(R.id.tv_no_current_session_message)
    TextView tvNoCurrentSessionMessage;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.rv_session)
    RecyclerView rvSession;
    @BindView(R.id.cl_no_session)
    ConstraintLayout clNoSession;
    @BindView(R.id.lav_spinner)
    LottieAnimationView lavSpinner;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    GenericSessionAdapter adapter;
    Unbinder unbinder;
    /**
     * Read once in onCreate; values outside 0 to 2 make reloadSessions, fetchNextPage and
     * showEmptySession skip their page-specific work.
     */
    private int pageType;
    private String nextPageUrl;
    private AppCompatActivity activity;
    private FragmentManager fragmentManager;
    /**
     * dialogLeaveButton points to the leave button of the most recently built passcode dialog, so
     * onLeaveSessionFailed re-enables that one.
     */
    private Button actionButton, dialogLeaveButton;
    private Dialog passcodeDialog;

    private DisplaySessionDetailsView sessionDetailsView;



    /**
     * Passed to the adapter in onCreateView; appended pages land in it until showSession gives the
     * adapter a different list.
     */
    ArrayList<ViewSessionModelData> sessions = new ArrayList<>();

    private void onLoadMore() {
        // Only an empty string stops paging; any other value, null included, is passed on to
        // fetchNextPage.
        if (!"".equals(nextPageUrl)) {
            fetchNextPage();
        }

    }
    private void dismissPasscodeDialog(View v) {
        passcodeDialog.dismiss();

    }
    private void submitPasscode(ViewSessionModelData session, EditText editText, View v) {
        // Disables the button while the leave request is in flight; onLeaveSessionFailed re-enables it.
        v.setEnabled(false);
        // An empty entry only blocks sessions with passcode 1: it re-enables the button and shows
        // a toast without calling the presenter. Every other case, including an empty entry for a
        // session with another passcode value, sends the typed text as is.
        if (session.getPasscode() == 1 && editText.getText().toString().equals("")) {
            v.setEnabled(true);
            Toast.makeText(appController, R.string.passcode_required, Toast.LENGTH_SHORT).show();
        } else {

            presenter.leaveSession(token, String.valueOf(session.getId()), editText.getText().toString());
        }

    }
    public GenericSessionListView() {
    }

    public static GenericSessionListView newInstance(int type) {
        GenericSessionListView fragment = new GenericSessionListView();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Expects the bundle set by newInstance; a missing type key falls back to 0, the
        // current-sessions page.
        pageType = getArguments().getInt("type", 0);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_generic_session_page, container, false);
        unbinder = ButterKnife.bind(this, v);
        // activity is set in onAttach only for an AppCompatActivity host; any other host leaves it
        // null and this line throws.
        fragmentManager = activity.getSupportFragmentManager();
        rvSession.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The layout manager must already be set here, because the adapter's constructor reads it
        // from rvSession for its scroll listener.
        adapter = new GenericSessionAdapter(activity, this, sessions, pageType, rvSession);
        rvSession.setAdapter(adapter);

        // Created after the views are bound; onResume then makes the first load through
        // reloadSessions.
        presenter = new SessionPresenter(activity, this, repository, timeZoneId);

        adapter.setOnLoadMoreListener(this::onLoadMore);

        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once; reloadSessions shows the Lottie spinner instead
                // while loading.
                srlRefresh.setRefreshing(false);
                reloadSessions();
            }
        });
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detach();
    }

    @Override
    public void onSessionLeft(GenericModel model) {
        Toast.makeText(appController, R.string.successfully_left_session, Toast.LENGTH_SHORT).show();
        // Dismiss only a dialog that exists and is showing, since this also runs after a direct
        // leave with no dialog and from the 420 failure path with a null model.
        if (passcodeDialog != null && passcodeDialog.isShowing()) {
            passcodeDialog.dismiss();
        }
        reloadSessions();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadSessions();
    }

    @Override
    public void hideLoading() {
        lavSpinner.setVisibility(View.GONE);
        lavSpinner.pauseAnimation();
    }

    @Override
    public void onLeaveSessionFailed(int err_code) {

        String errorMsg;
        if (actionButton != null)
            actionButton.setEnabled(true);
        if(dialogLeaveButton != null)
            dialogLeaveButton.setEnabled(true);

        // 422 means a wrong passcode; 420 is handled as already left, so the success toast and a
        // reload run before this error toast; 428 reports an ended session; any other code gets a
        // generic message.
        switch (err_code){
            case 422:
                errorMsg = activity.getString(R.string.incorrect_password);
                break;
            case 420:
                onSessionLeft(null);
                errorMsg = "You are no longer in this session";
                break;
            case 428:
                errorMsg = "Session has already ended";
                break;
            default:
                errorMsg = getString(R.string.err_something_went_wrong);
                break;
        }

        Toast.makeText(appController, errorMsg, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void appendSessions(SessionData data) {
        nextPageUrl = data.getNextPageUrl();
        Logger.log("Next page " + nextPageUrl);
        // The rows go in before resetLoading re-arms the adapter's load-more check.
        adapter.addSessions(data.getData());
        adapter.resetLoading();
        adapter.notifyDataSetChanged();

        clNoSession.setVisibility(View.GONE);
        hideLoading();
    }

    @Override
    public void askLeavePasscode(ViewSessionModelData session) {

            // A new dialog is built on every call, replacing passcodeDialog and dialogLeaveButton,
            // so only the latest dialog is reachable from onSessionLeft and onLeaveSessionFailed.
            passcodeDialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
            passcodeDialog.setContentView(R.layout.dialog_leave_passcode_session);

            ImageView closeButton = passcodeDialog.findViewById(R.id.iv_close);
            dialogLeaveButton = passcodeDialog.findViewById(R.id.btn_session_leave);
            EditText etPasscode = passcodeDialog.findViewById(R.id.et_passcode);

            closeButton.setOnClickListener(v -> dismissPasscodeDialog(v));
            dialogLeaveButton.setOnClickListener(v -> submitPasscode(session, etPasscode, v));

            passcodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (actionButton != null) {
                        actionButton.setEnabled(true);
                    }
                }
            });

            passcodeDialog.show();
    }

    @Override
    public void showLoadError() {
        clNoSession.setVisibility(View.VISIBLE);

        tvNoCurrentSessionTitle.setText(R.string.err_something_went_wrong);
        tvNoCurrentSessionMessage.setText(R.string.please_connect_to_the_internet_and_try_again);

        hideLoading();
    }

    @Override
    public void leaveSession(String sessionId) {
        // Leaves the session without a passcode.
        presenter.leaveSession(token, sessionId, "");
    }

    @Override
    public void showSession(SessionData data) {
        nextPageUrl = data.getNextPageUrl();
        // Replaces the adapter's list with this first page and re-arms load-more; this response's
        // nextPageUrl drives the next fetch.
        adapter.setSessions(data.getData());
        adapter.notifyDataSetChanged();
        adapter.resetLoading();

        clNoSession.setVisibility(View.GONE);
        rvSession.setVisibility(View.VISIBLE);
        hideLoading();

    }

    @Override
    public void onNoMoreSessions() {

    }

    @Override
    public void onNextPageFailed() {

    }

    public void reloadSessions() {
        presenter.detach();

        switch (pageType) {

            case 0:
                presenter.loadCurrentSessions();
                tvPageTitle.setText(R.string.current_sessions);
                break;
            case 1:
                presenter.loadPublicSessions();
                tvPageTitle.setText(R.string.public_sessions);
                break;
            case 2:
                presenter.loadSessionHistory();
                tvPageTitle.setText(R.string.history);
                break;
            // For a pageType outside 0 to 2 it returns before showLoading, so the title and
            // spinner stay as they were.
            default:
                return;
        }

        showLoading();
    }

    /**
     * Uses the same pageType numbering as reloadSessions but passes the stored nextPageUrl; an
     * unknown pageType requests nothing.
     */
    public void fetchNextPage() {

        switch (pageType) {
            case 0:
                presenter.loadMoreCurrentSessions(nextPageUrl);
                break;
            case 1:
                presenter.loadMorePublicSessions(nextPageUrl);
                break;
            case 2:
                presenter.loadMoreSessionHistory(nextPageUrl);
                break;

        }
    }

    @OnClick
            (R.id.ll_back)
    public void onViewClicked() {
        activity.onBackPressed();
    }
    /**
     * Hides both the list and the empty panel so only the spinner shows; showSession,
     * appendSessions, showEmptySession and showLoadError each end by hiding it again.
     */
    private void showLoading() {
        clNoSession.setVisibility(View.GONE);
        rvSession.setVisibility(View.GONE);
        lavSpinner.setVisibility(View.VISIBLE);
        lavSpinner.playAnimation();

    }

    @Override
    public void openSession(ViewSessionModelData session) {

        sessionDetailsView = DisplaySessionDetailsView.newInstance(session);

        Logger.log("HEHE QRSCAN " + new Gson().toJson(session));

        // The app-wide flag blocks a second details dialog while one is marked as showing; it is
        // set before show is called.
        if (!appController.isDialogFragmentShowing()) {
            appController.setDialogFragmentShowing(true);
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_out_up, R.anim.slide_in_up);
            sessionDetailsView.show(fragmentManager, "Alert Dialog Fragment");
        }
    }

    @Override
    public void showEmptySession() {
        clNoSession.setVisibility(View.VISIBLE);
        hideLoading();

        // For an unknown pageType the panel is shown and the spinner hidden, but both texts keep
        // their old values.
        switch (pageType) {
            case 1:
                tvNoCurrentSessionTitle.setText(R.string.no_public_session_yet);
                break;
            case 2:
                tvNoCurrentSessionTitle.setText(R.string.you_havent_joined_any_session);
                break;
            case 0:
                tvNoCurrentSessionTitle.setText(R.string.no_sessions_found);
                break;
            default:
                return;
        }
        tvNoCurrentSessionMessage.setText(R.string.join_by_scanning_qr_code_or_joining_in_public_session);
    }
}

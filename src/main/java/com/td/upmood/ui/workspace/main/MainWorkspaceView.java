/*
 * Main workspace fragment: it shows the user's current sessions through CurrentSessionAdapter with
 * loading, empty and error states, and routes taps to the host WorkspaceView activity. Each
 * onResume calls reloadSessions, which shows the spinner and asks FriendsPresenter to load; the
 * presenter answers through onSessionLoaded, onSessionEmpty or onSessionError. Leaving goes from
 * the adapter through leaveSession or askLeavePasscode to presenter.leaveSession, and the outcome
 * returns via onSessionLeft, which reloads the list, or onLeaveSessionFailed. The passcode dialog
 * and its leave button are kept in fields so those callbacks can dismiss the dialog or re-enable
 * the button.
 */
package com.td.upmood.ui.workspace.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.td.upmood.R;
import com.td.upmood.data.model.GenericModel;
import com.td.upmood.data.model.SessionData;
import com.td.upmood.data.model.ViewSessionModelData;
import com.td.upmood.ui.workspace.DisplaySession.DisplaySessionDetailsView;

import app.dashboard.BaseFragment;

import friend.list.FriendsPresenter;
import friend.list.FriendsView;
import friend.list.SessionView;

import logging.Logger;

import java.util.ArrayList;

import callback.RefreshCallback;

public class MainWorkspaceView extends BaseFragment<FriendsPresenter> implements SessionView, RefreshCallback, FriendsView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private FragmentManager fragmentManager;

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.cv_scan_qr)
    CardView cvScanQR;
    @BindView(R.id.iv_toolbar_scan_qr)
    ImageView ivToolbarScanQR;

    @BindView(R.id.tv_see_all_current_sessions)
    TextView tvSeeAllCurrentSessions;
    @BindView(R.id.rv_current_session)
    RecyclerView rvCurrentSession;
    @BindView(R.id.lav_spinner)
    LottieAnimationView lavSpinner;
    @BindView(R.id.cl_no_session)
    ConstraintLayout clNoSession;
    @BindView(R.id.tv_no_current_session_title)
    TextView tvNoCurrentSessionTitle;
    @BindView(R.id.tv_no_current_session_message)
    TextView tvNoCurrentSessionMessage;

    /**
     * elapsedRealtime in milliseconds of the last click accepted by onViewClicked(View); zero
     * until the first one.
     */
    private long lastClickTime;
    private Dialog passcodeDialog;
    private Button pendingButton;

    private CurrentSessionAdapter sessionAdapter;
    ArrayList<ViewSessionModelData> sessionList = new ArrayList<>();

    private DisplaySessionDetailsView sessionDetailsView;
    private boolean isLoaded = false;

    private void onNavigationClick(View v) {
        activity.onBackPressed();
    }

    /**
     * The offset is negative while collapsing and reaches minus the total scroll range when fully
     * collapsed; e.g. with a range of 200, offset -200 swaps the QR card for the toolbar icon, and
     * any other offset swaps back.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if(Math.abs(offset) == appBarLayout.getTotalScrollRange()) {
            cvScanQR.setVisibility(View.GONE);
            ivToolbarScanQR.setVisibility(View.VISIBLE);
        } else {
            cvScanQR.setVisibility(View.VISIBLE);
            ivToolbarScanQR.setVisibility(View.GONE);
        }
    }
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_main_workspace, container, false);

        ButterKnife.bind(this, view);

        // Kept for openSession, which shows the details dialog on the activity's fragment manager.
        fragmentManager = activity.getSupportFragmentManager();
        // Built here, so reloadSessions, which onResume calls after this, always has a presenter.
        presenter = new FriendsPresenter(activity, this, repository, userId);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_left_white);

        toolbar.setNavigationIcon(null);
        activity.setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);


        appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);

        // Passing this fragment as the listener routes row taps back to openSession, leaveSession
        // and askLeavePasscode.
        sessionAdapter = new CurrentSessionAdapter(activity, sessionList, this);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        rvCurrentSession.setLayoutManager(llm);
        rvCurrentSession.setAdapter(sessionAdapter);

        return view;
    }
    @Override
    public void onSessionError() {
        // Reuses the empty state to hide the list and stop the spinner, then overwrites its title
        // and message with error texts.
        onSessionEmpty();
        clNoSession.setVisibility(View.VISIBLE);
        tvNoCurrentSessionTitle.setText(R.string.err_something_went_wrong);
        tvNoCurrentSessionMessage.setText(R.string.please_connect_to_the_internet_and_try_again);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSessionLoaded(SessionData data) {
        // The adapter now holds the presenter's list, not sessionList; the notify is needed
        // because setSessions does not redraw.
        sessionAdapter.setSessions(data.getData());

        sessionAdapter.notifyDataSetChanged();

        clNoSession.setVisibility(View.GONE);
        rvCurrentSession.setVisibility(View.VISIBLE);

        // The adapter shows at most three rows, so the link appears only when more exist, e.g.
        // four sessions give three rows plus see-all.
        if (data.getData().size() > 3) {
            tvSeeAllCurrentSessions.setVisibility(View.VISIBLE);
        } else {
            tvSeeAllCurrentSessions.setVisibility(View.GONE);
        }
        // Ends the loading state started by reloadSessions.
        hideLoading();
    }

    @Override
    public void onSessionLeft(GenericModel model) {
        // This path is also reached from onLeaveSessionFailed for code 420, where model is null and is
        // never read.
        Toast.makeText(appController, "Successfully left session", Toast.LENGTH_SHORT).show();
        // Reloads first, then dismisses the passcode dialog if one was ever opened; for sessions
        // left without a passcode the field may be null.
        reloadSessions();
        if (passcodeDialog != null)
            passcodeDialog.dismiss();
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
    public void onLeaveSessionFailed(int type) {
        // Re-enables the leave button that onPasscodeSubmit disabled, so the user can try again;
        // leaveButton stays null until a passcode dialog has opened.
        if (pendingButton != null)
            pendingButton.setEnabled(true);
        if (leaveButton != null)
            leaveButton.setEnabled(true);

        String toastValue;
        switch (type) {
            // Code 420 is handled as a completed leave: onSessionLeft shows its own success toast
            // and reloads, and this toast follows it.
            case 420:
                toastValue = "You are no longer in this session";
                onSessionLeft(null);
                break;
            case 422:
                toastValue = activity.getString(R.string.incorrect_password);
                break;
            case 428:
                toastValue = "Session has already ended";
                break;
            default:
                toastValue = getString(R.string.err_something_went_wrong);
                break;
        }

        Toast.makeText(appController, toastValue, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void askLeavePasscode(ViewSessionModelData modelData) {
        // A new dialog is built on each call, replacing the field and, below, leaveButton, so both
        // refer to the most recent dialog.
        passcodeDialog = new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        passcodeDialog.setContentView(R.layout.dialog_leave_passcode_session);

        ImageView ivClose = passcodeDialog.findViewById(R.id.iv_close);
        leaveButton = passcodeDialog.findViewById(R.id.btn_session_leave);
        EditText etPasscode = passcodeDialog.findViewById(R.id.et_passcode);

        ivClose.setOnClickListener(this::onDialogCloseClicked);
        // The lambda captures this dialog's EditText, so the passcode is read when the button is
        // pressed, not when the dialog opens.
        leaveButton.setOnClickListener(v -> onPasscodeSubmit(modelData, etPasscode, v));
        passcodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (pendingButton != null) {
                    pendingButton.setEnabled(true);
                }
            }
        });

        passcodeDialog.show();
    }

    private void onDialogCloseClicked(View view) {
        passcodeDialog.dismiss();
    }

    private void onPasscodeSubmit(ViewSessionModelData modelData, EditText etPasscode, View view) {
        // Disabled to block repeat submits while the request runs; it is re-enabled on an empty
        // passcode here or in onLeaveSessionFailed.
        view.setEnabled(false);
        if (modelData.getPasscode() == 1 && etPasscode.getText().toString().equals("")) {
            view.setEnabled(true);
            Toast.makeText(appController, R.string.passcode_required, Toast.LENGTH_SHORT).show();
        } else {
            // The id is converted with String.valueOf and the typed passcode is sent as entered.
            presenter.leaveSession(token, String.valueOf(modelData.getId()), etPasscode.getText().toString());
        }
    }

    @Override
    public void reloadSessions() {
        // The request is sent before the UI switches, and the list and empty state stay hidden
        // under the spinner until one of the presenter callbacks runs.
        presenter.loadSession();
        clNoSession.setVisibility(View.GONE);
        rvCurrentSession.setVisibility(View.GONE);
        lavSpinner.setVisibility(View.VISIBLE);
        lavSpinner.playAnimation();
    }

    @Override
    public void onSessionEmpty() {
        // Also stops the spinner and hides see-all, so onSessionError can build on this state.
        clNoSession.setVisibility(View.VISIBLE);
        tvSeeAllCurrentSessions.setVisibility(View.GONE);
        rvCurrentSession.setVisibility(View.GONE);
        lavSpinner.setVisibility(View.GONE);
        lavSpinner.pauseAnimation();
    }

    /**
     * Leave button of the latest passcode dialog; set in askLeavePasscode and used by
     * onLeaveSessionFailed.
     */
    private Button leaveButton;


    @Override
    public void leaveSession(String sessionId) {
        // The passcode is left empty.
        presenter.leaveSession(token, sessionId, "");
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        activity.onBackPressed();
    }

    @OnClick({R.id.cv_scan_qr, R.id.tv_see_all_current_sessions, R.id.tv_go_to_public_sessions, R.id.tv_go_to_history, R.id.iv_toolbar_scan_qr, R.id.rl_search})
    public void onViewClicked(View view) {
        // ignore clicks that come within a second of the previous one
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        // Only accepted clicks move the mark: clicks at 5000, 5600 and 6100 ms pass, are dropped
        // and pass, since the third is 1100 ms after the first.
        lastClickTime = SystemClock.elapsedRealtime();

        // The host activity must be a WorkspaceView, or each of these casts throws; both QR views
        // open the same scanner.
        switch (view.getId()) {
            case R.id.cv_scan_qr:
            case R.id.iv_toolbar_scan_qr:
                ((WorkspaceView) activity).openQrScanner();
                break;
            case R.id.tv_see_all_current_sessions:
                ((WorkspaceView) activity).showCurrentSessions();
                break;
            case R.id.tv_go_to_public_sessions:
                ((WorkspaceView) activity).showPublicSessions();
                break;
            case R.id.tv_go_to_history:
                ((WorkspaceView) activity).showHistory();
                break;
            case R.id.rl_search:
                ((WorkspaceView) activity).openSearch();
                break;
        }
    }

    @Override
    public void openSession(ViewSessionModelData modelData) {
        sessionDetailsView = DisplaySessionDetailsView.newInstance(modelData);
        Logger.log("HEHE QRSCAN " + new Gson().toJson(modelData));
        // The shared flag in appController keeps a second details dialog from opening over one
        // already shown; it is set to true before show.
        if (!appController.isDialogFragmentShowing()) {
            appController.setDialogFragmentShowing(true);
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_out_up, R.anim.slide_in_up);
            sessionDetailsView.show(fragmentManager, "Alert Dialog Fragment");
        }
    }
}

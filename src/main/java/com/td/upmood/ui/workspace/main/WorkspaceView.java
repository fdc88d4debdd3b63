/*
 * Host activity for the workspace: on first creation it puts MainWorkspaceView into
 * fragment_container, then on calls from that fragment replaces it with a GenericSessionListView,
 * or starts the QR scanner or search activity for a result. Every added fragment goes on the back
 * stack, and onBackPressed pops only while more than one entry exists, so back from the main
 * fragment finishes the activity rather than leaving an empty container. It also blurs or unblurs
 * its root layout on request and installs CrashHandler as the default uncaught-exception handler.
 */
package com.td.upmood.ui.workspace.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.td.upmood.R;
import com.td.upmood.ui.workspace.QR.QRScanView;
import com.td.upmood.ui.workspace.SearchWorkspace.SearchWorkspaceView;
import com.td.upmood.ui.workspace.generic.GenericSessionListView;

import crash.CrashHandler;

import jp.wasabeef.blurry.Blurry;

import logging.Logger;

import ui.base.BaseActivity;

import activity.ActivityCallback;
import callback.RefreshCallback;

public class WorkspaceView extends BaseActivity implements ActivityCallback, RefreshCallback {

    /**
     * Root layout that blurContent covers and unblurContent restores.
     */
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    private FragmentManager fragmentManager;

    //region Generic Callbacks
    @Override
    public void unblurContent() {
        Blurry.delete(llMain);
    }

    @Override
    public void blurContent(){
        // Blurry renders a blurred copy of llMain on top of it; unblurContent removes that copy.
        Blurry.with(this)
                .radius(25)
                .sampling(2)
                .onto(llMain);
    }

    //endregion

    //region Generic Session List Capabilities
    public void showCurrentSessions() {
        GenericSessionListView sessionListView = GenericSessionListView.newInstance(0);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right);
        // Replace plus addToBackStack lets back return to the main fragment: the back-stack count
        // goes from one to two, and back pops it to one.
        fragmentTransaction.replace(R.id.fragment_container, sessionListView, "current_sessions")
                .addToBackStack(null)
                .commit();
    }

    public void showHistory() {
        GenericSessionListView sessionListView = GenericSessionListView.newInstance(2);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.fragment_container, sessionListView, "view_history")
                .addToBackStack(null)
                .commit();
    }

    public void showPublicSessions() {
        GenericSessionListView sessionListView = GenericSessionListView.newInstance(1);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left,
                R.anim.enter_from_left, R.anim.exit_to_right);
        fragmentTransaction.replace(R.id.fragment_container, sessionListView, "public_sessions")
                .addToBackStack(null)
                .commit();
    }
    //endregion

    public void openQrScanner() {
        Intent i = new Intent(WorkspaceView.this, QRScanView.class);
        // Request code 1001 is matched in onActivityResult.
        startActivityForResult(i, 1001);
    }

    public void openSearch() {
        // The search screen's scan icon answers RESULT_OK, matched by 1002 in onActivityResult.
        startActivityForResult(new Intent(this, SearchWorkspaceView.class), 1002);
    }

    @Override
    public void reloadSessions() {
        // With the main fragment shown, calling its onResume runs its reloadSessions; with a list
        // shown, back pops to the main fragment instead. Any exception is swallowed, so a failed
        // reload leaves the screen unchanged.
        try {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);

            if(fragment instanceof MainWorkspaceView) {
                fragment.onResume();
            } else if(fragment instanceof GenericSessionListView) {
                onBackPressed();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are dropped, and both known request codes only log.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case 1001: {
                Logger.log("Leave Session");
                break;
            }
            case 1002: {
                Logger.log("QR Scan Code");
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        Logger.log("BACK STACK COUNT " + fragmentManager.getBackStackEntryCount());
        // The main fragment is entry one, so e.g. main plus one list gives two and back pops,
        // while with only one entry the activity finishes.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_workspace);
        ButterKnife.bind(this);
        // Installed for the whole process, replacing any handler set before this activity was
        // created.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        fragmentManager = getSupportFragmentManager();
        // On recreation the fragment manager restores its fragments, so adding here again would
        // stack a second main fragment.
        if (savedInstanceState == null) {
            MainWorkspaceView mainWorkspaceView = new MainWorkspaceView();
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, mainWorkspaceView, "main_workspace")
                    .addToBackStack(null)
                    .commit();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

/*
 * Fragment for the friends tab: it inflates its layout, binds views with ButterKnife and builds a
 * ToggleSwipingViewPager of friend pages linked to a TabLayout, opening at the page given by the
 * "position" argument. The guest flag read from Hawk in onCreate decides in setupViewPager whether
 * search and swiping are turned off and the blur and sign-up prompt shown. The sign-up handler
 * wipes stored data and restarts at SignupView. The host activity must be a DashboardView, which
 * is cast to show the search fragment and to hide or show the navigation.
 */
package com.td.upmood.ui.friend.friend_dashboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.data.model.GetUserConnectedFriendsDataData;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.dashboard.ToggleSwipingViewPager;
import com.td.upmood.ui.friend.friend_search.FriendSearchView;
import com.td.upmood.ui.signup.SignupView;

import friend.search.FriendPagerAdapter;
import app.dashboard.DashboardContainer;
import com.orhanobut.hawk.Hawk;
import listener.ConnectedFriendsListener;
import logging.Logger;

import java.util.Objects;

public class FriendDashboardView extends DashboardContainer implements View.OnTouchListener, ConnectedFriendsListener {

    @BindView(R.id.friends_view_pager)
    ToggleSwipingViewPager viewPager;
    @BindView(R.id.friends_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.friend_dashboard_parent)
    RelativeLayout parentLayout;
    @BindView(R.id.et_search_friend)
    EditText etSearchFriend;
    @BindView(R.id.rv_search_friend)
    RecyclerView rvSearchFriend;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_search_bar)
    FrameLayout flSearchBar;
    @BindView(R.id.ll_friend_dashboard)
    LinearLayout llFriendDashboard;
    @BindView(R.id.blur_rel_layout)
    RelativeLayout blurLayout;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;

    /**
     * Read once in onCreate from the Hawk key is_guest, so onCreate must run before setupViewPager
     * uses it.
     */
    boolean isGuest;

    /**
     * Pager index shown first; 0 unless the arguments carry a "position" string.
     */
    int initialPosition;
    FriendPagerAdapter pagerAdapter;
    LayoutInflater layoutInflater;
    int parentHeight;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity is set only when the context is an Activity, and the cast assumes it is an
        // AppCompatActivity.
        if (context instanceof Activity) {
            activity = (AppCompatActivity) context;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("onCreate FriendDash");
        isGuest = Hawk.get("is_guest");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_friend_dashboard, container, false);
        ButterKnife.bind(this, view);
        view.setOnTouchListener(this);
        Logger.log("onCreateView FriendDash");
        // Takes the app controller from the host, which must be a DashboardView; requireNonNull
        // makes a detached fragment fail here instead of later.
        appController = ((DashboardView) Objects.requireNonNull(getActivity())).app;

        // With arguments present, "position" must hold a decimal integer string, or parseInt
        // throws NumberFormatException.
        if (getArguments() == null)
            initialPosition = 0;

        else
            initialPosition = Integer.parseInt(getArguments().getString("position"));
        setupViewPager();

        return view;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onConnectedFriendsLoaded(GetUserConnectedFriendsDataData user) {

    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.log("ONPAUSE");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("onResume FriendDash");
        // Search and the profiles opened from this tab hide the tab bar; it returns with the tab,
        // when this tab is the page on screen.
        if (((DashboardView) activity).isCurrentPage(1)) {
            ((DashboardView) activity).showNavigation();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onConnectedFriendsUpdated(GetUserConnectedFriendsDataData u) {

    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.log("OnStop FriendDash");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentHeight = parentLayout.getHeight();
        Logger.log("On View Created FriendDash");
    }

    private void setupViewPager() {
        layoutInflater = (LayoutInflater) Objects.requireNonNull(getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        pagerAdapter = new FriendPagerAdapter(getContext(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so moving between nearby
        // friend pages does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        // Goes through ToggleSwipingViewPager, so the jump is immediate and ScreenTracker receives
        // the name that pager maps to initialPosition.
        viewPager.setCurrentItem(initialPosition);
        // Linked after the current item is set, so the tabs take their titles from the adapter and
        // start on the pager's current page.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                Logger.log("tab " + tab.getPosition());
            }
        });
        etSearchFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each click builds a new FriendSearchView with an empty argument bundle and hands
                // it to the host to show.
                Fragment fragment = new FriendSearchView();
                fragment.setArguments(new Bundle());
                ((DashboardView) activity).showFragment(fragment);
                // Navigation is hidden only when the host activity's class has DashboardView's
                // simple name.
                if (getActivity().getClass().getSimpleName().equals(DashboardView.class.getSimpleName()))
                    ((DashboardView) activity).hideNavigation();
            }
        });

        // Guests get the blur and sign-up prompt, a disabled search field and no swiping or tab
        // taps; the other branch re-enables search and tab touches but does not touch the blur or
        // prompt.
        if (isGuest) {
            blurLayout.setVisibility(View.VISIBLE);
            etSearchFriend.setEnabled(false);
            tvSignUp.setVisibility(View.VISIBLE);
            disableSwiping();
        } else {
            etSearchFriend.setEnabled(true);
            enableSwiping();

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touches on the root view unconsumed, so they continue through
        // normal dispatch.
        return false;
    }


    public void disableSwiping() {
        Logger.log("Navigation Disable");

        viewPager.setPagingEnabled(false);
        // The TabLayout's first child is taken as the strip holding one view per tab; the cast
        // fails if it is not a LinearLayout.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every touch keeps a tapped tab from being selected.
                    return true;
                }
            });
        }
    }

    public void enableSwiping() {
        Logger.log("Navigation Enable");

        // Only the tab touch listeners are reset here; the pager's paging flag is left as it is.
        LinearLayout tabStrip = ((LinearLayout) tabLayout.getChildAt(0));
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            tabStrip.getChildAt(i).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false hands the touch back to the tab view's own handling.
                    return false;
                }
            });
        }
    }

    public void showFriendsTab() {
        // Jumps to page 2, then resets the search UI as the back button does.
        viewPager.setCurrentItem(2);
        onViewClicked();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {

        // Leaves search mode: hides the results and back button, shows the dashboard again and
        // closes the keyboard.
        rvSearchFriend.setVisibility(View.GONE);
        ivBack.setVisibility(View.GONE);
        llFriendDashboard.setVisibility(View.VISIBLE);
        appController.hideKeyboard(activity);
        // Only the left padding changes, back to the _15sdp dimension; top, right and bottom keep
        // their current values.
        int padding = activity.getResources().getDimensionPixelSize(R.dimen._15sdp);
        flSearchBar.setPadding(padding, flSearchBar.getPaddingTop(), flSearchBar.getPaddingRight(), flSearchBar.getPaddingBottom());

    }

    @OnClick(R.id.tv_sign_up)
    void onSignUpGuest() {
        Logger.log("TANGINA GEUST");
        Intent i = new Intent(getActivity(), SignupView.class);
        // CLEAR_TASK with NEW_TASK removes the existing task, so SignupView starts as the only
        // activity.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The user, token and every Hawk entry, including is_guest, are cleared before the new
        // activity starts.
        appController.setUser(null);
        appController.setToken(null);
        Hawk.deleteAll();
        Logger.log("Hawk Delete All");
        startActivity(i);
        getActivity().finish();
    }

    public void refreshPages() {
        // Makes the pager ask its adapter again for its pages; the adapter is set in
        // setupViewPager, so this must not run before onCreateView.
        viewPager.getAdapter().notifyDataSetChanged();
    }
}

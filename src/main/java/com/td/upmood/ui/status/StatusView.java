/*
 * Fragment for editing and posting a status text, with six preset suggestion rows that fill the
 * text field. onCreate builds the presenter with this fragment as its callback and reads the guest
 * flag. onCreateView binds the views and calls bindPostStatus, which pre-fills the text from the
 * stored profile and attaches the text listeners. onPost hands the text to the presenter, and
 * onPostSuccess or onPostFailed ends the request. The row clicks and the text watcher share two
 * pieces of state: currentPost, the text before the latest edit, and selectedLayout, the
 * highlighted suggestion row.
 */
package com.td.upmood.ui.status;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.dashboard.BaseFragment;
import app.listener.SleepTracker;

import com.td.upmood.R;
import com.td.upmood.ui.dashboard.DashboardView;

import com.orhanobut.hawk.Hawk;
import poststatus.StatusCallback;
import poststatus.StatusPresenter;
import logging.Logger;

import java.util.List;
import java.util.Objects;

public class StatusView extends BaseFragment<StatusPresenter> implements StatusCallback {


    /**
     * Each row's first child is a TextView holding the suggestion text, as the casts in
     * bindPostStatus and onViewClicked assume.
     */
    @BindViews({R.id.ll_status_1, R.id.ll_status_2, R.id.ll_status_3, R.id.ll_status_4, R.id.ll_status_5, R.id.ll_status_6})
    List<LinearLayout> statusViews;

    @BindView(R.id.tv_post)
    TextView tvPost;


    @BindView(R.id.et_post_status)
    EditText etStatus;

    /**
     * Holds the text as it was before the latest edit, refreshed in beforeTextChanged, so
     * afterTextChanged can tell a deletion from other edits.
     */
    String currentPost;

    /**
     * The highlighted suggestion row, or null when none is highlighted; every path that selects a
     * row first deselects the previous one.
     */
    LinearLayout selectedLayout;

    boolean isGuest2;

    SleepTracker tracker;

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.tv_status_char_count)
    TextView tvStatusCharCount;

    @Override
    public void onPostSuccess(int response) {
        Log.e("status ", String.valueOf(response));
        // Saves the text that was sent into the cached profile and persists it under the profile
        // key, so bindPostStatus shows it next time.
        profile.getUser().setPost(etStatus.getText().toString());
        Hawk.put("profile", profile);
        appController.hideKeyboard(activity);
        activity.onBackPressed();
        appController.setScreenActive(false);
        // Re-enables the post button that onPost disabled.
        tvPost.setEnabled(true);
    }

    @Override
    public void onPostFailed(String error) {
        Toast.makeText(appController,"Failed to change post, check your internet connection",Toast.LENGTH_SHORT).show();
        // Re-enabling the button lets the user retry with the same text.
        tvPost.setEnabled(true);
    }


    public StatusView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter reports back through onPostSuccess and onPostFailed; onDestroy detaches
        // it.
        presenter = new StatusPresenter(activity, this, repository);
        isGuest2 = Hawk.get("is_guest");
        tracker = new SleepTracker(requireContext(),getActivity(),"status");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_status_v3, container, false);
        ButterKnife.bind(this, view);
        // Compares simple class names, so the navigation is hidden only when the host activity is
        // DashboardView.
        if (getActivity().getClass().getSimpleName().equals(DashboardView.class.getSimpleName())) {
            ((DashboardView) activity).hideNavigation();
        }
        // Must run after ButterKnife.bind, because bindPostStatus uses the bound views.
        bindPostStatus(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
        appController.setScreenActive(false);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The tracker is created in onCreate but only started for guests in bindPostStatus.
        tracker.stop();

    }

    @OnClick
    void close() {
        // requireNonNull makes a missing input service, view or activity fail here with
        // NullPointerException instead of later.
        InputMethodManager imm = (InputMethodManager) Objects.requireNonNull(getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        Objects.requireNonNull(imm).hideSoftInputFromWindow(Objects.requireNonNull(getView()).getWindowToken(), 0);
        Objects.requireNonNull(activity).onBackPressed();
        appController.setScreenActive(false);
    }

    private void bindPostStatus(View view) {

        if (Hawk.get("profile") != null) {
            profile = Hawk.get("profile");
            if (profile.getUser().getPost() != null) {

                // Assigns currentPost and fills the field in one step; the counter shows the
                // length over 50, e.g. a 12-character post shows 12/50.
                etStatus.setText(currentPost = profile.getUser().getPost());
                tvStatusCharCount.setText(profile.getUser().getPost().length()+"/50");
                ivClear.setImageResource(R.drawable.ic_close);
                ivClear.setEnabled(true);
            }else{
                currentPost = "";
            }
            // Preselect the suggestion the saved post starts with
            for (LinearLayout linearLayout : statusViews) {
                String status = ((TextView) linearLayout.getChildAt(0)).getText().toString();
                // The length check keeps substring in range. For example, the post "Feeling great
                // today" selects the row "Feeling great" because its first 13 characters match;
                // only the first matching row in list order is selected.
                if (currentPost.length() >= status.length()) {
                    Logger.log(" " + status);
                    Logger.log(" " + currentPost.substring(0, status.length()));
                    if (status.equals(currentPost.substring(0, status.length()))) {
                        linearLayout.setSelected(true);
                        selectedLayout = linearLayout;
                        break;
                    }
                }
            }
        }else if (Hawk.get("guest_profile")!=null){
            // With only a guest profile, the text state starts empty and the clear icon is shown
            // disabled.
            currentPost = "";
            ivClear.setImageResource(R.drawable.ic_close);
            ivClear.setEnabled(false);
        }

        if (isGuest2){
            tracker.start();
        }

        etStatus.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false leaves every key event to the field's default handling.
                return false;
            }
        });

        etStatus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                currentPost = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable newText) {

                // Deleting from a selected suggestion clears the whole text
                if (currentPost.length() > newText.length()) {

                    // Clearing applies only when the text before the deletion was exactly the
                    // selected suggestion. For example, with "Happy" selected, one backspace
                    // leaves "Happ", so the field is emptied and the row deselected. setText
                    // re-enters this watcher before selectedLayout is cleared, but the nested call
                    // compares "Happ", which does not match, so it goes no deeper.
                    if (selectedLayout != null) {
                        String suggest = ((TextView) selectedLayout.getChildAt(0)).getText().toString();

                        if (currentPost.equals(suggest)) {
                            etStatus.setText("");
                            selectedLayout.setSelected(false);
                            selectedLayout = null;
                        }
                    }

                }

                // Reads the field again so the icon and counter reflect any clearing done above.
                if (etStatus.getText().length()== 0){
                    ivClear.setImageResource(R.drawable.ic_edit_status);
                    ivClear.setEnabled(false);
                    tvStatusCharCount.setText("0/50");
                }else{
                    ivClear.setImageResource(R.drawable.ic_close);
                    ivClear.setEnabled(true);
                    tvStatusCharCount.setText(etStatus.getText().length()+"/50");
                }
            }
        });
    }


    @OnClick
    void onPost() {
        Log.e("status", etStatus.getText().toString());
        presenter.postStatus(etStatus.getText().toString());
        // The button stays disabled until a callback re-enables it, so repeated taps cannot send
        // duplicate posts meanwhile.
        tvPost.setEnabled(false);

    }

    @OnClick({R.id.ll_status_1, R.id.ll_status_2, R.id.ll_status_3, R.id.ll_status_4, R.id.ll_status_5, R.id.ll_status_6})
    public void onViewClicked(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        // Clicking a different row highlights it, unhighlights the previous one, copies its text
        // into the field and moves the cursor to the end. Clicking the highlighted row again
        // unhighlights it and empties the field.
        if (linearLayout != selectedLayout) {
            view.setSelected(true);
            if (selectedLayout != null) {
                selectedLayout.setSelected(false);
            }
            selectedLayout = (LinearLayout) view;
            String suggest = ((TextView) linearLayout.getChildAt(0)).getText().toString();
            etStatus.setText(suggest);
            etStatus.setSelection(etStatus.length());
        } else {
            linearLayout.setSelected(false);
            selectedLayout = null;
            etStatus.setText("");
        }

    }

    @OnClick
    public void onViewClicked() {
        // Drops any selection before emptying the field; the text watcher then resets the icon and
        // shows 0/50.
        if (selectedLayout != null) {
            selectedLayout.setSelected(false);
            selectedLayout = null;
        }
        etStatus.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marked active while resumed; set inactive again in onDestroy, close and onPostSuccess.
        appController.setScreenActive(true);
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}

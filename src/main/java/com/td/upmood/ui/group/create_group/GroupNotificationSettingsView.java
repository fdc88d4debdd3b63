/*
 * Shows a page of eleven emotion check boxes plus an all box, lets the user pick which emotions to
 * be notified about, and hands the choice back to the host activity as one comma-separated string.
 * The starting choice comes in the arguments as a comma-separated string. onCreate stores it, and
 * onCreateView ticks the matching boxes through selectEmotion and then syncs the all box. A tap on
 * a row flips its box through toggleEmotion, which keeps the all box in step. Save reads the boxes
 * in list order through getSelectedEmotions and goes back to the previous screen.
 */
package com.td.upmood.ui.group.create_group;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;

import java.util.Arrays;
import java.util.List;

import com.orhanobut.hawk.Hawk;
import logging.Logger;
import api.UpmoodApi;
import ui.base.BaseActivity;
import va.FragmentCallback;

/**
 * The host activity must be a BaseActivity, since onCreate reads its apiService, and a
 * FragmentCallback, since saveChanges sends the result through it.
 */
public class GroupNotificationSettingsView extends Fragment {
    /**
     * Bearer header built in onCreate from the token Hawk holds under user_token.
     */
    private String authHeader;
    /**
     * Set in onAttach when the context is an Activity; onCreate then casts it to BaseActivity.
     */
    private Activity activity;
    private UpmoodApi callback;

    String emotionState;
    /**
     * Comma-separated emotion names: taken from the arguments in onCreate, set to empty if none
     * came, and replaced by the checked boxes' tags when saved.
     */
    String selectedEmotions;

    /**
     * The last box passed to toggleEmotion.
     */
    CheckBox selectedCheckBox;
    //Notification_settings
    @BindView(R.id.cb_all) CheckBox cbAll;
    @BindView(R.id.cb_anxious) CheckBox anxiousCheck;
    @BindView(R.id.cb_calm) CheckBox calmCheck;
    @BindView(R.id.cb_challenged) CheckBox challengedCheck;
    @BindView(R.id.cb_confused) CheckBox confusedCheck;
    @BindView(R.id.cb_excitement) CheckBox excitementCheck;
    @BindView(R.id.cb_happy) CheckBox happyCheck;
    @BindView(R.id.cb_hyped) CheckBox hypedCheck;
    @BindView(R.id.cb_pleasant) CheckBox pleasantCheck;
    @BindView(R.id.cb_sad) CheckBox sadCheck;
    @BindView(R.id.cb_unpleasant) CheckBox unpleasantCheck;
    @BindView(R.id.cb_zen) CheckBox zenCheck;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * The same eleven boxes as the single fields, in this order. getSelectedEmotions walks them in
     * this order, so reordering these ids changes the order of the saved string.
     */
    @BindViews({
            R.id.cb_anxious, R.id.cb_calm, R.id.cb_challenged,
            R.id.cb_confused, R.id.cb_excitement, R.id.cb_happy,
            R.id.cb_hyped, R.id.cb_pleasant, R.id.cb_sad,
            R.id.cb_unpleasant, R.id.cb_zen,
    }) List<CheckBox> emotionCheckboxes;

    @BindView(R.id.tv_page_title) TextView tvPageTitle;


    /**
     * Ticks the box for one emotion name. It only ever checks and never clears. A name with no
     * matching case, including one that still has spaces around it, leaves every box as it was.
     */
    private void selectEmotion(String emotion) {
        switch (emotion) {
            case "anxious":
                anxiousCheck.setChecked(true);
                break;
            case "calm":
                calmCheck.setChecked(true);
                break;
            case "sad":
                sadCheck.setChecked(true);
                break;
            case "happy":
                happyCheck.setChecked(true);
                break;
            case "excitement":
                excitementCheck.setChecked(true);
                break;
            case "zen":
                zenCheck.setChecked(true);
                break;
            // The name tense ticks the hyped box.
            case "tense":
                hypedCheck.setChecked(true);
                break;
            case "confused":
                confusedCheck.setChecked(true);
                break;
            case "challenged":
                challengedCheck.setChecked(true);
                break;
            case "unpleasant":
                unpleasantCheck.setChecked(true);
                break;
            case "pleasant":
                pleasantCheck.setChecked(true);
        }
    }



    /**
     * Appends the tag of each checked box in list order, with a comma after it unless it is the
     * last box in the list. For example, with only the first and last boxes checked, the result is
     * the first box's tag, a comma, then the last box's tag; with none checked it is empty. The
     * result is also stored in selectedEmotions.
     */
    private String getSelectedEmotions() {
        StringBuilder emotions = new StringBuilder();
        for (int i = 0; i < emotionCheckboxes.size(); i++) {
            if (emotionCheckboxes.get(i).isChecked()) {
                emotions.append(emotionCheckboxes.get(i).getTag());

                if (i != emotionCheckboxes.size() - 1)
                    emotions.append(",");
            }
        }
        selectedEmotions = emotions.toString();
        return selectedEmotions;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authHeader = String.format("Bearer %s", Hawk.get("user_token").toString());
        callback = ((BaseActivity) activity).apiService;

        Bundle bundle = getArguments();

        // With no arguments, selectedEmotions stays null here, and onCreateView turns it into an
        // empty string with no box ticked.
        if (bundle == null)
            return;

        selectedEmotions = bundle.getString("notifEmotions");
        // Arguments without the notifEmotions key default the choice to sad alone.
        if (selectedEmotions == null) {
            selectedEmotions = "sad";
        } else
            selectedEmotions = bundle.getString("notifEmotions");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceSate) {
        View view = inflater.inflate(R.layout.layout_notification_settings, container, false);

        ButterKnife.bind(this, view);

        tvPageTitle.setText(getString(R.string.select_notification));
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, and the size passed is the dimension resource as
        // getDimension returns it.
        tvPageTitle.setTextSize(1, getResources().getDimension(R.dimen._6sdp));

        if (selectedEmotions != null) {
            emotionState = "live";

            // Splits on commas and drops any spaces next to them, so "sad , happy" yields sad and
            // happy. Spaces at the very start or end are kept, and such a name matches no case in
            // selectEmotion.
            List<String> list = Arrays.asList(selectedEmotions.split("\\s*,\\s*"));

            for (String s : list) {
                selectEmotion(s);
            }

        } else {
            selectedEmotions = "";
        }

        // Runs after the boxes are ticked so the all box reflects them; it stays clear unless all
        // eleven are ticked.
        updateSelectAll();
        return view;
    }
    /**
     * The view binding wires the back row to this method.
     */
    @OnClick public void back() {
        getActivity().onBackPressed();
    }

    /**
     * Ticks every emotion box but leaves the all box alone, so the caller sets that one.
     */
    public void checkAllEmotions() {
        anxiousCheck.setChecked(true);
        calmCheck.setChecked(true);
        challengedCheck.setChecked(true);
        confusedCheck.setChecked(true);
        excitementCheck.setChecked(true);
        happyCheck.setChecked(true);
        hypedCheck.setChecked(true);
        pleasantCheck.setChecked(true);
        sadCheck.setChecked(true);
        unpleasantCheck.setChecked(true);
        zenCheck.setChecked(true);
    }

    /**
     * Logs each box's tag and state. It clears the all box at the first unchecked box and stops
     * there; only when every box is checked is the all box ticked.
     */
    public void updateSelectAll() {
        for (CheckBox checkBox: emotionCheckboxes) {
            Logger.log(checkBox.getTag() + " " + checkBox.isChecked());
            if (!checkBox.isChecked()) {
                cbAll.setChecked(false);
                return;
            }
        }
        cbAll.setChecked(true);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Taps land on the rows, not the boxes, so the box is flipped here by hand. Unchecking can
     * only break the all state, so the all box is cleared at once. Checking may complete it, so
     * the full scan runs.
     */
    public void toggleEmotion(CheckBox checkBox) {
        selectedCheckBox = checkBox;
        if (selectedCheckBox.isChecked()) {
            selectedCheckBox.setChecked(false);
            cbAll.setChecked(false);
        } else {
            selectedCheckBox.setChecked(true);
            updateSelectAll();
        }
    }

    /**
     * Bound to the all row. It only ever ticks, so tapping it again leaves every box ticked.
     */
    @OnClick void onCheckStressLevel() {
        cbAll.setChecked(true);
        checkAllEmotions();
    }
    @OnClick void onClickAnxious() {
        toggleEmotion(anxiousCheck);
    }

    @OnClick void onClickCalm() {
        toggleEmotion(calmCheck);
    }

    @OnClick void onClickChallenged() {
        toggleEmotion(challengedCheck);

    }
    @OnClick void onClickConfused() {
        toggleEmotion(confusedCheck);

    }

    @OnClick void onClickExcitement() {
        toggleEmotion(excitementCheck);

    }

    @OnClick void onClickHappy() {
        toggleEmotion(happyCheck);

    }

    @OnClick void onClickHyped() {
        toggleEmotion(hypedCheck);

    }
    @OnClick void onClickPleasant() {
        toggleEmotion(pleasantCheck);

    }
    @OnClick void onClickSad() {
        toggleEmotion(sadCheck);

    }

    @OnClick void onClickUnpleasant() {
        toggleEmotion(unpleasantCheck);
    }

    @OnClick void onClickZen() {
        toggleEmotion(zenCheck);
    }

    /**
     * Nothing is handed back until this runs. The result goes to the host through
     * FragmentCallback, and then the screen closes with a back press.
     */
    @OnClick
    public void saveChanges() {
        if (selectedEmotions == null)
            selectedEmotions = "";

        ((FragmentCallback)getActivity()).setNotificationEmotions(getSelectedEmotions());
        getActivity().onBackPressed();
    }
}

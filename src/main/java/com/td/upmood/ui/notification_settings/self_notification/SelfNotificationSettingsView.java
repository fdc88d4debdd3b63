/*
 * Lets the user pick which emotions trigger self notifications, and keeps that choice in Hawk
 * under one key as a comma-separated list of checkbox tags. onViewCreated reads the stored list,
 * defaulting to "sad", and ticks either the matching checkboxes or all of them. Each row click
 * flips one checkbox, and saveEmotions then rebuilds the list from emotionList and writes it back.
 * A stored "all", or a list with eleven or more entries, means every emotion is selected.
 * ButterKnife injects the views in onCreateView, so every other method depends on that binding
 * having run first.
 */
package com.td.upmood.ui.notification_settings.self_notification;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;

import app.dashboard.BaseFragment;
import com.orhanobut.hawk.Hawk;

import java.util.List;

public class SelfNotificationSettingsView extends BaseFragment {

    /**
     * Hawk key read in onViewCreated and written by saveEmotions and onClickAll.
     */
    private static final String SELF_NOTIFICATION_EMOTIONS = "self_notification_emotions";

    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.cb_anxious)
    CheckBox anxiousCheck;
    @BindView(R.id.cb_calm)
    CheckBox calmCheck;
    @BindView(R.id.cb_challenged)
    CheckBox challengedCheck;
    @BindView(R.id.cb_confused)
    CheckBox confusedCheck;
    @BindView(R.id.cb_excitement)
    CheckBox excitementCheck;
    @BindView(R.id.cb_happy)
    CheckBox happyCheck;
    @BindView(R.id.cb_hyped)
    CheckBox hypedCheck;
    @BindView(R.id.cb_pleasant)
    CheckBox pleasantCheck;
    @BindView(R.id.cb_sad)
    CheckBox sadCheck;
    @BindView(R.id.cb_unpleasant)
    CheckBox unpleasantCheck;
    @BindView(R.id.cb_zen)
    CheckBox zenCheck;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    /**
     * Holds the checkbox most recently flipped by toggleCheck.
     */
    CheckBox lastToggled;
    /**
     * The eleven emotion checkboxes in this fixed order; saveEmotions walks the list by index, so
     * this order decides the order of tags in the stored string.
     */
    @BindViews({R.id.cb_anxious, R.id.cb_calm, R.id.cb_challenged, R.id.cb_confused, R.id.cb_excitement, R.id.cb_happy, R.id.cb_hyped, R.id.cb_pleasant, R.id.cb_sad, R.id.cb_unpleasant, R.id.cb_zen})
    List<CheckBox> emotionList;

    /**
     * The comma-separated selection most recently read from or written to Hawk.
     */
    private String selectedEmotions;

    /**
     * Ticks the checkbox whose stored word matches a case; a word that matches no case, such as
     * the empty string from an empty stored list, changes nothing. It only ever checks boxes and
     * never unchecks them.
     */
    private void checkEmotion(String emotion) {
        switch (emotion) {
            case "anxious":
                anxiousCheck.setChecked(true);
                break;
            case "challenged":
                challengedCheck.setChecked(true);
                break;
            case "confused":
                confusedCheck.setChecked(true);
                break;
            case "excitement":
                excitementCheck.setChecked(true);
                break;
            case "happy":
                happyCheck.setChecked(true);
                break;
            // The stored word "tense" ticks the hyped checkbox.
            case "tense":
                hypedCheck.setChecked(true);
                break;
            case "pleasant":
                pleasantCheck.setChecked(true);
                break;
            case "sad":
                sadCheck.setChecked(true);
                break;
            case "unpleasant":
                unpleasantCheck.setChecked(true);
                break;
            case "zen":
                zenCheck.setChecked(true);
                break;
            case "calm":
                calmCheck.setChecked(true);
                break;
        }
    }

    /**
     * Rebuilds the selection from the view tags of the checked boxes, mirrors the result onto
     * cbAll and persists it.
     */
    private void saveEmotions() {
        StringBuilder selected = new StringBuilder();
        for (int i = 0; i < emotionList.size(); i++) {
            if (emotionList.get(i).isChecked()) {
                selected.append(emotionList.get(i).getTag());
                // String.split drops trailing empty strings, so where commas fall does not change
                // words.length below.
                if (i != emotionList.size() - 1) {
                    selected.append(",");
                }
            }
        }
        selectedEmotions = selected.toString();
        // Splits on commas, allowing spaces on either side. With nothing checked the string is
        // empty, so words is one empty string (length 1), and the else branch stores "".
        String[] words = selectedEmotions.split("\\s*,\\s*");
        // 11 or more selected emotions count as "all"
        if ((words.length >= 11 || words[0].equals("all"))) {
            cbAll.setChecked(true);
            Hawk.put(SELF_NOTIFICATION_EMOTIONS, "all");
        } else {
            cbAll.setChecked(false);
            Hawk.put(SELF_NOTIFICATION_EMOTIONS, selectedEmotions);
        }
    }

    public SelfNotificationSettingsView() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.self_notification_settings, container, false);
        ButterKnife.bind(this, view);

        tvPageTitle.setText("Select Emotions");

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        String prefEmotions = "sad";

        // Hawk.get returns null when the key has never been stored, so the default "sad" is kept.
        if (Hawk.get(SELF_NOTIFICATION_EMOTIONS) != null)
            prefEmotions = Hawk.get(SELF_NOTIFICATION_EMOTIONS);

        selectedEmotions = prefEmotions;

        String words[] = selectedEmotions.split("\\s*,\\s*");

        // Example: "anxious,sad" gives two words, neither of them "all", so the loop ticks anxious
        // and sad; a stored "all" goes to checkAll instead.
        if ((words.length >= 11 || words[0].equals("all"))) {
            checkAll();
        } else {
            for (String s : words) {
                checkEmotion(s);
            }
        }
    }

    /**
     * Ticks every emotion box and cbAll without writing anything to Hawk.
     */
    public void checkAll() {
        for (CheckBox cb : emotionList) {
            cb.setChecked(true);
        }

        cbAll.setChecked(true);
    }

    /**
     * Flips the given box, and then saveEmotions recomputes and stores the whole selection, so
     * every row click is persisted at once.
     */
    public void toggleCheck(CheckBox checkBox) {
        lastToggled = checkBox;
        lastToggled.setChecked(!lastToggled.isChecked());

        saveEmotions();
    }

    @OnClick(R.id.ll_all)
    void onClickAll() {
        // checkAll ticks everything, including cbAll, and toggleCheck then flips cbAll off.
        // saveEmotions counts eleven checked boxes, so it turns cbAll back on and stores "all";
        // the put below stores "all" again.
        checkAll();
        toggleCheck(cbAll);
        Hawk.put(SELF_NOTIFICATION_EMOTIONS, "all");
    }

    @OnClick(R.id.ll_anxious)
    void onClickAnxious() {
        toggleCheck(anxiousCheck);
    }

    @OnClick(R.id.ll_challenged)
    void onClickChallenged() {
        toggleCheck(challengedCheck);
    }

    @OnClick(R.id.ll_confused)
    void onClickConfused() {
        toggleCheck(confusedCheck);
    }

    @OnClick(R.id.ll_excitement)
    void onClickExcitement() {
        toggleCheck(excitementCheck);
    }

    @OnClick(R.id.ll_happy)
    void onClickHappy() {
        toggleCheck(happyCheck);
    }

    @OnClick(R.id.ll_hyped)
    void onClickHyped() {
        toggleCheck(hypedCheck);
    }

    @OnClick(R.id.ll_pleasant)
    void onClickPleasant() {
        toggleCheck(pleasantCheck);
    }

    @OnClick(R.id.ll_sad)
    void onClickSad() {
        toggleCheck(sadCheck);
    }

    @OnClick(R.id.ll_unpleasant)
    void onClickUnpleasant() {
        toggleCheck(unpleasantCheck);
    }

    @OnClick(R.id.ll_zen)
    void onClickZen() {
        toggleCheck(zenCheck);
    }

    @OnClick(R.id.ll_calm)
    void onClickCalm() {
        toggleCheck(calmCheck);
    }

    @OnClick(R.id.ll_back)
    void onBack() {
        // activity comes from BaseFragment. Each click has already stored the selection, so
        // leaving the screen saves nothing.
        activity.onBackPressed();
    }
}

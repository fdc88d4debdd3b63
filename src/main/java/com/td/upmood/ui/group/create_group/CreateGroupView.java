/*
 * Drives the create-group screen as an activity that collects a name, members, a notification
 * choice and five privacy flags, then submits them through CreateGroupPresenter. Members,
 * notification emotions and privacy are edited in fragments swapped into fragment_container on the
 * back stack. Those fragments report back through onMembersSelected, setNotificationEmotions and
 * setPrivacySettings, which update the fields and summary texts. onCreate sets the defaults, and
 * onResume attaches the member adapter over selectedMembers. On success the presenter's callback
 * opens the new group and closes this screen; on failure the save button comes back.
 */
package com.td.upmood.ui.group.create_group;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ba.MembersSelectionCallback;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ca.CreateGroupContract;
import ca.CreateGroupPresenter;
import memberlist.MemberListAdapter;

import com.td.upmood.R;
import com.td.upmood.data.model.CreateGroup;
import com.td.upmood.data.model.GroupSearchData;
import com.td.upmood.ui.group.add_group_members.AddGroupMembersView;
import com.td.upmood.ui.group.display_group.DisplayGroupView;

import com.orhanobut.hawk.Hawk;

import logging.Logger;

import ui.base.BaseActivity;

import va.FragmentCallback;

import java.util.ArrayList;

public class CreateGroupView extends BaseActivity implements CreateGroupContract, MembersSelectionCallback, FragmentCallback {
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.sw_rcv_notifs)
    Switch swRcvNotifs;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    FragmentManager fragmentManager;
    MemberListAdapter memberAdapter;
    /**
     * Chosen members; replaced by the list the picker returns and sent as ids on save.
     */
    ArrayList<GroupSearchData> selectedMembers = new ArrayList<>();
    ArrayList<Integer> selectedIds = new ArrayList<>();
    /**
     * Privacy flags hold "1" when an item is shared; any other value leaves that item out of the
     * summary.
     */
    String privacyMood, privacyHeartRate, privacyCurrentEmotion, notificationEmotions;
    CreateGroupPresenter createGroupPresenter;
    /**
     * notifMode is "live" or "off", kept in step with the switch and sent with the group.
     */
    private String authToken, notifMode, privacyStressLevel, privacyMoodStream;

    /**
     * Receives the privacy choices; every argument must be non-null because the summary calls
     * equals on each one.
     */
    @Override
    public void setPrivacySettings(String myMood, String currentEmotion, String heartRate, String stressLevel, String moodStream) {
        privacyMood = myMood;
        privacyCurrentEmotion = currentEmotion;
        privacyHeartRate = heartRate;
        privacyStressLevel = stressLevel;
        privacyMoodStream = moodStream;
        updatePrivacyText(currentEmotion, heartRate, myMood, stressLevel, moodStream);
    }

    /**
     * Builds the privacy summary by appending a name for each flag equal to "1", with ", " before
     * every name except current emotion. When current emotion is off, the leading ", " is cut. For
     * example, with only heart rate and stress level on, ", <heart rate>, <stress level>" becomes
     * "<heart rate>, <stress level>"; with nothing on, the text is "None".
     */
    public void updatePrivacyText(String privacyCurrentEmotion, String privacyHeartRate, String privacyMood, String privacyStressLevel, String privacyMoodStream) {
        StringBuilder privacyOptions = new StringBuilder();
        if (privacyCurrentEmotion.equals("1")) {
            privacyOptions.append(getString(R.string.current_emotion));
        }
        if (privacyHeartRate.equals("1")) {
            privacyOptions.append(", " + getString(R.string.heart_rate));
        }
        if (privacyMood.equals("1")) {
            privacyOptions.append(", " + getString(R.string.profile_details));
        }
        if (privacyStressLevel.equals("1")) {
            privacyOptions.append(", " + getString(R.string.stress_level));
        }
        if (privacyMoodStream.equals("1")) {
            privacyOptions.append(", " + getString(R.string.mood_stream));
        }
        String finalPrivacyText = "";
        if (privacyOptions.toString().equals("")) {
            finalPrivacyText = "None";
        } else {
            finalPrivacyText = privacyOptions.toString();
        }
        tvPrivacy.setText(finalPrivacyText.startsWith(", ") ? finalPrivacyText.substring(2) : finalPrivacyText);
    }

    /**
     * Takes the list from the picker and refreshes the chips and the count. Only sizes above 1 use
     * the plural string, so 0 and 1 both use the singular, and 3 gives "3" followed by the members
     * string. memberAdapter is created in onResume, so this has to run after it.
     */
    @Override
    public void onMembersSelected(ArrayList<GroupSearchData> members) {
        Logger.log("" + members.size());
        selectedMembers = members;
        memberAdapter.setMembers(members);
        tvMemberCount.setText(selectedMembers.size() > 1 ? selectedMembers.size() + getString(R.string.members)
                : selectedMembers.size() + getString(R.string.member));
    }

    /**
     * Expects a non-null string: any non-empty emotion string turns notifications on in live mode,
     * and an empty one turns them off.
     */
    @Override
    public void setNotificationEmotions(String emotions) {
        notificationEmotions = emotions;
        if (emotions.length() > 0) {
            tvNotification.setText(getString(R.string.on));
            swRcvNotifs.setChecked(true);
            notifMode = "live";
        } else {
            tvNotification.setText(getString(R.string.off));
            swRcvNotifs.setChecked(false);
            notifMode = "off";
        }
    }

    /**
     * Opens the member picker with the current selection as "member_list"; the result comes back
     * through onMembersSelected.
     */
    @OnClick
    public void addMembers() {
        app.hideKeyboard(CreateGroupView.this);
        Fragment fragment = new AddGroupMembersView();
        Bundle args = new Bundle();
        args.putParcelableArrayList("member_list", selectedMembers);
        fragment.setArguments(args);
        // Using replace together with addToBackStack keeps this form underneath the fragment, so
        // onBackPressed can pop it to return here.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, "add_members")
                .addToBackStack(null)
                .commit();
        app.hideKeyboard(CreateGroupView.this);
    }

    @OnClick
    public void back() {
        onBackPressed();
    }

    @OnClick
    public void changeNotificationSettings() {
        Fragment fragment = new GroupNotificationSettingsView();
        Bundle args = new Bundle();
        args.putString("notifEmotions", notificationEmotions);
        fragment.setArguments(args);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, "group_notif_settings")
                .addToBackStack(null)
                .commit();
        app.hideKeyboard(CreateGroupView.this);
    }

    /**
     * Passes the five current flags to the privacy fragment so it opens with them set; its result
     * comes back through setPrivacySettings.
     */
    @OnClick
    public void changePrivacySettings() {
        Fragment fragment = new GroupPrivacySettingsView();
        Bundle args = new Bundle();
        args.putString("myMood", privacyMood);
        args.putString("currentEmotion", privacyCurrentEmotion);
        args.putString("heartRate", privacyHeartRate);
        args.putString("stressLevel", privacyStressLevel);
        args.putString("moodStream", privacyMoodStream);
        fragment.setArguments(args);
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, "group_priv_settings")
                .addToBackStack(null)
                .commit();
        app.hideKeyboard(CreateGroupView.this);
    }

    /**
     * Requires a non-empty name; otherwise it shows a toast and sends nothing. Member ids are
     * joined with commas, so ids 4, 7 and 9 give "4,7,9", and no members give an empty string.
     */
    @OnClick
    public void createGroup() {
        if (!etGroupName.getText().toString().equals("")) {
            String memberIDs = "";
            StringBuilder sb = new StringBuilder();
            if (selectedMembers.size() > 0) {
                // comma-separated member ids
                for (int i = 0; i < selectedMembers.size(); i++) {
                    sb.append(String.valueOf(selectedMembers.get(i).getId()));
                    if (i != selectedMembers.size() - 1) {
                        sb.append(",");
                    }
                }
                memberIDs = sb.toString();
            }
            // Save is hidden while the request is pending so it cannot be sent twice;
            // onGroupCreateFailed shows it again.
            tvSave.setVisibility(View.GONE);
            createGroupPresenter.createGroup(authToken, etGroupName.getText().toString(), notifMode, privacyCurrentEmotion, privacyHeartRate, privacyMood, privacyStressLevel, privacyMoodStream, notificationEmotions, memberIDs);
        } else {
            Toast.makeText(app, getString(R.string.please_enter_group_name_first), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the new group by id and name and finishes this activity so Back does not return to the
     * filled form.
     */
    @Override
    public void onGroupCreated(CreateGroup createGroup) {
        Toast.makeText(app, getString(R.string.create_group_success), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this.getBaseContext(), DisplayGroupView.class);
        intent.putExtra("group_id", createGroup.getData().getId());
        intent.putExtra("group_name", createGroup.getData().getName());
        this.startActivity(intent);
        this.finish();
    }

    @Override
    public void onGroupCreateFailed() {
        Toast.makeText(app, getString(R.string.create_group_failed), Toast.LENGTH_SHORT).show();
        tvSave.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after the switch has toggled, so isChecked is the new state. On sets live mode with
     * "sad" as the emotion; off sets the mode to off and clears the emotions.
     */
    @OnClick
    public void notificationSetting() {
        Logger.log("IS THIS CHECKED " + swRcvNotifs.isChecked());
        if (swRcvNotifs.isChecked()) {
            swRcvNotifs.setChecked(true);
            notifMode = "live";
            tvNotification.setText(R.string.on);
            notificationEmotions = "sad";
        } else {
            swRcvNotifs.setChecked(false);
            notifMode = "off";
            tvNotification.setText(R.string.off);
            notificationEmotions = "";
        }
    }

    /**
     * With a fragment open, Back pops it and reapplies selectedMembers so the chips and count
     * match. Only when the back stack is empty does the activity itself go back.
     */
    @Override
    public void onBackPressed() {
        app.hideKeyboard(this);
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            onMembersSelected(selectedMembers);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Defaults are live notifications for "sad" and every privacy flag set to "1", so the values
     * sent are complete even if no settings screen is opened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_create_group);
        ButterKnife.bind(this);
        authToken = String.format("Bearer %s", Hawk.get("user_token").toString());
        tvPageTitle.setText(getString(R.string.add_details));
        createGroupPresenter = new CreateGroupPresenter(this, this, apiService);
        fragmentManager = getSupportFragmentManager();
        swRcvNotifs.setChecked(true);
        tvNotification.setText(R.string.on);
        notifMode = "live";
        notificationEmotions = "sad";
        privacyHeartRate = "1";
        privacyStressLevel = "1";
        privacyMood = "1";
        privacyCurrentEmotion = "1";
        privacyMoodStream = "1";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        createGroupPresenter.detach();
    }

    /**
     * Recreates the member adapter over selectedMembers on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        memberAdapter = new MemberListAdapter(this, selectedMembers);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rvMembers.setLayoutManager(layoutManager);
        rvMembers.setAdapter(memberAdapter);
    }
}

/*
 * Edit screen for an existing group. It takes the group passed in the launching intent, refetches
 * it through the presenter on every resume, and shows the name, a horizontal member strip, a
 * privacy summary and the notification state. Presenter callbacks and child-screen results write
 * into shared fields that hold the current edit state. Privacy, notification and member editors
 * are added as fragments over fragment_container with back stack entries. saveChanges reads those
 * fields, joins the member ids into one comma-separated string and hands everything to the
 * presenter, and onGroupUpdated then leaves through onBackPressed.
 */
package com.td.upmood.ui.group.edit_group;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import com.novoda.merlin.Merlin;
import com.novoda.merlin.Bindable;
import com.novoda.merlin.Connectable;
import com.novoda.merlin.Disconnectable;
import com.td.upmood.R;
import com.td.upmood.data.model.GroupSearchData;
import com.td.upmood.data.model.GroupSearchSpecific;
import com.td.upmood.data.model.GroupSearchSpecificData;
import com.td.upmood.data.model.GroupSearchSpecificDataData;
import com.td.upmood.ui.friend.friend_profile.FriendProfileView;
import com.td.upmood.ui.friend.friend_profile.PrivateFriendProfileView;
import com.td.upmood.ui.group.create_group.GroupNotificationSettingsView;
import com.td.upmood.ui.group.create_group.GroupPrivacySettingsView;
import com.td.upmood.ui.group.edit_group_members.EditGroupMembersView;

import groupedit.GroupEditMvpView;
import groupedit.GroupEditPresenter;

import logging.Logger;

import mapper.MembersMapper;

import displaygroup.GroupMemberListener;

import memberlist.MemberListAdapter;

import va.FragmentCallback;

import com.novoda.merlin.NetworkStatus;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import ui.base.BaseActivity;

/**
 * Edit Group activity
 */
public class EditGroupView extends BaseActivity implements GroupEditMvpView, GroupMemberListener, MembersSelectionCallback,
        FragmentCallback, Bindable, Connectable, Disconnectable {


    /**
     * The view fields are assigned when ButterKnife.bind runs in onCreate and are set to null by
     * the binding's unbind, so they must not be read before onCreate has bound them.
     */
    @BindView(R.id.et_group_name)
    EditText etGroupName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_notification)
    TextView tvNotification;
    @BindView(R.id.sw_rcv_notifs)
    Switch swRcvNotifs;
    @BindView(R.id.tv_member_count)
    TextView tvMemberCount;
    @BindView(R.id.rv_members)
    RecyclerView rvMembers;
    @BindView(R.id.tv_add_members)
    TextView tvAddMembers;
    /**
     * The five privacy flags are kept as strings; updatePrivacyText treats exactly "1" as shown
     * and any other non-null value as hidden.
     */
    String stressLevel;
    String currentEmotion;
    String heartRate;
    String myMood;
    String moodStream;
    /**
     * Raw member records of the loaded group; onMembersPageLoaded appends later pages to this
     * list.
     */
    List<GroupSearchSpecificDataData> members = new ArrayList<>();
    /**
     * Paging cursor taken from each response; the load-more listener skips the request only when
     * this equals the empty string.
     */
    String nextPageUrl;
    int groupId;
    /**
     * Rebuilt from groupMembers in saveChanges, so only the last-shown member list is sent.
     */
    ArrayList<Integer> memberIds = new ArrayList<>();
    /**
     * The list instance shown by memberAdapter and passed to the member editor; onMembersSelected
     * replaces the reference.
     */
    ArrayList<GroupSearchData> groupMembers = new ArrayList<>();
    String bearerToken;
    MemberListAdapter memberAdapter;
    FragmentManager fragmentManager;
    /**
     * First taken from the intent extra "group", then replaced by each onGroupLoaded; element 0 of
     * its inner data list is treated as the group itself.
     */
    GroupSearchSpecific groupData;
    /**
     * Holds "live" when notification emotions are non-empty and "off" otherwise;
     * setNotificationEmotions and notificationSetting assign it.
     */
    private String notificationType;
    private String notificationEmotions;
    GroupSearchSpecificData groupDetails;
    GroupEditPresenter presenter;
    Merlin merlin;
    /**
     * Starts true and is flipped by onConnect and onDisconnect; onBind also routes an unavailable
     * status to onDisconnect.
     */
    Boolean networkAvailable = true;


    @Override
    public void onDisconnect() {
        Logger.log("somedisconnect");
        networkAvailable = false;
    }

    @Override
    public void showMemberLoadError() {
        Toast.makeText(app, getString(R.string.failed_to_load_group_members), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setPrivacySettings(String privacyMyMood, String privacyCurrentEmotion, String privacyHeartRate, String privacyStressLevel,
                                   String privacyMoodStream) {
        // Stores the new flags, refreshes the summary text, then copies the flags into the cached
        // first group record. groupData must already hold at least one record.
        myMood = privacyMyMood;
        currentEmotion = privacyCurrentEmotion;
        heartRate = privacyHeartRate;
        stressLevel = privacyStressLevel;
        moodStream = privacyMoodStream;
        updatePrivacyText(currentEmotion, heartRate, myMood, stressLevel, moodStream);
        groupData.getData().getData().get(0).setMy_mood(myMood);
        groupData.getData().getData().get(0).setEmotion(currentEmotion);
        groupData.getData().getData().get(0).setHeartbeat(heartRate);
        groupData.getData().getData().get(0).setStress_level(stressLevel);
        groupData.getData().getData().get(0).setStress_level(stressLevel);
    }

    /**
     * Updates the privacy text according to the toggled permissions
     *
     * @param emotion     current emotion permission
     * @param heartBeat   heartbeat permission
     * @param profile     profile permission
     * @param stressLevel stress level permission
     * @param moodStream  mood stream permission
     */
    public void updatePrivacyText(String emotion, String heartBeat, String profile,
                                  String stressLevel, String moodStream) {
        // Worked example: emotion "0", heartBeat "1", profile "1", the rest "0" builds ",
        // <heart_rate>, <profile_details>". The leading separator is then stripped. A null
        // argument throws, because equals is called on it.
        StringBuilder sb = new StringBuilder();
        if (emotion.equals("1")) {
            sb.append(getString(R.string.current_emotion));
        }
        if (heartBeat.equals("1")) {
            sb.append(", " + getString(R.string.heart_rate));
        }
        if (profile.equals("1")) {
            sb.append(", " + getString(R.string.profile_details));
        }
        if (stressLevel.equals("1")) {
            sb.append(", " + getString(R.string.stress_level));
        }
        if (moodStream.equals("1")) {
            sb.append(", " + getString(R.string.mood_stream));
        }
        // When no flag is "1" the builder is empty and the literal "None" is shown instead.
        String privacyText = sb.toString().equals("") ? "None" : sb.toString();
        tvPrivacy.setText(privacyText.startsWith(", ") ? privacyText.substring(2) : privacyText);
    }

    @Override
    public void showUpdateError() {
        // The save button is restored here because saveChanges hid it before sending the request,
        // which lets the user retry.
        Toast.makeText(app, "Update group failed", Toast.LENGTH_SHORT).show();
        tvSave.setVisibility(View.VISIBLE);
    }

    public Boolean isNetworkAvailable() {
        Logger.log("getNetworkAvailable " + networkAvailable);
        // Reads the flag in a null-safe way; a null flag counts as offline.
        return networkAvailable != null ? networkAvailable : false;
    }

    public void loadNextPage() {
        // The result arrives in onMembersPageLoaded, or in onMembersPageFailed on error.
        presenter.fetchNextPage(bearerToken, nextPageUrl);
    }

    @Override
    public void onBind(NetworkStatus connectionState) {
        // Only an unavailable status at bind time is acted on; an available one leaves the flag
        // unchanged.
        if (!connectionState.isAvailable()) {
            onDisconnect();
        }
    }

    @Override
    public void onGroupLoaded(GroupSearchSpecific group) {
        // The paging url sits on the outer data object, while the group fields come from the first
        // element of the inner list. An empty inner list throws here.
        nextPageUrl = group.getData().getNextPageUrl();
        Logger.log("nextPage " + nextPageUrl);
        groupData = group;
        groupDetails = groupData.getData().getData().get(0);
        groupId = groupData.getData().getData().get(0).getId();
        members = new MembersMapper()
                .map(groupData.getData().getData().get(0).getMembers());
        stressLevel = groupDetails.getStress_level();
        currentEmotion = groupDetails.getEmotion();
        heartRate = groupDetails.getHeartbeat();
        myMood = groupDetails.getMy_mood();
        moodStream = groupDetails.getMoodStream();
        notificationType = groupDetails.getNotification_type();
        notificationEmotions = groupDetails.getEmotions();
        // Derives the switch, the label, notificationType and notificationEmotions from whether
        // the emotions string is non-empty, replacing the type read just above.
        setNotificationEmotions(notificationEmotions);
        updatePrivacyText(currentEmotion, heartRate, myMood, stressLevel, moodStream);
        // loadGroup runs on every onResume and each result refills both lists, so they are cleared
        // first to avoid duplicate members.
        memberIds.clear();
        groupMembers.clear();
        for (GroupSearchSpecificDataData member : members) {
            memberIds.add(member.getId());
            groupMembers.add(toSearchData(member));
        }
        memberAdapter.setMembers(groupMembers);
        memberAdapter.notifyDataSetChanged();
        memberAdapter.setLoaded();
        // The count label puts the number directly before the resource text. A count of 0 or 1
        // picks the singular string, and 3 gives "3" followed by the plural string.
        String memberString = groupMembers.size() > 1 ?
                groupMembers.size() + getString(R.string.members) :
                groupMembers.size() + getString(R.string.member);
        tvMemberCount.setText(memberString);
        String title = groupData.getData().getData().get(0).getName();
        etGroupName.setText(title);
        // Puts the cursor at the end of the loaded name; a null name would throw.
        etGroupName.setSelection(title.length());

        notificationEmotions = groupData.getData().getData().get(0).getEmotions();
        tvNotification.setText(
                notificationEmotions != null && notificationEmotions.length() > 0 ? getString(R.string.on) :
                        getString(R.string.off)
        );
    }

    @Override
    public void onMembersSelected(ArrayList<GroupSearchData> memberList) {
        // Adopts the caller's list instance, so later pages and saveChanges work on it.
        // onBackPressed also calls this with the current list to refresh the count.
        groupMembers = memberList;
        memberAdapter.setMembers(groupMembers);
        String memberString = groupMembers.size() > 1 ?
                groupMembers.size() + getString(R.string.members) :
                groupMembers.size() + getString(R.string.member);
        tvMemberCount.setText(memberString);
    }

    private GroupSearchData toSearchData(GroupSearchSpecificDataData member) {
        // Only id, name and image are carried over into the lightweight member form.
        return new GroupSearchData(member.getId(), member.getName(), member.getImage());
    }

    @Override
    public void onConnect() {
        Logger.log("someconnect");
        networkAvailable = true;
    }

    @Override
    public void setNotificationEmotions(String emotions) {
        tvNotification.setText(
                emotions != null && emotions.length() > 0 ? getString(R.string.on) :
                        getString(R.string.off)
        );
        swRcvNotifs.setChecked(emotions != null && emotions.length() > 0);
        notificationType = emotions != null && emotions.length() > 0 ? "live" : "off";
        notificationEmotions = emotions != null ? emotions : "";
    }

    @Override
    public void openPrivateFriendProfile(GroupSearchSpecificDataData userInfo) {
        // Fragments are added over the container rather than replacing it, and each gets a back
        // stack entry so onBackPressed can pop it.
        app.hideKeyboard(this);
        Fragment fragment = new PrivateFriendProfileView();
        Bundle bundle = new Bundle();
        bundle.putString("friend_name", userInfo.getName());
        bundle.putString("friend_profile_image_path", userInfo.getImage());
        bundle.putString("from", "toolbar");
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, "private_friend_profile")
                .addToBackStack("private_friend_profile")
                .commit();
    }

    @OnClick(R.id.ll_back)
    public void back() {
        onBackPressed();
    }

    @Override
    public void openFriendProfile(GroupSearchSpecificDataData userInfo) {
        app.hideKeyboard(this);
        // The friend profile gets the user id as a string, plus two fixed mode arguments.
        FriendProfileView friendProfileView = FriendProfileView.newInstance(String.valueOf(userInfo.getId()),
                "friend",
                "none");
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, friendProfileView, "friend_profile")
                .addToBackStack("friend_profile")
                .commit();
    }

    /**
     * Opens the group notification settings screen
     */
    public void changeNotificationSettings() {
        // Passes the current emotions string to the notification settings screen under
        // "notifEmotions".
        Fragment groupNotifSettingsFragment = new GroupNotificationSettingsView();
        Bundle bundle = new Bundle();
        bundle.putString("notifEmotions", notificationEmotions);
        groupNotifSettingsFragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, groupNotifSettingsFragment, "group_notif_settings")
                .addToBackStack("group_notif_settings")
                .commit();
    }

    @OnClick(R.id.tv_edit_privacy)
    public void changePrivacySettings() {
        // Hands the five current flags to the privacy editor under fixed keys.
        Fragment privSettingsFragment = new GroupPrivacySettingsView();
        Bundle bundle = new Bundle();
        bundle.putString("myMood", myMood);
        bundle.putString("currentEmotion", currentEmotion);
        bundle.putString("heartRate", heartRate);
        bundle.putString("stressLevel", stressLevel);
        bundle.putString("moodStream", moodStream);
        privSettingsFragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, privSettingsFragment, "group_priv_settings")
                .addToBackStack("group_priv_settings")
                .commit();
    }

    @OnClick(R.id.tv_add_members)
    public void editMembers() {
        // Passes the shown member list and the group id to the member editor; the keyboard is
        // hidden after the transaction is committed.
        Fragment addMemberFragment = new EditGroupMembersView();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("member_list", groupMembers);
        bundle.putInt("group_id", groupId);
        addMemberFragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, addMemberFragment, "add_members")
                .addToBackStack("add_members")
                .commit();
        app.hideKeyboard(this);
    }

    /**
     * Fetch group details
     */
    public void loadGroup() {
        // Uses the groupId taken from the intent. Without extras it stays 0.
        presenter.fetchGroup(bearerToken, groupId);
    }

    @OnClick(R.id.sw_rcv_notifs)
    public void notificationSetting() {
        Logger.log("IS THIS CHECKED " + swRcvNotifs.isChecked());
        // The click arrives after the switch has toggled itself, so isChecked is the new state.
        // Turning on stores one fixed emotion value, and turning off clears it to "".
        if (swRcvNotifs.isChecked()) {
            swRcvNotifs.setChecked(true);
            notificationType = "live";
            tvNotification.setText(getString(R.string.on));
            notificationEmotions = "sad";
        } else {
            swRcvNotifs.setChecked(false);
            notificationType = "off";
            tvNotification.setText(getString(R.string.off));
            notificationEmotions = "";
        }
    }

    @Override
    public void onBackPressed() {
        Logger.log("BACK STACK COUNT " + fragmentManager.getBackStackEntryCount());
        // With a child screen open, one entry is popped and the member strip and count are
        // refreshed from groupMembers. With an empty back stack the activity handles back
        // normally.
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            app.hideKeyboard(this);
            onMembersSelected(groupMembers);
        } else {
            super.onBackPressed();
        }
    }

    @OnClick(R.id.ll_notification_settings)
    public void onChangeNotifSettings() {
        changeNotificationSettings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the layout must be set before binding, and binding must happen before any
        // view field is used below.
        setContentView(R.layout.layout_create_group);
        ButterKnife.bind(this);
        merlin = new Merlin.Builder()
                .withDisconnectableCallbacks()
                .withConnectableCallbacks()
                .withBindableCallbacks()
                .build(this);
        tvAddMembers.setText(getString(R.string.edit_members));
        tvPageTitle.setText(getString(R.string.edit_details));
        tvSave.setText(getString(R.string.save));
        presenter = new GroupEditPresenter(this, this, apiService);
        fragmentManager = getSupportFragmentManager();
        Bundle b = getIntent().getExtras();
        // Without extras, groupData stays null and groupId stays 0.
        if (b != null) {
            groupData = b.getParcelable("group");
            groupId = groupData.getData().getData().get(0).getId();
        }
        // The adapter receives the same list instance as groupMembers, until onMembersSelected
        // swaps it.
        memberAdapter = new MemberListAdapter(this, groupMembers);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        rvMembers.setLayoutManager(linearLayoutManager);
        rvMembers.setAdapter(memberAdapter);
        // The token from Hawk is formatted as an HTTP Bearer authorization value. A missing
        // preference throws on toString.
        bearerToken = String.format("Bearer %s",
                Hawk.get("user_token").toString());
        // Only the Done action is consumed, closing the keyboard; other actions fall through to
        // default handling.
        etGroupName.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                app.hideKeyboard(EditGroupView.this);
                return true;
            }
            return false;
        });
        memberAdapter.setLoadMoreListener(() -> {
            // Only an exact empty string stops paging; a null url still calls loadNextPage.
            if (!"".equals(nextPageUrl)) {
                loadNextPage();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so results arriving after destruction are not delivered to this
        // activity.
        presenter.detach();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Merlin is bound in onStart and onResume and unbound here.
        merlin.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        merlin.bind();
        merlin.registerConnectable(this);
        merlin.registerDisconnectable(this);
        merlin.registerBindable(this);
        // Refetching on every resume makes onGroupLoaded reset the edit fields from server data,
        // so edits not yet saved are replaced.
        loadGroup();
    }

    @Override
    protected void onStart() {
        super.onStart();
        merlin.bind();
    }

    @Override
    public void onGroupUpdated() {
        // After a successful update this pops one child screen if any is open, otherwise it
        // finishes the activity.
        onBackPressed();
    }

    @OnClick(R.id.tv_save)
    public void saveChanges() {
        app.hideKeyboard(this);
        // Null emotions become "" so the request always carries a string.
        if (notificationEmotions == null) notificationEmotions = "";
        // Only an exactly empty name is rejected; a name of spaces passes.
        if (etGroupName.getText().toString() == null || (etGroupName
                .getText().toString()
                .equals(""))
        ) {
            Toast.makeText(app,
                    "Group name cannot be empty",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Hiding save blocks repeat submissions until showUpdateError shows it again.
        tvSave.setVisibility(View.GONE);
        // Example: members with ids 4, 9, 12 give "4,9,12", and an empty list gives "".
        memberIds.clear();
        for (GroupSearchData memberInfo : groupMembers) {
            memberIds.add(memberInfo.getId());
        }
        String ids = TextUtils.join(",", memberIds);
        presenter.updateGroup(
                bearerToken,
                groupId,
                notificationType,
                currentEmotion,
                heartRate,
                myMood,
                stressLevel,
                moodStream,
                notificationEmotions,
                ids,
                etGroupName.getText().toString()
        );
    }

    @Override
    public void onMembersPageFailed() {
        // Clears the adapter's loading state so a later scroll can request the page again.
        memberAdapter.setLoaded();
    }

    @Override
    public void onMembersPageLoaded(GroupSearchSpecific pagedMembers) {
        // Appends the page to members, memberIds and groupMembers and advances the cursor from the
        // new response.
        members.addAll(pagedMembers.getData().getData().get(0).getMembers());
        nextPageUrl = pagedMembers.getData().getNextPageUrl();
        Logger.log("nextPage " + nextPageUrl);
        for (GroupSearchSpecificDataData member :
                pagedMembers.getData().getData().get(0).getMembers()) {
            memberIds.add(member.getId());
            groupMembers.add(toSearchData(member));
        }
        memberAdapter.setMembers(groupMembers);
        memberAdapter.setLoaded();
    }
}

/*
 * Shows one group. onResume asks the presenter to load the group whose id came in the intent, and
 * the presenter answers through callbacks that fill the member list, the privacy summary and the
 * notification switch. Privacy, notification and member edits keep a set of cached string fields
 * in step with the first entry of groupDetails, and each change sends that whole set back with
 * presenter.updateGroup. Members arrive in pages chained by nextPageUrl, and the list grows when
 * the adapter asks for more. Merlin connectivity callbacks maintain networkAvailable, which
 * decides whether the edit screen may open. groupDetails must be set by onGroupLoaded before any
 * privacy or notification code runs, because that code writes into it.
 */
package com.td.upmood.ui.group.display_group;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.td.upmood.ui.group.edit_group.EditGroupView;

import displaygroup.DisplayGroupMvpView;
import displaygroup.DisplayGroupPresenter;
import displaygroup.GroupMemberListener;

import com.orhanobut.hawk.Hawk;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import ui.base.BaseActivity;

import activity.ActivityCallback;
import va.FragmentCallback;

/**
 * Acts as the presenter's view, the member adapter's listener and the fragment and activity
 * callback target, so the results of loading, paging, removal and sub-screen edits all come back
 * to this activity.
 */
public class DisplayGroupView extends BaseActivity implements DisplayGroupMvpView, GroupMemberListener, FragmentCallback, ActivityCallback
        , Bindable, Connectable, Disconnectable{
    /**
     * Starts as the intent's group_id, or -1 if that extra is absent, and is overwritten in
     * onGroupLoaded by the id the server returns.
     */
    int groupId;
    GroupSearchSpecificData groupData;

    @BindView(R.id.tv_page_title) TextView toolbarTitle;
    @BindView(R.id.iv_popup_menu) ImageView popUpMenu;
    @BindView(R.id.rv_members) RecyclerView rvMembers;
    @BindView(R.id.tv_member_count) TextView tvMemberCount;
    @BindView(R.id.tv_privacy) TextView tvPrivacy;
    @BindView(R.id.tv_notification) TextView tvNotification;
    @BindView(R.id.sw_rcv_notifs) Switch swRcvNotifs;
    @BindView(R.id.ll_group_members) LinearLayout llGroupMembers;
    @BindView(R.id.ll_group_settings) LinearLayout llGroupSettings;
    @BindView(R.id.rl_deleted_group) RelativeLayout rlDeletedGroup;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.ll_main) RelativeLayout llMain;

    /**
     * Holds one member at a time, so a second removal started before the first one answers
     * replaces it.
     */
    GroupSearchSpecificDataData selectedMember;
    /**
     * members is the list the adapter shows. memberIds and memberSummaries are rebuilt from it
     * after each full load or page, so they cover every loaded member in the same order.
     */
    List<GroupSearchSpecificDataData> members = new ArrayList<>();
    ArrayList<GroupSearchData> memberSummaries = new ArrayList<>();
    ArrayList<Integer> memberIds = new ArrayList<>();
    DisplayGroupAdapter memberAdapter;

    //Lazy Load
    String nextPageUrl;

    /**
     * Cached group settings. Every updateGroup call sends all of them, so each must hold the
     * group's current value. Privacy flags are "1" for shown and anything else for hidden, and
     * notifMode is either "live" or "off".
     */
    private String notifEmotions;
    private String notifMode;
    private String groupName;
    private String currentEmotion;
    private String heartRate;
    private String myMood;
    private String stressLevel;
    private String moodStream;
    /**
     * Comma-joined member ids, sent with each update; for example, ids 4, 7 and 9 give "4,7,9".
     */
    private String memberIdsCsv;
    /**
     * Built once in onCreate as "Bearer " followed by the token stored under user_token.
     */
    private String authHeader;

    FragmentManager fragmentManager;

    DisplayGroupPresenter presenter;
    GroupSearchSpecific groupDetails;

    Handler handler;
    Runnable refreshRunnable;

    //NETWORK
    Merlin merlin;
    /**
     * Assumed online until Merlin reports otherwise; onConnect and onDisconnect flip it.
     */
    Boolean networkAvailable = true;

    @Override
    public void onBackPressed() {
        Logger.log("BACK STACK COUNT "+fragmentManager.getBackStackEntryCount());
        if(fragmentManager.getBackStackEntryCount()>0) {
            fragmentManager.popBackStack();
        }
        else{
            super.onBackPressed();
        }
    }

   @OnClick
    public void showGroupOptions() {
        // The menu is anchored to the edit icon, and item taps go to handleMenuItem.
        PopupMenu popupMenu = new PopupMenu(this, popUpMenu);
        popupMenu.inflate(R.menu.group_popup_menu_options);
        popupMenu.setOnMenuItemClickListener(this::handleMenuItem);
        popupMenu.show();
    }

    private boolean handleMenuItem(MenuItem item) {
        // Returns true for every item, so the menu treats any tap as consumed.
        switch (item.getItemId()) {
            case R.id.edit:
                openEditGroup();
                break;
            case R.id.delete:
                AlertDialog.Builder builder;
                // Uses the Material light dialog theme on API 21 and above, and the default theme
                // below that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
                } else {
                    builder = new AlertDialog.Builder(this);
                }
                builder.setTitle(R.string.remove_group)
                        .setMessage(getString(R.string.do_you_really_want_to_remove) + groupName + "?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The outcome arrives in onGroupRemoved or onGroupRemoveFailed.
                                presenter.deleteGroup(authHeader, groupId);
                            }
                        });
                builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                    builder.show();
                break;
        }
        return true;
    }

    private void openEditGroup() {
        // When offline, the edit screen is not opened and the member panel is hidden instead.
        if(networkAvailable) {
            app.hideKeyboard(this);
            Bundle bundle = new Bundle();
            bundle.putParcelable("group", groupDetails);
            Intent intent = new Intent(this, EditGroupView.class);
            intent.putExtras(bundle);
            // onActivityResult looks for request code 1001 to pick up the edit screen's result.
            startActivityForResult(intent, 1001);
        }
        else{
            llGroupMembers.setVisibility(View.GONE);
        }

    }

    @OnClick
    public void changePrivacySettings(){
        // Passes the current privacy flags so the settings screen starts from them; the user's
        // choice comes back through setPrivacySettings.
        Fragment fragment=new GroupPrivacySettingsView();
        Bundle args = new Bundle();
        args.putString("myMood", myMood);
        args.putString("currentEmotion", currentEmotion);
        args.putString("heartRate", heartRate);
        args.putString("stressLevel", stressLevel);
        args.putString("moodStream", moodStream);
        fragment.setArguments(args);
        // add keeps this screen underneath, and addToBackStack lets back close the fragment.
        fragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment, "group_priv_settings")
                .addToBackStack("group_priv_settings")
                        .commit();
    }

    @OnClick
    public void notificationSetting(){
        // The click has already toggled the switch, so isChecked gives the new state.
        Logger.log("IS THIS CHECKED "+swRcvNotifs.isChecked());
        if(swRcvNotifs.isChecked()) {
                swRcvNotifs.setChecked(true);
                notifMode="live";
                tvNotification.setText(getString(R.string.on));
                // Turning notifications on resets the emotion filter to "sad", and turning them
                // off clears it. This matches applyEmotions, where an empty filter means off.
                notifEmotions = "sad";
        }
        else{
            swRcvNotifs.setChecked(false);
            notifMode="off";
            tvNotification.setText(getString(R.string.off));
            notifEmotions = "";
        }
        // Sends the full group state, including member ids and name, not only the notification
        // change.
        presenter.updateGroup(authHeader, groupId, notifMode, currentEmotion, heartRate, myMood, stressLevel, moodStream, notifEmotions, memberIdsCsv, groupName);    }

    @OnClick
    public void onChangeNotifSettings(){
        changeNotificationSettings();
    }

    public void changeNotificationSettings(){
        // The fragment starts from the current emotion filter, and its result comes back through
        // setNotificationEmotions.
        Fragment fragment=new GroupNotificationSettingsView();
        Bundle args = new Bundle();
        args.putString("notifEmotions", notifEmotions);
        fragment.setArguments(args);
        fragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, fragment, "group_notif_settings")
                .addToBackStack("group_notif_settings")
                .commit();
    }

    @OnClick
    public void back(){
        app.hideKeyboard(this);
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Merlin is bound in both onStart and onResume and unbound in onPause; its callbacks are
        // registered again on every resume.
        merlin.bind();
        merlin.registerConnectable(this);
        merlin.registerDisconnectable(this);
        merlin.registerBindable(this);
        // Reloads on every resume, so changes made in the edit screen show on return.
        reloadGroup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen's result is handled. An action of "delete" means the group is gone,
        // so back leaves this screen once no fragment is open.
        if (requestCode == 1001 ) {
            if (resultCode == RESULT_OK) {
                String value = data.getExtras().getString("action");
                switch (value){
                    case "delete":
                        onBackPressed();
                        break;
                    default:
                        break;
                }
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_view_group);
        // Views must be bound before the code below touches toolbarTitle, popUpMenu or rvMembers.
        ButterKnife.bind(this);

        handler = new Handler();
        merlin = new Merlin.Builder().withDisconnectableCallbacks().withConnectableCallbacks().withBindableCallbacks().build(this);

        //receive intent
        groupId = getIntent().getIntExtra("group_id", -1);

        Logger.log("Group ID" + groupId);

        authHeader = String.format("Bearer %s",
                Hawk.get("user_token").toString());
        toolbarTitle.setTextColor(Color.parseColor("#3DBECC"));
        popUpMenu.setImageDrawable(getResources()
                .getDrawable(R.drawable.ic_edit_status));
       fragmentManager = getSupportFragmentManager();

        presenter = new DisplayGroupPresenter(this, this, apiService);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvMembers.setLayoutManager(linearLayoutManager);
        memberAdapter = new DisplayGroupAdapter(this, this, members, this, rvMembers);
        rvMembers.setAdapter(memberAdapter);
        // The adapter calls this when it wants more members.
        memberAdapter.setLoadMoreListener(() -> loadMoreMembers());
    }

    private void loadMoreMembers() {
        // Paging stops once the server sends an empty next-page URL.
        if (!"".equals(nextPageUrl)) {
            fetchNextPage();
        }
    }

    @Override
    protected void onPause(){
        super.onPause();
        merlin.unbind();
    }

    @Override
    protected void onStart() {
        super.onStart();
        merlin.bind();
    }
    @Override
    public void onStop()
    {
        super.onStop();
        if (handler != null)
        {
            // Drops any pending refreshRunnable post so it cannot run after the activity stops.
            handler.removeCallbacks(refreshRunnable);
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * Reduces a member to the id, name and image kept in memberSummaries.
     */
    private GroupSearchData toSearchData(GroupSearchSpecificDataData user){
        return new GroupSearchData(user.getId(), user.getName(), user.getImage());
    }

    /**
     * Unlike the add used elsewhere, replace removes the fragment currently in fragment_container.
     * A commit after the state is saved throws IllegalStateException, which is logged here instead
     * of crashing.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        try{
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, tag).addToBackStack(tag).commit();
        } catch(IllegalStateException ex) {
            Log.e("illegal state replace ", ex.getMessage());
        }

    }

    private void reloadGroup(){
        Logger.log("Reload Group");
        // Hides the group content until onGroupLoaded or a failure callback decides what to show.
        llGroupSettings.setVisibility(View.GONE);
        llGroupMembers.setVisibility(View.GONE);
        popUpMenu.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.GONE);
        presenter.loadGroup(authHeader, groupId);
    }

    @Override
    public void onGroupLoaded(GroupSearchSpecific specificData) {
        llGroupSettings.setVisibility(View.VISIBLE);
        llGroupMembers.setVisibility(View.VISIBLE);
        popUpMenu.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.VISIBLE);

        members.clear();
        // Only the first group entry in the response is used. Its members are mapped into a fresh
        // list, which becomes members.
        members = new mapper.MembersMapper().map(specificData.getData().getData().get(0).getMembers());

        // Keeps the link to the next member page for loadMoreMembers.
        nextPageUrl = specificData.getData().getNextPageUrl();

        groupDetails = specificData;
        groupId = specificData.getData().getData().get(0).getId();

        members.size();

        // Uses the plural suffix only above one: 3 gives "3" plus the members string, while both 1
        // and 0 use the singular.
        String memberText = members.size() > 1 ? members.size() + getString(R.string.members) : members.size() + getString(R.string.member);
        tvMemberCount.setText(memberText);
        groupName = specificData.getData().getData().get(0).getName();

        // The adapter is handed the new list, since members now refers to a different object from
        // the one given to it in onCreate.
        memberAdapter.setGroupList(members);
        memberAdapter.notifyDataSetChanged();
        groupDetails = specificData;
        // The cached settings below are copied from this entry and later written back into it.
        groupData = groupDetails.getData().getData().get(0);

        currentEmotion = groupData.getEmotion();
        heartRate = groupData.getHeartbeat();
        myMood = groupData.getMy_mood();
        stressLevel = groupData.getStress_level();
        moodStream = groupData.getMoodStream();

        toolbarTitle.setText(groupName);

        notifEmotions = groupData.getEmotions();
        // Also sets notifMode and the switch, based on whether the filter is empty.
        applyEmotions(notifEmotions);

        updatePrivacyText(currentEmotion, heartRate, myMood, stressLevel, moodStream);
        // Rebuilt from scratch so ids from an earlier load do not linger.
        memberIds.clear();
        memberSummaries.clear();
        for (GroupSearchSpecificDataData user : members) {
            memberIds.add(user.getId());
            memberSummaries.add(toSearchData(user));
        }

        memberIdsCsv = TextUtils.join(",", memberIds);
    }

    public void selectMemberForRemoval(GroupSearchSpecificDataData groupSearchSpecificDataData) {
        selectedMember=groupSearchSpecificDataData;
        // Only the member's id is sent; the answer arrives in onMemberRemoved or
        // onRemoveMemberFailed.
        presenter.removeMember(authHeader,groupSearchSpecificDataData.getId());
    }

    @Override
    public void onGroupRemoveFailed() {
        Toast.makeText(app, getString(R.string.group_removed_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRemoveMemberFailed() {
        selectedMember=null;
        Toast.makeText(app, getString(R.string.failed_to_remove_member), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMemberRemoved() {
        // Removes the member picked in selectMemberForRemoval from the shown list.
        members.remove(selectedMember);
        // Later updates send the member ids, so the removed member leaves them too.
        memberIds.remove(Integer.valueOf(selectedMember.getId()));
        memberIdsCsv = TextUtils.join(",", memberIds);
        String memberText = members.size() > 1? members.size()+getString(R.string.members): members.size()+getString(R.string.member);
        tvMemberCount.setText(memberText);
        memberAdapter.setGroupList(members);
        memberAdapter.notifyDataSetChanged();
        // Lets the adapter ask for more pages again now that the list has changed.
        memberAdapter.resetLoadingState();
        Toast.makeText(app, getString(R.string.you_have_removed)+selectedMember.getName()+ getString(R.string.from_this_group), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGroupRemoved() {
        Toast.makeText(app, getString(R.string.group_removed_success), Toast.LENGTH_SHORT).show();
        // Leaves through the same back logic, which closes an open fragment first if there is one.
        onBackPressed();
    }

    @Override
    public void openFriendProfile(GroupSearchSpecificDataData groupSearchSpecificDataData) {
        app.hideKeyboard(this);
        // The public profile opens by member id, while openPrivateFriendProfile shows only the
        // name and image.
        FriendProfileView friendProfile_ = FriendProfileView.newInstance(String.valueOf(groupSearchSpecificDataData.getId()), "friend", "none");
        fragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, friendProfile_, "friend_profile")
                .addToBackStack("friend_profile")
                .commit();
    }

    @Override
    public void openPrivateFriendProfile(GroupSearchSpecificDataData groupSearchSpecificDataData) {
        app.hideKeyboard(this);
        Fragment friendProfile_ = new PrivateFriendProfileView();
        Bundle bundle = new Bundle();
        bundle.putString("friend_name", groupSearchSpecificDataData.getName());
        bundle.putString("friend_profile_image_path", groupSearchSpecificDataData.getImage());
        bundle.putString("from", "toolbar");
        friendProfile_.setArguments(bundle);
        fragmentManager
                .beginTransaction()
                .add(R.id.fragment_container, friendProfile_, "private_friend_profile")
                .addToBackStack("private_friend_profile")
                .commit();
    }

    @Override
    public void setPrivacySettings(String myMood, String currentEmotion, String heartRate,
                   String stressLevel, String moodStream) {
        // Stores the chosen flags, refreshes the summary text and then sends them with the rest of
        // the group state.
        this.myMood = myMood;
        this.currentEmotion = currentEmotion;
        this.heartRate = heartRate;
        this.stressLevel = stressLevel;
        this.moodStream = moodStream;

        updatePrivacyText(currentEmotion, heartRate, myMood, stressLevel, moodStream);

        groupDetails.getData().getData().get(0).setMy_mood(myMood);
        groupDetails.getData().getData().get(0).setEmotion(currentEmotion);
        groupDetails.getData().getData().get(0).setHeartbeat(heartRate);
        groupDetails.getData().getData().get(0).setStress_level(stressLevel);
        groupDetails.getData().getData().get(0).setMoodStream(moodStream);
        presenter.updateGroup(authHeader, groupId, notifMode, currentEmotion, heartRate, myMood, stressLevel, moodStream, notifEmotions, memberIdsCsv, groupName);
    }

    public void updatePrivacyText(String currentEmotion, String heartRate,
                                  String myMood, String stressLevel, String moodStream) {
        //Stores the privacy flags on the group and lists the enabled ones
        groupDetails.getData().getData().get(0).setEmotion(currentEmotion);
        groupDetails.getData().getData().get(0).setHeartbeat(heartRate);
        groupDetails.getData().getData().get(0).setMy_mood(myMood);
        groupDetails.getData().getData().get(0).setStress_level(stressLevel);
        groupDetails.getData().getData().get(0).setMoodStream(moodStream);
        StringBuilder stringBuilder = new StringBuilder();
        // A flag counts as on only when it equals "1". Each entry is prefixed with ", ", and the
        // leading one is trimmed below.
        if(currentEmotion.equals("1")) {
            stringBuilder.append(getString(R.string.current_emotion));
        }
        if(heartRate.equals("1")) {
            stringBuilder.append(", " + getString(R.string.heart_rate));
        }
        if(myMood.equals("1")) {
            stringBuilder.append(", " + getString(R.string.profile_details));
        }
        if(stressLevel.equals("1")) {
            stringBuilder.append(", " + getString(R.string.stress_level));
        }
        if(moodStream.equals("1")) {
            stringBuilder.append(", " + getString(R.string.mood_stream));
        }
        // For example, if only heartRate and moodStream are on, the builder holds ", " + heart
        // rate + ", " + mood stream; the leading separator is cut, leaving the two names joined by
        // a comma. With no flags on, the text is "None".
        String result = stringBuilder.toString().equals("") ? "None" : stringBuilder.toString();
        if(result.startsWith(", "))
            result = result.substring(2);
        tvPrivacy.setText(result);
    }

    @Override
    public void setNotificationEmotions(String notifEmotions) {
        // applyEmotions turns null into "" and sets notifMode, so the update sends
        // this.notifEmotions together with the new mode.
        applyEmotions(notifEmotions);
        presenter.updateGroup(authHeader, groupId, notifMode, currentEmotion, heartRate, myMood, stressLevel, moodStream, this.notifEmotions, memberIdsCsv, groupName);
    }

    public void applyEmotions(String notifEmotions) {
        // Written into groupDetails as received, before null is turned into an empty string below.
        groupDetails.getData().getData().get(0).setEmotions(notifEmotions);
        if (notifEmotions != null) {
            // Any non-empty filter means notifications are live; an empty or null one means off.
            if (notifEmotions.length() > 0) {
                notifMode = "live";
                tvNotification.setText(getString(R.string.on));
                swRcvNotifs.setChecked(true);
            } else {
                notifMode = "off";
                tvNotification.setText(getString(R.string.off));
                swRcvNotifs.setChecked(false);
            }
        } else {
            notifMode = "off";
            notifEmotions = "";
            tvNotification.setText(getString(R.string.off));
            swRcvNotifs.setChecked(false);
        }
        this.notifEmotions = notifEmotions;
    }
    @Override
    public void onGroupLoadFailed() {
            // The content stays hidden; reloadGroup has already hidden the settings panel and the
            // title.
            Toast.makeText(app, getString(R.string.cannot_load_group), Toast.LENGTH_SHORT).show();
        popUpMenu.setVisibility(View.GONE);
        llGroupMembers.setVisibility(View.GONE);
    }

    @Override
    public void onDeletedGroup() {
        Toast.makeText(app, getString(R.string.cannot_load_group), Toast.LENGTH_SHORT).show();
        popUpMenu.setVisibility(View.GONE);
        // Shows the deleted-group panel in place of the member list.
        rlDeletedGroup.setVisibility(View.VISIBLE);
        llGroupMembers.setVisibility(View.GONE);

    }

    @Override
    public void onGroupUpdated() {
        Toast.makeText(app, "Group Update Success", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onGroupUpdateFailed() {
        Toast.makeText(app, "Update Failed", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void blurContent() {
        // Draws a blurred copy over llMain with radius 25 from a half-size sample; unblurContent
        // removes it.
        jp.wasabeef.blurry.Blurry.with(this)
                .radius(25)
                .sampling(2)
                .onto(llMain);
    }

    @Override
    public void unblurContent() {
        jp.wasabeef.blurry.Blurry.delete(llMain);
    }

    @Override
    public void onMoreMembersLoaded(GroupSearchSpecific moreMembers) {
        // Appends the next page's members after those already loaded, then rebuilds ids and
        // summaries over the whole list.
        members.addAll(moreMembers.getData().getData().get(0).getMembers());
        nextPageUrl = moreMembers.getData().getNextPageUrl();
        memberIds.clear();
        memberSummaries.clear();
        for (GroupSearchSpecificDataData user : members) {
            memberIds.add(user.getId());
            memberSummaries.add(toSearchData(user));
        }
        memberIdsCsv = TextUtils.join(",", memberIds);
        memberAdapter.setGroupList(members);
        // Lets the adapter trigger the next page.
        memberAdapter.resetLoadingState();
    }


    @Override
    public void onLoadMoreFailed() {
        // Lets the adapter try loading again.
        memberAdapter.resetLoadingState();
    }

    @Override
    public void onBind(com.novoda.merlin.NetworkStatus merlinsBeard) {
        // Only an unavailable network at bind time changes state; an available one leaves
        // networkAvailable as it is.
        if (!merlinsBeard.isAvailable())
        {
            onDisconnect();
        }
    }

    @Override
    public void onConnect() {
        Logger.log("someconnect");
        this.networkAvailable=true;
    }

    @Override
    public void onDisconnect() {
        Logger.log("somedisconnect");
        this.networkAvailable=false;
    }

    /**
     * Checks the network availability.
     *
     * @return the network availability
     */
    public Boolean isNetworkAvailable() {
        Logger.log("getNetworkAvailable " + networkAvailable);
        // The field is a nullable Boolean, and null counts as offline.
        if (networkAvailable != null) {
            return networkAvailable;
        } else {
            return false;
        }
    }


    public void fetchNextPage() {
        // Uses the stored next-page URL as it stands.
        presenter.loadNextPage(authHeader, nextPageUrl);
    }
}

/*
 * Shows one connected friend's profile: online state, mood, heartbeat, stress icon, status text,
 * and a month calendar of mood entries with a mood meter for today. The fragment is built by
 * newInstance with the friend id, mode and origin as arguments. onAttach captures the activity and
 * onCreate creates the CalendarPresenter and loading dialog. onCreateView then binds views, shows
 * the dialog and requests the profile, so onCreate must have run first. The presenter answers
 * through onProfileLoaded, which runs bindProfile to apply the friend's sharing flags and request
 * the current month; onCalendarLoaded then fills the calendar and meter.
 */
package com.td.upmood.ui.friend.friend_profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ui.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.td.upmood.AppController;
import com.td.upmood.R;
import com.td.upmood.data.model.CalendarModel;
import com.td.upmood.data.model.GetUserConnectedFriendsDataData;
import com.td.upmood.data.model.GetUserConnectedFriendsDataDataData;
import com.td.upmood.data.model.GetUserConnectedFriendsDataDataPrivacy;
import com.td.upmood.data.model.SessionData;
import com.td.upmood.data.utils.JsonCalendarView;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.moodstream.sleep.MoodStreamSleepView;
import com.td.upmood.ui.send_reaction.SendReactionView;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import com.bumptech.glide.Glide;

import logging.Logger;

import mood.calendar.CalendarPresenter;
import mood.calendar.CalendarView;

import com.orhanobut.hawk.Hawk;

import app.listener.LoadingDialog;
import app.listener.LocalizedStrings;
import app.listener.MoodIconMapper;

public class FriendProfileView extends Fragment implements CalendarView{

    /**
     * Set from the "mode" argument. The value "view" hides the send-reaction button.
     */
    String mode;
    /**
     * Holds a sharing flag like emotion, heartbeat, myMood and stressLevel. bindProfile copies all
     * of them from the group setting or the privacy setting, and each is enabled only when it
     * equals "1".
     */
    private String moodStreamEnabled;
    String from;
    private Activity activity;
    String emotion;
    String heartbeat;
    String myMood;
    private String stressLevel;
    /**
     * Parsed from the "friend_id" argument in onCreateView and passed to loadFriendProfile.
     */
    int friendId;
    int day;
    /**
     * Month is zero-based like Calendar.MONTH. Together with year it tracks the month the calendar
     * shows; onMonthChanged updates both and onCalendarLoaded compares them with today.
     */
    int month;
    int year;
    /**
     * Uptime in milliseconds of the last accepted send-reaction open, used by openSendReaction's
     * one-second debounce.
     */
    private long lastClickTime;

    private AppController appController;
    Calendar calendar;
    DialogFragment sendReactionFragment;
    Fragment moodStreamFragment;
    SimpleDateFormat dateFormat;
    SimpleDateFormat displayDateFormat;

    /**
     * Loads the profile and calendar pages and calls back into this fragment through the
     * CalendarView methods.
     */
    CalendarPresenter profilePresenter;



    @BindView(R.id.civ_friend_image)
    CircleImageView profileImage;
    @BindView(R.id.civ_state)
    CircleImageView activeState;
    @BindView(R.id.tv_friend_name)
    TextView name;
    @BindView(R.id.iv_mood_image)
    ImageView moodImage;
    @BindView(R.id.tv_current_mood)
    TextView mood;
    @BindView(R.id.iv_heart)
    ImageView ivHeart;
    @BindView(R.id.txt_bpm)
    TextView bpm;
    @BindView(R.id.tv_status)
    TextView status;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_send_reaction)
    Button sendReaction;
    @BindView(R.id.rl_meter_calendar)
    RelativeLayout meterCalendarLayout;
    @BindView(R.id.shimmer_view_container)
    ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.friend_json_calendar_view)
    JsonCalendarView jsonCalendarView;
    @BindView(R.id.iv_calm)
    ImageView moodMeterCalm;
    @BindView(R.id.iv_midpleasant)
    ImageView moodMeterMidPleasant;
    @BindView(R.id.iv_pleasant)
    ImageView moodMeterPleasant;
    @BindView(R.id.iv_midhappy)
    ImageView moodMeterMidHappy;
    @BindView(R.id.iv_happy)
    ImageView moodMeterHappy;
    @BindView(R.id.iv_midunpleasant)
    ImageView moodMeterMidUnPleasant;
    @BindView(R.id.iv_unpleasant)
    ImageView moodMeterUnpleasant;
    @BindView(R.id.iv_midsad)
    ImageView moodMeterMidSad;
    @BindView(R.id.iv_sad)
    ImageView moodMeterSad;
    @BindView(R.id.sv_main)
    ScrollView svMain;


    /**
     * Holds the nine meter images filled by initMoodMeterViews, indexed directly by a calendar
     * entry's upmood meter value.
     */
    ArrayList<ImageView> moodMeterViews = new ArrayList<>();
    private boolean pendingLoad = false;
    GetUserConnectedFriendsDataData friendData;
    /**
     * Shown in onCreateView and dismissed in onProfileLoaded or onProfileError.
     */
    LoadingDialog statusHelper;
    TimeZone timeZone;
    RequestOptions requestOptions;
    FragmentManager fragmentManager;

    /**
     * Orders the meter from sad at index 0 to happy at index 8, so a meter value of 4 selects
     * calm. Clearing first keeps the list at nine entries when the view is recreated and this runs
     * again.
     */
    private void initMoodMeterViews() {

        moodMeterViews.clear();
        moodMeterViews.add(moodMeterSad);
        moodMeterViews.add(moodMeterMidSad);
        moodMeterViews.add(moodMeterUnpleasant);
        moodMeterViews.add(moodMeterMidUnPleasant);
        moodMeterViews.add(moodMeterCalm);
        moodMeterViews.add(moodMeterMidPleasant);
        moodMeterViews.add(moodMeterPleasant);
        moodMeterViews.add(moodMeterMidHappy);
        moodMeterViews.add(moodMeterHappy);
    }

    @Override
    public void showLoading() {

    }

    /**
     * The binding class attaches this to the back image's click.
     */
    @OnClick
    void back(){
        activity.onBackPressed();
    }

    /**
     * The id travels as a String and is parsed with Integer.parseInt in onCreateView, so a
     * non-numeric id throws NumberFormatException there.
     */
    public static FriendProfileView newInstance(String id,String mode,String from){

        FriendProfileView profileView = new FriendProfileView();
        Bundle bundle = new Bundle();
        bundle.putString("friend_id",id);
        bundle.putString("mode",mode);
        bundle.putString("from",from);
        profileView.setArguments(bundle);
        return profileView;
    }

    /**
     * Requires friendData to be set (onProfileLoaded does so) and views to be bound. It fills
     * every profile widget and then requests the current month's calendar.
     */
    void bindProfile(){

        GetUserConnectedFriendsDataDataData connectedFriendsDataData = friendData.getGroupSetting();
        GetUserConnectedFriendsDataDataPrivacy privacy = friendData.getPrivacySetting();
        Boolean online;

        Logger.log("Friend Mood "+friendData.getRecord().getFilepath());
        RequestOptions moodOptions = new RequestOptions().placeholder(R.drawable.empty_mood_state);
        RequestOptions profileOptions = new RequestOptions().placeholder(R.drawable.empty_profile);



        // Comparing through String.valueOf makes both an integer 1 and a string "1" count as
        // online. Anything else, including null, counts as offline.
        if(String.valueOf(friendData.getIs_online()).equals("1")){
            activeState.setImageResource(R.color.md_green_500);
            online = true;
        }else {
            activeState.setImageResource(R.color.md_red_500);
            online = false;
        }

        // The group setting wins only when it exists and carries a non-null emotion flag;
        // otherwise every flag comes from the privacy setting.
        if(friendData.getGroupSetting()!=null&&connectedFriendsDataData.getEmotion()!=null) {
            emotion = connectedFriendsDataData.getEmotion();
            heartbeat = connectedFriendsDataData.getHeartbeat();
            myMood = connectedFriendsDataData.getMyMood();
            stressLevel = connectedFriendsDataData.getStress_level();
            moodStreamEnabled = connectedFriendsDataData.getMoodStream();

        }else {
            emotion = privacy.getEmotion();
            heartbeat  = privacy.getHeartbeat();
            myMood = privacy.getMyMood();
            stressLevel = privacy.getStress_level();
            moodStreamEnabled = privacy.getMoodStream();
        }



        final int id = friendData.getId();
        String friendName = friendData.getName();
        String mood1 = friendData.getRecord().getEmotion_value();
        // A null or literal "null" stress level becomes "0" before it is mapped to an icon.
        String stress = friendData.getRecord().getStress_level() != null && !"null".equals(friendData.getRecord().getStress_level()) ?
                friendData.getRecord().getStress_level() : "0";

        // Reactions are enabled only when the friend has a mood value, shares emotion and is
        // online.
        if(mood1!=null && emotion.equals("1") && online){
            sendReaction.setEnabled(true);
        }else {
            sendReaction.setEnabled(false);
        }

        // "view" mode removes the button from layout. Any other mode, including null, shows it,
        // though it may still be disabled from the check above.
        if(mode!=null && mode.equals("view")){
            sendReaction.setVisibility(View.GONE);
        }else {
            sendReaction.setVisibility(View.VISIBLE);
        }

        String displayMood;

        // With emotion shared, the image loads from the resource URL plus the record's filepath.
        // The label reads no-mood when there is no value, the localized mood when online, and
        // inactive when offline. Unshared emotion shows the private emoji and hides the meter and
        // calendar block.
        if(emotion.equals("1")){
            Glide.with(getActivity())
                    .load(getContext().getString(R.string.resource_url)+friendData.getRecord().getFilepath())
                    .apply(moodOptions)
                    .into(moodImage);

            if(friendData.getRecord().getEmotion_value()==null){
                displayMood = getString(R.string.no_mood_yet);
            }else if(online){
                displayMood = getString(LocalizedStrings.moodLabelRes(friendData.getRecord().getEmotion_value()));
            }else {
                displayMood = getString(R.string.inactive);
            }
        }else {
            moodImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.private_emoji));
            displayMood = "Private";
            meterCalendarLayout.setVisibility(View.GONE);
        }

        String displayBpm;

        // A shared count such as "72" becomes "72" plus a space and the bpm string. A null or "0"
        // count shows "No BPM".
        if(heartbeat.equals("1")){
            if(friendData.getRecord().getHeartbeat_count()!=null&&!friendData.getRecord().getHeartbeat_count().equals("0")){
                displayBpm = friendData.getRecord().getHeartbeat_count()+" "+getString(R.string.bpm_no_colon);
            }else {
                displayBpm = "No BPM";
            }
        }else {
            displayBpm = getString(R.string.private_text);
        }

        // The stress string, already defaulted to "0", picks the heart icon through
        // MoodIconMapper.
        if(stressLevel.equals("1")){
            ivHeart.setImageDrawable(getResources().getDrawable(MoodIconMapper.iconForMood(stress)));
        }else {
            ivHeart.setImageDrawable(getContext().getResources().getDrawable(R.drawable.private_friends_heart));
        }

        Glide.with(activity)
                .load(friendData.getImage())
                .apply(profileOptions)
                .into(profileImage);

        bpm.setText(displayBpm);
        name.setText(friendName);
        mood.setText(displayMood);
        status.setText(friendData.getProfile_post());

        // Calendar months are zero-based, so one is added and single digits are zero-padded. March
        // is month 2 and requests "03"; November is 10 and requests "11".
        calendar = Calendar.getInstance();

        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        shimmerFrameLayout.startShimmer();
        shimmerFrameLayout.setVisibility(View.VISIBLE);

        if(month + 1 < 10){
            profilePresenter.loadCalendarPage(String.valueOf(year),"0"+String.valueOf(month + 1),id);
        }else {
            profilePresenter.loadCalendarPage(String.valueOf(year),String.valueOf(month + 1),id);
        }


        // The handler captures the friend id. A date tap opens the mood stream only while
        // moodStreamEnabled is "1".
        jsonCalendarView.setEventHandler(new JsonCalendarView.CalendarEventHandler() {
            @Override
            public void onDateSelected(Date date) {
                if(moodStreamEnabled.equals("1")){
                    openMoodStream(dateFormat.format(date),displayDateFormat.format(date),id);
                }

            }

            @Override
            public void onMonthChanged(Date date) {

                // For a date in July, cMonth is 7 and the stored month is 6, which keeps month
                // comparable with Calendar.MONTH in onCalendarLoaded; the request uses "07".
                int cYear  = Integer.parseInt((String) DateFormat.format("yyyy", date));
                int cMonth = Integer.parseInt((String) DateFormat.format("MM",   date));
                int cDay  = Integer.parseInt((String) DateFormat.format("dd", date));
                month = cMonth - 1;
                year = cYear;

                shimmerFrameLayout.startShimmer();
                shimmerFrameLayout.setVisibility(View.VISIBLE);

                if(cMonth < 10){
                    profilePresenter.loadCalendarPage(String.valueOf(cYear),"0"+String.valueOf(cMonth),id);
                }else {
                    profilePresenter.loadCalendarPage(String.valueOf(cYear),String.valueOf(cMonth),id);
                }

            }
        });

        jsonCalendarView.refresh();
    }

    /**
     * The stream gets the date as yyyy-MM-dd plus a display form, and the friend id twice. A
     * DashboardView host shows the fragment itself; any other host replaces fragment_container and
     * adds a "moodstream" back-stack entry so back returns here.
     */
    private void openMoodStream(String date,String displayDate,int id) {

        moodStreamFragment = MoodStreamSleepView.newInstance(date,displayDate,String.valueOf(id),
                String.valueOf(id));


        // Identifies the host by comparing simple class names.
        if(getActivity().getClass().getSimpleName().equals(DashboardView.class.getSimpleName())){
            ((DashboardView)getActivity()).showFragment(moodStreamFragment);
        }else {
            fragmentManager.beginTransaction().replace(R.id.fragment_container,moodStreamFragment,"moodstream")
                    .addToBackStack("moodstream").commit();

        }


    }


    /**
     * Detaching and reattaching recreates this fragment's view, which reruns onCreateView and
     * reloads the profile. On API 26 and up, reordering is switched off so the two operations
     * execute as written.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ft.setReorderingAllowed(false);
        }
        ft.detach(this).attach(this).commit();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // activity stays null for a non-Activity context. onCreate casts it to BaseActivity, so
        // the host must be one.
        if (context instanceof Activity){
            activity = (Activity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // appController backs the friend-profile visibility flag set in onResume and cleared in
        // onDestroy.
        appController = ((BaseActivity)activity).app;

        timeZone = TimeZone.getDefault();

        // Gives the presenter the device's default time-zone ID.
        profilePresenter = new CalendarPresenter(activity, this,
                ((BaseActivity) Objects.requireNonNull(getActivity())).apiService,timeZone.getID());
        dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        // The display format uses the device locale, so month names follow the device language.
        // The request format is pinned to Locale.US.
        displayDateFormat = new SimpleDateFormat("MMMM dd,yyyy");

        statusHelper = new LoadingDialog(getContext(),getActivity());
        Logger.log("time zone friend profileView "+timeZone.getID());
    }

    @Override
    public void onSessionLoaded(SessionData sessionData) {

    }

    /**
     * Dismisses the loading dialog before binding, so a failure inside bindProfile leaves no
     * dialog on screen.
     */
    @Override
    public void onProfileLoaded(GetUserConnectedFriendsDataData profileData) {
        statusHelper.dismiss();
        friendData = profileData;
        bindProfile();
    }


    @Override
    public void onProfileError() {
        Toast.makeText(getContext(),getString(R.string.failed_to_get_profile_data),Toast.LENGTH_SHORT).show();
        statusHelper.dismiss();
        getActivity().onBackPressed();
    }

    /**
     * Stops the placeholder shimmer, updates the meter, then hands the whole array to the calendar
     * view.
     */
    @Override
    public void onCalendarLoaded(CalendarModel.CalendarModelData[] calendarModelData) {

        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
        // Only while the current month is shown, entries whose date equals today's day of month
        // change the meter, compared as text such as "5", with no zero padding.
        Calendar calendar = Calendar.getInstance();

        String today = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        for (CalendarModel.CalendarModelData datas : calendarModelData){

            String date = datas.getCalendar_date();

            if(date.equals(today) && month == calendar.get(Calendar.MONTH)
                    && year == calendar.get(Calendar.YEAR)){
                for(int i = 0; i < moodMeterViews.size(); i++){
                    moodMeterViews.get(i).setVisibility(View.INVISIBLE);
                }

                // The entry's meter value is used directly as an index, so it must lie in 0 to 8;
                // a value of 8 reveals happy. If several entries match today, the last one
                // decides.
                moodMeterViews.get(datas.getUpmood_meter()).setVisibility(View.VISIBLE);
            }
        }

        jsonCalendarView.updateCalendar(calendarModelData);
    }

    /**
     * Only stops the shimmer; the calendar view receives no update.
     */
    @Override
    public void onCalendarError() {
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSessionEmpty() {

    }

    @Override
    public void onSessionError() {

    }

    /**
     * Casts the activity to DashboardView, so it is only valid under that host. It backs out only
     * while that host reports being in the foreground.
     */
    public void close(){


        if(((DashboardView)activity).isInForeground()){
            activity.onBackPressed();
        }

    }

    /**
     * The binding class attaches this to the send-reaction button.
     */
    @OnClick
    void sendReactionToFriend(){
        Logger.log("tangina send Reaction");
        openSendReaction(friendData);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the shimmer here and in onStop keeps the animation from running while the
        // fragment is off screen.
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        shimmerFrameLayout.stopShimmer();
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    /**
     * Ignores opens within 1000 ms of the last accepted one. With an accepted open at 5000,
     * another at 5600 is dropped and one at 6100 opens. The friend is stored in Hawk under
     * "friend_profile" before the dialog is shown on the child manager, and pending transactions
     * are executed at once.
     */
    public void openSendReaction(GetUserConnectedFriendsDataData friend){



        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        Hawk.put("friend_profile", friend);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        ft.setCustomAnimations(R.anim.slide_out_up,R.anim.slide_in_up);
        ft.addToBackStack(null);
        sendReactionFragment = new SendReactionView();
        sendReactionFragment.show(fm,"Alert Dialog Fragment");

        getChildFragmentManager().executePendingTransactions();
    }


    /**
     * Detaches the presenter and clears the visibility flag that onResume sets.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        profilePresenter.detach();
        appController.setFriendProfileVisible(false);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Resets the host window background to white when this fragment pauses.
        getActivity().getWindow().setBackgroundDrawable(
                getResources().getDrawable(R.color.white));
    }

    @Override
    public void onMoodStreamError() {

    }

    @Override
    public void onUpmoodMeterChanged(int upmoodMeter) {

    }

    @Override
    public void onResume() {
        super.onResume();

        appController.setFriendProfileVisible(true);
    }

    /**
     * Binding must come first, because initMoodMeterViews and later code read the bound fields.
     * The arguments are then read, the meter list is built, and the dialog is shown before the
     * profile request. A DashboardView host also hides its navigation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_friend,container,false);

        ButterKnife.bind(this,view);


        requestOptions = new RequestOptions().placeholder(R.drawable.ic_account_created);
        fragmentManager = getActivity().getSupportFragmentManager();
        friendId = Integer.parseInt(getArguments().getString("friend_id"));
        mode = getArguments().getString("mode");
        from = getArguments().getString("from");

        initMoodMeterViews();

        statusHelper.show();
        profilePresenter.loadFriendProfile(friendId);


        Logger.log("NAME 1 " +getActivity().getClass().getName());
        Logger.log("NAME " +DashboardView.class.getSimpleName());
        if(getActivity().getClass().getSimpleName().equals(DashboardView.class.getSimpleName())){
            ((DashboardView)activity).hideNavigation();
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.onBackPressed();
            }
        });





        return view;
    }
}

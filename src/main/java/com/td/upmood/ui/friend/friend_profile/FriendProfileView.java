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

import base.BaseActivity;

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

import i2.e_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import l1.c_2;

import logging.Logger;

import mood.calendar.CalendarPresenter;
import mood.calendar.CalendarView;

import storage.Prefs;

import app.listener.LoadingDialog;
import app.listener.LocalizedStrings;
import app.listener.MoodIconMapper;

/**
 * Friend profile screen: loads the friend, applies that friend's privacy or group settings, and
 * shows a month calendar of moods.
 */
public class FriendProfileView extends Fragment implements CalendarView{

    String mode;
    private String moodStreamEnabled;
    String from;
    private Activity activity;
    String emotion;
    String heartbeat;
    String myMood;
    private String stressLevel;
    int friendId;
    int day;
    int month;
    int year;
    /**
     * Time of the last accepted send-reaction tap, used to ignore repeat taps within one second.
     */
    private long lastClickTime;

    private AppController appController;
    Calendar calendar;
    DialogFragment sendReactionFragment;
    Fragment moodStreamFragment;
    SimpleDateFormat dateFormat;
    SimpleDateFormat displayDateFormat;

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
     * Filled in order from sad to happy, so a meter value from 0 to 8 indexes straight into this
     * list.
     */
    ArrayList<ImageView> moodMeterViews = new ArrayList<>();
    private boolean pendingLoad = false;
    GetUserConnectedFriendsDataData friendData;
    LoadingDialog statusHelper;
    TimeZone timeZone;
    e_2 requestOptions;
    FragmentManager fragmentManager;

    private void initMoodMeterViews() {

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
    public void M() {

    }

    @OnClick
    void back(){
        activity.onBackPressed();
    }

    /**
     * The id is stored as a string and parsed back to an int when the view is created, so it has
     * to be numeric.
     */
    public static FriendProfileView newInstance(String id,String mode,String from){

        FriendProfileView profileView = new FriendProfileView();
        Bundle bundle = new Bundle();
        bundle.putString("friend_id",id);
        bundle.putString("mode",mode);
        bundle.putString("from",from);
        profileView.M5(bundle);
        return profileView;
    }

    /**
     * Needs friendData set first; it is called only from the profile-loaded callback.
     */
    void bindProfile(){

        GetUserConnectedFriendsDataDataData connectedFriendsDataData = friendData.getGroupSetting();
        GetUserConnectedFriendsDataDataPrivacy privacy = friendData.getPrivacySetting();
        Boolean online;

        Logger.log("Friend Mood "+friendData.getRecord().getFilepath());
        e_2 moodOptions = new e_2().p(R.drawable.empty_mood_state);
        e_2 profileOptions = new e_2().p(R.drawable.empty_profile);



        // The online flag is compared as text, so a numeric 1 and the string "1" both count as
        // online.
        if(String.valueOf(friendData.getIs_online()).equals("1")){
            activeState.setImageResource(R.color.md_green_500);
            online = true;
        }else {
            activeState.setImageResource(R.color.md_red_500);
            online = false;
        }

        // Group settings win only when they exist and carry an emotion value; otherwise the
        // friend's privacy settings are used.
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
        // A missing or literal "null" stress level becomes "0" so the icon lookup always gets a
        // value.
        String stress = friendData.getRecord().getStress_level() != null && !"null".equals(friendData.getRecord().getStress_level()) ?
                friendData.getRecord().getStress_level() : "0";

        // Reactions need a recorded mood, a visible emotion and an online friend; all three must
        // hold.
        if(mood1!=null && emotion.equals("1") && online){
            sendReaction.setEnabled(true);
        }else {
            sendReaction.setEnabled(false);
        }

        if(mode!=null && mode.equals("view")){
            sendReaction.setVisibility(View.GONE);
        }else {
            sendReaction.setVisibility(View.VISIBLE);
        }

        String displayMood;

        // With emotion hidden, the calendar and meter block is hidden as well.
        if(emotion.equals("1")){
            c_2.w(N2())
                    .t(e3().getString(R.string.resource_url)+friendData.getRecord().getFilepath())
                    .a(moodOptions)
                    .p(moodImage);

            if(friendData.getRecord().getEmotion_value()==null){
                displayMood = h4(R.string.no_mood_yet);
            }else if(online){
                displayMood = h4(LocalizedStrings.moodNameRes(friendData.getRecord().getEmotion_value()));
            }else {
                displayMood = h4(R.string.inactive);
            }
        }else {
            moodImage.setImageDrawable(e3().getResources().getDrawable(R.drawable.private_emoji));
            displayMood = "Private";
            meterCalendarLayout.setVisibility(View.GONE);
        }

        String displayBpm;

        if(heartbeat.equals("1")){
            if(friendData.getRecord().getHeartbeat_count()!=null&&!friendData.getRecord().getHeartbeat_count().equals("0")){
                displayBpm = friendData.getRecord().getHeartbeat_count()+" "+h4(R.string.bpm_no_colon);
            }else {
                displayBpm = "No BPM";
            }
        }else {
            displayBpm = h4(R.string.private_text);
        }

        if(stressLevel.equals("1")){
            ivHeart.setImageDrawable(X3().getDrawable(MoodIconMapper.iconForMood(stress)));
        }else {
            ivHeart.setImageDrawable(e3().getResources().getDrawable(R.drawable.private_friends_heart));
        }

        c_2.t(activity)
                .t(friendData.getImage())
                .a(profileOptions)
                .p(profileImage);

        bpm.setText(displayBpm);
        name.setText(friendName);
        mood.setText(displayMood);
        status.setText(friendData.getProfile_post());

        calendar = Calendar.getInstance();

        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        shimmerFrameLayout.o();
        shimmerFrameLayout.setVisibility(View.VISIBLE);

        // Months are zero based and the API expects two digits, so for example March is 2 and is
        // sent as "03".
        if(month + 1 < 10){
            profilePresenter.loadCalendarPage(String.valueOf(year),"0"+String.valueOf(month + 1),id);
        }else {
            profilePresenter.loadCalendarPage(String.valueOf(year),String.valueOf(month + 1),id);
        }


        jsonCalendarView.setEventHandler(new JsonCalendarView.CalendarEventHandler() {
            @Override
            public void onDateSelected(Date date) {
                if(moodStreamEnabled.equals("1")){
                    openMoodStream(dateFormat.format(date),displayDateFormat.format(date),id);
                }

            }

            @Override
            public void onMonthChanged(Date date) {

                // DateFormat already returns a one-based month here, so no plus one is needed,
                // unlike the Calendar path above.
                int cYear  = Integer.parseInt((String) DateFormat.format("yyyy", date));
                int cMonth = Integer.parseInt((String) DateFormat.format("MM",   date));
                int cDay  = Integer.parseInt((String) DateFormat.format("dd", date));

                shimmerFrameLayout.o();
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

    private void openMoodStream(String date,String displayDate,int id) {

        moodStreamFragment = MoodStreamSleepView.newInstance(date,displayDate,String.valueOf(id),
                String.valueOf(id));


        // Classes are compared by simple name; inside the dashboard it shows the fragment itself,
        // anywhere else it goes on the back stack.
        if(N2().getClass().getSimpleName().equals(DashboardView.class.getSimpleName())){
            ((DashboardView)N2()).showFragment(moodStreamFragment);
        }else {
            fragmentManager.i().q(R.id.fragment_container,moodStreamFragment,"moodstream")
                    .g("moodstream").i();

        }


    }


    @Override
    public void B4(int requestCode, int resultCode, Intent data) {
        super.B4(requestCode, resultCode, data);


        // Detaching and reattaching this fragment rebuilds its view; reordering is turned off on
        // API 26 and up.
        FragmentTransaction ft = A3().i();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ft.u(false);
        }
        ft.l(this).h(this).i();

    }

    @Override
    public void D4(Context context) {
        super.D4(context);

        if (context instanceof Activity){
            activity = (Activity) context;
        }
    }

    @Override
    public void G4(Bundle savedInstanceState) {
        super.G4(savedInstanceState);


        // The host activity must be a BaseActivity, and onAttach must already have stored it.
        appController = ((BaseActivity)activity).appController;

        timeZone = TimeZone.getDefault();

        profilePresenter = new CalendarPresenter(activity, this,
                ((BaseActivity) Objects.requireNonNull(N2())).api,timeZone.getID());
        // The pattern gives the request date, for example 2024-03-05; the second pattern gives the
        // label, for example "March 05,2024".
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        displayDateFormat = new SimpleDateFormat("MMMM dd,yyyy");

        statusHelper = new LoadingDialog(e3(),N2());
        Logger.log("time zone friend profileView "+timeZone.getID());
    }

    @Override
    public void O(SessionData sessionData) {

    }

    @Override
    public void j3(GetUserConnectedFriendsDataData profileData) {
        statusHelper.dismiss();
        friendData = profileData;
        bindProfile();
    }


    @Override
    public void V0() {
        Toast.makeText(e3(),h4(R.string.failed_to_get_profile_data),Toast.LENGTH_SHORT).show();
        statusHelper.dismiss();
        N2().onBackPressed();
    }

    @Override
    public void n2(CalendarModel.CalendarModelData[] calendarModelData) {

        shimmerFrameLayout.p();
        shimmerFrameLayout.setVisibility(View.GONE);
        // Only entries whose date equals today's day of month change the meter, compared as text
        // such as "5", with no zero padding.
        Calendar calendar = Calendar.getInstance();

        String today = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        for (CalendarModel.CalendarModelData datas : calendarModelData){

            String date = datas.getCalendar_date();

            if(date.equals(today)){
                for(int i = 0; i < moodMeterViews.size(); i++){
                    moodMeterViews.get(i).setVisibility(View.INVISIBLE);
                }

                // The meter value must be between 0 and 8, or this lookup throws.
                moodMeterViews.get(datas.getUpmood_meter()).setVisibility(View.VISIBLE);
            }
        }

        jsonCalendarView.updateCalendar(calendarModelData);
    }

    @Override
    public void v2() {
        shimmerFrameLayout.p();
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void Y() {

    }

    @Override
    public void c() {

    }

    public void close(){


        // Assumes the host is a DashboardView; with any other activity this cast fails.
        if(((DashboardView)activity).isSensorActive()){
            activity.onBackPressed();
        }

    }

    @OnClick
    void sendReactionToFriend(){
        Logger.log("tangina send Reaction");
        openSendReaction(friendData);
    }


    @Override
    public void N4() {
        super.N4();
        shimmerFrameLayout.p();
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    @Override
    public void e5() {
        super.e5();
        shimmerFrameLayout.p();
        shimmerFrameLayout.setVisibility(View.GONE);
    }

    public void openSendReaction(GetUserConnectedFriendsDataData friend){



        // A tap less than 1000 ms after the last accepted one is ignored, which stops the dialog
        // opening twice.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
            return;
        }

        lastClickTime = SystemClock.elapsedRealtime();
        // The send-reaction dialog reads the friend from prefs under this key, so it has to be
        // saved before the dialog is shown.
        Prefs.save("friend_profile", friend);
        FragmentManager fm = d3();
        FragmentTransaction ft = fm.i();

        ft.r(R.anim.slide_out_up,R.anim.slide_in_up);
        ft.g(null);
        sendReactionFragment = new SendReactionView();
        sendReactionFragment.k6(fm,"Alert Dialog Fragment");

        // Runs the pending dialog transaction right away.
        d3().U();
    }


    @Override
    public void L4() {
        super.L4();
        // The presenter is reset and the visible flag cleared together, mirroring the onResume
        // path.
        profilePresenter.reset();
        appController.setFriendProfileVisible(false);

    }

    @Override
    public void W4() {
        super.W4();

        N2().getWindow().setBackgroundDrawable(
                X3().getDrawable(R.color.white));
    }

    @Override
    public void j() {

    }

    @Override
    public void d2(int upmoodMeter) {

    }

    @Override
    public void b5() {
        super.b5();

        appController.setFriendProfileVisible(true);
    }

    @Override
    public View K4(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_friend,container,false);

        ButterKnife.bind(this,view);


        requestOptions = new e_2().p(R.drawable.ic_account_created);
        fragmentManager = N2().l4();
        friendId = Integer.parseInt(a3().getString("friend_id"));
        mode = a3().getString("mode");
        from = a3().getString("from");

        initMoodMeterViews();

        // The loading dialog is closed by the profile-loaded or failure callback.
        statusHelper.show();
        profilePresenter.loadFriendProfile(friendId);


        Logger.log("NAME 1 " +N2().getClass().getName());
        Logger.log("NAME " +DashboardView.class.getSimpleName());
        if(N2().getClass().getSimpleName().equals(DashboardView.class.getSimpleName())){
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

package com.td.upmood.ui.dashboard;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;
import androidx.lifecycle.p_2;

import activity.ActivityCallback;
import band.BandCallback;
import base.BaseActivity;
import butterknife.BindView;
import com.td.upmood.R;
import com.td.upmood.data.BLEService;
import com.td.upmood.data.SpeakerService;
import com.td.upmood.data.model.GuestLoginModel;
import com.td.upmood.data.model.NativeLoginResponse;
import events.DashboardListener;
import app.home.HomeView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import logging.Logger;
import prefs.Prefs;
import state.StateListener;
import app.listener.DateTimePartsProvider;
import app.listener.StringHelper;

public class DashboardView extends BaseActivity implements HomeView, DashboardListener, ActivityCallback, BandCallback, StateListener {

    @BindView(R.id.stresslevel)
    TextView stresslevel;

    @BindView(R.id.tvEmotionValue)
    TextView tvEmotionValue;

    String deviceAddress;
    String speakerAddress;
    BLEService bleService;
    SpeakerService speakerService;
    private String emotionSet;

    private NativeLoginResponse loginResponse;
    private GuestLoginModel guestLoginModel;
    private int connectionState;
    private double emotionValue;
    private boolean sensorActive;

    private p_2<ArrayList<String>> deviceListLiveData = new p_2<>();

    String emotionLabel = "";
    String stressLevelBefore = "";

    // Picks the next emotion label from the emotion value and the previous/current stress levels;
    // returns the key that is sent to the device.
    public String resolveEmotionState(){
        // The value is split into three bands: above 1.8, from 0.4 to 1.8 inclusive, and below
        // 0.4. A NaN value matches none of them, so the method returns "" and leaves the view and
        // emotionLabel unchanged.
        String emotionvaluevalue="";
        Logger.log("emotionLevelBefore Watch "+emotionLabel);
        Logger.log("stressLevelBefore Watch "+stressLevelBefore);
        Logger.log("stresslevel current Watch "+stresslevel.getText().toString());
        Logger.log("emotionValue Watch "+emotionValue);
        if (emotionValue > 1.8){
            if ("Sad".equals(emotionLabel)){
                // The three alternatives together mean that the current stress is Severe and the
                // previous one is any known level. A previous level outside Mild, Moderate or
                // Severe goes to the else branch.
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore) || "Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore) || "Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Anxious");
                    emotionvaluevalue = "anxious";
                }else{
                    tvEmotionValue.setText("High Sad");
                    emotionvaluevalue = "sad";
                }
            }else if ("High Sad".equals(emotionLabel)){
                if (("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore) ) || "Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Anxious");
                    emotionvaluevalue = "anxious";
                }else{
                    tvEmotionValue.setText("High Sad");
                    emotionvaluevalue = "sad";
                }
            }else if ("Anxious".equals(emotionLabel)){
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Anxious");
                    emotionvaluevalue = "anxious";
                }else{
                    tvEmotionValue.setText("High Sad");
                    emotionvaluevalue = "sad";
                }
            }else if("Joy".equals(emotionLabel)) {
                if (("Mild".equals(stressLevelBefore) && ("Severe".equals(stresslevel.getText().toString())) ) ||
                        ("Moderate".equals(stressLevelBefore) && ("Severe".equals(stresslevel.getText().toString()))) ||
                    "Severe".equals(stressLevelBefore) && ("Severe".equals(stresslevel.getText().toString()))
                ){

                    tvEmotionValue.setText("StruggleS");
                    emotionvaluevalue = "challenged";
                }else{
                    tvEmotionValue.setText("ConfusedS");
                    emotionvaluevalue = "confused";
                }
            }else if ("High Joy".equals(emotionLabel)){
                tvEmotionValue.setText("ConfusedS");
                emotionvaluevalue = "confused";
            }else if ("Excitement".equals(emotionLabel) || "ConfusedJ".equals(emotionLabel)){
                tvEmotionValue.setText("StruggleS");
                emotionvaluevalue = "challenged";
            }else if ("ConfusedS".equals(emotionLabel)){

                tvEmotionValue.setText("Sad");
                emotionvaluevalue = "unpleasant";
            }else if ("StruggleS".equals(emotionLabel)){
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Anxious");
                    emotionvaluevalue = "anxious";
                }else if (("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) ||( "Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) ) {
                    tvEmotionValue.setText("StruggleS");
                    emotionvaluevalue = "challenged";
                }else{
                    tvEmotionValue.setText("Sad");
                    emotionvaluevalue = "unpleasant";
                }
            }else if ("StruggleJ".equals(emotionLabel)){

                tvEmotionValue.setText("StruggleS");
                emotionvaluevalue = "challenged";
            }else if ("Loading".equals(emotionLabel)){
                if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) ) {
                    tvEmotionValue.setText("StruggleS");
                    emotionvaluevalue = "challenged";
                }else{
                    tvEmotionValue.setText("Sad");
                    emotionvaluevalue = "unpleasant";
                }
            }else if ("Calm".equals(emotionLabel)){
                if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("StruggleS");
                    emotionvaluevalue = "challenged";
                }else{
                    tvEmotionValue.setText("Sad");
                    emotionvaluevalue = "unpleasant";
                }
            }else if ("Arousal".equals(emotionLabel)){
                if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("StruggleS");
                    emotionvaluevalue = "challenged";
                }else{
                    tvEmotionValue.setText("ConfusedS");
                    emotionvaluevalue = "confused";
                }
            }
            else {
                // Zen and any other label
                tvEmotionValue.setText("Sad");
                emotionvaluevalue = "unpleasant";
            }
            // Reading the label back from the view makes the text just shown become the previous
            // state for the next call. The branches above must therefore always set the view text
            // before this line.
            emotionLabel = tvEmotionValue.getText().toString();

        }
        else if ((emotionValue >= .4 && emotionValue <= 1.8)){

            // "Loading" is handled before the other labels because its transition depends on both
            // stress readings. Matching pairs give Calm for Moderate, Arousal for Severe and Zen
            // for Mild. Any mixed pair of known levels gives Calm. An unknown stress text keeps
            // "Loading".
            if ( "Loading".equals(emotionLabel)){
                if ("Moderate".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Calm");
                    emotionvaluevalue = "calm";
                }else if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Arousal");
                    emotionvaluevalue = "tense";
                }
                else if ("Mild".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Zen");
                    emotionvaluevalue = "zen";
                }else if (("Moderate".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) || ("Moderate".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) || ("Severe".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString())) || ("Severe".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) || ("Mild".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) || ("Mild".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString())) ) {
                    tvEmotionValue.setText("Calm");
                    emotionvaluevalue = "calm";
                }else{
                    tvEmotionValue.setText("Loading");
                    emotionvaluevalue = "loading";
                }
            }else{
                if ("Excitement".equals(emotionLabel)) {
                    if ("Severe".equals(stresslevel.getText().toString())) {
                        tvEmotionValue.setText("Arousal");
                        emotionvaluevalue = "tense";
                    }else{
                        tvEmotionValue.setText("Joy");
                        emotionvaluevalue = "pleasant";
                    }
                }else if ("High Joy".equals(emotionLabel)) {
                    if ("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) {
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }else{
                        tvEmotionValue.setText("Joy");
                        emotionvaluevalue = "pleasant";
                    }
                }else if ("High Sad".equals(emotionLabel)) {
                    if ("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) {
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }else{
                        tvEmotionValue.setText("Sad");
                        emotionvaluevalue = "unpleasant";
                    }
                }else if ("Anxious".equals(emotionLabel)) {
                    if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                        tvEmotionValue.setText("StruggleS");
                        emotionvaluevalue = "challenged";
                    }else{
                        tvEmotionValue.setText("ConfusedS");
                        emotionvaluevalue = "confused";
                    }
                }else if ("Sad".equals(emotionLabel)) {
                    if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                        tvEmotionValue.setText("Arousal");
                        emotionvaluevalue = "tense";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }
                }else if ("Joy".equals(emotionLabel)) {
                    if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                        tvEmotionValue.setText("Arousal");
                        emotionvaluevalue = "tense";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }
                }else if ("ConfusedS".equals(emotionLabel)) {

                    if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) ) {
                        tvEmotionValue.setText("StruggleS");
                        emotionvaluevalue = "challenged";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }
                }else if ("Calm".equals(emotionLabel)) {

                    if (("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) ) {
                        tvEmotionValue.setText("Zen");
                        emotionvaluevalue = "zen";
                    }else if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                        tvEmotionValue.setText("Arousal");
                        emotionvaluevalue = "tense";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }
                }else if ("Arousal".equals(emotionLabel)) {

                    if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) ) {
                        tvEmotionValue.setText("Arousal");
                        emotionvaluevalue = "tense";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }

                }else if ("StruggleJ".equals(emotionLabel)) {

                    tvEmotionValue.setText("Arousal");
                    emotionvaluevalue = "tense";

                }else if ("StruggleS".equals(emotionLabel)) {

                    if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))
                    ) {
                        tvEmotionValue.setText("StruggleS");
                        emotionvaluevalue = "challenged";
                    }else{
                        tvEmotionValue.setText("ConfusedS");
                        emotionvaluevalue = "confused";
                    }

                }else if ("Zen".equals(emotionLabel)) {
                    if (("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))) {
                        tvEmotionValue.setText("Zen");
                        emotionvaluevalue = "zen";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }
                }
                else if ("".equals(emotionLabel)) {
                    // An empty label exists only before the first result. Only this middle band
                    // maps it to "Loading". In the other two bands it falls into the final else
                    // and becomes "Sad" or "Joy".
                    tvEmotionValue.setText("Loading");
                    emotionvaluevalue = "loading";
                }
                else if ("ConfusedJ".equals(emotionLabel)) {
                    if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) ) {
                        tvEmotionValue.setText("Arousal");
                        emotionvaluevalue = "tense";
                    }else{
                        tvEmotionValue.setText("Calm");
                        emotionvaluevalue = "calm";
                    }
                }
            }
            // In this band there is no final else. A label not listed here keeps the previous view
            // text and returns "", and emotionLabel is re-read unchanged.
            emotionLabel = tvEmotionValue.getText().toString();
            Log.e("EMOTION VALUE #", String.valueOf(emotionValue));
        }
        else if (emotionValue < .4){
            if ("Joy".equals(emotionLabel)) {
                // The current stress must be Severe and the previous one any known level.
                // Otherwise the label becomes "High Joy".
                if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore))){
                    tvEmotionValue.setText("Excitement");
                    emotionvaluevalue = "excitement";
                }else{
                    tvEmotionValue.setText("High Joy");
                    emotionvaluevalue = "happy";}

            }
            else if ("Excitement".equals(emotionLabel)) {
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Excitement");
                    emotionvaluevalue = "excitement";
                }else{
                    tvEmotionValue.setText("High Joy");
                    emotionvaluevalue = "happy";}

            }

            else if ("Sad".equals(emotionLabel) || "High Sad".equals(emotionLabel) || "Anxious".equals(emotionLabel)) {
                if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore))){
                    tvEmotionValue.setText("StruggleJ");
                    emotionvaluevalue = "challenged";
                }else{
                    tvEmotionValue.setText("ConfusedJ");
                    emotionvaluevalue = "confused";
                }

            }
            else if ("ConfusedJ".equals(emotionLabel)) {
                tvEmotionValue.setText("Joy");
                emotionvaluevalue = "pleasant";
            }
            else if ("StruggleJ".equals(emotionLabel)) {
                if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) ){
                    tvEmotionValue.setText("Arousal");
                    emotionvaluevalue = "tense";
                }else{
                    tvEmotionValue.setText("Calm");
                    emotionvaluevalue = "calm";
                }

            }
            else if ("StruggleS".equals(emotionLabel)) {
                tvEmotionValue.setText("StruggleJ");
                emotionvaluevalue = "challenged";
            }
            else if ("ConfusedS".equals(emotionLabel)) {
                tvEmotionValue.setText("StruggleJ");
                emotionvaluevalue = "challenged";
            }
            else if ("High Joy".equals(emotionLabel)) {
                // Unlike the Joy case, a previous Severe does not count here. Severe followed by
                // Severe stays "High Joy".
                if (("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) || ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))   ) {
                    tvEmotionValue.setText("Excitement");
                    emotionvaluevalue = "excitement";
                }else{
                    tvEmotionValue.setText("High Joy");
                    emotionvaluevalue = "happy";
                }

            }
            else if ("Calm".equals(emotionLabel)) {

                if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) ) {
                    tvEmotionValue.setText("Excitement");
                    emotionvaluevalue = "excitement";
                }  else{
                    tvEmotionValue.setText("Joy");
                    emotionvaluevalue = "pleasant";
                }
            }
            else if ("Loading".equals(emotionLabel)) {
                if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString()))) {
                    tvEmotionValue.setText("Excitement");
                    emotionvaluevalue = "excitement";
                }else{
                    tvEmotionValue.setText("Joy");
                    emotionvaluevalue = "pleasant";
                }
            }
            else if ("Arousal".equals(emotionLabel)) {
                if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) ) {
                    tvEmotionValue.setText("Excitement");
                    emotionvaluevalue = "excitement";
                }else{
                    tvEmotionValue.setText("ConfusedJ");
                    emotionvaluevalue = "confused";
                }

            }
            else {
                // Zen and any other label
                tvEmotionValue.setText("Joy");
                emotionvaluevalue = "pleasant";
            }
            emotionLabel = tvEmotionValue.getText().toString();

        }
        // An empty result means no branch matched. Callers receive "" rather than null.
        Logger.log("emotionvaluevalue to send send "+emotionvaluevalue);
        return emotionvaluevalue;
    }


    public void sendBasicEmoji(String emoji){
        // The assignment inside the condition caches the profile in loginResponse. A signed-in
        // profile takes precedence over a guest profile. With neither profile stored, nothing is
        // sent.
        if ((loginResponse = (NativeLoginResponse) Prefs.get("profile")) != null) {
            Logger.log("turn emoji "+emoji);
            loginResponse = (NativeLoginResponse) Prefs.get("profile");

            String emojiSet = loginResponse.getUser().getBasicemoji();
            Logger.log("emoji set "+emojiSet);

            // A missing service or an empty device address skips the send silently. The toast only
            // reports a send that the service itself rejected.
            if (bleService!=null && deviceAddress !=null && !deviceAddress.isEmpty()){
                if (!bleService.sendEmotion(emoji,emojiSet)){
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
                }
            }

        }
        else if (Prefs.get("guest_profile") != null){
            // The guest path stores the emoji set in the emotionSet field, while the profile path
            // uses a local. Later reads of emotionSet see only the guest value.
            guestLoginModel = (GuestLoginModel) Prefs.get("guest_profile");

            emotionSet = guestLoginModel.getData().getBasicEmojiSet();

            if (bleService!=null && deviceAddress !=null && !deviceAddress.isEmpty()){
                if (!bleService.sendEmotion(emoji,emotionSet)){
                    Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    public void turnOnSensor(){
        Logger.log("turn on sensor");
        if (bleService!=null && deviceAddress !=null && !deviceAddress.isEmpty()){
            // On success the sensor state is set to false, and the user sees the power-saving
            // message.
            if (bleService.sendCommandB()){
                Toast.makeText(getApplicationContext(), getString(R.string.enable_power_saving), Toast.LENGTH_SHORT).show();
                setSensorState(false);
            }else{
                Toast.makeText(getApplicationContext(), getString(R.string.command_failed), Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void deleteStepsData(){
        Logger.log("delete steps data dashboard");
        // The result of sendCommandC is not checked, so a failed delete gives no feedback.
        if (bleService!=null && deviceAddress !=null && !deviceAddress.isEmpty()){
            bleService.sendCommandC();
        }
    }

    public boolean isSensorActive() {
        return sensorActive;
    }

    public void loadFitnessParams() {
        // The stored parameters are tied to the day on which they were stored. Only the first
        // three date parts are compared.
        ArrayList<String> currentDate = DateTimePartsProvider.getCurrentDateParts();
        ArrayList<String> params = new ArrayList<>();

        if (Prefs.get("fitnessDate")!=null){
            Logger.log("fitnessDate not null");
            // The stored values are assumed to be lists with at least three entries. A shorter
            // list throws IndexOutOfBoundsException.
            ArrayList<String> parts = (ArrayList<String>) Prefs.get("fitnessDate");
            if (parts.get(0).equals(currentDate.get(0)) && parts.get(1).equals(currentDate.get(1))&& parts.get(2).equals(currentDate.get(2))){
                params = (ArrayList<String>) Prefs.get("fitnessParams");
                Logger.log("fitnessParamameters array "+Arrays.asList(params));
                // The stored list is published as it is. If "fitnessParams" is missing, null is
                // passed on.
                deviceListLiveData.j(params);
            }else{
                Logger.log("fitnessDate not null different date");
                // The default pair mirrors the layout written by parseFitnessData: a whole-number
                // first value and a decimal second value. On a new day both stored keys are reset
                // so that old totals are not shown.
                params.add("0");
                params.add("0.0");
                Prefs.put("fitnessDate",currentDate);
                Prefs.put("fitnessParams",params);
                deviceListLiveData.j(params);
            }
        }else{
            Logger.log("fitnessDate null");
            params.add("0");
            params.add("0.0");
            Prefs.put("fitnessDate",currentDate);
            Prefs.put("fitnessParams",params);
            deviceListLiveData.j(params);
        }

    }

    public void disconnectDevice(){
        // The sleep and alarm keys are cleared before the connection check. They are reset even
        // when no device is connected.
        Prefs.put("sleep_mode",null);
        Prefs.put("alarm_time",null);
        Prefs.put("alarm_time_set",null);
        Prefs.put("sleep_code",null);
        clearSleepState();
        if (bleService!=null && deviceAddress !=null && !deviceAddress.isEmpty()) {
            bleService.disconnect(deviceAddress);
            Logger.log("STOP FOREGROUND");
            // Connection state is only reset when a device was actually disconnected. Otherwise
            // ConnectionManager keeps its previous state.
            bleService.stopForeground(true);
            ConnectionManager.setDevice(null);
            ConnectionManager.setCallback(null);
            connectionState= 0;
            ConnectionManager.setState(0);
        }
        Logger.log("Get Connected disconnectDevice"+String.valueOf(ConnectionManager.getBleState().getStatus()));
    }

    public void parseFitnessData(List<String> readvalues) {
        ArrayList<String> params = new ArrayList<>();
        ArrayList<String> dateparts = DateTimePartsProvider.getCurrentDateParts();
        // The packet needs at least 19 entries. Entries 2 to 4 hold the date and are compared as
        // strings with the current date parts, so their formats must match exactly. Packets from
        // another day are ignored and change nothing.
        if (readvalues.get(2).equals(dateparts.get(0)) && readvalues.get(3).equals(dateparts.get(1)) && readvalues.get(4).equals(dateparts.get(2))){
            // Entries 17/18 and 5/6 are hex byte pairs. The high byte is parsed here and combined
            // with the low byte by StringHelper. Non-hex text throws NumberFormatException.
            int step =  Integer.parseInt(readvalues.get(18),16);
            int stepval = StringHelper.parseHexWithShift(step, readvalues.get(17));
            int dist =  Integer.parseInt(readvalues.get(6),16);
            int distval = StringHelper.parseHexWithShift(dist, readvalues.get(5));

            params.add(String.valueOf(distval));
            // The second value is scaled by 100, so a raw 12345 is stored as "123.45". The first
            // value is stored unscaled.
            params.add(String.valueOf((double) stepval/100.0));
            deviceListLiveData.j(params);
            // The date is stored with the values so that loadFitnessParams keeps them only for the
            // same day.
            Prefs.put("fitnessDate",dateparts);
            Prefs.put("fitnessParams",params);
        }
    }

    public void turnOffWatchSensor(){
        Logger.log("turn off watch sensor");
        if (bleService!=null && deviceAddress !=null && !deviceAddress.isEmpty()){

            // This sends a reset command and does not change sensorActive.
            bleService.sendResetCommand();
        }
    }

    public void disconnectSpeaker() {
        // Mirrors the device check: the speaker is disconnected only with a service and a
        // non-empty address. The state is logged either way.
        if (speakerService!=null && speakerAddress !=null && !speakerAddress.isEmpty()) {
            speakerService.disconnect(speakerAddress);
        }
        Logger.log("Get Connected disconnectDevice"+String.valueOf(ConnectionManager.getSpeakerState().getStatus()));
    }

}

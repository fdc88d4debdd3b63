package com.td.upmood.ui.dashboard;

import android.bluetooth.BluetoothAdapter;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import activity.ActivityCallback;
import androidx.appcompat.app.AlertDialog;
import band.BandCallback;
import base.BaseActivity;
import butterknife.BindView;
import com.td.upmood.R;
import com.td.upmood.ui.moodmix.main.MoodMixPlayerService;
import emotion.EmotionCallback;
import app.home.HomeView;
import logging.Logger;
import screen.ScreenCallBack;

/**
 * Screen that shows the current stress level and emotion label. The label on screen is also the
 * state that updateEmotionState reads to pick the next label.
 */
public class DashboardView extends BaseActivity implements HomeView, ScreenCallBack, ActivityCallback, BandCallback, EmotionCallback {

    @BindView(R.id.stresslevel)
    TextView stresslevel;
    @BindView(R.id.tvEmotionValue)
    TextView tvEmotionValue;
    /**
     * Banded by updateEmotionState: above 1.6, 0.4 to 1.6 inclusive, and below 0.4.
     */
    private double emotionValue;

    boolean isReady = false;

    /**
     * Starts empty. In the middle band an empty label moves to "Loading". In the upper band it
     * falls to "Sad" and in the lower band to "Joy".
     */
    String emotionLabel = "";
    /**
     * Only read here, never set here. It must hold one of "Mild", "Moderate" or "Severe" for the
     * stress checks to match. Any other value counts as no match.
     */
    String stressLevelBefore = "";

    boolean serviceBound = false;

    private MoodMixPlayerService moodMixService;

    /**
     * Stops the countdown first, then releases the player service only if it is bound.
     */
    public void stopMoodMixService() {

        stopCountdown();

        // The guard keeps a second call from unbinding twice. Unbinding a connection that is not
        // bound throws IllegalArgumentException.
        if (serviceBound) {
            Logger.log("STOP SELF");
            // Unbinds before stopping. A started service that still has bound clients keeps
            // running after stopSelf.
            unbindService(moodMixConnection);
            // Needs moodMixService to be non-null whenever serviceBound is true.
            moodMixService.stopSelf();
            serviceBound = false;
        }

    }
    private AlertDialog alertDialog2;

    /**
     * Builds the subscription-ended dialog and wires its two buttons. The dialog is kept in
     * alertDialog2.
     */
    public void showSubscriptionEndedDialog() {

        AlertDialog.Builder builder2;
        // The Material dialog theme only exists from API 21. Older devices use the default builder
        // theme.
        if (Build.VERSION.SDK_INT >= 21) {
            builder2 = new AlertDialog.Builder(this, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        } else {
            builder2 = new AlertDialog.Builder(this);
        }
        // The content view is passed so the layout's root params resolve. attachToRoot is false
        // because the dialog takes ownership of the view.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_subscription_ended, (ViewGroup) findViewById(android.R.id.content), false);

        Button b_subscribe = dialogView.findViewById(R.id.b_subscribe);
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);

        builder2.setView(dialogView);
        alertDialog2 = builder2.create();

        // Listeners are set after create(). This works because they are attached to the inflated
        // views, not to the dialog.
        b_subscribe.setOnClickListener(v -> onSubscribeClick(v));
        tv_cancel.setOnClickListener(v -> onCancelClick(v));

    }


    // Derives the next emotion label from the previous label, the emotion value band and the stress level change
    public String updateEmotionState() {


        Logger.log("emotionLevelBefore band " + emotionLabel);
        Logger.log("stressLevelBefore band " + stressLevelBefore);
        // The current stress level is taken from the TextView text, not from a field. It must be
        // set before this runs.
        Logger.log("stresslevel current band " + stresslevel.getText().toString());
        Logger.log("emotionValue band " + emotionValue);

        String emotionToSend = "";


        // Upper band, strictly above 1.6. For example, 1.6 itself falls into the middle band.
        if (emotionValue> 1.6){

            if ("Sad".equals(emotionLabel)) {
                // "Severe" held across two readings turns a sad label into "Anxious".
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";

                }else if (("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore))||
                        ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))){
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";
                } else {
                    tvEmotionValue.setText("High Sad");
                    emotionToSend = "sad";

                }
            } else if ("High Sad".equals(emotionLabel)) {
                if (("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))||
                        ("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore))){
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";
                }else {
                tvEmotionValue.setText("High Sad");
                emotionToSend = "sad";
                }
            } else if ("Anxious".equals(emotionLabel)) {
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";
                }  else {
                    tvEmotionValue.setText("High Sad");
                    emotionToSend = "sad";
                }

            } else if ("Joy".equals(emotionLabel) || "High Joy".equals(emotionLabel) ||  "Excitement".equals(emotionLabel)) {
                    tvEmotionValue.setText("ConfusedS");
                    emotionToSend = "confused";

            } else if ("ConfusedJ".equals(emotionLabel)) {
                    tvEmotionValue.setText("StruggleS");
                    emotionToSend = "challenged";

            } else if ("ConfusedS".equals(emotionLabel)) {
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "unpleasant";


            } else if ("StruggleS".equals(emotionLabel)) {
                       // From "StruggleS", the upper band yields "Arousal" or "Calm", never a sad
                       // label directly.
                       if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";

                } else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }
            } else if ("StruggleJ".equals(emotionLabel)) {
                tvEmotionValue.setText("StruggleS");
                emotionToSend = "challenged";

            } else if ("Calm".equals(emotionLabel)) {
                if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";

                } else {
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "unpleasant";
                }
            } else if ("Zen".equals(emotionLabel)) {
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "unpleasant";


            } else if ("Loading".equals(emotionLabel)) {

                if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";
                }  else {
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "unpleasant";

                }

            } else if ("Arousal".equals(emotionLabel)) {

                if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Anxious");
                    emotionToSend = "anxious";
                } else {
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "unpleasant";
                }


            } else {
                tvEmotionValue.setText("Sad");
                emotionToSend = "unpleasant";
            }

            emotionLabel = tvEmotionValue.getText().toString();

        }else if (emotionValue >= 0.4 && emotionValue <= 1.6) {

            if ("Loading".equals(emotionLabel)) {

                // From "Loading", stress that held steady picks the label: Moderate gives Calm,
                // Severe gives Arousal, Mild gives Zen. Any other pair of known levels gives Calm.
                if ("Moderate".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                } else if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";


                } else if ("Mild".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) {

                    tvEmotionValue.setText("Zen");
                    emotionToSend = "zen";

                } else if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString()))||
                        ("Moderate".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString())) ||
                        ("Mild".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) ||
                        ("Moderate".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) ||
                        ("Moderate".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) ||
                        ("Severe".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString())) ||
                        ("Severe".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) ||
                        ("Mild".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) ||
                        ("Mild".equals(stressLevelBefore) && "Moderate".equals(stresslevel.getText().toString()))){
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }else {
                    tvEmotionValue.setText("Loading");
                    emotionToSend = "loading";
                }

                emotionLabel = tvEmotionValue.getText().toString();

            } else if ("".equals(emotionLabel)) {
                tvEmotionValue.setText("Loading");
                emotionToSend = "loading";

            } else if ("ConfusedJ".equals(emotionLabel)) {
                if ("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";


                } else if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";

                } else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                }

            } else if ("ConfusedS".equals(emotionLabel)) {
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";
                } else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }


            } else if ("StruggleS".equals(emotionLabel)) {
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";
                } else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }
            } else if ("StruggleJ".equals(emotionLabel)) {
                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";
                } else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }
            } else if ("Calm".equals(emotionLabel)) {
                // "Calm" becomes "Zen" only while stress stays Mild, and becomes "Arousal" only
                // while it stays Severe.
                if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {

                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";
                } else if ("Mild".equals(stressLevelBefore) && "Mild".equals(stresslevel.getText().toString())) {

                    tvEmotionValue.setText("Zen");
                    emotionToSend = "zen";
                }
                else {

                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }
            } else if ("Zen".equals(emotionLabel)) {
                if ("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Zen");
                    emotionToSend = "zen";
                }
                else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }

            } else if ("Arousal".equals(emotionLabel)) {
                // Every path out of "Arousal" except held Severe ends in "Calm".
                if ("Moderate".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                }else if ("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString())) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";

                } else if (("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))||
                        ("Moderate".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) ||
                        ("Mild".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore))){
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                }  else{
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                }

            } else if ("High Joy".equals(emotionLabel)) {

                if (("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))) {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";


                }   else{
                    tvEmotionValue.setText("Joy");
                    emotionToSend = "pleasant";

                }
            } else if ("Excitement".equals(emotionLabel)) {

                // Unlike the other branches, this checks only the current stress, not the earlier
                // one.
                if (("Severe".equals(stresslevel.getText().toString()))) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";

                }else{
                    tvEmotionValue.setText("Joy");
                    emotionToSend = "pleasant";

                }

            } else if ("Joy".equals(emotionLabel)) {
                if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore))) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";

                }else{
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                }

            } else if ("High Sad".equals(emotionLabel)) {

                if ("Mild".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";

                } else {
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "unpleasant";

                }
            } else if ("Anxious".equals(emotionLabel)) {

                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";
                }  else {
                    // The tag here is "sad", while other paths to the "Sad" label send
                    // "unpleasant".
                    tvEmotionValue.setText("Sad");
                    emotionToSend = "sad";
                }
            } else if ("Sad".equals(emotionLabel)) {

                if ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) {
                    tvEmotionValue.setText("Arousal");
                    emotionToSend = "tense";
                }  else {
                    tvEmotionValue.setText("Calm");
                    emotionToSend = "calm";
                }
            }


            // A label not matched in this band leaves the screen text unchanged, and "" is
            // returned.
            emotionLabel = tvEmotionValue.getText().toString();

            Log.e("EMOTION VALUE #", String.valueOf(emotionValue));

        }else  if (emotionValue<0.4) {

            if ("Joy".equals(emotionLabel)) {
            // From "Joy", any move into Severe gives "Excitement". Otherwise the label deepens to
            // "High Joy".
            if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore)) ||
                    ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore)) ||
                    ("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore))) {
                tvEmotionValue.setText("Excitement");
                emotionToSend = "excitement";

            }else {
                tvEmotionValue.setText("High Joy");
                emotionToSend = "happy";
            }
        } else if ("Excitement".equals(emotionLabel)) {

            if ( ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore))){
                tvEmotionValue.setText("Excitement");
                emotionToSend = "excitement";
            }else {
                tvEmotionValue.setText("High Joy");
                emotionToSend = "happy";
            }

        } else if ("Sad".equals(emotionLabel) || "High Sad".equals(emotionLabel) || "Anxious".equals(emotionLabel)) {

            tvEmotionValue.setText("ConfusedJ");
            emotionToSend = "confused";

        } else if ("ConfusedJ".equals(emotionLabel)) {
            tvEmotionValue.setText("Joy");
            emotionToSend = "pleasant";

        } else if ("ConfusedS".equals(emotionLabel)) {

            tvEmotionValue.setText("StruggleJ");
            emotionToSend = "challenged";

        } else if ("StruggleJ".equals(emotionLabel)) {
            if ( ("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore))){
                tvEmotionValue.setText("Arousal");
                emotionToSend = "tense";
            }else {
                tvEmotionValue.setText("Calm");
                emotionToSend = "calm";
            }

        } else if ("StruggleS".equals(emotionLabel)) {

            tvEmotionValue.setText("StruggleJ");
            emotionToSend = "challenged";



        } else if ("Calm".equals(emotionLabel)) {
            if (("Severe".equals(stresslevel.getText().toString()) && "Severe".equals(stressLevelBefore))){
                tvEmotionValue.setText("Excitement");
                emotionToSend = "excitement";
            }
            else {
                tvEmotionValue.setText("Joy");
                emotionToSend = "pleasant";
            }
        } else if ("Zen".equals(emotionLabel)) {
                tvEmotionValue.setText("Joy");
                emotionToSend = "pleasant";

        } else if ("Loading".equals(emotionLabel)) {

            if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString()))){
                tvEmotionValue.setText("Excitement");
                emotionToSend = "excitement";
            }
            else {
                tvEmotionValue.setText("Joy");
                emotionToSend = "pleasant";
            }


        } else if ("Arousal".equals(emotionLabel)) {
            if (("Severe".equals(stressLevelBefore) && "Severe".equals(stresslevel.getText().toString()))){
                tvEmotionValue.setText("Excitement");
                emotionToSend = "excitement";
            }

            else{
                tvEmotionValue.setText("Joy");
                emotionToSend = "pleasant";
            }

        } else if ("High Joy".equals(emotionLabel)) {
            // A rise into Severe is needed here. Severe held from before keeps "High Joy".
            if (("Severe".equals(stresslevel.getText().toString()) && "Moderate".equals(stressLevelBefore)) ||
                    ("Severe".equals(stresslevel.getText().toString()) && "Mild".equals(stressLevelBefore))) {
                tvEmotionValue.setText("Excitement");
                emotionToSend = "excitement";
            } else {
                tvEmotionValue.setText("High Joy");
                emotionToSend = "happy";
            }

        } else {
            tvEmotionValue.setText("Joy");
            emotionToSend = "pleasant";
        }

        emotionLabel = tvEmotionValue.getText().toString();

        }
        // Returns "" only when no band or label branch set a tag.
        Logger.log("emotionvaluevalue to send send " + emotionToSend);
        return emotionToSend;
    }

    /**
     * True only when an adapter exists, reports enabled and is fully in STATE_ON.
     */
    public boolean isBluetoothEnabled() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on devices without Bluetooth.
        if (mBluetoothAdapter == null) {
            return false;
        } else {
            // The state check leaves out the turning-on and turning-off phases.
            return mBluetoothAdapter.isEnabled() && mBluetoothAdapter.getState() == BluetoothAdapter.STATE_ON;
        }
    }
}

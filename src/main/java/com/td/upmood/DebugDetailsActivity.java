package com.td.upmood;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

/**
 * Debug screen opened from the mood tab: lists the live device and mood values the app holds
 * (device, connection, battery, sensor, heart rate, emotion, mood progress), each line updating
 * as its value changes.
 */
public class DebugDetailsActivity extends AppCompatActivity {

    LinearLayout detailsLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ScrollView scrollView = new ScrollView(this);
        detailsLayout = new LinearLayout(this);
        detailsLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        detailsLayout.setPadding(padding, padding, padding, padding);
        scrollView.addView(detailsLayout);
        setContentView(scrollView);

        AppController app = (AppController) getApplication();
        showValue("Device type", app.getDeviceType());
        showValue("Connected", app.getConnectionState());
        showValue("Battery level", app.getBatteryLevel());
        showValue("Sensor on", app.getSensorOn());
        showValue("Watch on", app.getWatchState());
        showValue("Heart rate", app.getBpm());
        showValue("Emotion", app.getEmotion());
        showValue("Mood progress", app.getMoodProgress());
    }

    /**
     * Adds one "label: value" line that follows the value while this screen is alive.
     */
    private void showValue(String label, LiveData<?> value) {
        TextView line = new TextView(this);
        line.setText(label + ": -");
        detailsLayout.addView(line);
        value.observe(this, current -> line.setText(label + ": " + (current == null ? "-" : current)));
    }
}

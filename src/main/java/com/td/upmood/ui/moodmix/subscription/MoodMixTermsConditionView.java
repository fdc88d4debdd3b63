package com.td.upmood.ui.moodmix.subscription;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;

import ui.base.BaseActivity;

/**
 * Shows the MoodMix subscription terms and conditions; the back row closes the screen.
 */
public class MoodMixTermsConditionView extends BaseActivity {

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moodmix_terms_condition);
        ButterKnife.bind(this);
        tvPageTitle.setText(R.string.terms_and_conditions);
    }

    @OnClick(R.id.ll_back)
    public void back() {
        finish();
    }
}

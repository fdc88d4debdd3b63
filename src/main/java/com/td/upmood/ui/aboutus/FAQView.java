package com.td.upmood.ui.aboutus;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.td.upmood.R;

/**
 * Shows the frequently asked questions about Upmood, opened from the help page.
 */
public class FAQView extends Fragment {

    private Activity activity;

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    public FAQView() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.bind(this, rootView);
        tvPageTitle.setText(R.string.faq);
        tvContent.setText(R.string.faq_text);
        return rootView;
    }

    @OnClick(R.id.ll_back)
    public void back() {
        activity.onBackPressed();
    }
}

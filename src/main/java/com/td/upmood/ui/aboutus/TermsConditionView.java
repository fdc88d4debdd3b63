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
 * Shows the terms and conditions (type 0) or the privacy policy (type 1) of Upmood.
 */
public class TermsConditionView extends Fragment {

    public static final int TYPE_TERMS = 0;
    public static final int TYPE_PRIVACY_POLICY = 1;
    private static final String ARG_TYPE = "type";

    private Activity activity;

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;

    public TermsConditionView() {
        // Required empty public constructor
    }

    public static TermsConditionView newInstance(int type) {
        TermsConditionView fragment = new TermsConditionView();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        fragment.setArguments(args);
        return fragment;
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
        View rootView = inflater.inflate(R.layout.fragment_terms_condition, container, false);
        ButterKnife.bind(this, rootView);
        int type = getArguments() != null ? getArguments().getInt(ARG_TYPE, TYPE_TERMS) : TYPE_TERMS;
        if (type == TYPE_PRIVACY_POLICY) {
            tvPageTitle.setText(R.string.privacy_policy);
            tvContent.setText(R.string.privacy_policy_text);
        } else {
            tvPageTitle.setText(R.string.terms_and_conditions);
            tvContent.setText(R.string.terms_and_conditions_text);
        }
        return rootView;
    }

    @OnClick(R.id.ll_back)
    public void back() {
        activity.onBackPressed();
    }
}

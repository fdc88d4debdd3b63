package com.td.upmood.ui.aboutus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.dashboard.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.td.upmood.R;
import com.td.upmood.ui.dashboard.DashboardView;

/**
 * Menu fragment listing about, terms and privacy pages, each opened in the dashboard activity.
 */
public class AboutUsMainView extends BaseFragment {

    private Unbinder unbinder;

    public AboutUsMainView() {

    }

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.layout_about_us, container, false);
        // The unbinder is kept so the bindings can be released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        tvPageTitle.setText(R.string.about_upmood);

        ((DashboardView) activity).hideNavigation();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_about_us,
            R.id.ll_terms_and_conditions,
            R.id.ll_privacy_policy,
            R.id.ll_back})
    public void onViewClicked(View view) {
        Fragment fragment = null;
        switch (view.getId()) {
            case R.id.ll_about_us:
                //goto about us layout
                fragment = new AboutUsView();
                ((DashboardView) activity).showFragment(fragment);
                break;
            case R.id.ll_terms_and_conditions:
                //terms and cond layout
                fragment = TermsConditionView.newInstance(0);
                ((DashboardView) activity).showFragment(fragment);
                break;
            case R.id.ll_privacy_policy:
                //privacy policy layout
                fragment = TermsConditionView.newInstance(1);
                ((DashboardView) activity).showFragment(fragment);
                break;
            case R.id.ll_back:
                activity.onBackPressed();
                break;
        }
    }
}

/*
 * Shows the help screen inside the dashboard activity. It inflates the layout, binds the title
 * with ButterKnife, sets the title text and hides the dashboard navigation. Taps on the back, FAQ
 * and contact rows all go to one handler, which goes back, opens the FAQ fragment, or opens the
 * contact fragment for non-guests. The binding made in onCreateView is released in onDestroyView,
 * so those two calls must stay paired.
 */
package com.td.upmood.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dashboard.BaseFragment;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.td.upmood.R;
import com.td.upmood.ui.aboutus.ContacUsView;
import com.td.upmood.ui.aboutus.FAQView;
import com.td.upmood.ui.dashboard.DashboardView;

public class HelpView extends BaseFragment {

    @BindView(R.id.tv_page_title)
    TextView tvPageTitle;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        view = inflater.inflate(R.layout.layout_help, container, false);
        // Binding has to come before tvPageTitle is used below. The returned Unbinder is released
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        tvPageTitle.setText(R.string.help);
        ((DashboardView) activity).hideNavigation();
        return view;
    }

    @OnClick({R.id.ll_back, R.id.ll_faq, R.id.ll_contact_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                activity.onBackPressed();
                break;
            case R.id.ll_faq:
                ((DashboardView) activity).showFragment(new FAQView());
                break;
            case R.id.ll_contact_us:
                // Guests get a dialog instead of the contact form
                if (isGuest) {
                    showGuestDialog(getActivity());
                } else {
                    ((DashboardView) activity).showFragment(new ContacUsView());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the bound title field and detaches the three row listeners.
        // A second unbind on the same binder throws.
        unbinder.unbind();
    }
}

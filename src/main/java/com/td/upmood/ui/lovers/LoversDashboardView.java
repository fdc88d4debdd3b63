/*
 * Fragment for the lovers section: it inflates a tabbed pager of lover pages, opens the second tab
 * when its arguments ask for it, and handles the search field and back button. Tapping search
 * opens LoverSearchView only when the stored profile has no lover; otherwise it shows a dialog
 * asking the user to remove the current lover. The host activity must be a DashboardView, because
 * it is cast to one when the view is created and on clicks.
 */
package com.td.upmood.ui.lovers;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.dashboard.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.td.upmood.R;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;
import com.td.upmood.ui.dashboard.ToggleSwipingViewPager;
import com.td.upmood.ui.lovers.loversearch.LoverSearchView;

import pager.LoversPagerAdapter;

import com.orhanobut.hawk.Hawk;

public class LoversDashboardView extends BaseFragment {

  @BindView(R.id.lovers_view_pager)
  ToggleSwipingViewPager viewPager;
  @BindView(R.id.lovers_tab_layout)
  TabLayout tabLayout;
  @BindView(R.id.et_search_lover)
  EditText etLovers;

  LoversPagerAdapter adapter;

  private AlertDialog dialog;
  private AlertDialog.Builder dialogBuilder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_lovers_dashboard, container, false);
    // Binding must come before setupTabs, which uses the bound viewPager and tabLayout.
    ButterKnife.bind(this, view);
    ((DashboardView) activity).hideNavigation();

    // setupTabs runs here, before onViewCreated, so the pager already has its adapter when
    // onViewCreated moves it to a tab.
    setupTabs();

    return view;
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();


  }

  /**
   * goToPending is stored in the arguments so it survives re-creation; onViewCreated reads it back to open
   * the second tab.
   */
  public static LoversDashboardView newInstance(boolean goToPending) {
    LoversDashboardView fragment = new LoversDashboardView();
    Bundle args = new Bundle();
    args.putBoolean("goToPending", goToPending);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // With no arguments, or with the flag false, the pager stays on its first tab.
    if (getArguments() != null) {
      boolean goToPending = getArguments().getBoolean("goToPending");
      if (goToPending) {
        viewPager.setCurrentItem(1);
      }
    }
  }

  void setupTabs() {
    adapter = new LoversPagerAdapter(requireContext(), getChildFragmentManager());
    viewPager.setAdapter(adapter);
    tabLayout.setupWithViewPager(viewPager);

    // Only the builder is prepared here, and the dialog is created when showDialog first runs.
    // Lollipop and later get the Material light no-action-bar dialog theme.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      dialogBuilder = new AlertDialog.Builder(activity,
              android.R.style.Theme_Material_Light_Dialog_NoActionBar);
    } else {
      dialogBuilder = new AlertDialog.Builder(activity);
    }

    dialogBuilder.setTitle("Remove existing lover to enable search functions.")
        .setMessage("Remove your lover to search and add a new lover")
        .setPositiveButton(R.string.ok, (di, i) -> onDialogOk(di, i));
  }

  /**
   * The OK button needs no action, since AlertDialog buttons dismiss the dialog on their own.
   */
  private static void onDialogOk(DialogInterface dialog, int which) {
  }

  public void showDialog() {
    // A new dialog is shown only if none exists or the last one is no longer showing, so repeated
    // taps do not stack dialogs.
    if (dialog == null || !dialog.isShowing()) {
      dialog = dialogBuilder.show();
    }
  }

  public void refreshAdapter() {
    // setupTabs must have run first, because adapter is null until onCreateView.
    adapter.notifyDataSetChanged();
  }


  @OnClick({R.id.et_search_lover, R.id.iv_back})
  void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        ((DashboardView) activity).onBackPressed();
        break;
      case R.id.et_search_lover:

        // Reads the profile stored under the key "profile" in Hawk storage; a non-null lover entry
        // means a lover already exists.
        NativeLoginResponse profile = Hawk.get("profile");

        if (profile.getUser().getLoverData() == null) {
          LoverSearchView loverSearchView = new LoverSearchView();
          ((DashboardView) activity).showFragment(loverSearchView);
          ((DashboardView) activity).hideNavigation();
        } else {
          showDialog();
        }

        break;
    }
  }
}

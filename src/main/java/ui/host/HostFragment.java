/*
 * Wraps one fragment in the hosted_fragment slot of the host_fragment layout and forwards some
 * navigation calls to it. newInstance stores the fragment in a field, and onCreateView places it
 * with a replace that adds no back stack entry. showFragment later swaps the slot's content,
 * optionally with a back stack entry that BaseFragment's back handling pops. backFromDashboard and
 * goToDevice cast the wrapped fragment to one screen type and absorb any exception, including a
 * failed cast.
 */
package ui.host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.td.upmood.R;
import com.td.upmood.ui.account.AccountView;
import com.td.upmood.ui.friend.friend_dashboard.FriendDashboardView;

import logging.Logger;

public class HostFragment extends BaseFragment {

  /**
   * Set only by newInstance; held as a plain field, not as a Bundle argument.
   */
  private Fragment hostedFragment;

  public static HostFragment newInstance(Fragment frag) {
    HostFragment fragment = new HostFragment();
    fragment.hostedFragment = frag;
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    View view = inflater.inflate(R.layout.host_fragment, container, false);

    if (hostedFragment != null) {
      // Placing the fragment only when this host is added keeps the child transaction from running
      // on a detached fragment.
      if (isAdded()) {
        showFragment(hostedFragment, false);
      }
    }

    return view;
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (isVisibleToUser) {
      Logger.log("VISIBLE TO USER ");
    }
  }

  /**
   * Closes search and profile children first; these still close even if the wrapped fragment is
   * not a FriendDashboardView.
   */
  public void backFromDashboard() {
    try {
      closeSearchAndProfile();
      FriendDashboardView searchView = (FriendDashboardView) hostedFragment;
      searchView.showFriendsTab();
    } catch (Exception e) {

    }
  }

  public void goToDevice() {
    try {
      AccountView accountView = (AccountView) hostedFragment;
      accountView.goToDevice();
    } catch (Exception e) {

    }
  }

  /**
   * For example, showFragment(f, true) on an added host replaces the slot and adds a back stack
   * entry, so a back press returns to the previous child. With false, or when not added, the
   * replace has no entry. commit schedules the transaction rather than running it at once.
   */
  public void showFragment(Fragment fragment, boolean addBackStack) {
    ((addBackStack && isAdded()) ?
        getChildFragmentManager().beginTransaction().replace(R.id.hosted_fragment, fragment)
            .addToBackStack(null) : getChildFragmentManager().beginTransaction().replace(R.id.hosted_fragment, fragment)).commit();
  }
}

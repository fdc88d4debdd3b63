package ui.host;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.td.upmood.ui.friend.friend_profile.FriendProfileView;
import com.td.upmood.ui.friend.friend_search.FriendSearchView;
import com.td.upmood.ui.moodmix.playlist.MoodMixPlaylistView;

import logging.Logger;

public abstract class BaseFragment extends Fragment {

  /**
   * Children get the back press first. Only then does this fragment pop its own child back stack,
   * and only while it is visible.
   */
  private boolean handleBackPress() {
    FragmentManager fm = d3();
    if (dispatchBackPress(fm)) {
      return true;
    }

    if (this.j4() && fm.c0() > 0) {
      fm.F0();
      return true;
    }

    return false;
  }

  public static boolean dispatchBackPress(FragmentManager fm) {
    if (fm.h0() != null) {
      for (Fragment f : fm.h0()) {
        Logger.log(" CLASS NAME " + f.getClass().getSimpleName());
        // Only visible BaseFragment children are asked. The first one that consumes the press
        // stops the search.
        if (f.y4() && (f instanceof BaseFragment && ((BaseFragment) f).handleBackPress())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Closes the visible search or profile views among this fragment's children. Other children are
   * left alone.
   */
  public void closeSearchAndProfile() {
    FragmentManager fragmentManager = d3();
    if (fragmentManager.h0() != null) {
      for (Fragment f : fragmentManager.h0()) {
        Logger.log(" CLASS NAME " + f.getClass().getSimpleName());
        if (f.y4()) {
          if (f instanceof FriendSearchView) {
            FriendSearchView searchView = (FriendSearchView) f;
            searchView.close();
          } else if (f instanceof FriendProfileView) {
            FriendProfileView profileView = (FriendProfileView) f;
            profileView.close();
          }
        }
      }
    }
  }

  /**
   * Closes only the visible playlist view among the children.
   */
  public void closeMoodMixPlaylist() {
    FragmentManager fragmentManager = d3();
    if (fragmentManager.h0() != null) {
      for (Fragment f : fragmentManager.h0()) {
        Logger.log(" CLASS NAME " + f.getClass().getSimpleName());
        if (f.y4()) {
          if (f instanceof MoodMixPlaylistView) {
            MoodMixPlaylistView playlistView = (MoodMixPlaylistView) f;
            playlistView.close();
          }
        }
      }
    }
  }
}

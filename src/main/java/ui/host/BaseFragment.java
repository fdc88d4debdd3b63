/*
 * Passes back presses down through nested child fragments and closes certain screens shown as
 * children. dispatchBackPress offers a press to each visible BaseFragment child in turn. Each
 * child first dispatches to its own children and only then pops its own child back stack, so the
 * deepest visible fragment with history handles the press. A true result means the press was
 * consumed. The close helpers scan visible children by type and call close on matches.
 */
package ui.host;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.td.upmood.ui.friend.friend_profile.FriendProfileView;
import com.td.upmood.ui.friend.friend_search.FriendSearchView;
import com.td.upmood.ui.moodmix.playlist.MoodMixPlaylistView;

import logging.Logger;

public abstract class BaseFragment extends Fragment {

  /**
   * For example, if no grandchild handles the press and the child back stack holds two entries,
   * one is popped and true is returned.
   */
  private boolean handleBackPress() {
    FragmentManager fm = getChildFragmentManager();
    if (dispatchBackPress(fm)) {
      return true;
    }

    // Popping only while visible keeps hidden fragments' stacks untouched.
    if (this.isVisible() && fm.getBackStackEntryCount() > 0) {
      fm.popBackStack();
      return true;
    }

    return false;
  }

  /**
   * Returns false when no visible child handles the press, leaving the caller to treat it as
   * unhandled.
   */
  public static boolean dispatchBackPress(FragmentManager fm) {
    if (fm.getFragments() != null) {
      for (Fragment f : fm.getFragments()) {
        Logger.log(" CLASS NAME " + f.getClass().getSimpleName());
        // Children that are not BaseFragment are skipped; the loop stops at the first child that
        // handles the press.
        if (f.isVisible() && (f instanceof BaseFragment && ((BaseFragment) f).handleBackPress())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Closes any visible friend search or friend profile child; other children are left alone.
   */
  public void closeSearchAndProfile() {
    FragmentManager fragmentManager = getChildFragmentManager();
    if (fragmentManager.getFragments() != null) {
      for (Fragment f : fragmentManager.getFragments()) {
        Logger.log(" CLASS NAME " + f.getClass().getSimpleName());
        if (f.isVisible()) {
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
   * Closes any visible MoodMix playlist child.
   */
  public void closeMoodMixPlaylist() {
    FragmentManager fragmentManager = getChildFragmentManager();
    if (fragmentManager.getFragments() != null) {
      for (Fragment f : fragmentManager.getFragments()) {
        Logger.log(" CLASS NAME " + f.getClass().getSimpleName());
        if (f.isVisible()) {
          if (f instanceof MoodMixPlaylistView) {
            MoodMixPlaylistView playlistView = (MoodMixPlaylistView) f;
            playlistView.close();
          }
        }
      }
    }
  }
}

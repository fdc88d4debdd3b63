/*
 * Callbacks a presenter uses to tell the mood mix playlist screen about first-load and next-load
 * playlist results, failures and the current song.
 */
package com.td.upmood.ui.moodmix.playlist;

import app.dashboard.BaseView;

import java.util.ArrayList;

import music.Song;

interface MoodMixPlaylistMvpView extends BaseView {

  void onPlaylistLoaded (ArrayList<Song> playlist, String idList);
  void onPlaylistEmpty();
  void onPlaylistError();
  void onNextPlaylistLoaded (ArrayList<Song> playlist, String idList);
  void onNextPlaylistEmpty();
  void onNextPlaylistError();
  void showCurrentSong(Song song);

}

/*
 * Fetches mood playlists on an IO thread and reports the results to the view on the main thread.
 * Both load methods run the same repository query. They differ only in which view callbacks they
 * fire, so the view can tell a first load from a later one. On status 200, each song is passed
 * through SongUrlSigner with the stored AWS credentials before the list is handed on. Status 204
 * means empty, and any other status or stream error is reported as an error. Subscriptions collect
 * in the shared disposables set, which detach disposes and replaces.
 */
package com.td.upmood.ui.moodmix.playlist;

import android.content.Context;

import api.UpmoodApi;

import app.listener.SongUrlSigner;

import io.reactivex.Observer;

import com.td.upmood.data.model.AWSCredentialsModelData;
import com.td.upmood.data.model.GetPlaylistResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.Logger;

import app.dashboard.BasePresenter;

import java.util.ArrayList;

import music.Song;

import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

public class MoodMixPlaylistPresenter extends BasePresenter<MoodMixPlaylistMvpView>{

  /**
   * Given to SongUrlSigner for every song in a successful response; fixed for the presenter's
   * lifetime.
   */
  private final AWSCredentialsModelData awsCredentials;

  public MoodMixPlaylistPresenter(Context context,
                                  MoodMixPlaylistMvpView view,
                                  UpmoodApi api,
                                  AWSCredentialsModelData awsCredentials) {
    super(context, view, api);
    this.awsCredentials = awsCredentials;
  }

  /**
   * excludeIds is passed to the query unchanged, and the view receives the response's idList
   * alongside the signed songs.
   */
  public void loadPlaylist(String userId, String accessToken, String language, String moodType, String moodId, int songLimit, String excludeIds){
    repository.getMoodPlaylist(userId,accessToken,language, moodType, moodId, songLimit, excludeIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<GetPlaylistResponse>() {
              @Override
              public void onSubscribe(Disposable d) {
                // Registering the subscription lets detach cancel a request still in flight, so no
                // callback reaches a detached view.
                disposables.add(d);
              }

              @Override
              public void onNext(GetPlaylistResponse getPlaylistResponse) {
                Logger.info("Success Get Playlist "+new Gson().toJson(getPlaylistResponse));

                // Only the status code picks the branch. For example, 200 signs and delivers the
                // songs, 204 reports empty, and 404 or 500 fall through to the error callback.
                switch (getPlaylistResponse.getStatus()) {
                  case 200:
                    // Signed songs are collected in a new list in the same order as the response.
                    ArrayList<Song> signedSongs = new ArrayList<>();

                    for (Song song : getPlaylistResponse.getData().getPlaylist()){
                      signedSongs.add(SongUrlSigner.sign(song,awsCredentials));
                    }

                    view.onPlaylistLoaded(signedSongs,getPlaylistResponse.getData().getIdList());
                    break;
                  case 204:
                    view.onPlaylistEmpty();
                    break;

                  default:
                    view.onPlaylistError();
                }

              }

              @Override
              public void onError(Throwable e) {
                // Failures of the request stream arrive here instead of onNext and are reported
                // the same way as an unexpected status.
                view.onPlaylistError();
              }

              @Override
              public void onComplete() {

              }
            });
  }

  /**
   * Same request and signing as loadPlaylist, but results go to the next-playlist callbacks so the
   * view can handle them separately from the first load.
   */
  public void loadNextPlaylist(String userId, String accessToken, String language, String moodType, String moodId, int songLimit, String excludeIds){
    repository.getMoodPlaylist(userId,accessToken,language, moodType, moodId, songLimit, excludeIds)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<GetPlaylistResponse>() {
              @Override
              public void onSubscribe(Disposable d) {
                disposables.add(d);
              }

              @Override
              public void onNext(GetPlaylistResponse getPlaylistResponse) {
                Logger.info("Success Get Next Playlist "+new Gson().toJson(getPlaylistResponse));

                switch (getPlaylistResponse.getStatus()) {
                  case 200:
                    ArrayList<Song> signedSongs = new ArrayList<>();

                    for (Song song : getPlaylistResponse.getData().getPlaylist()){
                      signedSongs.add(SongUrlSigner.sign(song,awsCredentials));
                    }

                    view.onNextPlaylistLoaded(signedSongs,getPlaylistResponse.getData().getIdList());
                    break;
                  case 204:
                    view.onNextPlaylistEmpty();
                    break;

                  default:
                    view.onNextPlaylistError();
                }

              }

              @Override
              public void onError(Throwable e) {
                view.onNextPlaylistError();
              }

              @Override
              public void onComplete() {

              }
            });
  }

  @Override
  public void detach() {
    // Disposing cancels pending requests. A fresh container is needed because a disposed
    // CompositeDisposable immediately disposes anything added later, which would cancel every load
    // started afterwards.
    try{
      this.disposables.dispose();
      this.disposables = new CompositeDisposable();
    }catch (NullPointerException e){
      // do nothing
    }
  }

}

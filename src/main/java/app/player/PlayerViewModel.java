/*
 * Holds the player's playlist, position and loading state as LiveData, and pulls mood playlists
 * page by page from the API. loadFreshPlaylist empties the list and requests the first page.
 * next() moves through the list and prefetches another page with loadPlaylist when it lands on the
 * fifth song from the end. It starts a fresh load at the true end, or after stress, tempo or sync
 * settings changed. Songs in each page are signed with the stored credentials and appended on the
 * main thread, and the first one becomes current. Most state is written with setValue, so these
 * methods must run on the main thread.
 */
package app.player;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import api.UpmoodApi;

import io.reactivex.Observer;
import io.reactivex.Observable;

import com.td.upmood.AppController;
import com.td.upmood.data.model.AWSCredentialsModelData;
import com.td.upmood.data.model.GetPlaylistResponse;
import com.td.upmood.ui.dashboard.DashboardView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import app.listener.SongUrlSigner;

import music.Song;

import com.google.gson.Gson;

import com.orhanobut.hawk.Hawk;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PlayerViewModel extends ViewModel {

    /**
     * Holds the outer playlist-request subscriptions so that a new load can cancel an earlier one;
     * clearDisposables swaps in a new instance.
     */
    private CompositeDisposable disposables   = new CompositeDisposable();
    MutableLiveData<Song> currentSong     = new MutableLiveData<>();
    /**
     * The working list. The load methods pass this same object to playlistLiveData, so observers
     * hold the live list that later pages keep growing.
     */
    List<Song> playlist              = new ArrayList<>();
    MutableLiveData<List<Song>> playlistLiveData   = new MutableLiveData<>();
    MutableLiveData<PlaybackState> playbackState      = new MutableLiveData<>();
    MutableLiveData<Integer> page               = new MutableLiveData<>();
    MutableLiveData<Boolean> loading            = new MutableLiveData<>();
    MutableLiveData<AWSCredentialsModelData> credentialsLiveData = new MutableLiveData<>();
    UpmoodApi repository;
    String authHeader;
    /**
     * Identity and mood keys sent with every playlist request; the stress and tempo levels are
     * sent only while synced, and null is sent otherwise.
     */
    String playlistId    = "";
    String playlistName    = "";
    String stressLevel   = "";
    String tempoLevel   = "";
    boolean synced;
    MutableLiveData<Boolean> scrubbing            = new MutableLiveData<>();
    MutableLiveData<String> errorMessage        = new MutableLiveData<>();
    private int retryCount              = 0;
    /**
     * Id list from the last page response, passed back with the next page request; a fresh load
     * starts it over as an empty string.
     */
    MutableLiveData<String> songIds               = new MutableLiveData<>();
    /**
     * Set when the mood settings or sync mode change; the next call to next() then reloads from
     * the first page instead of advancing.
     */
    private boolean pendingReload       = false;
    /**
     * True once the server has no more pages, either because a page came back short, a 204 arrived
     * or a request failed; it blocks prefetching in next().
     */
    MutableLiveData<Boolean> endOfPlaylist        = new MutableLiveData<>();
    /**
     * Number of songs requested per page, and the threshold for detecting the last page: a shorter
     * page ends the playlist.
     */
    private int pageSize                = 10;
    private MutableLiveData<Boolean> shuffling    = new MutableLiveData<>();
    private final DashboardView view;
    /**
     * Used by SongUrlSigner for every song in a page, so it must be set before a load for the
     * signing to use it.
     */
    private AWSCredentialsModelData credentials;
    /**
     * When true, the next call to next() or playPrevious() resets the player instead of moving to
     * another song.
     */
    private boolean stopAfterTrack;


    public PlayerViewModel(Application application, DashboardView view) {
        super();
        this.view = view;
        this.repository = ((AppController) application).getComponent().getApi();
        // A token must already be stored under this key, because toString() is called on the
        // stored value.
        this.authHeader = String.format("Bearer %s", Hawk.get("user_token").toString());
        playbackState.setValue(PlaybackState.STOPPED);
        currentSong.setValue(null);
        page.setValue(0);
        scrubbing.setValue(false);
        scrubbing.setValue(false);
        // Every flag starts with a value, so the unboxing of loading and endOfPlaylist in next()
        // never meets null.
        loading.setValue(false);
        endOfPlaylist.setValue(false);
        this.shuffling.setValue(false);
        this.synced = false;
        errorMessage.setValue("");
        songIds.setValue("");
    }


    private void clearDisposables() {

        try {
            // A disposed CompositeDisposable immediately disposes anything added to it later, so a
            // new one is created for the next request's subscription.
            disposables.dispose();
            disposables = new CompositeDisposable();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Song playPrevious() {

        // The stop flag wins over navigation: the whole player is reset and the caller gets no
        // song.
        if (stopAfterTrack) {
            reset();
            return null;
        }

        Logger.log("PREV PREV AUDIO PRE " + currentIndex);

        // At index 0 nothing changes and null is returned; going back never loads pages.
        if (currentIndex - 1 >= 0) {
            currentIndex--;
            Logger.log("PREV PREV AUDIO POST " + currentIndex);
            final Song selected = playlist.get(currentIndex);
            for (Song song : playlist) {
                Logger.log("PREV SONG " + playlist.indexOf(song) + " " + song.getId());
            }
            currentSong.setValue(selected);

            return selected;
        } else {
            return null;
        }
    }

    public void setPage(Integer page) {
        // postValue applies the page on the main thread later, unlike the other setters, which set
        // it at once.
        this.page.postValue(page);
    }

    public void setCredentials(AWSCredentialsModelData credentials) {
        // Kept both as a field, which the signing step reads, and as LiveData for observers.
        this.credentials = credentials;
        credentialsLiveData.postValue(credentials);
    }

    /**
     * Index of the current song in playlist. It is -1 after selectSong misses.
     */
    int currentIndex;

    public void setTempoLevel(String tempoLevel) {
        // An unchanged level is ignored, so no reload is scheduled for a repeated value.
        if (!this.tempoLevel.equals(tempoLevel)) {
            this.tempoLevel = tempoLevel;

            if (synced) {
                Logger.log("PREV SET STRESS LEVEL ");
                // While synced, the reload is deferred until next() is called rather than started
                // at once, so the current song keeps playing.
                pendingReload = true;
                setScrubbing(false);
            }
        }
    }

    public void setEndOfPlaylist(boolean endOfPlaylist) {
        this.endOfPlaylist.setValue(endOfPlaylist);
    }

    public void setSongIds(String songIds) {
        this.songIds.setValue(songIds);
    }


    public void setScrubbing(boolean scrubbing) {
        this.scrubbing.setValue(scrubbing);
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
        // Switching playlist clears the position and the current song before the first page of the
        // new one is requested.
        currentIndex      = 0;
        currentSong.setValue(null);

        loadFreshPlaylist();
    }

    public void setPlaybackState(PlaybackState state) {
        Logger.log("AUDIO STATUS "+ state);
        playbackState.setValue(state);
    }

    public void setPlaylist(String playlistName, List<Song> playlist, String songIds) {
        this.playlistName = playlistName;
        this.songIds.setValue(songIds);
        // The caller's list is copied; playlist.get(0) below throws if it is empty.
        this.playlist = new ArrayList<>(playlist);
        page.setValue(0);
        playlistLiveData.setValue(this.playlist);
        currentIndex      = 0;
        // Setting null first makes observers see a change even when the new first song equals the
        // old current one.
        currentSong.setValue(null);
        currentSong.setValue(playlist.get(currentIndex));
    }


    /**
     * Like setPlaylist, the list is copied; index must be within it.
     */
    public void startPlaylistAt(String playlistName, List<Song> playlist, int index, String songIds) {
        this.playlistName = playlistName;
        this.songIds.setValue(songIds);
        this.playlist = new ArrayList<>(playlist);
        page.setValue(0);
        playlistLiveData.setValue(this.playlist);
        // next() advances from this index. A list handed in this way has endOfPlaylist left as it
        // was, so paging depends on the last load.
        currentIndex      = index;
        currentSong.setValue(null);
        currentSong.setValue(playlist.get(currentIndex));
    }

    public void setStressLevel(String stressLevel) {
        if (!this.stressLevel.equals(stressLevel)) {
            // Same rule as setTempoLevel: only a real change while synced schedules a reload.
            this.stressLevel = stressLevel;
            if (synced) {
                Logger.log("PREV SET STRESS LEVEL ");
                pendingReload = true;
                setScrubbing(false);
            }
        }

    }

    public void setShuffling(boolean shuffling) {
        this.shuffling.setValue(shuffling);
    }

    public void setStopAfterTrack(boolean value) {
        this.stopAfterTrack = value;
    }

    public void setSynced(boolean sync) {
        this.synced = sync;
        Logger.log("PREV SET SYNCED  ");
        // Any call schedules a reload, even if the sync mode did not change.
        pendingReload = true;
        if (!synced) {
            // Clearing the levels makes any later non-empty level count as a change, which
            // schedules a reload once sync is on again.
            tempoLevel = "";
            stressLevel = "";
        }

    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
        currentIndex = 0;
        // Unlike setPlaylistId, this also resets the page counter to 0.
        page.setValue(0);
        currentSong.setValue(null);
        loadFreshPlaylist();
    }


    public void loadFreshPlaylist() {
        endOfPlaylist.setValue(false);
        // The reload starts here, so the pending flag is cleared before anything can set it again.
        pendingReload = false;
        // Cancels an earlier request, whose response would otherwise add its songs to the list
        // being rebuilt.
        clearDisposables();
        songIds.setValue("");
        setPlaybackState(PlaybackState.LOADING);
        // Cleared in place, which also empties the list that observers already hold.
        playlist.clear();
        playlistLiveData.setValue(playlist);
        loading.setValue(true); // Set loading state to true
        Log.e("AUDIO ", " " + synced);
        // An empty id list is sent, so the server gets no ids from earlier pages.
        repository.getMoodPlaylist(
                        authHeader,
                        playlistId,
                        playlistName,
                        (synced ? stressLevel : null),
                        (synced ? tempoLevel : null),
                        pageSize,
                        ""
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlaylistResponse>() {

                    @Override
                    public void onComplete() {
                        loading.setValue(false);
                    }

                    @Override
                    public void onError(Throwable error) {
                        showError(error.toString());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(GetPlaylistResponse playlistResponse) {
                        try {
                            Logger.log("Success Get Playlist " + new Gson().toJson(playlistResponse));
                            errorMessage.setValue("");
                            switch (playlistResponse.getStatus()) {
                                case 200:
                                    // A short page is the last one: with pageSize 10 and 7 songs
                                    // returned, endOfPlaylist becomes true and next() will not
                                    // prefetch.
                                    if (playlistResponse.getData().getPlaylist().size() < pageSize) {
                                        endOfPlaylist.setValue(true);
                                    }
                                    songIds.setValue(playlistResponse.getData().getIdList());

                                    // Each song is signed on an io thread and handed to the main
                                    // thread one at a time, so the list grows song by song after
                                    // this method returns.
                                    Observable.fromCallable(() -> playlistResponse.getData().getPlaylist())
                                            .subscribeOn(Schedulers.io())
                                            .flatMapIterable(playlist -> playlist)
                                            .map(song -> SongUrlSigner.sign(song, credentials))
                                            .observeOn(Schedulers.computation())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<Song>() {

                                                @Override
                                                public void onNext(Song song) {
                                                    playlist.add(song);
                                                    playlistLiveData.setValue(playlist);
                                                    // The first signed song becomes the current song and
                                                    // fills the mini player.
                                                    if (playlist.size() == 1) {

                                                        view.updateMiniPlayer(playlist.get(0));
                                                        currentSong.setValue(playlist.get(0));
                                                    }

                                                }

                                                @Override
                                                public void onSubscribe(Disposable disposable) {
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    showError(e.toString());
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                            });
                                    break;
                                case 204:
                                    // 204 counts as an empty playlist; showError then clears
                                    // everything and sets ERROR.
                                    endOfPlaylist.setValue(true);
                                    showError(new Gson().toJson(playlistResponse));
                                    break;
                                default:
                                    showError(new Gson().toJson(playlistResponse));
                                    break;
                            }
                            // Runs as soon as the signing chain has started, so loading is false
                            // while songs may still be arriving; next() returns null until the
                            // list has a song.
                            loading.setValue(false); // Set loading state to false after processing results
                        } catch (Exception e) {
                            // A response without data, for example, throws here and ends in the
                            // error state.
                            showError(e.toString());
                        }
                    }
                });
    }

    public void showError(String error) {
        // Empties the list and disables paging, so the player stays idle until a new fresh load.
        playlistLiveData.setValue(null);
        playlist.clear();
        loading.setValue(false);
        endOfPlaylist.setValue(true);
        currentSong.setValue(null);
        setPlaybackState(PlaybackState.ERROR);

        // With id p1, name Calm, stress high and tempo slow, the first line reads "Error loading
        // playlist params: p1,Calm,high,slow".
        String errorMessage = "Error loading playlist params: " + playlistId + "," + playlistName + "," + stressLevel + "," + tempoLevel + "\n" +
                "Error Cause: " + error;
        this.errorMessage.setValue(errorMessage);
        view.updateStatusText(errorMessage);
    }

    public boolean isSynced() {
        return synced;
    }


    public void loadPlaylist() {
        // Unlike a fresh load, the list and the current song are kept and the new page is
        // appended.
        clearDisposables();
        loading.setValue(true); // Set loading state to true

        // The id list from the previous page is sent back with this request.
        repository.getMoodPlaylist(
                        authHeader,
                        playlistId,
                        playlistName,
                        (synced ? stressLevel : null),
                        (synced ? tempoLevel : null),
                        pageSize,
                        songIds.getValue()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<GetPlaylistResponse>() {
                    @Override
                    public void onComplete() {
                        loading.setValue(false);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // A failed page only stops paging; the songs already loaded stay playable
                        // and no error state is set.
                        endOfPlaylist.setValue(true);
                        loading.setValue(false);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(GetPlaylistResponse playlistResponse) {
                        try {
                            Logger.log("Success Get Playlist " + new Gson().toJson(playlistResponse));
                            errorMessage.setValue("");
                            switch (playlistResponse.getStatus()) {
                                case 200:
                                    if (playlistResponse.getData().getPlaylist().size() < pageSize) {
                                        endOfPlaylist.setValue(true);
                                    }
                                    songIds.setValue(playlistResponse.getData().getIdList());
                                    Observable.fromCallable(() -> playlistResponse.getData().getPlaylist())
                                            .subscribeOn(Schedulers.io())
                                            .flatMapIterable(playlist -> playlist)
                                            .map(song -> SongUrlSigner.sign(song, credentials))
                                            .observeOn(Schedulers.computation())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<Song>() {
                                                @Override
                                                public void onNext(Song song) {

                                                    playlist.add(song);
                                                    playlistLiveData.setValue(playlist);
                                                    // Runs only when the list was empty before this
                                                    // page.
                                                    if (playlist.size() == 1) {
                                                        currentSong.setValue(playlist.get(0));
                                                        view.updateMiniPlayer(playlist.get(0));
                                                    }

                                                }

                                                @Override
                                                public void onSubscribe(Disposable disposable) {
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    // A signing failure also stops further prefetching.
                                                    endOfPlaylist.setValue(true);
                                                    Logger.log("Error signing playlist page " + e.toString());
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                            });

                                    break;
                                case 204:
                                    // 204 here means there are no more pages, not an error.
                                    endOfPlaylist.setValue(true);
                                    Logger.log("PREV END PLAYLIST " + String.valueOf(endOfPlaylist.getValue()));
                                    break;
                                default:
                                    // Any other status ends paging without clearing the list.
                                    endOfPlaylist.setValue(true);
                                    break;
                            }
                            loading.setValue(false); // Set loading state to false after processing results
                        } catch (Exception e) {
                            showError(e.toString());
                        }
                    }
                });
    }


    public Song next() {

        // With the stop flag set, the player is reset and no next song is returned.
        if (stopAfterTrack) {
            reset();
            return null;
        }

        // Don't process navigation while loading or when the playlist is empty
        if (loading.getValue() || playlist.size() <= 0) {
            return null;
        }

        // Handle playlist refresh when at end or reload requested
        if (pendingReload || (currentIndex == playlist.size() - 1 && endOfPlaylist.getValue())) {
            // Reached after a settings change, or at the last song once no more pages exist.
            // Example: 7 songs, endOfPlaylist true, currentIndex 6. The player is cleared and a
            // fresh load starts; the new first song arrives later through currentSong, not as the
            // return value.
            Logger.log("PREV LOAD NEW PLAYLIST ");
            songIds.setValue("");
            currentIndex = 0;
            playbackState.setValue(PlaybackState.STOPPED);
            currentSong.setValue(null);
            view.updateMiniPlayer(null);
            loadFreshPlaylist();

            return null;
        }

        // Simple next track navigation
        if (currentIndex < playlist.size() - 1) {
            // Moves one step ahead and publishes the new song before the prefetch check.
            currentIndex++;
            final Song selected = playlist.get(currentIndex);
            currentSong.setValue(selected);

            // Check if we need to load more tracks (5 songs remaining)
            if (currentIndex == playlist.size() - 5 && !endOfPlaylist.getValue()) {
                // The check is an exact match, so it runs once per page: with 10 songs, landing on
                // index 5 requests the next page, and the threshold moves as the list grows.
                loadPlaylist();
            }

            return selected;
        }

        // At the last song while a page may still come in; the state shows loading and the caller
        // gets no song.
        setPlaybackState(PlaybackState.LOADING);
        return null;
    }




    public void reset() {
    // Clears the stop flag, so only one reset comes from each request to stop after the track.
    currentIndex = 0;
    stopAfterTrack = false;
    setPlaybackState(PlaybackState.STOPPED);
    // A reset leaves shuffling turned on.
    setShuffling(true);
    playlistLiveData.setValue(null);
    playlist.clear();
    loading.setValue(false);
    endOfPlaylist.setValue(true);
    currentSong.setValue(null);
    // Tells the dashboard view to stop its countdown and the mood mix service, swap dialogs and
    // clear the mini player.
    view.stopCountdown();
    view.dismissMoodMixDialog();
    view.showDialog();
    view.stopMoodMixService();
    view.updateMiniPlayer(null);
}

    public Song selectSong(Song song) {
        // Matched with indexOf, that is by equals. On a miss, currentIndex stays -1 and null is
        // returned.
        currentIndex = playlist.indexOf(song);
        if (currentIndex != -1) {
            currentSong.setValue(song);
            // The last track of the loaded playlist was selected
            if (currentIndex == playlist.size() - 1) {
                // Choosing the last loaded song disables prefetching, so the next call to next()
                // starts a fresh load.
                endOfPlaylist.setValue(true);
            }
            return playlist.get(currentIndex);
        }
        return null;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        // Cancels any pending playlist request when the ViewModel is destroyed.
        clearDisposables();
    }

    public void appendSongs(ArrayList<Song> items) {
        // Requires the LiveData to hold a list. After a load it is the same object as playlist, so
        // the songs also land there; after showError or reset it holds null.
        List<Song> currentList = playlistLiveData.getValue();
        currentList.addAll(items);
        playlistLiveData.setValue(currentList);
    }

    public void resetPlaylistKeys() {
        // Clears the keys without reloading; the next load sends them empty.
        this.playlistName = "";
        this.playlistId = "";
    }

    public MutableLiveData<Integer> getPage() {
        return page;
    }

    public MutableLiveData<AWSCredentialsModelData> getCredentialsLiveData() {
        return credentialsLiveData;
    }

    public MutableLiveData<Song> getCurrentSong() {
        return currentSong;
    }

    /**
     * The playlist is exposed as read-only LiveData, though the list inside is the mutable working
     * list.
     */
    public LiveData<List<Song>> getPlaylistLiveData() {
        return playlistLiveData;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public MutableLiveData<PlaybackState> getPlaybackState() {
        return playbackState;
    }

    public String getTempoLevel() {
        return tempoLevel;
    }

    public MutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<String> getSongIds() {
        return songIds;
    }

    public MutableLiveData<Boolean> getEndOfPlaylist() {
        return endOfPlaylist;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Boolean> getScrubbing() {
        return scrubbing;
    }

    public String getStressLevel() {
        return stressLevel;
    }

    public MutableLiveData<Boolean> getShuffling() {
        return shuffling;
    }

    public String getPlaylistName() {
        return playlistName;
    }
    public String getPlaylistId() {
        return playlistId;
    }
}

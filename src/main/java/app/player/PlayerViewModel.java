package app.player;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.p_2;

import api.UpmoodApi;

import bc.g_2;
import bc.i_2;
import bc.m_2;

import com.td.upmood.AppController;
import com.td.upmood.data.model.AWSCredentialsModelData;
import com.td.upmood.data.model.GetPlaylistResponse;
import com.td.upmood.data.model.NativeLoginResponse;
import com.td.upmood.ui.dashboard.DashboardView;

import ec.b_2;
import ec.c_2;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import app.listener.SongUrlSigner;

import music.Song;

import s7.f_2;

import storage.Prefs;

public class PlayerViewModel extends ViewModel {

    private b_2 disposables   = new b_2();
    p_2<Song> currentSong     = new p_2<>();
    List<Song> playlist              = new ArrayList<>();
    p_2<List<Song>> playlistLiveData   = new p_2<>();
    p_2<PlaybackState> playbackState      = new p_2<>();
    p_2<Integer> page               = new p_2<>();
    p_2<Boolean> loading            = new p_2<>();
    p_2<AWSCredentialsModelData> credentialsLiveData = new p_2<>();
    UpmoodApi repository;
    String authHeader;
    String playlistId    = "";
    String playlistName    = "";
    String stressLevel   = "";
    String tempoLevel   = "";
    boolean synced;
    p_2<Boolean> scrubbing            = new p_2<>();
    p_2<String> errorMessage        = new p_2<>();
    private int retryCount              = 0;
    p_2<String> songIds               = new p_2<>();
    private boolean pendingReload       = false;
    p_2<Boolean> endOfPlaylist        = new p_2<>();
    private int pageSize                = 10;
    private p_2<Boolean> shuffling    = new p_2<>();
    private final DashboardView view;
    private AWSCredentialsModelData credentials;
    private boolean stopAfterTrack;


    public PlayerViewModel(Application application, DashboardView view) {
        super();
        this.view = view;
        this.repository = ((AppController) application).getComponent().getApi();
        NativeLoginResponse loginResponse = (NativeLoginResponse) Prefs.get("profile");
        // Reads the stored token once, so a token changed later is not picked up by this instance.
        this.authHeader = String.format("Bearer %s", Prefs.get("user_token").toString());
        playbackState.m(PlaybackState.STOPPED);
        currentSong.m(null);
        page.m(0);
        scrubbing.m(false);
        scrubbing.m(false);
        loading.m(false);
        endOfPlaylist.m(false);
        this.shuffling.m(false);
        this.synced = false;
        errorMessage.m("");
        songIds.m("");
    }


    /**
     * A composite cannot take new subscriptions once disposed, so a fresh one replaces it.
     */
    private void clearDisposables() {

        try {
            disposables.e();
            disposables = new b_2();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps back one track; at index 0 it returns null and stays put.
     */
    public Song playPrevious() {

        // With stop-after-track set, any navigation ends the session through reset instead of
        // moving.
        if (stopAfterTrack) {
            reset();
            return null;
        }

        Logger.log("PREV PREV AUDIO PRE " + currentIndex);

        if (currentIndex - 1 >= 0) {
            currentIndex--;
            Logger.log("PREV PREV AUDIO POST " + currentIndex);
            final Song selected = playlist.get(currentIndex);
            for (Song S : playlist) {
                Logger.log("PREV SONG " + playlist.indexOf(S) + " " + S.getId());
            }
            currentSong.m(selected);

            return selected;
        } else {
            return null;
        }
    }

    public void setPage(Integer page) {
        this.page.j(page);
    }

    public void setCredentials(AWSCredentialsModelData credentials) {
        this.credentials = credentials;
        credentialsLiveData.j(credentials);
    }

    int currentIndex;

    public void setTempoLevel(String tempoLevel) {
        // Only an actual change marks a reload, and only while synced, since unsynced requests
        // ignore this level.
        if (!this.tempoLevel.equals(tempoLevel)) {
            this.tempoLevel = tempoLevel;

            if (synced) {
                Logger.log("PREV SET STRESS LEVEL ");
                pendingReload = true;
                setScrubbing(false);
            }
        }
    }

    public void setEndOfPlaylist(boolean endOfPlaylist) {
        this.endOfPlaylist.m(endOfPlaylist);
    }

    public void setSongIds(String songIds) {
        this.songIds.m(songIds);
    }


    public void setScrubbing(boolean scrubbing) {
        this.scrubbing.m(scrubbing);
    }

    public void setPlaylistId(String playlistId) {
        this.playlistId = playlistId;
        currentIndex      = 0;
        currentSong.m(null);

        loadFreshPlaylist();
    }

    public void setPlaybackState(PlaybackState state) {
        Logger.log("AUDIO STATUS "+ state);
        playbackState.m(state);
    }

    /**
     * The list is copied, and the first song becomes current immediately; an empty list throws
     * here.
     */
    public void setPlaylist(String playlistamame, List<Song> playlist, String songiDs) {
        this.playlistName = playlistamame;
        this.songIds.m(songiDs);
        this.playlist = new ArrayList<>(playlist);
        page.m(0);
        playlistLiveData.m(this.playlist);
        currentIndex      = 0;
        currentSong.m(null);
        // Setting null first makes observers see a change even when the same song is set again.
        currentSong.m(playlist.get(currentIndex));
    }


    /**
     * Unlike setPlaylist, this keeps the caller's list itself, so later loads append to and clear
     * that same list; index must be within it.
     */
    public void startPlaylistAt(String playlistName, List<Song> playlist, int index, String songIds) {
        this.playlistName = playlistName;
        this.songIds.m(songIds);
        this.playlist = playlist;
        page.m(0);
        playlistLiveData.m(this.playlist);
        currentIndex      = index;
        currentSong.m(null);
        currentSong.m(playlist.get(currentIndex));
    }

    public void setStressLevel(String tl) {
        if (!this.stressLevel.equals(tl)) {
            this.stressLevel = tl;
            if (synced) {
                Logger.log("PREV SET STRESS LEVEL ");
                pendingReload = true;
                setScrubbing(false);
            }
        }

    }

    public void setShuffling(boolean shuffling) {
        this.shuffling.m(shuffling);
    }

    public void setStopAfterTrack(boolean value) {
        this.stopAfterTrack = value;
    }

    /**
     * Any call schedules a reload, even with an unchanged value; turning sync off also drops the
     * levels, so later changes compare against empty strings.
     */
    public void setSynced(boolean sync) {
        this.synced = sync;
        Logger.log("PREV SET SYNCED  ");
        pendingReload = true;
        if (!synced) {
            tempoLevel = "";
            stressLevel = "";
        }

    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
        currentIndex = 0;
        page.m(0);
        currentSong.m(null);
        loadFreshPlaylist();
    }


    /**
     * Discards any in-flight request and the current list, then requests the first page with an
     * empty id list; stress and tempo levels are sent only while synced.
     */
    public void loadFreshPlaylist() {
        endOfPlaylist.m(false);
        pendingReload = false;
        clearDisposables();
        songIds.m("");
        setPlaybackState(PlaybackState.LOADING);
        playlist.clear();
        playlistLiveData.m(playlist);
        loading.m(true); // Set loading state to true
        Log.e("AUDIO ", " " + synced);
        repository.getMoodPlaylist(
                        authHeader,
                        playlistId,
                        playlistName,
                        (synced ? stressLevel : null),
                        (synced ? tempoLevel : null),
                        pageSize,
                        ""
                )
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<GetPlaylistResponse>() {

                    @Override
                    public void a() {
                        loading.m(false);
                    }

                    @Override
                    public void c(Throwable error) {
                        showError(error.toString());
                    }

                    @Override
                    public void d(c_2 disposable) {
                        disposables.a(disposable);
                    }

                    @Override
                    public void b(GetPlaylistResponse playlistResponse) {
                        try {
                            Logger.log("Success Get Playlist " + new f_2().s(playlistResponse));
                            errorMessage.m("");
                            int si = playlistResponse.getStatus();

                            switch (si) {
                                case 200:
                                    // A page shorter than pageSize means the server has nothing
                                    // more, so no further page will be requested.
                                    if (playlistResponse.getData().getPlaylist().size() < pageSize) {
                                        endOfPlaylist.m(true);
                                    }
                                    // The id list returned here is sent back with the next page
                                    // request in loadPlaylist.
                                    songIds.m(playlistResponse.getData().getIdList());

                                    // Songs are signed one by one on a background scheduler with
                                    // the stored credentials and appended as each arrives; the
                                    // first song appended also becomes the current song and fills
                                    // the mini player.
                                    i_2.r(() -> playlistResponse.getData().getPlaylist())
                                            .D(vc.a_2.b())
                                            .p(playlist -> (Iterable<Song>) playlist)
                                            .u(song -> SongUrlSigner.sign(song, credentials))
                                            .v(vc.a_2.a())
                                            .v(dc.a_2.a())
                                            .f(new m_2<Song>() {

                                                @Override
                                                public void b(Song song) {
                                                    playlist.add(song);
                                                    playlistLiveData.m(playlist);
                                                    if (playlist.size() == 1) {

                                                        view.updateMiniPlayer(playlist.get(0));
                                                        currentSong.m(playlist.get(0));
                                                    }

                                                }

                                                @Override
                                                public void d(c_2 disposable) {
                                                }

                                                @Override
                                                public void c(Throwable e) {
                                                    showError(e.toString());
                                                }

                                                @Override
                                                public void a() {
                                                }
                                            });
                                    break;
                                // In a fresh load a 204 means there are no songs at all, which is
                                // shown as an error, unlike a paging 204.
                                case 204:
                                    endOfPlaylist.m(true);
                                    showError(new f_2().s(playlistResponse));
                                    break;
                                default:
                                    showError(new f_2().s(playlistResponse));
                                    break;
                            }
                            loading.m(false); // Set loading state to false after processing results
                        } catch (Exception e) {
                            showError(e.toString());
                        }
                    }
                });
    }

    /**
     * Clears the whole queue and marks the end of the playlist so that next() refuses to advance,
     * then reports the request parameters alongside the cause.
     */
    public void showError(String error) {
        playlistLiveData.m(null);
        playlist.clear();
        loading.m(false);
        endOfPlaylist.m(true);
        currentSong.m(null);
        setPlaybackState(PlaybackState.ERROR);

        String errorMessage = "Error loading playlist params: " + playlistId + "," + playlistName + "," + stressLevel + "," + tempoLevel + "\n" +
                "Error Cause: " + error;
        this.errorMessage.m(errorMessage);
        view.showPlaybackError(errorMessage);
    }

    public boolean isSynced() {
        return synced;
    }


    /**
     * Fetches the next page after the ids already received and appends it; failures only mark the
     * end of the playlist instead of clearing the current queue.
     */
    public void loadPlaylist() {
        clearDisposables();
        loading.m(true); // Set loading state to true

        repository.getMoodPlaylist(
                        authHeader,
                        playlistId,
                        playlistName,
                        (synced ? stressLevel : null),
                        (synced ? tempoLevel : null),
                        pageSize,
                        songIds.e()
                )
                .d(vc.a_2.b())
                .b(dc.a_2.a())
                .a(new g_2<GetPlaylistResponse>() {
                    @Override
                    public void a() {
                        loading.m(false);
                    }

                    @Override
                    public void c(Throwable error) {
                        endOfPlaylist.m(true);
                        loading.m(false);
                    }

                    @Override
                    public void d(c_2 disposable) {
                        disposables.a(disposable);
                    }

                    @Override
                    public void b(GetPlaylistResponse playlistResponse) {
                        try {
                            Logger.log("Success Get Playlist " + new f_2().s(playlistResponse));
                            errorMessage.m("");
                            int si = playlistResponse.getStatus();

                            switch (si) {
                                case 200:
                                    if (playlistResponse.getData().getPlaylist().size() < pageSize) {
                                        endOfPlaylist.m(true);
                                    }
                                    songIds.m(playlistResponse.getData().getIdList());
                                    i_2.r(() -> playlistResponse.getData().getPlaylist())
                                            .D(vc.a_2.b())
                                            .p(playlist -> (Iterable<Song>) playlist)
                                            .u(song -> SongUrlSigner.sign(song, credentials))
                                            .v(vc.a_2.a())
                                            .v(dc.a_2.a())
                                            .f(new m_2<Song>() {
                                                @Override
                                                public void b(Song song) {

                                                    playlist.add(song);
                                                    playlistLiveData.m(playlist);
                                                    if (playlist.size() == 1) {
                                                        currentSong.m(playlist.get(0));
                                                        view.updateMiniPlayer(playlist.get(0));
                                                    }

                                                }

                                                @Override
                                                public void d(c_2 disposable) {
                                                }

                                                @Override
                                                public void c(Throwable e) {

                                                }

                                                @Override
                                                public void a() {
                                                }
                                            });

                                    break;
                                case 204:
                                    endOfPlaylist.m(true);
                                    Logger.log("PREV END PLAYLIST " + String.valueOf(endOfPlaylist.e()));
                                    break;
                                default:
                                    endOfPlaylist.m(true);
                                    break;
                            }
                            loading.m(false); // Set loading state to false after processing results
                        } catch (Exception e) {
                            showError(e.toString());
                        }
                    }
                });
    }


    public Song next() {

        if (stopAfterTrack) {
            reset();
            return null;
        }

        // Don't process navigation while loading or when the playlist is empty
        if (loading.e() || playlist.size() <= 0) {
            return null;
        }

        // Handle playlist refresh when at end or reload requested
        if (pendingReload || (currentIndex == playlist.size() - 1 && endOfPlaylist.e())) {
            Logger.log("PREV LOAD NEW PLAYLIST ");
            songIds.m("");
            currentIndex = 0;
            playbackState.m(PlaybackState.STOPPED);
            currentSong.m(null);
            view.updateMiniPlayer(null);
            loadFreshPlaylist();

            return null;
        }

        // Simple next track navigation
        if (currentIndex < playlist.size() - 1) {
            currentIndex++;
            final Song selected = playlist.get(currentIndex);
            currentSong.m(selected);

            // Check if we need to load more tracks (5 songs remaining)
            if (currentIndex == playlist.size() - 5 && !endOfPlaylist.e()) {
                loadPlaylist();
            }

            return selected;
        }

        // Nothing beyond the current track is loaded yet and the end has not been reached, so the
        // player waits for the pending page.
        setPlaybackState(PlaybackState.LOADING);
        return null;
    }




    /**
     * Ends the session: queue cleared, end marked so navigation stays inert, and the dashboard's
     * dialogs and mood-mix service torn down.
     */
    public void reset() {
    currentIndex = 0;
    stopAfterTrack = false;
    setPlaybackState(PlaybackState.STOPPED);
    setShuffling(true);
    playlistLiveData.m(null);
    playlist.clear();
    loading.m(false);
    endOfPlaylist.m(true);
    currentSong.m(null);
    view.clearPlaylistUi();
    view.dismissMoodMixDialog();
    view.showDialog();
    view.stopMoodMixService();
    view.updateMiniPlayer(null);
}

    /**
     * Returns null and leaves currentIndex at -1 when the song is not in the loaded list.
     */
    public Song selectSong(Song song) {
        currentIndex = playlist.indexOf(song);
        if (currentIndex != -1) {
            currentSong.m(song);
            // The last track of the loaded playlist was selected
            if (currentIndex == playlist.size() - 1) {
                endOfPlaylist.m(true);
            }
            return playlist.get(currentIndex);
        }
        return null;
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        clearDisposables();
    }

    /**
     * Assumes the live list is non-null; after showError or reset it holds null and this throws.
     */
    public void appendSongs(ArrayList<Song> items) {
        List<Song> currentList = playlistLiveData.e();
        currentList.addAll(items);
        playlistLiveData.m(currentList);
    }

    public void resetPlaylistKeys() {
        this.playlistName = "";
        this.playlistId = "";
    }

    public p_2<Integer> getPage() {
        return page;
    }

    public p_2<AWSCredentialsModelData> getCredentialsLiveData() {
        return credentialsLiveData;
    }

    public p_2<Song> getCurrentSong() {
        return currentSong;
    }

    public LiveData<List<Song>> getPlaylistLiveData() {
        return playlistLiveData;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public p_2<PlaybackState> getPlaybackState() {
        return playbackState;
    }

    public String getTempoLevel() {
        return tempoLevel;
    }

    public p_2<String> getErrorMessage() {
        return errorMessage;
    }

    public p_2<String> getSongIds() {
        return songIds;
    }

    public p_2<Boolean> getEndOfPlaylist() {
        return endOfPlaylist;
    }

    public p_2<Boolean> getLoading() {
        return loading;
    }

    public p_2<Boolean> getScrubbing() {
        return scrubbing;
    }

    public String getStressLevel() {
        return stressLevel;
    }

    public p_2<Boolean> getShuffling() {
        return shuffling;
    }

    public String getPlaylistName() {
        return playlistName;
    }
    public String getPlaylistId() {
        return playlistId;
    }
}

/*
 * Holds the playlist payload: an id list kept as one String and the Song entries themselves.
 */
package com.td.upmood.data.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import music.Song;

public class GetPlaylistResponseData {

    /**
     * Stored as a single string; nothing here splits it or checks it against the playlist entries.
     */
    @SerializedName("id_list")
    @Expose
    private String idList;
    @SerializedName("playlist")
    @Expose
    private List<Song> playlist = null;

    public String getIdList() {
        return idList;
    }

    public void setIdList(String idList) {
        this.idList = idList;
    }

    public List<Song> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<Song> playlist) {
        this.playlist = playlist;
    }

}

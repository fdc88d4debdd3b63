package music;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One MoodMix track as the playlist call returns it. Serializable because the player service gets
 * it as an Intent extra. Two songs are equal when their ids are, so a signed copy still matches the
 * song it was made from. getName and getSinger are the playlist list's names for title and artist.
 */
public class Song implements Serializable {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("artist")
    private String artist;
    @Expose
    @SerializedName("description")
    private String description;
    /**
     * Length of the track in milliseconds; the seek bar uses it as its maximum.
     */
    @Expose
    @SerializedName("duration")
    private int duration;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("url")
    private String url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getSinger() {
        return artist;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Song)) {
            return false;
        }
        return id == ((Song) o).id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}

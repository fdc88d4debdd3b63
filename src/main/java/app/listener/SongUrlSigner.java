package app.listener;

import android.net.Uri;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.td.upmood.data.model.AWSCredentialsModelData;
import com.td.upmood.data.model.Theme;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.player.PlaybackState;
import music.Song;

/**
 * MoodMix helpers: signs the track and cover addresses of a song with the CDN credentials (S3
 * query-string authentication, valid for {@link #EXPIRY_SECONDS}), names the default "Sleep" theme
 * and describes a playback state for the debug text.
 */
public final class SongUrlSigner {

    /** How long a signed address stays valid. */
    public static final long EXPIRY_SECONDS = 60 * 60;

    private static final Gson GSON = new Gson();

    private SongUrlSigner() {
    }

    /**
     * Returns a copy of the song whose url and image url are signed with the given credentials.
     * Without credentials (or bucket) the song is returned as it is. A relative address is taken as
     * an object key in the bucket; an absolute one keeps its host and gets the signature appended.
     */
    public static Song sign(Song song, AWSCredentialsModelData credentials) {
        if (song == null || credentials == null || credentials.getCdnBucketName() == null
                || credentials.getCdnAccessKey() == null || credentials.getCdnSecretKey() == null) {
            return song;
        }
        Song signed = GSON.fromJson(GSON.toJson(song), Song.class);
        long expires = System.currentTimeMillis() / 1000L + EXPIRY_SECONDS;
        signed.setUrl(signUrl(song.getUrl(), credentials, expires));
        signed.setImageUrl(signUrl(song.getImageUrl(), credentials, expires));
        return signed;
    }

    private static String signUrl(String address, AWSCredentialsModelData credentials, long expires) {
        if (address == null || address.isEmpty()) {
            return address;
        }
        String bucket = credentials.getCdnBucketName();
        String base;
        String key;
        if (address.startsWith("http://") || address.startsWith("https://")) {
            Uri uri = Uri.parse(address);
            base = address.contains("?") ? address.substring(0, address.indexOf('?')) : address;
            key = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
            if (key.startsWith("/")) {
                key = key.substring(1);
            }
            String host = uri.getHost() == null ? "" : uri.getHost();
            // path-style address (host without the bucket): the first path segment is the bucket
            if (!host.startsWith(bucket + ".") && key.startsWith(bucket + "/")) {
                key = key.substring(bucket.length() + 1);
            }
        } else {
            key = address.startsWith("/") ? address.substring(1) : address;
            base = "https://" + bucket + ".s3.amazonaws.com/" + key;
        }
        String stringToSign = "GET\n\n\n" + expires + "\n/" + bucket + "/" + key;
        String signature = hmacSha1(credentials.getCdnSecretKey(), stringToSign);
        try {
            return base + "?AWSAccessKeyId=" + URLEncoder.encode(credentials.getCdnAccessKey(), "UTF-8")
                    + "&Expires=" + expires
                    + "&Signature=" + URLEncoder.encode(signature, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return address;
        }
    }

    private static String hmacSha1(String secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA1 not available", e);
        }
    }

    /** The theme behind the sleep tile of the MoodMix screen. */
    public static Theme getDefaultTheme() {
        JsonObject json = new JsonObject();
        json.addProperty("name", "Sleep");
        json.addProperty("description", "Relaxing sounds to help you fall asleep");
        json.addProperty("image", "");
        return GSON.fromJson(json, Theme.class);
    }

    /** Readable name of a playback state ("NONE" when there is none). */
    public static String describe(PlaybackState state) {
        return state == null ? "NONE" : state.name();
    }
}

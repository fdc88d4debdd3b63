package playlist;

/**
 * Receives mood-mix playlist events of the mini player.
 * No member is called through this type; the dashboard implements it as a marker of the
 * callbacks it serves.
 */
public interface PlaylistCallback {
}

/*
 * Playback states that the player view model publishes, including loading and error.
 */
package app.player;

public enum PlaybackState {
    PLAYING,
    PAUSED,
    STOPPED,
    RESUMED,
    LOADING,
    ERROR
}

package state;

/**
 * Receives device state changes (connection, sensor, power saving).
 * No member is called through this type; the dashboard implements it as a marker of the
 * callbacks it serves.
 */
public interface StateListener {
}

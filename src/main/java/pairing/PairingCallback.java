package pairing;

/**
 * Receives the results of pairing a watch or band.
 * No member is called through this type; the dashboard implements it as a marker of the
 * callbacks it serves.
 */
public interface PairingCallback {
}

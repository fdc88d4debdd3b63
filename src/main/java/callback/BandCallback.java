package callback;

/**
 * Told by BLEService when the link to the band is up. DashboardView registers itself through
 * BLEService.setListener.
 */
public interface BandCallback {

    /** The GATT connection to the band was established. */
    void onConnected();
}

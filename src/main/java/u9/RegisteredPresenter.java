package u9;

import com.td.upmood.ui.dashboard.DashboardView;

/**
 * Hands the result of the registered-device scan on the device screen to the dashboard, which
 * owns the connection to the watch or band.
 */
public class RegisteredPresenter {

    private final DashboardView dashboard;
    private boolean deviceFound;

    public RegisteredPresenter(DashboardView dashboard) {
        this.dashboard = dashboard;
    }

    /**
     * The registered device turned up in the scan: it is kept in the registered list (nothing
     * changes when it is there already) and the dashboard connects to it.
     */
    public void saveDevice(String name, String address) {
        deviceFound = true;
        dashboard.saveBleDevice(name, address);
        dashboard.onRegisteredDeviceClick(name, address);
    }

    /**
     * The registered-device scan ended. When it ended without finding the device, the dashboard
     * is told the pairing failed.
     */
    public void stopScan() {
        if (!deviceFound) {
            dashboard.onPairFailed();
        }
        deviceFound = false;
    }
}

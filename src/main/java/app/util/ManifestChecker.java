/*
 * Checks at runtime that the app's manifest declares PayPalService as not exported and running in
 * the application's own process, and ensureServiceDeclared throws a RuntimeException with the
 * needed service element when it doesn't. The check reads the declared services and the
 * application info for the app's own package through PackageManager.
 */
package app.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

import com.paypal.android.sdk.payments.PayPalService;

public class ManifestChecker {
    private final Context context;

    public ManifestChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns true only when some service entry has PayPalService's class name, is not exported
     * and has the same processName as the application.
     */
    private boolean isPayPalServiceDeclared() {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SERVICES);
            ApplicationInfo applicationInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);

            if (packageInfo.services != null) {
                for (ServiceInfo service : packageInfo.services) {
                    if (service.name.equals(PayPalService.class.getName())) {
                        String processName = applicationInfo.processName;
                        // A service declared without its own process attribute takes the
                        // application's process name, so it passes this check.
                        if (!service.exported && processName.equals(service.processName)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            // The own package should always be found, so NameNotFoundException is rethrown
            // unchecked with its message appended.
            throw new RuntimeException("Exception loading manifest" + e.getMessage());
        }
    }

    public final void ensureServiceDeclared() {
        if (!isPayPalServiceDeclared()) {
            throw new RuntimeException(
                    "Please declare the following in your manifest, and ensure it runs in the same process as your application:" +
                            "<service android:name=\"com.paypal.android.sdk.payments.PayPalService\" android:exported=\"false\" />");
        }
    }
}

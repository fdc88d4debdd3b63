/*
 * Abstract TelephonyCallback whose subclasses must also handle call-state changes.
 */
package app.listener;

import android.telephony.TelephonyCallback;

abstract public class CallStateCallback extends TelephonyCallback
        implements TelephonyCallback.CallStateListener {
}

// Stand-in for the Merlin library (not served by any registry): callback told the network status when Merlin binds.
package com.novoda.merlin;

public interface Bindable {

    void onBind(NetworkStatus networkStatus);
}

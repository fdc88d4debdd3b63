// Stand-in for the Merlin library (not served by any registry): callback told when the network is lost.
package com.novoda.merlin;

public interface Disconnectable {

    void onDisconnect();
}

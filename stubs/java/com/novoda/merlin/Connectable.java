// Stand-in for the Merlin library (not served by any registry): callback told when the network comes back.
package com.novoda.merlin;

public interface Connectable {

    void onConnect();
}

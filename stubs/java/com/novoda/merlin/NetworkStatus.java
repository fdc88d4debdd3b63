// Stand-in for the Merlin library (not served by any registry): the network status handed to Bindable.onBind.
package com.novoda.merlin;

public class NetworkStatus {

    public enum State {
        AVAILABLE,
        UNAVAILABLE
    }

    private final State state;

    private NetworkStatus(State state) {
        this.state = state;
    }

    public static NetworkStatus newAvailableInstance() {
        return new NetworkStatus(State.AVAILABLE);
    }

    public static NetworkStatus newUnavailableInstance() {
        return new NetworkStatus(State.UNAVAILABLE);
    }

    public boolean isAvailable() {
        return state == State.AVAILABLE;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NetworkStatus && ((NetworkStatus) o).state == state;
    }

    @Override
    public int hashCode() {
        return state.hashCode();
    }

    @Override
    public String toString() {
        return "NetworkStatus{state=" + state + "}";
    }
}

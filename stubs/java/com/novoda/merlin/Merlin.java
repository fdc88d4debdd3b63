// Stand-in for the Merlin library (not served by any registry): tells registered listeners of connection changes from the platform's ConnectivityManager.
package com.novoda.merlin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Binding registers a NetworkCallback on the ConnectivityManager and tells the Bindables the
 * current status; later changes go to the Connectables and Disconnectables, on the main thread.
 * Unbinding unregisters the callback. Nothing is pinged: the platform's word on the network is
 * taken as it is.
 */
public class Merlin {

    private final Context context;
    private final ConnectivityManager connectivityManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Connectable> connectables;
    private final List<Disconnectable> disconnectables;
    private final List<Bindable> bindables;

    private ConnectivityManager.NetworkCallback networkCallback;
    private Boolean lastAvailable;

    Merlin(Context context, boolean connectableCallbacks, boolean disconnectableCallbacks,
           boolean bindableCallbacks) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.connectables = connectableCallbacks ? new ArrayList<Connectable>() : null;
        this.disconnectables = disconnectableCallbacks ? new ArrayList<Disconnectable>() : null;
        this.bindables = bindableCallbacks ? new ArrayList<Bindable>() : null;
    }

    public void bind() {
        if (networkCallback != null) {
            return;
        }
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                post(true);
            }

            @Override
            public void onLost(Network network) {
                post(isConnectedOtherThan(network));
            }
        };
        if (connectivityManager != null) {
            NetworkRequest request = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build();
            connectivityManager.registerNetworkCallback(request, networkCallback);
        }
        final boolean available = isConnectedOtherThan(null);
        lastAvailable = available;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bindables == null || networkCallback == null) {
                    return;
                }
                NetworkStatus status = available
                        ? NetworkStatus.newAvailableInstance()
                        : NetworkStatus.newUnavailableInstance();
                for (Bindable bindable : new ArrayList<>(bindables)) {
                    bindable.onBind(status);
                }
            }
        });
    }

    public void unbind() {
        if (networkCallback == null) {
            return;
        }
        if (connectivityManager != null) {
            try {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } catch (IllegalArgumentException ignored) {
                // already unregistered by the platform
            }
        }
        networkCallback = null;
        lastAvailable = null;
    }

    public void registerConnectable(Connectable connectable) {
        if (connectables == null) {
            throw new IllegalStateException("You must call withConnectableCallbacks() before registering a Connectable");
        }
        if (!connectables.contains(connectable)) {
            connectables.add(connectable);
        }
    }

    public void registerDisconnectable(Disconnectable disconnectable) {
        if (disconnectables == null) {
            throw new IllegalStateException("You must call withDisconnectableCallbacks() before registering a Disconnectable");
        }
        if (!disconnectables.contains(disconnectable)) {
            disconnectables.add(disconnectable);
        }
    }

    public void registerBindable(Bindable bindable) {
        if (bindables == null) {
            throw new IllegalStateException("You must call withBindableCallbacks() before registering a Bindable");
        }
        if (!bindables.contains(bindable)) {
            bindables.add(bindable);
        }
    }

    private boolean isConnectedOtherThan(Network lost) {
        if (connectivityManager == null) {
            return false;
        }
        if (lost != null && Build.VERSION.SDK_INT >= 23 && lost.equals(connectivityManager.getActiveNetwork())) {
            return false;
        }
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void post(final boolean available) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (networkCallback == null || (lastAvailable != null && lastAvailable == available)) {
                    return;
                }
                lastAvailable = available;
                if (available && connectables != null) {
                    for (Connectable connectable : new ArrayList<>(connectables)) {
                        connectable.onConnect();
                    }
                } else if (!available && disconnectables != null) {
                    for (Disconnectable disconnectable : new ArrayList<>(disconnectables)) {
                        disconnectable.onDisconnect();
                    }
                }
            }
        });
    }

    public static class Builder {

        private boolean connectableCallbacks;
        private boolean disconnectableCallbacks;
        private boolean bindableCallbacks;

        public Builder withConnectableCallbacks() {
            connectableCallbacks = true;
            return this;
        }

        public Builder withDisconnectableCallbacks() {
            disconnectableCallbacks = true;
            return this;
        }

        public Builder withBindableCallbacks() {
            bindableCallbacks = true;
            return this;
        }

        public Builder withAllCallbacks() {
            return withConnectableCallbacks().withDisconnectableCallbacks().withBindableCallbacks();
        }

        public Merlin build(Context context) {
            return new Merlin(context, connectableCallbacks, disconnectableCallbacks, bindableCallbacks);
        }
    }
}

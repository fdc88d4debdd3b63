package com.td.upmood;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.dashboard.BasePresenter;
import app.dashboard.BaseView;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;
import com.td.upmood.data.model.GenericModel;
import di.AppComponent;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Application and the API component every screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class AppCoreTest {

    @Test
    public void presenterSendsStoredTokenAsBearerHeader() throws Exception {
        List<String> seen = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AppController app = ApplicationProvider.getApplicationContext();
            Hawk.put("user_token", "abc");
            AppComponent component = new AppComponent("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            BasePresenter<BaseView> presenter = new BasePresenter<>(app, new BaseView() { }, component.getApi());
            GenericModel answer = presenter.repository.logout(presenter.token).blockingFirst();
            assertTrue(answer != null);
            assertEquals("/logout Bearer abc", seen.get(0));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void connectionStateReachesObserverOnlyWhenConnected() {
        AppController app = ApplicationProvider.getApplicationContext();
        List<Boolean> values = new ArrayList<>();
        app.getConnectionState().observeForever(values::add);
        app.setConnectionState(AppController.STATE_CONNECTING);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.isConnecting());
        app.setConnectionState(AppController.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, values.get(values.size() - 1));
        assertEquals(Boolean.FALSE, values.get(values.size() - 2));
    }
}

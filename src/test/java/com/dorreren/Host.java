package com.dorreren;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dorreren.Other.animatededittext.AnimatedEditText;

import com.dorreren.Home.Main.MainActivity;
import com.dorreren.Server.Helper.SPreferences;
import com.dorreren.Server.Helper.URL;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import stubkeystore.AndroidKeyStoreProvider;
import stubserver.FleetStubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a fresh stub server with the app's addresses pointed at it and the phone's key
 * store stand-in installed, and waiting on replies.
 */
public final class Host {

    public static FleetStubServer startServer() throws Exception {
        AndroidKeyStoreProvider.install();
        FleetStubServer server = new FleetStubServer(0);
        URL.baseurl = server.base() + "/api/";
        URL.MainUrl = server.base() + "/v1.0/api/things";
        URL.login = server.base() + "/v1.0/api/auth/login";
        URL.storelist = server.base() + "/store";
        return server;
    }

    /** The address of a server that answers every request with this status and body, as a failing gateway does. */
    public static String page(int code, String text) throws IOException {
        HttpServer page = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        page.createContext("/", exchange -> {
            byte[] body = text.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        page.start();
        return "http://127.0.0.1:" + page.getAddress().getPort();
    }

    /** Runs the main looper, where Volley posts its replies, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run, which re-enables ButterKnife's debounced clicks. */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity as a signed-in user with the stored mail and password (as Login stores them). */
    public static MainActivity signedIn(String mail, String password) {
        Context context = RuntimeEnvironment.getApplication();
        SPreferences.getinstance().setMail(context, mail);
        SPreferences.getinstance().setUserpassord(context, password);
        SPreferences.getinstance().setLoginstatus(context, "login");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The EditText of the labelled input with this id. */
    public static EditText field(Activity activity, int id) {
        return ((AnimatedEditText) activity.findViewById(id)).getEditText();
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}

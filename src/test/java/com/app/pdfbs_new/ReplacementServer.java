package com.app.pdfbs_new;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.app.pdfbs_new.stub.PdfbsServer;
import com.app.pdfbs_new.utils.Settings;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Starts a fresh replacement server for each test, always on the port that API was pointed at
 * (API reads its host once, so the first start picks a free port and sets it).
 */
public final class ReplacementServer {

    private static PdfbsServer running;
    private static String token = "";

    private ReplacementServer() {
    }

    public static PdfbsServer start() throws Exception {
        if (running != null)
            running.stop();
        running = new PdfbsServer("stubs/pdfbs-data.json");
        int port = running.start(Integer.getInteger("pdfbs.port", 0));
        System.setProperty("pdfbs.port", String.valueOf(port));
        System.setProperty("pdfbs.protocol", "http://");
        System.setProperty("pdfbs.host", "127.0.0.1:" + port + "/");
        return running;
    }

    /** Signs the officer in on the server and keeps the session where the app reads it. */
    public static void signIn() throws IOException {
        token = post("User/login", "{'LoginRequest':{'SystemUser':{'username':'officer','password':'officer123'}}}")
                .get("Token").getAsString();
        Settings settings = new Settings(RuntimeEnvironment.getApplication());
        settings.setToken(token);
        settings.setUserName("officer");
        settings.setUserType("Supervisor");
        settings.setLaunched(true);
    }

    /** Sends a request (quotes may be single) as the signed-in officer; returns what its response holds. */
    public static JsonObject post(String route, String request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("pdfbs.protocol")
                + System.getProperty("pdfbs.host") + "pdfbs/index.php/" + route).openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("TOKEN", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.replace('\'', '"').getBytes(StandardCharsets.UTF_8));
        }
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().entrySet().iterator().next().getValue().getAsJsonObject();
        }
    }

    /** The message of the alert on the screen, or null when none is showing. */
    public static String alertMessage() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog) && shown.get(i).isShowing())
                return shadowOf((AlertDialog) shown.get(i)).getMessage().toString();
        return null;
    }

    /** A condition that may ask the server itself. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until the condition holds, as Volley answers on it. */
    public static void await(Condition condition) throws Exception {
        for (int i = 0; i < 400 && !condition.holds(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("no answer from the server in time", condition.holds());
    }
}

package com.app.pdfbs_new;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import org.robolectric.shadows.ShadowDialog;

import com.app.pdfbs_new.stub.PdfbsServer;

import java.util.function.BooleanSupplier;

/**
 * Starts a fresh replacement server for each test, always on the port that API was pointed at
 * (API reads its host once, so the first start picks a free port and sets it).
 */
public final class ReplacementServer {

    private static PdfbsServer running;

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

    /** The message of the alert on the screen, or null when none is showing. */
    public static String alertMessage() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog) && shown.get(i).isShowing())
                return shadowOf((AlertDialog) shown.get(i)).getMessage().toString();
        return null;
    }

    /** Runs the main looper until the condition holds, as Volley answers on it. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue("no answer from the server in time", condition.getAsBoolean());
    }
}

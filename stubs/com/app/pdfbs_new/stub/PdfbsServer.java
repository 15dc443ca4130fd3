/*
 * Stands in for the app's server, which can't be had: a small working replacement that answers
 * POST /pdfbs/index.php/Controller/action with JSON as the app's JsonValueParser reads it. Its
 * state lives in memory, seeded from stubs/pdfbs-data.json. Start it alone with
 * `java ... com.app.pdfbs_new.stub.PdfbsServer PORT`, or in-process from the tests.
 */
package com.app.pdfbs_new.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PdfbsServer {

    /** One endpoint's work: reads the unwrapped request, fills the response or throws Failure. */
    interface Handler {
        void handle(JsonObject request, JsonObject user, JsonObject response) throws Failure;
    }

    /** A refusal, answered with its status and the message that the app shows. */
    static class Failure extends Exception {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final String PREFIX = "/pdfbs/index.php/";

    final JsonObject data;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> responseNames = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer http;

    public PdfbsServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        on("User/login", "LoginResponse", false, this::login);
    }

    /** Starts on 127.0.0.1 and the given port (0 for a free one); returns the port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(PREFIX, this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public synchronized void stop() {
        http.stop(0);
    }

    private void on(String route, String responseName, boolean signedIn, Handler handler) {
        responseNames.put(route, responseName);
        handlers.put(route, signedIn ? (request, user, response) -> {
            if (user == null)
                throw new Failure(401, "Your session has expired. Please sign in again.");
            handler.handle(request, user, response);
        } : handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String route = exchange.getRequestURI().getPath().substring(PREFIX.length());
        int code = 200;
        JsonObject body = new JsonObject();
        Handler handler = handlers.get(route);
        if (handler == null || !"POST".equals(exchange.getRequestMethod())) {
            code = 404;
            body.addProperty("Message", "No such endpoint: " + route);
        } else {
            JsonObject response = new JsonObject();
            try {
                JsonObject request = unwrap(exchange);
                JsonObject user;
                synchronized (this) {
                    user = sessions.get(exchange.getRequestHeaders().getFirst("TOKEN"));
                    response.addProperty("Status", 200);
                    handler.handle(request, user, response);
                }
            } catch (Failure failure) {
                response = new JsonObject();
                response.addProperty("Status", failure.status);
                response.addProperty("Message", failure.getMessage());
            } catch (RuntimeException e) {
                response = new JsonObject();
                response.addProperty("Status", 400);
                response.addProperty("Message", "Bad request: " + e.getMessage());
            }
            body.add(responseNames.get(route), response);
        }
        byte[] bytes = new Gson().toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The request comes as {"SomethingRequest": {...}}: the one value inside is the request. */
    private static JsonObject unwrap(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            if (!root.isJsonObject() || root.getAsJsonObject().size() != 1)
                throw new IllegalArgumentException("expected one request object");
            return root.getAsJsonObject().entrySet().iterator().next().getValue().getAsJsonObject();
        }
    }

    static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private void login(JsonObject request, JsonObject none, JsonObject response) throws Failure {
        JsonObject given = request.getAsJsonObject("SystemUser");
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (text(user, "username").equals(text(given, "username"))
                    && text(user, "password").equals(text(given, "password"))) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, user);
                JsonObject shown = new JsonObject();
                shown.addProperty("username", text(user, "username"));
                shown.addProperty("type", text(user, "type"));
                response.addProperty("Message", "Login successful.");
                response.addProperty("Token", token);
                response.add("User", shown);
                return;
            }
        }
        throw new Failure(401, "Invalid user name or password.");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new PdfbsServer(args.length > 1 ? args[1] : "stubs/pdfbs-data.json").start(port);
        System.out.println("Server replacement on http://127.0.0.1:" + port + PREFIX);
    }
}

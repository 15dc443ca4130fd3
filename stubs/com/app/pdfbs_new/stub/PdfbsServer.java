/*
 * Stands in for the app's server, which can't be had: a small working replacement that answers
 * GET or POST /pdfbs/index.php/Controller/action with JSON as the app's JsonValueParser reads it. Its
 * state lives in memory, seeded from stubs/pdfbs-data.json. Start it alone with
 * `java ... com.app.pdfbs_new.stub.PdfbsServer PORT`, or in-process from the tests.
 */
package com.app.pdfbs_new.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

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
    private final Map<String, Long> retiredNumbers = new HashMap<>();

    public PdfbsServer(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        on("User/login", "LoginResponse", false, this::login);
        on("Bank/getbanklist", "GetBankListResponse", true, this::bankList);
        on("Branch/getbarnchlistbybank", "GetBranchListByAreaResponse", true, this::branchList);
        on("Area/getarea", "GetAreaResponse", true, this::areaList);
        on("Centre/getcentrelistbyarea", "GetCenterByAreaResponse", true, this::centreList);
        on("Farmer/getnextfarmerid", "GetNextFarmerIdResponse", true, this::nextFarmerId);
        on("Farmer/addfarmer", "AddFarmerResponse", true, this::addFarmer);
        on("Farmer/serachfarmerwithlimit", "SearchLimitFarmerListResponse", true, this::searchFarmers);
        on("Farmer/serachfarmerwithoutlimit", "SearchFarmerListResponse", true, this::searchFarmers);
        on("Farmer/getfarmerbyid", "GetFarmerByIdResponse", true, this::farmerById);
        on("Farmer/editfarmer", "EditFarmerResponse", true, this::editFarmer);
        on("Farmer/deletefarmer", "DeleteFarmerResponse", true, this::deleteFarmer);
        on("Season/season", "GetSeasonListResponse", true, this::seasonList);
        on("Crop/getnextcropslipno", "GetNextCropSlipNooResponse", true, this::nextSlipNo);
        on("Crop/addcrop", "AddCropResponse", true, this::addCrop);
        on("Crop/serachcroplimit", "SearchCropByIdResponse", true, this::searchCrops);
        on("Crop/serachcrop", "SearchCropByIdResponse", true, this::searchCrops);
        on("Crop/getmycroplistwithlimit", "GetMyCropListResponse", true, this::myCrops);
        on("Crop/getmycroplistwithoutlimit", "GetMyCropListResponse", true, this::myCrops);
        on("Crop/editcrop", "EditCropResponse", true, this::editCrop);
        on("Crop/deletecrop", "DeleteCropResponse", true, this::deleteCrop);
        on("Item/getitembyitemid", "GetItemByIdResponse", true, this::itemByCode);
        on("Issue/getnextreceiptno", "GetNextIssueReceiptNoResponse", true, this::nextReceiptNo);
        on("Issue/addissue", "AddIssueResponse", true, this::addIssue);
        on("Issue/searchissuewithlimit", "SearchIssueByIdResponse", true, this::searchIssues);
        on("Issue/searchissuewithoutlimit", "SearchIssueByIdResponse", true, this::searchIssues);
        on("Issue/getmyissuelistwithlimit", "GetMyIssueListResponse", true, this::myIssues);
        on("Issue/getmyissuelistwithoutlimit", "GetMyIssueListResponse", true, this::myIssues);
        on("Issue/editissue", "EditIssueResponse", true, this::editIssue);
        on("Issue/deleteissue", "DeleteIssueResponse", true, this::deleteIssue);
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
        if (handler == null) {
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

    /**
     * The request comes as {"SomethingRequest": {...}}: the one value inside is the request. A GET
     * has no body, and a request without parameters holds " ": both read as an empty request.
     */
    private static JsonObject unwrap(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement root = JsonParser.parseReader(reader);
            if (root.isJsonNull())
                return new JsonObject();
            if (!root.isJsonObject() || root.getAsJsonObject().size() != 1)
                throw new IllegalArgumentException("expected one request object");
            JsonElement request = root.getAsJsonObject().entrySet().iterator().next().getValue();
            return request.isJsonObject() ? request.getAsJsonObject() : new JsonObject();
        }
    }

    /** The named array of the data, made empty if the data file has none. */
    JsonArray list(String name) {
        if (!data.has(name))
            data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The entry of the named list whose field holds the value, or null. */
    private JsonObject find(String listName, String field, String value) {
        for (JsonElement element : list(listName))
            if (text(element.getAsJsonObject(), field).equals(value))
                return element.getAsJsonObject();
        return null;
    }

    /** Puts the items in the response as {listName: {itemName: [...]}}, as the app's readers want. */
    private static void answerList(JsonObject response, String listName, String itemName, List<JsonObject> items) {
        JsonArray array = new JsonArray();
        for (JsonObject item : items)
            array.add(item.deepCopy());
        JsonObject holder = new JsonObject();
        holder.add(itemName, array);
        response.add(listName, holder);
    }

    /** Names as [{"name": ...}] objects, the shape of the bank, branch and centre lists. */
    private static List<JsonObject> named(JsonArray names) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement name : names) {
            JsonObject item = new JsonObject();
            item.addProperty("name", name.getAsString());
            items.add(item);
        }
        return items;
    }

    /**
     * Answers the matches, cut to Parameters.Limit when the request gives one, with
     * MoreResultsExist telling whether some were left off.
     */
    private static void answerPage(JsonObject request, JsonObject response, String listName, String itemName,
                                   List<JsonObject> matches) {
        String limit = text(request.getAsJsonObject("Parameters"), "Limit");
        if (!limit.isEmpty()) {
            int size = Integer.parseInt(limit);
            response.addProperty("MoreResultsExist", matches.size() > size ? "Y" : "N");
            matches = matches.subList(0, Math.min(size, matches.size()));
        }
        answerList(response, listName, itemName, matches);
    }

    /** The number after the highest that the field has ever held in the list, so that a deleted record's isn't reused. */
    private long nextNumber(String listName, String field) {
        long last = retiredNumbers.getOrDefault(listName + "." + field, 0L);
        for (JsonElement element : list(listName))
            last = Math.max(last, number(text(element.getAsJsonObject(), field)));
        return last + 1;
    }

    /** Takes the record out of its list, keeping its numbers from being given again. */
    private void delete(String listName, JsonObject record, String... numberedFields) {
        for (String field : numberedFields)
            retiredNumbers.merge(listName + "." + field, number(text(record, field)), Math::max);
        list(listName).remove(record);
    }

    /** The stored record whose field holds the value that the request sends in its part; refused when there is none. */
    private JsonObject stored(JsonObject request, String part, String listName, String field, String what) throws Failure {
        return existing(listName, field, text(request.getAsJsonObject(part), field), what);
    }

    /** The record of the list whose field holds the value; refused when there is none. */
    private JsonObject existing(String listName, String field, String value, String what) throws Failure {
        JsonObject record = find(listName, field, value);
        if (record == null)
            throw new Failure(404, "No " + what + " has the number " + value + ".");
        return record;
    }

    /** The name of the season or area that the id stands for; refused when the id isn't known. */
    private String nameOf(String listName, String id, String what) throws Failure {
        JsonObject entry = find(listName, "id", id);
        if (entry == null)
            throw new Failure(400, "Please choose a known " + what + ".");
        return text(entry, "name");
    }

    private static long number(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException notANumber) {
            return 0;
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

    private void bankList(JsonObject request, JsonObject user, JsonObject response) {
        List<JsonObject> banks = new ArrayList<>();
        for (JsonElement bank : list("banks"))
            banks.add(nameOf(bank.getAsJsonObject()));
        answerList(response, "BankList", "Bank", banks);
    }

    private static JsonObject nameOf(JsonObject entry) {
        JsonObject item = new JsonObject();
        item.addProperty("name", text(entry, "name"));
        return item;
    }

    /** The branches of the bank named in Bank.bank; none for a bank that isn't known. */
    private void branchList(JsonObject request, JsonObject user, JsonObject response) {
        JsonObject bank = find("banks", "name", text(request.getAsJsonObject("Bank"), "bank"));
        answerList(response, "BranchList", "Branch", named(bank == null ? new JsonArray() : bank.getAsJsonArray("branches")));
    }

    private void areaList(JsonObject request, JsonObject user, JsonObject response) {
        List<JsonObject> areas = new ArrayList<>();
        for (JsonElement element : list("areas")) {
            JsonObject area = nameOf(element.getAsJsonObject());
            area.addProperty("id", text(element.getAsJsonObject(), "id"));
            areas.add(area);
        }
        answerList(response, "AreaList", "Area", areas);
    }

    /** The centres of the area named in Area.area; none for an area that isn't known. */
    private void centreList(JsonObject request, JsonObject user, JsonObject response) {
        JsonObject area = find("areas", "name", text(request.getAsJsonObject("Area"), "area"));
        answerList(response, "CenterList", "Center", named(area == null ? new JsonArray() : area.getAsJsonArray("centres")));
    }

    /** The number after the highest ever given, so that a deleted farmer's number isn't reused. */
    private void nextFarmerId(JsonObject request, JsonObject user, JsonObject response) {
        JsonObject farmer = new JsonObject();
        farmer.addProperty("number", String.valueOf(nextNumber("farmers", "number")));
        response.add("Farmer", farmer);
    }

    private static final String[] FARMER_FIELDS = {"number", "name", "surname", "address", "telephone", "gender",
            "nic", "nationality", "acherage", "category", "bank", "branch", "centre", "acno", "acholder"};

    /** Copies the sent fields into the stored farmer; the area is the one that holds its centre. */
    private void fillFarmer(JsonObject farmer, JsonObject given) throws Failure {
        if (text(given, "name").isEmpty() || text(given, "surname").isEmpty())
            throw new Failure(400, "The farmer's name and surname are required.");
        for (String field : FARMER_FIELDS)
            farmer.addProperty(field, text(given, field));
        String area = "";
        for (JsonElement element : list("areas"))
            for (JsonElement centre : element.getAsJsonObject().getAsJsonArray("centres"))
                if (centre.getAsString().equals(text(given, "centre")))
                    area = text(element.getAsJsonObject(), "name");
        farmer.addProperty("area", area);
    }

    private JsonObject storedFarmer(JsonObject request) throws Failure {
        return stored(request, "Farmer", "farmers", "number", "farmer");
    }

    private void addFarmer(JsonObject request, JsonObject user, JsonObject response) throws Failure {
        JsonObject given = request.getAsJsonObject("Farmer");
        String number = text(given, "number");
        if (number.isEmpty())
            throw new Failure(400, "The farmer id is required.");
        if (find("farmers", "number", number) != null)
            throw new Failure(409, "A farmer with the id " + number + " already exists.");
        JsonObject farmer = new JsonObject();
        fillFarmer(farmer, given);
        list("farmers").add(farmer);
        response.addProperty("Message", "Farmer added successfully.");
    }

    /** Farmers whose id is the one given, whose full name holds the name given and whose NIC is the one given. */
    private void searchFarmers(JsonObject request, JsonObject user, JsonObject response) {
        JsonObject criteria = request.getAsJsonObject("Farmer");
        String number = text(criteria, "number");
        String name = text(criteria, "name").toLowerCase(Locale.ROOT);
        String nic = text(criteria, "nic");
        answerPage(request, response, "FarmerList", "Farmer", where("farmers", farmer ->
                (number.isEmpty() || number.equals(text(farmer, "number")))
                        && (text(farmer, "name") + " " + text(farmer, "surname")).toLowerCase(Locale.ROOT).contains(name)
                        && (nic.isEmpty() || nic.equalsIgnoreCase(text(farmer, "nic")))));
    }

    private void farmerById(JsonObject request, JsonObject user, JsonObject response) throws Failure {
        response.add("Farmer", storedFarmer(request).deepCopy());
    }

    private void editFarmer(JsonObject request, JsonObject user, JsonObject response) throws Failure {
        fillFarmer(storedFarmer(request), request.getAsJsonObject("Farmer"));
        response.addProperty("Message", "Farmer updated successfully.");
    }

    private void deleteFarmer(JsonObject request, JsonObject user, JsonObject response) throws Failure {
        delete("farmers", storedFarmer(request), "number");
        response.addProperty("Message", "Farmer deleted successfully.");
    }

    private void seasonList(JsonObject request, JsonObject user, JsonObject response) {
        answerList(response, "SeasonList", "Season", where("seasons", season -> true));
    }

    private void nextSlipNo(JsonObject request, JsonObject user, JsonObject response) {
        response.addProperty("slipno", String.valueOf(nextNumber("crops", "slipno")));
    }

    private static final String[] CROP_FIELDS = {"slipno", "date", "farmerno", "name", "centre", "g1", "g2", "g3",
            "g4", "g5", "g6", "grosstot", "nettot", "quality", "reject"};

    /** Copies the sent slip into the stored one; season and area come as ids and are kept by name. */
    private void fillCrop(JsonObject crop, JsonObject given) throws Failure {
        existing("farmers", "number", text(given, "farmerno"), "farmer");
        String season = nameOf("seasons", text(given, "season"), "season");
        String area = nameOf("areas", text(given, "area"), "area");
        for (String field : CROP_FIELDS)
            crop.addProperty(field, text(given, field));
        crop.addProperty("season", season);
        crop.addProperty("area", area);
    }

    /** A new slip, numbered as sent, belongs to the signed-in user and is not processed yet. */
    private void addCrop(JsonObject request, JsonObject user, JsonObject response) throws Failure {
        JsonObject given = request.getAsJsonObject("Crop");
        String slipNo = text(given, "slipno");
        if (slipNo.isEmpty() || find("crops", "slipno", slipNo) != null)
            throw new Failure(409, "The slip number " + slipNo + " is taken; please open a new slip.");
        JsonObject crop = new JsonObject();
        crop.addProperty("id", String.valueOf(nextNumber("crops", "id")));
        fillCrop(crop, given);
        crop.addProperty("username", text(user, "username"));
        crop.addProperty("processed", "0");
        list("crops").add(crop);
        response.addProperty("Message", "Crop slip " + slipNo + " added successfully.");
    }

    /** The records of the list that pass the test. */
    private List<JsonObject> where(String listName, Predicate<JsonObject> test) {
        List<JsonObject> matches = new ArrayList<>();
        for (JsonElement element : list(listName))
            if (test.test(element.getAsJsonObject()))
                matches.add(element.getAsJsonObject());
        return matches;
    }

    /** Slips whose number holds the number sent. */
    private void searchCrops(JsonObject request, JsonObject user, JsonObject response) {
        String slipNo = text(request.getAsJsonObject("Crop"), "slipno");
        answerPage(request, response, "CropList", "Crop", where("crops", crop -> text(crop, "slipno").contains(slipNo)));
    }

    /** The signed-in user's slips. */
    private void myCrops(JsonObject request, JsonObject user, JsonObject response) {
        answerPage(request, response, "CropList", "Crop",
                where("crops", crop -> text(crop, "username").equals(text(user, "username"))));
    }

    private void editCrop(JsonObject request, JsonObject user, JsonObject response) throws Failure {
        fillCrop(stored(request, "Crop", "crops", "slipno", "crop slip"), request.getAsJsonObject("Crop"));
        response.addProperty("Message", "Crop slip updated successfully.");
    }

    private void deleteCrop(JsonObject request, JsonObject user, JsonObject response) throws Failure {
        delete("crops", stored(request, "Crop", "crops", "slipno", "crop slip"), "slipno", "id");
        response.addProperty("Message", "Crop slip deleted successfully.");
    }

    private void itemByCode(JsonObject request, JsonObject user, JsonObject response) throws Failure {
        String code = text(request.getAsJsonObject("Item"), "code");
        JsonObject item = find("items", "code", code);
        if (item == null)
            throw new Failure(404, "No item has the code " + code + ".");
        response.add("Item", item.deepCopy());
    }

    private void nextReceiptNo(JsonObject request, JsonObject user, JsonObject response) {
        response.addProperty("Number", String.valueOf(nextNumber("issues", "recno")));
    }

    private static final String[] ISSUE_FIELDS = {"recno", "date", "season", "farmerno", "name", "centre", "total"};

    /** Copies the sent receipt and its item lines into the stored one; the area is the farmer's. */
    private void fillIssue(JsonObject issue, JsonObject given) throws Failure {
        JsonObject farmer = existing("farmers", "number", text(given, "farmerno"), "farmer");
        if (find("seasons", "name", text(given, "season")) == null)
            throw new Failure(400, "Please choose a known season.");
        for (String field : ISSUE_FIELDS)
            issue.addProperty(field, text(given, field));
        issue.addProperty("area", text(farmer, "area"));
        JsonObject lines = new JsonObject();
        JsonElement sent = given.has("ItemIssue") ? given.getAsJsonObject("ItemIssue").get("Item") : null;
        lines.add("Item", sent != null && sent.isJsonArray() ? sent.deepCopy() : new JsonArray());
        issue.add("ItemIssue", lines);
    }

    /** A new receipt, numbered as sent, belongs to the signed-in user and is not processed yet. */
    private void addIssue(JsonObject request, JsonObject user, JsonObject response) throws Failure {
        JsonObject given = request.getAsJsonObject("Issue");
        String recNo = text(given, "recno");
        if (recNo.isEmpty() || find("issues", "recno", recNo) != null)
            throw new Failure(409, "The receipt number " + recNo + " is taken; please open a new receipt.");
        JsonObject issue = new JsonObject();
        fillIssue(issue, given);
        issue.addProperty("username", text(user, "username"));
        issue.addProperty("processed", "0");
        list("issues").add(issue);
        response.addProperty("Message", "Receipt " + recNo + " added successfully.");
    }

    /** Receipts whose number holds the number sent. */
    private void searchIssues(JsonObject request, JsonObject user, JsonObject response) {
        String recNo = text(request.getAsJsonObject("Issue"), "recno");
        answerPage(request, response, "IssueList", "Issue", where("issues", issue -> text(issue, "recno").contains(recNo)));
    }

    /** The signed-in user's receipts. */
    private void myIssues(JsonObject request, JsonObject user, JsonObject response) {
        answerPage(request, response, "IssueList", "Issue",
                where("issues", issue -> text(issue, "username").equals(text(user, "username"))));
    }

    private void editIssue(JsonObject request, JsonObject user, JsonObject response) throws Failure {
        fillIssue(stored(request, "Issue", "issues", "recno", "receipt"), request.getAsJsonObject("Issue"));
        response.addProperty("Message", "Receipt updated successfully.");
    }

    private void deleteIssue(JsonObject request, JsonObject user, JsonObject response) throws Failure {
        delete("issues", stored(request, "Issue", "issues", "recno", "receipt"), "recno");
        response.addProperty("Message", "Receipt deleted successfully.");
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new PdfbsServer(args.length > 1 ? args[1] : "stubs/pdfbs-data.json").start(port);
        System.out.println("Server replacement on http://127.0.0.1:" + port + PREFIX);
    }
}

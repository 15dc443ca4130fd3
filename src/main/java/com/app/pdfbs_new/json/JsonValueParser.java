/*
 * Builds the JSON request bodies for server calls covering login, crop slips, item issues,
 * farmers, banks, branches, areas, centres, seasons and items, and turns the matching JSON
 * responses back into bean objects. Each request nests its payload under a root key named for the
 * operation. Most response readers first take the matching wrapper object, then walk an array
 * found at wrapper.ListName.ItemName, mapping each entry by hand with getString or by passing its
 * text to Gson. Paged requests add a Parameters object holding Limit, and the limited issue and
 * farmer readers also keep a MoreResultsExist flag. One shared instance comes from getIntance, and
 * apart from it the class keeps no state.
 */
package com.app.pdfbs_new.json;

import android.util.Log;

import com.app.pdfbs_new.bean.AreaBean;
import com.app.pdfbs_new.bean.AreaListResponseBean;
import com.app.pdfbs_new.bean.BankBean;
import com.app.pdfbs_new.bean.BankListResponseBean;
import com.app.pdfbs_new.bean.BranchBean;
import com.app.pdfbs_new.bean.BranchesListResponseBean;
import com.app.pdfbs_new.bean.CenterBean;
import com.app.pdfbs_new.bean.CenterListResponseBean;
import com.app.pdfbs_new.bean.CropDataBean;
import com.app.pdfbs_new.bean.CropItemBean;
import com.app.pdfbs_new.bean.FarmerBean;
import com.app.pdfbs_new.bean.FarmerListBean;
import com.app.pdfbs_new.bean.FarmerListResponseBean;
import com.app.pdfbs_new.bean.ItemBean;
import com.app.pdfbs_new.bean.LoginResponseBean;
import com.app.pdfbs_new.bean.LoginResponseUserTypeBean;
import com.app.pdfbs_new.bean.NextFarmerIdResponseBean;
import com.app.pdfbs_new.bean.ReceiptNumberItemListBean;
import com.app.pdfbs_new.bean.ReceiptNumberListBean;
import com.app.pdfbs_new.bean.ReceiptNumberListResponseBean;
import com.app.pdfbs_new.bean.SeasonBean;
import com.app.pdfbs_new.bean.SeasonDataBean;
import com.app.pdfbs_new.bean.SeasonListResponseBean;
import com.app.pdfbs_new.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method wraps its body in a try block whose catch rethrows the same exception unchanged, so
 * a missing key or a malformed payload reaches the caller as the original JSONException,
 * NullPointerException or Gson exception.
 */
public class JsonValueParser implements JsonTag {

    /**
     * Holds the single shared instance. It stays null until the first getIntance call creates it.
     */
    private static JsonValueParser parser;

    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * object holds no per-request data, so callers can share it freely.
     */
    public static JsonValueParser getIntance() {
        try {
            if (parser == null) {
                parser = new JsonValueParser();
            }
            return parser;
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Reads Message from the top level of the object it is given, not from inside an operation
     * wrapper. getString throws JSONException when the key is absent or null, and turns a numeric
     * value into its text.
     */
    public String getMessage(JSONObject rootJson) throws Exception {
        try {
            return rootJson.getString("Message");
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * get the status code of the response
     * @param rootJson whole json response object
     * @return the status value
     * @throws Exception
     */
    public int statusCode(JSONObject rootJson) throws Exception {
        // Reads Status from the top level of the given object. On Android, getInt also accepts a
        // string that parses as a number, such as "1", and throws JSONException for anything that
        // is not numeric.
        try {
            return rootJson.getInt("Status");
        } catch (Exception e) {
            throw e;
        }
    }


    //------------Login Json (Request and Response)-------------//
    public JSONObject getLoginJson(String userName, String pw) throws JSONException {
        // Produces {"LoginRequest":{"SystemUser":{"username":...,"password":...}}}. With Android
        // org.json, putting a null value removes the key, so a null argument leaves that field out
        // of the body rather than sending null.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            childJson.put("username", userName);
            childJson.put("password", pw);

            JSONObject containJson = new JSONObject();
            containJson.put("SystemUser", childJson);

            rootJson.put("LoginRequest", containJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Parses the raw response text with Gson instead of org.json. It pulls out the LoginResponse
     * object, converts it back to text and binds it to LoginResponseBean. Gson fills fields whose
     * names match keys and leaves the others at their defaults. Gson failures are unchecked, which
     * is why no throws clause is declared.
     */
    public LoginResponseBean getLoginResponseData(String result) {
        try {
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            // The cast fails with ClassCastException when the response text is a JSON array or a
            // primitive rather than an object, and malformed text makes the parse itself throw.
            JsonObject Json = (JsonObject) jsonParser.parse(result);

            // getAsJsonObject returns null when LoginResponse is missing, so the toString call on
            // the next line then throws NullPointerException.
            JsonObject reqJson = Json.getAsJsonObject("LoginResponse");
            LoginResponseBean dataBean = gson.fromJson(reqJson.toString(), LoginResponseBean.class);

            return dataBean;
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Works on an already parsed JSONObject. It reads Status as text even when the server sends a
     * number, and keeps the whole User object as a raw JSONObject on the bean, so the caller reads
     * the user fields from it. A missing LoginResponse, Status or User throws JSONException.
     */
    public LoginResponseUserTypeBean getLoginResponseUserTypeData(JSONObject json) throws JSONException {
        try {
            LoginResponseUserTypeBean dataBean = new LoginResponseUserTypeBean();

            JSONObject rootJson = json.getJSONObject("LoginResponse");
            dataBean.setStatus(rootJson.getString("Status"));

            JSONObject userRoleJson = rootJson.getJSONObject("User");
            // Logs the full User object at error level each time a login response is read.
            Log.e("user role", userRoleJson.toString());
            dataBean.setUser(userRoleJson);

            return dataBean;
        } catch (Exception e) {
            throw e;
        }
    }


    //-----------------Add Crop Json (Request)------------//

    public JSONObject getCropUploadJson(CropItemBean itemBean) throws Exception {
        // Copies seventeen crop fields into {"AddCropRequest":{"Crop":{...}}}. The key names sent
        // to the server are the strings written here, not the getter names, so renaming a getter
        // does not change the payload.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            // Logs the slip number with a "pp : " prefix before the body is built.
            Utils.logMsg("JSON SLIP", "pp : " + itemBean.getSlipno());

            // Android JSONObject.put removes the key when the value is null, so a crop with unset
            // fields produces a body missing those keys instead of carrying explicit nulls.
            childJson.put("quality", itemBean.getQuality());
            childJson.put("slipno", itemBean.getSlipno());
            childJson.put("farmerno", itemBean.getFarmerno());
            childJson.put("name", itemBean.getName());
            childJson.put("season", itemBean.getSeason());
            childJson.put("area", itemBean.getArea());
            childJson.put("centre", itemBean.getCentre());
            childJson.put("date", itemBean.getDate());
            childJson.put("g1", itemBean.getG1());
            childJson.put("g2", itemBean.getG2());
            childJson.put("g3", itemBean.getG3());
            childJson.put("g4", itemBean.getG4());
            childJson.put("g5", itemBean.getG5());
            childJson.put("g6", itemBean.getG6());
            childJson.put("reject", itemBean.getReject());
            childJson.put("nettot", itemBean.getNettot());
            childJson.put("grosstot", itemBean.getGrosstot());

            // The Crop object is wrapped one level deeper before going under the root key; readers
            // on the server side see AddCropRequest.Crop.
            JSONObject farmerJson = new JSONObject();
            farmerJson.put("Crop", childJson);

            rootJson.put("AddCropRequest", farmerJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }



    //----------------My Crop List Search Json (Request)-----------//
    public JSONObject getMyCropSearchJson() throws Exception {
        // Sends GetMyCropListRequest with an empty object as its value; getMyCropSearchJsonByLimit
        // is the variant that adds Parameters.Limit.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            rootJson.put("GetMyCropListRequest", childJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }

    //-------------Get SlipNo Json (Request)-----------------//
    public JSONObject getSlipNoJson() throws Exception {
        // Sends GetNextCropSlipNoRequest with an empty object; the number comes back through
        // getSlipNumberFromResponse.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            rootJson.put("GetNextCropSlipNoRequest", childJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }


    //----------------Get SlipNo Response-------------------//

    public String getSlipNumberFromResponse(JSONObject rootJson) throws Exception {
        try {

            // The wrapper key must match the server's response exactly as written here, or
            // getJSONObject throws. optString then returns an empty string instead of throwing
            // when slipno is missing, so callers must handle that case themselves.
            JSONObject slipjson = rootJson.getJSONObject("GetNextCropSlipNooResponse");
            return slipjson.optString("slipno");
        } catch (Exception e) {
            throw e;
        }
    }

    //-----------------Season Json (Request)-----------------//
    public JSONObject getSeasonListJson2() throws Exception {
        // Sends an empty object under GetSeasonListRequest, whereas getSeasonListJson sends a
        // one-space string under the same key.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            rootJson.put("GetSeasonListRequest", childJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }

    //-------------Get SeasonList Response-------------//

    public ArrayList<SeasonDataBean> getSeasonList(JSONObject rootJson) throws Exception {
        try {

            // Reads the list from GetSeasonListResponse.SeasonList.Season. A missing level throws
            // JSONException, and an empty Season array yields an empty list.
            JSONObject childJsonObject = rootJson.getJSONObject("GetSeasonListResponse");

            ArrayList<SeasonDataBean> dataList = new ArrayList<>();

            JSONArray seasonJsonArray = childJsonObject.getJSONObject("SeasonList").getJSONArray("Season");

            for (int i = 0; i < seasonJsonArray.length(); i++) {
                JSONObject itemJson = seasonJsonArray.getJSONObject(i);
                SeasonDataBean dataBean = new SeasonDataBean();

                // id and name are read with getString, so a single entry without either key aborts
                // the whole list rather than skipping that entry.
                dataBean.setId(itemJson.getString("id"));
                dataBean.setName(itemJson.getString("name"));

                dataList.add(dataBean);

            }
            return dataList;
        } catch (Exception e) {
            throw e;
        }
    }


    //-----------------Area Json (Request)-----------------//
    public JSONObject getAreaListJson2() throws Exception {
        // Sends an empty object under GetAreaRequest, whereas getAreaListJson sends a one-space
        // string under the same key.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            rootJson.put("GetAreaRequest", childJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }

    //-------------Get Area Response-------------//

    public ArrayList<AreaBean> getAreaList(JSONObject rootJson) throws Exception {
        try {

            // Maps GetAreaResponse.AreaList.Area entries by hand. Unlike getAreaListResponseData,
            // which goes through Gson, this version throws when any entry lacks id or name.
            JSONObject childJsonObject = rootJson.getJSONObject("GetAreaResponse");

            ArrayList<AreaBean> dataList = new ArrayList<>();

            JSONArray areaJsonArray = childJsonObject.getJSONObject("AreaList").getJSONArray("Area");

            for (int i = 0; i < areaJsonArray.length(); i++) {
                JSONObject itemJson = areaJsonArray.getJSONObject(i);
                AreaBean dataBean = new AreaBean();

                dataBean.setId(itemJson.getString("id"));
                dataBean.setName(itemJson.getString("name"));

                dataList.add(dataBean);

            }
            return dataList;
        } catch (Exception e) {
            throw e;
        }
    }


    //-------------Crop Search Json (Request)-----------//
    public JSONObject getCropSearchJson(String receiptNo) throws Exception {
        // Wraps the slip number as {"SearchCropByIdRequest":{"Crop":{"slipno":...}}}.
        // getCropLimitSearchJson uses the same shape plus a Parameters object.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            JSONObject cropJson = new JSONObject();
            cropJson.put("slipno", receiptNo);

            childJson.put("Crop", cropJson);
            rootJson.put("SearchCropByIdRequest", childJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }



    //--------------Crop List Populate (Response)-------------//
    public CropDataBean getCropList(JSONObject json) throws Exception {
        // Reads Status as text, then binds each entry of SearchCropByIdResponse.CropList.Crop to
        // CropItemBean through Gson. Entry fields that Gson cannot match are left at their
        // defaults instead of causing a failure.
        try {
            Gson gson = new Gson();
            CropDataBean dataBean = new CropDataBean();

            ArrayList<CropItemBean> cropList = new ArrayList<>();
            JSONObject rootJson = json.getJSONObject("SearchCropByIdResponse");

            dataBean.setStatus(rootJson.getString("Status"));

            JSONArray cropListJson = rootJson.getJSONObject("CropList").getJSONArray("Crop");
            for (int i = 0; i < cropListJson.length(); i++) {
                JSONObject cropJson = cropListJson.getJSONObject(i);
                // Each org.json entry is turned back into text so that Gson can parse it; this is
                // the bridge between the two JSON libraries used in this class.
                CropItemBean itemBean = gson.fromJson(cropJson.toString(), CropItemBean.class);

                cropList.add(itemBean);
            }
            dataBean.setCropList(cropList);

            return dataBean;
        } catch (Exception e) {
            throw e;
        }
    }

    //-------------Get Farmer By ID Request Json (Request)-------------//

    public JSONObject getFarmerSearchByIDRequestJson( String farmerID) throws Exception {
        // Sends the farmer number as {"GetFarmerByIdRequest":{"Farmer":{"number":...}}}.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            childJson.put("number", farmerID);

            JSONObject farmerJson = new JSONObject();
            farmerJson.put("Farmer", childJson);

            rootJson.put("GetFarmerByIdRequest", farmerJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }

    //-----------------Get Farmer By ID Response Json (Response)----------//

    public FarmerBean getFamerSearchByIDJson(JSONObject json) throws Exception {
        // Reads Farmer directly from the object it is given, with no response wrapper. The caller
        // must therefore pass the object that holds Farmer. Each of the five fields is required,
        // since getString throws on a missing one.
        try {
            JSONObject farmerJson = json.getJSONObject("Farmer");

            FarmerBean dataBean = new FarmerBean();

            dataBean.setNumber(farmerJson.getString("number"));
            dataBean.setName(farmerJson.getString("name"));
            dataBean.setSurname(farmerJson.getString("surname"));
            dataBean.setCentre(farmerJson.getString("centre"));
            dataBean.setArea(farmerJson.getString("area"));

            // Logs the farmer name with a "+" prefix.
            Utils.logMsg("Name", ("+" +farmerJson.getString("name")));

            return dataBean;

        } catch (Exception e) {
            throw e;
        }
    }



    //----------------Add Issue Main Json (Request)-----------//
    public JSONObject getAddIssueJson(String usrname, String recNo,
                                      String season, String farmerNo, String name, String centre, String date,
                                      String total,
                                      String recNum, String item, String desc, String unit,
                                      String qty, String rate, String val,
                                      String recNum2, String item2, String desc2, String unit2,
                                      String qty2, String rate2, String val2,
                                      String recNum3, String item3, String desc3, String unit3,
                                      String qty3, String rate3, String val3,
                                      String recNum4, String item4, String desc4, String unit4,
                                      String qty4, String rate4, String val4,
                                      String recNum5, String item5, String desc5, String unit5,
                                      String qty5, String rate5, String val5
    ) throws JSONException {
        // Accepts a header plus five fixed item rows, seven strings per row, and sends only the
        // rows that are filled in. Rows are appended in argument order, so gaps close up: if rows
        // 1 and 3 are filled and row 2 is blank, the Item array holds two entries and row 3 lands
        // at index 1. A null item, qty or val throws NullPointerException at isEmpty.
        try {
            JSONObject rootJson = new JSONObject();
            JSONArray containJson1= new JSONArray();


            // A row is sent only when item, quantity and value are all non-empty. A row with an
            // item but a blank quantity is dropped silently, not rejected.
            if ((!item.isEmpty() && !qty.isEmpty() && !val.isEmpty())) {
                JSONObject childJsonObject1 = new JSONObject();
                childJsonObject1.put("recno", recNum);
                childJsonObject1.put("item", item);
                childJsonObject1.put("desc", desc);
                childJsonObject1.put("unit", unit);
                childJsonObject1.put("qty", qty);
                childJsonObject1.put("rate", rate);
                childJsonObject1.put("val", val);

                containJson1.put(childJsonObject1);
                // Logs the whole array built so far after each append, so later log lines repeat
                // the earlier rows.
                Log.e("test1", containJson1.toString());


            }

            if ((!item2.isEmpty()) && (!qty2.isEmpty() && !val2.isEmpty())) {

                JSONObject childJsonObject2 = new JSONObject();
                childJsonObject2.put("recno", recNum2);
                childJsonObject2.put("item", item2);
                childJsonObject2.put("desc", desc2);
                childJsonObject2.put("unit", unit2);
                childJsonObject2.put("qty", qty2);
                childJsonObject2.put("rate", rate2);
                childJsonObject2.put("val", val2);

                containJson1.put(childJsonObject2);
                Log.e("test2", containJson1.toString());


            }

            if ((!item3.isEmpty()) && (!qty3.isEmpty() && !val3.isEmpty())) {

                JSONObject childJsonObject3 = new JSONObject();
                childJsonObject3.put("recno", recNum3);
                childJsonObject3.put("item", item3);
                childJsonObject3.put("desc", desc3);
                childJsonObject3.put("unit", unit3);
                childJsonObject3.put("qty", qty3);
                childJsonObject3.put("rate", rate3);
                childJsonObject3.put("val", val3);

                containJson1.put(childJsonObject3);
                Log.e("test3", containJson1.toString());

            }

            if ((!item4.isEmpty()) && (!qty4.isEmpty() && !val4.isEmpty())) {

                JSONObject childJsonObject4 = new JSONObject();
                childJsonObject4.put("recno", recNum4);
                childJsonObject4.put("item", item4);
                childJsonObject4.put("desc", desc4);
                childJsonObject4.put("unit", unit4);
                childJsonObject4.put("qty", qty4);
                childJsonObject4.put("rate", rate4);
                childJsonObject4.put("val", val4);

                containJson1.put(childJsonObject4);
                Log.e("test4", containJson1.toString());

            }

            if ((!item5.isEmpty()) && (!qty5.isEmpty() && !val5.isEmpty())) {

                JSONObject childJsonObject5 = new JSONObject();
                childJsonObject5.put("recno", recNum5);
                childJsonObject5.put("item", item5);
                childJsonObject5.put("desc", desc5);
                childJsonObject5.put("unit", unit5);
                childJsonObject5.put("qty", qty5);
                childJsonObject5.put("rate", rate5);
                childJsonObject5.put("val", val5);

                containJson1.put(childJsonObject5);
                Log.e("test5", containJson1.toString());

            }


            // The Item array is wrapped as ItemIssue.Item. When no row qualifies, an empty array
            // is still sent.
            JSONObject containJson2 = new JSONObject();
            containJson2.put("Item", containJson1);

            Log.e("3", containJson2.toString());

            // Header fields sit beside ItemIssue in the same Issue object. username and recno
            // identify the issue, and total is passed through as given, without being checked
            // against the row values.
            JSONObject childJson = new JSONObject();
            childJson.put("username", usrname);
            childJson.put("recno", recNo);
            childJson.put("season", season);
            childJson.put("farmerno", farmerNo);
            childJson.put("name", name);
            childJson.put("centre", centre);
            childJson.put("date", date);
            childJson.put("total", total);
            childJson.put("ItemIssue", containJson2);

            Log.e("4", childJson.toString());

            // The final shape is {"AddIssueRequest":{"Issue":{header...,
            // "ItemIssue":{"Item":[...]}}}}.
            JSONObject containJson4 = new JSONObject();
            containJson4.put("Issue", childJson);

            Log.e("5", containJson4.toString());

            rootJson.put("AddIssueRequest", containJson4);

            return rootJson;

        } catch   (Exception e){
            throw e;
        }

    }


    /**
     * Binds AddIssueResponse through the same LoginResponseBean type used for login, so only the
     * fields that bean declares are kept. A missing AddIssueResponse key makes the toString call
     * throw NullPointerException.
     */
    public LoginResponseBean getAddIssueResponseData(String result) {
        try {
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            JsonObject Json = (JsonObject) jsonParser.parse(result);

            JsonObject reqJson = Json.getAsJsonObject("AddIssueResponse");
            LoginResponseBean dataBean = gson.fromJson(reqJson.toString(), LoginResponseBean.class);

            return dataBean;
        } catch (Exception e) {
            throw e;
        }
    }

    //----------------Edit Issue Main Json (Request)-----------//
    public JSONObject getEditIssueJson(String usrname, String recNo,
                                       String season, String farmerNo, String name, String centre, String date,
                                       String total,
                                       String recNum, String item, String desc, String unit,
                                       String qty, String rate, String val,
                                       String recNum2, String item2, String desc2, String unit2,
                                       String qty2, String rate2, String val2,
                                       String recNum3, String item3, String desc3, String unit3,
                                       String qty3, String rate3, String val3,
                                       String recNum4, String item4, String desc4, String unit4,
                                       String qty4, String rate4, String val4,
                                       String recNum5, String item5, String desc5, String unit5,
                                       String qty5, String rate5, String val5
    ) throws JSONException {
        // Builds the same body shape as getAddIssueJson under EditIssueRequest. It also closes
        // gaps between rows, but its inclusion rule differs.
        try {
            JSONObject rootJson = new JSONObject();
            JSONArray containJson1= new JSONArray();


            // Only item is checked here, so a row with an item but an empty quantity or value is
            // still sent, carrying those empty strings. getAddIssueJson would drop that row.
            if ((!item.isEmpty())) {
                JSONObject childJsonObject1 = new JSONObject();
                childJsonObject1.put("recno", recNum);
                childJsonObject1.put("item", item);
                childJsonObject1.put("desc", desc);
                childJsonObject1.put("unit", unit);
                childJsonObject1.put("qty", qty);
                childJsonObject1.put("rate", rate);
                childJsonObject1.put("val", val);

                containJson1.put(childJsonObject1);
                Log.e("test1", containJson1.toString());


            }

            if ((!item2.isEmpty())) {

                JSONObject childJsonObject2 = new JSONObject();
                childJsonObject2.put("recno", recNum2);
                childJsonObject2.put("item", item2);
                childJsonObject2.put("desc", desc2);
                childJsonObject2.put("unit", unit2);
                childJsonObject2.put("qty", qty2);
                childJsonObject2.put("rate", rate2);
                childJsonObject2.put("val", val2);

                containJson1.put(childJsonObject2);
                Log.e("test2", containJson1.toString());


            }

            if ((!item3.isEmpty())) {

                JSONObject childJsonObject3 = new JSONObject();
                childJsonObject3.put("recno", recNum3);
                childJsonObject3.put("item", item3);
                childJsonObject3.put("desc", desc3);
                childJsonObject3.put("unit", unit3);
                childJsonObject3.put("qty", qty3);
                childJsonObject3.put("rate", rate3);
                childJsonObject3.put("val", val3);

                containJson1.put(childJsonObject3);
                Log.e("test3", containJson1.toString());

            }

            if ((!item4.isEmpty())) {

                JSONObject childJsonObject4 = new JSONObject();
                childJsonObject4.put("recno", recNum4);
                childJsonObject4.put("item", item4);
                childJsonObject4.put("desc", desc4);
                childJsonObject4.put("unit", unit4);
                childJsonObject4.put("qty", qty4);
                childJsonObject4.put("rate", rate4);
                childJsonObject4.put("val", val4);

                containJson1.put(childJsonObject4);
                Log.e("test4", containJson1.toString());

            }

            if ((!item5.isEmpty())) {

                JSONObject childJsonObject5 = new JSONObject();
                childJsonObject5.put("recno", recNum5);
                childJsonObject5.put("item", item5);
                childJsonObject5.put("desc", desc5);
                childJsonObject5.put("unit", unit5);
                childJsonObject5.put("qty", qty5);
                childJsonObject5.put("rate", rate5);
                childJsonObject5.put("val", val5);

                containJson1.put(childJsonObject5);
                Log.e("test5", containJson1.toString());

            }


            JSONObject containJson2 = new JSONObject();
            containJson2.put("Item", containJson1);

            Log.e("3", containJson2.toString());

            JSONObject childJson = new JSONObject();
            childJson.put("username", usrname);
            childJson.put("recno", recNo);
            childJson.put("season", season);
            childJson.put("farmerno", farmerNo);
            childJson.put("name", name);
            childJson.put("centre", centre);
            childJson.put("date", date);
            childJson.put("total", total);
            childJson.put("ItemIssue", containJson2);

            Log.e("4", childJson.toString());

            JSONObject containJson4 = new JSONObject();
            containJson4.put("Issue", childJson);

            Log.e("5", containJson4.toString());

            // Only the root key differs from the add request, so the server tells an edit from an
            // add by this key alone.
            rootJson.put("EditIssueRequest", containJson4);

            return rootJson;

        } catch   (Exception e){
            throw e;
        }

    }


    /**
     * Reads EditIssueResponse into LoginResponseBean in the same way as the add and login readers.
     */
    public LoginResponseBean getEditIssueResponseData(String result) {
        try {
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            JsonObject Json = (JsonObject) jsonParser.parse(result);

            JsonObject reqJson = Json.getAsJsonObject("EditIssueResponse");
            LoginResponseBean dataBean = gson.fromJson(reqJson.toString(), LoginResponseBean.class);

            return dataBean;
        } catch (Exception e) {
            throw e;
        }
    }



    //-----------------Season Json (Request )-----------------//
    public JSONObject getSeasonListJson() throws JSONException {
        // The value of GetSeasonListRequest is a one-space string rather than an object.
        // getSeasonListJson2 sends an empty object under the same key instead.
        try {

            JSONObject rootJson = new JSONObject();

            rootJson.put("GetSeasonListRequest", " ");

            return rootJson;

        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Reads Status, then binds each SeasonList.Season entry to SeasonBean with Gson. This makes it
     * more tolerant of missing entry fields than getSeasonList, which reads id and name with
     * getString.
     */
    public SeasonListResponseBean getSeasonListResponseData(JSONObject json) throws JSONException {
        try {
            Gson gson = new Gson();
            SeasonListResponseBean dataBean = new SeasonListResponseBean();

            ArrayList<SeasonBean> seasonList = new ArrayList<>();
            JSONObject rootJson = json.getJSONObject("GetSeasonListResponse");

            dataBean.setStatus(rootJson.getString("Status"));

            JSONArray seasonListJson = rootJson.getJSONObject("SeasonList").getJSONArray("Season");
            for (int i = 0; i < seasonListJson.length(); i++) {
                JSONObject seasonJson = seasonListJson.getJSONObject(i);
                // Logs each season entry at error level before it is bound.
                Log.e("object", seasonJson.toString());

                SeasonBean itemBean = gson.fromJson(seasonJson.toString(), SeasonBean.class);
                seasonList.add(itemBean);

            }
            dataBean.setSeasonList(seasonList);
            return dataBean;
        } catch (Exception e) {
            throw e;
        }

    }

    //-----------------GetNextIssueReceiptNo Json (Request )-----------------//
    public JSONObject getNextReceiptNoJson() throws JSONException {
        // Sends a one-space string under GetNextIssueReceiptNoRequest.
        try {

            JSONObject rootJson = new JSONObject();

            rootJson.put("GetNextIssueReceiptNoRequest", " ");

            return rootJson;

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The next receipt number is bound into LoginResponseBean from GetNextIssueReceiptNoResponse,
     * so whatever field carries it must exist on that bean for Gson to keep it.
     */
    public LoginResponseBean getNextReceiptNoResponseData(String result) {
        try {
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            JsonObject Json = (JsonObject) jsonParser.parse(result);

            JsonObject reqJson = Json.getAsJsonObject("GetNextIssueReceiptNoResponse");
            LoginResponseBean dataBean = gson.fromJson(reqJson.toString(), LoginResponseBean.class);

            return dataBean;
        } catch (Exception e) {
            throw e;
        }
    }

    //----------Search Issue List by receipt No-----------//

    public JSONObject searchIssueByReceiptNoRequestJson( String receiptNumber) throws Exception {
        // Produces {"SearchIssueByIdRequest":{"Issue":{"recno":...}}}, with no Parameters object.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            JSONObject receiptNumberJson = new JSONObject();
            receiptNumberJson.put("recno", receiptNumber);

            childJson.put("Issue", receiptNumberJson);

            rootJson.put("SearchIssueByIdRequest", childJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }



    //---------------Search Issue List by receipt no populate (Response)----------------//

    public ReceiptNumberListResponseBean getItemIssueListResponseData(JSONObject json) throws JSONException {
        // Reads SearchIssueByIdResponse without looking at MoreResultsExist, so it does not need
        // that key; the WithLimit reader requires it. Each Issue entry, including any nested
        // items, is bound by Gson into ReceiptNumberListBean.
        try {
            Gson gson = new Gson();
            ReceiptNumberListResponseBean dataBean = new ReceiptNumberListResponseBean();

            ArrayList<ReceiptNumberListBean> receiptNumberList = new ArrayList<>();
            JSONObject rootJson = json.getJSONObject("SearchIssueByIdResponse");

            dataBean.setStatus(rootJson.getString("Status"));

            JSONArray issueListJson = rootJson.getJSONObject("IssueList").getJSONArray("Issue");
            for (int i = 0; i < issueListJson.length(); i++) {
                JSONObject issueJson = issueListJson.getJSONObject(i);
                Log.e("issue object", issueJson.toString());

                ReceiptNumberListBean itemBean = gson.fromJson(issueJson.toString(), ReceiptNumberListBean.class);
                receiptNumberList.add(itemBean);

            }
            dataBean.setIssueList(receiptNumberList);
            return dataBean;
        } catch (Exception e) {
            throw e;
        }

    }



    //----------------My Issue List Search Json without Limit (Request)-----------//
    public JSONObject getMyIssueListRequestJsonWithoutLimit() throws Exception {
        // Sends an empty object under GetMyIssueListRequestWithoutLimit. Its reader expects the
        // wrapper GetMyIssueListResponse, the same one the limited reader uses.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            rootJson.put("GetMyIssueListRequestWithoutLimit", childJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }

    //---------------My Issue List populate without Limit (Response)----------------//

    public ReceiptNumberListResponseBean getMyIssueListResponseJsonWithoutLimit (JSONObject json) throws JSONException {
        // Reads Status and binds each IssueList.Issue entry. It does not read MoreResultsExist, so
        // a response without it still parses.
        try {
            Gson gson = new Gson();
            ReceiptNumberListResponseBean dataBean = new ReceiptNumberListResponseBean();

            ArrayList<ReceiptNumberListBean> receiptNumberList = new ArrayList<>();
            JSONObject rootJson = json.getJSONObject("GetMyIssueListResponse");

            dataBean.setStatus(rootJson.getString("Status"));

            JSONArray issueListJson = rootJson.getJSONObject("IssueList").getJSONArray("Issue");
            for (int i = 0; i < issueListJson.length(); i++) {
                JSONObject issueJson = issueListJson.getJSONObject(i);
                Log.e("my issue object", issueJson.toString());

                ReceiptNumberListBean itemBean = gson.fromJson(issueJson.toString(), ReceiptNumberListBean.class);
                receiptNumberList.add(itemBean);

            }
            dataBean.setIssueList(receiptNumberList);
            return dataBean;
        } catch (Exception e) {
            throw e;
        }

    }

    //------------Search Issue List by receiptNo with Limit------------//

    public JSONObject searchIssueByReceiptNoRequestJsonWithLimit(String Limit, String receiptNumber) throws Exception {
        // Builds SearchIssueByIdRequest with both a Parameters object and the Issue recno. It uses
        // the same root key as searchIssueByReceiptNoRequestJson, and only the Parameters object
        // sets the two apart.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            JSONObject receiptNoJson = new JSONObject();
            JSONObject receiptNoLimitJson = new JSONObject();



            // Limit is put as a String, so the body carries it quoted, as "Limit":"10". The crop
            // requests pass an int and produce "Limit":10.
            receiptNoLimitJson.put("Limit", Limit);

            childJson.put("Parameters", receiptNoLimitJson);



            receiptNoJson.put("recno", receiptNumber);

            childJson.put("Issue", receiptNoJson);

            rootJson.put("SearchIssueByIdRequest", childJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }



    //---------------Search Issue List by receipt no populate with Limit----------------//

    public ReceiptNumberListResponseBean getItemIssueListResponseDataWithLimit(JSONObject json) throws JSONException {
        // Like getItemIssueListResponseData, but it also stores MoreResultsExist as text.
        // getString throws when that flag is missing, so it cannot read an unpaged response.
        try {
            Gson gson = new Gson();
            ReceiptNumberListResponseBean dataBean = new ReceiptNumberListResponseBean();

            ArrayList<ReceiptNumberListBean> receiptNumberList = new ArrayList<>();
            JSONObject rootJson = json.getJSONObject("SearchIssueByIdResponse");

            dataBean.setStatus(rootJson.getString("Status"));
            dataBean.setMoreResultsExist(rootJson.getString("MoreResultsExist"));

            JSONArray issueListJson = rootJson.getJSONObject("IssueList").getJSONArray("Issue");
            for (int i = 0; i < issueListJson.length(); i++) {
                JSONObject issueJson = issueListJson.getJSONObject(i);
                Log.e("issue object", issueJson.toString());

                ReceiptNumberListBean itemBean = gson.fromJson(issueJson.toString(), ReceiptNumberListBean.class);
                receiptNumberList.add(itemBean);

            }
            dataBean.setIssueList(receiptNumberList);
            return dataBean;
        } catch (Exception e) {
            throw e;
        }

    }

    //---------------Search Issue List by receipt no Item details populate with Limit----------------//

    public ReceiptNumberListBean getItemIssueDetailsListResponseDataWithLimit(JSONObject json) throws JSONException {
        // Returns the items of all issues in the response as one flat list on a new
        // ReceiptNumberListBean, dropping which issue each item came from.
        try {
            Gson gson = new Gson();
            ReceiptNumberListResponseBean dataBean = new ReceiptNumberListResponseBean();
            ReceiptNumberListBean dataBean2 = new ReceiptNumberListBean();


            ArrayList<ReceiptNumberListBean> receiptNumberList = new ArrayList<>();
            ArrayList<ReceiptNumberItemListBean> itemDetailsList = new ArrayList<>();
            JSONObject rootJson = json.getJSONObject("SearchIssueByIdResponse");

            // The response must still carry Status and MoreResultsExist, since both are read with
            // getString and a missing one throws.
            dataBean.setStatus(rootJson.getString("Status"));
            dataBean.setMoreResultsExist(rootJson.getString("MoreResultsExist"));

            JSONArray issueListJson = rootJson.getJSONObject("IssueList").getJSONArray("Issue");

            for (int i = 0; i < issueListJson.length(); i++) {
                JSONObject issueJson = issueListJson.getJSONObject(i);
                Log.e("issue object", issueJson.toString());

                // collect the items of every issue into one list
                JSONArray issueItem = issueJson.getJSONObject("ItemIssue").getJSONArray("Item");

                // Items keep response order: two issues holding three and two items give one list
                // of five, with the second issue's items at indexes 3 and 4. An issue without
                // ItemIssue.Item throws.
                for (int j = 0; j < issueItem.length(); j++){
                    JSONObject itemJson = issueItem.getJSONObject(j);
                    Log.e("itemobject", itemJson.toString());

                    ReceiptNumberItemListBean itemBean = gson.fromJson(itemJson.toString(), ReceiptNumberItemListBean.class);
                    itemDetailsList.add(itemBean);

                }

            }
            // Only the item list is set on the returned bean; its other fields stay as the
            // constructor left them.
            dataBean2.setItem(itemDetailsList);

            return dataBean2;
        } catch (Exception e) {
            throw e;
        }

    }

    //----------------My Issue List Search Json with Limit (Request)-----------//
    public JSONObject getMyIssueListRequestJsonWithLimit(String Limit) throws Exception {
        // Produces {"GetMyIssueListRequest":{"Parameters":{"Limit":"..."}}}, with the limit sent
        // as a quoted string.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            JSONObject receiptNoLimitJson = new JSONObject();



            receiptNoLimitJson.put("Limit", Limit);

            childJson.put("Parameters", receiptNoLimitJson);

            rootJson.put("GetMyIssueListRequest", childJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }

    //---------------My Issue List with Limit populate (Response)----------------//

    public ReceiptNumberListResponseBean getMyIssueListResponseJsonWithLimit (JSONObject json) throws JSONException {
        // Reads GetMyIssueListResponse with Status and MoreResultsExist, both required, and binds
        // each Issue entry through Gson.
        try {
            Gson gson = new Gson();
            ReceiptNumberListResponseBean dataBean = new ReceiptNumberListResponseBean();

            ArrayList<ReceiptNumberListBean> receiptNumberList = new ArrayList<>();
            JSONObject rootJson = json.getJSONObject("GetMyIssueListResponse");

            dataBean.setStatus(rootJson.getString("Status"));
            dataBean.setMoreResultsExist(rootJson.getString("MoreResultsExist"));

            JSONArray issueListJson = rootJson.getJSONObject("IssueList").getJSONArray("Issue");
            for (int i = 0; i < issueListJson.length(); i++) {
                JSONObject issueJson = issueListJson.getJSONObject(i);
                Log.e("my issue object", issueJson.toString());

                ReceiptNumberListBean itemBean = gson.fromJson(issueJson.toString(), ReceiptNumberListBean.class);
                receiptNumberList.add(itemBean);

            }
            dataBean.setIssueList(receiptNumberList);
            return dataBean;
        } catch (Exception e) {
            throw e;
        }

    }




    //-------------Add Farmer Json (Request)-----------//
    public JSONObject getAddFarmerJson(FarmerBean farmer) throws JSONException {
        // Copies fifteen farmer fields into {"AddFarmerRequest":{"Farmer":{...}}}. Null getter
        // values drop their keys, because Android JSONObject.put removes a key given null.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            childJson.put("number", farmer.getNumber());
            childJson.put("name", farmer.getName());
            childJson.put("surname", farmer.getSurname());
            childJson.put("address", farmer.getAddress());
            childJson.put("telephone", farmer.getTelephone());
            childJson.put("gender", farmer.getGender());
            childJson.put("nic", farmer.getNic());
            childJson.put("nationality", farmer.getNationality());
            childJson.put("acherage", farmer.getAcherage());
            childJson.put("category", farmer.getCategory());
            childJson.put("bank", farmer.getBank());
            childJson.put("branch", farmer.getBranch());
            childJson.put("centre", farmer.getCentre());
            childJson.put("acno", farmer.getAcno());
            childJson.put("acholder", farmer.getAcholder());

            JSONObject containJson = new JSONObject();
            containJson.put("Farmer", childJson);

            rootJson.put("AddFarmerRequest", containJson);

            return rootJson;

        } catch (Exception e) {
            throw e;
        }
    }

    //---------------Add Farmer (Response)----------------//

    public LoginResponseBean getAddFarmerResponseData(String result) {
        // Reads AddFarmerResponse into LoginResponseBean; a missing wrapper ends in
        // NullPointerException at toString.
        try {
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            JsonObject Json = (JsonObject) jsonParser.parse(result);

            JsonObject reqJson = Json.getAsJsonObject("AddFarmerResponse");
            LoginResponseBean dataBean = gson.fromJson(reqJson.toString(), LoginResponseBean.class);

            return dataBean;
        } catch (Exception e) {
            throw e;
        }
    }

    //-------------Edit Farmer Json (Request)-----------//
    public JSONObject getEditAddFarmerJson(FarmerBean farmer) throws JSONException {
        // Sends the same fifteen fields as getAddFarmerJson under EditFarmerRequest. A field added
        // to one builder has to be added to the other for the two requests to stay alike.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            childJson.put("number", farmer.getNumber());
            childJson.put("name", farmer.getName());
            childJson.put("surname", farmer.getSurname());
            childJson.put("address", farmer.getAddress());
            childJson.put("telephone", farmer.getTelephone());
            childJson.put("gender", farmer.getGender());
            childJson.put("nic", farmer.getNic());
            childJson.put("nationality", farmer.getNationality());
            childJson.put("acherage", farmer.getAcherage());
            childJson.put("category", farmer.getCategory());
            childJson.put("bank", farmer.getBank());
            childJson.put("branch", farmer.getBranch());
            childJson.put("centre", farmer.getCentre());
            childJson.put("acno", farmer.getAcno());
            childJson.put("acholder", farmer.getAcholder());

            JSONObject containJson = new JSONObject();
            containJson.put("Farmer", childJson);

            rootJson.put("EditFarmerRequest", containJson);

            return rootJson;

        } catch (Exception e) {
            throw e;
        }
    }

    //---------------Edit Farmer (Response)----------------//

    public LoginResponseBean getEditFarmerResponseData(String result) {
        // Reads EditFarmerResponse into LoginResponseBean with the same Gson steps as the add
        // reader.
        try {
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            JsonObject Json = (JsonObject) jsonParser.parse(result);

            JsonObject reqJson = Json.getAsJsonObject("EditFarmerResponse");
            LoginResponseBean dataBean = gson.fromJson(reqJson.toString(), LoginResponseBean.class);

            return dataBean;
        } catch (Exception e) {
            throw e;
        }
    }

    //-----------------Bank Json (Request)-----------------//
    public JSONObject getBankListJson() throws JSONException {
        // Sends a one-space string under GetBankListRequest.
        try {

            JSONObject rootJson = new JSONObject();

            rootJson.put("GetBankListRequest", " ");

            return rootJson;

        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Reads GetBankListResponse.BankList.Bank and binds each entry to BankBean through Gson, after
     * reading Status as text.
     */
    public BankListResponseBean getBankListResponseData(JSONObject json) throws JSONException {
        try {
            Gson gson = new Gson();
            BankListResponseBean dataBean = new BankListResponseBean();

            ArrayList<BankBean> bankList = new ArrayList<>();
            JSONObject rootJson = json.getJSONObject("GetBankListResponse");

            dataBean.setStatus(rootJson.getString("Status"));

            JSONArray bankListJson = rootJson.getJSONObject("BankList").getJSONArray("Bank");
            for (int i = 0; i < bankListJson.length(); i++) {
                JSONObject bankJson = bankListJson.getJSONObject(i);
                Log.e("object", bankJson.toString());

                BankBean itemBean = gson.fromJson(bankJson.toString(), BankBean.class);
                bankList.add(itemBean);

            }
            dataBean.setBankList(bankList);
            return dataBean;
        } catch (Exception e) {
            throw e;
        }

    }


    //-------------Branches List Json (Request)-----------//
    public JSONObject getBranchesListJson(String bank) throws JSONException {
        // Produces {"GetBranchListByAreaRequest":{"Bank":{"bank":...}}}. The branches are selected
        // by the bank value sent, whatever the root key says.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            childJson.put("bank", bank);

            JSONObject containJson = new JSONObject();
            containJson.put("Bank", childJson);

            rootJson.put("GetBranchListByAreaRequest", containJson);

            return rootJson;

        } catch (Exception e) {
            throw e;
        }
    }

    //---------------Branches List (Response)----------------//

    public BranchesListResponseBean getBranchesListResponseData(JSONObject json) throws JSONException {
        // Reads GetBranchListByAreaResponse.BranchList.Branch and binds each entry to BranchBean.
        // An empty Branch array gives an empty list, still with the status set.
        try {
            Gson gson = new Gson();
            BranchesListResponseBean dataBean = new BranchesListResponseBean();

            ArrayList<BranchBean> branchesList = new ArrayList<>();
            JSONObject rootJson = json.getJSONObject("GetBranchListByAreaResponse");

            dataBean.setStatus(rootJson.getString("Status"));

            JSONArray branchListJson = rootJson.getJSONObject("BranchList").getJSONArray("Branch");
            for (int i = 0; i < branchListJson.length(); i++) {
                JSONObject branchJson = branchListJson.getJSONObject(i);
                Log.e("object", branchJson.toString());

                BranchBean itemBean = gson.fromJson(branchJson.toString(), BranchBean.class);
                branchesList.add(itemBean);

            }
            dataBean.setBranchList(branchesList);
            return dataBean;
        } catch (Exception e) {
            throw e;
        }

    }

    //-----------------Area Json (Request)-----------------//
    public JSONObject getAreaListJson() throws JSONException {
        // Sends a one-space string under GetAreaRequest, while getAreaListJson2 sends an empty
        // object under that key.
        try {

            JSONObject rootJson = new JSONObject();

            rootJson.put("GetAreaRequest", " ");

            return rootJson;

        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Gson-based counterpart of getAreaList. It also keeps Status, and fills AreaBean entries
     * without failing when an entry lacks id or name.
     */
    public AreaListResponseBean getAreaListResponseData(JSONObject json) throws JSONException {
        try {
            Gson gson = new Gson();
            AreaListResponseBean dataBean = new AreaListResponseBean();

            ArrayList<AreaBean> areaList = new ArrayList<>();
            JSONObject rootJson = json.getJSONObject("GetAreaResponse");

            dataBean.setStatus(rootJson.getString("Status"));

            JSONArray areaListJson = rootJson.getJSONObject("AreaList").getJSONArray("Area");
            for (int i = 0; i < areaListJson.length(); i++) {
                JSONObject areaJson = areaListJson.getJSONObject(i);
                Log.e("object", areaJson.toString());

                AreaBean itemBean = gson.fromJson(areaJson.toString(), AreaBean.class);
                areaList.add(itemBean);

            }
            dataBean.setAreaList(areaList);
            return dataBean;
        } catch (Exception e) {
            throw e;
        }

    }


    //-------------Center List Json (Request)-----------//
    public JSONObject getCenterListJson(String area) throws JSONException {
        // Produces {"GetCenterByAreaRequest":{"Area":{"area":...}}}, so the centres come back
        // filtered by that area value.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            childJson.put("area", area);

            JSONObject containJson = new JSONObject();
            containJson.put("Area", childJson);

            rootJson.put("GetCenterByAreaRequest", containJson);

            return rootJson;

        } catch (Exception e) {
            throw e;
        }
    }

    //---------------Centre List (Response)----------------//

    public CenterListResponseBean getCenterListResponseData(JSONObject json) throws JSONException {
        // Reads GetCenterByAreaResponse.CenterList.Center and binds each entry to CenterBean
        // through Gson.
        try {
            Gson gson = new Gson();
            CenterListResponseBean dataBean = new CenterListResponseBean();

            ArrayList<CenterBean> centerList = new ArrayList<>();
            JSONObject rootJson = json.getJSONObject("GetCenterByAreaResponse");

            dataBean.setStatus(rootJson.getString("Status"));

            JSONArray centerListJson = rootJson.getJSONObject("CenterList").getJSONArray("Center");
            for (int i = 0; i < centerListJson.length(); i++) {
                JSONObject centerJson = centerListJson.getJSONObject(i);
                Log.e("object", centerJson.toString());

                CenterBean itemBean = gson.fromJson(centerJson.toString(), CenterBean.class);
                centerList.add(itemBean);

            }
            dataBean.setCenterList(centerList);
            return dataBean;
        } catch (Exception e) {
            throw e;
        }

    }


    //----------Next Farmer ID Json (Request)-----------//
    public JSONObject getNextFarmerIdJson() throws JSONException {
        // Sends a one-space string under GetNextFarmerIdRequest.
        try {

            JSONObject rootJson = new JSONObject();

            rootJson.put("GetNextFarmerIdRequest", " ");

            return rootJson;

        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Keeps the Farmer object from GetNextFarmerIdResponse as a raw JSONObject on the bean, so the
     * caller reads the ID field from it. A missing Status or Farmer throws JSONException.
     */
    public NextFarmerIdResponseBean getNextFarmerIdResponseData(JSONObject json) throws JSONException {
        try {

            NextFarmerIdResponseBean dataBean = new NextFarmerIdResponseBean();

            JSONObject rootJson = json.getJSONObject("GetNextFarmerIdResponse");

            dataBean.setStatus(rootJson.getString("Status"));

            JSONObject nextFarmerIdJson = rootJson.getJSONObject("Farmer");
            Log.e("farmer id object", nextFarmerIdJson.toString());

            dataBean.setFarmer(nextFarmerIdJson);


            return dataBean;
        } catch (Exception e) {
            throw e;
        }

    }


    //---------------Search Farmer details request json (Request)----------------//

    public JSONObject getFarmerSearchJson( String farmerId, String farmerName, String farmerNic) throws Exception {
        // Sends all three criteria together under SearchFarmerRequest.Farmer. A null criterion
        // drops its key rather than sending null, because Android put removes keys given null.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            JSONObject farmerIdJson = new JSONObject();
            farmerIdJson.put("number", farmerId);
            farmerIdJson.put("name", farmerName);
            farmerIdJson.put("nic", farmerNic);

            childJson.put("Farmer", farmerIdJson);

            rootJson.put("SearchFarmerRequest", childJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }


    //-------------Farmer List Populate (Response)---------------//

    public FarmerListResponseBean getFarmerListResponseData(JSONObject json) throws JSONException {
         // Reads the wrapper SearchFarmerListResponse, which is a different key from the
         // SearchLimitFarmerListResponse read by the limited variant, and binds each Farmer entry
         // to FarmerListBean.
         try {
            Gson gson = new Gson();
            FarmerListResponseBean dataBean = new FarmerListResponseBean();

            ArrayList<FarmerListBean> farmerList = new ArrayList<>();
            JSONObject rootJson = json.getJSONObject("SearchFarmerListResponse");
            dataBean.setStatus(rootJson.getString("Status"));

            JSONArray farmerListJson = rootJson.getJSONObject("FarmerList").getJSONArray("Farmer");
            for (int i = 0; i < farmerListJson.length(); i++) {
                JSONObject farmerJson = farmerListJson.getJSONObject(i);
                Log.e("farmer object", farmerJson.toString());

                FarmerListBean itemBean = gson.fromJson(farmerJson.toString(), FarmerListBean.class);
                farmerList.add(itemBean);

            }
            dataBean.setFarmerList(farmerList);
            return dataBean;
        } catch (Exception e) {
            throw e;
        }

    }

    //---------------Search Farmer details request json with Limit (Request)----------------//

    public JSONObject getFarmerSearchJsonWithLimit(String limit, String farmerId, String farmerName, String farmerNic) throws Exception {
        // Same criteria as getFarmerSearchJson, plus Parameters.Limit as a quoted string, under
        // the same SearchFarmerRequest root key.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            JSONObject farmerIdJson = new JSONObject();

            JSONObject farmersLimitJson = new JSONObject();

            farmersLimitJson.put("Limit", limit);

            childJson.put("Parameters", farmersLimitJson);
            // Logs the partly built body, then logs it again after Farmer is added and once more
            // with the root key.
            Log.e("rrrrrrrrrrrrrrr", childJson.toString());

            farmerIdJson.put("number", farmerId);
            farmerIdJson.put("name", farmerName);
            farmerIdJson.put("nic", farmerNic);

            childJson.put("Farmer", farmerIdJson);

            Log.e("rrrrrrrrrrrrrrr", childJson.toString());

            rootJson.put("SearchFarmerRequest", childJson);
            Log.e("rrrrrrrrrrrrrrr", rootJson.toString());

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }


    //-------------Farmer List Populate with Limit (Response)---------------//

    public FarmerListResponseBean getFarmerListResponseDataWithLimit(JSONObject json) throws JSONException {
        try {
            Gson gson = new Gson();
            FarmerListResponseBean dataBean = new FarmerListResponseBean();

            ArrayList<FarmerListBean> farmerList = new ArrayList<>();
            // The limited farmer reader expects the wrapper SearchLimitFarmerListResponse and a
            // MoreResultsExist value; either missing throws JSONException.
            JSONObject rootJson = json.getJSONObject("SearchLimitFarmerListResponse");
            dataBean.setStatus(rootJson.getString("Status"));
            dataBean.setMoreResultsExist(rootJson.getString("MoreResultsExist"));

            JSONArray farmerListJson = rootJson.getJSONObject("FarmerList").getJSONArray("Farmer");
            for (int i = 0; i < farmerListJson.length(); i++) {
                JSONObject farmerJson = farmerListJson.getJSONObject(i);
                Log.e("farmer object", farmerJson.toString());

                FarmerListBean itemBean = gson.fromJson(farmerJson.toString(), FarmerListBean.class);
                farmerList.add(itemBean);

            }
            dataBean.setFarmerList(farmerList);
            return dataBean;
        } catch (Exception e) {
            throw e;
        }

    }

    //-------------Delete Farmer Json (Request)-----------//
    public JSONObject farmerDeleteJsonRequest( String farmerId) throws JSONException {
        // Produces {"DeleteFarmerRequest":{"Farmer":{"number":...}}}, identifying the farmer only
        // by number.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            childJson.put("number", farmerId);

            JSONObject containJson = new JSONObject();
            containJson.put("Farmer", childJson);

            rootJson.put("DeleteFarmerRequest", containJson);

            return rootJson;

        } catch (Exception e) {
            throw e;
        }
    }


    //---------------Delete Farmer (Response)----------------//

    public LoginResponseBean getDeleteFarmerResponseData(String result) {
        // Reads DeleteFarmerResponse into LoginResponseBean with the same Gson steps as the other
        // write responses.
        try {
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            JsonObject Json = (JsonObject) jsonParser.parse(result);

            JsonObject reqJson = Json.getAsJsonObject("DeleteFarmerResponse");
            LoginResponseBean dataBean = gson.fromJson(reqJson.toString(), LoginResponseBean.class);

            return dataBean;
        } catch (Exception e) {
            throw e;
        }
    }


    //-------------Delete Issue Json (Request)-----------//
    public JSONObject issueDeleteJsonRequest(String receiptNo) throws JSONException {
        // Produces {"DeleteIssueRequest":{"Issue":{"recno":...}}}, identifying the issue only by
        // receipt number.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            childJson.put("recno", receiptNo);

            JSONObject containJson = new JSONObject();
            containJson.put("Issue", childJson);

            rootJson.put("DeleteIssueRequest", containJson);

            return rootJson;

        } catch (Exception e) {
            throw e;
        }
    }


    //---------------Delete Issue (Response)----------------//

    public LoginResponseBean getDeleteissueResponseData(String result) {
        // Reads DeleteIssueResponse into LoginResponseBean; a response without that key throws
        // NullPointerException at toString.
        try {
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            JsonObject Json = (JsonObject) jsonParser.parse(result);

            JsonObject reqJson = Json.getAsJsonObject("DeleteIssueResponse");
            LoginResponseBean dataBean = gson.fromJson(reqJson.toString(), LoginResponseBean.class);

            return dataBean;
        } catch (Exception e) {
            throw e;
        }
    }


    //-------------Item By Item code Request Json (Request)-------------//

    public JSONObject getItemByItemIDRequestJson( String itemCode) throws Exception {
        // Produces {"GetItemByIdRequest":{"Item":{"code":...}}}.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            childJson.put("code", itemCode);

            JSONObject itemCodeJson = new JSONObject();
            itemCodeJson.put("Item", childJson);

            rootJson.put("GetItemByIdRequest", itemCodeJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }

    //-----------------Get Item By ItemID Response Json (Response)----------//

    public ItemBean getItemByItemIdResponseJson(JSONObject json) throws Exception {
        // Reads Item directly from the given object, with no response wrapper. All five fields are
        // required and kept as text, so prices stay strings and the caller converts them if
        // needed.
        try {
            JSONObject itemJson = json.getJSONObject("Item");

            ItemBean dataBean = new ItemBean();

            dataBean.setCode(itemJson.getString("code"));
            dataBean.setName(itemJson.getString("name"));
            dataBean.setCprice(itemJson.getString("cprice"));
            dataBean.setSprice(itemJson.getString("sprice"));
            dataBean.setUnit(itemJson.getString("unit"));

            // Logs the item code with a "+" prefix.
            Utils.logMsg("Code", ("+" +itemJson.getString("code")));

            return dataBean;

        } catch (Exception e) {
            throw e;
        }
    }

    //-------------Crop limit Search Json (Request)-----------//
    public JSONObject getCropLimitSearchJson(String receiptNo, int limitVal) throws Exception {
        // Unlike the issue and farmer requests, the limit here is an int, so a limitVal of 25 is
        // sent as the number "Limit":25 rather than as text.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            JSONObject cropJson = new JSONObject();
            JSONObject paraJson = new JSONObject();

            cropJson.put("slipno", receiptNo);
            paraJson.put("Limit", limitVal);

            childJson.put("Crop", cropJson);
            childJson.put("Parameters", paraJson);

            rootJson.put("SearchCropByIdRequest", childJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }


    //-------------Crop Delete Json (Request)-----------//
    public JSONObject getCropDeleteJson(String slipNo) throws Exception {
        // Produces {"DeleteCropRequest":{"Crop":{"slipno":...}}}; getCropDeleteMessage reads the
        // reply.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            JSONObject cropJson = new JSONObject();
            cropJson.put("slipno", slipNo);

            childJson.put("Crop", cropJson);

            rootJson.put("DeleteCropRequest", childJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }



    //--------------Crop List Populate (Response) (Using for Search Crop List and My Crop List)-------------//
    public CropDataBean getCropList(JSONObject json, boolean isSearch) throws Exception {
        // Shared reader for both crop lists: true selects SearchCropByIdResponse and false selects
        // GetMyCropListResponse. Below that wrapper, both responses must have the same
        // CropList.Crop layout.
        try {
            Gson gson = new Gson();
            CropDataBean dataBean = new CropDataBean();

            ArrayList<CropItemBean> cropList = new ArrayList<>();
            JSONObject rootJson;

            if (isSearch) {
                rootJson = json.getJSONObject("SearchCropByIdResponse");
            } else {
                rootJson = json.getJSONObject("GetMyCropListResponse");
            }

            dataBean.setStatus(rootJson.getString("Status"));

            JSONArray cropListJson = rootJson.getJSONObject("CropList").getJSONArray("Crop");
            for (int i = 0; i < cropListJson.length(); i++) {
                JSONObject cropJson = cropListJson.getJSONObject(i);
                CropItemBean itemBean = gson.fromJson(cropJson.toString(), CropItemBean.class);

                cropList.add(itemBean);
            }
            dataBean.setCropList(cropList);

            return dataBean;
        } catch (Exception e) {
            throw e;
        }
    }


    //-----------------Edit Crop Json (Request)-------------//

    public JSONObject getCropEditJson(CropItemBean itemBean) throws Exception {
        // Sends the same seventeen crop fields as getCropUploadJson, but under EditCropRequest, so
        // the two builders must be kept field for field alike.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();

            Utils.logMsg("JSON SLIP", "pp : " + itemBean.getSlipno());

            childJson.put("quality", itemBean.getQuality());
            childJson.put("slipno", itemBean.getSlipno());
            childJson.put("farmerno", itemBean.getFarmerno());
            childJson.put("name", itemBean.getName());
            childJson.put("season", itemBean.getSeason());
            childJson.put("area", itemBean.getArea());
            childJson.put("centre", itemBean.getCentre());
            childJson.put("date", itemBean.getDate());
            childJson.put("g1", itemBean.getG1());
            childJson.put("g2", itemBean.getG2());
            childJson.put("g3", itemBean.getG3());
            childJson.put("g4", itemBean.getG4());
            childJson.put("g5", itemBean.getG5());
            childJson.put("g6", itemBean.getG6());
            childJson.put("reject", itemBean.getReject());
            childJson.put("nettot", itemBean.getNettot());
            childJson.put("grosstot", itemBean.getGrosstot());

            JSONObject farmerJson = new JSONObject();
            farmerJson.put("Crop", childJson);

            rootJson.put("EditCropRequest", farmerJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }

    //----------------My Crop List Search Json (Request with Limit)-----------//
    public JSONObject getMyCropSearchJsonByLimit(int limit) throws Exception {
        // Produces {"GetMyCropListRequest":{"Parameters":{"Limit":n}}} with the limit as a number;
        // the reply is read by getCropList with isSearch set to false.
        try {
            JSONObject rootJson = new JSONObject();
            JSONObject childJson = new JSONObject();
            JSONObject paraJson = new JSONObject();


            paraJson.put("Limit", limit);

            childJson.put("Parameters", paraJson);

            rootJson.put("GetMyCropListRequest", childJson);

            return rootJson;
        } catch (Exception e) {
            throw e;
        }
    }


    //--------------Crop Delete message (Response)-------------//
    public String getCropDeleteMessage(JSONObject rootJson) throws Exception {
        // Unlike getMessage, this reads Message from inside DeleteCropResponse, and throws
        // JSONException when either level is missing.
        try {

            JSONObject childJsonObject = rootJson.getJSONObject("DeleteCropResponse");

            return childJsonObject.getString("Message");

        } catch (Exception e) {
            throw e;
        }
    }




}

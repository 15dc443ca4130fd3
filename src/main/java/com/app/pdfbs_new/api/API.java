/*
 * Builds every server endpoint as a URL string constant by joining protocol, host, the fixed
 * version path and a Controller/action suffix. Protocol and host are read from system properties
 * once, when the class is initialised, so setting those properties afterwards changes no URL.
 */
package com.app.pdfbs_new.api;

public class API {
    /**
     * Host must keep its trailing slash, since API_VERSION is appended with no separator. The
     * system property pdfbs.host sets another one (such as 127.0.0.1:8080/).
     */
    private static final String API_HOST = System.getProperty("pdfbs.host", "agri-portal.example/");
    /**
     * Must also end with a slash, because each endpoint suffix is appended right after it; it sits
     * between the host and the Controller/action part.
     */
    private static final String API_VERSION = "pdfbs/index.php/";
    /**
     * The system property pdfbs.protocol sets another one (such as http://).
     */
    private static final String URL_PROTOCOL = System.getProperty("pdfbs.protocol", "https://");

    public static final String ADDISSUE = URL_PROTOCOL + API_HOST + API_VERSION + "Issue/addissue";
    /**
     * Same URL as GET_AREA_LIST_JSON. ADD_SEASON_LIST and GET_SEASON_LIST likewise both end in
     * Season/season, so either name of a pair reaches the same action.
     */
    public static final String ADD_AREA_LIST = URL_PROTOCOL + API_HOST + API_VERSION + "Area/getarea";
    public static final String ADD_BANK_LIST = URL_PROTOCOL + API_HOST + API_VERSION + "Bank/getbanklist";
    public static final String ADD_BRANCHES_LIST = URL_PROTOCOL + API_HOST + API_VERSION + "Branch/getbarnchlistbybank";
    public static final String ADD_CENTERS_LIST = URL_PROTOCOL + API_HOST + API_VERSION + "Centre/getcentrelistbyarea";
    public static final String ADD_CROP = URL_PROTOCOL + API_HOST + API_VERSION + "Crop/addcrop";
    public static final String ADD_FARMER = URL_PROTOCOL + API_HOST + API_VERSION + "Farmer/addfarmer";
    public static final String ADD_SEASON_LIST = URL_PROTOCOL + API_HOST + API_VERSION + "Season/season";
    public static final String CROP_DELETE = URL_PROTOCOL + API_HOST + API_VERSION + "Crop/deletecrop";
    public static final String DELETE_FARMER = URL_PROTOCOL + API_HOST + API_VERSION + "Farmer/deletefarmer";
    public static final String DELETE_ISSUE = URL_PROTOCOL + API_HOST + API_VERSION + "Issue/deleteissue";
    public static final String EDIT_CROP = URL_PROTOCOL + API_HOST + API_VERSION + "Crop/editcrop";
    public static final String EDIT_FARMER = URL_PROTOCOL + API_HOST + API_VERSION + "Farmer/editfarmer";
    public static final String EDIT_ISSUE = URL_PROTOCOL + API_HOST + API_VERSION + "Issue/editissue";
    public static final String FARMER_SEARCH_JSON = URL_PROTOCOL + API_HOST + API_VERSION + "Farmer/getfarmerbyid";
    public static final String GET_AREA_LIST_JSON = URL_PROTOCOL + API_HOST + API_VERSION + "Area/getarea";
    public static final String GET_CROP_SLIP_NO = URL_PROTOCOL + API_HOST + API_VERSION + "Crop/getnextcropslipno";
    public static final String GET_ITEM_DETAILS = URL_PROTOCOL + API_HOST + API_VERSION + "Item/getitembyitemid";
    /**
     * The with-limit and without-limit pairs here and below differ only in their action suffix;
     * the caller chooses which one to use.
     */
    public static final String GET_MY_ISSUE_LIST_WITHOUT_LIMIT = URL_PROTOCOL + API_HOST + API_VERSION + "Issue/getmyissuelistwithoutlimit";
    public static final String GET_MY_ISSUE_LIST_WITH_LIMIT = URL_PROTOCOL + API_HOST + API_VERSION + "Issue/getmyissuelistwithlimit";
    /**
     * The getnext constants (farmer id, receipt number, crop slip number) carry no parameters in
     * the URL itself, so anything the server needs has to travel in the request body or header.
     */
    public static final String GET_NEXT_FARMER_ID = URL_PROTOCOL + API_HOST + API_VERSION + "Farmer/getnextfarmerid";
    public static final String GET_NEXT_RECEIPT_NO = URL_PROTOCOL + API_HOST + API_VERSION + "Issue/getnextreceiptno";
    public static final String GET_SEASON_LIST = URL_PROTOCOL + API_HOST + API_VERSION + "Season/season";
    public static final String LOGIN = URL_PROTOCOL + API_HOST + API_VERSION + "User/login";
    public static final String MY_CROP = URL_PROTOCOL + API_HOST + API_VERSION + "Crop/getmycroplistwithoutlimit";
    public static final String MY_CROP_LIMIT = URL_PROTOCOL + API_HOST + API_VERSION + "Crop/getmycroplistwithlimit";
    public static final String SEARCH_CROP = URL_PROTOCOL + API_HOST + API_VERSION + "Crop/serachcrop";
    public static final String SEARCH_CROP_LIMIT = URL_PROTOCOL + API_HOST + API_VERSION + "Crop/serachcroplimit";
    public static final String SEARCH_FARMER_WITHOUT_LIMIT = URL_PROTOCOL + API_HOST + API_VERSION + "Farmer/serachfarmerwithoutlimit";
    public static final String SEARCH_FARMER_WITH_LIMIT = URL_PROTOCOL + API_HOST + API_VERSION + "Farmer/serachfarmerwithlimit";
    public static final String SEARCH_ISSUE_BY_ID_WITHOUT_LIMIT = URL_PROTOCOL + API_HOST + API_VERSION + "Issue/searchissuewithoutlimit";
    public static final String SEARCH_ISSUE_BY_ID_WITH_LIMIT = URL_PROTOCOL + API_HOST + API_VERSION + "Issue/searchissuewithlimit";
}

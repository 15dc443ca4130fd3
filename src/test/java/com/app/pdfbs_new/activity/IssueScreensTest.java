/*
 * Drives the issue-receipt screens under Robolectric against ReplacementServer: building a receipt
 * from fetched items, paged search, details, editing and deleting. Each test starts the server and
 * signs in, reaches screens by clicking and taking the next started activity, and reads the
 * server's copy back with post. Item codes are looked up when a code field loses focus, which blur
 * imitates. Totals count only after the calculate button is pressed. Rates come from the server's
 * starting data, F01 at 2500 and C03 at 1800.
 */
package com.app.pdfbs_new.activity;

import static com.app.pdfbs_new.ReplacementServer.alertMessage;
import static com.app.pdfbs_new.ReplacementServer.await;
import static com.app.pdfbs_new.ReplacementServer.post;
import static com.app.pdfbs_new.Screens.awaitToast;
import static com.app.pdfbs_new.Screens.clickInRow;
import static com.app.pdfbs_new.Screens.confirm;
import static com.app.pdfbs_new.Screens.loadedList;
import static com.app.pdfbs_new.Screens.next;
import static com.app.pdfbs_new.Screens.row;
import static com.app.pdfbs_new.Screens.text;
import static com.app.pdfbs_new.Screens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import com.app.pdfbs_new.R;
import com.app.pdfbs_new.ReplacementServer;
import com.app.pdfbs_new.adapter.IssueItemAdapter;
import com.app.pdfbs_new.bean.ReceiptNumberListBean;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class IssueScreensTest {

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        ReplacementServer.signIn();
    }

    /** The receipts that the server finds by a part of the receipt number. */
    private static JsonArray stored(String recNo) throws Exception {
        // Returns the IssueList.Issue array of the reply; the delete test reads a size of 0 as the
        // receipt being removed.
        return post("Issue/searchissuewithoutlimit", "{'SearchIssueByIdRequest':{'Issue':{'recno':'" + recNo + "'}}}")
                .getAsJsonObject("IssueList").getAsJsonArray("Issue");
    }

    private static void addReceipt(String recNo) throws Exception {
        // Posts a one-line receipt straight to the server: farmer 1001, item S02, quantity 1,
        // total 120.0.
        post("Issue/addissue", "{'AddIssueRequest':{'Issue':{'recno':'" + recNo + "','farmerno':'1001','name':'Sunil Perera',"
                + "'season':'Yala 2026','centre':'Kekirawa','total':'120.0','ItemIssue':{'Item':[{'recno':'" + recNo
                + "','item':'S02','desc':'Paddy seed BG 352','unit':'kg','qty':'1','rate':'120.00','val':'120.0'}]}}}}");
    }

    /** Leaves the field, as the screens fetch an item when its code loses focus. */
    private static void blur(Activity screen, int id) {
        View field = screen.findViewById(id);
        // Calls the listener directly with hasFocus false instead of moving focus, so the field
        // must already have a focus listener.
        field.getOnFocusChangeListener().onFocusChange(field, false);
    }

    private static IssueListActivity search(String recNo) {
        IssueActivity issues = Robolectric.setupActivity(IssueActivity.class);
        issues.findViewById(R.id.searchIssueButton).performClick();
        SearchIssueActivity search = next(issues, SearchIssueActivity.class);
        type(search, R.id.IssueReceiptNoSearchEditText, recNo);
        search.findViewById(R.id.IssueReceiptNoSearchButton).performClick();
        return next(search, IssueListActivity.class);
    }

    /**
     * Clicks the view icon of a row and returns the details screen it opens.
     */
    private static IssueDetailsViewActivity details(Activity list, ListView rows, int position) {
        clickInRow(rows, position, R.id.issueViewImageView);
        return next(list, IssueDetailsViewActivity.class);
    }

    @Test
    public void addIssueFetchesTheFarmerAndItemsAndStoresTheReceipt() throws Exception {
        IssueActivity issues = Robolectric.setupActivity(IssueActivity.class);
        issues.findViewById(R.id.addIssueButton).performClick();
        AddIssueActivity add = next(issues, AddIssueActivity.class);
        // Seasons and receipt number 6003 arrive from the server before the form is used.
        await(() -> ((Spinner) add.findViewById(R.id.SPAddIssueSeason)).getCount() == 2 && text(add, R.id.recnoTextView).equals("6003"));

        add.findViewById(R.id.addItemIssueButton).performClick();
        assertEquals(add.getString(R.string.farmer_no_empty), alertMessage());
        type(add, R.id.farmernoEditText, "1001");
        add.findViewById(R.id.getFarmerDetailButton).performClick();
        await(() -> text(add, R.id.nameTextView).equals("Sunil Perera"));
        // An unknown code raises an alert naming it, while a known one fills the line's item name.
        type(add, R.id.itemCodeEditText1, "X99");
        blur(add, R.id.itemCodeEditText1);
        await(() -> "No item has the code X99.".equals(alertMessage()));
        type(add, R.id.itemCodeEditText1, "F01");
        blur(add, R.id.itemCodeEditText1);
        await(() -> text(add, R.id.itemNameTextView1).equals("Urea 50kg"));
        type(add, R.id.quantityEditText1, "3");
        // Values update while typing: 3 times F01's rate of 2500 gives 7500.0.
        assertEquals("7500.0", text(add, R.id.valuesTextView1));
        add.findViewById(R.id.addItemIssueButton).performClick();
        // Adding before the calculate button has been pressed is refused for an empty total.
        assertEquals(add.getString(R.string.total_empty), alertMessage());

        type(add, R.id.itemCodeEditText3, "C03");
        blur(add, R.id.itemCodeEditText3);
        await(() -> text(add, R.id.itemNameTextView3).equals("Weedicide 1L"));
        type(add, R.id.quantityEditText1, "");
        type(add, R.id.quantityEditText3, "1");
        assertEquals("1800.0", text(add, R.id.valuesTextView3));
        type(add, R.id.itemCodeEditText3, "X98");
        blur(add, R.id.itemCodeEditText3);
        await(() -> "No item has the code X98.".equals(alertMessage()));
        confirm();
        await(() -> (text(add, R.id.itemNameTextView1) + " " + text(add, R.id.itemNameTextView3)).equals("Urea 50kg "));
        type(add, R.id.itemCodeEditText3, "");
        blur(add, R.id.itemCodeEditText3);
        // A total calculated for quantity 2 stops counting once the quantity changes to 3, so add
        // is refused until calculate is pressed again.
        type(add, R.id.quantityEditText1, "2");
        add.findViewById(R.id.addItemIssueCalculateButton).performClick();
        type(add, R.id.quantityEditText1, "3");
        add.findViewById(R.id.addItemIssueButton).performClick();
        assertEquals(add.getString(R.string.total_empty), alertMessage());

        add.findViewById(R.id.addItemIssueCalculateButton).performClick();
        add.findViewById(R.id.addItemIssueButton).performClick();
        awaitToast("Items added Successfully!");
        // The stored receipt carries the first season, the area Anuradhapura though no area was
        // picked, the calculated 7500.0 and the signed-in user, and its one line holds F01 at
        // quantity 3.
        JsonObject receipt = stored("6003").get(0).getAsJsonObject();
        JsonObject line = receipt.getAsJsonObject("ItemIssue").getAsJsonArray("Item").get(0).getAsJsonObject();
        assertEquals("Yala 2026 Anuradhapura 7500.0 officer F01 Urea 50kg 3", receipt.get("season").getAsString() + " "
                + receipt.get("area").getAsString() + " " + receipt.get("total").getAsString() + " " + receipt.get("username").getAsString()
                + " " + line.get("item").getAsString() + " " + line.get("desc").getAsString() + " " + line.get("qty").getAsString());
    }

    @Test
    public void searchAndMyIssuesShowTheFirstPageAndLoadAllShowsAll() throws Exception {
        // Receipts 7001 to 7051 all match 70, so the list shows 50 plus a last row at position 50
        // that opens the full list of 51.
        for (int recNo = 7001; recNo <= 7051; recNo++)
            addReceipt(String.valueOf(recNo));
        IssueListActivity found = search("70");
        ListView rows = loadedList(found, R.id.issueListView);
        assertEquals(50 + 1, rows.getAdapter().getCount());
        row(rows, 50).performClick();
        IssueListLoadMoreActivity all = next(found, IssueListLoadMoreActivity.class);
        assertEquals(51, loadedList(all, R.id.issueListLoadMoreView).getAdapter().getCount());

        IssueActivity issues = Robolectric.setupActivity(IssueActivity.class);
        issues.findViewById(R.id.itemAddedByMeButton).performClick();
        IssueListActivity mine = next(issues, IssueListActivity.class);
        rows = loadedList(mine, R.id.issueListView);
        assertEquals(50 + 1, rows.getAdapter().getCount());
        row(rows, 50).performClick();
        all = next(mine, IssueListLoadMoreActivity.class);
        // 52 is one more than the 51 seeded receipts, so this list counts one receipt from the
        // starting data.
        assertEquals(52, loadedList(all, R.id.issueListLoadMoreView).getAdapter().getCount());
    }

    @Test
    public void detailsShowTheReceiptWithItsLinesAndOfferEditOnlyOnOwnUnprocessedOnes() throws Exception {
        // 600 matches the starting receipts, and the second row hides edit.
        IssueListActivity found = search("600");
        ListView rows = loadedList(found, R.id.issueListView);
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.issueEditImageView).getVisibility());
        IssueDetailsViewActivity details = details(found, rows, 0);
        // The total 5000.0 is 2 times F01's rate 2500.00; the item lines load after the header
        // fields.
        assertEquals("6001 Sunil Perera 5000.0", text(details, R.id.recnoViewTextView) + " "
                + text(details, R.id.farmerNameViewTextView) + " " + text(details, R.id.totalViewTextView));
        await(() -> text(details, R.id.itemNameViewTextView1).equals("Urea 50kg"));
        assertEquals("F01 2 2500.00", text(details, R.id.itemCodeViewTextView1) + " " + text(details, R.id.quantityViewTextView1)
                + " " + text(details, R.id.rateViewTextView1));
        assertEquals(View.VISIBLE, details.findViewById(R.id.issueDetailEditImageView).getVisibility());
        // Edit shows on the details of row 0 but not on those of row 1, matching the list rows.
        assertEquals(View.GONE, details(found, rows, 1).findViewById(R.id.issueDetailEditImageView).getVisibility());
    }

    @Test
    public void aReceiptWithoutOwnerProcessedFlagOrUserTypeShowsWithoutEditAndDelete() {
        IssueActivity screen = Robolectric.setupActivity(IssueActivity.class);
        // Gson builds a receipt bean from its number alone, leaving every other field unset.
        ReceiptNumberListBean receipt = new Gson().fromJson("{'recno':'6009'}", ReceiptNumberListBean.class);
        for (String userType : new String[] {"Supervisor", "Executive", null}) {
            View row = new IssueItemAdapter(screen, Collections.singletonList(receipt), null, userType, "officer").getView(0, null, null);
            assertEquals("6009", text(row, R.id.itemIssueReceiptNumberListTextView));
            assertEquals(View.GONE, row.findViewById(R.id.issueEditImageView).getVisibility());
        }
    }

    @Test
    public void editReturnsToTheSearchListWhereTheReceiptShowsItsChanges() throws Exception {
        IssueListActivity found = search("6001");
        IssueDetailsViewActivity details = details(found, loadedList(found, R.id.issueListView), 0);
        details.findViewById(R.id.issueDetailEditImageView).performClick();
        EditIssueActivity edit = next(details, EditIssueActivity.class);
        // The edit form is ready once the first line shows F01 and both seasons are loaded.
        await(() -> text(edit, R.id.itemCodeUpdateText1).equals("F01")
                && ((Spinner) edit.findViewById(R.id.spUpdateIssueSeason)).getCount() == 2);
        type(edit, R.id.itemCodeUpdateText2, "S02");
        blur(edit, R.id.itemCodeUpdateText2);
        await(() -> text(edit, R.id.itemNameUpdateText2).equals("Paddy seed BG 352"));
        type(edit, R.id.itemCodeUpdateText1, "C03");
        blur(edit, R.id.itemCodeUpdateText1);
        await(() -> text(edit, R.id.itemNameUpdateText1).equals("Weedicide 1L"));
        assertEquals("Paddy seed BG 352", text(edit, R.id.itemNameUpdateText2));
        type(edit, R.id.itemCodeUpdateText1, "F01");
        blur(edit, R.id.itemCodeUpdateText1);
        type(edit, R.id.itemCodeUpdateText2, "");
        blur(edit, R.id.itemCodeUpdateText2);
        await(() -> text(edit, R.id.itemNameUpdateText1).equals("Urea 50kg"));
        type(edit, R.id.quantityUpdateText1, "4");
        edit.findViewById(R.id.updateItemIssueCalculateButton).performClick();
        // 4 times 2500 gives the recalculated total of 10000.0.
        assertEquals("10000.0", text(edit, R.id.totalUpdateTextView));
        edit.findViewById(R.id.updateItemIssueButton).performClick();
        awaitToast("Issue details successfully updated!");

        // Update returns to the search list, recognised by its title, and the receipt opened from
        // it shows the changed values.
        IssueListActivity list = next(edit, IssueListActivity.class);
        assertEquals("Search Issue Item Details", list.getSupportActionBar().getTitle());
        IssueDetailsViewActivity again = details(list, loadedList(list, R.id.issueListView), 0);
        assertEquals("10000.0", text(again, R.id.totalViewTextView));
        await(() -> text(again, R.id.quantityViewTextView1).equals("4"));
        assertEquals("10000.0", text(again, R.id.valuesViewTextView1));
        // Home on the list goes back to the search screen.
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        next(list, SearchIssueActivity.class);
    }

    @Test
    public void deleteAfterConfirmFromTheListTheLoadAllListAndTheDetailsRemovesTheReceipt() throws Exception {
        IssueListActivity found = search("6001");
        // Deletes from the list, the load-more list and the details, each after a confirm; a fresh
        // receipt is posted before the second and third deletes.
        clickInRow(loadedList(found, R.id.issueListView), 0, R.id.issueDeleteImageView);
        confirm();
        awaitToast("Deleted Successfully.");
        assertEquals(0, stored("6001").size());

        addReceipt("6003");
        Intent intent = new Intent().putExtra("is_search_list", false);
        IssueListLoadMoreActivity all = Robolectric.buildActivity(IssueListLoadMoreActivity.class, intent).setup().get();
        clickInRow(loadedList(all, R.id.issueListLoadMoreView), 0, R.id.issueDeleteImageView);
        confirm();
        await(() -> stored("6003").size() == 0);

        addReceipt("6004");
        found = search("6004");
        IssueDetailsViewActivity details = details(found, loadedList(found, R.id.issueListView), 0);
        details.findViewById(R.id.issuerDetailDeleteImageView).performClick();
        confirm();
        await(() -> stored("6004").size() == 0);
    }
}

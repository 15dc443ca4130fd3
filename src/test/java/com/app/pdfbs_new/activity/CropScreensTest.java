/*
 * Drives the crop-collection screens end to end under Robolectric against ReplacementServer, which
 * each test starts and signs into first. Tests move from screen to screen by clicking buttons and
 * taking the next started activity. They check results on screen and also by querying the server
 * directly through post. The helpers search and myCrops build the two routes into
 * CropListActivity, and stored reads the server's copy of slips to confirm adds, edits and
 * deletes. Expected numbers and names come from the server's starting data, so the tests depend on
 * it.
 */
package com.app.pdfbs_new.activity;

import static com.app.pdfbs_new.ReplacementServer.alertMessage;
import static com.app.pdfbs_new.ReplacementServer.await;
import static com.app.pdfbs_new.ReplacementServer.post;
import static com.app.pdfbs_new.Screens.clickInRow;
import static com.app.pdfbs_new.Screens.confirm;
import static com.app.pdfbs_new.Screens.loadedList;
import static com.app.pdfbs_new.Screens.next;
import static com.app.pdfbs_new.Screens.row;
import static com.app.pdfbs_new.Screens.text;
import static com.app.pdfbs_new.Screens.type;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.app.pdfbs_new.R;
import com.app.pdfbs_new.ReplacementServer;
import com.app.pdfbs_new.adapter.CropItemListAdapter;
import com.app.pdfbs_new.bean.CropItemBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropScreensTest {

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        ReplacementServer.signIn();
    }

    /** The slips that the server finds by a part of the slip number. */
    private static JsonArray stored(String slipNo) throws Exception {
        // Returns the array at CropList.Crop in the reply; the delete tests read a size of 0 as
        // the slip being gone.
        return post("Crop/serachcrop", "{'SearchCropByIdRequest':{'Crop':{'slipno':'" + slipNo + "'}}}")
                .getAsJsonObject("CropList").getAsJsonArray("Crop");
    }

    /**
     * Follows the user's path: collection screen, search button, the typed part of the slip
     * number, search, then returns the list screen that opens.
     */
    private static CropListActivity search(String slipNo) {
        CropCollectionActivity crops = Robolectric.setupActivity(CropCollectionActivity.class);
        crops.findViewById(R.id.searchCollectionButton).performClick();
        SearchCropActivity search = next(crops, SearchCropActivity.class);
        type(search, R.id.cropSearchEditText, slipNo);
        search.findViewById(R.id.cropSearchButton).performClick();
        return next(search, CropListActivity.class);
    }

    /**
     * Opens the list through the added-by-me button instead of a search.
     */
    private static CropListActivity myCrops() {
        CropCollectionActivity crops = Robolectric.setupActivity(CropCollectionActivity.class);
        crops.findViewById(R.id.cropAddedByMeButton).performClick();
        return next(crops, CropListActivity.class);
    }

    @Test
    public void addCropFindsTheFarmerAndStoresTheSlip() throws Exception {
        CropCollectionActivity crops = Robolectric.setupActivity(CropCollectionActivity.class);
        crops.findViewById(R.id.addCollectionButton).performClick();
        AddCropActivity add = next(crops, AddCropActivity.class);
        Spinner season = add.findViewById(R.id.seasonSpinner);
        Spinner area = add.findViewById(R.id.areaSpinner);
        // The form fills itself from the server, so two areas, two seasons and slip number 5003
        // must all be present before the checks start.
        await(() -> area.getCount() == 2 && season.getCount() == 2 && text(add, R.id.slipNoAddTextView).equals("5003"));

        // Validation runs in a fixed order, farmer details, then In weight, then net weight, and
        // only the first failing check's alert is shown.
        add.findViewById(R.id.addCropButton).performClick();
        assertEquals("Please enter farmer details", alertMessage());
        type(add, R.id.farmerNoAddEditText, "9999");
        add.findViewById(R.id.getFarmerDetailsButton).performClick();
        // An unknown farmer number yields an alert that names that number.
        await(() -> "No farmer has the number 9999.".equals(alertMessage()));
        type(add, R.id.farmerNoAddEditText, "1002");
        add.findViewById(R.id.getFarmerDetailsButton).performClick();
        await(() -> text(add, R.id.framerNameAddTextView).equals("Kamala Silva"));
        add.findViewById(R.id.addCropButton).performClick();
        assertEquals("Please enter In weight", alertMessage());
        type(add, R.id.inAddEditText, "150");
        add.findViewById(R.id.addCropButton).performClick();
        assertEquals("Please calculate net weight", alertMessage());

        // Clearing In and the first grade, then inserting 100 at the cursor rather than replacing
        // the text, checks that the grade fields react to an edit made in place.
        type(add, R.id.inAddEditText, "");
        type(add, R.id.grade01AddEditText, "1");
        type(add, R.id.grade01AddEditText, "");
        EditText grade01 = add.findViewById(R.id.grade01AddEditText);
        grade01.getText().insert(grade01.getSelectionStart(), "100");
        type(add, R.id.grade02AddEditText, "50");
        add.findViewById(R.id.addCropButton).performClick();
        // With grades entered but no In weight, the missing In weight is reported before anything
        // else.
        assertEquals("Please enter In weight", alertMessage());
        type(add, R.id.inAddEditText, "150");
        // With grades 100 and 50 and an In weight of 150, the net field fills itself with 150.0.
        assertEquals("150.0", text(add, R.id.netAddEditText));
        // The area chosen here is what the stored slip below reports as its area and centre.
        area.setSelection(1);
        add.findViewById(R.id.addCropButton).performClick();
        await(() -> "Crop slip 5003 added successfully.".equals(alertMessage()));
        JsonObject slip = stored("5003").get(0).getAsJsonObject();
        // Reading the slip back checks every saved field in one string, including the season left
        // at its first entry and the signed-in user name.
        assertEquals("1002 Kamala Yala 2026 Polonnaruwa Medirigiriya 150.0 officer", slip.get("farmerno").getAsString() + " "
                + slip.get("name").getAsString() + " " + slip.get("season").getAsString() + " " + slip.get("area").getAsString()
                + " " + slip.get("centre").getAsString() + " " + slip.get("nettot").getAsString() + " " + slip.get("username").getAsString());
    }

    @Test
    public void searchAndMyCropsShowTheFirstPageAndLoadMoreShowsAll() throws Exception {
        // Seeds 51 slips, 7001 to 7051, by posting directly; each contains 70, so one search
        // matches all of them.
        for (int slipNo = 7001; slipNo <= 7051; slipNo++)
            post("Crop/addcrop", "{'AddCropRequest':{'Crop':{'slipno':'" + slipNo + "','farmerno':'1001','name':'Sunil',"
                    + "'season':'1','area':'1','centre':'Kekirawa','quality':'good','nettot':'10'}}}");
        CropListActivity found = search("70");
        // The first page holds 50 of the 51 matches, and the load-more screen shows all 51.
        assertEquals(50, loadedList(found, R.id.cropItemListView).getAdapter().getCount());
        found.findViewById(R.id.loadMoreButtonClick).performClick();
        CropListLoadMoreActivity all = next(found, CropListLoadMoreActivity.class);
        assertEquals(51, loadedList(all, R.id.cropItemMoreListView).getAdapter().getCount());

        CropListActivity mine = myCrops();
        assertEquals(50, loadedList(mine, R.id.cropItemListView).getAdapter().getCount());
        mine.findViewById(R.id.loadMoreButtonClick).performClick();
        all = next(mine, CropListLoadMoreActivity.class);
        // 52 is one more than the 51 seeded slips, so this list also counts a slip from the
        // server's starting data.
        assertEquals(52, loadedList(all, R.id.cropItemMoreListView).getAdapter().getCount());
    }

    @Test
    public void slipsOpenFromEitherListAndOnlyOwnUnprocessedOnesOfferEditAndDelete() throws Exception {
        // 500 matches the starting slips: the first row offers edit, while the second, not one the
        // signed-in user may change, hides delete.
        CropListActivity found = search("500");
        ListView rows = loadedList(found, R.id.cropItemListView);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.cropEditImageView).getVisibility());
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.cropItemDeleteImageView).getVisibility());
        clickInRow(rows, 1, R.id.cropItemViewImageView);
        CropItemViewActivity view = next(found, CropItemViewActivity.class);
        assertEquals("5002 Kamala Polonnaruwa", text(view, R.id.slipNoViewTextView) + " " + text(view, R.id.cropFarmerNameTextView)
                + " " + text(view, R.id.cropAreaViewTextView));

        // With is_search_list false, the load-more screen lists the user's own slips, so it can be
        // built directly without first opening CropListActivity.
        Intent intent = new Intent().putExtra("is_search_list", false);
        CropListLoadMoreActivity all = Robolectric.buildActivity(CropListLoadMoreActivity.class, intent).setup().get();
        clickInRow(loadedList(all, R.id.cropItemMoreListView), 0, R.id.cropItemViewImageView);
        view = next(all, CropItemViewActivity.class);
        assertEquals("5001", text(view, R.id.slipNoViewTextView));
    }

    @Test
    public void aRowWithoutOwnerProcessedFlagOrUserTypeShowsWithoutEditAndDelete() {
        CropCollectionActivity screen = Robolectric.setupActivity(CropCollectionActivity.class);
        CropItemBean slip = new CropItemBean();
        slip.setSlipno("5009");
        // A slip that holds only a slip number, with a null third argument, must still render for
        // each user type, null included, and must never show edit.
        for (String userType : new String[] {"Supervisor", "Executive", null}) {
            View row = new CropItemListAdapter(screen, Collections.singletonList(slip), null, userType, "officer").getView(0, null, null);
            assertEquals("5009", text(row, R.id.slipNumberListTextView));
            assertEquals(View.GONE, row.findViewById(R.id.cropEditImageView).getVisibility());
        }
    }

    @Test
    public void editedSlipIsSeenInTheList() throws Exception {
        CropListActivity found = search("5001");
        clickInRow(loadedList(found, R.id.cropItemListView), 0, R.id.cropEditImageView);
        EditCropActivity edit = next(found, EditCropActivity.class);
        Spinner season = edit.findViewById(R.id.seasonEditSpinner);
        await(() -> ((Spinner) edit.findViewById(R.id.areaEditSpinner)).getCount() == 2);
        // The slip opens with its stored season preselected, which is position 1 here.
        assertEquals(1, season.getSelectedItemPosition());
        type(edit, R.id.farmerNoEditEditText, "1002");
        edit.findViewById(R.id.getFarmerDetailsButton).performClick();
        await(() -> text(edit, R.id.framerNameEditTextView).equals("Kamala Silva"));
        type(edit, R.id.inEditEditText, "195");
        // Retyping 1001 without fetching leaves the typed number out of step with the fetched
        // farmer, so update is refused; typing 1002 back is enough, with no second fetch.
        type(edit, R.id.farmerNoEditEditText, "1001");
        edit.findViewById(R.id.updateCropButton).performClick();
        assertEquals("Please enter farmer details", alertMessage());
        type(edit, R.id.farmerNoEditEditText, "1002");
        edit.findViewById(R.id.updateCropButton).performClick();
        await(() -> "Crop slip updated successfully.".equals(alertMessage()));

        ListView rows = loadedList(myCrops(), R.id.cropItemListView);
        assertEquals("1002 Kamala", text(row(rows, 0), R.id.framerNoListTextView) + " " + text(row(rows, 0), R.id.framerNameListTextView));
        // The season is stored by name, so position 1 reaches the server as Maha 2026/27.
        assertEquals("Maha 2026/27", stored("5001").get(0).getAsJsonObject().get("season").getAsString());
    }

    @Test
    public void deleteFromTheListAndTheLoadMoreListRemovesTheSlip() throws Exception {
        CropListActivity found = search("5001");
        ListView rows = loadedList(found, R.id.cropItemListView);
        clickInRow(rows, 0, R.id.cropItemDeleteImageView);
        // The first confirm accepts the delete question; the second dismisses the success alert,
        // after which the list empties.
        confirm();
        await(() -> "Crop slip deleted successfully.".equals(alertMessage()));
        assertEquals(0, stored("5001").size());
        confirm();
        await(() -> rows.getAdapter().getCount() == 0);

        // Puts 5003 back on the server so the load-more list has a row to delete; the test expects
        // it as that list's first row.
        post("Crop/addcrop", "{'AddCropRequest':{'Crop':{'slipno':'5003','farmerno':'1001','season':'1','area':'1'}}}");
        Intent intent = new Intent().putExtra("is_search_list", false);
        CropListLoadMoreActivity all = Robolectric.buildActivity(CropListLoadMoreActivity.class, intent).setup().get();
        clickInRow(loadedList(all, R.id.cropItemMoreListView), 0, R.id.cropItemDeleteImageView);
        confirm();
        await(() -> stored("5003").size() == 0);
    }
}

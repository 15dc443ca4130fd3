/*
 * Drives the farmer screens under Robolectric against ReplacementServer: adding, searching with
 * paging, viewing, editing and deleting. Each test starts the server and signs in, then moves
 * between screens by clicking and taking the next started activity. The server's copy is checked
 * by posting requests directly. Counts, names and the next number 1003 come from the server's
 * starting data, which holds farmers 1001 and 1002.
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
import static com.app.pdfbs_new.Screens.text;
import static com.app.pdfbs_new.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ListView;
import android.widget.Spinner;

import com.app.pdfbs_new.R;
import com.app.pdfbs_new.ReplacementServer;
import com.app.pdfbs_new.bean.ERROR;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FarmerScreensTest {

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        ReplacementServer.signIn();
    }

    /**
     * Both fields are typed even when empty, so every search sets id and name explicitly; the list
     * screen it opens is returned.
     */
    private FarmerListActivity search(String id, String name) throws Exception {
        FarmerActivity farmers = Robolectric.setupActivity(FarmerActivity.class);
        farmers.findViewById(R.id.searchFarmerButton).performClick();
        SearchFarmerActivity search = next(farmers, SearchFarmerActivity.class);
        type(search, R.id.farmerIdSearchEditText, id);
        type(search, R.id.farmerNameSearchEditText, name);
        search.findViewById(R.id.farmerSearchButton).performClick();
        return next(search, FarmerListActivity.class);
    }

    /**
     * Returns the Status string of a lookup by number; tests treat 404 as the farmer being gone.
     */
    private static String status(String number) throws Exception {
        return post("Farmer/getfarmerbyid", "{'GetFarmerByIdRequest':{'Farmer':{'number':'" + number + "'}}}")
                .get("Status").getAsString();
    }

    @Test
    public void addFarmerFillsItsListsAndStoresTheFarmer() throws Exception {
        FarmerActivity farmers = Robolectric.setupActivity(FarmerActivity.class);
        farmers.findViewById(R.id.addFarmerButton).performClick();
        AddFarmerActivity add = next(farmers, AddFarmerActivity.class);
        Spinner bank = add.findViewById(R.id.SPaddFarmerBank);
        Spinner branch = add.findViewById(R.id.SPaddFarmerBranch);
        Spinner area = add.findViewById(R.id.SPaddFarmerArea);
        Spinner centre = add.findViewById(R.id.SPaddFarmerCentre);
        // The form loads its lists and next number from the server, so three areas, two branches
        // and number 1003 must be there before anything is selected.
        await(() -> area.getCount() == 3 && branch.getCount() == 2 && text(add, R.id.EDaddFarmerNumber).equals("1003"));
        // Choosing bank 1 reloads the branches, which shows up as a new first branch.
        bank.setSelection(1);
        await(() -> "Polonnaruwa".equals(branch.getItemAtPosition(0)));
        // Area 2 loads its own three centres.
        area.setSelection(2);
        await(() -> centre.getCount() == 3);

        type(add, R.id.EDaddFarmerName, "Nimal");
        add.findViewById(R.id.addFarmerSubmitButton).performClick();
        // With only the name typed, the first complaint is the empty surname.
        assertEquals(add.getString(R.string.surname_empty), alertMessage());

        type(add, R.id.EDaddFarmerSurname, "Fernando");
        type(add, R.id.EDaddFarmerAcherage, "3");
        // The centre is chosen last, from the list loaded for area 2.
        centre.setSelection(2);
        add.findViewById(R.id.addFarmerSubmitButton).performClick();
        awaitToast("Farmer added Successfully!");
        // After a successful add the screen opens itself again for the next farmer.
        assertEquals(AddFarmerActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
        com.google.gson.JsonObject stored = post("Farmer/serachfarmerwithoutlimit",
                "{'SearchFarmerRequest':{'Farmer':{'number':'1003','name':'','nic':''}}}")
                .getAsJsonObject("FarmerList").getAsJsonArray("Farmer").get(0).getAsJsonObject();
        // The stored names for bank, branch, area and centre show which positions were chosen
        // above.
        assertEquals("Nimal Fernando Bank of Ceylon Polonnaruwa Polonnaruwa Medirigiriya", stored.get("name").getAsString() + " "
                + stored.get("surname").getAsString() + " " + stored.get("bank").getAsString() + " " + stored.get("branch").getAsString()
                + " " + stored.get("area").getAsString() + " " + stored.get("centre").getAsString());
    }

    @Test
    public void anIdTakenMeanwhileIsRefusedWithTheServersMessage() throws Exception {
        AddFarmerActivity add = Robolectric.setupActivity(AddFarmerActivity.class);
        Spinner centre = add.findViewById(R.id.SPaddFarmerCentre);
        await(() -> ((Spinner) add.findViewById(R.id.SPaddFarmerArea)).getCount() == 3
                && text(add, R.id.EDaddFarmerNumber).equals("1003"));
        // Another client takes 1003 after the form has shown it, so the submit is refused and the
        // alert repeats the duplicate message.
        post("Farmer/addfarmer", "{'AddFarmerRequest':{'Farmer':{'number':'1003','name':'Ruwan','surname':'Dias'}}}");
        ((Spinner) add.findViewById(R.id.SPaddFarmerArea)).setSelection(1);
        await(() -> centre.getCount() == 3);
        centre.setSelection(1);
        type(add, R.id.EDaddFarmerName, "Nimal");
        type(add, R.id.EDaddFarmerSurname, "Fernando");
        type(add, R.id.EDaddFarmerAcherage, "3");
        add.findViewById(R.id.addFarmerSubmitButton).performClick();
        await(() -> alertMessage() != null);
        assertEquals("A farmer with the id 1003 already exists.", alertMessage());
    }

    @Test
    public void searchShowsTheFirstPageAndLoadAllShowsEveryMatch() throws Exception {
        // Seeds 51 farmers named Seeded; the lowercase search term still finds all of them.
        for (int number = 2001; number <= 2051; number++)
            post("Farmer/addfarmer", "{'AddFarmerRequest':{'Farmer':{'number':'" + number + "','name':'Seeded','surname':'Farmer"
                    + number + "','centre':'Kekirawa'}}}");
        FarmerListActivity list = search("", "seeded");
        ListView rows = loadedList(list, R.id.farmerListView);
        // Of the 51 rows, the one at position 50 opens the load-more screen when clicked, and that
        // screen lists all 51 matches.
        assertEquals(51, rows.getAdapter().getCount());
        // The name column joins name and surname.
        assertEquals("Seeded Farmer2001", text(rows.getAdapter().getView(0, null, rows), R.id.famerNameListTextView));
        rows.getAdapter().getView(50, null, rows).performClick();
        FarmerListLoadMoreActivity all = next(list, FarmerListLoadMoreActivity.class);
        assertEquals(51, loadedList(all, R.id.farmerLoadMoreListView).getAdapter().getCount());
    }

    @Test
    public void detailsOpenFromEitherList() throws Exception {
        FarmerListActivity list = search("1002", "");
        clickInRow(loadedList(list, R.id.farmerListView), 0, R.id.farmerViewImageView);
        FarmerDetailsViewActivity details = next(list, FarmerDetailsViewActivity.class);
        assertEquals("Kamala", text(details, R.id.farmerNameViewTextView));
        assertEquals("Polonnaruwa", text(details, R.id.farmerAreaViewTextView));

        // The load-more screen can be built straight from the three search extras; a name search
        // for perera finds farmer 1001 first.
        Intent intent = new Intent().putExtra("farmer_id", "").putExtra("farmer_name", "perera").putExtra("farmer_nic", "");
        FarmerListLoadMoreActivity all = Robolectric.buildActivity(FarmerListLoadMoreActivity.class, intent).setup().get();
        clickInRow(loadedList(all, R.id.farmerLoadMoreListView), 0, R.id.farmerViewImageView);
        details = next(all, FarmerDetailsViewActivity.class);
        assertEquals("1001", text(details, R.id.farmerNumbetViewTextView));
    }

    @Test
    public void editedFarmerIsSeenInANewSearch() throws Exception {
        FarmerListActivity list = search("1001", "");
        clickInRow(loadedList(list, R.id.farmerListView), 0, R.id.farmerViewImageView);
        FarmerDetailsViewActivity details = next(list, FarmerDetailsViewActivity.class);
        details.findViewById(R.id.farmerDetailEditImageView).performClick();
        EditFarmerActivity edit = next(details, EditFarmerActivity.class);
        Spinner centre = edit.findViewById(R.id.SPcentre);
        Spinner branch = edit.findViewById(R.id.SPbranch);
        // The edit form must have loaded its centre and branch lists before the name is changed.
        await(() -> centre.getCount() == 2 && branch.getCount() == 2);
        type(edit, R.id.EDname, "Sunimal");
        edit.findViewById(R.id.editFarmerReSubmitButton).performClick();
        awaitToast("Farmer details successfully updated!");
        // A successful edit goes back to a fresh FarmerListActivity, whose row shows the new name
        // and the unchanged centre.
        FarmerListActivity again = next(edit, FarmerListActivity.class);
        ListView rows = loadedList(again, R.id.farmerListView);
        assertEquals("Sunimal Perera", text(rows.getAdapter().getView(0, null, rows), R.id.famerNameListTextView));
        assertEquals("Kekirawa", text(rows.getAdapter().getView(0, null, rows), R.id.farmerCenterListTextView));
    }

    @Test
    public void deleteAfterConfirmFromEachScreenRemovesTheFarmer() throws Exception {
        FarmerListActivity list = search("1001", "");
        // Delete needs a confirm, after which a lookup of the farmer returns 404.
        clickInRow(loadedList(list, R.id.farmerListView), 0, R.id.farmerDeleteImageView);
        confirm();
        awaitToast("Deleted Successfully.");
        assertEquals("404", status("1001"));

        // Here the load-more screen is built for farmer 1002 only, so row 0 is that farmer.
        Intent intent = new Intent().putExtra("farmer_id", "1002").putExtra("farmer_name", "").putExtra("farmer_nic", "");
        FarmerListLoadMoreActivity all = Robolectric.buildActivity(FarmerListLoadMoreActivity.class, intent).setup().get();
        clickInRow(loadedList(all, R.id.farmerLoadMoreListView), 0, R.id.farmerDeleteImageView);
        confirm();
        await(() -> "404".equals(status("1002")));

        // Adds 1003 so the details screen has a farmer to delete.
        post("Farmer/addfarmer", "{'AddFarmerRequest':{'Farmer':{'number':'1003','name':'Ruwan','surname':'Dias','centre':'Kekirawa'}}}");
        list = search("1003", "");
        clickInRow(loadedList(list, R.id.farmerListView), 0, R.id.farmerViewImageView);
        FarmerDetailsViewActivity details = next(list, FarmerDetailsViewActivity.class);
        ConnectivityManager network = (ConnectivityManager) details.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline attempt.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the delete stops with the connection error from ERROR and the
        // farmer stays; the second attempt, back online, removes it.
        shadowOf(network).setActiveNetworkInfo(null);
        details.findViewById(R.id.farmerDetailDeleteImageView).performClick();
        confirm();
        await(() -> ERROR.INTERNET_CONNECTION.getMsg().equals(alertMessage()));
        shadowOf(network).setActiveNetworkInfo(online);
        details.findViewById(R.id.farmerDetailDeleteImageView).performClick();
        confirm();
        await(() -> "404".equals(status("1003")));
    }
}

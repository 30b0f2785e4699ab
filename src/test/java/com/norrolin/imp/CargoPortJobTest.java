/*
 * Drives the port-collection query screen under Robolectric. Each test logs in, opens the screen,
 * sets dates through the screen's own date dialogs and clicks query. A refused query is checked by
 * its toast and by no activity being started. An accepted one is followed into the list screen it
 * starts, whose adapter rows are read back as text. Field values persist between queries within a
 * test, so each step clears the fields it does not want before querying again. openTile is also
 * used by ClearanceJobsTest to reach other home tiles.
 */
package com.norrolin.imp;

import static com.norrolin.AppFlow.awaitStarted;
import static com.norrolin.AppFlow.awaitToast;
import static com.norrolin.AppFlow.click;
import static com.norrolin.AppFlow.loginVerified;
import static com.norrolin.AppFlow.start;
import static com.norrolin.AppFlow.text;
import static com.norrolin.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.norrolin.AppTest;
import com.norrolin.bean.Picture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;

/** Port-collection query (CargoPortActivity → CargoPortListActivity), and its date-window checks. */
@RunWith(RobolectricTestRunner.class)
public class CargoPortJobTest extends AppTest {

    @Test
    public void portCollectionQueryListsTheShipsCollectionRows() {
        loginVerified();
        HomeActivity home = start(HomeActivity.class);
        // openTile returns the Intent that the tile click started, and start builds the query
        // activity from it.
        CargoPortActivity query = start(CargoPortActivity.class, openTile(home, "集港动态"));

        // Start is one day ahead and end is today, so the end comes first; the toast appears as
        // soon as the second date is picked, before any query click.
        pickDate(query, R.id.start_time_one_edit, 1);
        pickDate(query, R.id.start_time_two_edit, 0);
        awaitToast("结束时间不能早于开始时间");
        // With the bad pair still in the fields, query refuses and starts nothing.
        query(query, "请检查集港时间");
        // Clears both dates so the queries below run with no date window at all.
        type(query, R.id.start_time_one_edit, "");
        type(query, R.id.start_time_two_edit, "");

        // a picked name fills both names and voyages; its 2 terminals give 2 rows, re-queried by the first's MTDM
        ShipScheduleJobTest.suggest(query.findViewById(R.id.cargo_port_name_edit), "远洋");
        // The voyage field was filled by picking the suggestion, not by typing.
        assertEquals("0021W", text(query.findViewById(android.R.id.content), R.id.cargo_port_in_voyage_edit));
        // listOf clicks query itself, so every check below is a fresh query.
        assertEquals("远洋之星/OCEAN STAR/1451", onlyRow(listOf(query)));

        // the typed import voyage alone picks its ship
        for (int id : new int[] {R.id.cargo_port_name_edit, R.id.cargo_port_enname_edit, R.id.cargo_port_out_voyage_edit}) {
            type(query, id, "");
        }
        type(query, R.id.cargo_port_in_voyage_edit, "1805N");
        assertEquals("海运先锋/SEA PIONEER/1451", onlyRow(listOf(query)));

        // nothing typed: every ship, re-queried by terminal 1451 until the re-queries are used up; each query
        // gets its own re-queries, so the same query again lists the same rows
        type(query, R.id.cargo_port_in_voyage_edit, "");
        // The same empty query runs twice, and both passes must list the same two rows in the same
        // order.
        for (int again = 0; again < 2; again++) {
            ListAdapter rows = listOf(query);
            assertEquals(2, rows.getCount());
            assertEquals("远洋之星/OCEAN STAR", text(rows.getView(0, null, null), R.id.cargolist_en_cn_name));
            assertEquals("海运先锋/SEA PIONEER", text(rows.getView(1, null, null), R.id.cargolist_en_cn_name));
        }

        // the re-query by the first row's terminal (1405, not the last query's 1451) keeps the chosen start
        // date: that terminal's 海运先锋 row starts the day before
        pickDate(query, R.id.start_time_one_edit, 0);
        pickDate(query, R.id.start_time_two_edit, 4);
        assertEquals("远洋之星/OCEAN STAR/1405", onlyRow(listOf(query)));
    }

    /** The collection start window runs from 2 days before today to 4 days after, and needs both dates. */
    @Test
    public void collectionDateWindowIsCheckedBeforeQuerying() {
        loginVerified();
        // Started directly, with no tile Intent.
        CargoPortActivity query = start(CargoPortActivity.class);
        // The label is built from today's date at run time: if today is D, it must read D-2 ~ D+4.
        assertEquals("收箱开始时间：(" + LocalDate.now().minusDays(2) + "~" + LocalDate.now().plusDays(4) + ")",
                text(query.findViewById(android.R.id.content), R.id.time_show));
        // Each row holds the start offset in days, the end offset (or null to leave the end
        // empty), and the toast expected on picking (or null). The last row sets only a start
        // date, and query must still refuse it.
        Object[][] windows = {
                {-3, 0, "开始时间应在今天前3天内"},
                {0, 5, "结束时间应在今天后5天内"},
                {0, null, null},
        };
        for (Object[] window : windows) {
            // Clears the end date left by the previous row, so a row with a null end really
            // queries without one.
            type(query, R.id.start_time_two_edit, "");
            // Without this reset, a toast from an earlier row could satisfy awaitToast.
            ShadowToast.reset();
            pickDate(query, R.id.start_time_one_edit, (Integer) window[0]);
            if (window[1] != null) pickDate(query, R.id.start_time_two_edit, (Integer) window[1]);
            // The range toasts appear when the date is picked, before the query click.
            if (window[2] != null) awaitToast((String) window[2]);
            query(query, "请检查集港时间");
        }
        // the window's first day is inside it (its last, in the job test above)
        pickDate(query, R.id.start_time_one_edit, -2);
        pickDate(query, R.id.start_time_two_edit, -2);
        query(query, "暂时没有数据");
    }

    /** Clicks query and returns the rows of the list screen that it opens. */
    private static ListAdapter listOf(CargoPortActivity query) {
        click(query, R.id.cargo_port_query);
        // awaitStarted returns the Intent that the query click started; start builds the list
        // screen from it.
        CargoPortListActivity list = start(CargoPortListActivity.class, awaitStarted(query));
        // Reads the adapter of the list view found under the list screen's decor view.
        return ShipScheduleJobTest.rows(list.getWindow().getDecorView(), R.id.cargo_port_all_listview);
    }

    /**
     * Expects the click to be refused: the given toast shows and no activity is started.
     */
    private static void query(CargoPortActivity query, String toast) {
        // Reset first, so an earlier toast with the same text cannot satisfy the wait.
        ShadowToast.reset();
        click(query, R.id.cargo_port_query);
        awaitToast(toast);
        assertNull(shadowOf(query).getNextStartedActivity());
    }

    private static String onlyRow(ListAdapter rows) {
        assertEquals(1, rows.getCount());
        View row = rows.getView(0, null, null);
        // Joins the name with the terminal: "远洋之星/OCEAN STAR" and "1451" give "远洋之星/OCEAN
        // STAR/1451".
        return text(row, R.id.cargolist_en_cn_name) + "/" + text(row, R.id.cargolist_matou);
    }

    /** Picks today plus the given days in the date dialog that the field opens. */
    private static void pickDate(CargoPortActivity query, int field, int days) {
        // The field opens a date dialog on click rather than taking typed text.
        click(query, field);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate date = LocalDate.now().plusDays(days);
        // DatePicker months are zero-based, so March (3 in LocalDate) is passed as 2.
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-looper work, so the screen's date handling and any toast finish
        // before the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Clicks every home tile whose title equals the given one, not only the first, and returns the
     * Intent that the click started.
     */
    static Intent openTile(HomeActivity home, String title) {
        GridView tiles = home.findViewById(R.id.gridview);
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            // The adapter's items are cast to Picture to read their titles.
            if (((Picture) tiles.getAdapter().getItem(i)).getTitle().equals(title)) {
                tiles.performItemClick(null, i, i);
            }
        }
        return awaitStarted(home);
    }
}

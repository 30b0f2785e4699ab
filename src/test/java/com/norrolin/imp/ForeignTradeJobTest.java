/*
 * Drives the foreign-trade bill query through Robolectric. A typed bill number is queried, and the
 * activity the reply starts is checked by class and then built from that same intent. Each lit
 * tile on that screen is clicked and must show its step fragment with a non-empty list. The
 * helpers query, open and openTile keep no state of their own, so calls must follow the screen
 * order: query or open on the ForeignTradeActivity, then openTile on the screen that open
 * returned. Expected bills, rows and header texts come from the server fixture the tests run
 * against.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListAdapter;

import com.norrolin.AppTest;
import com.norrolin.fragment.ArrivalReportFragment;
import com.norrolin.fragment.CangdanFragment2;
import com.norrolin.fragment.CustomsReleaseFragment;
import com.norrolin.fragment.DockInfoFragment;
import com.norrolin.fragment.DockInfoZzFragment;
import com.norrolin.fragment.FenLiuApplyFragment;
import com.norrolin.fragment.FenboFragment;
import com.norrolin.fragment.FenboYundiFragment;
import com.norrolin.fragment.ForeignOutLihuoFragment;
import com.norrolin.fragment.ForeignOutLoadListFragment;
import com.norrolin.fragment.ForeignOutWailiFragment;
import com.norrolin.fragment.ForeignOutXincangdanLoadFragment;
import com.norrolin.fragment.GuojianFragment;
import com.norrolin.fragment.HaiguanFragment;
import com.norrolin.fragment.TallyReportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Foreign-trade bill trace (ForeignTradeActivity → NewTradeIn/Out/ZzActivity, every tile), and its routing. */
@RunWith(RobolectricTestRunner.class)
public class ForeignTradeJobTest extends AppTest {

    /**
     * The eight import-screen tile ids in display order. The trace, the split-bill check (which
     * reads them by position 0 to 7) and the rotation test all use this array, so reordering it
     * changes what each position means.
     */
    private static final int[] IMPORT_TILES = {R.id.trade_in_relativelayout1, R.id.trade_in_relativelayout2,
            R.id.trade_in_relativelayout3, R.id.trade_in_relativelayout4, R.id.trade_in_relativelayout5,
            R.id.trade_in_relativelayout6, R.id.trade_in_relativelayout7, R.id.trade_in_relativelayout8};

    /**
     * Opens the trade hub from its home-screen tile and checks the empty-query and unknown-bill
     * paths. Then, for each of the three bills, it opens the bill's screen and every one of its
     * tiles in turn.
     */
    @Test
    public void billTraceOpensEveryTileOfImportExportAndTransitBills() {
        loginVerified();
        HomeActivity home = start(HomeActivity.class);
        // The hub is built from the intent that CargoPortJobTest.openTile yields for that home
        // tile, so it sees the same extras as when opened from the home screen.
        ForeignTradeActivity trade = start(ForeignTradeActivity.class, CargoPortJobTest.openTile(home, "QQCT、QQCTU、QQCTN单票"));
        // With the bill field still empty, the query must only toast; no bill has been typed yet.
        click(trade, R.id.foreign_trade_query);
        awaitToast("请选择输入提单号");
        query(trade, "NOSUCH01", "暂时没有数据");

        // Each row is {bill number, expected screen class, tile ids, fragment class per tile}.
        // tiles[i] must open steps[i], so both arrays need equal length and matching order: 8 for
        // import, 7 for export and transit.
        Object[][] bills = {
                {"WMJK0001", NewTradeInActivity.class, IMPORT_TILES, new Class<?>[] {CangdanFragment2.class,
                        DockInfoZzFragment.class, ForeignOutLihuoFragment.class, FenLiuApplyFragment.class, FenboFragment.class,
                        FenboYundiFragment.class, HaiguanFragment.class, GuojianFragment.class}},
                {"WMCK0002", NewTradeOutActivity.class, new int[] {R.id.trade_out_relativelayout1, R.id.trade_out_relativelayout2,
                        R.id.trade_out_relativelayout3, R.id.trade_out_relativelayout4, R.id.trade_out_relativelayout5,
                        R.id.trade_out_relativelayout6, R.id.trade_out_relativelayout7}, new Class<?>[] {DockInfoFragment.class,
                        TallyReportFragment.class, ForeignOutLoadListFragment.class, ArrivalReportFragment.class,
                        CustomsReleaseFragment.class, ForeignOutXincangdanLoadFragment.class, ForeignOutWailiFragment.class}},
                {"WMZZ0003", NewTradeZzActivity.class, new int[] {R.id.trade_zz_relativelayout1, R.id.trade_zz_relativelayout2,
                        R.id.trade_zz_relativelayout3, R.id.trade_zz_relativelayout4, R.id.trade_zz_relativelayout5,
                        R.id.trade_zz_relativelayout6, R.id.trade_zz_relativelayout7}, new Class<?>[] {CangdanFragment2.class,
                        DockInfoZzFragment.class, ForeignOutLihuoFragment.class, FenLiuApplyFragment.class, FenboFragment.class,
                        FenboYundiFragment.class, ForeignOutXincangdanLoadFragment.class}},
        };
        for (Object[] bill : bills) {
            // The same hub is reused for all three bills; each round types its own number before
            // querying.
            type(trade, R.id.foreign_trade_bill_id_edit, (String) bill[0]);
            FragmentActivity screen = open(trade, (Class<?>) bill[1]);
            int[] tiles = (int[]) bill[2];
            Class<?>[] steps = (Class<?>[]) bill[3];
            for (int i = 0; i < tiles.length; i++) {
                View step = openTile(screen, tiles[i], steps[i]);
                // Only steps whose layout has this voyage field are checked. For the others
                // findViewById returns null and the check is skipped rather than failing.
                if (step.findViewById(R.id.cangdan_head_exports_num) != null) {
                    assertEquals("0021W", text(step, R.id.cangdan_head_exports_num));
                }
                // Only the customs-release step has the ship-name header checked.
                if (steps[i] == CustomsReleaseFragment.class) {
                    assertEquals("海运先锋", text(step, R.id.trade_out_custonpass_head_ship_cnname));
                }
                // The title's back button leaves the step. Idling lets the pop finish before the
                // next tile's clickable check and frame lookup, so that openTile cannot see the
                // previous step's fragment.
                click(screen, R.id.bt_title_left);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    /** Without a trade type the reply's jckType picks the screen; a chosen type is asked for and wins. */
    @Test
    public void chosenTradeTypeAndSplitBillsRouteTheQuery() {
        loginVerified();
        ForeignTradeActivity trade = start(ForeignTradeActivity.class);
        // With the transit type chosen, the import bill WMJK0001 yields the toast and starts
        // nothing. The chosen type, not the bill's own kind, decides the result.
        trade.findViewById(R.id.radio_bt_zhongzhuan).performClick();
        query(trade, "WMJK0001", "暂时没有数据");
        // Export type plus an export bill must open the export screen.
        trade.findViewById(R.id.radio_bt_export).performClick();
        type(trade, R.id.foreign_trade_bill_id_edit, "WMCK0002");
        open(trade, NewTradeOutActivity.class);

        // a split bill, chosen in the bill-type list: its screen lights only the tiles that have rows
        trade.findViewById(R.id.radio_bt_import).performClick();
        // Opens the bill-type list popup and picks its split-bill entry from the latest popup
        // window's content.
        click(trade, R.id.list_type_linearlayout);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.fen_bill_num).performClick();
        type(trade, R.id.foreign_trade_bill_id_edit, "WMJK0001B");
        FragmentActivity screen = open(trade, NewTradeInActivity.class);
        // The split choice reaches the screen as the "isZhuOrFen" extra with the value "2".
        assertEquals("2", screen.getIntent().getStringExtra("isZhuOrFen"));
        for (int i = 0; i < IMPORT_TILES.length; i++) {
            // For this bill, tiles 5, 6 and 8 (indexes 4, 5 and 7) have no rows and must be
            // unclickable, while every other tile must be clickable. The message names tiles
            // 1-based, e.g. index 4 is reported as "tile 5".
            boolean empty = i == 4 || i == 5 || i == 7;
            View tile = screen.findViewById(IMPORT_TILES[i]);
            assertEquals("tile " + (i + 1), !empty, tile.isClickable());
        }
        // A lit tile of the split screen must still open its step with rows.
        openTile(screen, IMPORT_TILES[0], CangdanFragment2.class);
    }

    /** A turned screen is rebuilt from its saved state: each step the bill showed comes back without a crash. */
    @Test
    public void turningTheScreenRebuildsEveryStepOfABill() {
        loginVerified();
        ForeignTradeActivity trade = start(ForeignTradeActivity.class);
        type(trade, R.id.foreign_trade_bill_id_edit, "WMJK0001");
        click(trade, R.id.foreign_trade_query);
        // The screen is built through an ActivityController so that recreate() can run a full
        // destroy-and-restore cycle. screen.get() returns the new instance after each recreate.
        ActivityController<NewTradeInActivity> screen = Robolectric.buildActivity(NewTradeInActivity.class,
                awaitStarted(trade)).setup();
        // For each tile the sequence is click, idle, recreate, idle. The same tile on the rebuilt
        // activity must still be clickable, which shows its lit state survived the saved-state
        // round trip.
        for (int tile : IMPORT_TILES) {
            click(screen.get(), tile);
            shadowOf(Looper.getMainLooper()).idle();
            screen.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(screen.get().findViewById(tile).isClickable());
        }
    }

    /**
     * Types a bill and clears earlier toasts so awaitToast cannot match a stale one. It then
     * queries and requires that no activity was started.
     */
    private static void query(ForeignTradeActivity trade, String bill, String toast) {
        type(trade, R.id.foreign_trade_bill_id_edit, bill);
        ShadowToast.reset();
        click(trade, R.id.foreign_trade_query);
        awaitToast(toast);
        assertNull(shadowOf(trade).getNextStartedActivity());
    }

    /** Queries the typed bill and builds the screen it opens, which must be of the given class. */
    private static FragmentActivity open(ForeignTradeActivity trade, Class<?> screen) {
        // awaitStarted yields the intent the query started. Its class name must match, and
        // asSubclass throws ClassCastException if the expected class is not a FragmentActivity.
        click(trade, R.id.foreign_trade_query);
        Intent intent = awaitStarted(trade);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return start(screen.asSubclass(FragmentActivity.class), intent);
    }

    /** Clicks a lit tile and checks that its step fragment opens and shows rows; returns the step's view. */
    private static View openTile(FragmentActivity screen, int tile, Class<?> step) {
        // Checked before clicking: a click on an unlit tile changes nothing, so the frame check
        // below would fail with a less clear message.
        assertTrue(screen.findViewById(tile).isClickable());
        click(screen, tile);
        shadowOf(Looper.getMainLooper()).idle();
        // The step is whatever fragment occupies activity_framelayout once the click's transaction
        // has run.
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.activity_framelayout);
        assertEquals(step, shown.getClass());
        // HubScreens.rows takes the first list found under the fragment's view, so each step's
        // list must be its first AdapterView.
        ListAdapter rows = HubScreens.rows(shown.getView());
        assertTrue(step.getSimpleName() + " shows rows", rows.getCount() > 0);
        // Every row is drawn once with no convert view and no parent, so a row that fails to bind
        // its data fails the test here.
        for (int i = 0; i < rows.getCount(); i++) {
            assertNotNull(rows.getView(i, null, null));
        }
        return shown.getView();
    }

}

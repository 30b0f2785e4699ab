/*
 * Exercises the clearance lookups, each reached by logging in and tapping its home tile. job runs
 * the shared path for most screens. An unknown number must give the no-data toast and leave no
 * result fragment; a known number must then fill the result fragment's list with one row per
 * expected container, in order. The result is the fragment tagged "manager". Rows are read by
 * walking each adapter view's tree and joining the text of every TextView in it. The
 * inspection-import form and the second route to customs inspection use the same helpers by hand.
 */
package com.norrolin.imp;

import static com.norrolin.AppFlow.awaitStarted;
import static com.norrolin.AppFlow.awaitToast;
import static com.norrolin.AppFlow.click;
import static com.norrolin.AppFlow.loginVerified;
import static com.norrolin.AppFlow.pumpUntil;
import static com.norrolin.AppFlow.start;
import static com.norrolin.AppFlow.text;
import static com.norrolin.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norrolin.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The clearance lookups: each home tile's query screen (activity_common_query with its query
 * fragment), logged in through the stand-in; a number with rows opens the result screen, an unknown one
 * shows the no-data message.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearanceJobsTest extends AppTest {

    @Test
    public void arrivalReport() {
        // boxChoice 0 keeps the screen's default query type. The number is a bill, and its three
        // containers are expected as row texts in this order.
        job("运抵报告", XinCanYunDiActivity.class, R.id.cangdan_yundi_bill_id_edit, R.id.cangdan_yundi_query, 0,
                "WMCK0002", "SPCU2000021", "SPCU2000022", "SPCU2000023");
    }

    @Test
    public void customsDeclarationRelease() {
        job("报关单放行", ReportPassActivity.class, R.id.report_pass_id_edit, R.id.report_pass_query, 0,
                "WMJK0001", "OSCU1000011", "OSCU1000012", "OSCU1000013");
    }

    @Test
    public void inspectionImportRelease() {
        // This screen does not go through job: its two edits take their roles from their hints,
        // and the result is checked field by field, not as list rows.
        NationalCheckPassActivity screen = openTile("国检进口放行", NationalCheckPassActivity.class);
        // typeInto finds the box by its hint, so this works whichever of the two edits carries
        // that hint.
        typeInto(screen, "报检号", "370200124000001");
        typeInto(screen, "分提单号", "NOSUCH01");
        click(screen, R.id.liner_national_check_query);
        awaitToast("暂时没有数据");
        typeInto(screen, "分提单号", "WMJK0001A");
        click(screen, R.id.liner_national_check_query);
        // Waits only for the result fragment; no list rows are read here.
        pumpUntil(() -> result(screen) != null);
        View shown = result(screen).getView();
        assertEquals("370200124000001", text(shown, R.id.national_check_baojian_num));
        // Both container numbers sit in one text view, each preceded by two spaces.
        assertEquals("  OSCU1000011  OSCU1000012", text(shown, R.id.national_check_box_num));
    }

    /** Types into the one box of the inspection-release form whose hint names this number. */
    private static void typeInto(Activity screen, String hint, String number) {
        // Counting matches makes the assertion below fail if no box carries the hint, or if both
        // do.
        int typed = 0;
        for (int id : new int[] {R.id.national_check_english_name_edit, R.id.national_check_cn_name_edit}) {
            EditText box = screen.findViewById(id);
            // contentEquals compares the hint's characters, whatever CharSequence type holds them.
            if (hint.contentEquals(box.getHint())) {
                box.setText(number);
                typed++;
            }
        }
        assertEquals(1, typed);
    }

    @Test
    public void exportLoadRelease() {
        job("装载放行", LoadPassActivity.class, R.id.load_pass_id_edit, R.id.load_pass_query, 0,
                "WMCK0002", "SPCU2000021", "SPCU2000022", "SPCU2000023");
    }

    /** Also the same customs inspection from an export container's trace, with its ship names the right way round. */
    @Test
    public void customsInspection() {
        // boxChoice names the query-type row, so job switches to querying by container; the number
        // and the expected row are the same container.
        CustomCheckActivity screen = job("QQCT海关查验", CustomCheckActivity.class, R.id.custom_check_id_edit,
                R.id.custom_check_query, R.id.custom_check_type_linearlayout, "SPCU2000021", "SPCU2000021");
        View shown = result(screen).getView();
        assertEquals("SEA PIONEER", text(shown, R.id.d_hgcy_english_name));
        assertEquals("海运先锋", text(shown, R.id.d_hgcy_ship_cnname));

        // The second route: openTile logs in again and opens the single-container trace from the
        // home screen.
        ForeignBoxActivity trace = openTile("QQCT、QQCTU、QQCTN单箱", ForeignBoxActivity.class);
        type(trace, R.id.foreign_box_num_edit, "SPCU2000021");
        click(trace, R.id.foreign_box_query);
        // The export container opens the export hub, and its tile box_out_relativelayout5 shows
        // the inspection fragment.
        NewForeignBoxOutActivity box = start(NewForeignBoxOutActivity.class, awaitStarted(trace));
        click(box, R.id.box_out_relativelayout5);
        // Waits for both the fragment and its view, since the view is read right away.
        pumpUntil(() -> result(box) != null && result(box).getView() != null);
        shown = result(box).getView();
        assertEquals("SEA PIONEER", text(shown, R.id.box_out_custom_head_english_name));
        assertEquals("海运先锋", text(shown, R.id.box_out_custom_head_ship_cnname));
    }

    @Test
    public void dangerousGoods() {
        job("危险品库", DangerousGoodsActivity.class, R.id.dangerous_goods_id_edit, R.id.dangerous_goods_query,
                R.id.dangerous_goods_type_linearlayout, "OSCU1000013", "OSCU1000013");
    }

    @Test
    public void reeferTemperatures() {
        job("冻柜测温", IceBoxActivity.class, R.id.ice_box_id_edit, R.id.ice_box_query,
                R.id.ice_box_type_linearlayout, "SPCU2000022", "SPCU2000022");
    }

    @Test
    public void electronicAmendment() {
        job("电子改单", ElectronChangBillActivity.class, R.id.electron_change_bill_id_edit,
                R.id.electron_change_bill_query, 0, "WMCK0002", "SPCU2000022", "SPCU2000023");
    }

    @Test
    public void packingList() {
        job("装箱单信息", LoadListMessageActivity.class, R.id.load_list_message_id_edit, R.id.load_list_message_query,
                0, "SPCU2000021", "SPCU2000021");
    }

    /**
     * Logs in, opens the tile's screen, queries an unknown number (no-data message, no result screen), then the
     * number (by container when boxChoice names the query-type row), and checks the rows shown, one a container.
     */
    private static <T extends AppCompatActivity> T job(String tile, Class<T> screenType, int edit, int button,
            int boxChoice, String number, String... boxes) {
        T screen = openTile(tile, screenType);
        if (boxChoice != 0) {
            click(screen, boxChoice);
            // The query-type choices appear in a popup window; the application's latest popup is
            // the one this click opened.
            View choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // performClick returns true only when a click listener ran, so the assertion fails if
            // the option has no handler.
            assertTrue(choices.findViewById(R.id.text_view_2).performClick());
        }
        // An unknown number, for which the test expects no data.
        type(screen, edit, "NOSUCH01");
        click(screen, button);
        awaitToast("暂时没有数据");
        // No result fragment means the unknown number showed nothing.
        assertNull(result(screen));

        type(screen, edit, number);
        click(screen, button);
        // Waits until the list holds at least one row, that is, until the reply has been shown.
        pumpUntil(() -> !rows(screen).isEmpty());
        List<String> rows = rows(screen);
        // The message is the row list, so a failure prints what was actually shown.
        assertEquals(rows.toString(), boxes.length, rows.size());
        for (int i = 0; i < boxes.length; i++) {
            // Checked with contains, not equals, because each row text joins every text view in
            // the row.
            assertTrue(rows.get(i), rows.get(i).contains(boxes[i]));
        }
        return screen;
    }

    /** Logs in through the stand-in, taps the home screen's tile and builds the activity it starts. */
    private static <T extends Activity> T openTile(String tile, Class<T> screenType) {
        loginVerified();
        HomeActivity home = start(HomeActivity.class);
        // getNextStartedActivity removes each Intent as it returns it, so this empties the queue.
        // The Intent read next is then the tile's, not one left by login.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // drop what the login started
        }
        Intent started = CargoPortJobTest.openTile(home, tile);
        // Fails with both class names if the tile opens a different screen.
        assertEquals(screenType.getName(), started.getComponent().getClassName());
        return start(screenType, started);
    }

    private static Fragment result(Activity screen) {
        // The cast is needed because callers pass an Activity, while the support fragment manager
        // belongs to AppCompatActivity.
        return ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentByTag("manager");
    }

    /** The texts of each row that the result screen's list shows. */
    private static List<String> rows(Activity screen) {
        List<String> rows = new ArrayList<>();
        Fragment result = result(screen);
        // Stays null while the fragment or its view is missing, so pumpUntil can poll rows before
        // the reply arrives.
        ListView list = result == null || result.getView() == null ? null : find(result.getView(), ListView.class);
        if (list == null || list.getAdapter() == null) {
            return rows;
        }
        // Skips header and footer positions: with one header, three data rows and no footer, the
        // count is 4 and i runs from 1 to 3.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            StringBuilder row = new StringBuilder();
            collect(list.getAdapter().getView(i, null, list), row);
            rows.add(row.toString());
        }
        return rows;
    }

    private static <V> V find(View view, Class<V> kind) {
        // Searches depth-first, the view itself before its children in order, and returns the
        // first match.
        if (kind.isInstance(view)) {
            return kind.cast(view);
        }
        // For a plain View the condition fails at once, since it has no children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), kind);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            // Each text is followed by a space, so "A" and "B" give "A B ".
            texts.append(((TextView) view).getText()).append(' ');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

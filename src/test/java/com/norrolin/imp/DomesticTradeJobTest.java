/*
 * Follows the domestic bill trace. The query screen needs a direction (import or export) and a
 * bill kind (main or split, picked in a popup drop-down) before it runs. An import main bill opens
 * a list of its containers; export bills open a hub whose shown tiles HubScreens.walk returns
 * keyed by title, in order. The screen keeps its direction and bill kind between queries, so each
 * step changes only what it needs.
 */
package com.norrolin.imp;

import static com.norrolin.AppFlow.awaitToast;
import static com.norrolin.AppFlow.click;
import static com.norrolin.AppFlow.loginVerified;
import static com.norrolin.AppFlow.start;
import static com.norrolin.AppFlow.text;
import static com.norrolin.AppFlow.type;
import static com.norrolin.AppFlow.next;
import static com.norrolin.imp.HubScreens.row;
import static com.norrolin.imp.HubScreens.rows;
import static com.norrolin.imp.HubScreens.walk;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import com.norrolin.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The domestic bill trace (DomesticTradeActivity, its import list and its export hub). */
@RunWith(RobolectricTestRunner.class)
public class DomesticTradeJobTest extends AppTest {

    private static DomesticTradeActivity query(DomesticTradeActivity screen, String bill) {
        ShadowToast.reset();
        type(screen, R.id.domestic_trade_bill_id_edit, bill);
        click(screen, R.id.domestic_trade_query);
        return screen;
    }

    /** Picks the main bill (text_view_1) or split bill (text_view_2) in the screen's drop-down. */
    private static void pick(DomesticTradeActivity screen, int option) {
        click(screen, R.id.domestic_trade_type_linearlayout);
        // Clicks the option inside the latest popup window, the one the drop-down click just
        // opened.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(option).performClick();
    }

    @Test
    public void importBillListsItsContainersAndExportBillsOpenEveryTile() {
        loginVerified();
        DomesticTradeActivity screen = start(DomesticTradeActivity.class);
        query(screen, "DGJK0004");
        // Refused because no direction has been chosen yet.
        awaitToast("请选择进出口");
        screen.findViewById(R.id.domestic_trade_radio_bt_import).performClick();
        pick(screen, R.id.text_view_2);
        query(screen, "DGJK0004");
        // A split bill with import checked is refused.
        awaitToast("进口只能选择主提单进行查询！");

        pick(screen, R.id.text_view_1);
        DomesticInBoxDynamicActivity in = next(query(screen, "DGJK0004"), DomesticInBoxDynamicActivity.class);
        View shown = in.getWindow().getDecorView();
        assertEquals("大港码头", text(shown, R.id.domestic_in_head_matou_name));
        assertEquals("东方明珠", text(shown, R.id.domestic_in_head_ship_cnname));
        View list = in.findViewById(R.id.listview_domestic_in_box);
        // The import bill's container list has two rows; the second row holds the second
        // container.
        assertEquals(2, rows(list).getCount());
        assertEquals("OPCU4000042", text(row(list, 1), R.id.domestic_in_box_num));

        // export: an import bill has none; a bill of NMCK type has 8 tiles, one of CK type 3
        screen.findViewById(R.id.domestic_trade_radio_bt_export).performClick();
        query(screen, "DGJK0004");
        // An import bill gives no data while export is checked.
        awaitToast("暂时没有数据");
        NewDomesticTradeOutActivity out = next(query(screen, "DGNM0005"), NewDomesticTradeOutActivity.class);
        assertEquals("提单号：DGNM0005", text(out.getWindow().getDecorView(), R.id.domestic_out_head));
        Map<String, View> steps = walk(out, "domestic_out_relativelayout", 11);
        assertEquals(Arrays.asList("下货纸信息", "EIR号信息", "入场信息", "背箱信息", "返场信息", "入码头装船信息",
                "装箱单信息", "重去重回"), new ArrayList<>(steps.keySet()));
        // The same hub's 背箱信息 tile lists two rows.
        assertEquals(2, rows(steps.get("背箱信息")).getCount());

        // Switches to split bill with export still checked, since the direction persists between
        // queries.
        pick(screen, R.id.text_view_2);
        out = next(query(screen, "DGCK0006A"), NewDomesticTradeOutActivity.class);
        steps = walk(out, "domestic_out_relativelayout", 11);
        assertEquals(Arrays.asList("码头信息", "装箱单信息", "外力审核放行"), new ArrayList<>(steps.keySet()));
        // The split CK bill's dock tile has one row and shows the ship's Chinese name in its
        // header.
        assertEquals(1, rows(steps.get("码头信息")).getCount());
        assertEquals("海运先锋", text(steps.get("码头信息"), R.id.matou_out_head_ship_cnname));
    }
}

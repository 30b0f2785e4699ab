/*
 * Drives the foreign-box query screen: a container number is typed and queried, and the import,
 * export or transit hub screen opens according to the server's type for that container or the
 * checked direction. walk from HubScreens collects a hub's tiles that have data, keyed by step
 * name in tile order, and the tests compare that order, header fields and the first rows. A dock
 * tile's first row opens a detail screen, whose fields are then checked. Unknown containers, and
 * directions the container lacks, give a toast and no hub.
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
import static com.norrolin.imp.HubScreens.walk;
import static org.junit.Assert.assertEquals;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import com.norrolin.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The foreign-trade container trace (ForeignBoxActivity and its import, export and transit hubs). */
@RunWith(RobolectricTestRunner.class)
public class ForeignBoxJobTest extends AppTest {

    /**
     * Clears earlier toasts so awaitToast sees only this query's, and returns the screen so next
     * can take the hub it starts.
     */
    private static ForeignBoxActivity query(ForeignBoxActivity screen, String box) {
        ShadowToast.reset();
        type(screen, R.id.foreign_box_num_edit, box);
        click(screen, R.id.foreign_box_query);
        return screen;
    }

    @Test
    public void eachContainerOpensItsHubWhoseEveryTileShowsItsStepAndTheDetail() {
        loginVerified();
        ForeignBoxActivity screen = start(ForeignBoxActivity.class);
        // An empty number gives a toast and no hub.
        query(screen, "");
        awaitToast("请选择输入箱号");

        // import container: the server's type picks the hub; the ship name and the bill go to the step screens
        NewForeignBoxInActivity in = next(query(screen, "OSCU1000012"), NewForeignBoxInActivity.class);
        assertEquals("箱号：OSCU1000012", text(in.getWindow().getDecorView(), R.id.box_in_head));
        // Here all 11 tiles have data, so every one is a key, in tile order.
        Map<String, View> steps = walk(in, "box_in_relativelayout", 11);
        assertEquals(Arrays.asList("原始舱单", "码头信息", "理货报告", "疏港分流申请", "分拨分流放行", "分拨分流运抵",
                "QQCT海关查验", "国检放行", "箱跟踪", "海关报关单放行", "场站信息"), new ArrayList<>(steps.keySet()));
        assertEquals("远洋之星", text(steps.get("理货报告"), R.id.trade_out_custonpass_head_ship_cnname));
        assertEquals("远洋之星", text(steps.get("分拨分流放行"), R.id.trade_in_shugang_head_ship_cnname));
        assertEquals("远洋之星", text(steps.get("分拨分流运抵"), R.id.trade_in_shugang_head_ship_cnname));
        assertEquals("WMJK0001", text(steps.get("海关报关单放行"), R.id.trade_out_custonpass_head_tidanhao));
        assertEquals("0021W", text(steps.get("原始舱单"), R.id.cangdan_head_exports_num));
        assertEquals("SEA PIONEER", text(steps.get("QQCT海关查验"), R.id.box_in_custom_head_english_name));
        assertEquals("海运先锋", text(steps.get("QQCT海关查验"), R.id.box_in_custom_head_ship_cnname));
        // The first row of the dock tile opens its detail screen.
        row(steps.get("码头信息"), 0).performClick();
        BoxInDockDetailActivity detail = next(in, BoxInDockDetailActivity.class);
        View shown = detail.getWindow().getDecorView();
        assertEquals("OSCU1000012", text(shown, R.id.box_in_detail_box_num));
        assertEquals("40/RF", text(shown, R.id.box_in_detail_size_type));
        assertEquals("卸船", text(shown, R.id.box_in_detail_import_tpye));
        assertEquals("外贸", text(shown, R.id.box_in_detail_inout));

        // export container
        NewForeignBoxOutActivity out = next(query(screen, "SPCU2000021"), NewForeignBoxOutActivity.class);
        steps = walk(out, "box_out_relativelayout", 10);
        assertEquals(Arrays.asList("装箱单信息", "码头信息", "箱跟踪", "新舱单运抵报告", "QQCT海关查验", "海关报关单放行",
                "新舱单装载放行", "外理审核放行", "外理理货报告", "场站信息"), new ArrayList<>(steps.keySet()));
        assertEquals("SEA PIONEER", text(steps.get("QQCT海关查验"), R.id.box_out_custom_head_english_name));
        assertEquals("海运先锋", text(steps.get("QQCT海关查验"), R.id.box_out_custom_head_ship_cnname));
        assertEquals("海运先锋", text(steps.get("外理理货报告"), R.id.trade_out_custonpass_head_ship_cnname));
        // Rows are checked as well as headers: the first tracking row names the moving company.
        assertEquals("QQCT", text(row(steps.get("箱跟踪"), 0), R.id.box_out_genzong_move_in_company));
        row(steps.get("码头信息"), 0).performClick();
        shown = next(out, BoxOutDockDetailActivity.class).getWindow().getDecorView();
        assertEquals("SPCU2000021", text(shown, R.id.box_out_detail_box_num));
        assertEquals("闸口收箱", text(shown, R.id.box_out_detail_import_tpye));
        assertEquals("装船", text(shown, R.id.box_out_detail_out_tpye));

        // transit container, its yard tile (code 329) included
        NewForeignBoxZzActivity transit = next(query(screen, "OSCU3000031"), NewForeignBoxZzActivity.class);
        steps = walk(transit, "box_zz_relativelayout", 8);
        assertEquals(Arrays.asList("原始舱单", "码头信息", "理货报告", "疏港分流申请", "分拨分流放行", "分拨分流运抵",
                "新舱单装载放行", "场站信息"), new ArrayList<>(steps.keySet()));
        // The yard tile names the dock in its header and lists this container in its first row.
        assertEquals("QQCTU", text(steps.get("场站信息"), R.id.matou_in_head_matou_name));
        assertEquals("OSCU3000031", text(row(steps.get("场站信息"), 0), R.id.boxin_cz_box_num));
    }

    /**
     * A checked direction picks the hub whatever the container's own type, and a direction that the
     * container lacks gives no data, as an unknown container does; tiles with no rows stay grey.
     */
    @Test
    public void checkedDirectionPicksTheHubAndTilesWithoutRowsStayGrey() {
        loginVerified();
        ForeignBoxActivity screen = start(ForeignBoxActivity.class);
        // An unknown number gives the no-data toast.
        query(screen, "XXXU9999999");
        awaitToast("暂时没有数据");

        // With import checked, the export container gives no data.
        screen.findViewById(R.id.forengin_box_radio_bt_import).performClick();
        query(screen, "SPCU2000021");
        awaitToast("暂时没有数据");
        // This import container has rows in only 5 of the 11 tiles, so walk keeps just those.
        NewForeignBoxInActivity in = next(query(screen, "OSCU1000013"), NewForeignBoxInActivity.class);
        assertEquals(Arrays.asList("原始舱单", "码头信息", "理货报告", "疏港分流申请", "海关报关单放行"),
                new ArrayList<>(walk(in, "box_in_relativelayout", 11).keySet()));

        screen.findViewById(R.id.forengin_box_radio_bt_export).performClick();
        NewForeignBoxOutActivity out = next(query(screen, "SPCU2000023"), NewForeignBoxOutActivity.class);
        assertEquals(Arrays.asList("装箱单信息", "码头信息", "新舱单运抵报告", "海关报关单放行", "新舱单装载放行"),
                new ArrayList<>(walk(out, "box_out_relativelayout", 10).keySet()));

        // With transit checked, the transit container still opens its hub.
        screen.findViewById(R.id.forengin_box_radio_bt_zhongzhuan).performClick();
        next(query(screen, "OSCU3000031"), NewForeignBoxZzActivity.class);
    }
}

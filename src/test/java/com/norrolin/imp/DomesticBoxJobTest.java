/*
 * Follows the domestic container trace. A box number queried on the query screen opens a hub, and
 * HubScreens.walk returns that hub's shown tiles keyed by title, in order. The tests compare the
 * titles each container gets, read single rows from a tile's list, and open the dock detail screen
 * from a row. query resets toasts before each click so awaitToast sees only the new one, and it
 * returns the screen so next can follow the activity it started.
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

/** The domestic container trace (DomesticBoxActivicy, NewDomesticBoxListActivity, BoxMtDetialActivity). */
@RunWith(RobolectricTestRunner.class)
public class DomesticBoxJobTest extends AppTest {

    private static DomesticBoxActivicy query(DomesticBoxActivicy screen, String box) {
        ShadowToast.reset();
        type(screen, R.id.domestic_box_id_edit, box);
        click(screen, R.id.domestic_box_query);
        return screen;
    }

    @Test
    public void domesticAndImportContainersOpenEveryTileAndTheDockDetail() {
        loginVerified();
        DomesticBoxActivicy screen = start(DomesticBoxActivicy.class);
        // An empty number is refused with a toast, and no hub opens.
        query(screen, "");
        awaitToast("请输入箱号！");

        NewDomesticBoxListActivity hub = next(query(screen, "OPCU5000051"), NewDomesticBoxListActivity.class);
        assertEquals("箱号：OPCU5000051", text(hub.getWindow().getDecorView(), R.id.domestic_box_head));
        // The map's keys keep the order walk gives, so copying them into a list checks both which
        // tiles show and their order.
        Map<String, View> steps = walk(hub, "domestic_box_relativelayout", 10);
        assertEquals(Arrays.asList("码头箱信息信息", "箱跟踪信息", "重去重回", "场站箱信息"), new ArrayList<>(steps.keySet()));
        View repeat = row(steps.get("重去重回"), 0);
        assertEquals("OPCU5000051", text(repeat, R.id.domestic_out_back_again_num));
        assertEquals("改配航次/已处理", text(repeat, R.id.domestic_out_back_again_size_type));

        hub = next(query(screen, "OSCU1000011"), NewDomesticBoxListActivity.class);
        steps = walk(hub, "domestic_box_relativelayout", 10);
        assertEquals(Arrays.asList("进口码头信息", "进口场站信息"), new ArrayList<>(steps.keySet()));
        // Clicking the first row of the dock tile opens the detail screen, which next then builds.
        row(steps.get("进口码头信息"), 0).performClick();
        View detail = next(hub, BoxMtDetialActivity.class).getWindow().getDecorView();
        assertEquals("OSCU1000011", text(detail, R.id.box_mt_box_num));
        // For this import container the time label reads 出港时间; the export container in the next
        // test shows 入港时间 in the same view.
        assertEquals("出港时间", text(detail, R.id.box_out_rg_time));
        assertEquals("进口提箱", text(detail, R.id.box_mt_cgmx));
        assertEquals("卸船", text(detail, R.id.box_mt_import_tpye));
        assertEquals("外贸", text(detail, R.id.box_mt_inout));
    }

    /** The hub shows the tiles of the jckType that the server gives (CK and ZZ here); an unknown container is an error. */
    @Test
    public void hubShowsTheTilesOfTheContainersTypeAndUnknownContainersFail() {
        loginVerified();
        DomesticBoxActivicy screen = start(DomesticBoxActivicy.class);
        // An unknown container gives the failure toast, not the no-data one.
        query(screen, "XXXU9999999");
        awaitToast("获取失败");

        NewDomesticBoxListActivity hub = next(query(screen, "SPCU6000061"), NewDomesticBoxListActivity.class);
        Map<String, View> steps = walk(hub, "domestic_box_relativelayout", 10);
        assertEquals(Arrays.asList("装箱单信息", "出口码头信息", "外理审核放行", "场站信息"), new ArrayList<>(steps.keySet()));
        row(steps.get("出口码头信息"), 0).performClick();
        View detail = next(hub, BoxMtDetialActivity.class).getWindow().getDecorView();
        assertEquals("入港时间", text(detail, R.id.box_out_rg_time));
        assertEquals("KRPUS", text(detail, R.id.box_mt_xiehuo_name));

        // A transit container gets only the two transit tiles.
        hub = next(query(screen, "OSCU3000031"), NewDomesticBoxListActivity.class);
        assertEquals(Arrays.asList("中转码头信息", "中转场站信息"),
                new ArrayList<>(walk(hub, "domestic_box_relativelayout", 10).keySet()));
    }
}

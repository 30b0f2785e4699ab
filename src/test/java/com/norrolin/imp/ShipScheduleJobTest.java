/*
 * Queries ship schedules from the home screen's sailing-date tab. An empty name is refused, and a
 * typed name is completed from server suggestions that also fill the English name and both
 * voyages. The query then opens LinerPlanList with two rows. Two watches of the same ship are then
 * added through the watch tab, one with the fixture's import voyage and one with an unknown
 * voyage. Opening each watch must make LinerPlanList ask the server itself. suggest and rows are
 * static so other tests in the package can reuse them.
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
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norrolin.AppTest;
import com.norrolin.fragment.PortSailingDateFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Ship schedule query with name suggestions (sailing-date tab → LinerPlanList). */
@RunWith(RobolectricTestRunner.class)
public class ShipScheduleJobTest extends AppTest {

    @Test
    public void sailingDateTabSuggestsShipsAndListsTheirSchedule() {
        loginVerified();
        HomeActivity home = start(HomeActivity.class);
        // Switching tabs commits a fragment transaction; idling lets it run before the frame is
        // read.
        home.findViewById(R.id.rb_sailing_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PortSailingDateFragment tab = (PortSailingDateFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.homeactivity_framelayout);
        View form = tab.getView();

        // performClick returns true only when a click listener is set. The click with an empty
        // name must only toast.
        assertTrue(form.findViewById(R.id.liner_plan_query).performClick());
        awaitToast("中文船名不能为空");

        suggest(form.findViewById(R.id.plan_cn_name_edit), "远洋");
        assertEquals("OCEAN STAR", text(form, R.id.plan_english_name_edit));
        assertEquals("0021W", text(form, R.id.import_num_edit));
        assertEquals("0022E", text(form, R.id.export_num_edit));
        assertTrue(form.findViewById(R.id.liner_plan_query).performClick());
        LinerPlanList list = start(LinerPlanList.class, awaitStarted(home));
        View screen = list.getWindow().getDecorView();
        assertEquals("远洋之星", text(screen, R.id.liner_list_head_ship_cnname));
        assertEquals("0021W", text(screen, R.id.liner_list_head_import_num));
        // The fixture has two stations for this ship, listed in this order.
        ListAdapter rows = rows(screen, R.id.liner_plan_listview);
        assertEquals(2, rows.getCount());
        assertEquals("QQCT-05", text(rows.getView(0, null, null), R.id.sailinglist_station));
        assertEquals("QQCTU-02", text(rows.getView(1, null, null), R.id.sailinglist_station));

        // A watched schedule opens LinerPlanList without rows: it asks the server by names and voyages,
        // so a mistyped import voyage finds nothing.
        home.findViewById(R.id.rb_my_attention).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View watchList = home.getSupportFragmentManager().findFragmentById(R.id.homeactivity_framelayout).getView();
        // Each watch is {import voyage typed, expected dock header}, where null means nothing is
        // found. With "0099W" the list toasts and finishes instead of showing rows.
        String[][] watches = {{"0021W", "QQCT"}, {"0099W", null}};
        for (String[] watch : watches) {
            assertTrue(watchList.findViewById(R.id.bt_title_right).performClick());
            // btn_1 is the popup entry that starts AttentionShipQiActivity.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_1).performClick();
            // The for-result intent is consumed here and handed back with RESULT_OK after the add
            // screen finishes. That is what makes the watch list reload.
            Intent addIntent = shadowOf(home).getNextStartedActivityForResult().intent;
            AttentionShipQiActivity add = start(AttentionShipQiActivity.class, addIntent);
            suggest(add.findViewById(R.id.attention_chuanqi_name_edit), "远洋");
            type(add, R.id.attention_chuanqi_in_voyage_edit, watch[0]);
            click(add, R.id.attention_chuanqi_query);
            pumpUntil(add::isFinishing);
            shadowOf(home).receiveResult(addIntent, Activity.RESULT_OK, null);
            ListAdapter watched = rows(watchList, R.id.listView_attention);
            // The reply arrives later, and row 0 might still show the previous round's watch. The
            // test waits until the newest row carries this round's voyage.
            pumpUntil(() -> watched.getCount() > 0
                    && watch[0].equals(text(watched.getView(0, null, null), R.id.attention_list_chuanqi_jkhc)));
            View item = watched.getView(0, null, null);

            // Cleared so the no-data check below cannot match an earlier toast.
            ShadowToast.reset();
            assertTrue(item.performClick());
            LinerPlanList asked = start(LinerPlanList.class, awaitStarted(home));
            // No "dataList" extra is passed, so LinerPlanList must fetch its rows by itself.
            assertNull(asked.getIntent().getSerializableExtra("dataList"));
            if (watch[1] == null) {
                awaitToast("暂时没有数据");
                assertTrue(asked.isFinishing());
            } else {
                ListAdapter found = rows(asked.getWindow().getDecorView(), R.id.liner_plan_listview);
                pumpUntil(() -> found.getCount() == 2);
                assertEquals(watch[1], text(asked.getWindow().getDecorView(), R.id.liner_list_head_matou_name));
            }
            // Each round unfollows its watch, so the next round's row 0 is its own and the
            // account's list ends as it began.
            assertTrue(item.findViewById(R.id.attention_list_chuanqi_quxiao).performClick());
            awaitToast("取消关注成功");
        }
    }

    /** Types into a name field until the server's name tips are in, then picks the first suggestion. */
    static void suggest(AutoCompleteTextView name, String typed) {
        // pumpUntil re-evaluates the lambda. Each failing pass sets the text again to re-trigger
        // filtering until the server's tips fill the adapter.
        pumpUntil(() -> {
            if (name.getAdapter().getCount() > 0) return true;
            name.setText(typed);
            return false;
        });
        // The item listener is called directly for position 0 with a null parent and view, so it
        // must work from the position alone.
        name.getOnItemClickListener().onItemClick(null, null, 0, 0);
    }

    /**
     * The id must be a PullToRefreshListView or the cast fails. Its inner ListView's adapter is
     * unwrapped so header and footer views are not counted.
     */
    static ListAdapter rows(View root, int id) {
        ListView list = ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof WrapperListAdapter ? ((WrapperListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}

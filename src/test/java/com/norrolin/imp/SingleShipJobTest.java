/*
 * Reaches MainActivity as the package's launcher entry and opens the port sailing screen twice.
 * The first time, with no session, the screen sends the user to LoginActivity; the second time,
 * logged in, it checks the drawer's five entries. The drawer then opens the single-ship query,
 * whose result screen has a three-tab pager with a sliding underline. The load and unload screens
 * are started directly at the end. Order matters: the login between the two main_image_01 clicks
 * is what changes the outcome.
 */
package com.norrolin.imp;

import static com.norrolin.AppFlow.awaitStarted;
import static com.norrolin.AppFlow.awaitToast;
import static com.norrolin.AppFlow.click;
import static com.norrolin.AppFlow.next;
import static com.norrolin.AppFlow.start;
import static com.norrolin.AppFlow.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norrolin.AppFlow;
import com.norrolin.AppTest;
import com.norrolin.fragment.PortSailingDateFragment;
import com.norrolin.fragment.SingleShipFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The single-ship screens from MainActivity, the launcher's second start, and the ship load/unload screens. */
@RunWith(RobolectricTestRunner.class)
public class SingleShipJobTest extends AppTest {

    @Test
    public void singleShipAndLoadShipScreensOpenAndShowWhatTheyFillIn() {
        Application app = RuntimeEnvironment.getApplication();
        // Lists the activities in this package that answer ACTION_MAIN with CATEGORY_LAUNCHER.
        // toMain stays null unless MainActivity is among them.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Intent toMain = null;
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launch, 0)) {
            if (info.activityInfo.name.equals(MainActivity.class.getName())) {
                toMain = new Intent(launch).setClassName(info.activityInfo.packageName, info.activityInfo.name);
            }
        }
        assertNotNull("MainActivity is no launcher start", toMain);
        MainActivity main = start(MainActivity.class, toMain);
        // with no session the sailing-date page's ship-name request is refused: the user is sent to log in
        click(main, R.id.main_image_01);
        // The port screen is built from what MainActivity started. Its ship-name request is
        // refused before any login, and that refused screen itself starts LoginActivity.
        PortSailingMainActivity refused = next(main, PortSailingMainActivity.class);
        awaitToast("请先登陆");
        assertEquals(LoginActivity.class.getName(), awaitStarted(refused).getComponent().getClassName());
        AppFlow.loginVerified();
        click(main, R.id.main_image_02);
        // The second image only toasts.
        assertEquals("尽请期待", ShadowToast.getTextOfLatestToast());
        click(main, R.id.main_image_01);
        PortSailingMainActivity port = next(main, PortSailingMainActivity.class);
        ListView drawer = port.findViewById(R.id.port_sailing_drawerlistview);
        // Drawer order matters below: index 2 opens the single-ship query and index 0 closes the
        // port screen.
        String[] entries = {"首页", "班轮作业计划查询", "单船信息查询", "船公司船期查询", "收箱截货计划查询"};
        assertEquals(entries.length, drawer.getAdapter().getCount());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], text(drawer.getAdapter().getView(i, null, drawer), R.id.port_drawer_text));
        }
        // Without a drawer choice the frame shows the sailing-date page.
        assertTrue(frame(port) instanceof PortSailingDateFragment);

        drawer.performItemClick(null, 2, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment query = frame(port);
        assertTrue(query instanceof SingleShipFragment);
        assertEquals("单船信息查询", text(query.getView(), R.id.title_text));
        query.getView().findViewById(R.id.single_ship_query).performClick();
        SingleShipActivity ship = next(port, SingleShipActivity.class);
        assertEquals("单船信息", text(ship.getWindow().getDecorView(), R.id.title_text));
        ViewPager pager = ship.findViewById(R.id.single_ship_list_viewpager);
        View line = ship.findViewById(R.id.tv_bottom_line1_pay);
        int[] tabs = {R.id.single_ship_dock, R.id.single_ship_plan, R.id.single_ship_work_paln};
        // Tabs are visited from last to first so every click changes page. The underline's left
        // margin must be page times its width, e.g. width 120 on page 2 gives 240.
        for (int page = 2; page >= 0; page--) {
            ship.findViewById(tabs[page]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, pager.getCurrentItem());
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) line.getLayoutParams();
            assertEquals(lp.width * page, lp.leftMargin);
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, page);
            // Each page's list shows the fixture's 15 rows.
            assertEquals(15, ((ListView) shown.getView().findViewById(R.id.listView_dock)).getAdapter().getCount());
        }
        // a swipe selects its page once; the pager does not bounce back to the tab that is unchecked
        List<Integer> selected = new ArrayList<>();
        // Registered only after the tab walk, so only the selection made below is recorded.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                selected.add(page);
            }
        });
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one selection of page 1, and its tab is checked. This shows the pager is not
        // pushed back to another page.
        assertEquals(Arrays.asList(1), selected);
        assertTrue(((RadioButton) ship.findViewById(tabs[1])).isChecked());
        drawer.performItemClick(null, 0, 0);
        assertTrue(port.isFinishing());

        // The load and unload screens are started directly, not reached from a menu.
        LoadShipActivity load = start(LoadShipActivity.class);
        assertEquals("装卸船信息", text(load.getWindow().getDecorView(), R.id.title_text));
        click(load, R.id.load_ship_query);
        LoadShipListActivity loaded = next(load, LoadShipListActivity.class);
        assertEquals("装卸船信息", text(loaded.getWindow().getDecorView(), R.id.title_text));
        assertEquals(View.INVISIBLE, loaded.findViewById(R.id.bt_title_right).getVisibility());
        ListView list = ((PullToRefreshListView) loaded.findViewById(R.id.load_ship_all_listview)).getRefreshableView();
        // Header and footer views are subtracted, leaving the 15 data rows.
        assertEquals(15, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        LoadShipDetail detail = start(LoadShipDetail.class);
        assertEquals("装卸船信息详情", text(detail.getWindow().getDecorView(), R.id.title_text));
        click(detail, R.id.bt_title_left);
        assertTrue(detail.isFinishing());
    }

    private static Fragment frame(PortSailingMainActivity port) {
        return port.getSupportFragmentManager().findFragmentById(R.id.port_sailing_frame);
    }
}

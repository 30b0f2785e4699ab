/*
 * Tests HomeActivity's watch tab against the server fixture. Every kind of watched item is added
 * twice, the list is paged, each kind's row is opened, and the added items are then removed. Every
 * finished Volley request to "concern/list" has its form body decoded into listCalls.
 * awaitListCalls waits on that count, which is how the test knows a reload has landed. Each test
 * must call openWatchTab first, because it registers that listener and sets home, watch, pullList
 * and list, which the other helpers read.
 */
package com.norrolin.imp;

import static com.norrolin.AppFlow.awaitToast;
import static com.norrolin.AppFlow.click;
import static com.norrolin.AppFlow.pumpUntil;
import static com.norrolin.AppFlow.text;
import static com.norrolin.AppFlow.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import com.android.volley.Request;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.norrolin.AppFlow;
import com.norrolin.AppTest;
import com.norrolin.fragment.AttentionFragment;
import com.norrolin.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** The watch list in HomeActivity's watch tab (AttentionFragment): add, page, open, unfollow. */
@RunWith(RobolectricTestRunner.class)
public class WatchListJobTest extends AppTest {

    /** One kind of watched item: its popup entry, add screen and fields, row, and the screen the row opens. */
    private record Kind(int menu, Class<? extends Activity> screen, int[] fields, String[] values, int submit,
            int rowText, int cancel, Class<? extends Activity> opens, String extra) {
    }

    /**
     * Ids of the common single-bill add form and row layout, shared by bill() and unfollow().
     */
    private static final int TDH = R.id.attention_matou_tdh, ADD = R.id.attention_matou_guanzhu,
            SHOWN = R.id.attention_list_chuanqi_tdh, CANCEL = R.id.attention_list_matou_quxiao;

    /**
     * Entry i uses popup button btn_(i+1). Adds run in array order, so the newest-first list shows
     * KINDS[7] down to KINDS[0]. The ship kind fills four fields, the inspection kind two, and the
     * rest one bill number. values[0] is both what the row shows and the extra the opened screen
     * gets.
     */
    private static final Kind[] KINDS = {
            new Kind(R.id.btn_1, AttentionShipQiActivity.class, new int[] {R.id.attention_chuanqi_name_edit,
                    R.id.attention_chuanqi_enname_edit, R.id.attention_chuanqi_in_voyage_edit,
                    R.id.attention_chuanqi_out_voyage_edit}, new String[] {"远洋之星", "OCEAN STAR", "0021W", "0022E"},
                    R.id.attention_chuanqi_query, R.id.attention_list_chuanqi_zwcm, R.id.attention_list_chuanqi_quxiao,
                    LinerPlanList.class, "cn_name"),
            bill(R.id.btn_2, AttentionMaTouActicity.class, TDH, ADD, "WMJK0001", TsMaTouActivity.class),
            bill(R.id.btn_3, AttentionYunDiActivity.class, R.id.attention_yundi_tdh, R.id.attention_yundi_guanzhu,
                    "WMCK0002", XinCanYunDiActivity.class),
            bill(R.id.btn_4, AttentionCkBgdActivity.class, TDH, ADD, "WMCK0002", ReportPassActivity.class),
            bill(R.id.btn_5, AttentionJkBgdActivity.class, TDH, ADD, "WMJK0001", ReportPassActivity.class),
            bill(R.id.btn_6, AttentionZzFxActivity.class, TDH, ADD, "WMCK0002", LoadPassActivity.class),
            bill(R.id.btn_7, AttentionWaiLiActivity.class, TDH, ADD, "WMCK0002", TsWaiLiActivity.class),
            new Kind(R.id.btn_8, AttentionGjActivity.class, new int[] {R.id.attention_guojian_tdh,
                    R.id.attention_guojian_bjh}, new String[] {"WMJK0001A", "370200124000001"},
                    R.id.attention_guojian_guanzhu, R.id.attention_list_guojian_tdh,
                    R.id.attention_list_guojian_quxiaoguanzhu, NationalCheckPassActivity.class, "tdh"),
    };

    /** A kind watched by one bill number, shown in the common row layout. */
    private static Kind bill(int menu, Class<? extends Activity> screen, int field, int submit, String number,
            Class<? extends Activity> opens) {
        // Every single-bill kind shares the common row text, the common unfollow button and the
        // "tdh" extra.
        return new Kind(menu, screen, new int[] {field}, new String[] {number}, submit, SHOWN, CANCEL, opens, "tdh");
    }

    /** The form of every watch-list request the app made, in order. */
    private final List<Map<String, String>> listCalls = new ArrayList<>();
    /**
     * Set by openWatchTab and read by the helpers below; null until it has run.
     */
    private HomeActivity home;
    private AttentionFragment watch;
    private PullToRefreshListView pullList;
    private ListView list;

    @Test
    public void addsEachKindPagesByFifteenOpensItemsAndUnfollows() throws Exception {
        AppFlow.loginVerified();
        openWatchTab();
        // Rows the account already had before the test; later counts are offset by it.
        int before = adapter().getCount();

        // a harmless mistake: an inspection watch without its declaration number
        Activity gj = openAddScreen(KINDS[7]);
        type(gj, R.id.attention_guojian_tdh, "WMJK0001A");
        click(gj, R.id.attention_guojian_guanzhu);
        assertEquals("报检号不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(gj.isFinishing());

        // every kind, twice: 16 items, newest first, so page 1 holds 15 of them
        for (int round = 0; round < 2; round++) {
            for (Kind kind : KINDS) {
                Activity screen = openAddScreen(kind);
                Intent request = screen.getIntent();
                for (int i = 0; i < kind.fields.length; i++) {
                    type(screen, kind.fields[i], kind.values[i]);
                }
                click(screen, kind.submit);
                pumpUntil(screen::isFinishing);
                assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
                int calls = listCalls.size();
                shadowOf(home).receiveResult(request, shadowOf(screen).getResultCode(), null);
                awaitListCalls(calls + 1);
            }
        }
        assertEquals(15, adapter().getCount());
        for (int row = 0; row < 15; row++) {
            // Row r shows kind 7 − r % 8, newest first: row 0 is the second round's KINDS[7], row
            // 7 its KINDS[0], and row 8 the first round's KINDS[7].
            Kind kind = KINDS[7 - row % 8];
            assertEquals(kind.values[0], text(row(row), kind.rowText));
        }

        // Pulling up must request page 2 of 15 rows for user 1001; the sorted form map is compared
        // by content. Afterwards the list holds all 16 added rows plus the earlier ones. Row 15 is
        // the first-round ship watch, so it shows the ship's Chinese name.
        pull(false);
        assertEquals(Map.of("page", "2", "rows", "15", "userId", "1001"), listCalls.get(listCalls.size() - 1));
        assertEquals(16 + before, adapter().getCount());
        assertEquals("远洋之星", text(row(15), R.id.attention_list_chuanqi_zwcm));

        // each kind's row opens its screen with the watched number
        Intent dock = null, tally = null;
        // Rows 0 to 7 are the second round, one row per kind. Each click must start kind.opens
        // with values[0] under kind.extra. The dock and tally intents are kept so those screens
        // can be built next.
        for (int row = 0; row < 8; row++) {
            Kind kind = KINDS[7 - row];
            row(row).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(kind.opens.getName(), opened.getComponent().getClassName());
            assertEquals(kind.values[0], opened.getStringExtra(kind.extra));
            if (kind.opens == TsMaTouActivity.class) dock = opened;
            if (kind.opens == TsWaiLiActivity.class) tally = opened;
        }
        TsMaTouActivity dockScreen = Robolectric.buildActivity(TsMaTouActivity.class, dock).setup().get();
        ListView dockRows = ((PullToRefreshListView) dockScreen.findViewById(R.id.listView_ts_matou)).getRefreshableView();
        pumpUntil(() -> rowsOf(dockRows) > 0);
        assertEquals("进口码头信息", text(dockScreen.getWindow().getDecorView(), R.id.title_text));
        assertEquals("WMJK0001", text(dockScreen.getWindow().getDecorView(), R.id.matou_in_head_tidanhao));
        TsWaiLiActivity tallyScreen = Robolectric.buildActivity(TsWaiLiActivity.class, tally).setup().get();
        ListView tallyRows = ((PullToRefreshListView) tallyScreen.findViewById(R.id.listView_ts_trade_out_custompass))
                .getRefreshableView();
        // The tally screen for WMCK0002 shows exactly two rows.
        pumpUntil(() -> rowsOf(tallyRows) == 2);
        assertEquals("WMCK0002", text(tallyScreen.getWindow().getDecorView(), R.id.trade_out_custonpass_head_tidanhao));

        // unfollow the newest; a reload from page 1 no longer has it
        unfollow(row(0));
        awaitToast("取消关注成功");
        assertEquals(15 + before, adapter().getCount());
        pull(true);
        assertEquals(15, adapter().getCount());
        assertEquals("WMCK0002", text(row(0), SHOWN));

        // put the account's list back as it was
        for (int left = 15; left > 0; left--) {
            int count = adapter().getCount();
            unfollow(row(0));
            pumpUntil(() -> adapter().getCount() == count - 1);
        }
    }

    @Test
    public void aLostSessionOpensTheLoginScreenAndTheHomeTab() {
        AppFlow.loginVerified();
        // With the session cookie removed, the first list request is refused.
        CookieManager.getInstance().removeAllCookie();   // the session cookie is gone
        openWatchTab();
        awaitToast("请先登陆");
        // Exactly one list request is made: the refused one is not retried. The app then opens
        // LoginActivity and switches back to the home tab.
        assertEquals(1, listCalls.size());
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RadioButton) home.findViewById(R.id.rb_main)).isChecked());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.homeactivity_framelayout) instanceof HomeFragment);
    }

    /** Home screen, then the watch tab; returns once the first page's reply is in. */
    private void openWatchTab() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Registered before HomeActivity starts so the first page request is captured. It is
        // registered on the application-wide queue each time this is called.
        app.getRequestQueue().addRequestFinishedListener((Request<Object> request) -> {
            if (request.getUrl().contains("concern/list")) listCalls.add(form(request));
        });
        home = AppFlow.start(HomeActivity.class);
        home.findViewById(R.id.rb_my_attention).performClick();
        // Runs the tab switch now so the frame already holds the AttentionFragment.
        home.getSupportFragmentManager().executePendingTransactions();
        watch = (AttentionFragment) home.getSupportFragmentManager().findFragmentById(R.id.homeactivity_framelayout);
        pullList = watch.getView().findViewById(R.id.listView_attention);
        list = pullList.getRefreshableView();
        // Returns only after the first page request has finished.
        awaitListCalls(1);
    }

    /** The popup's entry for this kind; returns its add screen, started as the app starts it. */
    private Activity openAddScreen(Kind kind) {
        watch.getView().findViewById(R.id.bt_title_right).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(kind.menu).performClick();
        // The for-result intent is consumed and checked here, and the screen is built from that
        // same intent. The caller can therefore hand the screen's result back to home with it.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(kind.screen.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(kind.screen, started.intent).setup().get();
    }

    /** A pull on the list, down (reload page 1) or up (next page), as the list reports it on release. */
    @SuppressWarnings("unchecked")
    private void pull(boolean down) throws Exception {
        // Calls the list's own refresh listener through its private mOnRefreshListener2 field, as
        // a release after a pull would. getDeclaredField throws NoSuchFieldException if the field
        // is absent.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener =
                (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(pullList);
        int calls = listCalls.size();
        if (down) listener.onPullDownToRefresh(pullList); else listener.onPullUpToRefresh(pullList);
        awaitListCalls(calls + 1);
    }

    /** The row's own unfollow button (each row layout names it differently). */
    private static void unfollow(View row) {
        // Tries the common row's button, then the ship row's, then the inspection row's; the first
        // one present is clicked.
        for (int id : new int[] {CANCEL, KINDS[0].cancel, KINDS[7].cancel}) {
            if (row.findViewById(id) != null) {
                row.findViewById(id).performClick();
                return;
            }
        }
        throw new AssertionError("no unfollow button");
    }

    private void awaitListCalls(int count) {
        // Waits for at least count requests, so an extra request cannot stall it. Idling then lets
        // the reply's UI updates run before the caller reads the list.
        pumpUntil(() -> listCalls.size() >= count);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BaseAdapter adapter() {
        ListAdapter adapter = list.getAdapter();
        // Header wrappers are unwrapped so positions and counts refer to data rows only.
        return (BaseAdapter) (adapter instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    private View row(int position) {
        // Draws a fresh view for the row with the list as its parent. Clicks on it go through the
        // row's own listeners.
        return adapter().getView(position, null, list);
    }

    private static int rowsOf(ListView view) {
        // Returns 0 until an adapter is set, otherwise the count minus header and footer views.
        return view.getAdapter() == null ? 0
                : view.getAdapter().getCount() - view.getHeaderViewsCount() - view.getFooterViewsCount();
    }

    private static Map<String, String> form(Request<?> request) {
        Map<String, String> form = new TreeMap<>();
        try {
            // Splits an urlencoded body into a sorted map, e.g. "userId=1001&page=2&rows=15"
            // becomes {page=2, rows=15, userId=1001}. A pair without "=" or a null body throws,
            // and the error is rethrown as AssertionError.
            for (String pair : new String(request.getBody(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return form;
    }
}

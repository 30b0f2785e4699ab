/*
 * Static helpers for the tile-hub tests. walk clicks each lit tile of a hub, checks the opened
 * screen through rows, and steps back. rows searches a view tree for the first list adapter, and
 * row draws one row of it.
 */
package com.norrolin.imp;

import static com.norrolin.AppFlow.text;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

/** Test helpers for the trace hubs of jobs 11 to 13: a list of tiles, each opening one screen with a list. */
final class HubScreens {
    /**
     * Only static helpers; no instances.
     */
    private HubScreens() {
    }

    /**
     * Clicks each lit tile of the hub (views prefix1 to prefixN) in turn and goes back with the title
     * button; returns each screen opened, by the title that the hub shows for it. Each shows rows.
     */
    static Map<String, View> walk(AppCompatActivity hub, String prefix, int n) {
        // LinkedHashMap keeps tile order. If two tiles show the same title, the later screen
        // replaces the earlier value but keeps the earlier position.
        Map<String, View> screens = new LinkedHashMap<>();
        for (int i = 1; i <= n; i++) {
            // Tile ids are resolved by name, e.g. prefix "trade_in_relativelayout" with n = 8
            // looks up trade_in_relativelayout1 to trade_in_relativelayout8.
            View tile = hub.findViewById(hub.getResources().getIdentifier(prefix + i, "id", hub.getPackageName()));
            if (!tile.isClickable()) {
                continue;
            }
            tile.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View screen = hub.getSupportFragmentManager().findFragmentById(R.id.activity_framelayout).getView();
            // The title bar belongs to the activity window, not the fragment, so it is read from
            // the decor view.
            String title = text(hub.getWindow().getDecorView(), R.id.title_text);
            assertTrue(title, rows(screen).getCount() > 0);
            screens.put(title, screen);
            // Back, then idle, so the next tile is clicked from the hub and not from the previous
            // screen.
            hub.findViewById(R.id.bt_title_left).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return screens;
    }

    /** The adapter of the first list on the screen. */
    static ListAdapter rows(View view) {
        // Depth-first, in child order; the first AdapterView found wins. A header wrapper is
        // unwrapped so counts exclude header and footer views. Returns null if the tree holds no
        // AdapterView.
        if (view instanceof AdapterView) {
            ListAdapter adapter = (ListAdapter) ((AdapterView<?>) view).getAdapter();
            return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListAdapter adapter = rows(((ViewGroup) view).getChildAt(i));
            if (adapter != null) {
                return adapter;
            }
        }
        return null;
    }

    /** Row i of the screen's first list, as its adapter draws it. */
    static View row(View screen, int i) {
        // The screen is passed as the row's parent, so it must be a ViewGroup or the cast fails.
        return rows(screen).getView(i, null, (ViewGroup) screen);
    }
}

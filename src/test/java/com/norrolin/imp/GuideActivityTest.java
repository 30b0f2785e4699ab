/*
 * Checks the first-launch path. The guide pager's second page has a button that starts
 * HomeActivity, whose home fragment must show a filled banner and 15 tiles. A second GuideActivity
 * launch must then finish at once and go straight home. That second launch depends on the "first"
 * value the first run left in the "sp" preferences, so both launches must stay in this order
 * within one test.
 */
package com.norrolin.imp;

import static com.norrolin.AppFlow.pumpUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.norrolin.AppTest;
import com.norrolin.fragment.GuideTwoFragment;
import com.norrolin.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start: the guide on a first run, then the home screen with its banner. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest extends AppTest {

    @Test
    public void firstRunShowsTheGuideThenTheHomeScreenWithItsBanner() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);

        // The guide has exactly two pages; the button checked below is on the second one.
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager_guide);
        assertEquals(2, pager.getAdapter().getCount());
        // Moving to page 1 and idling lets the pager create that page, so instantiateItem can hand
        // back a fragment whose view exists.
        pager.setCurrentItem(1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        GuideTwoFragment second = (GuideTwoFragment) pager.getAdapter().instantiateItem(pager, 1);
        second.getView().findViewById(R.id.guide_button).performClick();
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // The home fragment is taken as the first fragment in the activity's manager.
        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager().getFragments().get(0);
        View root = homeFragment.getView();
        ViewPager banner = root.findViewById(R.id.vp);
        // The banner fills after a reply arrives, so the test pumps until its adapter exists and
        // holds at least one image.
        pumpUntil(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
        GridView tiles = root.findViewById(R.id.gridview);

        // Printed only for reading in the test log; no assertion depends on it.
        System.out.println("Home screen: " + banner.getAdapter().getCount() + " banner images, "
                + tiles.getAdapter().getCount() + " tiles:");
        for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
            System.out.println("  " + ((com.norrolin.bean.Picture) tiles.getAdapter().getItem(i)).getTitle());
        }
        assertEquals(15, tiles.getAdapter().getCount());

        // a later launch goes straight to the home screen
        GuideActivity again = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The repeat launch finishes without setting the guide adapter and starts HomeActivity
        // directly. The preference "first" reads 1, where 0 is the default if it was never
        // written.
        assertTrue(again.isFinishing());
        assertEquals(null, ((ViewPager) again.findViewById(R.id.viewpager_guide)).getAdapter());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, app.getSharedPreferences("sp", Context.MODE_PRIVATE).getInt("first", 0));
    }
}

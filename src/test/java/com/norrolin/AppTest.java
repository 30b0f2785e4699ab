/*
 * Collects every activity and fragment that a test creates through lifecycle callbacks, and after
 * the test repeats one cleanup round until it stops nothing: wait until the app's Volley queue is
 * empty, shut down the image loader's pools, cancel each Timer and ExecutorService found in the
 * screens' fields, then run what they posted. The screens list links the two halves, filled by the
 * callbacks of watchScreens and read by stopTimers. Fields are read by reflection, so private
 * fields count too.
 */
package com.norrolin;

import static com.norrolin.AppFlow.pumpUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.android.volley.RequestQueue;
import com.norrolin.imp.BaseApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Base of every test class. Robolectric keeps one main looper for the whole run, so a reply, countdown tick,
 * banner scroll or image that a test's screens still had coming would reach the main looper of a later test.
 * Each test therefore ends with its requests and images answered and its screens' timers stopped.
 */
public abstract class AppTest {
    /**
     * JUnit builds a new instance for each test, so this list starts empty and holds only that
     * test's screens.
     */
    private final List<Object> screens = new ArrayList<>();

    /** Notes every activity and fragment that the test creates. */
    @Before
    public void watchScreens() {
        // One callback object serves all activities; registering it with recursive true also notes
        // fragments nested inside other fragments.
        FragmentManager.FragmentLifecycleCallbacks fragments = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager manager, Fragment fragment, Bundle state) {
                screens.add(fragment);
            }
        };
        // Registered on the application of the current test, so it sees every activity that the
        // test builds afterwards, including those from AppFlow.start.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
                // Each created activity is cast to FragmentActivity to reach its support fragment
                // manager, so every screen must be one.
                screens.add(activity);
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(fragments, true);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @After
    public void settle() throws Exception {
        RequestQueue requests = ((BaseApplication) RuntimeEnvironment.getApplication()).getRequestQueue();
        int stopped;
        // Stopping a timer or the image loader lets its last posted work run, and that work can
        // send a request or start a timer again, so the round repeats until it stops nothing.
        do {
            // Waits for every queued and running request to be delivered, so no reply is left for
            // a later test's looper.
            pumpUntil(() -> inFlight(requests) == 0);
            stopped = stopImages() + stopTimers();
            // what they posted before they stopped runs now; a banner page change starts a new scroll timer
            shadowOf(Looper.getMainLooper()).idle();
        } while (stopped > 0);
        // Only after the last round is the queue stopped, which ends its dispatcher threads.
        requests.stop();
    }

    private static int inFlight(RequestQueue requests) {
        int[] count = {0};
        // cancelAll with a filter calls the filter on each request the queue holds; returning
        // false cancels none, so it serves only as a counter.
        requests.cancelAll(request -> {
            count[0]++;
            return false;
        });
        return count[0];
    }

    /** Lets the image loader finish the images it was given, then drops it; the next test's app sets it up anew. */
    private static int stopImages() throws Exception {
        ImageLoader images = ImageLoader.getInstance();
        // Not initialised means the test loaded no images, so there is nothing to stop and the
        // round counts nothing.
        if (!images.isInited()) return 0;
        // The engine and its three pool fields are private, so they are read by name; a name not
        // present in the library raises NoSuchFieldException and fails the test.
        Object engine = field(images, ImageLoader.class.getDeclaredField("engine"));
        for (String name : new String[] {"taskDistributor", "taskExecutor", "taskExecutorForCachedImages"}) {
            ExecutorService pool = (ExecutorService) field(engine, engine.getClass().getDeclaredField(name));
            // shutdown refuses new tasks but lets the queued ones finish, so loaded images are
            // still posted to the main looper; each pool gets up to 15 seconds.
            pool.shutdown();
            pool.awaitTermination(15, TimeUnit.SECONDS);
        }
        // After destroy the loader reports not initialised, so returning 1 forces one more round,
        // and in that round this method returns 0.
        images.destroy();
        return 1;
    }

    /** Stops each running timer or scheduler that the test's screens hold; returns how many. */
    private int stopTimers() throws Exception {
        int stopped = 0;
        for (Object screen : screens) {
            // Walks up the class chain only while the class lies in a com.norrolin package, so
            // fields of framework and library base classes are never read.
            for (Class<?> type = screen.getClass(); type.getName().startsWith("com.norrolin"); type = type.getSuperclass()) {
                for (Field declared : type.getDeclaredFields()) {
                    Object value = field(screen, declared);
                    // stop is false for a timer already cancelled, so a timer stopped in an
                    // earlier round is not counted again.
                    if (value instanceof Timer && stop((Timer) value)) {
                        stopped++;
                    } else if (value instanceof ExecutorService && !((ExecutorService) value).isShutdown()) {
                        ((ExecutorService) value).shutdownNow();
                        ((ExecutorService) value).awaitTermination(15, TimeUnit.SECONDS);
                        // A pool counts only while not yet shut down; shutdownNow interrupts
                        // running tasks and drops queued ones, and the wait gives them up to 15
                        // seconds to end.
                        stopped++;
                    }
                }
            }
        }
        return stopped;
    }

    /** Cancels the timer from its own thread, so that no task of it is still running afterwards. */
    private static boolean stop(Timer timer) throws InterruptedException {
        // Timer runs its tasks one at a time on its own thread, so when this zero-delay task runs,
        // any task that was running has returned, and cancel stops every later one.
        CountDownLatch cancelled = new CountDownLatch(1);
        try {
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    cancelled.countDown();
                }
            }, 0);
        } catch (IllegalStateException alreadyCancelled) {
            // schedule throws IllegalStateException when the timer is already cancelled, which
            // counts as nothing stopped.
            return false;
        }
        // Waits without a limit for the timer thread to reach the cancelling task.
        cancelled.await();
        return true;
    }

    private static Object field(Object owner, Field field) throws IllegalAccessException {
        // setAccessible lets private fields be read.
        field.setAccessible(true);
        return field.get(owner);
    }
}

/*
 * Base class for app screen tests under Robolectric with a lazily created application. Each test
 * first puts SoLoader into test mode and then forces the application to start. Helpers start
 * MainActivity, click views, build whatever activity a click requested, and wait for RecyclerView
 * lists to reach an expected row count. Row lookup lays the list out at a fixed size so view
 * holders exist, and tab lookup finds the first attached fragment of a given class.
 */
package com.quataren.aosi;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.soloader.SoLoader;
import com.pridarix.yyqsynchttp.LoopbackServer;
import com.quataren.aosi.activity.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the app as Android would (the manifest's Application, then MainActivity),
 * and follows the intents that the app's own clicks send.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTest {

    @Before
    public void startHost() {
        // Fresco's SoLoader has no native library folder under Robolectric.
        SoLoader.setInTestMode();
        // With LazyApplication on, the application is created at this call, so a subclass that
        // overrides this method can change settings before calling super.
        RuntimeEnvironment.getApplication();
    }

    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the view with this id in from, then starts the activity that the click sent. */
    protected static <T extends Activity> T click(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return next(from);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        // Takes the next intent recorded as started by from. If the click started nothing, this is
        // null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The target class is loaded from the intent's component name, so the intent must be
        // explicit.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static RecyclerView rows(View list, int count) throws Exception {
        // Accepts either the list itself or a container holding R.id.recycler_view.
        RecyclerView recycler = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.recycler_view);
        // Polls until an adapter is attached and reports exactly count items, which waits out the
        // asynchronous load that fills the list.
        LoopbackServer.await(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == count);
        return recycler;
    }

    protected static RecyclerView rows(Activity activity, int count) throws Exception {
        return rows(activity.findViewById(R.id.recycler_view), count);
    }

    protected static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the recycler has created no view holders, so the
        // lookup below would return null. The 4000 px height leaves room for several rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View tab(MainActivity main, Class<?> type) {
        return fragment(main, type).getView();
    }

    protected static Fragment fragment(MainActivity main, Class<?> type) {
        // Returns the first fragment of the given class in the manager's current list, and fails
        // the test if none is attached.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type + " not shown");
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        // Gives the text of the most recently shown toast; tests poll this until the expected
        // message appears.
        return ShadowToast.getTextOfLatestToast();
    }
}

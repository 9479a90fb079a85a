/*
 * Starts the main screen under Robolectric and checks that the app class is in use, that the title
 * and three bottom tabs show, that the second tab retitles the screen and that the third hides the
 * title bar.
 */
package com.quataren.aosi;

import android.view.View;
import android.widget.RadioGroup;

import com.quataren.aosi.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    @Test
    public void startsWithTitleAndThreeTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AosiApplication);
        MainActivity activity = startMain();
        assertEquals(activity.getString(R.string.title_main), text(activity, R.id.title_bar_center_textview));
        RadioGroup tabs = activity.findViewById(R.id.radio_bottom);
        assertEquals(3, tabs.getChildCount());
        // Checking a tab through the group is enough to switch screens; no click is needed.
        tabs.check(R.id.rb_2);
        assertEquals(activity.getString(R.string.title_coup), text(activity, R.id.title_bar_center_textview));
        tabs.check(R.id.rb_3);
        assertEquals(View.GONE, activity.ssTitleBar.getVisibility());
    }
}

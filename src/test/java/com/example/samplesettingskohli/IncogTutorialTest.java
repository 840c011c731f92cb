/*
 * Tests that the header control on MainListActivity opens NotAbleToReceiveMsgTut. It compares the
 * tutorial's two preview bitmaps and checks that its button starts the system screen for
 * notification listener settings. Native graphics mode is set so the bitmaps are really drawn and
 * can be compared.
 */
package com.example.samplesettingskohli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.torratro.yes.app.one.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IncogTutorialTest {

    @Test
    public void headerOpensTutorialWithSwitchPreviewsAndSettingsButton() {
        MainListActivity list = Robolectric.setupActivity(MainListActivity.class);
        list.findViewById(R.id.problems).performClick();
        // The tutorial is built from the Intent the list started, so it gets the same extras it
        // would get in the app.
        Intent in = shadowOf(list).getNextStartedActivity();

        NotAbleToReceiveMsgTut tut = Robolectric.buildActivity(NotAbleToReceiveMsgTut.class, in).setup().get();
        // the "on" and "off" previews differ only in the drawn switch
        assertFalse(tut.bmp1.sameAs(tut.bmp2));
        // The button with view id 1019 is expected to open the notification listener settings
        // action by its action string.
        tut.findViewById(1019).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(tut).getNextStartedActivity().getAction());
    }
}

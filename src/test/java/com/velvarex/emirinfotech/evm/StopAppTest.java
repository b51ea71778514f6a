/*
 * Builds StopApp directly with a reasonText extra, bypassing Splash, and checks that R.id.text
 * shows that string unchanged.
 */
package com.velvarex.emirinfotech.evm;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.velvarex.emirinfotech.evm.Activity.StopApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StopAppTest {
    @Test
    public void showsTheReasonSplashPassesIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StopApp.class)
                .putExtra("reasonText", "Closed for maintenance until 6 pm");
        // setup() runs the lifecycle through resume, so text set in onCreate or onResume is in
        // place.
        StopApp screen = Robolectric.buildActivity(StopApp.class, intent).setup().get();
        assertEquals("Closed for maintenance until 6 pm",
                ((TextView) screen.findViewById(R.id.text)).getText().toString());
    }
}

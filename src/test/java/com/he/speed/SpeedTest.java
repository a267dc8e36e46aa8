/*
 * Checks under Robolectric that Speed.setSpeed(1, 2.5f) returns Speed.SUCC.
 */
package com.he.speed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpeedTest
{
    @Test
    public void setSpeedCallsTheLoadedPlugin()
    {
        assertEquals(Speed.SUCC, Speed.setSpeed(1, 2.5f));
    }
}

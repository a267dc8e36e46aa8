/*
 * Builds a heartbeat event whose JSON holds a fixed event name, the time the event was created and
 * the app's package name.
 */
package com.cocos.analytics.event;

import android.content.Context;

import com.cocos.analytics.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the server that the app is still running.
 */
public class HeartbeatEvent extends Event
{
    /**
     * Set when the object is created, so the time is not when toJson runs or when the upload
     * happens.
     */
    private final long time = System.currentTimeMillis();
    private final String packageName;

    public HeartbeatEvent(Context context)
    {
        packageName = context.getPackageName();
    }

    public JSONObject toJson()
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("event", "heartbeat");
            json.put("time", time);
            json.put("package", packageName);
        }
        catch(JSONException exception)
        {
            // A failed put is only logged, and the partly filled object is still returned, never
            // null.
            Logger.logException(exception);
        }
        return json;
    }
}

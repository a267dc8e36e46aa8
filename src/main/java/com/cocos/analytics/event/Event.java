/*
 * Base for analytics events; a subclass supplies only its JSON form.
 */
package com.cocos.analytics.event;

import org.json.JSONObject;

/**
 * An analytics event; an app hands in its own kinds.
 */
public abstract class Event
{
    public abstract JSONObject toJson();
}

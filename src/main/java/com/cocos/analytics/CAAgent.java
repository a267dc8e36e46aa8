/*
 * Keeps one process-wide agent whose context and upload address the database and upload task read
 * back through isInited and sharedInstance, so init has to run before anything opens the database
 * or uploads.
 */
package com.cocos.analytics;

import android.content.Context;

import com.cocos.analytics.upload.EventDatabase;

/**
 * Holds the application context and the address that events are uploaded to. An app calls init
 * once, before events are added.
 */
public final class CAAgent
{
    /**
     * volatile so other threads see the agent that init assigns; it stays null until init, and
     * sharedInstance then returns null.
     */
    private static volatile CAAgent instance;
    private final Context context;
    private final String uploadUrl;

    private CAAgent(Context context, String uploadUrl)
    {
        this.context = context;
        this.uploadUrl = uploadUrl;
    }

    public static void init(Context context, String uploadUrl)
    {
        // The application context is kept, so the agent holds no activity passed in. The database
        // is opened after the assignment because open reads the context from here, and a second
        // init reopens it.
        instance = new CAAgent(context.getApplicationContext(), uploadUrl);
        EventDatabase.open();
    }

    public static boolean isInited()
    {
        return instance != null;
    }

    public static CAAgent sharedInstance()
    {
        return instance;
    }

    public Context getContext()
    {
        return context;
    }

    public String getUploadUrl()
    {
        return uploadUrl;
    }
}

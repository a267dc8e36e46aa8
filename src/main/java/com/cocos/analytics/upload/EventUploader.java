/*
 * Buffers analytics events in memory, moves them into an on-disk event database, and uploads them
 * from there on a separate single-thread executor. addEvent appends each event's JSON to the
 * shared pendingEvents array under LOCK and queues a SendRecordTask on the scheduler thread.
 * checkAndUploadLog flushes that buffer into the database and starts an upload only when records
 * exist. The constructor schedules CheckUploadTask every 30 seconds and HeartbeatTask every 60
 * seconds. destroy flushes the buffer before shutting down both executors.
 */
package com.cocos.analytics.upload;

import android.content.Context;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.event.Event;
import com.cocos.analytics.event.HeartbeatEvent;
import com.cocos.analytics.log.Logger;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public final class EventUploader
{
    private ScheduledExecutorService scheduler;
    ExecutorService uploadExecutor;
    Future uploadFuture;
    private JSONArray pendingEvents;
    boolean heartbeatEnabled;
    private static final Object LOCK = new Object();

    // Constructor
    public EventUploader()
    {
        pendingEvents = new JSONArray();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        // With a fixed delay, each run starts 30 seconds after the previous one ends, and both
        // tasks share the scheduler's single thread.
        scheduler.scheduleWithFixedDelay(new CheckUploadTask(this), 30L, 30L, TimeUnit.SECONDS);
        scheduler.scheduleWithFixedDelay(new HeartbeatTask(this), 60L, 60L, TimeUnit.SECONDS);
        uploadExecutor = Executors.newSingleThreadExecutor();
    }

    // Flushes pending events to the database and starts an upload if none is running
    static void checkAndUploadLog(EventUploader uploader)
    {
        Logger.debug("checkAndUploadLog");
        if(!CAAgent.isInited())
            return;
        // An open is tried once; the second check returns early if that attempt failed.
        if(!EventDatabase.isOpen())
            EventDatabase.open();
        if(!EventDatabase.isOpen())
        {
            Logger.error("checkAndUploadLog, database is not open!");
            return;
        }
        uploader.flushPendingEvents();
        // At most one upload runs at a time: a new UploadLogTask is submitted only if none was
        // ever started or the last one is done, and never when the database is empty.
        if(EventDatabase.getRecordCount() != 0 && (uploader.uploadFuture == null || uploader.uploadFuture.isDone()))
            uploader.uploadFuture = uploader.uploadExecutor.submit(new UploadLogTask(uploader));
    }

    /**
     * Synchronizes on this instance, separate from LOCK, so inserts are serialized.
     */
    private synchronized void addRecordToDatabase(String dataType, String dataStr)
    {
        if(!EventDatabase.isOpen())
            Logger.error("addRecordToDataBase, database init failed!");
        else
            EventDatabase.insertRecord(dataType, toUtf8Bytes(dataStr));
    }

    private static byte[] toUtf8Bytes(String s)
    {
        byte[] bytes = null;
        // A null input yields null bytes, which are still passed to insertRecord.
        if(s != null)
            try
            {
                bytes = s.getBytes("UTF-8");
            }
            catch(UnsupportedEncodingException exception) { }
        return bytes;
    }

    static void sendHeartbeat(EventUploader uploader)
    {
        // heartbeatEnabled starts false, so nothing is sent until enableHeartbeat is called.
        if(!uploader.heartbeatEnabled)
            return;
        Logger.debug("send heartbeat event");
        Context context = CAAgent.sharedInstance().getContext();
        if(context != null)
            uploader.addEvent(new HeartbeatEvent(context));
    }

    public final void addEvent(Event event)
    {
        if(pendingEvents == null)
            return;
        synchronized(LOCK)
        {
            pendingEvents.put(event.toJson());
            scheduler.execute(new SendRecordTask(this));
        }
    }

    public final void enableHeartbeat()
    {
        heartbeatEnabled = true;
    }

    public final void disableHeartbeat()
    {
        heartbeatEnabled = false;
    }

    final void flushPendingEvents()
    {
        if(pendingEvents == null)
            return;
        synchronized(LOCK)
        {
            // An entry that throws is logged and skipped, so the rest are still written.
            for(int i = 0; i < pendingEvents.length(); i++)
                try
                {
                    addRecordToDatabase("userEvent", pendingEvents.get(i).toString());
                }
                catch(JSONException exception)
                {
                    Logger.logException(exception);
                }

            // Replacing the array, rather than removing entries, empties the buffer. Entries that
            // failed above are dropped.
            pendingEvents = new JSONArray();
        }
    }

    public final void destroy()
    {
        Logger.debug("destroy...");
        flushPendingEvents();
        // After shutdown, addEvent's scheduler.execute call is rejected by the executor.
        scheduler.shutdown();
        uploadExecutor.shutdown();
    }
}

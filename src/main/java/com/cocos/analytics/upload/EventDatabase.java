/*
 * Keeps one static SQLite connection to the queue of events that wait for upload. Every method is
 * synchronized on the class, so inserts, reads and deletes from different threads never
 * interleave. The count, insert, query and delete methods use the connection without checking it,
 * so callers need isOpen to be true first. AUTOINCREMENT ids only grow, so a reader can take the
 * rows in id order and later delete everything up to the last id it sent.
 */
package com.cocos.analytics.upload;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.log.Logger;

/**
 * The events waiting for upload, in a SQLite file in the app's database folder: one table of
 * records, each an event's type and its JSON as UTF-8.
 */
public final class EventDatabase
{
    private static SQLiteDatabase db;

    static synchronized boolean isOpen()
    {
        return db != null && db.isOpen();
    }

    // Opens the database of CAAgent's context; on failure it is left closed.
    public static synchronized void open()
    {
        // Closing the previous connection lets init run again without leaving it open. db is
        // cleared first, so an early return or a failed reopen leaves isOpen false.
        if(db != null)
            db.close();
        db = null;
        Context context = CAAgent.isInited() ? CAAgent.sharedInstance().getContext() : null;
        if(context == null)
        {
            Logger.error("EventDatabase.open, no context!");
            return;
        }
        try
        {
            // MODE_PRIVATE keeps the file private to the app. IF NOT EXISTS keeps the rows that
            // are already stored when the file is reopened.
            db = context.openOrCreateDatabase("analytics_events.db", Context.MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE IF NOT EXISTS records (id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT, data BLOB)");
        }
        catch(RuntimeException exception)
        {
            Logger.logException(exception);
            if(db != null)
                db.close();
            db = null;
        }
    }

    static synchronized long getRecordCount()
    {
        return DatabaseUtils.queryNumEntries(db, "records");
    }

    static synchronized void insertRecord(String dataType, byte[] data)
    {
        ContentValues values = new ContentValues();
        values.put("type", dataType);
        values.put("data", data);
        db.insert("records", null, values);
    }

    // Columns id, type and data, oldest first.
    static synchronized Cursor queryRecords()
    {
        return db.query("records", new String[] {"id", "type", "data"}, null, null, null, null, "id");
    }

    /**
     * Removes every row whose id is at most id, so rows inserted after the caller read the table
     * survive. For example, deleting up to 7 keeps a row 8 that was added during an upload.
     */
    static synchronized void deleteRecordsUpTo(long id)
    {
        db.delete("records", "id <= ?", new String[] {String.valueOf(id)});
    }
}

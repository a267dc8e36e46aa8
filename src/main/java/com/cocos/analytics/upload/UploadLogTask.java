/*
 * Reads every queued row from EventDatabase in id order and nests each one as a type plus its
 * parsed event JSON. It posts the whole array in one request to the address CAAgent holds, then
 * deletes only up to the highest id it read. Each run sends a snapshot of the table.
 */
package com.cocos.analytics.upload;

import android.database.Cursor;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.log.Logger;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the stored records to CAAgent's upload address as one JSON array of {type, event}
 * objects. On HTTP 200 the records sent are deleted; otherwise they stay for the next check.
 */
final class UploadLogTask implements Runnable
{
    UploadLogTask(EventUploader uploader)
    {
        // The records are read from EventDatabase; the uploader itself holds nothing more to send.
    }

    public void run()
    {
        JSONArray batch = new JSONArray();
        // -1 means no row was read. AUTOINCREMENT ids start at 1, so reading any row makes lastId
        // non-negative.
        long lastId = -1;
        try
        {
            Cursor cursor = EventDatabase.queryRecords();
            try
            {
                while(cursor.moveToNext())
                {
                    JSONObject record = new JSONObject();
                    record.put("type", cursor.getString(1));
                    // The blob is decoded as UTF-8 and parsed again, so the event is nested as an
                    // object and not as a string. A blob that is not valid JSON throws
                    // JSONException, and the run ends with nothing sent or deleted.
                    record.put("event", new JSONObject(new String(cursor.getBlob(2), "UTF-8")));
                    batch.put(record);
                    // Rows come in ascending id order, so after the loop lastId is the highest id
                    // in the batch. For example, rows 4, 5 and 7 give lastId 7.
                    lastId = cursor.getLong(0);
                }
            }
            finally
            {
                // The cursor is closed even when a record fails to parse.
                cursor.close();
            }
            // An empty table sends no request at all.
            if(lastId < 0)
                return;
            // The address is read at run time, so after another init the next upload goes to the
            // new address.
            HttpURLConnection connection = (HttpURLConnection)new URL(CAAgent.sharedInstance().getUploadUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(batch.toString().getBytes("UTF-8"));
            out.close();
            // getResponseCode waits for the answer. Any code other than 200, including other 2xx
            // codes, keeps the rows.
            int code = connection.getResponseCode();
            connection.disconnect();
            if(code == HttpURLConnection.HTTP_OK)
                EventDatabase.deleteRecordsUpTo(lastId);
            else
                Logger.error("upload failed, HTTP " + code);
        }
        catch(IOException | JSONException exception)
        {
            // Connection failures and bad records are only logged, and the rows stay for the next
            // attempt.
            Logger.logException(exception);
        }
    }
}

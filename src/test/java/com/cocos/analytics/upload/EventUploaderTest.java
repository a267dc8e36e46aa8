/*
 * Tests the uploader end to end under Robolectric against a local AnalyticsServer. Each test inits
 * CAAgent with the server's address, adds events and triggers checkAndUploadLog. It waits on
 * uploadFuture, then checks the batches the server received and the rows left in EventDatabase.
 */
package com.cocos.analytics.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cocos.analytics.CAAgent;
import com.cocos.analytics.event.Event;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.AnalyticsServer;

@RunWith(RobolectricTestRunner.class)
public class EventUploaderTest
{
    private AnalyticsServer server;
    private EventUploader uploader;

    @Before
    public void setUp() throws Exception
    {
        // CAAgent and EventDatabase are static: each test starts before init, with no database.
        staticField(CAAgent.class, "instance").set(null, null);
        // With no agent, open closes any database left from an earlier test and stays closed until
        // init.
        EventDatabase.open();
        // Port 0 lets the system pick a free port, and url() reports the port it chose.
        server = new AnalyticsServer(0);
        uploader = new EventUploader();
    }

    @After
    public void tearDown()
    {
        // stop(0) frees the port at once, without waiting for exchanges that are still open.
        server.server.stop(0);
    }

    private static Field staticField(Class<?> type, String name) throws Exception
    {
        // setAccessible reaches private fields. Callers pass null as the instance to get and set
        // because the fields are static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Event event(String name)
    {
        return new Event()
        {
            public JSONObject toJson()
            {
                // The event's JSON is only its name, which the tests read back from the uploaded
                // batch.
                return new JSONObject(Map.of("name", name));
            }
        };
    }

    private void init(String url)
    {
        CAAgent.init(RuntimeEnvironment.getApplication(), url);
    }

    private JSONArray checkAndGetBatch() throws Exception
    {
        EventUploader.checkAndUploadLog(uploader);
        // Blocks until the upload task has finished, so the server's batches and the table are
        // settled before they are read. Only the first batch is returned, or null if none arrived.
        uploader.uploadFuture.get();
        return server.batches.isEmpty() ? null : new JSONArray(server.batches.get(0));
    }

    @Test
    public void checkUploadsStoredEventsInOneBatchAndDeletesThem() throws Exception
    {
        init(server.url());
        uploader.addEvent(event("a"));
        uploader.addEvent(event("b"));
        JSONArray batch = checkAndGetBatch();
        assertEquals(2, batch.length());
        // The test expects added events to be stored with type userEvent and in order, so the
        // second event sits at index 1.
        assertEquals("userEvent", batch.getJSONObject(1).getString("type"));
        assertEquals("b", batch.getJSONObject(1).getJSONObject("event").getString("name"));
        // No rows after a 200 shows that the sent records were deleted.
        assertEquals(0, EventDatabase.getRecordCount());
    }

    @Test
    public void refusedOrUnreachableUploadKeepsTheRecords() throws Exception
    {
        // The path lies outside the server's /events context, so the post is refused and the row
        // must stay.
        init(server.url().replace("events", "none"));
        uploader.addEvent(event("a"));
        checkAndGetBatch();
        // After the stop, the second check cannot connect. The record has to survive both the
        // refused upload and the failed one.
        server.server.stop(0);
        init(server.url());
        checkAndGetBatch();
        assertEquals(1, EventDatabase.getRecordCount());
    }

    @Test
    public void heartbeatIsSentOnlyWhileEnabled() throws Exception
    {
        init(server.url());
        // Of the three calls, the test expects only the one between enable and disable to store a
        // heartbeat, so the batch holds exactly one record.
        EventUploader.sendHeartbeat(uploader);
        uploader.enableHeartbeat();
        EventUploader.sendHeartbeat(uploader);
        uploader.disableHeartbeat();
        EventUploader.sendHeartbeat(uploader);
        JSONArray batch = checkAndGetBatch();
        assertEquals(1, batch.length());
        JSONObject heartbeat = batch.getJSONObject(0).getJSONObject("event");
        assertEquals("heartbeat", heartbeat.getString("event"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), heartbeat.getString("package"));
    }

    @Test
    public void destroyStoresPendingEvents() throws Exception
    {
        init(server.url());
        // Holding the uploader's lock keeps its scheduler from flushing first.
        synchronized(staticField(EventUploader.class, "LOCK").get(null))
        {
            uploader.addEvent(event("a"));
            // The lock is still held here, so the test expects destroy itself to write the pending
            // event to the table.
            uploader.destroy();
            assertEquals(1, EventDatabase.getRecordCount());
        }
    }

    @Test
    public void checkBeforeInitStoresAndUploadsNothing()
    {
        uploader.addEvent(event("a"));
        EventUploader.checkAndUploadLog(uploader);
        // Before init there is no agent and the database is closed, so the test expects no upload
        // to start and uploadFuture to stay null.
        assertNull(uploader.uploadFuture);
    }
}

/*
 * Runnable wrapper that, when run, calls flushPendingEvents on the uploader given at construction.
 */
package com.cocos.analytics.upload;

final class SendRecordTask implements Runnable
{
    private final EventUploader uploader;

    SendRecordTask(EventUploader uploader)
    {
        this.uploader = uploader;
    }

    public void run()
    {
        uploader.flushPendingEvents();
    }
}

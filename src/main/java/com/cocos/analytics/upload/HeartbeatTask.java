/*
 * Runnable wrapper that, when run, passes its uploader to EventUploader.sendHeartbeat.
 */
package com.cocos.analytics.upload;

final class HeartbeatTask implements Runnable
{
    private final EventUploader uploader;

    HeartbeatTask(EventUploader uploader)
    {
        this.uploader = uploader;
    }

    public void run()
    {
        EventUploader.sendHeartbeat(uploader);
    }
}

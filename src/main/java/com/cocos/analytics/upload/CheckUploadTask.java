/*
 * Runnable wrapper that, when run, calls EventUploader.checkAndUploadLog with the uploader given
 * at construction.
 */
package com.cocos.analytics.upload;

final class CheckUploadTask implements Runnable
{
    private final EventUploader uploader;

    CheckUploadTask(EventUploader uploader)
    {
        this.uploader = uploader;
    }

    public void run()
    {
        EventUploader.checkAndUploadLog(uploader);
    }
}

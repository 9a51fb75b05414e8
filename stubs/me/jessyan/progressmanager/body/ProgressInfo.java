// Stand-in for the unserved ProgressManager library: only the members this app calls.
package me.jessyan.progressmanager.body;

/** The progress of one download: bytes so far, total, speed in bytes per second. */
public class ProgressInfo {
    private final long mId;
    private final long mCurrentBytes;
    private final long mContentLength;
    private final long mSpeed;

    public ProgressInfo(long id, long currentBytes, long contentLength, long speed) {
        mId = id;
        mCurrentBytes = currentBytes;
        mContentLength = contentLength;
        mSpeed = speed;
    }

    public long getId() {
        return mId;
    }

    public long getContentLength() {
        return mContentLength;
    }

    public long getSpeed() {
        return mSpeed;
    }

    /** Percent done, 0 to 100 (0 while the length is unknown). */
    public int getPercent() {
        return mContentLength <= 0 ? 0 : (int) (mCurrentBytes * 100 / mContentLength);
    }
}

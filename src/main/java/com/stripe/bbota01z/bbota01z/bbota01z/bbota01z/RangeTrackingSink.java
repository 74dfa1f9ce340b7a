/*
 * Implements ImageSink without keeping any bytes. Each write only hands its start index and length
 * to a WriteTracker, flush calls the tracker's finish, and getRange returns the range the tracker
 * reports.
 */
package com.stripe.bbota01z.bbota01z.bbota01z.bbota01z;

import com.stripe.ota.firmware.image.ImageRange;
import com.stripe.ota.firmware.image.ImageSink;
import com.stripe.ota.firmware.image.WriteTracker;

/**
 * Only records which addresses are written, so the covered range can be queried.
 */
public class RangeTrackingSink implements ImageSink {

    private final WriteTracker tracker;

    public RangeTrackingSink() {
        tracker = new WriteTracker();
    }

    @Override
    public void write(long index, byte[] data) {
        tracker.record(index, data.length);
    }

    public ImageRange getRange() {
        return tracker.getRange();
    }

    @Override
    public void flush() {
        tracker.finish();
    }

}

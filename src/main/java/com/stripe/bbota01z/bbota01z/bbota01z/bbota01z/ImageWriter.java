package com.stripe.bbota01z.bbota01z.bbota01z.bbota01z;

import com.stripe.ota.firmware.image.ImageRange;
import com.stripe.ota.firmware.image.ImageSink;
import com.stripe.ota.firmware.image.WriteTracker;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Collects the data that falls inside a range into a buffer (unwritten bytes stay 0xFF)
 * and writes it to a stream on flush.
 */
public class ImageWriter implements ImageSink {

    private final ImageRange range;
    private final byte[] buffer;
    private final WriteTracker tracker;
    private final OutputStream out;
    private long end;
    private final boolean writePartial;

    public ImageWriter(ImageRange range, OutputStream out, boolean writePartial) {
        this.range = range;
        this.out = out;
        this.writePartial = writePartial;

        // The buffer covers the whole range from the start. Its length is narrowed to int, so the
        // range must fit in a Java array.
        buffer = new byte[(int)range.getLength()];
        Arrays.fill(buffer, (byte)0xFF);

        tracker = new WriteTracker();
        end = range.getStart();
    }

    @Override
    public void write(long index, byte[] data) {
        // Every write is recorded, including writes that fall outside the range and are dropped
        // below.
        tracker.record(index, data.length);

        // A write that starts before the range start is skipped entirely, even when its tail
        // reaches into the range.
        if (index < range.getStart() || index > range.getEnd()) {
            return;
        }

        // clip data that runs past the end of the range
        int dataLength = data.length;
        if (index + dataLength > range.getEnd()) {
            // Example: a range ending at 0x1FFF and a 32-byte write at 0x1FF0 keep 0x1FFF - 0x1FF0
            // + 1 = 16 bytes.
            dataLength = (int)(range.getEnd() - index + 1);
        }

        System.arraycopy(data, 0, buffer, (int)(index - range.getStart()), dataLength);

        // end only grows and holds the highest address written so far.
        if (end < index + dataLength - 1) {
            end = index + dataLength - 1;
        }
    }

    @Override
    public void flush() {
        try {
            // without partial output the whole range is written
            if(!writePartial){
                end = range.getEnd();
            }
            // Writes from the range start through end inclusive. With writePartial and no in-range
            // writes, end is still the start, so one 0xFF byte goes out.
            out.write(buffer, 0, (int)(end - range.getStart() + 1));
        } catch (IOException ex) {
            Logger.getLogger(ImageWriter.class.getName()).log(Level.SEVERE, null, ex);
            throw new RuntimeException(ex);
        }
    }

}

/*
 * Forwards one accepted value, along with the stored operation and USB device, to one of two
 * static callbacks chosen by classId. The expected type of the value depends on that choice: a
 * Reader when classId is 0 and a ReaderInfo for any other classId.
 */
package com.stripe.stripeterminal.adapter;

import android.hardware.usb.UsbDevice;

import cd.c_2;

import com.stripe.core.hardware.Reader;
import com.stripe.core.hardware.status.ReaderInfo;

import ug.q_2;

public final class DiscoverUsbReadersConsumer implements c_2 {
    // Selects which discovery callback the accepted value is forwarded to.
    public final int classId;
    public final q_2 operation;
    public final UsbDevice usbDevice;

    public DiscoverUsbReadersConsumer(q_2 discoverUsbReadersOperation, UsbDevice usbDevice, int classId) {
        this.classId = classId;
        this.operation = discoverUsbReadersOperation;
        this.usbDevice = usbDevice;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            // Only classId 0 reaches the connect callback, so for example classId 0 with a Reader
            // object calls connect$2.c with the operation, the device and that reader.
            case 0:
                BbposUsbAdapter$DiscoverUsbReadersOperation$connect$2.c(this.operation, this.usbDevice, (Reader) obj);
                return;
            // Every other classId lands here, including negatives such as -1. The value must then
            // be a ReaderInfo, or the cast throws ClassCastException.
            default:
                BbposUsbAdapter$DiscoverUsbReadersOperation$getDeviceInfo$2.c(this.operation, this.usbDevice, (ReaderInfo) obj);
                return;
        }
    }
}

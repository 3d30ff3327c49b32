/*
 * Wraps one claimed interface. The constructor picks the first bulk IN and first bulk OUT
 * endpoints and claims the interface. openRequest binds a UsbRequest to the IN endpoint. read
 * queues that request and waits for it. write is a blocking bulk transfer, and close releases the
 * interface and the connection in that order.
 */
package com.selrolia.all.usb.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.nio.ByteBuffer;

/**
 * Byte transport to the device over one bulk interface: commands go out with bulkTransfer on the
 * OUT endpoint, answers come in through UsbRequests queued on the IN endpoint.
 */
public class UsbDriver {
    /**
     * The timeout is in milliseconds, so a single write blocks for at most one second.
     */
    private static final int WRITE_TIMEOUT = 1000;

    private final UsbDeviceConnection connection;
    private final UsbInterface usbInterface;
    /**
     * These stay null if the interface has no bulk endpoint in that direction.
     */
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;

    /**
     * Claims the interface and takes its first bulk IN and bulk OUT endpoints.
     */
    public UsbDriver(UsbDeviceConnection connection, UsbInterface usbInterface) {
        this.connection = connection;
        this.usbInterface = usbInterface;
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK)
                continue;
            // The null checks make the first matching endpoint win.
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN && inEndpoint == null)
                inEndpoint = endpoint;
            else if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT && outEndpoint == null)
                outEndpoint = endpoint;
        }
        // force = true lets the claim detach a kernel driver that holds the interface.
        connection.claimInterface(usbInterface, true);
    }

    /**
     * A request on the IN endpoint. Answers go to the request opened last, so each reader opens
     * its own and closes it when it stops.
     */
    public UsbRequest openRequest() {
        UsbRequest request = new UsbRequest();
        request.initialize(connection, inEndpoint);
        return request;
    }

    /**
     * Reads at most length bytes into buffer at offset through the request. Returns the count
     * read, or -1 when the request failed or was closed.
     */
    public int read(UsbRequest request, byte[] buffer, int offset, int length) {
        // The wrap sets position to offset and limit to offset + length, so received bytes land
        // from buffer[offset] onward.
        ByteBuffer target = ByteBuffer.wrap(buffer, offset, length);
        // requestWait returns whichever request finished. If that is not this request, the read
        // reports -1.
        if (!request.queue(target) || connection.requestWait() != request)
            return -1;
        // The position advances by the bytes received. For example, offset 1 with 5 bytes in gives
        // position 6, and the method returns 5.
        return target.position() - offset;
    }

    /**
     * Returns the count written, or a negative value on failure.
     */
    public int write(byte[] data) {
        return connection.bulkTransfer(outEndpoint, data, data.length, WRITE_TIMEOUT);
    }

    public void close() {
        // The interface is released before the connection closes.
        connection.releaseInterface(usbInterface);
        connection.close();
    }
}

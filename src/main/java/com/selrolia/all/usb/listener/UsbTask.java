/*
 * The run loop reads one byte at a time until a sync byte arrives, then reads the rest of the
 * six-byte header. It sizes the frame from the answer code, reading two extra length bytes for a
 * READ frame, then reads the remaining bytes and delivers the frame. stop clears running and
 * closes the request, so the blocked read fails. Because running is already false, that failure
 * reaches no one. The same failure on a live task reports onError once and ends the loop.
 */
package com.selrolia.all.usb.listener;

import android.hardware.usb.UsbRequest;

import com.selrolia.all.alarm.ByteUtils;
import com.selrolia.all.protocol.CommandType;
import com.selrolia.all.usb.driver.UsbDriver;

import java.io.IOException;
import java.util.Arrays;

/**
 * Reads the device's byte stream, cuts it into answer frames and hands each whole frame to the
 * listener. The task opens its own request at construction, so answers to a command sent right
 * after go to it; stop or close ends it, and a stopped task passes nothing on.
 */
public class UsbTask implements Runnable {
    private static final byte SYNC = 0x5a;
    /**
     * sync, four header bytes, answer code
     */
    private static final int HEAD_LENGTH = 6;

    private final UsbDriver driver;
    private final UsbDataListener listener;
    private final UsbRequest request;
    /**
     * running is volatile because stop sets it from another thread while run reads it.
     */
    private volatile boolean running = true;

    public UsbTask(UsbDriver driver, UsbDataListener listener) {
        this.driver = driver;
        this.listener = listener;
        // The request is opened in the constructor, not in run, so it exists before the first
        // command is sent.
        this.request = driver.openRequest();
    }

    /**
     * Whole length of an answer frame from its first bytes, or 0 for an unknown code. A READ frame
     * needs its two length bytes (6 and 7) before its length is known: -1 asks for them.
     */
    static int frameLength(byte[] head, int have) {
        // The answer code is byte 5, the byte right after the sync byte and the four header bytes.
        CommandType type = CommandType.fromCode(head[5]);
        if (type == null)
            return 0;
        switch (type) {
            case ans_cmd_SRV_SN_READ:
                // Fixed lengths count every byte from the sync byte through the end of the frame.
                return 11;
            case ans_cmd_WRK_MEAS_SET:
                return 17;
            case ans_cmd_SRV_VHS_READ:
                return 21;
            case ans_cmd_WRK_FNC_READ:
                return 9;
            // For example, length bytes worth 20 give a frame of 10 + 20 + 1 = 31 bytes.
            case ans_cmd_WRK_MEAS_READ:
                if (have < 8)
                    return -1;
                // sync, header, code, 2 length bytes, 2 spare bytes, payload, checksum
                return 10 + (ByteUtils.bytesToShort(head[6], head[7]) & 0xffff) + 1;
            default:
                // Codes without a known length give 0, and run then discards the header.
                return 0;
        }
    }

    private void readFully(byte[] buffer, int offset, int length) throws IOException {
        // A request may return fewer bytes than asked, so the method loops until length reaches 0.
        while (length > 0) {
            int n = driver.read(request, buffer, offset, length);
            // A failed or closed request ends the loop through this exception.
            if (n < 0)
                throw new IOException("USB read failed");
            offset += n;
            length -= n;
        }
    }

    @Override
    public void run() {
        // The buffer holds eight bytes: the six-byte header plus the two READ length bytes.
        byte[] head = new byte[8];
        try {
            while (running) {
                readFully(head, 0, 1);
                // Bytes before a sync byte are dropped until the stream is in step again.
                if (head[0] != SYNC)
                    continue;
                readFully(head, 1, HEAD_LENGTH - 1);
                int have = HEAD_LENGTH;
                int length = frameLength(head, have);
                // Only a READ frame returns -1 and needs the two extra bytes.
                if (length < 0) {
                    readFully(head, have, 2);
                    have += 2;
                    length = frameLength(head, have);
                }
                // The bytes already read are dropped rather than searched for another sync byte,
                // and scanning resumes with the next byte.
                if (length < have)
                    continue;
                // copyOf keeps the header at the front and zero-fills up to the full length, and
                // the rest is read into that space.
                byte[] frame = Arrays.copyOf(head, length);
                readFully(frame, have, length - have);
                // running is checked again because stop may have arrived during the read.
                if (running)
                    listener.onData(frame);
            }
        } catch (Exception e) {
            // When stop caused the failure, running is already false and the error is not
            // reported.
            if (running) {
                running = false;
                listener.onError(e);
            }
        } finally {
            // The request is closed however the loop ends.
            request.close();
        }
    }

    /**
     * Writes the command to the device from the calling thread.
     */
    public void send(byte[] data) {
        // A failed write is reported to the listener but does not stop the reading loop.
        if (driver.write(data) < 0)
            listener.onError(new IOException("USB write failed"));
    }

    /**
     * Ends the task: a read in progress is cut off and no later frame reaches the listener.
     */
    public void stop() {
        running = false;
        request.close();
    }

    public void close() {
        // close and stop do exactly the same thing.
        stop();
    }
}

/*
 * Two daemon threads do the work: the command thread, started by opened() when the app opens the
 * device, parses commands and queues replies in answers, and the answer thread, started by the
 * constructor, writes them out, streaming a whole block when it takes the BLOCK marker. The
 * volatile flags link them: a stop command or detach clears streaming to cut a block short, detach
 * clears connection so both loops and write() give up, and close clears running. The shadows reach
 * only the instance built last, through the static current, so it must be built before the app
 * opens the device.
 */
package com.selrolia.all.usb;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.UsbRequest;
import android.os.Parcelable;

import com.selrolia.all.protocol.CommandType;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbManager;
import org.robolectric.shadows.ShadowUsbRequest;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.io.InputStream;
import java.io.PipedOutputStream;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for the measuring device (no real hardware under Robolectric). It attaches a USB device
 * with one bulk interface to Robolectric's ShadowUsbManager and plays the device's side of the
 * protocol on the connection the app opens: it reads the app's commands from the connection's
 * outgoing stream and writes its answers as incoming data.
 *
 * Answers (answer codes are the ones CommandType defines):
 * - SN_READ: the serial answer with the serial given to the constructor;
 * - MEAS_SET start: an acknowledgement, 32 sample frames of 2048 12-bit samples of its signal,
 *   then the stop answer (mode 6); MEAS_SET stop: ends a block in progress, answers mode 6;
 * - FNC_READ: a 9-byte reply whose bytes 6 (0..2) and 7 (0..1) come from the sum of the seed.
 * The signal is a mix of slow sines and noise drawn from the signal seed; setFlatSignal makes it
 * constant. pressStartButton sends the set answer with a mode the app does not know.
 *
 * The shadow joins all bulk transfers into one stream, so commands are told apart as their
 * layout allows: SN_READ by its fixed header F0 00 00 00, MEAS_SET by its zero service byte 7,
 * anything else is FNC_READ (463 bytes).
 *
 * Tests using it must add DeviceUsbManager and DeviceUsbRequest to @Config(shadows): they hand
 * the stand-in the connection the app opens and the requests the app initialises on it.
 */
public final class MeasureDeviceStandIn {
    public static final int FRAMES_PER_BLOCK = 32;
    /** Milliseconds the device takes to sample one frame. */
    private static final long FRAME_TIME = 20;
    public static final int SAMPLES_PER_FRAME = 2048;

    private static final byte SYNC = 0x5a;
    private static final byte MODE_START = 2;
    private static final byte MODE_STOP = 6;
    private static final byte MODE_BUTTON = 7;
    private static final Object BLOCK = new Object();

    private static volatile MeasureDeviceStandIn current;

    /**
     * Passes the connection the app opens for the stand-in's device to the stand-in.
     */
    @Implements(UsbManager.class)
    public static class DeviceUsbManager extends ShadowUsbManager {
        @Implementation
        @Override
        protected UsbDeviceConnection openDevice(UsbDevice device) {
            UsbDeviceConnection connection = super.openDevice(device);
            MeasureDeviceStandIn standIn = current;
            if (standIn != null && standIn.device.getDeviceName().equals(device.getDeviceName()))
                standIn.opened(connection);
            return connection;
        }
    }

    /**
     * Passes each request the app initialises on the stand-in's connection to the stand-in, so
     * that a detach can fail them all.
     */
    @Implements(UsbRequest.class)
    public static class DeviceUsbRequest extends ShadowUsbRequest {
        @Implementation
        @Override
        protected boolean initialize(UsbDeviceConnection connection, UsbEndpoint endpoint) {
            MeasureDeviceStandIn standIn = current;
            if (standIn != null && standIn.connection == connection)
                standIn.requests.add(this);
            return super.initialize(connection, endpoint);
        }
    }

    private final byte[] serial;
    private final long signalSeed;
    private final UsbDevice device;
    private final LinkedBlockingQueue<Object> answers = new LinkedBlockingQueue<>();
    private final AtomicInteger starts = new AtomicInteger();
    private final AtomicInteger stops = new AtomicInteger();
    private final AtomicInteger functionReads = new AtomicInteger();
    private final List<ShadowUsbRequest> requests = new CopyOnWriteArrayList<>();
    private volatile UsbDeviceConnection connection;
    private volatile boolean flatSignal;
    private volatile boolean streaming;
    private volatile boolean running = true;
    private Thread commandThread;
    private final Thread answerThread;
    private int blockCount;

    public MeasureDeviceStandIn(byte[] serial, long signalSeed) {
        this.serial = serial.clone();
        this.signalSeed = signalSeed;
        this.device = buildDevice();
        current = this;
        answerThread = new Thread(this::answerLoop, "stand-in answers");
        answerThread.setDaemon(true);
        answerThread.start();
    }

    private static UsbDevice buildDevice() {
        UsbEndpoint in = new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbEndpoint out = new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface usbInterface = new UsbInterface(0, 0, "data", UsbConstants.USB_CLASS_VENDOR_SPEC, 0, 0);
        usbInterface.setEndpoints(new Parcelable[]{in, out});
        UsbConfiguration configuration = new UsbConfiguration(1, "default", 0x80, 50);
        configuration.setInterfaces(new Parcelable[]{usbInterface});
        return new UsbDevice.Builder("/dev/bus/usb/001/002", 0x1d50, 0x6018, 0, 0, 0,
                "stand-in", "measuring device", "1", new UsbConfiguration[]{configuration}, null,
                false, false, false, false, false).build(new IUsbSerialReader.Stub() {
            // Every caller gets the same serial with no permission check, while Android's own
            // reader can make getSerialNumber throw a SecurityException for an app without
            // permission to the device.
            @Override
            public String getSerial(String packageName) {
                return "stand-in";
            }
        });
    }

    public UsbDevice getDevice() {
        return device;
    }

    public void setFlatSignal(boolean flat) {
        flatSignal = flat;
    }

    public int starts() {
        return starts.get();
    }

    public int stops() {
        return stops.get();
    }

    public int functionReads() {
        return functionReads.get();
    }

    /**
     * Plugs the device in with permission granted and tells the app, as the system does, with
     * the ACTION_USB_DEVICE_ATTACHED broadcast.
     */
    public void attach(Context context) {
        shadowOf(usbManager(context)).addOrUpdateUsbDevice(device, true);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                .putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    /**
     * Unplugs the device: as on a real device, every request on its connection fails (its pipe
     * closes), so a read in progress or the next one returns an error. The device is removed and
     * the ACTION_USB_DEVICE_DETACHED broadcast sent once the app's readers have given their
     * requests up (up to 12 s: an app thread may be busy for a while before it reads again).
     */
    public void detach(Context context) {
        connection = null;
        streaming = false;
        for (ShadowUsbRequest request : requests) {
            try {
                ReflectionHelpers.<PipedOutputStream>getField(request, "incomingDataPipedOutputStream").close();
            } catch (IOException closed) {
                // already closed
            }
        }
        long end = System.currentTimeMillis() + 12000;
        while (System.currentTimeMillis() < end && anyOpen())
            pause(20);
        requests.clear();
        shadowOf(usbManager(context)).removeUsbDevice(device);
        context.sendBroadcast(new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED)
                .putExtra(UsbManager.EXTRA_DEVICE, device));
    }

    public void pressStartButton() {
        answers.add(setAnswer(MODE_BUTTON));
    }

    /**
     * Ends its threads.
     */
    public void close() {
        running = false;
        streaming = false;
        answerThread.interrupt();
        if (commandThread != null)
            commandThread.interrupt();
        if (current == this)
            current = null;
    }

    /**
     * Whether the app still holds one of the requests open (closing it clears its connection).
     */
    private boolean anyOpen() {
        for (ShadowUsbRequest request : requests)
            if (ReflectionHelpers.getField(request, "usbDeviceConnection") != null)
                return true;
        return false;
    }

    private static UsbManager usbManager(Context context) {
        return (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    private void opened(UsbDeviceConnection opened) {
        connection = opened;
        commandThread = new Thread(() -> commandLoop(opened), "stand-in commands");
        commandThread.setDaemon(true);
        commandThread.start();
    }

    // ---- commands from the app

    private void commandLoop(UsbDeviceConnection own) {
        InputStream in = null;
        while (running && connection == own) {
            try {
                if (in == null) {
                    // The outgoing pipe exists only once the app has claimed the interface.
                    in = shadowOf(own).getOutgoingDataStream();
                    in.available();
                }
                handleCommand(readCommand(in));
            } catch (NullPointerException notClaimedYet) {
                in = null;
                pause(10);
            } catch (IOException writerGone) {
                // The pipe reports a broken write end while the thread that sent last is gone;
                // the next command comes from another thread.
                pause(20);
            }
        }
    }

    private static byte[] readCommand(InputStream in) throws IOException {
        byte[] frame = new byte[463];
        do {
            readFully(in, frame, 0, 1);
        } while (frame[0] != SYNC);
        readFully(in, frame, 1, 6);
        if (frame[1] == (byte) 0xF0 && frame[2] == 0 && frame[3] == 0 && frame[4] == 0)
            return java.util.Arrays.copyOf(frame, 7);
        readFully(in, frame, 7, 1);
        int length = frame[7] == 0 ? 17 : 463;
        readFully(in, frame, 8, length - 8);
        return java.util.Arrays.copyOf(frame, length);
    }

    private static void readFully(InputStream in, byte[] buffer, int offset, int length) throws IOException {
        while (length > 0) {
            int n = in.read(buffer, offset, length);
            if (n < 0)
                throw new IOException("closed");
            offset += n;
            length -= n;
        }
    }

    private void handleCommand(byte[] command) {
        if (command.length == 7) {
            answers.add(serialAnswer());
        } else if (command.length == 17) {
            if (command[6] == MODE_STOP) {
                stops.incrementAndGet();
                streaming = false;
                answers.add(setAnswer(MODE_STOP));
            } else {
                starts.incrementAndGet();
                answers.add(setAnswer(command[6]));
                answers.add(BLOCK);
            }
        } else {
            functionReads.incrementAndGet();
            int sum = 0;
            for (int i = 6; i < command.length - 1; i++)
                sum += command[i] & 0xff;
            answers.add(frame(CommandType.ans_cmd_WRK_FNC_READ, new byte[]{(byte) (sum % 3), (byte) ((sum / 3) % 2)}));
        }
    }

    // ---- answers to the app

    private void answerLoop() {
        try {
            while (running) {
                Object next = answers.poll(100, TimeUnit.MILLISECONDS);
                if (next == BLOCK) {
                    streaming = true;
                    int block = blockCount++;
                    for (int i = 0; i < FRAMES_PER_BLOCK && streaming; i++) {
                        Thread.sleep(FRAME_TIME);
                        write(readAnswer(block, i));
                    }
                    if (streaming) {
                        streaming = false;
                        write(setAnswer(MODE_STOP));
                    }
                } else if (next != null) {
                    write((byte[]) next);
                }
            }
        } catch (InterruptedException e) {
            // closed
        }
    }

    /**
     * Writes from this long-lived thread (the pipe breaks when its writer ends). Waits while the
     * app has no read request open.
     */
    private void write(byte[] data) throws InterruptedException {
        while (running) {
            UsbDeviceConnection target = connection;
            if (target == null)
                return;
            try {
                shadowOf(target).writeIncomingData(data);
                wakeReader(target);
                return;
            } catch (IllegalStateException noRequestYet) {
                Thread.sleep(5);
            }
        }
    }

    /**
     * The shadow writes incoming data without a flush, and a reader waiting on the empty pipe
     * then sees it only after its one-second poll; a flush of the request's pipe wakes it at once,
     * as data wakes a real reader.
     */
    private static void wakeReader(UsbDeviceConnection target) {
        try {
            Object listener = ReflectionHelpers.getField(shadowOf(target), "dataListener");
            if (listener == null)
                return;
            Object request = ReflectionHelpers.getField(listener, "this$0");
            PipedOutputStream pipe = ReflectionHelpers.getField(request, "incomingDataPipedOutputStream");
            pipe.flush();
        } catch (IOException closed) {
            // the request was closed meanwhile
        }
    }

    private byte[] serialAnswer() {
        return frame(CommandType.ans_cmd_SRV_SN_READ, new byte[]{0, 1, 0, 0});
    }

    private byte[] setAnswer(byte mode) {
        // mode, 5 reserved bytes, max and min of the last block (little endian)
        return frame(CommandType.ans_cmd_WRK_MEAS_SET, new byte[]{mode, 0, 0, 0, 0, 0, (byte) 0xff, 0x0f, 0, 0});
    }

    /**
     * Frame i of a block: length 4096 (LE), two spare bytes, 2048 LE samples.
     */
    private byte[] readAnswer(int block, int frameNo) {
        byte[] data = new byte[4 + SAMPLES_PER_FRAME * 2];
        data[0] = 0x00;
        data[1] = 0x10;
        int start = frameNo * SAMPLES_PER_FRAME;
        char[] samples = samples(signalSeed, flatSignal, block);
        for (int i = 0; i < SAMPLES_PER_FRAME; i++) {
            char sample = samples[start + i];
            data[4 + 2 * i] = (byte) sample;
            data[5 + 2 * i] = (byte) (sample >> 8);
        }
        return frame(CommandType.ans_cmd_WRK_MEAS_READ, data);
    }

    private char[] blockSamples;
    private int blockSamplesNo = -1;

    private char[] samples(long seed, boolean flat, int block) {
        if (blockSamplesNo != block) {
            blockSamples = signal(seed, flat, block);
            blockSamplesNo = block;
        }
        return blockSamples;
    }

    /**
     * The 65536 samples of one block (32 frames): two slow sines and noise around mid-scale, or
     * mid-scale only when flat. Seed and block number pick the frequencies, phases and noise.
     */
    public static char[] signal(long seed, boolean flat, int block) {
        char[] samples = new char[FRAMES_PER_BLOCK * SAMPLES_PER_FRAME];
        Random random = new Random(seed * 31 + block);
        double f1 = (20 + random.nextInt(400)) / (double) samples.length;
        double f2 = (300 + random.nextInt(600)) / (double) samples.length;
        double p1 = random.nextDouble() * 2 * Math.PI;
        double p2 = random.nextDouble() * 2 * Math.PI;
        for (int n = 0; n < samples.length; n++) {
            double v = 2048;
            if (!flat) {
                v += 700 * Math.sin(2 * Math.PI * f1 * n + p1) + 300 * Math.sin(2 * Math.PI * f2 * n + p2)
                        + 150 * random.nextGaussian();
            }
            samples[n] = (char) Math.max(0, Math.min(4095, Math.round(v)));
        }
        return samples;
    }

    /**
     * sync, serial, answer code, data, checksum (low byte of the sum of all earlier bytes)
     */
    private byte[] frame(CommandType type, byte[] data) {
        byte[] frame = new byte[6 + data.length + 1];
        frame[0] = SYNC;
        System.arraycopy(serial, 0, frame, 1, 4);
        frame[5] = type.getCode();
        System.arraycopy(data, 0, frame, 6, data.length);
        byte sum = 0;
        for (int i = 0; i < frame.length - 1; i++)
            sum += frame[i];
        frame[frame.length - 1] = sum;
        return frame;
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}

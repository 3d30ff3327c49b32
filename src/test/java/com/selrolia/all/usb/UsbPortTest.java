/*
 * Robolectric tests of UsbPort and the USB framing beneath it, run with the USB manager and USB
 * request shadows of MeasureDeviceStandIn. The first three tests drive a port through the app:
 * attach and detach, a refused permission broadcast, and a serial that changes after attach. Each
 * is checked by the broadcast event it raises and by the port's state. The reassembly test
 * bypasses the port: it runs UsbTask on its own thread over a UsbDriver, writes bytes into the
 * shadow connection and reads back what the driver sends. The last test checks that answer codes
 * are distinct and that command frames start with 0x5a and end in the byte sum of all bytes before
 * it.
 */
package com.selrolia.all.usb;

import android.content.Context;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.selrolia.all.protocol.CommandType;
import com.selrolia.all.protocol.command.MeasureSetCommand;
import com.selrolia.all.protocol.command.SerialNumberReadCommand;
import com.selrolia.all.protocol.ServiceAction;
import com.selrolia.all.usb.driver.UsbDriver;
import com.selrolia.all.usb.listener.UsbDataListener;
import com.selrolia.all.usb.listener.UsbTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MeasureDeviceStandIn.DeviceUsbManager.class, MeasureDeviceStandIn.DeviceUsbRequest.class})
public class UsbPortTest extends DeviceTestBase {

    @Test
    public void attachThroughUsbReceiverReadsSerialAndDetachDropsTheDevice() {
        UsbPort port = attach(1);
        assertTrue(port.isReady());
        // Generation is 1 after the first attach; the detach below raises it to 2.
        assertEquals(0, port.getSerialValue());
        assertEquals(1, port.getGeneration());
        assertNotNull(port.getMeasureProcessor());

        device.pressStartButton();
        // Pressing the device's start button raises event 3 within 3 s.
        waitForEvent(e -> event(e) == 3, 3000);

        device.detach(app);
        waitForEvent(e -> event(e) == 2, 3000);
        // After detach the port keeps no device and no processor, and getMeasureProcessor returns
        // null.
        assertFalse(port.isReady());
        assertNull(port.getMeasureProcessor());
        assertNull(port.getDevice());
        assertEquals(2, port.getGeneration());
    }

    @Test
    public void permissionRefusedGivesNotFoundEvent() {
        // The device is created but never attached; the refusal reaches the app only as a
        // permission broadcast with granted set to false.
        device = new MeasureDeviceStandIn(SERIAL, 1);
        app.sendBroadcast(new android.content.Intent(UsbPort.ACTION_USB_PERMISSION)
                .putExtra(UsbManager.EXTRA_DEVICE, device.getDevice())
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false));
        waitForEvent(e -> event(e) == 6, 1000);
        // Checked on the app's helper, since no port was handed out.
        assertFalse(app.getUsbHelper().isReady());
    }

    @Test
    public void aSecondSerialFromTheSameDeviceIsReportedAsWrongSerial() {
        UsbPort port = attach(1);
        // A second serial, {1, 0, 0, 0}, arrives after attach; it reads as serial value 1 and
        // leaves the port not ready.
        port.onSerialData(new byte[]{1, 0, 0, 0});
        waitForEvent(e -> event(e) == 6, 1000);
        assertEquals(1, port.getSerialValue());
        assertFalse(port.isReady());
        // Feeding the first serial again changes nothing: the value stays 1.
        port.onSerialData(SERIAL.clone());
        assertEquals(1, port.getSerialValue());
    }

    /** Frames arrive split, joined and after stray bytes; the task hands on whole frames only. */
    @Test
    public void taskReassemblesFramesFromTheByteStream() throws Exception {
        // only the stand-in's USB device: the test plays the device side itself
        MeasureDeviceStandIn standIn = new MeasureDeviceStandIn(SERIAL, 1);
        standIn.close();
        UsbManager manager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        UsbDeviceConnection connection = manager.openDevice(standIn.getDevice());
        // The driver works over interface 0 of the device, on the same connection the shadow lets
        // the test write into.
        UsbDriver driver = new UsbDriver(connection, standIn.getDevice().getInterface(0));
        List<byte[]> frames = new CopyOnWriteArrayList<>();
        // Collects whole frames in arrival order; the list is a CopyOnWriteArrayList because the
        // task adds to it from the reader thread.
        UsbTask task = new UsbTask(driver, new UsbDataListener() {
            @Override public void onData(byte[] data) { frames.add(data); }
            @Override public void onError(Exception e) { }
        });
        Thread reader = new Thread(task);
        reader.start();

        byte[] sn = frame(CommandType.ans_cmd_SRV_SN_READ, 4);
        byte[] read = frame(CommandType.ans_cmd_WRK_MEAS_READ, 4100);
        read[6] = 0x00;
        read[7] = 0x10;
        byte[] fnc = frame(CommandType.ans_cmd_WRK_FNC_READ, 2);
        // Two stray bytes lead the stream; the task must skip them and still find the sn frame.
        byte[] stream = concat(new byte[]{0x11, 0x22}, sn, read, fnc);
        // uneven pieces: some end inside a header, one spans two frames
        int[] cuts = {1, 5, 9, 14, 3000, stream.length};
        int from = 0;
        // The stream is 2 + 11 + 4107 + 9 = 4129 bytes, with sn at 2 to 12 and read at 13 to 4119.
        // So piece 9 to 14 holds sn's last four bytes and read's first byte, and piece 14 to 3000
        // ends inside read's data.
        for (int cut : cuts) {
            shadowOf(connection).writeIncomingData(java.util.Arrays.copyOfRange(stream, from, cut));
            from = cut;
        }
        long end = System.currentTimeMillis() + 3000;
        // Polls for up to 3 s, because the reader thread hands frames on asynchronously.
        while (frames.size() < 3 && System.currentTimeMillis() < end)
            sleep(10);
        // Exactly three: the stray bytes yield no frame and the split pieces no partial one.
        assertEquals(3, frames.size());
        assertArrayEquals(sn, frames.get(0));
        assertArrayEquals(read, frames.get(1));
        assertArrayEquals(fnc, frames.get(2));

        // After stop the reader thread must end within 2 s.
        task.stop();
        reader.join(2000);
        assertFalse(reader.isAlive());
        // The driver still writes after the task is stopped. The serial read command is 7 bytes,
        // and 0x5a + 0xf0 + 0x01 = 0x14b, whose low byte is the last byte, 0x4b.
        driver.write(new SerialNumberReadCommand().getFrame());
        byte[] out = new byte[7];
        shadowOf(connection).readOutgoingData(out);
        assertArrayEquals(new byte[]{0x5a, (byte) 0xf0, 0, 0, 0, 0x01, 0x4b}, out);
    }

    @Test
    public void answerCodesAreDistinctAndCommandsCarryHostAddressAndByteSum() {
        Set<Byte> codes = new HashSet<>();
        for (CommandType type : CommandType.values()) {
            assertTrue(codes.add(type.getCode()));
            // fromCode maps each code back to its own constant.
            assertSame(type, CommandType.fromCode(type.getCode()));
        }
        // The host address byte is no answer code, so fromCode gives null.
        assertNull(CommandType.fromCode(SerialNumberReadCommand.getHostAddress()));

        byte[] sn = new SerialNumberReadCommand().getFrame();
        assertEquals(sum(sn, sn.length - 1), sn[sn.length - 1]);
        byte[] stop = new MeasureSetCommand(SERIAL, ServiceAction.stop, (short) 0, (short) 0).getFrame();
        // 17 bytes: the six-byte head, ten bytes after it and the sum at index 16.
        assertEquals(17, stop.length);
        assertEquals(0x01, stop[5]);
        assertEquals(6, stop[6]);
        assertEquals(sum(stop, 16), stop[16]);
    }

    // Adds the first count bytes in byte arithmetic, so the sum wraps modulo 256 just as the
    // frame's last byte does.
    private static byte sum(byte[] bytes, int count) {
        byte s = 0;
        for (int i = 0; i < count; i++)
            s += bytes[i];
        return s;
    }

    private static byte[] frame(CommandType type, int dataLength) {
        // 6 head bytes, dataLength data bytes and one end byte; a data length of 4 gives 11 bytes.
        byte[] frame = new byte[6 + dataLength + 1];
        frame[0] = 0x5a;
        System.arraycopy(SERIAL, 0, frame, 1, 4);
        frame[5] = type.getCode();
        // The data and the end byte get (byte)(i * 7), so the frames differ in content. The end
        // byte is not a byte sum, yet the test expects the task to hand all three frames on.
        for (int i = 6; i < frame.length; i++)
            frame[i] = (byte) (i * 7);
        return frame;
    }

    // Joins the pieces in order through a boxed list.
    private static byte[] concat(byte[]... parts) {
        List<Byte> all = new ArrayList<>();
        for (byte[] part : parts)
            for (byte b : part)
                all.add(b);
        byte[] out = new byte[all.size()];
        for (int i = 0; i < out.length; i++)
            out[i] = all.get(i);
        return out;
    }
}

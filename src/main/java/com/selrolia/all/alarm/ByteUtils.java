package com.selrolia.all.alarm;

import android.annotation.SuppressLint;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Utility class for byte conversions and other stuff.
 */
public final class ByteUtils {

    /**
     * Hex digit characters.
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Transform two bytes in littleEndian format to a short.
     *
     * @param lsb the least significant byte
     * @param msb the most significant byte
     * @return a short built with the two bytes given.
     */
    public static short bytesToShort(final byte lsb, final byte msb) {
        // For example, lsb 0x34 and msb 0x12 give 0x1234.
        final ByteBuffer buffer = ByteBuffer.allocate(2);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        buffer.put(lsb);
        buffer.put(msb);
        return buffer.getShort(0);
    }

    /**
     * Transform a short to a array of two bytes in littleEndian format.
     * @param in the short to be tranformed.
     * @return the two bytes-array representing the short in a littleEndian representation.
     */
    public static byte[] shortToBytes(final short in) {
        byte[] temp = new byte[2];
        // This is the inverse of bytesToShort: 0x1234 gives {0x34, 0x12}.
        temp[0] = (byte) (in);
        temp[1] = (byte) ((in >> 8) & 0xFF);
        return temp;
    }

    /**
     * Concatenates an arbitrary number of byte arrays.
     *
     * @param input the initial byte array.
     * @param bytes the byte array/s to be concatenated at the end of the array.
     * @return a new byte array that is composed by the initial byte array and
     *         all the concatenated ones.
     */
    @SuppressLint("NewApi")
    public static byte[] concatBytes(final byte[] input, final byte[]... bytes) {
        // With no extra arrays the result is a copy of input. A null array throws. A total length
        // past int range turns negative and copyOf throws.
        int newLength = input.length;
        for (final byte[] bytea : bytes) {
            newLength += bytea.length;
        }
        // copyOf pads input with zeros up to newLength. The loop below fills the tail in argument
        // order.
        final byte[] out = Arrays.copyOf(input, newLength);
        int offset = input.length;
        for (final byte[] bytea : bytes) {
            System.arraycopy(bytea, 0, out, offset, bytea.length);
            offset += bytea.length;
        }
        return out;
    }

}

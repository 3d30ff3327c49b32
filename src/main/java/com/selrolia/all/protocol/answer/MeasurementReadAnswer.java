/*
 * Parses a measurement-read reply. It copies the four header bytes, the body from offset 10 into a
 * fixed 4096-byte buffer, the length field at offsets 6 and 7, and the trailing checksum. It then
 * rebuilds a frame from these parts.
 */
package com.selrolia.all.protocol.answer;

import com.selrolia.all.alarm.ByteUtils;
import com.selrolia.all.protocol.Answer;
import com.selrolia.all.protocol.CommandType;

public final class MeasurementReadAnswer extends Answer {

    private byte[] payload;

    private short length;

    public MeasurementReadAnswer() {
        super(CommandType.ans_cmd_WRK_MEAS_READ);
        this.address = commandType.getCode();
    }

    @Override
    public final void parse(byte[] data) {

        header = new byte[] { data[1], data[2], data[3], data[4] };

        // payload runs from offset 10 up to the trailing checksum byte
        payload = new byte[ 4096 ];
        int j = 0;
        // Copying stops at whichever comes first, the byte before the checksum or 4096 bytes, and
        // the unused buffer bytes stay zero. With a 20-byte reply, offsets 10 to 18 give 9 bytes.
        for ( int i = 10; i < data.length - 1 && j < payload.length; ++i )
        {
            payload[j++] = data[i];
        }

        length = ByteUtils.bytesToShort( data[6], data[7] );

        checksum = data[ data.length - 1 ];

        // The full 4096-byte payload is always included, so the frame is 6 + 4 + 4096 + 1 =
        // 4107 bytes.
        byte[] dataWITHChecksum = ByteUtils.concatBytes(new byte[] { data[6], data[7], (byte)0, (byte)0 },
                payload, new byte[] { checksum });

        frame = ByteUtils.concatBytes(new byte[] { syncByte, data[1], data[2], data[3], data[4], address },
                new byte[][] { dataWITHChecksum });

    }
}

/*
 * Parses a measurement-set reply of at least 17 bytes and rebuilds a frame from its parts. The
 * parts are the header from offsets 1 to 4, a mode byte at offset 6 mapped through ServiceAction,
 * two 16-bit values at offsets 12-13 and 14-15, and the checksum at offset 16. getMode returns the
 * mapped action, or null before parse runs or when the byte matches no ServiceAction.
 */
package com.selrolia.all.protocol.answer;

import com.selrolia.all.alarm.ByteUtils;
import com.selrolia.all.protocol.Answer;
import com.selrolia.all.protocol.CommandType;
import com.selrolia.all.protocol.ServiceAction;

public final class MeasurementSetAnswer extends Answer {

    private ServiceAction mode;

    private short maxValue;

    private short minValue;

    public MeasurementSetAnswer() {

        super(CommandType.ans_cmd_WRK_MEAS_SET);

        this.address = commandType.getCode();
    }

    @Override
    public final void parse( byte[] data )
    {
        header = new byte[] { data[1], data[2], data[3], data[4] };
        this.data = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        this.data[0] = data[6];
        // A mode byte other than 0, 1, 2 or 6 leaves mode null, while the raw byte still goes into
        // the frame.
        this.mode = ServiceAction.fromCode(this.data[0]);
        // Indices 1 to 5 stay zero. Only the mode byte and the two value pairs reach the frame
        // input.
        this.data[6] = data[12];
        this.data[7] = data[13];
        this.data[8] = data[14];
        this.data[9] = data[15];
        maxValue = ByteUtils.bytesToShort(data[12], data[13]);
        minValue = ByteUtils.bytesToShort(data[14], data[15]);

        checksum = data[16];

        byte[] dataWITHChecksum = ByteUtils.concatBytes(this.data, new byte[][] { { checksum }});
        // The frame is 17 bytes: 6 prefix bytes, 10 data bytes and the checksum.
        frame = ByteUtils.concatBytes( new byte[]{ syncByte,  data[1], data[2], data[3], data[4], this.address }, new byte[][] { dataWITHChecksum } );
    }

    public final ServiceAction getMode()
    {
        return this.mode;
    }
}

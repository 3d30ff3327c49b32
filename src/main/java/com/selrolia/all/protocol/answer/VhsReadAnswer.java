/*
 * Parses a VHS-read reply of at least 21 bytes. It copies the header, three bytes from offsets 7
 * to 9, and the checksum at offset 20 into a rebuilt frame.
 */
package com.selrolia.all.protocol.answer;

import com.selrolia.all.alarm.ByteUtils;
import com.selrolia.all.protocol.Answer;
import com.selrolia.all.protocol.CommandType;

public final class VhsReadAnswer extends Answer {

    public VhsReadAnswer() {

        super(CommandType.ans_cmd_SRV_VHS_READ);

        this.address = commandType.getCode();
    }

    @Override
    public final void parse( byte[] data )
    {
        header = new byte[] { data[1], data[2], data[3], data[4] };
        // Only indices 1 to 3 are filled, and index 0 and indices 4 to 13 stay zero. Reply bytes
        // 10 to 19 are not carried over.
        this.data = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
        this.data[1] = data[7];
        this.data[2] = data[8];
        this.data[3] = data[9];
        checksum = data[20];

        byte[] dataWITHChecksum = ByteUtils.concatBytes(this.data, new byte[][] { { checksum }});
        // The frame is always 21 bytes: 6 prefix bytes, 14 data bytes and the checksum.
        frame = ByteUtils.concatBytes(new byte[] { syncByte, data[1], data[2], data[3], data[4], address }, new byte[][] {dataWITHChecksum});

    }
}

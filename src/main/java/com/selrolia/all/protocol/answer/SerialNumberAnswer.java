package com.selrolia.all.protocol.answer;

import com.selrolia.all.alarm.ByteUtils;
import com.selrolia.all.protocol.Answer;
import com.selrolia.all.protocol.CommandType;

public final class SerialNumberAnswer extends Answer {

    public SerialNumberAnswer() {
        super(CommandType.ans_cmd_SRV_SN_READ);
        this.address = commandType.getCode();
    }

    @Override
    public final void parse( byte[] data )
    {
        // The frame needs at least 11 bytes, because index 10 holds the checksum.
        header = new byte[] { data[1], data[2], data[3], data[4] };
        this.data = new byte[] { 0, data[7], data[8], data[9] };

        checksum = data[10];
        byte[] dataWITHChecksum = ByteUtils.concatBytes(this.data, new byte[][] { { checksum }});

        // The frame is 11 bytes: sync, the four header bytes, the address, the four data bytes
        // and the checksum.
        frame = ByteUtils.concatBytes(new byte[] { syncByte, data[1], data[2], data[3], data[4], address }, new byte[][] {dataWITHChecksum});
    }
}

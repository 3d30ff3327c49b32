package com.selrolia.all.protocol.command;

import com.selrolia.all.alarm.ByteUtils;
import com.selrolia.all.protocol.Answer;
import com.selrolia.all.protocol.CommandType;
import com.selrolia.all.protocol.ServiceAction;

public final class MeasureSetCommand extends Answer {
    /**
     * 1 байт код действия
     */
    private byte actionCode;

    /**
     * служебный байт 0x00
     */
    private byte mode;

    /**
     * 2 байта начальное значение
     */
    private short startValue;

    /**
     * 2 байта конечное значение
     */
    private short endValue;

    /**
     * header must hold at least four bytes; only its first four are sent.
     */
    public MeasureSetCommand(byte[] header, ServiceAction action, short startValue, short endValue) {
        super(CommandType.cmd_WRK_MEAS_SET);

        /**
         * 4 байта служебная информация
         */
        this.header = header;

        this.actionCode = action.getCode();
        this.startValue = startValue;
        this.endValue = endValue;

        this.mode = 0x00;// всегда 00
        /**
         * 1 байт адрес хоста
         */
        this.address = SerialNumberReadCommand.getHostAddress();

        byte[] start = ByteUtils.shortToBytes(this.startValue);
        byte[] end = ByteUtils.shortToBytes(this.endValue);

        // The five zero bytes in the frame add nothing to the sum, so the checksum covers sync,
        // header, address, action code and the four value bytes, wrapped to a byte.
        this.checksum = (byte) (this.syncByte + this.header[0] + this.header[1] + this.header[2] + this.header[3] + this.address + this.actionCode + start[0] + start[1] + end[0] + end[1]);
        // Frame is 17 bytes: sync, four header bytes, address, action code, five zero bytes, two
        // start bytes, two end bytes, checksum.
        this.frame = ByteUtils.concatBytes(
                new byte[]{this.syncByte, this.header[0], this.header[1], this.header[2], this.header[3], this.address, this.actionCode, 0, 0, 0, 0, 0},
                start, end,
                new byte[]{this.checksum,});
    }

    @Override
    public final void parse(byte[] data) {
    }
}

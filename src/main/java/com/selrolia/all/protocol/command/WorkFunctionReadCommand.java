/*
 * Builds the request frame for reading a work function: sync byte, four header bytes, host
 * address, then the seed bytes, closed by one checksum byte.
 */
package com.selrolia.all.protocol.command;

import com.selrolia.all.alarm.ByteUtils;
import com.selrolia.all.protocol.Answer;
import com.selrolia.all.protocol.CommandType;

/**
 * передает запрос на чтение рабочей функции
 */
public final class WorkFunctionReadCommand extends Answer {
    /**
     * дополнительные байты запроса
     */
    private byte[] seed;

    /**
     * header must hold at least four bytes, since each of its first four is copied into the frame.
     */
    public WorkFunctionReadCommand(byte[] header, byte[] seed) {
        super(CommandType.cmd_WRK_FNC_READ);

        /**
         * 4 байта служебная информация
         */
        this.header = header;

        this.seed = seed;

        /**
         * 1 байт адрес хоста
         */
        this.address = SerialNumberReadCommand.getHostAddress();

        /**
         * 1 байт контрольная сумма
         */
        this.checksum = (byte) (this.syncByte + this.header[0] + this.header[1] + this.header[2] + this.header[3] + this.address);

        this.frame = ByteUtils.concatBytes(
                new byte[]{this.syncByte, this.header[0], this.header[1], this.header[2], this.header[3], this.address},
                this.seed);

        /**
         * 1 байт контрольная сумма
         */
        this.checksum = 0;
        // This sum replaces the checksum computed above and also covers the seed bytes; byte
        // addition wraps, so only the low eight bits of the total remain, e.g. a total of 0x15A is
        // stored as 0x5A.
        for (int i = 0; i < frame.length; i++)
            this.checksum += this.frame[i];

        // The checksum is appended last, so it sits after every byte it was summed over.
        this.frame = ByteUtils.concatBytes(this.frame, new byte[]{this.checksum});
    }

    @Override
    public final void parse(byte[] data) {
    }
}

package com.selrolia.all.protocol.command;

import com.selrolia.all.protocol.Answer;
import com.selrolia.all.protocol.CommandType;

/**
 * передает запрос на получение серийного номера прибора
 */
public final class SerialNumberReadCommand extends Answer {
    /**
     * Fixed seven-byte request: sync byte, four header bytes, host address, checksum. The checksum
     * is a constant, not computed from the frame, so it must be updated if the header or address
     * changes.
     */
    public SerialNumberReadCommand() {
        super(CommandType.cmd_SRV_SN_READ);

        /**
         * 4 байта служебная информация
         */
        this.header = new byte[]{(byte) 0xF0, (byte) 0x00, (byte) 0x00, (byte) 0x00};

        /**
         * 1 байт адрес хоста
         */
        this.address = SerialNumberReadCommand.getHostAddress();

        /**
         * 1 байт контрольная сумма
         */
        this.checksum = 0x4B;

        /**
         * общий запрос
         */
        this.frame = new byte[]{this.syncByte, this.header[0], this.header[1], this.header[2], this.header[3], this.address, this.checksum,};
    }

    /**
     * Address of the host in every command frame (byte 5). The fixed checksum 0x4B above is
     * 0x5A + 0xF0 + this address.
     */
    public static byte getHostAddress() {
        return 0x01;
    }

    @Override
    public final void parse(byte[] data) {
    }
}

/*
 * Enum pairing each protocol message with its one-byte code. getCode gives the byte to write, and
 * fromCode turns a received byte back into a constant.
 */
package com.selrolia.all.protocol;

/**
 * Command and answer codes of the device protocol. Only the answer codes travel on the wire, at
 * byte 5 of an answer; commands carry the host address there. The answers are declared first and
 * every code is distinct, so fromCode never maps an answer byte to a command.
 */
public enum CommandType {
    ans_cmd_SRV_SN_READ((byte) 0x11),
    ans_cmd_SRV_VHS_READ((byte) 0x12),
    ans_cmd_WRK_MEAS_SET((byte) 0x21),
    ans_cmd_WRK_MEAS_READ((byte) 0x22),
    ans_cmd_WRK_FNC_READ((byte) 0x23),

    cmd_SRV_SN_READ((byte) 0x91),
    cmd_WRK_MEAS_SET((byte) 0xA1),
    cmd_WRK_FNC_READ((byte) 0xA3);

    /**
     * Assigned only in the constructor and never changed afterwards.
     */
    private byte code;

        CommandType(byte Code)
        {
            code = Code;
        }

        public final byte getCode()
        {
            return code;
        }

        /**
         * Linear search over the codes. An unknown byte gives null.
         */
        public static CommandType fromCode(byte code)
        {
            for(CommandType commandType : CommandType.values())
            {
                // Compares signed bytes. For example, fromCode((byte) 0x22) stops at
                // ans_cmd_WRK_MEAS_READ, and fromCode((byte) 0x91), which is -111, stops at
                // cmd_SRV_SN_READ.
                if(commandType.code == code)
                {
                    return commandType;
                }
            }
            // Reached only when no constant matches, so callers must handle null.
            return null;
        }
}

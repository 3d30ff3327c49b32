/*
 * Maps each service action to its one-byte code and back. fromCode scans values() in declaration
 * order and returns null for a byte that matches none, such as 3.
 */
package com.selrolia.all.protocol;

public enum ServiceAction {
    request((byte) 0),
    install((byte)1),
    install_and_start((byte)2),
    stop((byte)6);

    private byte code;

        ServiceAction(byte Code)
        {
            code = Code;
        }

        public final byte getCode()
        {
            return code;
        }

        public static ServiceAction fromCode(byte code)
        {
            for(ServiceAction commandType : ServiceAction.values())
            {
                if(commandType.code == code)
                {
                    return commandType;
                }
            }
            return null;
        }





}

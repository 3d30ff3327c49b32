package com.selrolia.all.protocol.answer;

import com.selrolia.all.protocol.Answer;
import com.selrolia.all.protocol.CommandType;

public final class FunctionReadAnswer extends Answer {

    public FunctionReadAnswer() {
        super(CommandType.ans_cmd_WRK_FNC_READ);
        this.address = commandType.getCode();
    }

    /**
     * Ignores its input. header stays four zero bytes, and data and frame stay null.
     */
    @Override
    public final void parse(byte[] data) {

    }
}

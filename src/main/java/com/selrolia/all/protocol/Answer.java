package com.selrolia.all.protocol;

/**
 * Base for parsed device replies. Until parse runs, header is four zero bytes and data and frame
 * are null.
 */
public abstract class Answer {

    protected CommandType commandType = null;

    /**
     * This sync byte is always the first byte of the frame built by the subclasses.
     */
    protected byte syncByte = 0x5a;
    protected byte[] header = new byte[4];
    protected byte[] data;
    protected byte address;
    protected byte checksum;
    protected byte[] frame;

    public Answer( CommandType commandType )
    {
        this.commandType = commandType;
    }

    public final CommandType getCommandType()
    {
        return commandType;
    }

    public abstract void parse(byte[] data);

    /**
     * Returns the stored array itself, not a copy, so callers' writes change this answer.
     */
    public final byte[] getHeader() {

        return header;
    }

    public final byte[] getFrame() {

        return frame;
    }
}

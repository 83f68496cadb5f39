/* Stand-in for the cloud SDK's device message: a message code and its payload bytes. */
package com.accloud.service;

public class ACDeviceMsg {

    private final int code;
    private final byte[] content;

    public ACDeviceMsg(int code, byte[] content) {
        this.code = code;
        this.content = content;
    }

    public int getCode() {
        return code;
    }

    public byte[] getContent() {
        return content;
    }
}

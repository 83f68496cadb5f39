/* Stand-in for the cloud SDK's error, with its error code. */
package com.accloud.service;

public class ACException extends Exception {

    private final int errorCode;

    public ACException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

/* Stand-in for the cloud SDK's callback: one answer, success or error. */
package com.accloud.cloudservice;

import com.accloud.service.ACException;

public interface PayloadCallback<T> {

    void success(T result);

    void error(ACException e);
}

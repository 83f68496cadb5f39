/*
 * Stand-in for the cloud SDK's entry point (an account and device-control cloud that no registry
 * serves). It reaches no server: its account part knows a set of addresses, its device part a set
 * of device ids and the messages each one was sent. Like the SDK, it answers on the main thread.
 */
package com.accloud.cloudservice;

import android.os.Handler;
import android.os.Looper;

import com.accloud.service.ACDeviceMsg;
import com.accloud.service.ACException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AC {

    private static final AccountMgr accountMgr = new AccountMgr();
    private static final BindMgr bindMgr = new BindMgr();

    public static AccountMgr accountMgr() {
        return accountMgr;
    }

    public static BindMgr bindMgr() {
        return bindMgr;
    }

    private static void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class AccountMgr {
        /** The addresses that have an account: none until a test or run adds one. */
        public final Set<String> accounts = new HashSet<>();

        public void checkExist(String account, PayloadCallback<Boolean> callback) {
            boolean exist = accounts.contains(account);
            answer(() -> callback.success(exist));
        }
    }

    public static class BindMgr {
        public static final int NO_SUCH_DEVICE = 1001;
        /** Each known device id with the messages it was sent: none until a test or run adds one. */
        public final Map<String, List<ACDeviceMsg>> devices = new HashMap<>();

        public void sendToDeviceWithOption(String subDomain, String physicalDeviceId, ACDeviceMsg msg,
                                           int option, PayloadCallback<ACDeviceMsg> callback) {
            List<ACDeviceMsg> received = devices.get(physicalDeviceId);
            if (received == null) {
                answer(() -> callback.error(new ACException(NO_SUCH_DEVICE, "no device " + physicalDeviceId)));
            } else {
                received.add(msg);
                answer(() -> callback.success(msg));
            }
        }
    }
}

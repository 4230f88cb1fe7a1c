/*
 * Stand-in for the MSA OAID SDK, which can't be had here; no device is read. With the system
 * property msa.oaid set, the device counts as supported with that OAID and the listener hears of it;
 * without it, an error code comes back and the listener is not called.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String oaid = System.getProperty("msa.oaid");
        if (oaid == null) {
            return 1008612;
        }
        listener.OnSupport(true, () -> oaid);
        return 1008614;
    }
}

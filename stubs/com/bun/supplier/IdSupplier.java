/* Stand-in for the MSA OAID SDK, which can't be had here: gives the device's OAID. */
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();
}

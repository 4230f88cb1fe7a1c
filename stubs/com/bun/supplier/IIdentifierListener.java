/* Stand-in for the MSA OAID SDK, which can't be had here: receives the OAID lookup's result. */
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}

/*
 * Stand-in for the MSA identifier SDK: the identifiers of the device.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {

    String getOAID();
}

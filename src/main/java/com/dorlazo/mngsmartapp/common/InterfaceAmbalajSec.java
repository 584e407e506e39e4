/*
 * Single-method callback that reports a Boolean result through AmbalajSecTamam.
 */
package com.dorlazo.mngsmartapp.common;

public interface InterfaceAmbalajSec {
    void AmbalajSecTamam(Boolean durum);
}

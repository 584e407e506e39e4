/*
 * Callback that FotografYukleDialog uses: false for fotograf_cek, true for fotograf_yukle.
 */
package com.dorlazo.mngsmartapp.common;

public interface InterfaceFotograf {

    void Sonuc(Boolean durum);
}

/*
 * Plain holder for one notification: title, message, date text and target screen, all strings.
 * Gson reads and writes it field by field, using the field names Baslik, Mesaj, BildirimTarihi and
 * GidilecekEkran as JSON keys. Renaming a field therefore stops saved data from loading into it.
 */
package com.dorlazo.mngsmartapp.firebasePush;

public class Bildirim {

    private String Baslik, Mesaj, BildirimTarihi, GidilecekEkran ;

    public Bildirim() {
    }


    public String getBaslik() {
        return Baslik;
    }

    public void setBaslik(String baslik) {
        Baslik = baslik;
    }

    public String getMesaj() {
        return Mesaj;
    }

    public void setMesaj(String mesaj) {
        Mesaj = mesaj;
    }

    public String getBildirimTarihi() {
        return BildirimTarihi;
    }

    public void setBildirimTarihi(String bildirimTarihi) {
        BildirimTarihi = bildirimTarihi;
    }

    public String getGidilecekEkran() {
        return GidilecekEkran;
    }

    public void setGidilecekEkran(String gidilecekEkran) {
        GidilecekEkran = gidilecekEkran;
    }

}

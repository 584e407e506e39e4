/*
 * Holds one survey question as public string fields, with matching getters and setters and a
 * no-argument constructor. AnketAdapter reads the question text and id, and AnketFragment writes a
 * total into each item whose question id matches an id in the server's reply.
 */
package com.dorlazo.mngsmartapp.anket;

public class Anket {

    /**
     * Set only after a successful submit, so it stays null until the server returns a total for
     * this question.
     */
    public String toplam;
    public String soru;
    public String ekranId;
    public String soruId;
    public String cevapId;

    public Anket() {
    }

    public String getToplam() {
        return toplam;
    }

    public void setToplam(String toplam) {
        this.toplam = toplam;
    }

    public String getSoru() {
        return soru;
    }

    public void setSoru(String soru) {
        this.soru = soru;
    }

    public String getEkranId() {
        return ekranId;
    }

    public void setEkranId(String ekranId) {
        this.ekranId = ekranId;
    }

    public String getSoruId() {
        return soruId;
    }

    public void setSoruId(String soruId) {
        this.soruId = soruId;
    }

    public String getCevapId() {
        return cevapId;
    }

    public void setCevapId(String cevapId) {
        this.cevapId = cevapId;
    }
}

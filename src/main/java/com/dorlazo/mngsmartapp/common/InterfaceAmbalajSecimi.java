package com.dorlazo.mngsmartapp.common;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Delivers the package list together with the selected products grouped by package id.
 */
public interface InterfaceAmbalajSecimi {
    //Ambalaj Listesi : {"result":"true","message":"İşlem Başarılı","data":[{"id":1,"desi":1.5,"en":78,"boy":53,"yukseklik":20}]}
    //Seçilen Ürün Listesi : HashMap<Integer, ArrayList<Integer>> "ambalajID, Array<ürünID>"
    void AmbalajListesi(JSONArray ambalajListesi, HashMap<Integer, ArrayList<Integer>> seciliListesi);
}

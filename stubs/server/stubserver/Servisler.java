// Stand-in for the company's backend: the services the app calls, computed from veri.json and the
// state kept in memory (users and their address books, pickup requests, packaging stock).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class Servisler {
    static final Locale TR = new Locale("tr", "TR");
    static final DateTimeFormatter GUN = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    static final String[] BILGI = {"bilgieposta", "bilgisms", "bilgikisiselveri", "bilgiuyelikonay"};
    static JsonObject veri, durum;            // the data file; the state (a copy of its users, stock, counters)
    static JsonArray ihbarlar;
    static Map<String, String> smsKodlari, p;

    static synchronized void sifirla() throws IOException {
        veri = JsonParser.parseString(Files.readString(Path.of("stubs/server/veri.json"))).getAsJsonObject();
        durum = veri.deepCopy();
        ihbarlar = new JsonArray();
        smsKodlari = new HashMap<>();
    }

    /** The reply for a path and its decoded query; null for an unknown path. */
    static synchronized String cevap(String yol, Map<String, String> p) {
        Servisler.p = p;
        if (yol.startsWith("/restapi/task_manager/v1/")) {
            JsonArray r = new JsonArray();
            for (JsonObject k : gecerliKampanyalar())
                if (yol.endsWith("/Kampanyalar/Guncel") || yol.endsWith("/Kampanya/" + s(k, "CampaignID"))) r.add(k);
            return o("Response", r).toString();
        }
        // Distance requests are answered before the token check, and any key parameter is ignored,
        // whereas Google's Distance Matrix service answers a request without a valid key with
        // REQUEST_DENIED.
        if (yol.endsWith("/distancematrix/json")) return mesafe();
        if (!yol.startsWith("/HttpServisleri")) return null;
        if (p.entrySet().stream().noneMatch(e -> e.getKey().endsWith("token") && e.getValue().matches("YOUR_API_TOKEN|API_TOKEN_PLACEHOLDER")))
            return durum("-1", "Geçersiz erişim anahtarı.");
        switch (q("service")) {
            case "ASC": return q("tip").equals("0") ? a(o("ASC", a(hata("120", "")), "SORULAR", veri.get("anket"))).toString() : durum("-2", "Tanımsız servis.");
            case "IISG": return iisg();
            case "YS": return ys();
            case "YKG": return ykg();
            case "YKK": return ykk();
            case "SDK": return sdk();
            case "SUT": return sut();
            case "MPG": return mpg();
            case "KLC": return klc();
            case "MAL": return mal();
            case "MAK": return mak();
            case "AAK": return aak();
            case "MAD": return mad();
            case "MAS": return adres(q("intmusadresno"), true) != null ? durum("114", "Adres silindi.") : durum("115", "Adres bulunamadı.");
            case "KT": return kt();
            case "GGL": return ggl();
            case "MOK": return mok();
            case "MFH": return mfh();
            case "SGA": return sga();
            case "AAI": return aai();
            default: return durum("-2", "Tanımsız servis.");
        }
    }

    // ---- reference data and branches ----

    static String iisg() {
        JsonArray r = new JsonArray();
        for (JsonObject il : l(veri.get("iller")))
            if (q("ptype").equals("1"))
                r.add(o("CD_IL_KOD", s(il, "kod"), "CH_IL_AD", s(il, "ad"), "CH_LATITUDE", f(n(il, "lat"), 4), "CH_LONGITUDE", f(n(il, "lon"), 4)));
            else if (q("ptype").equals("4") && s(il, "kod").equals(q("vil")))
                for (JsonObject ilce : l(il.get("ilceler")))
                    for (JsonElement semt : ilce.getAsJsonArray("semtler"))
                        r.add(o("CH_ILCE_AD", s(ilce, "ad"), "CD_ILCE_KOD", s(ilce, "kod"), "RF_ILCE_KOD", s(ilce, "kod"),
                                "CH_SEMT", semt.getAsString(), "CH_IL_AD", s(il, "ad"), "RF_IL_KOD", s(il, "kod")));
        return r.toString();
    }

    /** YS: branches nearest a point (vlan/vlon), in a province or district, or near a typed address. */
    static String ys() {
        if (!q("vlan").isEmpty()) return a(o("Subeler", subeler(o("lat", sayi(q("vlan")), "lon", sayi(q("vlon"))), ""))).toString();
        JsonObject nokta;
        String bolge = "";
        if (!q("rawadres").isEmpty()) nokta = konum(q("rawadres"));
        else {
            nokta = il(q("ilkod"));
            for (JsonObject il : l(veri.get("iller"))) if (nokta == null && s(il, "ad").equals(buyuk(q("iladi")))) nokta = il;
            if (nokta != null) {
                bolge = s(nokta, "kod");
                for (JsonObject ilce : l(nokta.get("ilceler")))
                    if (s(ilce, "kod").equals(q("ilcekod"))) { nokta = ilce; bolge = s(ilce, "kod"); break; }
            }
        }
        JsonArray r = nokta == null ? new JsonArray() : subeler(nokta, bolge);
        return a(r.size() == 0 ? o("Sonuc", "Aradığınız yerde şube bulunamadı.") : o("Subeler", r, "Koordinatlar", a(koordinat(nokta)))).toString();
    }

    /** Branches whose district code starts with bolge, nearest to the point first. */
    static JsonArray subeler(JsonObject nokta, String bolge) {
        List<JsonObject> liste = new ArrayList<>();
        for (JsonObject s : l(veri.get("subeler"))) if (s(s, "ilce").startsWith(bolge)) liste.add(s);
        liste.sort(Comparator.comparingDouble(s -> km(nokta, s)));
        JsonArray r = new JsonArray();
        for (JsonObject s : liste) {
            JsonObject k = koordinat(s);      // TELEFON comes padded like the company's fixed-width column
            r.add(o("SUBE_AD", s(s, "ad"), "ADRES", s(s, "adres"), "TELEFON", String.format("%-20s", s(s, "tel")), "MESAFE", f(km(nokta, s), 1),
                    "LATITUDE", k.get("LATITUDE"), "LONGITUDE", k.get("LONGITUDE")));
        }
        return r;
    }

    /** The district (else the province) a typed address names; a semt or district name weighs more than a province name. */
    static JsonObject konum(String adres) {
        String t = " " + buyuk(adres).replaceAll("[^\\p{L}0-9]+", " ") + " ";
        JsonObject bulunan = null;
        int enIyi = 0;
        for (JsonObject il : l(veri.get("iller")))
            for (JsonObject ilce : l(il.get("ilceler"))) {
                int puan = (t.contains(" " + s(il, "ad") + " ") ? 1 : 0) + (t.contains(" " + s(ilce, "ad") + " ") ? 2 : 0);
                for (JsonElement semt : ilce.getAsJsonArray("semtler")) if (t.contains(" " + semt.getAsString() + " ")) puan |= 4;
                if (puan > enIyi) { enIyi = puan; bulunan = puan == 1 ? il : ilce; }
            }
        return bulunan;
    }

    // ---- accounts ----

    static String ykg() {
        JsonObject u = bul(durum.get("kullanicilar"), "email", q("kullaniciAdi"));
        if (u == null) return a(o("YKG", a(hata("121", "Kullanıcı bulunamadı.")))).toString();
        int yanlis = u.has("yanlis") ? u.get("yanlis").getAsInt() : 0;
        if (yanlis < 5 && s(u, "sifre").equals(q("sifre"))) {
            u.addProperty("yanlis", 0);
            return a(o("YKG", a(hata("120", "")), "Table1", a(o("CH_ADI", s(u, "ad"), "CH_SOYADI", s(u, "soyad"), "CH_CEP_TELEFON", s(u, "tel"),
                    "SQ_INT_MUS_NO", s(u, "no"), "CH_EMAIL", s(u, "email"), "TC_KIMLIK_NO", s(u, "tc"), "CH_SIFRE", s(u, "sifre"))))).toString();
        }
        u.addProperty("yanlis", ++yanlis);
        return a(o("YKG", a(yanlis >= 5 ? hata("122", "Kullanıcı bloke edildi.") : hata("121", "Şifre hatalı.")))).toString();
    }

    static String ykk() {
        String tel = tel(q("cepTelefonu")), acc = q("accKod");
        if (bul(durum.get("kullanicilar"), "email", q("email")) != null) return durum("105", "Bu e-posta adresiyle kayıtlı bir üyelik var.");
        if (bul(durum.get("kullanicilar"), "tel", tel) != null) return durum("106", "Bu cep telefonuyla kayıtlı bir üyelik var.");
        if (bul(durum.get("kullanicilar"), "tc", q("tcKimlikNo")) != null) return durum("112", "Bu TC kimlik numarasıyla kayıtlı bir üyelik var.");
        if (!acc.isEmpty() && !acc.equals(smsKodlari.get(tel))) return durum("107", "SMS doğrulama kodu hatalı.");
        if (q("sifre").length() < 4) return durum("111", "Şifre en az 4 karakter olmalıdır.");
        JsonObject u = o("no", yeniNo("musteri"), "ad", q("ad"), "soyad", q("soyad"), "tel", tel, "email", q("email"), "tc", q("tcKimlikNo"),
                "sifre", q("sifre"), "GONDERICI", new JsonArray(), "ALICI", new JsonArray());
        for (String b : BILGI) u.addProperty(b, q(b).equals("1") ? "1" : "0");
        if (ilce(q("adresilcekod")) != null)
            u.getAsJsonArray("GONDERICI").add(yeniAdres(s(u, "no"), q("ad"), q("soyad"), tel, q("tcKimlikNo")));
        durum.getAsJsonArray("kullanicilar").add(u);
        return durum("100", "Üyeliğiniz oluşturuldu.");
    }

    static String sdk() {
        String tel = tel(q("ceptel"));
        if (!tel.matches("5\\d{9}")) return durum("910", "Geçerli bir cep telefonu numarası giriniz.");
        smsKodlari.put(tel, q("sdk"));
        return durum("900", "Doğrulama kodunuz 0" + tel + " numaralı telefona gönderildi.");
    }

    static String sut() {
        JsonObject u = bul(durum.get("kullanicilar"), "email", q("mail"));
        if (u == null || q("sfr").isEmpty()) return durum("1110", "Bu e-posta adresiyle kayıtlı üyelik bulunamadı.");
        u.addProperty("sifre", q("sfr"));
        u.addProperty("yanlis", 0);
        System.setProperty("stubserver.eposta." + s(u, "email"), q("sfr"));   // the mail sent: a test reads the new password here
        return durum("1100", "Yeni şifreniz e-posta adresinize gönderildi.");
    }

    static String mpg() {
        JsonObject u = bul(durum.get("kullanicilar"), "no", q("intmusno"));
        String tel = tel(q("ceptelefonu"));
        JsonObject e = bul(durum.get("kullanicilar"), "email", q("mail")), t = bul(durum.get("kullanicilar"), "tel", tel);
        boolean ePosta = e != null && e != u, telefon = t != null && t != u;
        if (u == null) return durum("810", "Profil bilgileriniz güncellenemedi.");
        if (ePosta || telefon) return durum(ePosta && telefon ? "840" : ePosta ? "820" : "830", "Bu bilgiler başka bir üyelikte kayıtlı.");
        if (!tel.equals(s(u, "tel")) && !q("sdk").equals(smsKodlari.get(tel))) return durum("810", "Yeni telefonunuz için SMS doğrulama kodu hatalı.");
        String[][] alanlar = {{"ad", "musteriadi"}, {"soyad", "musterisoyadi"}, {"email", "mail"}, {"tc", "kimlikno"}};
        for (String[] a : alanlar) u.addProperty(a[0], q(a[1]));
        u.addProperty("tel", tel);
        if (!q("sifre").isEmpty()) u.addProperty("sifre", q("sifre"));
        for (String b : BILGI) if (p.containsKey(b)) u.addProperty(b, q(b));
        return durum("800", "Profil bilgileriniz güncellendi.");
    }

    static String klc() {
        JsonObject u = bul(durum.get("kullanicilar"), "no", q("intmusno"));
        if (u == null) return a(o("KLC", a(hata("121", "Kullanıcı bulunamadı.")))).toString();
        JsonArray r = new JsonArray();
        for (String[] t : new String[][]{{"kisisel_verilerin_korunmasi", "bilgikisiselveri"}, {"musteri_sozlesme", "bilgiuyelikonay"}})
            r.add(o("CH_SOZLESME_TUR", t[0], "ONAYLANDI", s(u, t[1]), "CH_BILGI_EPOSTA", s(u, "bilgieposta"), "CH_BILGI_SMS", s(u, "bilgisms")));
        return a(o("KLC", a(hata("120", "")), "Table1", r)).toString();
    }

    // ---- address book ----

    static String mal() {
        JsonObject u = bul(durum.get("kullanicilar"), "no", q("intmusno"));
        if (u == null) return durum("-133", "Müşteri bulunamadı.");
        JsonObject r = o("MAL", a(hata("130", "")));
        for (String tur : new String[]{"GONDERICI", "ALICI"}) {
            JsonArray liste = new JsonArray();
            for (JsonObject ad : l(u.get(tur))) liste.add(adresSatiri(ad));
            r.add(tur, liste);
        }
        return r.getAsJsonArray("GONDERICI").size() + r.getAsJsonArray("ALICI").size() == 0 ? durum("131", "Kayıtlı adresiniz yok.") : a(r).toString();
    }

    static String mak() {
        JsonObject u = bul(durum.get("kullanicilar"), "no", q("intmusno"));
        if (u == null) return durum("112", "Müşteri bulunamadı.");
        if (ilce(q("adresilcekod")) == null) return durum("113", "İl ve ilçe bilgisi hatalı.");
        if (q("kapino").isBlank()) return durum("408", "Kapı numarası giriniz.");
        JsonObject ad = yeniAdres(s(u, "no"), s(u, "ad"), s(u, "soyad"), q("adresceptel").isEmpty() ? s(u, "tel") : tel(q("adresceptel")), s(u, "tc"));
        u.getAsJsonArray("GONDERICI").add(ad);
        return kayit("MAK", "110", ad);
    }

    static String aak() {
        JsonObject u = bul(durum.get("kullanicilar"), "no", q("anamusteri"));
        String tel = tel(q("adresceptel")), mus = null;
        if (u == null) return durum("401", "Müşteri bulunamadı.");
        if (q("ad").isBlank() || q("soyad").isBlank()) return durum("402", "Alıcı adını ve soyadını giriniz.");
        if (ilce(q("adresilcekod")) == null) return durum("403", "İl ve ilçe bilgisi hatalı.");
        if (!tel.isEmpty() && !tel.matches("5\\d{9}")) return durum("404", "Alıcı cep telefonu hatalı.");
        if (q("kapino").isBlank()) return durum("408", "Kapı numarası giriniz.");
        for (JsonObject x : l(u.get("ALICI")))       // the same recipient keeps one customer number
            if (s(x, "ad").equals(q("ad")) && s(x, "soyad").equals(q("soyad")) && s(x, "tel").equals(tel)) mus = s(x, "mus");
        JsonObject ad = yeniAdres(mus == null ? yeniNo("musteri") : mus, q("ad"), q("soyad"), tel, q("adrestc"));
        u.getAsJsonArray("ALICI").add(ad);
        return kayit("AAK", "400", ad);
    }

    static String mad() {
        JsonObject ad = adres(q("adresno"), false);
        if (ad == null) return durum("141", "Adres bulunamadı.");
        if (!s(ad, "mus").equals(q("intmusno"))) return durum("142", "Adres bu müşteriye ait değil.");
        if (ilce(q("adresilcekod")) == null) return durum("143", "İl ve ilçe bilgisi hatalı.");
        if (q("kapino").isBlank()) return durum("144", "Kapı numarası giriniz.");
        String[][] alanlar = {{"baslik", "adresisim"}, {"ilce", "adresilcekod"}, {"semt", "adressemt"}, {"adres", "adres"}, {"kapi", "kapino"}};
        for (String[] a : alanlar) ad.addProperty(a[0], q(a[1]));
        if (!q("adresceptel").isEmpty()) ad.addProperty("tel", tel(q("adresceptel")));
        return kayit("MAD", "140", ad);
    }

    static JsonObject yeniAdres(String mus, String ad, String soyad, String tel, String tc) {
        return o("no", yeniNo("adres"), "mus", mus, "baslik", q("adresisim"), "ad", ad, "soyad", soyad, "tel", tel, "tc", tc,
                "ilce", q("adresilcekod"), "semt", q("adressemt"), "adres", q("adres"), "kapi", q("kapino"));
    }

    static String kayit(String servis, String kod, JsonObject ad) {
        return a(o(servis, a(hata(kod, "Adres bilgileriniz kaydedildi.")), "Adres", a(adresSatiri(ad)), "Koordinatlar", a(koordinat(ilce(s(ad, "ilce")))))).toString();
    }

    /** An address as MAL/MAK/AAK/MAD send it; its branch is the one nearest its district. */
    static JsonObject adresSatiri(JsonObject a) {
        JsonObject ilce = ilce(s(a, "ilce")), il = il(s(a, "ilce").substring(0, 2)), k = koordinat(ilce), sube = null;
        for (JsonObject s : l(veri.get("subeler"))) if (sube == null || km(ilce, s) < km(ilce, sube)) sube = s;
        return o("SQ_MUSTERI_ADRES_NO", s(a, "no"), "SQ_INT_MUS_NO", s(a, "mus"), "CH_KISA_AD", s(a, "baslik"), "LU_ADRES_TURU", "Konut",
                "CH_ADI", s(a, "ad"), "CH_SOYADI", s(a, "soyad"), "CH_TEL_CEP", s(a, "tel"), "CH_CEP_TELEFON", s(a, "tel"), "TC_KIMLIK_NO", s(a, "tc"),
                "CH_APT_NO", s(a, "kapi"), "CH_SEMT", s(a, "semt"), "CH_SPINNER", s(a, "semt"), "CH_SPINNER_ILCE", s(a, "semt"), "TX_ADRES", s(a, "adres"),
                "CH_IL_AD", s(il, "ad"), "CH_ILCE_AD", s(ilce, "ad"), "CD_IL_KOD", s(il, "kod"), "CD_ILCE_KOD", s(ilce, "kod"),
                "RF_SUBE_NO", s(sube, "kod"), "SUBE_AD", s(sube, "ad"), "FL_DURUM", "1", "CH_LATITUDE", k.get("LATITUDE"), "CH_LONGITUDE", k.get("LONGITUDE"));
    }

    /** The user's address with that number (taken out of the book when sil). */
    static JsonObject adres(String no, boolean sil) {
        for (JsonObject u : l(durum.get("kullanicilar")))
            for (String tur : new String[]{"GONDERICI", "ALICI"}) {
                JsonArray liste = u.getAsJsonArray(tur);
                for (int i = 0; i < liste.size(); i++)
                    if (s(liste.get(i).getAsJsonObject(), "no").equals(no)) return (sil ? liste.remove(i) : liste.get(i)).getAsJsonObject();
            }
        return null;
    }

    // ---- shipments ----

    static String kt() {
        JsonObject g = bul(veri.get("gonderiler"), "no", q("vno").trim());
        if (g == null) return "[]";
        JsonArray h = g.getAsJsonArray("hareketler"), son = h.get(h.size() - 1).getAsJsonArray();
        String kod = son.get(0).getAsString();
        JsonObject r = o("Fatura_No", s(g, "no"), "Hareket_Turu_Mobil", kod, "Hareket_Turu", metin(kod), "Hareket_Aciklama", metin(kod),
                "Hareket_Tarihi", son.get(1), "Harelet_Saati", son.get(2), "Cikis_Tarihi", h.get(0).getAsJsonArray().get(1), "Gonderici_Musteri", s(g, "gonderenAd"));
        for (String[] b : new String[][]{{"Cikis_Birimi", "cikis"}, {"Teslim_Birimi", "varis"}}) {
            JsonObject s = bul(veri.get("subeler"), "kod", s(g, b[1])), k = koordinat(s);
            r.addProperty(b[0], s(s, "ad") + " ŞUBE");
            r.add(b[0] + "_Adres", s.get("adres"));
            r.addProperty(b[0] + "_Telefon", String.format("%-20s", s(s, "tel")));   // a CHAR(20) column: the app dials its first 14 characters
            r.add(b[0] + "_LAT", k.get("LATITUDE"));
            r.add(b[0] + "_LON", k.get("LONGITUDE"));
        }
        if (kod.equals("5")) {
            r.add("Teslim_Alan", g.get("alici"));
            r.add("Teslim_Tarihi", son.get(1));
            r.add("Teslim_Saati", son.get(2));
        }
        return a(r).toString();
    }

    /** GGL: the user's pickup requests (newest first), then the shipments the user sent, priced by the tariff. */
    static String ggl() {
        JsonArray r = new JsonArray();
        for (int i = ihbarlar.size() - 1; i >= 0; i--)
            if (s(ihbarlar.get(i).getAsJsonObject(), "mus").equals(q("intmusno"))) r.add(ihbarlar.get(i));
        for (JsonObject g : l(veri.get("gonderiler"))) {
            if (!s(g, "gonderen").equals(q("intmusno"))) continue;
            JsonArray h = g.getAsJsonArray("hareketler"), ilk = h.get(0).getAsJsonArray(), son = h.get(h.size() - 1).getAsJsonArray();
            String kod = son.get(0).getAsString();
            JsonObject fiyat = fiyat(Map.of("gnilkod", subeIli(s(g, "cikis")), "alilkod", subeIli(s(g, "varis")), "kargoCinsi", s(g, "cins"),
                    "qtKgDesi", s(g, "kgDesi"), "gonderitipi", s(g, "tip"), "alimSekli", "1", "teslimSekli", "1"));
            r.add(o("IH_GN_NO", s(g, "no"), "IH_GN_TARIH", ilk.get(1).getAsString() + " " + ilk.get(2).getAsString(), "IH_GN_BILGISI", metin(kod),
                    "IH_GN_ALICI_BILGISI", s(g, "alici"), "IH_GN_ALICI_ADRES", s(g, "aliciAdres"), "IH_GN_ADRES_AD", s(g, "alici"), "IH_GN_TIP", "0",
                    "IH_GN_ICERIK", s(g, "icerik"), "IH_GN_ODEME_TURU", s(g, "odeme"), "IH_GN_GENEL_TOPLAM", s(fiyat, "Genel_Toplam") + " TL",
                    "IH_GN_T_TARIH", kod.equals("5") ? son.get(1) : "", "FL_MOBIL_DURUM", kod, "RF_ANA_KONSIMENTO_NO", s(g, "konsimento"), "FL_EARSIV", s(g, "earsiv")));
        }
        return r.size() == 0 ? durum("710", "Henüz bir gönderiniz bulunmuyor.") : a(o("GGL", a(hata("700", "")), "GONDERI_IHBAR_LISTESI", r)).toString();
    }

    // ---- pricing, packaging and courier calls ----

    static String mok() {
        JsonArray r = a(o("CD_DETAIL_VALUE", "", "CH_DETAIL_TEXT", "Kampanya kullanmadan", "FL_DEFAULT", "1"));
        for (JsonObject k : gecerliKampanyalar()) r.add(o("CD_DETAIL_VALUE", s(k, "CampaignCode"), "CH_DETAIL_TEXT", s(k, "CampaignName"), "FL_DEFAULT", "0"));
        return a(o("MOK", a(hata("1500", "")), "MOBIL_KAMPANYA_LISTESI", r)).toString();
    }

    static String mfh() {
        JsonObject f = fiyat(p);
        return a(f.has("durumKodu") ? o("FIYAT HESAPLAMA MOBIL", a(f)) : o("FIYAT HESAPLAMA MOBIL", a(hata("1200", "")), "Fiyat_Hesaplama", a(f))).toString();
    }

    /** The fee lines of a shipment (or durumKodu 1210/1240 when it can't be priced): tariff by desi/kg and distance band. */
    static JsonObject fiyat(Map<String, String> r) {
        JsonObject gn = il(r.getOrDefault("gnilkod", "")), al = il(r.getOrDefault("alilkod", "")), t = veri.getAsJsonObject("tarife"), kampanya = null;
        if (gn == null || al == null) return hata("1210", "İl bilgisi hatalı.");
        double desi = sayi(r.getOrDefault("qtKgDesi", "")), km = km(gn, al) * n(t, "yol");
        double[] ambalaj = {0};
        if (desi > n(t, "azamiDesi")) return hata("1240", "En fazla " + f(n(t, "azamiDesi"), 0) + " desi/kg gönderinin fiyatı hesaplanabilir. Lütfen şubemize başvurunuz.");
        for (JsonObject k : gecerliKampanyalar()) if (s(k, "CampaignCode").equals(r.getOrDefault("kampanyakodu", ""))) kampanya = k;
        if (kampanya != null && kampanya.has("KargoCinsi") && !s(kampanya, "KargoCinsi").equals(r.get("kargoCinsi")))
            return hata("1240", s(kampanya, "CampaignName") + " kampanyası bu gönderi türünde geçerli değildir.");
        String eksik = ambalaj(r.getOrDefault("ambalaj", ""), ambalaj, false);
        if (eksik != null) return hata("1240", eksik);
        int bant = 0;
        for (JsonElement b : t.getAsJsonArray("bantlar")) if (km > b.getAsDouble()) bant++;
        JsonObject kademe = null;             // the first step holding the desi, else the last one plus the extra desi
        for (JsonObject k : l(t.get("kademeler"))) if (kademe == null || n(kademe, "desi") < desi) kademe = k;
        double tasima = "1".equals(r.get("kargoCinsi")) ? t.getAsJsonArray("dosya").get(bant).getAsDouble() : kademe.getAsJsonArray("fiyat").get(bant).getAsDouble()
                + Math.max(0, Math.ceil(desi - n(kademe, "desi"))) * t.getAsJsonArray("ekDesi").get(bant).getAsDouble();
        tasima = yuvarla(tasima * Math.max(1, (int) sayi(r.getOrDefault("qtAdet", "1"))));
        String tip = r.getOrDefault("gonderitipi", "1");
        double aa = "1".equals(r.get("alimSekli")) ? n(t, "aa") : 0, at = "2".equals(r.get("teslimSekli")) ? 0 : n(t, "at"),
                sms = ("1".equals(r.get("flGnSms")) ? n(t, "sms") : 0) + ("1".equals(r.get("flAlSms")) ? n(t, "sms") : 0),
                posta = yuvarla(tasima * n(t, "posta")), sigorta = n(t, "sigorta"),
                ozel = yuvarla(tip.equals("7") ? tasima * n(t, "oncelikli") : tip.equals("8") ? n(t, "aksam") : 0),
                toplam = tasima + aa + at + sms + posta + sigorta + ozel + ambalaj[0],
                indirim = kampanya == null ? 0 : yuvarla(tasima * sayi(s(kampanya, "DiscountRate")) / 100), ara = toplam - indirim, kdv = yuvarla(ara * n(t, "kdv"));
        return o("Tasima_Ucreti", f(tasima, 2), "AA_Ucreti", f(aa, 2), "AT_Ucreti", f(at, 2), "Posta_Ucreti", f(posta, 2), "Sigorta_Bedeli", f(sigorta, 2),
                "Sms_Ucreti", f(sms, 2), "Ambalaj_Ucreti", f(ambalaj[0], 2), "Ozel_Hizmet_Ucreti", f(ozel, 2), "Toplam", f(toplam, 2), "Indirim", f(indirim, 2),
                "Ara_Toplam", f(ara, 2), "Kdv", f(kdv, 2), "Genel_Toplam", f(ara + kdv, 2), "Indirimsiz_Toplam", f(toplam + yuvarla(toplam * n(t, "kdv")), 2), "Km", f(km, 0));
    }

    /** The packaging "müşteri;şube;tip;adet:…": adds its price to tutar, takes the pieces from the branch's stock when dus; a message when stock is short. */
    static String ambalaj(String deger, double[] tutar, boolean dus) {
        for (String e : deger.isEmpty() ? new String[0] : deger.split(":")) {
            String[] x = e.split(";");
            if (x.length < 4) return "Ambalaj bilgisi hatalı.";
            JsonObject tur = bul(veri.get("ambalajlar"), "LU_KOLI_TIP", x[2]), sube = durum.getAsJsonObject("stok").getAsJsonObject(x[1]);
            JsonArray st = tur == null || sube == null ? null : sube.getAsJsonArray(x[2]);
            int adet = (int) sayi(x[3]);
            if (st == null || st.get(0).getAsInt() - st.get(1).getAsInt() < adet)
                return (tur == null ? "Seçilen ambalaj" : s(tur, "TIPI")) + " için şubede yeterli stok yok.";
            tutar[0] += adet * n(tur, "FIYAT");
            if (dus) st.set(1, new JsonPrimitive(st.get(1).getAsInt() + adet));
        }
        return null;
    }

    static String sga() {
        JsonObject sube = durum.getAsJsonObject("stok").getAsJsonObject(q("subekod"));
        if (sube == null) return a(o("SGA", a(hata("1610", "Bu şubede satılık ambalaj bulunmuyor.")))).toString();
        JsonArray r = new JsonArray();
        for (JsonObject t : l(veri.get("ambalajlar"))) {
            JsonArray st = sube.getAsJsonArray(s(t, "LU_KOLI_TIP"));
            if (st == null) continue;
            JsonObject satir = t.deepCopy();
            satir.addProperty("QT_GONDERILEN_ADET", st.get(0).getAsString());
            satir.addProperty("QT_SATILAN_ADET", st.get(1).getAsString());
            satir.addProperty("KALAN_STOK", String.valueOf(st.get(0).getAsInt() - st.get(1).getAsInt()));
            r.add(satir);
        }
        return a(o("SGA", a(hata("1600", "")), "SUBEYE_GORE_AMBALAJ_LISTESI", r)).toString();
    }

    /** AAI: stores a pickup request (listed by GGL) and takes its packaging from the branch's stock. */
    static String aai() {
        JsonObject u = bul(durum.get("kullanicilar"), "no", q("gonmusno"));
        JsonObject gn = u == null ? null : bul(u.get("GONDERICI"), "no", q("gonadrno")), al = u == null ? null : bul(u.get("ALICI"), "no", q("aliciadrno"));
        LocalDate gun = null, bugun = LocalDate.now();
        try {
            gun = LocalDate.parse(q("alimtarihi").replace('-', '.'), GUN);
        } catch (RuntimeException e) { }
        String hata = u == null ? "Müşteri bulunamadı." : gn == null ? "Gönderici adresi bulunamadı." : al == null ? "Alıcı adresi bulunamadı."
                : gun == null || gun.isBefore(bugun) || gun.isAfter(bugun.plusDays(6)) ? "Alım tarihi bugün ile 6 gün sonrası arasında olmalıdır."
                : ambalaj(q("ambalaj"), new double[1], false);
        if (hata != null) return durum("501", hata);
        ambalaj(q("ambalaj"), new double[1], true);
        String no = yeniNo("ihbar");
        JsonObject alici = adresSatiri(al);
        ihbarlar.add(o("mus", s(u, "no"), "IH_GN_NO", no, "IH_GN_TARIH", gun.format(GUN), "IH_GN_BILGISI", "Kurye talebiniz alındı, alım tarihi " + gun.format(GUN) + ".",
                "IH_GN_ALICI_BILGISI", s(al, "ad") + " " + s(al, "soyad"), "IH_GN_ADRES_AD", s(al, "ad") + " " + s(al, "soyad"),
                "IH_GN_ALICI_ADRES", s(alici, "TX_ADRES") + " NO: " + s(alici, "CH_APT_NO") + " " + s(alici, "CH_ILCE_AD") + " " + s(alici, "CH_IL_AD"),
                "IH_GN_TIP", "1", "IH_GN_ICERIK", q("icerik"), "IH_GN_ODEME_TURU", q("odemeTuru").equals("4") ? "Kredi Kartı" : "Nakit"));
        return a(o("durumKodu", "500", "IhbarNo", no, "durumMesaj", "Kurye talebiniz alındı.")).toString();
    }

    // ---- road distance (maps.googleapis.com/maps/api/distancematrix/json) ----

    static String mesafe() {
        // Unlike Google's Distance Matrix service, which takes several origins and destinations
        // separated by "|" and accepts addresses or place names as well as coordinates, this stub
        // reads exactly one "lat,lng" pair for each side and answers any other shape with
        // INVALID_REQUEST.
        String[] b = q("origins").split(","), v = q("destinations").split(",");
        if (b.length != 2 || v.length != 2) return o("rows", a(o("elements", a(o("status", "NOT_FOUND")))), "status", "INVALID_REQUEST").toString();
        JsonObject baslangic = o("lat", sayi(b[0]), "lon", sayi(b[1])), varis = o("lat", sayi(v[0]), "lon", sayi(v[1]));
        // The distance is the great-circle distance scaled by the tariff's "yol" factor, not a
        // routed road distance as the real service computes, so it ignores roads, ferries and
        // travel mode.
        double km = km(baslangic, varis) * n(veri.getAsJsonObject("tarife"), "yol");
        String metin = km < 1 ? Math.round(km * 1000) + " m" : km < 10 ? f(km, 1) + " km" : Math.round(km) + " km";
        // The real service gives geocoded formatted addresses and a "duration" next to "distance"
        // in each element; here each address is only the nearest province's name with ", Türkiye",
        // and no duration is returned.
        return o("destination_addresses", a(yerAdi(varis)), "origin_addresses", a(yerAdi(baslangic)),
                "rows", a(o("elements", a(o("distance", o("text", metin, "value", Math.round(km * 1000)), "status", "OK")))), "status", "OK").toString();
    }

    static JsonElement yerAdi(JsonObject nokta) {
        JsonObject il = null;
        for (JsonObject x : l(veri.get("iller"))) if (il == null || km(nokta, x) < km(nokta, il)) il = x;
        return new JsonPrimitive(s(il, "ad") + ", Türkiye");
    }

    // ---- helpers ----

    static List<JsonObject> gecerliKampanyalar() {
        List<JsonObject> r = new ArrayList<>();
        String bugun = LocalDate.now().toString();
        for (JsonObject k : l(veri.get("kampanyalar"))) if (s(k, "StartDate").compareTo(bugun) <= 0 && s(k, "EndDate").compareTo(bugun) >= 0) r.add(k);
        return r;
    }

    static JsonObject il(String kod) { return bul(veri.get("iller"), "kod", kod); }

    static JsonObject ilce(String kod) {
        JsonObject il = kod.length() < 4 ? null : il(kod.substring(0, 2));
        return il == null ? null : bul(il.get("ilceler"), "kod", kod);
    }

    static String subeIli(String kod) { return s(bul(veri.get("subeler"), "kod", kod), "ilce").substring(0, 2); }

    static String metin(String kod) { return veri.getAsJsonArray("hareketler").get(Integer.parseInt(kod)).getAsString(); }

    static JsonObject koordinat(JsonObject nokta) { return o("LATITUDE", f(n(nokta, "lat"), 4), "LONGITUDE", f(n(nokta, "lon"), 4)); }

    /** Great-circle distance in km between two objects with lat/lon. */
    static double km(JsonObject a, JsonObject b) {
        double x = Math.toRadians(n(b, "lat") - n(a, "lat")), y = Math.toRadians(n(b, "lon") - n(a, "lon"));
        double h = Math.pow(Math.sin(x / 2), 2) + Math.cos(Math.toRadians(n(a, "lat"))) * Math.cos(Math.toRadians(n(b, "lat"))) * Math.pow(Math.sin(y / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    static String yeniNo(String tur) {
        JsonObject sayac = durum.getAsJsonObject("sayac");
        sayac.addProperty(tur, sayac.get(tur).getAsLong() + 1);
        return sayac.get(tur).getAsString();
    }

    static String tel(String t) {
        t = t.replaceAll("\\D", "");
        return t.length() == 11 && t.startsWith("0") ? t.substring(1) : t;
    }

    static String q(String k) { return p.getOrDefault(k, ""); }

    static String buyuk(String s) { return s.trim().toUpperCase(TR); }

    static double sayi(String s) {
        try {
            return Double.parseDouble(s.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double yuvarla(double d) { return Math.round(d * 100) / 100.0; }

    static String f(double d, int basamak) { return String.format(TR, "%." + basamak + "f", d); }

    static double n(JsonObject o, String k) { return o.get(k).getAsDouble(); }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject bul(JsonElement dizi, String k, String v) {
        for (JsonObject o : l(dizi)) if (s(o, k).equalsIgnoreCase(v)) return o;
        return null;
    }

    static List<JsonObject> l(JsonElement dizi) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : dizi.getAsJsonArray()) r.add(e.getAsJsonObject());
        return r;
    }

    static JsonObject hata(String kod, String mesaj) { return o("durumKodu", kod, "durumMesaj", mesaj); }

    static String durum(String kod, String mesaj) { return a(hata(kod, mesaj)).toString(); }

    static JsonObject o(Object... anahtarDeger) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < anahtarDeger.length; i += 2) {
            Object v = anahtarDeger[i + 1];
            o.add((String) anahtarDeger[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    static JsonArray a(JsonElement... e) {
        JsonArray a = new JsonArray();
        for (JsonElement x : e) a.add(x);
        return a;
    }
}

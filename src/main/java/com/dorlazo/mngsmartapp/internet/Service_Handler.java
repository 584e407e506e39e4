package com.dorlazo.mngsmartapp.internet;

import com.dorlazo.mngsmartapp.common.publicMethods;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Adresi GET ile çağırıp cevabı UTF-8 metin olarak döner; bağlantı kurulamazsa "bağlantı_hatası".
 * UI thread dışında çağrılmalı.
 */
public class Service_Handler {

    // method: çağıranların hepsi 1 (GET) veriyor
    public String makeServiceCall(String url, int method) {
        try {
            // MAK ve MAD adresin tamamında "-" işaretini %20 yapıyor: sunucu adındakini geri koy
            url = url.replace(publicMethods.url.replace("-", "%20"), publicMethods.url);
            // adreslerde boşluk ve Türkçe harf kalabiliyor, onları %XX yap
            StringBuilder adres = new StringBuilder();
            // Java bytes are signed. Every byte of a UTF-8 multi-byte letter is negative, so it
            // also passes <= 32 and gets encoded: ş becomes %C5%9F. & 0xff prints the byte as two
            // hex digits.
            for (byte b : url.getBytes("UTF-8")) {
                if (b <= 32 || b == 127)
                    adres.append(String.format("%%%02X", b & 0xff));
                else
                    adres.append((char) b);
            }
            HttpURLConnection baglanti = (HttpURLConnection) new URL(adres.toString()).openConnection();
            // Connecting may take 15 s and each read may wait 30 s. A timeout is an IOException
            // and returns the error string.
            baglanti.setConnectTimeout(15000);
            baglanti.setReadTimeout(30000);
            InputStreamReader okuyucu = new InputStreamReader(baglanti.getInputStream(), "UTF-8");
            StringBuilder cevap = new StringBuilder();
            char[] tampon = new char[4096];
            int n;
            while ((n = okuyucu.read(tampon)) != -1) {
                cevap.append(tampon, 0, n);
            }
            okuyucu.close();
            baglanti.disconnect();
            return cevap.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "bağlantı_hatası";
        }
    }
}

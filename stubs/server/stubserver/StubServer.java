// Stand-in for the company's backend (and the campaigns and road-distance APIs the app calls):
// http on port 80 for every host, https on 443 for maps.googleapis.com, at the loopback address the hosts file gives
// the app's hosts (127.0.0.1 in stubs/hosts; another 127.x address lets two test runs share a machine).
// Tests and the start run with -Djdk.net.hosts.file=stubs/hosts -Djavax.net.ssl.trustStore=stubs/server/sunucu.p12.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StubServer {
    static final String ANAHTAR = "stubserver.calisiyor", SIFRE = "stubsunucu";

    /** Starts the server once per JVM (Robolectric's class loaders share it through the system properties). */
    public static void baslat() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(ANAHTAR) != null) return;
            try {
                Servisler.sifirla();
                KeyStore ks = KeyStore.getInstance("PKCS12");
                try (InputStream i = new FileInputStream("stubs/server/sunucu.p12")) {
                    ks.load(i, SIFRE.toCharArray());
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
                kmf.init(ks, SIFRE.toCharArray());
                // Robolectric puts Conscrypt first among the JVM's providers: then its TLS serves (the JDK's can't
                // start under it); otherwise the JDK's starts now, on curves Conscrypt can also compute.
                System.getProperties().putIfAbsent("jdk.tls.namedGroups", "secp256r1,secp384r1");
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), null, null);
                ssl.createSSLEngine();
                HttpServer ic = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                InetAddress adres = InetAddress.getByName("mobile.shipping-app.example");
                HttpsServer https = HttpsServer.create(new InetSocketAddress(adres, 443), 0);
                https.setHttpsConfigurator(new HttpsConfigurator(ssl));
                ServerSocket on = new ServerSocket();
                on.setReuseAddress(true);
                on.bind(new InetSocketAddress(adres, 80));
                for (HttpServer s : new HttpServer[]{ic, https}) {
                    s.createContext("/", StubServer::cevapla);
                    s.start();
                }
                calistir(() -> {
                    while (!on.isClosed()) try {
                        Socket s = on.accept();
                        calistir(() -> aktar(s, ic.getAddress().getPort()));
                    } catch (IOException e) { }
                });
                System.getProperties().put(ANAHTAR, new Runnable[]{() -> {
                    try { on.close(); } catch (IOException e) { }
                    ic.stop(0);
                    https.stop(0);
                }, () -> {
                    try { Servisler.sifirla(); } catch (IOException e) { throw new IllegalStateException(e); }
                }});
            } catch (Exception e) {
                throw new IllegalStateException("Sunucu başlatılamadı", e);
            }
        }
    }

    /** Stops it (the app then sees no server). */
    public static void durdur() {
        Runnable[] r = (Runnable[]) System.getProperties().remove(ANAHTAR);
        if (r != null) r[0].run();
    }

    /** Resets users, addresses, pickup requests and stock to the data file. */
    public static void sifirla() {
        Runnable[] r = (Runnable[]) System.getProperties().get(ANAHTAR);
        if (r != null) r[1].run();
    }

    public static void main(String[] args) {
        baslat();
        System.out.println("Sunucu çalışıyor: ports 80 and 443");
    }

    static void calistir(Runnable r) {
        Thread t = new Thread(r);
        t.setDaemon(true);
        t.start();
    }

    /** Port 80: the app sends Turkish letters and other characters unescaped, which the JDK server refuses, so the
     *  request line is escaped here and the connection handed on to it. */
    static void aktar(Socket s, int port) {
        try (s; Socket ic = new Socket("127.0.0.1", port)) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = ic.getOutputStream();
            ByteArrayOutputStream satir = new ByteArrayOutputStream();
            for (int c; (c = in.read()) >= 0 && c != '\n'; )
                if (c > 126 || c < 32 && c != '\r' || "\"<>\\^`{|}".indexOf(c) >= 0) satir.writeBytes(String.format("%%%02X", c).getBytes());
                else satir.write(c);
            satir.write('\n');
            out.write(satir.toByteArray());
            calistir(() -> {
                try {
                    in.transferTo(out);
                    ic.shutdownOutput();
                } catch (IOException e) { }
            });
            ic.getInputStream().transferTo(s.getOutputStream());
        } catch (IOException e) { }
    }

    static void cevapla(HttpExchange x) throws IOException {
        URI u = x.getRequestURI();
        Map<String, String> p = new LinkedHashMap<>();
        if (u.getRawQuery() != null)
            for (String e : u.getRawQuery().split("&")) {
                int i = e.indexOf('=');
                p.put(coz(i < 0 ? e : e.substring(0, i)), i < 0 ? "" : coz(e.substring(i + 1)));
            }
        String cevap;
        int kod = 200;
        try {
            cevap = Servisler.cevap(u.getPath(), p);
            if (cevap == null) { kod = 404; cevap = "{}"; }
        } catch (RuntimeException e) {
            kod = 500;
            cevap = String.valueOf(e);
        }
        byte[] b = cevap.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.getResponseHeaders().set("Connection", "close");
        x.sendResponseHeaders(kod, b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    /**
     * Unlike plain form decoding with URLDecoder, a '+' in a query key or value stays a literal
     * plus here and does not become a space; only percent escapes are decoded.
     */
    static String coz(String s) { return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8); }
}

/*
 * Builds the app's main screen, where a navigation drawer swaps fragments into one container and
 * each choice retitles and tints the toolbar. onCreate copies saved user data from shared
 * preferences into static fields of publicMethods and picks the service base URL. It also asks for
 * survey questions, shows the guest or member menu, and may open the courier or notifications
 * screen straight away based on intent extras. Fragments read state back through getMyData and
 * getKuryeCagirBilgileri, and survey replies arrive in onResult. Notifications that arrive while
 * the app is in the background are appended to a Gson list stored under "bildirimlerListesi",
 * which KayitliBildirimleriGetir reads back.
 */
package com.dorlazo.mngsmartapp.common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlazo.mngsmartapp.HizmetlerimizYeni.hizmetlerimiz_Yeni;
import com.dorlazo.mngsmartapp.R;
import com.dorlazo.mngsmartapp.anket.Anket;
import com.dorlazo.mngsmartapp.enYakinSube.Yeni_En_Yakin_Sube_Fragment;
import com.dorlazo.mngsmartapp.firebasePush.Bildirim;
import com.dorlazo.mngsmartapp.firebasePush.BildirimlerFragment;
import com.dorlazo.mngsmartapp.fiyatHesaplama.FiyatHesaplaFragment;
import com.dorlazo.mngsmartapp.fiyatHesaplama.eski.FiyatHesaplaFragmentEski;
import com.dorlazo.mngsmartapp.gecmisKargolar.GecmisKargolarFragment;
import com.dorlazo.mngsmartapp.internet.GetInformation;
import com.dorlazo.mngsmartapp.internet.IServiceResult;
import com.dorlazo.mngsmartapp.kampanyalar.KampanyalarFragment;
import com.dorlazo.mngsmartapp.kargomNerede.KargomNeredeFragment;
import com.dorlazo.mngsmartapp.localbrodcast.localbrodcast;
import com.dorlazo.mngsmartapp.loginIslemleri.Giris_Activity;
import com.dorlazo.mngsmartapp.loginIslemleri.HosgeldinFragment;
import com.dorlazo.mngsmartapp.loginIslemleri.ProfilBilgilerim;
import com.dorlazo.mngsmartapp.loginIslemleri.Uye_Ol_Activity;
import com.dorlazo.mngsmartapp.sosyalMedya.SosyalMedyaFragment;
import com.dorlazo.mngsmartapp.webChat.WebChatFragment;
import com.dorlazo.mngsmartapp.yardim.YardimFragment;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IServiceResult so that GetInformation can hand HTTP responses back through onResult,
 * tagged with the request code given when it was built.
 */
public class MainActivity extends FragmentActivity implements IServiceResult {
    public NavigationView mNavigationView;
    private String hangi_tab = "";
    FragmentManager mFragmentManager;
    FragmentTransaction mFragmentTransaction;
    DrawerLayout mDrawerLayout;
    RoundedImageView imageView15;
    TextView kullanıcı_e_mail;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    LinearLayout LeftSlideTepe;
    /**
     * Set by the first back press on the welcome screen and cleared by a Handler 2000 ms later; a
     * second press inside that window lets the system close the activity.
     */
    boolean doubleBackToExitPressedOnce = false;
    Toolbar toolbar;
    /**
     * Filled only when the launching intent carries "hangi_ekran"; fragments receive it as text
     * through getKuryeCagirBilgileri.
     */
    JSONObject kurye_cagir_bilgileri;
    int currentapiVersion;
    String hangi_ekran = "";
    Bundle extralar;
    /**
     * Holds the saved notification list after KayitliBildirimleriGetir runs; it can be null when
     * nothing was stored.
     */
    ArrayList<Bildirim> oncekiBildirimler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        localbrodcast.getINSTANCE(this);

        //environmentte belirtilen title, content view,menüler ve benzeri gerekli bileşenleri set et
        mDrawerLayout = findViewById(R.id.drawerLayout);
        mNavigationView = (NavigationView) findViewById(R.id.shitstuff);
        toolbar = findViewById(R.id.toolbar);


        if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            toolbar.setElevation(25);
        }

        // The drawer header is the first header view (index 0); the avatar, the e-mail text and
        // the top layout are looked up inside it, not in the activity layout.
        View headerLayout =
                mNavigationView.getHeaderView(0);

        LeftSlideTepe = headerLayout.findViewById(R.id.deneme);
        imageView15 = headerLayout.findViewById(R.id.imageView15);
        kullanıcı_e_mail = headerLayout.findViewById(R.id.kullanıcı_e_mail);

        // One preferences object and one editor serve the whole activity; every later write goes
        // through this editor and is saved with commit().
        preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        editor = preferences.edit();

        String token = FirebaseInstanceId.getInstance().getToken();     //şuanda kullanıcının token değilinin unique olup olmadığını kontrol etmiyoruz

        // açılışta sharedpreferences'ta kayıtlı kullanıcı bilgilerini okuyoruz
        publicMethods.kullanıcı_adı = preferences.getString("isim", "");
        publicMethods.kullanıcı_soyadı = preferences.getString("soyadı", "");
        publicMethods.kullanıcı_telefon = preferences.getString("telefon", "");
        publicMethods.kullanıcı_id = preferences.getString("kullanıcı_id", "");
        publicMethods.kullanıcı_e_mail = preferences.getString("e_mail", "");
        publicMethods.kullanıcı_sifre = preferences.getString("sifre", "");
        publicMethods.kullanıcı_login_oldu_Mu = preferences.getBoolean("login", false);
        publicMethods.resim_yatık_mı = preferences.getBoolean("resim_yatık_mı", false);
        // Unlike the string fields above, the picture path, identity number and web password
        // default to null when absent, so code reading them must allow for null.
        publicMethods.kullanıcı_resim = preferences.getString("resim", null);
        publicMethods.kullanıcı_tc_kimlik = preferences.getString("tc_kimlik", null);
        publicMethods.kullanıcı_websifre = preferences.getString("websifre", null);

        // Element 0 and element 1 of the array returned by Utils.EkranBoyutlariniAl are stored
        // separately; the helper is called once for each value.
        publicMethods.ekran_genisligi = Utils.EkranBoyutlariniAl(MainActivity.this)[0];
        publicMethods.ekran_yuksekligi = Utils.EkranBoyutlariniAl(MainActivity.this)[1];

        // A saved token is copied into publicMethods.fcmToken only when the preference exists;
        // otherwise that static field keeps whatever value it already had.
        if (preferences.getString("fcmToken", null) != null) {
            publicMethods.fcmToken = preferences.getString("fcmToken", FirebaseInstanceId.getInstance().getToken());
            //burada kayıtlı bir pushtoken varsa onu al. Yoksa bir sonraki sattra git
        }

        if (preferences.getBoolean("fcmTokenKayitDurumu", false) == false)  //ilk açılışta false dönecek; bu durumda ilgili topica(Unknown) abone ediyoruz ve bunu belirten bir shared pref yazıyoruz, bir daha çalışmıyor
        {
            // The flag is written and committed before the topic subscription is requested, so the
            // subscription is attempted at most once per saved preferences, whatever its outcome.
            editor.putBoolean("fcmTokenKayitDurumu", true);    //abone olduğumuza dair bilgi kaydediyoruz
            editor.commit();

            FirebaseMessaging.getInstance().subscribeToTopic("UnknownChannel");
        }

        // The base URL depends on publicMethods.sunucu; any server type other than these three
        // leaves publicMethods.url unchanged. Every later request URL is built by appending to it.
        if (publicMethods.sunucu == publicMethods.SunucuTipleri.GUNC) {
            publicMethods.url = "http://192.168.0.233/HttpServisleri/?";
        } else if (publicMethods.sunucu == publicMethods.SunucuTipleri.PRODUCTION) {
            publicMethods.url = "http://mobile.shipping-app.example/HttpServisleri/?";
        } else if (publicMethods.sunucu == publicMethods.SunucuTipleri.MOBIL2) {
            publicMethods.url = "http://mobile6.shipping-app.example/HttpServisleri/?";
        }

        // "Hoşgeldin" marks the welcome screen; onBackPressed compares against this exact string
        // to decide between going home and exiting.
        publicMethods.hangi_tab = "Hoşgeldin";
        toolbar.setTitle("MENÜ");

        // anket_cekildi_mi is static, so the survey request is skipped when an earlier run in the
        // same process already loaded the questions. Request code 1 sends the reply to the survey
        // branch of onResult.
        if (publicMethods.anket_cekildi_mi == false) {
            String format = "Default.aspx/?token=YOUR_API_TOKEN&format=json&service=ASC&tip=0";
            String url = publicMethods.url + String.format(format);
            GetInformation getInformation = new GetInformation(this, url, 1);
            // The listener is attached right after the object is built; the reply comes back
            // through onResult rather than as a return value.
            getInformation.IServiceResult_i = this;
        }


        // Guests get drawermenu with the default avatar and no e-mail line; logged-in users get
        // drawermenu2, their saved picture and their e-mail address.
        if (publicMethods.kullanıcı_login_oldu_Mu == false)     //kullanıcı login olmamışsa misafirMenusunu kullan
        {
            mNavigationView.inflateMenu(R.menu.drawermenu);
            imageView15.setImageResource(R.drawable.adam_yuvarlak);
            kullanıcı_e_mail.setVisibility(View.GONE);
        } else if (publicMethods.kullanıcı_login_oldu_Mu == true) {
            mNavigationView.inflateMenu(R.menu.drawermenu2);
            // Decodes the saved picture path; when decoding yields no bitmap, the default round
            // avatar is shown instead.
            Bitmap bitmap = BitmapFactory.decodeFile(publicMethods.kullanıcı_resim);
            if (bitmap != null) {
                // The picture is forced to 300x300 whatever its aspect ratio, so a 600x400 photo
                // is squashed to a square before any rotation.
                Bitmap bitmapResized = Bitmap.createScaledBitmap(bitmap, 300, 300, false);

                // When the saved picture is flagged as sideways, it is turned -90 degrees if
                // publicMethods.exif equals ORIENTATION_ROTATE_270 and +90 degrees for any other
                // value. The result is rebuilt from the resized bitmap, so a 300x300 image stays
                // 300x300.
                if (publicMethods.resim_yatık_mı == true) {
                    if (publicMethods.exif == ExifInterface.ORIENTATION_ROTATE_270) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(-90);

                        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapResized, 0, 0, bitmapResized.getWidth(), bitmapResized.getHeight(), matrix, true);
                        imageView15.setImageBitmap(rotatedBitmap);


                    } else {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90);

                        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmapResized, 0, 0, bitmapResized.getWidth(), bitmapResized.getHeight(), matrix, true);
                        imageView15.setImageBitmap(rotatedBitmap);
                    }
                } else {
                    imageView15.setImageBitmap(bitmapResized);
                }
            } else {
                imageView15.setImageResource(R.drawable.adam_yuvarlak);
            }
            kullanıcı_e_mail.setText(publicMethods.kullanıcı_e_mail);
        }

        mNavigationView.setBackgroundResource(R.drawable.left_slide_bulutlar);

        // getFragmantOpen depends on mFragmentManager, so it must be assigned before the first
        // fragment is opened.
        mFragmentManager = getSupportFragmentManager();
        // The welcome fragment is always committed first; the intent checks below may replace it
        // with the courier, campaigns or notifications screen.
        getFragmantOpen(new HosgeldinFragment());


        Intent i = getIntent();
        if (i != null)  //intent ile kurye çağır bilgileri geldiyse doğrudan kurye çağır sayfası açılıyor
        {
            try {
                // The courier screen opens only when "hangi_ekran" is present.
                // "kurye_cagir_bilgileri" must then hold JSON object text; a JSONException is
                // printed and the welcome screen stays.
                hangi_ekran = i.getStringExtra("hangi_ekran");
                if (hangi_ekran != null) {
                    kurye_cagir_bilgileri = new JSONObject(getIntent().getStringExtra("kurye_cagir_bilgileri"));
                    if (kurye_cagir_bilgileri != null) {
                        mDrawerLayout.closeDrawers();       //menüyü kapat

                        // Each menu-driven screen change first empties the back stack with this
                        // same loop, so stale entries are not left behind the new screen.
                        for (int entry = 0; entry < mFragmentManager.getBackStackEntryCount(); entry++) {
                            mFragmentManager.popBackStack();
                        }

                        toolbar.setTitle("KURYE ÇAĞIR");
                        publicMethods.hangi_tab = "Kurye_Cagir_Yeni";
                        // DARKEN blends the given colour into the toolbar's existing background
                        // drawable; the same call with different colours tints the toolbar for
                        // each screen.
                        toolbar.getBackground().setColorFilter(Color.parseColor("#21b3c2"), PorterDuff.Mode.DARKEN);

                        getFragmantOpen(new FiyatHesaplaFragmentEski());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Push extras are checked after the courier branch, so a push that names a target screen
        // replaces any screen opened above.
        extralar = getIntent().getExtras(); //eğer built push notificationlar gelmiş ise extralarda geliyor
        if(extralar != null && (extralar.getBoolean("pushGeldi", false) == true || extralar.getBoolean("pushGeldiBackground", false) == true))   //eğer uyg front veya backgroundda açılır ise buna bakabiliriz
        {
            String gidilecekEkran = extralar.getString("gidilecekEkran", "");       //push atarken belirtmiş olduğumuz sayfayı direkt açan bilgi

            // Only background-delivered pushes are saved here; when only "pushGeldi" is set, the
            // target screen is still opened but nothing is added to the saved list.
            if(extralar.getBoolean("pushGeldiBackground", false) == true)         //eğer uyg background'da iken pushlanır ise bildirimi listeye kaydediyoruz
            {
                // The whole saved list is read again, the new notification is appended, and the
                // complete list is written back under the same key.
                KayitliBildirimleriGetir();

                // Gson gives null when no list was saved, so an empty list is created before
                // appending.
                if (oncekiBildirimler == null) {
                    oncekiBildirimler = new ArrayList<>();
                }

                Bildirim b = new Bildirim();

                b.setMesaj(extralar.getString("pushlaGelenMesaj"));
                b.setBaslik(extralar.getString("pushlaGelenBaslik"));
                b.setBildirimTarihi(extralar.getString("pushlaGelenBildirimTarihi"));
                // Saved entries get an empty target screen, so reopening them from the list never
                // routes anywhere.
                b.setGidilecekEkran("");

                oncekiBildirimler.add(b);

                Gson gson = new Gson();
                // The TypeToken keeps the ArrayList<Bildirim> element type, which
                // KayitliBildirimleriGetir relies on when it parses the same JSON back.
                Type type = new TypeToken<ArrayList<Bildirim>>(){}.getType();
                String json = gson.toJson(oncekiBildirimler, type);

                editor.putString("bildirimlerListesi", json);
                editor.commit();
            }


            // "Kampanyalar" opens campaigns; "Bildirimlerim" or an empty value opens
            // notifications; any other value leaves the screen chosen earlier.
            if (gidilecekEkran.equals("Kampanyalar")) {
                for (int entry = 0; entry < mFragmentManager.getBackStackEntryCount(); entry++) {
                    mFragmentManager.popBackStack();
                }

                toolbar.setTitle("KAMPANYALAR");
                toolbar.getBackground().setColorFilter(Color.parseColor("#175298"), PorterDuff.Mode.DARKEN);
                getFragmantOpen(new KampanyalarFragment());
            } else if (gidilecekEkran.equals("Bildirimlerim") || gidilecekEkran.equals("")) {  //Eğer boş olarak yollandı ise yada Bildirimlerim ise gidilecek ekran BildirimlerimFragment diyoruz
                for (int entry = 0; entry < mFragmentManager.getBackStackEntryCount(); entry++) {
                    mFragmentManager.popBackStack();
                }

                toolbar.setTitle("BİLDİRİMLERİM");
                toolbar.getBackground().setColorFilter(Color.parseColor("#175298"), PorterDuff.Mode.DARKEN);
                getFragmantOpen(new BildirimlerFragment());
            }
        }


        //kategorilere basınca ilgili fragmentı açmak için yapılan işlem
        mNavigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        // The drawer closes before any work, so it is already closed even when a
                        // branch below throws and the catch only logs.
                        mDrawerLayout.closeDrawers(); //seçim yapılır yapılmaz menüyü kapatıyoruz

                        try {
                            // Every selection, including logout and items that start another
                            // activity, empties the back stack first.
                            for (int entry = 0; entry < mFragmentManager.getBackStackEntryCount(); entry++) {
                                mFragmentManager.popBackStack();
                            }

                            // Opening the profile starts another activity and finishes this one;
                            // the remaining checks still run, but none match this id.
                            if (menuItem.getItemId() == R.id.profil) {
                                Intent i = new Intent(MainActivity.this, ProfilBilgilerim.class);
                                startActivity(i);
                                finish();
                            }

                            //eğer menüden anasayfaya basılmış ise
                            if (menuItem.getItemId() == R.id.ana_sayfa) {
                                //gerekli işlemleri ve tabın ismini değiştir
                                toolbar.setTitle("MENÜ");
                                publicMethods.hangi_tab = "Hoşgeldin";
                                getFragmantOpen(new HosgeldinFragment());
                                toolbar.getBackground().setColorFilter(Color.parseColor("#175298"), PorterDuff.Mode.DARKEN);
                            }

                            if (menuItem.getItemId() == R.id.en_yakin_sube) {
                                publicMethods.hangi_tab = "En_Yakin_Sube";
                                //gerekli işlemleri ve tabın ismini değiştir
                                toolbar.setTitle("EN YAKIN ŞUBE");
                                toolbar.getBackground().setColorFilter(Color.parseColor("#175298"), PorterDuff.Mode.DARKEN);
                                //fragmantı değiştir
                                getFragmantOpen(new Yeni_En_Yakin_Sube_Fragment());
                            }

                            if (menuItem.getItemId() == R.id.gonderilerim) {

                                publicMethods.hangi_tab = "Gönderilerim";
                                toolbar.setTitle("GÖNDERİLERİM");
                                //fragmantı değiştir
                                getFragmantOpen(new GecmisKargolarFragment());
                                toolbar.getBackground().setColorFilter(Color.parseColor("#175298"), PorterDuff.Mode.DARKEN);

                            }

                            if (menuItem.getItemId() == R.id.bildirimlerim)
                            {
                                // The notifications screen opens only if a list was ever saved
                                // under "bildirimlerListesi"; the check is on the key's presence,
                                // not on the list being non-empty.
                                String kayitliBildirimler = preferences.getString("bildirimlerListesi", null);

                                if(kayitliBildirimler == null)
                                    Toast.makeText(getApplicationContext(), "Kayıtlı bir bildiriminiz bulunmamaktadır.", Toast.LENGTH_LONG).show();
                                else
                                {
                                    publicMethods.hangi_tab = "Bildirimlerim";
                                    toolbar.setTitle("BİLDİRİMLERİM");
                                    getFragmantOpen(new BildirimlerFragment());    //fragmantı değiştir
                                    toolbar.getBackground().setColorFilter(Color.parseColor("#175298"), PorterDuff.Mode.DARKEN);
                                }
                            }

                            if (menuItem.getItemId() == R.id.sosyal_medya) {
                                publicMethods.hangi_tab = "Sosyal Medya";
                                //gerekli işlemleri ve tabın ismini değiştir
                                toolbar.setTitle("SOSY@L MEDYA");
                                //fragmantı değiştir
                                getFragmantOpen(new SosyalMedyaFragment());
                                toolbar.getBackground().setColorFilter(Color.parseColor("#048ec7"), PorterDuff.Mode.DARKEN);
                            }

                            // Login moves to the login activity and finishes this one, so
                            // returning means a fresh onCreate that reloads the saved profile.
                            if (menuItem.getItemId() == R.id.giris_yap) {
                                Intent i = new Intent(MainActivity.this, Giris_Activity.class);
                                startActivity(i);
                                finish();
                            }

                            if (menuItem.getItemId() == R.id.fiyat_hesaplama)       //eğer menüden fiyat hesaplamaya basılmış ise
                            {
                                publicMethods.hangi_tab = "Fiyat_Hesaplama";
                                //gerekli işlemleri ve tabın ismini değiştir
                                toolbar.setTitle("FİYAT HESAPLAMA");
                                //fragmantı değiştir
                                getFragmantOpen(new FiyatHesaplaFragment());
                                toolbar.getBackground().setColorFilter(Color.parseColor("#0a65d1"), PorterDuff.Mode.DARKEN);
                            }

                            if (menuItem.getItemId() == R.id.kargom_nerede) {
                                //gerekli işlemleri ve tabın ismini değiştir
                                toolbar.setTitle("KARGOM NEREDE ?");
                                publicMethods.hangi_tab = "Kargom_Nerede";
                                //fragmantı değiştir
                                getFragmantOpen(new KargomNeredeFragment());
                                toolbar.getBackground().setColorFilter(Color.parseColor("#055b95"), PorterDuff.Mode.DARKEN);
                            }

                            if (menuItem.getItemId() == R.id.kampanyalar) {
                                //gerekli işlemleri ve tabın ismini değiştir
                                toolbar.setTitle("KAMPANYALAR");
                                publicMethods.hangi_tab = "Kampanyalar";
                                //fragmantı değiştir
                                getFragmantOpen(new KampanyalarFragment());
                                toolbar.getBackground().setColorFilter(Color.parseColor("#4c627d"), PorterDuff.Mode.DARKEN);
                            }

                            if (menuItem.getItemId() == R.id.hizmetlerimiz) {
                                //gerekli işlemleri ve tabın ismini değiştir
                                toolbar.setTitle("HİZMETLERİMİZ");
                                publicMethods.hangi_tab = "Hizmetlerimiz";
                                //fragmantı değiştir
                                getFragmantOpen(new hizmetlerimiz_Yeni());
                            }

                            if (menuItem.getItemId() == R.id.webChat) {
                                //gerekli işlemleri ve tabın ismini değiştir
                                publicMethods.hangi_tab = "CANLI YARDIM";
                                toolbar.setTitle("CANLI YARDIM");
                                getFragmantOpen(new WebChatFragment());
                                toolbar.getBackground().setColorFilter(Color.parseColor("#048ec7"), PorterDuff.Mode.DARKEN);
                            }

                            if (menuItem.getItemId() == R.id.cikis_yap) {
                                // Logout pops the entire back stack at once instead of using the
                                // one-by-one loop above.
                                mFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);


                                // inflateMenu adds items to the existing menu, so the member items
                                // are hidden rather than removed before the guest menu is added.
                                Menu menu = mNavigationView.getMenu();
                                for (int i = 0; i < menu.size(); i++) {
                                    menu.getItem(i).setVisible(false);
                                }
                                mNavigationView.inflateMenu(R.menu.drawermenu);


                                kullanıcı_e_mail.setVisibility(View.GONE);
                                imageView15.setImageResource(R.drawable.adam_yuvarlak);

                                Utils.profiliSıfırla();

                                // These are the profile keys that onCreate reads; "fcmToken",
                                // "fcmTokenKayitDurumu" and "bildirimlerListesi" are kept, so the
                                // topic subscription and saved notifications survive logout.
                                editor.remove("isim");
                                editor.remove("soyadı");
                                editor.remove("telefon");
                                editor.remove("kullanıcı_id");
                                editor.remove("e_mail");
                                editor.remove("tc_kimlik");
                                editor.remove("sifre");
                                editor.remove("login");
                                editor.remove("websifre");
                                editor.remove("resim");
                                editor.remove("resim_yatık_mı");
                                editor.commit();

                                toolbar.setTitle("MENÜ");
                                publicMethods.hangi_tab = "Hoşgeldin";
                                //fragmantı değiştir
                                getFragmantOpen(new HosgeldinFragment());
                                toolbar.getBackground().setColorFilter(Color.parseColor("#175298"), PorterDuff.Mode.DARKEN);

                            }

                            // The courier screen needs a logged-in user. A guest gets a dialog
                            // whose two buttons open the sign-up or login activity, and each
                            // finishes this activity.
                            if (menuItem.getItemId() == R.id.kurye_cagir) {
                                if (publicMethods.kullanıcı_login_oldu_Mu == true) {
                                    toolbar.setTitle("KURYE ÇAĞIR");
                                    publicMethods.hangi_tab = "Kurye_Cagir_Yeni";
                                    toolbar.getBackground().setColorFilter(Color.parseColor("#21b3c2"), PorterDuff.Mode.DARKEN);
                                    getFragmantOpen(new FiyatHesaplaFragmentEski());
                                } else if (publicMethods.kullanıcı_login_oldu_Mu == false) {
                                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
                                    alert.setTitle(publicMethods.uygulamaAdi);
                                    alert.setMessage("Kurye çağır işlemi için önce üye olmanız ya da giriş yapmanız gerekmektedir.");
                                    alert.setPositiveButton("Üye ol", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent = new Intent(MainActivity.this, Uye_Ol_Activity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    alert.setNegativeButton("Giriş Yap", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            Intent intent = new Intent(MainActivity.this, Giris_Activity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    });
                                    alert.show();
                                }

                            } else if (menuItem.getItemId() == R.id.yardim) {
                                toolbar.setTitle("YARDIM");
                                publicMethods.hangi_tab = "yardim";
                                toolbar.getBackground().setColorFilter(Color.parseColor("#22b3c2"), PorterDuff.Mode.DARKEN);
                                getFragmantOpen(new YardimFragment());
                            }

                        } catch (Exception e) {
                            String hata = e.getMessage();
                            Log.d("", hata);
                        }
                        mDrawerLayout.refreshDrawableState(); //resetle
                        // Returning false means the tapped item is not shown as the checked item
                        // in the drawer.
                        return false;
                    }
                });

        // drawerLayout ile ilişkilendiriyoruz
        ActionBarDrawerToggle mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.mng_kargo, R.string.mng_kargo);
        // The toggle ties the toolbar's drawer button to mDrawerLayout; syncState makes the icon
        // match the drawer's current open or closed state.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
    }

    /**
     * Fragments call this to retitle the toolbar. Only four titles also change the tint; any other
     * title keeps the previous colour. "KURYE ÇAĞIR" also sets a plain background colour before
     * applying the filter.
     */
    public void ToolbarUzerindekiYazıyıAyarla(String Baslik)
    {
        toolbar.setTitle(Baslik);

        if(Baslik.equals("KARGOM NEREDE ?"))
            toolbar.getBackground().setColorFilter(Color.parseColor("#055b95"), PorterDuff.Mode.DARKEN);
        else if(Baslik.equals("KURYE ÇAĞIR"))
        {
            toolbar.setBackgroundColor(Color.parseColor("#21b3c2"));
            toolbar.getBackground().setColorFilter(Color.parseColor("#21b3c2"), PorterDuff.Mode.DARKEN);
        }
        else if(Baslik.equals("EN YAKIN ŞUBE"))
            toolbar.getBackground().setColorFilter(Color.parseColor("#175298"), PorterDuff.Mode.DARKEN);
        else if (Baslik.equals("FİYAT HESAPLAMA")) {
            toolbar.getBackground().setColorFilter(Color.parseColor("#0a65d1"), PorterDuff.Mode.DARKEN);

        }
    }

    /**
     * Replaces the container's fragment with an enter/exit animation and no back-stack entry, so
     * onBackPressed, not the fragment manager, handles going back. A failed commit is printed and
     * the current screen remains.
     */
    @SuppressLint("RestrictedApi")
    public void getFragmantOpen(Fragment f) {
        try {
            FragmentTransaction mfragmentTransaction = mFragmentManager.beginTransaction();
            mfragmentTransaction.setCustomAnimations(R.anim.enter,R.anim.exit);
            mfragmentTransaction.replace(R.id.containerView, f);
            mfragmentTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the static tab name shared through publicMethods, so every caller sees the most
     * recent screen change made anywhere.
     */
    public String getMyData() {
        return publicMethods.hangi_tab;
    }

    /**
     * Gives an empty string when no courier data came with the intent, so callers can test for ""
     * instead of null.
     */
    public String getKuryeCagirBilgileri() {
        if (kurye_cagir_bilgileri == null)
            return "";
        else
            return kurye_cagir_bilgileri.toString();
    }

    /**
     * From any tab other than the welcome screen, back returns to the welcome screen and resets
     * the title and tint. On the welcome screen, a first press at t=0 shows a toast and a second
     * press before t=2000 ms closes the activity; a later press starts the two-second window
     * again.
     */
    @Override
    public void onBackPressed() {
        if (!publicMethods.hangi_tab.equals("Hoşgeldin")) {
            toolbar.setTitle("MENÜ");

            publicMethods.hangi_tab = "Hoşgeldin";
            getFragmantOpen(new HosgeldinFragment());
            toolbar.getBackground().setColorFilter(Color.parseColor("#175298"), PorterDuff.Mode.DARKEN);
        } else {

            // Otherwise defer to system default behavior.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            doubleBackToExitPressedOnce = true;
            Toast.makeText(this, "Çıkmak için tekrar geri basınız.", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Only request code 1 is handled. The reply must be a JSON array whose first element holds an
     * "ASC" array with a status object and a "SORULAR" array of questions.
     */
    @Override
    public void onResult(String sonuc, int requestCode) {
        if (requestCode == 1)       //1 isteği içerisinden anketi getir isteği gönderdik
        {
            try {
                JSONArray jsonArray = new JSONArray(sonuc);
                JSONObject jsonObject = new JSONObject(jsonArray.get(0).toString());

                JSONArray ASC = jsonObject.optJSONArray("ASC");
                JSONObject ascDurum = new JSONObject(ASC.get(0).toString());

                String durumkodu = ascDurum.optString("durumKodu");
                String durumMesaj = ascDurum.optString("durumMesaj");

                // Status "120" means the questions arrived. Any other code shows durumMesaj and
                // leaves anket_cekildi_mi false, so the next onCreate sends the request again.
                if (durumkodu.equals("120"))//anket soruları başarıyla geldiyse gir
                {
                    // This first list is only a starting value; inside the loop, anket is
                    // reassigned to the list for each question's screen id.
                    ArrayList<Anket> anket = new ArrayList<Anket>();
                    JSONArray sorular = jsonObject.optJSONArray("SORULAR");
                    for (int i = 0; i < sorular.length(); i++)
                    {
                        //sorunun ekran id'sine ait liste varsa ona ekliyoruz,
                        //yoksa o ekran için yeni bir liste oluşturuyoruz
                        ArrayList<Anket> eskiAnketSorulariSecili;
                        // Questions are grouped by EKRAN_ID in the static map anketSorular: the
                        // existing list for that id is reused, or a new one is made. For example,
                        // two questions with EKRAN_ID "3" end up in the same list.
                        if( publicMethods.anketSorular.get(sorular.getJSONObject(i).optString("EKRAN_ID")) == null)
                        {
                            eskiAnketSorulariSecili = new ArrayList<>();
                            anket = eskiAnketSorulariSecili;
                        }
                        else {
                            eskiAnketSorulariSecili = publicMethods.anketSorular.get(sorular.getJSONObject(i).optString("EKRAN_ID"));
                            anket = eskiAnketSorulariSecili;
                        }

                        Anket tekil = new Anket();
                        tekil.setEkranId(sorular.getJSONObject(i).optString("EKRAN_ID"));
                        tekil.setSoruId(sorular.getJSONObject(i).optString("ID"));
                        tekil.setSoru(sorular.getJSONObject(i).optString("SORU"));
                        tekil.setToplam(sorular.getJSONObject(i).optString("TOPLAM"));
                        anket.add(tekil);

                        // Putting the list back is needed only for a newly created list; an
                        // existing list is the same object already in the map.
                        publicMethods.anketSorular.put(tekil.ekranId, anket);
                    }

                    // The flag is set only after every question has been stored.
                    publicMethods.anket_cekildi_mi = true;
                } else
                {
                    publicMethods.showMessageBox(this, durumMesaj);
                    publicMethods.anket_cekildi_mi = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Rebuilds oncekiBildirimler from the JSON saved by onCreate. When nothing was saved, the
     * empty text is parsed and the list becomes null, so callers must check for null, as onCreate
     * does.
     */
    public void KayitliBildirimleriGetir()
    {
        oncekiBildirimler = new ArrayList<>();               //eski bildirimlerin listesini oluşturuyoruz
        String kayitliListe = "";

        if( preferences.getString("bildirimlerListesi", null) != null)      //kayıtlı bildirim listesi varsa onu alıyoruz
            kayitliListe = preferences.getString("bildirimlerListesi", null);

        Gson gson = new Gson();                             //kayıtlı json'u bildirim listesine çeviriyoruz

        // The generic TypeToken matches the one used when the list was saved, so each element is
        // read back as a Bildirim.
        oncekiBildirimler = gson.fromJson(kayitliListe, new TypeToken<ArrayList<Bildirim>>(){}.getType());
    }
}

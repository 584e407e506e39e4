/*
 * Starts the app the way the launcher would: it grants every permission the manifest asks for,
 * builds the launcher activity and takes a screenshot. It then advances time, builds the activity
 * that the splash screen started, and prints its toolbar title and visible texts. Finally it opens
 * the drawer and takes a third screenshot. The shared base class starts the stub backend first.
 */
package com.dorlazo.mngsmartapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): the launcher activity with the backend stand-in running, screenshots under target/screens/. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UygulamayiBaslat extends UygulamaTesti {

    @Test
    public void baslat() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // manifestin istediği izinler önceden verilmiş gibi: açılış süresini bekleyip ana ekrana geçer
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // The launch intent is resolved from the manifest, so the test follows whatever launcher
        // activity the manifest declares.
        Intent baslangic = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(baslangic.getComponent().getClassName()).asSubclass(Activity.class), baslangic).setup().get();
        ekranGoruntusu(splash, "1-acilis.png");
        zamanGecsin(2000);
        // Robolectric only records the started intent, so the next activity is built by hand from
        // that intent.
        Intent ana = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(
                Class.forName(ana.getComponent().getClassName()).asSubclass(Activity.class), ana).setup().get();
        // Runs the main screen's start-up service calls so the dump and screenshot show loaded
        // content.
        bekle();
        ekranGoruntusu(main, "2-ana-ekran.png");
        System.out.println("Başlık: " + ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        StringBuilder yazilar = new StringBuilder();
        // Only the content container is walked, not the toolbar or the drawer.
        yazilariTopla(main.findViewById(R.id.containerView), yazilar);
        System.out.println("Ana ekran:" + yazilar);
        DrawerLayout cekmece = (DrawerLayout) main.findViewById(R.id.drawerLayout);
        cekmece.openDrawer(GravityCompat.START);
        // The drawer moves only when frames are pumped, so the screenshot is taken after it is
        // fully open.
        cekmeceyiOturt(cekmece);
        ekranGoruntusu(main, "3-menu.png");
    }

    static void yazilariTopla(View v, StringBuilder sb) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Texts are collected in depth-first order, one indented line each.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append("\n  ").append(((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) yazilariTopla(((ViewGroup) v).getChildAt(i), sb);
    }

    static void ekranGoruntusu(Activity a, String ad) throws Exception {
        View v = a.getWindow().getDecorView();
        // The bitmap matches the decor view; the screen qualifiers give 360x640 dp at xhdpi's 2 px
        // per dp, which is 720x1280 px.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // The output folder is the build.dir system property, or "target" when the property is not
        // set.
        File f = new File(System.getProperty("build.dir", "target"), "screens/" + ad);
        f.getParentFile().mkdirs();
        // try-with-resources closes the file even if compress throws.
        try (OutputStream o = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Ekran görüntüsü: " + f);
    }
}

package com.dorlazo.mngsmartapp.loginIslemleri;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.dorlazo.mngsmartapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void versiyonSatiriGorunur() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        TextView versiyon = (TextView) splash.findViewById(R.id.versiyon_numarası);
        assertEquals("Versiyon : 1.0 (1)", versiyon.getText().toString().trim());
    }
}

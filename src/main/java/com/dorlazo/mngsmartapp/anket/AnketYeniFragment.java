/*
 * Shows the survey layout, restyles the host activity's toolbar with the survey color and title,
 * and finds a RatingBar in the layout. Nothing here reads a value from the RatingBar or sets a
 * listener on it.
 */
package com.dorlazo.mngsmartapp.anket;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.dorlazo.mngsmartapp.R;

public class AnketYeniFragment extends Fragment {

    Toolbar toolbar;
    FragmentTransaction fragmentTransaction;
    FragmentManager mFragmentManager;
    RatingBar ratingBar;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anket_yeni, container, false);
        // The toolbar belongs to the activity, so these changes stay until another screen sets it
        // again.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.parseColor("#175298"));
        toolbar.getBackground().setColorFilter(Color.parseColor("#175298"), PorterDuff.Mode.DARKEN);
        toolbar.setTitle("ANKET");
        // Kept in a field, but onCreateView neither reads a rating from it nor sets one.
        ratingBar=(RatingBar)view.findViewById(R.id.ratingBar);

        return view;
    }
}

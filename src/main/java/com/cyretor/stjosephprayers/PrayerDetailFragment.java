package com.cyretor.stjosephprayers;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the prayer header and detail (prayer).
 * It's a regular fragment started from the prayer list.
 * It gets passed a prayer name and id and loads the prayer
 * view with header/detail.
 */
public class PrayerDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.saint_joseph_prayer_view, container, false);
    }

    @Override
    public void onAttach(Activity myActivity) {
        super.onAttach(myActivity);
    }

    /**
     * Runs after onCreateView, so getView() returns the inflated layout here.
     */
    @Override
    public void onActivityCreated(Bundle savedState) {
        // The caller must set the "name" string and "id" int arguments; without arguments
        // getArguments() returns null and the lines below throw.
        super.onActivityCreated(savedState);

        // set the subtitle of the header
        getActivity().getActionBar().setSubtitle(getArguments().getString("name"));

        // load the title and prayer text
        TextView titleTextView = (TextView) getView().findViewById(R.id.textView1);
        titleTextView.setText(getArguments().getString("name"));

        // Text is looked up by id on every activity creation, so a recreated fragment reloads it
        // from its arguments.
        SQLiteDataBaseHelper myDbHelper = new SQLiteDataBaseHelper(getActivity());
        TextView prayerTextView = (TextView) getView().findViewById(R.id.textView2);
        prayerTextView.setText(myDbHelper.getPrayer(getArguments().getInt("id")));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

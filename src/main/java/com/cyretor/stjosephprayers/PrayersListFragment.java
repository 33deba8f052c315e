package com.cyretor.stjosephprayers;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Displays the Prayer list
 * Leads to the prayer detail when a listview item is clicked.
 * @see ListFragment
 */
public class PrayersListFragment extends ListFragment {
    private MainActivity myActivity = null;
    private ArrayList<SJPPrayer> listViewData = null;

    @Override
    public void onAttach(Activity myActivity) {
        super.onAttach(myActivity);
        // Any host other than MainActivity makes this cast throw ClassCastException.
        this.myActivity = (MainActivity) myActivity;
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        super.onActivityCreated(savedState);

        setListAdapter(null);

        // The list is kept across view recreation of the same fragment instance, such as returning
        // from the back stack, so the database is read once per instance.
        if (listViewData == null) {
            // get db
            SQLiteDataBaseHelper myDbHelper = new SQLiteDataBaseHelper(getActivity());

            // get list view data
            listViewData = myDbHelper.getPrayers();
        }

        // The 1001 resource id is never used for rows, because getView inflates
        // custom_listview_item itself.
        PrayerArrayAdapter adapter =
                new PrayerArrayAdapter(this.myActivity.getBaseContext(), 1001, listViewData);

        setListAdapter(adapter);
    }

    // on instances state save
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * LV item click so leads new fragment
     * @param l ListView
     * @param v View
     * @param pos position of selection
     * @param id id
     */
    @Override
    public void onListItemClick (ListView l, View v, int pos, long id) {

        // Show prayer view
        Fragment fragment = new PrayerDetailFragment();
        Bundle args = new Bundle();

        // send the prayer name and id
        SJPPrayer prayer = listViewData.get(pos);
        args.putString("name", prayer.name);
        args.putInt("id", prayer.id);

        fragment.setArguments(args);

        // get the fragment manager
        FragmentManager manager = getActivity().getSupportFragmentManager();
        // Get a Fragment Transaction
        FragmentTransaction transaction = manager.beginTransaction();
        // replace the existing fragment
        transaction.replace(R.id.container,fragment);
        // allow back button navigation w/ quick text description
        transaction.addToBackStack(prayer.name);
        // do it!
        transaction.commit();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to an activity it has left.
        myActivity = null;
    }
}

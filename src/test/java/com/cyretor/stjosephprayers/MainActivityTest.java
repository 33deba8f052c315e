/*
 * Runs MainActivity under Robolectric against the real prayers database and checks the list, the
 * detail opened by a tap, back navigation, recreation and the adapter's fallbacks. The expected
 * rows are read straight from the database with their own SQL rather than through the helper's
 * query methods. The main looper is idled before the UI is inspected, so pending fragment
 * transactions have already run.
 */
package com.cyretor.stjosephprayers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    // the centre of the asset's image is gold, that of the layout's own image brown
    private static final int ASSET_IMAGE = Color.rgb(0xF9, 0xA8, 0x25);
    private static final int LAYOUT_IMAGE = Color.rgb(0x6D, 0x4C, 0x41);

    /**
     * Each test instance builds its own activity and takes it through setup, so every test starts
     * from a freshly shown list.
     */
    private final ActivityController<MainActivity> controller =
            Robolectric.buildActivity(MainActivity.class).setup();

    /** The database's rows (name, text), read apart from the app's own queries. */
    private List<String[]> databaseRows() {
        // Opening a helper here creates the database from the asset script if the activity has not
        // done so yet.
        SQLiteDatabase db = new SQLiteDataBaseHelper(controller.get()).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT name, prayer FROM prayers ORDER BY id", null);
        List<String[]> rows = new ArrayList<String[]>();
        while (cursor.moveToNext()) {
            rows.add(new String[] { cursor.getString(0), cursor.getString(1) });
        }
        cursor.close();
        db.close();
        return rows;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int imageCentre(View row) {
        ImageView image = (ImageView) row.findViewById(R.id.image);
        // Samples pixel (32, 32) of the row's bitmap, which the colour constants above treat as
        // the image centre. The cast fails unless the drawable is a BitmapDrawable.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(32, 32);
    }

    private ListView shownList() {
        // Idling first runs pending transactions, so the container holds the fragment being
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return ((PrayersListFragment) controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.container)).getListView();
    }

    private void assertListShows(List<String[]> rows) {
        ListView list = shownList();
        assertEquals(rows.size(), list.getAdapter().getCount());
        for (int i = 0; i < rows.size(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows.get(i)[0], text(row, R.id.text1));
            assertEquals(ASSET_IMAGE, imageCentre(row));
        }
    }

    private void openSecondRow() {
        ListView list = shownList();
        // Position 1 with id 1 is the second row, which matches databaseRows().get(1) in the
        // tests.
        list.performItemClick(list.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertDetailShows(String[] row) {
        MainActivity activity = controller.get();
        assertEquals(row[0], activity.getActionBar().getSubtitle());
        assertEquals(row[0], text(activity.getWindow().getDecorView(), R.id.textView1));
        assertEquals(row[1], text(activity.getWindow().getDecorView(), R.id.textView2));
    }

    @Test
    public void startListsEveryPrayerOfTheDatabase() {
        List<String[]> rows = databaseRows();
        assertTrue(rows.size() > 1);
        assertListShows(rows);
    }

    @Test
    public void tapOpensThatPrayer() {
        String[] second = databaseRows().get(1);
        openSecondRow();
        assertDetailShows(second);
        // The back stack entry is expected to be named after the opened prayer.
        assertEquals(second[0], controller.get().getSupportFragmentManager().getBackStackEntryAt(0).getName());
    }

    @Test
    public void backReturnsToTheListWithoutReadingTheDatabaseAgain() {
        List<String[]> rows = databaseRows();
        openSecondRow();
        SQLiteDatabase db = new SQLiteDataBaseHelper(controller.get()).getWritableDatabase();
        // Emptying the table after the detail is open means the list can show the old rows on back
        // only if it kept them instead of querying again.
        db.execSQL("DELETE FROM prayers");
        db.close();
        controller.get().onBackPressed();
        assertListShows(rows);
    }

    @Test
    public void recreatedActivityKeepsTheOpenPrayerAndAddsNoList() {
        String[] second = databaseRows().get(1);
        openSecondRow();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // A single child shows that recreation restored the open detail without adding a second
        // list on top of it.
        assertEquals(1, ((ViewGroup) controller.get().findViewById(R.id.container)).getChildCount());
        assertDetailShows(second);
    }

    @Test
    public void adapterRowsKeepWhatTheyHaveWhenEntryOrAssetIsMissing() {
        // A null entry must give an empty name while the asset image still loads.
        View row = new PrayerArrayAdapter(controller.get(), 1001, Arrays.asList((SJPPrayer) null))
                .getView(0, null, null);
        assertEquals("", text(row, R.id.text1));
        assertEquals(ASSET_IMAGE, imageCentre(row));

        ContextWrapper withoutAsset = new ContextWrapper(controller.get()) {
            @Override
            public AssetManager getAssets() {
                // The system AssetManager lacks the app's asset, so the row must keep the image
                // its layout already has.
                return Resources.getSystem().getAssets();
            }
        };
        row = new PrayerArrayAdapter(withoutAsset, 1001, Arrays.asList(new SJPPrayer(1, "name", "text")))
                .getView(0, null, null);
        assertEquals("name", text(row, R.id.text1));
        assertEquals(LAYOUT_IMAGE, imageCentre(row));
    }
}

/*
 * Fills each row of the prayer list with the prayer's name and a picture loaded from the app's
 * assets. getView inflates a row and passes it to bindView, which reads the adapter's item at the
 * same position.
 */
package com.cyretor.stjosephprayers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Draws the list of prayers
 * @see ArrayAdapter
 */
public class PrayerArrayAdapter extends ArrayAdapter<SJPPrayer> {
    private Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * textViewResourceId only reaches the superclass; getView inflates its own row layout.
     */
    public PrayerArrayAdapter(Context context, int textViewResourceId, List<SJPPrayer> objects) {
        super(context, textViewResourceId, objects);
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row.
        View v = mLayoutInflater.inflate(R.layout.custom_listview_item, parent, false);

        bindView(position, v);

        return v;
    }

    private void bindView(int position, View v) {
        // A null item only skips the title; the image is still loaded.
        SJPPrayer prayer = super.getItem(position);
        // set the texts for our items
        if (prayer != null) {
            // set the title to the prayer name
            TextView title = (TextView) v.findViewById(R.id.text1);

            if (title != null) {
                title.setText(prayer.name);
            }
        }
        // import an image from our assets folder
        ImageView img = (ImageView)v.findViewById(R.id.image);

        if (img != null) {
            try {
                // The same asset is opened and decoded again for every row; an IOException is
                // printed and leaves the image unset.
                InputStream stream = mContext.getAssets().open("images/joseph.png");
                Bitmap bitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                img.setImageBitmap(bitmap);
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }
}

/*
 * Keeps one grid cell's image and title views.
 */
package com.norrolin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GridItemHolder {

        public ImageView image;
        public TextView title;
}

// Stand-in for App Inventor's Image: shows a picture file.
package com.google.appinventor.components.runtime;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Picture reads only file paths here; App Inventor's Image also loads assets and URLs.
 */
public class Image extends AndroidViewComponent {
    public Image(ComponentContainer container) {
        super(container, new ImageView(container.$form()));
    }

    /** Decoded here, since setImageURI fails under Robolectric on Java 17. */
    public void Picture(String path) {
        ((ImageView) getView()).setImageBitmap(BitmapFactory.decodeFile(path));
    }
}

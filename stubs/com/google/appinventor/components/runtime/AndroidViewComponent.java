// Stand-in for App Inventor's AndroidViewComponent: a component shown as an Android View.
package com.google.appinventor.components.runtime;

import android.view.View;
import android.view.ViewGroup;

public abstract class AndroidViewComponent implements Component {
    private final View view;

    protected AndroidViewComponent(ComponentContainer container, View view) {
        this.view = view;
        container.$add(this);
    }

    public View getView() {
        return view;
    }

    public void Visible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Blocks give -2 for fill parent; other widths are pixels. */
    public void Width(int width) {
        // Unlike App Inventor, -1 does not mean automatic here; it is stored as is and equals
        // MATCH_PARENT.
        view.getLayoutParams().width = width == -2 ? ViewGroup.LayoutParams.MATCH_PARENT : width;
        view.requestLayout();
    }
}

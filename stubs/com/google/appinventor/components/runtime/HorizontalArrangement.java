// Stand-in for App Inventor's HorizontalArrangement: places its components in a row.
package com.google.appinventor.components.runtime;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.widget.LinearLayout;

/**
 * Adds each child view to a default horizontal LinearLayout at wrap-content size, and hands
 * children its container's form.
 */
public class HorizontalArrangement extends AndroidViewComponent implements ComponentContainer {
    private final Form form;

    public HorizontalArrangement(ComponentContainer container) {
        super(container, new LinearLayout(container.$form()));
        form = container.$form();
    }

    @Override
    public Form $form() {
        return form;
    }

    @Override
    public void $add(AndroidViewComponent component) {
        ((LinearLayout) getView()).addView(component.getView(), new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
    }
}

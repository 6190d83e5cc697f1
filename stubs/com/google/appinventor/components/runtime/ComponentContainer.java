// Stand-in for App Inventor's ComponentContainer: what components are placed in.
package com.google.appinventor.components.runtime;

/**
 * App Inventor's ComponentContainer also declares $context and setters for a child's width and
 * height.
 */
public interface ComponentContainer {
    Form $form();

    void $add(AndroidViewComponent component);
}

// Stand-in for App Inventor's Component: marks what a screen's blocks can name.
package com.google.appinventor.components.runtime;

/**
 * Empty here; App Inventor's Component declares shared constants and methods.
 */
public interface Component {
}

/*
 * Declares an empty class with no fields or methods.
 */
package app.ui.listener;

public class PlaceholderHolder {
}

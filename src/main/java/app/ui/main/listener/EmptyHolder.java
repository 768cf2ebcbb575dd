/*
 * Declares an empty public class with no fields or behaviour.
 */
package app.ui.main.listener;

public class EmptyHolder {

}

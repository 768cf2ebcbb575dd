/*
 * Callback that receives the index of the item a wheel reports as selected.
 */
package app.picker.listener;

public interface OnItemSelectedListener {

    void onItemSelected(final int index);

}

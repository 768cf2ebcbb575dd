/*
 * Contract a wheel uses to read its items by index, count them, and map an item back to its index.
 */
package app.picker.adapter;

public interface WheelAdapter<T> {

    T getItem(int index);

    int getItemsCount();

    int indexOf(T o);

}

/*
 * Presents the consecutive integers from minValue to maxValue, both included, as wheel items. For
 * (1, 31) there are 31 items, and index 0 is 1.
 */
package app.picker.adapter;

public class NumericWheelAdapter implements WheelAdapter {

    public int maxValue;

    public int minValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {
        // An index outside the range yields 0 instead of throwing.
        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object o) {
        return (int) o - minValue;
    }

}

/*
 * Supplies a single text label through getLabel.
 */
package app.picker.label;

public interface LabelProvider {

    String getLabel();

}

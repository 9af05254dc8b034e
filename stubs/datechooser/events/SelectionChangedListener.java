/*
 * Stand-in for the DateChooser library (not served): listener of the date selection of a
 * DateChooserPanel.
 */
package datechooser.events;

import java.util.EventListener;

public interface SelectionChangedListener extends EventListener {

    void onSelectionChange(SelectionChangedEvent evt);
}

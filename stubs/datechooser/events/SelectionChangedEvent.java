/*
 * Stand-in for the DateChooser library (not served): the selection of a date chooser changed;
 * its source is the chooser's MultyDateChooseModel.
 */
package datechooser.events;

import java.util.EventObject;

public class SelectionChangedEvent extends EventObject {

    public SelectionChangedEvent(Object source) {
        super(source);
    }
}

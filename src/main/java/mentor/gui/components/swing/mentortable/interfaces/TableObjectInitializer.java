/*
 * Callback contract that receives a source component and an object list and returns a list.
 */
package mentor.gui.components.swing.mentortable.interfaces;

import java.awt.Component;
import java.util.List;

public interface TableObjectInitializer {

    public List<Object> initializeTableObjects(Component source, List<Object> objects);

}

/*
 * Callback contract that receives a source component and an object list and returns a raw List.
 */
package mentor.gui.components.swing.mentortable.interfaces;

import java.awt.Component;
import java.util.List;

public interface TableObjectTransformer {

    public List transformObject(Component source, List<Object> objects);

}

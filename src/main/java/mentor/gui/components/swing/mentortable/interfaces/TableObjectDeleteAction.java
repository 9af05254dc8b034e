/*
 * Callback contract that receives an object list plus one object and returns a list.
 */
package mentor.gui.components.swing.mentortable.interfaces;

import java.util.List;

public interface TableObjectDeleteAction {

    public List<Object> deleteBeforeAction(List<Object> colecao, Object object);
    
}

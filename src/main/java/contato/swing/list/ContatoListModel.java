package contato.swing.list;

import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;

/**
 * List model over a list of objects; screens also use it as the DefaultListModel of a ContatoList.
 */
public class ContatoListModel extends DefaultListModel {

    /**
     * A copy of the objects shown, in order.
     */
    public List getObjects() {
        return Collections.list(elements());
    }

    public void addObject(Object object) {
        addElement(object);
    }

    /**
     * Adds the objects after those already held, or in their place when append is false.
     */
    public void addObjects(List toAdd, boolean append) {
        if (!append) {
            clear();
        }
        if (toAdd != null && !toAdd.isEmpty()) {
            addAll(toAdd);
        }
    }

    public void removeObject(int index) {
        remove(index);
    }
}

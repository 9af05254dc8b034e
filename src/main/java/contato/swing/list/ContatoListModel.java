package contato.swing.list;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * List model over a list of objects.
 */
public class ContatoListModel extends AbstractListModel {

    private final List objects = new ArrayList();

    @Override
    public int getSize() {
        return objects.size();
    }

    @Override
    public Object getElementAt(int index) {
        return objects.get(index);
    }

    /**
     * A copy of the objects shown, in order.
     */
    public List getObjects() {
        return new ArrayList(objects);
    }

    public void addObject(Object object) {
        objects.add(object);
        fireIntervalAdded(this, objects.size() - 1, objects.size() - 1);
    }

    /**
     * Adds the objects after those already held, or in their place when append is false.
     */
    public void addObjects(List toAdd, boolean append) {
        if (!append) {
            clear();
        }
        if (toAdd != null && !toAdd.isEmpty()) {
            int first = objects.size();
            objects.addAll(toAdd);
            fireIntervalAdded(this, first, objects.size() - 1);
        }
    }

    public void removeObject(int index) {
        objects.remove(index);
        fireIntervalRemoved(this, index, index);
    }

    public void clear() {
        int size = objects.size();
        objects.clear();
        if (size > 0) {
            fireIntervalRemoved(this, 0, size - 1);
        }
    }
}

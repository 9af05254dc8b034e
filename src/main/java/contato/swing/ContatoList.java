package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.swing.list.ContatoListModel;

import java.util.List;

import javax.swing.JList;
import javax.swing.ListModel;

/**
 * List that follows the screen state; its items are objects kept in a ContatoListModel.
 */
public class ContatoList extends JList implements ContatoClearComponent, ContatoControllerComponent {

    public ContatoList() {
        super(new ContatoListModel());
        setReadWrite();
    }

    public void addObject(Object object) {
        listModel().addObject(object);
    }

    public void addObjects(List objects) {
        addObjects(objects, true);
    }

    /**
     * Adds the objects after those already shown, or in their place when append is false.
     */
    public void addObjects(List objects, boolean append) {
        listModel().addObjects(objects, append);
    }

    public List getObjects() {
        return listModel().getObjects();
    }

    public void removeSelectedObject() {
        int[] indices = getSelectedIndices();
        for (int i = indices.length - 1; i >= 0; i--) {
            listModel().removeObject(indices[i]);
        }
        clearSelection();
    }

    @Override
    public void clear() {
        listModel().clear();
    }

    /**
     * The model as a ContatoListModel; any other model is replaced by one holding its items.
     */
    private ContatoListModel listModel() {
        ListModel model = getModel();
        if (!(model instanceof ContatoListModel)) {
            ContatoListModel m = new ContatoListModel();
            for (int i = 0; i < model.getSize(); i++) {
                m.addObject(model.getElementAt(i));
            }
            setModel(m);
            return m;
        }
        return (ContatoListModel) model;
    }
}

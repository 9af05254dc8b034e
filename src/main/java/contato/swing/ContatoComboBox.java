package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A combo of a screen; clearing it leaves nothing selected. Its items are objects set through
 * setObjects (or its model); clearData() drops them.
 */
public class ContatoComboBox extends JComboBox implements ContatoClearComponent, ContatoControllerComponent {

    public ContatoComboBox() {
        super();
        setReadWrite();
    }

    public ContatoComboBox(ComboBoxModel model) {
        super(model);
        setReadWrite();
    }

    public ContatoComboBox(Object[] items) {
        super(items);
        setReadWrite();
    }

    public ContatoComboBox(Vector items) {
        super(items);
        setReadWrite();
    }

    public void setObjects(List objects) {
        setModel(new DefaultComboBoxModel(objects != null ? new Vector(objects) : new Vector()));
        setSelectedIndex(-1);
    }

    public List getObjects() {
        List objects = new ArrayList();
        ComboBoxModel model = getModel();
        for (int i = 0; i < model.getSize(); i++) {
            objects.add(model.getElementAt(i));
        }
        return objects;
    }

    /**
     * The tip set on the combo or, when none is, the text of the item chosen (screens read the
     * chosen label from it).
     */
    @Override
    public String getToolTipText() {
        String tip = super.getToolTipText();
        return tip != null || getSelectedItem() == null ? tip : String.valueOf(getSelectedItem());
    }

    @Override
    public void clear() {
        setSelectedIndex(-1);
    }

    public void clearData() {
        setModel(new DefaultComboBoxModel());
    }
}

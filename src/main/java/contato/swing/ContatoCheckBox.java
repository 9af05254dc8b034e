package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;

/**
 * A check box of a screen; the flag form is 1 when checked and 0 when not. Components added for
 * visibility are shown only while the box is checked.
 */
public class ContatoCheckBox extends JCheckBox implements ContatoControllerComponent, ContatoClearComponent {

    private final List<Component> visibilityControlled = new ArrayList<>();

    public ContatoCheckBox() {
        setReadWrite();
        addItemListener(e -> updateVisibility());
    }

    public Short isSelectedFlag() {
        return isSelected() ? (short) 1 : (short) 0;
    }

    public void addComponentToControlVisibility(Component c) {
        visibilityControlled.add(c);
        c.setVisible(isSelected());
    }

    private void updateVisibility() {
        for (Component c : visibilityControlled) {
            c.setVisible(isSelected());
        }
    }

    @Override
    public void clear() {
        setSelected(false);
    }
}

package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JCheckBox;

/**
 * A check box of a screen; the flag form is 1 when checked and 0 when not. Components added for
 * visibility are shown only while the box is checked (or only while it is not, when added as
 * inverse); components added for enabling likewise.
 */
public class ContatoCheckBox extends JCheckBox implements ContatoClearComponent, ContatoControllerComponent {

    private final Map<Component, Boolean> controlEnable = new LinkedHashMap<>();

    private final Map<Component, Boolean> controlVisibility = new LinkedHashMap<>();

    public ContatoCheckBox() {
        super();
        setReadWrite();
        addItemListener((ItemEvent e) -> updateControlled());
    }

    /**
     * Enabled while this box is checked (or while it is not, when inverse is true).
     */
    public void addComponentToControlEnable(Component component) {
        addComponentToControlEnable(component, false);
    }

    public void addComponentToControlEnable(Component component, Boolean inverse) {
        controlEnable.put(component, inverse != null && inverse);
        updateControlled();
    }

    /**
     * Visible while this box is checked (or while it is not, when inverse is true).
     */
    public void addComponentToControlVisibility(Component component) {
        addComponentToControlVisibility(component, false);
    }

    public void addComponentToControlVisibility(Component component, Boolean inverse) {
        controlVisibility.put(component, inverse != null && inverse);
        updateControlled();
    }

    public Short isSelectedFlag() {
        return isSelected() ? (short) 1 : (short) 0;
    }

    public void setSelectedFlag(Short flag) {
        setSelected(flag != null && flag == 1);
    }

    @Override
    public void clear() {
        setSelected(false);
    }

    private void updateControlled() {
        boolean selected = isSelected();
        for (Map.Entry<Component, Boolean> e : controlEnable.entrySet()) {
            e.getKey().setEnabled(selected != e.getValue());
        }
        for (Map.Entry<Component, Boolean> e : controlVisibility.entrySet()) {
            e.getKey().setVisible(selected != e.getValue());
            if (e.getKey().getParent() != null) {
                e.getKey().getParent().revalidate();
            }
        }
    }
}

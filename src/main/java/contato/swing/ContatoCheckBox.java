package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JCheckBox;

/**
 * A check box of a screen; the flag form is 1 when checked and 0 when not. Components added for
 * visibility are shown only while the box is checked; components added for enabling likewise.
 */
public class ContatoCheckBox extends JCheckBox implements ContatoClearComponent, ContatoControllerComponent {

    private final Set<Component> controlEnable = new LinkedHashSet<>();

    private final Set<Component> controlVisibility = new LinkedHashSet<>();

    public ContatoCheckBox() {
        super();
        setReadWrite();
        addItemListener((ItemEvent e) -> updateControlled());
    }

    /**
     * Enabled while this box is checked; the flag of the second form changes nothing (the first
     * commit passes true, false or none for the same thing).
     */
    public void addComponentToControlEnable(Component component) {
        addComponentToControlEnable(component, false);
    }

    public void addComponentToControlEnable(Component component, Boolean flag) {
        controlEnable.add(component);
        updateControlled();
    }

    /**
     * Visible while this box is checked, whatever the flag of the second form.
     */
    public void addComponentToControlVisibility(Component component) {
        addComponentToControlVisibility(component, false);
    }

    public void addComponentToControlVisibility(Component component, Boolean flag) {
        controlVisibility.add(component);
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
        for (Component c : controlEnable) {
            c.setEnabled(selected);
        }
        for (Component c : controlVisibility) {
            c.setVisible(selected);
            if (c.getParent() != null) {
                c.getParent().revalidate();
            }
        }
    }
}

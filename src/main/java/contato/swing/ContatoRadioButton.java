package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JRadioButton;

/**
 * Radio button that follows the screen state. It gives its state as a flag (1 selected, 0 not) and
 * can show/hide or enable/disable other components as it is selected.
 */
public class ContatoRadioButton extends JRadioButton implements ContatoClearComponent, ContatoControllerComponent {

    private final Set<Component> controlEnable = new LinkedHashSet<>();

    private final Set<Component> controlVisibility = new LinkedHashSet<>();

    public ContatoRadioButton() {
        super();
        setReadWrite();
        addItemListener((ItemEvent e) -> updateControlled());
    }

    /**
     * Enabled while this button is selected; the flag of the second form changes nothing (the first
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
     * Visible while this button is selected, whatever the flag of the second form.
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

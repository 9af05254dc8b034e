package contato.util;

import contato.interfaces.ContatoClearComponent;

import java.awt.Component;
import java.awt.Container;

/**
 * Empties the components of a screen.
 */
public class ContatoClearUtil {

    /**
     * Clears every clearable component inside the container, at any depth.
     */
    public static void clearContainerContatoComponents(Container container) {
        for (Component c : container.getComponents()) {
            if (c instanceof ContatoClearComponent) {
                ((ContatoClearComponent) c).clear();
            }
            if (c instanceof Container) {
                clearContainerContatoComponents((Container) c);
            }
        }
    }
}

package contato.swing;

import javax.swing.ButtonGroup;

/**
 * Button group that can be left with no button selected.
 */
public class ContatoButtonGroup extends ButtonGroup {

    public void clear() {
        clearSelection();
    }
}

package contato.swing;

import javax.swing.JToolBar;

/**
 * Tool bar of the component library; it is not moved by dragging.
 */
public class ContatoToolbar extends JToolBar {

    public ContatoToolbar() {
        super();
        setFloatable(false);
    }
}

package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;
import contato.util.ContatoClearUtil;

import java.awt.GridBagLayout;
import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel the screens are built on. It has no "ACCESS" property of its own until one of the
 * setRead* methods gives it one; then that value is the state its children follow (see
 * ContatoManageComponents), and setReadOnly does not disable the panel itself. clear() empties
 * the contato components inside it. A panel built bare lays its children out on a grid bag, as the
 * screens add them with GridBagConstraints.
 */
public class ContatoPanel extends JPanel implements ContatoClearComponent, ContatoControllerComponent {

    public ContatoPanel() {
        super(new GridBagLayout());
    }

    public ContatoPanel(LayoutManager layout) {
        super(layout);
    }

    @Override
    public void clear() {
        ContatoClearUtil.clearContainerContatoComponents(this);
    }

    @Override
    public void setReadOnly() {
        putClientProperty("ACCESS", 0);
    }
}

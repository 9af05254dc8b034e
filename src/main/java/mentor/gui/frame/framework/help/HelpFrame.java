package mentor.gui.frame.framework.help;

import java.awt.Frame;
import java.awt.GridBagLayout;

import javax.swing.JDialog;

/**
 * Modal or modeless help dialog owned by the given frame.
 */
public class HelpFrame extends JDialog {

    public HelpFrame(Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Closing disposes the dialog; pack sizes it to its contents after the layout is set.
     */
    private void initComponents() {

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Central de Ajuda");

        getContentPane().setLayout(new GridBagLayout());

        pack();
    }
}

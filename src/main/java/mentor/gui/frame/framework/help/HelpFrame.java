/*
 * Dialog titled Central de Ajuda that holds a single HelpPanelFrame. A weight of 1.0 on both axes
 * with BOTH fill makes the panel take up all the space as the dialog resizes, and closing the
 * dialog disposes it.
 */
package mentor.gui.frame.framework.help;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JDialog;

public class HelpFrame extends JDialog {

    public HelpFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Central de Ajuda");

        getContentPane().setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(new HelpPanelFrame(), gridBagConstraints);

        pack();
    }
}

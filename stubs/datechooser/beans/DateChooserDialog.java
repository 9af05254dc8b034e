/*
 * Stand-in for the DateChooser library (not served): a modal dialog holding a DateChooserPanel;
 * choosing a day closes it.
 */
package datechooser.beans;

import java.awt.BorderLayout;

import javax.swing.JDialog;

public class DateChooserDialog extends JDialog {

    public DateChooserDialog() {
        setModal(true);
        setTitle("Selecione a data");
        DateChooserPanel panel = new DateChooserPanel();
        panel.addSelectionChangedListener(e -> setVisible(false));
        getContentPane().add(panel, BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(null);
    }
}

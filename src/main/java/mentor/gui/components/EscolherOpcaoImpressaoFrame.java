/*
 * Modal dialog that hosts a PrintReportPanel and hands back the option the user picks. getOption
 * builds the dialog over the main frame, gives focus to the panel's OK button and blocks in
 * setVisible until the panel calls print on this listener, which stores the option and disposes
 * the dialog. Closing the window without choosing leaves the option at -1.
 */
package mentor.gui.components;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.main.MainFrame;

public class EscolherOpcaoImpressaoFrame extends javax.swing.JDialog implements PrintReportListener {

    /**
     * -1 means no choice was made; getOption returns it when the dialog is closed by the window
     * control.
     */
    private int option = -1;

    public EscolherOpcaoImpressaoFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Registering this dialog as the panel's listener is what routes the panel's print action
        // to print below; without it the option would never change from -1.
        printReportPanel1.setListener(this);
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(79, 79, 79)
                .addComponent(printReportPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(96, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(printReportPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Because the dialog is modal, setVisible returns only after dispose, so the read of option
     * below sees the value stored by print.
     */
    public static int getOption() {
        EscolherOpcaoImpressaoFrame e = new EscolherOpcaoImpressaoFrame(MainFrame.getInstance(), true);
        e.setLocationRelativeTo(null);
        e.printReportPanel1.getBtnOk().requestFocus();
        e.setVisible(true);

        return e.option;
    }

    // Variables declaration - do not modify                     
    private PrintReportPanel printReportPanel1;
    // End of variables declaration                   

    @Override
    public void print(String procedure, int op) {
        // The procedure name is ignored; only the numeric option is kept before the dialog closes.
        option = op;
        dispose();
    }

    @Override
    public boolean isValidBeforePrint(String procedure) {
        // No check is made, so every print request from the panel is accepted.
        return true;
    }
}

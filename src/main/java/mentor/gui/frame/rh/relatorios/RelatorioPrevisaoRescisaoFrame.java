/*
 * Starts the termination-forecast output for the record open in the main window. The layout only
 * centres the print panel. print forwards the open forecast and the output option to the
 * termination-forecast service, which produces the result; nothing is filled or exported in this
 * class.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.PrevisaoRecisao;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class RelatorioPrevisaoRescisaoFrame extends javax.swing.JPanel implements PrintReportListener {

    public RelatorioPrevisaoRescisaoFrame() {
        initComponents();
        printReportPanel1.setListener(this);
    }

    /**
     * GroupLayout keeps the print panel at its preferred size inside a 400 by 300 base area.
     * Stretchable gaps of 87 and 88 horizontally and 140 and 140 vertically centre it.
     */
    private void initComponents() {

        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 400, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 87, Short.MAX_VALUE)
                    .addComponent(printReportPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 88, Short.MAX_VALUE)))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 300, Short.MAX_VALUE)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(0, 140, Short.MAX_VALUE)
                    .addComponent(printReportPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 140, Short.MAX_VALUE)))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The missing-record check lives here rather than in isValidBeforePrint, which always returns
     * true. On ExceptionService the exception's own message is shown, with no logging.
     */
    @Override
    public void print(String name, int op) {
        try {
            PrevisaoRecisao previsao = (PrevisaoRecisao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            if (previsao == null) {
                DialogsHelper.showError("Pesquise um Registro.");
                return;
            }
            // The service's return value is not used, so the output in mode op is the service's
            // job.
            ServiceFactory.getServicePrevisaoRescisao().execute(CoreRequestContext.newInstance()
                    .setAttribute("previsao", previsao)
                    .setAttribute("opcao", op),
                    "getPrevisaoRescisao");

        } catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        return true;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    // End of variables declaration//GEN-END:variables
}

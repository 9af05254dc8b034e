/*
 * Prints a listing of the collaborators' working hours for the logged-in company, with no open
 * record needed. print asks the working-hours service for the rows, passing the output option and
 * the company identifier. It then exports those rows through the listing template with an empty
 * parameter map.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class RelatorioHorarioTrabalho extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioHorarioTrabalho.class);

    public RelatorioHorarioTrabalho() {
        initComponents();
        printReportPanel1.setListener(this);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(printReportPanel1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * op goes both to the service and to the export call. If the service throws ExceptionService,
     * the export is skipped and the error is logged and shown in a dialog.
     */
    @Override
    public void print(String name, int op) {
        try {
            List horariosColaboradores = (List) ServiceFactory.getServiceHorarioTrabalho().execute(new CoreRequestContext()
                    .setAttribute("opcao", op).setAttribute("empresa", StaticObjects.getLogedEmpresa().getIdentificador()), "getHorarioTrabalhoColaborador");
            // The list returned by the service is the report's data source, one row per element.
            RelatorioService.exportDataSource(CoreReportUtil.getNewPathListagens() + "LISTAGEM_HORARIO_TRABALHO.jasper", new HashMap(), op, horariosColaboradores);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao imprimir Horario de Trabalho.");
        }
    }

    /**
     * Always allows printing, because the listing depends only on the logged company and not on a
     * selected record.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        return true;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    // End of variables declaration//GEN-END:variables
}

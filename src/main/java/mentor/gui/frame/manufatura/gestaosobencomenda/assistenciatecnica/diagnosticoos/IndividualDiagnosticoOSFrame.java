/*
 * Prints the individual diagnosis report for the DiagnosticoOS open in the main window's body
 * panel. PrintReportPanel calls back through PrintReportListener. isValidBeforePrint refuses when
 * nothing is loaded. print puts the record's identifier into a parameter map, lets the
 * report-options service work on that same map, and exports the Jasper file with the output option
 * it was given.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.diagnosticoos;

import com.touchcomp.basementor.model.vo.DiagnosticoOS;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class IndividualDiagnosticoOSFrame extends JPanel implements PrintReportListener {

    private static TLogger logger = TLogger.get(IndividualDiagnosticoOSFrame.class);

    private PrintReportPanel printReportPanel1;

    public IndividualDiagnosticoOSFrame() {
        initComponents();
        // The listener can only be set after initComponents has created the print panel.
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(printReportPanel1, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // The record is read from the main window at print time, so the report follows
            // whatever diagnosis is loaded at that moment.
            BasePanel bp = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
            HashMap h = new HashMap();
            h.put("ID_DIAGNOSTICO", ((DiagnosticoOS)bp.getCurrentObject()).getIdentificador());
            // The same map h is passed to the options service under "params" and then to the
            // export, so anything the service adds to it reaches the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", h).setAttribute("nodo", MenuDispatcher.getSelectedNodo()),"setarParametrosRelatorio");
            // The report path is built from the configured reports root plus fixed folders joined
            // with File.separator, so it works with either path separator.
            RelatorioService.exportHibernate(CoreUtilityFactory.getUtilityJasperReports().getPathReports()
                    + "manufatura" + File.separator + "sobencomenda" + File.separator + "assistenciatecnica"
                    + File.separator + "diagnosticoos" + File.separator + "individual" + File.separator + "INDIVIDUAL_DIAGNOSTICO_OS.jasper", h, op);
        } catch (ExceptionService ex) {
            // A failure is logged with the exception and reported in a dialog; nothing is returned
            // to the caller.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }
    
    @Override
    public boolean isValidBeforePrint(String name) {
        // Prevents print from running with no record. This check tests only for null and does not
        // test the record's type.
        BasePanel bp = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
        if (bp.getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um Diagnóstico.");
            return false;
        }
        return true;
    }

}

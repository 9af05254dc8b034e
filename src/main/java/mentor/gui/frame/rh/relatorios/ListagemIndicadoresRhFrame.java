/*
 * Panel that prints an RH indicators report for one chosen period. The period field starts on
 * today's date, and isValidBeforePrint refuses to print while it is empty. print sends the period,
 * the selected menu node, the logged-in company and the default report parameters to the
 * indicators service. That service builds the JasperPrint, and this panel only exports it to the
 * destination the print panel passes in.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoPeriodTextField;

import java.awt.GridBagConstraints;
import java.util.Date;
import java.util.HashMap;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemIndicadoresRhFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(this.getClass());
    private ContatoLabel contatoLabel1;
    private PrintReportPanel printReportPanel2;
    private ContatoPeriodTextField txtPeriodo;

    public ListagemIndicadoresRhFrame() {
        initComponents();
        // Registers this panel to receive the print panel's validation and print calls.
        printReportPanel2.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Fills the period with the current date so the form opens with a value instead of empty.
        txtPeriodo.setPeriod(new Date());
    }

    private void initComponents() {

        printReportPanel2 = new PrintReportPanel();
        contatoLabel1 = new ContatoLabel();
        txtPeriodo = new ContatoPeriodTextField();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(printReportPanel2, gridBagConstraints);

        contatoLabel1.setText("Periodo");
        // The label is added with default constraints, so GridBagLayout places it by its relative
        // rules instead of at a fixed cell.
        add(contatoLabel1, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtPeriodo, gridBagConstraints);
    }

    @Override
    public void print(String reportPath, int toWhere) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            HashMap hash = new HashMap();
            // The parameters sent to the service under parametros are RelatorioService's defaults,
            // obtained without a specific report path.
            hash = (HashMap) RelatorioService.getDefaultParams(null);

            // Both ends of the range come from the same period field, its initial and its final
            // date.
            request.setAttribute("periodoInicial", txtPeriodo.getInitialDate());
            request.setAttribute("periodoFinal", txtPeriodo.getFinalDate());
            request.setAttribute("nodo", MenuDispatcher.getSelectedNodo());
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("parametros", hash);

            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceIndicadoresRh().execute(request,"imprimirIndicadoresRh");
            RelatorioService.export(toWhere, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String reportPath) {
        // An empty period stops printing, and focus moves to the field so the user can fill it in.
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelper.showError("Primeiro, informe um Periodo.");
            txtPeriodo.requestFocus();
            return false;
        }
        return true;
    }
    
}

/*
 * Prints the fiscal cash-control record open in the main body panel as a Jasper report. The
 * constructor builds the layout, stores the selected menu node and registers itself as the print
 * panel's listener. When printing is asked for, isValidBeforePrint checks the record, the node and
 * the screen state. print then gathers default parameters and receipt totals from the cash-control
 * service and lets the report-options service see the parameter map. It fills the report file from
 * getReport with that single record and hands the result to RelatorioService for the chosen
 * output.
 */
package mentor.gui.frame.pdv.operacoes.fechamentocaixa.relatorios;

import com.touchcomp.basementor.model.vo.ControleCaixaFiscal;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class RelatorioIndividualControleCaixaFiscalFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualControleCaixaFiscalFrame.class);
    /**
     * Captured once in initFields, so later menu changes do not update it, although print reads
     * the selected node again on its own.
     */
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    public RelatorioIndividualControleCaixaFiscalFrame() {
        initComponents();
        // Runs after initComponents because it calls setListener on printReportPanel1, which is
        // only created there.
        initFields();
    }

    private void initComponents() {

        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);
    }

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    public String getReport() {
        // instance is called with the logged-in company before the static getPathReports, and its
        // return value is dropped; with / as the separator the result is the reports root followed
        // by /pdv/operacoes/fechamentocaixa/INDIVIDUAL_CONTROLE_CAIXA_FISCAL.jasper.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "pdv" + File.separator + "operacoes" + File.separator + "fechamentocaixa" + File.separator
                + "INDIVIDUAL_CONTROLE_CAIXA_FISCAL.jasper";
    }

    @Override
    @SuppressWarnings("unchecked")
    public void print(String name, int op) {

        try {
            // The record to print is the body panel's current object; isValidBeforePrint rejects
            // the case where that object is null.
            ControleCaixaFiscal os = (ControleCaixaFiscal) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext relatorio = new CoreRequestContext();

            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("controleCaixaFiscal", os);

            // The service looks up receipt figures for this record; if it returns null, the four
            // receipt parameters are left out of the map.
            HashMap h = (HashMap) ServiceFactory.getServiceControleCaixaFiscal().execute(r,  "findDadosCupomPorControleCaixa");
            if (h != null) {
                params.put("VALOR_CUPONS", (Double) h.get("VALOR_CUPONS"));
                params.put("VALOR_MEDIO", (Double) h.get("VALOR_MEDIO"));
                params.put("CUPONS_CANCELADOS", (Integer) h.get("CUPONS_CANCELADOS"));
                params.put("CUPONS_NAO_CANCELADOS", (Integer) h.get("CUPONS_NAO_CANCELADOS"));
            }

            // Passes the same params map and the currently selected node, so anything this
            // operation puts into the map reaches the report filled below.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The data source is a one-element list, so the report covers exactly this record.
            relatorio.setAttribute("dados", Arrays.asList(new ControleCaixaFiscal[]{os}));
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio,  "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            // Only ExceptionService is handled here: the user sees a generic error, the details go
            // to the logger and nothing is exported.
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
            return;
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The checks run in order and stop at the first failure, each with its own message: no
        // current record, no menu node captured at construction, or a body panel state other than
        // 0.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }
}

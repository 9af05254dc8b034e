/*
 * Prints the resignation-with-notice form for the termination record open in the main body panel.
 * print takes the current Recisao and builds the company's default report parameters, then lets
 * the report-options service adjust them for the selected menu node. The core report service fills
 * the Jasper template with a one-record list, and the result is exported by the chosen operation.
 * isValidBeforePrint checks that a record is open, that a node was captured at construction and
 * that the body panel is in state 0.
 */
package mentor.gui.frame.rh.recisao.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class RelatorioIndividualPedidoDemissaoComAviso extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualPedidoDemissaoComAviso.class);

    /**
     * Captured by initFields at construction; only isValidBeforePrint reads it.
     */
    private Nodo nodo;

    private PrintReportPanel printReportPanel;

    public RelatorioIndividualPedidoDemissaoComAviso() {
        initComponents();
        // initFields must run after initComponents, because it registers this panel on
        // printReportPanel, which must already exist.
        initFields();
    }

    private void initComponents() {
        printReportPanel = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);
    }

    private void initFields() {
        this.nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel.setListener(this);
    }

    public String getReport() {
        // The instance call for the logged company comes before the static path is read; the
        // result is reports root, rh, relatorios, individualpedidodemissaocomaviso, then the
        // template name, joined with the platform file separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "rh" + File.separator + "relatorios" + File.separator
                + "individualpedidodemissaocomaviso" + File.separator + "INDIVIDUAL_PEDIDO_DEMISSAO_COM_AVISO.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            Recisao recisao = (Recisao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // The service gets the same params map that is later set on the request, together with
            // the current menu selection rather than the nodo field.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            relatorio.setAttribute("path", this.getReport());
            relatorio.setAttribute("parametros", params);
            // The report's data source is a list holding only the open record.
            relatorio.setAttribute("dados", Arrays.asList(new Recisao[]{recisao}));
            // Returns a filled JasperPrint, which RelatorioService then exports according to op.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught: the user sees a fixed message and the details go to
            // the log.
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            this.logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks stop at the first failure: no open record, no node captured at construction, then
        // any body-panel state other than 0.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (this.nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        } else {
            return true;
        }
    }
}

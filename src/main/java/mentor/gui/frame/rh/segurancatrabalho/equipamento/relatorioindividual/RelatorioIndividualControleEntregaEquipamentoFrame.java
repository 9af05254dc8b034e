/*
 * A panel that prints an individual report for the ControleEntregaEquipamento record currently
 * shown in the main frame's body panel. It stacks a report closing-text component above a
 * PrintReportPanel and registers itself as that panel's listener. Through that listener,
 * isValidBeforePrint checks that a record, a menu node and a printable screen state exist. print
 * then gathers the company's default parameters plus the closing text, and fills the fixed .jasper
 * file with the one record before exporting it. The node is captured once at construction, while
 * print reads the selected node again on each call.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento.relatorioindividual;

import com.touchcomp.basementor.model.vo.ControleEntregaEquipamento;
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

public class RelatorioIndividualControleEntregaEquipamentoFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualControleEntregaEquipamentoFrame.class);

    /**
     * Read once from MenuDispatcher when the panel is built and used only by isValidBeforePrint.
     */
    private Nodo nodo;

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    /**
     * initComponents must run first, because initFields registers this panel on printReportPanel1,
     * which would still be null otherwise.
     */
    public RelatorioIndividualControleEntregaEquipamentoFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // The gridy values, not the add order, put the print panel in row 1, below the
        // closing-text component in row 0.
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

    /**
     * Initialises CoreReportUtil for the logged company before reading its reports root, giving
     * for example
     * <root>/rh/segurancatrabalho/controleentregaequipamento/INDIVIDUAL_CONTROLE_ENTREGA_EQUIPAMENTO.jasper.
     */
    public String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "rh" + File.separator + "segurancatrabalho" + File.separator + "controleentregaequipamento" + File.separator + "INDIVIDUAL_CONTROLE_ENTREGA_EQUIPAMENTO.jasper";
    }

    @Override
    @SuppressWarnings("unchecked")
    public void print(String reportName, int reportType) {
        try {
            // The casts require the body content to be a BasePanel whose current object is a
            // ControleEntregaEquipamento.
            ControleEntregaEquipamento cont = (ControleEntregaEquipamento) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext relatorio = new CoreRequestContext();
            // Starts from the logged company's default report parameters, and FECHO then carries
            // the text produced by the closing-text component.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The options service gets the same params map and the currently selected node before
            // the map is attached to the report request below.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // A one-element list makes this record the report's only data row.
            relatorio.setAttribute("dados", Arrays.asList(cont));

            // The core report service fills the .jasper file at path with parametros and dados and
            // returns the filled print.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

            RelatorioService.export(reportType, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String reportName) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        // Only body-panel state 0 allows printing.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }
}

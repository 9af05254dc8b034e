package mentor.gui.frame.vendas.controleentregapedidocomercio.relatorios;

import com.touchcomp.basementor.model.vo.ControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;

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

/**
 * Report-options panel that prints the delivery-control record currently open on the main screen.
 * It acts as the listener of its own PrintReportPanel: isValidBeforePrint checks for a selected
 * record, a menu node and a screen state of 0, and print builds the report. print reads the
 * current object from the main frame's body panel and adds the "print all products" checkbox flag
 * to the company's default report parameters. It then has the report-options service set up
 * portrait options for the selected menu node. Finally it fills the compiled Jasper file from
 * getReport with a one-element data list and exports it with the chosen operation.
 */
public class IndividualControleEntregaPedidoComercioFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(IndividualControleEntregaPedidoComercioFrame.class);
    /**
     * Menu node captured once in initFields; isValidBeforePrint checks this captured value, while
     * print reads the currently selected node again.
     */
    private Nodo nodo;
    private ContatoCheckBox chkImprimirTodosProdutos;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    public IndividualControleEntregaPedidoComercioFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();
        chkImprimirTodosProdutos = new ContatoCheckBox();

        // The closing-text panel sits in row 1 and the print panel in row 2; the checkbox is added
        // with no explicit grid cell.
        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);

        chkImprimirTodosProdutos.setText("Imprimir todos os produtos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chkImprimirTodosProdutos, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // The body panel's content is cast to BasePanel, and its current object is cast to the
            // delivery-control type; isValidBeforePrint has already rejected a null current
            // object.
            ControleEntregaPedidoComercio c = (ControleEntregaPedidoComercio) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();

            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // The checkbox state reaches the report as parameter IMPRIMIR_TODOS_PRODUTOS.
            params.put("IMPRIMIR_TODOS_PRODUTOS", chkImprimirTodosProdutos.isSelectedFlag());
            // The same params map is handed to the report-options service, together with portrait
            // orientation and the selected menu node.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The data source is a one-element list, so the report renders only the current
            // record.
            relatorio.setAttribute("dados", Arrays.asList(new ControleEntregaPedidoComercio[]{c}));

            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            // Only ExceptionService is handled here: the user gets a generic error dialog and the
            // details go to the log.
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    public String getReport() {
        // The instance is created for the logged company before getPathReports, a static call, is
        // read. Example result: <reports
        // path>/vendas/controleentregapedidocomercio/INDIVIDUAL_CONTROLE_ENTREGA_PED_COM.jasper.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        String reportPath = CoreReportUtil.getPathReports() + File.separator + "vendas" + File.separator
                + "controleentregapedidocomercio" + File.separator
                + "INDIVIDUAL_CONTROLE_ENTREGA_PED_COM.jasper";
        return reportPath;
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // The checks run in order and stop at the first failure, so the user sees one message at a
        // time.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        // Printing is allowed only when the body panel's state is 0.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        // Registering this panel as listener is what routes the print panel's actions to
        // isValidBeforePrint and print.
        printReportPanel.setListener(this);
    }

}

/*
 * Prints the RequisitosFuncoes record that is open in the main window's body panel as a
 * single-record Jasper report. The panel registers itself as listener of its print panel, which
 * then calls isValidBeforePrint and print. print builds the default parameters for the logged
 * company and lets the report-options service fill them for the selected menu node. It then
 * generates the report from a one-element list and exports it to the chosen destination.
 */
package mentor.gui.frame.rh.funcao.relatorioindividual;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.RequisitosFuncoes;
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

public class RelatorioIndividualRequisitosFuncoesFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualRequisitosFuncoesFrame.class);

    /**
     * Menu node selected when this panel was built; only isValidBeforePrint reads it, while print
     * asks MenuDispatcher for the node again.
     */
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private PrintReportPanel printReportPanel1;

    /**
     * initFields needs printReportPanel1 from initComponents before it can register this panel as
     * that panel's listener.
     */
    public RelatorioIndividualRequisitosFuncoesFrame() {
        initComponents();
        initFields();
    }

    /**
     * Stacks the closing-text component in row 0 above the print controls in row 1, both anchored
     * to the top.
     */
    private void initComponents() {
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();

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
        // The instance is obtained for the logged company before the static reports path is read.
        // The result is that path followed by rh, funcao, requisitosfuncoes and
        // INDIVIDUAL_REQUISITOS_FUNCOES.jasper, joined with the platform separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "rh" + File.separator + "funcao" + File.separator + "requisitosfuncoes" + File.separator + "INDIVIDUAL_REQUISITOS_FUNCOES.jasper";
    }

    @Override
    public void print(String name, int onde) {
        JasperPrint jasperPrint;
        try {
            // Casts the body content to BasePanel and its current object to RequisitosFuncoes.
            RequisitosFuncoes requisitosFuncoes = (RequisitosFuncoes) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // The same params map is then handed to the report, so any entries this service sets
            // in it reach the report.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // Wraps the one record in a single-element list, which serves as the report's data.
            relatorio.setAttribute("dados", Arrays.asList(new RequisitosFuncoes[]{requisitosFuncoes}));
            // GERA RELATÓRIO
            jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(onde, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String fileName) {
        // Verifica se existe registro surperior para imprimir.
        Object obj = MainFrame.getInstance().getBodyPanel().getContent();
        // The checks run in order (loaded record, node captured at construction, screen state
        // equal to 0), and the first failure shows its message and returns false.
        if (((BasePanel) obj).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        // Verifica se o id do menu é valido.
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        // Verifica o estado da tela, isto é se é um consulti ou cadastro para imprimir.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }
}

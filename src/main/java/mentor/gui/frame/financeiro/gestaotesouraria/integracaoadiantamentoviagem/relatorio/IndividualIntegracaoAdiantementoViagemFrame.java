/*
 * This panel prints the travel-advance integration record shown in the main body panel as a Jasper
 * report. The embedded PrintReportPanel calls back into this listener. isValidBeforePrint first
 * checks the body panel's state. Then print gathers the default and option parameters and the
 * closing text from CompletaFechoRelatorioFrame, and passes them with the record to the core
 * report service. It exports the resulting JasperPrint in the chosen mode.
 */
package mentor.gui.frame.financeiro.gestaotesouraria.integracaoadiantamentoviagem.relatorio;

import com.touchcomp.basementor.model.vo.IntegracaoAdiantamentoViagem;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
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

public class IndividualIntegracaoAdiantementoViagemFrame extends JPanel implements PrintReportListener {

    private static final TLogger logger = TLogger.get(IndividualIntegracaoAdiantementoViagemFrame.class);

    private final Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    public IndividualIntegracaoAdiantementoViagemFrame() {
        initComponents();
        printReportPanel.setListener(this);
        // Stores the menu node selected when the panel is built; print reads the current selection
        // again instead of using this field.
        nodo = MenuDispatcher.getSelectedNodo();
    }

    private void initComponents() {

        printReportPanel = new PrintReportPanel();
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Only the relative order of grid rows 22 and 23 matters: it places the closing-text
        // component above the print buttons.
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // The body panel content must be a BasePanel whose current object is an
            // IntegracaoAdiantamentoViagem; any other type throws ClassCastException, which this
            // method does not catch.
            IntegracaoAdiantamentoViagem p = (IntegracaoAdiantamentoViagem) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // The options service receives the same params map that is later attached to the
            // request, with portrait set and the selected node, and its return value is discarded.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("FECHO", completaFechoRelatorioFrame.getResult());
            relatorio.setAttribute("parametros", params);
            // The single record is wrapped in a one-element list so it can serve as the report's
            // data.
            relatorio.setAttribute("dados", Arrays.asList(p));

            // The request carries path, FECHO, parametros and dados into the core service's
            // getJasperPrintDataSource operation, and op passes through unchanged to choose the
            // export.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Builds the path under the company's report root with the platform separator, for example
     * root/financeiro/gestaotesouraria/individualintegrancaoadiantamentoviagem/INDIVIDUAL_INTEGRACAO_ADIANTAMENTO_VIAGEM.jasper.
     */
    public String getReport() {
        return CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getPathReports() + File.separator
                + "financeiro" + File.separator
                + "gestaotesouraria" + File.separator
                + "individualintegrancaoadiantamentoviagem" + File.separator
                + "INDIVIDUAL_INTEGRACAO_ADIANTAMENTO_VIAGEM.jasper";
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Printing is allowed only when the body panel state is 0; any other state shows an error
        // and cancels the print.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }
}

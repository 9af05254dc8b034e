/*
 * A report panel that prints one spelled-out voucher report for the Titulo open in the main
 * window. It stacks a closing-text panel over a PrintReportPanel and registers itself as that
 * panel's listener. The listener calls isValidBeforePrint and then print. print fills the default
 * company parameters plus the amount in words, lets the report-options service adjust them, and
 * fills the compiled Jasper file with the single title. The export then follows the option code
 * the panel passes in.
 */
package mentor.gui.frame.financeiro.relatorios.individualtitulovalefuncionario;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import contatocore.util.ContatoFormatUtil;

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

public class IndiviualTituloValeFuncionarioFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(IndiviualTituloValeFuncionarioFrame.class);
    /**
     * The menu node is captured once at construction; isValidBeforePrint checks this stored value.
     */
    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    public IndiviualTituloValeFuncionarioFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);
    }//GEN-END:initComponents

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel.setListener(this);
    }

    // <editor-fold defaultstate="collapsed" desc="Bloco de customização!!">
    public String getReport() {
        // The returned instance is discarded; the call is made for its effect before the static
        // getPathReports is read.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "financas"
                + File.separator + "valefuncionariotitulo" + File.separator + "INDIVIDUAL_VALE_FUNCIONARIO_TITULO.jasper";

    }

    @Override
    public void print(String name, int op) {
        try {
            // Assumes the open screen is a BasePanel whose current object is a Titulo.
            Titulo t = (Titulo) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            HashMap params;
            CoreRequestContext relatorio = new CoreRequestContext();
            params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // valorExtenso carries the title's value written out in words in reais, for the report
            // to print.
            params.put("valorExtenso", ContatoFormatUtil.numeroPorExtensoReais(t.getValor()));

            // The options service takes params by reference, so changes it makes reach the report
            // below. It reads the node afresh from MenuDispatcher rather than from the stored
            // field.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // The data source is a one-element list, so the report is filled for exactly this
            // title.
            relatorio.setAttribute("dados", Arrays.asList(t));

            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");

            // op is the output choice passed by PrintReportPanel and is forwarded to the export
            // unchanged.
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }

        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }

        // State 0 is the only body-panel state that allows printing; any other value blocks it.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }
    // </editor-fold>
}

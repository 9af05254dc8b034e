/*
 * Prints the individual-project report for the Projeto currently shown in the main window's body
 * panel. isValidBeforePrint rejects printing unless a record is selected, a menu node was captured
 * when the panel was built, and the body panel is in state 0. print takes the project's identifier
 * and puts it into the default report parameters. It hands those parameters to the report-options
 * service, fills the compiled INDIVIDUAL_PROJETOS.jasper file found under the report path, and
 * exports the result using the option passed in.
 */
package mentor.gui.frame.gestaoprojetos.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Projeto;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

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

public class RelatorioIndividualProjetoFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualProjetoFrame.class);

    /**
     * The selected menu node is read once, in the constructor. isValidBeforePrint checks this
     * captured value, while print asks MenuDispatcher for the node again.
     */
    private Nodo nodo;

    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    public RelatorioIndividualProjetoFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        printReportPanel = new PrintReportPanel();
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();

        setLayout(new GridBagLayout());
        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame, gridBagConstraints);
    }

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        // Registers this panel so that PrintReportPanel calls print and isValidBeforePrint on it.
        printReportPanel.setListener(this);
    }


    public String getReport() {
        // CoreReportUtil is initialised for the logged company before getPathReports is read, and
        // the fixed subfolders are then appended with the platform separator.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "gestaoprojetos" + File.separator + "relatorios" + File.separator + "relatorioindividualprojeto" + File.separator + "INDIVIDUAL_PROJETOS.jasper";
    }


    @Override
    public void print(String name, int op) {
        try {
            // The cast assumes the body content is a BasePanel whose current object is a Projeto.
            // Any other type raises a ClassCastException, which the ExceptionService catch below
            // does not handle.
            Projeto p = (Projeto) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();

            CoreRequestContext relatorio = new CoreRequestContext();

            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // ID_PROJETO is the only report-specific parameter. Everything else comes from the
            // company defaults.
            params.put("ID_PROJETO", p.getIdentificador());

            // The options service receives the same params map object that is later attached as
            // "parametros", together with a landscape flag and the current node.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", true).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            relatorio.setAttribute("path", this.getReport());
            relatorio.setAttribute("parametros", params);

            // The core report service fills the .jasper file with these parameters to produce a
            // JasperPrint. RelatorioService then exports it according to op.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintHibernate");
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
        } else if (nodo == null) {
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

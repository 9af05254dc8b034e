/*
 * Prints the individual social security report for the INSS calculation shown on the main screen.
 * The panel stacks a report closing section above a print panel, and the print panel calls print
 * back on this class. print builds default parameters for the logged company and adds the RH
 * company's social security logo and GPS code. It lets the report options service add node-based
 * settings, renders the calculation alone through the core report service, and exports the result.
 * The report is refused with an error when the RH company has no logo set.
 */
package mentor.gui.frame.rh.movimentofolha.relatorios;

import com.touchcomp.basementor.model.vo.CalculoInssEmpresa;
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

import net.sf.jasperreports.engine.JRImageRenderer;
import net.sf.jasperreports.engine.JasperPrint;

public class RelatorioIndividualPrevidenciaSocialFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualPrevidenciaSocialFrame.class);

    private Nodo nodo;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame;
    private PrintReportPanel printReportPanel;

    public RelatorioIndividualPrevidenciaSocialFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        completaFechoRelatorioFrame = new CompletaFechoRelatorioFrame();
        printReportPanel = new PrintReportPanel();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The closing section takes grid row 0 and the print panel row 1, both anchored to the
        // top.
        add(completaFechoRelatorioFrame, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(printReportPanel, gridBagConstraints);
    }

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();

        // Registers this panel so the print panel calls isValidBeforePrint and print on it.
        printReportPanel.setListener(this);
    }

    public String getReport() {
        // The report utility is set up for the logged company before the static reports path is
        // read.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "rh" + File.separator + "previdenciasocial" + File.separator + "INDIVIDUAL_PREVIDENCIA_SOCIAL.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            CalculoInssEmpresa inss = (CalculoInssEmpresa) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext relatorio = new CoreRequestContext();

            // Starts from the utility's default parameters; the options service below then adds
            // node-based settings to the same map by reference.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            // Runs before any report is built, so a missing logo ends the print with that message.
            params.put("IMAGEM_PREV", getImagemLogoPrevidencia(inss));
            params.put("CODIGO_GPS", StaticObjects.getEmpresaRh().getCodGPS());

            // Landscape is off and the node is read again from the dispatcher here, not from the
            // captured field.
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("isPaisagem", false).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");

            relatorio.setAttribute("path", this.getReport());
            relatorio.setAttribute("parametros", params);
            // The report data is a one-item list holding only the selected calculation.
            relatorio.setAttribute("dados", Arrays.asList(inss));

            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);
        } catch (Exception ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório: " + ex.getMessage());
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * The first failing check shows its message and blocks the print: a selected record, then a
     * captured node, then screen state 0.
     */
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

        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }

        return true;
    }

    /**
     * Wraps the RH company's stored logo in a JasperReports image renderer, or throws with a
     * request to set the logo when it is null.
     */
    private Object getImagemLogoPrevidencia(CalculoInssEmpresa inss) throws ExceptionService {
        if (StaticObjects.getEmpresaRh().getLogoPrevidencia() != null) {
            return JRImageRenderer.getInstance(StaticObjects.getEmpresaRh().getLogoPrevidencia());
        } else {
            throw new ExceptionService("Primeiro, informe a logo da previdencia na Empresa Rh.");
        }
    }
}

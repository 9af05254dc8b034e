/*
 * Prints one report for the single RelacionamentoPessoa given to the constructor, which is used as
 * the report's only data row. The selected menu node is captured when the panel is built, and the
 * two check boxes are read only when printing. print starts from the company's default parameters,
 * adds both check-box flags and passes the map and the node to the report-options service. It then
 * asks the core report service for a JasperPrint, which RelatorioService exports using the op
 * chosen in the print panel.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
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
 * Tela responsável por realizar a impressão do relatório de um relacionamento
 * em particular.
 */
public class RelatorioIndividualMarketingFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualMarketingFrame.class);
    /**
     * The menu node selected when the panel was created. Selecting another node later does not
     * change this value, and a null here blocks printing.
     */
    private Nodo nodo;
    private RelacionamentoPessoa relacionamentoPessoa;
    private ContatoCheckBox chkMostrarAgendamentos;
    private ContatoCheckBox chkMostrarFichaTecnica;
    private PrintReportPanel printReportPanel1;

    /**
     * The record is stored before the widgets are built, and initFields runs last because it needs
     * printReportPanel1 to exist.
     */
    public RelatorioIndividualMarketingFrame(RelacionamentoPessoa relacionamentoPessoa) {
        this.relacionamentoPessoa = relacionamentoPessoa;
        initComponents();
        initFields();
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();
        chkMostrarAgendamentos = new ContatoCheckBox();
        chkMostrarFichaTecnica = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(8, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        chkMostrarAgendamentos.setText("Exibir Agendamentos");
        chkMostrarAgendamentos.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkMostrarAgendamentosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 0, 0, 20);
        add(chkMostrarAgendamentos, gridBagConstraints);

        chkMostrarFichaTecnica.setText("Exibir Ficha Técnica");
        chkMostrarFichaTecnica.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkMostrarFichaTecnicaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 0, 0, 20);
        add(chkMostrarFichaTecnica, gridBagConstraints);
    }

    /**
     * Left empty on purpose: the check-box state is read only inside print, so toggling it needs
     * no immediate action.
     */
    private void chkMostrarFichaTecnicaActionPerformed(ActionEvent evt) {
    }

    private void chkMostrarAgendamentosActionPerformed(ActionEvent evt) {
    }

    private void initFields() {
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
    }

    /**
     * CoreReportUtil.instance is called with the logged company before the reports path is read.
     * The path is then extended with the marketing, marketing and individualmarketing folders and
     * the file name, joined by the platform separator.
     */
    public static String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "marketing" + File.separator + "marketing" + File.separator + "individualmarketing" + File.separator + "INDIVIDUAL_MARKETING.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {

            // This context is created here but filled only after the options service has run, so
            // it carries the final parameter map.
            CoreRequestContext relatorio = new CoreRequestContext();
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);

            // The flags are put in before the options service runs, and the same map object is
            // handed to that service and then to the report.
            params.put("P_MOSTRAR_AGENDAMENTOS", chkMostrarAgendamentos.isSelectedFlag());
            params.put("P_MOSTRAR_FICHA_TECNICA", chkMostrarFichaTecnica.isSelectedFlag());

            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", params).setAttribute("nodo", nodo), "setarParametrosRelatorio");

            relatorio.setAttribute("path", getReport());
            relatorio.setAttribute("parametros", params);
            // A one-element list makes the report print exactly this relationship as its data
            // source.
            relatorio.setAttribute("dados", Arrays.asList(this.relacionamentoPessoa));

            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            RelatorioService.export(op, jasperPrint);

        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao gerar relatório!");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Caso este método retorne 'false', NÃO permite a chamada do
     * método "void print(String, int)". Implique validações nesse método.
     *
     * @param name: Nome do relatório escolhido pelo usuário.
     * @return 'true' se os dados para impressão estiverem OK, 'false' caso os
     * dados não estejam.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (relacionamentoPessoa == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        return true;
    }
}

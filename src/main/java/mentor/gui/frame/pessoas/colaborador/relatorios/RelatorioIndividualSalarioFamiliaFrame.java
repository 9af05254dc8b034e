/*
 * Builds a panel that prints two reports for the collaborator currently shown in the main window's
 * body panel: a family-allowance sheet and a term document. The constructor lays out the widgets,
 * takes a one-time snapshot of the selected menu node, registers the panel as the print panel's
 * listener, and pre-fills the print date from the collaborator's admission date.
 * isValidBeforePrint checks the current record, that snapshot and the body panel state. print asks
 * the collaborator service for the children list and sends it, with the chosen date, to both
 * report exports.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;
import java.util.List;

import javax.swing.JLabel;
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
import mentorcore.util.CoreReportUtil;

public class RelatorioIndividualSalarioFamiliaFrame extends JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioIndividualSalarioFamiliaFrame.class);
    /**
     * Captured once in the constructor, so isValidBeforePrint checks the node selected when the
     * panel was built, not the current menu selection that isSupported reads.
     */
    private Nodo nodo;

    Long id = null;

    /**
     * initComponents must run first, because it creates printReportPanel1 and txtDataImpressao,
     * which the following lines dereference.
     */
    public RelatorioIndividualSalarioFamiliaFrame() {
        initComponents();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        setDadosCurrent();
    }

    private void setDadosCurrent() {
        // Assumes the body panel holds a BasePanel whose current object is a Colaborador; any
        // other content fails the cast, and a null current object leaves the date empty.
        Colaborador colaborador = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        if (colaborador != null) {
            txtDataImpressao.setCurrentDate(colaborador.getDataAdmissao());
        }
    }

    /**
     * Stacks the print panel above a small panel holding the date label (row 0) and date field
     * (row 1), then places the whole group top-left with padding.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new ContatoPanel();
        txtDataImpressao = new ContatoDateTextField();
        jLabel12 = new JLabel();

        this.setMinimumSize(new Dimension(225, 20));
        this.setPreferredSize(new Dimension(225, 20));
        this.setLayout(new GridBagLayout());

        this.jPanel1.setLayout(new GridBagLayout());
        this.jPanel1.add(this.printReportPanel1, new GridBagConstraints());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        this.contatoPanel1.add(this.txtDataImpressao, gridBagConstraints);

        this.jLabel12.setText("Data Impressão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        this.contatoPanel1.add(this.jLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        this.jPanel1.add(this.contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Internal padding widens jPanel1 by 175 and heightens it by 171 pixels beyond its
        // preferred size, and the insets add 54 above and 55 below.
        gridBagConstraints.ipadx = 175;
        gridBagConstraints.ipady = 171;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(54, 0, 55, 0);
        this.add(this.jPanel1, gridBagConstraints);
    }
    private ContatoPanel contatoPanel1;
    private JLabel jLabel12;
    private JPanel jPanel1;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataImpressao;

    @Override
    @SuppressWarnings("unchecked")
    public void print(String reportName, int typeReport) {
        try {

            // The current object is read again at print time, so it may differ from the
            // collaborator that seeded the date in the constructor. A null here is only guarded by
            // isValidBeforePrint.
            Colaborador colaborador = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            CoreRequestContext request = new CoreRequestContext();
            HashMap parametros = new HashMap();

            // The service command receives the identifier as an int. A collaborator without an
            // identifier would fail here with a NullPointerException.
            request.setAttribute("idColaborador", colaborador.getIdentificador().intValue());

            // The result of the "getSalarioFamilia" command is cast to a raw List and passed to
            // the report under the key "filhos".
            List filhos = (List) ServiceFactory.getColaboradorService().execute(request, "getSalarioFamilia");

            parametros.put("filhos", filhos);
            // The date comes from the field as the user left it, and may still be the admission
            // date filled in by setDadosCurrent.
            parametros.put("dataImpressao", txtDataImpressao.getCurrentDate());

            // Both exports share one parameter map and the same data source object. They run in
            // sequence, so if the first throws ExceptionService the second is never attempted.
            RelatorioService.exportDataSource(getReport(), parametros, typeReport, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
            RelatorioService.exportDataSource(getReport1(), parametros, typeReport, ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());

        } catch (ExceptionService ex) {
            // Only ExceptionService is handled. Runtime failures, such as a failed cast or a null
            // collaborator, propagate to the caller.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Gerar Relatório.");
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

        // Any body panel state other than 0 blocks printing.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }

        return true;
    }

    /**
     * Static and based on the live menu selection, so a caller can test support before building
     * the panel. It requires the node's single report to be non-null and to have non-blank
     * toString() text; for example, "  " trims to length 0 and fails.
     */
    public static boolean isSupported() {

        return MenuDispatcher.getSelectedNodo() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport() != null
                && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

    public String getReport() {
        return CoreReportUtil.getPathOutros() + "OUTROS_FICHA_SALARIO_FAMILIA.jasper";
    }

    /**
     * Initialises CoreReportUtil for the logged-in company before reading getNewPathOutros, while
     * getReport builds its path from getPathOutros without that step. The two reports therefore
     * resolve from different base paths.
     */
    public String getReport1() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getNewPathOutros() + "OUTROS_TERMO_SALARIO_FAMILIA.jasper";
    }
}

/*
 * A report panel for the periodic exam control listing. The user picks a period, an exam and a
 * sort order. After the panel is shown, the exam combo is filled with every ExamePeriodo record.
 * When the print panel calls back, the period is checked first and then the exam. The three
 * choices and the company's default report parameters are sent to the RH listings service, and the
 * returned JasperPrint is exported in the output mode the print panel passes in.
 */
package mentor.gui.frame.rh.exameperiodico.relatorio;

import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.DialogsHelperFrame;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.border.TitledBorder;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.type.AfterShow;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemControleExamePeriodico extends ContatoPanel implements PrintReportListener, AfterShow {

    /**
     * Logs service failures from loading exams and printing; the same message is also shown to the
     * user in an info dialog.
     */
    private TLogger logger = TLogger.get(ListagemControleExamePeriodico.class);

    private ContatoComboBox cmbExame;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoButtonGroup groupOrdenacao;
    private ContatoPanel pnlOrdenacao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCentroCusto;
    private ContatoRadioButton rdbDataAdmissao;
    private ContatoRadioButton rdbNomeColaborador;
    private ContatoRadioButton rdbNomeFuncao;
    private ContatoRadioButton rdbNumeroRegistro;
    private ContatoPeriodTextField txtPeriodo;

    public ListagemControleExamePeriodico() {
        initComponents();
        // Registers this panel as the print panel's listener, which is how print and
        // isValidBeforePrint get called.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    private void initComponents() {

        groupOrdenacao = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        cmbExame = new ContatoComboBox();
        txtPeriodo = new ContatoPeriodTextField();
        pnlOrdenacao = new ContatoPanel();
        rdbNumeroRegistro = new ContatoRadioButton();
        rdbNomeColaborador = new ContatoRadioButton();
        rdbNomeFuncao = new ContatoRadioButton();
        rdbCentroCusto = new ContatoRadioButton();
        rdbDataAdmissao = new ContatoRadioButton();

        // The constraints place the period field in row 1, the exam label in row 2, the combo in
        // row 3, the sort panel in row 7 and the print panel in row 8. With weighty 1.0 the print
        // panel takes the spare height, and NORTH keeps it just under the sort panel.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        contatoLabel1.setText("Periodo");
        add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Exame");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(cmbExame, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(txtPeriodo, gridBagConstraints);

        // All five radio buttons share groupOrdenacao, so at most one sort option is selected at a
        // time.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenacao", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(480, 50));
        pnlOrdenacao.setPreferredSize(new Dimension(530, 50));

        groupOrdenacao.add(rdbNumeroRegistro);
        rdbNumeroRegistro.setText("Numero Registro");
        pnlOrdenacao.add(rdbNumeroRegistro, new GridBagConstraints());

        groupOrdenacao.add(rdbNomeColaborador);
        rdbNomeColaborador.setText("Nome Colaborador");
        pnlOrdenacao.add(rdbNomeColaborador, new GridBagConstraints());

        groupOrdenacao.add(rdbNomeFuncao);
        rdbNomeFuncao.setText("Função");
        pnlOrdenacao.add(rdbNomeFuncao, new GridBagConstraints());

        groupOrdenacao.add(rdbCentroCusto);
        rdbCentroCusto.setText("Centro de Custo");
        pnlOrdenacao.add(rdbCentroCusto, new GridBagConstraints());

        groupOrdenacao.add(rdbDataAdmissao);
        rdbDataAdmissao.setText("Data de Admissao");
        pnlOrdenacao.add(rdbDataAdmissao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // Default report parameters of the logged-in company, passed to the report under the
            // key "parametros".
            HashMap parametros = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("periodo", txtPeriodo.getPeriod());
            // The selected combo item is cast to ExamePeriodo. The combo model only ever holds
            // ExamePeriodo objects loaded in afterShow.
            request.setAttribute("exame", (ExamePeriodo) cmbExame.getSelectedItem());
            request.setAttribute("ordenacao", getOrdenacao());
            request.setAttribute("parametros", parametros);
            // The service operation is named "impressaoControleExamePeriodico". It receives the
            // four request attributes and must return a JasperPrint.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensRH().execute(request, "impressaoControleExamePeriodico");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelperFrame.showInfo(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String tipoImpressao) {
        // The period is checked before the exam, so only the first missing field is reported and
        // gets focus.
        if (txtPeriodo.getPeriod() == null) {
            DialogsHelperFrame.showInfo("Primeiro, informe um periodo.");
            txtPeriodo.requestFocus();
            return false;
        } else if (cmbExame.getSelectedItem() == null) {
            DialogsHelperFrame.showInfo("Primeiro, informe um Exame");
            cmbExame.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // If the query returns null or an empty collection, the combo keeps its existing model and
        // isValidBeforePrint blocks printing.
        Collection c = null;
        try {
            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOExamePeriodo());
            if (c != null && !c.isEmpty()) {
                cmbExame.setModel(new DefaultComboBoxModel(c.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelperFrame.showInfo(ex.getMessage());
        }
    }

    /**
     * Maps the selected sort button to the code sent as "ordenacao": 1 registration number, 2
     * employee name, 3 job, 4 cost center, 5 admission date. If no button is selected, the result
     * is also 5.
     */
    private Integer getOrdenacao() {
        if (rdbNumeroRegistro.isSelected()) {
            return 1;
        } else if (rdbNomeColaborador.isSelected()) {
            return 2;
        } else if (rdbNomeFuncao.isSelected()) {
            return 3;
        } else if (rdbCentroCusto.isSelected()) {
            return 4;
        }
        return 5;
    }
}

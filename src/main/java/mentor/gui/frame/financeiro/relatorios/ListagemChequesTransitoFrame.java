/*
 * Builds an options panel for a listing of cheques in transit and turns the chosen filters into
 * parameters for a compiled report. The constructor lays out the widgets, registers the panel as
 * the listener of the embedded print panel, hides the validity-date range, links the company
 * checkbox to the company range finder and preselects ordering by number. isValidBeforePrint
 * checks that the consultation date is filled and, when the validity filter is on, that the
 * validity range is complete and ordered. print copies every field into a parameter map and passes
 * it, with the path from getReport and the requested output option, to RelatorioService.exportSQL.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Serves as the PrintReportListener given to printReportPanel1 in initPropriets; getReport,
 * isValidBeforePrint and print hold all of the report logic.
 */
public class ListagemChequesTransitoFrame extends JPanel implements PrintReportListener{

    private TLogger logger = TLogger.get(ListagemChequesTransitoFrame.class);
    /**
     * Menu node that was selected in MenuDispatcher when this panel was constructed.
     */
    private Nodo nodo;
    /**
     * Holds the three ordering radio buttons, so at most one can be selected at a time; initFields
     * selects the number option.
     */
    private ContatoButtonGroup Ordenacao;
    private ContatoCheckBox chcFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarDataValidade;
    private ContatoCheckBox chkQuebrarIF;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel jPanel2;
    private ContatoPanel pnlDataValidade;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarDataValidade;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlQuebraContaValor;
    private ContatoPanel pnlQuebraContaValor1;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbOrdenacaoDataEmissao;
    private ContatoRadioButton rdbOrdenacaoDataValidade;
    private ContatoRadioButton rdbOrdenacaoNumero;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataInicialExibicao;
    private ContatoDateTextField txtDataValidadeFinal;
    private ContatoDateTextField txtDataValidadeInicial;

    /**
     * initComponents must run first, because initPropriets and initFields call methods on fields
     * that only it creates.
     */
    public ListagemChequesTransitoFrame() {
        initComponents();
        initPropriets();
        initFields();
    }

    /**
     * Lays out the panel as a single column ordered by gridy: validity checkbox (1), validity
     * range (2), company checkbox (3), company range (4), split by account (5), ordering (6),
     * display date (7), report closing text (9) and print panel (10).
     */
    private void initComponents() {

        Ordenacao = new ContatoButtonGroup();
        jPanel2 = new ContatoPanel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlFiltrarDataValidade = new ContatoPanel();
        chkFiltrarDataValidade = new ContatoCheckBox();
        pnlDataValidade = new ContatoPanel();
        txtDataValidadeInicial = new ContatoDateTextField();
        txtDataValidadeFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        pnlQuebraContaValor = new ContatoPanel();
        chkQuebrarIF = new ContatoCheckBox();
        pnlFiltrarEmpresa = new ContatoPanel();
        chcFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlQuebraContaValor1 = new ContatoPanel();
        txtDataInicialExibicao = new ContatoDateTextField();
        contatoPanel1 = new ContatoPanel();
        rdbOrdenacaoNumero = new ContatoRadioButton();
        rdbOrdenacaoDataEmissao = new ContatoRadioButton();
        rdbOrdenacaoDataValidade = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        // The date typed here is mandatory in isValidBeforePrint and is sent to the report as
        // DATA_INICIAL.
        jPanel2.setBorder(BorderFactory.createTitledBorder(null, "Data da Consulta", TitledBorder.CENTER, TitledBorder.TOP));
        jPanel2.setMinimumSize(new java.awt.Dimension(250, 60));
        jPanel2.setPreferredSize(new java.awt.Dimension(250, 60));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        jPanel2.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only the print panel has vertical weight, so it takes all the spare height, and its
        // NORTH anchor keeps the buttons directly below the form rather than centred in that
        // space.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(20, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlFiltrarDataValidade.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataValidade.setMinimumSize(new java.awt.Dimension(290, 30));
        pnlFiltrarDataValidade.setPreferredSize(new java.awt.Dimension(290, 30));

        chkFiltrarDataValidade.setText("Filtrar Data de Validade");
        // Each click toggles the validity range through showDataValidade.
        chkFiltrarDataValidade.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataValidadeActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataValidade.add(chkFiltrarDataValidade, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataValidade, gridBagConstraints);

        // Starts hidden in initPropriets and is visible only while chkFiltrarDataValidade is
        // checked.
        pnlDataValidade.setBorder(BorderFactory.createTitledBorder(null, "Data de Validade", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataValidade.setMinimumSize(new java.awt.Dimension(320, 70));
        pnlDataValidade.setPreferredSize(new java.awt.Dimension(320, 70));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataValidade.add(txtDataValidadeInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataValidade.add(txtDataValidadeFinal, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        pnlDataValidade.add(contatoLabel3, new java.awt.GridBagConstraints());

        contatoLabel4.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataValidade.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlDataValidade, gridBagConstraints);

        pnlQuebraContaValor.setBorder(BorderFactory.createTitledBorder(""));
        pnlQuebraContaValor.setMinimumSize(new java.awt.Dimension(290, 30));
        pnlQuebraContaValor.setPreferredSize(new java.awt.Dimension(290, 30));

        // Its state reaches the report as QUEBRAR, as 0 or 1 through intValue.
        chkQuebrarIF.setText("Quebrar por Conta Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlQuebraContaValor.add(chkQuebrarIF, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlQuebraContaValor, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(290, 28));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(290, 28));

        // initFields ties pnlEmpresa to this checkbox through addComponentToControlVisibility.
        chcFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        add(pnlEmpresa, gridBagConstraints);

        // This date goes to the report as DATA_INICIAL_EXIBICAO; isValidBeforePrint does not check
        // it, so it can be sent empty.
        pnlQuebraContaValor1.setBorder(BorderFactory.createTitledBorder(null, "Exibir cheques emitidos acima da data:", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlQuebraContaValor1.setMinimumSize(new java.awt.Dimension(290, 45));
        pnlQuebraContaValor1.setPreferredSize(new java.awt.Dimension(290, 45));
        pnlQuebraContaValor1.add(txtDataInicialExibicao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlQuebraContaValor1, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        // The three ordering buttons map to SQL column names in print.
        Ordenacao.add(rdbOrdenacaoNumero);
        rdbOrdenacaoNumero.setText("Número");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 2);
        contatoPanel1.add(rdbOrdenacaoNumero, gridBagConstraints);

        Ordenacao.add(rdbOrdenacaoDataEmissao);
        rdbOrdenacaoDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 2, 0, 2);
        contatoPanel1.add(rdbOrdenacaoDataEmissao, gridBagConstraints);

        Ordenacao.add(rdbOrdenacaoDataValidade);
        rdbOrdenacaoDataValidade.setText("Data de Validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 2, 0, 0);
        contatoPanel1.add(rdbOrdenacaoDataValidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(contatoPanel1, gridBagConstraints);

    }

    /**
     * Reacts to the validity checkbox by showing or hiding the date range to match it.
     */
    private void chkFiltrarDataValidadeActionPerformed(java.awt.event.ActionEvent evt) {
        showDataValidade();
    }

    /**
     * Appends the compiled report file name to the listing directory from CoreReportUtil; print
     * passes this path to exportSQL.
     */
    public String getReport() {
        return CoreReportUtil.getNewPathListagens() + "LISTAGEM_CHEQUE_TRANSITO.jasper";
    }

    /**
     * Parameter keys in the map must match the parameter names in the report file. op is passed to
     * exportSQL unchanged and selects the kind of output.
     */
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            h.put("DATA_INICIAL", txtDataEmissaoInicial.getCurrentDate());
            // The checkbox flag is unwrapped with intValue, so the report gets a plain 0 or 1. For
            // example, a checked box gives FILTRAR_DATA_VALIDADE = 1.
            h.put("FILTRAR_DATA_VALIDADE", chkFiltrarDataValidade.isSelectedFlag().intValue());
            h.put("DATA_VALIDADE_INICIAL", txtDataValidadeInicial.getCurrentDate());
            h.put("DATA_VALIDADE_FINAL", txtDataValidadeFinal.getCurrentDate());
            h.put("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            // Both company ids are read even when the company checkbox is off; FILTRAR_EMPRESA is
            // sent with them.
            h.put("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            h.put("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            h.put("QUEBRAR", chkQuebrarIF.isSelectedFlag().intValue());
            // ORDENACAO carries a column expression for the report's query. For example, choosing
            // Data de Emissão sends "C.data_emissao". The final else covers the validity-date
            // button and also the case where no button is selected.
            if (rdbOrdenacaoNumero.isSelected()) {
                h.put("ORDENACAO", "C.numero");
            } else if (rdbOrdenacaoDataEmissao.isSelected()) {
                h.put("ORDENACAO", "C.data_emissao");
            } else {
                h.put("ORDENACAO", "C.data_validade");
            }
            h.put("DATA_INICIAL_EXIBICAO", txtDataInicialExibicao.getCurrentDate());
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatorio.");
        }
    }

    /**
     * Stops at the first failing check: it shows an error, moves focus to the field at fault and
     * returns false. Checks run in this order: consultation date, then initial validity, final
     * validity, and finally their order.
     */
    public boolean isValidBeforePrint(String name) {
        Date dataEI = txtDataEmissaoInicial.getCurrentDate();
        Date dataVI = txtDataValidadeInicial.getCurrentDate();
        Date dataVF = txtDataValidadeFinal.getCurrentDate();

        if (dataEI == null) {
            DialogsHelper.showError("Informe a data de Consulta!");
            txtDataEmissaoInicial.requestFocus();
            return false;
        }

        // The validity dates are checked only when their filter is on; otherwise showDataValidade
        // has already cleared them.
        if (chkFiltrarDataValidade.isSelected()) {
            if (dataVI == null) {
                DialogsHelper.showError("Informe a Data de Validade Inicial");
                txtDataValidadeInicial.requestFocus();
                return false;
            }
            if (dataVF == null) {
                DialogsHelper.showError("Informe a Data de Validade Final");
                txtDataValidadeFinal.requestFocus();
                return false;
            }
            // after is strict, so equal dates pass. For example, an initial date of 10/05 with a
            // final date of 01/05 is rejected, while 10/05 to 10/05 is accepted.
            if (dataVI.after(dataVF)) {
                DialogsHelper.showError("Data de Validade Inicial não pode ser maior que a Data de Validade Final");
                txtDataValidadeInicial.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Static, so callers can test it before building the panel. It is true only when a menu node
     * is selected and that node's list-report value has text once trimmed. It calls
     * getSelectedNodo three times and short-circuits on the first null.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    private void initPropriets() {
        // Registering here lets the print panel call back getReport, isValidBeforePrint and print
        // on this instance.
        printReportPanel1.setListener(this);
        nodo = MenuDispatcher.getSelectedNodo();
        putClientProperty("ACCESS", -10);
        // Hidden at start to match the unchecked validity checkbox.
        pnlDataValidade.setVisible(false);
    }

    /**
     * Unchecking also clears both validity dates, so values typed earlier do not reach the
     * DATA_VALIDADE parameters that print always sends.
     */
    private void showDataValidade() {
        if (chkFiltrarDataValidade.isSelected()) {
            pnlDataValidade.setVisible(true);
        } else {
            pnlDataValidade.setVisible(false);
            txtDataValidadeFinal.clear();
            txtDataValidadeInicial.clear();
        }
    }

    private void initFields() {
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
        // The company range finder looks up its codes through the company DAO from DAOFactory.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        // Selecting a default ordering means one ordering button is always selected when print
        // runs.
        rdbOrdenacaoNumero.setSelected(true);
    }
}

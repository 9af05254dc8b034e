/*
 * Gathers the filter choices for a payroll net-values listing and passes them to the collaborator
 * service's "getValoresLiquidos" operation, which produces the report. The constructor builds the
 * Swing layout, sets default field values, registers this panel as listener, fills the combo boxes
 * through afterShow and presets both period fields to the latest date returned by the
 * period-opening service. Checkbox clicks show or hide sub-panels and keep the integer flags
 * filtrarData and filtrarCentroCusto in step with them. Print reads those flags together with the
 * widget values, and isValidBeforePrint checks the same widgets so that print can dereference its
 * selections.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DepartamentoColaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoPanel;

import contatocore.util.ContatoDateUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.GenericNotFoundException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

/**
 * Swing panel that is its own listener: it handles print-panel callbacks, action events from its
 * checkboxes and search buttons, focus loss on the two cost-center identifier fields, and the
 * after-show hook that loads combo contents.
 */
public class ListagemValoresLiquidosFrame extends ContatoPanel implements PrintReportListener, ActionListener, FocusListener, AfterShow {

    /**
     * Logger for service failures caught in the constructor, the lookups, afterShow and print.
     */
    private final TLogger logger = TLogger.get(ListagemValoresLiquidosFrame.class);
    /**
     * Menu node that was selected in MenuDispatcher when this panel was built.
     */
    private Nodo nodo;
    /**
     * Period filter flag sent to the report as "filtrarData": 1 when chcFiltrarData is checked, 0
     * otherwise. painelDataVisible keeps it in step, and the constructor starts it at 1 because
     * the checkbox starts checked.
     */
    private Integer filtrarData = 0;
    /**
     * Cost-center filter flag sent as "filtrarCc", 1 when chcFiltrarCentroCusto is checked and 0
     * otherwise. getOrdenacao also reads it to choose the ordering that starts with the
     * cost-center code.
     */
    private Integer filtrarCentroCusto = 0;
    /**
     * Cost-center entity last found by the initial lookup. Its name and identifier are copied into
     * the text fields.
     */
    private CentroCusto centroCustoInicial;
    /**
     * Cost-center entity last found by the final lookup, filled the same way as the initial one.
     */
    private CentroCusto centroCustoFinal;
    /**
     * First month parsed from txtPeriodoInicial ("MM/yyyy") during validation. It starts as the
     * construction time and is replaced on each validation that has the period filter on.
     */
    private Date dataInicial = new Date();
    /**
     * Last month parsed from txtPeriodoFinal during validation. It is compared with dataInicial to
     * reject reversed ranges.
     */
    private Date dataFinal = new Date();

    /**
     * Builds the panel. The order of the calls matters: widgets are created first, then given
     * defaults, then wired to listeners, then filled with data and finally overridden with the
     * period-filter-on defaults.
     */
    public ListagemValoresLiquidosFrame() {
        // Must run before initFields and initListeners, which dereference widget fields that are
        // only assigned here. Swapping them would throw a NullPointerException.
        initComponents();
        initFields();
        initListeners();
        nodo = MenuDispatcher.getSelectedNodo();
        // Registers this panel as the print panel's listener, so its isValidBeforePrint and print
        // methods receive the report requests.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Overrides initFields, which hid pnlData. The period filter starts enabled, so the flag
        // and the panel must agree with the checkbox that is checked a few lines below.
        filtrarData = 1;
        pnlData.setVisible(true);
        // Called directly so the combo boxes are already filled when the panel is built. Without
        // this call cmbTipoCalculoFolha would be empty and validation would refuse every print.
        afterShow();
        // At this point chcFiltrarColaborador is unchecked, so the collaborator finder is hidden
        // until the user ticks the box.
        painelColaboradorVisible();
        findColaborador.setBaseDAO(CoreDAOFactory.getInstance().getDAOColaborador());
        // Sets up the collaborator autocomplete with the collaborator DAO, "pessoa.nome" as its
        // searched property and "identificador" as a further argument.
        findColaborador.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        // Checked in code, which does not go through actionPerformed, so the next line sets the
        // panel visibility directly instead of leaving it to painelDataVisible.
        chcFiltrarData.setSelected(true);
        pnlData.setVisible(chcFiltrarData.isSelected());
        try {
            // Asks the period-opening service for its latest date. Both period fields get that
            // value, so the default range covers a single month.
            java.util.Date ultimaData = (java.util.Date) ServiceFactory.getAberturaPeriodoService().
                    execute(null, "buscarUltimasDatas");
            txtPeriodoInicial.setPeriod(ultimaData);
            txtPeriodoFinal.setPeriod(ultimaData);
            // Default ordering is by collaborator name. This line sits inside the try, so if the
            // service call fails no ordering radio is selected and getOrdenacao falls through to
            // its name ordering.
            rdbNomeColaborador.setSelected(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        // When the logged RH company's payment-variation setting is 0, the payment-type combo is
        // hidden. Its selection stays null from afterShow, so print sends 0 for
        // "tipoPagamentoFolha" and getOrdenacao is not pushed to the cost-center ordering.
        if (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().equals((short) 0)) {
            cmbTipoPagamentoFolha.setVisible(false);
        }
    }

    /**
     * Creates every widget and places it with GridBagConstraints. Top-level rows: 1 period, 2
     * cost-center checkbox, 3 cost-center panel, 4-5 sheet type, 6-7 department, 8-9 payment type,
     * 10-11 employee type, 12 ordering, 13-14 collaborator filter, 15 dismissed option, 16 report
     * closing, 17 print controls.
     */
    private void initComponents() {
        groupTipo = new contato.swing.ContatoButtonGroup();
        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        pnlData = new contato.swing.ContatoPanel();
        lblDataInicial = new contato.swing.ContatoLabel();
        lblDataFinal = new contato.swing.ContatoLabel();
        txtPeriodoInicial = new contato.swing.ContatoPeriodTextField();
        txtPeriodoFinal = new contato.swing.ContatoPeriodTextField();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chcFiltrarData = new contato.swing.ContatoCheckBox();
        pnlFiltrarEspecie = new contato.swing.ContatoPanel();
        chcFiltrarCentroCusto = new contato.swing.ContatoCheckBox();
        pnlCentroCusto = new contato.swing.ContatoPanel();
        lblIdentificadorCentroCustoInicial = new contato.swing.ContatoLabel();
        lblCentroCustoInicial = new contato.swing.ContatoLabel();
        lblIdentificadorCentroCustoFinal = new contato.swing.ContatoLabel();
        lblCentroCustoFinal = new contato.swing.ContatoLabel();
        btnPesquisarCentroCustoInicial = new contato.swing.ContatoButton();
        btnPesquisarCentroCustoFinal = new contato.swing.ContatoButton();
        txtIdentificadorCentroCustoInicial = new contato.swing.ContatoLongTextField();
        txtIdentificadorCentroCustoFinal = new contato.swing.ContatoLongTextField();
        txtCentroCustoInicial = new contato.swing.ContatoTextField();
        txtCentroCustoFinal = new contato.swing.ContatoTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        cmbTipoCalculoFolha = new contato.swing.ContatoComboBox();
        pnlOrdenacao = new contato.swing.ContatoPanel();
        rdbNumeroRegistro = new contato.swing.ContatoRadioButton();
        rdbNomeColaborador = new contato.swing.ContatoRadioButton();
        cmbTipoEmpregado = new contato.swing.ContatoComboBox();
        contatoLabel2 = new contato.swing.ContatoLabel();
        chcMostrarFuncionariosDemitidos = new contato.swing.ContatoCheckBox();
        findColaborador = new mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame();
        chcFiltrarColaborador = new contato.swing.ContatoCheckBox();
        contatoLabel3 = new contato.swing.ContatoLabel();
        cmbTipoPagamentoFolha = new contato.swing.ContatoComboBox();
        cmbDepartamento = new contato.swing.ContatoComboBox();
        contatoLabel4 = new contato.swing.ContatoLabel();
        java.awt.GridBagConstraints gridBagConstraints;

        // The print panel is on the last row with weighty 1.0, so it takes any extra vertical
        // space and the rows above stay packed at the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // Closing-text component for the report. Print sends its getResult() as the "fecho"
        // attribute.
        completaFechoRelatorioFrame1.setMinimumSize(new java.awt.Dimension(50, 42));
        completaFechoRelatorioFrame1.setPreferredSize(new java.awt.Dimension(50, 42));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Period panel holds the two period fields side by side, with labels on row 0 and fields
        // on row 1. It is hidden whenever chcFiltrarData is unchecked.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Período", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlData.setMinimumSize(new java.awt.Dimension(461, 80));
        pnlData.setPreferredSize(new java.awt.Dimension(461, 80));
        lblDataInicial.setText("Período Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlData.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Período Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlData.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlData.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(461, 30));
        chcFiltrarData.setText("Filtrar Período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chcFiltrarData, gridBagConstraints);

        // Added with default constraints, so GridBagLayout places it in relative position rather
        // than at a fixed row.
        add(pnlFiltrarData, new java.awt.GridBagConstraints());

        pnlFiltrarEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new java.awt.Dimension(461, 30));
        pnlFiltrarEspecie.setPreferredSize(new java.awt.Dimension(461, 30));
        chcFiltrarCentroCusto.setText("Filtrar por Centro de Custo");
        chcFiltrarCentroCusto.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie.add(chcFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlFiltrarEspecie, gridBagConstraints);

        // Cost-center panel has the identifier, name and search button for the initial bound on
        // row 1 and for the final bound on row 3. It stays hidden until chcFiltrarCentroCusto is
        // checked.
        pnlCentroCusto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Centro de Custo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        lblIdentificadorCentroCustoInicial.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(lblIdentificadorCentroCustoInicial, gridBagConstraints);

        lblCentroCustoInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(lblCentroCustoInicial, gridBagConstraints);

        lblIdentificadorCentroCustoFinal.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(lblIdentificadorCentroCustoFinal, gridBagConstraints);

        lblCentroCustoFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(lblCentroCustoFinal, gridBagConstraints);

        btnPesquisarCentroCustoInicial.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarCentroCustoInicial.setText("Pesquisar");
        btnPesquisarCentroCustoInicial.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarCentroCustoInicial.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(btnPesquisarCentroCustoInicial, gridBagConstraints);

        btnPesquisarCentroCustoFinal.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarCentroCustoFinal.setText("Pesquisar");
        btnPesquisarCentroCustoFinal.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarCentroCustoFinal.setPreferredSize(new java.awt.Dimension(120, 20));
        // Searching for the final cost center goes through actionPerformed, which initListeners
        // also registers on this button.
        btnPesquisarCentroCustoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarCentroCustoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(btnPesquisarCentroCustoFinal, gridBagConstraints);

        txtIdentificadorCentroCustoInicial.setText("");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(txtIdentificadorCentroCustoInicial, gridBagConstraints);

        txtIdentificadorCentroCustoFinal.setText("");
        txtIdentificadorCentroCustoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtIdentificadorCentroCustoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlCentroCusto.add(txtIdentificadorCentroCustoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtCentroCustoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlCentroCusto.add(txtCentroCustoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlCentroCusto, gridBagConstraints);

        contatoLabel1.setText("Tipo de Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(cmbTipoCalculoFolha, gridBagConstraints);

        // Both ordering radios join contatoButtonGroup1, so at most one of them is selected.
        // getOrdenacao reads them to choose the sort fields.
        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenacao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(480, 50));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(480, 50));
        contatoButtonGroup1.add(rdbNumeroRegistro);
        rdbNumeroRegistro.setText("Numero Registro");
        pnlOrdenacao.add(rdbNumeroRegistro, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbNomeColaborador);
        rdbNomeColaborador.setText("Nome Colaborador");
        pnlOrdenacao.add(rdbNomeColaborador, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(cmbTipoEmpregado, gridBagConstraints);

        contatoLabel2.setText("Tipo de Empregado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(contatoLabel2, gridBagConstraints);

        // getMostrarFuncDemitidos turns this checkbox into the "funcDemitidos" value.
        chcMostrarFuncionariosDemitidos.setText("Mostrar Funcionarios Demitidos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 10, 0);
        add(chcMostrarFuncionariosDemitidos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(findColaborador, gridBagConstraints);

        chcFiltrarColaborador.setText("Filtrar Por Colaborador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(chcFiltrarColaborador, gridBagConstraints);

        contatoLabel3.setText("Tipo Pagamento Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(cmbTipoPagamentoFolha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(cmbDepartamento, gridBagConstraints);

        contatoLabel4.setText("Departamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(contatoLabel4, gridBagConstraints);
    }

    private void btnPesquisarCentroCustoFinalActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtIdentificadorCentroCustoFinalActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Runs the checks in a fixed order: period, cost-center range, sheet type, collaborator. The
     * first failure shows a message, moves focus where a field applies and returns false. Print
     * only dereferences the sheet type and collaborator safely because this method has checked
     * them.
     */
    public boolean isValidBeforePrint(String name) {
        if (chcFiltrarData.isSelected()) {
            if (txtPeriodoInicial.getText() == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtPeriodoInicial.requestFocus();
                return false;
            }
            if (txtPeriodoFinal.getText() == null) {
                DialogsHelper.showError("Informe a data final.");
                txtPeriodoFinal.requestFocus();
                return false;
            }
            // Both period texts are parsed as month/year. Example: an initial month 5 and a final
            // month 3 of the same year makes dataInicial after dataFinal, so the range is
            // rejected.
            dataInicial = ContatoDateUtil.strToDate(txtPeriodoInicial.getText(), "MM/yyyy");
            dataFinal = ContatoDateUtil.strToDate(txtPeriodoFinal.getText(), "MM/yyyy");
            if (dataInicial.after(dataFinal)) {
                DialogsHelper.showError("Data inicial deve ser antes da data final");
                txtPeriodoInicial.requestFocus();
                return false;
            }
        }
        // Only checked when the cost-center filter is on. Both identifiers must be filled and
        // ordered: initial 10 with final 5 is rejected, while the defaults 0 and 9999999 pass.
        if (chcFiltrarCentroCusto.isSelected()) {
            if (txtIdentificadorCentroCustoInicial.getText().equals("")) {
                DialogsHelper.showError("Identificador do centro de custo inicial deve ser informado.");
                txtIdentificadorCentroCustoInicial.requestFocus();
                return false;
            }
            if (txtIdentificadorCentroCustoFinal.getText().equals("")) {
                DialogsHelper.showError("Identificador do centro de custo final deve ser informado.");
                txtIdentificadorCentroCustoFinal.requestFocus();
                return false;
            }
            if (txtIdentificadorCentroCustoInicial.getLong() > txtIdentificadorCentroCustoFinal.getLong()) {
                DialogsHelper.showError("Identificador do centro de custo final deve ser maior ou igual ao do centro de custo inicial.");
                txtIdentificadorCentroCustoInicial.requestFocus();
                return false;
            }
        }
        // Required because print casts this selection to TipoCalculo and reads its identifier and
        // description. A null here would fail there.
        if (cmbTipoCalculoFolha.getSelectedItem() == null) {
            DialogsHelper.showError("Primeiro, informe o tipo de folha.");
            return false;
        }
        // When the collaborator filter is on, a collaborator must be chosen, since
        // getIdColaboradorInicial and getIdColaboradorFinal call getIdentificador on it.
        if (chcFiltrarColaborador.isSelected()) {
            if (findColaborador.getCurrentObject() == null) {
                DialogsHelper.showError("Primeiro, informe um colaborador.");
                return false;
            }
        }
        return true;
    }

    /**
     * Packs every filter into a CoreRequestContext and delegates report generation to the
     * collaborator service. The range-style attributes always hold a value: when a filter is off
     * they get defaults (0 and 9999999 for cost center and collaborator, 0 for department and
     * payment type, 100 for employee type), and the flags filtrarCc, filtrarData and
     * filtrarColaborador tell which filters apply.
     */
    public void print(String name, int op) {
        try {

            CoreRequestContext r = new CoreRequestContext();
            TipoColaborador tipoColaborador = (TipoColaborador) cmbTipoEmpregado.getSelectedItem();
            r.setAttribute("filtrarCc", filtrarCentroCusto);
            // Cost-center bounds are narrowed to int. The default range 0 to 9999999 fits easily.
            r.setAttribute("ccInicial", txtIdentificadorCentroCustoInicial.getLong().intValue());
            r.setAttribute("ccFinal", txtIdentificadorCentroCustoFinal.getLong().intValue());
            // Each period field gives a start and an end date. The "1" attributes come from the
            // initial field and the "2" attributes from the final field, so the report gets both
            // ends of each chosen month.
            r.setAttribute("PeriodoInicial1", txtPeriodoInicial.getInitialDate());
            r.setAttribute("PeriodoInicial2", txtPeriodoFinal.getInitialDate());
            r.setAttribute("PeriodoFinal1", txtPeriodoInicial.getFinalDate());
            r.setAttribute("PeriodoFinal2", txtPeriodoFinal.getFinalDate());
            // The company lower and upper bounds are the same identifier, which limits the report
            // to the logged company.
            r.setAttribute("idEmpresaInicial", StaticObjects.getLogedEmpresa().getIdentificador());
            r.setAttribute("idEmpresaFinal", StaticObjects.getLogedEmpresa().getIdentificador());
            r.setAttribute("filtrarData", filtrarData);
            r.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
            r.setAttribute("tipoDeFolha", ((TipoCalculo) cmbTipoCalculoFolha.getSelectedItem()).getIdentificador().intValue());
            r.setAttribute("descricaoFolha", ((TipoCalculo) cmbTipoCalculoFolha.getSelectedItem()).getDescricao().toString());
            // afterShow leaves the employee type unselected, so unless the user picks one the
            // value 100 is sent instead of an identifier.
            r.setAttribute("tipoColaborador", tipoColaborador == null ? 100 : tipoColaborador.getIdentificador().intValue());
            // The checkbox flag, as an int, tells the service whether to use the collaborator
            // bounds.
            r.setAttribute("filtrarColaborador", chcFiltrarColaborador.isSelectedFlag().intValue());
            // The bounds are either the chosen collaborator's identifier on both sides or the open
            // range 0 to 9999999.
            r.setAttribute("colaboradorInicial", getIdColaboradorInicial());
            r.setAttribute("colaboradorFinal", getIdColaboradorFinal());
            r.setAttribute("tipoPagamentoFolha", getTipoPagamentoFolha((TipoPagamentoFolha) cmbTipoPagamentoFolha.getSelectedItem()));
            r.setAttribute("op", op);
            // The ordering string comes from getOrdenacao and depends on the cost-center flag, the
            // payment-type selection, the ordering radios and the collaborator filter.
            r.setAttribute("ordenacao", getOrdenacao());
            r.setAttribute("funcDemitidos", getMostrarFuncDemitidos());
            // Department identifier as long, or 0 when no department is selected.
            r.setAttribute("departamento", cmbDepartamento.getSelectedItem() != null ? ((DepartamentoColaborador) cmbDepartamento.getSelectedItem()).getIdentificador().longValue() : 0l);
            // The "op" value from the print panel is passed through unchanged. The service call
            // produces the report itself.
            ServiceFactory.getColaboradorService().execute(r, "getValoresLiquidos");

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught. The log message is the exception's class, and the
            // user sees a generic report-error dialog.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Reports availability only when a menu node is selected and its listReport, converted to text
     * and trimmed, is not empty.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null &&
                MenuDispatcher.getSelectedNodo().getListReport() != null &&
                MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Sends action events to the matching handler by comparing the source with the widgets
     * registered in initListeners. Sources that match none of them are ignored.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcFiltrarData)) {
            painelDataVisible();
        } else if (e.getSource().equals(btnPesquisarCentroCustoInicial)) {
            pesquisarCentroCustoInicial(e.getSource());
        } else if (e.getSource().equals(btnPesquisarCentroCustoFinal)) {
            pesquisarCentroCustoFinal(e.getSource());
        } else if (e.getSource().equals(chcFiltrarCentroCusto)) {
            painelCentroCustoVisible();
        } else if (e.getSource().equals(chcFiltrarColaborador)) {
            painelColaboradorVisible();
        }
    }

    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving an identifier field runs a lookup only when the field is not empty and holds
     * something other than its default (0 for initial, 9999999 for final). Example: typing 15 in
     * the initial field and tabbing away searches for it, while leaving 0 untouched does not.
     */
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorCentroCustoInicial) && !txtIdentificadorCentroCustoInicial.getText().isEmpty() && txtIdentificadorCentroCustoInicial.getLong().longValue() != 0) {
            pesquisarCentroCustoInicial(e.getSource());
        } else if (e.getSource().equals(txtIdentificadorCentroCustoFinal) && !txtIdentificadorCentroCustoFinal.getText().isEmpty() && txtIdentificadorCentroCustoFinal.getLong().longValue() != 9999999) {
            pesquisarCentroCustoFinal(e.getSource());
        }
    }

    /**
     * Sets the starting state: both filter panels hidden, the name fields disabled because lookups
     * fill them, and the identifier range set to 0 through 9999999 so an unused filter still sends
     * a full range.
     */
    private void initFields() {
        pnlCentroCusto.setVisible(false);
        pnlData.setVisible(false);
        txtCentroCustoInicial.setEnabled(false);
        txtCentroCustoFinal.setEnabled(false);
        txtIdentificadorCentroCustoInicial.setLong(0l);
        txtIdentificadorCentroCustoFinal.setLong(9999999l);
    }

    /**
     * This panel becomes the listener for the filter checkboxes, both search buttons and focus
     * loss on both identifier fields. The constructor needs this to run after initComponents.
     */
    private void initListeners() {
        chcFiltrarData.addActionListener(this);
        chcFiltrarCentroCusto.addActionListener(this);
        txtIdentificadorCentroCustoInicial.addFocusListener(this);
        txtIdentificadorCentroCustoFinal.addFocusListener(this);
        btnPesquisarCentroCustoInicial.addActionListener(this);
        btnPesquisarCentroCustoFinal.addActionListener(this);
        chcFiltrarColaborador.addActionListener(this);
    }

    /**
     * Hands the cost-center DAO and the event source (search button or identifier field) to
     * Service.entityFinder. On success it stores the entity and writes its name and identifier
     * back to the fields. If nothing is found, an info dialog is shown and the fields keep their
     * previous values.
     */
    private void pesquisarCentroCustoInicial(Object e) {
        try {
            centroCustoInicial = (CentroCusto) Service.entityFinder(DAOFactory.getInstance().getCentroCustoDAO(), e);
            txtCentroCustoInicial.setText(centroCustoInicial.getNome());
            txtIdentificadorCentroCustoInicial.setLong(centroCustoInicial.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar centro de custo inicial");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Same flow as the initial lookup, but for the final bound. The found entity goes into
     * centroCustoFinal and fills the final name and identifier fields.
     */
    private void pesquisarCentroCustoFinal(Object e) {
        try {
            centroCustoFinal = (CentroCusto) Service.entityFinder(DAOFactory.getInstance().getCentroCustoDAO(), e);
            txtCentroCustoFinal.setText(centroCustoFinal.getNome());
            txtIdentificadorCentroCustoFinal.setLong(centroCustoFinal.getIdentificador());
        } catch (GenericNotFoundException ex) {
            DialogsHelper.showInfo(ex.getMessage());
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Error ao pesquisar centro de custo final");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Keeps the period panel and the filtrarData flag in step with the checkbox: checked shows the
     * panel and sends 1, unchecked hides it and sends 0.
     */
    private void painelDataVisible() {
        pnlData.setVisible(chcFiltrarData.isSelected());
        if (chcFiltrarData.isSelected()) {
            filtrarData = 1;
        } else {
            filtrarData = 0;
        }

    }

    /**
     * Keeps the cost-center panel and filtrarCentroCusto in step with the checkbox. The flag also
     * switches getOrdenacao to its cost-center ordering.
     */
    private void painelCentroCustoVisible() {
        pnlCentroCusto.setVisible(chcFiltrarCentroCusto.isSelected());
        if (chcFiltrarCentroCusto.isSelected()) {
            filtrarCentroCusto = 1;
        } else {
            filtrarCentroCusto = 0;
        }

    }

    /**
     * Fills the four filter combos from the database. The sheet-type combo keeps the first item
     * that DefaultComboBoxModel selects, so a sheet type is preselected when any exist. The other
     * three are cleared to null, which print turns into its "no filter" defaults. If a query
     * fails, the combos after it keep their previous models.
     */
    public void afterShow() {
        java.util.Collection c = null;
        try {
            c = (java.util.Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO());
            cmbTipoCalculoFolha.setModel(new javax.swing.DefaultComboBoxModel(c.toArray()));
            c = (java.util.Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoColaboradorDAO());
            cmbTipoEmpregado.setModel(new DefaultComboBoxModel(c.toArray()));
            cmbTipoEmpregado.setSelectedItem(null);
            c = (java.util.Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoFolha());
            cmbTipoPagamentoFolha.setModel(new DefaultComboBoxModel(c.toArray()));
            cmbTipoPagamentoFolha.setSelectedItem(null);
            cmbDepartamento.setModel(new DefaultComboBoxModel(getDepartamento().toArray()));
            cmbDepartamento.setSelectedItem(null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Loads the department records whose "tipo" equals the analytic enum value, ordered by
     * "codigo" ascending, for the department combo.
     */
    private List getDepartamento() throws ExceptionService {

        return (List) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAODepartamentoColaborador(), "tipo", EnumConstSinteticoAnalitico.ANALITICO.getValue(), 0, "codigo", true);
    }

    /**
     * Chooses the sort fields sent as "ordenacao". With the cost-center filter on or a payment
     * type selected, a fixed order beginning with the cost-center code is used. Otherwise the
     * order is by name or registration number, with the period start first when one collaborator
     * is filtered. Example: filter off, no payment type, rdbNumeroRegistro selected and the
     * collaborator unchecked gives "mov.colaborador.numeroRegistro".
     */
    private Object getOrdenacao() {
        if (filtrarCentroCusto == 0 && cmbTipoPagamentoFolha.getSelectedItem() == null) {
            if (rdbNomeColaborador.isSelected() && !chcFiltrarColaborador.isSelected()) {
                return "mov.colaborador.pessoa.nome";
            } else if (rdbNumeroRegistro.isSelected() && !chcFiltrarColaborador.isSelected()) {
                return "mov.colaborador.numeroRegistro";
            } else if (rdbNomeColaborador.isSelected() && chcFiltrarColaborador.isSelected()) {
                return "mov.aberturaPeriodo.dataInicio, mov.colaborador.pessoa.nome,mov.aberturaPeriodo.dataInicio ";
            } else if (rdbNumeroRegistro.isSelected() && chcFiltrarColaborador.isSelected()) {
                return "mov.aberturaPeriodo.dataInicio, mov.colaborador.numeroRegistro,mov.aberturaPeriodo.dataInicio ";
            } else {
                return "mov.colaborador.pessoa.nome";
            }
        } else {
            return " mov.centroCusto.codigo, mov.colaborador.pessoa.nome, mov.colaborador.numeroRegistro, mov.aberturaPeriodo.dataInicio";
        }
    }

    /**
     * Maps the dismissed-employees checkbox to the "funcDemitidos" value: 0 when checked, 1 when
     * unchecked.
     */
    private Integer getMostrarFuncDemitidos() {
        if (chcMostrarFuncionariosDemitidos.isSelected()) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Shows the collaborator finder only while the collaborator filter checkbox is checked.
     */
    private void painelColaboradorVisible() {
        if (chcFiltrarColaborador.isSelected()) {
            findColaborador.setVisible(true);
        } else {
            findColaborador.setVisible(false);
        }
    }

    /**
     * Lower collaborator bound: the chosen collaborator's identifier when filtering, otherwise 0L.
     * Depends on isValidBeforePrint having ensured a collaborator is chosen.
     */
    private Object getIdColaboradorInicial() {
        if (chcFiltrarColaborador.isSelected()) {
            Colaborador colaborador = (Colaborador) findColaborador.getCurrentObject();
            return colaborador.getIdentificador();
        }
        return 0l;
    }

    /**
     * Upper collaborator bound: the same identifier as the lower bound when filtering, so the
     * range holds one collaborator, otherwise 9999999L.
     */
    private Object getIdColaboradorFinal() {
        if (chcFiltrarColaborador.isSelected()) {
            Colaborador colaborador = (Colaborador) findColaborador.getCurrentObject();
            return colaborador.getIdentificador();
        }
        return 9999999l;
    }

    /**
     * Turns the optional payment-type selection into an identifier, using 0L when nothing is
     * chosen, including when the combo is hidden.
     */
    private Long getTipoPagamentoFolha(TipoPagamentoFolha tipoPagamentoFolha) {
        if (tipoPagamentoFolha == null) {
            return 0l;
        }
        return tipoPagamentoFolha.getIdentificador();
    }
    /**
     * Widget fields assigned in initComponents. Any method that runs before that call would see
     * them as null.
     */
    private contato.swing.ContatoButton btnPesquisarCentroCustoFinal;
    private contato.swing.ContatoButton btnPesquisarCentroCustoInicial;
    private contato.swing.ContatoCheckBox chcFiltrarCentroCusto;
    private contato.swing.ContatoCheckBox chcFiltrarColaborador;
    private contato.swing.ContatoCheckBox chcFiltrarData;
    private contato.swing.ContatoCheckBox chcMostrarFuncionariosDemitidos;
    private contato.swing.ContatoComboBox cmbDepartamento;
    private contato.swing.ContatoComboBox cmbTipoCalculoFolha;
    private contato.swing.ContatoComboBox cmbTipoEmpregado;
    private contato.swing.ContatoComboBox cmbTipoPagamentoFolha;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame findColaborador;
    private contato.swing.ContatoButtonGroup groupTipo;
    private contato.swing.ContatoLabel lblCentroCustoFinal;
    private contato.swing.ContatoLabel lblCentroCustoInicial;
    private contato.swing.ContatoLabel lblDataFinal;
    private contato.swing.ContatoLabel lblDataInicial;
    private contato.swing.ContatoLabel lblIdentificadorCentroCustoFinal;
    private contato.swing.ContatoLabel lblIdentificadorCentroCustoInicial;
    private contato.swing.ContatoPanel pnlCentroCusto;
    private contato.swing.ContatoPanel pnlData;
    private contato.swing.ContatoPanel pnlFiltrarData;
    private contato.swing.ContatoPanel pnlFiltrarEspecie;
    private contato.swing.ContatoPanel pnlOrdenacao;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbNomeColaborador;
    private contato.swing.ContatoRadioButton rdbNumeroRegistro;
    private contato.swing.ContatoTextField txtCentroCustoFinal;
    private contato.swing.ContatoTextField txtCentroCustoInicial;
    private contato.swing.ContatoLongTextField txtIdentificadorCentroCustoFinal;
    private contato.swing.ContatoLongTextField txtIdentificadorCentroCustoInicial;
    private contato.swing.ContatoPeriodTextField txtPeriodoFinal;
    private contato.swing.ContatoPeriodTextField txtPeriodoInicial;
}

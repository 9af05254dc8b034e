/*
 * Collects filter and display choices for a payroll listing report and hands them to the payroll
 * movement service to produce it. The constructor lays out the widgets, hides the optional filter
 * panels, registers listeners and preloads both period fields with the last date the period
 * service returns. afterShow fills the payroll type, payment type and department combos.
 * isValidBeforePrint checks the date, cost center, employee and payroll type choices. print copies
 * every widget's state into a CoreRequestContext and runs "gerarListagemFolhaPagamento".
 * getParametros turns such a context into an uppercase-keyed map and adds rates taken from the
 * company HR settings.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.DepartamentoColaborador;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoPagamentoFolha;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.tools.ContatoFormatUtil;

/**
 * Acts as its own listener for several roles. It is the PrintReportListener of printReportPanel1,
 * which is registered in initListeners. It is the ActionListener of the filter checkboxes, which
 * show or hide their panels. Its afterShow loads the combo contents.
 */
public class ListagemFolhaPagamentoFrame extends ContatoPanel implements PrintReportListener, AfterShow, ActionListener, FocusListener {

    /**
     * Service failures in the constructor, print and afterShow are logged here before an error
     * dialog is shown.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);

    /**
     * Groups the two ordering radio buttons so only one is on. print sends 1 for registration
     * number and 0 for employee name.
     */
    private ContatoButtonGroup ButtonGroupTipoApuracao;
    private ContatoCheckBox chcDesconsiderarDemitidos;
    private ContatoCheckBox chcExibirBc;
    private ContatoCheckBox chcExibirTabelaInformativa;
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcFiltrarColaborador;
    private ContatoCheckBox chcFiltrarData;
    private ContatoCheckBox chcGerarFinanceiro;
    /**
     * Selection stays null until the user picks a department. print then sends 0L instead of an
     * identifier.
     */
    private ContatoComboBox cmbDepartamento;
    /**
     * Required choice: isValidBeforePrint refuses to continue while no item is selected, and print
     * dereferences the selected item without a null check.
     */
    private ContatoComboBox cmbTipoCalculoFolha;
    /**
     * Optional; null is sent as 0L through getTipoPagamentoFolha. It is hidden when the company's
     * payment variation is 0, so in that case it always stays at the null selection set in
     * afterShow.
     */
    private ContatoComboBox cmbTipoPagamentoFolha;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    /**
     * Range finder for cost centers. Each missing end is sent as 0 (start) or 999999 (end), with
     * an empty description.
     */
    private mentor.gui.components.swing.rangeentityfinder.especificos.centrocusto.CentroCustoRangeEntityFinder pnlCentroCusto;
    private ContatoPanel pnlColaborador;

    /**
     * Start and end of the employee range. A missing end is sent as 0 or 999999, the same way as
     * cost centers.
     */
    private AutoCompleteSearchColaboradorEntityFrame pnlColaboradorFinal;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaboradorInicial;
    private ContatoPanel pnlData;
    private ContatoPanel pnlExibirBaseCalculo;
    private ContatoPanel pnlExibirBaseCalculo1;
    private ContatoPanel pnlExibirBaseCalculo2;
    private ContatoPanel pnlExibirBaseCalculo3;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEspecie;
    private ContatoPanel pnlFiltrarEspecie1;
    private ContatoPanel pnlFuncao;
    private ContatoPanel pnlOrdenacao;

    private ContatoPanel pnlSearchCoaboradorFinal;

    private ContatoPanel pnlSearchCoaboradorInicial;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbNomeColaborador;
    private ContatoRadioButton rdbNumeroRegistro;
    /**
     * Each period field exposes an initial and a final date. print sends all four dates.
     */
    private ContatoPeriodTextField txtPeriodoFinal;
    private ContatoPeriodTextField txtPeriodoInicial;

    /**
     * initComponents must run first because every later step dereferences the widgets it creates.
     * initFields hides pnlData, so the next two lines turn the date filter on and show the panel
     * again. setSelected on a Swing button does not fire ActionListeners, which is why visibility
     * is synced by hand here rather than through actionPerformed.
     */
    public ListagemFolhaPagamentoFrame() {
        initComponents();
        initFields();
        initListeners();
        initPropriets();
        chcFiltrarData.setSelected(true);
        pnlData.setVisible(chcFiltrarData.isSelected());

        // When the company's payment variation equals 0, the payment type combo is hidden. Its
        // selection stays null, so print sends tipoPagamento 0L.
        if (StaticObjects.getEmpresaRh().getVariacaoPagamentoFolha().equals((short) 0)) {
            cmbTipoPagamentoFolha.setVisible(false);
        }

        try {
            // Both fields get the same last date, so the default range covers a single period.
            // Name ordering is selected only when this call succeeds. If it throws, the
            // registration-number default from initFields stays in place.
            Date ultimaData = (Date) ServiceFactory.getAberturaPeriodoService().execute(null, "buscarUltimasDatas");
            txtPeriodoInicial.setPeriod(ultimaData);
            txtPeriodoFinal.setPeriod(ultimaData);
            rdbNomeColaborador.setSelected(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Builds everything in one GridBag column, top to bottom by gridy. Row 1 holds the period, 2–3
     * the employee filter and range, and 4–5 the cost center filter and range. Rows 6–7 hold
     * payment type, 8–9 department and 10–11 payroll type. Rows 12–15 hold the display checkboxes,
     * 16 ordering, 17 the closing text and 18 the print panel. pnlFuncao shares row 13 with the
     * dismissed-employees checkbox but is hidden by initFields.
     */
    private void initComponents() {

        ButtonGroupTipoApuracao = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlFiltrarEspecie = new ContatoPanel();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        pnlFiltrarEspecie1 = new ContatoPanel();
        chcFiltrarColaborador = new ContatoCheckBox();
        pnlFuncao = new ContatoPanel();
        pnlData = new ContatoPanel();
        txtPeriodoInicial = new ContatoPeriodTextField();
        txtPeriodoFinal = new ContatoPeriodTextField();
        pnlFiltrarData = new ContatoPanel();
        chcFiltrarData = new ContatoCheckBox();
        pnlExibirBaseCalculo = new ContatoPanel();
        chcExibirBc = new ContatoCheckBox();
        pnlOrdenacao = new ContatoPanel();
        rdbNumeroRegistro = new ContatoRadioButton();
        rdbNomeColaborador = new ContatoRadioButton();
        contatoLabel1 = new ContatoLabel();
        cmbTipoCalculoFolha = new ContatoComboBox();
        pnlCentroCusto = new mentor.gui.components.swing.rangeentityfinder.especificos.centrocusto.CentroCustoRangeEntityFinder();
        pnlColaborador = new ContatoPanel();
        pnlSearchCoaboradorInicial = new ContatoPanel();
        pnlColaboradorInicial = new AutoCompleteSearchColaboradorEntityFrame();
        pnlSearchCoaboradorFinal = new ContatoPanel();
        pnlColaboradorFinal = new AutoCompleteSearchColaboradorEntityFrame();
        cmbTipoPagamentoFolha = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        pnlExibirBaseCalculo1 = new ContatoPanel();
        chcExibirTabelaInformativa = new ContatoCheckBox();
        pnlExibirBaseCalculo2 = new ContatoPanel();
        chcDesconsiderarDemitidos = new ContatoCheckBox();
        cmbDepartamento = new ContatoComboBox();
        contatoLabel3 = new ContatoLabel();
        pnlExibirBaseCalculo3 = new ContatoPanel();
        chcGerarFinanceiro = new ContatoCheckBox();

        java.awt.GridBagConstraints gridBagConstraints;
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // Only the print panel carries vertical weight, so extra height goes to the last row and
        // the NORTH anchors keep the rows packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        pnlFiltrarEspecie.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarEspecie.setPreferredSize(new java.awt.Dimension(652, 30));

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
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie, gridBagConstraints);

        pnlFiltrarEspecie1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEspecie1.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarEspecie1.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarColaborador.setText("Filtrar por Colaborador");
        chcFiltrarColaborador.setVerticalAlignment(javax.swing.SwingConstants.BOTTOM);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEspecie1.add(chcFiltrarColaborador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEspecie1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(pnlFuncao, gridBagConstraints);

        // Start period field on the left and end period field 25 pixels to its right, in a titled
        // panel that initFields hides and the date checkbox shows.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Periodo", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(652, 50));
        pnlData.setPreferredSize(new java.awt.Dimension(652, 50));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlData.add(txtPeriodoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 25, 0, 0);
        pnlData.add(txtPeriodoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(652, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(652, 30));

        chcFiltrarData.setText("Filtrar por Período");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chcFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlExibirBaseCalculo.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlExibirBaseCalculo.setMinimumSize(new java.awt.Dimension(480, 30));
        pnlExibirBaseCalculo.setPreferredSize(new java.awt.Dimension(480, 30));

        chcExibirBc.setText("Exibir Base de Calculo");
        chcExibirBc.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcExibirBcActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirBaseCalculo.add(chcExibirBc, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlExibirBaseCalculo, gridBagConstraints);

        pnlOrdenacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenacao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(480, 50));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(480, 50));

        // Adding both buttons to the group makes selecting one deselect the other.
        ButtonGroupTipoApuracao.add(rdbNumeroRegistro);
        rdbNumeroRegistro.setText("Numero Registro");
        pnlOrdenacao.add(rdbNumeroRegistro, new java.awt.GridBagConstraints());

        ButtonGroupTipoApuracao.add(rdbNomeColaborador);
        rdbNomeColaborador.setText("Nome Colaborador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlOrdenacao.add(rdbNomeColaborador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacao, gridBagConstraints);

        contatoLabel1.setText("Tipo de Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(cmbTipoCalculoFolha, gridBagConstraints);

        // The range finder is sized to the same 652-pixel width as the filter checkbox panels, so
        // the column lines up.
        pnlCentroCusto.setMinimumSize(new java.awt.Dimension(652, 150));
        pnlCentroCusto.setPreferredSize(new java.awt.Dimension(652, 150));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        pnlColaborador.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlColaborador.setMinimumSize(new java.awt.Dimension(652, 135));
        pnlColaborador.setPreferredSize(new java.awt.Dimension(652, 135));

        pnlSearchCoaboradorInicial.setBorder(javax.swing.BorderFactory.createTitledBorder("Inicial"));
        pnlSearchCoaboradorInicial.setMinimumSize(new java.awt.Dimension(650, 65));
        pnlSearchCoaboradorInicial.setPreferredSize(new java.awt.Dimension(650, 65));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlSearchCoaboradorInicial.add(pnlColaboradorInicial, gridBagConstraints);

        pnlColaborador.add(pnlSearchCoaboradorInicial, new java.awt.GridBagConstraints());

        pnlSearchCoaboradorFinal.setBorder(javax.swing.BorderFactory.createTitledBorder("Final"));
        pnlSearchCoaboradorFinal.setMinimumSize(new java.awt.Dimension(650, 65));
        pnlSearchCoaboradorFinal.setPreferredSize(new java.awt.Dimension(650, 65));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlSearchCoaboradorFinal.add(pnlColaboradorFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlColaborador.add(pnlSearchCoaboradorFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlColaborador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        add(cmbTipoPagamentoFolha, gridBagConstraints);

        contatoLabel2.setText("Tipo Pagamento Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(contatoLabel2, gridBagConstraints);

        pnlExibirBaseCalculo1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlExibirBaseCalculo1.setMinimumSize(new java.awt.Dimension(480, 30));
        pnlExibirBaseCalculo1.setPreferredSize(new java.awt.Dimension(480, 30));

        chcExibirTabelaInformativa.setText("Exibir Tabela Informativa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirBaseCalculo1.add(chcExibirTabelaInformativa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlExibirBaseCalculo1, gridBagConstraints);

        pnlExibirBaseCalculo2.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlExibirBaseCalculo2.setMinimumSize(new java.awt.Dimension(480, 30));
        pnlExibirBaseCalculo2.setPreferredSize(new java.awt.Dimension(480, 30));

        chcDesconsiderarDemitidos.setText("Desconsiderar Demitidos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirBaseCalculo2.add(chcDesconsiderarDemitidos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(pnlExibirBaseCalculo2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(cmbDepartamento, gridBagConstraints);

        contatoLabel3.setText("Departamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        add(contatoLabel3, gridBagConstraints);

        pnlExibirBaseCalculo3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlExibirBaseCalculo3.setMinimumSize(new java.awt.Dimension(480, 30));
        pnlExibirBaseCalculo3.setPreferredSize(new java.awt.Dimension(480, 30));

        // Its flag is passed to the service as "gerarFinanceiro" in print.
        chcGerarFinanceiro.setText("Considerar marcação de Gerar Financeiro no cadastro do Colaborador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlExibirBaseCalculo3.add(chcGerarFinanceiro, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(pnlExibirBaseCalculo3, gridBagConstraints);
    }

    private void chcExibirBcActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void pegarDatas(String periodo) {

    }

    /**
     * Packs the widget state into a CoreRequestContext and runs the service operation
     * "gerarListagemFolhaPagamento". The print option op is passed through unchanged as "opcao".
     * Most checkbox flags are stored as ints through isSelectedFlag().intValue().
     * "gerarFinanceiro" and "demitidos" are stored as the flag object itself.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext parametros = new CoreRequestContext();
            //Filtrar por Data
            parametros.setAttribute("filtrarData", chcFiltrarData.isSelectedFlag().intValue());
            // The start field gives the bounds of the first period and the end field gives the
            // bounds of the last. That makes four dates in all, sent whether or not filtrarData is
            // on.
            parametros.setAttribute("dataInicialInicioPeriodo", txtPeriodoInicial.getInitialDate());
            parametros.setAttribute("dataFinalInicioPeriodo", txtPeriodoInicial.getFinalDate());
            parametros.setAttribute("dataInicialFinalPeriodo", txtPeriodoFinal.getInitialDate());
            parametros.setAttribute("dataFinalFinalPeriodo", txtPeriodoFinal.getFinalDate());

            //Filtrar por Colaborador
            parametros.setAttribute("filtrarColaborador", chcFiltrarColaborador.isSelectedFlag().intValue());
            // An empty start or end widens the range. For example, with only an end employee of
            // identifier 150, the range sent is 0 to 150. With nothing chosen, it is 0 to 999999.
            parametros.setAttribute("colaboradorInicial", pnlColaboradorInicial.getCurrentObject() != null ? ((Colaborador) pnlColaboradorInicial.getCurrentObject()).getIdentificador().intValue() : 0);
            parametros.setAttribute("colaboradorFinal", pnlColaboradorFinal.getCurrentObject() != null ? ((Colaborador) pnlColaboradorFinal.getCurrentObject()).getIdentificador().intValue() : 999999);
            parametros.setAttribute("filtrarCentroCusto", chcFiltrarCentroCusto.isSelectedFlag().intValue());
            // Cost centers use the same defaults as employees, 0 and 999999. The matching
            // descriptions fall back to an empty string.
            parametros.setAttribute("centroCustoInicial", pnlCentroCusto.getCurrentObjectInicial() != null ? pnlCentroCusto.getCurrentObjectInicial().getIdentificador().intValue() : 0);
            parametros.setAttribute("centroCustoFinal", pnlCentroCusto.getCurrentObjectFinal() != null ? pnlCentroCusto.getCurrentObjectFinal().getIdentificador().intValue() : 999999);
            parametros.setAttribute("centroCustoInicialDescricao", pnlCentroCusto.getCurrentObjectInicial() != null ? pnlCentroCusto.getCurrentObjectInicial().getNome() : "");
            parametros.setAttribute("centroCustoFinalDescricao", pnlCentroCusto.getCurrentObjectFinal() != null ? pnlCentroCusto.getCurrentObjectFinal().getNome() : "");
            // Start and end company are both the logged-in company, so the report is limited to
            // that one company.
            parametros.setAttribute("empresaInicial", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            parametros.setAttribute("empresaFinal", StaticObjects.getLogedEmpresa().getIdentificador().intValue());
            parametros.setAttribute("exibirBaseCalculo", chcExibirBc.isSelectedFlag().intValue());
            parametros.setAttribute("exibirTabelaInformativa", chcExibirTabelaInformativa.isSelectedFlag().intValue());
            // Safe only because isValidBeforePrint has rejected a null selection. Otherwise the
            // cast result would be dereferenced while null.
            parametros.setAttribute("TIPO_FOLHA", ((TipoCalculo) cmbTipoCalculoFolha.getSelectedItem()).getIdentificador().intValue());
            // A payroll type without a description is sent as "NENHUM".
            parametros.setAttribute("tipoFolhaDesc", getDescricaoTipoFolha(((TipoCalculo) cmbTipoCalculoFolha.getSelectedItem()).getDescricao()));
            parametros.setAttribute("ordenacao", (rdbNumeroRegistro.isSelected() ? 1 : 0));
            parametros.setAttribute("gerarFinanceiro", chcGerarFinanceiro.isSelectedFlag());
            parametros.setAttribute("fecho", completaFechoRelatorioFrame1.getResult());
            parametros.setAttribute("opcao", op);
            // A null payment type becomes 0L through the helper; otherwise its identifier is sent.
            parametros.setAttribute("tipoPagamento", getTipoPagamentoFolha((TipoPagamentoFolha) cmbTipoPagamentoFolha.getSelectedItem()));
            parametros.setAttribute("demitidos", chcDesconsiderarDemitidos.isSelectedFlag());

            // Department is sent as a long, unlike the int identifiers above. No selection gives
            // 0L.
            parametros.setAttribute("departamento", cmbDepartamento.getSelectedItem() != null ? ((DepartamentoColaborador) cmbDepartamento.getSelectedItem()).getIdentificador().longValue() : 0L);
            ServiceFactory.getMovimentoFolhaService().execute(parametros, "gerarListagemFolhaPagamento");

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório." + ex.getMessage());
        }
    }

    /**
     * Maps a missing payment type to 0L so print always stores a Long.
     */
    private Long getTipoPagamentoFolha(TipoPagamentoFolha tipoPagamento) {
        if (tipoPagamento == null) {
            return 0L;
        }
        return tipoPagamento.getIdentificador();
    }

    /**
     * Runs its checks in order: period, cost center, employee, payroll type. It stops at the first
     * failure after showing a dialog, and the period checks also move focus to the field at fault.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        // The period checks run only when the date filter is checked. With it off, empty period
        // fields are allowed and their null dates are still sent by print.
        if (chcFiltrarData.isSelected()) {
            if (txtPeriodoInicial.getFinalDate() == null) {
                DialogsHelper.showError("Informe o período inicial.");
                txtPeriodoInicial.requestFocus();
                return false;
            }

            if (txtPeriodoFinal.getFinalDate() == null) {
                DialogsHelper.showError("Informe o período final.");
                txtPeriodoFinal.requestFocus();
                return false;
            }

            // Compares the final dates of the two fields. Because after is strict, equal periods
            // pass, while a start period ending after the end period's final date is rejected.
            if (txtPeriodoInicial.getFinalDate().after(txtPeriodoFinal.getFinalDate())) {
                DialogsHelper.showError("Período inicial deve ser menor que o período final.");
                txtPeriodoInicial.requestFocus();
                return false;
            }
        }

        if (chcFiltrarCentroCusto.isSelected()) {
            // Both ends must be filled while the cost center filter is on. With the filter off,
            // print still sends the range built from the 0 and 999999 defaults.
            if ((pnlCentroCusto.getIdentificadorCodigoInicial() == null) || (pnlCentroCusto.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showError("Primeiro informe o Centro de Custo Inicial e Final!");
                return false;
            }
        }

        if (chcFiltrarColaborador.isSelected()) {
            // Both employee finders must return non-null from getTxtIdentificadorCodigo while this
            // filter is on.
            if ((pnlColaboradorInicial.getTxtIdentificadorCodigo() == null) || (pnlColaboradorFinal.getTxtIdentificadorCodigo() == null)) {
                DialogsHelper.showError("Primeiro informe o Colaborador Inicial e Final!");
                return false;
            }
        }

        // Payroll type is required even when no filter is on, because print reads it
        // unconditionally.
        Object o = cmbTipoCalculoFolha.getSelectedItem();
        if (o == null) {
            DialogsHelper.showError("Selecione um tipo de folha.");
            return false;
        }

        return true;
    }

    /**
     * Fills the combos from the database. A DefaultComboBoxModel built from a non-empty array
     * selects its first item, so payroll type starts on the first loaded type. The payment type
     * and department selections are then cleared to null so that "none" is their default. If a
     * query throws, combos already filled keep their new models and later ones keep their previous
     * models.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection c = null;

        try {
            c = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoCalculoDAO());
            // If no payroll types exist, the selection is null and isValidBeforePrint blocks
            // printing.
            cmbTipoCalculoFolha.setModel(new DefaultComboBoxModel(c.toArray()));

            c = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoPagamentoFolha());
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
     * Loads departments whose "tipo" matches the ANALITICO constant's value, using "codigo" as the
     * ordering field, for the department combo.
     */
    private List getDepartamento() throws ExceptionService {
        List departamentos = (List) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAODepartamentoColaborador(),
                "tipo",
                EnumConstSinteticoAnalitico.ANALITICO.getValue(), 0,
                "codigo", true);
        return departamentos;
    }

    /**
     * Shows or hides the panel that belongs to the toggled filter checkbox. Events from
     * chcExibirBc match no branch and change nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chcFiltrarData)) {
            painelDataVisible();
        } else if (e.getSource().equals(chcFiltrarColaborador)) {
            painelColaboradorVisible();
        } else if (e.getSource().equals(chcFiltrarCentroCusto)) {
            painelCentroCustoVisible();
        }
    }

    /**
     * Hides every optional panel first. The date panel is shown again by the constructor, and the
     * others only when their checkbox is toggled. The cost center and employee checkboxes control
     * their panels both through addComponentToControlVisibility and through actionPerformed.
     */
    private void initFields() {
        pnlFuncao.setVisible(false);
        pnlCentroCusto.setVisible(false);
        pnlColaborador.setVisible(false);
        pnlData.setVisible(false);

        // Registration-number ordering is the default here. The constructor replaces it with name
        // ordering once the last-date lookup succeeds.
        rdbNumeroRegistro.setSelected(true);

        chcFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto, true);
        chcFiltrarColaborador.addComponentToControlVisibility(pnlColaborador, true);

        pnlColaboradorInicial.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        // Both finders search on "pessoa.nome" with "identificador" as the key. Each end is then
        // set through its own setarColaboradorInexistente method, Inicial for the start and Final
        // for the end.
        pnlColaboradorInicial.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlColaboradorInicial.setarColaboradorInexistenteInicial();

        pnlColaboradorFinal.setBaseDAO(DAOFactory.getInstance().getColaboradorDAO());
        pnlColaboradorFinal.build(CoreDAOFactory.getInstance().getDAOColaborador(), new String[]{"pessoa.nome"}, "identificador", 2);
        pnlColaboradorFinal.setarColaboradorInexistenteFinal();
    }

    /**
     * Registering this panel with printReportPanel1 routes print requests to print and validation
     * to isValidBeforePrint.
     */
    private void initListeners() {
        printReportPanel1.setListener(this);
        chcFiltrarData.addActionListener(this);
        chcFiltrarCentroCusto.addActionListener(this);
        chcFiltrarColaborador.addActionListener(this);
        chcExibirBc.addActionListener(this);

    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Each of the three visibility helpers reads its checkbox's current state, so repeated toggles
     * always leave the panel matching the checkbox.
     */
    private void painelCentroCustoVisible() {
        pnlCentroCusto.setVisible(chcFiltrarCentroCusto.isSelected());
    }

    private void painelColaboradorVisible() {
        pnlColaborador.setVisible(chcFiltrarColaborador.isSelected());
    }

    private void painelDataVisible() {
        pnlData.setVisible(chcFiltrarData.isSelected());

    }

    private void initPropriets() {
        // Sets the "ACCESS" client property on this panel to -10.
        putClientProperty("ACCESS", -10);
    }

    /**
     * Substitutes "NENHUM" for a null description so the report always receives text.
     */
    private String getDescricaoTipoFolha(String descricao) {
        if (descricao == null) {
            return "NENHUM";
        }
        return descricao;
    }

    /**
     * Builds a map with uppercase report keys from attributes stored by print. The Integer casts
     * match the int values that print stores for flags and identifiers. Only two of the four dates
     * are kept: the initial date of the start period and the final date of the end period, so the
     * range spans both fields.
     */
    private HashMap getParametros(CoreRequestContext r) {
        HashMap parametros = new HashMap();
        parametros.put("FILTRAR_DATA", (Integer) r.getAttribute("filtrarData"));
        parametros.put("TIPO_FOLHA", (Integer) r.getAttribute("TIPO_FOLHA"));
        parametros.put("FILTRAR_COLABORADOR", (Integer) r.getAttribute("filtrarColaborador"));
        parametros.put("FILTRAR_CENTRO_CUSTO", (Integer) r.getAttribute("filtrarCentroCusto"));
        parametros.put("EXIBIR_BC", (Integer) r.getAttribute("exibirBaseCalculo"));

        parametros.put("COLABORADOR_INICIAL", (Integer) r.getAttribute("colaboradorInicial"));
        parametros.put("COLABORADOR_FINAL", (Integer) r.getAttribute("colaboradorFinal"));

        parametros.put("CENTRO_CUSTO_INICIAL", (Integer) r.getAttribute("centroCustoInicial"));
        parametros.put("CENTRO_CUSTO_FINAL", (Integer) r.getAttribute("centroCustoFinal"));
        parametros.put("CENTRO_CUSTO_INICIAL_DESCRICAO", (String) r.getAttribute("centroCustoInicialDescricao"));
        parametros.put("CENTRO_CUSTO_FINAL_DESCRICAO", (String) r.getAttribute("centroCustoFinalDescricao"));

        parametros.put("DATA_INICIAL_PERIODO", (Date) r.getAttribute("dataInicialInicioPeriodo"));
        parametros.put("DATA_FINAL_PERIODO", (Date) r.getAttribute("dataFinalFinalPeriodo"));

        parametros.put("TIPO_FOLHA_DESC", (String) r.getAttribute("tipoFolhaDesc"));

        parametros.put("FECHO", (String) r.getAttribute("fecho"));

        // RAT is scaled by FAP before being passed to arrredondarNumero with argument 5. For
        // example, FAP 1.5 and RAT 2 give 1.5 × 0.02 = 0.03.
        parametros.put("PERC_RAT",
                ContatoFormatUtil.arrredondarNumero(Double.valueOf(StaticObjects.getEmpresaRh().getIndiceFAP().doubleValue() * (StaticObjects.getEmpresaRh().getPercRat().doubleValue() / 100.0)), 5));
        // Company and third-party percentages are turned into fractions. For example, 20 becomes
        // 0.2 and 5.8 becomes 0.058 before arrredondarNumero is applied with argument 5.
        parametros.put("PERC_INSS",
                ContatoFormatUtil.arrredondarNumero(Double.valueOf(StaticObjects.getEmpresaRh().getPercEmpresa().doubleValue() / 100.0), 5));
        parametros.put("PERC_TERCEIROS",
                ContatoFormatUtil.arrredondarNumero(Double.valueOf(StaticObjects.getEmpresaRh().getPercTerceiros().doubleValue() / 100.0), 5));

        return parametros;
    }
}

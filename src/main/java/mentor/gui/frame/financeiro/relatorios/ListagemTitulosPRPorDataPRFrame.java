/*
 * Builds a Swing filter panel for a report that lists payable or receivable titles and, on print,
 * turns the chosen filters into a parameter map for a compiled Jasper listing. The constructor
 * creates and lays out the widgets, registers the panel as listener of its PrintReportPanel, binds
 * each finder to a DAO, and applies defaults from the logged company and the user group. It then
 * hides the optional filter panels. Checkbox handlers show or hide the matching range or date
 * panel as the user works. When printing, isValidBeforePrint checks that every ticked filter has
 * its values, and print then reads every control into the map and calls
 * RelatorioService.exportSQL.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoa;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.util.CoreReportUtil;

/**
 * Each optional filter pairs a checkbox with a range, search or date panel. The checkbox decides
 * visibility and the FILTRAR_* flag sent to the report, while print always sends the ids and dates
 * as well, so a hidden filter still contributes its values alongside a false flag. Apart from the
 * logger and three entity references, all state lives in the Swing controls and is read only when
 * print runs.
 */
public class ListagemTitulosPRPorDataPRFrame extends ContatoPanel implements PrintReportListener {

    /**
     * Used only by print, to record the exception from a failed report export before the error
     * dialog is shown.
     */
    private TLogger logger = TLogger.get(ListagemTitulosPRPorDataPRFrame.class);

    Pessoa pessoaFinal = null;
    Pessoa pessoaInicial = null;
    /**
     * Filled by empresaLogada with the logged company, which also becomes both ends of the company
     * range.
     */
    Empresa empresa = null;

    /**
     * The order of these calls matters: initComponents must run first because every later step
     * touches its widgets. initFields binds the DAOs and selects the title type and default
     * options, empresaLogada then fills the company range, and initPanels runs last to hide the
     * optional ranges and the liquidation date panel as the starting state.
     */
    public ListagemTitulosPRPorDataPRFrame() {
        initComponents();
        initPropriets();
        initFields();
        empresaLogada();
        initPanels();
    }

    /**
     * Creates every widget, then places each one either in a titled sub-panel or directly on this
     * panel. The gridy values on this panel fix the top-to-bottom order, from the liquidation date
     * checkbox at row 0 down to the print panel at row 30. Only some checkboxes get action
     * listeners here; the meio pagamento and carteira de cobrança checkboxes get none in this
     * method.
     */
    private void initComponents() {

        // Buttons are added below only to contatoButtonGroup1 (Pagamento and Recebimento),
        // grupoOrdenarSub (the eight sort options) and DataImpresso (the two printed-date
        // options), which makes each of those sets mutually exclusive.
        groupPagRec = new ContatoButtonGroup();
        groupData = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        grupoOrdenarSub = new ContatoButtonGroup();
        grupoOrdenarMaster = new ContatoButtonGroup();
        DataImpresso = new ContatoButtonGroup();
        contatoCNPJException1 = new contato.exception.ContatoCNPJException();
        pnlData = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel5 = new ContatoPanel();
        rdbPagamento = new ContatoRadioButton();
        rdbRecebimento = new ContatoRadioButton();
        pnlOrdenacao = new ContatoPanel();
        rdbIdTitulo = new ContatoRadioButton();
        rdbIdPessoa = new ContatoRadioButton();
        rdbNomePessoa = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataVencimento = new ContatoRadioButton();
        rdbValor = new ContatoRadioButton();
        rdbDocumentoFinanceiro = new ContatoRadioButton();
        rdbDataVencimentoBase = new ContatoRadioButton();
        pnlFormaPagamento = new ContatoPanel();
        chcCheque = new ContatoCheckBox();
        chcAgenciaValores = new ContatoCheckBox();
        chcDevolucao = new ContatoCheckBox();
        chcFaltaPagamento = new ContatoCheckBox();
        chcChequeTerceiros = new ContatoCheckBox();
        chcBorderoCobranca = new ContatoCheckBox();
        chcAntecipado = new ContatoCheckBox();
        chcRenegociacao = new ContatoCheckBox();
        chcCartaoDebito = new ContatoCheckBox();
        chcCartaoCredito = new ContatoCheckBox();
        chcCompensacao = new ContatoCheckBox();
        pnlFiltrarData = new ContatoPanel();
        chkFiltrarData = new ContatoCheckBox();
        pnlFiltrarPessoa = new ContatoPanel();
        chkFiltrarPessoa = new ContatoCheckBox();
        pnlDataImpresso = new ContatoPanel();
        rdbImpressoDataVencimento = new ContatoRadioButton();
        rdbImpressoDataVencimentoBase = new ContatoRadioButton();
        pnlExibirObservacao = new contato.swing.ContatoPanel();
        chkExibirObservacao = new contato.swing.ContatoCheckBox();
        chkFiltrarEmpresa = new ContatoCheckBox();
        chkFiltrarGrupoPessoa = new ContatoCheckBox();
        rangePessoa = new RangeEntityFinderFrame();
        rangeEmpresa = new RangeEntityFinderFrame();
        rangeGrupoPessoa = new RangeEntityFinderFrame();
        chkFiltrarContaValores = new ContatoCheckBox();
        rangeContaValores = new RangeEntityFinderFrame();
        pnlFilltrarMeioPg = new ContatoPanel();
        chkFiltrarMeioPG = new ContatoCheckBox();
        rangelMeioPagamento = new RangeEntityFinderFrame();
        pnlFilltrarGrupoCarteiraCobranca = new ContatoPanel();
        chkFiltrarGrupoCarteirasCobranca = new ContatoCheckBox();
        rangelGrupoCarteiraCobranca = new SearchEntityFrame();
        pnlExibirSituacaoDescontada = new ContatoPanel();
        chkExibirSituacaoDescontada = new ContatoCheckBox();
        pnlDataVencimento = new ContatoPanel();
        lblCodInicial1 = new ContatoLabel();
        lblCodFinal1 = new ContatoLabel();
        txtDataFinalVencimento = new ContatoDateTextField();
        txtDataInicialVencimento = new ContatoDateTextField();
        pnlFiltrarDataVencimento = new ContatoPanel();
        chkFiltrarDataVencimento = new ContatoCheckBox();

        // Liquidation date range panel. It starts hidden through initPanels and is shown only
        // while chkFiltrarData is ticked; its two text fields feed DATA_INICIAL and DATA_FINAL.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Filtrar Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlData.setMinimumSize(new java.awt.Dimension(215, 70));
        pnlData.setPreferredSize(new java.awt.Dimension(215, 70));

        lblCodInicial.setText("Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlData.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 0);
        pnlData.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlData.add(txtDataInicial, gridBagConstraints);

        // Row 2 sits just under the liquidation checkbox at row 0, so ticking the checkbox reveals
        // the date fields directly beneath it.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        add(pnlData, gridBagConstraints);

        // The print panel takes the last row, and its weighty of 1.0 gives it the spare vertical
        // space, which keeps all the filter rows above packed toward the top.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // The fecho component sits just above the print panel; print reads its result into the
        // FECHO parameter.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // Both buttons share contatoButtonGroup1. print turns the selection into PAG_REC,
        // isValidBeforePrint refuses to print without one, and liberarTipoTituloPagRec disables
        // one of them according to the user group.
        contatoPanel5.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Título", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(200, 45));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(200, 45));

        contatoButtonGroup1.add(rdbPagamento);
        rdbPagamento.setText("Pagamento");
        contatoPanel5.add(rdbPagamento, new java.awt.GridBagConstraints());

        contatoButtonGroup1.add(rdbRecebimento);
        rdbRecebimento.setText("Recebimento");
        contatoPanel5.add(rdbRecebimento, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        // Each of the eight buttons in grupoOrdenarSub maps to one SQL sort column in
        // getOrdenacaoSub. Their cells form a four-column, two-row grid that does not follow the
        // order in which they are created, so moving one means editing its gridx and gridy.
        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new java.awt.Dimension(500, 80));
        pnlOrdenacao.setPreferredSize(new java.awt.Dimension(500, 80));

        grupoOrdenarSub.add(rdbIdTitulo);
        rdbIdTitulo.setText("Nº do Título");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbIdTitulo, gridBagConstraints);

        grupoOrdenarSub.add(rdbIdPessoa);
        rdbIdPessoa.setText("Id. Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbIdPessoa, gridBagConstraints);

        grupoOrdenarSub.add(rdbNomePessoa);
        rdbNomePessoa.setText("Nome Pessoa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbNomePessoa, gridBagConstraints);

        grupoOrdenarSub.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        grupoOrdenarSub.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data de Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDataVencimento, gridBagConstraints);

        grupoOrdenarSub.add(rdbValor);
        rdbValor.setText("Valor");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbValor, gridBagConstraints);

        grupoOrdenarSub.add(rdbDocumentoFinanceiro);
        rdbDocumentoFinanceiro.setText("Documento Financeiro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDocumentoFinanceiro, gridBagConstraints);

        grupoOrdenarSub.add(rdbDataVencimentoBase);
        rdbDataVencimentoBase.setText("Data de Vencimento Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlOrdenacao.add(rdbDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(pnlOrdenacao, gridBagConstraints);

        // Eleven independent checkboxes: the first five use default constraints and the last six
        // are placed explicitly on row 1. Each one becomes its own FILTRAR_* flag in print, and
        // none of them is required by the validation.
        pnlFormaPagamento.setBorder(BorderFactory.createTitledBorder(null, "Forma de Pagamento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlFormaPagamento.setMinimumSize(new java.awt.Dimension(50, 80));
        pnlFormaPagamento.setPreferredSize(new java.awt.Dimension(50, 80));

        chcCheque.setText("Cheque");
        pnlFormaPagamento.add(chcCheque, new java.awt.GridBagConstraints());

        chcAgenciaValores.setText("Agencia Valores");
        // Among the payment-form boxes only Agência Valores has a listener, because it also
        // decides whether the conta valores filter checkbox is offered at all.
        chcAgenciaValores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chcAgenciaValoresActionPerformed(evt);
            }
        });
        pnlFormaPagamento.add(chcAgenciaValores, new java.awt.GridBagConstraints());

        chcDevolucao.setText("Devolução");
        pnlFormaPagamento.add(chcDevolucao, new java.awt.GridBagConstraints());

        chcFaltaPagamento.setText("Falta Pagamento");
        pnlFormaPagamento.add(chcFaltaPagamento, new java.awt.GridBagConstraints());

        chcChequeTerceiros.setText("Cheque Terceiros");
        pnlFormaPagamento.add(chcChequeTerceiros, new java.awt.GridBagConstraints());

        chcBorderoCobranca.setText("Bordero Cobrança");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcBorderoCobranca, gridBagConstraints);

        chcAntecipado.setText("Antecipado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcAntecipado, gridBagConstraints);

        chcRenegociacao.setText("Renegociação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcRenegociacao, gridBagConstraints);

        chcCartaoDebito.setText("Cartao Débito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcCartaoDebito, gridBagConstraints);

        chcCartaoCredito.setText("Cartão Crédito");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcCartaoCredito, gridBagConstraints);

        chcCompensacao.setText("Compensação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcCompensacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFormaPagamento, gridBagConstraints);

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));

        chkFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        chkFiltrarData.setText("Filtrar por Data de Liquidação");
        // Toggling runs the parameterless chkFiltrarDataActionPerformed, which shows or hides
        // pnlData; validation also requires both liquidation dates only while this box is ticked.
        chkFiltrarData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarData.add(chkFiltrarData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarPessoa.setBorder(BorderFactory.createTitledBorder(""));

        chkFiltrarPessoa.setText("Filtrar por Pessoa");
        // Toggling shows or hides rangePessoa; the person ids are still sent by print even while
        // the box is off.
        chkFiltrarPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarPessoa.add(chkFiltrarPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarPessoa, gridBagConstraints);

        // Chooses which date column the report prints. print sends DATA_IMPRESSO as 0 when Data
        // Vencimento is chosen and 1 otherwise, and initFields preselects Data Vencimento.
        pnlDataImpresso.setBorder(BorderFactory.createTitledBorder(null, "Data que será impresso", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDataImpresso.setMinimumSize(new java.awt.Dimension(652, 45));
        pnlDataImpresso.setPreferredSize(new java.awt.Dimension(652, 45));

        DataImpresso.add(rdbImpressoDataVencimento);
        rdbImpressoDataVencimento.setText("Data Vencimento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlDataImpresso.add(rdbImpressoDataVencimento, gridBagConstraints);

        DataImpresso.add(rdbImpressoDataVencimentoBase);
        rdbImpressoDataVencimentoBase.setText("Data Vencimento Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataImpresso.add(rdbImpressoDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDataImpresso, gridBagConstraints);

        pnlExibirObservacao.setBorder(BorderFactory.createTitledBorder(""));

        // Read by print as EXIBIR_OBSERVACAO; no filter range depends on it.
        chkExibirObservacao.setText("Exibir Observação");
        chkExibirObservacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkExibirObservacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlExibirObservacao.add(chkExibirObservacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlExibirObservacao, gridBagConstraints);

        chkFiltrarEmpresa.setText("Filtrar por Empresa");
        // The company checkbox sits at row 15 directly above rangeEmpresa at row 16, which
        // empresaLogada has already filled with the logged company.
        chkFiltrarEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(chkFiltrarEmpresa, gridBagConstraints);

        chkFiltrarGrupoPessoa.setText("Filtrar por Grupo Pessoa");
        chkFiltrarGrupoPessoa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarGrupoPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chkFiltrarGrupoPessoa, gridBagConstraints);

        // The person, company, group and conta valores ranges, together with the meio pagamento
        // range, all use the same fixed 710 by 138 size, so they line up in one column when shown.
        rangePessoa.setMinimumSize(new java.awt.Dimension(710, 138));
        rangePessoa.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(rangePessoa, gridBagConstraints);

        rangeEmpresa.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeEmpresa.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        add(rangeEmpresa, gridBagConstraints);

        rangeGrupoPessoa.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeGrupoPessoa.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(rangeGrupoPessoa, gridBagConstraints);

        chkFiltrarContaValores.setText("Filtrar por Conta Valores");
        chkFiltrarContaValores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarContaValoresActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chkFiltrarContaValores, gridBagConstraints);

        rangeContaValores.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeContaValores.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        add(rangeContaValores, gridBagConstraints);

        // This checkbox gets no listener in this class. Instead initPanels ties
        // rangelMeioPagamento to it through addComponentToControlVisibility, and both sit together
        // inside pnlFilltrarMeioPg at row 17.
        chkFiltrarMeioPG.setText("Filtrar Meio Pagamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlFilltrarMeioPg.add(chkFiltrarMeioPG, gridBagConstraints);

        rangelMeioPagamento.setMinimumSize(new java.awt.Dimension(710, 138));
        rangelMeioPagamento.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFilltrarMeioPg.add(rangelMeioPagamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        add(pnlFilltrarMeioPg, gridBagConstraints);

        // This filter uses a single-value SearchEntityFrame rather than a range, so print sends
        // one ID_GRUPO_CARTEIRA_COBRANCA. The search frame is added to this panel at row 19,
        // outside the checkbox's own sub-panel, and initFields hides the checkbox.
        chkFiltrarGrupoCarteirasCobranca.setText("Filtrar Grupo de Carteira de Cobrança");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        pnlFilltrarGrupoCarteiraCobranca.add(chkFiltrarGrupoCarteirasCobranca, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        add(pnlFilltrarGrupoCarteiraCobranca, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(rangelGrupoCarteiraCobranca, gridBagConstraints);

        pnlExibirSituacaoDescontada.setBorder(BorderFactory.createTitledBorder(""));
        pnlExibirSituacaoDescontada.setMinimumSize(new java.awt.Dimension(134, 26));
        pnlExibirSituacaoDescontada.setPreferredSize(new java.awt.Dimension(134, 26));

        // Read by print as EXIBIR_COBRANCA_DESCONTADA; like the observation box it only changes
        // what the report shows, not which titles are filtered.
        chkExibirSituacaoDescontada.setText("Exibir Situação de Cobrança Descontada");
        chkExibirSituacaoDescontada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkExibirSituacaoDescontadaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlExibirSituacaoDescontada.add(chkExibirSituacaoDescontada, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlExibirSituacaoDescontada, gridBagConstraints);

        // Due-date range panel, built the same way as pnlData and with the same title. initFields
        // hides it by running the due-date handler while its checkbox is still unticked.
        pnlDataVencimento.setBorder(BorderFactory.createTitledBorder(null, "Filtrar Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDataVencimento.setMinimumSize(new java.awt.Dimension(215, 70));
        pnlDataVencimento.setPreferredSize(new java.awt.Dimension(215, 70));

        lblCodInicial1.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlDataVencimento.add(lblCodInicial1, gridBagConstraints);

        lblCodFinal1.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 12, 0, 0);
        pnlDataVencimento.add(lblCodFinal1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataVencimento.add(txtDataFinalVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlDataVencimento.add(txtDataInicialVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.SOUTH;
        add(pnlDataVencimento, gridBagConstraints);

        pnlFiltrarDataVencimento.setBorder(BorderFactory.createTitledBorder(""));

        chkFiltrarDataVencimento.setBorder(BorderFactory.createTitledBorder(""));
        // Toggling runs chkFiltrarDataVencimentoActionPerformed, which shows or hides
        // pnlDataVencimento at row 6 just below.
        chkFiltrarDataVencimento.setText("Filtrar por Data de Vencimento");
        chkFiltrarDataVencimento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarDataVencimentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarDataVencimento.add(chkFiltrarDataVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarDataVencimento, gridBagConstraints);

    }

    /**
     * Each event handler below forwards to a parameterless method of the same name, so the same
     * show-or-hide logic can also run without an event, as initFields does for the due-date
     * filter.
     */
    private void chkFiltrarDataActionPerformed(java.awt.event.ActionEvent evt) {
        chkFiltrarDataActionPerformed();
    }

    private void chkFiltrarPessoaActionPerformed(java.awt.event.ActionEvent evt) {
        chkFiltrarPessoaActionPerformed();
    }

    private void chkFiltrarEmpresaActionPerformed(java.awt.event.ActionEvent evt) {
        chkFiltrarEmpresaActionPerformed();
    }

    private void chkFiltrarGrupoPessoaActionPerformed(java.awt.event.ActionEvent evt) {
        chkFiltrarGrupoPessoaActionPerformed();
    }

    private void chkFiltrarContaValoresActionPerformed(java.awt.event.ActionEvent evt) {
        chkFiltrarContaValoresActionPerformed();
    }

    /**
     * Forwards to the parameterless method, which also clears and hides the conta valores filter
     * when Agência Valores is unticked.
     */
    private void chcAgenciaValoresActionPerformed(java.awt.event.ActionEvent evt) {
        chcAgenciaValoresActionPerformed();
    }

    private void chkExibirObservacaoActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void chkExibirSituacaoDescontadaActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void chkFiltrarDataVencimentoActionPerformed(java.awt.event.ActionEvent evt) {
        chkFiltrarDataVencimentoActionPerformed();
    }
    
    /**
     * Reads every control at print time and builds the report parameters; filter flags and their
     * ids or dates are sent together whether or not the filter is ticked. The report name argument
     * is not used here, and the option code op is forwarded twice, as the OPCAO parameter and as
     * the third argument to exportSQL.
     */
    @Override
    public void print(String name, int op) {
        // These dates may be null when their filter is off, because isValidBeforePrint demands
        // them only while the matching checkbox is ticked.
        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        Date dataInicialVencimento = txtDataInicialVencimento.getCurrentDate();
        Date dataFinalVencimento = txtDataFinalVencimento.getCurrentDate();
        // Pagamento gives 0 and any other state gives 1. Initialization always selects one of the
        // two buttons and validation blocks an empty choice, so in practice 1 means Recebimento.
        Integer tipoTitulo = null;
        if (rdbPagamento.isSelected()) {
            tipoTitulo = 0;
        } else {
            tipoTitulo = 1;
        }
        // Raw map whose keys are parameter names for the Jasper report; a renamed key would
        // silently stop reaching the report parameter of the old name.
        HashMap parametros = new HashMap();

        // Each payment-form checkbox becomes one flag through isSelectedFlag, whatever its
        // visibility.
        parametros.put("FILTRAR_CHEQUE", chcCheque.isSelectedFlag());
        parametros.put("FILTRAR_AGENCIA_VALORES", chcAgenciaValores.isSelectedFlag());
        parametros.put("FILTRAR_DEVOLUCAO", chcDevolucao.isSelectedFlag());
        parametros.put("FILTRAR_FALTA_PAGAMENTO", chcFaltaPagamento.isSelectedFlag());
        parametros.put("FILTRAR_CHEQUE_TERCEIROS", chcChequeTerceiros.isSelectedFlag());
        parametros.put("FILTRAR_BORDERO_COBRANCA", chcBorderoCobranca.isSelectedFlag());
        parametros.put("FILTRAR_ANTECIPADO", chcAntecipado.isSelectedFlag());
        parametros.put("FILTRAR_RENEGOCIACAO", chcRenegociacao.isSelectedFlag());
        parametros.put("FILTRAR_CARTAO_DEBITO", chcCartaoDebito.isSelectedFlag());
        parametros.put("FILTRAR_CARTAO_CREDITO", chcCartaoCredito.isSelectedFlag());
        parametros.put("FILTRAR_COMPENSACAO", chcCompensacao.isSelectedFlag());

        // The sort column comes from getOrdenacaoSub, which falls back to t.id_titulo when no sort
        // option is chosen.
        parametros.put("ORDENAR_SUB", getOrdenacaoSub());
        parametros.put("DATA_INICIAL", dataInicial);
        parametros.put("DATA_FINAL", dataFinal);
        parametros.put("DATA_INICIAL_VENCIMENTO", dataInicialVencimento);
        parametros.put("DATA_FINAL_VENCIMENTO", dataFinalVencimento);
        parametros.put("FILTRAR_PESSOA", chkFiltrarPessoa.isSelectedFlag());
        parametros.put("ID_PESSOA_INICIAL", rangePessoa.getIdentificadorCodigoInicial());
        parametros.put("ID_PESSOA_FINAL", rangePessoa.getIdentificadorCodigoFinal());
        parametros.put("FILTRAR_GRUPO_PESSOA", chkFiltrarGrupoPessoa.isSelectedFlag());
        parametros.put("ID_GRUPO_PESSOA_INICIAL", rangeGrupoPessoa.getIdentificadorCodigoInicial());
        parametros.put("ID_GRUPO_PESSOA_FINAL", rangeGrupoPessoa.getIdentificadorCodigoFinal());
        parametros.put("PAG_REC", tipoTitulo);
        parametros.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag());
        parametros.put("FILTRAR_DATA_VENCIMENTO", chkFiltrarDataVencimento.isSelectedFlag());
        parametros.put("FILTRAR_PESSOA", chkFiltrarPessoa.isSelectedFlag());
        parametros.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
        parametros.put("ID_EMPRESA_INICIAL", rangeEmpresa.getIdentificadorCodigoInicial());
        parametros.put("ID_EMPRESA_FINAL", rangeEmpresa.getIdentificadorCodigoFinal());
        parametros.put("FILTRAR_CONTA_VALORES", chkFiltrarContaValores.isSelectedFlag());
        parametros.put("ID_CONTA_VALOR_INICIAL", rangeContaValores.getIdentificadorCodigoInicial());
        parametros.put("ID_CONTA_VALOR_FINAL", rangeContaValores.getIdentificadorCodigoFinal());
        parametros.put("FILTRAR_MEIO_PAG", chkFiltrarMeioPG.isSelectedFlag());
        // The meio pagamento ids are cast to Long, the same type the range-order check in
        // isValidBeforePrint compares.
        parametros.put("ID_MEIO_PG_INICIAL", (Long) rangelMeioPagamento.getIdentificadorCodigoInicial());
        parametros.put("ID_MEIO_PG_FINAL", (Long) rangelMeioPagamento.getIdentificadorCodigoFinal());
        parametros.put("FILTRAR_GRUPO_CARTEIRA_COBRANCA", chkFiltrarGrupoCarteirasCobranca.isSelectedFlag());
        // Single id from the search frame; the validation treats a null value here as nothing
        // chosen.
        parametros.put("ID_GRUPO_CARTEIRA_COBRANCA", rangelGrupoCarteiraCobranca.getValueIdentificadorCodigo());
        // For example, with Data Vencimento Base selected, rdbImpressoDataVencimento is not
        // selected and the parameter becomes 1.
        parametros.put("DATA_IMPRESSO", ((rdbImpressoDataVencimento.isSelected() ? 0 : 1)));
        // CNPJ and state registration come from the logged company's person complement, the same
        // company that empresaLogada puts into the company range.
        parametros.put("CNPJ", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj());
        parametros.put("INSCRICAO_ESTADUAL", StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getInscEst());
        parametros.put("EXIBIR_OBSERVACAO", chkExibirObservacao.isSelectedFlag());
        parametros.put("OPCAO", op);
        // The closing text comes from the fecho component as it stands when print runs.
        parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());
        parametros.put("EXIBIR_COBRANCA_DESCONTADA", chkExibirSituacaoDescontada.isSelectedFlag());

        // A failed export is logged and shown in an error dialog; the exception is not rethrown,
        // so the caller returns normally after the dialog.
        try {
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_TITULOS_PR_POR_DATA_PR.jasper", parametros, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Runs the checks in a fixed order and stops at the first problem: it shows one message, moves
     * focus to the field at fault and returns false. Returning true means print can read the
     * controls. The checks for missing values come before the date order checks, which is what
     * lets those later checks call before() without testing for null.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();

        // A liberation date is required only when its filter is ticked; with the box off, an empty
        // field is allowed and reaches print as null.
        if ((chkFiltrarData.isSelected()) && (in == null)) {
            DialogsHelper.showInfo("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }

        if ((chkFiltrarData.isSelected()) && (fin == null)) {
            DialogsHelper.showInfo("Informe a data final.");
            txtDataFinal.requestFocus();
            return false;

        }

        // The due-date pair follows the same rule as the liberation dates, keyed on
        // chkFiltrarDataVencimento instead.
        Date dataInVenc = txtDataInicialVencimento.getCurrentDate();
        Date dataFinVenc = txtDataFinalVencimento.getCurrentDate();

        if ((chkFiltrarDataVencimento.isSelected()) && (dataInVenc == null)) {
            DialogsHelper.showInfo("Informe a data inicial de vencimento.");
            txtDataInicialVencimento.requestFocus();
            return false;
        }

        if ((chkFiltrarDataVencimento.isSelected()) && (dataFinVenc == null)) {
            DialogsHelper.showInfo("Informe a data final de vencimento.");
            txtDataFinalVencimento.requestFocus();
            return false;
        }

        // For each range filter the initial end is checked before the final end, so a range with
        // both ends empty reports only the missing initial value.
        if (chkFiltrarPessoa.isSelected()) {
            if (rangePessoa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe a Pessoa Inicial.");
                rangePessoa.requestFocus();
                return false;
            } else if (rangePessoa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe a Pessoa Final.");
                rangePessoa.requestFocus();
                return false;
            }
        }

        if (chkFiltrarGrupoPessoa.isSelected()) {
            if (rangeGrupoPessoa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe o Grupo de Pessoas inicial");
                rangeGrupoPessoa.requestFocus();
                return false;
            } else if (rangeGrupoPessoa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe o Grupo de Pessoas final");
                rangeGrupoPessoa.requestFocus();
                return false;
            }
        }

        if (chkFiltrarEmpresa.isSelected()) {
            if (rangeEmpresa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe a Empresa Inicial.");
                rangeEmpresa.requestFocus();
                return false;
            } else if (rangeEmpresa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe a Empresa Final.");
                rangeEmpresa.requestFocus();
                return false;
            }
        }

        if (chkFiltrarContaValores.isSelected()) {
            if (rangeContaValores.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showInfo("Informe a Conta Valor Inicial.");
                rangeContaValores.requestFocus();
                return false;
            } else if (rangeContaValores.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showInfo("Informe a Conta Valor Final.");
                rangeContaValores.requestFocus();
                return false;
            }
        }

        // Reached only when both dates are present, because the null checks above have already
        // returned. before() is strict, so equal dates pass, while a final date one day earlier
        // than the initial date is refused with focus on the final field.
        if (chkFiltrarData.isSelected() && (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate()))) {
            DialogsHelper.showInfo("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }

        // Same strict comparison for the due-date pair, also safe from null because of the earlier
        // due-date checks.
        if (chkFiltrarDataVencimento.isSelected() && (txtDataFinalVencimento.getCurrentDate().before(txtDataInicialVencimento.getCurrentDate()))) {
            DialogsHelper.showInfo("Data inicial de vencimento não pode ser maior que o Data final de vencimento.");
            txtDataFinalVencimento.requestFocus();
            return false;
        }

        // Blocks printing without a Pagamento or Recebimento choice, since print would otherwise
        // map the missing choice to 1.
        if (contatoButtonGroup1.isSelected(null)) {
            ContatoDialogsHelper.showInfo("Selecione o tipo de título!");
            rdbPagamento.requestFocus();
            return false;
        }

        // Unlike the other ranges, this one checks both ends in one test and also rejects an
        // inverted range. For example, initial 5 and final 3 is refused, while 3 to 3 passes
        // because only a strictly greater initial id fails.
        if (chkFiltrarMeioPG.isSelected()) {
            if ((rangelMeioPagamento.getIdentificadorCodigoInicial() == null)
                    || (rangelMeioPagamento.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showInfo("Informe o  de Meio Pagamento Inicial e Final.");
                rangelMeioPagamento.requestFocus();
                return false;
            } else if ((Long) rangelMeioPagamento.getIdentificadorCodigoInicial() > (Long) rangelMeioPagamento.getIdentificadorCodigoFinal()) {
                DialogsHelper.showInfo("Meio Pagamento Inicial não deve ser Maior que Meio Pagamento Final.");
                rangelMeioPagamento.requestFocus();
                return false;
            }
        }

        // The carteira filter holds one value, so a single null test covers it.
        if ((chkFiltrarGrupoCarteirasCobranca.isSelected()
                && (rangelGrupoCarteiraCobranca.getValueIdentificadorCodigo() == null))) {
            DialogsHelper.showInfo("Informe o Grupo de Carteira de Cobrança.");
            rangelGrupoCarteiraCobranca.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Static check that is true only when the menu has a selected node whose report list, turned
     * into text, is not blank. The three conditions are evaluated left to right and short-circuit,
     * so a null node never reaches getListReport and a null list never reaches toString.
     */
    public static boolean isSupported() {
        return ((MenuDispatcher.getSelectedNodo() != null)
                && (MenuDispatcher.getSelectedNodo().getListReport() != null)
                && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0));
    }

    /**
     * Maps the selected sort button to a column expression for the report query, using the aliases
     * t, ti and p as written. The group allows only one selection, so the test order matters only
     * when nothing is selected, and then the result is t.id_titulo, the same column as the Nº do
     * Título default set by initFields.
     */
    private String getOrdenacaoSub() {
        if (rdbDataEmissao.isSelected()) {
            return "t.data_emissao";
        } else if (rdbDataVencimento.isSelected()) {
            return "t.data_vencimento";
        } else if (rdbDataVencimentoBase.isSelected()) {
            return "t.data_vencimento_base";
        } else if (rdbDocumentoFinanceiro.isSelected()) {
            return "ti.nome";
        } else if (rdbNomePessoa.isSelected()) {
            return "p.nome";
        } else if (rdbIdTitulo.isSelected()) {
            return "t.id_titulo";
        } else if (rdbIdPessoa.isSelected()) {
            return "t.id_pessoa";
        } else if (rdbValor.isSelected()) {
            return "t.valor";
        }
        return "t.id_titulo";
    }

    private contato.exception.ContatoCNPJException contatoCNPJException1;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private contato.swing.ContatoButtonGroup grupoOrdenarSub;
    private contato.swing.ContatoButtonGroup grupoOrdenarMaster;
    private contato.swing.ContatoButtonGroup DataImpresso;
    private ContatoPanel contatoPanel5;
    /**
     * Liquidation date pair read by print into DATA_INICIAL and DATA_FINAL, and checked for
     * presence and order by isValidBeforePrint.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLabel lblCodInicial1;
    private ContatoLabel lblCodFinal1;
    /**
     * Due-date pair read into DATA_INICIAL_VENCIMENTO and DATA_FINAL_VENCIMENTO, with the same
     * presence and order checks keyed on chkFiltrarDataVencimento.
     */
    private ContatoDateTextField txtDataFinalVencimento;
    private ContatoDateTextField txtDataInicialVencimento;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoPanel pnlData;
    private ContatoPanel pnlDataVencimento;
    private ContatoPanel pnlFiltrarDataVencimento;
    private ContatoCheckBox chkFiltrarDataVencimento;
    private ContatoButtonGroup groupData;
    private ContatoButtonGroup groupPagRec;
    private ContatoRadioButton rdbIdPessoa;
    private ContatoRadioButton rdbNomePessoa;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbValor;
    private ContatoRadioButton rdbDocumentoFinanceiro;
    private ContatoRadioButton rdbDataVencimentoBase;
    private ContatoRadioButton rdbIdTitulo;
    private ContatoRadioButton rdbImpressoDataVencimento;
    private ContatoRadioButton rdbImpressoDataVencimentoBase;
    private PrintReportPanel printReportPanel1;
    private ContatoPanel pnlFiltrarData;
    private ContatoCheckBox chkFiltrarData;
    private ContatoPanel pnlFiltrarPessoa;
    private ContatoCheckBox chkFiltrarPessoa;
    private ContatoPanel pnlFormaPagamento;
    private ContatoCheckBox chcCheque;
    private ContatoCheckBox chcAgenciaValores;
    private ContatoCheckBox chcDevolucao;
    private ContatoCheckBox chcFaltaPagamento;
    private ContatoCheckBox chcChequeTerceiros;
    private ContatoCheckBox chcBorderoCobranca;
    private ContatoCheckBox chcAntecipado;
    private ContatoCheckBox chcRenegociacao;
    private ContatoCheckBox chcCartaoDebito;
    private ContatoCheckBox chcCartaoCredito;
    private ContatoCheckBox chcCompensacao;
    private ContatoPanel pnlOrdenacao;
    private ContatoPanel pnlDataImpresso;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel pnlExibirObservacao;
    private ContatoCheckBox chkExibirObservacao;
    private ContatoPanel pnlExibirSituacaoDescontada;
    private ContatoCheckBox chkExibirSituacaoDescontada;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarGrupoPessoa;
    /**
     * Each range finder exposes an initial and a final identifier, which print sends as the
     * matching ID_*_INICIAL and ID_*_FINAL parameters.
     */
    private RangeEntityFinderFrame rangePessoa;
    private RangeEntityFinderFrame rangeEmpresa;
    private RangeEntityFinderFrame rangeGrupoPessoa;
    private ContatoCheckBox chkFiltrarContaValores;
    private RangeEntityFinderFrame rangeContaValores;
    private ContatoPanel pnlFilltrarMeioPg;
    private ContatoCheckBox chkFiltrarMeioPG;
    private RangeEntityFinderFrame rangelMeioPagamento;
    private ContatoPanel pnlFilltrarGrupoCarteiraCobranca;
    private ContatoCheckBox chkFiltrarGrupoCarteirasCobranca;
    /**
     * Holds one value, read through getValueIdentificadorCodigo in both print and the validation.
     */
    private SearchEntityFrame rangelGrupoCarteiraCobranca;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;

    /**
     * Shows the liquidation date panel only while the checkbox is ticked. Hiding the panel does
     * not clear its fields, so dates typed earlier are still sent by print, with FILTRAR_DATA
     * false.
     */
    private void chkFiltrarDataActionPerformed() {
        if (chkFiltrarData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
        }

    }

    /**
     * Also called directly by initFields while the box is unticked, which is how the due-date
     * panel starts hidden.
     */
    private void chkFiltrarDataVencimentoActionPerformed() {
        if (chkFiltrarDataVencimento.isSelected()) {
            pnlDataVencimento.setVisible(true);
        } else {
            pnlDataVencimento.setVisible(false);
        }

    }

    /**
     * Hiding the person range keeps its chosen ids, which print still sends alongside a false
     * FILTRAR_PESSOA flag.
     */
    private void chkFiltrarPessoaActionPerformed() {
        if (chkFiltrarPessoa.isSelected()) {
            rangePessoa.setVisible(true);
        } else {
            rangePessoa.setVisible(false);
        }
    }

    /**
     * Same show-or-hide rule for the person group range.
     */
    private void chkFiltrarGrupoPessoaActionPerformed() {
        if (chkFiltrarGrupoPessoa.isSelected()) {
            rangeGrupoPessoa.setVisible(true);
        } else {
            rangeGrupoPessoa.setVisible(false);
        }
    }

    /**
     * The company range starts filled with the logged company, so ticking this box shows a range
     * that already covers only that company.
     */
    private void chkFiltrarEmpresaActionPerformed() {
        if (chkFiltrarEmpresa.isSelected()) {
            rangeEmpresa.setVisible(true);
        } else {
            rangeEmpresa.setVisible(false);
        }
    }

    /**
     * Shows or hides only the range; Agência Valores controls whether this checkbox itself is
     * visible.
     */
    private void chkFiltrarContaValoresActionPerformed() {
        if (chkFiltrarContaValores.isSelected()) {
            rangeContaValores.setVisible(true);
        } else {
            rangeContaValores.setVisible(false);
        }
    }

    /**
     * Sets both ends of the company range to the logged company and then calls
     * currentObjectToScreen to display them. Until the user changes the range, ID_EMPRESA_INICIAL
     * and ID_EMPRESA_FINAL both carry that company's id.
     */
    private void empresaLogada() {
        empresa = StaticObjects.getLogedEmpresa();
        rangeEmpresa.setCurrentObjectInicial(empresa);
        rangeEmpresa.setCurrentObjectFinal(empresa);
        rangeEmpresa.currentObjectToScreen();
    }

    /**
     * Unticking Agência Valores also unticks and hides the conta valores filter and its range, so
     * a filter the user can no longer see cannot stay active. Ticking Agência Valores again brings
     * back only the checkbox, and the range stays hidden until that filter is ticked.
     */
    private void chcAgenciaValoresActionPerformed() {
        if (chcAgenciaValores.isSelected()) {
            chkFiltrarContaValores.setVisible(true);
        } else {
            chkFiltrarContaValores.setSelected(false);
            chkFiltrarContaValores.setVisible(false);
            rangeContaValores.setVisible(false);
        }
    }

    /**
     * Registers this panel with the print panel as its PrintReportListener, then stores the ACCESS
     * client property with the value given here.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    /**
     * Binds every finder to its DAO and sets the starting choices. The person finder alone gets a
     * restriction, which requires tipoPessoa to equal PESSOA_PRIMARIA; its value is turned into a
     * Short before it goes into the filter.
     */
    private void initFields() {
        txtDataInicial.requestFocus();
        BaseFilter filter = new BaseFilter("tipoPessoa", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstTipoPessoa.PESSOA_PRIMARIA.value));

        List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
        restrictions.add(filter);
        rangePessoa.setBaseDAORestrictions(DAOFactory.getInstance().getPessoaDAO(), restrictions);
        rangeEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        rangeGrupoPessoa.setBaseDAO(DAOFactory.getInstance().getGrupoPessoasDAO());
        rangeContaValores.setBaseDAO(DAOFactory.getInstance().getDAOContaValores());
        rangelMeioPagamento.setBaseDAO(DAOFactory.getInstance().getDAOMeioPagamento());
        rangelGrupoCarteiraCobranca.setBaseDAO(DAOFactory.getInstance().getDAOGrupoCarteiraCobrRel());
        rdbIdTitulo.setSelected(true);

        // Picks the title type from the user group and locks the other button before the remaining
        // defaults are applied.
        liberarTipoTituloPagRec();

        rdbIdTitulo.setSelected(true);
        rdbImpressoDataVencimento.setSelected(true);

        // Ten of the eleven payment-form boxes start ticked, while Compensação starts unticked.
        // setSelected fires no ActionEvent, so the Agência Valores listener does not run here, and
        // that is why the conta valores checkbox is made visible explicitly below.
        chcAgenciaValores.setSelected(true);
        chcAntecipado.setSelected(true);
        chcBorderoCobranca.setSelected(true);
        chcCartaoCredito.setSelected(true);
        chcCartaoDebito.setSelected(true);
        chcCheque.setSelected(true);
        chcChequeTerceiros.setSelected(true);
        chcDevolucao.setSelected(true);
        chcFaltaPagamento.setSelected(true);
        chcRenegociacao.setSelected(true);

        // The meio pagamento filter starts off and the carteira checkbox is hidden. The due-date
        // handler runs directly so pnlDataVencimento starts hidden, matching pnlData, which
        // initPanels hides.
        chkFiltrarMeioPG.setSelected(false);
        chkFiltrarContaValores.setVisible(true);
        chkFiltrarGrupoCarteirasCobranca.setVisible(false);
        chkFiltrarDataVencimentoActionPerformed();
    }

    /**
     * Sets the starting visibility once all defaults exist: the liquidation date panel and the
     * four ranges that are toggled by listeners in this class start hidden.
     */
    private void initPanels() {
        pnlData.setVisible(false);
        rangePessoa.setVisible(false);
        rangeGrupoPessoa.setVisible(false);
        rangeEmpresa.setVisible(false);
        rangeContaValores.setVisible(false);
        // The meio pagamento range and the carteira search frame are handed to their checkboxes
        // through addComponentToControlVisibility instead of listeners in this class.
        chkFiltrarMeioPG.addComponentToControlVisibility(rangelMeioPagamento, true);
        chkFiltrarGrupoCarteirasCobranca.addComponentToControlVisibility(rangelGrupoCarteiraCobranca, true);
    }

    /**
     * Reads the user group's configured title type and disables one button. A pagamento setting
     * disables Pagamento and selects Recebimento, a recebimento setting disables Recebimento and
     * selects Pagamento, and any other value enables both with Pagamento selected. Every branch
     * selects a button, so the tipo de título check in isValidBeforePrint does not fire for the
     * starting state.
     */
    private void liberarTipoTituloPagRec() {
        Grupo grupo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTitulo = EnumConstTituloPagRecRel.get(grupo.getGrupoUsuarioConfiguracoes().getTipoTitulo());

        if (tipoTitulo.isPagamento()) {
            rdbPagamento.setEnabled(Boolean.FALSE);
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbRecebimento.setSelected(Boolean.TRUE);
        } else if (tipoTitulo.isRecebimento()) {
            rdbRecebimento.setEnabled(Boolean.FALSE);
            rdbPagamento.setEnabled(Boolean.TRUE);
            rdbPagamento.setSelected(Boolean.TRUE);
        } else {
            rdbRecebimento.setEnabled(Boolean.TRUE);
            rdbPagamento.setEnabled(Boolean.TRUE);
            rdbPagamento.setSelected(Boolean.TRUE);
        }
    }
}

/*
 * Builds a Swing form whose filters are sent to a service that produces a report of settled
 * supplier titles. The filters are date, company range, payment forms, sort column and a
 * hand-picked supplier list. The constructor creates and lays out the widgets, hides the optional
 * filter sections, checks defaults, loads the logged-in company into both company finders and
 * installs the supplier table model. Each filter checkbox toggles its section's visibility and
 * sets a 0/1 Integer field. PrintReportPanel calls back print, which packs those fields and the
 * widget values into a CoreRequestContext, runs the service and exports the returned JasperPrint.
 */
package mentor.gui.frame.financeiro.relatorios.listagemtitulosfornecedores;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.financeiro.relatorios.listagemtitulosfornecedores.model.TitulosLiquidadosFornecedoresTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Frame para selecao dos parametros de
 * relatorio para imprimir a listagem de Titulos de Fornecedores liquidados
 */
public class ListagemTitulosFornecedoresLiquidadosFrame extends ContatoPanel implements PrintReportListener {

    private Integer pagamentoInicial = null;
    private Integer pagamentoFinal = null;
    /**
     * A 0/1 flag mirroring chkFiltrarData, written only by chkFiltrarDataActionPerformed() and
     * passed unchanged to the service as "filtrarData". It starts at 0 to match the unchecked box
     * and the hidden date panel.
     */
    private Integer filtrarData = 0;
    /**
     * A 0/1 flag mirroring chkFiltrarFornecedor, written only by chkFiltrarFornecedor() and sent
     * as "filtrarPessoa". The supplier list itself is sent whatever this value is.
     */
    private Integer filtrarPessoa = 0;
    /**
     * A 0/1 flag mirroring chkFiltrarEmpresa, written only by chkFiltrarEmpresaActionPerformed()
     * and sent as "filtrarEmpresa" next to both company finders' current objects.
     */
    private Integer filtrarEmpresa = 0;
    Empresa empresa = null;

    /**
     * fabrica de logs
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * The ten chc boxes each feed one payment-form attribute in print, under the key written
     * beside its isSelectedFlag call. initFields checks all ten, so a fresh form sends every
     * payment form as selected.
     */
    private ContatoCheckBox chcAgenciaValores;
    private ContatoCheckBox chcAntecipado;
    private ContatoCheckBox chcBorderoCobranca;
    private ContatoCheckBox chcCartaoCredito;
    private ContatoCheckBox chcCartaoDebito;
    private ContatoCheckBox chcCheque;
    private ContatoCheckBox chcChequeTerceiros;
    private ContatoCheckBox chcDevolucao;
    private ContatoCheckBox chcFaltaPagamento;
    private ContatoCheckBox chcRenegociacao;
    /**
     * The three chk boxes are the only switches for the optional filters. Each handler keeps its
     * panel's visibility and its Integer flag in step, so the screen never shows a section whose
     * flag is 0.
     */
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarFornecedor;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel contatoPanel1;
    /**
     * Holds all eight sort radio buttons, so selecting one clears the others. getOrdenacaoSub
     * reads the surviving selection.
     */
    private ContatoButtonGroup grupoOrdenarSub;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoPanel pnlData;
    private ContatoPanel pnlEmpresa;
    /**
     * The company finders are bound to the Empresa DAO in initPanels and preloaded with the
     * logged-in company by findEmpresaLogada. Their current objects go into the request even while
     * the company filter is off.
     */
    private SearchEntityFrame pnlEmpresaFinal;
    private SearchEntityFrame pnlEmpresaInicial;
    private ContatoPanel pnlFormaPagamento;
    private ContatoPanel pnlOrdenacao;
    /**
     * Hosts the print controls and calls print and isValidBeforePrint on this panel once
     * initPropriets has registered it as the listener.
     */
    private PrintReportPanel printReportPanel1;
    /**
     * A plain button, not a radio button, that opens the supplier finder through
     * buscarFornecedores. rdbRemover is its counterpart for deleting the selected rows.
     */
    private ContatoButton rdbAdicionar;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataVencimento;
    private ContatoRadioButton rdbDataVencimentoBase;
    private ContatoRadioButton rdbDocumentoFinanceiro;
    private ContatoRadioButton rdbIdPessoa;
    private ContatoRadioButton rdbIdTitulo;
    private ContatoRadioButton rdbNomePessoa;
    private ContatoButton rdbRemover;
    private ContatoRadioButton rdbValor;
    /**
     * Holds the Fornecedor objects picked by the user. Its getObjects() list is sent as
     * "fornecedores" and is also scanned by contemTabela to reject repeats.
     */
    private ContatoTable tblFornecedores;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * Construtor
     */
    public ListagemTitulosFornecedoresLiquidadosFrame() {
        // initComponents must run first because every later step dereferences the widget fields it
        // creates. initPanels then hides the optional sections, initPropriets wires the print
        // callback and initFields sets defaults. findEmpresaLogada runs after initPanels has given
        // the company finders their DAO. initTable runs last and replaces the placeholder table
        // model set during layout.
        initComponents();
        initPanels();
        initPropriets();
        initFields();
        findEmpresaLogada();
        initTable();
    }

    /**
     * desenho dos componentes em tela.
     */
    private void initComponents() {

        // Every widget is instantiated before any layout code runs, because the layout below
        // refers to all of them, including the nested panels.
        chkFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new ContatoPanel();
        pnlEmpresaFinal = new SearchEntityFrame();
        pnlEmpresaInicial = new SearchEntityFrame();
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
        pnlOrdenacao = new ContatoPanel();
        grupoOrdenarSub = new ContatoButtonGroup();
        rdbIdTitulo = new ContatoRadioButton();
        rdbIdPessoa = new ContatoRadioButton();
        rdbNomePessoa = new ContatoRadioButton();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataVencimento = new ContatoRadioButton();
        rdbValor = new ContatoRadioButton();
        rdbDocumentoFinanceiro = new ContatoRadioButton();
        rdbDataVencimentoBase = new ContatoRadioButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chkFiltrarFornecedor = new ContatoCheckBox();
        jScrollPane1 = new JScrollPane();
        tblFornecedores = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        rdbAdicionar = new ContatoButton();
        rdbRemover = new ContatoButton();

        // Each checkbox listener only forwards to a private no-argument handler. The toggle logic
        // therefore lives in one method that reads the checkbox state itself rather than the
        // event.
        chkFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        chkFiltrarData.setText("Filtrar por Data");
        chkFiltrarData.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarDataActionPerformed(evt);
            }
        });
        add(chkFiltrarData, new GridBagConstraints());

        // The date panel is laid out visible here, but initPanels hides it before the form is
        // shown. It reappears only when chkFiltrarData is checked.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Filtrar Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlData.setMinimumSize(new Dimension(60, 60));
        pnlData.setPreferredSize(new Dimension(700, 60));

        lblCodInicial.setText("Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnlData.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(0, 12, 0, 0);
        pnlData.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        pnlData.add(txtDataInicial, gridBagConstraints);

        // The main grid stacks the sections by gridy: dates 1, company checkbox 2, companies 3,
        // payment forms 4, sorting 7, supplier checkbox 9, buttons 10, table 11, report footer 12,
        // print controls 13. GridBagLayout gives empty rows no height, so the gaps in the
        // numbering leave no blank space, and hidden sections collapse the same way.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        add(pnlData, gridBagConstraints);

        chkFiltrarEmpresa.setText("Filtrar por Empresa");
        chkFiltrarEmpresa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarEmpresaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chkFiltrarEmpresa, gridBagConstraints);

        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresas", TitledBorder.CENTER, TitledBorder.TOP));
        pnlEmpresa.setMinimumSize(new Dimension(700, 120));
        pnlEmpresa.setPreferredSize(new Dimension(700, 120));

        // The final-company finder sits in row 1 of the company panel. The initial-company finder
        // uses default constraints and is placed by the layout's relative positioning.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlEmpresa.add(pnlEmpresaFinal, gridBagConstraints);
        pnlEmpresa.add(pnlEmpresaInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlEmpresa, gridBagConstraints);

        pnlFormaPagamento.setBorder(BorderFactory.createTitledBorder(null, "Forma de Pagamento", TitledBorder.CENTER, TitledBorder.TOP));
        pnlFormaPagamento.setMinimumSize(new Dimension(50, 80));
        pnlFormaPagamento.setPreferredSize(new Dimension(50, 80));

        // The first five payment checkboxes use default relative constraints and line up one after
        // another. The last five are pinned to gridy 1, columns 0 to 4, forming a second row.
        chcCheque.setText("Cheque");
        pnlFormaPagamento.add(chcCheque, new GridBagConstraints());

        chcAgenciaValores.setText("Agencia Valores");
        pnlFormaPagamento.add(chcAgenciaValores, new GridBagConstraints());

        chcDevolucao.setText("Devolução");
        pnlFormaPagamento.add(chcDevolucao, new GridBagConstraints());

        chcFaltaPagamento.setText("Falta Pagamento");
        pnlFormaPagamento.add(chcFaltaPagamento, new GridBagConstraints());

        chcChequeTerceiros.setText("Cheque Terceiros");
        pnlFormaPagamento.add(chcChequeTerceiros, new GridBagConstraints());

        chcBorderoCobranca.setText("Bordero Cobrança");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcBorderoCobranca, gridBagConstraints);

        chcAntecipado.setText("Antecipado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcAntecipado, gridBagConstraints);

        chcRenegociacao.setText("Renegociação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcRenegociacao, gridBagConstraints);

        chcCartaoDebito.setText("Cartao Débito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcCartaoDebito, gridBagConstraints);

        chcCartaoCredito.setText("Cartão Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        pnlFormaPagamento.add(chcCartaoCredito, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFormaPagamento, gridBagConstraints);

        pnlOrdenacao.setBorder(BorderFactory.createTitledBorder(null, "Ordenação", TitledBorder.CENTER, TitledBorder.TOP));
        pnlOrdenacao.setMinimumSize(new Dimension(500, 80));
        pnlOrdenacao.setPreferredSize(new Dimension(500, 80));

        // Each radio button joins grupoOrdenarSub before it is placed, which makes the choices
        // mutually exclusive. The positions fill a four-column by two-row grid inside
        // pnlOrdenacao.
        grupoOrdenarSub.add(rdbIdTitulo);
        rdbIdTitulo.setText("Nº do Título");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbIdTitulo, gridBagConstraints);

        grupoOrdenarSub.add(rdbIdPessoa);
        rdbIdPessoa.setText("Id. Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbIdPessoa, gridBagConstraints);

        grupoOrdenarSub.add(rdbNomePessoa);
        rdbNomePessoa.setText("Nome Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbNomePessoa, gridBagConstraints);

        grupoOrdenarSub.add(rdbDataEmissao);
        rdbDataEmissao.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDataEmissao, gridBagConstraints);

        grupoOrdenarSub.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data de Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDataVencimento, gridBagConstraints);

        grupoOrdenarSub.add(rdbValor);
        rdbValor.setText("Valor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbValor, gridBagConstraints);

        grupoOrdenarSub.add(rdbDocumentoFinanceiro);
        rdbDocumentoFinanceiro.setText("Documento Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlOrdenacao.add(rdbDocumentoFinanceiro, gridBagConstraints);

        grupoOrdenarSub.add(rdbDataVencimentoBase);
        rdbDataVencimentoBase.setText("Data de Vencimento Base");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        pnlOrdenacao.add(rdbDataVencimentoBase, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(pnlOrdenacao, gridBagConstraints);

        // The report-footer and print panels span two columns. The print panel alone has weighty
        // 1.0 with a NORTH anchor, so leftover height goes below it and the form stays packed
        // toward the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        chkFiltrarFornecedor.setText("Filtrar Fornecedores");
        chkFiltrarFornecedor.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkFiltrarFornecedorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        add(chkFiltrarFornecedor, gridBagConstraints);

        // The scroll pane gets a fixed minimum size so the supplier table keeps usable room once
        // chkFiltrarFornecedor makes it visible.
        jScrollPane1.setMinimumSize(new Dimension(452, 402));

        // A four-column placeholder model used only until initTable swaps in
        // TitulosLiquidadosFornecedoresTableModel at the end of construction.
        tblFornecedores.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblFornecedores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(jScrollPane1, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(270, 30));
        contatoPanel1.setPreferredSize(new Dimension(270, 30));

        // Both button icons come from the shared ImageProviderFact images for new and delete
        // actions.
        rdbAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew())
        );
        rdbAdicionar.setText("Adicionar");
        rdbAdicionar.setMaximumSize(new Dimension(130, 10));
        rdbAdicionar.setMinimumSize(new Dimension(130, 10));
        rdbAdicionar.setPreferredSize(new Dimension(130, 10));
        rdbAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbAdicionarActionPerformed(evt);
            }
        });
        contatoPanel1.add(rdbAdicionar, new GridBagConstraints());

        rdbRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete())
        );
        rdbRemover.setText("Remover");
        rdbRemover.setMaximumSize(new Dimension(130, 10));
        rdbRemover.setMinimumSize(new Dimension(130, 10));
        rdbRemover.setPreferredSize(new Dimension(130, 10));
        rdbRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbRemoverActionPerformed(evt);
            }
        });
        contatoPanel1.add(rdbRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * These event adapters exist only to satisfy the ActionListener wiring in initComponents. Each
     * drops the event and calls the matching handler.
     */
    private void chkFiltrarDataActionPerformed(ActionEvent evt) {
        chkFiltrarDataActionPerformed();
    }

    private void chkFiltrarEmpresaActionPerformed(ActionEvent evt) {
        chkFiltrarEmpresaActionPerformed();
    }

    private void rdbRemoverActionPerformed(ActionEvent evt) {
        removerFornecedores();
    }

    private void chkFiltrarFornecedorActionPerformed(ActionEvent evt) {
        chkFiltrarFornecedor();
    }

    private void rdbAdicionarActionPerformed(ActionEvent evt) {
        buscarFornecedores();
    }

    @Override
    public void print(String name, int op) {
        try {

            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("filtrarData", filtrarData);
            request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            request.setAttribute("filtrarEmpresa", filtrarEmpresa);
            request.setAttribute("empresaInicial", pnlEmpresaInicial.getCurrentObject());
            request.setAttribute("empresaFinal", pnlEmpresaFinal.getCurrentObject());
            request.setAttribute("cheque", chcCheque.isSelectedFlag());
            request.setAttribute("agenciaValores", chcAgenciaValores.isSelectedFlag());
            request.setAttribute("devolucao", chcDevolucao.isSelectedFlag());
            request.setAttribute("faltaPagamento", chcFaltaPagamento.isSelectedFlag());
            request.setAttribute("chequeTerceiros", chcChequeTerceiros.isSelectedFlag());
            request.setAttribute("borderoCobranca", chcBorderoCobranca.isSelectedFlag());
            request.setAttribute("antecipado", chcAntecipado.isSelectedFlag());
            request.setAttribute("renegociacao", chcRenegociacao.isSelectedFlag());
            request.setAttribute("cartaoDebito", chcCartaoDebito.isSelectedFlag());
            request.setAttribute("cartaoCredito", chcCartaoCredito.isSelectedFlag());
            // The sort value is a raw column expression, so a new radio button needs a matching
            // branch in getOrdenacaoSub that uses an alias the service's query knows.
            request.setAttribute("ordenacaoSub", getOrdenacaoSub());
            // The current table rows are sent as they are. Rows stay in the table after
            // chkFiltrarFornecedor is unchecked, so they still travel with the request while
            // filtrarPessoa is 0.
            request.setAttribute("fornecedores", tblFornecedores.getObjects());
            request.setAttribute("filtrarPessoa", filtrarPessoa);
            // Default report parameters from RelatorioService, requested with a null argument, are
            // passed along under "parametros" for the service to merge into the report.
            request.setAttribute("parametros", RelatorioService.getDefaultParams(null));

            JasperPrint jasper = (JasperPrint) CoreServiceFactory.getServiceTitulosFornecedorLiquidados().execute(request, "gerarTitulosFornecedorLiquidados");
            if (jasper != null) {
                RelatorioService.export(op, jasper);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        return true;
    }

    /**
     * propriedaes
     */
    private void initPropriets() {
        // Registering this panel as the listener is what routes the print panel's actions to
        // print(). Without this call the form would show print controls that trigger nothing here.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Paineis
     */
    private void initPanels() {
        // Both finders search the same Empresa DAO, so either end of the company range can be any
        // company. Hiding the date, company and supplier widgets here makes the first screen match
        // the unchecked boxes and the 0 flags.
        pnlEmpresaInicial.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        pnlEmpresaInicial.setToolTipText("Empresa Inicial");
        pnlEmpresaFinal.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
        pnlEmpresaFinal.setToolTipText("Empresa Final");
        pnlData.setVisible(false);
        pnlEmpresa.setVisible(false);
        tblFornecedores.setVisible(false);
        rdbAdicionar.setVisible(false);
        rdbRemover.setVisible(false);
        jScrollPane1.setVisible(false);
    }

    /**
     * Checking the box shows pnlData and sets filtrarData to 1, and unchecking hides it and sets
     * it back to 0. The typed dates are not cleared when hidden.
     */
    private void chkFiltrarDataActionPerformed() {
        if (chkFiltrarData.isSelected()) {
            pnlData.setVisible(true);
            filtrarData = 1;
        } else {
            pnlData.setVisible(false);
            filtrarData = 0;
        }
    }

    /**
     * Works like the date handler. Unchecking hides the company finders but keeps their
     * selections, which print still sends beside filtrarEmpresa = 0.
     */
    private void chkFiltrarEmpresaActionPerformed() {
        if (chkFiltrarEmpresa.isSelected()) {
            pnlEmpresa.setVisible(true);
            filtrarEmpresa = 1;
        } else {
            pnlEmpresa.setVisible(false);
            filtrarEmpresa = 0;
        }
    }

    /**
     * Instancias iniciais de valores nos campos
     */
    private void initFields() {
        // Selecting rdbIdTitulo makes getOrdenacaoSub return "t.id_titulo" by default. Checking
        // all ten payment boxes means an untouched form requests every payment form.
        txtDataInicial.requestFocus();
        rdbIdTitulo.setSelected(true);
        rdbIdTitulo.setSelected(true);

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
    }

    /**
     * Both finders start with the logged-in company, so the default range is a single company, for
     * example initial = final = the company of the current session. currentObjectToScreen copies
     * the object into each finder's visible fields.
     */
    private void findEmpresaLogada() {

        pnlEmpresaInicial.setCurrentObject(StaticObjects.getLogedEmpresa());
        pnlEmpresaFinal.setCurrentObject(StaticObjects.getLogedEmpresa());
        pnlEmpresaInicial.currentObjectToScreen();
        pnlEmpresaFinal.currentObjectToScreen();
    }

    /**
     * Returns a column expression for the service to sort by, so each value must match an alias
     * used in its query (t, ti, p). The radio buttons share grupoOrdenarSub, so one at most is
     * selected. When none is selected the sort falls back to t.id_titulo, the same as the default
     * set in initFields.
     */
    private String getOrdenacaoSub() {
        // Because grupoOrdenarSub allows at most one selection, the order of these branches does
        // not change the result.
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
        } else {
            return "t.id_titulo";
        }
    }

    /**
     * Shows or hides the table, its scroll pane and both buttons together, and sets filtrarPessoa
     * to 1 or 0 to match. Hiding does not remove the rows already added.
     */
    private void chkFiltrarFornecedor() {
        if (chkFiltrarFornecedor.isSelected()) {
            tblFornecedores.setVisible(true);
            rdbAdicionar.setVisible(true);
            rdbRemover.setVisible(true);
            jScrollPane1.setVisible(true);
            filtrarPessoa = 1;
        } else {
            tblFornecedores.setVisible(false);
            rdbAdicionar.setVisible(false);
            rdbRemover.setVisible(false);
            jScrollPane1.setVisible(false);
            filtrarPessoa = 0;
        }
    }

    private void initTable() {
        // Installs an empty model and its column model, replacing the placeholder from
        // initComponents. setReadWrite and the auto key listener make the table editable from the
        // keyboard.
        tblFornecedores.setModel(new TitulosLiquidadosFornecedoresTableModel(new ArrayList()));
        tblFornecedores.setColumnModel(new TitulosLiquidadosFornecedoresColumnModel());
        tblFornecedores.setAutoKeyEventListener(true);
        tblFornecedores.setReadWrite();
    }

    /**
     * Opens the supplier finder and keeps only suppliers not already in the table, collecting them
     * in aux. It shows at most one info message however many repeats were found, then appends the
     * new ones. For example, if the table holds A and the user picks A and B, the message appears
     * and only B is added. An empty selection changes nothing and shows no message.
     */
    private void buscarFornecedores() {
        boolean msg = false;
        List aux = new ArrayList();
        List<Fornecedor> fornecedores = FinderFrame.find(CoreDAOFactory.getInstance().getDAOFornecedor());
        if (!fornecedores.isEmpty()) {
            for (Fornecedor f : fornecedores) {
                if (!contemTabela(f)) {
                    aux.add(f);
                } else {
                    msg = true;
                }
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns Fornecedores já se encontram na Tabela.");
            }
            tblFornecedores.addRows(aux, true);
        }
    }

    /**
     * Scans the table rows in order and compares each with Fornecedor.equals, stopping at the
     * first match. The cast assumes every row object is a Fornecedor, which holds while rows come
     * only from buscarFornecedores.
     */
    private boolean contemTabela(Fornecedor f) {

        for (Object object : tblFornecedores.getObjects()) {
            Fornecedor fTabela = (Fornecedor) object;
            if (f.equals(fTabela)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes whichever rows are selected in the table model. With no selection the table is left
     * as it was.
     */
    private void removerFornecedores() {
        tblFornecedores.deleteSelectedRowsFromStandardTableModel(true);
    }
}

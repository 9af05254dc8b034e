/*
 * Edits one settlement group on screen. Titles come from the searches, from the same-number slips
 * or from exibirTitulos, and each becomes a table row Object[]{BaixaTitulo, balance before this
 * group}. Every change to rows, cheques or side runs calcularTotalizadores, which recomputes each
 * settlement's total and the value of each own cheque, then refreshes the origin, cheque and
 * anticipated-title views and the total fields. currentObjectToScreen loads a saved group and
 * remembers it in grupoOriginal, whose id the balance and history queries exclude.
 * screenToCurrentObject writes the screen back into the first payment form, and isValidBeforeSave
 * then checks the object that it built.
 */
package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.Cheque;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.MovimentoBancario;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloBaixaCartao;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.components.swing.entityfinder.especificos.contavalor.SearchContaValorFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.atualizarcontasbaixa.AtualizarContasBaixasFrame;
import mentor.gui.frame.financeiro.baixatitulo.formapagamento.FormaPagamentoBaixa;
import mentor.gui.frame.financeiro.baixatitulo.model.BaixaTituloGrupoColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.BaixaTituloGrupoTableModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ChequeColunaModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ChequeTableModel;
import mentor.gui.frame.financeiro.baixatitulo.model.GrBaixaTituloColumModel;
import mentor.gui.frame.financeiro.baixatitulo.model.GrBaixaTituloTableModel;
import mentor.gui.frame.financeiro.baixatitulo.model.OrigemTituloColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.OrigemTituloTableModel;
import mentor.gui.frame.financeiro.baixatitulo.model.TitulosBaixaCartaoColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.TitulosBaixaCartaoTableModel;
import mentor.gui.frame.financeiro.baixatitulo.model.TitulosBoletoMesmoNumeroColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.TitulosBoletoMesmoNumeroTableModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ValoresFormasPagamentoColumnModel;
import mentor.gui.frame.financeiro.baixatitulo.model.ValoresFormasPagamentoTableModel;
import mentor.gui.frame.financeiro.baixatitulo.popup.BaixaTituloPopup;
import mentor.gui.frame.financeiro.baixatitulo.provisaopiscofins.ProvisaoBaixaTituloPisCofinsFrame;
import mentor.gui.frame.financeiro.relatorios.impressaochequesproprios.ImpressaoChequesPropriosFrame;
import mentor.gui.frame.financeiro.titulo.FindTituloFromNFFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;

/**
 * Settlement of titles (GrupoDeBaixa): the titles to pay or receive settled on one date, each with
 * its value, interest, fine and discount, paid through an account (money or bank) or third-party
 * cheques. The account gets one bank movement for the total.
 */
public class BaixaTituloFrame extends BasePanel implements New, Edit, ActionListener, OptionMenuClass {

    /**
     * Choices of the payment-form combo, in display order; newAction selects CONTA_VALOR.
     */
    private static final FormaPagamentoBaixa[] FORMAS = {FormaPagamentoBaixa.CONTA_VALOR, FormaPagamentoBaixa.DINHEIRO, FormaPagamentoBaixa.CHEQUE_TERCEIROS, FormaPagamentoBaixa.CHEQUE, FormaPagamentoBaixa.TITULO_ANTECIPADO};
    /**
     * Debit/credit flags for the bank movement: a payment group (pagRec 0) debits the account and
     * a receipt group credits it.
     */
    private static final Short DEBITO = 0;
    private static final Short CREDITO = 1;

    private ContatoButton btnPesquisarTitulos;
    private ContatoButton btnPesquisarTitulosNF;
    private ContatoButton btnRemoverTitulos;
    private ContatoComboBox cmbFormaPagamento;
    private ContatoButtonGroup groupPagRec;
    private ChequeTerceirosPanel pnlChequeTerceiros;
    private SearchContaValorFrame pnlContaValor;
    private MovimentoBancarioBaixaTitFrame pnlMovimentoBancario;
    private ContatoRadioButton rdbPagar;
    private ContatoRadioButton rdbReceber;
    private ContatoTable tblBaixas;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataLiquidacao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtTotalBaixado;
    private ContatoDoubleTextField txtTotalCheques;
    private ContatoDoubleTextField txtTotalSaldo;
    private ContatoTable tblOrigem;
    private ContatoTable tblCheques;
    private ContatoButton btnAdicionarCheque;
    private ContatoButton btnRemoverCheque;
    private AntecipadoPanel pnlAntecipados;
    private ContatoTable tblTitulosCartao;
    private ContatoButton btnAdicionarTituloCartao;
    private ContatoButton btnRemoverTituloCartao;
    /**
     * Filled by mostrarTituloSelecionado with other titles that carry the selected title's bank
     * number.
     */
    private ContatoTable tblMesmoNumero;
    private ContatoButton btnAdicionarMesmoNumero;
    /**
     * Filled by mostrarTituloSelecionado with the other groups that settled the selected title.
     */
    private ContatoTable tblBaixasAnteriores;
    /**
     * Lists the payment forms of a loaded group; only currentObjectToScreen fills it.
     */
    private ContatoTable tblFormas;
    /**
     * The settlements typed and the anticipated titles that the anticipated titles panel lists,
     * copied into the record's form when it is saved; a new record's form, into which the third-party
     * cheques panel writes its accounts.
     */
    private GrupoDeBaixaFormas grupoFormas = new GrupoDeBaixaFormas();

    /**
     * Third-party cheques taken out of the group while editing; they are free again for another
     * settlement once the group is saved.
     */
    private final List<ChequeTerceiros> listChequeRemover = new ArrayList<>();
    /**
     * Group loaded by currentObjectToScreen, or null for a new one. Its identifier keeps the
     * group's own settlements out of the balance and earlier-settlement queries, and
     * screenToCurrentObject writes into this instance instead of a new GrupoDeBaixa.
     */
    private GrupoDeBaixa grupoOriginal;

    public BaixaTituloFrame() {
        // Components must exist before initFields sets their models and listeners.
        initComponents();
        initFields();
    }

    /**
     * Creates every component, then stacks four rows on the panel: header (row 0), payment form
     * and account (row 1), tabs (row 2) and totals (row 3).
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        txtDataLiquidacao = new ContatoDateTextField();
        rdbPagar = new ContatoRadioButton();
        rdbReceber = new ContatoRadioButton();
        groupPagRec = new ContatoButtonGroup();
        cmbFormaPagamento = new ContatoComboBox(FORMAS);
        pnlContaValor = new SearchContaValorFrame();
        tblBaixas = new ContatoTable();
        btnPesquisarTitulos = new ContatoButton();
        btnPesquisarTitulosNF = new ContatoButton();
        btnRemoverTitulos = new ContatoButton();
        pnlChequeTerceiros = new ChequeTerceirosPanel();
        pnlMovimentoBancario = new MovimentoBancarioBaixaTitFrame();
        txtTotalSaldo = new ContatoDoubleTextField();
        txtTotalBaixado = new ContatoDoubleTextField();
        txtTotalCheques = new ContatoDoubleTextField();
        tblOrigem = new ContatoTable();
        tblCheques = new ContatoTable();
        btnAdicionarCheque = new ContatoButton();
        btnRemoverCheque = new ContatoButton();
        // The anticipated-titles panel gets a reference to this frame.
        pnlAntecipados = new AntecipadoPanel(this);
        tblTitulosCartao = new ContatoTable();
        btnAdicionarTituloCartao = new ContatoButton();
        btnRemoverTituloCartao = new ContatoButton();
        tblMesmoNumero = new ContatoTable();
        btnAdicionarMesmoNumero = new ContatoButton();
        tblBaixasAnteriores = new ContatoTable();
        tblFormas = new ContatoTable();

        largura(100, txtIdentificador);
        largura(300, txtEmpresa);
        largura(120, txtTotalSaldo, txtTotalBaixado, txtTotalCheques);
        setLayout(new GridBagLayout());

        ContatoPanel pnlCabecalho = new ContatoPanel(new GridBagLayout());
        // Each labelled field takes two grid rows, label above field, so the radio buttons and the
        // company field go in row 1 to line up with the fields rather than with the labels.
        addLabeled(pnlCabecalho, "Identificador", txtIdentificador, 0, 0);
        addLabeled(pnlCabecalho, "Data Cadastro", txtDataCadastro, 1, 0);
        addLabeled(pnlCabecalho, "Data Liquidação", txtDataLiquidacao, 2, 0);
        rdbPagar.setText("Pagamento");
        rdbReceber.setText("Recebimento");
        groupPagRec.add(rdbPagar);
        groupPagRec.add(rdbReceber);
        addComponent(pnlCabecalho, rdbPagar, 3, 1, 0);
        addComponent(pnlCabecalho, rdbReceber, 4, 1, 0);
        // Only the company field takes spare width in the header.
        addComponent(pnlCabecalho, txtEmpresa, 5, 1, 1.0);
        addRow(pnlCabecalho, 0, 0);

        ContatoPanel pnlForma = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlForma, "Forma de Pagamento", cmbFormaPagamento, 0, 0);
        pnlContaValor.setBorder(BorderFactory.createTitledBorder("Conta"));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // The account panel spans both rows, sitting beside the combo's label and field.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlForma.add(pnlContaValor, gridBagConstraints);
        addRow(pnlForma, 1, 0);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        ContatoPanel pnlTitulos = new ContatoPanel(new GridBagLayout());
        ContatoPanel pnlBotoes = new ContatoPanel(new FlowLayout());
        btnPesquisarTitulos.setText("Pesquisar Títulos");
        btnPesquisarTitulosNF.setText("Pesquisar Títulos por NF");
        btnRemoverTitulos.setText("Remover");
        pnlBotoes.add(btnPesquisarTitulos);
        pnlBotoes.add(btnPesquisarTitulosNF);
        pnlBotoes.add(btnRemoverTitulos);
        addComponent(pnlTitulos, pnlBotoes, 0, 0, 0);
        ContatoScrollPane scrollBaixas = new ContatoScrollPane();
        scrollBaixas.setViewportView(tblBaixas);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTitulos.add(scrollBaixas, gridBagConstraints);
        tabs.addTab("Títulos", pnlTitulos);
        tabs.addTab("Origem dos Títulos", PainelTabela.comBotoes(tblOrigem, true));
        btnAdicionarCheque.setText("Adicionar");
        btnRemoverCheque.setText("Remover");
        tabs.addTab("Cheques", PainelTabela.comBotoes(tblCheques, true, btnAdicionarCheque, btnRemoverCheque));
        tabs.addTab("Cheques de Terceiros", pnlChequeTerceiros);
        tabs.addTab("Títulos Antecipados", pnlAntecipados);
        btnAdicionarTituloCartao.setText("Adicionar");
        btnRemoverTituloCartao.setText("Remover");
        tabs.addTab("Títulos do Cartão", PainelTabela.comBotoes(tblTitulosCartao, true, btnAdicionarTituloCartao, btnRemoverTituloCartao));
        btnAdicionarMesmoNumero.setText("Adicionar à Baixa");
        tabs.addTab("Boletos de Mesmo Número", PainelTabela.comBotoes(tblMesmoNumero, true, btnAdicionarMesmoNumero));
        tabs.addTab("Baixas Anteriores", PainelTabela.comBotoes(tblBaixasAnteriores, true));
        tabs.addTab("Movimento Bancário", pnlMovimentoBancario);
        // The tabs are the only row with vertical weight, so they alone grow with the window.
        addRow(tabs, 2, 1.0);

        ContatoPanel pnlTotais = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlTotais, "Saldo dos Títulos", txtTotalSaldo, 0, 0);
        addLabeled(pnlTotais, "Total Baixado", txtTotalBaixado, 1, 0);
        addLabeled(pnlTotais, "Total em Cheques", txtTotalCheques, 2, 0);
        ContatoScrollPane scrollFormas = new ContatoScrollPane();
        scrollFormas.setViewportView(tblFormas);
        // Keeps the forms table a short strip beside the totals, 450 by 45 pixels.
        scrollFormas.setPreferredSize(new java.awt.Dimension(450, 45));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTotais.add(scrollFormas, gridBagConstraints);
        addRow(pnlTotais, 3, 0);
    }

    /**
     * Gives the fields the width of the values they show: their own preferred width is a few
     * pixels, which cut the values ("850," for 850,00).
     */
    private static void largura(int width, JComponent... campos) {
        for (JComponent c : campos) {
            Dimension d = new Dimension(width, c.getPreferredSize().height);
            c.setMinimumSize(d);
            c.setPreferredSize(d);
        }
    }

    /**
     * Adds a full-width row to this panel: it fills in both directions when it has vertical
     * weight, otherwise horizontally only.
     */
    private void addRow(Component comp, int gridy, double weighty) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.fill = weighty > 0 ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = weighty;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(comp, gridBagConstraints);
    }

    /**
     * Places a label at gridy and the component below it at gridy + 1, in the same column.
     */
    private void addLabeled(ContatoPanel panel, String label, Component comp, int gridx, int gridy) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(panel, lbl, gridx, gridy, 0);
        addComponent(panel, comp, gridx, gridy + 1, 0);
    }

    private void addComponent(ContatoPanel panel, Component comp, int gridx, int gridy, double weightx) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = weightx;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel.add(comp, gridBagConstraints);
    }

    private void initFields() {
        // Company, registration date and the three totals are read-only; the totals are written
        // only by calcularTotalizadores.
        txtEmpresa.setReadOnly();
        txtDataCadastro.setReadOnly();
        txtTotalSaldo.setReadOnly();
        txtTotalBaixado.setReadOnly();
        txtTotalCheques.setReadOnly();
        // Gives the third-party cheques panel a reference back to this frame.
        pnlChequeTerceiros.setBaixaTituloFrame(this);
        // The settlement table's model is given calcularTotalizadores as a callback, and the table
        // is made editable.
        tblBaixas.setModel(new BaixaTituloGrupoTableModel(new ArrayList(), this::calcularTotalizadores));
        tblBaixas.setColumnModel(new BaixaTituloGrupoColumnModel());
        tblBaixas.setReadWrite();
        tblBaixas.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent e) {
                // The popup opens only on a right-click while a row is selected, and it is built
                // with the screen's current state.
                if (SwingUtilities.isRightMouseButton(e) && tblBaixas.getSelectedObject() != null) {
                    new BaixaTituloPopup(BaixaTituloFrame.this, tblBaixas, getCurrentState()).show(tblBaixas, e.getX(), e.getY());
                }
            }
        });
        tblBaixas.getSelectionModel().addListSelectionListener(e -> {
            // Adjusting events are skipped, so the database queries in mostrarTituloSelecionado
            // run once per selection change.
            if (!e.getValueIsAdjusting()) {
                mostrarTituloSelecionado();
            }
        });
        tblOrigem.setModel(new OrigemTituloTableModel(new ArrayList()));
        tblOrigem.setColumnModel(new OrigemTituloColumnModel());
        tblOrigem.setReadOnly();
        tblCheques.setModel(new ChequeTableModel(new ArrayList()));
        tblCheques.setColumnModel(new ChequeColunaModel());
        tblCheques.setReadWrite();
        tblTitulosCartao.setModel(new TitulosBaixaCartaoTableModel(new ArrayList()));
        tblTitulosCartao.setColumnModel(new TitulosBaixaCartaoColumnModel());
        tblTitulosCartao.setReadOnly();
        tblMesmoNumero.setModel(new TitulosBoletoMesmoNumeroTableModel(new ArrayList()));
        tblMesmoNumero.setColumnModel(new TitulosBoletoMesmoNumeroColumnModel());
        tblMesmoNumero.setReadOnly();
        tblBaixasAnteriores.setModel(new GrBaixaTituloTableModel(new ArrayList()));
        tblBaixasAnteriores.setColumnModel(new GrBaixaTituloColumModel());
        tblBaixasAnteriores.setReadOnly();
        tblFormas.setModel(new ValoresFormasPagamentoTableModel(new ArrayList()));
        tblFormas.setColumnModel(new ValoresFormasPagamentoColumnModel());
        tblFormas.setReadOnly();
        btnPesquisarTitulos.addActionListener(this);
        btnPesquisarTitulosNF.addActionListener(this);
        btnRemoverTitulos.addActionListener(this);
        btnAdicionarCheque.addActionListener(this);
        btnRemoverCheque.addActionListener(this);
        btnAdicionarTituloCartao.addActionListener(this);
        btnRemoverTituloCartao.addActionListener(this);
        btnAdicionarMesmoNumero.addActionListener(this);
        // The radio buttons also route through actionPerformed, where a change of side filters the
        // rows.
        rdbPagar.addActionListener(this);
        rdbReceber.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by the component that fired the event.
        if (e.getSource().equals(btnPesquisarTitulos)) {
            // The title search is limited to the current side (pay or receive); a null result adds
            // nothing.
            List titulos = FindTituloFromClienteFrame.showDialog(getPagRec());
            if (titulos != null) {
                addTitulos(titulos);
            }
        } else if (e.getSource().equals(btnPesquisarTitulosNF)) {
            addTitulos(FindTituloFromNFFrame.showDialog());
        } else if (e.getSource().equals(btnRemoverTitulos)) {
            tblBaixas.deleteSelectedRowsFromStandardTableModel();
            // Totals are recomputed because removed rows no longer count toward the balance, the
            // settled total or the cheques.
            calcularTotalizadores();
        } else if (e.getSource().equals(rdbPagar) || e.getSource().equals(rdbReceber)) {
            // Switching side keeps only the rows whose title belongs to the new side; for example,
            // choosing Pagamento drops every receivable title already listed.
            List rows = new ArrayList();
            for (Object o : getBaixaTitulos()) {
                if (isEquals(((BaixaTitulo) ((Object[]) o)[0]).getTitulo().getPagRec(), getPagRec())) {
                    rows.add(o);
                }
            }
            tblBaixas.addRows(rows, false);
            calcularTotalizadores();
            // The third-party cheques panel follows the new side.
            pnlChequeTerceiros.setPagRec(getPagRec());
        } else if (e.getSource().equals(btnAdicionarCheque)) {
            adicionarCheque();
        } else if (e.getSource().equals(btnRemoverCheque)) {
            removerCheques();
        } else if (e.getSource().equals(btnAdicionarTituloCartao)) {
            adicionarTitulosCartao();
        } else if (e.getSource().equals(btnRemoverTituloCartao)) {
            tblTitulosCartao.deleteSelectedRowsFromStandardTableModel(true);
        } else if (e.getSource().equals(btnAdicionarMesmoNumero)) {
            // Selected same-number titles go through addTitulos, which refuses duplicates, titles
            // of the other side and titles already settled.
            addTitulos(tblMesmoNumero.getSelectedObjects());
        }
    }

    /**
     * One of the company's cheques, on the settlement's account, paying the titles selected (all
     * without a cheque when none is): its value follows their totals, its number is typed in the
     * table.
     */
    private void adicionarCheque() {
        // An own cheque is drawn on the settlement's account, so one must be chosen first.
        ContaValores conta = (ContaValores) pnlContaValor.getCurrentObject();
        if (conta == null) {
            DialogsHelper.showError("Informe a Conta da baixa.");
            pnlContaValor.requestFocus();
            return;
        }
        List rows = tblBaixas.getSelectedObjects();
        // With nothing selected, every row that has no cheque yet is used.
        if (rows.isEmpty()) {
            for (Object o : getBaixaTitulos()) {
                if (((BaixaTitulo) ((Object[]) o)[0]).getCheque() == null) {
                    rows.add(o);
                }
            }
        }
        if (rows.isEmpty()) {
            DialogsHelper.showError("Selecione os títulos pagos com o cheque.");
            return;
        }
        // The first row's title supplies the payee (person and name) for the cheque.
        Titulo titulo = ((BaixaTitulo) ((Object[]) rows.get(0))[0]).getTitulo();
        Cheque cheque = new Cheque();
        cheque.setEmpresa(StaticObjects.getLogedEmpresa());
        cheque.setConta(conta);
        cheque.setPessoa(titulo.getPessoa());
        cheque.setFavorecido(titulo.getPessoa() != null ? titulo.getPessoa().getNome() : null);
        cheque.setDataEntrada(new Date());
        // Issue and due dates are the liquidation date, or today when that date is empty.
        Date emissao = txtDataLiquidacao.getCurrentDate() != null ? txtDataLiquidacao.getCurrentDate() : new Date();
        cheque.setDataEmissao(emissao);
        cheque.setDataVencimento(emissao);
        // The same Cheque instance goes on every chosen row; calcularTotalizadores groups rows by
        // that cheque and sets its value to the sum of their totals. For example, totals of 100.00
        // and 50.25 give a cheque of 150.25.
        for (Object o : rows) {
            ((BaixaTitulo) ((Object[]) o)[0]).setCheque(cheque);
        }
        calcularTotalizadores();
    }

    /**
     * The cheques selected leave the settlement: the titles they paid are left without one.
     */
    private void removerCheques() {
        List cheques = tblCheques.getSelectedObjects();
        for (Object o : getBaixaTitulos()) {
            BaixaTitulo b = (BaixaTitulo) ((Object[]) o)[0];
            // Matches each row's cheque against the selected ones; once no row refers to a cheque,
            // the recomputation leaves it out of the cheque table.
            if (cheques.contains(b.getCheque())) {
                b.setCheque(null);
            }
        }
        calcularTotalizadores();
    }

    /**
     * The titles, against the card's operator, that a settlement by card leaves to receive.
     */
    private void adicionarTitulosCartao() {
        // Searches all titles; a null result (no choice) adds nothing.
        List titulos = FinderFrame.find(DAOFactory.getInstance().getDAOTitulo());
        if (titulos == null) {
            return;
        }
        for (Object o : titulos) {
            boolean presente = false;
            // A title already listed in the card table is skipped, compared by equals; the
            // settlement totals are not touched.
            for (Object row : tblTitulosCartao.getObjects()) {
                presente |= ((TituloBaixaCartao) row).getTitulo().equals(o);
            }
            if (!presente) {
                TituloBaixaCartao t = new TituloBaixaCartao();
                t.setTitulo((Titulo) o);
                tblTitulosCartao.addRow(t);
            }
        }
    }

    /**
     * For the title selected in the settlement: the other titles of the same bank slip number,
     * and the earlier settlements of the title.
     */
    private void mostrarTituloSelecionado() {
        Object row = tblBaixas.getSelectedObject();
        // With no row selected both side tables receive empty lists.
        Titulo t = row != null ? ((BaixaTitulo) ((Object[]) row)[0]).getTitulo() : null;
        List mesmoNumero = new ArrayList();
        List anteriores = new ArrayList();
        // Unsaved titles (no identifier) have neither same-number slips nor earlier settlements to
        // look up.
        if (t != null && t.getIdentificador() != null) {
            if (t.getNumeroBanco() != null && !t.getNumeroBanco().trim().isEmpty()) {
                // Titles already in this group are left out of the same-number list.
                List presentes = new ArrayList();
                for (Object o : getBaixaTitulos()) {
                    presentes.add(((BaixaTitulo) ((Object[]) o)[0]).getTitulo());
                }
                // Same bank number, same side, with a collection portfolio set, ordered by
                // identifier.
                for (Object o : CoreBdUtil.getInstance().getSession()
                        .createQuery("from Titulo t where t.numeroBanco = :numero and t.carteiraCobranca is not null and t.pagRec = :pagRec order by t.identificador")
                        .setParameter("numero", t.getNumeroBanco())
                        .setParameter("pagRec", t.getPagRec())
                        .list()) {
                    if (!presentes.contains(o)) {
                        mesmoNumero.add(o);
                    }
                }
            }
            // A new group has a null id, so the query condition admits every group; a loaded group
            // excludes itself.
            Long idGrupo = grupoOriginal != null ? grupoOriginal.getIdentificador() : null;
            anteriores = CoreBdUtil.getInstance().getSession()
                    .createQuery("select distinct b.grupoDeBaixa from BaixaTitulo b where b.titulo.identificador = :idTitulo"
                            + " and (:idGrupo is null or b.grupoDeBaixa.identificador <> :idGrupo)")
                    .setParameter("idTitulo", t.getIdentificador())
                    .setParameter("idGrupo", idGrupo)
                    .list();
        }
        tblMesmoNumero.addRows(mesmoNumero, false);
        tblBaixasAnteriores.addRows(anteriores, false);
    }

    private Short getPagRec() {
        // 1 means receive and 0 means pay; with neither button selected the side is pay.
        return rdbReceber.isSelected() ? (short) 1 : (short) 0;
    }

    /**
     * Adds a settlement of the whole open balance for each title not yet in the group; titles of
     * the other side (pay/receive) are refused.
     */
    private void addTitulos(List<Titulo> titulos) {
        // Works on a copy of the current rows that grows inside the loop, so a title repeated in
        // the incoming list is also added only once.
        List rows = new ArrayList(tblBaixas.getObjects());
        for (Titulo t : titulos) {
            if (!isEquals(t.getPagRec(), getPagRec())) {
                DialogsHelper.showError("O título " + t.getIdentificador() + " não é do tipo da baixa (pagamento/recebimento).");
                continue;
            }
            boolean presente = false;
            for (Object o : rows) {
                presente |= ((BaixaTitulo) ((Object[]) o)[0]).getTitulo().equals(t);
            }
            if (presente) {
                continue;
            }
            // For example, a title of 1000.00 with 300.00 settled in other groups gives a row with
            // value 700.00 and balance 700.00; a balance of zero or less is refused.
            Double saldo = getSaldoTitulo(t);
            if (saldo <= 0.0) {
                DialogsHelper.showError("O título " + t.getIdentificador() + " já está quitado.");
                continue;
            }
            BaixaTitulo b = new BaixaTitulo();
            b.setTitulo(t);
            b.setValor(saldo);
            // Interest, fine and discount start at zero, so the operation total starts equal to
            // the balance.
            b.setVrJuros(0.0);
            b.setVrMulta(0.0);
            b.setVrDesconto(0.0);
            calcularTotalOperacao(b);
            // Element 1 keeps the balance that isValidBeforeSave compares the typed value against.
            rows.add(new Object[]{b, saldo});
        }
        tblBaixas.addRows(rows, false);
        calcularTotalizadores();
    }

    /**
     * Open balance of a title: its value less what other settlement groups already settled.
     */
    private Double getSaldoTitulo(Titulo t) {
        // An unsaved title cannot have settlements yet, so its whole value is open.
        if (t.getIdentificador() == null) {
            return t.getValor();
        }
        Long idGrupo = grupoOriginal != null ? grupoOriginal.getIdentificador() : null;
        // Sums the value (not the operation total) of every settlement of the title outside this
        // group; coalesce turns "no settlements" into 0.0.
        Double baixado = (Double) CoreBdUtil.getInstance().getSession()
                .createQuery("select coalesce(sum(b.valor), 0.0) from BaixaTitulo b where b.titulo.identificador = :idTitulo"
                        + " and (:idGrupo is null or b.grupoDeBaixa.identificador <> :idGrupo)")
                .setParameter("idTitulo", t.getIdentificador())
                .setParameter("idGrupo", idGrupo)
                .uniqueResult();
        // Rounds to cents: 1000.00 less 333.333 gives 666.667, times 100 rounds to 66667, which is
        // 666.67.
        return Math.round(((t.getValor() != null ? t.getValor() : 0.0) - (baixado != null ? baixado : 0.0)) * 100.0) / 100.0;
    }

    /**
     * Total of the operation of one settlement: value plus interest, fine and the charges of its
     * side (paid or received), less discount and rebate.
     */
    public static void calcularTotalOperacao(BaixaTitulo b) {
        // A title whose pagRec is 0 counts as payable; a missing title or a missing pagRec takes
        // the receivable charges.
        boolean pagar = b.getTitulo() != null && Short.valueOf((short) 0).equals(b.getTitulo().getPagRec());
        // Null amounts count as zero. Example for a receivable: value 700, interest 10, fine 5,
        // discount 15, no rebate, received bank charge 2 gives 702.00.
        double total = nvl(b.getValor()) + nvl(b.getVrJuros()) + nvl(b.getVrMulta()) - nvl(b.getVrDesconto()) - nvl(b.getVrAbatimento());
        if (pagar) {
            total += nvl(b.getVrDespBancariaPaga()) + nvl(b.getVrDespesaCartorioPaga()) + nvl(b.getVrAtualizacaoMonetariaPaga()) + nvl(b.getVrIOFPago());
        } else {
            total += nvl(b.getVrDespBancariaRecebida()) + nvl(b.getVrDespesaCartorioRecebida()) + nvl(b.getVrAtualizacaoMonetariaRecebida()) + nvl(b.getVrIOFRecebido());
        }
        // Rounded to cents by the same round-times-100 rule used for balances.
        b.setTotalOperacao(Math.round(total * 100.0) / 100.0);
    }

    private static double nvl(Double value) {
        return value != null ? value : 0.0;
    }

    /**
     * Recomputes each settlement's operation total and the totals of the group.
     */
    public void calcularTotalizadores() {
        // First pass: the total balance sums each row's stored balance, and the settled total sums
        // the fresh operation totals.
        double saldo = 0.0;
        double baixado = 0.0;
        for (Object o : getBaixaTitulos()) {
            Object[] row = (Object[]) o;
            BaixaTitulo b = (BaixaTitulo) row[0];
            calcularTotalOperacao(b);
            saldo += nvl((Double) row[1]);
            baixado += nvl(b.getTotalOperacao());
        }
        List chequesProprios = new ArrayList();
        List<BaixaTitulo> baixas = new ArrayList<>();
        for (Object o : getBaixaTitulos()) {
            BaixaTitulo b = (BaixaTitulo) ((Object[]) o)[0];
            baixas.add(b);
            // Each own cheque is collected once and reset to zero before summing, so repeated
            // calls do not pile values onto it.
            if (b.getCheque() != null && !chequesProprios.contains(b.getCheque())) {
                b.getCheque().setValor(0.0);
                chequesProprios.add(b.getCheque());
            }
        }
        for (BaixaTitulo b : baixas) {
            if (b.getCheque() != null) {
                // Second pass: each row adds its operation total to its cheque, rounded to cents
                // after each addition.
                b.getCheque().setValor(Math.round((b.getCheque().getValor() + nvl(b.getTotalOperacao())) * 100.0) / 100.0);
            }
        }
        tblCheques.addRows(chequesProprios, false);
        // The origin tab is fed the same row list as the settlement table.
        tblOrigem.addRows(getBaixaTitulos(), false);
        // The shared form gets the current settlements before the anticipated-titles panel is
        // handed it.
        grupoFormas.setBaixaTitulo(baixas);
        pnlAntecipados.setParams(grupoFormas, getPagRec());
        double cheques = 0.0;
        // The third-party cheque total is summed from the panel's list, with null values counted
        // as zero.
        for (Object o : pnlChequeTerceiros.getChequesTerceiros()) {
            cheques += nvl(((ChequeTerceiros) o).getValor());
        }
        txtTotalSaldo.setDouble(saldo);
        txtTotalBaixado.setDouble(baixado);
        txtTotalCheques.setDouble(cheques);
        // Repaints because the operation totals changed inside the row objects themselves.
        tblBaixas.repaint();
    }

    /**
     * Rows of the settlement table: Object[] whose element 0 is the BaixaTitulo and element 1 the
     * balance of its title before this group.
     */
    public List getBaixaTitulos() {
        return tblBaixas.getObjects();
    }

    public List<ChequeTerceiros> getListChequeRemover() {
        return listChequeRemover;
    }

    /**
     * Puts the given titles in the settlement being typed, each for its whole open balance; the
     * side (pay/receive) follows the first title. Callers open this screen in a new or edit state
     * first.
     */
    public void exibirTitulos(List<Titulo> titulos) {
        if (titulos == null || titulos.isEmpty()) {
            return;
        }
        // The side follows the first title: receive only when its pagRec is 1, otherwise pay;
        // titles of the other side are then refused by addTitulos.
        if (isEqualsPagRec(titulos.get(0).getPagRec(), (short) 1)) {
            rdbReceber.setSelected(true);
        } else {
            rdbPagar.setSelected(true);
        }
        pnlChequeTerceiros.setPagRec(getPagRec());
        // An empty liquidation date is set to today; an existing one is kept.
        if (txtDataLiquidacao.getCurrentDate() == null) {
            txtDataLiquidacao.setCurrentDate(new Date());
        }
        addTitulos(titulos);
    }

    public void exibirTitulos(Titulo titulo) {
        exibirTitulos(Arrays.asList(titulo));
    }

    private static boolean isEqualsPagRec(Short pagRec, Short valor) {
        // A null side never matches.
        return pagRec != null && pagRec.equals(valor);
    }

    @Override
    public void currentObjectToScreen() {
        GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;
        // State is reset before the null check, so a null object still leaves no settlements of a
        // previous group behind; grupoOriginal must be set before getSaldoTitulo runs below.
        grupoOriginal = vo;
        grupoFormas = new GrupoDeBaixaFormas();
        listChequeRemover.clear();
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        txtDataLiquidacao.setCurrentDate(vo.getDataLiquidacao());
        rdbPagar.setSelected(isEqualsPagRec(vo.getPagRec(), (short) 0));
        rdbReceber.setSelected(isEqualsPagRec(vo.getPagRec(), (short) 1));
        pnlChequeTerceiros.setPagRec(getPagRec());
        pnlChequeTerceiros.getTblChequesTerceiros().clear();
        List rows = new ArrayList();
        if (vo.getGrupoDeBaixaFormas() != null && !vo.getGrupoDeBaixaFormas().isEmpty()) {
            // Payment form, account, cheques, movement, card titles and anticipated titles are
            // read from the first form only, while settlements are collected from every form.
            GrupoDeBaixaFormas gbf = vo.getGrupoDeBaixaFormas().get(0);
            cmbFormaPagamento.setSelectedItem(FormaPagamentoBaixa.get(gbf.getFormaPagamento()));
            pnlContaValor.setAndShowCurrentObject(gbf.getContaValor());
            pnlChequeTerceiros.setGrupoFormas(gbf);
            pnlChequeTerceiros.currentObjectToScreen(gbf);
            pnlMovimentoBancario.currentObjectToScreen(gbf);
            for (GrupoDeBaixaFormas formas : vo.getGrupoDeBaixaFormas()) {
                for (BaixaTitulo b : formas.getBaixaTitulo()) {
                    // Each balance is recomputed now, excluding this group, so it is the title's
                    // value less what other groups have settled.
                    rows.add(new Object[]{b, getSaldoTitulo(b.getTitulo())});
                }
            }
            tblTitulosCartao.addRows(gbf.getTitulos(), false);
            // Anticipated titles are copied into the fresh working form, which
            // screenToCurrentObject later copies into the saved form.
            grupoFormas.setBaixaTitulosAntecipados(new ArrayList<>(gbf.getBaixaTitulosAntecipados()));
        }
        tblBaixas.addRows(rows, false);
        // calcularTotalizadores hands grupoFormas to the anticipated panel before that panel loads
        // the saved anticipated titles.
        calcularTotalizadores();
        pnlAntecipados.carregaTitulosAntecipadosSalvos();
        tblFormas.addRows(vo.getGrupoDeBaixaFormas(), false);
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded instance so that its identity and any fields not on this screen are
        // kept.
        GrupoDeBaixa vo = grupoOriginal != null ? grupoOriginal : new GrupoDeBaixa();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataLiquidacao(txtDataLiquidacao.getCurrentDate());
        vo.setPagRec(getPagRec());

        // An existing first form is reused; a new group takes the working form that the
        // third-party cheques panel writes into.
        GrupoDeBaixaFormas gbf = vo.getGrupoDeBaixaFormas() != null && !vo.getGrupoDeBaixaFormas().isEmpty()
                ? vo.getGrupoDeBaixaFormas().get(0) : grupoFormas;
        FormaPagamentoBaixa forma = (FormaPagamentoBaixa) cmbFormaPagamento.getSelectedItem();
        gbf.setFormaPagamento(forma.getTipo());
        gbf.setGrupoDeBaixa(vo);
        ContaValores conta = (ContaValores) pnlContaValor.getCurrentObject();
        // With third-party cheques the account on screen is not written, so the form keeps
        // whatever account it had.
        if (forma != FormaPagamentoBaixa.CHEQUE_TERCEIROS) {
            gbf.setContaValor(conta);
        }

        List<BaixaTitulo> baixas = new ArrayList<>();
        double total = 0.0;
        for (Object o : getBaixaTitulos()) {
            BaixaTitulo b = (BaixaTitulo) ((Object[]) o)[0];
            // Every settlement gets a fresh total and is linked to this group and form before
            // being counted.
            calcularTotalOperacao(b);
            b.setGrupoDeBaixa(vo);
            b.setGrupoDeBaixaFormas(gbf);
            baixas.add(b);
            total += nvl(b.getTotalOperacao());
        }
        gbf.setBaixaTitulo(baixas);
        // Anticipated titles are pointed at the form actually saved, which may differ from the
        // working form.
        for (BaixaTituloAntecipado a : grupoFormas.getBaixaTitulosAntecipados()) {
            a.setGrupoDeBaixaFormas(gbf);
        }
        gbf.setBaixaTitulosAntecipados(new ArrayList<>(grupoFormas.getBaixaTitulosAntecipados()));
        gbf.setTitulos(new ArrayList<>(tblTitulosCartao.getObjects()));

        List cheques = new ArrayList(pnlChequeTerceiros.getChequesTerceiros());
        // Third-party cheques go to the paid list for payments and to the received list for
        // receipts.
        if (getPagRec() == 0) {
            gbf.setChequeTerceirosPag(cheques);
        } else {
            gbf.setChequeTerceirosRec(cheques);
        }

        // Money and bank settlements move the account by the total of the group; the save names
        // the settlement in the movement's history (GrupodeBaixaDAO).
        List<MovimentoBancario> movimentos = gbf.getMovimentoBancario() != null ? gbf.getMovimentoBancario() : new ArrayList<>();
        // Only account and money forms with an account chosen produce a movement; the first
        // existing movement is updated in place, and for other forms the list is emptied.
        if (forma != FormaPagamentoBaixa.CHEQUE_TERCEIROS && forma != FormaPagamentoBaixa.TITULO_ANTECIPADO && conta != null) {
            MovimentoBancario mov = movimentos.isEmpty() ? new MovimentoBancario() : movimentos.get(0);
            mov.setContaValor(conta);
            mov.setEmpresa(vo.getEmpresa());
            // A movement that is being updated keeps its first registration date.
            mov.setDataCadastro(mov.getDataCadastro() != null ? mov.getDataCadastro() : new Date());
            mov.setDataLancamento(vo.getDataLiquidacao());
            mov.setDataCompensacao(vo.getDataLiquidacao());
            mov.setDebCred(getPagRec() == 0 ? DEBITO : CREDITO);
            // For example, totals of 702.00 and 150.25 give a movement of 852.25, a credit when
            // receiving.
            mov.setValor(Math.round(total * 100.0) / 100.0);
            mov.setGrupoDeBaixaFormas(gbf);
            if (movimentos.isEmpty()) {
                movimentos.add(mov);
            }
        } else {
            movimentos.clear();
        }
        gbf.setMovimentoBancario(movimentos);

        // The group leaves with exactly one payment form, the one built above.
        List<GrupoDeBaixaFormas> formas = new ArrayList<>();
        formas.add(gbf);
        vo.setGrupoDeBaixaFormas(formas);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getGrupodeBaixaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDataLiquidacao.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        grupoOriginal = null;
        grupoFormas = new GrupoDeBaixaFormas();
        listChequeRemover.clear();
        tblBaixas.clear();
        pnlChequeTerceiros.getTblChequesTerceiros().clear();
        pnlMovimentoBancario.clear();
        calcularTotalizadores();
    }

    @Override
    public void newAction() throws ExceptionService {
        grupoOriginal = null;
        grupoFormas = new GrupoDeBaixaFormas();
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        txtDataLiquidacao.setCurrentDate(new Date());
        rdbReceber.setSelected(true);
        cmbFormaPagamento.setSelectedItem(FormaPagamentoBaixa.CONTA_VALOR);
        pnlChequeTerceiros.setPagRec(getPagRec());
        pnlChequeTerceiros.setGrupoFormas(grupoFormas);
    }

    @Override
    public void editAction() throws ExceptionService {
        // Groups created from a CNAB return cannot be edited.
        if (((GrupoDeBaixa) currentObject).getRetornoCnab() != null) {
            throw new ExceptionService("Baixa gerada por retorno CNAB não pode ser alterada.");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads the object built by screenToCurrentObject, which always holds at least one form,
        // so get(0) below is safe to call.
        GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;
        if (vo.getDataLiquidacao() == null) {
            DialogsHelper.showError("Informe a Data de Liquidação.");
            txtDataLiquidacao.requestFocus();
            return false;
        }
        if (getBaixaTitulos().isEmpty()) {
            DialogsHelper.showError("Informe os títulos a baixar.");
            btnPesquisarTitulos.requestFocus();
            return false;
        }
        GrupoDeBaixaFormas gbf = vo.getGrupoDeBaixaFormas().get(0);
        FormaPagamentoBaixa forma = FormaPagamentoBaixa.get(gbf.getFormaPagamento());
        if (forma != FormaPagamentoBaixa.CHEQUE_TERCEIROS && forma != FormaPagamentoBaixa.TITULO_ANTECIPADO && gbf.getContaValor() == null) {
            DialogsHelper.showError("Informe a Conta da baixa.");
            pnlContaValor.requestFocus();
            return false;
        }
        for (Object o : getBaixaTitulos()) {
            Object[] row = (Object[]) o;
            BaixaTitulo b = (BaixaTitulo) row[0];
            // Each settlement needs a positive value.
            if (b.getValor() == null || b.getValor() <= 0.0) {
                DialogsHelper.showError("Informe o valor da baixa do título " + b.getTitulo().getIdentificador() + ".");
                return false;
            }
            // A tolerance of 0.001 absorbs rounding: a value of 700.0005 against a balance of
            // 700.00 passes, while 700.01 is refused.
            if (b.getValor() > nvl((Double) row[1]) + 0.001) {
                DialogsHelper.showError("O valor da baixa do título " + b.getTitulo().getIdentificador() + " é maior que o saldo do título.");
                return false;
            }
        }
        // With third-party cheques the cheque total must match the settled total (operation
        // totals, charges included) within 0.001, both read from the fields filled by
        // calcularTotalizadores.
        if (forma == FormaPagamentoBaixa.CHEQUE_TERCEIROS) {
            double diferenca = txtTotalBaixado.getDouble() - txtTotalCheques.getDouble();
            if (Math.abs(diferenca) > 0.001) {
                DialogsHelper.showError("O total dos cheques deve ser igual ao total baixado.");
                return false;
            }
        }
        return true;
    }

    /**
     * The cheques of the settlement shown, for printing.
     */
    @Override
    public void print() throws ExceptionService {
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        // Opens the report window with the own-cheque printing panel; nothing from the group on
        // screen is passed to it.
        relatorio.putPanel("Impressão de Cheques Próprios", new ImpressaoChequesPropriosFrame());
        relatorio.setVisible(true);
    }

    @Override
    public List getOptions() {
        // Option ids 1 to 4 are the ones that processOption handles.
        List op = new ArrayList();
        op.add(new OptionMenu().setIdOption(1).setTexto("Gerar Provisão Pis/Cofins"));
        op.add(new OptionMenu().setIdOption(2).setTexto("Alterar Situação dos Títulos"));
        op.add(new OptionMenu().setIdOption(3).setTexto("Visualizar Título"));
        op.add(new OptionMenu().setIdOption(4).setTexto("Atualizar Contas Baixas"));
        return op;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            ProvisaoBaixaTituloPisCofinsFrame.showDialog();
        } else if (option.getIdOption() == 2) {
            // Passes the BaixaTitulo elements, not the table rows.
            List baixas = new ArrayList();
            for (Object o : getBaixaTitulos()) {
                baixas.add(((Object[]) o)[0]);
            }
            AlterarSituacaoTitulolPanel.showBaixas(baixas);
        } else if (option.getIdOption() == 3 && tblBaixas.getSelectedObject() != null) {
            new VisualizarTituloFrame().showDialogs(((BaixaTitulo) ((Object[]) tblBaixas.getSelectedObject())[0]).getTitulo());
        } else if (option.getIdOption() == 4) {
            // Opens the update with the finance company and the business group of the logged-in
            // company.
            AtualizarContasBaixasFrame.showDialog(StaticObjects.getEmpresaFinanceiro(), StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        }
    }
}

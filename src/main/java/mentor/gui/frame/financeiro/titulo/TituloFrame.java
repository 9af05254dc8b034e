/*
 * Keeps a Titulo and its Swing fields in step through the BasePanel cycle. The constructor lays
 * out the components, and initFields then gives the search panels, combos and tables their DAOs
 * and models; afterShow fills the two combos later. currentObjectToScreen copies the title into
 * the fields, its own lists into the tables and, through mostrarHistorico, rows queried from
 * settlements, borderôs and logs. screenToCurrentObject writes the fields back into the instance
 * held in tituloOriginal, deriving the balance and the daily interest, and isValidBeforeSave then
 * checks that object. beforeEdit and the lock methods decide which fields stay editable, and every
 * carregaTitulo path ends in carregaTituloApuracaoCSLL.
 */
package mentor.gui.frame.financeiro.titulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsDifalRecolher;
import com.touchcomp.basementor.model.vo.ItemObrigIcmsRecolher;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.TipoValoresTitulos;
import com.touchcomp.basementor.model.vo.TipoValoresTitulosTitulos;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.helpers.impl.opcoes.opcoesfinanceiras.HelperOpcoesFinanceiras;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementorvalidator.entities.impl.titulo.ValidTitulo;

import contato.controller.type.ContatoBeforeEdit;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.carteiracobranca.SearchCarteiraCobrancaFrame;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.titulo.titulomodel.BaixaTituloPisCofinsColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.BaixaTituloPisCofinsTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.BoletoTituloColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.BoletoTituloTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LogAlteracoesColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.LogAlteracoesTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TipoValoresTitulosColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TipoValoresTitulosTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloBorderoCobrancaColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloBorderoCobrancaTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloPisCofinsColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloPisCofinsTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloLancCtbGerencialTableModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloRepresentantesColumnModel;
import mentor.gui.frame.financeiro.titulo.titulomodel.TituloRepresentantesTableModel;
import mentor.gui.frame.financeiro.relatorios.individualtitulovalefuncionario.IndiviualTituloValeFuncionarioFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

/**
 * Record screen of a title to pay or to receive: person, account, document type, dates, value and
 * charges, with its representatives and managerial entries. Other screens embed it to build the
 * title of a tax guide (carregaTitulo, carregaTituloApuracaoCSLL), locking what they decide with
 * bloqueiaPnlTitulos. Imprimir offers the employee-voucher receipt of the title shown.
 */
public class TituloFrame extends BasePanel implements New, Edit, ContatoBeforeEdit {

    private MentorComboBox cmbMeioPagamento;
    private MentorComboBox cmbTipoDoc;
    private ContatoCheckBox chcAntecipado;
    private ContatoCheckBox chcNaoCompoeFluxo;
    private ContatoCheckBox chcProvisao;
    /**
     * Makes Pagar and Receber exclusive; screenToCurrentObject decides the side from rdbReceber
     * alone.
     */
    private ContatoButtonGroup groupPagRec;
    private SearchCarteiraCobrancaFrame pnlCarteiraCobranca;
    private PessoaSearchFrame pnlPessoa;
    private PlanoContaSearchFrame pnlPlanoConta;
    private ContatoRadioButton rdbPagar;
    private ContatoRadioButton rdbReceber;
    private ContatoTable tblLancamentosGerenciais;
    private ContatoTable tblRepresentantes;
    private ContatoTable tblTipoValores;
    private ContatoButton btnAdicionarTipoValores;
    private ContatoButton btnRemoverTipoValores;
    private ContatoTable tblPisCofins;
    private ContatoTable tblBaixasPisCofins;
    private ContatoTable tblBoletos;
    private ContatoTable tblLogAlteracoes;
    private ContatoTable tblBorderos;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEntradaSaida;
    private ContatoDateTextField txtDataLimiteDesconto;
    private ContatoDateTextField txtDataVencimento;
    private ContatoDoubleTextField txtDescontoFinanceiro;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoShortTextField txtNumParcela;
    private ContatoShortTextField txtNumeroParcelas;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtPercJurosMes;
    private ContatoDoubleTextField txtPercMulta;
    private ContatoDoubleTextField txtValor;

    /**
     * Properties the screen does not show, kept from the loaded title and written back on save.
     */
    private Titulo tituloOriginal;

    public TituloFrame() {
        // initFields must run after initComponents, because it configures the components that
        // method creates.
        initComponents();
        initFields();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        rdbPagar = new ContatoRadioButton();
        rdbReceber = new ContatoRadioButton();
        groupPagRec = new ContatoButtonGroup();
        chcProvisao = new ContatoCheckBox();
        chcAntecipado = new ContatoCheckBox();
        chcNaoCompoeFluxo = new ContatoCheckBox();
        pnlPessoa = new PessoaSearchFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlCarteiraCobranca = new SearchCarteiraCobrancaFrame();
        cmbTipoDoc = new MentorComboBox();
        cmbMeioPagamento = new MentorComboBox();
        txtDataEmissao = new ContatoDateTextField();
        txtDataCompetencia = new ContatoDateTextField();
        txtDataEntradaSaida = new ContatoDateTextField();
        txtDataVencimento = new ContatoDateTextField();
        txtDataLimiteDesconto = new ContatoDateTextField();
        txtValor = new ContatoDoubleTextField();
        txtPercJurosMes = new ContatoDoubleTextField();
        txtPercMulta = new ContatoDoubleTextField();
        txtDescontoFinanceiro = new ContatoDoubleTextField();
        txtNumParcela = new ContatoShortTextField();
        txtNumeroParcelas = new ContatoShortTextField();
        txtObservacao = new ContatoTextArea();
        tblRepresentantes = new ContatoTable();
        tblLancamentosGerenciais = new ContatoTable();

        // Only these fields get fixed widths; every other component keeps its own preferred size.
        largura(100, txtIdentificador);
        largura(300, txtEmpresa);
        largura(60, txtNumParcela, txtNumeroParcelas);
        largura(120, txtValor, txtPercJurosMes, txtPercMulta, txtDescontoFinanceiro);
        setLayout(new GridBagLayout());

        ContatoPanel pnlCabecalho = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlCabecalho, "Identificador", txtIdentificador, 0, 0);
        addLabeled(pnlCabecalho, "Data Cadastro", txtDataCadastro, 1, 0);
        // The company field sits on row 1, level with the fields that addLabeled puts under the
        // row-0 labels, and its weight of 1.0 gives it the spare width of the header.
        addComponent(pnlCabecalho, txtEmpresa, 2, 1, 1, 1.0);
        // The sections are stacked in column 0 by the private add overload, one grid row per
        // section from 0 to 5, with the tabs below them at row 6.
        add(pnlCabecalho, 0, 1.0);

        ContatoPanel pnlTipo = new ContatoPanel(new GridBagLayout());
        rdbPagar.setText("Pagar");
        rdbReceber.setText("Receber");
        groupPagRec.add(rdbPagar);
        groupPagRec.add(rdbReceber);
        chcProvisao.setText("Provisão");
        chcAntecipado.setText("Antecipado");
        chcNaoCompoeFluxo.setText("Não compõe o fluxo de caixa");
        addComponent(pnlTipo, rdbPagar, 0, 0, 1, 0);
        addComponent(pnlTipo, rdbReceber, 1, 0, 1, 0);
        addComponent(pnlTipo, chcProvisao, 2, 0, 1, 0);
        addComponent(pnlTipo, chcAntecipado, 3, 0, 1, 0);
        // Only the last check box has weight, so the spare width goes after it and the row stays
        // packed to the left.
        addComponent(pnlTipo, chcNaoCompoeFluxo, 4, 0, 1, 1.0);
        pnlTipo.setBorder(BorderFactory.createTitledBorder("Tipo de Título"));
        add(pnlTipo, 1, 1.0);

        pnlPessoa.setBorder(BorderFactory.createTitledBorder("Pessoa"));
        add(pnlPessoa, 2, 1.0);
        pnlPlanoConta.setBorder(BorderFactory.createTitledBorder("Plano de Conta"));
        add(pnlPlanoConta, 3, 1.0);
        pnlCarteiraCobranca.setBorder(BorderFactory.createTitledBorder("Carteira de Cobrança"));
        add(pnlCarteiraCobranca, 4, 1.0);

        ContatoPanel pnlDados = new ContatoPanel(new GridBagLayout());
        addLabeled(pnlDados, "Tipo de Documento", cmbTipoDoc, 0, 0);
        addLabeled(pnlDados, "Meio de Pagamento", cmbMeioPagamento, 1, 0);
        addLabeled(pnlDados, "Parcela", txtNumParcela, 2, 0);
        addLabeled(pnlDados, "Nr. Parcelas", txtNumeroParcelas, 3, 0);
        // addLabeled fills two grid rows (the label, then the field), so the rows of fields start
        // at 0, 2 and 4.
        addLabeled(pnlDados, "Data Emissão", txtDataEmissao, 0, 2);
        addLabeled(pnlDados, "Data Competência", txtDataCompetencia, 1, 2);
        addLabeled(pnlDados, "Data Entrada/Saída", txtDataEntradaSaida, 2, 2);
        addLabeled(pnlDados, "Data Vencimento", txtDataVencimento, 3, 2);
        addLabeled(pnlDados, "Valor", txtValor, 0, 4);
        addLabeled(pnlDados, "% Juros Mês", txtPercJurosMes, 1, 4);
        addLabeled(pnlDados, "% Multa", txtPercMulta, 2, 4);
        addLabeled(pnlDados, "Desconto Financeiro", txtDescontoFinanceiro, 3, 4);
        addLabeled(pnlDados, "Data Limite Desconto", txtDataLimiteDesconto, 4, 4);
        add(pnlDados, 5, 1.0);

        ContatoTabbedPane tabs = new ContatoTabbedPane();
        ContatoScrollPane scrollObservacao = new ContatoScrollPane();
        txtObservacao.setColumns(60);
        txtObservacao.setRows(4);
        txtObservacao.setLineWrap(true);
        scrollObservacao.setViewportView(txtObservacao);
        tabs.addTab("Observação", scrollObservacao);
        ContatoScrollPane scrollRepresentantes = new ContatoScrollPane();
        scrollRepresentantes.setViewportView(tblRepresentantes);
        tabs.addTab("Representantes", scrollRepresentantes);
        ContatoScrollPane scrollLancamentos = new ContatoScrollPane();
        scrollLancamentos.setViewportView(tblLancamentosGerenciais);
        tabs.addTab("Lançamentos Gerenciais", scrollLancamentos);
        tblTipoValores = new ContatoTable();
        btnAdicionarTipoValores = new ContatoButton();
        btnRemoverTipoValores = new ContatoButton();
        btnAdicionarTipoValores.setText("Adicionar");
        btnRemoverTipoValores.setText("Remover");
        ContatoPanel pnlTipoValores = new ContatoPanel(new GridBagLayout());
        ContatoPanel pnlBotoesTipoValores = new ContatoPanel(new FlowLayout());
        pnlBotoesTipoValores.add(btnAdicionarTipoValores);
        pnlBotoesTipoValores.add(btnRemoverTipoValores);
        addComponent(pnlTipoValores, pnlBotoesTipoValores, 0, 0, 1, 0);
        // The buttons take row 0 and the table row 1, where addTable lets it fill the remaining
        // space of the tab.
        addTable(pnlTipoValores, tblTipoValores, 1);
        tabs.addTab("Tipos de Valores", pnlTipoValores);
        tblPisCofins = new ContatoTable();
        tblBaixasPisCofins = new ContatoTable();
        ContatoPanel pnlPisCofins = new ContatoPanel(new GridBagLayout());
        addTable(pnlPisCofins, tblPisCofins, 0);
        ContatoLabel lblProvisoes = new ContatoLabel();
        lblProvisoes.setText("Provisões das Baixas");
        // The label sits between the title's PIS/COFINS table at row 0 and the settlement
        // provisions table at row 2.
        addComponent(pnlPisCofins, lblProvisoes, 0, 1, 1, 0);
        addTable(pnlPisCofins, tblBaixasPisCofins, 2);
        tabs.addTab("PIS/COFINS", pnlPisCofins);
        tblBoletos = new ContatoTable();
        ContatoScrollPane scrollBoletos = new ContatoScrollPane();
        scrollBoletos.setViewportView(tblBoletos);
        tabs.addTab("Boletos", scrollBoletos);
        tblBorderos = new ContatoTable();
        ContatoScrollPane scrollBorderos = new ContatoScrollPane();
        scrollBorderos.setViewportView(tblBorderos);
        tabs.addTab("Borderôs de Cobrança", scrollBorderos);
        tblLogAlteracoes = new ContatoTable();
        ContatoScrollPane scrollLog = new ContatoScrollPane();
        scrollLog.setViewportView(tblLogAlteracoes);
        tabs.addTab("Log de Alterações", scrollLog);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // The tabs are the only part with vertical weight, so when the panel grows they take all
        // the extra height while the sections above keep their height.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(tabs, gridBagConstraints);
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
     * Wraps the table in a scroll pane and puts it in column 0 at the given row, filling both
     * directions with full weight so it takes the room the panel has.
     */
    private void addTable(ContatoPanel panel, ContatoTable table, int gridy) {
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(table);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        panel.add(scroll, gridBagConstraints);
    }

    /**
     * Overload of Container.add used for the stacked sections: column 0, horizontal fill only and
     * no vertical weight, with a small top and side margin.
     */
    private void add(Component comp, int gridy, double weightx) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = weightx;
        gridBagConstraints.insets = new Insets(3, 5, 0, 5);
        add(comp, gridBagConstraints);
    }

    private void addLabeled(ContatoPanel panel, String label, Component comp, int gridx, int gridy) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(panel, lbl, gridx, gridy, 1, 0);
        addComponent(panel, comp, gridx, gridy + 1, 1, 0);
    }

    /**
     * Cells are anchored at the top left with only a left inset; with weightx 0 they keep their
     * preferred width.
     */
    private void addComponent(ContatoPanel panel, Component comp, int gridx, int gridy, int gridwidth, double weightx) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridx;
        gridBagConstraints.gridy = gridy;
        gridBagConstraints.gridwidth = gridwidth;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = weightx;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        panel.add(comp, gridBagConstraints);
    }

    private void initFields() {
        // The company and the registration date are shown, not typed: newAction and
        // currentObjectToScreen fill them.
        txtEmpresa.setReadOnly();
        txtDataCadastro.setReadOnly();
        pnlPlanoConta.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlCarteiraCobranca.setBaseDAO(DAOFactory.getInstance().getDAOCarteiraCobranca());
        cmbTipoDoc.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoDoc());
        cmbMeioPagamento.setCoreBaseDAO(DAOFactory.getInstance().getDAOMeioPagamento());

        // Each table gets its model over a new empty list and then its column model. The three
        // tables the user changes are read-write; the ones showing linked records are read-only.
        tblRepresentantes.setModel(new TituloRepresentantesTableModel(new ArrayList()));
        tblRepresentantes.setColumnModel(new TituloRepresentantesColumnModel());
        tblRepresentantes.setReadWrite();
        tblLancamentosGerenciais.setModel(new TituloLancCtbGerencialTableModel(new ArrayList()));
        tblLancamentosGerenciais.setColumnModel(new TituloLancCtbGerencialColumnModel());
        tblLancamentosGerenciais.setReadWrite();
        tblTipoValores.setModel(new TipoValoresTitulosTableModel(new ArrayList()));
        tblTipoValores.setColumnModel(new TipoValoresTitulosColumnModel());
        tblTipoValores.setReadWrite();
        btnAdicionarTipoValores.addActionListener(e -> adicionarTipoValores());
        // The table is given the remove button itself, while adding goes through
        // adicionarTipoValores.
        tblTipoValores.addRemoveButton(btnRemoverTipoValores);
        tblPisCofins.setModel(new TituloPisCofinsTableModel(new ArrayList()));
        tblPisCofins.setColumnModel(new TituloPisCofinsColumnModel());
        tblPisCofins.setReadOnly();
        tblBaixasPisCofins.setModel(new BaixaTituloPisCofinsTableModel(new ArrayList()));
        tblBaixasPisCofins.setColumnModel(new BaixaTituloPisCofinsColumnModel());
        tblBaixasPisCofins.setReadOnly();
        tblBoletos.setModel(new BoletoTituloTableModel(new ArrayList()));
        tblBoletos.setColumnModel(new BoletoTituloColumnModel());
        tblBoletos.setReadOnly();
        tblBorderos.setModel(new TituloBorderoCobrancaTableModel(new ArrayList()));
        tblBorderos.setColumnModel(new TituloBorderoCobrancaColumnModel());
        tblBorderos.setReadOnly();
        tblLogAlteracoes.setModel(new LogAlteracoesTableModel(new ArrayList()));
        tblLogAlteracoes.setColumnModel(new LogAlteracoesColumnModel());
        tblLogAlteracoes.setReadOnly();
    }

    /**
     * The kinds of value chosen, each a row whose value is typed.
     */
    private void adicionarTipoValores() {
        // When find answers null, no row is added. Nothing here checks for a kind already in the
        // table, so picking the same kind again adds a second row.
        List tipos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOTipoValoresTitulos());
        if (tipos == null) {
            return;
        }
        for (Object o : tipos) {
            TipoValoresTitulosTitulos t = new TipoValoresTitulosTitulos();
            t.setTipoValoresTitulos((TipoValoresTitulos) o);
            // Each new row starts at 0.0 rather than null, and the user types the real amount in
            // the table afterwards.
            t.setValor(0.0);
            tblTipoValores.addRow(t);
        }
    }

    /**
     * What other records hold of the title shown: the PIS/COFINS provisions of its settlements,
     * the collection borderôs it went in and the log of its changes.
     */
    private void mostrarHistorico(Titulo vo) {
        List provisoes = new ArrayList();
        List borderos = new ArrayList();
        List logs = new ArrayList();
        // For an unsaved title no query runs, and the three lists are passed on empty.
        if (vo.getIdentificador() != null) {
            provisoes = CoreBdUtil.getInstance().getSession()
                    .createQuery("from BaixaTituloPisCofins p where p.baixaTitulo.titulo.identificador = :idTitulo order by p.identificador")
                    .setParameter("idTitulo", vo.getIdentificador()).list();
            // distinct keeps each borderô once, even when several of its items point at this
            // title.
            for (Object b : CoreBdUtil.getInstance().getSession()
                    .createQuery("select distinct i.borderoCobranca from ItemBorderoCobranca i where i.titulo.identificador = :idTitulo")
                    .setParameter("idTitulo", vo.getIdentificador()).list()) {
                // Each borderô is wrapped in a map under BORDERO, with PAG_REC set to 1; that map
                // is the row shape handed to tblBorderos.
                HashMap h = new HashMap();
                h.put("PAG_REC", 1);
                h.put("BORDERO", b);
                borderos.add(h);
            }
            // Only log entries tied to a group are listed, ordered by identifier.
            logs = CoreBdUtil.getInstance().getSession()
                    .createQuery("from LogTitulos l where l.titulo.identificador = :idTitulo and l.grupoLogTitulos is not null order by l.identificador")
                    .setParameter("idTitulo", vo.getIdentificador()).list();
        }
        // The same provisions list feeds the settlement table and, through setProvisoes, the
        // PIS/COFINS model, so both read a single query result.
        tblBaixasPisCofins.addRows(provisoes, false);
        ((TituloPisCofinsTableModel) tblPisCofins.getModel()).setProvisoes(provisoes);
        tblBorderos.addRows(borderos, false);
        tblLogAlteracoes.addRows(logs, false);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // The document type is required: an empty list stops the screen with a message asking
            // to register types first, and a query error is logged and stops it as well.
            cmbTipoDoc.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Documento." + ex.getMessage(), ex);
        } catch (ExceptionNotFound ex) {
            throw new FrameDependenceException("Primeiro, cadastre os Tipos de Documento.", ex);
        }
        try {
            // The payment means loads the same way, except that an empty list only reaches the
            // debug log and the screen still opens.
            cmbMeioPagamento.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Meios de Pagamento." + ex.getMessage(), ex);
        } catch (ExceptionNotFound ex) {
            // The payment means is optional on a title.
            logger.debug(ex.getMessage());
        }
    }

    @Override
    public void currentObjectToScreen() {
        Titulo vo = (Titulo) currentObject;
        // This is assigned before the null check, so showing no object also drops the kept title,
        // and screenToCurrentObject then builds a new one.
        tituloOriginal = vo;
        if (vo == null) {
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtEmpresa.setEmpresa(vo.getEmpresa());
        txtDataCadastro.setCurrentDate(vo.getDataCadastro());
        setDataAtualizacaoCurrentObject(vo.getDataAtualizacao());
        // pagRec 0 is Pagar and 1 is Receber, the same codes that screenToCurrentObject writes
        // back.
        rdbPagar.setSelected(isEquals(vo.getPagRec(), (short) 0));
        rdbReceber.setSelected(isEquals(vo.getPagRec(), (short) 1));
        chcProvisao.setSelectedFlag(vo.getProvisao());
        chcAntecipado.setSelectedFlag(vo.getAntecipado());
        chcNaoCompoeFluxo.setSelectedFlag(vo.getNaoCompoeFluxo());
        // Each search panel needs its object set and then its own currentObjectToScreen call
        // before it shows anything.
        pnlPessoa.setCurrentObject(vo.getPessoa());
        pnlPessoa.currentObjectToScreen();
        pnlPlanoConta.setCurrentObject(vo.getPlanoConta());
        pnlPlanoConta.currentObjectToScreen();
        pnlCarteiraCobranca.setCurrentObject(vo.getCarteiraCobranca());
        pnlCarteiraCobranca.currentObjectToScreen();
        cmbTipoDoc.setSelectedItem(vo.getTipoDoc());
        cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
        txtNumParcela.setShort(vo.getNumParcTituloEstnota());
        txtNumeroParcelas.setShort(vo.getNumeroParcelas());
        txtDataEmissao.setCurrentDate(vo.getDataEmissao());
        txtDataCompetencia.setCurrentDate(vo.getDataCompetencia());
        txtDataEntradaSaida.setCurrentDate(vo.getDataEntradaSaida());
        txtDataVencimento.setCurrentDate(vo.getDataVencimento());
        txtDataLimiteDesconto.setCurrentDate(vo.getDataLimiteDesconto());
        txtValor.setDouble(vo.getValor());
        txtPercJurosMes.setDouble(vo.getPercJurosMes());
        txtPercMulta.setDouble(vo.getPercMulta());
        txtDescontoFinanceiro.setDouble(vo.getDescontoFinanceiro());
        txtObservacao.setText(vo.getObservacao());
        // The title's own lists go to the tables first; mostrarHistorico then adds the rows
        // queried from other records.
        tblRepresentantes.addRows(vo.getRepresentantes(), false);
        tblLancamentosGerenciais.addRows(vo.getLancCtbGerencial(), false);
        tblTipoValores.addRows(vo.getTipoValoresTitulosTitulos(), false);
        tblPisCofins.addRows(vo.getTituloPisCofins(), false);
        tblBoletos.addRows(vo.getBoletoTitulo(), false);
        mostrarHistorico(vo);
    }

    @Override
    public void screenToCurrentObject() {
        // Since this is the object currentObject already held, every change below is made on it in
        // place; without a loaded title a new Titulo is used.
        Titulo vo = tituloOriginal != null ? tituloOriginal : new Titulo();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The update date is the one currentObjectToScreen stored through
        // setDataAtualizacaoCurrentObject, read back unchanged.
        vo.setDataAtualizacao(getDataAtualizacaoCurrentObject());
        // Anything but Receber, including no selection at all, is saved as 0.
        vo.setPagRec(rdbReceber.isSelected() ? (short) 1 : (short) 0);
        vo.setProvisao(chcProvisao.isSelectedFlag());
        vo.setAntecipado(chcAntecipado.isSelectedFlag());
        vo.setNaoCompoeFluxo(chcNaoCompoeFluxo.isSelectedFlag());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setCarteiraCobranca((com.touchcomp.basementor.model.vo.CarteiraCobranca) pnlCarteiraCobranca.getCurrentObject());
        vo.setTipoDoc((TipoDoc) cmbTipoDoc.getSelectedItem());
        vo.setMeioPagamento((MeioPagamento) cmbMeioPagamento.getSelectedItem());
        // The parcel field is stored as numParcTituloEstnota and the parcel count as
        // numeroParcelas.
        vo.setNumParcTituloEstnota(txtNumParcela.getShort());
        vo.setNumeroParcelas(txtNumeroParcelas.getShort());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataCompetencia(txtDataCompetencia.getCurrentDate());
        vo.setDataEntradaSaida(txtDataEntradaSaida.getCurrentDate());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        // The base due date is set only once, from the first due date saved; later changes to the
        // due date leave it as it was.
        if (vo.getDataVencimentoBase() == null) {
            vo.setDataVencimentoBase(vo.getDataVencimento());
        }
        vo.setDataLimiteDesconto(txtDataLimiteDesconto.getCurrentDate());
        vo.setValor(txtValor.getDouble());
        // The balance that the first commit's searches of open titles read: the value less the
        // principal its settlements paid (the value is locked once there is one).
        vo.setValorSaldo(vo.getValor() == null ? null : Math.round((vo.getValor() - valorBaixado(vo)) * 100.0) / 100.0);
        vo.setPercJurosMes(txtPercJurosMes.getDouble());
        vo.setPercMulta(txtPercMulta.getDouble());
        // Daily interest = value x monthly percent / 100 / 30, as titles generated elsewhere.
        if (vo.getValor() != null && vo.getPercJurosMes() != null && vo.getPercJurosMes() > 0.0) {
            // Example: 900.00 at 3% a month gives 900 × 0.03 / 30 = 0.90 a day.
            vo.setVrJurosDia(vo.getValor() * (vo.getPercJurosMes() / 100) / 30);
        } else {
            // A missing value, a missing rate, or a rate of zero or less all give zero daily
            // interest.
            vo.setVrJurosDia(0.0);
        }
        vo.setDescontoFinanceiro(txtDescontoFinanceiro.getDouble());
        vo.setObservacao(txtObservacao.getText());
        List<TituloRepresentante> representantes = tblRepresentantes.getObjects();
        // Each representative and each kind of value is pointed back at this title before the
        // lists are set on it; the managerial entries are set just as the table returns them.
        for (TituloRepresentante r : representantes) {
            r.setTitulo(vo);
        }
        vo.setRepresentantes(representantes);
        vo.setLancCtbGerencial(tblLancamentosGerenciais.getObjects());
        // The kinds of value go in a new list copied from the table rather than in the table's own
        // list.
        List<TipoValoresTitulosTitulos> tiposValores = new ArrayList<>(tblTipoValores.getObjects());
        for (TipoValoresTitulosTitulos t : tiposValores) {
            t.setTitulo(vo);
        }
        vo.setTipoValoresTitulosTitulos(tiposValores);
        // currentObject is replaced only at the end, after every field has been copied.
        currentObject = vo;
    }

    /**
     * Adds up the value of every BaixaTitulo of the title, giving 0.0 when there is none; a title
     * without an identifier is not queried at all. coalesce keeps the sum from coming back null,
     * and the result is read through Number so any numeric type the query returns is accepted.
     */
    private static double valorBaixado(Titulo vo) {
        if (vo.getIdentificador() == null) {
            return 0.0;
        }
        return ((Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select coalesce(sum(b.valor), 0.0) from BaixaTitulo b where b.titulo.identificador = :idTitulo")
                .setParameter("idTitulo", vo.getIdentificador())
                .uniqueResult()).doubleValue();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOTitulo();
    }

    /**
     * Imprimir: the employee-voucher receipt of the title shown.
     */
    @Override
    public void print() throws ExceptionService {
        // A new IndiviualTituloValeFuncionarioFrame is put under the name Vale Funcionário in the
        // frame that RelatoriosBaseFrame.getInstance returns, and that frame is then shown.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Vale Funcionário", new IndiviualTituloValeFuncionarioFrame());
        relatorio.setVisible(true);
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the person, the first field that isValidBeforeSave requires after the
        // ValidTitulo check.
        pnlPessoa.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Dropping the kept title here makes the next screenToCurrentObject build a new Titulo.
        tituloOriginal = null;
        tblRepresentantes.clear();
        tblLancamentosGerenciais.clear();
        // side, person and value are typed only while a title is inserted or edited
        if (getCurrentState() != 0) {
            // Unlocking undoes a lock left by beforeEdit or by an embedding screen's call to
            // bloqueiaPnlTitulos.
            liberaPnlTitulos();
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        tituloOriginal = null;
        // Defaults for a new title: payable, a provision, today as the issue, competence and entry
        // dates, parcel 1 of 1 and the logged company. The due date stays empty, so validation
        // asks for it.
        rdbPagar.setSelected(true);
        chcProvisao.setSelectedFlag(EnumConstantsMentorSimNao.SIM.getValue());
        txtDataEmissao.setCurrentDate(new Date());
        txtDataCompetencia.setCurrentDate(new Date());
        txtDataEntradaSaida.setCurrentDate(new Date());
        txtNumParcela.setShort((short) 1);
        txtNumeroParcelas.setShort((short) 1);
        txtEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        // Runs last, so a settled title opened before does not leave the side, value or person
        // locked.
        liberaPnlTitulos();
    }

    @Override
    public void editAction() throws ExceptionService {
        // Editing only runs the settlement check, which may lock fields.
        beforeEdit();
    }

    /**
     * A settled title keeps its side, person and value: they are what the settlements were made
     * against. Dates, account and observation stay editable.
     */
    @Override
    public void beforeEdit() throws ExceptionService {
        Titulo vo = (Titulo) currentObject;
        // A title with no identifier cannot have settlements in the database, so no query runs and
        // nothing is locked.
        if (vo == null || vo.getIdentificador() == null) {
            return;
        }
        // The count comes from the database, so only settlements already saved lock the title.
        Long baixas = (Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(b) from BaixaTitulo b where b.titulo.identificador = :idTitulo")
                .setParameter("idTitulo", vo.getIdentificador())
                .uniqueResult();
        // Any settlement at all locks the fields; a null count is taken as none.
        if (baixas != null && baixas > 0) {
            bloqueiaPnlTitulos();
            // The person is disabled here separately, because bloqueiaPnlTitulos leaves it alone;
            // liberaPnlTitulos enables all four fields again.
            pnlPessoa.setEnabled(false);
            DialogsHelper.showInfo("O título já possui baixas: pessoa, tipo e valor não podem ser alterados.");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        Titulo vo = (Titulo) currentObject;
        // ValidTitulo, built with the management options, runs first. Each required field is then
        // checked in screen order, and the first one missing shows its message, takes focus and
        // stops the save.
        if (!isValidBefore(new ValidTitulo(StaticObjects.getOpcoesGerenciais()), vo)) {
            return false;
        }
        if (vo.getPessoa() == null) {
            DialogsHelper.showError("Informe a Pessoa.");
            pnlPessoa.requestFocus();
            return false;
        }
        if (vo.getPlanoConta() == null) {
            DialogsHelper.showError("Informe o Plano de Conta.");
            pnlPlanoConta.requestFocus();
            return false;
        }
        if (vo.getTipoDoc() == null) {
            DialogsHelper.showError("Informe o Tipo de Documento.");
            cmbTipoDoc.requestFocus();
            return false;
        }
        if (vo.getDataEmissao() == null) {
            DialogsHelper.showError("Informe a Data de Emissão.");
            txtDataEmissao.requestFocus();
            return false;
        }
        if (vo.getDataVencimento() == null) {
            DialogsHelper.showError("Informe a Data de Vencimento.");
            txtDataVencimento.requestFocus();
            return false;
        }
        // This runs only after both dates are known to be present, so before never sees null; a
        // due date equal to the issue date passes.
        if (vo.getDataVencimento().before(vo.getDataEmissao())) {
            DialogsHelper.showError("A Data de Vencimento deve ser igual ou posterior à Data de Emissão.");
            txtDataVencimento.requestFocus();
            return false;
        }
        // A zero or negative value is refused as well as an empty one.
        if (vo.getValor() == null || vo.getValor() <= 0.0) {
            DialogsHelper.showError("Informe o Valor do título.");
            txtValor.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Locks the side and the value of the title: the screen embedding it computes them.
     */
    public void bloqueiaPnlTitulos() {
        // The person stays enabled here; only beforeEdit disables it.
        rdbPagar.setEnabled(false);
        rdbReceber.setEnabled(false);
        txtValor.setEnabled(false);
    }

    /**
     * Undoes bloqueiaPnlTitulos and also enables the person again after beforeEdit disabled it.
     */
    private void liberaPnlTitulos() {
        rdbPagar.setEnabled(true);
        rdbReceber.setEnabled(true);
        txtValor.setEnabled(true);
        pnlPessoa.setEnabled(true);
    }

    /**
     * Fills a payable title with the ICMS amount, due date and reference of a monthly obligation.
     */
    public void carregaTitulo(ItemObrigIcmsRecolher vo) {
        // The state comes from the ICMS apuração when there is one; without it the observation
        // carries no UF part.
        UnidadeFederativa uf = vo.getApuracaoIcms() != null ? vo.getApuracaoIcms().getUnidadeFederativa() : null;
        carregaTituloImposto(vo.getValor(), vo.getDataVencimento(), "Pagamento referente a Guia de ICMS", uf,
                vo.getMesReferencia(), vo.getCodigoRecolhimento());
    }

    /**
     * Fills a payable title with the ICMS DIFAL amount owed to the given state.
     */
    public void carregaTitulo(ItemObrigIcmsDifalRecolher vo, UnidadeFederativa uf) {
        // Unlike the ICMS version, the state here is given by the caller.
        carregaTituloImposto(vo.getValor(), vo.getDataVencimento(), "Pagamento referente a Guia de ICMS DIFAL", uf,
                vo.getMesReferencia(), vo.getCodigoRecolhimento());
    }

    private void carregaTituloImposto(Double valor, Date dataVencimento, String descricao, UnidadeFederativa uf, String mesReferencia, String codigoRecolhimento) {
        // Example: the ICMS text with state SP, reference X and code Y gives "Pagamento referente
        // a Guia de ICMS - UF SP - Ref. X - Cód. Recolhimento Y"; each part is appended only when
        // its value is present.
        StringBuilder obs = new StringBuilder(descricao);
        if (uf != null) {
            obs.append(" - UF ").append(uf.getSigla());
        }
        if (isStrWithData(mesReferencia)) {
            obs.append(" - Ref. ").append(mesReferencia);
        }
        if (isStrWithData(codigoRecolhimento)) {
            obs.append(" - Cód. Recolhimento ").append(codigoRecolhimento);
        }
        // The values travel in a map under the keys that carregaTituloApuracaoCSLL reads, so both
        // tax paths share the same filling.
        HashMap h = new HashMap();
        h.put("valorTitulo", valor);
        h.put("observacao", obs.toString());
        h.put("dataVencimento", dataVencimento);
        carregaTituloApuracaoCSLL(h);
    }

    /**
     * Fills a payable title from the keys valorTitulo, observacao and, when given, dataVencimento.
     */
    public void carregaTituloApuracaoCSLL(HashMap h) {
        // Always a payable title, whatever side was selected before.
        rdbPagar.setSelected(true);
        txtValor.setDouble((Double) h.get("valorTitulo"));
        txtObservacao.setText((String) h.get("observacao"));
        Date dataVencimento = (Date) h.get("dataVencimento");
        // Without a due date in the map, the field keeps what it already had.
        if (dataVencimento != null) {
            txtDataVencimento.setCurrentDate(dataVencimento);
        }
        // A collection wallet already chosen is kept. Otherwise, when financial options are
        // loaded, the wallet that HelperOpcoesFinanceiras gives for (short) 0 is set and then
        // displayed.
        if (pnlCarteiraCobranca.getCurrentObject() == null && StaticObjects.getOpcaoFinanceira() != null) {
            pnlCarteiraCobranca.setCurrentObject(Context.get(HelperOpcoesFinanceiras.class)
                    .build(StaticObjects.getOpcaoFinanceira()).getCarteiraCobranca((short) 0));
            pnlCarteiraCobranca.currentObjectToScreen();
        }
    }
}

/*
 * Swing panel with five tabs for changing client data. Three tabs (Transportador, Redespacho,
 * Representante) build a CoreRequestContext holding the current and new party, a TIPO code, the
 * registered UF list and a freight table, and send it to the client service's
 * atualizarTransportadorRedespachoRepresentanteCliente operation. The Dados Financeiros tab loads
 * one client's credit and grace-period values into editors and saves them back through the client
 * DAO. The Pessoa tab swaps the Pessoa of a client when old and new CNPJ digits match. The
 * constructor must run initComponents, initFields and initEvents in that order, and afterShow
 * fills the UF lists before the bulk tabs can be used.
 */
package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.cliente.ServiceClienteImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.TString;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.list.ContatoListBehavior;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosendereco.unidadefederativa.UnidadeFederativaFrame;
import mentor.gui.model.LinkClass;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.ExceptionUtilities;

/**
 * Acts as its own ActionListener for ten of the buttons and as the EntityChangedListener of the
 * two client finders (pnlCliente and pnlClientePessoa); afterShow is the hook that loads the
 * UnidadeFederativa lists once the panel is displayed.
 */
public class AtualizarClienteFrame extends JPanel implements ActionListener, EntityChangedListener, AfterShow {

    /**
     * Shared by every instance; used only in catch blocks, always before the matching error dialog
     * is shown.
     */
    private static final TLogger logger = TLogger.get(AtualizarClienteFrame.class);

    /**
     * One list behavior per bulk tab, each built in initFields over that tab's available list and
     * registered list, and filled in afterShow; the add and remove buttons and the LISTA_UF
     * attribute all depend on the pair staying matched to its own tab.
     */
    private ContatoListBehavior contatoListBehaviorTransportador;
    private ContatoListBehavior contatoListBehaviorRedespacho;
    private ContatoListBehavior contatoListBehaviorRepresentante;

    /**
     * Each group holds the Lista de UF, Tabela de Frete and Nenhum radios of one tab, so exactly
     * one of the three can be selected; the TIPO code sent to the service is derived from which
     * one is on.
     */
    private ContatoButtonGroup ListaUfTabelaFreteRedespacho;
    private ContatoButtonGroup ListaUfTabelaFreteRepresentante;
    private ContatoButtonGroup ListaUfTabelaFreteTransportador;

    private ContatoButton btnAdicionarUfRedespacho;
    private ContatoButton btnAdicionarUfRepresentante;
    private ContatoButton btnAdicionarUfTransportador;
    private ContatoButton btnAtualizarClientesDadosFinanceiros;
    private ContatoButton btnAtualizarClientesRedespacho;
    private ContatoButton btnAtualizarClientesRepresentante;
    private ContatoButton btnAtualizarClientesTransportador;
    private ContatoButton btnAtualizarPessoaCliente;
    private ContatoButton btnRemoverUfRedespacho;
    private ContatoButton btnRemoverUfRepresentante;
    private ContatoButton btnRemoverUfTransportador;
    private ContatoCheckBox chcHabilitadoCompras;
    private ContatoCheckBox chcNaoAvaliarFinanceiro;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoLabel lblDataLiberacao;
    private ContatoLabel lblDiasValidade2;
    private ContatoLabel lblLimiteCredito;
    private ContatoLabel lblLimiteCredito1;
    private ContatoLabel lblUfCadastradaRedespacho;
    private ContatoLabel lblUfCadastradaRepresentante;
    private ContatoLabel lblUfCadastradaTransportador;
    private ContatoLabel lblUfDisponivelRedespacho;
    private ContatoLabel lblUfDisponivelRepresentante;
    private ContatoLabel lblUfDisponivelTransportador;
    private ContatoList listaUfCadastradaRedespacho;
    private ContatoList listaUfCadastradaRepresentante;
    private ContatoList listaUfCadastradaTransportador;
    private ContatoList listaUfDisponivelRedespacho;
    private ContatoList listaUfDisponivelRepresentante;
    private ContatoList listaUfDisponivelTransportador;
    private ContatoPanel pnlAtualizarClientesDadosFinanceiros;
    private ContatoPanel pnlAtualizarClientesRedespacho;
    private ContatoPanel pnlAtualizarClientesRepresentante;
    private ContatoPanel pnlAtualizarClientesTransportador;
    private ContatoPanel pnlAtualizarDadosFinanceiros;
    private ContatoPanel pnlAtualizarRedespacho;
    private ContatoPanel pnlAtualizarRepresentante;
    private ContatoPanel pnlAtualizarTransportador;
    /**
     * Finder for the Dados Financeiros tab, limited in initFields to active clients; its changes
     * drive setarDadosFinanceiros.
     */
    private SearchEntityFrame pnlCliente;
    /**
     * Finder for the Pessoa tab, built on the DAOFactory client DAO with no active filter, unlike
     * pnlCliente; its changes drive showPessoaAtual.
     */
    private SearchEntityFrame pnlClientePessoa;
    private ContatoPanel pnlDetalheFinanceiro;
    private ContatoPanel pnlListaUfTabelaFreteRedespacho;
    private ContatoPanel pnlListaUfTabelaFreteRepresentante;
    private ContatoPanel pnlListaUfTabelaFreteTransportador;
    /**
     * Read-only display of the Pessoa currently linked to the client picked in pnlClientePessoa;
     * it is filled only by showPessoaAtual, never by the user.
     */
    private SearchEntityFrame pnlPessoaAtual;
    private SearchEntityFrame pnlPessoaNova;
    private SearchEntityFrame pnlRedespachoAtual;
    private SearchEntityFrame pnlRedespachoNova;
    private SearchEntityFrame pnlRepresentanteAtual;
    private SearchEntityFrame pnlRepresentanteNova;
    private SearchEntityFrame pnlTabelaFreteRedespacho;
    private SearchEntityFrame pnlTabelaFreteRepresentante;
    private SearchEntityFrame pnlTabelaFreteTransportador;
    /**
     * Each Atual/Nova pair selects the value to look for and the value to put in its place; the
     * Atual object is sent as-is, even when empty, while the Nova object is required by the
     * matching validation method.
     */
    private SearchEntityFrame pnlTransportadorAtual;
    private SearchEntityFrame pnlTransportadorNova;
    private ContatoRadioButton rdbListaUfRedespacho;
    private ContatoRadioButton rdbListaUfRepresentante;
    private ContatoRadioButton rdbListaUfTransportador;
    private ContatoRadioButton rdbNenhumRedespacho;
    private ContatoRadioButton rdbNenhumRepresentante;
    private ContatoRadioButton rdbNenhumTransportador;
    private ContatoRadioButton rdbTabelaFreteRedespacho;
    private ContatoRadioButton rdbTabelaFreteRepresentante;
    private ContatoRadioButton rdbTabelaFreteTransportador;
    private ContatoDateTextField txtDataLiberacao;
    private ContatoIntegerTextField txtDiasCarenciaJuros;
    private ContatoIntegerTextField txtDiasCarenciaMulta;
    private ContatoIntegerTextField txtDiasCarenciaSaldoVencido;
    private ContatoIntegerTextField txtDiasValidade;
    private ContatoDoubleTextField txtLimiteCredito;
    private ContatoDoubleTextField txtLimiteCreditoFinanceiro;

    /**
     * Order matters: initFields and initEvents dereference components that exist only after
     * initComponents has created them, so calling either first would fail with a
     * NullPointerException.
     */
    public AtualizarClienteFrame() {
        initComponents();
        initFields();
        initEvents();
    }

    /**
     * Configures the finders, radios, list behaviors and default values on components already
     * created by initComponents; no data is loaded here, the UF lists stay empty until afterShow.
     */
    private void initFields() {
        // Stores the number -10 under the ACCESS client property of the panel itself; nothing in
        // this class reads it back.
        putClientProperty("ACCESS", -10);

        // The transporter finders (current and new) and, below, the representative finders and
        // pnlCliente all receive one BaseFilter on "ativo" equal to the SIM value, so only active
        // records can be picked; both list helpers here just wrap that single filter.
        pnlTransportadorAtual.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador(), ToolMethods.toList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
        pnlTransportadorNova.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportador(), ToolMethods.toList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
        // The three freight-table finders share the same DAO and get no filter, so any freight
        // table can be chosen.
        pnlTabelaFreteTransportador.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete());

        // The Redespacho finders come from DAOFactory rather than CoreDAOFactory and carry no
        // "ativo" filter, unlike the transporter and representative finders.
        pnlRedespachoAtual.setBaseDAO(DAOFactory.getInstance().getTransportadorRedespachoDAO());
        pnlRedespachoNova.setBaseDAO(DAOFactory.getInstance().getTransportadorRedespachoDAO());
        pnlTabelaFreteRedespacho.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete());

        pnlRepresentanteAtual.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(), Arrays.asList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
        pnlRepresentanteNova.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante(), Arrays.asList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
        pnlTabelaFreteRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete());

        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente(), Arrays.asList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));

        // Custom captions tell apart the two finders of each pair, which otherwise use the same
        // DAO and would look identical.
        pnlTransportadorAtual.getLblCustom().setText("Transportador Atual");
        pnlTransportadorNova.getLblCustom().setText("Transportador Nova");

        pnlRedespachoAtual.getLblCustom().setText("Redespacho Atual");
        pnlRedespachoNova.getLblCustom().setText("Redespacho Nova");

        pnlRepresentanteAtual.getLblCustom().setText("Representante Atual");
        pnlRepresentanteNova.getLblCustom().setText("Representante Nova");

        // The four UF components of the tab are registered with the Lista de UF radio and the
        // freight-table finder with the Tabela de Frete radio (with an extra true argument); the
        // Nenhum radio has nothing registered.
        rdbListaUfTransportador.addComponentToControlEnable(listaUfDisponivelTransportador);
        rdbListaUfTransportador.addComponentToControlEnable(btnAdicionarUfTransportador);
        rdbListaUfTransportador.addComponentToControlEnable(btnRemoverUfTransportador);
        rdbListaUfTransportador.addComponentToControlEnable(listaUfCadastradaTransportador);
        rdbTabelaFreteTransportador.addComponentToControlEnable(pnlTabelaFreteTransportador, true);

        rdbListaUfRedespacho.addComponentToControlEnable(listaUfDisponivelRedespacho);
        rdbListaUfRedespacho.addComponentToControlEnable(btnAdicionarUfRedespacho);
        rdbListaUfRedespacho.addComponentToControlEnable(btnRemoverUfRedespacho);
        rdbListaUfRedespacho.addComponentToControlEnable(listaUfCadastradaRedespacho);
        rdbTabelaFreteRedespacho.addComponentToControlEnable(pnlTabelaFreteRedespacho, true);

        rdbListaUfRepresentante.addComponentToControlEnable(listaUfDisponivelRepresentante);
        rdbListaUfRepresentante.addComponentToControlEnable(btnAdicionarUfRepresentante);
        rdbListaUfRepresentante.addComponentToControlEnable(btnRemoverUfRepresentante);
        rdbListaUfRepresentante.addComponentToControlEnable(listaUfCadastradaRepresentante);
        rdbTabelaFreteRepresentante.addComponentToControlEnable(pnlTabelaFreteRepresentante, true);

        // Lista de UF starts selected on every tab, so until the user changes it each request
        // carries TIPO 0 and validation demands at least one registered UF.
        rdbListaUfTransportador.setSelected(true);
        rdbListaUfRedespacho.setSelected(true);
        rdbListaUfRepresentante.setSelected(true);

        // The first list passed is the available side and the second the registered side;
        // actionPerformed relies on that order when it maps Adicionar to list1-to-list2 and
        // Remover to list2-to-list1.
        contatoListBehaviorTransportador = ContatoListBehavior.initBehavior(listaUfDisponivelTransportador, listaUfCadastradaTransportador);
        contatoListBehaviorRedespacho = ContatoListBehavior.initBehavior(listaUfDisponivelRedespacho, listaUfCadastradaRedespacho);
        contatoListBehaviorRepresentante = ContatoListBehavior.initBehavior(listaUfDisponivelRepresentante, listaUfCadastradaRepresentante);

        // Overwrites the placeholder text set on these fields in initComponents, so a new panel
        // shows 0 for the three grace periods.
        txtDiasCarenciaJuros.setInteger(0);
        txtDiasCarenciaMulta.setInteger(0);
        txtDiasCarenciaSaldoVencido.setInteger(0);

        // This listener registration lives here rather than in initEvents; pnlCliente's is in
        // initEvents, and both end up in objectFindChanged.
        pnlClientePessoa.setBaseDAO(DAOFactory.getInstance().getDAOCliente());
        pnlClientePessoa.addEntityChangedListener(this);

        // The current-pessoa finder is made read-only and then its component state is refreshed so
        // the change shows; it still gets a DAO next, but its value is set only from code in
        // showPessoaAtual.
        pnlPessoaAtual.setReadOnly();
        pnlPessoaAtual.manageStateComponents();

        pnlPessoaAtual.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
        pnlPessoaNova.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
    }

    /**
     * Registers this panel as listener for the ten buttons handled by actionPerformed;
     * btnAtualizarPessoaCliente is not among them because initComponents already gave it its own
     * anonymous listener.
     */
    private void initEvents() {
        btnAdicionarUfTransportador.addActionListener(this);
        btnRemoverUfTransportador.addActionListener(this);
        btnAtualizarClientesTransportador.addActionListener(this);
        btnAdicionarUfRedespacho.addActionListener(this);
        btnRemoverUfRedespacho.addActionListener(this);
        btnAtualizarClientesRedespacho.addActionListener(this);
        btnAdicionarUfRepresentante.addActionListener(this);
        btnRemoverUfRepresentante.addActionListener(this);
        btnAtualizarClientesRepresentante.addActionListener(this);
        btnAtualizarClientesDadosFinanceiros.addActionListener(this);
        pnlCliente.addEntityChangedListener(this);
    }

    /**
     * Intentionally empty: only objectFindChanged reacts to the finders in this panel.
     */
    @Override
    public void objectChanged(Object change, Object source) {
    }

    /**
     * Builds the whole component tree: creates every field first, then for each tab places
     * components on a GridBagLayout grid, adds the tab to contatoTabbedPane1, and finally adds the
     * tabbed pane to this panel.
     */
    private void initComponents() {
        ListaUfTabelaFreteTransportador = new ContatoButtonGroup();
        ListaUfTabelaFreteRedespacho = new ContatoButtonGroup();
        ListaUfTabelaFreteRepresentante = new ContatoButtonGroup();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlAtualizarTransportador = new ContatoPanel();
        pnlTransportadorAtual = new SearchEntityFrame();
        pnlTransportadorNova = new SearchEntityFrame();
        pnlListaUfTabelaFreteTransportador = new ContatoPanel();
        rdbListaUfTransportador = new ContatoRadioButton();
        rdbTabelaFreteTransportador = new ContatoRadioButton();
        rdbNenhumTransportador = new ContatoRadioButton();
        lblUfDisponivelTransportador = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        listaUfDisponivelTransportador = new ContatoList();
        btnAdicionarUfTransportador = new ContatoButton();
        btnRemoverUfTransportador = new ContatoButton();
        lblUfCadastradaTransportador = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        listaUfCadastradaTransportador = new ContatoList();
        pnlTabelaFreteTransportador = new SearchEntityFrame();
        pnlAtualizarClientesTransportador = new ContatoPanel();
        btnAtualizarClientesTransportador = new ContatoButton();
        pnlAtualizarRedespacho = new ContatoPanel();
        pnlRedespachoAtual = new SearchEntityFrame();
        pnlRedespachoNova = new SearchEntityFrame();
        pnlListaUfTabelaFreteRedespacho = new ContatoPanel();
        rdbListaUfRedespacho = new ContatoRadioButton();
        rdbTabelaFreteRedespacho = new ContatoRadioButton();
        rdbNenhumRedespacho = new ContatoRadioButton();
        lblUfDisponivelRedespacho = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        listaUfDisponivelRedespacho = new ContatoList();
        btnAdicionarUfRedespacho = new ContatoButton();
        btnRemoverUfRedespacho = new ContatoButton();
        lblUfCadastradaRedespacho = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        listaUfCadastradaRedespacho = new ContatoList();
        pnlTabelaFreteRedespacho = new SearchEntityFrame();
        pnlAtualizarClientesRedespacho = new ContatoPanel();
        btnAtualizarClientesRedespacho = new ContatoButton();
        pnlAtualizarRepresentante = new ContatoPanel();
        pnlRepresentanteAtual = new SearchEntityFrame();
        pnlRepresentanteNova = new SearchEntityFrame();
        pnlListaUfTabelaFreteRepresentante = new ContatoPanel();
        rdbListaUfRepresentante = new ContatoRadioButton();
        rdbTabelaFreteRepresentante = new ContatoRadioButton();
        rdbNenhumRepresentante = new ContatoRadioButton();
        lblUfDisponivelRepresentante = new ContatoLabel();
        jScrollPane5 = new JScrollPane();
        listaUfDisponivelRepresentante = new ContatoList();
        btnAdicionarUfRepresentante = new ContatoButton();
        btnRemoverUfRepresentante = new ContatoButton();
        lblUfCadastradaRepresentante = new ContatoLabel();
        jScrollPane6 = new JScrollPane();
        listaUfCadastradaRepresentante = new ContatoList();
        pnlTabelaFreteRepresentante = new SearchEntityFrame();
        pnlAtualizarClientesRepresentante = new ContatoPanel();
        btnAtualizarClientesRepresentante = new ContatoButton();
        pnlAtualizarDadosFinanceiros = new ContatoPanel();
        pnlCliente = new SearchEntityFrame();
        pnlAtualizarClientesDadosFinanceiros = new ContatoPanel();
        btnAtualizarClientesDadosFinanceiros = new ContatoButton();
        pnlDetalheFinanceiro = new ContatoPanel();
        lblLimiteCredito = new ContatoLabel();
        chcNaoAvaliarFinanceiro = new ContatoCheckBox();
        lblDataLiberacao = new ContatoLabel();
        txtDiasValidade = new ContatoIntegerTextField();
        lblDiasValidade2 = new ContatoLabel();
        txtDataLiberacao = new ContatoDateTextField();
        txtLimiteCredito = new ContatoDoubleTextField();
        chcHabilitadoCompras = new ContatoCheckBox();
        lblLimiteCredito1 = new ContatoLabel();
        txtLimiteCreditoFinanceiro = new ContatoDoubleTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtDiasCarenciaMulta = new ContatoIntegerTextField();
        contatoLabel2 = new ContatoLabel();
        txtDiasCarenciaJuros = new ContatoIntegerTextField();
        txtDiasCarenciaSaldoVencido = new ContatoIntegerTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        pnlPessoaAtual = new SearchEntityFrame();
        pnlPessoaNova = new SearchEntityFrame();
        btnAtualizarPessoaCliente = new ContatoButton();
        pnlClientePessoa = new SearchEntityFrame();

        // Only the outer panel's layout is set here; the inner ContatoPanel containers receive
        // GridBagConstraints in their add calls, so the code relies on them already using
        // GridBagLayout.
        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints;
        // A fresh GridBagConstraints is created before each add because the layout copies the
        // object and any field left over from the previous component (gridheight, weights, insets)
        // would otherwise leak into the next one.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        // 23 is GridBagConstraints.FIRST_LINE_START, pinning the finder to the top leading corner
        // of its cell; gridwidth 4 lets it span all columns of the tab.
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarTransportador.add(pnlTransportadorAtual, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarTransportador.add(pnlTransportadorNova, gridBagConstraints);

        // Adding each radio to the group before placing it makes the three options mutually
        // exclusive; the radio sub-panel uses default constraints, so the radios simply line up in
        // a row with small insets between them.
        ListaUfTabelaFreteTransportador.add(rdbListaUfTransportador);
        rdbListaUfTransportador.setText("Lista de UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlListaUfTabelaFreteTransportador.add(rdbListaUfTransportador, gridBagConstraints);

        ListaUfTabelaFreteTransportador.add(rdbTabelaFreteTransportador);
        rdbTabelaFreteTransportador.setText("Tabela de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlListaUfTabelaFreteTransportador.add(rdbTabelaFreteTransportador, gridBagConstraints);

        ListaUfTabelaFreteTransportador.add(rdbNenhumTransportador);
        rdbNenhumTransportador.setText("Nenhum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlListaUfTabelaFreteTransportador.add(rdbNenhumTransportador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // The radio row spans three columns and has no anchor, so it stays centred within those
        // columns.
        pnlAtualizarTransportador.add(pnlListaUfTabelaFreteTransportador, gridBagConstraints);

        lblUfDisponivelTransportador.setText("UF Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // 18 is GridBagConstraints.NORTHWEST; the label sits in column 0 of row 3, above the
        // available-UF list.
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarTransportador.add(lblUfDisponivelTransportador, gridBagConstraints);

        // Setting both minimum and preferred size keeps the list at 200 by 200 pixels even when
        // the tab is too narrow, instead of letting GridBagLayout shrink it to nothing.
        jScrollPane1.setMinimumSize(new Dimension(200, 200));
        jScrollPane1.setPreferredSize(new Dimension(200, 200));

        jScrollPane1.setViewportView(listaUfDisponivelTransportador);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // gridheight 2 makes the list cover rows 4 and 5, so the Adicionar button (row 4) and
        // Remover button (row 5) stack beside it in column 1.
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAtualizarTransportador.add(jScrollPane1, gridBagConstraints);

        btnAdicionarUfTransportador.setText("Adicionar>>");
        btnAdicionarUfTransportador.setToolTipText("Clique para adicionar uma UF");
        btnAdicionarUfTransportador.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlAtualizarTransportador.add(btnAdicionarUfTransportador, gridBagConstraints);

        btnRemoverUfTransportador.setText("<< Remover");
        btnRemoverUfTransportador.setToolTipText("Clique para remover uma UF");
        btnRemoverUfTransportador.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlAtualizarTransportador.add(btnRemoverUfTransportador, gridBagConstraints);

        lblUfCadastradaTransportador.setText("UF Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlAtualizarTransportador.add(lblUfCadastradaTransportador, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(200, 200));
        jScrollPane2.setPreferredSize(new Dimension(200, 200));

        jScrollPane2.setViewportView(listaUfCadastradaTransportador);

        // The registered-UF list mirrors the available one in column 2, again spanning rows 4 and
        // 5, giving the left list, buttons, right list arrangement.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = 18;
        pnlAtualizarTransportador.add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarTransportador.add(pnlTabelaFreteTransportador, gridBagConstraints);

        // The button strip has a fixed 645 by 25 size so the button's placement inside it does not
        // depend on the width of the tab.
        pnlAtualizarClientesTransportador.setMinimumSize(new Dimension(645, 25));
        pnlAtualizarClientesTransportador.setPreferredSize(new Dimension(645, 25));

        // The check icon is loaded from the classpath path /images/check.png through this class's
        // loader; the same resource is used by all four update buttons.
        btnAtualizarClientesTransportador.setIcon(new ImageIcon(this.getClass().getResource("/images/check.png")));
        btnAtualizarClientesTransportador.setText("Atualizar Clientes");
        btnAtualizarClientesTransportador.setMinimumSize(new Dimension(145, 20));
        btnAtualizarClientesTransportador.setPreferredSize(new Dimension(145, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // 19 is GridBagConstraints.PAGE_START and weighty 1.0 gives the cell all spare height, so
        // the button stays at the top centre of its strip.
        gridBagConstraints.anchor = 19;
        gridBagConstraints.weighty = 1.0;
        pnlAtualizarClientesTransportador.add(btnAtualizarClientesTransportador, gridBagConstraints);

        // Row 7 is the last row of the tab and is the only one with weightx and weighty 1.0, so it
        // absorbs the spare space and keeps the rows above packed at the top.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarTransportador.add(pnlAtualizarClientesTransportador, gridBagConstraints);

        contatoTabbedPane1.addTab("Atualizar Transportador", pnlAtualizarTransportador);

        // The Redespacho tab repeats the Transportador layout cell for cell: finders in rows 0 and
        // 1, radios in row 2, UF lists and buttons in rows 3 to 5, freight table in row 6 and the
        // update button strip in row 7.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarRedespacho.add(pnlRedespachoAtual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarRedespacho.add(pnlRedespachoNova, gridBagConstraints);

        ListaUfTabelaFreteRedespacho.add(rdbListaUfRedespacho);
        rdbListaUfRedespacho.setText("Lista de UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlListaUfTabelaFreteRedespacho.add(rdbListaUfRedespacho, gridBagConstraints);

        ListaUfTabelaFreteRedespacho.add(rdbTabelaFreteRedespacho);
        rdbTabelaFreteRedespacho.setText("Tabela de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlListaUfTabelaFreteRedespacho.add(rdbTabelaFreteRedespacho, gridBagConstraints);

        ListaUfTabelaFreteRedespacho.add(rdbNenhumRedespacho);
        rdbNenhumRedespacho.setText("Nenhum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlListaUfTabelaFreteRedespacho.add(rdbNenhumRedespacho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlAtualizarRedespacho.add(pnlListaUfTabelaFreteRedespacho, gridBagConstraints);

        lblUfDisponivelRedespacho.setText("UF Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarRedespacho.add(lblUfDisponivelRedespacho, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(200, 200));
        jScrollPane3.setPreferredSize(new Dimension(200, 200));

        jScrollPane3.setViewportView(listaUfDisponivelRedespacho);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAtualizarRedespacho.add(jScrollPane3, gridBagConstraints);

        btnAdicionarUfRedespacho.setText("Adicionar>>");
        btnAdicionarUfRedespacho.setToolTipText("Clique para adicionar uma UF");
        btnAdicionarUfRedespacho.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlAtualizarRedespacho.add(btnAdicionarUfRedespacho, gridBagConstraints);

        btnRemoverUfRedespacho.setText("<< Remover");
        btnRemoverUfRedespacho.setToolTipText("Clique para remover uma UF");
        btnRemoverUfRedespacho.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlAtualizarRedespacho.add(btnRemoverUfRedespacho, gridBagConstraints);

        lblUfCadastradaRedespacho.setText("UF Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlAtualizarRedespacho.add(lblUfCadastradaRedespacho, gridBagConstraints);

        jScrollPane4.setMinimumSize(new Dimension(200, 200));
        jScrollPane4.setPreferredSize(new Dimension(200, 200));

        jScrollPane4.setViewportView(listaUfCadastradaRedespacho);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = 18;
        pnlAtualizarRedespacho.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarRedespacho.add(pnlTabelaFreteRedespacho, gridBagConstraints);

        pnlAtualizarClientesRedespacho.setMinimumSize(new Dimension(645, 25));
        pnlAtualizarClientesRedespacho.setPreferredSize(new Dimension(645, 25));

        btnAtualizarClientesRedespacho.setIcon(new ImageIcon(this.getClass().getResource("/images/check.png")));
        btnAtualizarClientesRedespacho.setText("Atualizar Clientes");
        btnAtualizarClientesRedespacho.setMinimumSize(new Dimension(145, 20));
        btnAtualizarClientesRedespacho.setPreferredSize(new Dimension(145, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 19;
        gridBagConstraints.weighty = 1.0;
        pnlAtualizarClientesRedespacho.add(btnAtualizarClientesRedespacho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarRedespacho.add(pnlAtualizarClientesRedespacho, gridBagConstraints);

        contatoTabbedPane1.addTab("Atualizar Redespacho", pnlAtualizarRedespacho);

        // The Representante tab uses the same grid again, so a layout change made to one bulk tab
        // usually has to be repeated in the other two.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarRepresentante.add(pnlRepresentanteAtual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarRepresentante.add(pnlRepresentanteNova, gridBagConstraints);

        ListaUfTabelaFreteRepresentante.add(rdbListaUfRepresentante);
        rdbListaUfRepresentante.setText("Lista de UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlListaUfTabelaFreteRepresentante.add(rdbListaUfRepresentante, gridBagConstraints);

        ListaUfTabelaFreteRepresentante.add(rdbTabelaFreteRepresentante);
        rdbTabelaFreteRepresentante.setText("Tabela de Frete");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        pnlListaUfTabelaFreteRepresentante.add(rdbTabelaFreteRepresentante, gridBagConstraints);

        ListaUfTabelaFreteRepresentante.add(rdbNenhumRepresentante);
        rdbNenhumRepresentante.setText("Nenhum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlListaUfTabelaFreteRepresentante.add(rdbNenhumRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlAtualizarRepresentante.add(pnlListaUfTabelaFreteRepresentante, gridBagConstraints);

        lblUfDisponivelRepresentante.setText("UF Disponivel");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarRepresentante.add(lblUfDisponivelRepresentante, gridBagConstraints);

        jScrollPane5.setMinimumSize(new Dimension(200, 200));
        jScrollPane5.setPreferredSize(new Dimension(200, 200));

        jScrollPane5.setViewportView(listaUfDisponivelRepresentante);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAtualizarRepresentante.add(jScrollPane5, gridBagConstraints);

        btnAdicionarUfRepresentante.setText("Adicionar>>");
        btnAdicionarUfRepresentante.setToolTipText("Clique para adicionar uma UF");
        btnAdicionarUfRepresentante.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        pnlAtualizarRepresentante.add(btnAdicionarUfRepresentante, gridBagConstraints);

        btnRemoverUfRepresentante.setText("<< Remover");
        btnRemoverUfRepresentante.setToolTipText("Clique para remover uma UF");
        btnRemoverUfRepresentante.setPreferredSize(new Dimension(100, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        pnlAtualizarRepresentante.add(btnRemoverUfRepresentante, gridBagConstraints);

        lblUfCadastradaRepresentante.setText("UF Cadastrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlAtualizarRepresentante.add(lblUfCadastradaRepresentante, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(200, 200));
        jScrollPane6.setPreferredSize(new Dimension(200, 200));

        jScrollPane6.setViewportView(listaUfCadastradaRepresentante);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = 18;
        pnlAtualizarRepresentante.add(jScrollPane6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarRepresentante.add(pnlTabelaFreteRepresentante, gridBagConstraints);

        pnlAtualizarClientesRepresentante.setMinimumSize(new Dimension(645, 25));
        pnlAtualizarClientesRepresentante.setPreferredSize(new Dimension(645, 25));

        btnAtualizarClientesRepresentante.setIcon(new ImageIcon(this.getClass().getResource("/images/check.png")));
        btnAtualizarClientesRepresentante.setText("Atualizar Clientes");
        btnAtualizarClientesRepresentante.setMinimumSize(new Dimension(145, 20));
        btnAtualizarClientesRepresentante.setPreferredSize(new Dimension(145, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 19;
        gridBagConstraints.weighty = 1.0;
        pnlAtualizarClientesRepresentante.add(btnAtualizarClientesRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarRepresentante.add(pnlAtualizarClientesRepresentante, gridBagConstraints);

        contatoTabbedPane1.addTab("Atualizar Representante", pnlAtualizarRepresentante);

        // The Dados Financeiros tab places pnlCliente in row 0, the financial detail panel in row
        // 4 and the button strip in row 5; the unused rows in between take no space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarDadosFinanceiros.add(pnlCliente, gridBagConstraints);

        pnlAtualizarClientesDadosFinanceiros.setMinimumSize(new Dimension(645, 25));
        pnlAtualizarClientesDadosFinanceiros.setPreferredSize(new Dimension(645, 25));

        btnAtualizarClientesDadosFinanceiros.setIcon(new ImageIcon(this.getClass().getResource("/images/check.png")));
        btnAtualizarClientesDadosFinanceiros.setText("Atualizar Clientes");
        btnAtualizarClientesDadosFinanceiros.setMinimumSize(new Dimension(145, 20));
        btnAtualizarClientesDadosFinanceiros.setPreferredSize(new Dimension(145, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 19;
        gridBagConstraints.weighty = 1.0;
        pnlAtualizarClientesDadosFinanceiros.add(btnAtualizarClientesDadosFinanceiros, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlAtualizarDadosFinanceiros.add(pnlAtualizarClientesDadosFinanceiros, gridBagConstraints);

        // The detail panel uses a titled border and a fixed preferred size of 450 by 200; its own
        // grid has checkboxes in row 0, labels in row 1, editors in row 2 and the grace-period
        // sub-panel in row 3.
        pnlDetalheFinanceiro.setBorder(BorderFactory.createTitledBorder("Informações Financeiras"));
        pnlDetalheFinanceiro.setMaximumSize(new Dimension(400, 200));
        pnlDetalheFinanceiro.setMinimumSize(new Dimension(450, 200));
        pnlDetalheFinanceiro.setPreferredSize(new Dimension(450, 200));

        lblLimiteCredito.setText("Limite de Crédito - Financeiro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(lblLimiteCredito, gridBagConstraints);

        chcNaoAvaliarFinanceiro.setText("Não avaliar financeiro");
        chcNaoAvaliarFinanceiro.putClientProperty("ACCESS", 1);
        // The key listener forwards to chcNaoAvaliarFinanceiroKeyPressed, whose body is empty, so
        // key presses on this checkbox have no extra effect.
        chcNaoAvaliarFinanceiro.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                chcNaoAvaliarFinanceiroKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDetalheFinanceiro.add(chcNaoAvaliarFinanceiro, gridBagConstraints);

        lblDataLiberacao.setText("Data Liberação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(lblDataLiberacao, gridBagConstraints);

        // Columns in row 2 line up with the labels above: 0 limit for pedidos, 1 limit for
        // financeiro, 3 days of validity, 4 release date.
        txtDiasValidade.setPreferredSize(new Dimension(120, 25));
        txtDiasValidade.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(txtDiasValidade, gridBagConstraints);

        lblDiasValidade2.setText("Dias de Validade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(lblDiasValidade2, gridBagConstraints);

        txtDataLiberacao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        // The small weightx on the date column lets it take the spare width of the detail panel,
        // keeping the other columns at their preferred size.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(txtDataLiberacao, gridBagConstraints);

        txtLimiteCredito.setPreferredSize(new Dimension(120, 25));
        txtLimiteCredito.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(txtLimiteCredito, gridBagConstraints);

        chcHabilitadoCompras.setText("Habilitar para Compras");
        chcHabilitadoCompras.putClientProperty("ACCESS", 1);
        chcHabilitadoCompras.addKeyListener(new KeyAdapter() {

            @Override
            public void keyPressed(KeyEvent evt) {
                chcHabilitadoComprasKeyPressed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDetalheFinanceiro.add(chcHabilitadoCompras, gridBagConstraints);

        lblLimiteCredito1.setText("Limite de Crédito - Pedidos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(lblLimiteCredito1, gridBagConstraints);

        txtLimiteCreditoFinanceiro.setPreferredSize(new Dimension(120, 25));
        txtLimiteCreditoFinanceiro.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlDetalheFinanceiro.add(txtLimiteCreditoFinanceiro, gridBagConstraints);

        // contatoPanel1 is a nested grid: grace-period labels in row 2 and their integer fields in
        // row 3, in the column order Juros, Multa, Saldo Vencido.
        contatoLabel3.setText("Dias Carência Saldo Vencido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Dias Carência Multa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        // The text set on the three grace-period fields is only a placeholder; initFields replaces
        // it with 0 right after construction.
        txtDiasCarenciaMulta.setText("contatoIntegerTextField2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDiasCarenciaMulta, gridBagConstraints);

        contatoLabel2.setText("Dias Carência Juros");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        txtDiasCarenciaJuros.setText("contatoIntegerTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDiasCarenciaJuros, gridBagConstraints);

        txtDiasCarenciaSaldoVencido.setText("contatoIntegerTextField3");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDiasCarenciaSaldoVencido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // The grace-period sub-panel spans four columns of the detail panel and takes a small
        // weighty share of spare height.
        pnlDetalheFinanceiro.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        // fill 2 is GridBagConstraints.HORIZONTAL, stretching the detail panel across its two
        // columns.
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        pnlAtualizarDadosFinanceiros.add(pnlDetalheFinanceiro, gridBagConstraints);

        contatoTabbedPane1.addTab("Atualizar Dados Financeiros", pnlAtualizarDadosFinanceiros);

        // The Pessoa tab places pnlClientePessoa in row 1, the current pessoa in row 3, the new
        // pessoa in row 6, this warning label in row 7 and the button in row 9; the gaps in gridy
        // leave no empty space.
        contatoLabel1.setText("Altere com cuidado a pessoa do cliente, uma vez que você está trocando os dados do cliente e consequentemente o histórico vinculado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlPessoaAtual, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlPessoaNova, gridBagConstraints);

        btnAtualizarPessoaCliente.setIcon(new ImageIcon(this.getClass().getResource("/images/check.png")));
        btnAtualizarPessoaCliente.setText("Atualizar Clientes");
        btnAtualizarPessoaCliente.setMinimumSize(new Dimension(145, 20));
        btnAtualizarPessoaCliente.setPreferredSize(new Dimension(145, 20));
        // This button is wired here to a private method rather than through actionPerformed, so
        // removing it from initEvents has no effect on it and adding it there would run the
        // handler twice.
        btnAtualizarPessoaCliente.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAtualizarPessoaClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 19;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(btnAtualizarPessoaCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(pnlClientePessoa, gridBagConstraints);

        contatoTabbedPane1.addTab("Pessoa", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        // fill 1 is GridBagConstraints.BOTH and both weights are 1.0, so the tabbed pane grows
        // with the panel in every direction.
        gridBagConstraints.fill = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Empty handlers kept as targets of the key listeners added in initComponents.
     */
    private void chcNaoAvaliarFinanceiroKeyPressed(KeyEvent evt) {
    }

    private void chcHabilitadoComprasKeyPressed(KeyEvent evt) {
    }

    /**
     * Bridge from the anonymous ActionListener to the no-argument method that does the actual
     * work.
     */
    private void btnAtualizarPessoaClienteActionPerformed(ActionEvent evt) {
        btnAtualizarPessoaClienteActionPerformed();
    }

    /**
     * Routes each of the ten buttons registered in initEvents by comparing the event source with
     * equals; a source matching none of the branches does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The add buttons move items from the first list given to initBehavior (available) to the
        // second (registered), the remove buttons the other way; each tab's buttons use only its
        // own behavior.
        if (e.getSource().equals(btnAdicionarUfTransportador)) {
            contatoListBehaviorTransportador.transferSelectItensList1ToList2();
        } else if (e.getSource().equals(btnRemoverUfTransportador)) {
            contatoListBehaviorTransportador.transferSelectItensList2ToList1();
        } else if (e.getSource().equals(btnAtualizarClientesTransportador)) {
            atualizarClientesTransportador();
        } else if (e.getSource().equals(btnAdicionarUfRedespacho)) {
            contatoListBehaviorRedespacho.transferSelectItensList1ToList2();
        } else if (e.getSource().equals(btnRemoverUfRedespacho)) {
            contatoListBehaviorRedespacho.transferSelectItensList2ToList1();
        } else if (e.getSource().equals(btnAtualizarClientesRedespacho)) {
            atualizarClientesRedespacho();
        } else if (e.getSource().equals(btnAdicionarUfRepresentante)) {
            contatoListBehaviorRepresentante.transferSelectItensList1ToList2();
        } else if (e.getSource().equals(btnRemoverUfRepresentante)) {
            contatoListBehaviorRepresentante.transferSelectItensList2ToList1();
        } else if (e.getSource().equals(btnAtualizarClientesRepresentante)) {
            atualizarClientesRepresentante();
        } else if (e.getSource().equals(btnAtualizarClientesDadosFinanceiros)) {
            salvarClientesDadosFinanceiros();
        }
    }

    /**
     * Runs after the panel is shown: it loads every UnidadeFederativa once and gives the same list
     * to all three UF behaviors.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List<UnidadeFederativa> listUnidadeFederativa = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
            // A null or empty result throws FrameDependenceException carrying a link to
            // UnidadeFederativaFrame and a message asking to register the federative units first,
            // so the caller can send the user there instead of showing empty lists.
            if ((listUnidadeFederativa == null) || listUnidadeFederativa.isEmpty()) {
                LinkClass l = new LinkClass(UnidadeFederativaFrame.class).setTexto("Primeiro, cadastre as Unidades Federativas!");
                throw new FrameDependenceException(l);
            } else {
                // The same list object is handed to all three behaviors with argument 1; the
                // registered lists start empty, which matters because validation rejects Lista de
                // UF with no registered UF.
                contatoListBehaviorTransportador.constructLists(listUnidadeFederativa, 1);
                contatoListBehaviorRedespacho.constructLists(listUnidadeFederativa, 1);
                contatoListBehaviorRepresentante.constructLists(listUnidadeFederativa, 1);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Unidades Federativas. " + ex.getMessage());
        }
    }

    /**
     * Called when either client finder changes; both tests are independent, and a source that is
     * neither finder is ignored.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlClientePessoa)) {
            showPessoaAtual();
        }
        if (source.equals(pnlCliente)) {
            setarDadosFinanceiros();
        }
    }

    /**
     * Copies the chosen client's financial values into the editors, or clears them all when no
     * client is selected.
     */
    private void setarDadosFinanceiros() {
        Cliente c = (Cliente) pnlCliente.getCurrentObject();
        if (c != null) {
            // Every line in this branch reads c.getFinanceiro() without a null test, so the code
            // assumes a selected client always has its financial record.
            txtLimiteCredito.setDouble(c.getFinanceiro().getLimiteCredito());
            txtLimiteCreditoFinanceiro.setDouble(c.getFinanceiro().getLimiteCreditoFinanceiro());
            txtDiasValidade.setInteger(c.getFinanceiro().getDiasVigorLimiteCred());
            txtDataLiberacao.setCurrentDate(c.getFinanceiro().getDataLiberacaoCredito());
            // The purchase flag is read as a Short via shortValue and written back in
            // salvarClientesDadosFinanceiros with intValue, so the flag crosses between short and
            // int forms.
            chcHabilitadoCompras.setSelectedFlag(c.getFinanceiro().getHabilParaCompra().shortValue());
            chcNaoAvaliarFinanceiro.setSelectedFlag(c.getFinanceiro().getNaoAvaliarFinanceiro());
            // The three grace-period fields are filled only when the client's Pessoa has
            // PessoaDadosFinanceiros; otherwise they keep whatever they showed before, such as the
            // previous client's values or the initial 0.
            if (c.getPessoa().getPessoaDadosFinanceiros() != null) {
                txtDiasCarenciaJuros.setInteger(c.getPessoa().getPessoaDadosFinanceiros().getDiasCarenciaJuros());
                txtDiasCarenciaMulta.setInteger(c.getPessoa().getPessoaDadosFinanceiros().getDiasCarenciaMulta());
                txtDiasCarenciaSaldoVencido.setInteger(c.getPessoa().getPessoaDadosFinanceiros().getDiasCarenciaSaldoVenc());
            }
        } else {
            limparDadosFinanceiros();
        }
    }

    /**
     * Resets all nine financial editors, including the three grace-period fields that
     * setarDadosFinanceiros may leave untouched.
     */
    private void limparDadosFinanceiros() {
        txtLimiteCredito.clear();
        txtLimiteCreditoFinanceiro.clear();
        txtDiasValidade.clear();
        txtDataLiberacao.clear();
        chcHabilitadoCompras.clear();
        chcNaoAvaliarFinanceiro.clear();
        txtDiasCarenciaJuros.clear();
        txtDiasCarenciaMulta.clear();
        txtDiasCarenciaSaldoVencido.clear();
    }

    /**
     * Writes the editor values back into the client object loaded by pnlCliente, then saves that
     * same object; nothing is saved and a hint is shown when no client is selected.
     */
    private void salvarClientesDadosFinanceiros() {
        try {
            Cliente c = (Cliente) pnlCliente.getCurrentObject();
            if (c != null) {
                c.getFinanceiro().setLimiteCredito(txtLimiteCredito.getDouble());
                c.getFinanceiro().setLimiteCreditoFinanceiro(txtLimiteCreditoFinanceiro.getDouble());
                c.getFinanceiro().setDiasVigorLimiteCred(txtDiasValidade.getInteger());
                c.getFinanceiro().setDataLiberacaoCredito(txtDataLiberacao.getCurrentDate());
                c.getFinanceiro().setHabilParaCompra(chcHabilitadoCompras.isSelectedFlag().intValue());
                c.getFinanceiro().setNaoAvaliarFinanceiro(chcNaoAvaliarFinanceiro.isSelectedFlag());
                // Grace periods are written only when PessoaDadosFinanceiros exists, matching the
                // read side, so editing them for a client without that record is silently dropped.
                if (c.getPessoa().getPessoaDadosFinanceiros() != null) {
                    c.getPessoa().getPessoaDadosFinanceiros().setDiasCarenciaJuros(txtDiasCarenciaJuros.getInteger());
                    c.getPessoa().getPessoaDadosFinanceiros().setDiasCarenciaMulta(txtDiasCarenciaMulta.getInteger());
                    c.getPessoa().getPessoaDadosFinanceiros().setDiasCarenciaSaldoVenc(txtDiasCarenciaSaldoVencido.getInteger());
                }
                // One save call on the client DAO persists both the client's financial record and,
                // through the same object graph, any grace-period changes made above.
                CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOCliente(), c);
                DialogsHelper.showInfo("Cliente atualizado com sucesso!");
            } else {
                DialogsHelper.showInfo("Primeiro selecione um cliente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar o cliente!");
        }
    }

    /**
     * Runs the bulk transporter update: validation (which includes the confirmation prompt) must
     * pass before any request is built.
     */
    private void atualizarClientesTransportador() {
        try {
            if (validarTransportadorNova()) {
                CoreRequestContext r = new CoreRequestContext();
                // TIPO is 0 for Lista de UF, 1 for Tabela de Frete and 2 otherwise; for example,
                // with Tabela de Frete selected the first test is false, the second true, and the
                // value sent is 1.
                r.setAttribute("TIPO", rdbListaUfTransportador.isSelected() ? 0
                        : rdbTabelaFreteTransportador.isSelected() ? 1 : 2);
                // The current transporter is sent even when empty, while the new one is guaranteed
                // non-empty by validarTransportadorNova.
                r.setAttribute("TRANSPORTADOR_ATUAL", pnlTransportadorAtual.getCurrentObject());
                r.setAttribute("TRANSPORTADOR_NOVA", pnlTransportadorNova.getCurrentObject());
                // LISTA_UF and TABELA_FRETE are always sent, whichever TIPO is chosen; the
                // registered list's model is cast to DefaultListModel and its elements are copied
                // into a new ArrayList via Collections.list.
                r.setAttribute("LISTA_UF", Collections.list(((DefaultListModel) listaUfCadastradaTransportador.getModel()).elements()));
                r.setAttribute("TABELA_FRETE", pnlTabelaFreteTransportador.getCurrentObject());
                // The same operation name is called from all three bulk tabs; only the attribute
                // keys (TRANSPORTADOR_, REDESPACHO_, REPRESENTANTE_) tell the requests apart.
                CoreServiceFactory.getServiceCliente().execute(r, "atualizarTransportadorRedespachoRepresentanteCliente");
                DialogsHelper.showInfo("Cliente atualizado com sucesso!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar o Cliente. " + ex.getMessage());
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing a hint and focusing the field at
     * fault; only after every check passes does the user get the confirmation question.
     */
    private boolean validarTransportadorNova() {
        boolean ret = true;

        // The initial true of ret is replaced at once; the new transporter is required whatever
        // radio is selected.
        ret = TextValidation.validateRequired(pnlTransportadorNova.getCurrentObject());
        if (!ret) {
            DialogsHelper.showInfo("Transportadora Nova é obrigatória!");
            pnlTransportadorNova.requestFocus();
            return false;
        }

        // With Lista de UF selected, an empty registered list blocks the update; with Nenhum
        // selected neither the UF list nor the freight table is checked.
        if (rdbListaUfTransportador.isSelected()) {
            if (Collections.list(((DefaultListModel) listaUfCadastradaTransportador.getModel()).elements()).isEmpty()) {
                DialogsHelper.showInfo("Informe pelo menos uma UF do Transportador!");
                btnAdicionarUfTransportador.requestFocus();
                return false;
            }
        }

        if (rdbTabelaFreteTransportador.isSelected()) {
            ret = TextValidation.validateRequired(pnlTabelaFreteTransportador.getCurrentObject());
            if (!ret) {
                DialogsHelper.showInfo("Tabela Cálculo Frete é obrigatória do Transportador!");
                pnlTabelaFreteTransportador.requestFocus();
                return false;
            }
        }
        // The question's result is the method's result; the code treats a return of 0 as consent,
        // and any other answer cancels without a message.
        return (DialogsHelper.showQuestion("Serão atualizados os Transportadores dos Clientes que satisfazem o filtro, continuar?") == 0);
    }

    /**
     * Same flow as atualizarClientesTransportador, with the Redespacho finders, radios and
     * registered list and the REDESPACHO_ATUAL and REDESPACHO_NOVA keys.
     */
    private void atualizarClientesRedespacho() {
        try {
            if (validarRedespachoNova()) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("TIPO", rdbListaUfRedespacho.isSelected() ? 0
                        : rdbTabelaFreteRedespacho.isSelected() ? 1 : 2);
                r.setAttribute("REDESPACHO_ATUAL", pnlRedespachoAtual.getCurrentObject());
                r.setAttribute("REDESPACHO_NOVA", pnlRedespachoNova.getCurrentObject());
                r.setAttribute("LISTA_UF", Collections.list(((DefaultListModel) listaUfCadastradaRedespacho.getModel()).elements()));
                r.setAttribute("TABELA_FRETE", pnlTabelaFreteRedespacho.getCurrentObject());
                CoreServiceFactory.getServiceCliente().execute(r, "atualizarTransportadorRedespachoRepresentanteCliente");
                DialogsHelper.showInfo("Cliente atualizado com sucesso!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar o Cliente. " + ex.getMessage());
        }
    }

    /**
     * Same checks as validarTransportadorNova, applied to the Redespacho tab: new redespacho
     * required, at least one UF for Lista de UF, a freight table for Tabela de Frete, then
     * confirmation.
     */
    private boolean validarRedespachoNova() {
        boolean ret = TextValidation.validateRequired(pnlRedespachoNova.getCurrentObject());
        if (!ret) {
            DialogsHelper.showInfo("Redespacho Nova é obrigatória!");
            pnlRedespachoNova.requestFocus();
            return false;
        }

        if (rdbListaUfRedespacho.isSelected()) {
            if (Collections.list(((DefaultListModel) listaUfCadastradaRedespacho.getModel()).elements()).isEmpty()) {
                DialogsHelper.showInfo("Informe pelo menos uma UF do Redespacho!");
                btnAdicionarUfRedespacho.requestFocus();
                return false;
            }
        }

        if (rdbTabelaFreteRedespacho.isSelected()) {
            ret = TextValidation.validateRequired(pnlTabelaFreteRedespacho.getCurrentObject());
            if (!ret) {
                DialogsHelper.showInfo("Tabela Cálculo Frete é obrigatória do Redespacho!");
                pnlTabelaFreteRedespacho.requestFocus();
                return false;
            }
        }
        return (DialogsHelper.showQuestion("Serão atualizados os Redespachos dos Clientes que satisfazem o filtro, continuar?") == 0);
    }

    /**
     * Same flow as the other bulk updates, using the Representante finders and the
     * REPRESENTANTE_ATUAL and REPRESENTANTE_NOVA keys.
     */
    private void atualizarClientesRepresentante() {
        try {
            if (validarRepresentanteNova()) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("TIPO", rdbListaUfRepresentante.isSelected() ? 0
                        : rdbTabelaFreteRepresentante.isSelected() ? 1 : 2);
                r.setAttribute("REPRESENTANTE_ATUAL", pnlRepresentanteAtual.getCurrentObject());
                r.setAttribute("REPRESENTANTE_NOVA", pnlRepresentanteNova.getCurrentObject());
                r.setAttribute("LISTA_UF", Collections.list(((DefaultListModel) listaUfCadastradaRepresentante.getModel()).elements()));
                r.setAttribute("TABELA_FRETE", pnlTabelaFreteRepresentante.getCurrentObject());
                CoreServiceFactory.getServiceCliente().execute(r, "atualizarTransportadorRedespachoRepresentanteCliente");
                DialogsHelper.showInfo("Cliente atualizado com sucesso!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar o Cliente. " + ex.getMessage());
        }
    }

    /**
     * Same checks as the other two validation methods, applied to the Representante tab, ending
     * with its confirmation question.
     */
    private boolean validarRepresentanteNova() {
        boolean ret = TextValidation.validateRequired(pnlRepresentanteNova.getCurrentObject());
        if (!ret) {
            DialogsHelper.showInfo("Representante Nova é obrigatória!");
            pnlRepresentanteNova.requestFocus();
            return false;
        }

        if (rdbListaUfRepresentante.isSelected()) {
            if (Collections.list(((DefaultListModel) listaUfCadastradaRepresentante.getModel()).elements()).isEmpty()) {
                DialogsHelper.showInfo("Informe pelo menos uma UF do Representante!");
                btnAdicionarUfRepresentante.requestFocus();
                return false;
            }
        }

        if (rdbTabelaFreteRepresentante.isSelected()) {
            ret = TextValidation.validateRequired(pnlTabelaFreteRepresentante.getCurrentObject());
            if (!ret) {
                DialogsHelper.showInfo("Tabela Cálculo Frete é obrigatória do Representante!");
                pnlTabelaFreteRepresentante.requestFocus();
                return false;
            }
        }
        return (DialogsHelper.showQuestion("Serão atualizados os Representantes dos Clientes que satisfazem o filtro, continuar?") == 0);
    }

    /**
     * The display is cleared first so that clearing pnlClientePessoa also empties the
     * current-pessoa view before returning.
     */
    private void showPessoaAtual() {
        Cliente vo = (Cliente) pnlClientePessoa.getCurrentObject();
        pnlPessoaAtual.clearScreen();
        if (vo == null) {
            return;
        }
        pnlPessoaAtual.setAndShowCurrentObject(vo.getPessoa());
    }

    /**
     * Replaces the Pessoa of the client chosen in pnlClientePessoa with the one chosen in
     * pnlPessoaNova, requiring both to be picked and their CNPJ digits to match.
     */
    private void btnAtualizarPessoaClienteActionPerformed() {
        Cliente vo = (Cliente) pnlClientePessoa.getCurrentObject();
        Pessoa nova = (Pessoa) pnlPessoaNova.getCurrentObject();

        if (vo == null) {
            DialogsHelper.showInfo("Informe um cliente.");
            return;
        }
        if (nova == null) {
            DialogsHelper.showInfo("Informe uma nova pessoa.");
            return;
        }

        // Only digits are compared, so formatting does not matter: "12.345.678/0001-90" and
        // "12345678000190" both reduce to the same string and pass; any digit difference stops
        // here with both values shown.
        String cnpjOld = TString.onlyNumbers(vo.getPessoa().getComplemento().getCnpj());
        String cnpjNew = TString.onlyNumbers(nova.getComplemento().getCnpj());
        if (!TMethods.isEquals(cnpjOld, cnpjNew)) {
            DialogsHelper.showInfo("O CNPJ da pessoa nova e antiga devem ser iguais, Antiga: " + cnpjOld + " nova: " + cnpjNew);
            return;
        }

        // The client is changed in memory before the save, so if the save fails the object still
        // holds the new Pessoa.
        vo.setPessoa(nova);
        try {
            // This save goes through the ServiceClienteImpl bean from the Spring context, not
            // through the CoreService path used by the financial tab.
            ServiceClienteImpl service = Context.get(ServiceClienteImpl.class);
            service.saveOrUpdate(vo);

            DialogsHelper.showInfo("Dados salvos com sucesso");
            // On success all three Pessoa finders are cleared, so the next swap starts from an
            // empty screen.
            pnlClientePessoa.clearScreen();
            pnlPessoaAtual.clearScreen();
            pnlPessoaNova.clearScreen();

        } catch (Exception ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CLIENTE")) {
                logger.error(ex);
                DialogsHelper.showError("Já existe um cliente informado com a mesma pessoa!");
            } else {
                logger.error(ex);
                DialogsHelper.showError("Erro ao atualizar os dados: " + ex.getMessage());
            }
        }
    }
}

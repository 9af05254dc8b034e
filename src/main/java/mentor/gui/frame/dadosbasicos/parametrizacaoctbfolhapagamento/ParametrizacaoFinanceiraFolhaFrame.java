/*
 * Drives a Swing form for one ParametrizacaoFinanceiraFolha record: a description, a contábil plan
 * account, a gerencial plan account and a standard history, plus three tabbed tables of linked
 * centros de custo, tipos de colaborador and tipos de folha. currentObjectToScreen copies a loaded
 * record into the widgets and tables, and screenToCurrentObject builds a fresh record from them,
 * which isValidBeforeSave then checks. Each search button runs the same three steps on a shared
 * scratch list: fetch raw entities, drop those already in the table, then wrap the rest in link
 * entities and append them. The scratch lists are fields, so each step reads what the step before
 * it wrote, and the steps must run in that order.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ParamFinanFolhaCentroCusto;
import com.touchcomp.basementor.model.vo.ParamFinanFolhaTipoFolha;
import com.touchcomp.basementor.model.vo.ParamFinanTipoColaborador;
import com.touchcomp.basementor.model.vo.ParametrizacaoFinanceiraFolha;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.dao.impl.PlanoContaGerencialDAO;
import mentor.gui.components.swing.PlanoContaFindPanel;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFinanFolhaColaboradorColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFinanFolhaColaboradorTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFinanFolhaColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFinanFolhaTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFinancFolhaCCTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFinanceiraFolhaCCColumnModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

/**
 * Serves as the single ActionListener for all seven buttons and tells them apart by comparing the
 * event source. Form lifecycle calls such as clearScreen, confirmAction and the save check come
 * from BasePanel.
 */
public class ParametrizacaoFinanceiraFolhaFrame extends BasePanel implements ActionListener {

    /**
     * Holds the loaded record's update timestamp, because no widget shows it. It is set in
     * currentObjectToScreen, copied into the new VO by screenToCurrentObject and reset to null by
     * clearScreen, so a new record starts without an old timestamp.
     */
    private Timestamp dataAtualizacao;

    /**
     * Scratch lists for the search pipelines, overwritten on every search. Each starts as raw
     * entities from the finder or service, then holds the filtered entities, then the wrapped link
     * entities. They stay null until the first search on their tab.
     */
    private List centroCustos;
    private List tipoColaboradores;
    private List tipoFolhas;

    private ContatoDeleteButton btnDeleteCentroCusto;
    private ContatoDeleteButton btnDeleteTipoColaborador;
    private ContatoDeleteButton btnDeleteTipoFolha;
    private ContatoSearchButton btnFindCentroCusto;
    private ContatoSearchButton btnFindTipoDeFolha;
    private ContatoSearchButton btnTipoColaborador;
    private ContatoSearchButton btnTodosCCColaborador;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane9;
    private PlanoContaFindPanel planoContaContabil;
    private PlanoContaGerencialSearchFrame planoContaGerencialSearch;
    private ContatoPanel pnlCentroCusto;
    private SearchEntityFrame pnlHistorico;
    private ContatoPanel pnlTipoColaborador;
    private ContatoPanel pnlTipoFolha;
    private ContatoTable tblCentroCustos;
    private ContatoTable tblTipoColaborador;
    private ContatoTable tblTipoFolha;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents must run first because it creates every widget that the later calls use. The
     * initTable calls then replace the placeholder models set during layout with the typed ones.
     */
    public ParametrizacaoFinanceiraFolhaFrame() {
        initComponents();
        initEventos();
        initTableCentroCusto();
        initTableTipoColaborador();
        initTableTipoFolha();

        pnlHistorico.setBaseDAO(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());
        // The gerencial account search gets a filter on ativo equal to SIM, so only active
        // accounts can be picked. The history search gets its DAO with no filter.
        planoContaGerencialSearch.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(), ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.getValue())));
    }

    /**
     * Builds the layout with GridBagLayout. The header (identifier, company, registration date)
     * comes first, then the description, contábil account, history and gerencial account, and last
     * the tabbed pane holding the three tables with their button bars.
     */
    private void initComponents() {
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlHistorico = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCentroCusto = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblCentroCustos = new ContatoTable();
        contatoPanel12 = new ContatoPanel();
        btnFindCentroCusto = new ContatoSearchButton();
        btnDeleteCentroCusto = new ContatoDeleteButton();
        btnTodosCCColaborador = new ContatoSearchButton();
        pnlTipoColaborador = new ContatoPanel();
        jScrollPane10 = new JScrollPane();
        tblTipoColaborador = new ContatoTable();
        contatoPanel15 = new ContatoPanel();
        btnTipoColaborador = new ContatoSearchButton();
        btnDeleteTipoColaborador = new ContatoDeleteButton();
        pnlTipoFolha = new ContatoPanel();
        jScrollPane9 = new JScrollPane();
        tblTipoFolha = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        btnFindTipoDeFolha = new ContatoSearchButton();
        btnDeleteTipoFolha = new ContatoDeleteButton();
        planoContaContabil = new PlanoContaFindPanel();
        planoContaGerencialSearch = new PlanoContaGerencialSearchFrame();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();

        setLayout(new GridBagLayout());

        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The identifier is read-only because it only ever comes from a loaded record, in
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setMinimumSize(new Dimension(350, 18));
        txtEmpresa.setPreferredSize(new Dimension(350, 18));
        // Company and registration date are also read-only. clearScreen fills them with the
        // logged-in company and the current date.
        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 115, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        pnlHistorico.setBorder(BorderFactory.createTitledBorder("Historico Padrao"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlHistorico, gridBagConstraints);

        contatoTabbedPane1.setBorder(BorderFactory.createEtchedBorder());
        contatoTabbedPane1.setMinimumSize(new Dimension(800, 400));

        jScrollPane7.setMinimumSize(new Dimension(452, 402));

        // This four-by-four DefaultTableModel is only a placeholder. initTableCentroCusto swaps in
        // the typed model during the constructor, and the same happens for the other two tables.
        tblCentroCustos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane7.setViewportView(tblCentroCustos);

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 17;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        pnlCentroCusto.add(jScrollPane7, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        contatoPanel12.add(btnFindCentroCusto, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        contatoPanel12.add(btnDeleteCentroCusto, gridBagConstraints1);

        // Unlike the plain find button next to it, this button adds every centro de custo that the
        // service reports as linked to collaborators (findTodosCCLigadosTipoColaborador).
        btnTodosCCColaborador.setText("Buscar Ligados a Colaboradores");
        btnTodosCCColaborador.setMinimumSize(new Dimension(160, 20));
        btnTodosCCColaborador.setPreferredSize(new Dimension(260, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        contatoPanel12.add(btnTodosCCColaborador, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 17;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        pnlCentroCusto.add(contatoPanel12, gridBagConstraints1);

        contatoTabbedPane1.addTab("Centro de Custo", pnlCentroCusto);

        jScrollPane10.setMinimumSize(new Dimension(452, 402));

        tblTipoColaborador.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane10.setViewportView(tblTipoColaborador);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 17;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        pnlTipoColaborador.add(jScrollPane10, gridBagConstraints1);

        contatoPanel15.add(btnTipoColaborador, new GridBagConstraints());
        contatoPanel15.add(btnDeleteTipoColaborador, new GridBagConstraints());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 17;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        pnlTipoColaborador.add(contatoPanel15, gridBagConstraints1);

        contatoTabbedPane1.addTab("Tipo de Colaborador", pnlTipoColaborador);

        jScrollPane9.setMinimumSize(new Dimension(452, 402));

        tblTipoFolha.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane9.setViewportView(tblTipoFolha);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.gridwidth = 17;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints1.weightx = 0.1;
        gridBagConstraints1.weighty = 0.1;
        pnlTipoFolha.add(jScrollPane9, gridBagConstraints1);

        contatoPanel14.add(btnFindTipoDeFolha, new GridBagConstraints());
        contatoPanel14.add(btnDeleteTipoFolha, new GridBagConstraints());
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 17;
        gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
        pnlTipoFolha.add(contatoPanel14, gridBagConstraints1);

        contatoTabbedPane1.addTab("Tipo de Folha", pnlTipoFolha);

        // The tabbed pane is the only component with weightx and weighty of 1.0, so it takes all
        // extra space when the panel is resized while the header fields keep their sizes.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        planoContaContabil.setBorder(BorderFactory.createTitledBorder("Plano de Conta Contabil"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(planoContaContabil, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 10, 0);
        add(planoContaGerencialSearch, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the screen is left as it is.
        if (currentObject != null) {
            ParametrizacaoFinanceiraFolha vo = (ParametrizacaoFinanceiraFolha) currentObject;
            // The identifier is written only when it is positive, so for an unsaved record the
            // field keeps its cleared value.
            if ((vo.getIdentificador() != null) && (vo.getIdentificador() > 0)) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The company with its pessoa and the description are dereferenced without null
            // checks, so a loaded record must carry them or this method throws
            // NullPointerException.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao().toUpperCase());
            pnlHistorico.setCurrentObject(vo.getHistoricoPadrao());
            pnlHistorico.currentObjectToScreen();
            planoContaGerencialSearch.setCurrentObject(vo.getPlanoContaGerencial());
            planoContaGerencialSearch.currentObjectToScreen();
            planoContaContabil.setPlanoConta(vo.getPlanoContaContabil());
            planoContaContabil.planoContaToScreen();
            // The link rows stored on the record are appended to the three tables. These are
            // ParamFinanFolha* link objects, the same types the search pipelines create.
            tblCentroCustos.addRows(vo.getCentroCustos(), false);
            tblTipoColaborador.addRows(vo.getTipoColaboradores(), false);
            tblTipoFolha.addRows(vo.getTipoFolhas(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new VO is built on every call instead of editing currentObject. The record is
        // identified again only through the identifier copied below, and a blank or non-positive
        // field leaves it unset.
        ParametrizacaoFinanceiraFolha vo = new ParametrizacaoFinanceiraFolha();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company always comes from the logged-in session, not from the record that was
        // loaded.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setPlanoContaContabil(planoContaContabil.getPlanoConta());
        vo.setPlanoContaGerencial((PlanoContaGerencial) planoContaGerencialSearch.getCurrentObject());
        vo.setHistoricoPadrao((HistoricoPadrao) pnlHistorico.getCurrentObject());
        vo.setCentroCustos(tblCentroCustos.getObjects());
        vo.setTipoColaboradores(tblTipoColaborador.getObjects());
        vo.setTipoFolhas(tblTipoFolha.getObjects());
        // The description is upper-cased on save as well as on load, so stored and shown text
        // match.
        vo.setDescricao(txtDescricao.getText().toUpperCase());

        // Each child row is linked back to this new VO. Rows that came from a loaded record would
        // otherwise still point at the earlier parent instance, and rows made by the create
        // methods are built only from their entity.
        for (ParamFinanFolhaCentroCusto ob : vo.getCentroCustos()) {
            ob.setParametrizacao(vo);
        }

        for (ParamFinanTipoColaborador ob : vo.getTipoColaboradores()) {
            ob.setParametrizacao(vo);
        }
        for (ParamFinanFolhaTipoFolha ob : vo.getTipoFolhas()) {
            ob.setParametrizacao(vo);
        }

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParametrizacaoFinanceiraFolha();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void initEventos() {
        btnFindCentroCusto.addActionListener(this);
        btnTipoColaborador.addActionListener(this);
        btnFindTipoDeFolha.addActionListener(this);
        btnDeleteCentroCusto.addActionListener(this);
        btnDeleteTipoColaborador.addActionListener(this);
        btnDeleteTipoFolha.addActionListener(this);
        btnTodosCCColaborador.addActionListener(this);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatch works by identity of the event source, so a button added in initEventos also
        // needs its own branch here, or its click is ignored.
        if (btnDeleteCentroCusto.equals(e.getSource())) {
            deleteCentroCusto();
        } else if (btnDeleteTipoColaborador.equals(e.getSource())) {
            deleteTipoColaborador();
        } else if (btnDeleteTipoFolha.equals(e.getSource())) {
            deleteTipoFolha();
        } else if (btnFindCentroCusto.equals(e.getSource())) {
            findCentroCusto();
        } else if (btnTipoColaborador.equals(e.getSource())) {
            findTipoColaborador();
        } else if (btnFindTipoDeFolha.equals(e.getSource())) {
            findTipoFolha();
        } else if (btnTodosCCColaborador.equals(e.getSource())) {
            findTodosCCLigadosTipoColaborador();
        }
    }

    /**
     * Filters the raw CentroCusto entities in centroCustos against the link rows already in the
     * table and returns those not yet present. For example, picking A, B and C while the table
     * holds A returns B and C and shows the info message once. An empty selection returns a new
     * empty list with no message. It casts each element to CentroCusto, so it must run before
     * createFinanFolhaCentroCusto wraps them.
     */
    private List existeCentroCustoTabela() {
        boolean achou = false, msg = false;
        List aux = new ArrayList();
        if (!centroCustos.isEmpty()) {
            for (Object obj : centroCustos) {
                CentroCusto cc = (CentroCusto) obj;
                for (Object oo : tblCentroCustos.getObjects()) {
                    ParamFinanFolhaCentroCusto vo = (ParamFinanFolhaCentroCusto) oo;
                    // The match uses CentroCusto.equals on the entity inside each link row, so
                    // duplicates are judged by that entity's equality and not by the link object.
                    if (vo.getCentroCusto().equals(cc)) {
                        achou = true;
                        msg = true;
                        break;
                    }

                }
                if (!achou) {
                    aux.add(cc);
                }
                // achou is reset for each picked entity, while msg stays set, so one summary
                // message covers all duplicates found.
                achou = false;
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns Centro de Custos já se encontram na Tabela.");
            }
            return aux;
        }

        return new ArrayList();

    }

    /**
     * The delete buttons remove only the selected rows of their own table. Nothing is saved until
     * the record itself is saved.
     */
    private void deleteCentroCusto() {
        tblCentroCustos.deleteSelectedRowsFromStandardTableModel();
    }

    private void deleteTipoFolha() {
        tblTipoFolha.deleteSelectedRowsFromStandardTableModel();
    }

    private void deleteTipoColaborador() {
        tblTipoColaborador.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * The three assignments form a pipeline through the centroCustos field. Each step reads what
     * the previous one stored, and swapping the filter and wrap steps would fail the CentroCusto
     * cast in existeCentroCustoTabela.
     */
    private void findCentroCusto() {
        centroCustos = FinderFrame.find(DAOFactory.getInstance().getCentroCustoDAO());
        centroCustos = existeCentroCustoTabela();
        centroCustos = createFinanFolhaCentroCusto();
        tblCentroCustos.addRows(centroCustos, true);
    }

    /**
     * Same pipeline for tipos de folha. The finder works on TipoCalculo entities, which are
     * wrapped as ParamFinanFolhaTipoFolha rows.
     */
    private void findTipoFolha() {
        tipoFolhas = FinderFrame.find(DAOFactory.getInstance().getTipoCalculoDAO());
        tipoFolhas = getExisteTipoFolha();
        tipoFolhas = createItemTipoFolha();
        tblTipoFolha.addRows(tipoFolhas, true);
    }

    /**
     * Same pipeline for tipos de colaborador, producing ParamFinanTipoColaborador rows.
     */
    private void findTipoColaborador() {
        tipoColaboradores = FinderFrame.find(DAOFactory.getInstance().getTipoColaboradorDAO());
        tipoColaboradores = getExisteTipoColaborador();
        tipoColaboradores = createItemTipoColaborador();
        tblTipoColaborador.addRows(tipoColaboradores, true);
    }

    /**
     * Returns the picked TipoCalculo entities whose tipo de folha is not already in tblTipoFolha.
     * If any match, one info message is shown, and an empty selection gives an empty list with no
     * message.
     */
    private List getExisteTipoFolha() {
        if (!tipoFolhas.isEmpty()) {
            boolean achou = false, msg = false;
            List aux = new ArrayList();
            for (Object obj : tipoFolhas) {
                TipoCalculo tipo = (TipoCalculo) obj;
                for (Object oo : tblTipoFolha.getObjects()) {
                    ParamFinanFolhaTipoFolha vo = (ParamFinanFolhaTipoFolha) oo;
                    if (vo.getTipoFolha().equals(tipo)) {
                        achou = true;
                        msg = true;
                        break;
                    }
                }
                if (!achou) {
                    aux.add(tipo);
                }

                achou = false;
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns Tipos de Folha já estão na Tabela.");
            }

            return aux;
        }
        return new ArrayList();
    }

    /**
     * Returns the picked TipoColaborador entities not already in tblTipoColaborador, using the
     * same flag logic as the other two filters: the per-item match flag is reset each pass and a
     * single message is shown for all duplicates.
     */
    private List getExisteTipoColaborador() {
        if (!tipoColaboradores.isEmpty()) {
            boolean achou = false, msg = false;
            List aux = new ArrayList();
            for (Object obj : tipoColaboradores) {
                TipoColaborador tipoColaborador = (TipoColaborador) obj;
                for (Object oo : tblTipoColaborador.getObjects()) {
                    ParamFinanTipoColaborador vo = (ParamFinanTipoColaborador) oo;
                    if (vo.getTipoColaborador().equals(tipoColaborador)) {
                        achou = true;
                        msg = true;
                        break;
                    }
                }
                if (!achou) {
                    aux.add(tipoColaborador);
                }
                achou = false;
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns Tipos de Colaboradores já estão na Tabela.");
            }

            return aux;
        }
        return new ArrayList();
    }

    /**
     * After the base clear, the defaults a new record needs are restored: today's registration
     * date, the logged-in company's name and no update timestamp.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }

    /**
     * Only delegates to BasePanel, with nothing added before or after the save.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }

    /**
     * Installs an empty typed model and its column model, turns on automatic key handling and
     * makes the table editable. The same setup is repeated for the other two tables.
     */
    private void initTableTipoColaborador() {
        tblTipoColaborador.setModel(new ParamFinanFolhaColaboradorTableModel(new ArrayList()));
        tblTipoColaborador.setColumnModel(new ParamFinanFolhaColaboradorColumnModel());
        tblTipoColaborador.setAutoKeyEventListener(true);
        tblTipoColaborador.setReadWrite();

    }

    private void initTableTipoFolha() {
        tblTipoFolha.setModel(new ParamFinanFolhaTableModel(new ArrayList()));
        tblTipoFolha.setColumnModel(new ParamFinanFolhaColumnModel());
        tblTipoFolha.setAutoKeyEventListener(true);
        tblTipoFolha.setReadWrite();

    }

    private void initTableCentroCusto() {
        tblCentroCustos.setModel(new ParamFinancFolhaCCTableModel(new ArrayList()));
        tblCentroCustos.setColumnModel(new ParamFinanceiraFolhaCCColumnModel());
        tblCentroCustos.setAutoKeyEventListener(true);
        tblCentroCustos.setReadWrite();
    }

    /**
     * Wraps each filtered CentroCusto in a new ParamFinanFolhaCentroCusto. The parent link is set
     * later, in screenToCurrentObject. An empty input yields an empty list, so addRows then
     * appends nothing.
     */
    private List createFinanFolhaCentroCusto() {
        List aux = new ArrayList();
        for (Object obj : centroCustos) {
            CentroCusto centroCusto = (CentroCusto) obj;
            ParamFinanFolhaCentroCusto vo = new ParamFinanFolhaCentroCusto(centroCusto);
            aux.add(vo);
        }
        return aux;
    }

    /**
     * Wraps each filtered TipoColaborador in a ParamFinanTipoColaborador, in the order the finder
     * returned them.
     */
    private List createItemTipoColaborador() {
        List aux = new ArrayList();
        for (Object obj : tipoColaboradores) {
            TipoColaborador tipoColaborador = (TipoColaborador) obj;
            ParamFinanTipoColaborador vo = new ParamFinanTipoColaborador(tipoColaborador);
            aux.add(vo);
        }
        return aux;
    }

    /**
     * Wraps each filtered TipoCalculo in a ParamFinanFolhaTipoFolha. These rows are what
     * getExisteTipoFolha compares through getTipoFolha on the next search.
     */
    private List createItemTipoFolha() {
        List aux = new ArrayList();
        for (Object obj : tipoFolhas) {
            TipoCalculo tipoFolha = (TipoCalculo) obj;
            ParamFinanFolhaTipoFolha vo = new ParamFinanFolhaTipoFolha(tipoFolha);
            aux.add(vo);
        }
        return aux;
    }

    /**
     * Gets its centros de custo from the service command findCentroCustoDeColaboradores instead of
     * the finder, then runs the same filter, wrap and append steps. If the service throws
     * ExceptionService, the error is logged and shown, and the table stays unchanged because
     * addRows is never reached.
     */
    private void findTodosCCLigadosTipoColaborador() {
        try {
            centroCustos = (List) ServiceFactory.getCentroCustoService().execute(CoreRequestContext.newInstance(), "findCentroCustoDeColaboradores");
            centroCustos = existeCentroCustoTabela();
            centroCustos = createFinanFolhaCentroCusto();
            tblCentroCustos.addRows(centroCustos, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Centro de Custo Ligados a Colaboradores");
        }
    }

    /**
     * Reads currentObject as a ParametrizacaoFinanceiraFolha, so it relies on
     * screenToCurrentObject having just built it. The checks run in a fixed order and stop at the
     * first failure: description, contábil account, history, gerencial account, then the three
     * tables must each have at least one row. Failures on single fields also move focus to the
     * matching widget.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ParametrizacaoFinanceiraFolha vo = (ParametrizacaoFinanceiraFolha) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro informe uma descrição.");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoContaContabil());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe um Plano de Conta Contabil");
            planoContaContabil.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getHistoricoPadrao());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe um Historico Padrão.");
            pnlHistorico.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoContaGerencial());
        if (retValue == false) {
            DialogsHelper.showError("Primeiro, informe um Plano de Conta Gerencial.");
            planoContaGerencialSearch.requestFocus();
            return false;
        }
        // The table checks move no focus; they only show the message, because the missing rows
        // have no single field to point at.
        if (vo.getCentroCustos().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os Centro de Custo.");
            return false;
        }

        if (vo.getTipoColaboradores().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os Tipos de Colaboradores.");
            return false;
        }

        if (vo.getTipoFolhas().isEmpty()) {
            DialogsHelper.showError("Primeiro, informe os Tipos de Folha.");
            return false;
        }

        // Every earlier failure returns false at once, so retValue can only be true here.
        return retValue;
    }

}

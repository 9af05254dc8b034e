/*
 * Edits one payroll accounting parametrization record on a Swing panel: fixed debit and credit
 * accounts, a standard history, a management account, a description and four child lists (cost
 * centers, events, calculation types, collaborator types), each kept in its own table tab. Rows
 * are added through a chain that fills a shared list field from a finder or service call, drops
 * entities already in the table, wraps the rest as child records and appends them.
 * screenToCurrentObject builds a fresh record from the screen and links every child back to it.
 * isValidBeforeSave then checks whatever that method last stored in currentObject.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ParamContabilizacaoFolhaCentroCusto;
import com.touchcomp.basementor.model.vo.ParamContabilizacaoFolhaEventos;
import com.touchcomp.basementor.model.vo.ParamContabilizacaoFolhaTipoCalculo;
import com.touchcomp.basementor.model.vo.ParamContabilizacaoTipoColaborador;
import com.touchcomp.basementor.model.vo.ParametrizacaoContabilizacaoFolha;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementor.model.vo.TipoColaborador;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoCheckBox;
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
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFolhaCentroCustoColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFolhaCentroCustoTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFolhaEventosColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFolhaEventosTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFolhaTipoColabColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFolhaTipoColabTableModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFolhaTipoFolhaColumnModel;
import mentor.gui.frame.dadosbasicos.parametrizacaoctbfolhapagamento.model.ParamFolhaTipoFolhaTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.parametrizacaofolhactb.ParametrizacaoCtbFolhaPagamentoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

public class ParametrizacaoCtbFolhaPagamentoFrame extends BasePanel implements ActionListener, OptionMenuClass {
    
    /**
     * Working buffer for the cost center add chain: each step of findCentroCusto and
     * findTodosCCLigadosTipoColaborador overwrites it, first with raw CentroCusto entities, then
     * with those not yet in the table, then with the wrapped child records.
     */
    List centroCustos;
    /**
     * Same buffer role for events, shared by findEventos, findProventos and findDescontos; it
     * holds TipoCalculoEvento entities until createItemEventos turns it into
     * ParamContabilizacaoFolhaEventos rows.
     */
    List eventos;
    /**
     * Buffer for findTipoColaborador, holding TipoColaborador entities before wrapping and
     * ParamContabilizacaoTipoColaborador rows after.
     */
    List tipoColaboradores;
    /**
     * Buffer for findTipoFolha, holding TipoCalculo entities before wrapping and
     * ParamContabilizacaoFolhaTipoCalculo rows after.
     */
    List tipoFolhas;
    /**
     * Update timestamp of the loaded record. No control shows it, so it is kept here between
     * currentObjectToScreen and screenToCurrentObject and written back unchanged; clearScreen
     * resets it to null for a new record.
     */
    private Timestamp dataAtualizacao;
    private ContatoDeleteButton btnDeleteCentroCusto;
    private ContatoDeleteButton btnDeleteEvento;
    private ContatoDeleteButton btnDeleteTipoColaborador;
    private ContatoDeleteButton btnDeleteTipoFolha;
    private ContatoSearchButton btnDescontos;
    private ContatoSearchButton btnFindCentroCusto;
    private ContatoSearchButton btnFindEvento;
    private ContatoSearchButton btnFindProventos;
    private ContatoSearchButton btnFindTipoDeFolha;
    private ContatoSearchButton btnTipoColaborador;
    private ContatoSearchButton btnTodosCCColaborador;
    private ContatoCheckBox chcContaCreditoColaborador;
    private ContatoCheckBox chcContaDebitoColaborador;
    private ContatoLabel contatoLabel1;
    private ContatoLongTextField contatoLongTextField1;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblDescricao;
    private SearchEntityFrame pnlCCDebito;
    private ContatoPanel pnlCentroCusto;
    private ContatoPanel pnlEventos;
    private SearchEntityFrame pnlHistorico;
    private SearchEntityFrame pnlPlanoCCCredito;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoPanel pnlTipoColaborador;
    private ContatoPanel pnlTipoFolha;
    private ContatoTable tblCentroCustos;
    private ContatoTable tblEventos;
    private ContatoTable tblTipoColaborador;
    private ContatoTable tblTipoFolha;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    
    /**
     * The step order matters: initComponents creates every control, initEventos then registers
     * listeners on the buttons it made, and the initTable calls replace the placeholder models set
     * during layout with the real table and column models. The lookup panels get their DAOs only
     * once they exist.
     */
    public ParametrizacaoCtbFolhaPagamentoFrame() {
        centroCustos = new ArrayList();
        eventos = new ArrayList();
        tipoColaboradores = new ArrayList();
        tipoFolhas = new ArrayList();
        initComponents();
        initEventos();
        initTableCentroCusto();
        initTableEventos();
        initTableTipoColaborador();
        initTableTipoFolha();
        // The debit account lookup searches only accounts whose ativo field equals 1, through a
        // BaseFilter; the credit lookup on the next line gets no filter, so it can return any
        // account.
        this.pnlCCDebito.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta(), ToolMethods.toList(new Object[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)}));
        pnlPlanoCCCredito.setBaseDAO(DAOFactory.getInstance().getDAOPlanoConta());
        pnlHistorico.setBaseDAO(CoreDAOFactory.getInstance().getDAOHistoricoPadrao());
        this.txtDescricao.setColumns(50);
    }
    
    /**
     * Builds the GridBagLayout form. Identifier, company and registration date share row 1 and the
     * description takes rows 2 and 3. The debit, credit and history lookups take rows 8 to 10,
     * with the two collaborator checkboxes in column 3 beside the first two. The management
     * account sits in row 11 and the tabbed tables fill from row 12 down.
     */
    private void initComponents() {
        
        contatoLongTextField1 = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        pnlCCDebito = new SearchEntityFrame();
        pnlPlanoCCCredito = new SearchEntityFrame();
        pnlHistorico = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlCentroCusto = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblCentroCustos = new ContatoTable();
        contatoPanel12 = new ContatoPanel();
        btnFindCentroCusto = new ContatoSearchButton();
        btnDeleteCentroCusto = new ContatoDeleteButton();
        btnTodosCCColaborador = new ContatoSearchButton();
        pnlEventos = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblEventos = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        btnFindEvento = new ContatoSearchButton();
        btnDeleteEvento = new ContatoDeleteButton();
        btnFindProventos = new ContatoSearchButton();
        btnDescontos = new ContatoSearchButton();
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
        chcContaDebitoColaborador = new ContatoCheckBox();
        chcContaCreditoColaborador = new ContatoCheckBox();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        
        setLayout(new GridBagLayout());
        
        contatoLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
        
        // Identifier, company and registration date are read-only; they are filled in code by
        // currentObjectToScreen and clearScreen, not typed by the user.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
        
        // The company field is fixed at 350 pixels wide and shows the company name set in code.
        txtEmpresa.setMinimumSize(new Dimension(350, 18));
        txtEmpresa.setPreferredSize(new Dimension(350, 18));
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
        
        pnlCCDebito.setBorder(BorderFactory.createTitledBorder("Plano Conta Debito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(pnlCCDebito, gridBagConstraints);
        
        pnlPlanoCCCredito.setBorder(BorderFactory.createTitledBorder("Plano Conta Credito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(pnlPlanoCCCredito, gridBagConstraints);
        
        pnlHistorico.setBorder(BorderFactory.createTitledBorder("Historico Padrao"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(pnlHistorico, gridBagConstraints);
        
        contatoTabbedPane1.setBorder(BorderFactory.createEtchedBorder());
        contatoTabbedPane1.setMinimumSize(new Dimension(800, 400));
        
        jScrollPane7.setMinimumSize(new Dimension(452, 402));
        
        // Placeholder four-column model; the constructor replaces it through initTableCentroCusto
        // before the panel is used. The same holds for the three other tables below.
        tblCentroCustos.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane7.setViewportView(tblCentroCustos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Spanning 17 columns with fill BOTH and nonzero weights lets the scroll pane take the
        // remaining space of the tab, under the button strip in row 0.
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCentroCusto.add(jScrollPane7, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel12.add(btnFindCentroCusto, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel12.add(btnDeleteCentroCusto, gridBagConstraints);
        
        // This button loads the cost centers linked to collaborators through the cost center
        // service instead of opening the finder; see findTodosCCLigadosTipoColaborador.
        btnTodosCCColaborador.setText("Buscar Ligados a Colaboradores");
        btnTodosCCColaborador.setMinimumSize(new Dimension(160, 20));
        btnTodosCCColaborador.setPreferredSize(new Dimension(260, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel12.add(btnTodosCCColaborador, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlCentroCusto.add(contatoPanel12, gridBagConstraints);
        
        contatoTabbedPane1.addTab("Centro de Custo", pnlCentroCusto);
        
        jScrollPane8.setMinimumSize(new Dimension(452, 402));
        
        tblEventos.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane8.setViewportView(tblEventos);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlEventos.add(jScrollPane8, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(btnFindEvento, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(btnDeleteEvento, gridBagConstraints);
        
        // The Proventos and Descontos buttons fill the events table from service queries rather
        // than from a finder; they sit left of the plain finder and delete buttons.
        btnFindProventos.setText("Buscar Proventos");
        btnFindProventos.setPreferredSize(new Dimension(139, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel13.add(btnFindProventos, gridBagConstraints);
        
        btnDescontos.setText("Buscar Descontos");
        btnDescontos.setPreferredSize(new Dimension(139, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel13.add(btnDescontos, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlEventos.add(contatoPanel13, gridBagConstraints);
        
        contatoTabbedPane1.addTab("Eventos", pnlEventos);
        
        jScrollPane10.setMinimumSize(new Dimension(452, 402));
        
        tblTipoColaborador.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane10.setViewportView(tblTipoColaborador);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlTipoColaborador.add(jScrollPane10, gridBagConstraints);
        
        contatoPanel15.add(btnTipoColaborador, new GridBagConstraints());
        
        contatoPanel15.add(btnDeleteTipoColaborador, new GridBagConstraints());
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlTipoColaborador.add(contatoPanel15, gridBagConstraints);
        
        contatoTabbedPane1.addTab("Tipo de Colaborador", pnlTipoColaborador);
        
        jScrollPane9.setMinimumSize(new Dimension(452, 402));
        
        tblTipoFolha.setModel(new DefaultTableModel(new Object[][]{
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane9.setViewportView(tblTipoFolha);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlTipoFolha.add(jScrollPane9, gridBagConstraints);
        
        contatoPanel14.add(btnFindTipoDeFolha, new GridBagConstraints());
        
        contatoPanel14.add(btnDeleteTipoFolha, new GridBagConstraints());
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlTipoFolha.add(contatoPanel14, gridBagConstraints);
        
        contatoTabbedPane1.addTab("Tipo de Folha", pnlTipoFolha);
        
        // Weights of 1.0 in both directions give the tabbed tables any extra space when the panel
        // grows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
        
        // Each checkbox sits in column 3 on the same row as the account lookup it governs (8 for
        // debit, 9 for credit). isValidBeforeSave requires that account only when its flag equals
        // NAO.
        chcContaDebitoColaborador.setText("Buscar Conta Debito Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        add(chcContaDebitoColaborador, gridBagConstraints);
        
        chcContaCreditoColaborador.setText("Buscar Conta Credito Colaborador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        add(chcContaCreditoColaborador, gridBagConstraints);
        
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(10, 5, 0, 0);
        add(pnlPlanoContaGerencial, gridBagConstraints);
        
        lblDescricao.setText("Descricao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);
        
        txtDescricao.setToolTipText("Informe a Descrição da Conta");
        txtDescricao.setMinimumSize(new Dimension(380, 18));
        txtDescricao.setPreferredSize(new Dimension(380, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The description field uses a FixedLengthDocument sized 40 as its document; later
        // validation only checks that the description is filled.
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);
        
    }

    /**
     * Copies the record held in currentObject onto the controls; nothing happens when
     * currentObject is null.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ParametrizacaoContabilizacaoFolha vo = (ParametrizacaoContabilizacaoFolha) currentObject;
            // The identifier is shown only when it is positive, so a record without one leaves the
            // field as it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            
            // The company name comes from the record's company and its person, read through three
            // chained getters.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // Held in a field only, since no control shows the update timestamp;
            // screenToCurrentObject writes it back.
            dataAtualizacao = (vo.getDataAtualizacao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Each lookup panel is given its entity and then refreshed with currentObjectToScreen
            // so its own fields show that entity; the same pair of calls follows for credit,
            // history and the management account.
            pnlCCDebito.setCurrentObject(vo.getPlanoContaDebito());
            pnlCCDebito.currentObjectToScreen();
            pnlPlanoCCCredito.setCurrentObject(vo.getPlanoContaCredito());
            pnlPlanoCCCredito.currentObjectToScreen();
            pnlHistorico.setCurrentObject(vo.getHistorico());
            pnlHistorico.currentObjectToScreen();
            // Child lists are appended with the second argument false, whereas the find methods
            // pass true; they go in directly, without the duplicate filter used when adding from a
            // finder.
            tblCentroCustos.addRows(vo.getParamCentroCusto(), false);
            tblEventos.addRows(vo.getParamEventos(), false);
            tblTipoColaborador.addRows(vo.getParamTipoColaborador(), false);
            tblTipoFolha.addRows(vo.getParamTipoCalculo(), false);
            // The flag getters feed setSelectedFlag; isValidBeforeSave later compares these same
            // flags with EnumConstantsMentorSimNao.NAO.
            chcContaDebitoColaborador.setSelectedFlag(vo.getBuscarContaDebitoColaborador());
            chcContaCreditoColaborador.setSelectedFlag(vo.getBuscarContaCreditoColaborador());
            pnlPlanoContaGerencial.setCurrentObject(vo.getPlanoContaGerencial());
            pnlPlanoContaGerencial.currentObjectToScreen();
            txtDescricao.setText(vo.getDescricao());
        }
    }
    
    /**
     * Builds a new ParametrizacaoContabilizacaoFolha from the controls and stores it in
     * currentObject, replacing whatever object was there.
     */
    @Override
    public void screenToCurrentObject() {
        ParametrizacaoContabilizacaoFolha vo = new ParametrizacaoContabilizacaoFolha();
        // A null or non-positive identifier is left unset on the new object, so a record typed
        // from scratch carries no identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The company is always the logged company, not the one read by currentObjectToScreen.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // Puts back the update timestamp kept from the loaded record, or null after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setPlanoContaDebito((PlanoConta) pnlCCDebito.getCurrentObject());
        vo.setPlanoContaCredito((PlanoConta) pnlPlanoCCCredito.getCurrentObject());
        vo.setHistorico((HistoricoPadrao) pnlHistorico.getCurrentObject());
        // Child lists come straight from the table models' objects, in table order.
        vo.setParamCentroCusto(tblCentroCustos.getObjects());
        vo.setParamEventos(tblEventos.getObjects());
        vo.setParamTipoCalculo(tblTipoFolha.getObjects());
        vo.setParamTipoColaborador(tblTipoColaborador.getObjects());
        // Each child row gets its back-reference to the new parent. The parent object is rebuilt
        // on every call, so rows loaded from an earlier object are relinked here. Collaborator
        // type rows use setContabilizacaoFolha; the other three kinds use setParametrizacaoFolha.
        for (ParamContabilizacaoFolhaCentroCusto obj : vo.getParamCentroCusto()) {
            obj.setParametrizacaoFolha(vo);
        }
        for (ParamContabilizacaoFolhaEventos obj : vo.getParamEventos()) {
            obj.setParametrizacaoFolha(vo);
        }
        for (ParamContabilizacaoFolhaTipoCalculo obj : vo.getParamTipoCalculo()) {
            obj.setParametrizacaoFolha(vo);
        }
        for (ParamContabilizacaoTipoColaborador obj : vo.getParamTipoColaborador()) {
            obj.setContabilizacaoFolha(vo);
        }
        vo.setBuscarContaDebitoColaborador(this.chcContaDebitoColaborador.isSelectedFlag());
        vo.setBuscarContaCreditoColaborador(this.chcContaCreditoColaborador.isSelectedFlag());
        vo.setPlanoContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setDescricao(txtDescricao.getText());
        currentObject = vo;
    }
    
    /**
     * Initial focus goes to the debit account lookup.
     */
    @Override
    public void getFirstFocus() {
        pnlCCDebito.requestFocus();
    }
    
    /**
     * Checks the object last stored in currentObject, in a fixed order: description, debit
     * account, credit account, history, then that each of the four child lists has at least one
     * row. The first failure shows an error, focuses the related control where there is one, and
     * returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        
        ParametrizacaoContabilizacaoFolha vo = (ParametrizacaoContabilizacaoFolha) currentObject;
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Descrição");
            txtDescricao.requestFocus();
            return retValue;
        }
        // A fixed debit account is required only when the flag equals NAO. Example: flag SIM with
        // no debit account passes this step, since the account is to be looked up from the
        // collaborator; flag NAO with no account stops here with an error.
        if (isEquals(vo.getBuscarContaDebitoColaborador(), EnumConstantsMentorSimNao.NAO.getValue())) {
            retValue = TextValidation.validateRequired(vo.getPlanoContaDebito());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o Plano de Conta DEBITO");
                pnlCCDebito.requestFocus();
                return retValue;
            }

        }
        
        // Same rule for the credit account, driven by its own flag.
        if (isEquals(vo.getBuscarContaCreditoColaborador(), EnumConstantsMentorSimNao.NAO.getValue())) {
            retValue = TextValidation.validateRequired(vo.getPlanoContaCredito());
            if (!retValue) {
                DialogsHelper.showError("Primeiro, informe o Plano de Conta CREDITO");
                pnlPlanoCCCredito.requestFocus();
                return retValue;
            }
        }
        
        retValue = TextValidation.validateRequired(vo.getHistorico());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe o Historico Padrão.");
            pnlHistorico.requestFocus();
            return retValue;
        }
        
        // The four list checks show only a message and leave focus unchanged.
        if (vo.getParamCentroCusto().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Centro de Custo.");
            return false;
        }
        
        if (vo.getParamEventos().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Evento");
            return false;
        }
        
        if (vo.getParamTipoCalculo().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Tipo de Folha");
            return false;
        }
        
        if (vo.getParamTipoColaborador().isEmpty()) {
            DialogsHelper.showError("Informe pelo menos um Tipo de Colaborador");
            return false;
        }
        
        // Every earlier failure returns at once, so at this point retValue holds true from the
        // history check.
        return retValue;
    }

    /**
     * Routes each click by comparing the event source with each button in turn. The eleven buttons
     * checked here are the eleven registered in initEventos; any other source does nothing.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (btnDeleteCentroCusto.equals(e.getSource())) {
            deleteCentroCusto();
        } else if (btnDeleteEvento.equals(e.getSource())) {
            deleteEventos();
        } else if (btnDeleteTipoColaborador.equals(e.getSource())) {
            deleteTipoColaborador();
        } else if (btnDeleteTipoFolha.equals(e.getSource())) {
            deleteTipoFolha();
        } else if (btnFindCentroCusto.equals(e.getSource())) {
            findCentroCusto();
        } else if (btnFindEvento.equals(e.getSource())) {
            findEventos();
        } else if (btnTipoColaborador.equals(e.getSource())) {
            findTipoColaborador();
        } else if (btnFindTipoDeFolha.equals(e.getSource())) {
            findTipoFolha();
        } else if (btnTodosCCColaborador.equals(e.getSource())) {
            findTodosCCLigadosTipoColaborador();
        } else if (btnFindProventos.equals(e.getSource())) {
            findProventos();
        } else if (btnDescontos.equals(e.getSource())) {
            findDescontos();
        }
    }
    
    /**
     * Registers this panel as the listener on every add, search and delete button; it must run
     * after initComponents, which creates them.
     */
    private void initEventos() {
        btnFindCentroCusto.addActionListener(this);
        btnTipoColaborador.addActionListener(this);
        btnFindEvento.addActionListener(this);
        btnFindTipoDeFolha.addActionListener(this);
        btnDeleteCentroCusto.addActionListener(this);
        btnDeleteEvento.addActionListener(this);
        btnDeleteTipoColaborador.addActionListener(this);
        btnDeleteTipoFolha.addActionListener(this);
        btnTodosCCColaborador.addActionListener(this);
        btnFindProventos.addActionListener(this);
        btnDescontos.addActionListener(this);
    }
    
    /**
     * Filters centroCustos against the cost center table and returns the entities not yet in it.
     * For each candidate the inner loop stops at the first row holding an equal CentroCusto; achou
     * is reset per candidate while msg stays set, so one info message covers all repeats. Example:
     * incoming [A, B] with A already in the table returns [B] and shows the message once. Only
     * table rows are compared, so two equal entries in the incoming list both pass.
     */
    private List existeCentroCustoTabela() {
        boolean achou = false;
        boolean msg = false;
        List aux = new ArrayList();
        if (!centroCustos.isEmpty()) {
            for (Object obj : centroCustos) {
                CentroCusto cc = (CentroCusto) obj;
                // Table objects are read again for each candidate, so the work grows as candidates
                // times rows.
                for (Object oo : tblCentroCustos.getObjects()) {
                    ParamContabilizacaoFolhaCentroCusto vo = (ParamContabilizacaoFolhaCentroCusto) oo;
                    if (vo.getCentroCusto().equals(cc)) {
                        achou = true;
                        msg = true;
                        break;
                    }
                }
                if (!achou) {
                    aux.add(cc);
                }
                achou = false;
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns Centro de Custos já se encontram na Tabela.");
            }
            return aux;
        }
        // An empty buffer returns a new empty list with no message, and the rest of the chain then
        // adds nothing.
        return new ArrayList();
    }
    
    /**
     * Removes the selected rows from the table model; the buffer fields stay untouched, and saving
     * reads rows from the table.
     */
    private void deleteCentroCusto() {
        tblCentroCustos.deleteSelectedRowsFromStandardTableModel();
    }
    
    private void deleteEventos() {
        tblEventos.deleteSelectedRowsFromStandardTableModel();
    }
    
    private void deleteTipoFolha() {
        tblTipoFolha.deleteSelectedRowsFromStandardTableModel();
    }
    
    private void deleteTipoColaborador() {
        tblTipoColaborador.deleteSelectedRowsFromStandardTableModel();
        
    }
    
    /**
     * Add chain for events: the finder result is filtered against the table, wrapped as child rows
     * and appended. Each step reads the buffer the step before wrote, so the order cannot change:
     * wrapping first would hand ParamContabilizacaoFolhaEventos objects to the filter, which casts
     * each element to TipoCalculoEvento.
     */
    private void findEventos() {
        eventos = FinderFrame.find(DAOFactory.getInstance().getTipoCalculoEventoDAO());
        eventos = getExisteEventoIgual();
        eventos = createItemEventos();
        tblEventos.addRows(eventos, true);
    }
    
    /**
     * Same chain for cost centers picked in the finder.
     */
    private void findCentroCusto() {
        centroCustos = FinderFrame.find(DAOFactory.getInstance().getCentroCustoDAO());
        centroCustos = existeCentroCustoTabela();
        centroCustos = createItemCentroCusto();
        tblCentroCustos.addRows(centroCustos, true);
    }
    
    /**
     * Same chain for calculation types picked in the finder.
     */
    private void findTipoFolha() {
        tipoFolhas = FinderFrame.find(DAOFactory.getInstance().getTipoCalculoDAO());
        tipoFolhas = getExisteTipoFolha();
        tipoFolhas = createItemTipoFolha();
        tblTipoFolha.addRows(tipoFolhas, true);
    }
    
    /**
     * Same chain for collaborator types picked in the finder.
     */
    private void findTipoColaborador() {
        tipoColaboradores = FinderFrame.find(DAOFactory.getInstance().getTipoColaboradorDAO());
        tipoColaboradores = getExisteTipoColaborador();
        tipoColaboradores = createItemTipoColaborador();
        tblTipoColaborador.addRows(tipoColaboradores, true);
    }
    
    /**
     * Event counterpart of existeCentroCustoTabela: a candidate TipoCalculoEvento is dropped when
     * it equals the getTipoCalculo value of any event row, and a single info message reports that
     * some were already present.
     */
    private List getExisteEventoIgual() {
        boolean achou = false;
        boolean msg = false;
        List aux = new ArrayList();
        if (!eventos.isEmpty()) {
            for (Object obj : eventos) {
                TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) obj;
                for (Object oo : tblEventos.getObjects()) {
                    ParamContabilizacaoFolhaEventos vo = (ParamContabilizacaoFolhaEventos) oo;
                    if (vo.getTipoCalculo().equals(tipoCalculo)) {
                        achou = true;
                        msg = true;
                        break;
                    }
                }
                if (!achou) {
                    aux.add(tipoCalculo);
                }
                achou = false;
            }
            if (msg) {
                DialogsHelper.showInfo("Alguns Eventos já estão na Tabela");
            }
            return aux;
        }
        return new ArrayList();
    }
    
    /**
     * Same filter for calculation types against the Tipo de Folha table; the flags are declared
     * inside the non-empty branch but behave the same way.
     */
    private List getExisteTipoFolha() {
        if (!tipoFolhas.isEmpty()) {
            boolean achou = false;
            boolean msg = false;
            List aux = new ArrayList();
            for (Object obj : tipoFolhas) {
                TipoCalculo tipo = (TipoCalculo) obj;
                for (Object oo : tblTipoFolha.getObjects()) {
                    ParamContabilizacaoFolhaTipoCalculo vo = (ParamContabilizacaoFolhaTipoCalculo) oo;
                    if (vo.getTipoCalculo().equals(tipo)) {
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
     * Same filter for collaborator types against their table, matching on getTipoColaborador of
     * each row.
     */
    private List getExisteTipoColaborador() {
        if (!tipoColaboradores.isEmpty()) {
            boolean achou = false;
            boolean msg = false;
            List aux = new ArrayList();
            for (Object obj : tipoColaboradores) {
                TipoColaborador tipoColaborador = (TipoColaborador) obj;
                for (Object oo : tblTipoColaborador.getObjects()) {
                    ParamContabilizacaoTipoColaborador vo = (ParamContabilizacaoTipoColaborador) oo;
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
     * After the base clearing, presets the screen for a new record: today's registration date, the
     * logged company's name, and no update timestamp carried over from the last record.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
    }
    
    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
    }
    
    /**
     * DAO used for this record type when the base panel loads and saves it.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOParamContabilizacaoFolha();
    }
    
    /**
     * Replaces the placeholder with the real event model over an empty typed list and sets its
     * column model; the table is then set to read-write with the automatic key listener on. The
     * three following methods do the same for their tables.
     */
    private void initTableEventos() {
        tblEventos.setModel(new ParamFolhaEventosTableModel(new ArrayList<ParamContabilizacaoFolhaEventos>()));
        tblEventos.setColumnModel(new ParamFolhaEventosColumnModel());
        tblEventos.setAutoKeyEventListener(true);
        tblEventos.setReadWrite();
    }
    
    private void initTableTipoColaborador() {
        tblTipoColaborador.setModel(new ParamFolhaTipoColabTableModel(new ArrayList<ParamContabilizacaoTipoColaborador>()));
        tblTipoColaborador.setColumnModel(new ParamFolhaTipoColabColumnModel());
        tblTipoColaborador.setAutoKeyEventListener(true);
        tblTipoColaborador.setReadWrite();
    }
    
    private void initTableTipoFolha() {
        tblTipoFolha.setModel(new ParamFolhaTipoFolhaTableModel(new ArrayList<ParamContabilizacaoFolhaTipoCalculo>()));
        tblTipoFolha.setColumnModel(new ParamFolhaTipoFolhaColumnModel());
        tblTipoFolha.setAutoKeyEventListener(true);
        tblTipoFolha.setReadWrite();
    }
    
    private void initTableCentroCusto() {
        tblCentroCustos.setModel(new ParamFolhaCentroCustoTableModel(new ArrayList<ParamContabilizacaoFolhaCentroCusto>()));
        tblCentroCustos.setColumnModel(new ParamFolhaCentroCustoColumnModel());
        tblCentroCustos.setAutoKeyEventListener(true);
        tblCentroCustos.setReadWrite();
    }

    /**
     * Wraps each TipoCalculoEvento in the buffer as a ParamContabilizacaoFolhaEventos built by
     * ParametrizacaoCtbFolhaPagamentoUtilities, keeping order and count; it expects the buffer to
     * hold entities already filtered.
     */
    private List createItemEventos() {
        List aux = new ArrayList();
        for (Object obj : eventos) {
            TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) obj;
            ParamContabilizacaoFolhaEventos vo = new ParamContabilizacaoFolhaEventos();
            vo = ParametrizacaoCtbFolhaPagamentoUtilities.createParamFolhaEventos(tipoCalculo);
            aux.add(vo);
        }
        return aux;
    }

    /**
     * Cost center version: one ParamContabilizacaoFolhaCentroCusto per CentroCusto in the buffer,
     * built by the utilities class.
     */
    private List createItemCentroCusto() {
        List aux = new ArrayList();
        for (Object obj : centroCustos) {
            CentroCusto centroCusto = (CentroCusto) obj;
            ParamContabilizacaoFolhaCentroCusto vo = new ParamContabilizacaoFolhaCentroCusto();
            vo = ParametrizacaoCtbFolhaPagamentoUtilities.createParamFolhaCentroCusto(centroCusto);
            aux.add(vo);
        }
        return aux;
    }

    /**
     * Collaborator type version: one ParamContabilizacaoTipoColaborador per TipoColaborador in the
     * buffer.
     */
    private List createItemTipoColaborador() {
        List aux = new ArrayList();
        for (Object obj : tipoColaboradores) {
            TipoColaborador tipoColaborador = (TipoColaborador) obj;
            ParamContabilizacaoTipoColaborador vo = new ParamContabilizacaoTipoColaborador();
            vo = ParametrizacaoCtbFolhaPagamentoUtilities.createParamTipoColaborador(tipoColaborador);
            aux.add(vo);
        }
        return aux;
    }

    /**
     * Calculation type version: one ParamContabilizacaoFolhaTipoCalculo per TipoCalculo in the
     * buffer.
     */
    private List createItemTipoFolha() {
        List aux = new ArrayList();
        for (Object obj : tipoFolhas) {
            TipoCalculo tipoFolha = (TipoCalculo) obj;
            ParamContabilizacaoFolhaTipoCalculo vo = new ParamContabilizacaoFolhaTipoCalculo();
            vo = ParametrizacaoCtbFolhaPagamentoUtilities.createParamFolhaTipoCalculo(tipoFolha);
            aux.add(vo);
        }
        return aux;
    }

    /**
     * Fills the cost center table from the service operation findCentroCustoDeColaboradores
     * instead of a finder, then runs the same filter, wrap and append steps. When the service
     * throws ExceptionService, the error is logged and shown and nothing reaches the table.
     */
    private void findTodosCCLigadosTipoColaborador() {
        try {
            // The result is cast to List, and existeCentroCustoTabela casts each element to
            // CentroCusto, so the operation's list must hold that type.
            centroCustos = (List) ServiceFactory.getCentroCustoService().execute(CoreRequestContext.newInstance(), "findCentroCustoDeColaboradores");
            centroCustos = existeCentroCustoTabela();
            centroCustos = createItemCentroCusto();
            tblCentroCustos.addRows(centroCustos, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Centro de Custo Ligados a Colaboradores");
        }
    }

    /**
     * Event chain fed by the findEventoProventos operation of the parametrization service; a
     * failure is logged and shown, leaving the table unchanged.
     */
    private void findProventos() {
        try {
            eventos = (List) ServiceFactory.getServiceParametrizacaoCtbFolhaPagamento().execute(CoreRequestContext.newInstance(), "findEventoProventos");
            eventos = getExisteEventoIgual();
            eventos = createItemEventos();
            tblEventos.addRows(eventos, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Eventos de Proventos");
        }
    }

    /**
     * Same as findProventos, with the findEventoDescontos operation.
     */
    private void findDescontos() {
        try {
            eventos = (List) ServiceFactory.getServiceParametrizacaoCtbFolhaPagamento().execute(CoreRequestContext.newInstance(), "findEventoDescontos");
            eventos = getExisteEventoIgual();
            eventos = createItemEventos();
            tblEventos.addRows(eventos, true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao buscar Eventos de Descontos");
        }
    }

    /**
     * Offers one extra menu option, id 1, for the advanced search; processOption matches on the
     * same id.
     */
    @Override
    public List getOptions() {
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Pesquisa Avançada"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 1) {
            pesquisaAvancada();
        }
    }

    /**
     * Shows the advanced search dialog, loads its result as the panel's list and moves to the
     * first entry.
     */
    private void pesquisaAvancada() {
        List itens = new PesquisaAvancadaPainel().showDialogs();
        setList(itens);
        // first() runs even when setList has cleared the screen for an empty result.
        first();
    }

    /**
     * A null or empty list clears the screen through BasePanel's clearScreen. This class's
     * override is not run on that path, so today's date and the company name are not preset and
     * dataAtualizacao is not reset.
     */
    @Override
    public void setList(List list) {
        if ((list != null) && (!list.isEmpty())) {
            super.setList(list);
        } else {
            super.clearScreen();
        }
    }
}

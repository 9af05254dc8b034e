/*
 * Swing editing panel for maintenance service orders (OrdemServico). It loads an order into the
 * form, rebuilds a new order object from the form, validates it and sends it to a save service.
 * Tabs show the order's closing, stock reservation tables, notes, schedule and cancellation, and
 * menu options link or unlink maintenance plans, search orders by plan and mark an order
 * cancelled. The constructor must run initComponents before the other init methods, because they
 * use the widgets it creates. State shared across methods lives in currentObject and in fields
 * holding the plan list, the closing and the update timestamp; screenToCurrentObject reads these
 * back when it builds the order that isValidBeforeSave and confirmAction work on.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.CancelamentoOrdemServico;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CronogramaOrdemServico;
import com.touchcomp.basementor.model.vo.CronogramaPlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.DiagnosticoOSAtivo;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.FechamentoOrdemServico;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServicoNecMateriais;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.TipoServico;
import com.touchcomp.basementorservice.service.impl.ordemservico.ServiceOrdemServicoImpl;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manutencaoequipamentos.tiposervico.TipoServicoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.frame.manutencequipamentos.cancelamentoordemservico.CancelamentoOrdemServicoFrame;
import mentor.gui.frame.manutencequipamentos.fechamentoordemservico.FechamentoOrdemServicoFrame;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.CronogramaOrdemServicoColumnModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.CronogramaOrdemServicoTableModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.necessidadecompra.NecessidadeCompraColumnModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.necessidadecompra.NecessidadeCompraTableModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.reservaequipamentos.OrdemServicoNecMateriaisColumnModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.reservaequipamentos.OrdemServicoNecMateriaisTableModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.transferenciacentroestoque.TransferenciaCentroEstoqueColumnModel;
import mentor.gui.frame.manutencequipamentos.ordemservico.model.transferenciacentroestoque.TransferenciaCentroEstoqueTableModel;
import mentor.gui.model.LinkClass;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservico.OrdemServicoUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

/**
 * Frame para o cadastro de Ordens de Serviço, utilizadas na Manutenção de Equipamentos.
 */
public class OrdemServicoFrame extends BasePanel implements Confirm, New, Edit, EntityChangedListener, ItemListener, ChangeListener, FocusListener, ActionListener, OptionMenuClass {

    /**
     * Update timestamp of the order last shown. screenToCurrentObject copies it onto the new
     * object it builds, so a save keeps the loaded value. clearScreen resets it to null for a new
     * order.
     */
    private Timestamp dataAtualizacao;
    /**
     * Closing form embedded in the "Fechamento" tab. carregarFechamento fills it only when that
     * tab is selected and the order has already been saved.
     */
    private FechamentoOrdemServicoFrame pnlFechamentoOSFrame;
    /**
     * Read-only cancellation form embedded in the "Dados Cancelamento" tab.
     * findDadosCancelamentosOrdemServico refreshes it each time an order is shown, with null when
     * no cancellation exists.
     */
    private CancelamentoOrdemServicoFrame pnlCancelamentoOSFrame;
    //plano de manutencao O.S
    private List<PlanoManutencaoAtivo> planosManutencaoAtivo;
    /**
     * Closing of the loaded order, kept so screenToCurrentObject can pass it on unchanged, since
     * no widget edits it. It is null after clearScreen.
     */
    private FechamentoOrdemServico fechamentoOrdemServico;
//	RadioButtons
    private ContatoButtonGroup groupPrioridade;
    /**
     * Groups the three status radios so only one is selected. initFields makes them read-only, so
     * only code changes status: newAction, currentObjectToScreen and the cancellation menu option.
     */
    private ContatoButtonGroup groupStatus;
    //Variaveis para controle em tela
    private ContatoSearchButton btnBuscarEquipamento;
    private ContatoDeleteButton btnDeletarEquipamento;
    private ContatoCheckBox chcAtivoParado;
    private ContatoCheckBox chkReservarEstoque;
    /**
     * Holds the service types. afterShow replaces its model with the active TipoServico records
     * sorted by nome. Changing the selection runs itemStateChanged, which suggests a priority.
     */
    private ContatoComboBox cmbTipoServico;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    // Label
    private ContatoLabel lblDescricaoResponsavel;
    private ContatoLabel lblDescricaoServico;
    private ContatoLabel lblDescricaoSolicitante;
    private ContatoLabel lblDescricaoSolicitante1;
    protected ContatoLabel lblIdentificador;
    protected ContatoLabel lblIdentificador1;
    private ContatoPanel pblContainer;
    private ContatoPanel pblPrincipal;
    private AutoCompleteSearchEntityFrame pnlAtivo;
    private ContatoPanel pnlAtivoPai;
    private ContatoPanel pnlBasic;
    private ContatoPanel pnlBotoes;
    private CentroCustoSearchFrame pnlCentroCusto;
    private ContatoPanel pnlCronograma;
    private ContatoPanel pnlDadosCancelamento;
    private ContatoPanel pnlDadosOs;
    private ContatoPanel pnlDatas;
    private SearchEntityFrame pnlDiagnosticoOS;
    private SearchEntityFrame pnlFornecedor;
    private ContatoPanel pnlObservacoes;
    private ContatoPanel pnlPrioridade;
    private ContatoPanel pnlReserva;
    private ContatoPanel pnlReservaAtivo;
    private AutoCompleteSearchEntityFrame pnlResponsavel;
    private ContatoPanel pnlResponsavelPai;
    private ContatoPanel pnlServicos;
    private SearchEntityFrame pnlSetorExecutante;
    private AutoCompleteSearchEntityFrame pnlSolicitante;
    private ContatoPanel pnlSolicitantePai;
    private ContatoPanel pnlStatus;
    private ContatoPanel pnlTabela;
    private ContatoRadioButton rdbAberta;
    private ContatoRadioButton rdbAlta;
    private ContatoRadioButton rdbBaixa;
    private ContatoRadioButton rdbCancelada;
    private ContatoRadioButton rdbFechada;
    private ContatoRadioButton rdbMedia;
    private ContatoRadioButton rdbMuitoAlta;
    private ContatoScrollPane scrollDadosCancelamento;
    private ContatoScrollPane scrollFechamento;
    private JScrollPane scrollNecCompras;
    private JScrollPane scrollTransferencia;
    //Tabbed pane
    private ContatoTabbedPane tabOrdemServico;
    //Tabelas
    private ContatoTable tblCronograma;
    private MentorTable tblNecCompras;
    private ContatoTable tblReservaEquipamento;
    private MentorTable tblTransferenciaCentroEstoque;
    /**
     * Read-only code of the order. screenToCurrentObject copies it as shown, and cloneObject
     * clears it on the object being cloned.
     */
    private ContatoLongTextField txtCodigo;
    protected DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTimeTextField txtDataParada;
    private ContatoDateTimeTextField txtDataPrevisao;
    private ContatoDateTimeTextField txtDataProgramada;
    private ContatoTextArea txtDescricaoServico;
    private ContatoTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacoes;
    /**
     * Read-only text that preencherPlanos fills with the identifiers of the linked maintenance
     * plans, joined by commas.
     */
    private ContatoTextField txtPlanos;

    /**
     * Builds the widgets first, then defaults, listeners and the real table models. initTable must
     * come after initComponents because it replaces the placeholder models created there. Each
     * autocomplete panel then gets its DAO before any search runs.
     */
    public OrdemServicoFrame() {
        initComponents();
        initFields();
        initListeners();
        initTable();

        // The asset panel searches equipment; the requester and responsible panels below both
        // search people, with the same configuration.
        pnlAtivo.setBaseDAO(DAOFactory.getInstance().getEquipamentoDAO());
        pnlAtivo.build(DAOFactory.getInstance().getEquipamentoDAO(), new String[]{"nome"}, "identificador", 1);
        pnlSolicitante.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlSolicitante.build(DAOFactory.getInstance().getPessoaDAO(), new String[]{"nome"}, "identificador", 1);
        pnlResponsavel.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlResponsavel.build(DAOFactory.getInstance().getPessoaDAO(), new String[]{"nome"}, "identificador", 1);
    }

    /**
     * One-time setup: sets read-only flags, embeds the closing and cancellation sub-forms,
     * attaches DAOs to the plain search panels and picks the default priority.
     */
    private void initFields() {
        planosManutencaoAtivo = new ArrayList<>();
        // Status radios cannot be clicked, so the form alone never moves an order between open,
        // closed and cancelled.
        this.rdbAberta.setReadOnly();
        this.rdbFechada.setReadOnly();
        this.rdbCancelada.setReadOnly();
        pnlFechamentoOSFrame = new FechamentoOrdemServicoFrame();
        this.scrollFechamento.setViewportView(pnlFechamentoOSFrame);
        // Adapts the embedded closing form for display inside this frame; the order is filled
        // later by carregarFechamento.
        pnlFechamentoOSFrame.setFieldsForOSFrame();

        pnlCancelamentoOSFrame = new CancelamentoOrdemServicoFrame();
        scrollDadosCancelamento.setViewportView(pnlCancelamentoOSFrame);
        // The cancellation form and its reason field are display only; a cancellation is never
        // edited here.
        pnlCancelamentoOSFrame.setReadOnly();
        pnlCancelamentoOSFrame.getTxtMotivoCancelamento().setReadOnly();
        this.txtCodigo.setReadOnly();
        this.pnlSetorExecutante.setBaseDAO(DAOFactory.getInstance().getDAOSetorExecutante());
        // Supplier searches return only records whose ativo field equals the SIM value, so
        // inactive suppliers cannot be chosen.
        this.pnlFornecedor.setBaseDAO(DAOFactory.getInstance().getDAOFornecedor(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)}));
        this.pnlAtivo.setBaseDAO(DAOFactory.getInstance().getEquipamentoDAO());
        this.pnlDiagnosticoOS.setBaseDAO(DAOFactory.getInstance().getDAODiagnosticoOS());
        // Diagnosis is display only here; it is filled from the loaded order and passed back in
        // screenToCurrentObject.
        this.pnlDiagnosticoOS.setReadOnly();
        // The supplier panel starts hidden. objectChanged shows it only when the chosen executing
        // sector has its own supplier.
        this.pnlFornecedor.setVisible(false);
        this.pnlAtivo.getLblCustom().setText("Ativo");
        // Low priority is the default until a service type or a loaded order changes it.
        this.rdbBaixa.setSelected(true);
        this.txtDescricaoServico.setLineWrap(true);
    }

    //ouvintes
    private void initListeners() {
        // Changes in the sector and asset panels reach objectChanged and objectFindChanged; both
        // check the source because one listener serves several panels.
        pnlSetorExecutante.addEntityChangedListener(this);
        pnlAtivo.addEntityChangedListener(this);
        btnBuscarEquipamento.addActionListener(this);
        btnDeletarEquipamento.addActionListener(this);
        // Selecting a service type calls itemStateChanged, and switching tabs calls stateChanged,
        // which loads the closing data on demand.
        cmbTipoServico.addItemListener(this);
        tabOrdemServico.addChangeListener(this);
    }

    /**
     * Layout code that creates every widget and places it with GridBagLayout. The outer panel has
     * the identification strip pnlBasic at the top and the tabbed pane below it.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">  
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        // Two button groups: one makes the four priority radios exclusive, the other the three
        // status radios.
        groupPrioridade = new ContatoButtonGroup();
        groupStatus = new ContatoButtonGroup();
        tabOrdemServico = new ContatoTabbedPane();
        pnlDadosOs = new ContatoPanel();
        lblDescricaoServico = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtDescricaoServico = new ContatoTextArea();
        contatoPanel4 = new ContatoPanel();
        pnlPrioridade = new ContatoPanel();
        rdbBaixa = new ContatoRadioButton();
        rdbMedia = new ContatoRadioButton();
        rdbAlta = new ContatoRadioButton();
        rdbMuitoAlta = new ContatoRadioButton();
        contatoLabel4 = new ContatoLabel();
        cmbTipoServico = new ContatoComboBox();
        contatoLabel7 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        txtPlanos = new ContatoTextField();
        pblContainer = new ContatoPanel();
        pnlCentroCusto = new CentroCustoSearchFrame();
        pnlSetorExecutante = new SearchEntityFrame();
        pnlFornecedor = new SearchEntityFrame();
        pnlDiagnosticoOS = new SearchEntityFrame();
        pnlResponsavelPai = new ContatoPanel();
        pnlResponsavel = new AutoCompleteSearchEntityFrame();
        lblDescricaoResponsavel = new ContatoLabel();
        pnlSolicitantePai = new ContatoPanel();
        pnlSolicitante = new AutoCompleteSearchEntityFrame();
        lblDescricaoSolicitante = new ContatoLabel();
        pnlAtivoPai = new ContatoPanel();
        pnlAtivo = new AutoCompleteSearchEntityFrame();
        lblDescricaoSolicitante1 = new ContatoLabel();
        pnlDatas = new ContatoPanel();
        txtDataProgramada = new ContatoDateTimeTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDataPrevisao = new ContatoDateTimeTextField();
        txtDataParada = new ContatoDateTimeTextField();
        contatoLabel9 = new ContatoLabel();
        chcAtivoParado = new ContatoCheckBox();
        pnlServicos = new ContatoPanel();
        scrollFechamento = new ContatoScrollPane();
        pnlReservaAtivo = new ContatoPanel();
        pblPrincipal = new ContatoPanel();
        pnlTabela = new ContatoPanel();
        scrollNecCompras = new JScrollPane();
        tblNecCompras = new MentorTable();
        scrollTransferencia = new JScrollPane();
        tblTransferenciaCentroEstoque = new MentorTable();
        pnlReserva = new ContatoPanel();
        pnlBotoes = new ContatoPanel();
        btnBuscarEquipamento = new ContatoSearchButton();
        btnDeletarEquipamento = new ContatoDeleteButton();
        chkReservarEstoque = new ContatoCheckBox();
        jScrollPane4 = new JScrollPane();
        tblReservaEquipamento = new ContatoTable();
        pnlObservacoes = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtObservacoes = new ContatoTextArea();
        pnlCronograma = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblCronograma = new ContatoTable();
        pnlDadosCancelamento = new ContatoPanel();
        scrollDadosCancelamento = new ContatoScrollPane();
        pnlBasic = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        pnlStatus = new ContatoPanel();
        rdbAberta = new ContatoRadioButton();
        rdbFechada = new ContatoRadioButton();
        rdbCancelada = new ContatoRadioButton();
        txtEmpresa = new ContatoTextField();

        setAlignmentX(0.0F);
        setAlignmentY(0.0F);
        setMinimumSize(new java.awt.Dimension(0, 0));
        setPreferredSize(new java.awt.Dimension(500, 800));
        setLayout(new java.awt.GridBagLayout());

        lblDescricaoServico.setText("Descrição do Serviço");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(lblDescricaoServico, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(500, 96));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(500, 96));

        txtDescricaoServico.setColumns(20);
        txtDescricaoServico.setRows(5);
        jScrollPane1.setViewportView(txtDescricaoServico);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(jScrollPane1, gridBagConstraints);

        // Etched box on the first row of the main tab, holding the service type combo, the
        // priority radios and the issue date side by side.
        contatoPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        contatoPanel4.setMinimumSize(new java.awt.Dimension(627, 65));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(627, 65));

        pnlPrioridade.setBorder(javax.swing.BorderFactory.createTitledBorder("Prioridade"));

        // Each priority radio is added to the group before being placed, so selecting one clears
        // the others.
        groupPrioridade.add(rdbBaixa);
        rdbBaixa.setText("Baixa");
        pnlPrioridade.add(rdbBaixa, new java.awt.GridBagConstraints());

        groupPrioridade.add(rdbMedia);
        rdbMedia.setText("Média");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPrioridade.add(rdbMedia, gridBagConstraints);

        groupPrioridade.add(rdbAlta);
        rdbAlta.setText("Alta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPrioridade.add(rdbAlta, gridBagConstraints);

        groupPrioridade.add(rdbMuitoAlta);
        rdbMuitoAlta.setText("Muito Alta");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPrioridade.add(rdbMuitoAlta, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        contatoPanel4.add(pnlPrioridade, gridBagConstraints);

        contatoLabel4.setText("Tipo de Serviço");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        contatoPanel4.add(cmbTipoServico, gridBagConstraints);

        contatoLabel7.setText("Data Emissão");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 9, 0, 0);
        contatoPanel4.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 9, 0, 0);
        contatoPanel4.add(txtDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 31;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(contatoPanel4, gridBagConstraints);

        // Label and read-only field on rows four and five of the main tab for the identifiers of
        // the maintenance plans that generated this order.
        contatoLabel1.setText("Gerada pelo(s) Plano(s) Manutenção Ativo:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(txtPlanos, gridBagConstraints);
        txtPlanos.setReadOnly();

        // Cost centre, executing sector, supplier and diagnosis panels are stacked in pblContainer
        // on rows three to six, each with a preferred width of 680.
        pnlCentroCusto.setPreferredSize(new java.awt.Dimension(680, 44));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pblContainer.add(pnlCentroCusto, gridBagConstraints);

        pnlSetorExecutante.setPreferredSize(new java.awt.Dimension(680, 44));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pblContainer.add(pnlSetorExecutante, gridBagConstraints);

        pnlFornecedor.setPreferredSize(new java.awt.Dimension(680, 44));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pblContainer.add(pnlFornecedor, gridBagConstraints);

        pnlDiagnosticoOS.setPreferredSize(new java.awt.Dimension(680, 44));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pblContainer.add(pnlDiagnosticoOS, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlResponsavelPai.add(pnlResponsavel, gridBagConstraints);

        lblDescricaoResponsavel.setText("Responsável");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlResponsavelPai.add(lblDescricaoResponsavel, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pblContainer.add(pnlResponsavelPai, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlSolicitantePai.add(pnlSolicitante, gridBagConstraints);

        lblDescricaoSolicitante.setText("Solicitante");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlSolicitantePai.add(lblDescricaoSolicitante, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pblContainer.add(pnlSolicitantePai, gridBagConstraints);

        // The asset search with its caption sits in its own sub-panel, added to pblContainer with
        // default constraints.
        pnlAtivoPai.setMinimumSize(new java.awt.Dimension(638, 67));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlAtivoPai.add(pnlAtivo, gridBagConstraints);

        lblDescricaoSolicitante1.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlAtivoPai.add(lblDescricaoSolicitante1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pblContainer.add(pnlAtivoPai, gridBagConstraints);

        // The whole block of search panels starts at row nine of the main tab and spans 22 columns
        // and 13 rows.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(pblContainer, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(txtDataProgramada, gridBagConstraints);

        contatoLabel6.setText("Dt/Hora Programada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel6, gridBagConstraints);

        contatoLabel8.setText(" Finalização Prevista");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlDatas.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDatas.add(txtDataPrevisao, gridBagConstraints);

        // Programmed and expected finish date/time fields sit together in pnlDatas, anchored to
        // the upper right of the main tab.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(pnlDatas, gridBagConstraints);

        txtDataParada.setMinimumSize(new java.awt.Dimension(72, 24));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosOs.add(txtDataParada, gridBagConstraints);

        contatoLabel9.setText(" Dt/Hora Parada/Intervenção Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlDadosOs.add(contatoLabel9, gridBagConstraints);

        chcAtivoParado.setText("Serviço executado com Ativo parado");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlDadosOs.add(chcAtivoParado, gridBagConstraints);

        // Tabs are added in this order: OS data, closing, stock reservation, notes, schedule,
        // cancellation data. stateChanged compares the selected component with pnlServicos, not a
        // tab index.
        tabOrdemServico.addTab("Dados da OS", pnlDadosOs);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlServicos.add(scrollFechamento, gridBagConstraints);

        tabOrdemServico.addTab("Fechamento", pnlServicos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlReservaAtivo.add(pblPrincipal, gridBagConstraints);

        scrollNecCompras.setBorder(javax.swing.BorderFactory.createTitledBorder("Necessidade Compra"));

        // Placeholder four-column model; initTable replaces it with the necessity-of-purchase
        // model before the frame is used. The other three tables get the same kind of placeholder.
        tblNecCompras.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        scrollNecCompras.setViewportView(tblNecCompras);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlTabela.add(scrollNecCompras, gridBagConstraints);

        scrollTransferencia.setBorder(javax.swing.BorderFactory.createTitledBorder("Transferência Centro Estoque"));

        tblTransferenciaCentroEstoque.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        scrollTransferencia.setViewportView(tblTransferenciaCentroEstoque);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlTabela.add(scrollTransferencia, gridBagConstraints);

        pnlReserva.setBorder(javax.swing.BorderFactory.createTitledBorder("Reserva de Estoque"));
        pnlReserva.setMinimumSize(new java.awt.Dimension(396, 100));

        // Clicks reach btnBuscarEquipamentoActionPerformed through this anonymous listener and,
        // after initListeners, also reach actionPerformed, which runs pesquisarEquipamento.
        btnBuscarEquipamento.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnBuscarEquipamentoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBotoes.add(btnBuscarEquipamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBotoes.add(btnDeletarEquipamento, gridBagConstraints);

        chkReservarEstoque.setText("Reservar Estoque");
        // Ticking the reservation box runs chkReservarEstoqueActionPerformed; the flag itself is
        // read in screenToCurrentObject and mostrarGradesSemSaldo.
        chkReservarEstoque.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkReservarEstoqueActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBotoes.add(chkReservarEstoque, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlReserva.add(pnlBotoes, gridBagConstraints);

        tblReservaEquipamento.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane4.setViewportView(tblReservaEquipamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlReserva.add(jScrollPane4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlTabela.add(pnlReserva, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlReservaAtivo.add(pnlTabela, gridBagConstraints);

        tabOrdemServico.addTab("Reserva de Estoque", pnlReservaAtivo);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(500, 96));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(500, 96));

        txtObservacoes.setColumns(20);
        txtObservacoes.setRows(5);
        jScrollPane2.setViewportView(txtObservacoes);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlObservacoes.add(jScrollPane2, gridBagConstraints);

        tabOrdemServico.addTab("Observações", pnlObservacoes);

        tblCronograma.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane3.setViewportView(tblCronograma);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlCronograma.add(jScrollPane3, gridBagConstraints);

        tabOrdemServico.addTab("Cronograma Ordem Serviço", pnlCronograma);

        // The cancellation scroll pane is disabled; its content is display only.
        scrollDadosCancelamento.setEnabled(false);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlDadosCancelamento.add(scrollDadosCancelamento, gridBagConstraints);

        tabOrdemServico.addTab("Dados Cancelamento", pnlDadosCancelamento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        // The tabbed pane takes row two of the outer panel and fills all remaining space because
        // both weights are 1.
        add(tabOrdemServico, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBasic.add(lblIdentificador, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 60, 3, 0);
        pnlBasic.add(txtDataCadastro, gridBagConstraints);

        txtCodigo.setMinimumSize(new java.awt.Dimension(110, 18));
        txtCodigo.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlBasic.add(txtCodigo, gridBagConstraints);

        lblIdentificador1.setText("Codigo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        pnlBasic.add(lblIdentificador1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        pnlBasic.add(txtIdentificador, gridBagConstraints);

        pnlStatus.setBorder(javax.swing.BorderFactory.createTitledBorder("Status"));
        pnlStatus.setToolTipText("");

        // Status radios are grouped and placed side by side in a titled "Status" box to the right
        // of the identifier, code and company fields.
        groupStatus.add(rdbAberta);
        rdbAberta.setText("Aberta");
        pnlStatus.add(rdbAberta, new java.awt.GridBagConstraints());

        groupStatus.add(rdbFechada);
        rdbFechada.setText("Fechada");
        pnlStatus.add(rdbFechada, new java.awt.GridBagConstraints());

        groupStatus.add(rdbCancelada);
        rdbCancelada.setText("Cancelada");
        pnlStatus.add(rdbCancelada, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 50, 0, 0);
        pnlBasic.add(pnlStatus, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlBasic.add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlBasic, gridBagConstraints);
    }// </editor-fold>                        

    private void chkReservarEstoqueActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnBuscarEquipamentoActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Copies the loaded order into every widget. When currentObject is null the method does
     * nothing, so the previous values stay on screen.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OrdemServico vo = (OrdemServico) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Reads the company's person name, so the loaded order must carry a company with a
            // person.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();

            //status
            if (vo.getStatus().shortValue() == EnumConstStatusOrdemServico.ABERTO.getValue()) {
                // Each status value selects one radio. A value matching none of ABERTO, FECHADA or
                // CANCELADO leaves the previous radio selected.
                rdbAberta.setSelected(true);
            } else if (vo.getStatus().shortValue() == EnumConstStatusOrdemServico.FECHADA.getValue()) {
                rdbFechada.setSelected(true);
            } else if (vo.getStatus().shortValue() == EnumConstStatusOrdemServico.CANCELADO.getValue()) {
                rdbCancelada.setSelected(true);
            }

            // The combo shows the order's type only if it equals one of the items loaded in
            // afterShow; otherwise the selection is not changed.
            cmbTipoServico.setSelectedItem(vo.getTipoServico());

            //prioridade
            if (vo.getPrioridade() != null) {
                // Priority codes map 0 to low, 1 to medium and 2 to high. Any other number, for
                // example 5, selects very high. A null priority leaves the current radio as it
                // was.
                if (vo.getPrioridade().shortValue() == 0) {
                    rdbBaixa.setSelected(true);
                } else if (vo.getPrioridade().shortValue() == 1) {
                    rdbMedia.setSelected(true);
                } else if (vo.getPrioridade().shortValue() == 2) {
                    rdbAlta.setSelected(true);
                } else {
                    rdbMuitoAlta.setSelected(true);
                }
            }

            txtCodigo.setLong(vo.getCodigo());
            txtDescricaoServico.setText(vo.getDescricaoServico());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataProgramada.setCurrentDate(vo.getDataProgramada());
            txtDataPrevisao.setCurrentDate(vo.getDataPrevisao());
            txtDataParada.setCurrentDate(vo.getDataHoraParada());
            txtObservacoes.setText(vo.getObservacoes());
            // Each search panel receives its entity and then redraws itself, so the two calls have
            // to stay paired.
            pnlSolicitante.setCurrentObject(vo.getSolicitante());
            pnlSolicitante.currentObjectToScreen();
            pnlSetorExecutante.setCurrentObject(vo.getSetorExecutante());
            pnlSetorExecutante.currentObjectToScreen();
            pnlFornecedor.setCurrentObject(vo.getFornecedor());
            pnlFornecedor.currentObjectToScreen();
            pnlAtivo.setCurrentObject(vo.getEquipamento());
            pnlAtivo.currentObjectToScreen();
            pnlResponsavel.setCurrentObject(vo.getResponsavel());
            pnlResponsavel.currentObjectToScreen();
            pnlCentroCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentroCusto.currentObjectToScreen();
            // Keeps the order's plan list in the field that screenToCurrentObject and
            // preencherPlanos read.
            planosManutencaoAtivo = vo.getPlanosManutencaoAtivo();

            // Reservation flag and the three stock tables come from the order: material needs,
            // transfers between stock centres and purchase needs.
            chkReservarEstoque.setSelectedFlag(vo.getReservarEstoque());
            tblReservaEquipamento.addRows(vo.getOrdemServicoNecMateriais(), false);
            tblTransferenciaCentroEstoque.addRows(vo.getTransferenciaCentroEstoques(),
                    false);
            tblNecCompras.addRows(vo.getNecessidadeCompra(), false);

            // Must run after planosManutencaoAtivo is assigned above, since it builds the plans
            // text from that field.
            preencherPlanos();
            fechamentoOrdemServico = vo.getFechamentoOrdemServico();
            // The schedule table is cleared and refilled with the single schedule only when the
            // order has one. Otherwise this method does not touch the table.
            if (vo.getCronogramaOrdemServico() != null) {
                tblCronograma.clearTable();
                tblCronograma.addRow(vo.getCronogramaOrdemServico());
            }
            pnlDiagnosticoOS.setCurrentObject(vo.getDiagnosticoOSAtivo());
            pnlDiagnosticoOS.currentObjectToScreen();
            chcAtivoParado.setSelectedFlag(vo.getAtivoParado());
            // Runs a database query every time an order is shown. For an unsaved order with no
            // identifier the lookup returns null and the cancellation form is given null.
            findDadosCancelamentosOrdemServico(vo);
        }
    }

    /**
     * Joins plan identifiers with ", " between items. count starts at 1 and is compared with the
     * list size, so no separator follows the last one: plans 7, 12 and 30 give "7, 12, 30". A null
     * list leaves the text unchanged; an empty list writes an empty string.
     */
    private void preencherPlanos() {
        String planos = "";
        int count = 1;
        if (planosManutencaoAtivo != null) { // preenche o label planos relacionados a esta ordem de serviço
            for (PlanoManutencaoAtivo plano : planosManutencaoAtivo) {
                planos = planos + plano.getIdentificador();
                if (count != planosManutencaoAtivo.size()) {
                    planos = planos + ", ";
                }
                count++;
            }
            txtPlanos.setText(planos);
        }
    }

    /**
     * Builds a new OrdemServico from the widgets instead of changing the loaded one, and carries
     * over the identifier, update timestamp, closing and plan list kept in fields. The result
     * replaces currentObject and is what isValidBeforeSave and confirmAction check and save.
     */
    @Override
    public void screenToCurrentObject() {
        OrdemServico vo = new OrdemServico();

        vo.setIdentificador(txtIdentificador.getLong());
        // Company is always the logged-in company, not the one the loaded order had.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);

        if (rdbAberta.isSelected()) {
            vo.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());
        } else if (rdbFechada.isSelected()) {
            vo.setStatus(EnumConstStatusOrdemServico.FECHADA.getValue());
        } else if (rdbCancelada.isSelected()) {
            vo.setStatus(EnumConstStatusOrdemServico.CANCELADO.getValue());
        }

        vo.setTipoServico((TipoServico) cmbTipoServico.getSelectedItem());
        // Priority is saved as 0 to 3. If no radio were selected the else branch would store 3,
        // but initFields always selects low at start.
        if (rdbBaixa.isSelected()) {
            vo.setPrioridade((short) 0);
        } else if (rdbMedia.isSelected()) {
            vo.setPrioridade((short) 1);
        } else if (rdbAlta.isSelected()) {
            vo.setPrioridade((short) 2);
        } else {
            vo.setPrioridade((short) 3);
        }
        vo.setCodigo(txtCodigo.getLong());
        vo.setDescricaoServico(txtDescricaoServico.getText());
        vo.setDataEmissao(txtDataEmissao.getCurrentDate());
        vo.setDataProgramada(DateUtil.toTimestamp(txtDataProgramada.getCurrentDate()));
        vo.setDataPrevisao(DateUtil.toTimestamp(txtDataPrevisao.getCurrentDate()));
        vo.setDataHoraParada(DateUtil.toTimestamp(txtDataParada.getCurrentDate()));
        vo.setObservacoes(txtObservacoes.getText());
        vo.setSolicitante((Pessoa) pnlSolicitante.getCurrentObject());
        vo.setSetorExecutante((SetorExecutante) pnlSetorExecutante.getCurrentObject());
        // The supplier is stored only when the chosen sector has its own supplier. With any other
        // sector the order's supplier stays null even if the hidden panel still holds one.
        if ((vo.getSetorExecutante() != null) && (vo.getSetorExecutante().getFornecedor() != null)) {
            vo.setFornecedor((Fornecedor) pnlFornecedor.getCurrentObject());
        }
        vo.setEquipamento((Equipamento) pnlAtivo.getCurrentObject());
        vo.setResponsavel((Pessoa) pnlResponsavel.getCurrentObject());
        vo.setCentroCusto((CentroCusto) pnlCentroCusto.getCurrentObject());
        // gerado is 1 when at least one maintenance plan is linked and 0 for a null or empty list.
        if ((planosManutencaoAtivo != null) && (! planosManutencaoAtivo.isEmpty())) {
            vo.setGerado((short) 1);
        } else {
            vo.setGerado((short) 0);
        }
        vo.setFechamentoOrdemServico(fechamentoOrdemServico);
        // Status is finally set to ABERTO, replacing the value taken from the radios above, so the
        // object leaving this method is always open.
        vo.setStatus(EnumConstStatusOrdemServico.ABERTO.getValue());

        // atualizando mudanca se houver no Plano De Manutencao.
        vo.setPlanosManutencaoAtivo(planosManutencaoAtivo); // NUNCA MUDAR A ORDEM, PRIMEIRO OS PLANOSMANUTENCAOATIVO DEPOIS O CRONOOS!

        vo.setReservarEstoque(chkReservarEstoque.isSelectedFlag());
        vo.setOrdemServicoNecMateriais(tblReservaEquipamento.getObjects());
        // Each material row gets a back-reference to this new order object so both sides of the
        // relationship point at each other when saved.
        for (OrdemServicoNecMateriais ordemServicoNecMateriais : vo.getOrdemServicoNecMateriais()) {
            ordemServicoNecMateriais.setOrdemServico(vo);
        }
        vo.setTransferenciaCentroEstoques(tblTransferenciaCentroEstoque.getObjects());
        vo.setNecessidadeCompra(tblNecCompras.getObjects());

        // getCronograma reads vo.getPlanosManutencaoAtivo() to build the schedule's plan links, so
        // the plan list must already be set on the order, as the comment above requires.
        vo.setCronogramaOrdemServico(getCronograma(vo, tblCronograma.getObjects()));

        vo.setDiagnosticoOSAtivo((DiagnosticoOSAtivo) pnlDiagnosticoOS.getCurrentObject());
        vo.setAtivoParado(chcAtivoParado.isSelectedFlag());

        currentObject = vo;
    }

    /**
     * All DAO-based operations of the base panel use the core service-order DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOrdemServicoCore();
    }

    /**
     * Defaults for a new order. The reservation flag follows the maintenance options when they
     * exist. Issue and programmed dates start at now. The programmed date is made editable again
     * because clearScreen leaves it read-only.
     */
    @Override
    public void newAction() {
        if (StaticObjects.getOpcoesManutencEquip() != null) {
            chkReservarEstoque.setSelectedFlag(StaticObjects.getOpcoesManutencEquip().getReservarEstoque());
        }
        txtDataEmissao.setCurrentDate(new java.util.Date());
        txtDataProgramada.setCurrentDate(new java.util.Date());
        txtDataProgramada.setReadWrite();
        txtDataProgramada.setEnabled(true);
        rdbAberta.setSelected(true);
        // A new order starts with the "asset stopped" flag ticked.
        chcAtivoParado.setSelected(true);
    }

    /**
     * Loads the active service types (ativo = 1) sorted by nome into the combo. With none
     * registered it throws FrameDependenceException with a link to TipoServicoFrame so the user is
     * sent to register one. A service error is logged and turned into a dependence exception
     * carrying the message.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        Collection lista = null;
        //navega para o frame de tipo de serviço quando não é encontrado nenhum tipo de serviço cadastrado
        final String msgTipoServico = "Primeiro cadastre Tipos de Serviço ativo!";
        try {
            lista = (ArrayList) Service.simpleFindByCriteria(DAOFactory.getInstance().getTipoServicoDAO(), "ativo", (short) 1, 0, "nome", true);
            if (lista.isEmpty()) {
                throw new FrameDependenceException(
                        new LinkClass(TipoServicoFrame.class).setTexto(msgTipoServico));
            }
            cmbTipoServico.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de serviço." + ex.getMessage());
        }
    }

    /**
     * Resets the form after the base class has cleared it. Date and company get default values,
     * the timestamp, plan list and closing are emptied, and the asset search is made editable
     * again in case editAction had locked it. The programmed date stays read-only until newAction
     * or editAction enables it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new java.util.Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        pnlResponsavel.setCurrentObject(null);
        pnlSolicitante.setCurrentObject(null);
        pnlAtivo.setCurrentObject(null);
        // A new empty list, so the next save marks the order as not generated (gerado 0) until a
        // plan is linked.
        planosManutencaoAtivo = new ArrayList<>();
        txtDataProgramada.setReadOnly();
        pnlAtivo.getTxtIdentificadorCodigo().setReadWrite();
        pnlAtivo.getBtnPesquisar().setReadWrite();
        fechamentoOrdemServico = null;
    }

    /**
     * Checks the object built by screenToCurrentObject in a fixed order and stops at the first
     * failure, showing a message and, for most fields, moving focus there. A null currentObject
     * returns false without any message.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        OrdemServico vo = (OrdemServico) currentObject;
        if (vo == null) {
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataEmissao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data de Emissão é Obrigatório!");
            txtDataEmissao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataProgramada());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data Programada é Obrigatório!");
            txtDataProgramada.requestFocus();
            return false;
        }
        // The programmed date must be after the issue date or equal to it; a programmed date one
        // day before the issue date is rejected.
        retValue = vo.getDataProgramada().after(vo.getDataEmissao()) || vo.getDataProgramada().equals(vo.getDataEmissao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Data Programada não pode ser menor do que a Data de Emissão!");
            txtDataProgramada.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDataPrevisao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Data de Previsão é Obrigatório!");
            txtDataPrevisao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoServico());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Tipo de Serviço é Obrigatório!");
            cmbTipoServico.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getDescricaoServico());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição do Serviço é obrigatório!");
            txtDescricaoServico.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getSetorExecutante());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Setor Executante é obrigatório!");
            return false;
        }
        // Supplier is required only when the chosen sector has its own supplier; for other sectors
        // this check passes.
        retValue = (vo.getSetorExecutante().getFornecedor() != null) ? TextValidation.validateRequired(vo.getFornecedor()) : true;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo fornecedor é obrigatório!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getEquipamento());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Ativo é obrigatório!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCentroCusto());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Centro de Custo é obrigatório!");
            return false;
        }
        // Notes may hold at most 500 characters: 500 passes, 501 fails.
        retValue = vo.getObservacoes().length() <= 500;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Observações não pode conter mais do que 500 caracteres!");
            txtObservacoes.requestFocus();
            return false;
        }
        // Every material row must have a quantity above zero; rows added by pesquisarEquipamento
        // start without one and block the save until filled.
        if (! verificaQuantidade(vo)) {
            DialogsHelper.showInfo("Todas as linhas da coluna quantidade devem ser preenchidas com um número maior que zero!");
            return Boolean.FALSE;
        }
        // Compares the screen fields directly: an expected finish at 09:00 with a programmed time
        // of 10:00 on the same day is rejected, while equal times pass.
        if (txtDataPrevisao.getCurrentDate().before(txtDataProgramada.getCurrentDate())) {
            DialogsHelper.showInfo("A Data/Hora Programada não pode ser menor que a Data/Hora Finalização Prevista");
            return Boolean.FALSE;
        }
        // Every save needs a reserve stock centre in the maintenance options, even when nothing is
        // reserved, because confirmAction passes it to the save service.
        if ((StaticObjects.getOpcoesManutencEquip() == null) || (StaticObjects.getOpcoesManutencEquip().getCentroEstoqueReserva() == null)) {
            DialogsHelper.showInfo("Informe um centro de estoque reserva nas opções de manutenção de ativos!");
            return Boolean.FALSE;
        }
        // The check for other open orders on the same asset runs only when the option flag equals
        // 1; the user may still continue through the question dialog.
        if (StaticObjects.getOpcoesManutencEquip().getVerificarOSAbertaAtivo().equals((short) 1)) {
            retValue = verificarOSAbertaComAtivo(vo);
            if (!retValue) {
                return false;
            }
        }
        // Checks the asset panel itself, separately from the earlier check on the built object's
        // equipment.
        if (pnlAtivo.getCurrentObject() == null) {
            DialogsHelper.showInfo("Informe o ativo!");
            return Boolean.FALSE;
        }
        return retValue;
    }

    /**
     * Puts the order, the reserve stock centre, the user, the purchase-need flag, the company and
     * the purchasing options into a request and runs "salvarOrdemServico". The returned object
     * replaces currentObject before mostrarGradesSemSaldo reads its material rows.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            OrdemServico ordemServico = (OrdemServico) currentObject;
            CoreRequestContext context = new CoreRequestContext();
            context.setAttribute("ordemServico", ordemServico);
            context.setAttribute("centroEstoqueReserva", StaticObjects.getOpcoesManutencEquip().getCentroEstoqueReserva());
            context.setAttribute("usuario", StaticObjects.getUsuario());
            context.setAttribute("gerarNecessidadeCompra", StaticObjects.getOpcoesManutencEquip().getGerarNecessidadeCompra());
            context.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            context.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());

            this.currentObject = CoreServiceFactory.getServiceItemOrdemServico().execute(context, "salvarOrdemServico");
            mostrarGradesSemSaldo();
        } catch (ExceptionService ex) {
            // A failure whose message names the UNQ1_ITEM_ORDEM_SERVICO constraint becomes a
            // message about a repeated service code; any other error is rethrown as is.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_ITEM_ORDEM_SERVICO")) {
                throw new ExceptionService("Existe um serviço com código repetido.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Only open orders can be edited; closed or cancelled ones throw. The programmed date is
     * enabled before the base edit mode starts. For plan-generated orders, the programmed date and
     * the asset search are then disabled so the schedule date and asset stay as the plans set
     * them.
     */
    @Override
    public void editAction() throws ExceptionService {
        OrdemServico vo = (OrdemServico) currentObject;
        if (vo.getStatus().equals(EnumConstStatusOrdemServico.ABERTO.getValue())) {
            txtDataProgramada.setEnabled(true);
            super.editAction();
            if ((vo.getPlanosManutencaoAtivo() != null) && (!vo.getPlanosManutencaoAtivo().isEmpty())) {
                txtDataProgramada.setEnabled(false);
                pnlAtivo.getTxtIdentificadorCodigo().setEnabled(false);
                pnlAtivo.getBtnPesquisar().setEnabled(false);
            }
        } else {
            throw new ExceptionService("Não é possível editar uma OS fechada OU cancelada!");
        }
    }

    /**
     * The clone starts with no linked plans and no code. The changes are made on the object passed
     * in, before the base class copies it.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        ((OrdemServico) toClone).setPlanosManutencaoAtivo(new ArrayList<PlanoManutencaoAtivo>());
        ((OrdemServico) toClone).setCodigo(null);
        return super.cloneObject(toClone);
    }

    @Override
    public void getFirstFocus() {
    }

    /**
     * Reacts only to the sector panel. A sector with its own supplier fills and shows the supplier
     * panel; a null sector, or one without a supplier, clears and hides it.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (source.equals(pnlSetorExecutante)) {
            SetorExecutante setor = (SetorExecutante) change;
            if ((setor != null) && (setor.getFornecedor() != null)) {
                pnlFornecedor.setCurrentObject(setor.getFornecedor()); // sempre que busco um setor, o fornecedor é carregado por default.
                pnlFornecedor.currentObjectToScreen();
                pnlFornecedor.setVisible(true);
            } else {
                pnlFornecedor.clear();
                pnlFornecedor.setVisible(false);
            }
        }
    }

    /**
     * Choosing an asset that has a cost centre copies that cost centre into its panel. An asset
     * without one, or a null asset, leaves the current cost centre unchanged.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        if (source.equals(pnlAtivo)) {
            Equipamento ativo = (Equipamento) change;
            if ((ativo != null) && (ativo.getCentroCusto() != null)) {
                pnlCentroCusto.setCurrentObject(ativo.getCentroCusto());
                pnlCentroCusto.currentObjectToScreen();
            }
        }
    }

    /**
     * The combo fires on both deselection and selection; both events read the current selection,
     * so the suggestion ends up the same.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbTipoServico)) {
            sugerirPrioridade((TipoServico) cmbTipoServico.getSelectedItem());
        }
    }

    /**
     * Same 0 to 3 mapping as in currentObjectToScreen, except that any other value leaves the
     * priority radios unchanged instead of selecting very high. A null type does nothing, and the
     * type's priority must not be null.
     */
    private void sugerirPrioridade(TipoServico tipoServico) {
        if (tipoServico != null) {

            if (tipoServico.getPrioridade().shortValue() == 0) {
                rdbBaixa.setSelected(true);
            } else if (tipoServico.getPrioridade().shortValue() == 1) {
                rdbMedia.setSelected(true);
            } else if (tipoServico.getPrioridade().shortValue() == 2) {
                rdbAlta.setSelected(true);
            } else if (tipoServico.getPrioridade().shortValue() == 3) {
                rdbMuitoAlta.setSelected(true);
            }
        }
    }

    /**
     * Every tab switch ends up in carregarFechamento, which checks which tab is now selected.
     */
    @Override
    public void stateChanged(ChangeEvent e) {
        if (e.getSource().equals(tabOrdemServico)) {
            carregarFechamento();
        }
    }

    /**
     * Acts only when the closing tab is selected. The lookup runs through the wait dialog and only
     * for an order that has an identifier. A null result leaves the embedded form as it was, and a
     * lookup error is logged only.
     */
    private void carregarFechamento() {
        if (tabOrdemServico.getSelectedComponent().equals(pnlServicos)) {
            ExecuteWithWait ex = new ExecuteWithWait() {
                @Override
                public void execute() {
                    OrdemServico vo = (OrdemServico) currentObject;
                    if ((vo != null) && (vo.getIdentificador() != null)) {
                        FechamentoOrdemServico fechamento;
                        try {
                            fechamento = OrdemServicoUtilities.findFechamentoOrdemServicoPorOS(vo);
                            if (fechamento != null) {
                                pnlFechamentoOSFrame.setFechamentoForOSFrame(fechamento);
                            }
                        } catch (ExceptionService ex) {
                            logger.error("Erro ao pesquisar Fechamento da Ordem de Serviço!");
                        }
                    }
                }
            };
            ThreadExecuteWithWait.execute(ex);
            ThreadExecuteWithWait.setMessage("Carregando Fechamento...");
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Routes the two buttons of the reservation tab: search adds material rows, delete removes the
     * selected ones.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnBuscarEquipamento)) {
            pesquisarEquipamento();
        } else if (e.getSource().equals(btnDeletarEquipamento)) {
            deletarEquipamento();
        }
    }

    /**
     * Replaces the layout placeholder models with the typed table and column models, each over an
     * empty list, and makes all four tables editable with keyboard handling on.
     */
    private void initTable() {
        tblReservaEquipamento.setModel(new OrdemServicoNecMateriaisTableModel(new ArrayList()));
        tblReservaEquipamento.setColumnModel(new OrdemServicoNecMateriaisColumnModel());
        tblReservaEquipamento.setAutoKeyEventListener(true);
        tblReservaEquipamento.setReadWrite();

        tblTransferenciaCentroEstoque.setModel(new TransferenciaCentroEstoqueTableModel(new ArrayList()));
        tblTransferenciaCentroEstoque.setColumnModel(new TransferenciaCentroEstoqueColumnModel());
        tblTransferenciaCentroEstoque.setAutoKeyEventListener(true);
        tblTransferenciaCentroEstoque.setReadWrite();

        tblNecCompras.setModel(new NecessidadeCompraTableModel(new ArrayList()));
        tblNecCompras.setColumnModel(new NecessidadeCompraColumnModel());
        tblNecCompras.setAutoKeyEventListener(true);
        tblNecCompras.setReadWrite();

        tblCronograma.setModel(new CronogramaOrdemServicoTableModel(new ArrayList()));
        tblCronograma.setColumnModel(new CronogramaOrdemServicoColumnModel());
        tblCronograma.setAutoKeyEventListener(true);
        tblCronograma.setReadWrite();
    }

    /**
     * Fails on the first material row whose quantity is null or not above zero, for example 0.0 or
     * -2.0. An order with no material rows passes.
     */
    private boolean verificaQuantidade(OrdemServico vo) {
        for (OrdemServicoNecMateriais ordemServicoNecMateriais : vo.getOrdemServicoNecMateriais()) {
            if ((ordemServicoNecMateriais.getQuantidade() == null) || !(ordemServicoNecMateriais.getQuantidade() > 0.0)) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * Metodo responsavel por mostrar as grades sem saldo
     */
    private void mostrarGradesSemSaldo() {
        // Lists each material row whose quantidadeRemanc is above zero as " - name(quantity)", for
        // example "... : - Filter(3.0)". The message is shown only if at least one row qualifies
        // and the reservation box is ticked.
        boolean printMsg = false;
        OrdemServico vo = (OrdemServico) currentObject;
        String msg = "Saldo em estoque insuficiente para o(s) produto(s) : ";
        for (OrdemServicoNecMateriais osNecessidade : vo.getOrdemServicoNecMateriais()) {
            if ((osNecessidade.getQuantidadeRemanc() != null) && (osNecessidade.getQuantidadeRemanc() > 0)) {
                printMsg = true;
                msg += " - " + osNecessidade.getGradeCor().getProdutoGrade().getProduto().getNome()
                        + "(" + osNecessidade.getQuantidadeRemanc() + ")";
            }
        }
        if (printMsg && chkReservarEstoque.isSelected()) {
            DialogsHelper.showInfo(msg);
        }
    }

    /**
     * Four menu entries whose ids 0 to 3 are the values processOption branches on.
     */
    @Override
    public List getOptions() {
        List aux = new ArrayList();
        aux.add(OptionMenu.newInstance().setTexto("Vincular Plano Manutencao").setIdOption(0));
        aux.add(OptionMenu.newInstance().setTexto("Desvincular Plano Manutencao").setIdOption(1));
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Plano de Manutenção").setIdOption(2));
        aux.add(OptionMenu.newInstance().setTexto("Atualizar Status Ordem Serviço conforme o Cancelamento").setIdOption(3));
        return aux;
    }

    /**
     * Linking and unlinking plans need a loaded order; searching by plan and updating the status
     * from the cancellation do their own checks.
     */
    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            if (currentObject != null) {
                vincularPlanoManutencaoAOrdemServico();
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Ordem de Serviço.");
            }
        } else if (option.getIdOption() == 1) {
            if (currentObject != null) {
                desvincularPlanoManutencaoAOrdemServico();
            } else {
                DialogsHelper.showInfo("Primeiro, selecione uma Ordem de Serviço.");
            }
        } else if (option.getIdOption() == 2) {
            findOrdemServicoPorPlano();
        } else if (isEquals(option.getIdOption(), 3)) {
            atualizarStatusOrdemServicoCancelamento();
        }
    }

    /**
     * Lets the user pick plans, adds the ones not yet linked and saves the order directly with
     * simpleSave, skipping isValidBeforeSave and confirmAction, then redraws the form. Closed or
     * cancelled orders are refused. An empty or cancelled selection saves nothing.
     */
    private void vincularPlanoManutencaoAOrdemServico() {
        boolean existe;
        OrdemServico ordemServico;

        ordemServico = (OrdemServico) currentObject;
        if (!ordemServico.getStatus().equals(EnumConstStatusOrdemServico.FECHADA.getValue())
            && !ordemServico.getStatus().equals(EnumConstStatusOrdemServico.CANCELADO.getValue())) {
            List<PlanoManutencaoAtivo> planos = (List<PlanoManutencaoAtivo>) FinderFrame.find(DAOFactory.getInstance().getDAOPlanoManutencaoAtivo());
            if ((planos != null) && (!planos.isEmpty())) {
                for (PlanoManutencaoAtivo pNew : planos) {
                    existe = false;
                    for (PlanoManutencaoAtivo pOld : ordemServico.getPlanosManutencaoAtivo()) {
                        // Plans are matched by identifier: if the order has plans 4 and 9 and the
                        // user picks 9 and 11, only 11 is added.
                        if (pNew.getIdentificador().equals(pOld.getIdentificador())) {
                            existe = true;
                            break;
                        }
                    }
                    if (!existe) {
                        ordemServico.getPlanosManutencaoAtivo().add(pNew);
                        if (ordemServico.getCronogramaOrdemServico() != null) {
                            // After each added plan, the schedule's plan links are rebuilt from
                            // the whole current plan list, one link per plan.
                            ordemServico.getCronogramaOrdemServico().setPlanoManutencao(getPlanoManutencaoCronograma(ordemServico));
                        }
                    }
                }
                try {
                    ordemServico = (OrdemServico) Service.simpleSave(DAOFactory.getInstance().getDAOOrdemServicoCore(), ordemServico);
                    this.currentObject = ordemServico;
                    currentObjectToScreen();
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    DialogsHelper.showError("Erro ao vincular o Plano de Manutenção a Ordem de Serviço." + ex.getMessage());
                }
            }
        } else {
            DialogsHelper.showError("Não é permitido fazer alterações em uma ordem de serviço fechada ou cancelada!");
        }
    }

    /**
     * Removes every linked plan at once, not one chosen plan. It empties both the order's list and
     * its schedule's links and saves directly, redrawing the form afterwards. Closed or cancelled
     * orders are refused.
     */
    private void desvincularPlanoManutencaoAOrdemServico() {
        try {
            OrdemServico ordemServico = (OrdemServico) currentObject;
            if (ordemServico.getStatus().equals(EnumConstStatusOrdemServico.FECHADA.getValue())
                || ordemServico.getStatus().equals(EnumConstStatusOrdemServico.CANCELADO.getValue())) {
                DialogsHelper.showError("Não é permitido fazer alterações em uma ordem de serviço fechada ou cancelada!");
                return;
            }

            ordemServico.setPlanosManutencaoAtivo(new ArrayList<>());
            ordemServico.getCronogramaOrdemServico().setPlanoManutencao(new ArrayList<>());
            ordemServico = (OrdemServico) Service.simpleSave(DAOFactory.getInstance().getDAOOrdemServicoCore(), ordemServico);
            this.currentObject = ordemServico;
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao desvincular o Plano de Manutenção a Ordem de Serviço." + ex.getMessage());
        }
    }

    /**
     * confirmando-se a Ordem de serviço já cria automaticamente um cronograma de serviço, este irá aparecer na aba cronograma serviço do cadastro de
     * cronograma de serviço.
     */
    private CronogramaOrdemServico getCronograma(OrdemServico vo, List cronogramas) {
        CronogramaOrdemServico cronograma;
        if ((cronogramas != null) && (!cronogramas.isEmpty())) {
            cronograma = (CronogramaOrdemServico) cronogramas.get(0);
        } else {
            cronograma = new CronogramaOrdemServico();
        }
        cronograma.setCentroCusto(vo.getCentroCusto());
        cronograma.setDataCadastro(new Date());
        cronograma.setDataProgramada(vo.getDataProgramada());
        cronograma.setEmpresa(vo.getEmpresa());
        cronograma.setEquipamento(vo.getEquipamento());
        cronograma.setSetorExecutante(vo.getSetorExecutante());
        cronograma.setSimulado((short) 0);
        cronograma.setStatus(vo.getStatus());
        cronograma.setTipoServico(vo.getTipoServico());
        cronograma.setPlanoManutencao(getPlanoManutencaoCronograma(vo, cronograma));
        cronograma.setOrdemServico(vo);
        return cronograma;
    }

    /**
     * Asks the service for this asset's orders that are not closed in the same company, and leaves
     * out the order being saved by comparing identifiers. If any remain, their codes are joined
     * into a question. OK returns true; any other answer returns false. A service error is only
     * logged and lets the save go on.
     */
    private Boolean verificarOSAbertaComAtivo(OrdemServico vo) {
        try {
            List<OrdemServico> ordensServico;
            String pendencias = "";
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("ativo", vo.getEquipamento().getIdentificador());
            request.setAttribute("isFechada", false);
            request.setAttribute("empresa", vo.getEmpresa());
            ordensServico = (List<OrdemServico>) CoreServiceFactory.getServiceOrdemServico().execute(request, "findOrdemServicoPorAtivo");
            if (!ordensServico.isEmpty()) {
                pendencias = "Ordem(ns) de Serviço(s) abertas para este ativo: ";
                int i = 1;
                boolean show = false;
                for (OrdemServico ordemServico : ordensServico) {
                    // A new order has no identifier, so every order found counts. An edited order
                    // skips itself, so editing the only open order of an asset asks nothing.
                    if ((vo.getIdentificador() == null) || (!vo.getIdentificador().equals(ordemServico.getIdentificador()))) {
                        pendencias = pendencias + ordemServico.getCodigo();
                        show = true;
                        if (i != ordensServico.size()) {
                            pendencias = pendencias + ", ";
                        } else {
                            pendencias = pendencias + ". Deseja continuar?";
                        }
                    }
                    i++;
                }
                if (show) {
                    int option = DialogsHelper.showQuestion(pendencias);
                    if (option == JOptionPane.OK_OPTION) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        return true;
    }

    /**
     * Metodo responsavel por encontrar todas as ordem de servicos que foram geradas pelo plano de manutencao informado apenas quando a tela estiver no
     * state browse
     */
    private void findOrdemServicoPorPlano() {
        // Works only when getCurrentState() returns 0. The user picks one plan, and the orders
        // linked to it through planosManutencaoAtivo become the frame's navigation list, showing
        // the first one. No match empties the list and the screen and reports it.
        if (getCurrentState() == 0) {
            PlanoManutencaoAtivo plano = (PlanoManutencaoAtivo) finder(DAOFactory.getInstance().getDAOPlanoManutencaoAtivo());
            List<OrdemServico> ordens = new ArrayList<OrdemServico>();
            if (plano != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOOrdemServicoCore().getVOClass());
                    bc.and().equal("planosManutencaoAtivo.identificador", plano.getIdentificador());
                    ordens = Service.executeSearch(bc);
                    if ((ordens != null) && (!ordens.isEmpty())) {
                        setList(ordens);
                        first();
                        currentObjectToScreen();
                    } else {
                        setList(new ArrayList<OrdemServico>());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("Nenhuma Ordem de Serviço encontrada para este Plano de Manutenção!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar Ordem de Serviço por Plano!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Plano de Manutenção para pesquisa!");
            }
        } else {
            DialogsHelper.showError("O status da tela não permite esta operação!");
        }
    }

    /**
     * Returns one link per plan of the order, each pointing to the given schedule. A null or empty
     * plan list returns an empty list, never null.
     */
    private List<CronogramaPlanoManutencaoAtivo> getPlanoManutencaoCronograma(OrdemServico os, CronogramaOrdemServico crono) {
        List<CronogramaPlanoManutencaoAtivo> planos = new ArrayList<CronogramaPlanoManutencaoAtivo>();
        if ((os.getPlanosManutencaoAtivo() != null) && (!os.getPlanosManutencaoAtivo().isEmpty())) {
            for (PlanoManutencaoAtivo p : os.getPlanosManutencaoAtivo()) {
                CronogramaPlanoManutencaoAtivo c = new CronogramaPlanoManutencaoAtivo();
                c.setCronograma(crono);
                c.setPlanoManutencaoAtivo(p);
                planos.add(c);
            }
        }
        return planos;
    }

    /**
     * Preenche os planos manutenção ativo para ser vinculado com o cronograma Servico.
     *
     * @param ordemServico
     * @return
     */
    private List<CronogramaPlanoManutencaoAtivo> getPlanoManutencaoCronograma(OrdemServico ordemServico) {
        List<CronogramaPlanoManutencaoAtivo> listReturn = new ArrayList<CronogramaPlanoManutencaoAtivo>();
        for (PlanoManutencaoAtivo p : ordemServico.getPlanosManutencaoAtivo()) {
            CronogramaPlanoManutencaoAtivo cr = new CronogramaPlanoManutencaoAtivo();
            cr.setCronograma(ordemServico.getCronogramaOrdemServico());
            cr.setPlanoManutencaoAtivo(p);
            listReturn.add(cr);
        }
        return listReturn;
    }

    /**
     * The cancellation form receives the lookup result directly, including null when there is
     * none.
     */
    private void findDadosCancelamentosOrdemServico(OrdemServico vo) {
        CancelamentoOrdemServico c = (CancelamentoOrdemServico) getCancelamentoPorOS(vo.getIdentificador());
        pnlCancelamentoOSFrame.setCancelamentoForOSFrame(c);
    }

    /**
     * Finds the single cancellation whose order identifier matches. A null identifier returns null
     * without a query; a search error shows a dialog and also returns null.
     */
    private Object getCancelamentoPorOS(Long idOS) {
        if (idOS != null) {
            try {
                BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOCancelamentoOrdemServico().getVOClass());
                bc.and().equal("ordemServico.identificador", idOS);
                return (CancelamentoOrdemServico) Service.executeSearchUniqueResult(bc);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                ContatoDialogsHelper.showError("Erro ao inicializar Cancelamento Ordem de Serviço!");
            }
        }
        return null;
    }

    /**
     * Lets the user pick several colour grades and adds a material row for each grade not already
     * in the table, comparing with equals. With grade A already present, picking A and B adds only
     * B. New rows have no quantity, so isValidBeforeSave blocks saving until one is entered.
     */
    private void pesquisarEquipamento() {

        List<GradeCor> listGrades = finderLista(CoreDAOFactory.getInstance().getDAOGradeCor());
        List<OrdemServicoNecMateriais> reservas = tblReservaEquipamento.getObjects();
        for (GradeCor gc : listGrades) {
            Optional<OrdemServicoNecMateriais> found = reservas.stream().filter(e -> e.getGradeCor().equals(gc)).findFirst();
            if (!found.isPresent()) {
                OrdemServicoNecMateriais ordemServicoNecMateriais = new OrdemServicoNecMateriais();
                ordemServicoNecMateriais.setGradeCor(gc);
                tblReservaEquipamento.addRow(ordemServicoNecMateriais);
            }
        }
    }

    /**
     * Removes the selected rows from the reservation table only; nothing is saved until the order
     * is confirmed.
     */
    private void deletarEquipamento() {
        tblReservaEquipamento.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void print() {
    }

    @Override
    public void focusLost(FocusEvent e) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Needs a loaded order and getCurrentState() equal to 0. If a cancellation exists for the
     * order, its status becomes CANCELADO, it is saved through the service bean and the screen is
     * refreshed. Without a cancellation nothing happens and no message is shown.
     */
    private void atualizarStatusOrdemServicoCancelamento() {
        OrdemServico ordemServico = (OrdemServico) currentObject;
        if (ToolMethods.isNull(ordemServico)) {
            DialogsHelper.showError("Primeiro, selecione uma Ordem de Serviço!");
            return;
        }
        if (!isEquals(this.getCurrentState(), 0)) {
            DialogsHelper.showError("O estado da tela não permite esta operação!");
            return;
        }
        if (ToolMethods.isNotNull(getCancelamentoPorOS(ordemServico.getIdentificador()))) {
            ordemServico.setStatus(EnumConstStatusOrdemServico.CANCELADO.getValue());
            currentObject = getBean(ServiceOrdemServicoImpl.class).saveOrUpdate(ordemServico);
            callCurrentObjectToScreen();
            DialogsHelper.showInfo("Ordem de Serviço atualizado com sucesso!");
        }
    }

    /**
     * An order that already has a closing cannot be deleted; the closing has to be removed first.
     * Otherwise the base delete runs.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        OrdemServico vo = (OrdemServico) currentObject;
        if (ToolMethods.isNotNull(vo.getFechamentoOrdemServico())) {
            throw new ExceptionService("Não é possível excluir a Ordem de Serviço, primeiro exclui o Fechamento Ordem de Serviço!");
        }
        super.deleteAction();
    }
}

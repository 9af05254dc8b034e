/*
 * Swing form for keeping an asset record (Equipamento). It shows header data, a technical sheet,
 * control point types with their readings and linked service orders, fuels, sub-components and
 * notes. currentObjectToScreen fills the widgets from a loaded Equipamento, and
 * screenToCurrentObject builds a new Equipamento from them. confirmAction then saves it in two
 * steps: first without its sub-component and fuel lists, then with those lists pointed at the
 * saved instance. The fields dataAtualizacao, bemBackup, defaultMask and subcomponentesOriginais
 * carry state from loading to saving, and clearScreen resets them. Button, combo and mouse events
 * all go through the single actionPerformed, itemStateChanged and mouseClicked handlers, while
 * getLinks and processLink hand the current asset to other screens by link id.
 */
package mentor.gui.frame.manutencequipamentos.equipamento;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Bem;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EquipamentoProduto;
import com.touchcomp.basementor.model.vo.Fabricante;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.LocalizacaoAtivo;
import com.touchcomp.basementor.model.vo.MedidaConsumoAtivo;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RelacaoEquipamento;
import com.touchcomp.basementor.model.vo.TipoEquipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;
import com.touchcomp.basementorvalidator.entities.impl.equipamento.ValidEquipamento;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoDateUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.LineBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.exception.GenericNotFoundException;
import mentor.exception.LinkClassException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.centrocusto.CentroCustoSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manutencaoequipamentos.tipoequipamento.TipoEquipamentoFrame;
import mentor.gui.frame.cadastros.transportes.veiculo.VeiculoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.coleta.ColetaFrame;
import mentor.gui.frame.manutencequipamentos.equipamento.model.ColetaColumnModel;
import mentor.gui.frame.manutencequipamentos.equipamento.model.ColetaTableModel;
import mentor.gui.frame.manutencequipamentos.equipamento.model.EquipamentoCombustivelColumnModel;
import mentor.gui.frame.manutencequipamentos.equipamento.model.EquipamentoCombustivelTableModel;
import mentor.gui.frame.manutencequipamentos.equipamento.model.EquipamentoComposicaoColumnModel;
import mentor.gui.frame.manutencequipamentos.equipamento.model.EquipamentoComposicaoTableModel;
import mentor.gui.frame.manutencequipamentos.equipamento.model.EquipamentoTipoPontoControleColumnModel;
import mentor.gui.frame.manutencequipamentos.equipamento.model.EquipamentoTipoPontoControleTableModel;
import mentor.gui.frame.manutencequipamentos.equipamento.model.OrdemServicoVinculadosColetaColumnModel;
import mentor.gui.frame.manutencequipamentos.equipamento.model.OrdemServicoVinculadosColetaTableModel;
import mentor.gui.frame.manutencequipamentos.equipamento.popUp.SubComponentePopUp;
import mentor.gui.frame.manutencequipamentos.exclusaocoletas.ExclusaoColetaFrame;
import mentor.gui.frame.manutencequipamentos.viradatrocamedidor.ViradaTrocaMedidorFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.equipamento.EquipamentoService;
import mentor.utilities.coleta.ColetaUtilities;
import mentor.utilities.equipamento.EquipamentoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.utilities.CoreUtilityFactory;

/**
 *
 * Frame do cadastro do ativo componente ou sub componente (ativo)
 */
public class EquipamentoFrame extends BasePanel implements AfterShow, Edit, LinkedClass, ActionListener, FocusListener, MouseListener, TableObjectTransformer, ItemListener {

    private static final TLogger logger = TLogger.get(EquipamentoFrame.class);

    /**
     * Update timestamp of the loaded record. It is copied unchanged into every Equipamento that
     * screenToCurrentObject builds, so a save carries the value that was read at load time.
     * clearScreen resets it to null, so a new record starts with no timestamp.
     */
    private Timestamp dataAtualizacao;
    private Produto produto;
    /**
     * Text the code field shows when it holds only the empty mask. setMascaraCodigo captures it
     * right after installing the formatter, and clearScreen captures it again.
     * currentObjectToScreen compares the field against it to detect a stored code that did not fit
     * the mask.
     */
    private String defaultMask;
    /**
     * Bem attached to the record as it was loaded. It is kept apart from pnlBem, whose selection
     * the user may change, and is passed to the utility that runs after the save in confirmAction.
     * clearScreen sets it to null.
     */
    private Bem bemBackup;
    /**
     * Sub-components that were already saved under the shown asset, filled by showSubComponents.
     * removerSubItemAtivo checks selections against this list so that only rows added in the
     * current session can be removed. The list is created in clearScreen, so clearScreen must run
     * before a record is shown.
     */
    private List<Equipamento> subcomponentesOriginais;
    Boolean showMsg = false;

    /**
     * Order matters here. initComponents creates every widget. The listener and table setup need
     * those widgets to exist, and initTable replaces the placeholder table models set during
     * layout. initFields installs the code mask last, once the field and its formatter factory are
     * ready.
     */
    public EquipamentoFrame() {
        initComponents();
        initListeners();
        initTable();
        initFields();
    }

    /**
     * Wires each search panel and combo to the DAO it queries. It also fixes the read-only, width
     * and visibility state that the form starts with before any record is loaded.
     */
    private void initFields() {
        pnlEmpresaProprietaria.setBaseDAO(DAOFactory.getInstance().getPessoaDAO());
        pnlEmpresaProprietaria.getLblCustom().setText("Empresa Propriet\u00e1ria");
        
        pnlLocalizacaoAtivo.setBaseDAO(DAOFactory.getInstance().getDAOLocalizacaoAtivo());
        // The supplier finder only offers suppliers whose ativo flag equals the SIM value, so
        // inactive suppliers cannot be picked here.
        pnlFornecedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOFornecedor(), Arrays.asList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, EnumConstantsMentorSimNao.SIM.value)));
        pnlFabricante.setBaseDAO(CoreDAOFactory.getInstance().getDAOFabricante());
        // The Bem finder is limited to goods whose equipamento is null, that is, goods not yet
        // linked to any asset. newAction reinstalls the same filter.
        pnlBem.setBaseDAO(DAOFactory.getInstance().getBemDAO(), Arrays.asList(new BaseFilter("equipamento", EnumConstantsCriteria.IS_NULL)));

        txtQuantidadeConsumo.setReadOnly();
        txtEspecificacao.setColuns(250);
        lblAtencao.setVisible(false);
        // Installs the code mask and records defaultMask. It must come after the mask field exists
        // and before any record is shown, because currentObjectToScreen compares against
        // defaultMask.
        setMascaraCodigo();
        btnCarregarColetas.setDontController();
        cmbTipoAtivo.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoEquipamento());
        cmbMedidaConsumoAtivo.setCoreBaseDAO(DAOFactory.getInstance().getDAOMedidaConsumoAtivo());
    }

    /**
     * Registers this frame as the single listener for buttons, combos and the sub-component table.
     * The add button for control point types is not registered here, because initTable attaches it
     * to tblTipoPontoControle as that table's insert button. The table then routes picked objects
     * through transformObject.
     */
    private void initListeners() {
        btnAdicionarCombustivel.addActionListener(this);
        btnExcluirCombustivel.addActionListener(this);
        btnAddAtivo.addActionListener(this);
        btnRemoverTipoPontoControle.addActionListener(this);
        btnCarregarColetas.addActionListener(this);
        cmbTipoAtivo.addItemListener(this);
        btnRemoverAtivo.addActionListener(this);
        tblAtivoComponente.addMouseListener(this);
        cmbMedidaConsumoAtivo.addItemListener(this);
        tblTipoPontoControle.setTableObjectTransformer(this);
    }

    /**
     * Replaces the placeholder models from initComponents with the real table and column models.
     * It also configures lookups, duplicate checks and selection for each grid.
     */
    private void initTable() {
        tblCombustiveis.setModel(new EquipamentoCombustivelTableModel(new ArrayList()));
        tblCombustiveis.setColumnModel(new EquipamentoCombustivelColumnModel());
        tblCombustiveis.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblCombustiveis.setReadWrite();

        // The linked service order grid is display only. It is refilled by the selection listener
        // on tblColetas below, not by the form controller.
        tblPlanosAndOSVinculadas.setModel(new OrdemServicoVinculadosColetaTableModel(new ArrayList()));
        tblPlanosAndOSVinculadas.setColumnModel(new OrdemServicoVinculadosColetaColumnModel());
        tblPlanosAndOSVinculadas.setDontController();

        tblColetas.setModel(new ColetaTableModel(new ArrayList()));
        tblColetas.setColumnModel(new ColetaColumnModel());
        tblColetas.setDontController();
        // Each selection change in the reading grid reloads the service orders linked to the
        // selected reading. When the selection is cleared, getSelectedObject yields null, the list
        // stays empty and the linked grid is cleared. An empty search result clears it the same
        // way.
        tblColetas.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                Coleta c = (Coleta) tblColetas.getSelectedObject();
                List<OrdemServico> ordens = new ArrayList<>();
                if (c != null) {
                    ordens = findPlanosAndOSVinculadosColeta(c);
                }
                if (ordens == null || ordens.isEmpty()) {
                    tblPlanosAndOSVinculadas.clear();
                } else {
                    tblPlanosAndOSVinculadas.addRows(ordens, false);
                }
            }
        });

        // The sub-component grid looks up Equipamento through this frame's own DAO and checks for
        // duplicate rows. Rows are added by addEquipamento and removed by removerSubItemAtivo, not
        // by the controller.
        tblAtivoComponente.setModel(new EquipamentoComposicaoTableModel(new ArrayList()));
        tblAtivoComponente.setColumnModel(new EquipamentoComposicaoColumnModel());
        tblAtivoComponente.setCoreBaseDAO(getDAO());
        tblAtivoComponente.setCheckDuplicateObjects(true, false);
        tblAtivoComponente.setReadWrite();
        tblAtivoComponente.setDontController();
        tblAtivoComponente.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // The control point grid searches TipoPontoControle through its DAO. The rows it keeps,
        // however, are TipoPontoControleAtivo objects that transformObject produces from the
        // picked types.
        tblTipoPontoControle.setModel(new EquipamentoTipoPontoControleTableModel(new ArrayList()));
        tblTipoPontoControle.setColumnModel(new EquipamentoTipoPontoControleColumnModel());
        tblTipoPontoControle.setCoreBaseDAO(DAOFactory.getInstance().getDAOTipoPontoControle());
        tblTipoPontoControle.setCheckDuplicateObjects(true, false);
        tblTipoPontoControle.addInsertButton(btnAdicionarTipoPontoControle);
        tblTipoPontoControle.setReadWrite();
        tblTipoPontoControle.setDontController();
        tblTipoPontoControle.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    }

    /**
     * Builds and lays out every widget with GridBagLayout. The main panel stacks its rows by
     * gridy: owner, code, warning, description, type, location, consumption fields, cost center,
     * accounts, Bem, and finally the tabbed pane at row 20. Table models set here are placeholders
     * that initTable overwrites.
     */
    private void initComponents() {
        groupOdometro = new ContatoButtonGroup();
        lblCodigoEquipamento = new ContatoLabel();
        lblTipoEquipamento = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        tabbedComponentes = new ContatoTabbedPane();
        pnlFichaTecninca = new ContatoPanel();
        lblEspecificacao = new ContatoLabel();
        txtEspecificacao = new ContatoTextField();
        pnlFabricante = new SearchEntityFrame();
        pnlFornecedor = new SearchEntityFrame();
        txtNumeroChassis = new ContatoTextField();
        lblNumeroChassis = new ContatoLabel();
        lblModelo = new ContatoLabel();
        txtModelo = new ContatoTextField();
        contatoPanel5 = new ContatoPanel();
        txtDataVenda = new ContatoDateTextField();
        txtDataCompra = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlTipoPontoControle = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblTipoPontoControle = new MentorTable();
        contatoPanel10 = new ContatoPanel();
        btnAdicionarTipoPontoControle = new ContatoButton();
        btnRemoverTipoPontoControle = new ContatoButton();
        contatoPanel12 = new ContatoPanel();
        btnCarregarColetas = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblPlanosAndOSVinculadas = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        // The reading grid is the ContatoTable subclass from getTable, which paints rows yellow
        // when a reading has linked service orders.
        tblColetas = getTable();
        pnlCombustiveis = new ContatoPanel();
        pnlGrid = new ContatoPanel();
        scrollCombustiveis = new JScrollPane();
        tblCombustiveis = new ContatoTable();
        pnlButtons = new ContatoPanel();
        btnAdicionarCombustivel = new ContatoButton();
        btnExcluirCombustivel = new ContatoButton();
        pnlSubComponentes = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblAtivoComponente = new MentorTable();
        pnlButtons1 = new ContatoPanel();
        btnAddAtivo = new ContatoButton();
        btnRemoverAtivo = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        chcAtivo = new ContatoCheckBox();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        pnlEmpresaProprietaria = new SearchEntityFrame();
        pnlLocalizacaoAtivo = new SearchEntityFrame();
        txtCodigoEquipamento = new ContatoMaskTextField();
        lblAtencao = new ContatoLabel();
        lblQuantidadeConsumo = new ContatoLabel();
        lblQuantidadeConsumo1 = new ContatoLabel();
        txtQuantidadeConsumo = new ContatoDoubleTextField();
        pnlBem = new SearchEntityFrame();
        cmbTipoAtivo = new MentorComboBox();
        cmbMedidaConsumoAtivo = new MentorComboBox();
        pnlCentoCusto = new CentroCustoSearchFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();

        setLayout(new GridBagLayout());

        lblCodigoEquipamento.setText("C\u00f3digo do Ativo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblCodigoEquipamento, gridBagConstraints);

        lblTipoEquipamento.setText("Tipo de Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblTipoEquipamento, gridBagConstraints);

        lblDescricao.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Descri\u00e7\u00e3o do Equipamento");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // Installs FixedLengthDocument with 80 on the description field. The serial number and
        // model fields below receive the same document type with 50.
        txtDescricao.setDocument(new FixedLengthDocument(80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblEspecificacao.setText("Especifica\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFichaTecninca.add(lblEspecificacao, gridBagConstraints);

        txtEspecificacao.setMinimumSize(new Dimension(300, 18));
        txtEspecificacao.setPreferredSize(new Dimension(500, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFichaTecninca.add(txtEspecificacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlFichaTecninca.add(pnlFabricante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlFichaTecninca.add(pnlFornecedor, gridBagConstraints);

        txtNumeroChassis.setMinimumSize(new Dimension(300, 18));
        txtNumeroChassis.setPreferredSize(new Dimension(300, 18));
        txtNumeroChassis.putClientProperty("ACCESS", 1);
        txtNumeroChassis.setDocument(new FixedLengthDocument(50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFichaTecninca.add(txtNumeroChassis, gridBagConstraints);

        lblNumeroChassis.setText("N\u00famero S\u00e9rie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFichaTecninca.add(lblNumeroChassis, gridBagConstraints);

        lblModelo.setText("Modelo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFichaTecninca.add(lblModelo, gridBagConstraints);

        txtModelo.setMinimumSize(new Dimension(300, 18));
        txtModelo.setPreferredSize(new Dimension(300, 18));
        txtModelo.putClientProperty("ACCESS", 1);
        txtModelo.setDocument(new FixedLengthDocument(50));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFichaTecninca.add(txtModelo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(txtDataVenda, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(txtDataCompra, gridBagConstraints);

        contatoLabel1.setText("Data Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Venda / Baixa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFichaTecninca.add(contatoPanel5, gridBagConstraints);

        tabbedComponentes.addTab("Ficha T\u00e9cnica", pnlFichaTecninca);

        pnlTipoPontoControle.setMinimumSize(new Dimension(1430, 451));

        jScrollPane4.setMinimumSize(new Dimension(40, 23));
        jScrollPane4.setPreferredSize(new Dimension(20, 402));

        // Four-by-four placeholder model. initTable runs after initComponents and replaces it with
        // EquipamentoTipoPontoControleTableModel.
        tblTipoPontoControle.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"} ));
        jScrollPane4.setViewportView(tblTipoPontoControle);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.ipadx = 400;
        gridBagConstraints.ipady = 400;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlTipoPontoControle.add(jScrollPane4, gridBagConstraints);

        contatoPanel10.setMinimumSize(new Dimension(415, 28));
        contatoPanel10.setPreferredSize(new Dimension(415, 28));

        btnAdicionarTipoPontoControle.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarTipoPontoControle.setText("Adicionar");
        btnAdicionarTipoPontoControle.setMaximumSize(new Dimension(120, 20));
        btnAdicionarTipoPontoControle.setMinimumSize(new Dimension(120, 20));
        btnAdicionarTipoPontoControle.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(btnAdicionarTipoPontoControle, gridBagConstraints);

        btnRemoverTipoPontoControle.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverTipoPontoControle.setText("Remover");
        btnRemoverTipoPontoControle.setMaximumSize(new Dimension(120, 20));
        btnRemoverTipoPontoControle.setMinimumSize(new Dimension(120, 20));
        btnRemoverTipoPontoControle.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel10.add(btnRemoverTipoPontoControle, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlTipoPontoControle.add(contatoPanel10, gridBagConstraints);

        btnCarregarColetas.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnCarregarColetas.setText("Carregar Coletas");
        btnCarregarColetas.setMaximumSize(new Dimension(137, 20));
        btnCarregarColetas.setMinimumSize(new Dimension(137, 20));
        btnCarregarColetas.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 0, 20);
        contatoPanel12.add(btnCarregarColetas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlTipoPontoControle.add(contatoPanel12, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 250));
        jScrollPane1.setPreferredSize(new Dimension(400, 250));

        tblPlanosAndOSVinculadas.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblPlanosAndOSVinculadas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 21;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoPontoControle.add(jScrollPane1, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(400, 300));
        jScrollPane3.setPreferredSize(new Dimension(400, 300));

        tblColetas.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane3.setViewportView(tblColetas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 20;
        gridBagConstraints.gridy = 1;
        // The reading grid spans 16 rows in the control point tab. This lets it grow beside the
        // control point grid while the linked service order grid sits to its right in column 21.
        gridBagConstraints.gridheight = 16;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlTipoPontoControle.add(jScrollPane3, gridBagConstraints);

        tabbedComponentes.addTab("Tipo Ponto de Controle", pnlTipoPontoControle);

        tblCombustiveis.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        scrollCombustiveis.setViewportView(tblCombustiveis);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGrid.add(scrollCombustiveis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.ipadx = 429;
        gridBagConstraints.ipady = 400;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlCombustiveis.add(pnlGrid, gridBagConstraints);

        btnAdicionarCombustivel.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarCombustivel.setText("Adicionar");
        btnAdicionarCombustivel.setMaximumSize(new Dimension(120, 20));
        btnAdicionarCombustivel.setMinimumSize(new Dimension(120, 20));
        btnAdicionarCombustivel.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlButtons.add(btnAdicionarCombustivel, gridBagConstraints);

        btnExcluirCombustivel.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnExcluirCombustivel.setText("Remover");
        btnExcluirCombustivel.setMaximumSize(new Dimension(120, 20));
        btnExcluirCombustivel.setMinimumSize(new Dimension(120, 20));
        btnExcluirCombustivel.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlButtons.add(btnExcluirCombustivel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCombustiveis.add(pnlButtons, gridBagConstraints);

        tabbedComponentes.addTab("Combustiveis", pnlCombustiveis);

        tblAtivoComponente.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String [] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane2.setViewportView(tblAtivoComponente);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.ipadx = 429;
        gridBagConstraints.ipady = 400;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlSubComponentes.add(jScrollPane2, gridBagConstraints);

        btnAddAtivo.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAddAtivo.setText("Adicionar");
        btnAddAtivo.setMaximumSize(new Dimension(120, 20));
        btnAddAtivo.setMinimumSize(new Dimension(120, 20));
        btnAddAtivo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlButtons1.add(btnAddAtivo, gridBagConstraints);

        btnRemoverAtivo.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverAtivo.setText("Remover");
        btnRemoverAtivo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlButtons1.add(btnRemoverAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlSubComponentes.add(pnlButtons1, gridBagConstraints);

        tabbedComponentes.addTab("Sub-Componentes", pnlSubComponentes);

        jScrollPane5.setMinimumSize(new Dimension(350, 250));
        jScrollPane5.setPreferredSize(new Dimension(350, 250));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane5.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 10.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(jScrollPane5, gridBagConstraints);

        tabbedComponentes.addTab("Observa\u00e7\u00e3o", contatoPanel1);

        // The tabbed pane goes on row 20, below every header row, and is the only main-panel
        // component given vertical fill and full weight, so it takes the spare height.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 3, 3, 3);
        add(tabbedComponentes, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 60, 0, 0);
        contatoPanel3.add(txtDataCadastro, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(chcAtivo, gridBagConstraints);

        txtCodigo.setToolTipText("Equipamento");
        txtCodigo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtCodigo, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // contatoPanel3 holds the read-only identifier, the active flag, the registration date and
        // the company. It is added with default constraints, so its cell is placed relative to the
        // components added before it.
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(pnlEmpresaProprietaria, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(pnlLocalizacaoAtivo, gridBagConstraints);

        txtCodigoEquipamento.setMinimumSize(new Dimension(250, 18));
        txtCodigoEquipamento.setPreferredSize(new Dimension(250, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigoEquipamento, gridBagConstraints);

        lblAtencao.setForeground(new Color(255, 0, 0));
        lblAtencao.setText("* Aten\u00e7\u00e3o:");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblAtencao, gridBagConstraints);

        lblQuantidadeConsumo.setText("Medida Consumo Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(lblQuantidadeConsumo, gridBagConstraints);

        lblQuantidadeConsumo1.setText("Quantidade Consumo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(lblQuantidadeConsumo1, gridBagConstraints);

        txtQuantidadeConsumo.setToolTipText("Valor do T\u00edtulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtQuantidadeConsumo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 3, 0);
        add(pnlBem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbMedidaConsumoAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlCentoCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlPlanoConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        add(pnlPlanoContaGerencial, gridBagConstraints);
    }

    /**
     * Copies a loaded Equipamento into the widgets and side state. It does nothing when
     * currentObject is null. It expects the asset's empresa and that empresa's pessoa to be set,
     * and it expects clearScreen to have created subcomponentesOriginais before it runs.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Equipamento vo = (Equipamento) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            // After the stored code is put into the mask field, the text is compared with the
            // empty-mask text. If they are equal, the code could not be shown through the current
            // mask, and showAtencao marks the field in red.
            txtCodigoEquipamento.setText(vo.getCodigo());
            if (txtCodigoEquipamento.getText().equals(defaultMask)) {
                showAtencao(vo.getCodigo());
            }
            txtDescricao.setText(vo.getNome());
            // The company text comes from the record, not from the logged company that clearScreen
            // shows for new records.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtNumeroChassis.setText(vo.getNumeroChassis());
            txtModelo.setText(vo.getModelo());
            cmbTipoAtivo.setSelectedItem(vo.getTipoEquipamento());
            cmbMedidaConsumoAtivo.setSelectedItem(vo.getMedidaConsumoAtivo());
            // The quantity is only written when a consumption measure is set. A record without one
            // keeps whatever the field held before.
            if (vo.getMedidaConsumoAtivo() != null) {
                txtQuantidadeConsumo.setDouble(vo.getQuantidadeConsumo());
            }
            // Kept so that screenToCurrentObject can put the same update timestamp back on the
            // object that gets saved.
            dataAtualizacao = vo.getDataAtualizacao();
            pnlCentoCusto.setCurrentObject(vo.getCentroCusto());
            pnlCentoCusto.currentObjectToScreen();
            showCombustiveis(vo);
            txtEspecificacao.setText(vo.getEspecificao());
            txtDataCompra.setCurrentDate(vo.getDataCompra());
            txtDataVenda.setCurrentDate(vo.getDataVenda());
            // The stored control point rows are added without validation. This skips the duplicate
            // check and the transformObject step that manual inserts go through.
            tblTipoPontoControle.addRowsWithoutValidation(vo.getTipoPontoControleAtivo(), false);
            // Also fills subcomponentesOriginais, which later blocks removal of these rows.
            showSubComponents(vo);

            chcAtivo.setSelectedFlag(vo.getAtivo());

            pnlEmpresaProprietaria.setCurrentObject(vo.getEmpresaProprietaria());
            pnlEmpresaProprietaria.currentObjectToScreen();

            pnlFornecedor.setCurrentObject(vo.getFornecedor());
            pnlFornecedor.currentObjectToScreen();
            pnlFabricante.setCurrentObject(vo.getFabricante());
            pnlFabricante.currentObjectToScreen();
            pnlLocalizacaoAtivo.setCurrentObject(vo.getLocalizacaoAtivo());
            pnlLocalizacaoAtivo.currentObjectToScreen();
            // bemBackup keeps the loaded Bem even if pnlBem is changed or cleared before saving.
            bemBackup = vo.getBem();
            pnlBem.setCurrentObject(vo.getBem());
            pnlBem.currentObjectToScreen();
            pnlPlanoConta.setCurrentObject(vo.getContaContabil());
            pnlPlanoConta.currentObjectToScreen();
            pnlPlanoContaGerencial.setCurrentObject(vo.getContaGerencial());
            pnlPlanoContaGerencial.currentObjectToScreen();

            txtObservacao.setText(vo.getObservacao());
        }
    }

    /**
     * Builds a new Equipamento from the widgets instead of editing the loaded one, then replaces
     * currentObject with it as the very last step. Because of that order, getAtivos and
     * getCombustiveis still see the previous currentObject as the parent. confirmAction later
     * points those child rows at the saved instance.
     */
    @Override
    public void screenToCurrentObject() {
        Equipamento vo = new Equipamento();
        // The identifier is set only when the read-only field has text. A new record therefore
        // leaves it null, and the save treats the record as an insert.
        if (txtCodigo.getText() != null && txtCodigo.getText().length() > 0) {
            vo.setIdentificador(txtCodigo.getLong());
        }
        // The owning company is always the logged company, whatever the loaded record held.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(ContatoDateUtil.strToDate(txtDataCadastro.getText()));
        vo.setTipoEquipamento((TipoEquipamento) cmbTipoAtivo.getSelectedItem());
        // Description and code are stored in upper case, so text typed in lower case is saved in
        // capitals. For example, "motor 1" is saved as "MOTOR 1".
        vo.setNome(txtDescricao.getText().toUpperCase());
        vo.setNumeroChassis(txtNumeroChassis.getText());
        vo.setModelo(txtModelo.getText());
        vo.setDataAtualizacao(dataAtualizacao);
        if (txtCodigoEquipamento.getText() != null) {
            vo.setCodigo(txtCodigoEquipamento.getText().toUpperCase());
        }
        vo.setCentroCusto((CentroCusto) pnlCentoCusto.getCurrentObject());
        // getCombustiveis iterates over the table's objects without checking for null, so this
        // guard keeps it from being called when the table has no object list.
        if (tblCombustiveis.getObjects() != null) {
            vo.setCombustiveis(getCombustiveis());
        }
        // Every control point row is pointed at this new vo before it is attached.
        vo.setTipoPontoControleAtivo(getTipoPontoControleAtivo(tblTipoPontoControle.getObjects(), vo));
        vo.setMedidaConsumoAtivo((MedidaConsumoAtivo) cmbMedidaConsumoAtivo.getSelectedItem());
        vo.setQuantidadeConsumo(txtQuantidadeConsumo.getDouble());
        // The chosen Bem is given a back-reference to vo before being set on it, so both sides of
        // the link refer to the same object at save time.
        if (pnlBem.getCurrentObject() != null) {
            ((Bem) pnlBem.getCurrentObject()).setEquipamento(vo);
            vo.setBem((Bem) pnlBem.getCurrentObject());
        }
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setAtivos(getAtivos());
        vo.setEmpresaProprietaria((Pessoa) pnlEmpresaProprietaria.getCurrentObject());
        vo.setContaContabil((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial.getCurrentObject());
        vo.setFornecedor((Fornecedor) pnlFornecedor.getCurrentObject());
        vo.setFabricante((Fabricante) pnlFabricante.getCurrentObject());
        vo.setLocalizacaoAtivo((LocalizacaoAtivo) pnlLocalizacaoAtivo.getCurrentObject());
        vo.setDataCompra(txtDataCompra.getCurrentDate());
        vo.setDataVenda(txtDataVenda.getCurrentDate());
        vo.setEspecificao(txtEspecificacao.getText());
        vo.setObservacao(txtObservacao.getText());
        // Assigned last, so the helpers called above still read the previous currentObject.
        currentObject = vo;
    }

    /**
     * Wraps every row of the sub-component grid in a RelacaoEquipamento, with the row as child and
     * currentObject as parent. It returns an empty list when the grid has no object list, so the
     * caller never receives null.
     */
    private List<RelacaoEquipamento> getAtivos() {
        List<RelacaoEquipamento> ret = new ArrayList<RelacaoEquipamento>();
        if (tblAtivoComponente.getObjects() == null) {
            return ret;
        }
        for (Object e : tblAtivoComponente.getObjects()) {
            RelacaoEquipamento r = new RelacaoEquipamento();
            r.setEquipamentoFilho((Equipamento) e);
            r.setEquipamentoPai((Equipamento) currentObject);
            ret.add(r);
        }
        return ret;
    }

    /**
     * Wraps every product in the fuel grid in an EquipamentoProduto tied to currentObject. The
     * caller must ensure that getObjects is not null.
     */
    private List<EquipamentoProduto> getCombustiveis() {
        List<EquipamentoProduto> ret = new ArrayList<EquipamentoProduto>();
        for (Object p : tblCombustiveis.getObjects()) {
            EquipamentoProduto ep = new EquipamentoProduto();
            ep.setProduto((Produto) p);
            ep.setEquipamento((Equipamento) currentObject);
            ret.add(ep);
        }
        return ret;
    }

    /**
     * Clears the saved sub-component list, then adds every non-null child of the asset's relations
     * both to that list and to the grid. Relations with a null child are skipped in both places.
     */
    private void showSubComponents(Equipamento equip) {
        subcomponentesOriginais.clear();
        if (equip.getAtivos() != null) {
            for (RelacaoEquipamento r : equip.getAtivos()) {
                if (r.getEquipamentoFilho() != null) {
                    subcomponentesOriginais.add(r.getEquipamentoFilho());
                    tblAtivoComponente.addRow(r.getEquipamentoFilho());
                }
            }
        }
    }

    /**
     * Empties the fuel grid, then adds the product of every fuel link that has one. Links with a
     * null product are skipped, and a null list leaves the grid empty.
     */
    private void showCombustiveis(Equipamento equip) {
        tblCombustiveis.clearTable();
        if (equip.getCombustiveis() != null) {
            for (EquipamentoProduto ep : equip.getCombustiveis()) {
                if (ep.getProduto() != null) {
                    tblCombustiveis.addRow(ep.getProduto());
                }
            }
        }
    }

    /**
     * Sets the owning Equipamento on every row in place and returns the same list object. The list
     * must not be null.
     */
    private List<TipoPontoControleAtivo> getTipoPontoControleAtivo(List<TipoPontoControleAtivo> tiposPontoControleAtivo, Equipamento vo) {
        for (TipoPontoControleAtivo tipoPontoControleAtivo : tiposPontoControleAtivo) {
            tipoPontoControleAtivo.setEquipamento(vo);
        }
        return tiposPontoControleAtivo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEquipamentoDAO();
    }

    /**
     * Resets the form to a blank state. After the base clear, it puts today's date and the logged
     * company in the header, clears the side state and restores the gray border on the code field.
     * defaultMask is read again after the clear, so it reflects the empty mask, and
     * subcomponentesOriginais gets a fresh list.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        groupOdometro.clearSelection();
        dataAtualizacao = null;
        bemBackup = null;
        lblAtencao.setVisible(false);
        txtCodigoEquipamento.setBorder(new LineBorder(Color.gray, 1));
        defaultMask = txtCodigoEquipamento.getText();
        subcomponentesOriginais = new ArrayList<Equipamento>();
    }

    /**
     * Loads the combo contents each time the screen is shown. Asset types are loaded first, and if
     * that fails the measures are never loaded.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        loadTipoAtivo();
        loadMedidaConsumoAtivo();
    }

    /**
     * Fills the asset type combo with types whose ativo is 1, sorted on identificador. A search
     * error or an empty result throws FrameDependenceException, which keeps the screen from being
     * used. The empty case carries a link to TipoEquipamentoFrame so a type can be registered
     * first.
     */
    private void loadTipoAtivo() throws FrameDependenceException {
        List modules = null;
        try {
            modules = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOTipoEquipamento(), "ativo", (short) 1, 0, "identificador", true);
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os Tipos de Ativo." + e.getMessage());
        }
        if (modules == null || modules.isEmpty()) {
            throw new FrameDependenceException(new LinkClass(TipoEquipamentoFrame.class).setTexto("Primeiro, cadastre um Tipo de Ativo."));
        } else {
            cmbTipoAtivo.setObjects(modules);
        }
    }

    /**
     * Fills the measure combo with every MedidaConsumoAtivo. Unlike asset types, an empty result
     * is allowed and leaves the combo as it was; only a search error stops the screen.
     */
    private void loadMedidaConsumoAtivo() throws FrameDependenceException {
        List modules = null;
        try {
            modules = Service.simpleFindAll(DAOFactory.getInstance().getDAOMedidaConsumoAtivo());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Medidas de Consumo Ativo." + e.getMessage());
        }
        if (modules != null && !modules.isEmpty()) {
            cmbMedidaConsumoAtivo.setObjects(modules);
        }
    }

    /**
     * Validation is handed to the ValidEquipamento bean, applied to the object that
     * screenToCurrentObject built.
     */
    @Override
    public boolean isValidBeforeSave() {
        Equipamento vo = (Equipamento) currentObject;
        return isValidBefore((ValidGenericEntitiesImpl) getBean(ValidEquipamento.class), vo);
    }

    @Override
    public void getFirstFocus() {
        txtCodigoEquipamento.requestFocus();
    }

    /**
     * Prepares a new record. It marks it active, defaults the owner to the logged company's
     * pessoa, and restores the unfiltered lookup on the sub-component grid that editAction may
     * have narrowed. It also reinstalls the Bem filter for goods not yet linked to an asset.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        chcAtivo.setSelected(true);
        pnlEmpresaProprietaria.setCurrentObject(StaticObjects.getLogedEmpresa().getPessoa());
        pnlEmpresaProprietaria.currentObjectToScreen();
        tblAtivoComponente.setCoreBaseDAO(getDAO());
        pnlBem.setBaseDAO(DAOFactory.getInstance().getBemDAO(), Arrays.asList(new BaseFilter("equipamento", EnumConstantsCriteria.IS_NULL)));
    }

    /**
     * Prepares editing of the loaded record. For a saved asset, it narrows the sub-component
     * grid's lookup with a filter on identificador equal to this asset's id. The quantity field is
     * enabled only when a consumption measure is set.
     */
    @Override
    public void editAction() throws ExceptionService {
        Equipamento vo = (Equipamento) currentObject;
        getFirstFocus();
        if (vo.getIdentificador() != null) {
            tblAtivoComponente.setCoreBaseDAO(getDAO(), Arrays.asList(new BaseFilter("identificador", EnumConstantsCriteria.EQUAL, vo.getIdentificador())));
        }
        if(vo.getMedidaConsumoAtivo() == null){
            txtQuantidadeConsumo.setEnabled(false);
        }else{
            txtQuantidadeConsumo.setEnabled(true);
        }
    }

    /**
     * Declares five links, with idLink values 0 to 4: vehicle registration, take reading, delete
     * readings, go to parent asset and flip or replace meter. processLink dispatches on these same
     * ids, so they must stay in step.
     */
    @Override
    public List getLinks() {
        List aux = new ArrayList();
        aux.add(
                LinkClass.newInstance(VeiculoFrame.class)
                .setTextoLink("Cadastrar como Veiculo")
                .setIdLink(0)
                .setState(2));
        aux.add(
                LinkClass.newInstance(ColetaFrame.class)
                .setTextoLink("Realizar Coleta")
                .setIdLink(1)
                .setState(2));
        aux.add(
                LinkClass.newInstance(ExclusaoColetaFrame.class)
                .setTextoLink("Excluir coleta")
                .setIdLink(2)
                .setState(2));
        aux.add(
                LinkClass.newInstance(EquipamentoFrame.class)
                .setTextoLink("Ir para Ativo Componente Principal")
                .setIdLink(3)
                .setState(0));
        aux.add(
                LinkClass.newInstance(ViradaTrocaMedidorFrame.class)
                .setTextoLink("Virar/Trocar Medidor")
                .setIdLink(4)
                .setState(2));
        return aux;
    }

    /**
     * Passes the current asset to the target screen chosen by link id. Each branch checks its own
     * rules first and shows an error dialog instead of filling the target when a rule fails. A
     * service error from any branch is logged and reported with one generic dialog.
     */
    @Override
    public void processLink(LinkClass linkClass, Component comp) throws LinkClassException {
        try {
            if (linkClass.getIdLink() == 0) {
                ((VeiculoFrame) comp).setEquipamento((Equipamento) currentObject);
                ((VeiculoFrame) comp).preencherEquipamento(((VeiculoFrame) comp).getEquipamento());
            } else if (linkClass.getIdLink() == 1) {
                Equipamento vo = (Equipamento) currentObject;
                // An ativo value of 0 blocks taking a reading. The same check guards links 2 and
                // 4.
                if (vo.getAtivo() == 0) {
                    ContatoDialogsHelper.showError("Não é possível fazer Coletas de um Ativo Inativo!");
                    return;
                }
                // Readings are refused for sub-components. Only an asset without a parent reaches
                // ColetaFrame.
                Boolean hasPai = EquipamentoUtilities.equipamentoTemPai(vo);
                if (hasPai) {
                    ContatoDialogsHelper.showError("Não é possível fazer Coletas de um Ativo que é Sub-Componente!");
                    return;
                }
                ((ColetaFrame) comp).setEquipamento((Equipamento) currentObject);

            } else if (linkClass.getIdLink() == 2) {
                Equipamento vo = (Equipamento) currentObject;
                if (vo.getAtivo() == 0) {
                    ContatoDialogsHelper.showError("Não é possível excluir Coletas de um Ativo Inativo!");
                    return;
                }
                Boolean hasPai = EquipamentoUtilities.equipamentoTemPai(vo);
                if (hasPai) {
                    ContatoDialogsHelper.showError("Não é possível excluir Coletas de um Ativo que é Sub-Componente!");
                    return;
                }
                ((ExclusaoColetaFrame) comp).setEquipamento((Equipamento) currentObject);
            } else if (linkClass.getIdLink() == 3) {
                Equipamento vo = (Equipamento) currentObject;
                // For link 3, the parent is looked up and loaded into the target EquipamentoFrame.
                // The steps are: set the object, initialize it, then copy it to the screen. An
                // asset without a parent is reported as a main component and the target is left
                // untouched.
                Equipamento pai = EquipamentoUtilities.findEquipamentoPai(vo);
                if (pai == null) {
                    ContatoDialogsHelper.showError("Ativo é um Componente Principal!");
                    return;
                }
                ((EquipamentoFrame) comp).setCurrentObject(pai);
                ((EquipamentoFrame) comp).initializeObject(((EquipamentoFrame) comp).getCurrentObject());
                ((EquipamentoFrame) comp).currentObjectToScreen();
            } else if (linkClass.getIdLink() == 4) {
                Equipamento vo = (Equipamento) currentObject;
                if (vo.getAtivo() == 0) {
                    ContatoDialogsHelper.showError("Não é possível Virar/Trocar o Medidor de um Ativo Inativo!");
                    return;
                }
                // Meter flip or replacement is allowed only for an active asset with no parent. A
                // sub-component gets an error and the target screen is not filled.
                Boolean hasPai = EquipamentoUtilities.equipamentoTemPai(vo);
                if (!hasPai) {
                    ((ViradaTrocaMedidorFrame) comp).setEquipamento(vo);
                } else {
                    ContatoDialogsHelper.showError("Ativo é um Sub-Componente!");
                    return;
                }
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao ir para o recurso selecionado!");
        }
    }

    /**
     * Called by tblTipoPontoControle, which initListeners registers with this frame as its
     * transformer. Picks from that table are turned into TipoPontoControleAtivo rows, and objects
     * from any other source come back unchanged.
     */
    @Override
    public List transformObject(Component source, List<Object> objects) {
        if (source.equals(tblTipoPontoControle)) {
            return getTipoPontoControleAtivoToAdd(objects);
        }
        return objects;
    }

    /**
     * Wraps each picked TipoPontoControle in a new TipoPontoControleAtivo, active with value 1 and
     * dated now. A saved asset that has a parent gets an error and an empty list instead, so
     * nothing is inserted. An unsaved asset skips the parent check. A service error also yields an
     * empty list.
     */
    private List getTipoPontoControleAtivoToAdd(List<Object> objects) {
        try {
            Equipamento vo = (Equipamento) currentObject;            
            // The parent check runs only when the asset has an identifier, so a new record can
            // always receive control point types.
            if (vo != null && vo.getIdentificador() != null && EquipamentoUtilities.equipamentoTemPai(vo)) {
                ContatoDialogsHelper.showError("Não é possível adicionar Tipos de Ponto de Controle em um Sub Componente!");
                return new ArrayList<TipoPontoControleAtivo>();
            } else {
                List<TipoPontoControleAtivo> tiposPontoControleAtivo = new ArrayList<>();
                for (Object o : objects) {
                    TipoPontoControleAtivo tipoPontoControleAtivo = new TipoPontoControleAtivo();
                    tipoPontoControleAtivo.setAtivo((short) 1);
                    tipoPontoControleAtivo.setDataCadastro(new Date());
                    tipoPontoControleAtivo.setTipoPontoControle((TipoPontoControle) o);
                    tiposPontoControleAtivo.add(tipoPontoControleAtivo);
                }
                return tiposPontoControleAtivo;

            }
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao adicionar Tipo Ponto de Controle!");
            logger.error(ex.getMessage(), ex);
        }
        return new ArrayList<TipoPontoControleAtivo>();
    }

    /**
     * Single dispatcher for the form's buttons, matched by event source. The add button for
     * control point types is not listed because the table handles it.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnAdicionarCombustivel)) {
            pesquisarProduto(e);
        } else if (e.getSource().equals(btnExcluirCombustivel)) {
            // Removes the selected fuel without confirmation.
            tblCombustiveis.removeRow(tblCombustiveis.getSelectedObject());
        } else if (e.getSource().equals(btnAddAtivo)) {
            addEquipamento();
        } else if (e.getSource().equals(btnCarregarColetas)) {
            carregarColetas();
        } else if (e.getSource().equals(btnRemoverTipoPontoControle)) {
            removerTipoPontoControle();
        } else if (e.getSource().equals(btnRemoverAtivo)) {
            removerSubItemAtivo();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * A right click (BUTTON3) on the sub-component grid with a selected row opens
     * SubComponentePopUp at the click position. Any other click or source is ignored.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getSource().equals(tblAtivoComponente)) {
            if (e.getButton() == MouseEvent.BUTTON3 && tblAtivoComponente.getSelectedObject() != null) {
                Equipamento equipamento = (Equipamento) tblAtivoComponente.getSelectedObject();
                if (equipamento != null) {
                    SubComponentePopUp subComponentePopUp = new SubComponentePopUp(tblAtivoComponente);
                    subComponentePopUp.show(tblAtivoComponente, e.getX(), e.getY());
                }
            }
        }

    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    /**
     * Reacts to changes of the measure combo. Selecting a measure enables the quantity field only
     * when the panel currently in the main frame body reports a state other than 0. Clearing the
     * measure disables the field and resets it to 0.0, so a record without a measure is saved with
     * quantity 0.0.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if(e.getSource().equals(cmbTipoAtivo)){
            
        }
        if (e.getSource().equals(cmbMedidaConsumoAtivo)) {
            if (cmbMedidaConsumoAtivo.getSelectedItem() != null) {
                BasePanel basePanel = (BasePanel) MainFrame.getInstance().getBodyPanel().getContent();
                if(basePanel.getCurrentState() != 0){
                    txtQuantidadeConsumo.setEnabled(true);
                }
            } else {
                txtQuantidadeConsumo.setEnabled(false);
                txtQuantidadeConsumo.setDouble(0.0);
            }
        }
    }

    /**
     * Linear search that uses source.equals on each row. It returns false for an empty table, and
     * source must not be null.
     */
    private boolean tableContainsObject(ContatoTable table, Object source) {
        for (Object obj : table.getObjects()) {
            if (source.equals(obj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Opens the product finder bound to the pressed button and adds the chosen product to the fuel
     * grid. If the table already holds an equal product, the grid is left unchanged and an error
     * dialog is shown. Not-found and service errors are only logged.
     */
    private void pesquisarProduto(ActionEvent e) {
        try {
            produto = (Produto) Service.entityFinder(DAOFactory.getInstance().getProdutoDAO(), e.getSource());
            if (!tableContainsObject(tblCombustiveis, produto)) {
                tblCombustiveis.addRow(produto);
            } else {
                ContatoDialogsHelper.showError("Item já está na tabela.");
            }
        } catch (GenericNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * After the base initialization, each child asset of the relations is initialized through this
     * frame's DAO. A failure is logged and reported per child, and the loop continues with the
     * next one. The object must have a non-null ativos list.
     */
    @Override
    public void initializeObject(Object o) {
        super.initializeObject(o);
        for (RelacaoEquipamento e : ((Equipamento) o).getAtivos()) {
            if (e.getEquipamentoFilho() != null) {
                try {
                    Service.initialize(getDAO(), e.getEquipamentoFilho(), 1);
                } catch (ExceptionService ex) {
                    logger.error(ex.getMessage(), ex);
                    ContatoDialogsHelper.showError("Erro ao inicializar os Sub-Componentes!");
                }
            }
        }
    }

    /**
     * Saves in two steps. The relations and fuels are taken off the object, the bare asset is
     * saved, and then both lists are reattached with their parent set to the saved instance. This
     * replaces the earlier parent that getAtivos and getCombustiveis had set. Finally, the utility
     * call receives the saved asset and bemBackup, and its result becomes currentObject.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        Equipamento newObj = (Equipamento) currentObject;
        // The lists are held in locals and replaced by empty lists, so the first save writes the
        // asset without any child rows.
        List<RelacaoEquipamento> rel = newObj.getAtivos();
        newObj.setAtivos(new ArrayList<RelacaoEquipamento>());

        List<EquipamentoProduto> combustiveis = newObj.getCombustiveis();
        newObj.setCombustiveis(new ArrayList<EquipamentoProduto>());

        newObj = (Equipamento) EquipamentoService.simpleSave(getDAO(), currentObject);
        for (RelacaoEquipamento r : rel) {
            r.setEquipamentoPai(newObj);
        }

        newObj.setAtivos(rel);

        for (EquipamentoProduto ep : combustiveis) {
            ep.setEquipamento(newObj);
        }

        newObj.setCombustiveis(combustiveis);
        currentObject = newObj;
        // The result of this call replaces currentObject, so the form continues with the object
        // the utility returns.
        currentObject = EquipamentoUtilities.saveEquipamentoCreatingTipoPontoControleAndColetas((Equipamento) currentObject, bemBackup);
        // A successful save clears the mask warning and restores the normal border.
        lblAtencao.setVisible(false);
        txtCodigoEquipamento.setBorder(new LineBorder(Color.gray, 1));
    }

    /**
     * Besides the base cancel, it clears the mask warning and border that showAtencao may have
     * set.
     */
    @Override
    public void cancelAction() {
        super.cancelAction();
        lblAtencao.setVisible(false);
        txtCodigoEquipamento.setBorder(new LineBorder(Color.gray, 1));
    }

    /**
     * Always throws, so printing is unavailable for this screen.
     */
    @Override
    public void print() throws ExceptionService {
        throw new ExceptionService("Relatórios não disponíveis para este recurso!");
    }

    /**
     * Installs a MaskFormatter on the code field and records the resulting empty text in
     * defaultMask. When no option or no configured mask exists, a mask of 20 '*' characters is
     * used; in MaskFormatter, '*' accepts any character, so any 20-character code fits. A bad mask
     * pattern only shows an error dialog and leaves the field without the new formatter.
     */
    private void setMascaraCodigo() {
        try {
            if ((StaticObjects.getOpcoesManutencEquip() == null)
                    || (StaticObjects.getOpcoesManutencEquip().getMascaraCodigoAtivo() == null)
                    || (StaticObjects.getOpcoesManutencEquip().getMascaraCodigoAtivo().isEmpty())) {
                MaskFormatter mask = new MaskFormatter("********************");
                mask.setValueContainsLiteralCharacters(true);
                DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
                txtCodigoEquipamento.setFormatterFactory(factory);
                defaultMask = txtCodigoEquipamento.getText();
            } else {
                // The configured pattern is first converted by EquipamentoUtilities.getMaskAtivo.
                // Literal characters are kept in the value, so the saved code includes the mask's
                // separators.
                MaskFormatter mask = new MaskFormatter(EquipamentoUtilities.getMaskAtivo(StaticObjects.getOpcoesManutencEquip().getMascaraCodigoAtivo()));
                mask.setValueContainsLiteralCharacters(true);
                mask.setPlaceholderCharacter(' ');
                DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
                txtCodigoEquipamento.setFormatterFactory(factory);
                defaultMask = txtCodigoEquipamento.getText();
            }
        } catch (ParseException ex) {
            ContatoDialogsHelper.showError("Erro ao montar máscara!");
        }
    }

    /**
     * Shows the stored code in the red warning label and gives the code field a 2-pixel red
     * border. The warning stays until clearScreen, confirmAction or cancelAction resets it.
     */
    private void showAtencao(String codigo) {
        lblAtencao.setText("* Atenção: o código desse Ativo, " + codigo + ", não obedece a máscara informada. Informe um novo código, para proseguir com a alteração!");
        lblAtencao.setVisible(true);
        txtCodigoEquipamento.setBorder(new LineBorder(Color.RED, 2));
    }

    private Boolean isCodigoVazio(String codigo) {
        if (codigo.equals(defaultMask)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * After a yes to the confirmation, the selected control point row is removed. With no current
     * object, removal always happens. Otherwise it happens only when the asset has no readings for
     * that control point type; if readings exist, the row stays and an explanatory error is shown.
     */
    private void removerTipoPontoControle() {
        Boolean showMsg = false;
        try {
            if (tblTipoPontoControle.getSelectedObjects() != null && !tblTipoPontoControle.getSelectedObjects().isEmpty()
                    && ContatoDialogsHelper.showQuestion("Remover o item?") == JOptionPane.YES_OPTION) {
                TipoPontoControleAtivo tipoPontoControleAtivo = (TipoPontoControleAtivo) tblTipoPontoControle.getSelectedObject();
                if (currentObject == null) {
                    tblTipoPontoControle.removeRow(tipoPontoControleAtivo);
                } else {
                    // The readings check uses the TipoPontoControle inside the selected row, not
                    // the row itself.
                    if (EquipamentoUtilities.equipamentoTemColeta((Equipamento) currentObject, tipoPontoControleAtivo.getTipoPontoControle())) {
                        showMsg = true;
                    } else {
                        tblTipoPontoControle.removeRow(tipoPontoControleAtivo);
                    }
                }
            }
            if (showMsg) {
                ContatoDialogsHelper.showError("O Tipo de Ponto de Controle não pode ser removido da tabela por possuir coletas com este ativo.");
            }
        } catch (ExceptionService ex) {
            ContatoDialogsHelper.showError("Erro ao remover Tipo Ponto de Controle da Tabela!");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Opens the asset finder and adds the chosen assets to the sub-component grid. The finder only
     * lists assets whose own ativos collection is empty. A saved asset that already has a parent
     * cannot receive sub-components, so the finder is not opened.
     */
    private void addEquipamento() {
        BaseFilter cf1 = new BaseFilter("ativos", EnumConstantsCriteria.EMPTY);
        List<Equipamento> ativosFound = new ArrayList<Equipamento>();
        Boolean showMsg = false;
        String msg = "";
        try {
            // The parent check needs a saved identifier, so a new, unsaved asset always reaches
            // the finder.
            if (currentObject != null && ((Equipamento) currentObject).getIdentificador() != null
                    && EquipamentoUtilities.equipamentoTemPai((Equipamento) currentObject)) {
                ContatoDialogsHelper.showError("O Ativo é um Sub-Componente e por isso, não pode ter Sub-Componentes.");
            } else {
                ativosFound = (List<Equipamento>) FinderFrame.find(getDAO(), Arrays.asList(cf1));
                // Example: if the finder returns A, which has a parent, B, which is inactive, and
                // C, which qualifies, then only C is added. The message then lists A as a
                // sub-component and B as inactive. Only the first failing rule is reported for
                // each asset.
                for (Equipamento equipamento : ativosFound) {
                    Boolean hasPai = EquipamentoUtilities.equipamentoTemPai(equipamento);
                    // Equipment that already has coletas must go through the exchange feature.
                    Boolean hasColeta = EquipamentoUtilities.equipamentoTemColeta(equipamento);
                    // Equipment that already has a parent, that is inactive (ativo 0), or that has
                    // coletas is skipped and listed in one summary message. Everything else is
                    // added to the table.
                    if (hasPai) {
                        msg = msg + equipamento.getIdentificador() + "-" + equipamento.getNome() + " é um Sub-Componente!\n";
                        showMsg = true;
                    } else if (equipamento.getAtivo().equals((short) 0)){
                        msg = msg + equipamento.getIdentificador() + "-" + equipamento.getNome() + " está Inativo!\n";
                        showMsg = true;
                    } else if (hasColeta) {
                        msg = msg + equipamento.getIdentificador() + "-" + equipamento.getNome() + " possui Coletas!\n";
                        showMsg = true;
                    } else {
                        tblAtivoComponente.addRow(equipamento);
                    }
                }
            }

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao validar ativo!");
        }
        // Skipped assets produce one info dialog after the loop. It lists each one as
        // identifier-name, followed by a hint to use the sub-component exchange feature.
        if (showMsg) {
            ContatoDialogsHelper.showInfo("Alguns ativos não foram adicionados:\n" + msg + "Para adicionar ativos que já possuem Coletas, favor utilizar o recurso Troca de Sub-Componentes!");
        }
    }

    /**
     * Loads the readings for the selected control point type of the current asset into the reading
     * grid. It needs a current object and a selected row in the control point grid; otherwise it
     * shows an error and loads nothing.
     */
    private void carregarColetas() {
        Equipamento vo = (Equipamento) currentObject;
        List<Coleta> coletas;
        try {
            if (vo == null) {
                ContatoDialogsHelper.showError("Primeiro selecione um ativo salvo!");
            } else if (tblTipoPontoControle.getSelectedObject() == null) {
                ContatoDialogsHelper.showError("Selecione um Tipo Ponto de Controle primeiro!");
            } else {
                coletas = ColetaUtilities.findColetas(vo, ((TipoPontoControleAtivo) tblTipoPontoControle.getSelectedObject()).getTipoPontoControle());
                tblColetas.addRows(coletas, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao carregar as coletas!");
        }
    }

    /**
     * Rows that showSubComponents loaded from the saved record are refused, with an info dialog.
     * Only rows added since the record was shown are deleted from the grid.
     */
    private void removerSubItemAtivo() {
        if (subcomponentesOriginais.contains(tblAtivoComponente.getSelectedObject())) {
            DialogsHelper.showInfo("Não é possível remover subcomponentes já salvos! Para removê-lo acesse o recurso Troca de subcomponente");
        } else {
            tblAtivoComponente.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Searches always pass false, whatever the caller asks for.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    /**
     * The useClassFilter argument is ignored, and false is always passed on.
     */
    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

    /**
     * Searches the service orders whose coleta equals the given reading. A search error is logged
     * and shown, and the empty list is returned, so callers never get null from this method.
     */
    private List<OrdemServico> findPlanosAndOSVinculadosColeta(Coleta c) {
        List<OrdemServico> ordens = new ArrayList<>();
        try {
            BaseCriteria b = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOOrdemServicoCore().getVOClass());
            b.and().equal("coleta", c);
            ordens = (List<OrdemServico>) Service.executeSearch(b);
        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao Pesquisar Ordem Serviço vinculadas a Coleta!");
        }
        return ordens;
    }

    /**
     * Builds the reading grid as a ContatoTable whose rows are painted yellow when the reading has
     * linked service orders. Selected rows keep the normal selection colour. contemOrdensServico
     * runs a search for each cell it paints.
     */
    private ContatoTable getTable() {
        return new ContatoTable() {
            @Override
            public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
                Component comp = super.prepareRenderer(renderer, row, column);
                // The view row is converted to the model index before fetching the Coleta, so the
                // lookup still hits the right reading after sorting or filtering.
                int aux = convertRowIndexToModel(row);
                Coleta c = (Coleta) getObject(aux);
                if ((!isLineSelected(row)) && contemOrdensServico(c)) {
                    comp.setBackground(Color.YELLOW);
                }
                return comp;
            }

            // Compares the view row against every selected view row of tblColetas. Both sides are
            // view indexes, so no conversion is needed here.
            private boolean isLineSelected(int row) {
                for (int i = 0; i < tblColetas.getSelectedRows().length; i++) {
                    if (tblColetas.getSelectedRows()[i] == row) {
                        return true;
                    }
                }
                return false;
            }

            // True when at least one service order is linked to the reading. An empty result,
            // including the one returned after a search error, counts as none.
            private boolean contemOrdensServico(Coleta c) {
                List<OrdemServico> ordens = new ArrayList<>();
                ordens = findPlanosAndOSVinculadosColeta(c);
                if (ordens != null && !ordens.isEmpty()) {
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Prepares a copy of the asset. The code is blanked on the source before cloning, so the copy
     * starts without a code. The Bem is reloaded by primary key before the clone and set on the
     * copy afterwards, so the copy refers to the stored Bem rather than to a cloned one.
     */
    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        Equipamento vo = (Equipamento) toClone;
        vo.setCodigo("");
        Bem b = null;
        if (vo.getBem() != null) {
            b = (Bem) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOBem(), vo.getBem().getIdentificador());
        }
        vo = (Equipamento) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo);
        vo.setBem(b);
        return vo;
    }

    // Variables declaration - do not modify
    private ContatoButton btnAddAtivo;
    private ContatoButton btnAdicionarCombustivel;
    private ContatoButton btnAdicionarTipoPontoControle;
    private ContatoButton btnCarregarColetas;
    private ContatoButton btnExcluirCombustivel;
    private ContatoButton btnRemoverAtivo;
    private ContatoButton btnRemoverTipoPontoControle;
    private ContatoCheckBox chcAtivo;
    private MentorComboBox cmbMedidaConsumoAtivo;
    private MentorComboBox cmbTipoAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoButtonGroup groupOdometro;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblAtencao;
    private ContatoLabel lblCodigoEquipamento;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblEspecificacao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblModelo;
    private ContatoLabel lblNumeroChassis;
    private ContatoLabel lblQuantidadeConsumo;
    private ContatoLabel lblQuantidadeConsumo1;
    private ContatoLabel lblTipoEquipamento;
    private SearchEntityFrame pnlBem;
    private ContatoPanel pnlButtons;
    private ContatoPanel pnlButtons1;
    private CentroCustoSearchFrame pnlCentoCusto;
    private ContatoPanel pnlCombustiveis;
    private SearchEntityFrame pnlEmpresaProprietaria;
    private SearchEntityFrame pnlFabricante;
    private ContatoPanel pnlFichaTecninca;
    private SearchEntityFrame pnlFornecedor;
    private ContatoPanel pnlGrid;
    private SearchEntityFrame pnlLocalizacaoAtivo;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
    private ContatoPanel pnlSubComponentes;
    private ContatoPanel pnlTipoPontoControle;
    private JScrollPane scrollCombustiveis;
    private ContatoTabbedPane tabbedComponentes;
    /**
     * Sub-component grid. Its rows are Equipamento children, which getAtivos wraps in
     * RelacaoEquipamento when building the object.
     */
    private MentorTable tblAtivoComponente;
    /**
     * Reading grid created by getTable. Its selection drives the contents of
     * tblPlanosAndOSVinculadas.
     */
    private ContatoTable tblColetas;
    private ContatoTable tblCombustiveis;
    private ContatoTable tblPlanosAndOSVinculadas;
    /**
     * Control point grid. Its rows are TipoPontoControleAtivo objects, produced by transformObject
     * or loaded from the record.
     */
    private MentorTable tblTipoPontoControle;
    private ContatoLongTextField txtCodigo;
    /**
     * Code field with the mask from setMascaraCodigo. Its empty text is the value kept in
     * defaultMask.
     */
    private ContatoMaskTextField txtCodigoEquipamento;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataCompra;
    private ContatoDateTextField txtDataVenda;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtEspecificacao;
    private ContatoTextField txtModelo;
    private ContatoTextField txtNumeroChassis;
    private ContatoTextArea txtObservacao;
    private ContatoDoubleTextField txtQuantidadeConsumo;
    // End of variables declaration
}

/*
 * Swing form that edits PlanoManutencaoAtivo records, with BasePanel calling screenToCurrentObject
 * to build a fresh entity from the widgets and currentObjectToScreen to load one back. The
 * Planejamento tab is a cascade of four tables (sectors, services, procedures, materials):
 * selecting a row loads that row's children into the next table and clears the deeper ones.
 * transformObject turns objects picked in a table's search into child entities linked to the
 * parent row that is selected. Ativos rows are HashMaps that wrap AtivoDataUltimaManutencao and
 * are unwrapped before saving. isValidBeforeSave checks the whole tree and stops at the first
 * failure.
 */
package mentor.gui.frame.manutencequipamentos.planomanutencaoativo;

import com.touchcomp.basementor.model.vo.AtivoDataUltimaManutencao;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.PlanoManutencaoAtivo;
import com.touchcomp.basementor.model.vo.PreProcedimento;
import com.touchcomp.basementor.model.vo.PreProdutoPrevManutencao;
import com.touchcomp.basementor.model.vo.PreServicoProcedimento;
import com.touchcomp.basementor.model.vo.RelacaoEquipamento;
import com.touchcomp.basementor.model.vo.ServicoManutencao;
import com.touchcomp.basementor.model.vo.SetorExecutante;
import com.touchcomp.basementor.model.vo.SetorExecutanteServicos;
import com.touchcomp.basementor.model.vo.TipoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoServico;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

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
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.AtivoColumnModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.AtivoTableModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.PrePrevProdutoManutencaoColumnModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.PrePrevProdutoManutencaoTableModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.PreProcedimentoColumnModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.PreProcedimentoTableModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.PreServicoProcedimentoColumnModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.PreServicoProcedimentoTableModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.SetorExecutanteServicoColumnModel;
import mentor.gui.frame.manutencequipamentos.planomanutencaoativo.model.SetorExecutanteServicoTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.coleta.ColetaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The frame registers itself as the action, item and focus listener for its own widgets and as the
 * TableObjectTransformer for four of its tables, so each callback checks the event source to tell
 * them apart. As OptionMenuClass it adds one extra menu entry that searches plans by asset.
 */
public class PlanoManutencaoAtivoFrame extends BasePanel implements TableObjectTransformer, ActionListener,
        ItemListener, FocusListener, OptionMenuClass {

    private static final TLogger logger = TLogger.get(PlanoManutencaoAtivoFrame.class);

    /**
     * Holds the update timestamp of the loaded plan, because screenToCurrentObject builds a new
     * entity every time and would otherwise lose it. currentObjectToScreen fills it and
     * clearScreen resets it to null, so a new record is saved with a null timestamp.
     */
    private Timestamp dataAtualizacao;

    //<editor-fold defaultstate="collapsed" desc="generetedComponents">
    private ContatoButton btnAddAtivo;
    private ContatoButton btnAddPrePrevProdutoManutencao;
    private ContatoButton btnAddPreProcedimento;
    private ContatoButton btnAddPreServicoProcedimentos;
    private ContatoButton btnAddSetorExecutanteServico;
    private ContatoButton btnRemoveAtivo;
    private ContatoButton btnRemovePrePrevProdutoManutencao;
    private ContatoButton btnRemovePreProcedimento;
    private ContatoButton btnRemovePreServicoProcedimentos;
    private ContatoButton btnRemoveSetorExecutanteServico;
    private ContatoCheckBox chcAtivo;
    private ContatoCheckBox chkReservarEstoque;
    private ContatoComboBox cmbTipoControle;
    private ContatoComboBox cmbTipoPontoControle;
    private ContatoComboBox cmbTipoServico;
    private ContatoLabel contatoLabel5;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoSplitPane contatoSplitPane3;
    /**
     * The four priority radios share this group, so at most one is selected at a time.
     * screenToCurrentObject maps whichever one is selected to a short value between 0 and 3.
     */
    private ContatoButtonGroup groupPrioridade;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblLimite;
    private ContatoLabel lblLimiteAlerta;
    private ContatoLabel lblPeriodicidade;
    private ContatoLabel lblTipoControle;
    private ContatoLabel lblTipoPontoControle;
    private ContatoPanel pnlAgendamento;
    private ContatoPanel pnlAtivo;
    private ContatoPanel pnlButtonsPreProcedimento;
    private ContatoPanel pnlButtonsPreServicoProcedimento;
    private ContatoPanel pnlButtonsPreServicoProcedimento1;
    private ContatoPanel pnlButtonsServico;
    private ContatoPanel pnlButtonsSetorExecutanteServico;
    private ContatoPanel pnlEquipamentos;
    private ContatoPanel pnlPlanejamento;
    private ContatoPanel pnlPrePrevProdutoManutencao;
    private ContatoPanel pnlPreProcedimento;
    private ContatoPanel pnlPreServicoProcedimento;
    private ContatoPanel pnlPreServicoProcedimento1;
    private ContatoPanel pnlPreServicoProcedimentos;
    private ContatoPanel pnlPrioridade;
    private ContatoPanel pnlSetorExecutanteServico;
    private ContatoRadioButton rdbAlta;
    private ContatoRadioButton rdbBaixa;
    private ContatoRadioButton rdbMedia;
    private ContatoRadioButton rdbMuitoAlta;
    private JScrollPane scrollServico;
    private JScrollPane scrollServico3;
    private JScrollPane scrollServico4;
    private JScrollPane scrollServico5;
    private JScrollPane scrollServico6;
    private ContatoTabbedPane tab;
    /**
     * Unlike the other tables, this one holds HashMap rows rather than entities. The key
     * ATIVO_DATA_ULTIMA_MANUTENCAO carries the AtivoDataUltimaManutencao that getAtivos,
     * removeAtivo and getAtivosToAdd read back.
     */
    private MentorTable tblAtivo;
    private MentorTable tblPrePrevProdutoManutencao;
    private MentorTable tblPreProcedimento;
    private MentorTable tblPreServicoProcedimentos;
    private MentorTable tblSetorExecutanteServico;
    private ContatoLongTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoIntegerTextField txtLimite;
    private ContatoIntegerTextField txtLimiteAlerta;
    private ContatoIntegerTextField txtPeriodicidade;
    // End of variables declaration
    //</editor-fold>

    public PlanoManutencaoAtivoFrame() {
        // The order matters: initTable replaces the placeholder models that initComponents
        // installs and attaches selection listeners to tables that must already exist. initFields
        // hides the control-type fields until a TipoControle is chosen.
        initComponents();
        initFields();
        initListeners();
        initTable();
    }

    private void initComponents() {
        // <editor-fold defaultstate="collapsed" desc="generetedComponents">
        groupPrioridade = new ContatoButtonGroup();
        contatoPanel3 = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        chcAtivo = new ContatoCheckBox();
        txtCodigo = new ContatoLongTextField();
        lblIdentificador = new ContatoLabel();
        tab = new ContatoTabbedPane();
        pnlAgendamento = new ContatoPanel();
        cmbTipoControle = new ContatoComboBox();
        lblTipoControle = new ContatoLabel();
        lblPeriodicidade = new ContatoLabel();
        lblTipoPontoControle = new ContatoLabel();
        lblLimiteAlerta = new ContatoLabel();
        lblLimite = new ContatoLabel();
        cmbTipoPontoControle = new ContatoComboBox();
        txtPeriodicidade = new ContatoIntegerTextField();
        txtLimiteAlerta = new ContatoIntegerTextField();
        txtLimite = new ContatoIntegerTextField();
        contatoPanel1 = new ContatoPanel();
        pnlPlanejamento = new ContatoPanel();
        contatoSplitPane3 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        pnlSetorExecutanteServico = new ContatoPanel();
        scrollServico4 = new JScrollPane();
        tblSetorExecutanteServico = new MentorTable();
        pnlButtonsSetorExecutanteServico = new ContatoPanel();
        btnAddSetorExecutanteServico = new ContatoButton();
        btnRemoveSetorExecutanteServico = new ContatoButton();
        pnlPreServicoProcedimentos = new ContatoPanel();
        pnlButtonsPreServicoProcedimento = new ContatoPanel();
        btnAddPreServicoProcedimentos = new ContatoButton();
        btnRemovePreServicoProcedimentos = new ContatoButton();
        pnlPreServicoProcedimento = new ContatoPanel();
        scrollServico3 = new JScrollPane();
        tblPreServicoProcedimentos = new MentorTable();
        contatoPanel5 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        pnlPreProcedimento = new ContatoPanel();
        pnlButtonsPreProcedimento = new ContatoPanel();
        btnAddPreProcedimento = new ContatoButton();
        btnRemovePreProcedimento = new ContatoButton();
        scrollServico6 = new JScrollPane();
        tblPreProcedimento = new MentorTable();
        pnlPrePrevProdutoManutencao = new ContatoPanel();
        scrollServico = new JScrollPane();
        tblPrePrevProdutoManutencao = new MentorTable();
        pnlButtonsServico = new ContatoPanel();
        btnAddPrePrevProdutoManutencao = new ContatoButton();
        btnRemovePrePrevProdutoManutencao = new ContatoButton();
        pnlEquipamentos = new ContatoPanel();
        pnlAtivo = new ContatoPanel();
        pnlButtonsPreServicoProcedimento1 = new ContatoPanel();
        btnAddAtivo = new ContatoButton();
        btnRemoveAtivo = new ContatoButton();
        pnlPreServicoProcedimento1 = new ContatoPanel();
        scrollServico5 = new JScrollPane();
        tblAtivo = new MentorTable();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        cmbTipoServico = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        pnlPrioridade = new ContatoPanel();
        rdbBaixa = new ContatoRadioButton();
        rdbMedia = new ContatoRadioButton();
        rdbAlta = new ContatoRadioButton();
        rdbMuitoAlta = new ContatoRadioButton();
        chkReservarEstoque = new ContatoCheckBox();

        // The panel is laid out as a GridBag grid: the identifier, date and company strip is on
        // row 0, the description label and field on rows 1 and 2, the service type and priority
        // block from row 3, and the tabbed pane on row 6. The tabbed pane takes all spare space
        // because it is the only child with weights.
        setLayout(new GridBagLayout());

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o Cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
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
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAgendamento.add(cmbTipoControle, gridBagConstraints);

        lblTipoControle.setText("Tipo de Controle");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAgendamento.add(lblTipoControle, gridBagConstraints);

        lblPeriodicidade.setText("Periodicidade");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        pnlAgendamento.add(lblPeriodicidade, gridBagConstraints);

        lblTipoPontoControle.setText("Tipo Ponto de Controle");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        pnlAgendamento.add(lblTipoPontoControle, gridBagConstraints);

        lblLimiteAlerta.setText("Limite Alerta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAgendamento.add(lblLimiteAlerta, gridBagConstraints);

        lblLimite.setText("Limite");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        pnlAgendamento.add(lblLimite, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        pnlAgendamento.add(cmbTipoPontoControle, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAgendamento.add(txtPeriodicidade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAgendamento.add(txtLimiteAlerta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAgendamento.add(txtLimite, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        pnlAgendamento.add(contatoPanel1, gridBagConstraints);

        tab.addTab("Agendamento", pnlAgendamento);

        contatoSplitPane3.setDividerLocation(300);
        // Orientation 0 is JSplitPane.VERTICAL_SPLIT, so the sector and service tables sit above
        // the procedure and material tables. The divider starts 300 pixels from the top.
        contatoSplitPane3.setOrientation(0);

        pnlSetorExecutanteServico.setMinimumSize(new Dimension(602, 241));
        pnlSetorExecutanteServico.setPreferredSize(new java.awt.Dimension(602, 241));

        scrollServico4.setPreferredSize(new Dimension(452, 202));

        // This DefaultTableModel with four empty rows is only a placeholder. initTable replaces it
        // with SetorExecutanteServicoTableModel before the frame is used, and the same holds for
        // the other four tables built below.
        tblSetorExecutanteServico.setModel(new DefaultTableModel(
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
        tblSetorExecutanteServico.setProcessFocusFirstCell(false);
        scrollServico4.setViewportView(tblSetorExecutanteServico);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlSetorExecutanteServico.add(scrollServico4, gridBagConstraints);

        btnAddSetorExecutanteServico.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddSetorExecutanteServico.setText("Adicionar");
        btnAddSetorExecutanteServico.setMaximumSize(new Dimension(120, 20));
        btnAddSetorExecutanteServico.setMinimumSize(new Dimension(120, 20));
        btnAddSetorExecutanteServico.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlButtonsSetorExecutanteServico.add(btnAddSetorExecutanteServico, gridBagConstraints);

        btnRemoveSetorExecutanteServico.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveSetorExecutanteServico.setText("Remover");
        btnRemoveSetorExecutanteServico.setMaximumSize(new Dimension(120, 20));
        btnRemoveSetorExecutanteServico.setMinimumSize(new Dimension(120, 20));
        btnRemoveSetorExecutanteServico.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlButtonsSetorExecutanteServico.add(btnRemoveSetorExecutanteServico, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlSetorExecutanteServico.add(pnlButtonsSetorExecutanteServico, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(pnlSetorExecutanteServico);

        pnlPreServicoProcedimentos.setMinimumSize(new Dimension(602, 241));
        pnlPreServicoProcedimentos.setPreferredSize(new java.awt.Dimension(602, 241));

        btnAddPreServicoProcedimentos.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddPreServicoProcedimentos.setText("Adicionar");
        btnAddPreServicoProcedimentos.setMaximumSize(new Dimension(120, 20));
        btnAddPreServicoProcedimentos.setMinimumSize(new Dimension(120, 20));
        btnAddPreServicoProcedimentos.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlButtonsPreServicoProcedimento.add(btnAddPreServicoProcedimentos, gridBagConstraints);

        btnRemovePreServicoProcedimentos.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemovePreServicoProcedimentos.setText("Remover");
        btnRemovePreServicoProcedimentos.setMaximumSize(new Dimension(120, 20));
        btnRemovePreServicoProcedimentos.setMinimumSize(new Dimension(120, 20));
        btnRemovePreServicoProcedimentos.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlButtonsPreServicoProcedimento.add(btnRemovePreServicoProcedimentos, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlPreServicoProcedimentos.add(pnlButtonsPreServicoProcedimento, gridBagConstraints);

        pnlPreServicoProcedimento.setMinimumSize(new Dimension(452, 141));
        pnlPreServicoProcedimento.setPreferredSize(new java.awt.Dimension(452, 141));

        scrollServico3.setPreferredSize(new Dimension(452, 202));

        tblPreServicoProcedimentos.setModel(new DefaultTableModel(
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
        tblPreServicoProcedimentos.setMaximumSize(new Dimension(300, 64));
        tblPreServicoProcedimentos.setMinimumSize(new Dimension(300, 64));
        scrollServico3.setViewportView(tblPreServicoProcedimentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPreServicoProcedimento.add(scrollServico3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlPreServicoProcedimentos.add(pnlPreServicoProcedimento, gridBagConstraints);

        contatoSplitPane1.setRightComponent(pnlPreServicoProcedimentos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(contatoSplitPane1, gridBagConstraints);

        contatoSplitPane3.setLeftComponent(contatoPanel4);

        pnlPreProcedimento.setMinimumSize(new Dimension(602, 241));
        pnlPreProcedimento.setPreferredSize(new java.awt.Dimension(602, 241));

        btnAddPreProcedimento.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddPreProcedimento.setText("Adicionar");
        btnAddPreProcedimento.setMaximumSize(new Dimension(120, 20));
        btnAddPreProcedimento.setMinimumSize(new Dimension(120, 20));
        btnAddPreProcedimento.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlButtonsPreProcedimento.add(btnAddPreProcedimento, gridBagConstraints);

        btnRemovePreProcedimento.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemovePreProcedimento.setText("Remover");
        btnRemovePreProcedimento.setMaximumSize(new Dimension(120, 20));
        btnRemovePreProcedimento.setMinimumSize(new Dimension(120, 20));
        btnRemovePreProcedimento.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlButtonsPreProcedimento.add(btnRemovePreProcedimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlPreProcedimento.add(pnlButtonsPreProcedimento, gridBagConstraints);

        scrollServico6.setPreferredSize(new Dimension(452, 202));

        tblPreProcedimento.setModel(new DefaultTableModel(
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
        tblPreProcedimento.setProcessFocusFirstCell(false);
        scrollServico6.setViewportView(tblPreProcedimento);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPreProcedimento.add(scrollServico6, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(pnlPreProcedimento);

        pnlPrePrevProdutoManutencao.setMinimumSize(new Dimension(602, 241));
        pnlPrePrevProdutoManutencao.setPreferredSize(new java.awt.Dimension(602, 241));

        scrollServico.setPreferredSize(new Dimension(452, 202));

        tblPrePrevProdutoManutencao.setModel(new DefaultTableModel(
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
        scrollServico.setViewportView(tblPrePrevProdutoManutencao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPrePrevProdutoManutencao.add(scrollServico, gridBagConstraints);

        btnAddPrePrevProdutoManutencao.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddPrePrevProdutoManutencao.setText("Adicionar");
        btnAddPrePrevProdutoManutencao.setMaximumSize(new Dimension(120, 20));
        btnAddPrePrevProdutoManutencao.setMinimumSize(new Dimension(120, 20));
        btnAddPrePrevProdutoManutencao.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlButtonsServico.add(btnAddPrePrevProdutoManutencao, gridBagConstraints);

        btnRemovePrePrevProdutoManutencao.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemovePrePrevProdutoManutencao.setText("Remover");
        btnRemovePrePrevProdutoManutencao.setMaximumSize(new Dimension(120, 20));
        btnRemovePrePrevProdutoManutencao.setMinimumSize(new Dimension(120, 20));
        btnRemovePrePrevProdutoManutencao.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlButtonsServico.add(btnRemovePrePrevProdutoManutencao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlPrePrevProdutoManutencao.add(pnlButtonsServico, gridBagConstraints);

        contatoSplitPane2.setRightComponent(pnlPrePrevProdutoManutencao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoSplitPane2, gridBagConstraints);

        contatoSplitPane3.setRightComponent(contatoPanel5);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPlanejamento.add(contatoSplitPane3, gridBagConstraints);

        tab.addTab("Planejamento", pnlPlanejamento);

        pnlAtivo.setMinimumSize(new java.awt.Dimension(452, 141));
        pnlAtivo.setPreferredSize(new java.awt.Dimension(452, 141));

        btnAddAtivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAddAtivo.setText("Adicionar");
        btnAddAtivo.setMaximumSize(new Dimension(120, 20));
        btnAddAtivo.setMinimumSize(new Dimension(120, 20));
        btnAddAtivo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlButtonsPreServicoProcedimento1.add(btnAddAtivo, gridBagConstraints);

        btnRemoveAtivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveAtivo.setText("Remover");
        btnRemoveAtivo.setMaximumSize(new Dimension(120, 20));
        btnRemoveAtivo.setMinimumSize(new Dimension(120, 20));
        btnRemoveAtivo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlButtonsPreServicoProcedimento1.add(btnRemoveAtivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        pnlAtivo.add(pnlButtonsPreServicoProcedimento1, gridBagConstraints);

        pnlPreServicoProcedimento1.setMinimumSize(new java.awt.Dimension(452, 141));
        pnlPreServicoProcedimento1.setPreferredSize(new java.awt.Dimension(452, 141));

        scrollServico5.setPreferredSize(new Dimension(452, 202));

        tblAtivo.setModel(new DefaultTableModel(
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
        tblAtivo.setMaximumSize(new Dimension(300, 64));
        tblAtivo.setMinimumSize(new Dimension(300, 64));
        scrollServico5.setViewportView(tblAtivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPreServicoProcedimento1.add(scrollServico5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.1;
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlAtivo.add(pnlPreServicoProcedimento1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEquipamentos.add(pnlAtivo, gridBagConstraints);

        tab.addTab("Ativos", pnlEquipamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tab, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição do tipo de Equipamento");
        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(lblDescricao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(cmbTipoServico, gridBagConstraints);

        contatoLabel5.setText("Tipo de Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel5, gridBagConstraints);

        // The titled border groups the four priority radios, each added with default constraints
        // so they line up left to right in the order Baixa, Média, Alta, Muito Alta.
        pnlPrioridade.setBorder(BorderFactory.createTitledBorder("Prioridade"));

        groupPrioridade.add(rdbBaixa);
        rdbBaixa.setText("Baixa");
        pnlPrioridade.add(rdbBaixa, new GridBagConstraints());

        groupPrioridade.add(rdbMedia);
        rdbMedia.setText("Média");
        pnlPrioridade.add(rdbMedia, new GridBagConstraints());

        groupPrioridade.add(rdbAlta);
        rdbAlta.setText("Alta");
        pnlPrioridade.add(rdbAlta, new GridBagConstraints());

        groupPrioridade.add(rdbMuitoAlta);
        rdbMuitoAlta.setText("Muito Alta");
        pnlPrioridade.add(rdbMuitoAlta, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        contatoPanel2.add(pnlPrioridade, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        chkReservarEstoque.setText("Reservar estoque ao gerar O.S");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(chkReservarEstoque, gridBagConstraints);
        // </editor-fold>

    }

    /**
     * Both groups of control-type fields start hidden. Hiding them also clears their values, so a
     * new screen never carries a leftover periodicity or limit.
     */
    private void initFields() {
        periodicidadeFieldsVisible(false);
        acumulativoFieldsVisible(false);
    }

    /**
     * Shows or hides the periodicity label and field together. When hiding, the field is also
     * cleared, so screenToCurrentObject stores a null periodicity for plans whose control type
     * does not use it.
     */
    private void periodicidadeFieldsVisible(boolean b) {
        lblPeriodicidade.setVisible(b);
        txtPeriodicidade.setVisible(b);
        if (!b) {
            txtPeriodicidade.clear();
        }
    }

    /**
     * Does the same for the accumulative-control group: the control-point type, the alert limit
     * and the limit. Clearing on hide means a plan switched away from identifier 1 saves null for
     * all three, which isValidBeforeSave then ignores because it checks them only for identifier
     * 1.
     */
    private void acumulativoFieldsVisible(boolean b) {
        lblTipoPontoControle.setVisible(b);
        cmbTipoPontoControle.setVisible(b);
        lblLimiteAlerta.setVisible(b);
        txtLimiteAlerta.setVisible(b);
        lblLimite.setVisible(b);
        txtLimite.setVisible(b);
        if (!b) {
            cmbTipoPontoControle.clear();
            txtLimiteAlerta.clear();
            txtLimite.clear();
        }
    }

    /**
     * Only the add-procedure button and the five remove buttons go through actionPerformed. The
     * other add buttons are wired inside initTable through addInsertButton, which ties them to the
     * table's search. The procedure table gets no transformer and no DAO because
     * addPreProcedimento creates blank procedures itself.
     */
    private void initListeners() {
        btnAddPreProcedimento.addActionListener(this);
        btnRemovePrePrevProdutoManutencao.addActionListener(this);
        btnRemovePreProcedimento.addActionListener(this);
        btnRemovePreServicoProcedimentos.addActionListener(this);
        btnRemoveSetorExecutanteServico.addActionListener(this);
        btnRemoveAtivo.addActionListener(this);

        tblSetorExecutanteServico.setTableObjectTransformer(this);
        tblPreServicoProcedimentos.setTableObjectTransformer(this);
        tblPrePrevProdutoManutencao.setTableObjectTransformer(this);
        tblAtivo.setTableObjectTransformer(this);

        cmbTipoControle.addItemListener(this);
        cmbTipoServico.addItemListener(this);

        // Only focus loss matters here. showMsgPeriodicidade uses it to suggest multiples of 7
        // once the user leaves the periodicity field.
        txtPeriodicidade.addFocusListener(this);
    }

    private void initTable() {
        // Each table receives its own typed model and column model. The DAO set here is what the
        // search behind the linked insert button queries, and transformObject then converts the
        // chosen rows into child entities.
        tblSetorExecutanteServico.setModel(new SetorExecutanteServicoTableModel(new ArrayList()));
        tblSetorExecutanteServico.setColumnModel(new SetorExecutanteServicoColumnModel());
        tblSetorExecutanteServico.setReadWrite();
        tblSetorExecutanteServico.setCheckDuplicateObjects(true, false);
        tblSetorExecutanteServico.setDontController();
        tblSetorExecutanteServico.setCoreBaseDAO(DAOFactory.getInstance().getDAOSetorExecutante());
        tblSetorExecutanteServico.addInsertButton(btnAddSetorExecutanteServico);
        // Selecting a sector loads its services into the middle table and empties the procedure
        // and material tables, because those showed children of the previous selection. Row 0 of
        // the services is then selected so the service listener below can continue the cascade.
        tblSetorExecutanteServico.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                SetorExecutanteServicos se = (SetorExecutanteServicos) tblSetorExecutanteServico.getSelectedObject();
                if (se != null) {
                    tblPreServicoProcedimentos.addRowsWithoutValidation(se.getPreServicoProcedimentos(), false);
                    tblPreProcedimento.clear();
                    tblPrePrevProdutoManutencao.clear();
                    if (!tblPreServicoProcedimentos.getObjects().isEmpty()) {
                        tblPreServicoProcedimentos.setSelectRows(0, 0);
                    }
                }
            }
        });
        // Puts a "Pesquisar" button in column 2. The cast requires the sector table model to
        // implement ContatoButtonColumnListener, otherwise it fails with ClassCastException at
        // start-up, so this must run after setModel above.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblSetorExecutanteServico, 2, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblSetorExecutanteServico.getModel());

        tblPreServicoProcedimentos.setModel(new PreServicoProcedimentoTableModel(new ArrayList()));
        tblPreServicoProcedimentos.setColumnModel(new PreServicoProcedimentoColumnModel());
        tblPreServicoProcedimentos.setReadWrite();
        tblPreServicoProcedimentos.setCheckDuplicateObjects(true, false);
        tblPreServicoProcedimentos.setDontController();
        tblPreServicoProcedimentos.setCoreBaseDAO(DAOFactory.getInstance().getServicoManutencaoDAO());
        tblPreServicoProcedimentos.addInsertButton(btnAddPreServicoProcedimentos);
        // Continues the cascade one level down: the selected service's procedures fill
        // tblPreProcedimento, the material table is emptied, and the first procedure is selected
        // so its materials are shown.
        tblPreServicoProcedimentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                PreServicoProcedimento pre = (PreServicoProcedimento) tblPreServicoProcedimentos.getSelectedObject();
                if (pre != null) {
                    tblPreProcedimento.addRowsWithoutValidation(pre.getPreProcedimento(), false);
                    tblPrePrevProdutoManutencao.clear();
                    if (!tblPreProcedimento.getObjects().isEmpty()) {
                        tblPreProcedimento.setSelectRows(0, 0);
                    }
                }
            }
        });

        tblPreProcedimento.setModel(new PreProcedimentoTableModel(new ArrayList()));
        tblPreProcedimento.setColumnModel(new PreProcedimentoColumnModel());
        tblPreProcedimento.setReadWrite();
        tblPreProcedimento.setDontController();
        // The last link of the cascade: the selected procedure's planned products fill the
        // material table, and its first row is selected when there is one.
        tblPreProcedimento.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                PreProcedimento pre = (PreProcedimento) tblPreProcedimento.getSelectedObject();
                if (pre != null) {
                    tblPrePrevProdutoManutencao.addRowsWithoutValidation(pre.getPreProdutosPrevisaoManutencao(), false);
                    if (!tblPrePrevProdutoManutencao.getObjects().isEmpty()) {
                        tblPrePrevProdutoManutencao.setSelectRows(0, 0);
                    }
                }
            }
        });

        tblPrePrevProdutoManutencao.setModel(new PrePrevProdutoManutencaoTableModel(new ArrayList()));
        tblPrePrevProdutoManutencao.setColumnModel(new PrePrevProdutoManutencaoColumnModel());
        tblPrePrevProdutoManutencao.setReadWrite();
        tblPrePrevProdutoManutencao.setCheckDuplicateObjects(true, false);
        tblPrePrevProdutoManutencao.setDontController();
        // The material search runs on GradeCor records, and the BaseFilter restricts it to records
        // whose ativo field equals 1. getPrePrevProdutoManutencaoToAdd later wraps each chosen
        // GradeCor in a PreProdutoPrevManutencao.
        tblPrePrevProdutoManutencao.setCoreBaseDAO(DAOFactory.getInstance().getDAOGradeCor(), Arrays.asList(
                new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1)}
        ));
        tblPrePrevProdutoManutencao.addInsertButton(btnAddPrePrevProdutoManutencao);

        // The asset search uses the Equipamento DAO. getAtivosToAdd turns the chosen equipment
        // into the HashMap rows this model displays.
        tblAtivo.setModel(new AtivoTableModel(new ArrayList()));
        tblAtivo.setColumnModel(new AtivoColumnModel());
        tblAtivo.setReadWrite();
        tblAtivo.setCheckDuplicateObjects(true, false);
        tblAtivo.setCoreBaseDAO(DAOFactory.getInstance().getDAOEquipamento());
        tblAtivo.addInsertButton(btnAddAtivo);
    }

    @Override
    public void clearScreen() {
        // After the base class empties the widgets, this fills the defaults for a new record:
        // today's date, the logged company's name and the reserve-stock flag from the global
        // maintenance options.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        chkReservarEstoque.setSelectedFlag(StaticObjects.getOpcoesManutencEquip().getReservarEstoque());
    }

    @Override
    public void newAction() throws ExceptionService {
        // New plans start with the Ativo box ticked. The base action runs first so its reset does
        // not undo it.
        super.newAction();
        chcAtivo.setSelected(true);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Fills the three combos from the database. Each lookup has its own try block, so a
        // failure loading one list is logged and reported without stopping the other two from
        // loading.
        super.afterShow();
        try {
            List<TipoPontoControle> tipos = (List<TipoPontoControle>) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoPontoControle());
            cmbTipoPontoControle.setModel(new DefaultComboBoxModel(tipos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar Tipos Pontos de Controle");
        }
        try {
            List<TipoControle> tipos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoControle());
            cmbTipoControle.setModel(new DefaultComboBoxModel(tipos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar Tipos de Controle");
        }
        try {
            List<TipoServico> tipos = (ArrayList) Service.simpleFindAll(DAOFactory.getInstance().getTipoServicoDAO());
            cmbTipoServico.setModel(new DefaultComboBoxModel(tipos.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar os Tipos de Serviço");
        }
    }

    @Override
    public void currentObjectToScreen() {
        // The order of steps matters. Setting cmbTipoServico fires sugerirPrioridade, so the
        // stored priority is applied afterwards to win. Setting cmbTipoControle hides fields,
        // clears them and empties tblAtivo, so periodicity, limits and assets are filled only
        // after it.
        if (currentObject != null) {
            PlanoManutencaoAtivo vo = (PlanoManutencaoAtivo) currentObject;
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            dataAtualizacao = vo.getDataAtualizacao();

            txtDescricao.setText(vo.getDescricao());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            cmbTipoServico.setSelectedItem(vo.getTipoServico());
            // Maps the stored short to a radio: 0 to Baixa, 1 to Média, 2 to Alta, and any other
            // value to Muito Alta. For example, a stored 3 or 7 both select Muito Alta, and a null
            // priority leaves the radios as they are.
            if (vo.getPrioridade() != null) {
                if (vo.getPrioridade() == (short) 0) {
                    rdbBaixa.setSelected(true);
                } else if (vo.getPrioridade() == (short) 1) {
                    rdbMedia.setSelected(true);
                } else if (vo.getPrioridade() == (short) 2) {
                    rdbAlta.setSelected(true);
                } else {
                    rdbMuitoAlta.setSelected(true);
                }
            }
            cmbTipoControle.setSelectedItem(vo.getTipoControle());
            txtPeriodicidade.setInteger(vo.getPeriodicidade());
            cmbTipoPontoControle.setSelectedItem(vo.getTipoPontoControle());
            txtLimiteAlerta.setInteger(vo.getLimiteAlerta());
            txtLimite.setInteger(vo.getLimite());

            tblSetorExecutanteServico.addRowsWithoutValidation(vo.getSetorExecutantesServicos(), false);
            // Assets are wrapped into HashMap rows before display, because the asset table model
            // works on maps that also carry the plan and its control settings.
            tblAtivo.addRowsWithoutValidation(getAtivosToSetInTable(vo.getAtivos(), vo), false);
            chkReservarEstoque.setSelectedFlag(vo.getReservarEstoque());
        }
    }

    /**
     * Wraps each AtivoDataUltimaManutencao in a map carrying the plan and an accumulative flag
     * computed once from the plan's TipoControle, identifier 1 meaning accumulative. Only
     * accumulative rows get TIPO_PONTO_CONTROLE. getAtivosToAdd builds the same keys for new
     * assets, and getAtivos unwraps them on save.
     */
    private List<HashMap> getAtivosToSetInTable(List<AtivoDataUltimaManutencao> ativos, PlanoManutencaoAtivo vo) {
        List<HashMap> toReturn = new ArrayList<HashMap>();
        Boolean isAcumulativo = vo.getTipoControle().getIdentificador() == 1;
        for (AtivoDataUltimaManutencao ativoDataUltimaManutencao : ativos) {
            HashMap h = new HashMap();
            h.put("ATIVO_DATA_ULTIMA_MANUTENCAO", ativoDataUltimaManutencao);
            h.put("IS_ACUMULATIVO", isAcumulativo);
            if (isAcumulativo) {
                h.put("TIPO_PONTO_CONTROLE", vo.getTipoPontoControle());
            }
            h.put("PLANO_MANUTENCAO_ATIVO", vo);
            toReturn.add(h);
        }
        return toReturn;
    }

    @Override
    public void screenToCurrentObject() {
        // A new entity is built on every call instead of editing the loaded one. Every value must
        // therefore come from a widget or a field such as dataAtualizacao, or it is lost on save.
        PlanoManutencaoAtivo vo = new PlanoManutencaoAtivo();
        // An empty code field means a record not yet saved, so the identifier stays null. Both
        // branches attach the logged company.
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().length() > 0)) {
            vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Falls back to the current date when the date field is empty, so dataCadastro is never
        // null on the built entity.
        if (txtDataCadastro.getCurrentDate() == null) {
            vo.setDataCadastro(new Date());
        } else {
            vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chcAtivo.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        vo.setTipoServico((TipoServico) cmbTipoServico.getSelectedItem());

        // If no radio is selected, the else branch stores 3, the same value as Muito Alta. The
        // mapping 0, 1, 2, 3 mirrors the one in currentObjectToScreen.
        if (rdbBaixa.isSelected()) {
            vo.setPrioridade((short) 0);
        } else if (rdbMedia.isSelected()) {
            vo.setPrioridade((short) 1);
        } else if (rdbAlta.isSelected()) {
            vo.setPrioridade((short) 2);
        } else {
            vo.setPrioridade((short) 3);
        }
        vo.setTipoControle((TipoControle) cmbTipoControle.getSelectedItem());
        vo.setPeriodicidade(txtPeriodicidade.getInteger());
        vo.setTipoPontoControle((TipoPontoControle) cmbTipoPontoControle.getSelectedItem());
        vo.setLimiteAlerta(txtLimiteAlerta.getInteger());
        vo.setLimite(txtLimite.getInteger());

        // The sector list taken from the table has its back-reference set to this new entity. The
        // nested services, procedures and materials keep the parents assigned when they were
        // created or loaded.
        vo.setSetorExecutantesServicos(getSetorExecutanteServicos(tblSetorExecutanteServico.getObjects(), vo));

        vo.setAtivos(getAtivos(tblAtivo.getObjects(), vo));
        vo.setReservarEstoque(chkReservarEstoque.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * Sets the plan reference on each sector in place and returns the same list, so the table's
     * objects and the plan share the same instances. An empty table gives an empty list, which
     * isValidBeforeSave rejects.
     */
    private List<SetorExecutanteServicos> getSetorExecutanteServicos(
            List<SetorExecutanteServicos> setorExecutanteServicos, PlanoManutencaoAtivo vo) {

        for (SetorExecutanteServicos setorExecutanteServico : setorExecutanteServicos) {
            setorExecutanteServico.setPlanoManutencaoAtivo(vo);
        }
        return setorExecutanteServicos;
    }

    /**
     * Unwraps the HashMap rows back into AtivoDataUltimaManutencao, pointing each one at the new
     * plan. A row whose lock is null or 0 and that already has a last-maintenance date is raised
     * to lock 1. For example, lock null with a date becomes 1, lock 0 without a date stays 0, and
     * lock 2 is left untouched.
     */
    private List<AtivoDataUltimaManutencao> getAtivos(List<HashMap> ativosHash, PlanoManutencaoAtivo vo) {
        List<AtivoDataUltimaManutencao> toReturn = new ArrayList<AtivoDataUltimaManutencao>();

        for (HashMap ativoHash : ativosHash) {
            AtivoDataUltimaManutencao ativoDataUltimaManutencao = (AtivoDataUltimaManutencao) ativoHash.get("ATIVO_DATA_ULTIMA_MANUTENCAO");
            ativoDataUltimaManutencao.setPlanoManutencaoAtivo(vo);
            if (ativoDataUltimaManutencao.getLock() == null
                    || ativoDataUltimaManutencao.getLock() == 0) {
                if (ativoDataUltimaManutencao.getDataUltimaManutencao() != null) {
                    ativoDataUltimaManutencao.setLock((short) 1);
                }
            }

            toReturn.add(ativoDataUltimaManutencao);
        }
        return toReturn;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // BasePanel uses this DAO for saving and finding. The entity type must match what
        // screenToCurrentObject builds.
        return DAOFactory.getInstance().getDAOPlanoManutencaoAtivo();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in a fixed order. The first failure shows its message, focuses the
        // matching widget when there is one, and returns false, so only one problem is reported
        // per save attempt. It reads currentObject, so screenToCurrentObject must have run first.
        Boolean retValue = true;
        PlanoManutencaoAtivo vo = (PlanoManutencaoAtivo) currentObject;

        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Descrição!");
            txtDescricao.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoServico());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe o Tipo de Serviço!");
            cmbTipoServico.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getTipoControle());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe o Tipo de Controle!");
            cmbTipoControle.requestFocus();
            return false;
        }
        // Identifier 1 requires a control-point type and two positive limits, and the limit must
        // be greater than the alert limit. For example, limit 100 with alert 80 passes, while 80
        // with 80, or 0 with anything, fails. Identifier 2 requires a positive periodicity. Any
        // other identifier skips both groups.
        if (vo.getTipoControle().getIdentificador() == 1) {
            retValue = TextValidation.validateRequired(vo.getTipoPontoControle());
            if (!retValue) {
                ContatoDialogsHelper.showError("Primeiro informe o Tipo de Ponto de Controle!");
                cmbTipoPontoControle.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getLimiteAlerta()) && vo.getLimiteAlerta() > 0;
            if (!retValue) {
                ContatoDialogsHelper.showError("Primeiro informe o valor do Limite Alerta!");
                txtLimiteAlerta.requestFocus();
                return false;
            }
            retValue = TextValidation.validateRequired(vo.getLimite()) && vo.getLimite() > 0;
            if (!retValue) {
                ContatoDialogsHelper.showError("Primeiro o valor do Limite!");
                txtLimite.requestFocus();
                return false;
            }
            retValue = vo.getLimite() > vo.getLimiteAlerta();
            if (!retValue) {
                ContatoDialogsHelper.showError("Limite deve ser maior do que o Limite Alerta!");
                txtLimiteAlerta.requestFocus();
                return false;
            }
        } else if (vo.getTipoControle().getIdentificador() == 2) {
            retValue = TextValidation.validateRequired(vo.getPeriodicidade()) && vo.getPeriodicidade() > 0;
            if (!retValue) {
                ContatoDialogsHelper.showError("Primeiro informe a Periodicidade!");
                txtPeriodicidade.requestFocus();
                return false;
            }

        }
        // From here the plan tree is checked level by level: at least one sector, at least one
        // service per sector, a non-empty description on each procedure, and a planned quantity on
        // each material. The checks on assets follow.
        retValue = vo.getSetorExecutantesServicos() != null && vo.getSetorExecutantesServicos().size() > 0;
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe os Setores Executantes!");
            return false;
        }
        retValue = validaPreServicosProcedimentos(vo.getSetorExecutantesServicos());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe os Serviços!");
            return false;
        }

        retValue = validaPreProcedimentos(vo.getSetorExecutantesServicos());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe todos os Procedimentos!");
            return false;
        }

        retValue = validaQtdPreProduto(vo.getSetorExecutantesServicos());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe a Quantidade de cada Material!");
            return false;
        }
        retValue = vo.getAtivos() != null && vo.getAtivos().size() > 0;
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe os Ativos!");
            return false;
        }
        // Every asset row needs a cost center on its equipment and a last-maintenance date. Rows
        // added through getAtivosToAdd start without a date, so the user must fill it in before
        // saving.
        retValue = validarAtivosSemCentroCusto(vo.getAtivos());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe os Centros de Custo para cada Ativo informado no recurso 121-Ativos!");
            return false;
        }
        retValue = validarDataUltimaManutencaoAtivo(vo.getAtivos());
        if (!retValue) {
            ContatoDialogsHelper.showError("Primeiro informe as Datas das Últimas Manutenções dos Ativos!");
            return false;
        }
        return retValue;
    }

    /**
     * Returns false as soon as one sector has a null or empty service list, so a sector added and
     * left without services blocks saving.
     */
    private Boolean validaPreServicosProcedimentos(List<SetorExecutanteServicos> setorExecutantesServicos) {
        for (SetorExecutanteServicos setorExecutanteServicos1 : setorExecutantesServicos) {
            if (setorExecutanteServicos1.getPreServicoProcedimentos() == null
                    || setorExecutanteServicos1.getPreServicoProcedimentos().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks sectors, services and procedures, failing on a null or empty description.
     * addPreProcedimento creates procedures with an empty description, so any procedure added and
     * never edited blocks saving. It runs after validaPreServicosProcedimentos, which has already
     * ruled out null service lists.
     */
    private Boolean validaPreProcedimentos(List<SetorExecutanteServicos> setorExecutantesServicos) {
        for (SetorExecutanteServicos setorExecutanteServicos1 : setorExecutantesServicos) {
            for (PreServicoProcedimento preServicoProcedimento : setorExecutanteServicos1.getPreServicoProcedimentos()) {
                for (PreProcedimento preProcedimento : preServicoProcedimento.getPreProcedimento()) {
                    if (preProcedimento.getDescricao() == null
                            || preProcedimento.getDescricao().isEmpty()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Fails on a null or negative planned quantity. Zero passes, and that is the value
     * getPrePrevProdutoManutencaoToAdd assigns, so newly added materials pass this check without
     * editing.
     */
    private Boolean validaQtdPreProduto(List<SetorExecutanteServicos> setorExecutantesServicos) {
        for (SetorExecutanteServicos setorExecutanteServicos1 : setorExecutantesServicos) {
            for (PreServicoProcedimento preServicoProcedimento : setorExecutanteServicos1.getPreServicoProcedimentos()) {
                for (PreProcedimento preProcedimento : preServicoProcedimento.getPreProcedimento()) {
                    for (PreProdutoPrevManutencao preProdutoPrevManutencao : preProcedimento.getPreProdutosPrevisaoManutencao()) {
                        if (preProdutoPrevManutencao.getQtdPrevista() == null
                                || preProdutoPrevManutencao.getQtdPrevista() < 0) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Fails on the first asset whose equipment has no cost center. The message shown by the caller
     * points the user to the assets screen to fix it.
     */
    private Boolean validarAtivosSemCentroCusto(List<AtivoDataUltimaManutencao> ativos) {
        for (AtivoDataUltimaManutencao ativoDataUltimaManutencao : ativos) {
            if (ativoDataUltimaManutencao.getAtivo().getCentroCusto() == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Fails on the first asset row that has no last-maintenance date, the same date getAtivos uses
     * to raise a row's lock to 1.
     */
    private Boolean validarDataUltimaManutencaoAtivo(List<AtivoDataUltimaManutencao> ativos) {
        for (AtivoDataUltimaManutencao ativoDataUltimaManutencao : ativos) {
            if (ativoDataUltimaManutencao.getDataUltimaManutencao() == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Routes the six buttons registered in initListeners by comparing the source. The other
        // add buttons never reach here because their tables handle them.
        if (e.getSource().equals(btnAddPreProcedimento)) {
            addPreProcedimento();
        } else if (e.getSource().equals(btnRemoveSetorExecutanteServico)) {
            removeSetorExecutanteServico();
        } else if (e.getSource().equals(btnRemovePreServicoProcedimentos)) {
            removePreServicoProcedimento();
        } else if (e.getSource().equals(btnRemovePreProcedimento)) {
            removePreProcedimento();
        } else if (e.getSource().equals(btnRemovePrePrevProdutoManutencao)) {
            removePrePrevProdutoManutencao();
        } else if (e.getSource().equals(btnRemoveAtivo)) {
            removeAtivo();
        }
    }

    /**
     * Adds a blank procedure under the single selected service. It refuses when no service or more
     * than one service is selected, because the new row needs exactly one parent. The empty
     * description must be filled before validaPreProcedimentos accepts the plan.
     */
    private void addPreProcedimento() {
        if (tblPreServicoProcedimentos.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Primeiro selecione um Serviço!");
            return;
        }
        if (tblPreServicoProcedimentos.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Servico!");
            return;
        }
        PreProcedimento preProcedimento = new PreProcedimento();
        preProcedimento.setDataCadastro(new Date());
        preProcedimento.setDescricao("");
        preProcedimento.setEmpresa(StaticObjects.getLogedEmpresa());
        preProcedimento.setPreServicoProcedimento((PreServicoProcedimento) tblPreServicoProcedimentos.getSelectedObject());

        tblPreProcedimento.addRow(preProcedimento);
    }

    /**
     * Without a selection it does nothing and shows no message. After confirmation (showQuestion
     * returning 0) the selected sectors are deleted, and the three lower tables are emptied
     * because they showed children of the deleted sector.
     */
    private void removeSetorExecutanteServico() {
        if (tblSetorExecutanteServico.getSelectedObject() != null) {
            if (0 == ContatoDialogsHelper.showQuestion("Remover os itens?")) {
                tblSetorExecutanteServico.deleteSelectedRowsFromStandardTableModel();
                tblPreServicoProcedimentos.clear();
                tblPreProcedimento.clear();
                tblPrePrevProdutoManutencao.clear();
            }
        }
    }

    /**
     * Requires a selected service and exactly one selected sector, then after confirmation deletes
     * the selected services and empties the procedure and material tables they fed.
     */
    private void removePreServicoProcedimento() {
        if (tblPreServicoProcedimentos.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Serviço!");
            return;
        }
        if (tblSetorExecutanteServico.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Setor Executante!");
            return;
        }
        if (tblSetorExecutanteServico.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Setor Executante!");
            return;
        }
        if (0 == ContatoDialogsHelper.showQuestion("Remover os itens?")) {
            tblPreServicoProcedimentos.deleteSelectedRowsFromStandardTableModel();
            tblPreProcedimento.clear();
            tblPrePrevProdutoManutencao.clear();
        }
    }

    /**
     * Same pattern one level down: a procedure must be selected with exactly one parent service,
     * and deleting it empties the material table.
     */
    private void removePreProcedimento() {
        if (tblPreProcedimento.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Procedimento!");
            return;
        }
        if (tblPreServicoProcedimentos.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Serviço!");
            return;
        }
        if (tblPreServicoProcedimentos.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Serviço!");
            return;
        }
        if (0 == ContatoDialogsHelper.showQuestion("Remover os itens?")) {
            tblPreProcedimento.deleteSelectedRowsFromStandardTableModel();
            tblPrePrevProdutoManutencao.clear();
        }
    }

    /**
     * The lowest level: it needs a selected material and exactly one selected procedure. Nothing
     * below it needs clearing, so only the selected rows are removed.
     */
    private void removePrePrevProdutoManutencao() {
        if (tblPrePrevProdutoManutencao.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Material!");
            return;
        }
        if (tblPreProcedimento.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Procedimento!");
            return;
        }
        if (tblPreProcedimento.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Procedimento!");
            return;
        }
        if (0 == ContatoDialogsHelper.showQuestion("Remover os itens?")) {
            tblPrePrevProdutoManutencao.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Removes the selected asset rows, skipping any whose lock is 2. A single message is shown
     * once if at least one row was kept. The selection is copied first so that removing rows does
     * not disturb the list being looped over. A row with a null lock is treated as unlocked and
     * removed.
     */
    private void removeAtivo() {
        Boolean showMsg = false;
        List<HashMap> ativosToRemoveAux = new ArrayList<HashMap>();
        // The selection is copied into a separate list before the loop, as the method comment
        // explains.
        ativosToRemoveAux.addAll(tblAtivo.getSelectedObjects());
        for (HashMap ativoDataUltimaManutencaoHash : ativosToRemoveAux) {
            AtivoDataUltimaManutencao ativoDataUltimaManutencao = (AtivoDataUltimaManutencao) ativoDataUltimaManutencaoHash.get("ATIVO_DATA_ULTIMA_MANUTENCAO");
            if (ativoDataUltimaManutencao.getLock() != null && ativoDataUltimaManutencao.getLock() == 2) {
                showMsg = true;
            } else {
                tblAtivo.removeRow(ativoDataUltimaManutencaoHash);
            }
        }
        if (showMsg) {
            ContatoDialogsHelper.showInfo("Alguns Ativos não foram removidos por já terem "
                    + "sido geradas Ordem de Serviços para os mesmos!");
        }
    }

    @Override
    public List transformObject(Component source, List<Object> objects) {
        List toReturn = new ArrayList();
        if (source.equals(tblSetorExecutanteServico)) {
            return getSetorExecutanteServicoToAdd(objects);
        }
        if (source.equals(tblPreServicoProcedimentos)) {
            return getPreServicoProcedimentosToAdd(objects);
        }
        if (source.equals(tblPrePrevProdutoManutencao)) {
            return getPrePrevProdutoManutencaoToAdd(objects);
        }
        if (source.equals(tblAtivo)) {
            return getAtivosToAdd(objects);
        }
        return objects;
    }

    /**
     * Wraps each chosen SetorExecutante in a new SetorExecutanteServicos dated now and copies its
     * fornecedor. The plan back-reference is not set here but later, in getSetorExecutanteServicos
     * during screenToCurrentObject.
     */
    private List<SetorExecutanteServicos> getSetorExecutanteServicoToAdd(List<Object> objects) {
        List<SetorExecutanteServicos> setorExecutantesServicos = new ArrayList<SetorExecutanteServicos>();
        for (Object o : objects) {
            SetorExecutante setorExecutante = ((SetorExecutante) o);
            SetorExecutanteServicos setorExecutanteServicos = new SetorExecutanteServicos();
            setorExecutanteServicos.setDataCadastro(new Date());
            setorExecutanteServicos.setSetorExecutante(setorExecutante);
            setorExecutanteServicos.setFornecedor(setorExecutante.getFornecedor());
            setorExecutantesServicos.add(setorExecutanteServicos);
        }
        return setorExecutantesServicos;
    }

    /**
     * Needs exactly one selected sector because each new service is attached to it. With none or
     * several selected, it shows an error and returns null instead of a list.
     */
    private List<PreServicoProcedimento> getPreServicoProcedimentosToAdd(List<Object> objects) {
        if (tblSetorExecutanteServico.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Primeiro selecione um Setor Executante!");
            return null;
        }
        if (tblSetorExecutanteServico.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Setor Executante!");
            return null;
        }
        List<PreServicoProcedimento> preServicoProcedimentos = new ArrayList<PreServicoProcedimento>();
        for (Object o : objects) {
            PreServicoProcedimento preServicoProcedimento = new PreServicoProcedimento();
            preServicoProcedimento.setDataCadastro(new Date());
            preServicoProcedimento.setEmpresa(StaticObjects.getLogedEmpresa());
            preServicoProcedimento.setServico((ServicoManutencao) o);
            preServicoProcedimento.setSetorExecutanteServicos((SetorExecutanteServicos) tblSetorExecutanteServico.getSelectedObject());
            preServicoProcedimentos.add(preServicoProcedimento);
        }
        return preServicoProcedimentos;
    }

    /**
     * Needs exactly one selected procedure as the parent. Each chosen GradeCor becomes a
     * PreProdutoPrevManutencao with a planned quantity of 0 and the logged company.
     */
    private List<PreProdutoPrevManutencao> getPrePrevProdutoManutencaoToAdd(List<Object> objects) {
        if (tblPreProcedimento.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Primeiro selecione um Procedimento!");
            return null;
        }
        if (tblPreProcedimento.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Procedmento!");
            return null;
        }
        List<PreProdutoPrevManutencao> preProdutosPrevManutencao = new ArrayList<PreProdutoPrevManutencao>();
        for (Object o : objects) {
            PreProdutoPrevManutencao preProdutoPrevManutencao = new PreProdutoPrevManutencao();
            preProdutoPrevManutencao.setDataCadastro(new Date());
            preProdutoPrevManutencao.setEmpresa(StaticObjects.getLogedEmpresa());
            preProdutoPrevManutencao.setGradeCor((GradeCor) o);
            preProdutoPrevManutencao.setQtdPrevista(0d);
            preProdutoPrevManutencao.setPreProcedimento((PreProcedimento) tblPreProcedimento.getSelectedObject());
            preProdutosPrevManutencao.add(preProdutoPrevManutencao);
        }
        return preProdutosPrevManutencao;
    }

    /**
     * The control type is read when the assets are added. Changing it later clears tblAtivo
     * through enableDisableFieldsTipoControle, so rows never mix flags from two types. With no
     * type, or with identifier 1 and no control-point type, it returns an empty list and adds
     * nothing.
     */
    private List<HashMap> getAtivosToAdd(List<Object> objects) {
        TipoControle tipoControle = (TipoControle) cmbTipoControle.getSelectedItem();
        TipoPontoControle tipoPontoControle = (TipoPontoControle) cmbTipoPontoControle.getSelectedItem();
        List<Equipamento> ativosSubComponente = new ArrayList<Equipamento>();
        Boolean addSubComponente = false;

        List<Equipamento> ativos = new ArrayList<Equipamento>();
        for (Object o : objects) {
            Equipamento ativoTemp = (Equipamento) o;
            ativos.add(ativoTemp);
        }
        if (tipoControle == null) {
            ContatoDialogsHelper.showError("Primeiro informe o Tipo de Controle!");
            cmbTipoControle.requestFocus();
            return new ArrayList<HashMap>();
        }
        if (tipoControle.getIdentificador() == 1
                && tipoPontoControle == null) {
            ContatoDialogsHelper.showError("Para adicionar Ativos em um Plano "
                    + "de Manutenção Acumulativo, primeiro selecione o Tipo Ponto de Controle!");
            cmbTipoPontoControle.requestFocus();
            return new ArrayList<HashMap>();
        }

        // Only the first selected ativo decides whether sub-components are offered
        for (Equipamento ativo : ativos) {
            // If the first asset has no sub-components, no question is asked and addSubComponente
            // stays false. When the user confirms, the children of every selected asset that has a
            // list are added, not only those of the first.
            if (!ativo.getAtivos().isEmpty()) {
                if (0 == ContatoDialogsHelper.showQuestion("Deseja adicionar os Ativos Sub-Componentes também?")) {
                    addSubComponente = true;
                } else {
                    addSubComponente = false;
                }
            }
            break;
        }
        if (addSubComponente) {
            for (Equipamento ativo : ativos) {
                if (ativo.getAtivos() != null) {
                    for (RelacaoEquipamento re : ativo.getAtivos()) {
                        ativosSubComponente.add(re.getEquipamentoFilho());
                    }
                }
            }
        }
        // Sub-components join the selected assets before the duplicate check, so a child already
        // in the table is also reported as already added.
        ativos.addAll(ativosSubComponente);
        Boolean showMsgAtivosRepetidos = false;
        String msgAtivosRepetidos = "";
        List<Equipamento> ativosNaoExistentes = new ArrayList<Equipamento>();
        // Compares each candidate with the equipment in every existing table row using equals. A
        // match adds a "code/name: já adicionado." line to the message and keeps the asset out.
        // For example, picking A and B when A is already listed keeps only B.
        for (Equipamento ativo : ativos) {
            Boolean naoExiste = true;
            for (Object o : tblAtivo.getObjects()) {
                HashMap itemTabela = (HashMap) o;
                AtivoDataUltimaManutencao ativoExistente = (AtivoDataUltimaManutencao) itemTabela.get("ATIVO_DATA_ULTIMA_MANUTENCAO");
                if (ativoExistente.getAtivo().equals(ativo)) {
                    msgAtivosRepetidos += ("\n" + ativo.getCodigo() + "/" + ativo.getNome() + ": já adicionado.");
                    showMsgAtivosRepetidos = true;
                    naoExiste = false;
                }
            }
            if (naoExiste) {
                ativosNaoExistentes.add(ativo);
            }
        }
        if (showMsgAtivosRepetidos) {
            ContatoDialogsHelper.showInfo("Alguns ativos não foram adicionados:" + msgAtivosRepetidos);
        }
        List<HashMap> hashToReturn = new ArrayList<HashMap>();
        Boolean showMsg = false;
        String msg = "";
        for (Equipamento ativo : ativosNaoExistentes) {
            // Only equipment whose ativo field equals 1 is turned into a row. Any other value adds
            // an "está inativo" line to the message.
            if (ativo.getAtivo() == 1) {
                AtivoDataUltimaManutencao ativoDataUltimaManutencao = new AtivoDataUltimaManutencao();
                ativoDataUltimaManutencao.setAtivo(ativo);
                ativoDataUltimaManutencao.setDataCadastro(new Date());
                ativoDataUltimaManutencao.setEmpresa(StaticObjects.getLogedEmpresa());
                HashMap h = new HashMap();
                // For identifier 1 the equipment must list the selected control-point type. If it
                // does not, the map h stays empty but is still added to hashToReturn, and
                // cleanAtivosNull drops it before returning.
                if (tipoControle.getIdentificador() == 1) {
                    if (ColetaUtilities.containsTipoPontoControle(ativo.getTipoPontoControleAtivo(), tipoPontoControle)) {
                        h.put("ATIVO_DATA_ULTIMA_MANUTENCAO", ativoDataUltimaManutencao);
                        h.put("TIPO_PONTO_CONTROLE", tipoPontoControle);
                        h.put("IS_ACUMULATIVO", true);
                        // PLANO_MANUTENCAO_ATIVO takes currentObject as it is at this moment,
                        // which may be the previously built entity rather than the one
                        // screenToCurrentObject will build on save. getAtivos sets the final plan
                        // reference then.
                        h.put("PLANO_MANUTENCAO_ATIVO", (PlanoManutencaoAtivo) currentObject);
                    } else {
                        showMsg = true;
                        msg += ("\n" + ativo.getCodigo() + "/" + ativo.getNome() + ": não possui o Tipo Ponto de Controle selecionado.");
                    }
                } else {
                    h.put("ATIVO_DATA_ULTIMA_MANUTENCAO", ativoDataUltimaManutencao);
                    h.put("IS_ACUMULATIVO", false);
                    h.put("PLANO_MANUTENCAO_ATIVO", (PlanoManutencaoAtivo) currentObject);
                }
                hashToReturn.add(h);
            } else {
                showMsg = true;
                msg += ("\n" + ativo.getCodigo() + "/" + ativo.getNome() + ": está inativo.");
            }
        }
        if (showMsg) {
            ContatoDialogsHelper.showInfo("Alguns ativos não foram adicionados:" + msg);
        }
        return cleanAtivosNull(hashToReturn);
    }

    /**
     * Keeps only maps that contain an AtivoDataUltimaManutencao. For example, three maps where the
     * middle one was left empty by the control-point check come back as two rows.
     */
    private List<HashMap> cleanAtivosNull(List<HashMap> hashToReturn) {
        List<HashMap> toReturn = new ArrayList<HashMap>();
        for (HashMap hashMap : hashToReturn) {
            if (hashMap.get("ATIVO_DATA_ULTIMA_MANUTENCAO") != null) {
                toReturn.add(hashMap);
            }
        }
        return toReturn;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A JComboBox selection change fires a deselect and a select event, so these handlers can
        // run twice per change. Both handlers give the same result when repeated.
        if (e.getSource().equals(cmbTipoControle)) {
            enableDisableFieldsTipoControle();
        } else if (e.getSource().equals(cmbTipoServico)) {
            sugerirPrioridade((TipoServico) cmbTipoServico.getSelectedItem());
        }
    }

    /**
     * Every change of control type empties the asset table, because its rows carry the
     * accumulative flag and control-point type of the previous choice. Identifier 2 shows the
     * periodicity fields, identifier 1 shows the accumulative fields, and anything else, including
     * null, hides both and clears them.
     */
    private void enableDisableFieldsTipoControle() {
        TipoControle tipoControle = (TipoControle) cmbTipoControle.getSelectedItem();
        tblAtivo.clear();
        if (tipoControle != null) {
            if (tipoControle.getIdentificador() == 2) {
                periodicidadeFieldsVisible(true);
                acumulativoFieldsVisible(false);
            } else if (tipoControle.getIdentificador() == 1) {
                periodicidadeFieldsVisible(false);
                acumulativoFieldsVisible(true);
            } else {
                periodicidadeFieldsVisible(false);
                acumulativoFieldsVisible(false);
            }
        } else {
            periodicidadeFieldsVisible(false);
            acumulativoFieldsVisible(false);
        }
    }

    /**
     * Copies the service type's priority onto the radios as a suggestion the user can still
     * change. Values other than 0 to 3 leave the current selection as it is. currentObjectToScreen
     * applies the stored priority after this runs, so loading a plan keeps its saved priority.
     */
    private void sugerirPrioridade(TipoServico tipoServico) {
        if (tipoServico != null) {
            if (tipoServico.getPrioridade() == (short) 0) {
                rdbBaixa.setSelected(true);
            } else if (tipoServico.getPrioridade() == (short) 1) {
                rdbMedia.setSelected(true);
            } else if (tipoServico.getPrioridade() == (short) 2) {
                rdbAlta.setSelected(true);
            } else if (tipoServico.getPrioridade() == (short) 3) {
                rdbMuitoAlta.setSelected(true);
            }
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Only the periodicity field registers this listener, so the check is a safeguard for
        // future registrations.
        if (e.getSource().equals(txtPeriodicidade)) {
            showMsgPeriodicidade();
        }
    }

    /**
     * Shows advice only, never blocking. For example, 10 leaves remainder 3 and shows the message,
     * while 14 or 28 do not, and an empty field is skipped.
     */
    private void showMsgPeriodicidade() {
        if (txtPeriodicidade.getInteger() != null && txtPeriodicidade.getInteger() % 7 != 0) {
            ContatoDialogsHelper.showInfo("Períodos múltiplos de 7 são recomendáveis para a programação das manutenções!");
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // Clones the entity, then walks every level and points each child at its new parent so no
        // child still refers to the source plan. Creation dates are reset to now at each level.
        PlanoManutencaoAtivo vo = (PlanoManutencaoAtivo) toClone;
        vo = (PlanoManutencaoAtivo) CoreUtilityFactory.getUtilityObjectBeans().cloneEntity(vo);
        vo.setDataCadastro(new Date());
        // The description is cleared so the copy fails validation until it gets its own.
        vo.setDescricao(null);
        for (AtivoDataUltimaManutencao a : vo.getAtivos()) {
            a.setPlanoManutencaoAtivo(vo);
            // Each asset loses its last-maintenance date and gets lock 0, so the copy starts
            // unlocked and isValidBeforeSave requires new dates before saving.
            a.setDataUltimaManutencao(null);
            a.setDataCadastro(new Date());
            a.setLock((short) 0);
        }
        for (SetorExecutanteServicos setor : vo.getSetorExecutantesServicos()) {
            setor.setPlanoManutencaoAtivo(vo);
            setor.setDataCadastro(new Date());
            for (PreServicoProcedimento preServ : setor.getPreServicoProcedimentos()) {
                preServ.setSetorExecutanteServicos(setor);
                preServ.setDataCadastro(new Date());
                for (PreProcedimento preProc : preServ.getPreProcedimento()) {
                    preProc.setPreServicoProcedimento(preServ);
                    preProc.setDataCadastro(new Date());
                    for (PreProdutoPrevManutencao preProd : preProc.getPreProdutosPrevisaoManutencao()) {
                        preProd.setPreProcedimento(preProc);
                        preProd.setDataCadastro(new Date());
                    }
                }
            }
        }
        return vo;
    }

    @Override
    public void print() throws ExceptionService {
        // This form has no report, so printing raises an ExceptionService with that message for
        // the caller to show.
        throw new ExceptionService("Relatórios indisponíveis para este recurso!");
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Ignores the default find and passes false to the base version.
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        // The useClassFilter argument is ignored, and false is passed to the base class every
        // time.
        super.findFromPrimaryKey(key, false);
    }

    @Override
    public List getOptions() {
        List aux = new ArrayList();
        // Adds one menu entry with id 0, which processOption maps to findPlanoPorAtivo. Any new
        // option needs a distinct id handled there.
        aux.add(OptionMenu.newInstance().setTexto("Pesquisar P/ Ativo").setIdOption(0));
        return aux;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            findPlanoPorAtivo();
        }
    }

    private void findPlanoPorAtivo() {
        // Runs only when getCurrentState() returns 0; in any other state it shows an error. The
        // user picks an equipment record through finder, and cancelling leads to the "informe um
        // Ativo" message.
        if (getCurrentState() == 0) {
            Equipamento ativo = (Equipamento) finder(DAOFactory.getInstance().getDAOEquipamento());
            List<PlanoManutencaoAtivo> planos = new ArrayList();
            if (ativo != null) {
                try {
                    BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getDAOPlanoManutencaoAtivo().getVOClass());
                    // Matches plans that have, through the path ativos.ativo, an asset whose
                    // equipment equals the one picked.
                    bc.and().equal("ativos.ativo", ativo);
                    planos = Service.executeSearch(bc);
                    if (planos != null && !planos.isEmpty()) {
                        // On a hit the results become the frame's navigation list and the first
                        // plan is shown. On no hit the list is emptied and the screen cleared
                        // before the error is shown.
                        setList(planos);
                        first();
                        currentObjectToScreen();
                    } else {
                        setList(new ArrayList());
                        currentObjectToScreen();
                        clearScreen();
                        DialogsHelper.showError("O ativo informado não possue nenhum Plano de Manutenção!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getCause(), ex);
                    DialogsHelper.showError("Erro ao pesquisar Planos de Manutenções por Ativo!");
                }
            } else {
                DialogsHelper.showError("Primeiro informe um Ativo para pesquisa!");
            }
        } else {
            DialogsHelper.showError("O status da tela não permite esta operação!");
        }
    }
}

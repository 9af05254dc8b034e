/*
 * Swing panel that edits one rental contract item (ItemContratoLocacao). The item holds asset rows
 * with their billing events, function rows with their union rows, classification modules,
 * technical-sheet entries, and a product with expression evaluators. currentObjectToScreen fills
 * the tables from the stored item and keeps a snapshot of each saved asset's dates.
 * screenToCurrentObject builds a fresh item from the screen, fills missing asset dates from the
 * contract vigência, totals each asset's event values and points the children back at the new
 * item. isValidBeforeSave then uses the item type's code to decide which tabs must hold rows and
 * which must be empty. Selection listeners link the tables as master and detail: choosing an asset
 * shows its events, and choosing a function shows its unions.
 */
package mentor.gui.frame.locacao.contratolocacao;

import com.touchcomp.basementor.model.vo.AvaliadorExpFormulas;
import com.touchcomp.basementor.model.vo.AvaliadorExpressoes;
import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementor.model.vo.ContratoLocacaoBem;
import com.touchcomp.basementor.model.vo.ContratoLocacaoClassificacaoModulo;
import com.touchcomp.basementor.model.vo.ContratoLocacaoFuncao;
import com.touchcomp.basementor.model.vo.ContratoLocacaoSindicato;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.EventoCobrancaLocacao;
import com.touchcomp.basementor.model.vo.Funcao;
import com.touchcomp.basementor.model.vo.ItemContratoLocacao;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnicaContratoLocacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoItemContratoLocacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.locacao.contratolocacao.model.ClassificacaoModuloColumnModel;
import mentor.gui.frame.locacao.contratolocacao.model.ClassificacaoModuloTableModel;
import mentor.gui.frame.locacao.contratolocacao.model.ContratoAlocacaoBemColumnModel;
import mentor.gui.frame.locacao.contratolocacao.model.ContratoAlocacaoBemTableModel;
import mentor.gui.frame.locacao.contratolocacao.model.ContratoLocacaoFuncaoColumnModel;
import mentor.gui.frame.locacao.contratolocacao.model.ContratoLocacaoFuncaoTableModel;
import mentor.gui.frame.locacao.contratolocacao.model.ContratoLocacaoSindicatoColumnModel;
import mentor.gui.frame.locacao.contratolocacao.model.ContratoLocacaoSindicatoTableModel;
import mentor.gui.frame.locacao.contratolocacao.model.EventoCobrancaLocacaoColumnModel;
import mentor.gui.frame.locacao.contratolocacao.model.EventoCobrancaLocacaoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * The panel is its own ActionListener for the add and remove buttons, its own ItemListener for the
 * type combo and its own TableObjectTransformer for the asset table. Because of that,
 * actionPerformed, itemStateChanged and transformObject compare the event source against the
 * component fields to decide what to do.
 */
public class ItemContratoLocacaoFrame extends BasePanel implements ContatoControllerSubResourceInterface,
        ActionListener, TableObjectTransformer, ItemListener {

    /**
     * Reference to the enclosing contract frame. In this code it is only stored and returned
     * through its getter and setter.
     */
    private ContratoLocacaoFrame contratoLocacaoFrame;
    /**
     * Logger used for the failures caught in afterShow.
     */
    protected TLogger logger = TLogger.get(this.getClass());
    /**
     * Asset rows edited in the asset table, keyed by the row identifier as a string. Rows without
     * an identifier are never put here, so only rows already saved are tracked. initFields and
     * clearScreen replace it with an empty map.
     */
    private HashMap contratoBemMod;
    /**
     * Snapshot of each saved asset's start and end dates, keyed by identifier string and taken
     * when an item is loaded. validarDatasVigencia compares edits against it. Entries are only
     * added on load and are dropped when clearScreen replaces the map, so loading without clearing
     * keeps earlier entries.
     */
    private HashMap contratosBemAnt;
    /**
     * Contract vigência start, supplied through its setter. New function rows start on it, and
     * asset rows saved without a start date receive it. When it is null, those rows stay without a
     * start date.
     */
    private Date dataInicialVigencia;
    /**
     * Contract vigência end, supplied through its setter. New function rows end on it, and asset
     * rows saved without an end date receive it.
     */
    private Date dataFinalVigencia;
    /**
     * Date of the contract's last apuração, supplied through its setter. When an asset is renewed,
     * validarDatasVigencia moves its start to the day after this date. When it is null, that rule
     * never applies.
     */
    private Date dataUltimaApuracao;
    private ContatoButton btnAddBem;
    private ContatoButton btnAddClassificacaoModulo;
    private ContatoButton btnAddEventoCobranca;
    private ContatoButton btnAddFuncao;
    private ContatoButton btnAddSindicato;
    private ContatoButton btnRemoveBem;
    private ContatoButton btnRemoveClassificacaoModulo;
    private ContatoButton btnRemoveEventoCobranca;
    private ContatoButton btnRemoveFuncao;
    private ContatoButton btnRemoveSindicato;
    private ContatoComboBox cmbAvaliadorExpFormulas;
    private ContatoComboBox cmbAvaliadorExpressoes;
    private MentorComboBox cmbTipoItemContratoLocacao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    /**
     * Subpanel that edits the item's technical-sheet entries. currentObjectToScreen hands it the
     * item's list and screenToCurrentObject reads the list back.
     */
    private ModeloFichaTecnicaItemContratoLocacaoFrame modeloFichaTecnicaItemContratoLocacaoFrame;
    private ContatoPanel pnlBem;
    private ContatoPanel pnlBens;
    private ContatoPanel pnlButtonsControle;
    private ContatoPanel pnlButtonsPlanoManutencaoAtivo;
    private ContatoPanel pnlButtonsPlanoManutencaoAtivo1;
    private ContatoPanel pnlButtonsPlanoManutencaoAtivo2;
    private ContatoPanel pnlButtonsPlanoManutencaoAtivo3;
    private ContatoPanel pnlClassificacaoModulo;
    private ContatoPanel pnlEventoCobranca;
    private ContatoPanel pnlFuncao;
    private ContatoPanel pnlFuncoes;
    private ContatoPanel pnlInformacoesAdicionaisContrato;
    /**
     * Product search panel on the Controle de Armazém tab. Its current object becomes the item's
     * product, and item type code 4 requires it.
     */
    private ProdutoSearchFrame pnlProduto;
    private ContatoPanel pnlSindicato;
    private ContatoPanel pnlValorCalculado;
    private JScrollPane scrollServico4;
    private JScrollPane scrollServico5;
    private JScrollPane scrollServico6;
    private JScrollPane scrollServico7;
    private ContatoTabbedPane tabbedPane;
    /**
     * Asset rows (ContratoLocacaoBem). The selected row decides what the event table shows, and
     * addEventoCobranca and removeEventoCobranca require exactly one selected row.
     */
    private MentorTable tblAtivo;
    private ContatoTable tblClassificacaoModulo;
    /**
     * Shows only the billing events of the asset currently selected in tblAtivo.
     */
    private MentorTable tblEventoCobranca;
    /**
     * Function rows (ContratoLocacaoFuncao). The selected row decides which union rows
     * tblSindicato shows.
     */
    private MentorTable tblFuncao;
    private MentorTable tblSindicato;
    private ContatoLongTextField txtIdentificador;

    /**
     * initComponents runs first because initFields, initListeners and initTable all dereference
     * the components it creates. initTable then sets each table's entity model and column model
     * over the generic models that initComponents installs.
     */
    public ItemContratoLocacaoFrame() {
        initComponents();
        try {
            initFields();
            initListeners();
            initTable();
        } catch (Exception e) {
        }

    }

    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);
        // The identifier is shown but not typed. screenToCurrentObject reads it back and keeps it
        // only when it is positive.
        txtIdentificador.setReadOnly();
        // The type combo loads its entries from this DAO when afterShow calls updateComboBox.
        cmbTipoItemContratoLocacao.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOTipoItemContratoLocacao());
        contratoBemMod = new HashMap();
        contratosBemAnt = new HashMap();

    }

    private void initListeners() {
        // btnAddBem also gets this listener, but actionPerformed has no branch for it. Adding
        // assets runs through the asset table's insert button set up in initTable.
        btnAddBem.addActionListener(this);
        btnRemoveBem.addActionListener(this);
        btnAddEventoCobranca.addActionListener(this);
        btnRemoveEventoCobranca.addActionListener(this);
        btnAddFuncao.addActionListener(this);
        btnRemoveFuncao.addActionListener(this);
        btnAddSindicato.addActionListener(this);
        btnRemoveSindicato.addActionListener(this);
        btnRemoveClassificacaoModulo.addActionListener(this);
        btnAddClassificacaoModulo.addActionListener(this);
        // A change of item type reaches verificaTipoItemContratoLocacao through itemStateChanged,
        // which switches the visible tab.
        cmbTipoItemContratoLocacao.addItemListener(this);
        // The asset table hands the equipment it finds to transformObject, which wraps each piece
        // in a ContratoLocacaoBem row.
        tblAtivo.setTableObjectTransformer(this);
    }

    private void initTable() {
        // Asset table model. After each cell edit, the row's dates go through
        // validarDatasVigencia, and rows that already have an identifier are recorded in
        // contratoBemMod.
        tblAtivo.setModel(new ContratoAlocacaoBemTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                // The row object is read before super.setValueAt applies the edit. The date check
                // and the contratoBemMod entry below both run after the edit.
                ContratoLocacaoBem vo = (ContratoLocacaoBem) getObject(row);
                super.setValueAt(aValue, row, column);
                // validarDatasVigencia returns the row's current end date, so the end date is
                // kept. Only the start date can change, and only when the renewal rule in that
                // method applies.
                vo.setDataFinal(validarDatasVigencia(vo));
                // New rows have no identifier yet, so they are not tracked in contratoBemMod.
                if (vo.getIdentificador() != null) {
                    contratoBemMod.put(vo.getIdentificador().toString(), vo);
                }
            }
        });
        tblAtivo.setColumnModel(new ContratoAlocacaoBemColumnModel());
        // The asset table searches Equipamento records through this DAO, and transformObject
        // converts the results into rows.
        tblAtivo.setCoreBaseDAO(DAOFactory.getInstance().getDAOEquipamento());
        // btnAddBem triggers the table's insert action instead of a branch in actionPerformed.
        tblAtivo.addInsertButton(btnAddBem);
        tblAtivo.setReadWrite();
        tblAtivo.setCheckDuplicateObjects(true, false);
        // Master-detail link for the Ativos tab: selecting an asset replaces the event table's
        // rows with that asset's events. When the selection clears, getSelectedObject returns null
        // and the event table keeps whatever it last showed.
        tblAtivo.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                ContratoLocacaoBem c = (ContratoLocacaoBem) tblAtivo.getSelectedObject();
                if (c != null) {
                    tblEventoCobranca.addRowsWithoutValidation(c.getEventoCobrancaLocacao(), false);
                }
            }
        });

        // The event table starts with an empty list rather than null. addEventoCobranca appends to
        // the list that getObjects returns and reloads the table with it.
        tblEventoCobranca.setModel(new EventoCobrancaLocacaoTableModel(new ArrayList()));
        tblEventoCobranca.setColumnModel(new EventoCobrancaLocacaoColumnModel());
        tblEventoCobranca.setReadWrite();
        tblEventoCobranca.setCheckDuplicateObjects(true, false);

        // Column 2 of the event table shows a Pesquisar button. Clicks go to the table model,
        // which must implement ContatoButtonColumnListener, or this cast throws ClassCastException
        // while the panel is being built.
        ContatoButtonColumn bt = new ContatoButtonColumn(tblEventoCobranca, 2, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblEventoCobranca.getModel());

        //Funcoes      
        tblFuncao.setModel(new ContratoLocacaoFuncaoTableModel(null) {
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                ContratoLocacaoFuncao vo = (ContratoLocacaoFuncao) getObject(row);
                // Only edits to columns 7 and 8 recompute the row total, as the integer part of
                // the quantity times the unit price. For example, quantity 3 and unit price 150.0
                // give 450.0, and a quantity of 2.5 would count as 2 and give 300.0. The repaint
                // shows the new total at once.
                if (column == 7 || column == 8) {
                    vo.setValorTotal(vo.getQuantidade().intValue() * vo.getValorUnitario());
                    tblFuncao.repaint();
                }
            }
        });
        tblFuncao.setColumnModel(new ContratoLocacaoFuncaoColumnModel());
        // Master-detail link for the Funções tab: each selection change reloads the union table
        // from the selected function, or empties it when nothing is selected.
        tblFuncao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent lse) {
                carregaSindicatoPorFuncao();
            }
        });


        tblFuncao.setReadWrite();
        // Column 3 of the function table holds the Pesquisar button. Its clicks go to the function
        // model, the same way as the other button columns, and the same cast rule applies.
        ContatoButtonColumn bt2 = new ContatoButtonColumn(tblFuncao, 3, "Pesquisar");
        bt2.setButtonColumnListener((ContatoButtonColumnListener) tblFuncao.getModel());

        // Sindicatos
        tblSindicato.setModel(new ContratoLocacaoSindicatoTableModel(null));
        tblSindicato.setColumnModel(new ContratoLocacaoSindicatoColumnModel());
        tblSindicato.setReadWrite();
        // The union table gets its Pesquisar button on column 2, wired to its own model.
        ContatoButtonColumn bt1 = new ContatoButtonColumn(tblSindicato, 2, "Pesquisar");
        bt1.setButtonColumnListener((ContatoButtonColumnListener) tblSindicato.getModel());

        //Classificacao/Modulo
        tblClassificacaoModulo.setModel(new ClassificacaoModuloTableModel(null));
        // The classification table is a plain ContatoTable without a finder DAO. Rows reach it
        // only through currentObjectToScreen and addClassificacaoModulo, and
        // addClassificacaoModulo filters out duplicates itself.
        tblClassificacaoModulo.setColumnModel(new ClassificacaoModuloColumnModel());
        tblClassificacaoModulo.setReadWrite();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // The generated layout puts a toolbar, the read-only identifier and the type combo at the
        // top. Below them is a tabbed pane with five tabs: Ativos, Funções, Informações Adicionais
        // Contrato, Classificação Modulo and Controle de Armazém.
        contatoToolbarItens1 = new ContatoToolbarItens();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        cmbTipoItemContratoLocacao = new MentorComboBox();
        tabbedPane = new ContatoTabbedPane();
        pnlBens = new ContatoPanel();
        pnlBem = new ContatoPanel();
        scrollServico5 = new JScrollPane();
        tblAtivo = new MentorTable();
        pnlButtonsPlanoManutencaoAtivo1 = new ContatoPanel();
        btnAddBem = new ContatoButton();
        btnRemoveBem = new ContatoButton();
        pnlEventoCobranca = new ContatoPanel();
        scrollServico4 = new JScrollPane();
        tblEventoCobranca = new MentorTable();
        pnlButtonsPlanoManutencaoAtivo = new ContatoPanel();
        btnAddEventoCobranca = new ContatoButton();
        btnRemoveEventoCobranca = new ContatoButton();
        pnlFuncoes = new ContatoPanel();
        pnlFuncao = new ContatoPanel();
        scrollServico6 = new JScrollPane();
        tblFuncao = new MentorTable();
        pnlButtonsPlanoManutencaoAtivo2 = new ContatoPanel();
        btnAddFuncao = new ContatoButton();
        btnRemoveFuncao = new ContatoButton();
        pnlSindicato = new ContatoPanel();
        scrollServico7 = new JScrollPane();
        tblSindicato = new MentorTable();
        pnlButtonsPlanoManutencaoAtivo3 = new ContatoPanel();
        btnAddSindicato = new ContatoButton();
        btnRemoveSindicato = new ContatoButton();
        pnlInformacoesAdicionaisContrato = new ContatoPanel();
        modeloFichaTecnicaItemContratoLocacaoFrame = new ModeloFichaTecnicaItemContratoLocacaoFrame();
        pnlClassificacaoModulo = new ContatoPanel();
        pnlButtonsControle = new ContatoPanel();
        btnAddClassificacaoModulo = new ContatoButton();
        btnRemoveClassificacaoModulo = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblClassificacaoModulo = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        pnlProduto = new ProdutoSearchFrame();
        pnlValorCalculado = new ContatoPanel();
        contatoLabel10 = new ContatoLabel();
        cmbAvaliadorExpressoes = new ContatoComboBox();
        contatoLabel11 = new ContatoLabel();
        cmbAvaliadorExpFormulas = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Tipo Item Contrato Locação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        cmbTipoItemContratoLocacao.setMaximumSize(new Dimension(400, 20));
        cmbTipoItemContratoLocacao.setMinimumSize(new Dimension(400, 20));
        cmbTipoItemContratoLocacao.setPreferredSize(new Dimension(400, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(cmbTipoItemContratoLocacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        pnlBem.setMaximumSize(new Dimension(615, 180));
        pnlBem.setMinimumSize(new Dimension(615, 180));
        pnlBem.setPreferredSize(new Dimension(615, 180));

        scrollServico5.setMaximumSize(new Dimension(550, 202));
        scrollServico5.setMinimumSize(new Dimension(550, 202));
        scrollServico5.setPreferredSize(new Dimension(550, 202));

        // initTable replaces this four-column model and its column model once this method has
        // returned.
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
        tblAtivo.setProcessFocusFirstCell(false);
        scrollServico5.setViewportView(tblAtivo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlBem.add(scrollServico5, gridBagConstraints);

        btnAddBem.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAddBem.setText("Pesquisar");
        btnAddBem.setMaximumSize(new Dimension(120, 20));
        btnAddBem.setMinimumSize(new Dimension(120, 20));
        btnAddBem.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo1.add(btnAddBem, gridBagConstraints);

        btnRemoveBem.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoveBem.setText("Remover");
        btnRemoveBem.setMaximumSize(new Dimension(120, 20));
        btnRemoveBem.setMinimumSize(new Dimension(120, 20));
        btnRemoveBem.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo1.add(btnRemoveBem, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlBem.add(pnlButtonsPlanoManutencaoAtivo1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // The Ativos tab stacks the asset panel at grid row 7 above the event panel at grid row 8
        // of pnlBens.
        pnlBens.add(pnlBem, gridBagConstraints);

        pnlEventoCobranca.setMaximumSize(new Dimension(615, 180));
        pnlEventoCobranca.setMinimumSize(new Dimension(615, 180));
        pnlEventoCobranca.setPreferredSize(new Dimension(615, 180));

        scrollServico4.setMaximumSize(new Dimension(550, 202));
        scrollServico4.setMinimumSize(new Dimension(550, 202));
        scrollServico4.setPreferredSize(new Dimension(550, 202));

        tblEventoCobranca.setModel(new DefaultTableModel(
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
        tblEventoCobranca.setProcessFocusFirstCell(false);
        scrollServico4.setViewportView(tblEventoCobranca);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlEventoCobranca.add(scrollServico4, gridBagConstraints);

        btnAddEventoCobranca.setIcon(new ImageIcon(getClass().getResource("/images/new.png")));
        btnAddEventoCobranca.setText("Adicionar");
        btnAddEventoCobranca.setMaximumSize(new Dimension(120, 20));
        btnAddEventoCobranca.setMinimumSize(new Dimension(120, 20));
        btnAddEventoCobranca.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo.add(btnAddEventoCobranca, gridBagConstraints);

        btnRemoveEventoCobranca.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoveEventoCobranca.setText("Remover");
        btnRemoveEventoCobranca.setMaximumSize(new Dimension(120, 20));
        btnRemoveEventoCobranca.setMinimumSize(new Dimension(120, 20));
        btnRemoveEventoCobranca.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo.add(btnRemoveEventoCobranca, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlEventoCobranca.add(pnlButtonsPlanoManutencaoAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlBens.add(pnlEventoCobranca, gridBagConstraints);

        // verificaTipoItemContratoLocacao and isValidBeforeSave refer to this tab through pnlBens.
        tabbedPane.addTab("Ativos", pnlBens);

        pnlFuncao.setMaximumSize(new Dimension(615, 250));
        pnlFuncao.setMinimumSize(new Dimension(615, 250));
        pnlFuncao.setPreferredSize(new Dimension(615, 250));

        scrollServico6.setMaximumSize(new Dimension(550, 202));
        scrollServico6.setMinimumSize(new Dimension(550, 202));
        scrollServico6.setPreferredSize(new Dimension(550, 202));

        tblFuncao.setModel(new DefaultTableModel(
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
        tblFuncao.setProcessFocusFirstCell(false);
        scrollServico6.setViewportView(tblFuncao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFuncao.add(scrollServico6, gridBagConstraints);

        btnAddFuncao.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAddFuncao.setText("Pesquisar");
        btnAddFuncao.setMaximumSize(new Dimension(120, 20));
        btnAddFuncao.setMinimumSize(new Dimension(120, 20));
        btnAddFuncao.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo2.add(btnAddFuncao, gridBagConstraints);

        btnRemoveFuncao.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoveFuncao.setText("Remover");
        btnRemoveFuncao.setMaximumSize(new Dimension(120, 20));
        btnRemoveFuncao.setMinimumSize(new Dimension(120, 20));
        btnRemoveFuncao.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo2.add(btnRemoveFuncao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlFuncao.add(pnlButtonsPlanoManutencaoAtivo2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // The Funções tab puts the function panel at grid row 0 and the union panel at grid row 4
        // of pnlFuncoes.
        pnlFuncoes.add(pnlFuncao, gridBagConstraints);

        pnlSindicato.setBorder(BorderFactory.createTitledBorder("Sindicatos e Outros Dados  por Função"));
        pnlSindicato.setMaximumSize(new Dimension(615, 250));
        pnlSindicato.setMinimumSize(new Dimension(615, 250));
        pnlSindicato.setPreferredSize(new Dimension(615, 250));

        scrollServico7.setMaximumSize(new Dimension(550, 202));
        scrollServico7.setMinimumSize(new Dimension(550, 202));
        scrollServico7.setPreferredSize(new Dimension(550, 202));

        tblSindicato.setModel(new DefaultTableModel(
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
        tblSindicato.setProcessFocusFirstCell(false);
        scrollServico7.setViewportView(tblSindicato);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlSindicato.add(scrollServico7, gridBagConstraints);

        btnAddSindicato.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAddSindicato.setText("Adicionar");
        btnAddSindicato.setMaximumSize(new Dimension(120, 20));
        btnAddSindicato.setMinimumSize(new Dimension(120, 20));
        btnAddSindicato.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo3.add(btnAddSindicato, gridBagConstraints);

        btnRemoveSindicato.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoveSindicato.setText("Remover");
        btnRemoveSindicato.setMaximumSize(new Dimension(120, 20));
        btnRemoveSindicato.setMinimumSize(new Dimension(120, 20));
        btnRemoveSindicato.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsPlanoManutencaoAtivo3.add(btnRemoveSindicato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlSindicato.add(pnlButtonsPlanoManutencaoAtivo3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFuncoes.add(pnlSindicato, gridBagConstraints);

        tabbedPane.addTab("Funções", pnlFuncoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The technical-sheet subpanel fills the whole Informações Adicionais Contrato tab,
        // growing in both directions.
        pnlInformacoesAdicionaisContrato.add(modeloFichaTecnicaItemContratoLocacaoFrame, gridBagConstraints);

        tabbedPane.addTab("Informações Adicionais Contrato", pnlInformacoesAdicionaisContrato);

        btnAddClassificacaoModulo.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        btnAddClassificacaoModulo.setText("Pesquisar");
        btnAddClassificacaoModulo.setMaximumSize(new Dimension(120, 20));
        btnAddClassificacaoModulo.setMinimumSize(new Dimension(120, 20));
        btnAddClassificacaoModulo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsControle.add(btnAddClassificacaoModulo, gridBagConstraints);

        btnRemoveClassificacaoModulo.setIcon(new ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemoveClassificacaoModulo.setText("Remover");
        btnRemoveClassificacaoModulo.setMaximumSize(new Dimension(120, 20));
        btnRemoveClassificacaoModulo.setMinimumSize(new Dimension(120, 20));
        btnRemoveClassificacaoModulo.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsControle.add(btnRemoveClassificacaoModulo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        pnlClassificacaoModulo.add(pnlButtonsControle, gridBagConstraints);

        tblClassificacaoModulo.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblClassificacaoModulo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlClassificacaoModulo.add(jScrollPane1, gridBagConstraints);

        tabbedPane.addTab("Classificação Modulo", pnlClassificacaoModulo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 7, 0, 5);
        // Controle de Armazém tab: the product search is at grid row 0, an explanatory label at
        // row 1 and the Valor Calculado box with both evaluator combos at row 2.
        contatoPanel2.add(pnlProduto, gridBagConstraints);

        pnlValorCalculado.setBorder(BorderFactory.createTitledBorder("Valor Calculado"));
        pnlValorCalculado.setMinimumSize(new Dimension(300, 101));
        pnlValorCalculado.setPreferredSize(new Dimension(300, 101));

        contatoLabel10.setText("Avaliador Expressões");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlValorCalculado.add(contatoLabel10, gridBagConstraints);

        // Each change of the evaluator combo rebuilds the formula combo through setItens, so the
        // formula list always belongs to the chosen evaluator.
        cmbAvaliadorExpressoes.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbAvaliadorExpressoesItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlValorCalculado.add(cmbAvaliadorExpressoes, gridBagConstraints);

        contatoLabel11.setText("Avaliador Exp Fórmulas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlValorCalculado.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlValorCalculado.add(cmbAvaliadorExpFormulas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 3, 5);
        contatoPanel2.add(pnlValorCalculado, gridBagConstraints);

        // The label tells the user that the formula combo is only needed to force a particular
        // expression and that the evaluator alone is the usual choice. isValidBeforeSave matches
        // this: it requires the evaluator but never the formula.
        contatoLabel2.setText("Deverá informar o Avaliador Exp Fórmulas caso deseja forçar determinada expressão, mas por default deverá informar só o Avaliador de Expressões");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        tabbedPane.addTab("Controle de Armazém", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 32;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tabbed pane takes all remaining space below the header rows (fill BOTH, weights
        // 1.0).
        add(tabbedPane, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void cmbAvaliadorExpressoesItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbAvaliadorExpressoesItemStateChanged
        setItens();
    }//GEN-LAST:event_cmbAvaliadorExpressoesItemStateChanged

    @Override
    public void currentObjectToScreen() {
        ItemContratoLocacao vo = (ItemContratoLocacao) currentObject;
        // A null current object loads nothing and leaves every field as it was.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbTipoItemContratoLocacao.setSelectedItem(vo.getTipoItemContratoLocacao());
            // Loading the asset rows does not fill the event table by itself. That happens through
            // the selection listener once row 0 is selected below.
            tblAtivo.addRowsWithoutValidation(vo.getContratoLocacaoBem(), false);
            if (vo.getContratoLocacaoBem() != null) {
                // The saved assets' start and end dates are copied into new ContratoLocacaoBem
                // objects rather than kept as the row objects. Later edits to the rows then do not
                // change the snapshot, and validarDatasVigencia can compare old dates with new
                // ones. Rows without an identifier are skipped.
                for (ContratoLocacaoBem b : vo.getContratoLocacaoBem()) {
                    if (b.getIdentificador() != null) {
                        ContratoLocacaoBem ant = new ContratoLocacaoBem();
                        ant.setDataInicial(b.getDataInicial());
                        ant.setDataFinal(b.getDataFinal());
                        contratosBemAnt.put(b.getIdentificador().toString(), ant);
                    }
                }
            }
            // Selecting the first asset makes the selection listener show that asset's events.
            // With no assets, the event table is left untouched.
            if (!tblAtivo.getObjects().isEmpty()) {
                tblAtivo.setSelectRows(0, 0);
            }
            tblFuncao.addRowsWithoutValidation(vo.getContratoLocacaoFuncao(), false);
            tblClassificacaoModulo.addRows(vo.getItemClassificacaoModulo(), false);
            // The sheet subpanel receives the item's list and moves to its first entry.
            modeloFichaTecnicaItemContratoLocacaoFrame.setList(vo.getModeloFichaTecnicaContratoLocacao());
            modeloFichaTecnicaItemContratoLocacaoFrame.first();
            // The evaluator is selected before the formula. When the selection changes, the
            // combo's item listener runs setItens and rebuilds the formula list, so the stored
            // formula can then be found in it.
            cmbAvaliadorExpressoes.setSelectedItem(vo.getAvaliadorExpressoes());
            cmbAvaliadorExpFormulas.setSelectedItem(vo.getAvaliadorExpFormulas());
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            currentObject = vo;
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new item is built on every call instead of updating the loaded one. The children taken
        // from the tables are the table's own row objects, which the helper methods re-point at
        // this new item.
        ItemContratoLocacao vo = new ItemContratoLocacao();
        // Only a positive identifier is copied, so a null or zero value leaves the new item
        // without an identifier.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setTipoItemContratoLocacao((TipoItemContratoLocacao) cmbTipoItemContratoLocacao.getSelectedItem());
        // Asset rows without start or end dates take the contract vigência, and each asset's total
        // is recalculated from its events.
        vo.setContratoLocacaoBem(getContratoLocaoBemToSet(tblAtivo.getObjects(), vo));
        vo.setContratoLocacaoFuncao(getContratoLocaoFuncaoToSet(tblFuncao.getObjects(), vo));
        vo.setItemClassificacaoModulo(getClassificacaoModulo(vo));
        // Each technical-sheet entry is pointed at the new item before the list is attached to it.
        for (ModeloFichaTecnicaContratoLocacao m : (List<ModeloFichaTecnicaContratoLocacao>) modeloFichaTecnicaItemContratoLocacaoFrame.getList()) {
            m.setItemContratoLocacao(vo);
        }
        vo.setModeloFichaTecnicaContratoLocacao(modeloFichaTecnicaItemContratoLocacaoFrame.getList());
        vo.setAvaliadorExpressoes((AvaliadorExpressoes) cmbAvaliadorExpressoes.getSelectedItem());
        vo.setAvaliadorExpFormulas((AvaliadorExpFormulas) cmbAvaliadorExpFormulas.getSelectedItem());
        vo.setProduto((Produto) this.pnlProduto.getCurrentObject());
        currentObject = vo;
    }

    /**
     * Saves and loads of this panel go through the ItemContratoLocacao DAO.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOItemContratoLocacao();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the type combo, because the type decides which tabs apply and which
        // checks run at save.
        cmbTipoItemContratoLocacao.requestFocus();
    }

    public ContratoLocacaoFrame getContratoLocacaoFrame() {
        return contratoLocacaoFrame;
    }

    public void setContratoLocacaoFrame(ContratoLocacaoFrame contratoLocacaoFrame) {
        this.contratoLocacaoFrame = contratoLocacaoFrame;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // A failure while loading item types is logged and shown to the user, but the rest of
            // afterShow still runs.
            cmbTipoItemContratoLocacao.updateComboBox();
        } catch (ExceptionService | ExceptionNotFound ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        modeloFichaTecnicaItemContratoLocacaoFrame.afterShow();
        List lista = null;
        try {
            // The evaluator list is required. A failed query raises FrameDependenceException with
            // its own message. The formula combo is not loaded here; setItens fills it when an
            // evaluator is chosen.
            lista = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOAvaliadorExpressoes());
            cmbAvaliadorExpressoes.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os avaliadores de expressão.");
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so screenToCurrentObject must already have built it. The checks
        // stop at the first failure, show one message and return false.
        ItemContratoLocacao i = (ItemContratoLocacao) currentObject;
        Boolean retValue = true;
        // A missing type fails at once, which matters because every later check reads the type's
        // code.
        retValue = TextValidation.validateRequired(i.getTipoItemContratoLocacao());
        if (!retValue) {
            DialogsHelper.showError("Informe o tipo de item do contrato locação!");
            return false;
        }
        String tipoItem = i.getTipoItemContratoLocacao().getCodigo();
        // Code 1: at least one asset is required and the function list must be empty.
        // validateRequired is used here as true when a value is present, so a true result for the
        // functions is the error case.
        if (tipoItem.equals("1")) {
            retValue = TextValidation.validateRequired(i.getContratoLocacaoBem());
            if (!retValue) {
                DialogsHelper.showError("Informe os bens do contrato!");
                return false;
            }
            retValue = TextValidation.validateRequired(i.getContratoLocacaoFuncao());
            if (retValue) {
                DialogsHelper.showError("Não pode haver Funções/Serviços no Contrato quando o tipo de contrato for Bens!");
                pnlFuncoes.requestFocus();
                return false;
            }
        }
        // Code 2: functions are required, each with a start date, an end date, a non-zero
        // quantity, a non-zero total and a union on every union row. After that, no assets may be
        // present, and finally no duplicate active function may exist.
        if (tipoItem.equals("2")) {
            retValue = TextValidation.validateRequired(i.getContratoLocacaoFuncao());
            if (!retValue) {
                DialogsHelper.showError("Informe as Funções/Serviços do Contrato!");
                return false;
            }
            for (ContratoLocacaoFuncao c : i.getContratoLocacaoFuncao()) {
                retValue = TextValidation.validateRequired(c.getDataInicial());
                if (!retValue) {
                    DialogsHelper.showError("Informe a Data Inicial da Funçao/Serviço");
                    return false;
                }
                retValue = TextValidation.validateRequired(c.getDataFinal());
                if (!retValue) {
                    DialogsHelper.showError("Informe a Data Final da Funçao/Serviço");
                    return false;
                }
                // intValue drops the fraction, so a quantity below 1, such as 0.5, counts as zero
                // and is rejected here.
                if (c.getQuantidade().intValue() == 0) {
                    DialogsHelper.showError("Informe a Quantidade da Funçao/Serviço");
                    return false;
                }
                // The function model sets the total from quantity times unit price, so a zero unit
                // price also fails this check.
                if (c.getValorTotal() == 0) {
                    DialogsHelper.showError("Informe o Valor da Funçao/Serviço");
                    return false;
                }

                // addSindicato creates union rows with a null union. Any such row in the
                // function's list is rejected here until a union is chosen.
                for (ContratoLocacaoSindicato s : c.getSindicatos()) {
                    retValue = TextValidation.validateRequired(s.getSindicato());
                    if (!retValue) {
                        DialogsHelper.showError("Informe o Sindicao para todas as Funções!");
                        return false;
                    }
                }
            }
            retValue = TextValidation.validateRequired(i.getContratoLocacaoBem());
            if (retValue) {
                DialogsHelper.showError("Não pode haver Bens no Contrato quando o tipo de contrato for Funções/Serviços");
                pnlBens.requestFocus();
                return false;
            }

            //Valida se existem Funcoes identicas ativas no mesmo periodo
            retValue = findFuncoesAtivasMesmoPeriodo(i);
            if (retValue) {
                DialogsHelper.showError("Não pode haver Funções/Serviços iguais no mesmo periodo, com mesmo status, no mesmo contrato e no mesmo centro de custo!");
                tblFuncao.requestFocus();
                return false;
            }

        }
        // Code 4 needs both the product and the expression evaluator from the Controle de Armazém
        // tab, while the formula stays optional. Code 3, and any other code, has no checks beyond
        // the type.
        if (tipoItem.equals("4")) {
            retValue = TextValidation.validateRequired(i.getProduto());
            if (!retValue) {
                DialogsHelper.showError("Informe o Produto na guia Controle de Armazém!");
                return false;
            }
            retValue = TextValidation.validateRequired(i.getAvaliadorExpressoes());
            if (!retValue) {
                DialogsHelper.showError("Informe o Avaliador de Expressões na guia Controle de Armazém!");
                return false;
            }
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // btnAddBem matches no branch and falls through without action, because the asset table's
        // insert action handles it.
        if (e.getSource().equals(btnRemoveBem)) {
            removeBem();
        } else if (e.getSource().equals(btnAddEventoCobranca)) {
            addEventoCobranca();
        } else if (e.getSource().equals(btnRemoveEventoCobranca)) {
            removeEventoCobranca();
        } else if (e.getSource().equals(btnAddFuncao)) {
            addFuncao();
        } else if (e.getSource().equals(btnRemoveFuncao)) {
            removeFuncao();
        } else if (e.getSource().equals(btnAddSindicato)) {
            addSindicato();
        } else if (e.getSource().equals(btnRemoveSindicato)) {
            removerSindicato();
        } else if (e.getSource().equals(btnRemoveClassificacaoModulo)) {
            removerClassificacaoModulo();
        } else if (e.getSource().equals(btnAddClassificacaoModulo)) {
            addClassificacaoModulo();
        }
    }

    private void removeBem() {
        if (tblAtivo.getSelectedObject() != null) {
            // A return value of 0 from showQuestion is taken as confirmation. Any other answer
            // leaves the rows in place.
            if (0 == ContatoDialogsHelper.showQuestion("Remover os itens?")) {
                tblAtivo.deleteSelectedRowsFromStandardTableModel();
                // The event table is emptied because the rows it showed belonged to an asset that
                // has just been deleted.
                tblEventoCobranca.clear();
            }
        }
    }

    private void addEventoCobranca() {
        // An event needs exactly one owning asset, so both no selection and several selected
        // assets are rejected before anything is created.
        if (tblAtivo.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Primeiramente selecione um Bem!");
            return;
        }
        if (tblAtivo.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Bem de cada vez para adicionar Eventos de Cobrança!");
            return;
        }
        ContratoLocacaoBem bemSelected = (ContratoLocacaoBem) tblAtivo.getSelectedObject();
        EventoCobrancaLocacao eventoCobrancaLocacao = new EventoCobrancaLocacao();
        // Only the back-reference to the asset is set now. The event's other fields are edited in
        // the table.
        eventoCobrancaLocacao.setContratoLocacaoBem(bemSelected);
        List<EventoCobrancaLocacao> eventos = tblEventoCobranca.getObjects();
        // The new event is appended to the list held by the event table, and the table is reloaded
        // with that list.
        eventos.add(eventoCobrancaLocacao);
        tblEventoCobranca.addRowsWithoutValidation(eventos, false);
    }

    private void removeEventoCobranca() {
        // The same single-asset rule as addEventoCobranca applies, checked only after an event row
        // is selected. The user confirms before the rows are deleted.
        if (tblEventoCobranca.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Evento!");
            return;
        }
        if (tblAtivo.getSelectedObject() == null) {
            ContatoDialogsHelper.showError("Selecione um Bem!");
            return;
        }
        if (tblAtivo.getSelectedObjects().size() > 1) {
            ContatoDialogsHelper.showError("Selecione apenas um Bem!");
            return;
        }
        if (0 == ContatoDialogsHelper.showQuestion("Remover os itens?")) {
            ContratoLocacaoBem contratoAlocacaoBem = (ContratoLocacaoBem) tblAtivo.getSelectedObject();
            tblEventoCobranca.deleteSelectedRowsFromStandardTableModel();
        }
    }

    //##### Metodos utilitarios

    @Override
    public List transformObject(Component source, List<Object> objects) {
        // Only results coming from the asset table are converted. Any other source gets its
        // objects back unchanged.
        if (source.equals(tblAtivo)) {
            return getContratoAlocacaoBemToAdd(objects);
        } else {
            return objects;
        }
    }

    private List getContratoAlocacaoBemToAdd(List<Object> objects) {
        List<ContratoLocacaoBem> contratoAlocacaoBemToReturn = new ArrayList<ContratoLocacaoBem>();
        // A null search result yields an empty list, so the table adds nothing.
        if (objects == null) {
            return new ArrayList();
        }
        for (Object object : objects) {
            // Every object from the asset table's search must be an Equipamento, or the cast
            // fails. The new row holds only the asset; screenToCurrentObject fills its dates from
            // the vigência if they are still empty.
            Equipamento ativo = (Equipamento) object;
            ContratoLocacaoBem contratoAlocacaoBemToAdd = new ContratoLocacaoBem();
            contratoAlocacaoBemToAdd.setAtivo(ativo);
            contratoAlocacaoBemToReturn.add(contratoAlocacaoBemToAdd);
        }
        return contratoAlocacaoBemToReturn;
    }

    /**
     * Returns the row's end date unchanged. Its only effect is on the start date, which may be
     * moved past the last apuração, and it does nothing for rows with no identifier or when no
     * snapshot was loaded.
     */
    private Date validarDatasVigencia(ContratoLocacaoBem vo) {
        Date dataAtual = vo.getDataFinal();
        if (contratosBemAnt != null && !contratosBemAnt.isEmpty()) {
            if (vo.getIdentificador() != null) {
                Date ultimaApuracao = getDataUltimaApuracao();
                ContratoLocacaoBem contratoBem = (ContratoLocacaoBem) contratosBemAnt.get(vo.getIdentificador().toString());
                // The rule applies only when two things are both true: the new end date extends
                // beyond the old one, and the old end date lies before the last apuração. In other
                // words, the asset was fully apurado and is being renewed. Without an old or new end
                // date, or without the last apuração date, there is no such renewal.
                if (contratoBem != null && dataAtual != null && contratoBem.getDataFinal() != null && ultimaApuracao != null
                        && dataAtual.after(contratoBem.getDataFinal()) && contratoBem.getDataFinal().before(ultimaApuracao)) {
                    // Worked case: the last apuração is on day D, the old end date is before D and
                    // the new end date is after D. A start date before D becomes D plus one day,
                    // and the user is told why. A start on or after D is left alone, and so is any
                    // case where the new end date is on or before D.
                    if (dataAtual.after(ultimaApuracao)) {
                        if (vo.getDataInicial().before(ultimaApuracao)) {
                            vo.setDataInicial(DateUtil.nextDays(ultimaApuracao, 1));
                            DialogsHelper.showInfo("Ao renovar um ativo totalmente apurado suas datas iniciais e finais devem ser maiores que a data da ultima apuração-" + ultimaApuracao);
                        }
                    }
                }
            }
        }
        return dataAtual;
    }

    /**
     * Works in place and returns the same list. Null start or end dates take the contract
     * vigência, each row points to the item being built, and each row's total becomes the sum of
     * its events' values.
     */
    private List<ContratoLocacaoBem> getContratoLocaoBemToSet(List<ContratoLocacaoBem> contratosAlocacaoBem, ItemContratoLocacao vo) {
        for (ContratoLocacaoBem contratoBem : contratosAlocacaoBem) {
            if (contratoBem.getDataInicial() == null) {
                contratoBem.setDataInicial(getDataInicialVigencia());
            }
            if (contratoBem.getDataFinal() == null) {
                contratoBem.setDataFinal(getDataFinalVigencia());
            }
            contratoBem.setItemContratoLocacao(vo);
            contratoBem.setValorTotal(getValorTotal(contratoBem.getEventoCobrancaLocacao()));
        }
        return contratosAlocacaoBem;
    }

    /**
     * Points every function at the new item and every union row at its own function, so both
     * levels reference the objects about to be saved.
     */
    private List<ContratoLocacaoFuncao> getContratoLocaoFuncaoToSet(List<ContratoLocacaoFuncao> contratosLocacaoFuncao, ItemContratoLocacao vo) {
        for (ContratoLocacaoFuncao contratoFuncao : contratosLocacaoFuncao) {
            contratoFuncao.setItemContratoLocacao(vo);
            for (ContratoLocacaoSindicato s : contratoFuncao.getSindicatos()) {
                s.setContratoLocacaoFuncao(contratoFuncao);
            }
        }
        return contratosLocacaoFuncao;
    }

    /**
     * @param eventosCobrancaLocacao
     * @return valor somado de todos os eventoscobrancalocacao do bem
     */
    private Double getValorTotal(List<EventoCobrancaLocacao> eventosCobrancaLocacao) {
        // The sum starts at 0.0, so an asset with no events totals zero. For events of 100.0 and
        // 250.5 the result is 350.5.
        Double toReturn = 0.0;
        for (EventoCobrancaLocacao eventoCobrancaLocacao : eventosCobrancaLocacao) {
            toReturn = toReturn + eventoCobrancaLocacao.getValor();
        }
        return toReturn;
    }

    @Override
    public void clearScreen() {
        // Besides the base reset, both asset maps are replaced, so snapshots and edits from the
        // previous item do not carry into the next one.
        super.clearScreen();
        contratoBemMod = new HashMap();
        contratosBemAnt = new HashMap();
    }

    public Date getDataInicialVigencia() {
        return dataInicialVigencia;
    }

    /**
     * Setting these dates before rows are added decides the defaults that addFuncao and
     * getContratoLocaoBemToSet apply.
     */
    public void setDataInicialVigencia(Date dataInicialVigencia) {
        this.dataInicialVigencia = dataInicialVigencia;
    }

    public Date getDataFinalVigencia() {
        return dataFinalVigencia;
    }

    public void setDataFinalVigencia(Date dataFinalVigencia) {
        this.dataFinalVigencia = dataFinalVigencia;
    }

    public Date getDataUltimaApuracao() {
        return dataUltimaApuracao;
    }

    /**
     * Must be set before asset dates are edited for validarDatasVigencia's renewal rule to take
     * effect.
     */
    public void setDataUltimaApuracao(Date dataUltimaApuracao) {
        this.dataUltimaApuracao = dataUltimaApuracao;
    }

    /**
     * Enables the panel that matches the type code and brings it to the front. Code 1 shows
     * Ativos, code 2 shows Funções, and code 3 shows Classificação Modulo with the other two
     * panels disabled. A null type, or any other code including 4, changes nothing.
     * pnlClassificacaoModulo is only ever enabled here, never disabled, and in Swing disabling a
     * panel does not disable its child components.
     */
    private void verificaTipoItemContratoLocacao() {
        TipoItemContratoLocacao t = (TipoItemContratoLocacao) cmbTipoItemContratoLocacao.getSelectedItem();
        if ((t != null) && (t.getCodigo().equals("1"))) {
            pnlBens.setEnabled(true);
            pnlFuncoes.setEnabled(false);
            tabbedPane.setSelectedComponent(pnlBens);
        } else if ((t != null) && (t.getCodigo().equals("2"))) {
            pnlBens.setEnabled(false);
            pnlFuncoes.setEnabled(true);
            tabbedPane.setSelectedComponent(pnlFuncoes);
        } else if ((t != null) && (t.getCodigo().equals("3"))) {
            pnlBens.setEnabled(false);
            pnlFuncoes.setEnabled(false);
            this.pnlClassificacaoModulo.setEnabled(true);
            tabbedPane.setSelectedComponent(pnlClassificacaoModulo);
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        // After the base reset, the default item type from the locação options is preselected when
        // one is configured. Code 2 puts the focus on the Funções panel, and any other code puts
        // it on the Ativos panel.
        if ((StaticObjects.getOpcoesLocacao() != null) && (StaticObjects.getOpcoesLocacao().getTipoItemContratoLocacao() != null)) {
            cmbTipoItemContratoLocacao.setSelectedItem(StaticObjects.getOpcoesLocacao().getTipoItemContratoLocacao());
            if (StaticObjects.getOpcoesLocacao().getTipoItemContratoLocacao().getCodigo().equals("2")) {
                pnlFuncoes.requestFocus();
            } else {
                pnlBens.requestFocus();
            }
        }
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getSource().equals(cmbTipoItemContratoLocacao)) {
            verificaTipoItemContratoLocacao();
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    private void addFuncao() {
        // Each chosen Funcao becomes a new row whose start and end are the contract vigência and
        // whose status is 1. A null result from the finder adds nothing.
        List<Funcao> funcoes = FinderFrame.find(DAOFactory.getInstance().getFuncaoDAO());
        if (funcoes != null) {
            for (Funcao funcao : funcoes) {
                ContratoLocacaoFuncao c = new ContratoLocacaoFuncao();
                c.setDataInicial(dataInicialVigencia);
                c.setDataFinal(dataFinalVigencia);
                c.setFuncao(funcao);
                c.setStatusAtivo((short) 1);
                tblFuncao.addRow(c);
            }
        }
    }

    private void removeFuncao() {
        tblFuncao.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void addSindicato() {
        // A union row always belongs to the function selected in tblFuncao. Its union starts null
        // and both vale values start at 0.0, to be filled in through the table.
        if (tblFuncao.getSelectedObject() != null) {
            ContratoLocacaoFuncao f = (ContratoLocacaoFuncao) tblFuncao.getSelectedObject();
            ContratoLocacaoSindicato c = new ContratoLocacaoSindicato();
            c.setContratoLocacaoFuncao(f);
            c.setSindicato(null);
            c.setValorValeAlimentacao(0.0);
            c.setValorValeTransporte(0.0);
            tblSindicato.addRow(c);
        } else {
            DialogsHelper.showError("Primeiro selecione uma Função!");
        }
    }

    private void removerSindicato() {
        tblSindicato.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void carregaSindicatoPorFuncao() {
        // Called on every selection change of the function table, so the union table always
        // mirrors the selected function.
        ContratoLocacaoFuncao cont = (ContratoLocacaoFuncao) tblFuncao.getSelectedObject();
        if (cont != null) {
            tblSindicato.addRows(cont.getSindicatos(), Boolean.FALSE);
        } else {
            tblSindicato.clear();
        }
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {

        // Builds a new item for copying: the contract, the type, the assets with their billing
        // events and the functions with their unions are copied into new objects whose parent
        // links point at the copies. Identifiers, classification modules, technical sheets,
        // product and evaluators are not set on the copy.
        ItemContratoLocacao itemOld = (ItemContratoLocacao) toClone;
        ItemContratoLocacao itemNew = new ItemContratoLocacao();
        itemNew.setContratoLocacao(itemOld.getContratoLocacao());

        if (itemOld.getContratoLocacaoBem() != null) {
            if (!itemOld.getContratoLocacaoBem().isEmpty()) {
                for (ContratoLocacaoBem c : itemOld.getContratoLocacaoBem()) {
                    ContratoLocacaoBem cNew = new ContratoLocacaoBem();
                    cNew.setAtivo(c.getAtivo());
                    cNew.setDataAtualizacao(c.getDataAtualizacao());
                    cNew.setDataFinal(c.getDataFinal());
                    cNew.setDataInicial(c.getDataInicial());
                    // Events are recreated under the new asset instead of shared, so editing the
                    // copy leaves the original's events alone.
                    for (EventoCobrancaLocacao e : c.getEventoCobrancaLocacao()) {
                        EventoCobrancaLocacao eNew = new EventoCobrancaLocacao();
                        eNew.setContratoLocacaoBem(cNew);
                        eNew.setTipoCobrancaLocacao(e.getTipoCobrancaLocacao());
                        eNew.setTipoPontoControle(e.getTipoPontoControle());
                        eNew.setValor(e.getValor());
                        eNew.setValorColeta(e.getValorColeta());
                        cNew.getEventoCobrancaLocacao().add(eNew);
                    }
                    cNew.setItemContratoLocacao(itemNew);
                    cNew.setStatusAtivo(c.getStatusAtivo());
                    cNew.setValorTotal(c.getValorTotal());
                    itemNew.getContratoLocacaoBem().add(cNew);
                }
            }
        }

        if (itemOld.getContratoLocacaoFuncao() != null) {
            if (!itemOld.getContratoLocacaoFuncao().isEmpty()) {
                for (ContratoLocacaoFuncao c : itemOld.getContratoLocacaoFuncao()) {
                    ContratoLocacaoFuncao cNew = new ContratoLocacaoFuncao();
                    cNew.setItemContratoLocacao(itemNew);
                    cNew.setCentroCusto(c.getCentroCusto());
                    cNew.setDataFinal(c.getDataFinal());
                    cNew.setDataInicial(c.getDataInicial());
                    cNew.setDescricao(c.getDescricao());
                    cNew.setFuncao(c.getFuncao());
                    cNew.setQuantidade(c.getQuantidade());
                    // Union rows are likewise recreated under the new function, keeping only the
                    // union and the two vale values.
                    for (ContratoLocacaoSindicato s : c.getSindicatos()) {
                        ContratoLocacaoSindicato sNew = new ContratoLocacaoSindicato();
                        sNew.setContratoLocacaoFuncao(cNew);
                        sNew.setSindicato(s.getSindicato());
                        sNew.setValorValeAlimentacao(s.getValorValeAlimentacao());
                        sNew.setValorValeTransporte(s.getValorValeTransporte());
                        cNew.getSindicatos().add(sNew);
                    }
                    cNew.setStatusAtivo(c.getStatusAtivo());
                    cNew.setValorTotal(c.getValorTotal());
                    cNew.setValorUnitario(c.getValorUnitario());
                    itemNew.getContratoLocacaoFuncao().add(cNew);
                }
            }
        }
        itemNew.setTipoItemContratoLocacao(itemOld.getTipoItemContratoLocacao());
        return itemNew;
    }

    /**
     * Searches the items in getList() for a function that matches one in i on start date, end
     * date, function and status, is not equal to it, and has the same cost centre. Objects.equals
     * counts two null cost centres as equal. Returns true at the first match, and false when
     * getList() or either function list is empty.
     */
    private Boolean findFuncoesAtivasMesmoPeriodo(ItemContratoLocacao i) {
        for (Object o : getList()) {
            ItemContratoLocacao ic = (ItemContratoLocacao) o;
            for (ContratoLocacaoFuncao c : ic.getContratoLocacaoFuncao()) {
                for (ContratoLocacaoFuncao c1 : i.getContratoLocacaoFuncao()) {
                    // The !c.equals(c1) test stops a function from matching itself when i's own
                    // functions also appear among the items in getList(). Every function compared
                    // must have non-null dates for equals to be called on them.
                    if (((c.getDataInicial().equals(c1.getDataInicial())) && (c.getDataFinal().equals(c1.getDataFinal())))
                            && c.getFuncao().equals(c1.getFuncao()) && c.getStatusAtivo().equals(c1.getStatusAtivo()) && !c.equals(c1)) {
                        if (Objects.equals(c.getCentroCusto(), c1.getCentroCusto())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void removerClassificacaoModulo() {
        tblClassificacaoModulo.deleteSelectedRowsFromStandardTableModel();
    }

    private void addClassificacaoModulo() {
        // Adds each chosen module that is not already in the table, tells the user once if any
        // were skipped, and shows an error when the search returns nothing or null.
        List<ClassificacaoModulo> list = FinderFrame.find(DAOFactory.getInstance().getDAOClassificacaoModulo());
        List aux = new ArrayList();
        boolean flag = false;
        if ((list != null) && (!list.isEmpty())) {
            for (ClassificacaoModulo c : list) {
                if (!isValidRegistroDuplicado(c)) {
                    ContratoLocacaoClassificacaoModulo cl = new ContratoLocacaoClassificacaoModulo();
                    cl.setClassificacaoModulo(c);
                    aux.add(cl);
                } else {
                    flag = true;
                }
            }
            if (flag) {
                DialogsHelper.showInfo("Alguns registros não foram inseridos na tabela pois já se encontram na mesma!");
            }
            // aux can be empty when every choice was a duplicate, and addRows is still called with
            // it.
            tblClassificacaoModulo.addRows(aux, true);
        } else {
            DialogsHelper.showError("Primeiro selecione uma Classificação de Modulo!");
            return;
        }
    }

    /**
     * Returns true when c is already in the module table, compared with equals on each row's
     * ClassificacaoModulo. A null or empty table means no duplicate.
     */
    private boolean isValidRegistroDuplicado(ClassificacaoModulo c) {
        if ((tblClassificacaoModulo.getObjects() != null) && (!tblClassificacaoModulo.getObjects().isEmpty())) {
            for (Object o : tblClassificacaoModulo.getObjects()) {
                ContratoLocacaoClassificacaoModulo cl = (ContratoLocacaoClassificacaoModulo) o;
                if (cl.getClassificacaoModulo().equals(c)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }

    }

    /**
     * Points each module row at the item being built and returns the table's own list, which may
     * be empty.
     */
    private List<ContratoLocacaoClassificacaoModulo> getClassificacaoModulo(ItemContratoLocacao vo) {
        if ((tblClassificacaoModulo.getObjects() != null) && (!tblClassificacaoModulo.getObjects().isEmpty())) {
            for (Object o : tblClassificacaoModulo.getObjects()) {
                ContratoLocacaoClassificacaoModulo c = (ContratoLocacaoClassificacaoModulo) o;
                c.setItemContrato(vo);
            }
        }
        return tblClassificacaoModulo.getObjects();
    }

    private void setItens() {
        // The formula combo gets a new model from the chosen evaluator's formulas each time, so
        // formulas of an evaluator chosen earlier cannot remain. With no evaluator, clearData
        // empties the combo.
        AvaliadorExpressoes av = (AvaliadorExpressoes) cmbAvaliadorExpressoes.getSelectedItem();
        if (av != null) {
            cmbAvaliadorExpFormulas.setModel(new DefaultComboBoxModel(av.getFormulas().toArray()));
            cmbAvaliadorExpFormulas.clear();
        } else {
            cmbAvaliadorExpFormulas.clearData();
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }
}

/*
 * Edits one ParametrizacaoEcf record in a Swing panel. The record holds a calendar year and the
 * start and end dates derived from it, a DRE IndiceEconomico picked through a search panel, and
 * five tabs (L210, M300, M350, N630, N670). Each tab has a master table of LancamentosRegistrosEcf
 * rows and one or two detail tables of plan-account links or Parte B items. The constructor runs
 * initComponents, initFields, initTable and initDAOs in that order, because each step configures
 * widgets that the earlier steps created. currentObjectToScreen pushes the stored record into the
 * fields and master tables, and selecting a master row passes that row's child lists to its detail
 * tables. The Adicionar buttons open a FinderFrame with fixed filters and append only entries not
 * already listed, while screenToCurrentObject builds a new ParametrizacaoEcf from the screen and
 * points each master row back at it.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.opcoesimpostos.EnumOpcoesImpostosTipoSaldo;
import com.touchcomp.basementor.constants.enums.secftabeladinamica.EnumConstTipoLancamentoSecfTabelaDinamica;
import com.touchcomp.basementor.constants.enums.secftabeladinamica.EnumConstTipoSecfTabelaDinamica;
import com.touchcomp.basementor.constants.enums.secftabeladinamica.EnumConstTributoSecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.IndiceEconomico;
import com.touchcomp.basementor.model.vo.LancamentosRegistrosEcf;
import com.touchcomp.basementor.model.vo.LancamentosRegistrosEcfPlanoConta;
import com.touchcomp.basementor.model.vo.LancamentosRegistrosEcfSecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.ParametrizacaoEcf;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementormessages.MessagesBaseMentor;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.LancamentosL210ColumnModel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.LancamentosL210TableModel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.LancamentosM300ColumnModel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.LancamentosM300TableModel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.LancamentosM350ColumnModel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.LancamentosM350TableModel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.LancamentosN630ColumnModel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.LancamentosN630TableModel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.ParteBLancColumnModel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.ParteBLancTableModel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.PlanoContaLancColumnModel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.PlanoContaLancM300M350TableModel;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.model.PlanoContaLancTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * The panel is its own ActionListener for the twenty-four add and remove buttons and its own
 * FocusListener for the year field, so every user action arrives through actionPerformed or
 * focusLost and is told apart by comparing the event source. As a BasePanel it reads and replaces
 * the inherited currentObject, and as a ContatoControllerSubResourceInterface it supplies its
 * persistence DAO through getDAO.
 */
@SuppressWarnings("serial")
public class ParametrizacaoEcfFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener, FocusListener {

    /**
     * Each table has its own Adicionar and Remover pair. All twenty-four buttons get this panel as
     * their listener in initFields and are told apart in actionPerformed, so a new button needs
     * both a registration and a branch there.
     */
    private ContatoButton btnAdicionarLancamentosL210;
    private ContatoButton btnAdicionarLancamentosM300;
    private ContatoButton btnAdicionarLancamentosM350;
    private ContatoButton btnAdicionarLancamentosN630;
    private ContatoButton btnAdicionarLancamentosN670;
    private ContatoButton btnAdicionarParteBLancM300;
    private ContatoButton btnAdicionarParteBLancM350;
    private ContatoButton btnAdicionarPlanoContaLancL210;
    private ContatoButton btnAdicionarPlanoContaLancM300;
    private ContatoButton btnAdicionarPlanoContaLancM350;
    private ContatoButton btnAdicionarPlanoContaLancN630;
    private ContatoButton btnAdicionarPlanoContaLancN670;
    private ContatoButton btnRemoverLancamentosL210;
    private ContatoButton btnRemoverLancamentosM300;
    private ContatoButton btnRemoverLancamentosM350;
    private ContatoButton btnRemoverLancamentosN630;
    private ContatoButton btnRemoverLancamentosN670;
    private ContatoButton btnRemoverParteBLancM300;
    private ContatoButton btnRemoverParteBLancM350;
    private ContatoButton btnRemoverPlanoContaLancL210;
    private ContatoButton btnRemoverPlanoContaLancM300;
    private ContatoButton btnRemoverPlanoContaLancM350;
    private ContatoButton btnRemoverPlanoContaLancN630;
    private ContatoButton btnRemoverPlanoContaLancN670;
    /**
     * Tab containers built by the layout code: contatoPanel1 holds the DRE tab, and contatoPanel2
     * through contatoPanel6 hold the L210, M300, M350, N630 and N670 tabs in that order.
     */
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoTabbedPane contatoTabbedPane1;
    /**
     * One scroll pane per table. jScrollPane1, 3, 6, 9 and 11 wrap the master tables and get a
     * fixed 452x150 minimum and preferred size; the rest wrap detail tables and keep default
     * sizing.
     */
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane10;
    private JScrollPane jScrollPane11;
    private JScrollPane jScrollPane12;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JScrollPane jScrollPane7;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblAnoCalendario;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlAdicionarRemoverLancamentosL210;
    private ContatoPanel pnlAdicionarRemoverLancamentosM300;
    private ContatoPanel pnlAdicionarRemoverLancamentosM350;
    private ContatoPanel pnlAdicionarRemoverLancamentosN630;
    private ContatoPanel pnlAdicionarRemoverLancamentosN670;
    private ContatoPanel pnlAdicionarRemoverParteBLancM300;
    private ContatoPanel pnlAdicionarRemoverParteBLancM350;
    private ContatoPanel pnlAdicionarRemoverPlanoContaLancL210;
    private ContatoPanel pnlAdicionarRemoverPlanoContaLancM300;
    private ContatoPanel pnlAdicionarRemoverPlanoContaLancM350;
    private ContatoPanel pnlAdicionarRemoverPlanoContaLancN630;
    private ContatoPanel pnlAdicionarRemoverPlanoContaLancN670;
    private ContatoPanel pnlDataInicialFinal;
    /**
     * Search panel for the DRE IndiceEconomico. It gets its DAO in initDAOs, its shown object
     * comes from getDreECF when loading, and its current object becomes dreECF when saving.
     */
    private SearchEntityFrame pnlIndiceEconomico;
    /**
     * Master tables, one per register tab. Each row is a LancamentosRegistrosEcf holding one
     * SecfTabelaDinamica item, and the rows of these five tables are what screenToCurrentObject
     * stores into the five lists of the parent record.
     */
    private ContatoTable tblLancamentosL210;
    private ContatoTable tblLancamentosM300;
    private ContatoTable tblLancamentosM350;
    private ContatoTable tblLancamentosN630;
    private ContatoTable tblLancamentosN670;
    /**
     * Parte B detail tables, present only on the M300 and M350 tabs. Their rows are
     * LancamentosRegistrosEcfSecfTabelaDinamica objects, each linked to the master row that was
     * selected when it was added.
     */
    private ContatoTable tblParteBLancM300;
    private ContatoTable tblParteBLancM350;
    /**
     * Plan-account detail tables, one per tab. Their rows are LancamentosRegistrosEcfPlanoConta
     * objects, each pointing at the master row that was selected when it was added, with the saldo
     * type preset to final balance.
     */
    private ContatoTable tblPlanoContaLancL210;
    private ContatoTable tblPlanoContaLancM300;
    private ContatoTable tblPlanoContaLancM350;
    private ContatoTable tblPlanoContaLancN630;
    private ContatoTable tblPlanoContaLancN670;
    private ContatoToolbarItens toolbarItensBasicButtons;
    /**
     * The only editable period input. The start and end dates are derived from this year when the
     * field loses focus, and again independently when the screen is saved.
     */
    private ContatoLongTextField txtAnoCalendario;
    /**
     * Display-only date fields, made read-only in initFields. They are filled from the stored
     * record or from the year, but screenToCurrentObject never reads them back.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Identifier of the record being edited, copied as-is into the new object built by
     * screenToCurrentObject so that saving keeps the same identity.
     */
    private IdentificadorTextField txtIdentificador;

    
    /**
     * Creates new form ParametrizacaoEcfFrame
     */
    public ParametrizacaoEcfFrame() {
        // Order matters: initComponents creates every widget, and the later steps would fail with
        // null fields if they ran first. initTable must also follow initComponents, or the
        // placeholder models from the generated code would overwrite the typed models.
        initComponents();
        initFields();
        initTable();
        initDAOs();
    }

    private void initFields() {
        // Hands this panel to the toolbar created in initComponents, connecting the toolbar's
        // standard buttons to this BasePanel.
        getToolbarItensBasicButtons().setBasePanel(this);
        // Each button is registered to this same listener, so actionPerformed is the single place
        // that decides which add or remove routine runs.
        btnAdicionarLancamentosL210.addActionListener(this);
        btnRemoverLancamentosL210.addActionListener(this);
        btnAdicionarPlanoContaLancL210.addActionListener(this);
        btnRemoverPlanoContaLancL210.addActionListener(this);
        btnAdicionarLancamentosM300.addActionListener(this);
        btnRemoverLancamentosM300.addActionListener(this);
        btnAdicionarPlanoContaLancM300.addActionListener(this);
        btnRemoverPlanoContaLancM300.addActionListener(this);
        btnAdicionarParteBLancM300.addActionListener(this);
        btnRemoverParteBLancM300.addActionListener(this);
        btnAdicionarLancamentosM350.addActionListener(this);
        btnRemoverLancamentosM350.addActionListener(this);
        btnAdicionarPlanoContaLancM350.addActionListener(this);
        btnRemoverPlanoContaLancM350.addActionListener(this);
        btnAdicionarParteBLancM350.addActionListener(this);
        btnRemoverParteBLancM350.addActionListener(this);
        btnAdicionarLancamentosN630.addActionListener(this);
        btnRemoverLancamentosN630.addActionListener(this);
        btnAdicionarPlanoContaLancN630.addActionListener(this);
        btnRemoverPlanoContaLancN630.addActionListener(this);
        btnAdicionarLancamentosN670.addActionListener(this);
        btnRemoverLancamentosN670.addActionListener(this);
        btnAdicionarPlanoContaLancN670.addActionListener(this);
        btnRemoverPlanoContaLancN670.addActionListener(this);
        // Only the year field gets a focus listener, so focusLost only has to react to it: leaving
        // the field recomputes the displayed start and end dates.
        txtAnoCalendario.addFocusListener(this);
        // The dates are read-only because they are always derived from the year, by
        // setarDataInicialFinal on screen and by screenToCurrentObject on save.
        txtDataInicial.setReadOnly();
        txtDataFinal.setReadOnly();

    }

    /**
     * Replaces the 4x4 placeholder DefaultTableModel that initComponents puts in every table with
     * the typed table and column models, each started on an empty list. It also wires each master
     * table's selection to its detail tables, which is how the detail tables come to show one
     * master row's children.
     */
    private void initTable() {

        //Tabela L210
        tblLancamentosL210.setModel(new LancamentosL210TableModel(new ArrayList()));
        // The column model is set after the table model so the typed column definitions take over
        // from the columns that the model would otherwise produce.
        tblLancamentosL210.setColumnModel(new LancamentosL210ColumnModel());
        tblLancamentosL210.setReadWrite();
        tblLancamentosL210.setAutoKeyEventListener(true);
        // Single selection is needed because the listener and every detail-add routine work with
        // exactly one selected master row through getSelectedObject.
        tblLancamentosL210.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // On each selection change, the selected row's plan-account list is passed to the detail
        // table with addRows, so the detail table shows the children of the row just picked.
        tblLancamentosL210.getSelectionModel().addListSelectionListener((ListSelectionEvent e) -> {

            // getSelectedObject returns the row's domain object rather than a row index, so the
            // cast to LancamentosRegistrosEcf relies on the master model holding only that type.
            LancamentosRegistrosEcf vo = (LancamentosRegistrosEcf) tblLancamentosL210.getSelectedObject();
            // Selection events also fire when the selection is cleared; with no row selected the
            // detail table is left untouched instead of being given a null list.
            if (ToolMethods.isNotNull(vo)) {
                tblPlanoContaLancL210.addRows(vo.getPlanoConta(), false);
            }

        }
        );

        // The L210 plan-account table uses PlanoContaLancTableModel, while the M300 and M350 tabs
        // use PlanoContaLancM300M350TableModel; all of them share PlanoContaLancColumnModel.
        tblPlanoContaLancL210.setModel(new PlanoContaLancTableModel(new ArrayList()));
        tblPlanoContaLancL210.setColumnModel(new PlanoContaLancColumnModel());
        tblPlanoContaLancL210.setReadWrite();

        //Tabela M300

        tblLancamentosM300.setModel(new LancamentosM300TableModel(new ArrayList()));
        // M300 master table: set up like L210, but its selection feeds two detail tables instead
        // of one.
        tblLancamentosM300.setColumnModel(new LancamentosM300ColumnModel());
        tblLancamentosM300.setReadWrite();
        tblLancamentosM300.setAutoKeyEventListener(true);
        tblLancamentosM300.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Selecting an M300 row passes both of its child lists on: the plan accounts to the left
        // detail table and the Parte B items to the right one.
        tblLancamentosM300.getSelectionModel().addListSelectionListener((ListSelectionEvent e) -> {

            LancamentosRegistrosEcf vo = (LancamentosRegistrosEcf) tblLancamentosM300.getSelectedObject();
            if (ToolMethods.isNotNull(vo)) {
                tblPlanoContaLancM300.addRows(vo.getPlanoConta(), false);
                tblParteBLancM300.addRows(vo.getItemParteB(), false);
            }

        }
        );

        // M300 plan-account detail table, using the model variant shared with M350 and the common
        // column model.
        tblPlanoContaLancM300.setModel(new PlanoContaLancM300M350TableModel(new ArrayList()));
        tblPlanoContaLancM300.setColumnModel(new PlanoContaLancColumnModel());
        tblPlanoContaLancM300.setReadWrite();

        // Parte B detail table for M300, holding LancamentosRegistrosEcfSecfTabelaDinamica rows
        // that are filled from getItemParteB of the selected master row.
        tblParteBLancM300.setModel(new ParteBLancTableModel(new ArrayList()));
        tblParteBLancM300.setColumnModel(new ParteBLancColumnModel());
        tblParteBLancM300.setReadWrite();

        //Tabela M350

        tblLancamentosM350.setModel(new LancamentosM350TableModel(new ArrayList()));
        // M350 master table, configured the same way as M300 with its own LancamentosM350 models.
        tblLancamentosM350.setColumnModel(new LancamentosM350ColumnModel());
        tblLancamentosM350.setReadWrite();
        tblLancamentosM350.setAutoKeyEventListener(true);
        tblLancamentosM350.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Same two-way split as in M300: plan accounts and Parte B items of the selected M350 row
        // go to their detail tables.
        tblLancamentosM350.getSelectionModel().addListSelectionListener((ListSelectionEvent e) -> {

            LancamentosRegistrosEcf vo = (LancamentosRegistrosEcf) tblLancamentosM350.getSelectedObject();
            if (ToolMethods.isNotNull(vo)) {
                tblPlanoContaLancM350.addRows(vo.getPlanoConta(), false);
                tblParteBLancM350.addRows(vo.getItemParteB(), false);
            }

        }
        );

        // M350 plan-account detail table, sharing the M300/M350 model variant.
        tblPlanoContaLancM350.setModel(new PlanoContaLancM300M350TableModel(new ArrayList()));
        tblPlanoContaLancM350.setColumnModel(new PlanoContaLancColumnModel());
        tblPlanoContaLancM350.setReadWrite();

        // Parte B detail table for M350, structured like the M300 one.
        tblParteBLancM350.setModel(new ParteBLancTableModel(new ArrayList()));
        tblParteBLancM350.setColumnModel(new ParteBLancColumnModel());
        tblParteBLancM350.setReadWrite();

        //Tabela N630
        tblLancamentosN630.setModel(new LancamentosN630TableModel(new ArrayList()));
        // N630 master table, which has only a plan-account detail table and no Parte B table.
        tblLancamentosN630.setColumnModel(new LancamentosN630ColumnModel());
        tblLancamentosN630.setReadWrite();
        tblLancamentosN630.setAutoKeyEventListener(true);
        tblLancamentosN630.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Selecting an N630 row passes its plan-account list to the N630 detail table.
        tblLancamentosN630.getSelectionModel().addListSelectionListener((ListSelectionEvent e) -> {

            LancamentosRegistrosEcf vo = (LancamentosRegistrosEcf) tblLancamentosN630.getSelectedObject();
            if (ToolMethods.isNotNull(vo)) {
                tblPlanoContaLancN630.addRows(vo.getPlanoConta(), false);
            }

        }
        );

        // N630 plan-account detail table, using the same plain model as L210.
        tblPlanoContaLancN630.setModel(new PlanoContaLancTableModel(new ArrayList()));
        tblPlanoContaLancN630.setColumnModel(new PlanoContaLancColumnModel());
        tblPlanoContaLancN630.setReadWrite();

        //Tabela N670
        tblLancamentosN630.setModel(new LancamentosN630TableModel(new ArrayList()));
        tblLancamentosN630.setColumnModel(new LancamentosN630ColumnModel());
        tblLancamentosN630.setReadWrite();
        tblLancamentosN630.setAutoKeyEventListener(true);
        tblLancamentosN630.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblLancamentosN630.getSelectionModel().addListSelectionListener((ListSelectionEvent e) -> {

            LancamentosRegistrosEcf vo = (LancamentosRegistrosEcf) tblLancamentosN630.getSelectedObject();
            if (ToolMethods.isNotNull(vo)) {
                tblPlanoContaLancN630.addRows(vo.getPlanoConta(), false);
            }

        }
        );

        tblPlanoContaLancN670.setModel(new PlanoContaLancTableModel(new ArrayList()));
        tblPlanoContaLancN670.setColumnModel(new PlanoContaLancColumnModel());
        tblPlanoContaLancN670.setReadWrite();

        // The N670 master table reuses the N630 table and column models, so its columns are the
        // N630 ones.
        tblLancamentosN670.setModel(new LancamentosN630TableModel(new ArrayList()));
        tblLancamentosN670.setColumnModel(new LancamentosN630ColumnModel());
        tblLancamentosN670.setReadWrite();
        tblLancamentosN670.setAutoKeyEventListener(true);
        tblLancamentosN670.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Selecting an N670 row passes its plan-account list to the N670 detail table.
        tblLancamentosN670.getSelectionModel().addListSelectionListener((ListSelectionEvent e) -> {

            LancamentosRegistrosEcf vo = (LancamentosRegistrosEcf) tblLancamentosN670.getSelectedObject();
            if (ToolMethods.isNotNull(vo)) {
                tblPlanoContaLancN670.addRows(vo.getPlanoConta(), false);
            }

        }
        );

        tblPlanoContaLancN670.setModel(new PlanoContaLancTableModel(new ArrayList()));
        tblPlanoContaLancN670.setColumnModel(new PlanoContaLancColumnModel());
        tblPlanoContaLancN670.setReadWrite();

    }

    /**
     * The search panel needs its DAO before the user can look up an IndiceEconomico; the
     * constructor calls this last, after the panel exists.
     */
    private void initDAOs() {

        pnlIndiceEconomico.setBaseDAO(DAOFactory.getInstance().getDAOIndiceEconomico());

    }

    public ContatoToolbarItens getToolbarItensBasicButtons() {
        return toolbarItensBasicButtons;
    }

    public void setToolbarItensBasicButtons(ContatoToolbarItens toolbarItensBasicButtons) {
        this.toolbarItensBasicButtons = toolbarItensBasicButtons;
    }

    /**
     * Builds the widget tree: the toolbar at row 0, the identifier label and field at rows 1 and
     * 2, the year and date group at row 3 and the tabbed pane at row 5. The tabs are added in the
     * order DRE, L210, M300, M350, N630, N670, and every table first gets a placeholder 4x4 model
     * that initTable later replaces.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        toolbarItensBasicButtons = new ContatoToolbarItens(this);
        pnlDataInicialFinal = new ContatoPanel();
        txtAnoCalendario = new ContatoLongTextField();
        lblAnoCalendario = new ContatoLabel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlIndiceEconomico = new SearchEntityFrame();
        contatoPanel2 = new ContatoPanel();
        pnlAdicionarRemoverLancamentosL210 = new ContatoPanel();
        btnAdicionarLancamentosL210 = new ContatoButton();
        btnRemoverLancamentosL210 = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblLancamentosL210 = new ContatoTable();
        pnlAdicionarRemoverPlanoContaLancL210 = new ContatoPanel();
        btnAdicionarPlanoContaLancL210 = new ContatoButton();
        btnRemoverPlanoContaLancL210 = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblPlanoContaLancL210 = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        pnlAdicionarRemoverLancamentosM300 = new ContatoPanel();
        btnAdicionarLancamentosM300 = new ContatoButton();
        btnRemoverLancamentosM300 = new ContatoButton();
        jScrollPane3 = new JScrollPane();
        tblLancamentosM300 = new ContatoTable();
        pnlAdicionarRemoverPlanoContaLancM300 = new ContatoPanel();
        btnAdicionarPlanoContaLancM300 = new ContatoButton();
        btnRemoverPlanoContaLancM300 = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblPlanoContaLancM300 = new ContatoTable();
        pnlAdicionarRemoverParteBLancM300 = new ContatoPanel();
        btnAdicionarParteBLancM300 = new ContatoButton();
        btnRemoverParteBLancM300 = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblParteBLancM300 = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        pnlAdicionarRemoverLancamentosM350 = new ContatoPanel();
        btnAdicionarLancamentosM350 = new ContatoButton();
        btnRemoverLancamentosM350 = new ContatoButton();
        jScrollPane6 = new JScrollPane();
        tblLancamentosM350 = new ContatoTable();
        pnlAdicionarRemoverPlanoContaLancM350 = new ContatoPanel();
        btnAdicionarPlanoContaLancM350 = new ContatoButton();
        btnRemoverPlanoContaLancM350 = new ContatoButton();
        jScrollPane7 = new JScrollPane();
        tblPlanoContaLancM350 = new ContatoTable();
        pnlAdicionarRemoverParteBLancM350 = new ContatoPanel();
        btnAdicionarParteBLancM350 = new ContatoButton();
        btnRemoverParteBLancM350 = new ContatoButton();
        jScrollPane8 = new JScrollPane();
        tblParteBLancM350 = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        pnlAdicionarRemoverLancamentosN630 = new ContatoPanel();
        btnAdicionarLancamentosN630 = new ContatoButton();
        btnRemoverLancamentosN630 = new ContatoButton();
        jScrollPane9 = new JScrollPane();
        tblLancamentosN630 = new ContatoTable();
        pnlAdicionarRemoverPlanoContaLancN630 = new ContatoPanel();
        btnAdicionarPlanoContaLancN630 = new ContatoButton();
        btnRemoverPlanoContaLancN630 = new ContatoButton();
        jScrollPane10 = new JScrollPane();
        tblPlanoContaLancN630 = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        pnlAdicionarRemoverLancamentosN670 = new ContatoPanel();
        btnAdicionarLancamentosN670 = new ContatoButton();
        btnRemoverLancamentosN670 = new ContatoButton();
        jScrollPane11 = new JScrollPane();
        tblLancamentosN670 = new ContatoTable();
        pnlAdicionarRemoverPlanoContaLancN670 = new ContatoPanel();
        btnAdicionarPlanoContaLancN670 = new ContatoButton();
        btnRemoverPlanoContaLancN670 = new ContatoButton();
        jScrollPane12 = new JScrollPane();
        tblPlanoContaLancN670 = new ContatoTable();

        // The panel itself uses GridBagLayout; every child below is placed with its own grid
        // position and insets.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        // A new GridBagConstraints is created before each add so that settings such as fill or
        // weights from one component do not carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // The toolbar sits at row 0, above the identifier, and is anchored to the top-left corner.
        toolbarItensBasicButtons.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons, gridBagConstraints);

        // Inside pnlDataInicialFinal, labels go in row 0 and the fields in row 1, with columns 0,
        // 1 and 2 for year, start date and end date; ipadx widens the year field by 15 pixels.
        txtAnoCalendario.setText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataInicialFinal.add(txtAnoCalendario, gridBagConstraints);

        lblAnoCalendario.setText("Ano-Calendario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataInicialFinal.add(lblAnoCalendario, gridBagConstraints);

        lblDataInicial.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataInicialFinal.add(lblDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataInicialFinal.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataInicialFinal.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Weights on the last field push any spare space of the group to its right and bottom,
        // which keeps the three fields packed at the top-left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataInicialFinal.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The date group takes row 3 of the main panel, below the identifier field at row 2.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlDataInicialFinal, gridBagConstraints);

        // The search panel is framed with a "DRE" title and fills the first tab on its own.
        pnlIndiceEconomico.setBorder(BorderFactory.createTitledBorder("DRE"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlIndiceEconomico, gridBagConstraints);

        // The DRE tab is first, so it is the tab shown when the panel opens.
        contatoTabbedPane1.addTab("DRE", contatoPanel1);

        // Add buttons show the find icon and remove buttons the delete icon; getResource returns
        // null when the image is not on the classpath.
        btnAdicionarLancamentosL210.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarLancamentosL210.setText("Adicionar");
        // Every add and remove button gets the same fixed 127x29 size, so the pairs line up in
        // each tab.
        btnAdicionarLancamentosL210.setMaximumSize(new Dimension(127, 29));
        btnAdicionarLancamentosL210.setMinimumSize(new Dimension(127, 29));
        btnAdicionarLancamentosL210.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverLancamentosL210.add(btnAdicionarLancamentosL210, gridBagConstraints);

        btnRemoverLancamentosL210.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverLancamentosL210.setText("Remover");
        btnRemoverLancamentosL210.setMaximumSize(new Dimension(127, 29));
        btnRemoverLancamentosL210.setMinimumSize(new Dimension(127, 29));
        btnRemoverLancamentosL210.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverLancamentosL210.add(btnRemoverLancamentosL210, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Each register tab stacks the master buttons at row 0, the master table at row 1, the
        // detail buttons at row 2 and the detail table at row 3.
        contatoPanel2.add(pnlAdicionarRemoverLancamentosL210, gridBagConstraints);

        // Only master scroll panes get a fixed 452x150 size, giving the master table a guaranteed
        // visible area above the details.
        jScrollPane1.setMinimumSize(new Dimension(452, 150));
        jScrollPane1.setPreferredSize(new Dimension(452, 150));

        // Placeholder model with four empty columns and rows; initTable replaces it with the typed
        // model, so these titles never reach the user.
        tblLancamentosL210.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblLancamentosL210);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Fill BOTH with weights of 1.0 on both the master and detail scroll panes splits the
        // extra vertical space evenly between them.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        btnAdicionarPlanoContaLancL210.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarPlanoContaLancL210.setText("Adicionar");
        btnAdicionarPlanoContaLancL210.setMaximumSize(new Dimension(127, 29));
        btnAdicionarPlanoContaLancL210.setMinimumSize(new Dimension(127, 29));
        btnAdicionarPlanoContaLancL210.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverPlanoContaLancL210.add(btnAdicionarPlanoContaLancL210, gridBagConstraints);

        btnRemoverPlanoContaLancL210.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverPlanoContaLancL210.setText("Remover");
        btnRemoverPlanoContaLancL210.setMaximumSize(new Dimension(127, 29));
        btnRemoverPlanoContaLancL210.setMinimumSize(new Dimension(127, 29));
        btnRemoverPlanoContaLancL210.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverPlanoContaLancL210.add(btnRemoverPlanoContaLancL210, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(pnlAdicionarRemoverPlanoContaLancL210, gridBagConstraints);

        tblPlanoContaLancL210.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblPlanoContaLancL210);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        // The L210 tab holds one master table and one plan-account detail table.
        contatoTabbedPane1.addTab("Registro L210", contatoPanel2);

        btnAdicionarLancamentosM300.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarLancamentosM300.setText("Adicionar");
        btnAdicionarLancamentosM300.setMaximumSize(new Dimension(127, 29));
        btnAdicionarLancamentosM300.setMinimumSize(new Dimension(127, 29));
        btnAdicionarLancamentosM300.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverLancamentosM300.add(btnAdicionarLancamentosM300, gridBagConstraints);

        btnRemoverLancamentosM300.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverLancamentosM300.setText("Remover");
        btnRemoverLancamentosM300.setMaximumSize(new Dimension(127, 29));
        btnRemoverLancamentosM300.setMinimumSize(new Dimension(127, 29));
        btnRemoverLancamentosM300.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverLancamentosM300.add(btnRemoverLancamentosM300, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // In the M300 tab, the master button bar and table span two columns so that the
        // plan-account and Parte B detail tables can sit side by side below them.
        contatoPanel3.add(pnlAdicionarRemoverLancamentosM300, gridBagConstraints);

        jScrollPane3.setMinimumSize(new Dimension(452, 150));
        jScrollPane3.setPreferredSize(new Dimension(452, 150));

        tblLancamentosM300.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblLancamentosM300);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        contatoPanel3.add(jScrollPane3, gridBagConstraints);

        btnAdicionarPlanoContaLancM300.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarPlanoContaLancM300.setText("Adicionar");
        btnAdicionarPlanoContaLancM300.setMaximumSize(new Dimension(127, 29));
        btnAdicionarPlanoContaLancM300.setMinimumSize(new Dimension(127, 29));
        btnAdicionarPlanoContaLancM300.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverPlanoContaLancM300.add(btnAdicionarPlanoContaLancM300, gridBagConstraints);

        btnRemoverPlanoContaLancM300.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverPlanoContaLancM300.setText("Remover");
        btnRemoverPlanoContaLancM300.setMaximumSize(new Dimension(127, 29));
        btnRemoverPlanoContaLancM300.setMinimumSize(new Dimension(127, 29));
        btnRemoverPlanoContaLancM300.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverPlanoContaLancM300.add(btnRemoverPlanoContaLancM300, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // The plan-account detail controls take column 0 under the master table.
        contatoPanel3.add(pnlAdicionarRemoverPlanoContaLancM300, gridBagConstraints);

        tblPlanoContaLancM300.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblPlanoContaLancM300);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        contatoPanel3.add(jScrollPane4, gridBagConstraints);

        btnAdicionarParteBLancM300.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarParteBLancM300.setText("Adicionar");
        btnAdicionarParteBLancM300.setMaximumSize(new Dimension(127, 29));
        btnAdicionarParteBLancM300.setMinimumSize(new Dimension(127, 29));
        btnAdicionarParteBLancM300.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverParteBLancM300.add(btnAdicionarParteBLancM300, gridBagConstraints);

        btnRemoverParteBLancM300.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverParteBLancM300.setText("Remover");
        btnRemoverParteBLancM300.setMaximumSize(new Dimension(127, 29));
        btnRemoverParteBLancM300.setMinimumSize(new Dimension(127, 29));
        btnRemoverParteBLancM300.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverParteBLancM300.add(btnRemoverParteBLancM300, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // The Parte B controls take column 1, next to the plan-account ones.
        contatoPanel3.add(pnlAdicionarRemoverParteBLancM300, gridBagConstraints);

        tblParteBLancM300.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblParteBLancM300);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        contatoPanel3.add(jScrollPane5, gridBagConstraints);

        // The M300 tab is the first of the two tabs with both plan-account and Parte B details.
        contatoTabbedPane1.addTab("Registro M300", contatoPanel3);

        btnAdicionarLancamentosM350.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarLancamentosM350.setText("Adicionar");
        btnAdicionarLancamentosM350.setMaximumSize(new Dimension(127, 29));
        btnAdicionarLancamentosM350.setMinimumSize(new Dimension(127, 29));
        btnAdicionarLancamentosM350.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverLancamentosM350.add(btnAdicionarLancamentosM350, gridBagConstraints);

        btnRemoverLancamentosM350.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverLancamentosM350.setText("Remover");
        btnRemoverLancamentosM350.setMaximumSize(new Dimension(127, 29));
        btnRemoverLancamentosM350.setMinimumSize(new Dimension(127, 29));
        btnRemoverLancamentosM350.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverLancamentosM350.add(btnRemoverLancamentosM350, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // M350 uses the same two-column layout as M300.
        contatoPanel4.add(pnlAdicionarRemoverLancamentosM350, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(452, 150));
        jScrollPane6.setPreferredSize(new Dimension(452, 150));

        tblLancamentosM350.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane6.setViewportView(tblLancamentosM350);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        contatoPanel4.add(jScrollPane6, gridBagConstraints);

        btnAdicionarPlanoContaLancM350.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarPlanoContaLancM350.setText("Adicionar");
        btnAdicionarPlanoContaLancM350.setMaximumSize(new Dimension(127, 29));
        btnAdicionarPlanoContaLancM350.setMinimumSize(new Dimension(127, 29));
        btnAdicionarPlanoContaLancM350.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverPlanoContaLancM350.add(btnAdicionarPlanoContaLancM350, gridBagConstraints);

        btnRemoverPlanoContaLancM350.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverPlanoContaLancM350.setText("Remover");
        btnRemoverPlanoContaLancM350.setMaximumSize(new Dimension(127, 29));
        btnRemoverPlanoContaLancM350.setMinimumSize(new Dimension(127, 29));
        btnRemoverPlanoContaLancM350.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverPlanoContaLancM350.add(btnRemoverPlanoContaLancM350, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel4.add(pnlAdicionarRemoverPlanoContaLancM350, gridBagConstraints);

        tblPlanoContaLancM350.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane7.setViewportView(tblPlanoContaLancM350);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        contatoPanel4.add(jScrollPane7, gridBagConstraints);

        btnAdicionarParteBLancM350.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarParteBLancM350.setText("Adicionar");
        btnAdicionarParteBLancM350.setMaximumSize(new Dimension(127, 29));
        btnAdicionarParteBLancM350.setMinimumSize(new Dimension(127, 29));
        btnAdicionarParteBLancM350.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverParteBLancM350.add(btnAdicionarParteBLancM350, gridBagConstraints);

        btnRemoverParteBLancM350.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverParteBLancM350.setText("Remover");
        btnRemoverParteBLancM350.setMaximumSize(new Dimension(127, 29));
        btnRemoverParteBLancM350.setMinimumSize(new Dimension(127, 29));
        btnRemoverParteBLancM350.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverParteBLancM350.add(btnRemoverParteBLancM350, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel4.add(pnlAdicionarRemoverParteBLancM350, gridBagConstraints);

        tblParteBLancM350.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane8.setViewportView(tblParteBLancM350);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        contatoPanel4.add(jScrollPane8, gridBagConstraints);

        // The M350 tab is added after M300 and mirrors its structure.
        contatoTabbedPane1.addTab("Registro M350", contatoPanel4);

        btnAdicionarLancamentosN630.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarLancamentosN630.setText("Adicionar");
        btnAdicionarLancamentosN630.setMaximumSize(new Dimension(127, 29));
        btnAdicionarLancamentosN630.setMinimumSize(new Dimension(127, 29));
        btnAdicionarLancamentosN630.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverLancamentosN630.add(btnAdicionarLancamentosN630, gridBagConstraints);

        btnRemoverLancamentosN630.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverLancamentosN630.setText("Remover");
        btnRemoverLancamentosN630.setMaximumSize(new Dimension(127, 29));
        btnRemoverLancamentosN630.setMinimumSize(new Dimension(127, 29));
        btnRemoverLancamentosN630.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverLancamentosN630.add(btnRemoverLancamentosN630, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // N630 has a single detail table, so no gridwidth is needed and everything stays in column
        // 0.
        contatoPanel5.add(pnlAdicionarRemoverLancamentosN630, gridBagConstraints);

        jScrollPane9.setMinimumSize(new Dimension(452, 150));
        jScrollPane9.setPreferredSize(new Dimension(452, 150));

        tblLancamentosN630.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane9.setViewportView(tblLancamentosN630);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        contatoPanel5.add(jScrollPane9, gridBagConstraints);

        btnAdicionarPlanoContaLancN630.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarPlanoContaLancN630.setText("Adicionar");
        btnAdicionarPlanoContaLancN630.setMaximumSize(new Dimension(127, 29));
        btnAdicionarPlanoContaLancN630.setMinimumSize(new Dimension(127, 29));
        btnAdicionarPlanoContaLancN630.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverPlanoContaLancN630.add(btnAdicionarPlanoContaLancN630, gridBagConstraints);

        btnRemoverPlanoContaLancN630.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverPlanoContaLancN630.setText("Remover");
        btnRemoverPlanoContaLancN630.setMaximumSize(new Dimension(127, 29));
        btnRemoverPlanoContaLancN630.setMinimumSize(new Dimension(127, 29));
        btnRemoverPlanoContaLancN630.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverPlanoContaLancN630.add(btnRemoverPlanoContaLancN630, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel5.add(pnlAdicionarRemoverPlanoContaLancN630, gridBagConstraints);

        tblPlanoContaLancN630.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane10.setViewportView(tblPlanoContaLancN630);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        contatoPanel5.add(jScrollPane10, gridBagConstraints);

        // The N630 tab holds only master and plan-account tables.
        contatoTabbedPane1.addTab("Registro N630", contatoPanel5);

        btnAdicionarLancamentosN670.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarLancamentosN670.setText("Adicionar");
        btnAdicionarLancamentosN670.setMaximumSize(new Dimension(127, 29));
        btnAdicionarLancamentosN670.setMinimumSize(new Dimension(127, 29));
        btnAdicionarLancamentosN670.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverLancamentosN670.add(btnAdicionarLancamentosN670, gridBagConstraints);

        btnRemoverLancamentosN670.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverLancamentosN670.setText("Remover");
        btnRemoverLancamentosN670.setMaximumSize(new Dimension(127, 29));
        btnRemoverLancamentosN670.setMinimumSize(new Dimension(127, 29));
        btnRemoverLancamentosN670.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverLancamentosN670.add(btnRemoverLancamentosN670, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(pnlAdicionarRemoverLancamentosN670, gridBagConstraints);

        jScrollPane11.setMinimumSize(new Dimension(452, 150));
        jScrollPane11.setPreferredSize(new Dimension(452, 150));

        tblLancamentosN670.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane11.setViewportView(tblLancamentosN670);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        contatoPanel6.add(jScrollPane11, gridBagConstraints);

        btnAdicionarPlanoContaLancN670.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarPlanoContaLancN670.setText("Adicionar");
        btnAdicionarPlanoContaLancN670.setMaximumSize(new Dimension(127, 29));
        btnAdicionarPlanoContaLancN670.setMinimumSize(new Dimension(127, 29));
        btnAdicionarPlanoContaLancN670.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverPlanoContaLancN670.add(btnAdicionarPlanoContaLancN670, gridBagConstraints);

        btnRemoverPlanoContaLancN670.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverPlanoContaLancN670.setText("Remover");
        btnRemoverPlanoContaLancN670.setMaximumSize(new Dimension(127, 29));
        btnRemoverPlanoContaLancN670.setMinimumSize(new Dimension(127, 29));
        btnRemoverPlanoContaLancN670.setPreferredSize(new Dimension(127, 29));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverPlanoContaLancN670.add(btnRemoverPlanoContaLancN670, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(pnlAdicionarRemoverPlanoContaLancN670, gridBagConstraints);

        tblPlanoContaLancN670.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane12.setViewportView(tblPlanoContaLancN670);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 5, 5);
        contatoPanel6.add(jScrollPane12, gridBagConstraints);

        // N670 is the last tab and is laid out like N630.
        contatoTabbedPane1.addTab("Registro N670", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The tabbed pane sits at row 5 (row 4 stays empty) and fills the remaining space in both
        // directions.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {

        // currentObject is the record held by BasePanel. When it is null nothing is touched, so
        // fields from a previous record stay on screen.
        ParametrizacaoEcf vo = (ParametrizacaoEcf) this.currentObject;
        if (ToolMethods.isNotNull(vo)) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtAnoCalendario.setLong(vo.getAnoCalendario());
            // The dates come from the stored record rather than being recomputed from the year, so
            // they show what was saved.
            txtDataInicial.setCurrentDate(vo.getDataInicial());
            txtDataFinal.setCurrentDate(vo.getDataFinal());
            // setAndShowCurrentObject both sets the IndiceEconomico and updates the search panel's
            // display.
            pnlIndiceEconomico.setAndShowCurrentObject(vo.getDreECF());
            // Only the master tables are filled here. The detail tables are filled later, when the
            // user selects a master row and the listeners from initTable pass that row's child
            // lists on.
            tblLancamentosL210.addRows(vo.getLancamentosRegistroEcfL210(), false);
            tblLancamentosM300.addRows(vo.getLancamentosRegistroEcfM300(), false);
            tblLancamentosM350.addRows(vo.getLancamentosRegistroEcfM350(), false);
            tblLancamentosN630.addRows(vo.getLancamentosRegistroEcfN630(), false);
            tblLancamentosN670.addRows(vo.getLancamentosRegistroEcfN670(), false);

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built instead of editing currentObject, so any field of
        // ParametrizacaoEcf that is not set here is not carried over from the loaded record.
        ParametrizacaoEcf vo = new ParametrizacaoEcf();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setAnoCalendario(txtAnoCalendario.getLong());
        // The dates are recomputed from the year instead of read from the date fields. For
        // example, a year of 2024 yields the first and the last day of 2024; with an empty year
        // both dates stay unset.
        if (ToolMethods.isNotNull(txtAnoCalendario.getLong())) {
            // intValue narrows the Long year to the int the date helper takes; any four-digit year
            // fits.
            vo.setDataInicial(ToolDate.firstDayOfYear(txtAnoCalendario.getLong().intValue()));
            vo.setDataFinal(ToolDate.lastDayOfYear(txtAnoCalendario.getLong().intValue()));
        }
        // The search panel's current object becomes dreECF, so it follows whatever the panel holds
        // at save time.
        vo.setDreECF((IndiceEconomico) pnlIndiceEconomico.getCurrentObject());
        // Each master list gets a back-reference to the new parent through the setter for its own
        // register (L210, M300, M350, N630, N670). This is needed because the same
        // LancamentosRegistrosEcf class serves all five lists, and without it the rows would not
        // point at the object being saved.
        vo.setLancamentosRegistroEcfL210(tblLancamentosL210.getObjects());
        vo.getLancamentosRegistroEcfL210().forEach((i) -> {
            i.setParametrizacaoL210(vo);
        });
        // Same pattern as L210: the M300 rows point back through setParametrizacaoM300.
        vo.setLancamentosRegistroEcfM300(tblLancamentosM300.getObjects());
        vo.getLancamentosRegistroEcfM300().forEach((i) -> {
            i.setParametrizacaoM300(vo);
        });
        // The M350 rows get their back-reference through setParametrizacaoM350.
        vo.setLancamentosRegistroEcfM350(tblLancamentosM350.getObjects());
        vo.getLancamentosRegistroEcfM350().forEach((i) -> {
            i.setParametrizacaoM350(vo);
        });
        // The N630 rows get their back-reference through setParametrizacaoN630.
        vo.setLancamentosRegistroEcfN630(tblLancamentosN630.getObjects());
        vo.getLancamentosRegistroEcfN630().forEach((i) -> {
            i.setParametrizacaoN630(vo);
        });
        // The N670 rows get their back-reference through setParametrizacaoN670.
        vo.setLancamentosRegistroEcfN670(tblLancamentosN670.getObjects());
        vo.getLancamentosRegistroEcfN670().forEach((i) -> {
            i.setParametrizacaoN670(vo);
        });

        // The rebuilt object replaces currentObject, so BasePanel's later handling works on this
        // new instance.
        this.currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns the ParametrizacaoEcf DAO from the core factory; it is the DAO tied to this
        // panel's records.
        return CoreDAOFactory.getInstance().getDAOParametrizacaoEcf();
    }

    @Override
    public void getFirstFocus() {
        // The year gets the first focus because the five master-add routines refuse to run until
        // it is filled in.
        txtAnoCalendario.requestFocus();
    }

    /**
     * Required by FocusListener; gaining focus needs no action.
     */
    @Override
    public void focusGained(FocusEvent e) {

    }

    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the year field refreshes the read-only start and end dates so they match
        // whatever year was typed.
        if (isEquals(e.getSource(), txtAnoCalendario)) {
            setarDataInicialFinal();
        }
    }

    @Override
    public void confirmAction() throws ExceptionService {

    }

    @Override
    public void deleteAction() throws ExceptionService {

    }

    private void setarDataInicialFinal() {
        // With an empty year nothing changes, so the date fields keep their earlier values. This
        // uses the same firstDayOfYear/lastDayOfYear pair as screenToCurrentObject, so the screen
        // and the saved record agree.
        if (ToolMethods.isNotNull(txtAnoCalendario.getLong())) {
            txtDataInicial.setCurrentDate(ToolDate.firstDayOfYear(txtAnoCalendario.getLong().intValue()));
            txtDataFinal.setCurrentDate(ToolDate.lastDayOfYear(txtAnoCalendario.getLong().intValue()));
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Compares the event source with each button in turn; a source that matches none of them
        // is ignored. The branches come in add/remove pairs per table, in tab order.
        if (isEquals(e.getSource(), btnAdicionarLancamentosL210)) {
            adicionarLancamentosL210();
        } else if (isEquals(e.getSource(), btnRemoverLancamentosL210)) {
            removerLancamentosL210();
        } else if (isEquals(e.getSource(), btnAdicionarPlanoContaLancL210)) {
            adicionarPlanoContaLancL210();
        } else if (isEquals(e.getSource(), btnRemoverPlanoContaLancL210)) {
            removerPlanoContaLancL210();
        } else if (isEquals(e.getSource(), btnAdicionarLancamentosM300)) {
            adicionarLancamentosM300();
        } else if (isEquals(e.getSource(), btnRemoverLancamentosM300)) {
            removerLancamentosM300();
        } else if (isEquals(e.getSource(), btnAdicionarPlanoContaLancM300)) {
            adicionarPlanoContaLancM300();
        } else if (isEquals(e.getSource(), btnRemoverPlanoContaLancM300)) {
            removerPlanoContaLancM300();
        } else if (isEquals(e.getSource(), btnAdicionarParteBLancM300)) {
            adicionarParteBLancM300();
        } else if (isEquals(e.getSource(), btnRemoverParteBLancM300)) {
            removerParteBLancM300();
        } else if (isEquals(e.getSource(), btnAdicionarLancamentosM350)) {
            adicionarLancamentosM350();
        } else if (isEquals(e.getSource(), btnRemoverLancamentosM350)) {
            removerLancamentosM350();
        } else if (isEquals(e.getSource(), btnAdicionarPlanoContaLancM350)) {
            adicionarPlanoContaLancM350();
        } else if (isEquals(e.getSource(), btnRemoverPlanoContaLancM350)) {
            removerPlanoContaLancM350();
        } else if (isEquals(e.getSource(), btnAdicionarParteBLancM350)) {
            adicionarParteBLancM350();
        } else if (isEquals(e.getSource(), btnRemoverParteBLancM350)) {
            removerParteBLancM350();
        } else if (isEquals(e.getSource(), btnAdicionarLancamentosN630)) {
            adicionarLancamentosN630();
        } else if (isEquals(e.getSource(), btnRemoverLancamentosN630)) {
            removerLancamentosN630();
        } else if (isEquals(e.getSource(), btnAdicionarPlanoContaLancN630)) {
            adicionarPlanoContaLancN630();
        } else if (isEquals(e.getSource(), btnRemoverPlanoContaLancN630)) {
            removerPlanoContaLancN630();
        } else if (isEquals(e.getSource(), btnAdicionarLancamentosN670)) {
            adicionarLancamentosN670();
        } else if (isEquals(e.getSource(), btnRemoverLancamentosN670)) {
            removerLancamentosN670();
        } else if (isEquals(e.getSource(), btnAdicionarPlanoContaLancN670)) {
            adicionarPlanoContaLancN670();
        } else if (isEquals(e.getSource(), btnRemoverPlanoContaLancN670)) {
            removerPlanoContaLancN670();
        }
    }

    /**
     * Shows the "year required" message and returns false when the calendar year is empty.
     */
    private boolean validAnoCalendario() {
        // Called only by the five master-add routines; the detail-add routines check for a
        // selected master row instead.
        if (ToolMethods.isNull(txtAnoCalendario.getLong())) {
            DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.1813.009"));
            return false;
        }
        return true;
    }

    /**
     * Flow shared by the five master-add routines: check the year, open a FinderFrame filtered to
     * one register type, and append a new LancamentosRegistrosEcf for each chosen item not already
     * in the table.
     */
    private void adicionarLancamentosL210() {
        if (!validAnoCalendario()) {
            return;
        }
        // L210 lookups are limited to SecfTabelaDinamica items whose tipo is L210 and whose
        // tipoLancamento is equal to E; M300 and M350 instead exclude R with NOT_EQUAL.
        List restriction = ToolMethods.toList(
            new BaseFilter("tipo", EnumConstantsCriteria.EQUAL, EnumConstTipoSecfTabelaDinamica.L210.getEnumId()),
            new BaseFilter("tipoLancamento", EnumConstantsCriteria.EQUAL, EnumConstTipoLancamentoSecfTabelaDinamica.E.getEnumId())
        );
        // FinderFrame.find shows the search dialog with these restrictions and returns the items
        // the user picked; an empty result adds nothing.
        List<SecfTabelaDinamica> listSecfTabelaDinamica = FinderFrame.find(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), restriction);

        // Duplicate check by nested scan: each picked item is compared with every row's item. For
        // example, if the table has items A and B and the user picks B and C, only C is added.
        for (SecfTabelaDinamica secfTabelaDinamica : listSecfTabelaDinamica) {
            Boolean b = true;
            for (LancamentosRegistrosEcf vo : (List<LancamentosRegistrosEcf>) tblLancamentosL210.getObjects()) {
                if (isEquals(vo.getItemTabelaDinamica(), secfTabelaDinamica)) {
                    b = false;
                }
            }
            if (b) {
                // The new row carries only its item; the link to the parent record is set later by
                // screenToCurrentObject.
                LancamentosRegistrosEcf lancamentosRegistrosEcf = new LancamentosRegistrosEcf();
                lancamentosRegistrosEcf.setItemTabelaDinamica(secfTabelaDinamica);
                tblLancamentosL210.addRow(lancamentosRegistrosEcf);
            }
        }

    }

    private void removerLancamentosL210() {
        // Removes the selected master rows from the table model; with single selection that is at
        // most one row.
        tblLancamentosL210.deleteSelectedRowsFromStandardTableModel();

    }

    private void adicionarPlanoContaLancL210() {
        // A plan account has to belong to a master row, so the routine stops with an error message
        // when no L210 row is selected.
        if (ToolMethods.isNull(tblLancamentosL210.getSelectedObject())) {
            DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.1813.002"));
            return;
        }

        // Only accounts that are analytic (marca) and active (ativo equal to the SIM constant) are
        // offered.
        List restriction = ToolMethods.toList(
            new BaseFilter("marca", EnumConstantsCriteria.EQUAL, EnumConstSinteticoAnalitico.ANALITICO.getValueInt()),
            new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))
        );
        List<PlanoConta> listPlanoConta = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPlanoConta(), restriction);

        // The duplicate check runs against the detail table's current rows, which are the plan
        // accounts of the selected master row, so the same account can still be added under
        // different master rows.
        for (PlanoConta planoConta : listPlanoConta) {
            Boolean b = true;
            for (LancamentosRegistrosEcfPlanoConta vo : (List<LancamentosRegistrosEcfPlanoConta>) tblPlanoContaLancL210.getObjects()) {
                if (isEquals(vo.getPlanoConta(), planoConta)) {
                    b = false;
                }
            }
            if (b) {
                LancamentosRegistrosEcfPlanoConta lancamentoRegistrosEcfPlanoConta = new LancamentosRegistrosEcfPlanoConta();
                lancamentoRegistrosEcfPlanoConta.setPlanoConta(planoConta);
                // Each new link points at the master row selected now. Changing the selection
                // between search and add is not possible because the finder call returns before
                // this loop runs.
                lancamentoRegistrosEcfPlanoConta.setLancamentosRegistrosEcf((LancamentosRegistrosEcf) tblLancamentosL210.getSelectedObject());
                // New links start with the final-balance saldo type.
                lancamentoRegistrosEcfPlanoConta.setTipoSaldo(EnumOpcoesImpostosTipoSaldo.TIPO_SALDO_SALDO_FINAL.getEnumId());
                tblPlanoContaLancL210.addRow(lancamentoRegistrosEcfPlanoConta);
            }
        }

    }

    private void removerPlanoContaLancL210() {
        // Removes only the selected plan-account rows and leaves the master row as it is.
        tblPlanoContaLancL210.deleteSelectedRowsFromStandardTableModel();

    }

    private void adicionarLancamentosM300() {
        if (!validAnoCalendario()) {
            return;
        }
        // M300 lookups take tipo M300 items and exclude tipoLancamento R with NOT_EQUAL, which
        // differs from the EQUAL-E filter used by L210, N630 and N670.
        List restriction = ToolMethods.toList(
            new BaseFilter("tipo", EnumConstantsCriteria.EQUAL, EnumConstTipoSecfTabelaDinamica.M300.getEnumId()),
            new BaseFilter("tipoLancamento", EnumConstantsCriteria.NOT_EQUAL, EnumConstTipoLancamentoSecfTabelaDinamica.R.getEnumId())
        );
        List<SecfTabelaDinamica> listSecfTabelaDinamica = FinderFrame.find(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), restriction);

        // Same duplicate scan as in L210, applied to the M300 table.
        for (SecfTabelaDinamica secfTabelaDinamica : listSecfTabelaDinamica) {
            Boolean b = true;
            for (LancamentosRegistrosEcf vo : (List<LancamentosRegistrosEcf>) tblLancamentosM300.getObjects()) {
                if (isEquals(vo.getItemTabelaDinamica(), secfTabelaDinamica)) {
                    b = false;
                }
            }
            if (b) {
                LancamentosRegistrosEcf lancamentosRegistrosEcf = new LancamentosRegistrosEcf();
                lancamentosRegistrosEcf.setItemTabelaDinamica(secfTabelaDinamica);
                tblLancamentosM300.addRow(lancamentosRegistrosEcf);
            }
        }

    }

    private void removerLancamentosM300() {
        // Removes the selected M300 master rows.
        tblLancamentosM300.deleteSelectedRowsFromStandardTableModel();

    }

    private void adicionarPlanoContaLancM300() {
        // Plan accounts for M300 need a selected M300 row; each detail routine shows its own
        // message key.
        if (ToolMethods.isNull(tblLancamentosM300.getSelectedObject())) {
            DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.1813.003"));
            return;
        }

        List restriction = ToolMethods.toList(
            new BaseFilter("marca", EnumConstantsCriteria.EQUAL, EnumConstSinteticoAnalitico.ANALITICO.getValueInt()),
            new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))
        );
        // Same analytic-and-active account filter as on the other tabs.
        List<PlanoConta> listPlanoConta = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPlanoConta(), restriction);

        for (PlanoConta planoConta : listPlanoConta) {
            Boolean b = true;
            // Duplicates are checked only against accounts already listed for the selected M300
            // row.
            for (LancamentosRegistrosEcfPlanoConta vo : (List<LancamentosRegistrosEcfPlanoConta>) tblPlanoContaLancM300.getObjects()) {
                if (isEquals(vo.getPlanoConta(), planoConta)) {
                    b = false;
                }
            }
            if (b) {
                LancamentosRegistrosEcfPlanoConta lancamentoRegistrosEcfPlanoConta = new LancamentosRegistrosEcfPlanoConta();
                lancamentoRegistrosEcfPlanoConta.setPlanoConta(planoConta);
                // Links the new account to the selected M300 row and presets the final-balance
                // saldo type.
                lancamentoRegistrosEcfPlanoConta.setLancamentosRegistrosEcf((LancamentosRegistrosEcf) tblLancamentosM300.getSelectedObject());
                lancamentoRegistrosEcfPlanoConta.setTipoSaldo(EnumOpcoesImpostosTipoSaldo.TIPO_SALDO_SALDO_FINAL.getEnumId());
                tblPlanoContaLancM300.addRow(lancamentoRegistrosEcfPlanoConta);
            }
        }

    }

    private void removerPlanoContaLancM300() {
        // Removes the selected M300 plan-account rows.
        tblPlanoContaLancM300.deleteSelectedRowsFromStandardTableModel();

    }

    private void adicionarParteBLancM300() {
        // Parte B items also belong to a master row, so a selected M300 row is required.
        if (ToolMethods.isNull(tblLancamentosM300.getSelectedObject())) {
            DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.1813.004"));
            return;
        }

        List restriction = ToolMethods.toList(
            new BaseFilter("tipo", EnumConstantsCriteria.EQUAL, EnumConstTipoSecfTabelaDinamica.PRTB.getEnumId()),
            new BaseFilter("tributo", EnumConstantsCriteria.NOT_EQUAL, EnumConstTributoSecfTabelaDinamica.C.getEnumId())
        );
        List<SecfTabelaDinamica> listSecfTabelaDinamica = FinderFrame.find(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), restriction);

        for (SecfTabelaDinamica secfTabelaDinamica : listSecfTabelaDinamica) {
            Boolean b = true;
            // Duplicates are matched on getSecfTabelaDinamica of the existing Parte B rows, that
            // is, the ones shown for the selected master row.
            for (LancamentosRegistrosEcfSecfTabelaDinamica vo : (List<LancamentosRegistrosEcfSecfTabelaDinamica>) tblParteBLancM300.getObjects()) {
                if (isEquals(vo.getSecfTabelaDinamica(), secfTabelaDinamica)) {
                    b = false;
                }
            }
            if (b) {
                LancamentosRegistrosEcfSecfTabelaDinamica lancamentosRegistrosEcfSecfTabelaDinamica = new LancamentosRegistrosEcfSecfTabelaDinamica();
                // The new Parte B row stores the picked item and a link to the selected M300 row;
                // unlike plan-account links, no saldo type is set.
                lancamentosRegistrosEcfSecfTabelaDinamica.setSecfTabelaDinamica(secfTabelaDinamica);
                lancamentosRegistrosEcfSecfTabelaDinamica.setLancamentosRegistrosEcf((LancamentosRegistrosEcf) tblLancamentosM300.getSelectedObject());
                tblParteBLancM300.addRow(lancamentosRegistrosEcfSecfTabelaDinamica);
            }
        }
    }

    private void removerParteBLancM300() {
        // Removes the selected M300 Parte B rows.
        tblParteBLancM300.deleteSelectedRowsFromStandardTableModel();

    }

    private void adicionarLancamentosM350() {
        // Same year check and NOT_EQUAL-R filter as M300, but restricted to tipo M350.
        if (!validAnoCalendario()) {
            return;
        }
        List restriction = ToolMethods.toList(
            new BaseFilter("tipo", EnumConstantsCriteria.EQUAL, EnumConstTipoSecfTabelaDinamica.M350.getEnumId()),
            new BaseFilter("tipoLancamento", EnumConstantsCriteria.NOT_EQUAL, EnumConstTipoLancamentoSecfTabelaDinamica.R.getEnumId())
        );
        List<SecfTabelaDinamica> listSecfTabelaDinamica = FinderFrame.find(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), restriction);

        for (SecfTabelaDinamica secfTabelaDinamica : listSecfTabelaDinamica) {
            Boolean b = true;
            // Duplicate scan over the M350 master rows by item.
            for (LancamentosRegistrosEcf vo : (List<LancamentosRegistrosEcf>) tblLancamentosM350.getObjects()) {
                if (isEquals(vo.getItemTabelaDinamica(), secfTabelaDinamica)) {
                    b = false;
                }
            }
            if (b) {
                LancamentosRegistrosEcf lancamentosRegistrosEcf = new LancamentosRegistrosEcf();
                lancamentosRegistrosEcf.setItemTabelaDinamica(secfTabelaDinamica);
                tblLancamentosM350.addRow(lancamentosRegistrosEcf);
            }
        }
    }

    private void removerLancamentosM350() {
        // Removes the selected M350 master rows.
        tblLancamentosM350.deleteSelectedRowsFromStandardTableModel();

    }

    private void adicionarPlanoContaLancM350() {
        // Plan accounts for M350 need a selected M350 row.
        if (ToolMethods.isNull(tblLancamentosM350.getSelectedObject())) {
            DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.1813.005"));
            return;
        }

        List restriction = ToolMethods.toList(
            new BaseFilter("marca", EnumConstantsCriteria.EQUAL, EnumConstSinteticoAnalitico.ANALITICO.getValueInt()),
            new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))
        );
        List<PlanoConta> listPlanoConta = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPlanoConta(), restriction);

        for (PlanoConta planoConta : listPlanoConta) {
            Boolean b = true;
            // Duplicate check limited to the accounts shown for the selected M350 row.
            for (LancamentosRegistrosEcfPlanoConta vo : (List<LancamentosRegistrosEcfPlanoConta>) tblPlanoContaLancM350.getObjects()) {
                if (isEquals(vo.getPlanoConta(), planoConta)) {
                    b = false;
                }
            }
            if (b) {
                LancamentosRegistrosEcfPlanoConta lancamentoRegistrosEcfPlanoConta = new LancamentosRegistrosEcfPlanoConta();
                lancamentoRegistrosEcfPlanoConta.setPlanoConta(planoConta);
                // Links the new account to the selected M350 row with the final-balance saldo
                // type.
                lancamentoRegistrosEcfPlanoConta.setLancamentosRegistrosEcf((LancamentosRegistrosEcf) tblLancamentosM350.getSelectedObject());
                lancamentoRegistrosEcfPlanoConta.setTipoSaldo(EnumOpcoesImpostosTipoSaldo.TIPO_SALDO_SALDO_FINAL.getEnumId());
                tblPlanoContaLancM350.addRow(lancamentoRegistrosEcfPlanoConta);
            }
        }
    }

    private void removerPlanoContaLancM350() {
        // Removes the selected M350 plan-account rows.
        tblPlanoContaLancM350.deleteSelectedRowsFromStandardTableModel();

    }

    private void adicionarParteBLancM350() {
        // Parte B items for M350 need a selected M350 row.
        if (ToolMethods.isNull(tblLancamentosM350.getSelectedObject())) {
            DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.1813.006"));
            return;
        }

        // PRTB items excluding tributo I, the opposite exclusion of the M300 Parte B filter.
        List restriction = ToolMethods.toList(
            new BaseFilter("tipo", EnumConstantsCriteria.EQUAL, EnumConstTipoSecfTabelaDinamica.PRTB.getEnumId()),
            new BaseFilter("tributo", EnumConstantsCriteria.NOT_EQUAL, EnumConstTributoSecfTabelaDinamica.I.getEnumId())
        );
        List<SecfTabelaDinamica> listSecfTabelaDinamica = FinderFrame.find(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), restriction);

        for (SecfTabelaDinamica secfTabelaDinamica : listSecfTabelaDinamica) {
            Boolean b = true;
            // Duplicates are matched on the SecfTabelaDinamica of the existing M350 Parte B rows.
            for (LancamentosRegistrosEcfSecfTabelaDinamica vo : (List<LancamentosRegistrosEcfSecfTabelaDinamica>) tblParteBLancM350.getObjects()) {
                if (isEquals(vo.getSecfTabelaDinamica(), secfTabelaDinamica)) {
                    b = false;
                }
            }
            if (b) {
                LancamentosRegistrosEcfSecfTabelaDinamica lancamentosRegistrosEcfSecfTabelaDinamica = new LancamentosRegistrosEcfSecfTabelaDinamica();
                lancamentosRegistrosEcfSecfTabelaDinamica.setSecfTabelaDinamica(secfTabelaDinamica);
                // The new Parte B row points at the selected M350 row.
                lancamentosRegistrosEcfSecfTabelaDinamica.setLancamentosRegistrosEcf((LancamentosRegistrosEcf) tblLancamentosM350.getSelectedObject());
                tblParteBLancM350.addRow(lancamentosRegistrosEcfSecfTabelaDinamica);
            }
        }

    }

    private void removerParteBLancM350() {
        // Removes the selected M350 Parte B rows.
        tblParteBLancM350.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionarLancamentosN630() {
        // N630 uses the year check and the EQUAL-E tipoLancamento filter, like L210.
        if (!validAnoCalendario()) {
            return;
        }
        List restriction = ToolMethods.toList(
            new BaseFilter("tipo", EnumConstantsCriteria.EQUAL, EnumConstTipoSecfTabelaDinamica.N630.getEnumId()),
            new BaseFilter("tipoLancamento", EnumConstantsCriteria.EQUAL, EnumConstTipoLancamentoSecfTabelaDinamica.E.getEnumId())
        );
        List<SecfTabelaDinamica> listSecfTabelaDinamica = FinderFrame.find(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), restriction);

        for (SecfTabelaDinamica secfTabelaDinamica : listSecfTabelaDinamica) {
            Boolean b = true;
            // Duplicate scan over the N630 master rows by item.
            for (LancamentosRegistrosEcf vo : (List<LancamentosRegistrosEcf>) tblLancamentosN630.getObjects()) {
                if (isEquals(vo.getItemTabelaDinamica(), secfTabelaDinamica)) {
                    b = false;
                }
            }
            if (b) {
                LancamentosRegistrosEcf lancamentosRegistrosEcf = new LancamentosRegistrosEcf();
                lancamentosRegistrosEcf.setItemTabelaDinamica(secfTabelaDinamica);
                tblLancamentosN630.addRow(lancamentosRegistrosEcf);
            }
        }
    }

    private void removerLancamentosN630() {
        // Removes the selected N630 master rows.
        tblLancamentosN630.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionarPlanoContaLancN630() {
        // Plan accounts for N630 need a selected N630 row.
        if (ToolMethods.isNull(tblLancamentosN630.getSelectedObject())) {
            DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.1813.007"));
            return;
        }

        List restriction = ToolMethods.toList(
            new BaseFilter("marca", EnumConstantsCriteria.EQUAL, EnumConstSinteticoAnalitico.ANALITICO.getValueInt()),
            new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))
        );
        List<PlanoConta> listPlanoConta = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPlanoConta(), restriction);

        for (PlanoConta planoConta : listPlanoConta) {
            Boolean b = true;
            // Duplicate check limited to the accounts shown for the selected N630 row.
            for (LancamentosRegistrosEcfPlanoConta vo : (List<LancamentosRegistrosEcfPlanoConta>) tblPlanoContaLancN630.getObjects()) {
                if (isEquals(vo.getPlanoConta(), planoConta)) {
                    b = false;
                }
            }
            if (b) {
                LancamentosRegistrosEcfPlanoConta lancamentoRegistrosEcfPlanoConta = new LancamentosRegistrosEcfPlanoConta();
                lancamentoRegistrosEcfPlanoConta.setPlanoConta(planoConta);
                // Links the new account to the selected N630 row with the final-balance saldo
                // type.
                lancamentoRegistrosEcfPlanoConta.setLancamentosRegistrosEcf((LancamentosRegistrosEcf) tblLancamentosN630.getSelectedObject());
                lancamentoRegistrosEcfPlanoConta.setTipoSaldo(EnumOpcoesImpostosTipoSaldo.TIPO_SALDO_SALDO_FINAL.getEnumId());
                tblPlanoContaLancN630.addRow(lancamentoRegistrosEcfPlanoConta);
            }
        }

    }

    private void removerPlanoContaLancN630() {
        // Removes the selected N630 plan-account rows.
        tblPlanoContaLancN630.deleteSelectedRowsFromStandardTableModel();

    }

    private void adicionarLancamentosN670() {
        // N670 uses the year check and the EQUAL-E tipoLancamento filter, like L210 and N630.
        if (!validAnoCalendario()) {
            return;
        }
        List restriction = ToolMethods.toList(
            new BaseFilter("tipo", EnumConstantsCriteria.EQUAL, EnumConstTipoSecfTabelaDinamica.N670.getEnumId()),
            new BaseFilter("tipoLancamento", EnumConstantsCriteria.EQUAL, EnumConstTipoLancamentoSecfTabelaDinamica.E.getEnumId())
        );
        List<SecfTabelaDinamica> listSecfTabelaDinamica = FinderFrame.find(CoreDAOFactory.getInstance().getDAOSecfTabelaDinamica(), restriction);

        for (SecfTabelaDinamica secfTabelaDinamica : listSecfTabelaDinamica) {
            Boolean b = true;
            // Duplicate scan over the N670 master rows by item.
            for (LancamentosRegistrosEcf vo : (List<LancamentosRegistrosEcf>) tblLancamentosN670.getObjects()) {
                if (isEquals(vo.getItemTabelaDinamica(), secfTabelaDinamica)) {
                    b = false;
                }
            }
            if (b) {
                LancamentosRegistrosEcf lancamentosRegistrosEcf = new LancamentosRegistrosEcf();
                lancamentosRegistrosEcf.setItemTabelaDinamica(secfTabelaDinamica);
                tblLancamentosN670.addRow(lancamentosRegistrosEcf);
            }
        }
    }

    private void removerLancamentosN670() {
        // Removes the selected N670 master rows.
        tblLancamentosN670.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionarPlanoContaLancN670() {
        // Plan accounts for N670 need a selected N670 row.
        if (ToolMethods.isNull(tblLancamentosN670.getSelectedObject())) {
            DialogsHelper.showError(MessagesBaseMentor.getMsg("E.ERP.1813.008"));
            return;
        }

        List restriction = ToolMethods.toList(
            new BaseFilter("marca", EnumConstantsCriteria.EQUAL, EnumConstSinteticoAnalitico.ANALITICO.getValueInt()),
            new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))
        );
        List<PlanoConta> listPlanoConta = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPlanoConta(), restriction);

        for (PlanoConta planoConta : listPlanoConta) {
            Boolean b = true;
            // Duplicate check limited to the accounts shown for the selected N670 row.
            for (LancamentosRegistrosEcfPlanoConta vo : (List<LancamentosRegistrosEcfPlanoConta>) tblPlanoContaLancN670.getObjects()) {
                if (isEquals(vo.getPlanoConta(), planoConta)) {
                    b = false;
                }
            }
            if (b) {
                LancamentosRegistrosEcfPlanoConta lancamentoRegistrosEcfPlanoConta = new LancamentosRegistrosEcfPlanoConta();
                lancamentoRegistrosEcfPlanoConta.setPlanoConta(planoConta);
                // Links the new account to the selected N670 row with the final-balance saldo
                // type.
                lancamentoRegistrosEcfPlanoConta.setLancamentosRegistrosEcf((LancamentosRegistrosEcf) tblLancamentosN670.getSelectedObject());
                lancamentoRegistrosEcfPlanoConta.setTipoSaldo(EnumOpcoesImpostosTipoSaldo.TIPO_SALDO_SALDO_FINAL.getEnumId());
                tblPlanoContaLancN670.addRow(lancamentoRegistrosEcfPlanoConta);
            }
        }

    }

    private void removerPlanoContaLancN670() {
        // Removes the selected N670 plan-account rows.
        tblPlanoContaLancN670.deleteSelectedRowsFromStandardTableModel();

    }

}

/*
 * Builds and edits a CorrecaoApontamentos record from chosen ComunicadoProducao entries. For each
 * one it creates a tree of correction objects: one per communiqué item, with the item's grades,
 * the requisition items consumed by it and those items' grades. Five tables show one level each,
 * and selection listeners cascade down: picking a communiqué fills its items, picking an item
 * fills its requisition items and grades, and picking a requisition item fills its grades.
 * currentObjectToScreen and screenToCurrentObject move the record between the fields and the
 * inherited currentObject. isValidBeforeSave checks it, and confirmAction sends it through two
 * service calls: first the save, then the cost recalculation.
 */
package mentor.gui.frame.estoque.correcaoapontamentos;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.CorrecaoApontCom;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemComProd;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemComProdGr;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReq;
import com.touchcomp.basementor.model.vo.CorrecaoApontItemReqGr;
import com.touchcomp.basementor.model.vo.CorrecaoApontamentos;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;
import java.util.Optional;
import java.util.stream.DoubleStream;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontComColumnModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontComTableModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemComColumnModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemComGrColumnModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemComGrTableModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemComTableModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemReqColumnModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemReqGrColumnModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemReqGrTableModel;
import mentor.gui.frame.estoque.correcaoapontamentos.model.CorrecaoApontItemReqTableModel;
import mentor.service.ServiceFactory;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * A BasePanel form that is also the ActionListener for all ten add and remove buttons. The
 * inherited currentObject holds the CorrecaoApontamentos being edited, and the lower tables show
 * child lists taken from the objects selected in the tables above them.
 */
public class CorrecaoApontamentosFrame extends BasePanel implements ActionListener {

    /**
     * Holds the loaded record's getDataAtualizacao value, which no field shows, so
     * screenToCurrentObject can put it on the newly built object. Only currentObjectToScreen sets
     * it, and only when it is given a non-null record.
     */
    private java.sql.Timestamp dataAtualizacao;
    /**
     * Used only to log the cost-recalculation failure caught in confirmAction.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoSearchButton btnAddComunicado;
    private ContatoSearchButton btnAddGradeComunicado;
    private ContatoSearchButton btnAddGradeRequisicao;
    private ContatoSearchButton btnAddItemComunicado;
    private ContatoSearchButton btnAddItemRequisicao;
    private ContatoDeleteButton btnRemComunicado;
    private ContatoDeleteButton btnRemGradeComunicado;
    private ContatoDeleteButton btnRemGradeRequisicao;
    private ContatoDeleteButton btnRemItemComunicado;
    private ContatoDeleteButton btnRemItemRequisicao;
    private ContatoCheckBox chcAjustarApontamentoOrignal;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel12;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoSplitPane contatoSplitPane3;
    private ContatoSplitPane contatoSplitPane4;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoTable tblComunicados;
    private ContatoTable tblGradesItemComunicado;
    private ContatoTable tblGradesItemRequisicao;
    private ContatoTable tblItensComunicado;
    private ContatoTable tblItensRequisicao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataMovimento;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Creates new form CorrecaoApontamentosFrame
     */
    public CorrecaoApontamentosFrame() {
        // initComponents must come first, because initFields registers listeners on the components
        // it creates and replaces their models. In the other order those fields would still be
        // null.
        initComponents();
        this.initFields();
    }

    /**
     * Registers this panel on every button and swaps each table's placeholder DefaultTableModel
     * for its real table and column models. It also adds the selection listeners that carry a
     * choice down the tree: communiqué to items, item to requisition items and item grades,
     * requisition item to requisition grades.
     */
    private void initFields() {
        this.btnAddComunicado.addActionListener(this);
        this.btnRemComunicado.addActionListener(this);
        this.btnAddItemComunicado.addActionListener(this);
        this.btnRemItemComunicado.addActionListener(this);
        this.btnAddGradeComunicado.addActionListener(this);
        this.btnRemGradeComunicado.addActionListener(this);
        this.btnAddItemRequisicao.addActionListener(this);
        this.btnRemItemRequisicao.addActionListener(this);
        this.btnAddGradeRequisicao.addActionListener(this);
        this.btnRemGradeRequisicao.addActionListener(this);

        //Comunicados
        this.tblComunicados.setModel(new CorrecaoApontComTableModel(null));
        this.tblComunicados.setColumnModel(new CorrecaoApontComColumnModel());
        this.tblComunicados.setReadWrite();
        // Runs on every selection change. With a CorrecaoApontCom selected, the item table gets
        // that object's getItensGradesComunicado list. Otherwise the item table is cleared, so
        // items of a deselected or removed communiqué do not stay visible.
        this.tblComunicados.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override public void valueChanged(ListSelectionEvent e) {
                CorrecaoApontCom sel = (CorrecaoApontCom) tblComunicados.getSelectedObject();
                if (sel != null) {
                    tblItensComunicado.addRows(sel.getItensGradesComunicado(), false);
                } else {
                    tblItensComunicado.clear();
                }
            }
        });

        //Itens Comunicados
        this.tblItensComunicado.setModel(new CorrecaoApontItemComTableModel(null));
        this.tblItensComunicado.setColumnModel(new CorrecaoApontItemComColumnModel());
        this.tblItensComunicado.setReadWrite();
        this.tblItensComunicado.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override public void valueChanged(ListSelectionEvent e) {
                // Before any child rows are shown, each grade and requisition-item correction is
                // pointed back at the selected item. This way the back-reference matches the list
                // the child sits in, whichever path created it.
                CorrecaoApontItemComProd sel = (CorrecaoApontItemComProd) tblItensComunicado.getSelectedObject();
                if (sel != null) {
                    sel.getCorrecaoApontItemComProdGr().forEach((i) -> {
                        i.setCorrecaoApontItemComProd(sel);
                    });
                    sel.getCorrecoesApontItemReq().forEach((i) -> {
                        i.setCorrecaoApontItemProd(sel);
                    });
                    // Both dependent tables are filled from the same selected item: requisition
                    // items in the lower area and this item's grades beside the item table.
                    tblItensRequisicao.addRows(sel.getCorrecoesApontItemReq(), false);
                    tblGradesItemComunicado.addRows(sel.getCorrecaoApontItemComProdGr(), false);
                } else {
                    // With no item selected both dependent tables are emptied, so rows from a
                    // previous item cannot remain editable.
                    tblItensRequisicao.clear();
                    tblGradesItemComunicado.clear();
                }
            }
        });

        //Grade Item Comunicado
        this.tblGradesItemComunicado.setModel(new CorrecaoApontItemComGrTableModel(null));
        this.tblGradesItemComunicado.setColumnModel(new CorrecaoApontItemComGrColumnModel());
        this.tblGradesItemComunicado.setReadWrite();

        //Item Requisição
        this.tblItensRequisicao.setModel(new CorrecaoApontItemReqTableModel(null) {
            @Override public void action(JTable table, int row, int column) {
                super.action(table, row, column);
                showGradesItemRequisicao();
            }
        });
        this.tblItensRequisicao.setColumnModel(new CorrecaoApontItemReqColumnModel());
        this.tblItensRequisicao.setReadWrite();
        // Selection changes and button-column clicks both go through showGradesItemRequisicao, so
        // the grade table has one refresh path.
        this.tblItensRequisicao.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override public void valueChanged(ListSelectionEvent e) {
                showGradesItemRequisicao();
            }
        });

        // Adds a button labelled Substituir at column index 7 of this table, with the table model
        // itself as its listener. The cast relies on setModel above having installed the
        // subclassed CorrecaoApontItemReqTableModel. If this ran before that setModel, the cast
        // would meet the placeholder DefaultTableModel and throw ClassCastException.
        ContatoButtonColumn btn = new ContatoButtonColumn(tblItensRequisicao, 7, "Substituir");
        btn.setButtonColumnListener((ContatoButtonColumnListener) tblItensRequisicao.getModel());

        //Grades Item Requisição
        this.tblGradesItemRequisicao.setModel(new CorrecaoApontItemReqGrTableModel(null));
        this.tblGradesItemRequisicao.setColumnModel(new CorrecaoApontItemReqGrColumnModel());
        this.tblGradesItemRequisicao.setReadWrite();

    }

    /**
     * Shows the grade corrections of the selected requisition-item correction, first pointing each
     * grade back at it. With nothing selected the grade table is cleared. Both the selection
     * listener and the button-column action call it.
     */
    private void showGradesItemRequisicao() {
        CorrecaoApontItemReq sel = (CorrecaoApontItemReq) tblItensRequisicao.getSelectedObject();
        if (sel != null) {
            sel.getCorrecaoApontItemReqGr().forEach((i) -> {
                i.setCorrecaoApontItemReq(sel);
            });
            tblGradesItemRequisicao.addRows(sel.getCorrecaoApontItemReqGr(), false);
        } else {
            tblGradesItemRequisicao.clear();
        }
    }

    /**
     * Lays out this panel with GridBagLayout. Identifier, date, company, movement date and
     * description take the first rows, and a tab of nested split panes sits below. Communiqués,
     * their items and item grades go in the upper part; requisition items and their grades go in
     * the lower part.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        txtDataCadastro = new DataCadastroTextField();
        txtEmpresa = new EmpresaTextField();
        contatoLabel5 = new ContatoLabel();
        txtDataMovimento = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel6 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnAddComunicado = new ContatoSearchButton();
        btnRemComunicado = new ContatoDeleteButton();
        contatoLabel4 = new ContatoLabel();
        jScrollPane2 = new JScrollPane();
        tblComunicados = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        contatoSplitPane3 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        btnAddItemComunicado = new ContatoSearchButton();
        btnRemItemComunicado = new ContatoDeleteButton();
        contatoLabel3 = new ContatoLabel();
        jScrollPane3 = new JScrollPane();
        tblItensComunicado = new ContatoTable();
        contatoPanel10 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        btnAddGradeComunicado = new ContatoSearchButton();
        btnRemGradeComunicado = new ContatoDeleteButton();
        contatoLabel8 = new ContatoLabel();
        jScrollPane5 = new JScrollPane();
        tblGradesItemComunicado = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        contatoSplitPane4 = new ContatoSplitPane();
        contatoPanel12 = new ContatoPanel();
        contatoPanel9 = new ContatoPanel();
        btnAddItemRequisicao = new ContatoSearchButton();
        btnRemItemRequisicao = new ContatoDeleteButton();
        contatoLabel6 = new ContatoLabel();
        jScrollPane4 = new JScrollPane();
        tblItensRequisicao = new ContatoTable();
        contatoPanel13 = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblGradesItemRequisicao = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        btnAddGradeRequisicao = new ContatoSearchButton();
        btnRemGradeRequisicao = new ContatoDeleteButton();
        contatoLabel9 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        chcAjustarApontamentoOrignal = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // Placeholder texts such as this one are overwritten by currentObjectToScreen when a
        // record is shown.
        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtEmpresa, gridBagConstraints);

        contatoLabel5.setText("Data Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtDataMovimento, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        // The vertical split puts the communiqué area above the requisition area, with the divider
        // at 350 pixels. The inner split places its divider at 300 pixels between the communiqué
        // list and the item and grade panes.
        contatoSplitPane2.setDividerLocation(350);
        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        contatoSplitPane1.setDividerLocation(300);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(btnAddComunicado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel3.add(btnRemComunicado, gridBagConstraints);

        contatoLabel4.setText("Comunicados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        // The label and its two buttons form one header row in contatoPanel3, and that row is
        // stacked above the communiqué table's scroll pane.
        contatoPanel4.add(contatoPanel3, new GridBagConstraints());

        // Placeholder with four empty rows and four titled columns. initFields replaces it with
        // CorrecaoApontComTableModel, and the other four placeholders below are replaced the same
        // way.
        tblComunicados.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblComunicados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // fill BOTH with nonzero weights lets the scroll pane take the extra space as the panel
        // grows. With zero weights GridBagLayout keeps a component at its preferred size and
        // centres it.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane2, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel8.add(btnAddItemComunicado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel8.add(btnRemItemComunicado, gridBagConstraints);

        contatoLabel3.setText("Itens Comunicados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel8.add(contatoLabel3, gridBagConstraints);

        contatoPanel1.add(contatoPanel8, new GridBagConstraints());

        tblItensComunicado.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblItensComunicado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane3, gridBagConstraints);

        contatoSplitPane3.setLeftComponent(contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel11.add(btnAddGradeComunicado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel11.add(btnRemGradeComunicado, gridBagConstraints);

        contatoLabel8.setText("Grades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel11.add(contatoLabel8, gridBagConstraints);

        contatoPanel10.add(contatoPanel11, new GridBagConstraints());

        tblGradesItemComunicado.setModel(new DefaultTableModel(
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
        jScrollPane5.setViewportView(tblGradesItemComunicado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel10.add(jScrollPane5, gridBagConstraints);

        contatoSplitPane3.setRightComponent(contatoPanel10);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(contatoSplitPane3, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(contatoSplitPane1, gridBagConstraints);

        contatoSplitPane2.setLeftComponent(contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel9.add(btnAddItemRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel9.add(btnRemItemRequisicao, gridBagConstraints);

        contatoLabel6.setText("Item Requisição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel9.add(contatoLabel6, gridBagConstraints);

        contatoPanel12.add(contatoPanel9, new GridBagConstraints());

        tblItensRequisicao.setModel(new DefaultTableModel(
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
        jScrollPane4.setViewportView(tblItensRequisicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel12.add(jScrollPane4, gridBagConstraints);

        contatoSplitPane4.setLeftComponent(contatoPanel12);

        tblGradesItemRequisicao.setModel(new DefaultTableModel(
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
        jScrollPane6.setViewportView(tblGradesItemRequisicao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel13.add(jScrollPane6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        contatoPanel14.add(btnAddGradeRequisicao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel14.add(btnRemGradeRequisicao, gridBagConstraints);

        contatoLabel9.setText("Grades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel14.add(contatoLabel9, gridBagConstraints);

        contatoPanel13.add(contatoPanel14, new GridBagConstraints());

        contatoSplitPane4.setRightComponent(contatoPanel13);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(contatoSplitPane4, gridBagConstraints);

        contatoSplitPane2.setRightComponent(contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoSplitPane2, gridBagConstraints);

        // The only tab; it holds all five tables.
        contatoTabbedPane1.addTab("Apontamentos", contatoPanel2);

        // The tab pane sits at row 7, below the header fields, spanning four columns. It is the
        // only component added directly to this panel with nonzero weights, so it absorbs all
        // resizing of the form.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        // Notice placed at column 2, row 2, on the same row as the Data Movimento label.
        contatoLabel7.setText("Todos os itens adicionados e marcados serão enviados. Remova ou desmarque aqueles que não deseja enviar ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        add(contatoLabel7, gridBagConstraints);

        // Checkbox at row 3 beside the movement-date field. Its state moves to and from the record
        // through the AjustarApontamentoOriginal flag, and newAction checks it for new records.
        chcAjustarApontamentoOrignal.setText("Ajustar Apontamento original(Afetará também o estoque)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(chcAjustarApontamentoOrignal, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // Relies on currentObject holding a CorrecaoApontamentos. When it is null the screen is
        // left as it is.
        CorrecaoApontamentos vo = (CorrecaoApontamentos) currentObject;
        if (vo != null) {
            this.txtIdentificador.setLong(vo.getIdentificador());
            this.txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            this.txtDataMovimento.setCurrentDate(vo.getDataCorrecao());
            this.txtDescricao.setText(vo.getDescricao());
            this.txtEmpresa.setEmpresa(vo.getEmpresa());
            // Only the top table is filled here. The other four fill as the user selects rows,
            // through the listeners added in initFields.
            this.tblComunicados.addRows(vo.getCorrecoesApontCom(), false);
            this.dataAtualizacao = vo.getDataAtualizacao();
            this.chcAjustarApontamentoOrignal.setSelectedFlag(vo.getAjustarApontamentoOriginal());
        }
    }

    /**
     * Builds a fresh CorrecaoApontamentos from the fields instead of editing the loaded one, so
     * dataAtualizacao has to be copied back from the value kept by currentObjectToScreen. The
     * communiqué list comes from the table, and all deeper children travel inside those objects.
     */
    @Override
    public void screenToCurrentObject() {
        CorrecaoApontamentos vo = new CorrecaoApontamentos();
        vo.setIdentificador(this.txtIdentificador.getLong());
        vo.setDataAtualizacao(this.dataAtualizacao);
        vo.setDataCadastro(this.txtDataCadastro.getCurrentDate());
        vo.setDataCorrecao(this.txtDataMovimento.getCurrentDate());
        vo.setDescricao(this.txtDescricao.getText());
        vo.setEmpresa(this.txtEmpresa.getEmpresa());
        vo.setCorrecoesApontCom(this.tblComunicados.getObjects());
        vo.setAjustarApontamentoOriginal(chcAjustarApontamentoOrignal.isSelectedFlag());
        // Points each communiqué correction back at the new record. Without this, loaded ones
        // would keep their old parent, and ones created by addComunicado would have no parent at
        // all.
        vo.getCorrecoesApontCom().forEach((i) -> {
            i.setCorrecaoApontamentos(vo);
        });
        // Replaces currentObject, so any later validation or save works on this new instance.
        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCorrecaoApontamentos();
    }

    /**
     * Runs three checks in order and stops at the first failure, showing a message. The correction
     * date is required, the communiqué correction list must pass TextValidation.validateRequired,
     * and validarItens must pass. Only the date failure moves focus, to the movement-date field.
     * It reads currentObject, so screenToCurrentObject is expected to have run first.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        CorrecaoApontamentos vo = (CorrecaoApontamentos) this.currentObject;
        retValue = TextValidation.validateRequired(vo.getDataCorrecao());

        if (!retValue) {
            DialogsHelper.showInfo("Campo data correção é obrigatório.");
            this.txtDataMovimento.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCorrecoesApontCom());
        if (!retValue) {
            DialogsHelper.showInfo("Correções dos apontamentos são obrigatórias.");
            return false;
        }

        if (!validarItens(vo)) {
            return false;
        }

        // Reached only when all three checks passed, so retValue is true here.
        return retValue;
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the correction date, the first field checked by isValidBeforeSave.
        this.txtDataMovimento.requestFocus();
    }

    /**
     * Picks the handler by comparing the event source with each button registered in initFields.
     * Events from any other source are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(this.btnAddComunicado)) {
            addComunicado();
        } else if (e.getSource().equals(this.btnRemComunicado)) {
            removerComunicado();
        } else if (e.getSource().equals(this.btnAddItemComunicado)) {
            addItemComunicado();
        } else if (e.getSource().equals(this.btnRemItemComunicado)) {
            removerItemComunicado();
        } else if (e.getSource().equals(this.btnAddItemRequisicao)) {
            addItemRequisicao();
        } else if (e.getSource().equals(this.btnRemItemRequisicao)) {
            removerItemRequisicao();
        } else if (e.getSource().equals(this.btnAddGradeRequisicao)) {
            addGradeRequisicao();
        } else if (e.getSource().equals(this.btnRemGradeRequisicao)) {
            removerGradeRequisicao();
        } else if (e.getSource().equals(this.btnAddGradeComunicado)) {
            addGradeComunicado();
        } else if (e.getSource().equals(this.btnRemGradeComunicado)) {
            removerGradeComunicado();
        }
    }

    private void removerComunicado() {
        // Delegates removal of the selected communiqué rows to the table's own helper.
        this.tblComunicados.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerItemComunicado() {
        this.tblItensComunicado.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerItemRequisicao() {
        this.tblItensRequisicao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Lets the user pick ComunicadoProducao entries through finderLista and adds a
     * CorrecaoApontCom for each one not already in the table, matched by equals on
     * getComunicadoProducao. Example: the table holds communiqué X and the user picks X and Y, so
     * only Y gets a new row. addItens then fills that new object's items, grades, requisition
     * items and requisition grades after addRow.
     */
    private void addComunicado() {
        List<ComunicadoProducao> comunicados = finderLista(DAOFactory.getInstance().getComunicadoProducaoDAO());
        List<CorrecaoApontCom> all = this.tblComunicados.getObjects();

        for (ComunicadoProducao comunicado : comunicados) {
            Optional<CorrecaoApontCom> found = all.stream().filter((i) -> i.getComunicadoProducao().equals(comunicado)).findFirst();
            if (!found.isPresent()) {
                CorrecaoApontCom com = new CorrecaoApontCom();
                com.setComunicadoProducao(comunicado);
                this.tblComunicados.addRow(com);
                addItens(com);
            }
        }
    }

    /**
     * Rescans every requisition of the selected item's ItemComunicadoProducao and adds correction
     * entries only for requisition items not yet present. It does nothing when no communiqué item
     * is selected.
     */
    private void addItemComunicado() {
        CorrecaoApontItemComProd sel = (CorrecaoApontItemComProd) this.tblItensComunicado.getSelectedObject();
        if (sel == null) {
            return;
        }
        addRequisicao(sel.getItemComunicado().getRequisicoes(), sel);
    }

    /**
     * Reads the selection from the communiqué-item table, not the requisition-item table, and runs
     * the same requisition scan as addItemComunicado.
     */
    private void addItemRequisicao() {
        CorrecaoApontItemComProd sel = (CorrecaoApontItemComProd) this.tblItensComunicado.getSelectedObject();
        if (sel == null) {
            return;
        }
        addRequisicao(sel.getItemComunicado().getRequisicoes(), sel);
    }

    /**
     * For each ItemComunicadoProducao of the communiqué, finds the CorrecaoApontItemComProd with
     * an equal item or creates one that records getQuantidadeTotal as quantidadeAnterior. Example:
     * with items A and B, and A already corrected, only B is created and gets its requisition
     * entries; missing grades are then added for both A and B.
     */
    private void addItens(CorrecaoApontCom com) {
        for (ItemComunicadoProducao itemCom : com.getComunicadoProducao().getItemComunicadoProducao()) {

            Optional<CorrecaoApontItemComProd> found = com.getItensGradesComunicado().stream().filter((i) -> i.getItemComunicado().equals(itemCom)).findFirst();
            CorrecaoApontItemComProd item = null;
            if (!found.isPresent()) {
                item = new CorrecaoApontItemComProd();
                item.setQuantidadeAnterior(itemCom.getQuantidadeTotal());
                item.setCorrecaoApontCom(com);
                item.setItemComunicado(itemCom);
                com.getItensGradesComunicado().add(item);
                // Requisitions are added only right after creation, so an item that already exists
                // does not get its requisitions rescanned here.
                addRequisicao(itemCom.getRequisicoes(), item);
            } else {
                item = found.get();
            }
            // Runs for found items too, so any grade of the source item missing from an existing
            // correction is added.
            addGradesItemCom(item, itemCom);
        }
    }

    /**
     * Walks every ItemRequisicao of every given Requisicao and makes sure the item has one
     * CorrecaoApontItemReq per requisition item, matched by equality. New entries record the
     * original product and getQuantidadeTotal as the previous quantity. Grades are then filled in
     * for new and existing entries alike. An empty requisition list adds nothing.
     */
    private void addRequisicao(List<Requisicao> requisicoes, CorrecaoApontItemComProd item) {
        for (Requisicao req : requisicoes) {
            for (ItemRequisicao itemReq : req.getItensRequisicao()) {
                Optional<CorrecaoApontItemReq> found = item.getCorrecoesApontItemReq().stream().filter((i) -> i.getItemRequisicao().equals(itemReq)).findFirst();
                CorrecaoApontItemReq aux = null;
                if (!found.isPresent()) {
                    aux = new CorrecaoApontItemReq();
                    aux.setCorrecaoApontItemProd(item);
                    aux.setItemRequisicao(itemReq);
                    // The original product and previous quantity are set only at creation, so
                    // running the scan again never overwrites them on entries already present.
                    aux.setProdutoOriginal(itemReq.getProduto());
                    aux.setQuantidadeAnterior(itemReq.getQuantidadeTotal());
                    item.getCorrecoesApontItemReq().add(aux);
                } else {
                    aux = found.get();
                }
                addGradesItemRequisicao(aux, itemReq);
            }
        }
    }

    /**
     * Saves through the salvarReprocessarCorrecoesApontamentos service call, then sends the
     * returned record to reprocessarCustosApontamentos. A failure in the first call propagates to
     * the caller. A failure in the second is caught; currentObject still holds the record returned
     * by the save, and the screen is reloaded from it before the error is logged and shown.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("correcaoApontamentos", this.currentObject);
        this.currentObject = ServiceFactory.getServiceCorrecaoApontamentos().execute(cq, "salvarReprocessarCorrecoesApontamentos");
        try {
            // Reuses the same context but replaces its attribute with the object returned by the
            // save, so cost recalculation works on the saved version.
            cq.setAttribute("correcaoApontamentos", this.currentObject);
            this.currentObject = ServiceFactory.getServiceCorrecaoApontamentos().execute(cq, "reprocessarCustosApontamentos");
        } catch (ExceptionService ex) {
            // Reloads the fields first so the screen matches the record saved by the first call,
            // even though cost recalculation failed.
            callCurrentObjectToScreen();
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao recalcular os custos. Pesquise o objeto e tente salvar novamente. Caso o problema persista, contate suporte.\n" + ex.getMessage());
        }
    }

    /**
     * Adds one CorrecaoApontItemReqGr for each GradeItemRequisicao not yet present in the entry,
     * copying the grade's quantity as quantidadeOriginal. Existing grade entries are left
     * untouched, so repeated calls add nothing new.
     */
    private void addGradesItemRequisicao(CorrecaoApontItemReq aux, ItemRequisicao itemReq) {
        for (GradeItemRequisicao gradeReq : itemReq.getGradeItemRequisicao()) {
            Optional<CorrecaoApontItemReqGr> found = aux.getCorrecaoApontItemReqGr().stream().filter((i) -> i.getGradeItemRequisicao().equals(gradeReq)).findFirst();
            if (!found.isPresent()) {
                CorrecaoApontItemReqGr gr = new CorrecaoApontItemReqGr();
                gr.setCorrecaoApontItemReq(aux);
                gr.setGradeItemRequisicao(gradeReq);
                gr.setQuantidadeOriginal(gradeReq.getQuantidade());
                aux.getCorrecaoApontItemReqGr().add(gr);
            }
        }
    }

    /**
     * Same as addGradesItemRequisicao for communiqué grades: each GradeItemComunicadoProducao
     * missing from the item gets a CorrecaoApontItemComProdGr, with its quantity copied as
     * quantidadeOriginal.
     */
    private void addGradesItemCom(CorrecaoApontItemComProd aux, ItemComunicadoProducao itemCom) {
        for (GradeItemComunicadoProducao gr : itemCom.getGradeItemComunicadoProducao()) {
            Optional<CorrecaoApontItemComProdGr> found = aux.getCorrecaoApontItemComProdGr().stream().filter((i) -> i.getGradeItemComunicado().equals(gr)).findFirst();
            if (!found.isPresent()) {
                CorrecaoApontItemComProdGr grCom = new CorrecaoApontItemComProdGr();
                grCom.setCorrecaoApontItemComProd(aux);
                grCom.setGradeItemComunicado(gr);
                grCom.setQuantidadeOriginal(gr.getQuantidade());
                aux.getCorrecaoApontItemComProdGr().add(grCom);
            }
        }

    }

    private void removerGradeComunicado() {
        // Delegates removal of the selected communiqué-grade rows to the table.
        this.tblGradesItemComunicado.deleteSelectedRowsFromStandardTableModel();
    }

    private void removerGradeRequisicao() {
        // Delegates removal of the selected requisition-grade rows to the table.
        this.tblGradesItemRequisicao.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Adds any missing grade entries for the selected requisition correction's source
     * ItemRequisicao. showGradesItemRequisicao reads the same list, so its next run for this row
     * includes them. It does nothing without a selection.
     */
    private void addGradeRequisicao() {
        CorrecaoApontItemReq sel = (CorrecaoApontItemReq) this.tblItensRequisicao.getSelectedObject();
        if (sel == null) {
            return;
        }
        addGradesItemRequisicao(sel, sel.getItemRequisicao());
    }

    /**
     * Adds any missing grade entries for the selected communiqué item's source
     * ItemComunicadoProducao. It does nothing without a selection.
     */
    private void addGradeComunicado() {
        CorrecaoApontItemComProd sel = (CorrecaoApontItemComProd) this.tblItensComunicado.getSelectedObject();
        if (sel == null) {
            return;
        }
        addGradesItemCom(sel, sel.getItemComunicado());
    }

    /**
     * Checks two rules in order for every communiqué item. First, the getQuantidadeReferencia
     * values behind its grade corrections must sum to the item's getQuantidadeTotalRef within
     * 0.00001. Example: grades 4.0 and 6.0 against a total of 10.0 pass, but against 10.5 they
     * fail. Second, something must be corrected: the item's own corrigirQuantidade, or
     * corrigirQuantidade or prodSubstituido on any of its requisition entries. The first failure
     * shows a message and returns false.
     */
    private boolean validarItens(CorrecaoApontamentos vo) {
        for (CorrecaoApontCom cor : vo.getCorrecoesApontCom()) {
            for (CorrecaoApontItemComProd itemCom : cor.getItensGradesComunicado()) {
                // These flags are Short values compared with 1; any other value counts as not set.
                boolean aux = (itemCom.getCorrigirQuantidade().shortValue() == (short) 1);
                aux = aux || validarItensReq(itemCom.getCorrecoesApontItemReq(), aux);
                // Sums the reference quantities of the source grades, not values entered on the
                // corrections, over the grade corrections this item holds.
                DoubleStream ds = itemCom.getCorrecaoApontItemComProdGr().stream().mapToDouble((i) -> i.getGradeItemComunicado().getQuantidadeReferencia());
                // The tolerance absorbs floating-point rounding in the double sum instead of
                // requiring exact equality.
                if (Math.abs(ds.sum() - itemCom.getItemComunicado().getQuantidadeTotalRef().doubleValue()) > 0.00001) {
                    // The message names the communiqué by its identifier and the item by its
                    // product, so the user can find the mismatched entry.
                    DialogsHelper.showInfo("A quantidade de referencia das grades não confere com a quantidade de referencia do item do comunicado. Confira o comunicado/item: " + cor.getComunicadoProducao().getIdentificador() + "/" + itemCom.getItemComunicado().getProduto());
                    return false;
                }
                if (!aux) {
                    DialogsHelper.showInfo("Você deve corrigir o(s) item(ns) produzido(s) e ou consumido(s). Caso contrário remova o item ou o comunicado de produção.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true if the incoming value is true or any requisition entry has corrigirQuantidade
     * or prodSubstituido equal to 1. Once true, it stays true for the rest of the loop. An empty
     * list returns the incoming value unchanged.
     */
    private boolean validarItensReq(List<CorrecaoApontItemReq> correcoesApontItemReq, boolean aux) {
        for (CorrecaoApontItemReq itemReq : correcoesApontItemReq) {
            aux = aux || (itemReq.getCorrigirQuantidade().shortValue() == (short) 1);
            aux = aux || (itemReq.getProdSubstituido().shortValue() == (short) 1);
        }
        return aux;
    }

    /**
     * A new record starts with the adjust-original checkbox checked; nothing else is reset here.
     */
    @Override public void newAction() throws ExceptionService {
        this.chcAjustarApontamentoOrignal.setSelected(true);
    }
}

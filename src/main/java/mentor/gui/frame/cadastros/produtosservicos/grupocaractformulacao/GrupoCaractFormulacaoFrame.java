/*
 * A Swing editing panel for a GrupoCaractFormulacao record, which ties together a product group, a
 * requisition nature, characteristics with their grade-color items, base formulation items, extra
 * product groups and generated formula grades. currentObjectToScreen copies the record into two
 * search panels and five tables, and screenToCurrentObject builds a fresh record back from them,
 * pointing every row at that new parent. Picking a product group fills the characteristics table
 * from the group's nested characteristic groups. Selecting a characteristic shows its items in a
 * second table, where items are added through a search dialog, a typed product identifier or a
 * typed auxiliary code. The "Gerar Formulações" menu option sends the current record to a
 * background service call and redisplays what it returns, and isValidBeforeSave checks required
 * fields and positive quantities before a save.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao;

import com.touchcomp.basementor.model.vo.CaracteristicaProduto;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeFormulaProduto;
import com.touchcomp.basementor.model.vo.GrupoCaractFormCarac;
import com.touchcomp.basementor.model.vo.GrupoCaractFormCaracItem;
import com.touchcomp.basementor.model.vo.GrupoCaractFormulacao;
import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.GrupoProdutosGrupo;
import com.touchcomp.basementor.model.vo.GrupoProdutosGrupoCarac;
import com.touchcomp.basementor.model.vo.ItemGradeFormulaProduto;
import com.touchcomp.basementor.model.vo.ItemGradeGrupoFormProduto;
import com.touchcomp.basementor.model.vo.ItemGrupoProdGupoFormProduto;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model.GrupoCaractFormCaracColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model.GrupoCaractFormCaracItemColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model.GrupoCaractFormCaracItemTableModel;
import mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model.GrupoCaractFormCaracTableModel;
import mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model.ItemGradeGrupoFormColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model.ItemGradeGrupoFormTableModel;
import mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model.ItemGrupoProdGrupoFormColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model.ItemGrupoProdGrupoFormTableModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.GradeFormulaProdutoColumnModel;
import mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel.GradeFormulaProdutoTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * One instance listens to its own widgets: entity changes from the group search panel, clicks from
 * eight buttons, and keys and focus from the two product lookup fields. It is registered for each
 * of these in initFields, and each callback tells its sources apart by comparing the event source.
 */
public class GrupoCaractFormulacaoFrame extends BasePanel implements EntityChangedListener, ActionListener, OptionMenuClass, KeyListener, FocusListener {

    private ContatoSearchButton btnAdicionarFormulacao;
    private ContatoSearchButton btnAdicionarGrupo;
    private ContatoButton btnAtualizar;
    private ContatoSearchButton btnPesquisar;
    private ContatoDeleteButton btnRemover;
    private ContatoDeleteButton btnRemoverCaracteristicas;
    private ContatoDeleteButton btnRemoverFormulacao;
    private ContatoDeleteButton btnRemoverGrupo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel10;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoPanel contatoPanel9;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    /**
     * Product group search panel. It is the only component that calls objectFindChanged, and a new
     * group there rebuilds the characteristics table.
     */
    private SearchEntityFrame pnlGrupoProdutos;
    /**
     * Requisition nature search panel, read and written directly in the screen/record transfer and
     * required by isValidBeforeSave.
     */
    private SearchEntityFrame pnlNaturezaRequisicao;
    /**
     * Rows are GrupoCaractFormCarac. The selected row decides which items tblItemCaracteristicas
     * shows and which characteristic new grade-color items are attached to.
     */
    private ContatoTable tblCaracteristicasProdutos;
    private ContatoTable tblFormulacoes;
    /**
     * Base formulation rows (ItemGradeGrupoFormProduto). Each row's quantity must be positive for
     * isValidBeforeSave to pass.
     */
    private ContatoTable tblGradeItemSelcionado;
    private ContatoTable tblGrupos;
    /**
     * Shows the items of the characteristic selected in tblCaracteristicasProdutos. It is refilled
     * from that characteristic's item list after each selection or addition.
     */
    private ContatoTable tblItemCaracteristicas;
    /**
     * Typing an auxiliary product code here and pressing Enter, or leaving the field, adds that
     * product's grade as an item of the selected characteristic.
     */
    private ContatoTextField txtCodAuxProduto;
    /**
     * Same as txtCodAuxProduto, but the product is looked up by its numeric identifier.
     */
    private ContatoLongTextField txtIdPRoduto;
    private IdentificadorTextField txtIdentificador;

    /**
     * initComponents must run before initFields, because initFields replaces the placeholder table
     * models built there and attaches listeners to the components it creates.
     */
    public GrupoCaractFormulacaoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Builds the widget tree: identifier, group and nature at the top, and below them a tabbed
     * pane with four tabs for characteristics, generated formulations, the base formulation and
     * product groups. The DefaultTableModel instances set here are placeholders that initFields
     * replaces with the real models.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        pnlGrupoProdutos = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        pnlNaturezaRequisicao = new SearchEntityFrame();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblCaracteristicasProdutos = new ContatoTable();
        contatoPanel11 = new ContatoPanel();
        btnAtualizar = new ContatoButton();
        btnRemoverCaracteristicas = new ContatoDeleteButton();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblItemCaracteristicas = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();
        contatoLabel2 = new ContatoLabel();
        txtIdPRoduto = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        txtCodAuxProduto = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblFormulacoes = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblGradeItemSelcionado = new ContatoTable();
        contatoPanel6 = new ContatoPanel();
        btnRemoverFormulacao = new ContatoDeleteButton();
        btnAdicionarFormulacao = new ContatoSearchButton();
        contatoPanel7 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblGrupos = new ContatoTable();
        contatoPanel9 = new ContatoPanel();
        btnRemoverGrupo = new ContatoDeleteButton();
        btnAdicionarGrupo = new ContatoSearchButton();
        contatoPanel10 = new ContatoPanel();

        setLayout(new GridBagLayout());

        // Design-time placeholder text. currentObjectToScreen overwrites it with setLong when a
        // record is shown.
        txtIdentificador.setText("identificadorTextField1");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(pnlGrupoProdutos, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 3, 0);
        add(pnlNaturezaRequisicao, gridBagConstraints);

        // Left side of the split (the characteristics table and its buttons) starts 300 pixels
        // wide. The item table and the lookup fields take the right side.
        contatoSplitPane1.setDividerLocation(300);

        tblCaracteristicasProdutos.setModel(new DefaultTableModel(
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
        // The characteristics table is at row 1, spanning two columns. Its Atualizar/remove button
        // bar sits above it at row 0.
        jScrollPane1.setViewportView(tblCaracteristicasProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        // Atualizar rebuilds missing characteristics from the chosen group. It is given a fixed
        // 97x20 size so the bar next to the delete button does not resize.
        btnAtualizar.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        btnAtualizar.setText("Atualizar");
        btnAtualizar.setMaximumSize(new Dimension(97, 20));
        btnAtualizar.setMinimumSize(new Dimension(97, 20));
        btnAtualizar.setPreferredSize(new Dimension(97, 20));
        contatoPanel11.add(btnAtualizar, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel11.add(btnRemoverCaracteristicas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(contatoPanel11, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        tblItemCaracteristicas.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblItemCaracteristicas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        // The lookup bar puts the identifier field and the auxiliary code field in columns 0 and
        // 1, under their labels, followed by the search and remove buttons in columns 2 and 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnPesquisar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        contatoPanel3.add(btnRemover, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(txtIdPRoduto, gridBagConstraints);

        contatoLabel3.setText("Cód. Auxiliar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        txtCodAuxProduto.setMinimumSize(new Dimension(100, 18));
        txtCodAuxProduto.setName(""); // NOI18N
        txtCodAuxProduto.setPreferredSize(new Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(txtCodAuxProduto, gridBagConstraints);

        contatoPanel2.add(contatoPanel3, new GridBagConstraints());

        contatoSplitPane1.setRightComponent(contatoPanel2);

        // First tab: characteristics on the left, items of the selected characteristic on the
        // right.
        contatoTabbedPane1.addTab("Características", contatoSplitPane1);

        tblFormulacoes.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblFormulacoes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane3, gridBagConstraints);

        // Second tab: read-write list of the GradeFormulaProduto rows that the record carries as
        // generated formulations.
        contatoTabbedPane1.addTab("Formulações geradas", contatoPanel4);

        // Fixed 350x200 minimum and preferred size, so the base formulation table keeps a usable
        // area when the tab is small.
        jScrollPane4.setMinimumSize(new Dimension(350, 200));
        jScrollPane4.setPreferredSize(new Dimension(350, 200));

        tblGradeItemSelcionado.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane4.setViewportView(tblGradeItemSelcionado);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Spanning 15 rows from row 2 keeps the table between the button bar at row 1 and the
        // spacer panel contatoPanel7 at row 19.
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(jScrollPane4, gridBagConstraints);

        contatoPanel6.setMinimumSize(new Dimension(280, 30));
        contatoPanel6.setPreferredSize(new Dimension(280, 30));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel6.add(btnRemoverFormulacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel6.add(btnAdicionarFormulacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel5.add(contatoPanel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel5.add(contatoPanel7, gridBagConstraints);

        // Third tab: base formulation grade-color items with their quantities.
        contatoTabbedPane1.addTab("Formulação Base", contatoPanel5);

        jScrollPane5.setMinimumSize(new Dimension(350, 200));
        jScrollPane5.setPreferredSize(new Dimension(350, 200));

        tblGrupos.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        jScrollPane5.setViewportView(tblGrupos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Same layout as the base formulation tab: table spanning rows 2 to 16, button bar at row
        // 1 and spacer at row 19.
        gridBagConstraints.gridheight = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(jScrollPane5, gridBagConstraints);

        contatoPanel9.setMinimumSize(new Dimension(280, 30));
        contatoPanel9.setPreferredSize(new Dimension(280, 30));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel9.add(btnRemoverGrupo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        contatoPanel9.add(btnAdicionarGrupo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel8.add(contatoPanel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel8.add(contatoPanel10, gridBagConstraints);

        // Fourth tab: extra product groups attached to the record.
        contatoTabbedPane1.addTab("Grupo Produtos - Formulação", contatoPanel8);

        // The tabbed pane sits at row 7 and spans 100 columns with non-zero weights, so it takes
        // the space left under the three header fields.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 100;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    /**
     * Does nothing when no record is loaded. Each search panel needs setCurrentObject followed by
     * its own currentObjectToScreen to display the entity. Each table is loaded from the matching
     * list of the record.
     */
    @Override
    public void currentObjectToScreen() {
        GrupoCaractFormulacao vo = (GrupoCaractFormulacao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlGrupoProdutos.setCurrentObject(vo.getGrupoProdutos());
            pnlGrupoProdutos.currentObjectToScreen();
            tblCaracteristicasProdutos.addRows(vo.getCaracteristicasForm(), false);
            tblGrupos.addRows(vo.getItensGrupoProdutos(), false);
            tblGradeItemSelcionado.addRows(vo.getItensGrupoFormulaBase(), false);
            pnlNaturezaRequisicao.setCurrentObject(vo.getNaturezaRequisicao());
            pnlNaturezaRequisicao.currentObjectToScreen();
            tblFormulacoes.addRows(vo.getGradesFormulaGeradas(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new record on each call instead of editing currentObject, so the saved object
        // holds only what is read here. Each helper receives vo so that every row's back-reference
        // points at this new parent, not at a previously loaded one.
        GrupoCaractFormulacao vo = new GrupoCaractFormulacao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setGrupoProdutos((GrupoProdutos) pnlGrupoProdutos.getCurrentObject());
        vo.setCaracteristicasForm(getCaracteristicasForm(vo));
        vo.setNaturezaRequisicao((NaturezaRequisicao) pnlNaturezaRequisicao.getCurrentObject());
        vo.setGradesFormulaGeradas(getGradesFormulasGeradas(vo));
        vo.setItensGrupoFormulaBase(getItensFormulacaoBase(vo));
        vo.setItensGrupoProdutos(getItensGrupoProdutos(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Persistence for this screen goes through the core DAO for GrupoCaractFormulacao.
        return CoreDAOFactory.getInstance().getDAOGrupoCaractFormulacao();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the product group, the first field that isValidBeforeSave requires.
        pnlGrupoProdutos.requestFocus();
    }

    /**
     * Points each characteristic row at the new parent record and then returns the table's row
     * list. The rows themselves are reused, not copied.
     */
    private List<GrupoCaractFormCarac> getCaracteristicasForm(GrupoCaractFormulacao vo) {
        for (Object o : tblCaracteristicasProdutos.getObjects()) {
            ((GrupoCaractFormCarac) o).setGrupoCaractFormulacao(vo);
        }
        return tblCaracteristicasProdutos.getObjects();
    }

    @Override
    public void objectChanged(Object change, Object source) {

    }

    /**
     * Only pnlGrupoProdutos registers this listener (see initFields), so the cast to GrupoProdutos
     * holds. A null change leaves the table as it is. A new group clears every existing
     * characteristic row, together with the items attached to those rows, before rebuilding from
     * the group.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
        GrupoProdutos grupo = (GrupoProdutos) change;
        if (grupo != null) {
            tblCaracteristicasProdutos.clear();
            showCaracteristicas(grupo);
        }
    }

    /**
     * Replaces the placeholder models with the domain table and column models, then binds the
     * search panels to their DAOs. It also wires the buttons, the characteristic selection and the
     * two product lookup fields.
     */
    private void initFields() {
        pnlGrupoProdutos.addEntityChangedListener(this);
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnAdicionarGrupo.addActionListener(this);
        btnRemoverGrupo.addActionListener(this);
        btnAdicionarFormulacao.addActionListener(this);
        btnRemoverFormulacao.addActionListener(this);
        btnAtualizar.addActionListener(this);
        btnRemoverCaracteristicas.addActionListener(this);

        tblGradeItemSelcionado.setModel(new ItemGradeGrupoFormTableModel(null));
        tblGradeItemSelcionado.setColumnModel(new ItemGradeGrupoFormColumnModel());
        // Column 6 of the base formulation table becomes a "Converter" button. The table model
        // itself handles the clicks, so the model must implement ContatoButtonColumnListener or
        // the cast fails.
        ContatoButtonColumn cb1 = new ContatoButtonColumn(tblGradeItemSelcionado, 6, "Converter");
        cb1.setButtonColumnListener((ContatoButtonColumnListener) tblGradeItemSelcionado.getModel());
        tblGradeItemSelcionado.setReadWrite();

        tblGrupos.setModel(new ItemGrupoProdGrupoFormTableModel(null));
        tblGrupos.setColumnModel(new ItemGrupoProdGrupoFormColumnModel());
        tblGrupos.setReadWrite();

        tblCaracteristicasProdutos.setModel(new GrupoCaractFormCaracTableModel(null));
        tblCaracteristicasProdutos.setColumnModel(new GrupoCaractFormCaracColumnModel());
        tblCaracteristicasProdutos.setReadWrite();
        // Selecting a characteristic reloads the item table from that characteristic's item list.
        // When the selection becomes empty, getSelectedObject returns null and the item table
        // keeps the rows it already shows.
        tblCaracteristicasProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                GrupoCaractFormCarac gr = (GrupoCaractFormCarac) tblCaracteristicasProdutos.getSelectedObject();
                if (gr != null) {
                    tblItemCaracteristicas.addRows(gr.getItens(), false);
                }
            }
        });

        tblItemCaracteristicas.setModel(new GrupoCaractFormCaracItemTableModel(null));
        tblItemCaracteristicas.setColumnModel(new GrupoCaractFormCaracItemColumnModel());
        tblItemCaracteristicas.setReadWrite();
        // Same "Converter" button column as on the base formulation table, at column 6 of the item
        // table and handled by its model.
        ContatoButtonColumn cb = new ContatoButtonColumn(tblItemCaracteristicas, 6, "Converter");
        cb.setButtonColumnListener((ContatoButtonColumnListener) tblItemCaracteristicas.getModel());

        tblFormulacoes.setModel(new GradeFormulaProdutoTableModel(null));
        tblFormulacoes.setColumnModel(new GradeFormulaProdutoColumnModel());
        tblFormulacoes.setReadWrite();

        // The search panels look up groups and natures through these DAOs. The group panel's state
        // is then set to 2.
        pnlGrupoProdutos.setBaseDAO(DAOFactory.getInstance().getDAOGrupoProdutos());
        pnlNaturezaRequisicao.setBaseDAO(DAOFactory.getInstance().getDAONaturezaRequisicao());
        pnlGrupoProdutos.setCurrentState(2);

        // getFocusTraversalKeys returns a set that cannot be modified, so it is copied into a new
        // set before plain Tab is added and the set is stored back.
        HashSet conj;
        conj = new HashSet(txtCodAuxProduto.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtCodAuxProduto.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        conj = new HashSet(txtIdPRoduto.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
        conj.add(KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0));
        txtIdPRoduto.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, conj);

        // Both lookup fields run the same product lookup on Enter (keyReleased) and on losing
        // focus (focusLost).
        txtIdPRoduto.addKeyListener(this);
        txtCodAuxProduto.addKeyListener(this);
        txtIdPRoduto.addFocusListener(this);
        txtCodAuxProduto.addFocusListener(this);

    }

    /**
     * Dispatches on which button fired. A source matching none of the eight buttons is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarGradeCor();
        } else if (e.getSource().equals(btnRemover)) {
            removerGradeCor();
        } else if (e.getSource().equals(btnRemoverFormulacao)) {
            removerFormulacao();
        } else if (e.getSource().equals(btnAdicionarFormulacao)) {
            adicionarFormulacao();
        } else if (e.getSource().equals(btnRemoverGrupo)) {
            removerGrupo();
        } else if (e.getSource().equals(btnAdicionarGrupo)) {
            adicionarGrupo();
        } else if (e.getSource().equals(btnAtualizar)) {
            atualizarCaracteristicas();
        } else if (e.getSource().equals(btnRemoverCaracteristicas)) {
            removerCaracteristicas();
        }
    }

    /**
     * Needs a selected characteristic before the search dialog opens. Each grade chosen in the
     * dialog is attached to it through converterGradeCor, which refreshes the table per item; the
     * last addRows refreshes it once more even when nothing was chosen.
     */
    private void pesquisarGradeCor() {
        GrupoCaractFormCarac sel = (GrupoCaractFormCarac) tblCaracteristicasProdutos.getSelectedObject();
        if (sel == null) {
            DialogsHelper.showInfo("Primeiro selecione uma característica");
            return;
        }
        List gr = finderLista(CoreDAOFactory.getInstance().getDAOGradeCor());
        for (Object o : gr) {
            GradeCor gc = (GradeCor) o;
            converterGradeCor(gc);
        }
        tblItemCaracteristicas.addRows(sel.getItens(), false);
    }

    private void removerGradeCor() {
        // Deletes the selected rows through the table's standard model.
        tblItemCaracteristicas.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Walks every characteristic group of the product group and every characteristic inside it,
     * adding a new row only for characteristics not yet in the table. Because the check runs
     * against the table after each add, a characteristic listed under two subgroups appears once.
     * For example, subgroups {A, B} and {B, C} give rows A, B, C.
     */
    private void showCaracteristicas(GrupoProdutos grupo) {
        for (GrupoProdutosGrupo c : grupo.getGrupoCaracteristicasGrupo()) {
            for (GrupoProdutosGrupoCarac caract : c.getGrupoProdutosCarac()) {
                if (!containCaracteristica(caract.getCaracteristicaProdutos())) {
                    GrupoCaractFormCarac g = new GrupoCaractFormCarac();
                    g.setCaractertisticaProduto(caract.getCaracteristicaProdutos());
                    tblCaracteristicasProdutos.addRow(g);
                }
            }
        }
    }

    /**
     * Reads currentObject, so it relies on screenToCurrentObject having built the record first.
     * Checks run in this order: group, nature, generated items, base items. The first failure
     * shows a message, moves focus to the offending field and returns false. Reaching the end
     * means both required fields passed, so retValue is true.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        GrupoCaractFormulacao vo = (GrupoCaractFormulacao) currentObject;
        retValue = TextValidation.validateRequired(vo.getGrupoProdutos());
        if (!retValue) {
            DialogsHelper.showError("Campo Grupo de produtos é obrigatório.");
            pnlGrupoProdutos.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getNaturezaRequisicao());
        if (!retValue) {
            DialogsHelper.showError("Campo natureza requisição é obrigatório.");
            pnlNaturezaRequisicao.requestFocus();
            return false;
        }

        // A generated item whose quantity is null or at most 0 blocks the save. For example, a
        // quantity of 0 is rejected and 0.5 is accepted. Focus moves to the formulations table.
        for (GradeFormulaProduto gf : vo.getGradesFormulaGeradas()) {
            for (ItemGradeFormulaProduto item : gf.getItemGradeFormulaProduto()) {
                if (item.getQuantidade() == null || item.getQuantidade() <= 0) {
                    DialogsHelper.showError("Campo quantidade no item da formulação gerada deve ser maior que 0.");
                    tblFormulacoes.requestFocus();
                    return false;
                }
            }
        }

        // Base formulation items follow the same rule as generated items: a null or non-positive
        // quantity fails, and focus moves to the base formulation table.
        for (ItemGradeGrupoFormProduto item : vo.getItensGrupoFormulaBase()) {
            if (item.getQuantidade() == null || item.getQuantidade() <= 0) {
                DialogsHelper.showError("Campo quantidade no item da formulação base deve ser maior que 0.");
                tblGradeItemSelcionado.requestFocus();
                return false;
            }
        }

        return retValue;
    }

    /**
     * Offers a single extra menu entry. Its id 1 is the value processOption checks for.
     */
    @Override
    public List getOptions() {
        List op = new ArrayList();
        op.add(OptionMenu.newInstance().setIdOption(1).setTexto("Gerar Formulações"));
        return op;
    }

    /**
     * Needs a loaded or built record. It sends currentObject as it stands and does not call
     * screenToCurrentObject first. The work runs in a MentorRunnable handed to MainFrame, and on
     * success the returned record replaces currentObject and is redisplayed.
     */
    @Override
    public void processOption(final OptionMenu option) {
        if (option.getIdOption() == 1) {
            if (currentObject == null) {
                DialogsHelper.showInfo("Primeiro selecione um grupo");
                return;
            }
            MentorRunnable m = new MentorRunnable(this.getClass().getCanonicalName(), "Gerando formulações") {
                @Override
                public void run() {
                    try {
                        // The service receives the record, the color taken from the billing
                        // options and the PCP options, under the attribute names it reads.
                        CoreRequestContext cq = new CoreRequestContext();
                        cq.setAttribute("grupoFormulacao", GrupoCaractFormulacaoFrame.this.currentObject);
                        cq.setAttribute("cor", StaticObjects.getOpcoesFaturamento().getCor());
                        cq.setAttribute("opcoesPCP", StaticObjects.getOpcoesPCP());
                        // currentObject is replaced only after execute returns, so an
                        // ExceptionService leaves the previous record on screen unchanged.
                        GrupoCaractFormulacaoFrame.this.currentObject = CoreServiceFactory.getServiceGrupoCaractFormulacao().execute(cq, "gerarFormulacoesGrupoProdutos");
                        GrupoCaractFormulacaoFrame.this.currentObjectToScreen();
                        DialogsHelper.showInfo("Processo concluído.");
                    } catch (ExceptionService ex) {
                        // A failed generation is logged, and the service's message is shown after
                        // a fixed prefix.
                        GrupoCaractFormulacaoFrame.this.logger.error(ex.getClass(), ex);
                        DialogsHelper.showError("Erro ao gerar as formulações automaticamente.\n" + ex.getMessage());
                    }
                }
            };
            MainFrame.getInstance().registerStartMentorRunnable(m);
        }

    }

    /**
     * Same back-reference pattern as getCaracteristicasForm, applied to the generated formula
     * grades.
     */
    private List<GradeFormulaProduto> getGradesFormulasGeradas(GrupoCaractFormulacao vo) {
        for (Object o : tblFormulacoes.getObjects()) {
            ((GradeFormulaProduto) o).setGrupoCaractFormulacao(vo);
        }
        return tblFormulacoes.getObjects();
    }

    /**
     * Unused: product lookups react only to key release.
     */
    @Override
    public void keyTyped(KeyEvent e) {
    }

    @Override
    public void keyPressed(KeyEvent e) {
    }

    /**
     * Only Enter on one of the two lookup fields does anything. Clearing the field after the
     * lookup means a later focus loss on the auxiliary code field sees blank text, so
     * findGradeCorCodAuxProduto returns null and converterGradeCor adds nothing a second time.
     */
    @Override
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (e.getSource().equals(txtCodAuxProduto)) {
                GradeCor gc = findGradeCorCodAuxProduto(txtCodAuxProduto.getText());
                converterGradeCor(gc);
                txtCodAuxProduto.clear();
            } else if (e.getSource().equals(txtIdPRoduto)) {
                GradeCor gc = findGradeCorIDProduto(txtIdPRoduto.getLong());
                converterGradeCor(gc);
                txtIdPRoduto.clear();
            }
        }
    }

    @Override
    public void focusGained(FocusEvent e) {

    }

    /**
     * Leaving a lookup field, for example with Tab, runs the same lookup and add as Enter, then
     * clears the field.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtCodAuxProduto)) {
            GradeCor gc = findGradeCorCodAuxProduto(txtCodAuxProduto.getText());
            converterGradeCor(gc);
            txtCodAuxProduto.clear();
        } else if (e.getSource().equals(txtIdPRoduto)) {
            GradeCor gc = findGradeCorIDProduto(txtIdPRoduto.getLong());
            converterGradeCor(gc);
            txtIdPRoduto.clear();
        }
    }

    /**
     * A null identifier, or one at or below zero such as 0 or -3, returns null at once with no
     * query or message. Otherwise the product is fetched by "identificador" as a unique result. A
     * service error is logged, reported to the user and turned into a null result.
     */
    private GradeCor findGradeCorIDProduto(Long id) {
        try {
            if (id == null || id <= 0) {
                return null;
            }
            Produto p = (Produto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOProduto(), "identificador", id, 0);
            return findGrade(p);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar o produto.");
        }
        return null;
    }

    /**
     * Blank input such as "   " trims to length 0 and returns null without a query. Otherwise the
     * product is fetched by "codigoAuxiliar", with the same error handling as the identifier
     * lookup.
     */
    private GradeCor findGradeCorCodAuxProduto(String codigo) {
        try {
            if (codigo == null || codigo.trim().length() <= 0) {
                return null;
            }
            Produto p = (Produto) Service.simpleFindByCriteriaUniqueResult(DAOFactory.getInstance().getDAOProduto(), "codigoAuxiliar", codigo, 0);
            return findGrade(p);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao pesquisar o produto.");
        }
        return null;
    }

    /**
     * Asks the grade-color service's findPrimeiraGradeCor operation for a grade of the product. A
     * null answer is reported to the user and returned, and converterGradeCor then skips it.
     * Service errors propagate to the two lookup methods, which catch them.
     */
    private GradeCor findGrade(Produto p) throws ExceptionService {
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("produto", p);
        GradeCor gr = (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(cq, "findPrimeiraGradeCor");
        if (gr == null) {
            DialogsHelper.showInfo("Produto sem grades ou grades inativas.");
        }
        return gr;
    }

    /**
     * A null gc is ignored. Otherwise, whenever a characteristic is selected, a new item is added
     * to it, even when already present. Callers pass the null result of a failed lookup straight
     * in, and nothing is added for it. The item is linked both ways, to the
     * characteristic and into its list, before the table is refreshed.
     */
    private void converterGradeCor(GradeCor gc) {
        if (gc == null) {
            return;
        }
        GrupoCaractFormCarac sel = (GrupoCaractFormCarac) tblCaracteristicasProdutos.getSelectedObject();
        if (sel == null) {
            DialogsHelper.showInfo("Primeiro selecione uma característica");
            return;
        }
        GrupoCaractFormCaracItem item = new GrupoCaractFormCaracItem();
        item.setGradeCor(gc);
        item.setGrupoCaractFormCarac(sel);
        sel.getItens().add(item);
        tblItemCaracteristicas.addRows(sel.getItens(), false);
    }

    /**
     * Same back-reference pattern, applied to the base formulation items.
     */
    private List<ItemGradeGrupoFormProduto> getItensFormulacaoBase(GrupoCaractFormulacao vo) {
        for (Object o : tblGradeItemSelcionado.getObjects()) {
            ((ItemGradeGrupoFormProduto) o).setGrupoCaractFormulacao(vo);
        }
        return tblGradeItemSelcionado.getObjects();
    }

    /**
     * Same back-reference pattern, applied to the extra product group rows.
     */
    private List<ItemGrupoProdGupoFormProduto> getItensGrupoProdutos(GrupoCaractFormulacao vo) {
        for (Object o : tblGrupos.getObjects()) {
            ((ItemGrupoProdGupoFormProduto) o).setGrupoCaractFormulacao(vo);
        }
        return tblGrupos.getObjects();
    }

    private void removerFormulacao() {
        // Deletes the selected rows of the base formulation table.
        tblGradeItemSelcionado.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Each grade chosen in the dialog becomes a new base item, with no check for grades already in
     * the table, so the same grade can appear twice. No quantity is set here, and
     * isValidBeforeSave requires a positive one on every item.
     */
    private void adicionarFormulacao() {
        List gr = finderLista(DAOFactory.getInstance().getDAOGradeCor());
        for (Object o : gr) {
            ItemGradeGrupoFormProduto ig = new ItemGradeGrupoFormProduto();
            ig.setGradeCor((GradeCor) o);
            tblGradeItemSelcionado.addRow(ig);
        }
    }

    private void removerGrupo() {
        // Deletes the selected rows of the product group table.
        tblGrupos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Each group chosen in the dialog becomes a new row, with no check for groups already present.
     */
    private void adicionarGrupo() {
        List gr = finderLista(DAOFactory.getInstance().getDAOGrupoProdutos());
        for (Object o : gr) {
            ItemGrupoProdGupoFormProduto ig = new ItemGrupoProdGupoFormProduto();
            ig.setGrupoProdutos((GrupoProdutos) o);
            tblGrupos.addRow(ig);
        }
    }

    /**
     * Unlike objectFindChanged, this does not clear the table, so existing characteristics and
     * their items stay and only characteristics missing from the table are added.
     */
    private void atualizarCaracteristicas() {
        if (pnlGrupoProdutos.getCurrentObject() == null) {
            DialogsHelper.showInfo("Informe o grupo de produtos.");
            return;
        }
        showCaracteristicas((GrupoProdutos) pnlGrupoProdutos.getCurrentObject());
    }

    /**
     * Linear scan of the table rows, comparing each row's characteristic with the candidate using
     * equals.
     */
    private boolean containCaracteristica(CaracteristicaProduto caracteristicaProdutos) {
        for (Object o : tblCaracteristicasProdutos.getObjects()) {
            GrupoCaractFormCarac g = (GrupoCaractFormCarac) o;
            if (g.getCaractertisticaProduto().equals(caracteristicaProdutos)) {
                return true;
            }
        }
        return false;
    }

    private void removerCaracteristicas() {
        // Deletes the selected characteristic rows. Their items are not shown in any other table.
        tblCaracteristicasProdutos.deleteSelectedRowsFromStandardTableModel();
    }

}

/*
 * Provides a Swing editor for the menu tree of Nodo records. initTree asks the menu service for a
 * root TreeNode, and MenuListener copies the chosen node into the form whenever the tree selection
 * changes. Each focus-lost, item or action handler writes one field straight back into that same
 * Nodo object, so edits live only in memory until Salvar calls salvarNodoSelecionado. Salvar
 * renumbers siblings, asks for the master password, validates, saves through ServiceNodoImpl,
 * rebuilds the tree and reselects the node. Side features cover help topics, attached resource
 * files, a text search that swaps a result list into the tree's viewport, and copying generated
 * node scripts to the clipboard.
 */
package mentor.gui.frame.framework.modulos;

import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoRecursoNodo;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistemaWEB;
import com.touchcomp.basementor.model.vo.ClassificacaoModulo;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.NodoResource;
import com.touchcomp.basementor.model.vo.TopicoAjuda;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.classificacaomodulo.ServiceClassificacaoModuloImpl;
import com.touchcomp.basementorservice.service.impl.nodo.ServiceNodoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.system.ToolSystem;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.modulos.model.NodoResourceColumnModel;
import mentor.gui.frame.framework.modulos.model.NodoResourceTableModel;
import mentor.gui.frame.framework.modulos.model.TopAjudaColumnModel;
import mentor.gui.frame.framework.modulos.model.TopAjudaTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Acts as the ListSelectionListener of the lazily built search-result list, as the AfterShow hook
 * that fills the three combo boxes, and as the ItemListener shared by the six permission
 * checkboxes.
 */
public class MenuTreeFrame extends ContatoPanel implements ListSelectionListener, AfterShow, ItemListener {

    /**
     * The Nodo whose fields the form shows. It is the same object as the selected tree node's user
     * object, so each handler edits the tree's data in place. Null until the first tree selection,
     * and every handler checks for that before writing.
     */
    private Nodo selectedNodo;
    /**
     * Created and registered on the first initTree call only. It is kept so that later tree
     * rebuilds reuse it instead of stacking more selection listeners.
     */
    private MenuListener menuListener;
    private static final TLogger logger = TLogger.get(MenuTreeFrame.class);
    /**
     * Built on first use by getListMenu. Holds search results while the search field has text.
     */
    private ContatoList menuList;
    /**
     * Set to true while MenuListener loads a node into the widgets. salvarPermissoes skips its
     * work then, so item events raised by refilling the checkboxes cannot copy a half-updated set
     * of flags into the node.
     */
    private boolean isShowing;
    private ContatoButton btnAdicionarTopAjuda;
    private ContatoButton btnGerarSQLNodos;
    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnProcurarListagem;
    private ContatoButton btnProcurarRelatorioIndividual;
    private ContatoDeleteButton btnRemover;
    private ContatoButton btnRemoverNodo;
    private ContatoButton btnRemoverTopAjuda;
    private ContatoButton button1;
    private ContatoCheckBox chcNodoBloqueado;
    private ContatoCheckBox chcNodoBloqueadoDesktop;
    private ContatoCheckBox chcPermiteClonar;
    private ContatoCheckBox chcPermiteEditar;
    private ContatoCheckBox chcPermiteExcluir;
    private ContatoCheckBox chcPermiteExcluirTodos;
    private ContatoCheckBox chcPermiteInserir;
    private ContatoCheckBox chcPermitePesquisar;
    private ContatoComboBox cmbClassificacaoModulo;
    private ContatoComboBox cmbTipoAcessoSistema;
    private ContatoComboBox cmbTipoRecurso;
    private ContatoButton contatoButton1;
    private ContatoButton contatoButton3;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoPanel contatoPanel8;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoTabbedPane contatoTabbedPane2;
    private ContatoTabbedPane contatoTabbedPane3;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private SearchClassFieldNodoFrame pnlCamposFixosPesquisa;
    private ContatoPanel pnlResources;
    private SearchClassFrame pnlSearchClass;
    private JScrollPane scrollMenu;
    private ContatoTabbedPane tabbedDados;
    private ContatoTable tblRelatorios;
    private ContatoTable tblTopicosAjuda;
    private ContatoTree treeMenu;
    private ContatoDateTextField txtDataLiberacaoWeb;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtDescricaoRecurso;
    private ContatoTextField txtFrameClass;
    private ContatoTextField txtPathWeb;
    private ContatoTextField txtRelatorioInd;
    private ContatoTextField txtRelatorioListagem;
    private ContatoTextField txtVoClass;

    /**
     * The order matters here. Widgets must exist before client properties, models and the tree are
     * set on them. The real table models replace the placeholder DefaultTableModel instances that
     * initComponents installs.
     */
    public MenuTreeFrame() {
        initComponents();
        initClientProperties();
        // Enables dragging nodes in the tree. Any reordering done this way is only turned into
        // indices when updateChilds runs during save or script generation.
        treeMenu.setEnableAndDrop(true);
        tblTopicosAjuda.setModel(new TopAjudaTableModel(null));
        tblTopicosAjuda.setColumnModel(new TopAjudaColumnModel());
        tblRelatorios.setModel(new NodoResourceTableModel(new ArrayList()));
        tblRelatorios.setColumnModel(new NodoResourceColumnModel());
        tblTopicosAjuda.setDontController();
        this.putClientProperty("ACCESS", -10);
        // Loads the tree before the permission listeners below are attached. selectedNodo is still
        // null at this point, so even an early item event would write nothing.
        initTree();

        // All six permission boxes go to the same itemStateChanged, which copies all six flags at
        // once rather than only the one that changed.
        chcPermiteClonar.addItemListener(this);
        chcPermiteEditar.addItemListener(this);
        chcPermiteExcluir.addItemListener(this);
        chcPermiteExcluirTodos.addItemListener(this);
        chcPermitePesquisar.addItemListener(this);
        chcPermiteInserir.addItemListener(this);
    }

    /**
     * Adds an unsaved child under the selected tree node. The child is linked both in the domain
     * model (the parent's childrens list and idChild) and in the Swing tree. It reaches the
     * database only through a later save. With no selection it only shows an error.
     */
    private void addNewNodeChild() {
        TreePath treePath = treeMenu.getSelectionPath();
        if (treePath != null) {
            DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) treePath.getLastPathComponent();
            Nodo n = new Nodo();
            n.setDescricao("Novo nodo");
            // A new child starts blocked and non-principal. It stays that way until the user
            // clears the Nodo Bloqueado box and saves.
            n.setBloqueado((short) 1);
            n.setPrincipal((short) 0);
            // The index is the parent's current child count, so the child is placed last. Example:
            // a parent with 3 children gets a new child with index 3, after indices 0, 1 and 2.
            n.setIndice(getMaxIndice(treeNode));
            Nodo treeSel = (Nodo) treeNode.getUserObject();
            // Creates the parent's childrens list lazily, so a parent that had no list can still
            // take children.
            if (treeSel.getChildrens() == null) {
                treeSel.setChildrens(new ArrayList<Nodo>());
            }
            // If the parent has never been saved, its identificador is null, so the child's
            // idChild is null as well.
            n.setIdChild(treeSel.getIdentificador());
            treeSel.getChildrens().add(n);
            treeNode.add(new DefaultMutableTreeNode(n));
            // The child was added straight onto the DefaultMutableTreeNode without a model event,
            // so the whole tree UI is refreshed to show it.
            treeMenu.updateUI();
        } else {
            ContatoDialogsHelper.showError("Selecione um nodo!");
        }
    }

    /**
     * Picks a listing report file. Only the bare file name is kept, in the text field and as the
     * node's listReport, never the folder. Cancelling the dialog changes nothing.
     */
    private void procurarListagem() {
        JFileChooser fileChooser = new JFileChooser();
        // The chooser opens in the relatorios/Listagens folder under the working directory.
        // Directories are joined with backslashes here.
        File f = new File(System.getProperty("user.dir") + "\\relatorios\\Listagens\\");
        fileChooser.setCurrentDirectory(f);
        fileChooser.setSelectedFile(f);
        FileNameExtensionFilter file = new FileNameExtensionFilter("Arquivos .jasper", "jasper", "JASPER");
        fileChooser.setFileFilter(file);
        fileChooser.setDialogTitle("Selecione o relatorio");
        fileChooser.setMultiSelectionEnabled(false);
        int i = fileChooser.showOpenDialog(null);
        if (i == JFileChooser.APPROVE_OPTION) {
            String fileName = fileChooser.getSelectedFile().getName();
            // The text field is updated even when no node is selected. In that case the name
            // reaches no Nodo.
            txtRelatorioListagem.setText(fileName);
            if (getSelectedNodo() != null) {
                getSelectedNodo().setListReport(fileName);
            }
        }
    }

    /**
     * Works the same as procurarListagem, but starts in the folder for single-record reports and
     * stores the name as singleReport.
     */
    private void procurarRelIndividual() {
        JFileChooser fileChooser = new JFileChooser();
        File f = new File(System.getProperty("user.dir") + "\\relatorios\\relatoriosIndividuais\\");
        fileChooser.setCurrentDirectory(f);
        fileChooser.setSelectedFile(f);
        FileNameExtensionFilter file = new FileNameExtensionFilter("Arquivos .jasper", "jasper", "JASPER");
        fileChooser.setFileFilter(file);
        fileChooser.setDialogTitle("Selecione o relatorio");
        fileChooser.setMultiSelectionEnabled(false);
        int i = fileChooser.showOpenDialog(null);
        if (i == JFileChooser.APPROVE_OPTION) {
            String fileName = fileChooser.getSelectedFile().getName();
            txtRelatorioInd.setText(fileName);
            if (getSelectedNodo() != null) {
                getSelectedNodo().setSingleReport(fileName);
            }
        }
    }

    //------- Remover nodos
    private void removerNodo() {
        // Asks for confirmation before it checks the selection. So with nothing selected, the user
        // first answers the question and then sees the selection error.
        int op = DialogsHelper.showQuestion("Deseja realmente remover o nodo e seus filhos?");
        if (op == JOptionPane.YES_OPTION) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getLastSelectedPathComponent();
            if (node != null) {
                try {
                    Nodo n = (Nodo) node.getUserObject();
                    // The database delete comes first. The tree node is removed only if that
                    // delete returns without an exception, so a failed delete leaves the tree as
                    // it was.
                    Service.simpleDelete(DAOFactory.getInstance().getDAONodo(), n);
                    DefaultMutableTreeNode aux = (DefaultMutableTreeNode) node.getParent();
                    aux.remove(node);
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao remover o nodo.\n" + ex.getMessage());
                }
                // Redraws the tree whether or not the delete succeeded.
                treeMenu.updateUI();
            } else {
                ContatoDialogsHelper.showError("Selecione um nodo!");
            }
        }
    }

    /**
     * Each focus-lost helper below copies one text field into the selected node in memory. Nothing
     * reaches the database until the Salvar button runs salvarNodoSelecionado.
     */
    private void frameClassFocusLost() {
        if (getSelectedNodo() != null) {
            getSelectedNodo().setFrameClass(txtFrameClass.getText());
        }
    }

    private void relatorioIndFocusLost() {
        if (getSelectedNodo() != null) {
            getSelectedNodo().setSingleReport(txtRelatorioInd.getText());
        }
    }

    /**
     * Unlike the other fields, the description changes what the tree draws for the node, so the
     * tree is repainted.
     */
    private void descricaoFocusLost() {
        if (getSelectedNodo() != null) {
            getSelectedNodo().setDescricao(txtDescricao.getText());
            treeMenu.repaint();
        }
    }

    private void listagemFocusLost() {
        if (getSelectedNodo() != null) {
            getSelectedNodo().setListReport(txtRelatorioListagem.getText());
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Creates every widget before any of them is configured, because the layout code below
        // adds widgets into panels that must already exist.
        contatoButton3 = new ContatoButton();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoPanel5 = new ContatoPanel();
        pnlSearchClass = new SearchClassFrame();
        contatoSplitPane1 = new ContatoSplitPane();
        scrollMenu = new JScrollPane();
        treeMenu = new ContatoTree();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        btnRemoverNodo = new ContatoButton();
        btnGerarSQLNodos = new ContatoButton();
        contatoButton1 = new ContatoButton();
        button1 = new ContatoButton();
        txtDescricaoRecurso = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        contatoPanel6 = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        contatoPanel8 = new ContatoPanel();
        chcNodoBloqueado = new ContatoCheckBox();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        txtPathWeb = new ContatoTextField();
        contatoLabel7 = new ContatoLabel();
        txtVoClass = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        txtFrameClass = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();
        cmbClassificacaoModulo = new ContatoComboBox();
        contatoLabel5 = new ContatoLabel();
        txtRelatorioInd = new ContatoTextField();
        btnProcurarRelatorioIndividual = new ContatoButton();
        contatoLabel6 = new ContatoLabel();
        txtRelatorioListagem = new ContatoTextField();
        btnProcurarListagem = new ContatoButton();
        tabbedDados = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblTopicosAjuda = new ContatoTable();
        btnRemoverTopAjuda = new ContatoButton();
        btnAdicionarTopAjuda = new ContatoButton();
        pnlResources = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblRelatorios = new ContatoTable();
        contatoPanel4 = new ContatoPanel();
        btnRemover = new ContatoDeleteButton();
        btnPesquisar = new ContatoSearchButton();
        contatoPanel7 = new ContatoPanel();
        chcPermiteInserir = new ContatoCheckBox();
        chcPermiteEditar = new ContatoCheckBox();
        chcPermiteExcluir = new ContatoCheckBox();
        chcPermiteExcluirTodos = new ContatoCheckBox();
        contatoLabel9 = new ContatoLabel();
        chcPermiteClonar = new ContatoCheckBox();
        chcPermitePesquisar = new ContatoCheckBox();
        contatoLabel10 = new ContatoLabel();
        txtDataLiberacaoWeb = new ContatoDateTextField();
        chcNodoBloqueadoDesktop = new ContatoCheckBox();
        cmbTipoAcessoSistema = new ContatoComboBox();
        contatoLabel11 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();
        cmbTipoRecurso = new ContatoComboBox();
        pnlCamposFixosPesquisa = new SearchClassFieldNodoFrame();

        contatoButton3.setText("contatoButton3");

        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The search-class panel fills the whole first tab, with equal weights so it takes the
        // spare space.
        contatoPanel5.add(pnlSearchClass, gridBagConstraints);

        contatoTabbedPane2.addTab("Campos pesquisa", contatoPanel5);

        scrollMenu.setMinimumSize(new Dimension(300, 277));
        scrollMenu.setPreferredSize(new Dimension(300, 277));
        // The tree is the scroll pane's first view. menuListToFront and menuTreeToFront later swap
        // the view between the tree and the search result list.
        scrollMenu.setViewportView(treeMenu);

        contatoSplitPane1.setLeftComponent(scrollMenu);

        // The four node buttons share one row of contatoPanel3. gridx gives their order: Salvar at
        // 0, Remover at 1, Gerar SQL at 2, and add-child at 3.
        btnRemoverNodo.setText("Remover");
        btnRemoverNodo.setMinimumSize(new Dimension(244, 25));
        btnRemoverNodo.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverNodoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        contatoPanel3.add(btnRemoverNodo, gridBagConstraints);

        btnGerarSQLNodos.setText("Gerar SQL Nodos Selecionados");
        btnGerarSQLNodos.setMaximumSize(new Dimension(244, 25));
        btnGerarSQLNodos.setMinimumSize(new Dimension(244, 25));
        btnGerarSQLNodos.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnGerarSQLNodosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(btnGerarSQLNodos, gridBagConstraints);

        contatoButton1.setText("Salvar");
        contatoButton1.setMinimumSize(new Dimension(244, 25));
        contatoButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 5, 0, 5);
        contatoPanel3.add(contatoButton1, gridBagConstraints);

        button1.setText("Ad. Nodo com filhos");
        button1.setMinimumSize(new Dimension(244, 25));
        button1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                button1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel3.add(button1, gridBagConstraints);

        // A caret listener fires on every caret move, not only on edits. So the search and the
        // view swap run again on each keystroke and each cursor movement.
        txtDescricaoRecurso.addCaretListener(new CaretListener() {

            public void caretUpdate(CaretEvent evt) {
                txtDescricaoRecursoCaretUpdate(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 11, 0);
        contatoPanel3.add(txtDescricaoRecurso, gridBagConstraints);

        contatoLabel3.setText("Pesquisa de recursos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        contatoPanel1.add(contatoPanel3, gridBagConstraints);

        // The blocked flag uses an action listener. The permission checkboxes use item listeners
        // instead, which is why only they need the isShowing guard.
        chcNodoBloqueado.setText("Nodo Bloqueado");
        chcNodoBloqueado.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chcNodoBloqueadoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(chcNodoBloqueado, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(contatoLabel4, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(400, 18));
        txtDescricao.setPreferredSize(new Dimension(400, 18));
        // The text fields write into the node on focus loss. An edit is kept only once the user
        // leaves the field.
        txtDescricao.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtDescricaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtDescricao, gridBagConstraints);

        contatoLabel8.setText("Path Web");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(contatoLabel8, gridBagConstraints);

        txtPathWeb.setMinimumSize(new Dimension(400, 18));
        txtPathWeb.setPreferredSize(new Dimension(400, 18));
        txtPathWeb.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtPathWebFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtPathWeb, gridBagConstraints);

        contatoLabel7.setText("VO Class");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(contatoLabel7, gridBagConstraints);

        txtVoClass.setMinimumSize(new Dimension(400, 18));
        txtVoClass.setPreferredSize(new Dimension(400, 18));
        txtVoClass.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtVoClassFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtVoClass, gridBagConstraints);

        contatoLabel1.setText("Frame Class");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(contatoLabel1, gridBagConstraints);

        txtFrameClass.setMinimumSize(new Dimension(400, 18));
        txtFrameClass.setPreferredSize(new Dimension(400, 18));
        txtFrameClass.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtFrameClassFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtFrameClass, gridBagConstraints);

        contatoLabel2.setText("Classificação Modulo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(contatoLabel2, gridBagConstraints);

        // This listener also fires when MenuListener selects the node's own classification. At
        // that point selectedNodo is already the new node, so it writes back the value it just
        // read.
        cmbClassificacaoModulo.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                cmbClassificacaoModuloItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(cmbClassificacaoModulo, gridBagConstraints);

        contatoLabel5.setText("Relatório Individual");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(contatoLabel5, gridBagConstraints);

        txtRelatorioInd.setMinimumSize(new Dimension(400, 18));
        txtRelatorioInd.setPreferredSize(new Dimension(400, 18));
        txtRelatorioInd.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtRelatorioIndFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtRelatorioInd, gridBagConstraints);

        btnProcurarRelatorioIndividual.setText("Procurar");
        btnProcurarRelatorioIndividual.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnProcurarRelatorioIndividualActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel8.add(btnProcurarRelatorioIndividual, gridBagConstraints);

        contatoLabel6.setText("Relatório Listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(contatoLabel6, gridBagConstraints);

        txtRelatorioListagem.setMinimumSize(new Dimension(400, 18));
        txtRelatorioListagem.setPreferredSize(new Dimension(400, 18));
        txtRelatorioListagem.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtRelatorioListagemFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtRelatorioListagem, gridBagConstraints);

        btnProcurarListagem.setText("Procurar");
        btnProcurarListagem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnProcurarListagemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel8.add(btnProcurarListagem, gridBagConstraints);

        // Switching to the Relatórios tab reloads that node's resources from the service each time
        // the tab is chosen.
        tabbedDados.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                tabbedDadosStateChanged(evt);
            }
        });

        // A placeholder four-column model. The constructor replaces it with TopAjudaTableModel and
        // its column model.
        tblTopicosAjuda.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblTopicosAjuda);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(jScrollPane2, gridBagConstraints);

        btnRemoverTopAjuda.setText("Remover");
        btnRemoverTopAjuda.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverTopAjudaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        contatoPanel2.add(btnRemoverTopAjuda, gridBagConstraints);

        btnAdicionarTopAjuda.setText("Adicionar");
        btnAdicionarTopAjuda.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAdicionarTopAjudaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        contatoPanel2.add(btnAdicionarTopAjuda, gridBagConstraints);

        tabbedDados.addTab("Tópicos Ajuda", contatoPanel2);

        // A placeholder as well. The constructor installs NodoResourceTableModel with an empty
        // list.
        tblRelatorios.setModel(new DefaultTableModel(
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
        jScrollPane3.setViewportView(tblRelatorios);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlResources.add(jScrollPane3, gridBagConstraints);

        btnRemover.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnRemover, gridBagConstraints);

        btnPesquisar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnPesquisar, gridBagConstraints);

        pnlResources.add(contatoPanel4, new GridBagConstraints());

        tabbedDados.addTab("Relatórios", pnlResources);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.gridwidth = 30;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.2;
        gridBagConstraints.weighty = 0.2;
        // The detail tabs sit in row 22, below every field of the Dados panel, and span 30 grid
        // columns.
        contatoPanel8.add(tabbedDados, gridBagConstraints);

        // The titled Permissões panel holds the six default permission flags and their label.
        contatoPanel7.setBorder(BorderFactory.createTitledBorder("Permissões"));

        chcPermiteInserir.setText("Permite Inserir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(chcPermiteInserir, gridBagConstraints);

        chcPermiteEditar.setText("Permite Editar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(chcPermiteEditar, gridBagConstraints);

        chcPermiteExcluir.setText("Permite Excluir");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(chcPermiteExcluir, gridBagConstraints);

        chcPermiteExcluirTodos.setText("Permite Excluir Todos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(chcPermiteExcluirTodos, gridBagConstraints);

        contatoLabel9.setText("Habilite permissões padrões(Sobrepõe as do usuário)");
        contatoPanel7.add(contatoLabel9, new GridBagConstraints());

        chcPermiteClonar.setText("Permite Clonar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel7.add(chcPermiteClonar, gridBagConstraints);

        chcPermitePesquisar.setText("Permite Pesquisar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel7.add(chcPermitePesquisar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 14;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        // The permission panel sits to the right of the text fields, at grid column 14, and spans
        // rows 7 through 20.
        contatoPanel8.add(contatoPanel7, gridBagConstraints);

        contatoLabel10.setText("Data Liberação WEB");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel8.add(contatoLabel10, gridBagConstraints);

        // The release date is written only on focus loss, like the text fields.
        txtDataLiberacaoWeb.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtDataLiberacaoWebFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel8.add(txtDataLiberacaoWeb, gridBagConstraints);

        chcNodoBloqueadoDesktop.setText("Nodo Bloqueado Desktop");
        chcNodoBloqueadoDesktop.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chcNodoBloqueadoDesktopActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(chcNodoBloqueadoDesktop, gridBagConstraints);

        cmbTipoAcessoSistema.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                cmbTipoAcessoSistemaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(cmbTipoAcessoSistema, gridBagConstraints);

        contatoLabel11.setText("Tipo Acesso/Sistema");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(contatoLabel11, gridBagConstraints);

        contatoLabel12.setText("Tipo Nodo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel8.add(contatoLabel12, gridBagConstraints);

        // Stores the node type through cmbTipoRecursoItemStateChanged. isValidSaveInternal
        // requires a type for every node that has a frame class or a web path.
        cmbTipoRecurso.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent evt) {
                cmbTipoRecursoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(cmbTipoRecurso, gridBagConstraints);

        contatoTabbedPane3.addTab("Dados", contatoPanel8);

        // The second inner tab holds the fixed search-field panel. It is refreshed from the node
        // on selection and when the VO class text changes.
        contatoTabbedPane3.addTab("Campos Fixos - Pesquisa", pnlCamposFixosPesquisa);

        contatoPanel6.add(contatoTabbedPane3, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(contatoPanel6, gridBagConstraints);

        contatoTabbedPane1.addTab("Nodo", contatoPanel1);

        // The split pane shows the tree (or the search list) on the left and the node editor on
        // the right.
        contatoSplitPane1.setRightComponent(contatoTabbedPane1);

        contatoTabbedPane2.addTab("Nodo", contatoSplitPane1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Adds the outer tabs to this panel with weights, so they stretch with the window.
        add(contatoTabbedPane2, gridBagConstraints);
    }

    private void txtFrameClassFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtFrameClassFocusLost
        frameClassFocusLost();
    }//GEN-LAST:event_txtFrameClassFocusLost

    private void txtRelatorioIndFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtRelatorioIndFocusLost
        relatorioIndFocusLost();
    }//GEN-LAST:event_txtRelatorioIndFocusLost

    private void txtDescricaoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDescricaoFocusLost
        descricaoFocusLost();
    }//GEN-LAST:event_txtDescricaoFocusLost

    private void btnRemoverNodoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverNodoActionPerformed
        removerNodo();
    }//GEN-LAST:event_btnRemoverNodoActionPerformed

    private void button1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_button1ActionPerformed
        addNewNodeChild();
    }//GEN-LAST:event_button1ActionPerformed

    private void txtRelatorioListagemFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtRelatorioListagemFocusLost
        listagemFocusLost();
    }//GEN-LAST:event_txtRelatorioListagemFocusLost

    private void btnProcurarRelatorioIndividualActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcurarRelatorioIndividualActionPerformed
        procurarRelIndividual();
    }//GEN-LAST:event_btnProcurarRelatorioIndividualActionPerformed

    private void btnProcurarListagemActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnProcurarListagemActionPerformed
        procurarListagem();
    }//GEN-LAST:event_btnProcurarListagemActionPerformed

    /**
     * The Salvar button. Its whole save path, from password to validation to rebuild and reselect,
     * is in salvarNodoSelecionado.
     */
    private void contatoButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_contatoButton1ActionPerformed
        salvarNodoSelecionado();
    }//GEN-LAST:event_contatoButton1ActionPerformed

    private void chcNodoBloqueadoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcNodoBloqueadoActionPerformed
        chcNodoBloqueadoActionPerformed();
    }//GEN-LAST:event_chcNodoBloqueadoActionPerformed

    /**
     * The topic buttons call the helpers named for videos: btnAdicionarVideoActionPerformed and
     * btnRemoverVideoActionPerformed.
     */
    private void btnAdicionarTopAjudaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAdicionarTopAjudaActionPerformed
        btnAdicionarVideoActionPerformed();
    }//GEN-LAST:event_btnAdicionarTopAjudaActionPerformed

    private void btnRemoverTopAjudaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverTopAjudaActionPerformed
        btnRemoverVideoActionPerformed();
    }//GEN-LAST:event_btnRemoverTopAjudaActionPerformed

    private void btnRemoverActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRemoverActionPerformed
        btnRemoverActionPerformed();
    }//GEN-LAST:event_btnRemoverActionPerformed

    private void btnPesquisarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisarActionPerformed
        btnPesquisarActionPerformed();
    }//GEN-LAST:event_btnPesquisarActionPerformed

    private void tabbedDadosStateChanged(ChangeEvent evt) {//GEN-FIRST:event_tabbedDadosStateChanged
        tabbedDadosStateChanged();
    }//GEN-LAST:event_tabbedDadosStateChanged

    /**
     * Copies the generated scripts for the selected subtree to the clipboard; see the no-argument
     * overload.
     */
    private void btnGerarSQLNodosActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarSQLNodosActionPerformed
        btnGerarSQLNodosActionPerformed();

    }//GEN-LAST:event_btnGerarSQLNodosActionPerformed

    /**
     * Runs the resource search for the current text of the search field.
     */
    private void txtDescricaoRecursoCaretUpdate(CaretEvent evt) {//GEN-FIRST:event_txtDescricaoRecursoCaretUpdate
        txtDescricaoRecurso();
    }//GEN-LAST:event_txtDescricaoRecursoCaretUpdate

    private void txtPathWebFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtPathWebFocusLost
        txtPathWebFocusLost();
    }//GEN-LAST:event_txtPathWebFocusLost

    private void txtVoClassFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtVoClassFocusLost
        txtVoClassFocusLost();
    }//GEN-LAST:event_txtVoClassFocusLost

    private void cmbClassificacaoModuloItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbClassificacaoModuloItemStateChanged
        cmbClassificacaoModuloItemStateChanged();
    }//GEN-LAST:event_cmbClassificacaoModuloItemStateChanged

    /**
     * As in the other handlers, with no node selected the edit is dropped.
     */
    private void txtDataLiberacaoWebFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtDataLiberacaoWebFocusLost
        if (getSelectedNodo() != null) {
            getSelectedNodo().setDataLiberacaoWeb(txtDataLiberacaoWeb.getCurrentDate());
        }
    }//GEN-LAST:event_txtDataLiberacaoWebFocusLost

    /**
     * Writes the desktop blocked flag at once on each click, with no focus-loss step.
     */
    private void chcNodoBloqueadoDesktopActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chcNodoBloqueadoDesktopActionPerformed
        if (getSelectedNodo() != null) {
            getSelectedNodo().setBloqueadoDesktop(chcNodoBloqueadoDesktop.isSelectedFlag());
        }
    }//GEN-LAST:event_chcNodoBloqueadoDesktopActionPerformed

    private void cmbTipoAcessoSistemaItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipoAcessoSistemaItemStateChanged
        cmbTipoAcessoSistemaItemStateChanged();
    }//GEN-LAST:event_cmbTipoAcessoSistemaItemStateChanged

    private void cmbTipoRecursoItemStateChanged(ItemEvent evt) {//GEN-FIRST:event_cmbTipoRecursoItemStateChanged
        cmbTipoRecursoItemStateChanged();
    }//GEN-LAST:event_cmbTipoRecursoItemStateChanged

    private void chcNodoBloqueadoActionPerformed() {
        if (getSelectedNodo() != null) {
            getSelectedNodo().setBloqueado(chcNodoBloqueado.isSelectedFlag());
        }
    }

    /**
     * Adds a help topic that opens in mode 1 to the selected node, then reloads the whole topic
     * list into the table. With no node selected it only shows an error.
     */
    private void btnAdicionarVideoActionPerformed() {
        if (getSelectedNodo() == null) {
            ContatoDialogsHelper.showError("Selecione um nodo!");
            return;
        }
        TopicoAjuda v = new TopicoAjuda();
        // The topic points back to its node and is also appended to the node's own list, so both
        // sides refer to each other in memory.
        v.setNodo(getSelectedNodo());
        v.setModoAbrir((short) 1);
        if (getSelectedNodo().getTopicoAjuda() == null) {
            getSelectedNodo().setTopicoAjuda(new ArrayList());
        }
        getSelectedNodo().getTopicoAjuda().add(v);
        tblTopicosAjuda.addRows(getSelectedNodo().getTopicoAjuda(), false);
    }

    private void btnRemoverVideoActionPerformed() {
        // Only table rows are removed here. This method sends nothing to the database.
        tblTopicosAjuda.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Returns the number of existing children, which is the next free zero-based position.
     * Example: a node with no children gives 0.
     */
    private Integer getMaxIndice(DefaultMutableTreeNode treeNode) {
        return treeNode.getChildCount();
    }

    // Renumera recursivamente os filhos conforme a ordem na arvore e atualiza a lista de filhos do nodo
    private DefaultMutableTreeNode updateChilds(DefaultMutableTreeNode node) {
        if (node.getChildCount() > 0) {
            Enumeration e = node.children();
            // i is increased only for children that carry a Nodo. So indices stay contiguous:
            // children A, a node with a null user object, and B get indices 0 and 1.
            int i = 0;
            List childs = new ArrayList();
            while (e.hasMoreElements()) {
                DefaultMutableTreeNode d = (DefaultMutableTreeNode) e.nextElement();
                Nodo internal = (Nodo) d.getUserObject();
                if (internal != null) {
                    // Recursion comes first, so the whole subtree is renumbered depth-first before
                    // this child gets its own index.
                    updateChilds(d);
                    internal.setIndice(i);
                    childs.add(internal);
                    i++;
                }

            }
            Nodo aux = (Nodo) node.getUserObject();
            // Replaces the parent's childrens list with a new list in the current tree order, so
            // drag reordering is kept. A node with no tree children keeps whatever childrens list
            // it already had.
            aux.setChildrens(childs);
        }
        return node;
    }

    /**
     * Deletes each selected resource from the database, then drops the rows; if one delete fails
     * the loop stops, and the table is reloaded from the database.
     */
    private void btnRemoverActionPerformed() {
        if (DialogsHelper.showQuestion("Deseja excluir os arquivos selecionados?") == JOptionPane.YES_OPTION) {
            // Deletes happen one by one. Those that succeeded before a failure stay deleted, which
            // is why the catch reloads the table from the database rather than trusting the rows.
            List selected = tblRelatorios.getSelectedObjects();
            try {
                for (Object o : selected) {
                    NodoResource r = (NodoResource) o;
                    Service.simpleDelete(DAOFactory.getInstance().getNodoResourceDAO(), r);
                }
                // Rows are dropped from the table only after every delete succeeded.
                tblRelatorios.deleteSelectedRowsFromStandardTableModel();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao deletar os relatórios.");
                findResourcesNodoSelecionado();
            }
        }
    }

    private void btnPesquisarActionPerformed() {
        if (getSelectedNodo() != null) {
            // A resource needs a persisted node, so an unsaved node is saved first. That save asks
            // for the master password, and a refusal stops here.
            if (getSelectedNodo().getIdentificador() == null) {
                salvarNodoSelecionado();
                if (getSelectedNodo().getIdentificador() == null) {
                    return;
                }
            }
            try {
                // Each chosen file becomes one NodoResource that is saved at once, with no
                // separate save step.
                List files = ContatoFileChooserUtilities.getFiles();
                String userDir = System.getProperty("user.dir");
                for (Object o : files) {
                    File f = (File) o;
                    // Accepts only files under the working directory. The separator is added so
                    // that a sibling folder whose name merely starts the same is rejected.
                    // Rejected files are reported one by one and skipped.
                    if (!f.getAbsolutePath().startsWith(userDir + File.separator)) {
                        DialogsHelper.showError("Arquivo fora do diretório do sistema: " + f.getAbsolutePath());
                        continue;
                    }
                    NodoResource r = new NodoResource();
                    // Stores the path relative to the working directory, keeping its leading
                    // separator. Example: with working directory /opt/app and file
                    // /opt/app/rel/a.jasper, the stored subPath is /rel/a.jasper.
                    r.setSubPath(f.getAbsolutePath().substring(userDir.length()));
                    r.setNodo(getSelectedNodo());
                    // The row is added before the save. If a save throws, the loop ends and the
                    // files after it are not processed.
                    tblRelatorios.addRow(r);
                    Service.simpleSave(DAOFactory.getInstance().getNodoResourceDAO(), r);
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar.\n" + ex.getMessage());
            }
        } else {
            DialogsHelper.showError("Primeiro, selecione um nodo.");
        }
    }

    private void tabbedDadosStateChanged() {
        // Only the Relatórios tab triggers a lookup. The help-topic tab needs none, since its rows
        // come from the node itself.
        if (tabbedDados.getSelectedComponent().equals(pnlResources)) {
            findResourcesNodoSelecionado();
        }
    }

    private void findResourcesNodoSelecionado() {
        try {
            // An unsaved node has no resources to look up. With no node selected nothing is
            // looked up.
            if (getSelectedNodo() != null && getSelectedNodo().getIdentificador() != null) {
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("nodo", getSelectedNodo());
                // Sends the selected node as attribute "nodo" to findRecursosNodo and puts the
                // returned list in the resource table. For an unsaved node this branch is skipped
                // and the table keeps its earlier rows.
                List t = (List) ServiceFactory.getMenuService().execute(r, "findRecursosNodo");
                tblRelatorios.addRows(t, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar os recursos agregados a este nodo.");
        }
    }

    private void btnGerarSQLNodosActionPerformed() {
        // Both reminders are shown every time, even when no node is selected and nothing is
        // generated.
        DialogsHelper.showInfo("Lembre-se de salvar o nodo se tiver feito alterações no mesmo.");
        DialogsHelper.showInfo("Case seja recurso WEB, atente-se ao preenchimento da data de Liberação WEB.");
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getLastSelectedPathComponent();
        if (node != null) {
            try {
                // Renumbers the selected subtree in memory first, so the scripts use the current
                // tree order. This changes the indices of the in-memory nodes even though nothing
                // is saved.
                DefaultMutableTreeNode dn = updateChilds(node);
                Nodo n = (Nodo) dn.getUserObject();
                CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("nodo", n);
                // The service gets the selected node under "nodo" and returns a list. Each item's
                // toString becomes one script.
                List l = (List) ServiceFactory.getScriptVersoesService().execute(r, "gerarScriptNodos");
                String finish = "";
                // Each script is followed by a blank line. Example: results A and B give
                // "A\n\nB\n\n". An empty result puts an empty string on the clipboard.
                for (Object o : l) {
                    finish += o.toString();
                    finish += "\n\n";
                }
                ToolSystem.copyToClipboard(finish);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao gerar os scripts dos nodos.");
            }
        }
    }

    public Nodo getSelectedNodo() {
        return selectedNodo;
    }

    /**
     * MenuListener sets this on each tree selection. Other callers that set it do not refresh the
     * form.
     */
    public void setSelectedNodo(Nodo selectedNodo) {
        this.selectedNodo = selectedNodo;
    }

    /**
     * Returns false when the dialog is cancelled (null) and when the entered text differs from the
     * fixed master string. The comparison ignores case.
     */
    private boolean validarDadosMaster() {
        String password = DialogsHelper.showInputPassword("Informe a senha");
        if (password == null) {
            return false;
        }
        if (!password.equalsIgnoreCase("<senha-master>")) {
            return false;
        }
        return true;
    }

    private void txtPathWebFocusLost() {
        if (getSelectedNodo() != null) {
            // An empty field is stored as null, so checks such as isStrWithData and findResources
            // see no web path. Example: "" becomes null, while a single space is kept as it is.
            getSelectedNodo().setPathWeb(txtPathWeb.getText());
            if (getSelectedNodo().getPathWeb() != null
                    && getSelectedNodo().getPathWeb().length() == 0) {
                getSelectedNodo().setPathWeb(null);
            }
        }
    }

    private void txtVoClassFocusLost() {
        if (getSelectedNodo() != null) {
            getSelectedNodo().setVoClasses(txtVoClass.getText());
            // The fixed-field panel is refreshed from the node after the new class text is stored,
            // so it follows the changed VO classes.
            pnlCamposFixosPesquisa.setFixedFields(getSelectedNodo());
        }
    }

    private void cmbClassificacaoModuloItemStateChanged() {
        if (getSelectedNodo() != null) {
            // Stores whatever the combo holds. A null selection therefore clears the node's
            // classification, unlike the two enum combos below.
            getSelectedNodo().setClassificacaoModulo((ClassificacaoModulo) cmbClassificacaoModulo.getSelectedItem());
        }
    }

    private void cmbTipoAcessoSistemaItemStateChanged() {
        // A null selection is ignored, so the node keeps its previous access type. The enum's
        // value is stored, and MenuListener maps it back with EnumConstTipoSistemaWEB.get.
        if ((getSelectedNodo() != null)
                && (cmbTipoAcessoSistema.getSelectedItem() != null)) {
            EnumConstTipoSistemaWEB sel = (EnumConstTipoSistemaWEB) cmbTipoAcessoSistema.getSelectedItem();
            getSelectedNodo().setTipoAcessoSistema(sel.getValue());
        }
    }

    private void cmbTipoRecursoItemStateChanged() {
        // Same rule as the access-type combo: a null selection is skipped, and the enum is kept as
        // its value.
        if ((getSelectedNodo() != null)
                && (cmbTipoRecurso.getSelectedItem() != null)) {
            EnumConstTipoRecursoNodo sel = (EnumConstTipoRecursoNodo) cmbTipoRecurso.getSelectedItem();
            getSelectedNodo().setTipoNodo(sel.getValue());

        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Until this runs the three combos are empty, so selecting a node earlier cannot show its
        // classification or types.
        ServiceClassificacaoModuloImpl service = Context.get(ServiceClassificacaoModuloImpl.class);
        cmbClassificacaoModulo.setModel(new DefaultComboBoxModel(
                service.getClassificacoesOrdenadas().toArray()));
        // Both enum combos list every constant of their enum, in declaration order.
        cmbTipoAcessoSistema.setModel(new DefaultComboBoxModel(EnumConstTipoSistemaWEB.values()));
        cmbTipoRecurso.setModel(new DefaultComboBoxModel(EnumConstTipoRecursoNodo.values()));
    }

    /**
     * Validates the node and its direct children only; grandchildren are not checked. A null
     * children list counts as no children.
     */
    private boolean isValidSave(Nodo n) {
        if (!isValidSaveInternal(n)) {
            return false;
        }
        if (n.getChildrens() != null) {
            for (Nodo c : n.getChildrens()) {
                if (!isValidSaveInternal(c)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean isValidSaveInternal(Nodo n) {
        // A node with a frame class or a web path must have both a module classification and a
        // node type. Example: a node with path web set and a null tipoNodo fails with the Tipo
        // Nodo message.
        if (ToolMethods.isStrWithData(n.getFrameClass()) || ToolMethods.isStrWithData(n.getPathWeb())) {
            if (n.getClassificacaoModulo() == null) {
                DialogsHelper.showError("Campo classificação do modulo é obrigatório: " + n);
                return false;
            }
            if (n.getTipoNodo() == null) {
                DialogsHelper.showError("Campo Tipo Nodo é obrigatório: " + n);
                return false;
            }
        }
        // A release date needs a web path. Each failed rule shows its own dialog naming the node
        // and stops at the first failure.
        if (n.getDataLiberacaoWeb() != null && !ToolMethods.isStrWithData(n.getPathWeb())) {
            DialogsHelper.showError("Nodo esta com data de liberacao WEB, mas nao foi informado o path web: " + n);
            return false;
        }
        return true;
    }

    /**
     * Fires on both select and deselect of any of the six boxes.
     */
    public void itemStateChanged(ItemEvent e) {
        salvarPermissoes();
    }

    private void salvarPermissoes() {
        Nodo n = getSelectedNodo();
        // Skips the copy while MenuListener is loading a node, and when there is no node.
        if ((n != null) && !isShowing) {
            n.setPermiteClonar(chcPermiteClonar.isSelectedFlag());
            n.setPermiteEditar(chcPermiteEditar.isSelectedFlag());
            n.setPermiteExcluir(chcPermiteExcluir.isSelectedFlag());
            n.setPermiteExcluirTodos(chcPermiteExcluirTodos.isSelectedFlag());
            n.setPermitePesquisar(chcPermitePesquisar.isSelectedFlag());
            n.setPermiteInserir(chcPermiteInserir.isSelectedFlag());
        }
    }

    /**
     * Loads the newly selected node into every editor widget, the topic table, the resource table
     * and the fixed-field panel.
     */
    public class MenuListener implements TreeSelectionListener {

        public void valueChanged(TreeSelectionEvent e) {
            ContatoTree tree = (ContatoTree) e.getSource();
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();

            if (node != null) {
                Object obj = node.getUserObject();
                // Tree nodes whose user object is not a Nodo are ignored, and the form keeps the
                // previous node's data.
                if (obj instanceof Nodo) {
                    isShowing = true;
                    // The selected node is set before the widgets are filled. So combo item events
                    // raised by setSelectedItem write back into the new node, not the old one.
                    setSelectedNodo((Nodo) obj);
                    txtFrameClass.setText(getSelectedNodo().getFrameClass());
                    txtVoClass.setText(getSelectedNodo().getVoClasses());
                    txtPathWeb.setText(getSelectedNodo().getPathWeb());
                    txtRelatorioInd.setText(getSelectedNodo().getSingleReport());
                    txtDescricao.setText(getSelectedNodo().getDescricao());
                    txtRelatorioListagem.setText(getSelectedNodo().getListReport());
                    txtDataLiberacaoWeb.setCurrentDate(getSelectedNodo().getDataLiberacaoWeb());
                    tblTopicosAjuda.addRows(getSelectedNodo().getTopicoAjuda(), false);
                    chcNodoBloqueado.setSelectedFlag(getSelectedNodo().getBloqueado());
                    chcNodoBloqueadoDesktop.setSelectedFlag(getSelectedNodo().getBloqueadoDesktop());
                    cmbClassificacaoModulo.setSelectedItem(getSelectedNodo().getClassificacaoModulo());
                    // The stored numeric values are mapped back to enum constants for display. A
                    // value with no constant passes null to the combo, which the combo handlers
                    // skip.
                    cmbTipoAcessoSistema.setSelectedItem(EnumConstTipoSistemaWEB.get(getSelectedNodo().getTipoAcessoSistema()));
                    cmbTipoRecurso.setSelectedItem(EnumConstTipoRecursoNodo.get(getSelectedNodo().getTipoNodo()));
                    chcPermiteClonar.setSelectedFlag(getSelectedNodo().getPermiteClonar());
                    chcPermiteEditar.setSelectedFlag(getSelectedNodo().getPermiteEditar());
                    chcPermiteExcluir.setSelectedFlag(getSelectedNodo().getPermiteExcluir());
                    chcPermiteExcluirTodos.setSelectedFlag(getSelectedNodo().getPermiteExcluirTodos());
                    chcPermitePesquisar.setSelectedFlag(getSelectedNodo().getPermitePesquisar());
                    chcPermiteInserir.setSelectedFlag(getSelectedNodo().getPermiteInserir());
                    // Loads resources on every selection, whichever tab is showing.
                    findResourcesNodoSelecionado();
                    pnlCamposFixosPesquisa.setFixedFields(getSelectedNodo());
                    // Cleared only at the end, after every checkbox is filled, so salvarPermissoes
                    // works again for user clicks.
                    isShowing = false;
                }
            }


        }
    }

    /**
     * Rebuilds the whole tree from the service. The MenuListener is added only once, so repeated
     * rebuilds do not add more listeners.
     */
    private void initTree() {
        try {
            // The root comes from the menu service's inicializarMenuTreeNodo call. A new model
            // replaces the old one, so the current selection is lost; salvarNodoSelecionado
            // reselects afterwards.
            TreeNode root = (TreeNode) ServiceFactory.getMenuService().execute(new CoreRequestContext(), "inicializarMenuTreeNodo");
            DefaultTreeModel model = new DefaultTreeModel(root);
            treeMenu.setModel(model);
            if (menuListener == null) {
                menuListener = new MenuListener();
                treeMenu.addTreeSelectionListener(menuListener);
            }
            // Nodes cannot be renamed in place, so descriptions are edited only through the
            // description field. Dragging stays on.
            treeMenu.setEditable(false);
            treeMenu.setDragEnabled(true);
        } catch (ExceptionService ex) {
            // On failure the tree keeps its previous model.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao construir o Menu.");
        }

    }

    private void salvarNodoSelecionado() {
        // The node to save is the tree's current selection, which is the same object as
        // selectedNodo.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getLastSelectedPathComponent();
        // It needs a selected node; with no selection it only shows an error.
        if (node == null) {
            ContatoDialogsHelper.showError("Selecione um nodo!");
            return;
        }
        Nodo last = (Nodo) node.getUserObject();
        DefaultMutableTreeNode dn = null;
        // Renumbers the selected node's parent, which means all its siblings and their subtrees,
        // so the sibling order is part of the save. A root node is renumbered itself.
        if (node.getParent() != null) {
            dn = updateChilds((DefaultMutableTreeNode) node.getParent());
        } else {
            dn = updateChilds(node);
        }
        Nodo toSave = last;
        // The fixed search filters are taken from the panel just before saving.
        toSave.setFiltrosFixos(pnlCamposFixosPesquisa.getChecksNodes());
        // Only a wrong or cancelled password ends in the wrong-password message.
        boolean senhaValida = validarDadosMaster();
        if (senhaValida && isValidSave(toSave)) {
            try {
                ServiceNodoImpl service = Context.get(ServiceNodoImpl.class);
                // Saves the selected node as a whole. Children are included only as far as the
                // service saves the childrens list that updateChilds rebuilt.
                Nodo aux = service.saveOrUpdate(last);
                dn.setUserObject(aux);
                initTree();
                node = (DefaultMutableTreeNode) (treeMenu.getModel()).getRoot();
                // After the rebuild the saved node is looked up by equals, starting from the new
                // root. If no node is equal, nothing is selected and the form keeps the old
                // values.
                selectPath(node, last);
                DialogsHelper.showInfo("Salvo!");
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao salvar o nodo.\n" + ex.getMessage());
            }
        } else if (!senhaValida) {
            DialogsHelper.showError("Senha master incorreta!");
        }
    }

    /**
     * Rebuilds the tree and expands every branch.
     */
    public void newAction() throws ExceptionService {
        initTree();
        treeMenu.expandTree();
    }

    /**
     * Always throws, so this panel offers no edit mode.
     */
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Cliquem em novo.");
    }

    /**
     * Marks the remove button, the tree and four text fields with the same "ACCESS" value. The
     * panel itself got -10 in the constructor.
     */
    private void initClientProperties() {
        btnRemoverNodo.putClientProperty("ACCESS", 1);
        treeMenu.putClientProperty("ACCESS", 1);
        txtDescricao.putClientProperty("ACCESS", 1);
        txtFrameClass.putClientProperty("ACCESS", 1);
        txtVoClass.putClientProperty("ACCESS", 1);
        txtRelatorioInd.putClientProperty("ACCESS", 1);
    }

    private void txtDescricaoRecurso() {
        String text = txtDescricaoRecurso.getText();
        // Blank or whitespace-only text returns to the tree. Any other text rebuilds the result
        // list and shows it. Example: "  " shows the tree.
        if ((text != null) && (text.trim().length() > 0)) {
            initMenuList(text);
            menuListToFront();
        } else {
            menuTreeToFront();
        }
    }

    private void menuListToFront() {
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.gridx = 0;
        constraints.gridy = 3;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.weightx = 1;
        constraints.weighty = 1;
        // The tree is taken out and the list becomes the scroll pane's view. revalidate makes the
        // layout pick up the new view.
        scrollMenu.remove(treeMenu);
        scrollMenu.setViewportView(menuList);
        scrollMenu.revalidate();
    }

    private void menuTreeToFront() {
        // Putting the tree back also replaces the list as the view.
        scrollMenu.setViewportView(treeMenu);
    }

    private void initMenuList(String text) {
        // A new list model is built on each search, so results never pile up across keystrokes.
        List lista = findResourcesWithDescription(text);
        DefaultListModel m = new DefaultListModel();
        for (Object o : lista) {
            m.addElement(o);
        }
        getListMenu().setModel(m);
    }

    private List findResourcesWithDescription(String text) {
        // The search always starts from the tree's current root, so nodes added but not saved are
        // searched too.
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
        return findResources(node, text);
    }

    // Busca recursiva dos nodos com frame ou path web cujo identificador+descricao contem o texto
    private List findResources(DefaultMutableTreeNode node, String str) {
        List nodos = new ArrayList();
        if (node != null) {
            Object o = node.getUserObject();
            if (o instanceof Nodo) {
                Nodo nodo = (Nodo) o;
                // Matches on the identificador and the description joined together, ignoring case.
                // Example: id 42 with description "Pedidos" gives "42pedidos", which contains
                // "2ped". A null identificador joins as "null", and a null description never
                // matches.
                int count = (nodo.getDescricao() != null) ? (nodo.getIdentificador() + nodo.getDescricao()).toLowerCase().indexOf(str.toLowerCase()) : -1;
                // Only nodes that open something, meaning a non-blank frame class or web path, are
                // returned. Pure grouping nodes never appear in the list.
                if ((count > -1)
                        && (((nodo.getFrameClass() != null) && (nodo.getFrameClass().trim().length() > 0))
                        || ((nodo.getPathWeb() != null) && (nodo.getPathWeb().trim().length() > 0)))) {
                    nodos.add(nodo);
                }
            }
            // Children are searched even when their parent does not match. Results come in
            // pre-order, parents before their descendants.
            for (int i = 0; i < node.getChildCount(); i++) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) node.getChildAt(i);
                nodos.addAll(findResources(n, str));
            }
        }
        return nodos;
    }

    private ContatoList getListMenu() {
        if (menuList == null) {
            menuList = new ContatoList();
            menuList.setMinimumSize(new Dimension(100, 200));
            // Registered once when the list is created, so rebuilding the model does not add more
            // listeners.
            menuList.addListSelectionListener(this);
        }
        return menuList;
    }

    public void valueChanged(ListSelectionEvent e) {
        // Selection events whose selection is empty, for example after a new model is installed,
        // are ignored.
        if (getListMenu().getSelectedValue() != null) {
            changeResourceList();
        }
    }

    private void changeResourceList() {
        getListMenu().setCursor(new Cursor(Cursor.WAIT_CURSOR));
        JList lista = getListMenu();
        // The tree is shown again before selecting, and the selection then triggers MenuListener
        // to load the node.
        menuTreeToFront();
        setSelectInTreeMenu(lista.getSelectedValue());
        getListMenu().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    private void setSelectInTreeMenu(Object selectedValue) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeMenu.getModel().getRoot();
        index = 1;
        selectPath(node, selectedValue);
        // Clearing the text fires the caret listener with blank text, which shows the tree again.
        txtDescricaoRecurso.clear();
    }
    private int index = 0;

    /**
     * A depth-first search from node that selects the first node whose user object equals
     * selectedValue, and returns true when it finds one. A node with a null user object is not
     * descended into, and a null value matches nothing.
     */
    private boolean selectPath(DefaultMutableTreeNode node, Object selectedValue) {
        if ((selectedValue != null) && (node.getUserObject() != null)) {
            Object aux = node.getUserObject();
            if (selectedValue.equals(aux)) {
                treeMenu.setSelectionPath(new javax.swing.tree.TreePath(node.getPath()));
                return true;
            }
            for (int i = 0; i < node.getChildCount(); i++) {
                index++;
                if (selectPath((DefaultMutableTreeNode) node.getChildAt(i), selectedValue)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
}

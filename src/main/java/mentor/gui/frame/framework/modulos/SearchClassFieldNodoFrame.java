/*
 * Builds a Swing panel for choosing the fixed search filters of a node. The panel reads an entity
 * class by reflection, shows its attributes as a tree, and turns tree picks into
 * SearchClassFieldNodo entries in a list. setFixedFields loads a Nodo: it builds the tree from the
 * node's VO class name, then fills the list with the node's existing fixed filters. Clicking an
 * entity node loads its attributes on demand, and "Adicionar" appends a new filter whose path is
 * the dotted chain of attribute names. Selecting a list entry copies it into the detail fields.
 * Edits to those fields are written straight back into that same object, which getChecksNodes
 * later returns.
 */
package mentor.gui.frame.framework.modulos;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligenceDefParams;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.SearchClassFieldNodo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.converter.CompRestrictionsFactory;
import com.touchcomp.basementortools.tools.converter.impl.OpFinder;
import com.touchcomp.basementortools.tools.converter.impl.RestrictionOption;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Transient;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import mentor.gui.dialogs.DialogsHelper;

public class SearchClassFieldNodoFrame extends javax.swing.JPanel implements ActionListener {

    private static TLogger logger = TLogger.get(SearchClassFieldNodoFrame.class);

    /**
     * The list entry being edited. It is shared by the load-to-screen and save-from-screen
     * methods, and it is null when nothing is selected.
     */
    private SearchClassFieldNodo currentSearchClassField;

    /**
     * True only while currentFieldToScreen fills the widgets. The listeners fire during that fill
     * and would otherwise write half-loaded values back into the entry.
     */
    private boolean flagCurrent;

    public SearchClassFieldNodoFrame() {
        initComponents();

        // Single selection matters because the tree listener and popup act on the one path
        // returned by getSelectionPath.
        treeSelecao.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        treeSelecao.addMouseListener(new NodeSelecaoListener(treeSelecao));
        treeSelecao.putClientProperty("ACCESS", 1);

        // initComponents already enables drag on this list; calling it here again leaves the
        // setting unchanged.
        listFields.setDragEnabled(true);

        // The identifier can only be shown, never typed, so screentToCurrentField never copies it
        // back into the entry.
        txtIdentificador.setReadOnly();
    }

    /**
     * Only lays out the widgets and wires each listener to its handler; it holds no data logic.
     */
    private void initComponents() {

        contatoButtonGroup1 = new contato.swing.ContatoButtonGroup();
        jScrollPane2 = new JScrollPane();
        treeSelecao = new JTree();
        contatoPanel5 = new ContatoPanel();
        lblVoClass = new ContatoLabel();
        lblMensagemNodo = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel6 = new ContatoPanel();
        contatoPanel2 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        listFields = new ContatoList();
        txtDescricaoClass = new ContatoTextField();
        pnlDadosField = new ContatoPanel();
        txtValorPadrao = new ContatoTextField();
        contatoLabel1 = new ContatoLabel();
        cmbOpcaoPesquisa = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        txtCaminhoAtributo = new ContatoTextField();
        contatoPanel4 = new ContatoPanel();
        btnPadroes = new ContatoButton();
        contatoLabel5 = new ContatoLabel();
        chcAtivo = new ContatoCheckBox();
        contatoPanel9 = new ContatoPanel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel12 = new ContatoLabel();

        setLayout(new GridBagLayout());

        jScrollPane2.setMinimumSize(new Dimension(500, 23));
        jScrollPane2.setPreferredSize(new Dimension(500, 23));

        // The placeholder root holds a plain String, not a ClassField, so the expand and add
        // handlers ignore it until a class is loaded.
        DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("Mentor");
        treeSelecao.setModel(new DefaultTreeModel(treeNode1));
        jScrollPane2.setViewportView(treeSelecao);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(jScrollPane2, gridBagConstraints);

        // The placeholder text is replaced with the loaded class's canonical name by
        // montarArvorePrincipalSelecao.
        lblVoClass.setText("contatoLabel13");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.insets = new Insets(4, 0, 4, 0);
        contatoPanel5.add(lblVoClass, gridBagConstraints);

        lblMensagemNodo.setForeground(new Color(255, 0, 0));
        lblMensagemNodo.setText("contatoLabel10");
        lblMensagemNodo.setFont(new Font("Tahoma", 0, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(5, 0, 5, 0);
        contatoPanel5.add(lblMensagemNodo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        add(contatoPanel5, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 200));
        jScrollPane1.setPreferredSize(new Dimension(400, 200));

        listFields.setDragEnabled(true);
        listFields.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                listFieldsMouseClicked(evt);
            }
        });
        listFields.addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                listFieldsValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(listFields);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        txtDescricaoClass.setMinimumSize(new Dimension(400, 18));
        txtDescricaoClass.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel2.add(txtDescricaoClass, gridBagConstraints);

        txtValorPadrao.setMinimumSize(new Dimension(400, 18));
        txtValorPadrao.setPreferredSize(new Dimension(400, 18));
        // A caret listener fires on each keystroke and each cursor move, so the default value is
        // saved into the current entry as it is typed.
        txtValorPadrao.addCaretListener(new CaretListener() {
            @Override
            public void caretUpdate(CaretEvent evt) {
                txtValorPadraoCaretUpdate(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.2;
        pnlDadosField.add(txtValorPadrao, gridBagConstraints);

        contatoLabel1.setText("Valor padrão pesquisa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosField.add(contatoLabel1, gridBagConstraints);

        cmbOpcaoPesquisa.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbOpcaoPesquisaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosField.add(cmbOpcaoPesquisa, gridBagConstraints);

        contatoLabel4.setText("Campo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosField.add(contatoLabel4, gridBagConstraints);

        txtCaminhoAtributo.setMinimumSize(new Dimension(400, 18));
        txtCaminhoAtributo.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosField.add(txtCaminhoAtributo, gridBagConstraints);

        btnPadroes.setText("Padrões");
        btnPadroes.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPadroesActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(btnPadroes, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosField.add(contatoPanel4, gridBagConstraints);

        contatoLabel5.setText("Opção pesquisa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosField.add(contatoLabel5, gridBagConstraints);

        chcAtivo.setText("Ativo");
        chcAtivo.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcAtivoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDadosField.add(chcAtivo, gridBagConstraints);

        txtIdentificador.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(txtIdentificador, gridBagConstraints);

        contatoLabel6.setText("Identificador Field");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel9.add(contatoLabel6, gridBagConstraints);

        pnlDadosField.add(contatoPanel9, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel2.add(pnlDadosField, gridBagConstraints);

        contatoLabel12.setText("Descrição da Pesquisa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel2.add(contatoLabel12, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel6.add(contatoPanel2, gridBagConstraints);

        contatoTabbedPane1.addTab("Pesquisa", contatoPanel6);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }

    private void listFieldsMouseClicked(MouseEvent evt) {
        listMouseClicked(evt.getX(), evt.getY());
    }

    private void listFieldsValueChanged(ListSelectionEvent evt) {
        listFieldsValueChanged();
    }

    private void txtValorPadraoCaretUpdate(CaretEvent evt) {
        screentToCurrentField();
    }

    /**
     * A chosen preset is copied into the current entry at once, although setText may also have
     * fired the caret listener already.
     */
    private void btnPadroesActionPerformed(ActionEvent evt) {
        defPadroes();
        screentToCurrentField();
    }

    private void chcAtivoItemStateChanged(ItemEvent evt) {
        screentToCurrentField();
    }

    private void cmbOpcaoPesquisaItemStateChanged(ItemEvent evt) {
        screentToCurrentField();
    }

    /**
     * Turns a getter name into an attribute name by dropping the first three characters and
     * lower-casing the next one, e.g. "getValorTotal" becomes "ValorTotal" and then "valorTotal".
     * It expects a name that starts with "get" and has at least one more character.
     */
    private String transformerMetodoEmAtributo(Method m) {
        String nomeMetodo = m.getName();
        String nomeAtributo = nomeMetodo.substring(3, nomeMetodo.length());
        nomeAtributo = nomeAtributo.substring(0, 1).toLowerCase() + nomeAtributo.substring(1, nomeAtributo.length());
        return nomeAtributo;
    }

    /**
     * Takes a simple class name, adds the VO package, and makes it the root of a new tree. On
     * success the list of chosen fields is emptied, so callers that want to keep entries must fill
     * the list after this call. If the class cannot be loaded, only the red message is set, and
     * the old tree and list stay as they were.
     */
    public void montarArvorePrincipalSelecao(String classe) {
        lblMensagemNodo.setText("");
        try {
            classe = "com.touchcomp.basementor.model.vo." + classe;
            Class cl = Class.forName(classe);

            DefaultMutableTreeNode d = new DefaultMutableTreeNode();
            // The root ClassField has no path (null). Because of this, its children's paths start
            // with "null.", which getPathFieldNew removes later.
            ClassField fat = getCheckNodeFather(cl);
            d.setUserObject(fat);
            // Fills only the first level of the tree. Deeper levels are added by expandCreateTree
            // when the user clicks an entity node.
            montarArvore(cl, d);

            DefaultTreeModel model = new DefaultTreeModel(d);
            treeSelecao.setModel(model);
            lblVoClass.setText(cl.getCanonicalName());
            listFields.setModel(new DefaultListModel<SearchClassFieldNodo>());

        } catch (ClassNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            lblMensagemNodo.setText("Erro ao ler os atributos da classe: " + classe);
        }
    }

    /**
     * Monta os filhos de uma entidade, incluindo os atributos das superclasses.
     *
     * @param classe
     * @param principal
     */
    private void montarArvore(Class classe, DefaultMutableTreeNode principal) {
        List<ClassField> chec = new ArrayList<ClassField>();
        // Walks from the class up through every superclass, ending after Object, so inherited
        // getters appear too. Each level is checked against the fields declared at that level
        // only.
        for (Class aux = classe; aux != null; aux = aux.getSuperclass()) {
            Method[] m = aux.getDeclaredMethods();
            chec.addAll(getCheckNodes(m, aux, principal));
        }

        // Sorts the attributes of all levels together by their shown description, so the children
        // appear alphabetically and not grouped by class.
        Collections.sort(chec, new Comparator<ClassField>() {
            @Override
            public int compare(ClassField c, ClassField c1) {
                return c.getDescricao().compareTo(c1.getDescricao());
            }
        });

        for (ClassField ch : chec) {
            DefaultMutableTreeNode filho = new DefaultMutableTreeNode(ch);
            principal.add(filho);
        }
    }

    /**
     * Builds one ClassField per accepted getter. The field's type is taken from the getter's
     * return type through ToolReflections. Its path is the parent node's path plus the attribute
     * name, so a clicked entity node with path "cliente" yields children such as "cliente.nome".
     */
    private List<ClassField> getCheckNodes(Method[] m, Class classe, DefaultMutableTreeNode principal) {
        List<ClassField> toRet = new ArrayList<ClassField>();
        for (int i = 0; i < m.length; i++) {
            if (isValidToAdd(m[i], classe)) {
                String descricao = ToolReflections.getDescName(m[i]);
                Method met = m[i];

                String nomeAtributo = transformerMetodoEmAtributo(m[i]);

                ClassField ch = new ClassField();
                // Removes special XML characters and all dots from the description, so a label
                // such as "Nr. Pedido" becomes "Nr Pedido".
                ch.setDescricao(clear(descricao));
                // Uses getName, while the root uses getCanonicalName. expandCreateTree feeds
                // either one to Class.forName.
                ch.setClazz(ToolReflections.getHibernateReturnType(met).getName());
                ch.setPathField(getFullPathAtributo(principal, nomeAtributo));
                toRet.add(ch);
            }
        }
        return toRet;
    }

    /**
     * Builds the user object for the root node. Only the description and class are set, so
     * getPathField returns null for the root.
     */
    private ClassField getCheckNodeFather(Class classe) {
        ClassField fat = new ClassField();
        fat.setDescricao(ToolString.clearSpecialCharacXML(ToolReflections.getDescName(classe)));
        fat.setClazz(classe.getCanonicalName());
        return fat;
    }

    /**
     * Runs on each click in the tree. It acts on the current selection, not on the spot that was
     * clicked, and it first expands the node and then offers to add it.
     */
    class NodeSelecaoListener extends MouseAdapter {

        JTree tree;

        NodeSelecaoListener(JTree tree) {
            this.tree = tree;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // If the click selected nothing, the path is null. Both methods below then do nothing.
            final TreePath path = tree.getSelectionPath();
            expandCreateTree(path);
            showPopupTreeSelecao(e, path);
        }

        private void showPopupTreeSelecao(MouseEvent e, final TreePath path) {
            if (path == null) {
                return;
            }
            JMenuItem j = new JMenuItem("Adicionar");
            j.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The path is captured when the popup opens, so the node added is the one that
                    // was selected at that moment.
                    addObjectToTreeSelecao(path);
                }
            });
            JPopupMenu jp = new JPopupMenu();
            jp.add(j);
            // Places the popup 20 pixels to the right of the cursor so the menu does not sit under
            // the pointer.
            jp.show(tree, e.getX() + 20, e.getY());
        }
    }

    /**
     * Shows the "Remover" popup only when at least one entry is selected. The removal runs against
     * the selection as it stands when the item is clicked.
     */
    private void listMouseClicked(final int x, final int y) {
        if (listFields.getSelectedIndex() >= 0) {
            JMenuItem j = new JMenuItem("Remover");
            j.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // The cast assumes a DefaultListModel, which is the only model type this class
                    // installs.
                    DefaultListModel d = (DefaultListModel) listFields.getModel();
                    final int[] index = listFields.getSelectedIndices();
                    // remove do fim para o início para não deslocar os índices restantes
                    for (int i = index.length - 1; i >= 0; i--) {
                        d.remove(index[i]);
                    }
                }
            });
            JPopupMenu jp = new JPopupMenu();
            jp.add(j);
            jp.show(listFields, x + 20, y);
        }
    }

    private boolean isValidToAdd(Method m, Class classe) {
        if (m.getAnnotation(Transient.class) != null) {
            return false;
        }
        if (!m.getName().startsWith("get")) {
            return false;
        }
        Field[] f = classe.getDeclaredFields();
        for (Field fi : f) {
            if (m.getName().toLowerCase().contains(fi.getName().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The user object of every tree node, with toString giving the label JTree renders. pathField
     * holds the dotted attribute chain and clazz holds the class name that expandCreateTree loads.
     */
    class ClassField {

        private String descricao;
        private String pathField;
        private String clazz;
        private List<ClassField> filhos;
        private String fieldName;

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public String getPathField() {
            return pathField;
        }

        public void setPathField(String pathField) {
            this.pathField = pathField;
        }

        public List<ClassField> getFilhos() {
            return filhos;
        }

        public void setFilhos(List<ClassField> filhos) {
            this.filhos = filhos;
        }

        public String getClazz() {
            return clazz;
        }

        public void setClazz(String clazz) {
            this.clazz = clazz;
        }

        private String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        @Override
        public String toString() {
            return descricao;
        }
    }

    /**
     * Returns a new list holding the entries currently shown, in list order. The entries are the
     * same objects that the detail fields edit.
     */
    public List getChecksNodes() {
        DefaultListModel d = (DefaultListModel) listFields.getModel();
        List toRet = new ArrayList();
        for (int i = 0; i < d.getSize(); i++) {
            toRet.add(d.get(i));
        }
        return toRet;
    }

    /**
     * The Nodo must name a VO class; otherwise only the message is shown and the screen is left as
     * it is. The tree is built first because that step empties the list, and the node's fixed
     * filters are added after it.
     */
    public void setFixedFields(Nodo searchClass) {
        if (!ToolMethods.isStrWithData(searchClass.getVoClasses())) {
            lblMensagemNodo.setText("Nenhum VO/Entidade associada ao nodo.");
            return;
        }
        lblMensagemNodo.setText("");
        montarArvorePrincipalSelecao(searchClass.getVoClasses());
        DefaultListModel d = new DefaultListModel();
        // The list holds the same SearchClassFieldNodo objects as the Nodo, so edits made on
        // screen change the node's filters directly.
        for (SearchClassFieldNodo c : searchClass.getFiltrosFixos()) {
            d.addElement(c);
        }
        listFields.setModel(d);
    }

    /**
     * Resets the tree to the placeholder root and empties the list. The detail widgets and
     * currentSearchClassField are not touched.
     */
    public void clearScreen() {
        treeSelecao.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Mentor")));
        listFields.setModel(new DefaultListModel());
    }

    /**
     * Joins the parent node's path and the attribute name with a dot. For example, a parent path
     * "cliente" and the name "nome" give "cliente.nome". A root parent with a null path gives
     * "null.nome".
     */
    private String getFullPathAtributo(DefaultMutableTreeNode c, String nomeAtributo) {
        String st = "";
        DefaultMutableTreeNode aux = c;
        ClassField ch = (ClassField) aux.getUserObject();
        st = ch.getPathField() + ".";
        aux = (DefaultMutableTreeNode) aux.getParent();
        return st + nomeAtributo;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * Clearing the selection sets the current entry to null. The detail widgets keep their old
     * text, but further edits are then ignored by screentToCurrentField.
     */
    private void listFieldsValueChanged() {
        currentSearchClassField = (SearchClassFieldNodo) listFields.getSelectedValue();
        if (currentSearchClassField != null) {
            currentFieldToScreen();
        }
    }

    /**
     * Works like clearSpecialCharacXML but also drops every dot, so a description can't be
     * mistaken for part of a dotted path.
     */
    private String clear(String nomeAtributo) {
        return ToolString.clearSpecialCharacXML(nomeAtributo).replace(".", "");
    }

    private ContatoButton btnPadroes;
    private ContatoCheckBox chcAtivo;
    private ContatoComboBox cmbOpcaoPesquisa;
    private contato.swing.ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel9;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblMensagemNodo;
    private ContatoLabel lblVoClass;
    private ContatoList listFields;
    private ContatoPanel pnlDadosField;
    private JTree treeSelecao;
    private ContatoTextField txtCaminhoAtributo;
    private ContatoTextField txtDescricaoClass;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtValorPadrao;

    /**
     * Called on every click. Only entity classes are expanded, and their attributes are loaded on
     * demand. A node whose children were already loaded is not loaded again. A class
     * name that cannot be loaded is ignored, so the node simply does not expand.
     */
    private void expandCreateTree(TreePath path) {
        if (path != null) {
            try {
                // Works on the last component only, that is, the selected node itself.
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
                if (!(node.getUserObject() instanceof ClassField)) {
                    return;
                }
                ClassField ch = (ClassField) node.getUserObject();
                Class cl = Class.forName(ch.getClazz());
                // Non-entity types such as String or Date are leaves and never expand.
                if (cl.getAnnotation(Entity.class) != null) {
                    // The child count acts as the "already loaded" marker. Clicking a loaded node
                    // again only expands it and does not add duplicates.
                    if (node.getChildCount() == 0) {
                        montarArvore(cl, node);
                    }
                    treeSelecao.expandPath(path);
                }
            } catch (ClassNotFoundException e) {
            }
        }
    }

    /**
     * Fills the widgets from the current entry under the flagCurrent guard. The combo options
     * depend on the entry's field class, so the model is rebuilt each time before the stored
     * criteria is selected in it.
     */
    private void currentFieldToScreen() {
        flagCurrent = true;
        OpFinder op = CompRestrictionsFactory.getRestrictions(currentSearchClassField.getFieldClass());
        // Setting a new model fires item events. These reach screentToCurrentField, and
        // flagCurrent makes them return without saving.
        cmbOpcaoPesquisa.setModel(new DefaultComboBoxModel(op.getRestrictions().toArray()));
        txtValorPadrao.setText(currentSearchClassField.getDefaultValue());
        txtCaminhoAtributo.setText(currentSearchClassField.getPathField());
        txtIdentificador.setLong(currentSearchClassField.getIdentificador());
        chcAtivo.setSelectedFlag(currentSearchClassField.getAtivo());
        // The stored criteria is kept as a value and turned back into the enum here, so it can be
        // matched against the options of the combo.
        EnumConstantsCriteria base = EnumConstantsCriteria.valueOfByValue(currentSearchClassField.getDefaultCriteria());
        selectionarOpcao(base);
        flagCurrent = false;
    }

    /**
     * Copies the active flag, default value, path and chosen search option from the screen into
     * the selected field.
     */
    private void screentToCurrentField() {
        if (currentSearchClassField == null) {
            return;
        }
        if (flagCurrent) {
            return;
        }
        // This runs on every caret move, checkbox change and combo change, and it copies all of
        // these fields together. The path field has no listener of its own, so its edits are saved
        // on the next such event.
        currentSearchClassField.setAtivo(chcAtivo.isSelectedFlag());
        currentSearchClassField.setDefaultValue(txtValorPadrao.getText());
        currentSearchClassField.setPathField(txtCaminhoAtributo.getText());
        RestrictionOption r = (RestrictionOption) cmbOpcaoPesquisa.getSelectedItem();
        // An option without a restriction leaves the stored criteria unchanged rather than
        // clearing it.
        if (r != null && r.getRestriction() != null) {
            currentSearchClassField.setDefaultCriteria(r.getRestriction().getValue());
        }
    }

    /**
     * Selects the first option whose restriction is the given enum. If none matches, the combo
     * keeps the selection set by the model, which is the first item of a non-empty array model.
     */
    private void selectionarOpcao(EnumConstantsCriteria base) {
        DefaultComboBoxModel dm = ((DefaultComboBoxModel) cmbOpcaoPesquisa.getModel());
        for (int i = 0; i < dm.getSize(); i++) {
            RestrictionOption r = (RestrictionOption) dm.getElementAt(i);
            if (r.getRestriction() == base) {
                cmbOpcaoPesquisa.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * A new field always starts with EQUAL as its criteria and takes its class and path from the
     * clicked tree node. The root node can be added too; its path stays null. The "Mentor"
     * placeholder root, shown while no class is loaded, adds nothing.
     */
    private void addObjectToTreeSelecao(TreePath path) {
        if (path.getLastPathComponent() != null) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
            if (!(node.getUserObject() instanceof ClassField)) {
                return;
            }
            ClassField c = (ClassField) node.getUserObject();
            // The new entry is appended to the list but not selected, so the detail fields keep
            // showing the previous entry.
            SearchClassFieldNodo field = new SearchClassFieldNodo();
            field.setDefaultCriteria(EnumConstantsCriteria.EQUAL.getValue());
            field.setFieldClass(c.getClazz());
            // Removes the "null." prefix that first-level paths get from the root's null path, so
            // "null.nome" is stored as "nome".
            field.setPathField(getPathFieldNew(c.getPathField()));
            listFields.addObject(field);
        }
    }

    private void defPadroes() {
        // Offers every business-intelligence default parameter. A cancelled dialog returns null
        // and leaves the current default value unchanged.
        EnumConstBusinessIntelligenceDefParams ret = (EnumConstBusinessIntelligenceDefParams) DialogsHelper.showInputDialog(
                "Escolha uma opção", "", EnumConstBusinessIntelligenceDefParams.values());
        if (ret != null) {
            txtValorPadrao.setText(ret.getValue());
        }
    }

    /**
     * Strips a leading "null." from the path. For example, "null.cliente.nome" becomes
     * "cliente.nome", while "cliente.nome" and null are returned unchanged. The length check
     * ensures there are at least five characters before taking substring(0, 5).
     */
    private String getPathFieldNew(String pathField) {
        if (pathField != null && pathField.length() > 4) {
            String aux = pathField.substring(0, 5);
            if (aux.equals("null.")) {
                return pathField.substring(5, pathField.length());
            }
        }
        return pathField;
    }
}

/*
 * Swing editing panel for a ConversorExpressoesDinamico record, holding an identifier, a
 * description, an observation text and the name of a mapped class chosen from a list. Picking a
 * class rebuilds a tree whose nodes come from reflection over that class's getters, walking up
 * through its superclasses. Nodes whose class is an entity grow their own children only when
 * clicked. Clicking a non-entity node opens a popup that turns the node's dotted attribute path
 * into a token and inserts it, wrapped in @ signs, at the observation caret; a button inserts a
 * typed token the same way. The BasePanel callbacks move values between the record and the screen.
 */
package mentor.gui.frame.cadastros.conversoresdinamicos;

import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.convexpressoesdinamica.CompConvExpressoesDinamica;
import com.touchcomp.basementorservice.service.impl.hibernate.ServiceHibernateImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementortools.tools.textdynamic.ToolTextDynamic;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.JMenuItem;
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

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Also acts as the token button's ActionListener and the observation text's CaretListener; both
 * are registered in initFields.
 */
public class ConversorExpressoesDinamicoFrame extends BasePanel implements ActionListener, CaretListener {

    private static final TLogger logger = TLogger.get(ConversorExpressoesDinamicoFrame.class);

    private ContatoButton btnTokenPersonalizavel;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private ContatoList listClasses;
    private ContatoPanel pnlOrigem;
    private ContatoTabbedPane tabBI;
    private JTree treeSelecao;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;

    /**
     * initComponents must run first, because initFields attaches listeners to components that
     * initComponents creates.
     */
    public ConversorExpressoesDinamicoFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // The mouse listener receives the tree itself so it can read the current selection path on
        // each click.
        treeSelecao.addMouseListener(new NodeSelecaoListener(treeSelecao));
        btnTokenPersonalizavel.addActionListener(this);
        txtObservacao.addCaretListener(this);
    }

    /**
     * Lays out the identifier and description at the top, then a tabbed pane. The "Origem" tab
     * holds the class list, and the "Observação" tab holds the attribute tree, the observation
     * text area and the custom token button.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        tabBI = new ContatoTabbedPane();
        pnlOrigem = new ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        listClasses = new ContatoList();
        contatoPanel1 = new ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        treeSelecao = new javax.swing.JTree();
        jScrollPane3 = new javax.swing.JScrollPane();
        txtObservacao = new ContatoTextArea();
        btnTokenPersonalizavel = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(350, 130));
        jScrollPane1.setPreferredSize(new Dimension(350, 130));

        listClasses.setReadWrite();
        listClasses.addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent evt) {
                listClassesValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(listClasses);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 12;
        gridBagConstraints.ipady = 365;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlOrigem.add(jScrollPane1, gridBagConstraints);

        tabBI.addTab("Origem", pnlOrigem);

        jScrollPane2.setMinimumSize(new Dimension(350, 23));
        jScrollPane2.setPreferredSize(new Dimension(350, 23));

        // This placeholder root holds a plain String, not a NodeObj, so the instanceof checks in
        // the tree listener and in expandCreateTree ignore clicks until a class has been chosen.
        DefaultMutableTreeNode raiz = new DefaultMutableTreeNode("Mentor");
        treeSelecao.setModel(new DefaultTreeModel(raiz));
        jScrollPane2.setViewportView(treeSelecao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        contatoPanel1.add(jScrollPane2, gridBagConstraints);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane3.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        contatoPanel1.add(jScrollPane3, gridBagConstraints);

        btnTokenPersonalizavel.setText("Token Personalizável");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnTokenPersonalizavel, gridBagConstraints);

        tabBI.addTab("Observação", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.weighty = 0.2;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(tabBI, gridBagConstraints);
    }

    private void listClassesValueChanged(ListSelectionEvent evt) {
        // A null selection happens when the list is cleared; it leaves the current tree as it is.
        ClassInfo info = (ClassInfo) listClasses.getSelectedValue();
        if (info != null) {
            montarArvorePrincipalSelecao(info);
        }
    }


    @Override
    public void newAction() throws ExceptionService {
        // Only fills the class list; the tree stays at its placeholder root until a class is
        // selected.
        montarClasses();
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when there is no current object.
        ConversorExpressoesDinamico obs = (ConversorExpressoesDinamico) currentObject;
        if (obs != null) {
            txtIdentificador.setLong(obs.getIdentificador());
            txtDescricao.setText(obs.getDescricao());
            txtObservacao.setText(obs.getObservacao());
            // The list has to be filled before selecionarOrigem runs, since that method searches
            // the list's objects for the stored class name.
            montarClasses();
            selecionarOrigem(obs);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new instance and replaces currentObject with it, rather than changing
        // the object that was shown. The class name is set only when a list entry is selected.
        ConversorExpressoesDinamico obs = new ConversorExpressoesDinamico();
        obs.setDescricao(txtDescricao.getText());
        obs.setObservacao(txtObservacao.getText());
        obs.setIdentificador(txtIdentificador.getLong());
        ClassInfo info = (ClassInfo) listClasses.getSelectedValue();
        if (info != null) {
            obs.setClasse(info.getName());
        }
        currentObject = obs;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOConversorExpressoesDinamico();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    private void montarClasses() {
        // The list entries are ClassInfo objects for the classes mapped by the Hibernate service;
        // the other methods cast each entry to ClassInfo.
        List classes = Context.get(ServiceHibernateImpl.class).getMappedClassInfo();
        listClasses.addObjects(classes);
    }

    /**
     * Linear search comparing names without regard to case. A null stored class never matches,
     * because equalsIgnoreCase(null) returns false. With no match, i ends equal to the number of
     * entries; for example, 40 classes give setSelectedIndex(40).
     */
    private void selecionarOrigem(ConversorExpressoesDinamico obs) {
        int i = 0;
        for (Object objeto : listClasses.getObjects()) {
            ClassInfo classeInfo = (ClassInfo) objeto;
            if (classeInfo.getName().equalsIgnoreCase(obs.getClasse())) {
                break;
            }
            i++;
        }
        listClasses.setSelectedIndex(i);
    }
    //---------------------------- Monta Estrutura básica da Arvore -------------------------

    public void montarArvorePrincipalSelecao(ClassInfo classe) {
        try {
            Class classeCarregada = Class.forName(classe.getName());
            //nó raiz
            DefaultMutableTreeNode raiz = new DefaultMutableTreeNode();
            NodeObj pai = getCheckNodeFather(classeCarregada);
            raiz.setUserObject(pai);
            montarArvore(classeCarregada, raiz);
            DefaultTreeModel model = new DefaultTreeModel(raiz);
            treeSelecao.setModel(model);
        } catch (ClassNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler os atributos da classe.");
        }
    }

    /**
     * The root is flagged as an entity (1), so the popup is never offered for it. It has no
     * atributo, which getFullPathAtributo never reads because it stops at the root.
     */
    private NodeObj getCheckNodeFather(Class classe) {
        NodeObj pai = new NodeObj();
        pai.setIsEntity((short) 1);
        pai.setDescricao(ToolString.clearSpecialCharacXML(ToolReflections.getDescName(classe)));
        pai.setClasse(classe.getCanonicalName());
        return pai;
    }

    //---------------------------- Monta Estrutura básica da Arvore -------------------------
    private void montarArvore(Class classe, DefaultMutableTreeNode principal) {
        List<NodeObj> nos = new ArrayList<NodeObj>();
        Class atual = classe;
        while (atual != null) {
            Method[] metodos = atual.getDeclaredMethods();
            nos.addAll(getCheckNodes(metodos, atual, principal));
            atual = atual.getSuperclass();
        }
        Collections.sort(nos, new Comparator() {
            public int compare(Object o1, Object o2) {
                NodeObj no1 = (NodeObj) o1;
                NodeObj no2 = (NodeObj) o2;
                // Descriptions are compared case-sensitively with String.compareTo, so upper-case
                // initials sort before lower-case ones.
                return no1.getDescricao().compareTo(no2.getDescricao());
            }
        });
        for (NodeObj no : nos) {
            DefaultMutableTreeNode filho = new DefaultMutableTreeNode(no);
            principal.add(filho);
        }
    }

    /**
     * Builds one NodeObj per accepted method. The entity flag is tested on the method's declared
     * return type. The stored class name comes from ToolReflections.getHibernateReturnType, and
     * expandCreateTree later loads that stored name.
     */
    private List<NodeObj> getCheckNodes(Method[] metodos, Class classe, DefaultMutableTreeNode principal) {
        List<NodeObj> toRet = new ArrayList<NodeObj>();
        for (int i = 0; i < metodos.length; i++) {
            if (isValidToAdd(metodos[i], classe)) {
                String descricao = ToolReflections.getDescName(metodos[i]);
                Method metodo = metodos[i];
                String nomeAtributo = transformerMetodoEmAtributo(metodos[i]);
                NodeObj no = new NodeObj();
                no.setDescricao(clear(descricao));
                no.setAtributo(nomeAtributo);
                no.setClasse(ToolReflections.getHibernateReturnType(metodo).getName());
                no.setFullPath(getFullPathAtributo(principal, nomeAtributo));
                if (metodo.getReturnType().getAnnotation(Entity.class) != null) {
                    no.setIsEntity((short) 1);
                } else {
                    no.setIsEntity((short) 0);
                }
                toRet.add(no);
            }
        }
        return toRet;
    }

    /**
     * Drops the first three characters and lower-cases the next one; for example, getDataCadastro
     * becomes dataCadastro. The method name needs at least one character after the prefix, or
     * substring(0, 1) throws.
     */
    private String transformerMetodoEmAtributo(Method m) {
        String nomeMetodo = m.getName();
        String nomeAtributo = nomeMetodo.substring(3, nomeMetodo.length());
        nomeAtributo = nomeAtributo.substring(0, 1).toLowerCase() + nomeAtributo.substring(1, nomeAtributo.length());
        return nomeAtributo;
    }

    private String clear(String nomeAtributo) {
        // Besides the XML clean-up, removes every '.', so a description never contains the
        // separator used in attribute paths.
        return ToolString.clearSpecialCharacXML(nomeAtributo).replace(".", "");
    }

    /**
     * Walks from c up to the root, excluding the root, and prefixes each node's atributo followed
     * by a dot. For a node cliente under the root with child endereco, passing the endereco node
     * gives "endereco." and then "cliente.endereco.". Direct children of the root get "".
     */
    private String getFullPathAtributo(DefaultMutableTreeNode c, String nomeAtributo) {
        DefaultMutableTreeNode atual = c;
        String caminho = "";
        while (atual.getParent() != null) {
            NodeObj no =  (NodeObj) atual.getUserObject();
            caminho = no.getAtributo() + "." + caminho;
            atual = (DefaultMutableTreeNode) atual.getParent();
        }
        return caminho;
    }

    private boolean isValidToAdd(Method m, Class classe) {
        if (m.getAnnotation(Transient.class) != null) {
            return false;
        }
        if (!m.getName().startsWith("get")) {
            return false;
        }
        Field[] campos = classe.getDeclaredFields();
        for (Field campo : campos) {
            if (m.getName().toLowerCase().contains(campo.getName().toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    private void addObjectToTreeSelecao(TreePath path) {
        if (path.getLastPathComponent() != null) {
            NodeObj no = (NodeObj) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
            // fullPath already ends with a dot, so, for example, "cliente.endereco." plus "cep"
            // gives "cliente.endereco.cep" before getAuxField converts it.
            String token = ToolTextDynamic.getAuxField(no.fullPath + no.getAtributo());
            putFormat(token, "");
        }
    }

    private void addObjectToTreeSelecaoSubObs(TreePath path) {
        if (path.getLastPathComponent() == null) {
            return;
        }
        // The user picks another converter record through finder; cancelling or finding none ends
        // here without inserting anything.
        ConversorExpressoesDinamico conversor = (ConversorExpressoesDinamico) finder(CoreDAOFactory.getInstance().getDAOConversorExpressoesDinamico());
        if (conversor == null) {
            return;
        }
        NodeObj no = (NodeObj) ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
        String token = Context.get(CompConvExpressoesDinamica.class).getAuxSubObs(no.fullPath + no.getAtributo(), conversor);
        putFormat(token, "");
    }

    protected void putFormat(String formatStart, String formatEnd) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            int start = txtObservacao.getSelectionStart();
            int end = txtObservacao.getSelectionEnd();

            if (formatEnd == null || formatEnd.trim().length() < 1) {
                formatStart = "@" + formatStart + "@";
            }

            // The length is taken after the @ wrapping, so the shift includes the two added
            // characters.
            int formatStartLength = formatStart != null ? formatStart.length() : 0;

            txtObservacao.insert(formatStart, start);
            txtObservacao.insert(formatEnd, end + formatStartLength);

            txtObservacao.setSelectionStart(start);
            txtObservacao.requestFocus();
        }
    }

    public void actionPerformed(ActionEvent e) {
        // The button is the only source registered with this listener, but the check keeps other
        // sources from triggering a token.
        if (e.getSource().equals(btnTokenPersonalizavel)) {
            addToken();
        }
    }

    private void addToken() {
        String token = DialogsHelper.showInputDialog("Informe o token", null);
        // A null result from a cancelled dialog, or an empty entry, inserts nothing.
        if ((token == null) || (token.length() == 0)) {
            return;
        }
        token = ToolTextDynamic.getAuxToken(token);
        putFormat(token, "");
    }

    /**
     * When isAllowAction() is true nothing changes. Otherwise the class list is enabled only while
     * the observation text is non-empty, so each caret move can re-enable the list that editAction
     * disabled.
     */
    public void caretUpdate(CaretEvent e) {
        if (isAllowAction()) {
            return;
        }
        if (txtObservacao.getText().length() > 0) {
            listClasses.setEnabled(true);
        } else {
            listClasses.setEnabled(false);
        }
    }

    // MouseListener da árvore de seleção
    class NodeSelecaoListener extends MouseAdapter {

        /**
         * The tree whose selection is read on each click.
         */
        JTree tree;

        NodeSelecaoListener(JTree tree) {
            this.tree = tree;
        }

        /**
         * Uses the tree's current selection rather than the click position, and expands before
         * showing the popup, so an entity node's children exist by the time it opens.
         */
        public void mouseClicked(MouseEvent e) {
            TreePath path = tree.getSelectionPath();
            expandCreateTree(path);
            showPopupTreeSelecao(e, path);
        }

        /**
         * The popup is skipped when nothing is selected, for the placeholder root, and for entity
         * nodes. Only leaf-type attributes get the two insert actions, placed 20 pixels to the
         * right of the click. The path is final so the menu listeners can use it.
         */
        private void showPopupTreeSelecao(MouseEvent e, final TreePath path) {
            if (path == null) {
                return;
            }
            DefaultMutableTreeNode d = (DefaultMutableTreeNode) path.getLastPathComponent();
            if (!(d.getUserObject() instanceof NodeObj)) {
                return;
            }
            NodeObj no = (NodeObj) d.getUserObject();
            if (no.getIsEntity() == 1) {
                return;
            }
            JMenuItem itemAdicionar = new JMenuItem("Adicionar");
            itemAdicionar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    addObjectToTreeSelecao(path);
                }
            });
            JMenuItem itemSubObs = new JMenuItem("Adicionar Sub Observacao");
            itemSubObs.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    addObjectToTreeSelecaoSubObs(path);
                }
            });
            JPopupMenu menu = new JPopupMenu();
            menu.add(itemAdicionar);
            menu.add(itemSubObs);
            menu.show(tree, e.getX() + 20, e.getY());
        }
    }

    /**
     * Se a classe do nó for entidade, monta os filhos do nó e o expande.
     */
    private void expandCreateTree(TreePath path) {
        // Children are built only when the node has none yet, so repeated clicks do not add
        // duplicates. A class name that cannot be loaded, such as a primitive like "int", for
        // which Class.forName throws, is ignored, and the node stays a leaf. Non-entity classes
        // are never expanded.
        if (path != null) {
            try {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
                if (!(node.getUserObject() instanceof NodeObj)) {
                    return;
                }
                NodeObj no = (NodeObj) node.getUserObject();
                Class classeCarregada = Class.forName(no.getClasse());
                if ((classeCarregada.getAnnotation(Entity.class) != null)) {
                    if (node.getChildCount() == 0) {
                        montarArvore(classeCarregada, node);
                    }
                    treeSelecao.expandPath(path);
                }
            } catch (ClassNotFoundException e) {
            }
        }
    }

    /**
     * Esta é a classe que contem os dados de cada Nó que será criado na arvore.
     */
    private class NodeObj {

        /**
         * Label shown in the tree (see toString) and the sort key in montarArvore; dots are
         * already removed.
         */
        private String descricao;
        /**
         * Attribute name taken from the getter, such as dataCadastro; it is the last segment of
         * the token path.
         */
        private String atributo;
        /**
         * Dotted path of the ancestor attributes, ending with a dot, or empty for direct children
         * of the root.
         */
        private String fullPath;
        /**
         * Fully qualified class name that expandCreateTree loads to decide whether to grow
         * children.
         */
        private String classe;
        /**
         * 1 for entities and 0 otherwise; both places that create a NodeObj set it, so the
         * unboxing in showPopupTreeSelecao meets no null.
         */
        private Short isEntity;

        public NodeObj() {
        }

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public String getFullPath() {
            return fullPath;
        }

        public void setFullPath(String fullPath) {
            this.fullPath = fullPath;
        }

        public String getClasse() {
            return classe;
        }

        public void setClasse(String classe) {
            this.classe = classe;
        }

        public Short getIsEntity() {
            return isEntity;
        }

        public void setIsEntity(Short isEntity) {
            this.isEntity = isEntity;
        }

        /**
         * DefaultMutableTreeNode hands this string to the tree renderer, so it is the text each
         * node displays.
         */
        @Override
        public String toString() {
            return descricao;
        }

        public String getAtributo() {
            return atributo;
        }

        public void setAtributo(String atributo) {
            this.atributo = atributo;
        }
    }

    /**
     * Disables the class list when editing starts; caretUpdate can enable it again once the
     * observation has text.
     */
    public void editAction() throws ExceptionService {
        listClasses.setEnabled(false);
    }
}

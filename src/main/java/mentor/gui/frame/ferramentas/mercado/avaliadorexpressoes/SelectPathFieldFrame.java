/*
 * Lets the user pick a property path on one of the Hibernate-mapped classes and returns it to the
 * caller. The constructor fills the class list from the mapped class info. Selecting a class
 * rebuilds the tree from that class's getters. Clicking a node whose type is an entity lazily adds
 * that entity's getters beneath it. Each node stores the dotted attribute path of its ancestors,
 * so confirming a non-root node joins that prefix with the node's own attribute into a
 * CheckNodeResult and disposes the dialog. The caller reads getResult afterwards.
 */
package mentor.gui.frame.ferramentas.mercado.avaliadorexpressoes;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.hibernate.ServiceHibernateImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.model.reflection.ClassInfo;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoList;

import java.awt.Dimension;
import java.awt.Frame;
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

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import mentor.gui.dialogs.DialogsHelper;

public class SelectPathFieldFrame extends JDialog implements ListSelectionListener, ActionListener {

    private final static TLogger logger = TLogger.get(SelectPathFieldFrame.class);
    /**
     * Assigned only when a non-root node is confirmed, so it stays null if the dialog is closed
     * any other way.
     */
    private CheckNodeResult result;

    /**
     * initComponents must run first, because initFields attaches listeners to the components it
     * creates.
     */
    public SelectPathFieldFrame(Frame parent, String titulo) {
        super(parent, titulo);
        initComponents();
        initFields();
        iniciarBIObjetos();
    }

    private void initFields() {
        listClasses.addListSelectionListener(this);
        btnConfirmar.addActionListener(this);
        treeSelecao.addMouseListener(new NodeSelecaoListener(treeSelecao));
    }

    private ContatoButton btnConfirmar;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoList listClasses;
    private JTree treeSelecao;

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        listClasses = new ContatoList();
        jScrollPane2 = new JScrollPane();
        treeSelecao = new JTree();
        btnConfirmar = new ContatoButton();

        // Closing through the window frame disposes the dialog without touching result.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(200, 130));
        jScrollPane1.setPreferredSize(new Dimension(200, 130));

        listClasses.setReadWrite();
        jScrollPane1.setViewportView(listClasses);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(500, 23));
        jScrollPane2.setPreferredSize(new Dimension(500, 23));

        // A plain String placeholder root, shown until a class is chosen. expandCreateTree skips
        // it because it is not a CheckNode.
        DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("Mentor");
        treeSelecao.setModel(new DefaultTreeModel(treeNode1));
        jScrollPane2.setViewportView(treeSelecao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 9;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(4, 3, 0, 0);
        getContentPane().add(jScrollPane2, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        getContentPane().add(btnConfirmar, gridBagConstraints);

        pack();
    }

    private void iniciarBIObjetos() {
        List<ClassInfo> classes = Context.get(ServiceHibernateImpl.class).getMappedClassInfo();
        listClasses.addObjects(classes);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource().equals(listClasses)) {
            showFields();
        }
    }

    private void showFields() {
        // Null when the selection is cleared; the tree then keeps whatever it showed before.
        ClassInfo info = (ClassInfo) listClasses.getSelectedValue();
        if (info == null) {
            return;
        }
        montarArvorePrincipalSelecao(info);
    }

    /**
     * Replaces the whole model with a fresh root, so nodes expanded for a previous class are
     * discarded. If the name cannot be loaded, the error is logged and shown and the old tree
     * stays in place.
     */
    public void montarArvorePrincipalSelecao(ClassInfo info) {
        Class cl;
        try {
            cl = Class.forName(info.getName());
            DefaultMutableTreeNode raiz = new DefaultMutableTreeNode();
            // The root's CheckNode has a description and class but no attribute, which keeps it
            // out of every path built below it.
            CheckNode fat = getCheckNodeFather(cl);
            raiz.setUserObject(fat);
            montarArvore(cl, raiz);
            DefaultTreeModel model = new DefaultTreeModel(raiz);
            treeSelecao.setModel(model);
        } catch (ClassNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler os atributos da classe.");
        }
    }

    /**
     * Walks the class and each superclass up to Object. At each level it takes only that level's
     * declared getters, which are validated against that level's declared fields. All collected
     * nodes are then sorted together and appended as children of principal.
     */
    private void montarArvore(Class classe, DefaultMutableTreeNode principal) {
        List<CheckNode> nodes = new ArrayList<CheckNode>();
        Class aux = classe;
        while (aux != null) {
            Method[] m = aux.getDeclaredMethods();
            nodes.addAll(getCheckNodes(m, aux, principal));
            aux = aux.getSuperclass();
        }

        // String.compareTo is case-sensitive, so descriptions starting with an uppercase letter
        // sort before lowercase ones.
        Collections.sort(nodes, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                CheckNode c = (CheckNode) o1;
                CheckNode c1 = (CheckNode) o2;
                return (c.getDescricao().compareTo(c1.getDescricao()));
            }
        });

        for (CheckNode ch : nodes) {
            DefaultMutableTreeNode filho = new DefaultMutableTreeNode(ch);
            principal.add(filho);
        }
    }

    /**
     * principal is the node the new children will hang under. It is used here only to compute
     * their path prefix.
     */
    private List<CheckNode> getCheckNodes(Method[] m, Class classe, DefaultMutableTreeNode principal){
        List<CheckNode> toRet = new ArrayList<CheckNode>();
        for (int i = 0; i < m.length; i++) {
            if (isValidToAdd(m[i], classe)) {
                String descricao = ToolReflections.getDescName(m[i]);
                Method met = m[i];
                String nomeAtributo = transformerMetodoEmAtributo(m[i]);
                CheckNode ch = new CheckNode();
                ch.setDescricao(descricao);
                ch.setAtributo(nomeAtributo);
                // Stores the Hibernate return type name. expandCreateTree later loads this name
                // with Class.forName to decide whether the node can be expanded.
                ch.setClasse(ToolReflections.getHibernateReturnType(met).getName());
                ch.setFullPathAtributo(getFullPathAtributo(principal, nomeAtributo));
                // The entity flag checks the declared return type, not the Hibernate return type
                // stored in classe.
                if (met.getReturnType().getAnnotation(javax.persistence.Entity.class) != null){
                    ch.setIsEntity((short) 1);
                } else{
                    ch.setIsEntity((short) 0);
                }
                toRet.add(ch);
            }
        }
        return toRet;
    }

    /**
     * Drops the first three characters, the "get" prefix guaranteed by isValidToAdd, and
     * lowercases the next one, e.g. getValorTotal becomes valorTotal.
     */
    private String transformerMetodoEmAtributo(Method m) { //----- Tranforma o metodo em atributo .
        String nomeMetodo        = m.getName();
        String nomeAtributo  = nomeMetodo.substring(3, nomeMetodo.length());
        nomeAtributo = nomeAtributo.substring(0, 1).toLowerCase() + nomeAtributo.substring(1, nomeAtributo.length());
        return nomeAtributo;
    }

    private CheckNode getCheckNodeFather(Class classe) {
        CheckNode fat = new CheckNode();
        fat.setDescricao(ToolString.clearSpecialCharacXML(ToolReflections.getDescName(classe)));
        fat.setClasse(classe.getCanonicalName());
        return fat;
    }

    // Monta o caminho "a.b." a partir dos atributos dos nos ancestrais, sem incluir a raiz
    private String getFullPathAtributo(DefaultMutableTreeNode c, String nomeAtributo) {
        // Example with root, cliente and endereco: called with the endereco node, the loop yields
        // "endereco.", then "cliente.endereco.", and stops at the root because it has no parent.
        // Children of the root get "". Every non-root ancestor holds a CheckNode, because
        // montarArvore adds only CheckNode children.
        String caminho = "";
        DefaultMutableTreeNode aux = c;
        while (aux.getParent() != null){
            CheckNode ch = (CheckNode) aux.getUserObject();
            caminho = ch.getAtributo() + "." + caminho;
            aux = (DefaultMutableTreeNode) aux.getParent();
        }
        return caminho;
    }

    private boolean isValidToAdd(Method m, Class classe) {
        if (m.getAnnotation(javax.persistence.Transient.class) != null)
            return false;
        if (!m.getName().startsWith("get"))
            return false;
        Field[] f = classe.getDeclaredFields();
        for (Field fi : f){
            if (m.getName().toLowerCase().contains(fi.getName().toLowerCase()))
                return true;
        }
        return false;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar))
            fecharJanela();
    }

    private void fecharJanela() {
        DefaultMutableTreeNode df = (DefaultMutableTreeNode) treeSelecao.getLastSelectedPathComponent();
        // The class check comes first, so with no class chosen the user is asked for an origin
        // even if a node is selected.
        if (!(listClasses.getSelectedValue() != null)) {
            DialogsHelper.showInfo("Selecione uma origem");
            return;
        }
        // Rejects both no selection and the root, whose CheckNode carries no attribute to return.
        if ((df != null) && (!df.equals(treeSelecao.getModel().getRoot()))){
            ClassInfo cl = (ClassInfo) listClasses.getSelectedValue();
            CheckNode ck = (CheckNode) df.getUserObject();
            result = new CheckNodeResult();
            // Prefix plus attribute, e.g. "cliente." + "nome" gives "cliente.nome".
            getResult().setPathField(ck.getFullPathAtributo() + ck.getAtributo());
            // The class fields come from the listed ClassInfo, i.e. the top-level class, not the
            // class that owns the chosen field.
            getResult().setDescClazz(cl.getDescricao());
            getResult().setClazz(cl.getName());
            getResult().setDescField(ck.getDescricao());
            dispose();
            return;
        }
        DialogsHelper.showInfo("Selecione um campo");
    }

    /**
     * On each click it reads the tree's current selection rather than the point clicked, and
     * passes that path on for lazy expansion.
     */
    class NodeSelecaoListener extends MouseAdapter {//Abre o caminho
        JTree tree;

        NodeSelecaoListener(JTree tree) {
            this.tree = tree;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            TreePath path = tree.getSelectionPath();
            expandCreateTree(path);
        }
    }

    private void expandCreateTree(TreePath path) {
        if (path != null) {
            try {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
                if (!(node.getUserObject() instanceof CheckNode)) {
                    return;
                }
                CheckNode ch = (CheckNode) node.getUserObject();
                Class cl = Class.forName(ch.getClasse());
                if (cl.getAnnotation(javax.persistence.Entity.class) != null && node.getChildCount() == 0) {
                    montarArvore(cl, node);
                    treeSelecao.expandPath(path);
                }
            } catch (ClassNotFoundException ex) {
            }
        }
    }

    /**
     * Value handed to the caller: clazz is the fully qualified name of the selected class, and
     * pathField is the dotted path to the chosen property.
     */
    public class CheckNodeResult {

        private String clazz;
        private String descClazz;
        private String pathField;
        private String descField;

        public String getClazz() {
            return clazz;
        }

        public void setClazz(String clazz) {
            this.clazz = clazz;
        }

        public String getDescClazz() {
            return descClazz;
        }

        public void setDescClazz(String descClazz) {
            this.descClazz = descClazz;
        }

        public String getPathField() {
            return pathField;
        }

        public void setPathField(String pathField) {
            this.pathField = pathField;
        }

        public String getDescField() {
            return descField;
        }

        public void setDescField(String descField) {
            this.descField = descField;
        }

    }

    /**
     * User object of every non-placeholder tree node. atributo is the property name,
     * fullPathAtributo the dotted prefix from its ancestors, and classe the type name used for
     * lazy expansion.
     */
    public class CheckNode {

        private String descricao;
        private String atributo;
        private String fullPathAtributo;
        private String classe;
        private Short isEntity;
        private String clazz;


        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public String getAtributo() {
            return atributo;
        }

        public void setAtributo(String atributo) {
            this.atributo = atributo;
        }

        public String getFullPathAtributo() {
            return fullPathAtributo;
        }

        public void setFullPathAtributo(String fullPathAtributo) {
            this.fullPathAtributo = fullPathAtributo;
        }

        public String getClasse() {
            return classe;
        }

        public void setClasse(String classe) {
            this.classe = classe;
        }

        /**
         * JTree's default renderer shows this value, so nodes display their description.
         */
        @Override
        public String toString() {
            return descricao;
        }

        public Short getIsEntity() {
            return isEntity;
        }

        public void setIsEntity(Short isEntity) {
            this.isEntity = isEntity;
        }

        public String getClazz() {
            return clazz;
        }

        public void setClazz(String clazz) {
            this.clazz = clazz;
        }

    }

    /**
     * Null until a field has been confirmed, so check it after the dialog closes.
     */
    public CheckNodeResult getResult() {
        return result;
    }

}

/*
 * Edits the where-conditions of a BI model class as a tree whose nodes carry WhereNodeBI objects,
 * with a String root labelled "Condições". Selecting a node loads it into the detail fields on the
 * left, and the combo and text listeners write each edit straight back into that same WhereNodeBI.
 * The popup menu adds groups and conditions or removes nodes, always through the tree model.
 * setWhereNodes builds the tree from a class's saved nodes. getWhereNodes rebuilds each node's
 * children list from the tree and returns the top-level nodes. New conditions can only use fields
 * once setPnlCheckNode has supplied the "Campos" panel.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import mentor.gui.dialogs.DialogsHelper;

/**
 * The conditions of a BI by objects, as a tree: groups whose conditions must all hold ("E") or
 * any of them ("OU"), which hold conditions and other groups. A condition is on one of the
 * fields chosen in the "Campos" tab, with an operation and its values. Top-level nodes are
 * groups; a condition is stored with option 99, a group with option 0 (E) or 1 (OU), as the
 * query builders read them.
 */
public class WhereNodeFrame extends ContatoPanel {

    private static final short OPCAO_E = 0;
    private static final short OPCAO_OU = 1;
    /**
     * Leaf conditions are detected by comparing getOpcao with this value, and every comparison
     * checks for null first so a node without an option counts as a group.
     */
    private static final short OPCAO_CONDICAO = 99;

    /**
     * Supplies the fields offered for a new condition; while it is null, adicionarCondicao only
     * shows an error.
     */
    private CheckNodeFrame pnlCheckNode;
    /**
     * The WhereNodeBI of the selected tree node, or null for the root, an empty selection or a
     * removed node. Editors write into this instance, which is the one the tree holds and
     * getWhereNodes returns.
     */
    private WhereNodeBI selecionado;
    private final JTree treeCondicoes = new JTree();
    /**
     * Shows the EnumConstantsCriteria constants, while the node stores the value from getValue,
     * and nodeSelected maps that value back with valueOfByValue.
     */
    private final ContatoComboBox cmbOperacao = new ContatoComboBox(EnumConstantsCriteria.values());
    private final ContatoTextField txtCampo = new ContatoTextField();
    private final ContatoTextField txtParametro1 = new ContatoTextField();
    private final ContatoTextField txtParametro2 = new ContatoTextField();

    public WhereNodeFrame() {
        initComponents();
        // Installs the empty tree and runs nodeSelected, so the editors start disabled until a
        // condition is chosen.
        clearScreen();
        treeCondicoes.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        treeCondicoes.putClientProperty("ACCESS", 1);
        treeCondicoes.addTreeSelectionListener(e -> nodeSelected());
        treeCondicoes.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Either a right click or a double click with any button opens the menu.
                if (e.getButton() == MouseEvent.BUTTON3 || e.getClickCount() == 2) {
                    showPopup(e);
                }
            }
        });
        // Writes only while a leaf condition is selected, so group nodes are never given an
        // operation.
        cmbOperacao.addActionListener(e -> {
            if (condicaoSelecionada()) {
                EnumConstantsCriteria op = (EnumConstantsCriteria) cmbOperacao.getSelectedItem();
                selecionado.setOperacao(op != null ? op.getValue() : null);
            }
        });
        // Caret events fire on every edit and on setText, so the node follows the text as it is
        // typed. Blank text is stored as null.
        txtParametro1.addCaretListener(e -> {
            if (condicaoSelecionada()) {
                selecionado.setParametro1(vazioComoNulo(txtParametro1.getText()));
            }
        });
        txtParametro2.addCaretListener(e -> {
            if (condicaoSelecionada()) {
                selecionado.setParametro2(vazioComoNulo(txtParametro2.getText()));
            }
        });
        // The field is chosen only when the condition is created and cannot be edited here.
        txtCampo.setReadOnly();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());

        ContatoPanel pnlDados = new ContatoPanel();
        pnlDados.setLayout(new GridBagLayout());
        pnlDados.setBorder(BorderFactory.createTitledBorder("Condição"));
        int y = 0;
        // Each field uses two grid rows, the label and then the editor, so y advances twice per
        // pass and the four fields fill rows 0 to 7.
        for (Object[] f : new Object[][]{{"Campo", txtCampo}, {"Operação", cmbOperacao}, {"Valor", txtParametro1}, {"Valor final (entre)", txtParametro2}}) {
            ContatoLabel lbl = new ContatoLabel();
            lbl.setText((String) f[0]);
            pnlDados.add(lbl, constraints(0, y++, 0.0));
            java.awt.Component c = (java.awt.Component) f[1];
            c.setMinimumSize(new Dimension(300, 20));
            c.setPreferredSize(new Dimension(300, 20));
            pnlDados.add(c, constraints(0, y++, 0.0));
        }
        // The detail panel has weight 0 and the tree at column 1 has weight 1, so only the tree
        // grows when the panel is resized.
        add(pnlDados, constraints(0, 0, 0.0));

        JScrollPane scroll = new JScrollPane(treeCondicoes);
        scroll.setMinimumSize(new Dimension(500, 300));
        scroll.setPreferredSize(new Dimension(500, 300));
        add(scroll, constraints(1, 0, 1.0));
    }

    /**
     * The single weight is applied to both axes.
     */
    private GridBagConstraints constraints(int x, int y, double weight) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = weight;
        c.weighty = weight;
        c.insets = new Insets(3, 3, 0, 0);
        return c;
    }

    /**
     * Only the blank test trims, so " a " is kept as " a " while "  " becomes null.
     */
    private String vazioComoNulo(String s) {
        return s == null || s.trim().isEmpty() ? null : s;
    }

    private boolean condicaoSelecionada() {
        return selecionado != null && selecionado.getOpcao() != null && selecionado.getOpcao() == OPCAO_CONDICAO;
    }

    private DefaultMutableTreeNode getRoot() {
        return (DefaultMutableTreeNode) treeCondicoes.getModel().getRoot();
    }

    private DefaultMutableTreeNode getNodoSelecionado() {
        return (DefaultMutableTreeNode) treeCondicoes.getLastSelectedPathComponent();
    }

    /**
     * The root's user object is a String, so it yields null, while group nodes yield a WhereNodeBI
     * that fails condicaoSelecionada; in both cases the editors are emptied and disabled.
     */
    private void nodeSelected() {
        DefaultMutableTreeNode node = getNodoSelecionado();
        // selecionado must change before the fields are set, because setText and setSelectedItem
        // fire the listeners and these must write the shown values into the new node, not the
        // previous one.
        selecionado = node != null && node.getUserObject() instanceof WhereNodeBI ? (WhereNodeBI) node.getUserObject() : null;
        boolean condicao = condicaoSelecionada();
        // Path and attribute are joined with no separator, so a path "a." and attribute "b" show
        // as "a.b".
        txtCampo.setText(condicao ? selecionado.getFullPathAtributo() + selecionado.getAtributo() : null);
        cmbOperacao.setSelectedItem(condicao ? EnumConstantsCriteria.valueOfByValue(selecionado.getOperacao()) : null);
        txtParametro1.setText(condicao ? selecionado.getParametro1() : null);
        txtParametro2.setText(condicao ? selecionado.getParametro2() : null);
        cmbOperacao.setEnabled(condicao);
        txtParametro1.setEnabled(condicao);
        txtParametro2.setEnabled(condicao);
    }

    /**
     * The menu acts on the node under the pointer. A click on empty space keeps the previous
     * selection, and with no selection at all the root is used.
     */
    private void showPopup(MouseEvent e) {
        TreePath caminho = treeCondicoes.getPathForLocation(e.getX(), e.getY());
        if (caminho != null) {
            treeCondicoes.setSelectionPath(caminho);
        }
        DefaultMutableTreeNode node = getNodoSelecionado();
        JPopupMenu popup = new JPopupMenu();
        // A node counts as a group when it is the root, there is no selection, or its option is
        // anything but 99, including null.
        boolean grupo = node == null || node == getRoot()
                || (node.getUserObject() instanceof WhereNodeBI && !Short.valueOf(OPCAO_CONDICAO).equals(((WhereNodeBI) node.getUserObject()).getOpcao()));
        if (grupo) {
            DefaultMutableTreeNode pai = node == null ? getRoot() : node;
            addItem(popup, "Adicionar grupo E", () -> adicionarGrupo(pai, OPCAO_E));
            addItem(popup, "Adicionar grupo OU", () -> adicionarGrupo(pai, OPCAO_OU));
            // Conditions are offered only inside a group, so the root's direct children stay
            // groups.
            if (pai != getRoot()) {
                addItem(popup, "Adicionar condição", () -> adicionarCondicao(pai));
            }
        }
        // selecionado was already refreshed by the selection listener fired from setSelectionPath
        // above.
        if (condicaoSelecionada()) {
            addItem(popup, "Expressão do valor", () -> {
                // The expression goes into the text field, whose caret listener stores it in
                // parametro1. A null result changes nothing.
                String expressao = ExpressionsBIBuilderFrame.showDialog(selecionado.getParametro1());
                if (expressao != null) {
                    txtParametro1.setText(expressao);
                }
            });
        }
        // The root is never offered for removal.
        if (node != null && node != getRoot()) {
            addItem(popup, "Remover", () -> remover(node));
        }
        // The menu opens 20 pixels to the right of the pointer.
        popup.show(treeCondicoes, e.getX() + 20, e.getY());
    }

    private void addItem(JPopupMenu popup, String texto, Runnable acao) {
        JMenuItem item = new JMenuItem(texto);
        item.addActionListener(ev -> acao.run());
        popup.add(item);
    }

    /**
     * A group carries only its option; its conditions are its children in the tree.
     */
    private void adicionarGrupo(DefaultMutableTreeNode pai, short opcao) {
        WhereNodeBI grupo = new WhereNodeBI();
        grupo.setOpcao(opcao);
        inserir(pai, grupo);
    }

    /**
     * The field of the condition is chosen among the fields selected in the "Campos" tab.
     */
    private void adicionarCondicao(DefaultMutableTreeNode pai) {
        // The fields come from the "Campos" tab panel, or an empty list when that panel was never
        // set.
        List<CheckNodeBI> campos = pnlCheckNode != null ? pnlCheckNode.getChecksNodes() : new ArrayList<>();
        if (campos.isEmpty()) {
            DialogsHelper.showError("Primeiro selecione os campos na aba Campos.");
            return;
        }
        // A null choice ends without adding anything.
        CheckNodeBI campo = (CheckNodeBI) ContatoDialogsHelper.showInputDialog("Selecione o campo da condição", "", campos.toArray());
        if (campo == null) {
            return;
        }
        WhereNodeBI condicao = new WhereNodeBI();
        condicao.setOpcao(OPCAO_CONDICAO);
        condicao.setAtributo(campo.getAtributo());
        // A missing path is stored as "" so the shown field text does not start with "null".
        condicao.setFullPathAtributo(campo.getFullPathAtributo() != null ? campo.getFullPathAtributo() : "");
        condicao.setClasse(campo.getClasse());
        // New conditions start with the EQUAL operation.
        condicao.setOperacao(EnumConstantsCriteria.EQUAL.getValue());
        inserir(pai, condicao);
    }

    /**
     * Inserting through the model notifies the view. The new child is appended last and then
     * selected, which loads it into the editors.
     */
    private void inserir(DefaultMutableTreeNode pai, WhereNodeBI nodo) {
        DefaultMutableTreeNode filho = new DefaultMutableTreeNode(nodo);
        ((DefaultTreeModel) treeCondicoes.getModel()).insertNodeInto(filho, pai, pai.getChildCount());
        treeCondicoes.setSelectionPath(new TreePath(filho.getPath()));
    }

    /**
     * Removes the node with its whole subtree and then empties and disables the editors.
     */
    private void remover(DefaultMutableTreeNode node) {
        ((DefaultTreeModel) treeCondicoes.getModel()).removeNodeFromParent(node);
        selecionado = null;
        nodeSelected();
    }

    /**
     * The groups of the tree, each holding its conditions and groups in its children.
     */
    public List<WhereNodeBI> getWhereNodes() {
        return lerFilhos(getRoot());
    }

    /**
     * Recursive. Each node's children list is overwritten with what the tree currently holds, in
     * child order. The String root itself is never returned because only children are read.
     */
    private List<WhereNodeBI> lerFilhos(DefaultMutableTreeNode pai) {
        List<WhereNodeBI> nodos = new ArrayList<>();
        Enumeration filhos = pai.children();
        while (filhos.hasMoreElements()) {
            DefaultMutableTreeNode filho = (DefaultMutableTreeNode) filhos.nextElement();
            WhereNodeBI nodo = (WhereNodeBI) filho.getUserObject();
            nodo.setFilhos(lerFilhos(filho));
            nodos.add(nodo);
        }
        return nodos;
    }

    /**
     * Shows the conditions of the class.
     */
    public void setWhereNodes(ClasseModeloBI classe) {
        // The old tree is always discarded. A null class or null node list leaves an empty tree.
        clearScreen();
        if (classe != null && classe.getNodosCondicao() != null) {
            for (WhereNodeBI nodo : classe.getNodosCondicao()) {
                // montar uses DefaultMutableTreeNode.add, which bypasses the model, so the reload
                // below is needed to show the new nodes.
                montar(getRoot(), nodo);
            }
            ((DefaultTreeModel) treeCondicoes.getModel()).reload();
            // getRowCount is read again on each pass and grows as rows open, so nested levels are
            // expanded too.
            for (int i = 0; i < treeCondicoes.getRowCount(); i++) {
                treeCondicoes.expandRow(i);
            }
        }
    }

    /**
     * Depth-first copy of a saved node and all of its descendants.
     */
    private void montar(DefaultMutableTreeNode pai, WhereNodeBI nodo) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(nodo);
        pai.add(node);
        if (nodo.getFilhos() != null) {
            for (WhereNodeBI filho : nodo.getFilhos()) {
                montar(node, filho);
            }
        }
    }

    /**
     * A selected field cannot be removed while a condition is on it.
     */
    boolean isPermittedToRemove(CheckNodeBI campo) {
        return !usaCampo(getWhereNodes(), campo);
    }

    /**
     * Searches every level. Paths are compared through String.valueOf, so two null paths match as
     * "null". A condition with attribute "valor" and a null path therefore blocks a field with the
     * same attribute and a null path.
     */
    private boolean usaCampo(List<WhereNodeBI> nodos, CheckNodeBI campo) {
        for (WhereNodeBI nodo : nodos) {
            if (nodo.getOpcao() != null && nodo.getOpcao() == OPCAO_CONDICAO
                    && campo.getAtributo() != null && campo.getAtributo().equals(nodo.getAtributo())
                    && String.valueOf(campo.getFullPathAtributo()).equals(String.valueOf(nodo.getFullPathAtributo()))) {
                return true;
            }
            if (nodo.getFilhos() != null && usaCampo(nodo.getFilhos(), campo)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reloads the editors from the current selection.
     */
    public void afterShow() {
        nodeSelected();
    }

    /**
     * The new root holds a String, which nodeSelected and getWhereNodes never treat as a
     * WhereNodeBI.
     */
    public void clearScreen() {
        treeCondicoes.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Condições")));
        selecionado = null;
        nodeSelected();
    }

    public void setPnlCheckNode(CheckNodeFrame pnlCheckNode) {
        this.pnlCheckNode = pnlCheckNode;
    }
}

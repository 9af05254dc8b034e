/*
 * Shows a tree of HQL business-intelligence queries and an editor for the selected one. Each tree
 * node holds a BusinessIntConsHQL as its user object, and each node's children mirror that
 * object's getConsultasHQL list. Selecting a node loads its query text, name and recursive flag
 * into the editor. Edits in those fields are written straight back to the selected object, held in
 * consultaSQL. A click on the tree opens a popup that adds or removes child queries, changing the
 * tree and the object lists together. getBusinessIntConsHQL then returns the root object with all
 * the edits.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.BusinessIntConsHQL;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTree;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import mentor.gui.dialogs.DialogsHelper;

public class BusinessIntConsHQLFrame extends JPanel implements TreeSelectionListener, ActionListener {

    /**
     * The query being edited. Every field handler writes into it, and when it is null they show
     * the "select a query" warning instead.
     */
    private BusinessIntConsHQL consultaSQL;
    /**
     * Node from the most recent non-empty tree selection.
     */
    private DefaultMutableTreeNode nodoSel;

    public BusinessIntConsHQLFrame() {
        initComponents();
        initFields();
    }
    
    /**
     * Runs after initComponents, because treeQueries must already exist before listeners can be
     * attached to it.
     */
    private void initFields() {
        treeQueries.addMouseListener(new ConsultaSQLListener(treeQueries));
        treeQueries.addTreeSelectionListener(this);
    }

    /**
     * Builds a two-column layout: the query tree at a fixed 250x322 on the left and the editor
     * panel on the right. The editor stacks the warning label, the name label, the name field, the
     * checkbox and the query text area (grid rows 1 to 4). The placeholder "root" model is
     * replaced later by showConsultas or clearScreen.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        pnlSQLConsultaInformada = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        treeQueries = new ContatoTree();
        contatoPanel13 = new ContatoPanel();
        jScrollPane9 = new JScrollPane();
        txtConsultaSQL = new ContatoTextArea();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        lblSelecioneConsulta = new ContatoLabel();
        chcRecursivo = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        jScrollPane8.setMinimumSize(new Dimension(250, 322));
        jScrollPane8.setPreferredSize(new Dimension(250, 322));

        javax.swing.tree.DefaultMutableTreeNode treeNode1 = new javax.swing.tree.DefaultMutableTreeNode("root");
        treeQueries.setModel(new javax.swing.tree.DefaultTreeModel(treeNode1));
        jScrollPane8.setViewportView(treeQueries);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSQLConsultaInformada.add(jScrollPane8, gridBagConstraints);

        jScrollPane9.setMinimumSize(new Dimension(450, 450));
        jScrollPane9.setPreferredSize(new Dimension(450, 450));

        txtConsultaSQL.setColumns(20);
        txtConsultaSQL.setRows(5);
        txtConsultaSQL.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtConsultaSQLCaretUpdate(evt);
            }
        });
        jScrollPane9.setViewportView(txtConsultaSQL);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel13.add(jScrollPane9, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel13.add(contatoLabel1, gridBagConstraints);

        txtDescricao.addCaretListener(new CaretListener() {
            public void caretUpdate(CaretEvent evt) {
                txtDescricaoCaretUpdate(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        contatoPanel13.add(txtDescricao, gridBagConstraints);

        lblSelecioneConsulta.setForeground(new Color(255, 51, 51));
        lblSelecioneConsulta.setText("Selecione uma consulta!");
        lblSelecioneConsulta.setFont(new Font("Tahoma", Font.PLAIN, 14));
        contatoPanel13.add(lblSelecioneConsulta, new GridBagConstraints());

        chcRecursivo.setText("Recursivo");
        chcRecursivo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcRecursivoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel13.add(chcRecursivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlSQLConsultaInformada.add(contatoPanel13, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // Internal padding makes the outer panel at least about 540 pixels wider and 687 pixels
        // taller than the children's minimum size.
        gridBagConstraints.ipadx = 540;
        gridBagConstraints.ipady = 687;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlSQLConsultaInformada, gridBagConstraints);
    }

    private void txtConsultaSQLCaretUpdate(CaretEvent evt) {
        txtConsultaSQLCaretUpdate();
    }

    private void txtDescricaoCaretUpdate(CaretEvent evt) {
        txtDescricaoCaretUpdate();
    }

    private void chcRecursivoItemStateChanged(ItemEvent evt) {
        chcRecursivoItemStateChanged();
    }

    /**
     * Fired when the tree selection changes. When the selection is cleared, for example when the
     * tree model is replaced, the last selection is null and the editor keeps its current
     * contents.
     */
    public void valueChanged(
        TreeSelectionEvent e) {
        nodoSel = (DefaultMutableTreeNode) treeQueries.getLastSelectedPathComponent();
        if (nodoSel != null) {
            // Loading the object into the editor does not write it back through the caret
            // listeners, because the tree, not the text fields, has focus at this point.
            consultaSQL = (BusinessIntConsHQL) nodoSel.getUserObject();
            currentObjectToScreen();
        }
    }

    /**
     * Copies the selected object into the three editor fields. Assumes consultaSQL is not null.
     */
    private void currentObjectToScreen() {
        txtConsultaSQL.setText(consultaSQL.getQuery());
        txtDescricao.setText(consultaSQL.getNome());
        chcRecursivo.setSelectedFlag(consultaSQL.getRecursivo());
    }

    /**
     * Resets the editor and replaces the tree with a single root holding a new query named
     * "nova_consulta" with no children. After this, getBusinessIntConsHQL returns that new object.
     */
    public void clearScreen() {
        // consultaSQL is cleared before the checkbox is reset. If the box was checked, the
        // resulting item event finds no current query and shows the warning label.
        consultaSQL = null;
        txtConsultaSQL.clear();
        txtDescricao.setText("");
        chcRecursivo.setSelected(false);
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        BusinessIntConsHQL consulta = new BusinessIntConsHQL();
        consulta.setNome("nova_consulta");
        root.setUserObject(consulta);
        DefaultTreeModel model = new DefaultTreeModel(root);
        treeQueries.setModel(model);
    }

    public void actionPerformed(
        ActionEvent e) {
    }

    private ContatoCheckBox chcRecursivo;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel13;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblSelecioneConsulta;
    private ContatoPanel pnlSQLConsultaInformada;
    private ContatoTree treeQueries;
    private ContatoTextArea txtConsultaSQL;
    private ContatoTextField txtDescricao;

    /**
     * Copies the query text into the current object on every caret move that happens while the
     * text area has focus.
     */
    private void txtConsultaSQLCaretUpdate() {
        // Only react to edits made by the user, not to programmatic setText calls
        if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != txtConsultaSQL) {
            return;
        }

        if (consultaSQL == null) {
            lblSelecioneConsulta.setVisible(true);
            return;
        }

        lblSelecioneConsulta.setVisible(false);

        consultaSQL.setQuery(txtConsultaSQL.getText());
    }

    private void txtDescricaoCaretUpdate() {
        // Same focus guard as the query area, so the setText calls in currentObjectToScreen and
        // clearScreen do not overwrite the object's name.
        if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != txtDescricao) {
            return;
        }

        if (consultaSQL == null) {
            lblSelecioneConsulta.setVisible(true);
            return;
        }

        lblSelecioneConsulta.setVisible(false);

        consultaSQL.setNome(txtDescricao.getText());
    }

    /**
     * Has no focus guard, so setSelectedFlag in currentObjectToScreen also comes through here and
     * stores the value it has just read.
     */
    private void chcRecursivoItemStateChanged() {
        if (consultaSQL == null) {
            lblSelecioneConsulta.setVisible(true);
            return;
        }

        consultaSQL.setRecursivo(chcRecursivo.isSelectedFlag());
    }

    /**
     * Opens the add/remove popup on any mouse click, of any button. The popup acts on the tree's
     * current selection path, not on the node under the pointer.
     */
    class ConsultaSQLListener
        extends MouseAdapter {

        JTree tree;

        ConsultaSQLListener(JTree tree) {
            this.tree = tree;
        }

        public void mouseClicked(
            MouseEvent e) {
            TreePath path = tree.getSelectionPath();
            showPopupTreeSelecao(e, path);
        }

        /**
         * Does nothing when nothing is selected. The path is captured in final form so the menu
         * actions act on the node that was selected when the popup opened. The popup appears 20
         * pixels to the right of the click.
         */
        private void showPopupTreeSelecao(MouseEvent e, final TreePath path) {
            if (path == null) {
                return;
            }
            /* Menu Item */
            JMenuItem itemAdicionar = new JMenuItem("Adicionar");
            itemAdicionar.addActionListener(new ActionListener() {

                public void actionPerformed(
                    ActionEvent e) {
                    addObjectToTreeSelecao(path);
                }
            });

            /* Menu Item */
            JMenuItem itemRemover = new JMenuItem("Remover");
            itemRemover.addActionListener(new ActionListener() {

                public void actionPerformed(
                    ActionEvent e) {
                    removeObjectToTreeSelecao(path);
                }
            });

            JPopupMenu popup = new JPopupMenu();
            popup.add(itemAdicionar);
            popup.add(itemRemover);

            popup.show(tree, e.getX() + 20, e.getY());
        }
    }

    /**
     * Appends a new child query named "NOVA_CONSULTA" to both the selected object's list and its
     * tree node, so the object graph and the tree stay the same shape.
     */
    private void addObjectToTreeSelecao(
        TreePath path) {
        DefaultMutableTreeNode selectedNode =
            (DefaultMutableTreeNode) path.getLastPathComponent();

        if (selectedNode == null) {
            DialogsHelper.showInfo("Selecione uma consulta antes de adicionar uma subconsulta.");
            return;
        }

        BusinessIntConsHQL pai = (BusinessIntConsHQL) selectedNode.getUserObject();
        BusinessIntConsHQL bus = new BusinessIntConsHQL();
        bus.setNome("NOVA_CONSULTA");

        DefaultMutableTreeNode child = new DefaultMutableTreeNode(bus);
        pai.getConsultasHQL().add(bus);
        selectedNode.add(child);

        ((DefaultTreeModel) treeQueries.getModel()).reload();
        treeQueries.expandTree();
    }

    /**
     * Asks for confirmation first. The root node is never removed, because it is the object that
     * getBusinessIntConsHQL returns.
     */
    private void removeObjectToTreeSelecao(
        TreePath path) {
        int option = DialogsHelper.showQuestion("Deseja remover a consulta?");

        if (option == JOptionPane.YES_OPTION) {
            DefaultTreeModel model = (DefaultTreeModel) treeQueries.getModel();
            DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) path.getLastPathComponent();

            if (selectedNode != null && !selectedNode.equals(model.getRoot())) {
                DefaultMutableTreeNode parent = (DefaultMutableTreeNode) selectedNode.getParent();
                BusinessIntConsHQL parentBB = (BusinessIntConsHQL) parent.getUserObject();

                // Removes the node from the tree and its object from the parent's list, so the
                // returned object graph no longer contains it.
                selectedNode.removeFromParent();
                parentBB.getConsultasHQL().remove((BusinessIntConsHQL) selectedNode.getUserObject());
                System.out.println("Size: " + parentBB.getConsultasHQL().size());
                // Clears the editor, because the removed node may be the one being edited. Further
                // keystrokes would otherwise change an object that is no longer in the tree.
                consultaSQL = null;
                txtConsultaSQL.clear();
                txtDescricao.setText("");
                chcRecursivo.setSelected(false);
            }
        }
        ((DefaultTreeModel) treeQueries.getModel()).reload();
    }

    /**
     * Rebuilds the tree from cons and its nested queries. A null argument leaves the current tree
     * unchanged.
     */
    public void showConsultas(BusinessIntConsHQL cons) {
        if (cons == null) {
            return;
        }

        DefaultMutableTreeNode root;
        root = new DefaultMutableTreeNode();
        root.setUserObject(cons);

        DefaultTreeModel model = new DefaultTreeModel(root);

        addNodes(root, cons.getConsultasHQL());

        treeQueries.setModel(model);
        treeQueries.repaint();
        treeQueries.expandTree();
        // Selecting row 0, the root, fires valueChanged, so the editor shows cons straight away.
        treeQueries.setSelectionRow(0);
    }

    /**
     * Builds the tree depth-first, keeping list order. For example, a root with queries A(A1) and
     * B gives root → A → A1, then root → B.
     */
    private void addNodes(DefaultMutableTreeNode root, List<BusinessIntConsHQL> consultasSQL) {

        for (BusinessIntConsHQL cons : consultasSQL) {

            DefaultMutableTreeNode node = new DefaultMutableTreeNode(cons);
            root.add(node);
            addNodes(node, cons.getConsultasHQL());
        }

    }

    /**
     * Returns the user object of the current root. Because all edits are made in place, it carries
     * every change made in the panel.
     */
    public BusinessIntConsHQL getBusinessIntConsHQL() {
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeQueries.getModel().getRoot();
        return (BusinessIntConsHQL) root.getUserObject();
    }
}

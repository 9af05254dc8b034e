/*
 * Swing panel for editing a tree of SQL queries, where each query holds a list of child queries.
 * showConsultas builds the tree from a root query, and each node wraps the query object itself, so
 * edits change that object graph in place. Selecting a node stores it in nodoSel and consultaSQL
 * and loads the query into the description field, the SQL text area and the recursive checkbox.
 * Edits in those controls are written back into consultaSQL. A popup on the tree adds or removes
 * child queries, keeping node children and each query's list in step. getBusinessIntConsSQL
 * returns the root query with all edits applied.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.BusinessIntConsSQL;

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

/**
 * Listens to its own tree's selection; the ActionListener method does nothing.
 */
public class BusinessIntConsSQLFrame extends JPanel implements TreeSelectionListener, ActionListener{
    
    /**
     * The query bound to the editors: the user object of the last selected node, or null after
     * clearScreen or after its node (or an ancestor) is removed; while null, edits only reveal the
     * warning label.
     */
    private BusinessIntConsSQL consultaSQL;    
    /**
     * Last selected tree node; removeObjectToTreeSelecao compares it with the removed subtree to
     * decide whether consultaSQL must be dropped.
     */
    private DefaultMutableTreeNode nodoSel;
    
    public BusinessIntConsSQLFrame() {
        initComponents();
        // Listeners are attached only after initComponents has created treeQueries.
        initFields();
    }      

    private void initFields(){
        // Right or left clicks both go through this listener, which opens the add/remove popup.
        this.treeQueries.addMouseListener(new ConsultaSQLListener(treeQueries));
        this.treeQueries.addTreeSelectionListener(this);
    }
    
    
    
    
    
    private void initComponents() {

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

        // Placeholder model whose root holds a plain String rather than a query; showConsultas or
        // clearScreen replace it with a query-backed model.
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("root");
        this.treeQueries.setModel(new DefaultTreeModel(rootNode));

        jScrollPane8.setViewportView(this.treeQueries);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlSQLConsultaInformada.add(jScrollPane8, gridBagConstraints);

        jScrollPane9.setMinimumSize(new Dimension(450, 450));
        jScrollPane9.setPreferredSize(new Dimension(450, 450));

        txtConsultaSQL.setColumns(20);
        txtConsultaSQL.setRows(5);
        // Caret events fire on typing and on programmatic setText, which is why the handler checks
        // focus before copying text.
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
        gridBagConstraints = new GridBagConstraints();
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

        // The red warning label has no initial visibility call, so it shows until an edit is made
        // with a query selected.
        lblSelecioneConsulta.setForeground(new Color(255, 51, 51));
        lblSelecioneConsulta.setText("Selecione uma consulta!");
        lblSelecioneConsulta.setFont(new Font("Tahoma", 0, 14));
        contatoPanel13.add(lblSelecioneConsulta, new GridBagConstraints());

        chcRecursivo.setText("Recursivo");
        // Item events also fire when currentObjectToScreen sets the flag, so the new value is
        // written back to the query that was just loaded.
        chcRecursivo.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent evt) {
                chcRecursivoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel13.add(chcRecursivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlSQLConsultaInformada.add(contatoPanel13, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Internal padding makes the outer panel ask for 540 px more width and 687 px more height
        // than its children's minimum size.
        gridBagConstraints.ipadx = 540;
        gridBagConstraints.ipady = 687;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(pnlSQLConsultaInformada, gridBagConstraints);
    }

    private void txtConsultaSQLCaretUpdate(CaretEvent evt) {
        this.txtConsultaSQLCaretUpdate();
    }

    private void txtDescricaoCaretUpdate(CaretEvent evt) {
        this.txtDescricaoCaretUpdate();
    }

    private void chcRecursivoItemStateChanged(ItemEvent evt) {
        this.chcRecursivoItemStateChanged();
    }

    @Override
    public void valueChanged(TreeSelectionEvent e) {            
        // Takes the last component of the new selection path; it is null when the selection is
        // cleared, and then the editors keep their previous content.
        this.nodoSel = (DefaultMutableTreeNode) treeQueries.getLastSelectedPathComponent();    
        if (this.nodoSel == null) return;
        // The user object is cast directly, so every node reached here is expected to carry a
        // BusinessIntConsSQL.
        this.consultaSQL = (BusinessIntConsSQL) nodoSel.getUserObject();
        this.currentObjectToScreen();    
    }

    @Override
    public void actionPerformed(ActionEvent e) {}    
    
    /**
     * Mouse handler bound to the tree passed in; it selects the clicked node and then shows the
     * popup for the current selection.
     */
    class ConsultaSQLListener extends MouseAdapter {
        JTree tree;

        ConsultaSQLListener(JTree tree) {
            this.tree = tree;
        }

        /**
         * The node under the cursor is selected first, so the popup acts on it; a click on empty
         * space still offers actions for the previously selected node.
         */
        @Override
        public void mouseClicked(MouseEvent e) {
            // Converts the click position to a tree path; a click outside any row gives null, so
            // the previous selection is kept.
            TreePath caminho = tree.getPathForLocation(e.getX(), e.getY());
            if (caminho != null) {
                tree.setSelectionPath(caminho);
            }
            TreePath path = tree.getSelectionPath();
            showPopupTreeSelecao(e, path);
        }
        
        private void showPopupTreeSelecao(MouseEvent e, final TreePath path) {
            // With no selection at all, no popup is shown.
            if (path == null) {
                return;
            }
            JMenuItem itemAdicionar = new JMenuItem("Adicionar");
            itemAdicionar.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Both menu actions capture the path at the moment the popup opened, not the
                    // selection when the item is clicked.
                    addObjectToTreeSelecao(path);
                }
            });
            JMenuItem itemRemover = new JMenuItem("Remover");
            itemRemover.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    removeObjectToTreeSelecao(path);
                }
            });
            JPopupMenu popup = new JPopupMenu();
            popup.add(itemAdicionar);
            popup.add(itemRemover);
            // Opens the popup 20 px to the right of the click, e.g. a click at (100, 40) shows it
            // at (120, 40).
            popup.show(tree, e.getX() + 20, e.getY());
        }        
    }   
    
    /**
     * Creates a child query named NOVA_CONSULTA under the node at the path's end and adds it to
     * both the parent query's list and the tree, so the two structures stay aligned for
     * getBusinessIntConsSQL.
     */
    private void addObjectToTreeSelecao(TreePath path) {        
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
        if (node == null) {
            DialogsHelper.showInfo("Selecione uma consulta antes de adicionar uma subconsulta.");
            return;
        }
        // adiciona uma subconsulta ao nodo selecionado
        BusinessIntConsSQL pai = (BusinessIntConsSQL) node.getUserObject();
        BusinessIntConsSQL bus = new BusinessIntConsSQL();
        bus.setNome("NOVA_CONSULTA");
        DefaultMutableTreeNode child = new DefaultMutableTreeNode(bus);
        // The object added to the parent's list is the same instance wrapped by the new node, so
        // later edits reach the saved graph.
        pai.getConsultasSQL().add(bus);
        node.add(child);
        ((DefaultTreeModel) treeQueries.getModel()).reload();
        treeQueries.expandTree();
    }

    /**
     * Removes the node at the path's end after a yes/no confirmation; the root is never removed,
     * because its parent would be null.
     */
    private void removeObjectToTreeSelecao(TreePath path) {   
        int op = DialogsHelper.showQuestion("Deseja remover a consulta?");
        if (op == JOptionPane.YES_OPTION) {
            DefaultTreeModel df = (DefaultTreeModel) treeQueries.getModel();            
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
            if (node == null || node.equals(df.getRoot())) {
                // não remove se a seleção for nula ou a raiz
            } else {                
                DefaultMutableTreeNode parent = (DefaultMutableTreeNode) node.getParent();
                BusinessIntConsSQL parentBB = (BusinessIntConsSQL) parent.getUserObject();
                // isNodeDescendant counts the node itself, so this drops consultaSQL when the
                // removed node is the selected one or an ancestor of it, preventing edits to a
                // detached query.
                if (node.isNodeDescendant(this.nodoSel)) {
                    this.consultaSQL = null;
                }
                // The node leaves the tree and its query leaves the parent's list, keeping both
                // structures in step.
                node.removeFromParent();
                parentBB.getConsultasSQL().remove( (BusinessIntConsSQL) node.getUserObject() );
                System.out.println("Size: "+parentBB.getConsultasSQL().size());
            }
        }
        ((DefaultTreeModel) treeQueries.getModel()).reload();
    }    
        
    
    /**
     * Copies the bound query into the three editors; consultaSQL must be non-null here, which
     * valueChanged ensures by returning early on a null node.
     */
    private void currentObjectToScreen(){        
        this.txtConsultaSQL.setText(this.consultaSQL.getQuery());        
        this.txtDescricao.setText(this.consultaSQL.getNome());        
        this.chcRecursivo.setSelectedFlag(this.consultaSQL.getRecursivo());
    }
    
    /**
     * Replaces the tree with a single root holding a fresh query, so getBusinessIntConsSQL() never
     * returns null after this call. consultaSQL is cleared until a node is selected, and so are the
     * SQL text area, the description field and the checkbox.
     */
    public void clearScreen(){
        this.consultaSQL = null;
        this.txtConsultaSQL.clear();      
        this.txtDescricao.setText("");
        this.chcRecursivo.setSelected(false);
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        BusinessIntConsSQL consulta = new BusinessIntConsSQL();
        consulta.setNome("nova_consulta");
        root.setUserObject(consulta);
        DefaultTreeModel model = new DefaultTreeModel(root);
        this.treeQueries.setModel(model);
    }    

    /**
     * Copies the SQL text into the bound query only while the text area has keyboard focus, so
     * caret moves caused by loading a query are ignored.
     */
    private void txtConsultaSQLCaretUpdate() {            
        if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != this.txtConsultaSQL){
            return;
        }
        if (this.consultaSQL == null){
            this.lblSelecioneConsulta.setVisible(true);
            return;
        }
        this.lblSelecioneConsulta.setVisible(false);
        this.consultaSQL.setQuery( this.txtConsultaSQL.getText() );
    }    

    /**
     * Same rule as the SQL area: only typing in the focused description field renames the bound
     * query.
     */
    private void txtDescricaoCaretUpdate() {        
        if (KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner() != this.txtDescricao){
            return;
        }        
        if (this.consultaSQL == null){
            this.lblSelecioneConsulta.setVisible(true);
            return;
        }
        this.lblSelecioneConsulta.setVisible(false);
        this.consultaSQL.setNome(this.txtDescricao.getText());
    }    

    private void chcRecursivoItemStateChanged() {        
        // Gated on the checkbox being enabled rather than on focus, so programmatic changes while
        // enabled are also saved.
        if (!this.chcRecursivo.isEnabled()){
            return;
        }
        if (this.consultaSQL == null){
            this.lblSelecioneConsulta.setVisible(true);
            return;
        }
        this.lblSelecioneConsulta.setVisible(false);     
        this.consultaSQL.setRecursivo(this.chcRecursivo.isSelectedFlag());
    }  
    
    /**
     * Rebuilds the tree with cons as root and its nested lists as descendants; a null argument
     * leaves the current tree untouched.
     */
    public void showConsultas(BusinessIntConsSQL cons){
        if (cons == null) return;
        DefaultMutableTreeNode root = new DefaultMutableTreeNode();
        root.setUserObject(cons);
        DefaultTreeModel model = new DefaultTreeModel(root);
        addNodes(root, cons.getConsultasSQL());
        this.treeQueries.setModel(model);
        treeQueries.repaint();
        treeQueries.expandTree();
        // Selecting row 0 (the root) fires valueChanged, which binds cons and fills the editors;
        // this must follow setModel so the row exists.
        treeQueries.setSelectionRow(0);
    }

    /**
     * Depth-first copy of the query lists into nodes; for a root with children A and B, where A
     * has child C, the tree becomes root > A > C and root > B, in list order.
     */
    private void addNodes(DefaultMutableTreeNode root, List<BusinessIntConsSQL> consultasSQL) {
        for (BusinessIntConsSQL cons: consultasSQL){
            DefaultMutableTreeNode df = new DefaultMutableTreeNode(cons);
            root.add(df);
            addNodes(df, cons.getConsultasSQL());
        }
    }
    
    /**
     * Returns the root's user object, i.e. the query passed to showConsultas or the one created by
     * clearScreen, including any children added or removed through the popup.
     */
    public BusinessIntConsSQL getBusinessIntConsSQL(){        
        DefaultMutableTreeNode root = (DefaultMutableTreeNode) this.treeQueries.getModel().getRoot();
        return (BusinessIntConsSQL) root.getUserObject();
    }
    

    // Variables declaration - do not modify
    private ContatoCheckBox chcRecursivo;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel13;
    private JScrollPane jScrollPane8;
    private JScrollPane jScrollPane9;
    private ContatoLabel lblSelecioneConsulta;
    private ContatoPanel pnlSQLConsultaInformada;
    /**
     * Tree whose nodes hold the queries; its model is replaced by showConsultas and clearScreen.
     */
    private ContatoTree treeQueries;
    /**
     * Editor for the bound query's SQL text.
     */
    private ContatoTextArea txtConsultaSQL;
    private ContatoTextField txtDescricao;
    // End of variables declaration 

    
}

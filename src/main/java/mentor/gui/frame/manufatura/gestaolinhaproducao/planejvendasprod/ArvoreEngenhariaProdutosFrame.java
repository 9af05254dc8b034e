/*
 * Modal browser for a product-engineering tree rooted at the VOEngenhariaProdutos passed in. A
 * checkbox switches between two views. In the "show all" view, every node, flattened depth-first,
 * is loaded into the main table and the tree pane is collapsed. In the other view, the tree is
 * rebuilt and the main table shows the children of the selected tree node. Selecting a row in the
 * main table loads that item's routing lines into the lower table. Shared state is the root object
 * and the three Swing components the handlers read and refill.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod;

import com.touchcomp.basementor.model.impl.VOEngenhariaProdutos;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTree;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model.EngenhariaPRodutosTableModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model.EngenhariaProdutosColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model.EngenhariaProdutosRotColumnModel;
import mentor.gui.frame.manufatura.gestaolinhaproducao.planejvendasprod.model.EngenhariaProdutosRotTableModel;

public class ArvoreEngenhariaProdutosFrame extends JPanel implements ActionListener{
    
    /**
     * Root of the structure; both views and every recursive walk start here.
     */
    private VOEngenhariaProdutos father;
     private ContatoCheckBox chcExibirTodos;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private ContatoTable tblItens;
    private ContatoTable tblItens1;
    private ContatoTable tblItensRoteiro;
    private ContatoTree treeEstrutura;
    
    /**
     * initComponents must run first, because initFields configures the tables and checkbox it
     * creates.
     */
    public ArvoreEngenhariaProdutosFrame(VOEngenhariaProdutos father){
        this.father = father;
                initComponents();
                initFields();
    }
    
    /**
     * Replaces the placeholder DefaultTableModels set in initComponents with the real engineering
     * models. Without this, getObject calls in the renderer and listener would not work.
     */
    private void initFields(){
        tblItens1.setModel(new EngenhariaPRodutosTableModel(null));
        tblItens1.setColumnModel(new EngenhariaProdutosColumnModel());
        // Keeps the routing table in step with the selected engineering row; when the selection is
        // cleared, the routing table is emptied.
        tblItens1.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent e) {
                VOEngenhariaProdutos sel = (VOEngenhariaProdutos) tblItens1.getSelectedObject();
                if (sel != null)
                    tblItensRoteiro.addRows(sel.getItensRoteiro(), false);
                else
                    tblItensRoteiro.clear();
            }
        });
        tblItensRoteiro.setModel(new EngenhariaProdutosRotTableModel(null));
        tblItensRoteiro.setColumnModel(new EngenhariaProdutosRotColumnModel());
        chcExibirTodos.addActionListener(this);
        // setSelected changes state without sending an action event, so the initial "show all"
        // view is drawn by the direct call below.
        chcExibirTodos.setSelected(true);
        showAllItens();
    }
     private void initComponents() {

        chcExibirTodos = new ContatoCheckBox();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        treeEstrutura = new ContatoTree();
        contatoPanel2 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        jScrollPane2 = new JScrollPane();
        tblItens = new ContatoTable();
        jScrollPane3 = new JScrollPane();
        // Built by getTable so the main table carries the custom row colouring.
        tblItens1 = getTable();
        jScrollPane4 = new JScrollPane();
        tblItensRoteiro = new ContatoTable();

        setLayout(new GridBagLayout());

        chcExibirTodos.setText("Exibir todos");
        add(chcExibirTodos, new GridBagConstraints());

        // Initial position only; each view sets the divider again, to 0 or to 150.
        contatoSplitPane1.setDividerLocation(85);

        treeEstrutura.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent evt) {
                treeEstruturaValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(treeEstrutura);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        contatoSplitPane2.setDividerLocation(250);
        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        tblItens.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane2.setViewportView(tblItens);

        contatoSplitPane2.setLeftComponent(jScrollPane2);

        tblItens1.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        tblItens1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane3.setViewportView(tblItens1);

        contatoSplitPane2.setLeftComponent(jScrollPane3);

        tblItensRoteiro.setModel(new DefaultTableModel(new Object [][] {
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null},
            {null, null, null, null}
        }, new String [] {
            "Title 1", "Title 2", "Title 3", "Title 4"
        }));
        jScrollPane4.setViewportView(tblItensRoteiro);

        contatoSplitPane2.setRightComponent(jScrollPane4);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoSplitPane2, gridBagConstraints);

        contatoSplitPane1.setRightComponent(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);
    }

    /**
     * Any tree selection change reloads the main table from the newly selected node.
     */
    private void treeEstruturaValueChanged(TreeSelectionEvent evt) {
        showItens();
    }

    public void actionPerformed(ActionEvent e) {
        setView();
    }
    
    /**
     * Called on every checkbox click. The checked state picks the flat list; the unchecked state
     * picks the tree.
     */
    private void setView(){
        if (chcExibirTodos.isSelected())
            showAllItens();
        else
            showSpecifiedItem();
    }
    
    /**
     * Rebuilds the tree from the root each time, so an earlier tree selection is lost. The divider
     * is opened to 150 pixels so the tree is visible.
     */
    private void showSpecifiedItem(){
        DefaultMutableTreeNode dm = new DefaultMutableTreeNode(father);
        getChildren(father.getItens(), dm);
        DefaultTreeModel model = new DefaultTreeModel(dm);
        treeEstrutura.setModel(model);
        contatoSplitPane1.setDividerLocation(150);
        // Selecting row 0, the root, fires the tree listener, so the table then shows the root's
        // direct children.
        treeEstrutura.setSelectionRow(0);
    }
    
    /**
     * Loads the root and all of its descendants into the main table and closes the tree pane by
     * moving the divider to 0.
     */
    private void showAllItens(){
        List itens = getItens(father);
        tblItens1.addRows(itens, false);
        // A model with a null root leaves the tree empty, so no stale selection can reload the
        // table.
        treeEstrutura.setModel(new DefaultTreeModel(null));
        contatoSplitPane1.setDividerLocation(0);
    }
    
    /**
     * Depth-first, pre-order flatten: the node comes first, then each child's whole subtree in
     * list order. For example, root A with children B (which has child D) and C gives A, B, D, C.
     * Each node's getItens must be non-null, or the loop fails.
     */
    private List getItens(VOEngenhariaProdutos item){
        List itens = new LinkedList<VOEngenhariaProdutos>();
        itens.add(item);
        for(VOEngenhariaProdutos aux : item.getItens()){
            itens.addAll(getItens(aux));
        }
        return itens;
    }
    
    /**
     * Mirrors the item hierarchy into tree nodes. Each node's user object is the
     * VOEngenhariaProdutos itself, which showItens later reads back.
     */
    private void getChildren(List<VOEngenhariaProdutos> itens, DefaultMutableTreeNode root){
        for(VOEngenhariaProdutos aux : itens){
            DefaultMutableTreeNode dm = new DefaultMutableTreeNode(aux);
            root.add(dm);
            getChildren(aux.getItens(), dm);
        }
    }
    
    /**
     * Shows the children of the selected node, not the node itself; a leaf selection leaves the
     * table with no rows.
     */
    private void showItens(){
        if (treeEstrutura.getSelectionPath() == null)
            return;
        DefaultMutableTreeNode dm = (DefaultMutableTreeNode) treeEstrutura.getSelectionPath().getLastPathComponent();
        VOEngenhariaProdutos v = (VOEngenhariaProdutos) dm.getUserObject();
        tblItens1.addRows(v.getItens(), false);
    }
    
    /**
     * Opens the browser in a ContatoDialog built with true as its second argument, sized to the
     * main frame's on-screen size and centred on the screen.
     */
    public static void showFrame(VOEngenhariaProdutos eng){
        ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
        ArvoreEngenhariaProdutosFrame arv = new ArvoreEngenhariaProdutosFrame(eng);
        cd.setContentPane(arv);
        cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        cd.setLocationRelativeTo(null);
        cd.setVisible(true);
    }
    
    /**
     * Table whose renderer colours each row by its engineering item, so the table model must be a
     * StandardTableModel holding VOEngenhariaProdutos objects.
     */
    private ContatoTable getTable(){
        ContatoTable ct = new ContatoTable(){
          public Component prepareRenderer (TableCellRenderer renderer, int row, int column){
      Component c = super.prepareRenderer(renderer, row, column);
      VOEngenhariaProdutos v = (VOEngenhariaProdutos) ((StandardTableModel)getModel()).getObject(row);
      
      // Identity comparison. Rows other than the selected one are grey on white text when the item
      // has children, or white with black text otherwise. Both colours are set every time because
      // renderer components are reused across cells.
      if (v != getSelectedObject())
          if (v.getItens().size() > 0){
              c.setBackground(Color.gray);
              c.setForeground(Color.WHITE);
          }
          else{
              c.setBackground(Color.WHITE);
              c.setForeground(Color.BLACK);
          }
      else{
          // The selected row keeps the background chosen by super.prepareRenderer and only gets
          // white text.
          c.setForeground(Color.WHITE);
      }
      return c;
  }
        };
        // With no sorter, view row equals model row, which the renderer relies on when it calls
        // getObject(row) with the view index.
        ct.setRowSorter(null);
        return ct;
    }
    
}

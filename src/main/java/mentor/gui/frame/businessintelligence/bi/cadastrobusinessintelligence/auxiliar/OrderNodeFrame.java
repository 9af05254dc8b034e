/*
 * A Swing panel lets the user pick and configure the sort fields of a BI model class.
 * montarArvorePrincipalSelecao fills a tree with the class's mapped fields, taken from
 * ServiceHibernateImpl for the class and each of its superclasses. Clicking an @Entity node loads
 * that entity's own fields beneath it on demand, and the popup on a leaf copies the node's
 * OrderNodeBI into the list of chosen fields. Selecting a list entry shows its path, field,
 * description and sort direction (opcao), and edits to the description or the combo are written
 * straight into that same object. Entries tied to a CheckNodeBI come from the CheckNodeFrame set
 * through setPnlCheckNode, and getOrderNodes returns the list in display order.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.OrderNodeBI;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.hibernate.ServiceHibernateImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOClassFieldInfo;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;

import javax.persistence.Entity;
import javax.swing.DefaultListModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import mentor.gui.dialogs.DialogsHelper;

public class OrderNodeFrame extends javax.swing.JPanel {

    private static TLogger logger = TLogger.get(OrderNodeFrame.class);
    private final String ALIAS_PRINCIPAL = "aux_0";
    /**
     * The list entry last selected, shared by reference with the list model so description edits
     * show in the list after a repaint; null until the first selection.
     */
    private OrderNodeBI selecionado = null;
    /**
     * Supplies the CheckNodeBI choices for aggregation ordering; addOrdenacaoAgregacao
     * dereferences it, so it must be injected through setPnlCheckNode before that menu item is
     * used.
     */
    private CheckNodeFrame pnlCheckNode;

    public OrderNodeFrame() {
        initComponents();
        // Single selection keeps getLastSelectedPathComponent pointing at the one node that lazy
        // loading, the popup and addObjectToTreeSelecao all act on.
        treeSelecao.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        treeSelecao.addMouseListener(new NodeSelecaoListener(treeSelecao));
        treeSelecao.putClientProperty("ACCESS", 1);
        // Path and field are only ever filled from the selected list entry, so the user cannot
        // edit them.
        txtCampo.setReadOnly();
        txtCaminho.setReadOnly();

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        cmbTipoOrdenacao = new ContatoComboBox();
        lblCampos1 = new ContatoLabel();
        txtCaminho = new ContatoMaskTextField();
        lblCampos2 = new ContatoLabel();
        txtDescricao = new ContatoMaskTextField();
        lblCampos = new ContatoLabel();
        txtCampo = new ContatoMaskTextField();
        lblCampos3 = new ContatoLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        listFields = new ContatoList();
        jScrollPane2 = new javax.swing.JScrollPane();
        treeSelecao = new javax.swing.JTree();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Dados do campo"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(400, 300));
        contatoPanel1.setName(""); // NOI18N
        contatoPanel1.setPreferredSize(new java.awt.Dimension(400, 300));

        // Item order matters: the index is stored as opcao (0 = Crescente, 1 = Decrescente) and
        // listFieldsValueChanged feeds opcao back as the index.
        cmbTipoOrdenacao.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Crescente", "Decrescente"}));
        cmbTipoOrdenacao.setMinimumSize(new java.awt.Dimension(150, 20));
        cmbTipoOrdenacao.setPreferredSize(new java.awt.Dimension(150, 20));
        cmbTipoOrdenacao.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbTipoOrdenacaoItemStateChanged(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(cmbTipoOrdenacao, gridBagConstraints);

        lblCampos1.setText("Caminho atributo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(lblCampos1, gridBagConstraints);

        txtCaminho.setToolTipText("Informe o primeiro conte\u00fado para pesquisa");
        txtCaminho.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtCaminho.setMinimumSize(new java.awt.Dimension(350, 20));
        txtCaminho.setPreferredSize(new java.awt.Dimension(350, 20));
        txtCampo.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(txtCaminho, gridBagConstraints);

        lblCampos2.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(lblCampos2, gridBagConstraints);

        txtDescricao.setToolTipText("Informe o primeiro conte\u00fado para pesquisa");
        txtDescricao.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtDescricao.setMinimumSize(new java.awt.Dimension(350, 20));
        txtDescricao.setPreferredSize(new java.awt.Dimension(350, 20));
        txtCampo.setEnabled(false);
        // A caret listener fires on each edit, so the description is copied into the selected node
        // while typing, not on focus loss.
        txtDescricao.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent evt) {
                txtDescricaoCaretUpdate(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(txtDescricao, gridBagConstraints);

        lblCampos.setText("Ordena\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 5);
        contatoPanel1.add(lblCampos, gridBagConstraints);

        txtCampo.setToolTipText("Informe o primeiro conte\u00fado para pesquisa");
        txtCampo.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        txtCampo.setMinimumSize(new java.awt.Dimension(350, 20));
        txtCampo.setPreferredSize(new java.awt.Dimension(350, 20));
        txtCampo.setEnabled(false);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(txtCampo, gridBagConstraints);

        lblCampos3.setText("Campo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 5);
        contatoPanel1.add(lblCampos3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 300));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 300));

        listFields.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                listFieldsMouseClicked(evt);
            }
        });
        listFields.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                listFieldsValueChanged(evt);
            }
        });
        jScrollPane1.setViewportView(listFields);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(500, 23));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(500, 23));

        // Placeholder root shown until montarArvorePrincipalSelecao installs a real model;
        // clearScreen restores the same placeholder.
        javax.swing.tree.DefaultMutableTreeNode treeNode1 = new javax.swing.tree.DefaultMutableTreeNode("Mentor");
        treeSelecao.setModel(new javax.swing.tree.DefaultTreeModel(treeNode1));
        treeSelecao.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                treeSelecaoValueChanged(evt);
            }
        });
        jScrollPane2.setViewportView(treeSelecao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        add(jScrollPane2, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void treeSelecaoValueChanged(javax.swing.event.TreeSelectionEvent evt) {//GEN-FIRST:event_treeSelecaoValueChanged
    }//GEN-LAST:event_treeSelecaoValueChanged

    private void cmbTipoOrdenacaoItemStateChanged(java.awt.event.ItemEvent evt) {//GEN-FIRST:event_cmbTipoOrdenacaoItemStateChanged
        cmbTipoOrdenacaoItemStateChanged();
    }//GEN-LAST:event_cmbTipoOrdenacaoItemStateChanged

    /**
     * Any click on the list, not only a right click, opens the Remover / aggregation popup at the
     * click position.
     */
    private void listFieldsMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_listFieldsMouseClicked
        listMouseClicked(evt.getX(), evt.getY());
    }//GEN-LAST:event_listFieldsMouseClicked

    private void listFieldsValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_listFieldsValueChanged
        listFieldsValueChanged();
    }//GEN-LAST:event_listFieldsValueChanged

    private void txtDescricaoCaretUpdate(javax.swing.event.CaretEvent evt) {//GEN-FIRST:event_txtDescricaoCaretUpdate
        txtDescricaoCaretUpdate();
    }//GEN-LAST:event_txtDescricaoCaretUpdate
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoComboBox cmbTipoOrdenacao;
    private ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private ContatoLabel lblCampos;
    private ContatoLabel lblCampos1;
    private ContatoLabel lblCampos2;
    private ContatoLabel lblCampos3;
    private ContatoList listFields;
    private javax.swing.JTree treeSelecao;
    private ContatoMaskTextField txtCaminho;
    private ContatoMaskTextField txtCampo;
    private ContatoMaskTextField txtDescricao;
    // End of variables declaration//GEN-END:variables

    public void montarArvorePrincipalSelecao(ClasseModeloBI classe) {
        // Builds a fresh tree for the class and empties the chosen list, so a caller that restores
        // saved nodes has to fill the list after this call, as setOrderNodes does. On any failure
        // the error is logged and shown, and the tree model is left as it was because setModel is
        // only reached after montarArvore succeeds.
        try {
            Class cl = ToolReflections.toModelVOClass(classe.getClasse());
            DefaultMutableTreeNode d = new DefaultMutableTreeNode();
            // The root carries only descricao and classe, no atributo; getFullPathAtributo stops
            // before the root, so its missing atributo never enters a path.
            OrderNodeBI fat = getCheckNodeFather(cl);
            d.setUserObject(fat);
            montarArvore(cl, d);
            DefaultTreeModel model = new DefaultTreeModel(d);
            treeSelecao.setModel(model);
            listFields.setModel(new DefaultListModel<OrderNodeBI>());
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler os atributos da classe.");
        }
    }

    /**
     * Collects nodes for the class and for every superclass up to the point where getSuperclass
     * returns null, sorts them all together and appends them as children of principal. Calling it
     * twice on one node would append a second set, which is why expandCreateTree only calls it on
     * leaves.
     */
    private void montarArvore(Class classe, DefaultMutableTreeNode principal)
        throws ExceptionReflection {
        List<OrderNodeBI> chec = new ArrayList<>();
        for (Class aux = classe; aux != null; aux = aux.getSuperclass()) {
            Method[] m = aux.getDeclaredMethods();
            chec.addAll(getCheckNodes(m, aux, principal));
        }
        // String.compareTo is case-sensitive and compares char codes, so e.g. "Valor" sorts before
        // "data" because 'V' (86) is below 'd' (100).
        Collections.sort(chec, new Comparator() {
            @Override
            public int compare(Object t, Object t1) {
                OrderNodeBI c = (OrderNodeBI) t;
                OrderNodeBI c1 = (OrderNodeBI) t1;
                return c.getDescricao().compareTo(c1.getDescricao());
            }
        });
        for (OrderNodeBI ch : chec) {
            DefaultMutableTreeNode filho = new DefaultMutableTreeNode(ch);
            principal.add(filho);
        }
    }

    /**
     * Asks the Hibernate service for the mapped fields of exactly this class by canonical name;
     * inherited levels come from montarArvore's loop. Each field becomes a new OrderNodeBI with
     * opcao 0, the ascending choice of the combo.
     */
    private List<OrderNodeBI> getCheckNodes(Method[] m, Class classe, DefaultMutableTreeNode principal)
        throws ExceptionReflection {
        List<OrderNodeBI> toRet = new ArrayList<>();
        ServiceHibernateImpl service = Context.get(ServiceHibernateImpl.class);
        List<DTOClassFieldInfo> ret = service.getDTOMappedFieldClassInfo(classe.getCanonicalName());

        for (DTOClassFieldInfo d : ret) {
            OrderNodeBI ch = new OrderNodeBI();
            ch.setDescricao(clear(d.getDescricao()));
            ch.setAtributo(d.getField());
            ch.setClasse(d.getTipoClass());
            // The path is that of the parent node, not including this field: a field under
            // "cliente", itself directly under the root, gets "cliente.", and fields directly
            // under the root get "".
            ch.setFullPathAtributo(getFullPathAtributo(principal, d.getField()));
            ch.setIsEntity(d.getIsEntity());
            ch.setOpcao(Short.valueOf("0"));
            toRet.add(ch);
        }
        return toRet;
    }

    /**
     * After the XML special-character cleanup every '.' is removed, so "Ref.Item" becomes
     * "RefItem".
     */
    private String clear(String nomeAtributo) {
        return ToolString.clearSpecialCharacXML(nomeAtributo).replace(".", "");
    }

    /**
     * Expands or collapses every node reachable from the current root, so each lazy load
     * re-expands the whole tree.
     */
    private void expandAll(JTree tree, boolean expand) {
        TreeNode root = (TreeNode) tree.getModel().getRoot();

        // Fazer percorrer todos os nós filhos.
        expandAll(tree, new TreePath(root), expand);
    }

    /**
     * Recursion visits children before calling expandPath/collapsePath on the parent, so the
     * deepest paths are handled first.
     */
    private void expandAll(JTree tree, TreePath parent, boolean expand) {
        // Percorrer todos os filhos.
        TreeNode node = (TreeNode) parent.getLastPathComponent();
        if (node.getChildCount() >= 0) {
            Enumeration e = node.children();
            while (e.hasMoreElements()) {
                TreeNode n = (TreeNode) e.nextElement();
                TreePath path = parent.pathByAddingChild(n);
                expandAll(tree, path, expand);
            }
        }
        // Quando chegar aos nos folha, va expandindo.
        if (expand) {
            tree.expandPath(parent);
        } else {
            tree.collapsePath(parent);
        }
    }

    /**
     * Root descriptor: the readable class name from ToolReflections and the canonical name, which
     * expandCreateTree later turns back into a Class.
     */
    private OrderNodeBI getCheckNodeFather(Class classe) {
        OrderNodeBI fat = new OrderNodeBI();
        fat.setDescricao(ToolReflections.getDescName(classe));
        fat.setClasse(classe.getCanonicalName());
        return fat;
    }

    /**
     * Copies the list entries into a new ArrayList in display order, which is the order they were
     * added. The cast holds for every model this class installs, since each one is a
     * DefaultListModel.
     */
    public List getOrderNodes() {
        DefaultListModel d = (DefaultListModel) listFields.getModel();
        List toRet = new ArrayList();
        for (int i = 0; i < d.getSize(); i++) {
            toRet.add(d.get(i));
        }
        return toRet;
    }

    /**
     * Order matters: montarArvorePrincipalSelecao empties the list, so the saved nodes are loaded
     * only after it, into a new model that replaces the empty one.
     */
    public void setOrderNodes(ClasseModeloBI classeModeloBI) {
        montarArvorePrincipalSelecao(classeModeloBI);
        DefaultListModel d = new DefaultListModel<>();
        for (OrderNodeBI c : classeModeloBI.getNodosOrdenacao()) {
            d.addElement(c);
        }
        listFields.setModel(d);
    }

    /**
     * Only the tree and the list are reset; selecionado and the detail text fields keep their
     * values.
     */
    public void clearScreen() {
        treeSelecao.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Mentor")));
        listFields.setModel(new DefaultListModel<OrderNodeBI>());
    }

    /**
     * listFieldsValueChanged assigns selecionado before loading the text, so any caret event
     * raised by that load writes into the newly selected node and not the previous one.
     */
    private void txtDescricaoCaretUpdate() {
        if (selecionado != null) {
            selecionado.setDescricao(txtDescricao.getText());
            listFields.repaint();
        }
    }

    /**
     * Returns false when any chosen ordering entry references ch through getCheckNodeBI, compared
     * with TMethods.isEquals; with an empty list it returns true.
     */
    boolean isPermittedToRemove(CheckNodeBI ch) {
        List<OrderNodeBI> orders = getOrderNodes();

        return !orders.stream()
            .filter(i -> TMethods.isEquals(i.getCheckNodeBI(), ch))
            .findFirst()
            .isPresent();
    }

    //TREE PRINCIPAL
    class NodeSelecaoListener extends MouseAdapter {

        JTree tree;

        NodeSelecaoListener(JTree tree) {
            this.tree = tree;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            // Acts on the last selected node, which can be left over from an earlier click if this
            // click did not change the selection; it may also be null.
            DefaultMutableTreeNode path = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
            // Lazy loading runs before the popup, so an entity field that gains children here is
            // no longer a leaf and gets no Adicionar menu, while plain fields and entities with no
            // mapped fields do.
            expandCreateTree(path);
            showPopupTreeSelecao(e, path);
        }

        private void showPopupTreeSelecao(MouseEvent e, DefaultMutableTreeNode path) {
            if (path == null) {
                return;
            }
            DefaultMutableTreeNode d = (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();
            if (!d.isLeaf()) {
                return;
            }
            JMenuItem j = new JMenuItem("Adicionar");
            j.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    addObjectToTreeSelecao();
                }
            });
            JPopupMenu jp = new JPopupMenu();
            jp.add(j);
            // Offset 20 px to the right so the menu does not cover the clicked node.
            jp.show(tree, e.getX() + 20, e.getY());
        }
    }

    private void expandCreateTree(DefaultMutableTreeNode node) {
        if (node != null) {
            try {
                OrderNodeBI ch = (OrderNodeBI) node.getUserObject();
                Class cl = ToolReflections.toModelVOClass(ch.getClasse());
                if (cl.getAnnotation(Entity.class) != null) {
                    // Os filhos so sao montados uma vez por nodo
                    if (node.isLeaf()) {
                        montarArvore(cl, node);
                    }
                    expandAll(treeSelecao, true);
                }
            } catch (Exception e) {

            }

        }
    }

    private void addObjectToTreeSelecao() {
        // The very object held by the tree node is added, so later edits through selecionado also
        // change what that tree node holds.
        OrderNodeBI c = (OrderNodeBI) ((DefaultMutableTreeNode) treeSelecao.getLastSelectedPathComponent()).getUserObject();
        DefaultListModel d = (DefaultListModel) listFields.getModel();
        // Duplicate check uses the list model's contains, which relies on OrderNodeBI equality.
        if (!d.contains(c)) {
            d.addElement(c);
        }
    }

    /**
     * Walks from c up to, but excluding, the root, prepending atributo plus ".". Example: c =
     * "endereco" under "cliente" under the root gives "endereco." then "cliente.endereco.". The
     * trailing dot lets path + atributo form a dotted name such as "cliente.endereco.cep".
     */
    private String getFullPathAtributo(DefaultMutableTreeNode c, String nomeAtributo) {
        String st = "";
        for (DefaultMutableTreeNode aux = c; aux.getParent() != null; aux = (DefaultMutableTreeNode) aux.getParent()) {
            OrderNodeBI ch = (OrderNodeBI) aux.getUserObject();
            st = ch.getAtributo() + "." + st;
        }
        return st;
    }

    /**
     * Writes the combo index into the selected entry's opcao. It also fires when
     * listFieldsValueChanged sets the index, which writes back the value just read. With no
     * selection nothing changes.
     */
    private void cmbTipoOrdenacaoItemStateChanged() {
        if (listFields.getSelectedValue() != null) {
            OrderNodeBI or = (OrderNodeBI) listFields.getSelectedValue();
            int index = cmbTipoOrdenacao.getSelectedIndex();
            if (index == 0) {
                or.setOpcao((short) 0);
            } else if (index == 1) {
                or.setOpcao((short) 1);
            }
        }
    }

    private void listMouseClicked(int x, int y) {
        JPopupMenu jp = new JPopupMenu();
        JMenuItem j = new JMenuItem("Remover");
        j.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                DefaultListModel d = (DefaultListModel) listFields.getModel();
                // If nothing is selected, getSelectedIndex is -1 and nothing is removed.
                if (listFields.getSelectedIndex() >= 0) {
                    d.remove(listFields.getSelectedIndex());
                }
            }
        });
        jp.add(j);
        // Lets the user order by an aggregated field chosen from the CheckNodeFrame's nodes
        // instead of the tree.
        j = new JMenuItem("Adicionar Ordena\u00e7\u00e3o Agrega\u00e7\u00e3o");
        j.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addOrdenacaoAgregacao();
            }
        });
        jp.add(j);
        jp.show(listFields, x + 20, y);
    }

    /**
     * Shows the check nodes of pnlCheckNode in a choice dialog. Cancelling yields null, which
     * shows an error and adds nothing.
     */
    private void addOrdenacaoAgregacao() {
        //abrir dialog para escolher checkNode da lista (combo box)
        CheckNodeBI sel = (CheckNodeBI) ContatoDialogsHelper.showInputDialog(
            "Selecione um nodo",
            "",
            pnlCheckNode.getChecksNodes().toArray());

        if (sel == null) {
            DialogsHelper.showError("Primeiro selecione campo para utilizar no filtro de agrega\u00e7\u00e3o(having)!");
            return;
        }

        OrderNodeBI ch = new OrderNodeBI();
        ch.setDescricao(clear(sel.getDescricao()));
        ch.setClasse(sel.getClasse());
        // Keeping the CheckNodeBI reference is what isPermittedToRemove checks to block removing
        // that check node while this ordering exists.
        ch.setCheckNodeBI(sel);
        ch.setAtributo(sel.getAtributo());
        ch.setFullPathAtributo(sel.getFullPathAtributo());
        // New aggregation entries start ascending (combo index 0).
        ch.setOpcao((short) 0);
        listFields.addObject(ch);
    }

    private void listFieldsValueChanged() {
        // Deselection events report index -1 and are ignored, so selecionado and the detail fields
        // keep the last entry.
        if (listFields.getSelectedIndex() >= 0) {
            selecionado = (OrderNodeBI) listFields.getSelectedValue();
            String field = selecionado.getAtributo();
            if (selecionado.getFullPathAtributo() != null && selecionado.getFullPathAtributo().trim().length() > 0) {
                field = selecionado.getFullPathAtributo() + field;
            }
            // opcao is used directly as the combo index: 0 selects Crescente, 1 Decrescente.
            cmbTipoOrdenacao.setSelectedIndex(selecionado.getOpcao());
            txtCaminho.setText(selecionado.getFullPathAtributo());
            txtCampo.setText(selecionado.getAtributo());
            txtDescricao.setText(selecionado.getDescricao());
        }

    }

    public CheckNodeFrame getPnlCheckNode() {
        return pnlCheckNode;
    }

    public void setPnlCheckNode(CheckNodeFrame pnlCheckNode) {
        this.pnlCheckNode = pnlCheckNode;
    }
}

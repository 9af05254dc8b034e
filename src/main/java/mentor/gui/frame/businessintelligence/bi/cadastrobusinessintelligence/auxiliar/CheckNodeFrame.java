/*
 * Swing panel for picking the fields of an object-based BI. montarArvorePrincipalSelecao or
 * setCheckNodes builds a JTree of CheckNodeBI nodes from a class's mapped attributes, and an
 * entity attribute loads its own attributes on first click. Clicking any other attribute offers to
 * add it to the chosen list. Selecting a chosen field fills the three fields above, and typing a
 * description writes straight into that CheckNodeBI. Removal first asks the linked
 * BusinessIntConsObjetosFrame, when one is set, whether the field is still in use.
 */
package mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.auxiliar;

import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.hibernate.ServiceHibernateImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.touchvomodel.vo.businessintelligence.DTOClassFieldInfo;

import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.persistence.Entity;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

import mentor.gui.dialogs.DialogsHelper;

/**
 * The fields a BI by objects selects: on the right the tree of the class's mapped attributes
 * (an entity attribute opens its own attributes when clicked), on the left the fields chosen with
 * "Adicionar", each with the description it is shown under. A field that a condition or an
 * ordering of the BI still uses cannot be removed.
 */
public class CheckNodeFrame extends ContatoPanel {

    private static final TLogger logger = TLogger.get(CheckNodeFrame.class);

    private BusinessIntConsObjetosFrame pnlObjetos;
    /**
     * The chosen field shown in the edit fields, which the description listener writes into; null
     * when none is shown.
     */
    private CheckNodeBI selecionado;
    private final ContatoList listFields = new ContatoList();
    /**
     * Starts with a text-only "Mentor" root, the same placeholder that clearScreen restores;
     * treeClicked ignores clicks on any root.
     */
    private final JTree treeSelecao = new JTree(new DefaultMutableTreeNode("Mentor"));
    private final ContatoTextField txtCaminho = new ContatoTextField();
    private final ContatoTextField txtCampo = new ContatoTextField();
    private final ContatoTextField txtDescricao = new ContatoTextField();

    public CheckNodeFrame() {
        initComponents();
        // Single selection, because treeClicked acts on the one node last selected.
        treeSelecao.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        treeSelecao.putClientProperty("ACCESS", 1);
        treeSelecao.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                treeClicked(e);
            }
        });
        listFields.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                listClicked(e);
            }
        });
        listFields.addListSelectionListener(e -> listFieldsValueChanged());
        // Every caret change, including those that setText causes, copies the text into the
        // selected field and repaints the list so the entry is redrawn.
        txtDescricao.addCaretListener(e -> {
            if (selecionado != null) {
                selecionado.setDescricao(txtDescricao.getText());
                listFields.repaint();
            }
        });
        // Field name and path come from the tree and cannot be typed; only the description is
        // editable.
        txtCaminho.setReadOnly();
        txtCampo.setReadOnly();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());

        ContatoPanel pnlDados = new ContatoPanel();
        pnlDados.setLayout(new GridBagLayout());
        pnlDados.setBorder(BorderFactory.createTitledBorder("Dados do campo"));
        int y = 0;
        // Each pair stacks a label over its field in one column, and y advances twice per pair,
        // giving rows 0 to 5.
        for (Object[] f : new Object[][]{{"Campo", txtCampo}, {"Caminho atributo", txtCaminho}, {"Descrição", txtDescricao}}) {
            ContatoLabel lbl = new ContatoLabel();
            lbl.setText((String) f[0]);
            pnlDados.add(lbl, constraints(0, y++, 0.0));
            ContatoTextField txt = (ContatoTextField) f[1];
            txt.setMinimumSize(new Dimension(350, 20));
            txt.setPreferredSize(new Dimension(350, 20));
            pnlDados.add(txt, constraints(0, y++, 0.0));
        }
        add(pnlDados, constraints(0, 0, 0.0));

        JScrollPane scrollList = new JScrollPane(listFields);
        scrollList.setBorder(BorderFactory.createTitledBorder("Campos selecionados"));
        scrollList.setMinimumSize(new Dimension(400, 300));
        scrollList.setPreferredSize(new Dimension(400, 300));
        add(scrollList, constraints(0, 1, 1.0));

        JScrollPane scrollTree = new JScrollPane(treeSelecao);
        scrollTree.setMinimumSize(new Dimension(500, 23));
        scrollTree.setPreferredSize(new Dimension(500, 23));
        // The tree spans both rows, to the right of the data panel and the chosen list.
        GridBagConstraints c = constraints(1, 0, 1.0);
        c.gridheight = 2;
        add(scrollTree, c);
    }

    /**
     * Every cell fills its area from the top-left. The weight applies to both axes, so the list
     * and tree take spare space while the data panel, weighted 0, does not.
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

    public void afterShow() {
        clearScreen();
    }

    /**
     * Rebuilds the tree with the class as root and its mapped attributes under it, and empties
     * the chosen fields.
     */
    public void montarArvorePrincipalSelecao(ClasseModeloBI classe) {
        // Any failure in resolving the class or reading its attributes is logged and reported, and
        // the tree and list are left as they were.
        try {
            Class cl = ToolReflections.toModelVOClass(classe.getClasse());
            CheckNodeBI raiz = new CheckNodeBI();
            raiz.setDescricao(ToolReflections.getDescName(cl));
            raiz.setClasse(cl.getCanonicalName());
            DefaultMutableTreeNode root = new DefaultMutableTreeNode(raiz);
            montarArvore(cl, root);
            treeSelecao.setModel(new DefaultTreeModel(root));
            listFields.setModel(new DefaultListModel<CheckNodeBI>());
            limparCampo();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler os atributos da classe.");
        }
    }

    /**
     * Walks the class and each superclass, so inherited mapped attributes appear too. Each child
     * records its attribute, its type's class name and the path of the node it hangs under. The
     * children are sorted by description, nulls last, before being added.
     */
    private void montarArvore(Class classe, DefaultMutableTreeNode pai) throws ExceptionReflection {
        ServiceHibernateImpl service = Context.get(ServiceHibernateImpl.class);
        List<CheckNodeBI> nodos = new ArrayList<>();
        for (Class aux = classe; aux != null; aux = aux.getSuperclass()) {
            for (DTOClassFieldInfo d : service.getDTOMappedFieldClassInfo(aux.getCanonicalName())) {
                CheckNodeBI ch = new CheckNodeBI();
                ch.setDescricao(ToolString.clearSpecialCharacXML(d.getDescricao()).replace(".", ""));
                ch.setAtributo(d.getField());
                ch.setClasse(d.getTipoClass());
                ch.setFullPathAtributo(getFullPathAtributo(pai));
                nodos.add(ch);
            }
        }
        nodos.sort(Comparator.comparing(CheckNodeBI::getDescricao, Comparator.nullsLast(Comparator.naturalOrder())));
        for (CheckNodeBI ch : nodos) {
            pai.add(new DefaultMutableTreeNode(ch));
        }
    }

    /**
     * The dotted path of the attributes above the node, ending in a dot ("cliente.pessoa."), or
     * empty under the root.
     */
    private String getFullPathAtributo(DefaultMutableTreeNode pai) {
        String path = "";
        // Climbs from the parent to the root, prepending each attribute. Under root › cliente ›
        // pessoa the path becomes "pessoa." and then "cliente.pessoa."; the root adds nothing,
        // because the loop stops at the node without a parent.
        for (DefaultMutableTreeNode aux = pai; aux.getParent() != null; aux = (DefaultMutableTreeNode) aux.getParent()) {
            path = ((CheckNodeBI) aux.getUserObject()).getAtributo() + "." + path;
        }
        return path;
    }

    /**
     * Entity-typed attributes expand in place and load their children only the first time, while
     * the node is still a leaf. Any other attribute, or one whose class fails to resolve or load,
     * gets an "Adicionar" popup beside the click.
     */
    private void treeClicked(MouseEvent e) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) treeSelecao.getLastSelectedPathComponent();
        if (node == null || node.getParent() == null) {
            return;
        }
        CheckNodeBI ch = (CheckNodeBI) node.getUserObject();
        try {
            Class cl = ToolReflections.toModelVOClass(ch.getClasse());
            if (cl != null && cl.getAnnotation(Entity.class) != null) {
                if (node.isLeaf()) {
                    montarArvore(cl, node);
                    ((DefaultTreeModel) treeSelecao.getModel()).nodeStructureChanged(node);
                }
                treeSelecao.expandPath(treeSelecao.getSelectionPath());
                return;
            }
        } catch (Exception ex) {
            logger.debug("Atributo sem classe de entidade: " + ch.getClasse());
        }
        JMenuItem item = new JMenuItem("Adicionar");
        item.addActionListener(ev -> adicionar(ch));
        JPopupMenu popup = new JPopupMenu();
        popup.add(item);
        popup.show(treeSelecao, e.getX() + 20, e.getY());
    }

    /**
     * Skips a node the list already contains; DefaultListModel.contains compares with equals.
     */
    private void adicionar(CheckNodeBI ch) {
        DefaultListModel model = (DefaultListModel) listFields.getModel();
        if (!model.contains(ch)) {
            model.addElement(ch);
        }
    }

    private void listClicked(MouseEvent e) {
        if (listFields.getSelectedValue() == null) {
            return;
        }
        JMenuItem item = new JMenuItem("Remover");
        item.addActionListener(ev -> remover());
        JPopupMenu popup = new JPopupMenu();
        popup.add(item);
        popup.show(listFields, e.getX() + 20, e.getY());
    }

    private void remover() {
        CheckNodeBI ch = (CheckNodeBI) listFields.getSelectedValue();
        // With no linked objects panel, removal is never blocked.
        if (pnlObjetos != null && !pnlObjetos.isPermittedToRemove(ch)) {
            DialogsHelper.showError("O campo é usado por uma condição ou ordenação. Remova-a primeiro.");
            return;
        }
        ((DefaultListModel) listFields.getModel()).removeElement(ch);
        limparCampo();
    }

    private void listFieldsValueChanged() {
        // selecionado is set before the fields are filled, so the caret events from setText write
        // the description back into the newly selected field, not the previous one. A cleared
        // selection leaves the fields as they were.
        selecionado = (CheckNodeBI) listFields.getSelectedValue();
        if (selecionado != null) {
            txtCampo.setText(selecionado.getAtributo());
            txtCaminho.setText(selecionado.getFullPathAtributo());
            txtDescricao.setText(selecionado.getDescricao());
        }
    }

    private void limparCampo() {
        // selecionado is cleared first, so emptying the description field does not blank the
        // description of the field that was shown.
        selecionado = null;
        txtCampo.clear();
        txtCaminho.clear();
        txtDescricao.clear();
    }

    /**
     * Copies the list model into a new list in display order. Later list changes do not alter it,
     * though the CheckNodeBI objects are shared.
     */
    public List<CheckNodeBI> getChecksNodes() {
        DefaultListModel model = (DefaultListModel) listFields.getModel();
        List<CheckNodeBI> nodos = new ArrayList<>();
        for (int i = 0; i < model.getSize(); i++) {
            nodos.add((CheckNodeBI) model.get(i));
        }
        return nodos;
    }

    /**
     * Shows the class's tree and the fields it already selects.
     */
    public void setCheckNodes(ClasseModeloBI classe) {
        // The empty list set by the tree build is replaced with the class's own CheckNodeBI
        // objects, so description edits change them in place. This runs even when the tree build
        // failed.
        montarArvorePrincipalSelecao(classe);
        DefaultListModel<CheckNodeBI> model = new DefaultListModel<>();
        for (CheckNodeBI ch : classe.getNodosSelecao()) {
            model.addElement(ch);
        }
        listFields.setModel(model);
    }

    public void clearScreen() {
        treeSelecao.setModel(new DefaultTreeModel(new DefaultMutableTreeNode("Mentor")));
        listFields.setModel(new DefaultListModel<CheckNodeBI>());
        limparCampo();
    }

    /**
     * Links the BusinessIntConsObjetosFrame that is consulted before a field is removed.
     */
    public void setPnlObjetos(BusinessIntConsObjetosFrame pnlObjetos) {
        this.pnlObjetos = pnlObjetos;
    }
}

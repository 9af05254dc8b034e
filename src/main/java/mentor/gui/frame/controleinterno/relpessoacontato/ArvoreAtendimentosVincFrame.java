/*
 * Lets a user pick a contact relationship record, keep a table of records linked to it, and view
 * its chain of relationships as a tree, across two tabs. The "Construir" button takes the record
 * given through setRelacionamentoPrincipal, or else the one chosen in the search panel. It walks
 * up that record's principal links to find the top record, then walks down the linked lists to
 * fill the tree. A double click on a tree node opens that record in its own frame. Removing rows
 * from the table unlinks those records and saves each one at once through the service, while
 * adding rows only fills the table.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementorservice.service.impl.relpessoacontato.ServiceRelPessoaContatoImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTree;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPesContColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.RelPesContTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;

public class ArvoreAtendimentosVincFrame extends JPanel {

    /**
     * Set by setRelacionamentoPrincipal and cleared by clearScreen. While it is non-null, it takes
     * precedence over the search panel when the tree is built.
     */
    private RelPessoaContato currentRel;

    public ArvoreAtendimentosVincFrame() {
        initComponents();
        pnlRelacionamentoPrincipal.setBaseDAO(DAOFactory.getInstance().getDAORelPessoaContato());
        // Replaces the placeholder model that initComponents installs with the real row and column
        // models for RelPessoaContato rows.
        tblRelacionamentosVinculados.setModel(new RelPesContTableModel(null));
        tblRelacionamentosVinculados.setColumnModel(new RelPesContColumnModel());
        tblRelacionamentosVinculados.setReadWrite();
        treeArvoreAtendimentos.setDontController();
        contatoButton1.setDontController();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        pnlRelacionamentoPrincipal = new SearchEntityFrame();
        contatoPanel3 = new ContatoPanel();
        btnAdicionarRelacionamento = new ContatoSearchButton();
        btnRemoverRelacionamento = new ContatoDeleteButton();
        jScrollPane20 = new JScrollPane();
        tblRelacionamentosVinculados = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        contatoButton1 = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        treeArvoreAtendimentos = new ContatoTree();

        setLayout(new GridBagLayout());

        pnlRelacionamentoPrincipal.setBorder(BorderFactory.createTitledBorder("Relacionamento Principal/Vinculado"));
        pnlRelacionamentoPrincipal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                pnlRelacionamentoPrincipalFocusLost(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlRelacionamentoPrincipal, gridBagConstraints);

        btnAdicionarRelacionamento.setText("Adicionar");
        btnAdicionarRelacionamento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarRelacionamentoActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnAdicionarRelacionamento, new GridBagConstraints());

        btnRemoverRelacionamento.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverRelacionamentoActionPerformed(evt);
            }
        });
        contatoPanel3.add(btnRemoverRelacionamento, new GridBagConstraints());

        contatoPanel1.add(contatoPanel3, new GridBagConstraints());

        tblRelacionamentosVinculados.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane20.setViewportView(tblRelacionamentosVinculados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel1.add(jScrollPane20, gridBagConstraints);

        contatoTabbedPane1.addTab("Atendimentos", contatoPanel1);

        contatoButton1.setText("Construir");
        contatoButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                contatoButton1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel2.add(contatoButton1, gridBagConstraints);

        DefaultMutableTreeNode treeNode1 = new DefaultMutableTreeNode("root");
        treeArvoreAtendimentos.setModel(new DefaultTreeModel(treeNode1));
        treeArvoreAtendimentos.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                treeArvoreAtendimentosMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(treeArvoreAtendimentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        contatoTabbedPane1.addTab("Arvore", contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void pnlRelacionamentoPrincipalFocusLost(FocusEvent evt) {
    }

    private void treeArvoreAtendimentosMouseClicked(MouseEvent evt) {
        // Only a double click opens the record; a single click just changes the selection.
        if (evt.getClickCount() == 2) {
            treeArvoreAtendimentosMouseClicked();
        }
    }

    private void contatoButton1ActionPerformed(ActionEvent evt) {
        if (currentRel != null) {
            // buildTree returns the node of the chosen record itself, so its linked records are
            // hung beneath that node rather than beneath the top of the chain.
            addRelVinculados(currentRel.getRelacionamentosVinculados(), buildTree(currentRel));
        } else {
            // The search panel is bound to the RelPessoaContato DAO in the constructor, which is
            // why its current object is cast here.
            RelPessoaContato r = (RelPessoaContato) pnlRelacionamentoPrincipal.getCurrentObject();
            if (r == null) {
                // If no record is set and nothing is picked in the search panel, the tree is left
                // as it was.
                return;
            }
            addRelVinculados(r.getRelacionamentosVinculados(), buildTree(r));
        }
        treeArvoreAtendimentos.expandTree();
    }

    private void btnAdicionarRelacionamentoActionPerformed(ActionEvent evt) {
        adicionarRelacionamentosVinculados();
    }

    private void btnRemoverRelacionamentoActionPerformed(ActionEvent evt) {
        removerRelacionamentosVinculados();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoSearchButton btnAdicionarRelacionamento;
    private ContatoDeleteButton btnRemoverRelacionamento;
    private ContatoButton contatoButton1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane20;
    private SearchEntityFrame pnlRelacionamentoPrincipal;
    protected ContatoTable tblRelacionamentosVinculados;
    private ContatoTree treeArvoreAtendimentos;
    // End of variables declaration//GEN-END:variables

    public RelPessoaContato getRelacionamentoPrincipal() {
        // Returns what the search panel shows, which after setRelacionamentoPrincipal is the
        // principal of the given record, not that record itself.
        return (RelPessoaContato) pnlRelacionamentoPrincipal.getCurrentObject();
    }

    public void setRelacionamentoPrincipal(RelPessoaContato vo) {
        this.currentRel = vo;
        // vo must be non-null. currentRel keeps vo itself, while the panel shows vo's principal.
        pnlRelacionamentoPrincipal.setAndShowCurrentObject(vo.getRelPessoaPrincipal());
    }

    /**
     * Builds only the path from the top of the principal chain down to vo. Each call makes a node
     * for its record, recurses on the principal and hangs the new node under the principal's node,
     * and the record with no principal becomes the root. For C whose principal is B whose
     * principal is A, the tree becomes A > B > C and C's node is returned. Other records linked to
     * A or B are not added here.
     */
    private DefaultMutableTreeNode buildTree(RelPessoaContato vo) {
        DefaultMutableTreeNode aux = null;
        aux = new DefaultMutableTreeNode(vo);
        if (vo.getRelPessoaPrincipal() != null) {
            DefaultMutableTreeNode temp = buildTree(vo.getRelPessoaPrincipal());
            temp.add(aux);
        } else {
            // Reached once per build, at the top of the chain, so each build starts from a fresh
            // tree model.
            treeArvoreAtendimentos.setModel(new DefaultTreeModel(aux));
        }
        return aux;
    }

    /**
     * Adds each record in the list as a child of parent, then recurses depth first on that
     * record's own linked records. This copies the whole subtree below the starting record into
     * the tree.
     */
    private void addRelVinculados(List<RelPessoaContato> relacionamentosVinculados, DefaultMutableTreeNode parent) {
        // A text root is created only when parent is null and the list is non-empty. With an empty
        // list the loop below does nothing.
        if (parent == null && relacionamentosVinculados.size() > 0) {
            parent = new DefaultMutableTreeNode("Atendimentos");
            treeArvoreAtendimentos.setModel(new DefaultTreeModel(parent));
        }
        for (RelPessoaContato rr : relacionamentosVinculados) {
            DefaultMutableTreeNode aux = new DefaultMutableTreeNode(rr);
            parent.add(aux);
            addRelVinculados(rr.getRelacionamentosVinculados(), aux);
        }
    }

    private void treeArvoreAtendimentosMouseClicked() {
        if (treeArvoreAtendimentos.getSelectionPath() == null) {
            return;
        }
        DefaultMutableTreeNode dm = (DefaultMutableTreeNode) treeArvoreAtendimentos.getSelectionPath().getLastPathComponent();
        // Text-only nodes (e.g. the placeholder root) don't open anything
        if (!(dm.getUserObject() instanceof RelPessoaContato)) {
            return;
        }
        RelPessoaContato r = (RelPessoaContato) dm.getUserObject();
        LinkClass l = new LinkClass(RelPessoaContatoFrame.class);
        l.setCurrentObject(r);
        l.setState(0);
        // The selected record travels as the link's current object, with RelPessoaContatoFrame as
        // the target class.
        MenuDispatcher.gotToResource(l);
    }

    public void clearScreen() {
        // Only the remembered record is reset; the table, search panel and tree keep their
        // contents. Construir then falls back to the search panel.
        currentRel = null;
    }

    private void adicionarRelacionamentosVinculados() {
        List<RelPessoaContato> aux = FinderFrame.find(DAOFactory.getInstance().getDAORelPessoaContato());
        List<RelPessoaContato> added = tblRelacionamentosVinculados.getObjects();
        for (RelPessoaContato relPessoaContato : aux) {
            // Records already in the table, compared with equals, are skipped, so repeating a
            // search does not add duplicate rows.
            if (!added.contains(relPessoaContato)) {
                tblRelacionamentosVinculados.addRow(relPessoaContato);
            }
        }
    }

    private void removerRelacionamentosVinculados() {
        int op = DialogsHelper.showQuestion("Deseja realmente desvincular estes atendimentos?");
        // Any answer other than OK leaves both the table and the records untouched.
        if (op != JOptionPane.OK_OPTION) {
            return;
        }
        // Captured before the rows are deleted, so the records to unlink are still known.
        List<RelPessoaContato> relacionamentos = tblRelacionamentosVinculados.getSelectedObjects();
        // Clearing the principal is what unlinks each record. The change is persisted just below
        // with one saveOrUpdate call per record.
        relacionamentos.forEach(i -> i.setRelPessoaPrincipal(null));
        tblRelacionamentosVinculados.deleteSelectedRowsFromStandardTableModel();
        ServiceRelPessoaContatoImpl service = Context.get(ServiceRelPessoaContatoImpl.class);
        for (RelPessoaContato relacionamento : relacionamentos) {
            service.saveOrUpdate(relacionamento);
        }
    }

    void addAtendimentosVinculados(List<RelPessoaContato> relacionamentosVinculados, boolean b) {
        // Fills the table straight from the caller's list, without the duplicate check that the
        // Adicionar button applies.
        tblRelacionamentosVinculados.addRows(relacionamentosVinculados, b);
    }

    List<RelPessoaContato> getAtendimentosVinculados() {
        // Returns the table's current rows, so rows added through Adicionar are included and rows
        // removed through the delete button are not.
        return tblRelacionamentosVinculados.getObjects();
    }

}

/*
 * Modal dialog that lists the items of one ProdutosSimilares group, each with a selection flag,
 * and moves the flagged items to another group chosen in a search field. showDialog builds the
 * dialog and blocks while it is visible. It returns either the group it was given, after cancel or
 * close, or a freshly loaded copy of it after a confirmed move. The constructor must build the
 * components first, then install the real table model, then fill the rows, since each step uses
 * what the one before it created. Each row is a HashMap whose two keys carry the item and its
 * boolean flag from filling to confirming.
 */
package mentor.gui.frame.cadastros.produtosservicos.produtossimilares;

import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementorservice.service.impl.produtossimilares.ServiceProdutosSimilaresImpl;
import com.touchcomp.basementorservice.service.impl.produtossimilares.ServiceProdutosSimilaresItensImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model.AlterarGrupoProdutosSimilaresColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model.AlterarGrupoProdutosSimilaresTableModel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;

public class AlterarProdutosSimilaresPanel extends JDialog implements ActionListener {

    /**
     * Both services are fetched from the Spring context when the dialog is constructed: the items
     * service saves the moved items and the group service reloads the source group.
     */
    private final ServiceProdutosSimilaresImpl serviceProdutosSimilaresImpl = Context.get(ServiceProdutosSimilaresImpl.class);
    private final ServiceProdutosSimilaresItensImpl serviceProdutosSimilaresItensImpl = Context.get(ServiceProdutosSimilaresItensImpl.class);
    /**
     * Set by showDialog after construction, not by the constructor; it is the value showDialog
     * returns, replaced by a reloaded instance only when a move is confirmed.
     */
    private ProdutosSimilares produtosSimilares;

    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private SearchEntityFrame pnlGrupoProdutoSimilar;
    private ContatoTable tblProdutosSimilares;

    public AlterarProdutosSimilaresPanel(ProdutosSimilares produtosSimilares) {
        initComponents();
        initTable();
        // Rows are filled only after initTable, so they go into the editable model rather than the
        // default one from initComponents.
        initFields(produtosSimilares);
    }

    private void initFields(ProdutosSimilares produtosSimilares) {
        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        // The finder searches through the ProdutosSimilares DAO, and confirmarProdutoSimilar casts
        // whatever it selects to ProdutosSimilares.
        pnlGrupoProdutoSimilar.setBaseDAO(CoreDAOFactory.getInstance().getDAOProdutosSimilares());
        criarDadosTabelaGrupoProdutosSimilares(produtosSimilares);
    }

    /**
     * Builds one row per item of the given group, each flagged false, so nothing moves unless the
     * user ticks it; a group with no items gives an empty table.
     */
    private void criarDadosTabelaGrupoProdutosSimilares(ProdutosSimilares produtosSimilares) {
        List<HashMap> list = new ArrayList<HashMap>();
        for (ProdutosSimilaresItens produtosSimilaresItens : produtosSimilares.getProdutosSimilaresItens()) {
            HashMap h = new HashMap();
            h.put("PRODUTOS_SIMILARES_ITENS", produtosSimilaresItens);
            h.put("SELECIONAR", false);
            list.add(h);
        }
        tblProdutosSimilares.addRows(list, false);
    }

    private void initTable() {
        // Starts with an empty list; the rows are added afterwards by
        // criarDadosTabelaGrupoProdutosSimilares.
        tblProdutosSimilares.setModel(new AlterarGrupoProdutosSimilaresTableModel(new ArrayList<>()));
        tblProdutosSimilares.setColumnModel(new AlterarGrupoProdutosSimilaresColumnModel());
        tblProdutosSimilares.setAutoKeyEventListener(true);
        tblProdutosSimilares.setReadWrite();
    }

    private void initComponents() {
        jScrollPane1 = new javax.swing.JScrollPane();
        tblProdutosSimilares = new contato.swing.ContatoTable();
        pnlGrupoProdutoSimilar = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnCancelar = new contato.swing.ContatoButton();
        btnConfirmar = new contato.swing.ContatoButton();

        getContentPane().setLayout(new java.awt.GridBagLayout());

        // This generic four-column model only lasts until initTable installs the real model and
        // column model.
        tblProdutosSimilares.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblProdutosSimilares);

        // Layout: the search field sits in row 0, the table in row 1 stretching both ways, and the
        // button bar in row 2 taking the spare weight.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(pnlGrupoProdutoSimilar, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setMaximumSize(new java.awt.Dimension(125, 25));
        btnCancelar.setMinimumSize(new java.awt.Dimension(125, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(125, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new java.awt.Dimension(125, 25));
        btnConfirmar.setMinimumSize(new java.awt.Dimension(125, 25));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(125, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        getContentPane().add(contatoPanel1, gridBagConstraints);
    }

    /**
     * Because the dialog is modal, setVisible(true) does not return until confirm or cancel
     * disposes it or the window is closed, so the field read afterwards holds the final result.
     */
    public static ProdutosSimilares showDialog(ProdutosSimilares produtosSimilares) {
        AlterarProdutosSimilaresPanel d = new AlterarProdutosSimilaresPanel(produtosSimilares);
        d.setTitle("Alterar Produtos Similares");
        d.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        d.setLocationRelativeTo(null);
        // Assigned after construction but before the dialog is shown, which is the earliest moment
        // confirmarProdutoSimilar can need it.
        d.produtosSimilares = produtosSimilares;
        d.setModal(true);
        d.setVisible(true);
        return d.produtosSimilares;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // Dispatches by event source; both buttons were registered with this listener in
        // initFields.
        if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelar();
        }
    }

    private void confirmar() {
        // Without a target group the dialog stays open after the error message, so the user can
        // pick one and confirm again.
        if (pnlGrupoProdutoSimilar.getCurrentObject() != null) {
            confirmarProdutoSimilar();
        } else {
            DialogsHelper.showError("Informe o Produto Similar!");
        }
    }

    private void cancelar() {
        // Closing without saving leaves produtosSimilares as it was passed in, and showDialog then
        // returns it unchanged.
        this.dispose();
    }

    private void confirmarProdutoSimilar() {
        List<ProdutosSimilaresItens> listProdutosSimilaresItens = new ArrayList<ProdutosSimilaresItens>();
        // For example, with three rows and only the second ticked, only that item gets the new
        // group and the saved list has one element; with nothing ticked, an empty list is still
        // passed to saveOrUpdate.
        for (HashMap h : (List<HashMap>) tblProdutosSimilares.getObjects()) {
            ProdutosSimilaresItens produtosSimilaresItens = (ProdutosSimilaresItens) h.get("PRODUTOS_SIMILARES_ITENS");
            Boolean selecionar = (Boolean) h.get("SELECIONAR");
            if (selecionar) {
                produtosSimilaresItens.setProdutosSimilares((ProdutosSimilares) pnlGrupoProdutoSimilar.getCurrentObject());
                listProdutosSimilaresItens.add(produtosSimilaresItens);
            }
        }
        serviceProdutosSimilaresItensImpl.saveOrUpdate(listProdutosSimilaresItens);
        // Reloads the source group by its identifier after saving, so the caller receives the
        // stored state rather than the instance whose items were edited in memory.
        produtosSimilares = serviceProdutosSimilaresImpl.get(produtosSimilares.getIdentificador());
        // Disposing ends the modal wait in showDialog, which then returns the reloaded group.
        this.dispose();
    }
}

/*
 * A modal dialog for choosing the packaging item and label count of each product row before labels
 * are produced. The constructor looks up a packaging item for each incoming row by its grade/color
 * and derives a label count, then loads the rows into an editable table. Toolbar buttons add
 * packaging items through a finder, remove selected rows, or apply the typed label quantity to all
 * or selected rows, recomputing production as labels times packaging quantity. Confirm validates
 * every row, copies the table rows into the static listTemp and disposes the dialog. openDialog
 * then returns that static list, so a dialog closed without confirming returns whatever listTemp
 * already held.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemProdutoEmbalagem;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.auxiliar.TempEtiqItemEmbProduto;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.TempEtiqItemEmbProdutoColumnModel;
import mentor.gui.frame.pcp.planejamentoproducaolinprod.model.TempEtiqItemEmbProdutoTableModel;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.ContatoFormatUtil;

public class EtiqItemEmbalagemProdPanel
        extends javax.swing.JDialog
        implements ActionListener, FocusListener {

    /**
     * Used only by findItemProdutoEmbalagem, to record a failed packaging search before it returns
     * null.
     */
    private TLogger logger = TLogger.get(this.getClass());

    // Rows confirmed in the dialog, returned by openDialog
    static List<TempEtiqItemEmbProduto> listTemp = new ArrayList<TempEtiqItemEmbProduto>();

    /**
     * The order matters. initTable must install the TempEtiqItemEmbProduto models before rows are
     * added. The automatic packaging lookup changes the elements of itensTemp in place before
     * addRows, so the table first shows them with their packaging and label counts already filled.
     */
    public EtiqItemEmbalagemProdPanel(java.awt.Frame parent, boolean modal, List<TempEtiqItemEmbProduto> itensTemp) {
        super(parent, modal);
        initComponents();
        btnConfirmar.addActionListener(this);
        btnAdicionarItemEmbProduto.addActionListener(this);
        btnRemoverItemEmbProduto.addActionListener(this);
        btnAplicarTodos.addActionListener(this);
        btnAplicarSelecionados.addActionListener(this);
        initTable();
        pesquisarEmbalagensAutomaticamente(itensTemp);
        tblItens.addRows(itensTemp, false);
    }

    /**
     * Replaces the placeholder DefaultTableModel set in initComponents with the row-object model
     * and column model, and makes the cells editable.
     */
    private void initTable() {
        tblItens.setModel(new TempEtiqItemEmbProdutoTableModel(null));
        tblItens.setColumnModel(new TempEtiqItemEmbProdutoColumnModel());
        tblItens.setReadWrite();
    }

    /**
     * setVisible blocks here because the dialog is built modal, so the return runs only after
     * dispose or a window close. The result is the shared static list, not a field of this dialog.
     */
    public static List<TempEtiqItemEmbProduto> openDialog(List<TempEtiqItemEmbProduto> itensTemp) throws FrameDependenceException {
        EtiqItemEmbalagemProdPanel d = new EtiqItemEmbalagemProdPanel(MainFrame.getInstance(), true, itensTemp);
        d.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        d.setLocationRelativeTo(null);
        d.setVisible(true);
        return listTemp;
    }

    public void initFields() {
        btnConfirmar.addActionListener(this);
    }

    /**
     * Lays out the grid: the toolbar panel is at row 2, the table at row 3 takes all spare space
     * in both directions, and Confirmar is at row 5. The four-column "Title" model set here is
     * replaced by initTable right after this method returns.
     */
    private void initComponents() {

        contatoDatabaseException1 = new contato.exception.ContatoDatabaseException();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItens = new contato.swing.ContatoTable();
        btnConfirmar = new contato.swing.ContatoButton();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAdicionarItemEmbProduto = new contato.swing.ContatoButton();
        btnRemoverItemEmbProduto = new contato.swing.ContatoButton();
        txtQtdeEtiq = new contato.swing.ContatoIntegerTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        btnAplicarTodos = new contato.swing.ContatoButton();
        btnAplicarSelecionados = new contato.swing.ContatoButton();

        setMinimumSize(new java.awt.Dimension(452, 309));
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 309));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 309));

        tblItens.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblItens);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(130, 29));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(130, 29));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(btnConfirmar, gridBagConstraints);

        btnAdicionarItemEmbProduto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarItemEmbProduto.setText("Adicionar");
        btnAdicionarItemEmbProduto.setMinimumSize(new java.awt.Dimension(120, 25));
        btnAdicionarItemEmbProduto.setPreferredSize(new java.awt.Dimension(120, 25));
        contatoPanel1.add(btnAdicionarItemEmbProduto, new java.awt.GridBagConstraints());

        btnRemoverItemEmbProduto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverItemEmbProduto.setText("Remover");
        btnRemoverItemEmbProduto.setMinimumSize(new java.awt.Dimension(120, 25));
        btnRemoverItemEmbProduto.setPreferredSize(new java.awt.Dimension(120, 25));
        contatoPanel1.add(btnRemoverItemEmbProduto, new java.awt.GridBagConstraints());

        // Starts the label quantity at 1, so the apply buttons work without typing anything first.
        txtQtdeEtiq.setText("1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(txtQtdeEtiq, gridBagConstraints);

        contatoLabel1.setText("Qtde Etiq:");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 30, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        btnAplicarTodos.setText("Aplicar a todos");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnAplicarTodos, gridBagConstraints);

        btnAplicarSelecionados.setText("Aplicar a selec.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        contatoPanel1.add(btnAplicarSelecionados, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        getContentPane().add(contatoPanel1, gridBagConstraints);

    }

    /**
     * Dispatches on the identity of the clicked button. Every button registered in the constructor
     * routes through here.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnAdicionarItemEmbProduto)) {
            pesquisarItemEmbalagemProduto();
        } else if (e.getSource().equals(btnRemoverItemEmbProduto)) {
            removerItemEmbalagemProduto();
        } else if (e.getSource().equals(btnAplicarSelecionados)) {
            setQtdeProducaoSelecionados();
        } else if (e.getSource().equals(btnAplicarTodos)) {
            setQtdeProducaoTodos();
        }
    }

    /**
     * Leaves the dialog open, after the error message, when any row fails validation. listTemp is
     * only replaced on success.
     */
    private void confirmar() {
        if (isValidBefore()) {
            listTemp = tblItens.getObjects();
            dispose();
        }
    }

    /**
     * Stops at the first row whose label count or production quantity is zero and names its
     * product identifier. Rows with no packaging item still pass if both values are non-zero.
     */
    private boolean isValidBefore() {
        for (Object o : tblItens.getObjects()) {
            TempEtiqItemEmbProduto t = (TempEtiqItemEmbProduto) o;
            if (t.getQtdeEtiqueta().intValue() == 0) {
                DialogsHelper.showError("Quantidade de etiquetas não pode ser 0! Produto: Id: " + t.getGradeCor().getProdutoGrade().getProduto().getIdentificador());
                return false;
            }
            if (t.getQtdeProducao() == 0) {
                DialogsHelper.showError("Quantidade de produção não pode ser 0! Produto: Id: " + t.getGradeCor().getProdutoGrade().getProduto().getIdentificador());
                return false;
            }
        }
        return true;
    }

    public void focusGained(FocusEvent e) {

    }

    public void focusLost(FocusEvent e) {
    }

    /**
     * Adds one row for each packaging item picked in the finder, unless a row with an equal
     * packaging item is already in the table. A new row starts with one label, and its production
     * and product quantities both equal the packaging quantity, so production stays labels times
     * quantity.
     */
    private void pesquisarItemEmbalagemProduto() {
        List<ItemProdutoEmbalagem> itens = FinderFrame.find(DAOFactory.getInstance().getDAOItemProdutoEmbalagem());
        for (ItemProdutoEmbalagem i : itens) {
            // Reset for each picked item. It records whether an existing row already references
            // that packaging item.
            Boolean achou = false;
            for (Object o : tblItens.getObjects()) {
                TempEtiqItemEmbProduto t = (TempEtiqItemEmbProduto) o;
                if (i.equals(t.getItemProdutoEmbalagem())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                TempEtiqItemEmbProduto t = new TempEtiqItemEmbProduto();
                t.setGradeCor(i.getGradeCor());
                t.setItemProdutoEmbalagem(i);
                t.setQtdeProducao(i.getQuantidade());
                t.setQtdeProduto(i.getQuantidade());
                t.setQtdeEtiqueta(1);
                tblItens.addRow(t);
            }

        }
    }

    /**
     * Removes the rows currently selected in the table.
     */
    private void removerItemEmbalagemProduto() {
        tblItens.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Applies the typed label count to the selected rows only. It skips rows without a packaging
     * item, and skips every row when the field is empty. For example, a value of 3 on a row whose
     * packaging quantity is 12 sets 3 labels and production 36.
     */
    private void setQtdeProducaoSelecionados() {
        for (Object o : tblItens.getSelectedObjects()) {
            TempEtiqItemEmbProduto t = (TempEtiqItemEmbProduto) o;
            if (t.getItemProdutoEmbalagem() == null || txtQtdeEtiq.getInteger() == null) {
                continue;
            }
            t.setQtdeEtiqueta(txtQtdeEtiq.getInteger());
            t.setQtdeProducao(t.getQtdeEtiqueta() * t.getItemProdutoEmbalagem().getQuantidade());
            tblItens.repaint();
        }
    }

    /**
     * Same computation as the selected-rows variant, but over every row in the table. Rows that
     * have no packaging item keep their current values.
     */
    private void setQtdeProducaoTodos() {
        for (Object o : tblItens.getObjects()) {
            TempEtiqItemEmbProduto t = (TempEtiqItemEmbProduto) o;
            if (t.getItemProdutoEmbalagem() == null || txtQtdeEtiq.getInteger() == null) {
                continue;
            }
            t.setQtdeEtiqueta(txtQtdeEtiq.getInteger());
            t.setQtdeProducao(t.getQtdeEtiqueta() * t.getItemProdutoEmbalagem().getQuantidade());
            tblItens.repaint();
        }
    }

    /**
     * For each incoming row with a packaging item registered for its grade/color, attaches that
     * item and sets the label count from production divided by the packaging quantity. For
     * example, production 120 with packaging quantity 12 gives 10 labels. Rows with no match keep
     * their original packaging and label count.
     */
    private void pesquisarEmbalagensAutomaticamente(List<TempEtiqItemEmbProduto> itensTemp) {
        for (TempEtiqItemEmbProduto t : itensTemp) {
            ItemProdutoEmbalagem i = findItemProdutoEmbalagem(t.getGradeCor());
            if (i != null) {
                t.setItemProdutoEmbalagem(i);
                // The quotient is rounded to zero decimal places by arrredondarNumero, using the
                // mode given in its third argument. intValue then drops the fractional part of the
                // result.
                Double qtdeEtiq = ContatoFormatUtil.arrredondarNumero(t.getQtdeProducao() / i.getQuantidade(), 0, 0);
                t.setQtdeEtiqueta(qtdeEtiq.intValue());
            }
        }
    }

    /**
     * Looks up the single packaging item whose gradeCor equals the given one. On ExceptionService
     * it logs the error and returns null, which the caller treats the same as no packaging item
     * found.
     */
    private ItemProdutoEmbalagem findItemProdutoEmbalagem(GradeCor grade) {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOItemProdutoEmbalagem().getVOClass());
            bc.and().equal("gradeCor", grade);
            return (ItemProdutoEmbalagem) Service.executeSearchUniqueResult(bc);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            return null;
        }
    }

    private contato.swing.ContatoButton btnAdicionarItemEmbProduto;
    private contato.swing.ContatoButton btnAplicarSelecionados;
    private contato.swing.ContatoButton btnAplicarTodos;
    /**
     * Registered as a listener in the constructor. Its click validates the rows, publishes them
     * through listTemp and closes the dialog.
     */
    private contato.swing.ContatoButton btnConfirmar;
    private contato.swing.ContatoButton btnRemoverItemEmbProduto;
    private contato.exception.ContatoDatabaseException contatoDatabaseException1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Holds TempEtiqItemEmbProduto objects. getObjects and getSelectedObjects return them for
     * casting in validation and the apply actions.
     */
    private contato.swing.ContatoTable tblItens;
    /**
     * Read by both apply buttons. A null value makes them leave every row unchanged.
     */
    private contato.swing.ContatoIntegerTextField txtQtdeEtiq;
}

/*
 * Modal dialog that lists a Pedido's items, fills in a recalculated cost for each one when
 * Recalcular is pressed, and on Salvar writes any changed costs back to the items and saves the
 * Pedido. showDialog stores the Pedido in a static field and fills the table with one HashMap per
 * item, keyed "ITEM_PEDIDO". It then blocks until the dialog closes and returns whatever that
 * static field holds. Recalcular adds "VALOR_CUSTO_NOVO" to each row map, and Salvar reads that
 * key back, rebuilds the item list and saves only when at least one cost differs.
 */
package mentor.gui.frame.vendas.pedido.alterarvalorcusto;

import com.touchcomp.basementor.model.impl.ValoresPrecoItemPedido;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedido.alterarvalorcusto.model.AlterarValorCustoPedidoColumnModel;
import mentor.gui.frame.vendas.pedido.alterarvalorcusto.model.AlterarValorCustoPedidoTableModel;
import mentor.gui.frame.vendas.pedido_1.util.UtilValoresProdutoTabPrecos;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class AlterarValorCustoFrame extends JDialog {

    private final static TLogger logger = TLogger.get(AlterarValorCustoFrame.class);

    /**
     * Static, so every instance shares it; each showDialog call overwrites it, and both the button
     * handlers and showDialog's return read it.
     */
    private static Pedido pedido;

    private ContatoButton btnCancelar;
    private ContatoButton btnRecalcularValorCusto;
    private ContatoButton btnSalvarItem;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;

    /**
     * initComponents must run first: it creates tblProdutos, whose placeholder model initTable
     * then replaces.
     */
    public AlterarValorCustoFrame() {
        initComponents();
        initTable();
    }

    /**
     * Returns the saved Pedido, the same Pedido when nothing changed, or null after Cancelar or a
     * failed save. setVisible blocks because the dialog is modal, so getPedido runs only after the
     * dialog closes.
     */
    public static Object showDialog(Pedido pedido) {
        AlterarValorCustoFrame alterarValorCustoFrame = new AlterarValorCustoFrame();
        alterarValorCustoFrame.setSize(750, 600);
        alterarValorCustoFrame.setLocationRelativeTo(null);
        alterarValorCustoFrame.setModal(true);
        // Must be set before setVisible, because the modal setVisible blocks and the handlers that
        // run meanwhile read this field.
        setPedido(pedido);
        alterarValorCustoFrame.tblProdutos.addRows(createHashTabela(pedido), true);
        alterarValorCustoFrame.setVisible(true);
        return getPedido();
    }

    private void initTable() {
        // Replaces the placeholder DefaultTableModel from initComponents; the rows are the
        // HashMaps that showDialog adds afterwards.
        tblProdutos.setModel(new AlterarValorCustoPedidoTableModel(new ArrayList()));
        tblProdutos.setColumnModel(new AlterarValorCustoPedidoColumnModel());
        tblProdutos.setReadWrite();
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();
        btnRecalcularValorCusto = new ContatoButton();
        GridBagConstraints gridBagConstraints;

        getContentPane().setLayout(new GridBagLayout());
        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        tblProdutos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // Layout grid: Recalcular is in row 0, the table in rows 1-2 and the button panel in row
        // 3, each spanning 23 columns.
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnSalvarItem.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnSalvarItem.setText("Salvar");
        btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        btnSalvarItem.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png"))); // NOI18N
        btnCancelar.setText("Cancelar");
        btnCancelar.setPreferredSize(new Dimension(120, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        btnRecalcularValorCusto.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnRecalcularValorCusto.setText("Recalcular");
        btnRecalcularValorCusto.setPreferredSize(new Dimension(120, 20));
        btnRecalcularValorCusto.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRecalcularValorCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        getContentPane().add(btnRecalcularValorCusto, gridBagConstraints);
    }

    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarItens();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        if (evt.getSource() != null) {
            cancelAction();
        }
    }

    private void btnRecalcularValorCustoActionPerformed(ActionEvent evt) {
        recalcularValorCusto();
    }

    /**
     * Rebuilds the item list in table order. Rows with no ItemPedido are dropped, and every other
     * row is kept whether or not its cost changed. For example, an item with cost 10.0 and a new
     * value of 12.5 gets cost 12.5 and triggers a save; a new value of 10.0 keeps the item
     * unchanged and triggers nothing.
     */
    private void salvarItens() {
        boolean msg = false;
        List itensSalvar = new ArrayList<>();
        for (Object object : tblProdutos.getObjects()) {
            HashMap hashItem = (HashMap) object;
            if (hashItem.get("ITEM_PEDIDO") != null) {
                ItemPedido item = (ItemPedido) hashItem.get("ITEM_PEDIDO");
                Double novoValorCusto = (Double) hashItem.get("VALOR_CUSTO_NOVO");
                // Rows that Recalcular never filled keep their current cost, and they are still
                // added to the list.
                if (hashItem.get("VALOR_CUSTO_NOVO") != null) {
                    // A null current cost counts as different from the new cost.
                    if (!novoValorCusto.equals(item.getValorCusto())) {
                        item.setValorCusto(novoValorCusto);
                        itensSalvar.add(item);
                        msg = true;
                    } else {
                        itensSalvar.add(item);
                    }
                } else {
                    itensSalvar.add(item);
                }
            }
        }
        // The Pedido's item list is replaced even when nothing is saved, so the Pedido returned by
        // showDialog carries the rebuilt list either way.
        getPedido().setItemPedido(itensSalvar);
        if (msg) {
            try {
                // The object returned by simpleSave replaces the static Pedido, and that object is
                // what showDialog returns.
                setPedido((Pedido) Service.simpleSave(DAOFactory.getInstance().getNotaFiscalPropriaDAO(), getPedido()));
                DialogsHelper.showInfo("Itens Alterados com sucesso.");
            } catch (ExceptionService ex) {
                // On a failed save the dialog still closes and returns null, as after Cancelar.
                logger.error(ex.getMessage());
                DialogsHelper.showError(ex.getMessage());
                setPedido(null);
            }
        }
        // Reached on every path, including a failed save; closing the dialog unblocks showDialog.
        dispose();
    }

    /**
     * Clearing the static Pedido makes showDialog return null.
     */
    public void cancelAction() {
        setPedido(null);
        dispose();
    }

    /**
     * Returns one map per item, in getItemPedido order, each holding only the "ITEM_PEDIDO" key; a
     * Pedido with no items gives an empty table.
     */
    private static List<ItemNotaFiscalPropria> createHashTabela(Pedido pedido) {
        List aux = new ArrayList<>();
        for (ItemPedido item : pedido.getItemPedido()) {
            HashMap hash = new HashMap<>();
            hash.put("ITEM_PEDIDO", item);
            aux.add(hash);
        }
        return aux;
    }

    public static Pedido getPedido() {
        return pedido;
    }

    public static void setPedido(Pedido aPedido) {
        pedido = aPedido;
    }

    /**
     * For each row, asks UtilValoresProdutoTabPrecos for prices and stores the returned cost under
     * "VALOR_CUSTO_NOVO". The lookup uses the payment conditions, currency, freight type, client
     * unit, representative and operation nature of the item's Pedido, plus the item's product and
     * the current date. A null result leaves any earlier value in place, and an ExceptionService
     * is logged before moving on to the next row.
     */
    private void recalcularValorCusto() {
        for (Object object : tblProdutos.getObjects()) {
            HashMap h = (HashMap) object;
            ItemPedido item = (ItemPedido) h.get("ITEM_PEDIDO");
            // Taken from the item itself, not from the static Pedido field.
            Pedido vo = item.getPedido();
            ValoresPrecoItemPedido val = null;
            try {
                val = UtilValoresProdutoTabPrecos.getValoresPreco(vo.getCondicoesPagamento(), vo.getCondPagMut(), vo.getMoeda(), new Date(), vo.getTipoFrete(), vo.getUnidadeFatCliente(), vo.getRepresentante(), item.getProduto(), vo.getNaturezaOperacao(), null);
                if (val != null) {
                    h.put("VALOR_CUSTO_NOVO", val.getValorCusto());
                }
            } catch (ExceptionService ex) {
                Logger.getLogger(AlterarValorCustoFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        // Redraws the table so the values just put into the row maps are displayed.
        tblProdutos.repaint();
    }

}

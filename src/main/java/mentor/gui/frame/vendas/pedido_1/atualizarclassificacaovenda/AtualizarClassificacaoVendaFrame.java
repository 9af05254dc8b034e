/*
 * Builds a modal dialog that lists each item of an order so a new sales classification can be
 * applied. Each table row is a `HashMap` built by `createHashTabela` with the item under
 * "ITEM_PEDIDO". `salvarItens` reads a "CLASSIFICACAO_NOVA" entry from that map when one is
 * present. Saving only changes the order in memory: it assigns any new classifications and
 * rebuilds the order's item list from the rows, with no persistence here. The static `pedido`
 * field carries the result back through `showDialog`: the order after Save, or null after Cancel.
 */
package mentor.gui.frame.vendas.pedido_1.atualizarclassificacaovenda;

import com.touchcomp.basementor.model.vo.ClassificacaoVendas;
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
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.pedido_1.atualizarclassificacaovenda.model.AtualizarClassificacaoVendaColumnModel;
import mentor.gui.frame.vendas.pedido_1.atualizarclassificacaovenda.model.AtualizarClassificacaoVendaTableModel;

public class AtualizarClassificacaoVendaFrame extends JDialog {

    private final static TLogger logger = TLogger.get(AtualizarClassificacaoVendaFrame.class);

    /**
     * Shared by all instances. `showDialog` sets it before opening, `salvarItens` updates its
     * items, and `cancelAction` nulls it so the caller sees the cancellation.
     */
    private static Pedido pedido;

    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblItens;

    public AtualizarClassificacaoVendaFrame() {
        initComponents();
        initTable();
    }

    /**
     * Replaces the placeholder model from `initComponents`, so it must run after that call, as the
     * constructor does.
     */
    private void initTable() {
        tblItens.setModel(new AtualizarClassificacaoVendaTableModel(new ArrayList<>()));
        tblItens.setColumnModel(new AtualizarClassificacaoVendaColumnModel());
        tblItens.setReadWrite();
        tblItens.setGetOutTableLastCell(false);
        tblItens.setProcessFocusFirstCell(false);
    }

    private void initComponents() {
        this.contatoPanel1 = new ContatoPanel();
        this.btnSalvarItem = new ContatoButton();
        this.btnCancelar = new ContatoButton();
        this.jScrollPane1 = new JScrollPane();
        this.tblItens = new ContatoTable();

        getContentPane().setLayout(new GridBagLayout());

        this.btnSalvarItem.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        this.btnSalvarItem.setText("Salvar");
        this.btnSalvarItem.setPreferredSize(new Dimension(120, 20));
        this.btnSalvarItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        this.contatoPanel1.add(this.btnSalvarItem, gridBagConstraints);

        this.btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        this.btnCancelar.setText("Cancelar");
        this.btnCancelar.setPreferredSize(new Dimension(120, 20));
        this.btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.contatoPanel1.add(this.btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(this.contatoPanel1, gridBagConstraints);

        this.jScrollPane1.setMinimumSize(new Dimension(375, 275));

        this.tblItens.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        this.jScrollPane1.setViewportView(tblItens);

        // The table occupies rows 1 and 2 with horizontal fill only. The weighted button panel at
        // row 3 sits below it and takes the extra space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        getContentPane().add(this.jScrollPane1, gridBagConstraints);
    }

    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        salvarItens();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        if (evt.getSource() != null) {
            cancelAction();
        }
    }

    /**
     * The dialog uses a fixed 780x500 size and is modal, so `setVisible` blocks until Save or
     * Cancel disposes it. The order is stored before the row maps are built from it, and
     * `getPedido()` afterwards returns the edited order or null.
     */
    public static Pedido showDialog(Pedido pedido) {
        AtualizarClassificacaoVendaFrame dialog = new AtualizarClassificacaoVendaFrame();
        dialog.setSize(780, 500);
        dialog.setLocationRelativeTo(null);
        dialog.setModal(true);

        setPedido(pedido);

        dialog.tblItens.addRows(createHashTabela(pedido), true);
        dialog.setVisible(true);
        return getPedido();
    }

    /**
     * Walks the table rows in their current order and skips any map without an item. A
     * classification is applied only when one is present and differs from the item's current one,
     * and only then is the success message shown. For example, with three items and one new
     * classification, all three items go back into the list and the message appears once.
     */
    private void salvarItens() {
        boolean msg = false;
        List itensSalvar = new ArrayList();
        for (Object o : tblItens.getObjects()) {
            HashMap h = (HashMap) o;
            if (h.get("ITEM_PEDIDO") != null) {
                ItemPedido item = (ItemPedido) h.get("ITEM_PEDIDO");
                ClassificacaoVendas classificacaoNova = (ClassificacaoVendas) h.get("CLASSIFICACAO_NOVA");

                // The current classification may be null. Choosing the same
                // classification is treated as no change.
                if (classificacaoNova != null && !classificacaoNova.equals(item.getClassificacaoVendas())) {
                    item.setClassificacaoVendas(classificacaoNova);
                    itensSalvar.add(item);
                    msg = true;
                } else {
                    // Unchanged items are still collected, because the order's item list is
                    // replaced wholesale and an item left out would be dropped from the order.
                    itensSalvar.add(item);
                }
            }
        }
        // Replaces the order's item list with a new list in table-row order.
        getPedido().setItemPedido(itensSalvar);

        if (msg) {
            DialogsHelper.showInfo("Itens Alterados com sucesso.");
        }
        // Closes the dialog even when nothing changed, so `showDialog` returns the order rather
        // than null.
        dispose();
    }

    public void cancelAction() {
        setPedido(null);
        dispose();
    }

    /**
     * Wraps each item in its own map under "ITEM_PEDIDO", one row per item in the order's list
     * order. An order with no items produces an empty table.
     */
    private static List<HashMap> createHashTabela(Pedido pedido) {
        List<HashMap> aux = new ArrayList<>();
        HashMap hash;
        for (ItemPedido item : pedido.getItemPedido()) {
            hash = new HashMap();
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

}

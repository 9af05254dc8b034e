/*
 * Shows a read-only modal table that compares each order item's current fiscal model with every
 * model HelperModeloFiscal finds for it. getItens builds one map row per item, holding the item
 * and one text of the matching models joined by semicolons, or the exception message when the
 * lookup fails. The table model reads product and model data through the item in the map and the
 * text straight from it. showDialog opens the dialog and returns once the user closes it.
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

/**
 * The fiscal model of each item of an order beside the fiscal models that fit the item (its
 * product, the order's client and operation nature, and the logged company), or why none fits.
 */
class VerificarModeloFiscalItemPedFrame extends JDialog {

    /**
     * The title reads the order identifier, so pedido must not be null.
     */
    private VerificarModeloFiscalItemPedFrame(Pedido pedido) {
        super(MainFrame.getInstance(), "Modelos Fiscais dos Itens do Pedido " + pedido.getIdentificador(), true);
        ContatoTable tblItens = new ContatoTable();
        tblItens.setModel(new ItemModeloTableModel(null));
        tblItens.setColumnModel(new ItemModeloColumnModel());
        tblItens.setReadOnly();
        // Rows are computed once here; the dialog does not reload them while it stays open.
        tblItens.addRows(getItens(pedido), false);

        getContentPane().setLayout(new GridBagLayout());
        JScrollPane scroll = new JScrollPane(tblItens);
        scroll.setMinimumSize(new Dimension(700, 300));
        scroll.setPreferredSize(new Dimension(700, 300));
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(5, 5, 5, 5);
        getContentPane().add(scroll, c);
        ContatoButton btnFechar = new ContatoButton();
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(e -> dispose());
        c = new GridBagConstraints();
        c.gridy = 1;
        c.insets = new Insets(0, 5, 5, 5);
        getContentPane().add(btnFechar, c);
        pack();
        setLocationRelativeTo(null);
    }

    private static List<HashMap> getItens(Pedido pedido) {
        // The helper is fetched once and reused for every item.
        HelperModeloFiscal helper = Context.get(HelperModeloFiscal.class);
        List<HashMap> itens = new ArrayList<>();
        for (ItemPedido item : pedido.getItemPedido()) {
            HashMap h = new HashMap();
            h.put("item", item);
            try {
                // Example: models A and B give the text "A; B", because the separator is added
                // only after something has been written.
                StringBuilder modelos = new StringBuilder();
                for (ModeloFiscal m : helper.getModelosFiscais(item.getProduto(), pedido.getUnidadeFatCliente(),
                        pedido.getNaturezaOperacao(), StaticObjects.getLogedEmpresa())) {
                    modelos.append(modelos.length() > 0 ? "; " : "").append(m);
                }
                h.put("modelos", modelos.toString());
            } catch (ExceptionObjNotFound ex) {
                h.put("modelos", ex.getMessage());
            }
            itens.add(h);
        }
        return itens;
    }

    static void showDialog(Pedido pedido) {
        // The dialog is modal, so this call returns only after the user closes it.
        new VerificarModeloFiscalItemPedFrame(pedido).setVisible(true);
    }

    /**
     * Column order matches getValueAt in ItemModeloTableModel.
     */
    private static class ItemModeloColumnModel extends StandardColumnModel {

        ItemModeloColumnModel() {
            addColumn(criaColuna(0, 10, true, "Id. Produto"));
            addColumn(criaColuna(1, 30, true, "Produto"));
            addColumn(criaColuna(2, 20, true, "Modelo Fiscal do Item"));
            addColumn(criaColuna(3, 40, true, "Modelos Fiscais Possíveis"));
        }
    }

    private static class ItemModeloTableModel extends StandardTableModel {

        ItemModeloTableModel(List objects) {
            super(objects);
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // No cell is editable, in addition to setReadOnly on the table.
            return false;
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            HashMap h = (HashMap) getObject(rowIndex);
            ItemPedido item = (ItemPedido) h.get("item");
            switch (columnIndex) {
                case 0:
                    return item.getProduto().getIdentificador();
                case 1:
                    return item.getProduto().getNome();
                case 2:
                    // Null when the item has no fiscal model yet, so the cell stays blank while
                    // column 3 can still list models that fit.
                    return item.getModeloFiscal() != null ? item.getModeloFiscal().toString() : null;
                case 3:
                    return h.get("modelos");
                default:
                    return null;
            }
        }
    }
}

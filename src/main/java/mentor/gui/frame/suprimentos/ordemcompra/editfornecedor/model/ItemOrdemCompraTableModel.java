/*
 * Table model over purchase order items for choosing each item's operation nature and fiscal
 * model. Columns 0 to 2 show the product's identifier, auxiliary code and name and are read-only.
 * Columns 3 and 4 read and write the item's operation nature and fiscal model, and column 4 is
 * edited through ComboModeloFiscalEditor as set up in the column model.
 */
package mentor.gui.frame.suprimentos.ordemcompra.editfornecedor.model;

import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemOrdemCompraTableModel extends StandardTableModel {

    private final static TLogger logger = TLogger.get(ItemOrdemCompraTableModel.class);

    public ItemOrdemCompraTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;

            case 1:
                return String.class;

            case 2:
                return String.class;

            case 3:
                // Columns 3 and 4 report a combo box class, while getValueAt returns the operation
                // nature and fiscal model objects themselves.
                return ContatoComboBox.class;

            case 4:
                return ContatoComboBox.class;

            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 to 2 read the product without a null check, so every row is expected to have
        // one.
        ItemOrdemCompra vo = (ItemOrdemCompra) getObject(rowIndex);
        switch (columnIndex) {

            case 0:
                return vo.getProduto().getIdentificador();

            case 1:
                return vo.getProduto().getCodigoAuxiliar();

            case 2:
                return vo.getProduto().getNome();

            case 3:
                return vo.getNaturezaOperacao();
            case 4:
                return vo.getModeloFiscal();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        ItemOrdemCompra vo = (ItemOrdemCompra) obj;
        switch (column) {
            case 3:
                // A null operation nature is ignored and the previous one is kept, while column 4
                // stores null as given and clears the model.
                if (aValue != null) {
                    vo.setNaturezaOperacao((NaturezaOperacao) aValue);
                }
                break;

            case 4:
                // The value must be a ModeloFiscal or null, as supplied by the combo editor's
                // entries.
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 3) { //NATUREZA DE OPERAÇÃO
            return true;
        }
        if (columnIndex == 4) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        // Five columns, matching the five the column model adds.
        return 5;
    }
}

/*
 * Shows ItemNotaFiscalPropria rows in seven columns: product id, auxiliary code, name, fiscal
 * model, quantity, unit value and a computed total. Only column 3, the fiscal model, can be
 * edited, and the value picked in the combo editor is written straight onto the item. No other
 * column changes through the table.
 */
package mentor.gui.frame.vendas.devolucaopedidocomercio.model;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscal;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNotaPropriaDevTableModel extends StandardTableModel {

    public ItemNotaPropriaDevTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Indexes outside 0–6 fall through to Object.class.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return ContatoComboBox.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getProduto().getNome();
            case 3:
                return vo.getModeloFiscal();
            case 4:
                return vo.getQuantidadeTotal();
            case 5:
                return vo.getValorUnitario();
            case 6:
                // The total is quantity times unit value minus the item's discount; for example 3
                // × 10.0 − 5.0 gives 25.0.
                return (vo.getQuantidadeTotal() * vo.getValorUnitario()) - vo.getValorDesconto();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Only column 3 is stored; writes to any other column do nothing.
        ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) getObjects().get(row);
        switch (column) {
            case 3:
                // The cast requires the editor to deliver a ModeloFiscal or null.
                vo.setModeloFiscal((ModeloFiscal) aValue);
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            return false;
        }
        if (columnIndex == 1) {
            return false;
        }
        if (columnIndex == 2) {
            return false;
        }
        if (columnIndex == 3) {
            return true;
        }
        if (columnIndex == 4) {
            return false;
        }
        if (columnIndex == 5) {
            return false;
        }
        if (columnIndex == 6) {
            return false;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }
}

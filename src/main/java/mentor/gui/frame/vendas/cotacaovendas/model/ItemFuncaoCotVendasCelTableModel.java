/*
 * Shows one row per ItemFuncaoCelCotVendas with its function's id and description, quantity, unit
 * value and total. Editing the quantity or the unit value recomputes the row's total, and
 * setEditable can lock every cell at once.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.model.vo.ItemFuncaoCelCotVendas;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemFuncaoCotVendasCelTableModel extends StandardTableModel {

    private HashMap saldos = new HashMap();
    /**
     * While this is false, isCellEditable returns false for every cell; it starts out true.
     */
    private boolean enable = true;

    public ItemFuncaoCotVendasCelTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // These classes let the table pick number renderers and editors for columns 2 to 4. An
        // index past 4 gets null.
        switch (columnIndex) {
            case 0:
                return Long.class;                
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (!enable) {
            return false;
        }

        switch (columnIndex) {
            case 0:
                return false;            
            case 1:
                return false;
            case 2:
                // Only quantity and unit value are editable; the total is always derived from
                // them.
                return true;
            case 3:
                return true;
            case 4:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {

        final ItemFuncaoCelCotVendas vo = (ItemFuncaoCelCotVendas) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                // Columns 0 and 1 read through funcao without a null check, so each row needs one.
                return vo.getFuncao().getIdentificador();
            case 1:
                return vo.getFuncao().getDescricao();
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getValorUnitario();
            case 4:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {

        final ItemFuncaoCelCotVendas vo = (ItemFuncaoCelCotVendas) getObject(row);

        switch (column) {
            case 2:
                // A null edit reaches calcularValorTotal, which counts the missing value as
                // zero.
                vo.setQuantidade((Double) aValue);
                calcularValorTotal(vo);
                break;                
            case 3:
                // Works like the quantity case: set the value, then recompute the total from both.
                vo.setValorUnitario((Double) aValue);
                calcularValorTotal(vo);
                break;
        }
    }

    /**
     * Calcula o valor total do item a partir da quantidade e do valor unitário.
     * 
     * @param vo
     */
    private void calcularValorTotal(ItemFuncaoCelCotVendas vo) {
        // Total is quantity times unit value, for example 3 × 12.5 = 37.5. A null value
        // counts as zero.
        double quantidade = vo.getQuantidade() != null ? vo.getQuantidade() : 0.0;
        double valorUnitario = vo.getValorUnitario() != null ? vo.getValorUnitario() : 0.0;
        vo.setValor (quantidade * valorUnitario);             
    }
        
    /**
     * Takes effect on the next isCellEditable call, without notifying the table.
     */
    public void setEditable(boolean enable) {
        this.enable = enable;
    }
}

/*
 * Read-only table model that lists ItemNotaTerceiros rows. Each row shows the product id and name,
 * the total and IRRF from the item's fiscal-book entry, and the item's income nature. Column
 * classes come from the five-entry types array.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoNotas4010TableModel extends StandardTableModel {

    public ProdutoNotas4010TableModel(List objects) {
        super(objects);
    }
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.String.class, java.lang.Double.class, java.lang.Double.class,
        java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex
    ) {
        ItemNotaTerceiros vo = (ItemNotaTerceiros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getProduto().getIdentificador();
            case 1:
                return vo.getProduto().getNome();
            case 2:
                return vo.getItemNotaLivroFiscal().getValorTotal();
            case 3:
                return vo.getItemNotaLivroFiscal().getVrIrrf();
            case 4:
                // Shows "code - description"; for example, code C and description D give "C - D".
                // An item without an income nature shows an empty cell.
                if (vo.getNaturezaRendimento() != null) {
                    return vo.getNaturezaRendimento().getCodigo() + " - " + vo.getNaturezaRendimento().getDescricao();
                }
                return "";
        }
        return null;
    }
}

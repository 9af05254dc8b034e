/*
 * Read-only two-column view of characteristic links, with both columns rendered as text.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model;

import com.touchcomp.basementor.model.vo.GrupoProdutosGrupoCarac;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the characteristics of a characteristic group (GrupoProdutosGrupoCarac), by the code
 * and description of their CaracteristicaProduto, as CaractProdColumnModel heads them.
 */
public class CaractProdTableModel extends StandardTableModel {

    public CaractProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Both columns are declared String for any index.
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoProdutosGrupoCarac vo = (GrupoProdutosGrupoCarac) getObject(rowIndex);
        // A link without a characteristic shows an empty string in both columns instead of
        // throwing.
        if (vo.getCaracteristicaProdutos() == null) {
            return "";
        }
        // Column 0 gives the code and any other index gives the description, so there is no null
        // fallback for out-of-range columns.
        return columnIndex == 0 ? vo.getCaracteristicaProdutos().getCodigo() : vo.getCaracteristicaProdutos().getDescricao();
    }
}

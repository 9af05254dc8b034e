/*
 * Read-only single-column view that shows each characteristic group by the description of its
 * type.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model;

import com.touchcomp.basementor.model.vo.GrupoProdutosGrupo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the characteristic groups of a product group (GrupoProdutosGrupo), shown by their
 * characteristic type as GrupoCaractProdColumnModel heads it.
 */
public class GrupoCaractProdTableModel extends StandardTableModel {

    public GrupoCaractProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoProdutosGrupo vo = (GrupoProdutosGrupo) getObject(rowIndex);
        // Every index reads the same value, since there is only one column; a group without a type
        // shows an empty string.
        return vo.getTipoCaracteristicaProduto() != null ? vo.getTipoCaracteristicaProduto().getDescricao() : "";
    }
}

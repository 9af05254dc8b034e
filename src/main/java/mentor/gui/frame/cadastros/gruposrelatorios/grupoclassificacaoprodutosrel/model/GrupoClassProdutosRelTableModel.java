/*
 * Exposes GrupoClassificacaoProdutosRelClassif rows as a read-only two-column table. The first
 * column is the identifier of the object from getClassificacaoProdutos, and the second is that
 * object. Cells are built from the row object on each getValueAt call.
 */
package mentor.gui.frame.cadastros.gruposrelatorios.grupoclassificacaoprodutosrel.model;

import com.touchcomp.basementor.model.vo.GrupoClassificacaoProdutosRelClassif;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoClassificacaoProdutosRelClassif rows. Column indexes line up with GrupoClassProdutosRelColumnModel.
 */
public class GrupoClassProdutosRelTableModel extends StandardTableModel {

    public GrupoClassProdutosRelTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 reports Long so class-based renderers and sorters treat the identifier as a
        // number, while column 1 reports Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, whatever the row or column.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoClassificacaoProdutosRelClassif vo = (GrupoClassificacaoProdutosRelClassif) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // When no object is linked, this column yields null instead of throwing.
                return vo.getClassificacaoProdutos() != null ? vo.getClassificacaoProdutos().getIdentificador() : null;
            case 1:
                return vo.getClassificacaoProdutos();
        }
        return null;
    }
}

/*
 * Read-only listing of the characteristic links in a formulation characteristic group: the
 * identifier, the characteristic object itself and how many items the link holds.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model;

import com.touchcomp.basementor.model.vo.GrupoCaractFormCarac;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoCaractFormCarac rows. Column indexes line up with GrupoCaractFormCaracColumnModel.
 */
public class GrupoCaractFormCaracTableModel extends StandardTableModel {

    public GrupoCaractFormCaracTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Integer.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, so the rows change only through the list handed to the model.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoCaractFormCarac vo = (GrupoCaractFormCarac) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The characteristic object itself is returned, matching the Object.class that
                // getColumnClass declares for column 1.
                return vo.getCaractertisticaProduto();
            case 2:
                // A null item list reads as 0 instead of throwing, so a link without items still
                // shows a count; a link with three items shows 3.
                return vo.getItens() != null ? vo.getItens().size() : 0;
        }
        return null;
    }
}

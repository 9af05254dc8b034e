/*
 * Each row shows a grade of a production item: its identifier, the colour of its grade, four lot
 * columns (lot id, lot, manufacturing date, expiry date) and the reference quantity. Only column 6
 * is editable. setValueAt stores the typed Double as quantidadeReferencia and fires a cell update,
 * and ItemComunicadoProducaoFrame extends this to recompute its total.
 */
package mentor.gui.frame.estoque.comunicadoproducao.model;

import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GradeItemComunicadoProducao rows. Column indexes line up with GradeItemComunicadoProdLoteColumnModel.
 */
public class GradeItemComunicadoProducaoTableModel extends StandardTableModel {

    public GradeItemComunicadoProducaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Seven columns; GradeItemColumnModel in ItemComunicadoProducaoFrame declares the same
        // seven.
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return Date.class;
            case 6:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 6:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao vo = (GradeItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // With no grade the colour cell is empty, just as the four lot cells are empty
                // when no lot is set.
                return vo.getGradeCor() != null ? vo.getGradeCor().getCor() : null;
            case 2:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getIdentificador() : null;
            case 3:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getLoteFabricacao() : null;
            case 4:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getDataFabricacao() : null;
            case 5:
                return vo.getLoteFabricacao() != null ? vo.getLoteFabricacao().getDataValidade() : null;
            case 6:
                // The editable cell holds quantidadeReferencia; ItemComunicadoProducaoFrame copies
                // it into quantidade when it writes the item.
                return vo.getQuantidadeReferencia();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemComunicadoProducao vo = (GradeItemComunicadoProducao) getObject(rowIndex);
        switch (columnIndex) {
            case 6:
                vo.setQuantidadeReferencia((Double) aValue);
                break;
        }
        // The update is fired for any column, even when nothing was stored.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}

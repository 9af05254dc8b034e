/*
 * Shows ParamCtbModFiscalUF rows in two read-only columns: the linked UnidadeFederativa's
 * identifier, and that UnidadeFederativa itself.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import com.touchcomp.basementor.model.vo.ParamCtbModFiscalUF;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ParamCtbModFiscalUF rows. Column indexes line up with ParamModFiscUFColumnModel.
 */
public class ParamModFiscUFTableModel extends StandardTableModel {

    public ParamModFiscUFTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Long for column 0 lets the table treat the identifier as a number; any index other than
        // 0 or 1 falls back to Object.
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
        // Every cell is read-only in the table.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a ParamCtbModFiscalUF, or this cast throws ClassCastException.
        ParamCtbModFiscalUF vo = (ParamCtbModFiscalUF) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no UnidadeFederativa shows an empty identifier instead of failing;
                // column 1 passes the entity itself to the renderer, and unknown columns give
                // null.
                return vo.getUnidadeFederativa() != null ? vo.getUnidadeFederativa().getIdentificador() : null;
            case 1:
                return vo.getUnidadeFederativa();
        }
        return null;
    }
}

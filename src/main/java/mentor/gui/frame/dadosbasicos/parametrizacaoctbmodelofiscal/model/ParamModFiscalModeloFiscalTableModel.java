/*
 * Shows ParamCtbModFiscalModeloFiscal rows in two read-only columns: the linked ModeloFiscal's
 * identifier, and the ModeloFiscal itself.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import com.touchcomp.basementor.model.vo.ParamCtbModFiscalModeloFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ParamCtbModFiscalModeloFiscal rows. Column indexes line up with ParamModFiscModeloFiscalColumnModel.
 */
public class ParamModFiscalModeloFiscalTableModel extends StandardTableModel {

    public ParamModFiscalModeloFiscalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 reports Long so the identifier is treated as a number; column 1 and any index
        // past the two report Object.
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
        // Cells are never editable from the table.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a ParamCtbModFiscalModeloFiscal; a row of another type makes this cast
        // throw ClassCastException.
        ParamCtbModFiscalModeloFiscal vo = (ParamCtbModFiscalModeloFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The null check keeps a row without a ModeloFiscal from failing and shows an
                // empty identifier; column 1 returns the entity itself, and other columns null.
                return vo.getModeloFiscal() != null ? vo.getModeloFiscal().getIdentificador() : null;
            case 1:
                return vo.getModeloFiscal();
        }
        return null;
    }
}

/*
 * Shows ParamCtbModFiscalEmpresa rows in two read-only columns: the linked Empresa's identifier,
 * and that Empresa itself.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import com.touchcomp.basementor.model.vo.ParamCtbModFiscalEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ParamCtbModFiscalEmpresa rows. Column indexes line up with ParamModFiscalEmpresaColumnModel.
 */
public class ParamModFiscalEmpresaTableModel extends StandardTableModel {

    public ParamModFiscalEmpresaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Long for column 0 makes the table treat the company identifier as a number; other
        // indexes report Object.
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
        // No cell is editable in the table.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row must be a ParamCtbModFiscalEmpresa, or this cast throws ClassCastException.
        ParamCtbModFiscalEmpresa vo = (ParamCtbModFiscalEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row with no Empresa shows an empty identifier rather than failing; column 1
                // passes the Empresa itself to the renderer, and any other column gives null.
                return vo.getEmpresa() != null ? vo.getEmpresa().getIdentificador() : null;
            case 1:
                return vo.getEmpresa();
        }
        return null;
    }
}

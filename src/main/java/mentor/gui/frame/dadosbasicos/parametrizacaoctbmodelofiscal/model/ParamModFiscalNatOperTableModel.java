/*
 * Shows ParamCtbModFiscalNatOperacao rows in two read-only columns: the linked NaturezaOperacao's
 * identifier, and the NaturezaOperacao itself.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal.model;

import com.touchcomp.basementor.model.vo.ParamCtbModFiscalNatOperacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ParamCtbModFiscalNatOperacao rows. Column indexes line up with ParamModFiscNatOperColumnModel.
 */
public class ParamModFiscalNatOperTableModel extends StandardTableModel {

    public ParamModFiscalNatOperTableModel(List objects) {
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
        // Every cell is read-only, for any row and column.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a ParamCtbModFiscalNatOperacao; any other object makes this cast throw
        // ClassCastException.
        ParamCtbModFiscalNatOperacao vo = (ParamCtbModFiscalNatOperacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a NaturezaOperacao shows an empty identifier instead of failing;
                // column 1 returns the entity itself, and any other column gives null.
                return vo.getNaturezaOperacao() != null ? vo.getNaturezaOperacao().getIdentificador() : null;
            case 1:
                return vo.getNaturezaOperacao();
        }
        return null;
    }
}

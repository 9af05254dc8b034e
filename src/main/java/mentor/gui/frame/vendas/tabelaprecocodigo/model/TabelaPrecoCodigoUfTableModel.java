/*
 * Shows TabelaPrecoCodigoUf rows as four columns: identifier, state abbreviation, state
 * description and an active flag, all read straight from the row objects. Only the active column
 * can be edited, and an edit writes 1 or 0 back into the row's ativo.
 */
package mentor.gui.frame.vendas.tabelaprecocodigo.model;

import com.touchcomp.basementor.model.vo.TabelaPrecoCodigoUf;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over TabelaPrecoCodigoUf rows. Column indexes line up with TabelaPrecoCodigoUfColumnModel.
 */
public class TabelaPrecoCodigoUfTableModel extends StandardTableModel {

    public TabelaPrecoCodigoUfTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                // Declaring Boolean lets the table draw and edit this column as a check box.
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TabelaPrecoCodigoUf vo = (TabelaPrecoCodigoUf) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A row without a federative unit shows empty abbreviation and description cells.
                return vo.getUnidadeFederativa() != null ? vo.getUnidadeFederativa().getSigla() : null;
            case 2:
                return vo.getUnidadeFederativa() != null ? vo.getUnidadeFederativa().getDescricao() : null;
            case 3:
                // Only ativo equal to 1 shows as checked; 0 or null both show unchecked.
                return Short.valueOf((short) 1).equals(vo.getAtivo());
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TabelaPrecoCodigoUf vo = (TabelaPrecoCodigoUf) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // Anything but Boolean.TRUE, including null, is stored as 0.
                vo.setAtivo(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
        }
        // The update event fires for any column, even though only column 3 changes the row.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}

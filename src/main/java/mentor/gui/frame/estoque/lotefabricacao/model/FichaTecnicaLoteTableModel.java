/*
 * Shows ValoresFichaLoteFab rows in a Swing table as two string columns: the key, which is
 * read-only, and the required value, which is the only editable cell and is written straight back
 * into the row object. Rows are read by index through getObject from the list given to the
 * constructor.
 */
package mentor.gui.frame.estoque.lotefabricacao.model;

import com.touchcomp.basementor.model.vo.ValoresFichaLoteFab;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ValoresFichaLoteFab rows. Column indexes line up with FichaTecnicaLoteColumnModel.
 */
public class FichaTecnicaLoteTableModel extends StandardTableModel {

    public FichaTecnicaLoteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
        }
        // Any index outside the two columns falls back to Object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 1:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast has no check, so the list must hold only ValoresFichaLoteFab objects.
        ValoresFichaLoteFab vo = (ValoresFichaLoteFab) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getChave();
            case 1:
                return vo.getValorObrigatorio();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ValoresFichaLoteFab vo = (ValoresFichaLoteFab) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                vo.setValorObrigatorio((String) aValue);
                break;
        }
        // The update fires for whatever column was passed, so the view repaints that cell even
        // when nothing was written.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}

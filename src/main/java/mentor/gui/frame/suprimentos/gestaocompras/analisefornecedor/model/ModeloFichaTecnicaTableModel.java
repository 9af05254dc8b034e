/*
 * Wraps a plain list of strings as a one-column read-only table in which each row shows its string
 * unchanged.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analisefornecedor.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over String rows. Column indexes line up with ModeloFichaTecnicaColumnModel.
 */
public class ModeloFichaTecnicaTableModel extends StandardTableModel {

    public ModeloFichaTecnicaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only index 0 is declared as String; every other index reports Object.
        switch (columnIndex) {
            case 0:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The list must hold String values, since any other type fails this cast; a null entry is
        // simply returned as null.
        String vo = (String) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo;
        }
        // Any column other than 0 returns null.
        return null;
    }
}

/*
 * Presents a list of CodigoBarras objects as a three-column, read-only table. Column 0 shows the
 * barcode text, and columns 1 and 2 show Boolean checkboxes derived from two short flags.
 */
package mentor.personalizacao.copracal.geracaocodigobarras.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CodigoBarrasTableModel extends StandardTableModel {

    public CodigoBarrasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        com.touchcomp.basementor.model.vo.CodigoBarras vo = (com.touchcomp.basementor.model.vo.CodigoBarras) getObject(rowIndex);
        switch(columnIndex) {
            case 0: {
                // A null barcode is shown as an empty string, so the String column never receives
                // null.
                if(vo.getCodigoBarras() != null)
                    return vo.getCodigoBarras();
                else
                    return "";
            }
            // The flag reads true only when it holds exactly 1. Null, 0 or any other value reads
            // false; for example, a stored 2 shows unchecked.
            case 1: return vo.getUsarComoCodigoPrinc() != null && vo.getUsarComoCodigoPrinc() == (short) 1;
            case 2: return vo.getUsarComoCodPrincTrib() != null && vo.getUsarComoCodPrincTrib() == (short) 1;
        }
        // Reached only for column indexes outside 0 to 2.
        return null;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is locked, so the flags can't be toggled from this table.
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        if (columnIndex == 0) {
            return String.class;
        } else if (columnIndex == 1) {
            return Boolean.class;
        } else if (columnIndex == 2) {
            return Boolean.class;
        } else {
            return null;
        }
    }
    
    
}

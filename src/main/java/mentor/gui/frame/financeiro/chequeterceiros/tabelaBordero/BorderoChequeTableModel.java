/*
 * Shows a list of BorderoChequeTerceirosMovBancario rows as a four-column table and reads every
 * cell from the row's linked BorderoChequeTerceiros. Column indexes must agree with
 * BorderoChequeColumnModel. The types array gives the declared class of each column, and canEdit
 * keeps every column from being edited.
 */
package mentor.gui.frame.financeiro.chequeterceiros.tabelaBordero;

import com.touchcomp.basementor.model.vo.BorderoChequeTerceirosMovBancario;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BorderoChequeTableModel extends StandardTableModel {

    public BorderoChequeTableModel(List objects) {
        super(objects);
    }

    /**
     * Holds one flag per column, and all of them are false. A column index above 3 throws
     * ArrayIndexOutOfBoundsException here and in types.
     */
    boolean[] canEdit = new boolean[]{
            false, false, false, false
    };

    /**
     * Gives the declared classes of columns 0 to 3. The null fallbacks in getValueAt still return
     * an empty String, even for the Long and Date columns.
     */
    Class[] types = new Class[]{
            Long.class, Date.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a BorderoChequeTerceirosMovBancario with a non-null
        // getBorderoChequeTerceiros(). Otherwise the cast or the calls below fail.
        BorderoChequeTerceirosMovBancario vo = (BorderoChequeTerceirosMovBancario) getObject(rowIndex);
        switch (columnIndex) {
            case 0: {
                if (vo.getBorderoChequeTerceiros().getIdentificador() != null) {
                    return vo.getBorderoChequeTerceiros().getIdentificador();
                } else {
                    return "";
                }
            }
            case 1: {
                if (vo.getBorderoChequeTerceiros().getDataBordero() != null) {
                    return vo.getBorderoChequeTerceiros().getDataBordero();
                } else {
                    return "";
                }
            }
            case 2: {
                if (vo.getBorderoChequeTerceiros().getCarteiraOrigem() != null) {
                    return vo.getBorderoChequeTerceiros().getCarteiraOrigem().toString();
                } else {
                    return "";
                }
            }
            case 3: {
                if (vo.getBorderoChequeTerceiros().getCarteiraCobranca() != null) {
                    return vo.getBorderoChequeTerceiros().getCarteiraCobranca().toString();
                } else {
                    return "";
                }
            }
        }
        // This is reached only for a column index outside 0 to 3.
        return null;
    }
}

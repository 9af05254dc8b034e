/*
 * Shows the borderos a title belongs to, where each row is a HashMap holding a "PAG_REC" Integer
 * and a "BORDERO" object. A PAG_REC of 0 makes getValueAt read the object as a BorderoPagamento,
 * and any other value as a BorderoTitulos. Both branches read the same four fields: identifier,
 * date, and portfolio id and name. The table is read-only, with column classes fixed by the types
 * array.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.BorderoPagamento;
import com.touchcomp.basementor.model.vo.BorderoTitulos;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloBorderoCobrancaTableModel extends StandardTableModel {

    public TituloBorderoCobrancaTableModel(List objects) {
        super(objects);
    }

    /**
     * All four cells are read-only; the array is indexed by column, so its length must equal
     * getColumnCount.
     */
    boolean canEdit[] = new boolean[]{false, false, false, false};

    /**
     * Column classes by index: Long id, Date date, Long portfolio id, String portfolio name.
     */
    Class types[] = new Class[]{Long.class, Date.class, Long.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap hs = (HashMap) getObject(rowIndex);
        // The map must hold an Integer under PAG_REC; this is read before any column, for every
        // cell.
        Short pagRec = ((Integer) hs.get("PAG_REC")).shortValue();
        if (pagRec.equals((short) 0)) {
            // The type is chosen from PAG_REC alone; for example, a map with PAG_REC 1 goes to the
            // else branch and is cast to BorderoTitulos.
            BorderoPagamento vo = (BorderoPagamento) hs.get("BORDERO");
            // a missing value falls through to the next column's value
            switch (columnIndex) {
                case 0:
                    if (vo != null && vo.getIdentificador() != null) {
                        return vo.getIdentificador();
                    }
                case 1:
                    if (vo != null && vo.getDataBordero() != null) {
                        return vo.getDataBordero();
                    }
                case 2:
                    if (vo != null && vo.getCarteiraCobranca() != null) {
                        return vo.getCarteiraCobranca().getIdentificador();
                    }
                case 3:
                    // Case 3 is the last stop of the fall-through. With no row object or no
                    // portfolio it breaks out, and the method returns the final null.
                    if (vo == null || vo.getCarteiraCobranca() == null) {
                        break;
                    }
                    return vo.getCarteiraCobranca().getNome();

            }
        } else {
            BorderoTitulos vo = (BorderoTitulos) hs.get("BORDERO");
            // a missing value falls through to the next column's value
            switch (columnIndex) {
                case 0:
                    if (vo != null && vo.getIdentificador() != null) {
                        return vo.getIdentificador();
                    }
                case 1:
                    if (vo != null && vo.getDataBordero() != null) {
                        return vo.getDataBordero();
                    }
                case 2:
                    if (vo != null && vo.getCarteiraCobranca() != null) {
                        return vo.getCarteiraCobranca().getIdentificador();
                    }
                case 3:
                    if (vo == null || vo.getCarteiraCobranca() == null) {
                        break;
                    }
                    return vo.getCarteiraCobranca().getNome();
            }
        }


        // Reached when case 3 breaks or when columnIndex is outside 0 to 3.
        return null;
    }

}

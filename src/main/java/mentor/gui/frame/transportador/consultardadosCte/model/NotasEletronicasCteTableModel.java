/*
 * Presents a list of CTeNFe objects as a four-column, read-only table. getValueAt casts each row
 * to CTeNFe and returns, by column, its série, getNrNota, issue date or document value. The
 * canEdit and types arrays, indexed by column, give editability and class.
 */
package mentor.gui.frame.transportador.consultardadosCte.model;

import com.touchcomp.basementor.model.vo.CTeNFe;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotasEletronicasCteTableModel extends StandardTableModel {

    public NotasEletronicasCteTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, false};

    /**
     * Entry i is the class of column i, and the entries line up with the four cases in getValueAt.
     * Adding a column means extending this array, canEdit and getColumnCount together.
     */
    Class[] types = new Class[]{
        /*0*/Integer.class,
        /*1*/Integer.class,
        /*2*/Date.class,
        /*3*/Double.class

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
        CTeNFe vo = (CTeNFe) getObject(rowIndex);

        switch (columnIndex) {

            case 0:
                return vo.getSerie();
            case 1:
                return vo.getNrNota();
            case 2:
                return vo.getDataEmissao();
            case 3:
                return vo.getValorDocumento();
        }
        // Reached only for a column index outside 0 to 3.
        return null;
    }
}

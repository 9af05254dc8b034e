/*
 * Presents a list of CTeOutros objects as a three-column, read-only table. getValueAt casts each
 * row to CTeOutros and returns its document number, issue date or document value by column. The
 * canEdit and types arrays, indexed by column, give editability and class.
 */
package mentor.gui.frame.transportador.consultardadosCte.model;

import com.touchcomp.basementor.model.vo.CTeOutros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OutrosDocumentosCteTableModel extends StandardTableModel {

    public OutrosDocumentosCteTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false};

    /**
     * Entry i is the class of column i. The three entries must stay in step with canEdit,
     * getColumnCount and the cases in getValueAt.
     */
    Class[] types = new Class[]{
        /*0*/String.class,
        /*1*/Date.class,
        /*2*/Double.class

    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CTeOutros vo = (CTeOutros) getObject(rowIndex);

        switch (columnIndex) {

            case 0:
                return vo.getNumeroDocumento();
            case 1:
                return vo.getDataEmissao();
            case 2:
                return vo.getValorDocumento();
        }
        return null;
    }
}

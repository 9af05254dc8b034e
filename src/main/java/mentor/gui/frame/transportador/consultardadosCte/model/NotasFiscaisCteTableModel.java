/*
 * Presents a list of CteNf objects as a four-column, read-only table. getValueAt casts each row to
 * CteNf and returns, by column, its série, number, issue date or total. The canEdit and types
 * arrays, indexed by column, give editability and class.
 */
package mentor.gui.frame.transportador.consultardadosCte.model;

import com.touchcomp.basementor.model.vo.CteNf;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotasFiscaisCteTableModel extends StandardTableModel {

    public NotasFiscaisCteTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, false};

    /**
     * Entry i is the class of column i. The four entries must stay in step with canEdit,
     * getColumnCount and the cases in getValueAt.
     */
    Class[] types = new Class[]{
        /*0*/String.class,
        /*1*/Long.class,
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
        CteNf vo = (CteNf) getObject(rowIndex);

        switch (columnIndex) {

            case 0:
                return vo.getSerie();
            case 1:
                return vo.getNumero();
            case 2:
                return vo.getDataEmissao();
            case 3:
                // Column 3 shows getVrTotal under the header Valor Documento.
                return vo.getVrTotal();
        }
        return null;
    }
}

/*
 * Presents NotaFiscalPropria objects as a read-only five-column table paired with
 * NotasLogPedidosColumnModel. The superclass holds the rows; getValueAt fetches each row through
 * getObject and maps a column index to one invoice field, giving a default where that field is
 * null.
 */
package mentor.gui.frame.vendas.pedido.pedidomodel;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotasLogPedidosTableModel extends StandardTableModel {

    public NotasLogPedidosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    /**
     * One flag per column, all false, so no cell is editable; its length must stay equal to
     * getColumnCount.
     */
    boolean[] canEdit = new boolean[]{
            false, false, false, false, false
    };

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    /**
     * Column classes in index order; a column added here also needs a canEdit entry and a
     * getValueAt case.
     */
    Class[] types = new Class[]{Long.class, Integer.class, String.class, String.class, Date.class};

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaFiscalPropria vo = (NotaFiscalPropria) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getIdentificador() != null) {
                    return vo.getIdentificador();
                }
                return 0l;
            case 1:
                if (vo.getNumeroNota() != null) {
                    return vo.getNumeroNota();
                }
                return 0;
            case 2:
                if (vo.getSerie() != null) {
                    return vo.getSerie();
                }
                return "";
            case 3:
                // Status 100 shows as Aprovada and 101 as Cancelada; any other code is returned as
                // the raw status value.
                if (vo.getStatus().equals((short) 100)) {
                    return "Aprovada";
                } else if (vo.getStatus().equals((short) 101)) {
                    return "Cancelada";
                }
                return vo.getStatus();
            case 4:
                if (vo.getDataEmissaoNota() != null) {
                    return vo.getDataEmissaoNota();
                }
                return null;
        }
        return null;
    }
}

/*
 * Read-only table model for ItemContSindicalEvento rows. Each row shows the identifier of its
 * TipoCalculoEvento, then the code and description of that link's Evento.
 */
package mentor.gui.frame.rh.contsindical.model;

import com.touchcomp.basementor.model.vo.ItemContSindicalEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EsocContSindicalTableModel extends StandardTableModel {

    /**
     * Column 1 is declared Double for the table's renderer and sorter.
     */
    private final Class[] types = new Class[]{Object.class, Double.class, Object.class};

    public EsocContSindicalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemContSindicalEvento vo = (ItemContSindicalEvento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // An item with no TipoCalculoEvento shows empty cells in all three columns, not a
                // NullPointerException.
                return vo.getTipoCalculoEvento() != null ? vo.getTipoCalculoEvento().getIdentificador() : null;
            case 1:
                // Both links are checked in turn. A TipoCalculoEvento without an Evento still
                // shows its identifier in column 0, but blanks columns 1 and 2.
                return vo.getTipoCalculoEvento() != null && vo.getTipoCalculoEvento().getEvento() != null ? vo.getTipoCalculoEvento().getEvento().getCodigo() : null;
            case 2:
                return vo.getTipoCalculoEvento() != null && vo.getTipoCalculoEvento().getEvento() != null ? vo.getTipoCalculoEvento().getEvento().getDescricao() : null;
        }
        return null;
    }
}

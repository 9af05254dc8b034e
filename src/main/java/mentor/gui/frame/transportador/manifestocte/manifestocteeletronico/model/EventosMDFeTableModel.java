package mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.model;

import com.touchcomp.basementor.model.vo.EventoCancelamentoManifestoCte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Cancellation events of MDF-e whose XML is exported. Each row is an Object[] holding the EventoCancelamentoManifestoCte and, at index 1, whether it is to be
 * exported or printed; only that box can be changed.
 */
public class EventosMDFeTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class, Boolean.class};

    public EventosMDFeTableModel(List objects) {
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
        return columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object[] row = (Object[]) getObject(rowIndex);
        EventoCancelamentoManifestoCte vo = (EventoCancelamentoManifestoCte) row[0];
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getManifestoCteEletronico() != null ? vo.getManifestoCteEletronico().getChaveManifestoCte() : null;
            case 2:
                return row[1];
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        if (columnIndex == 2) {
            ((Object[]) getObject(rowIndex))[1] = aValue != null ? aValue : Boolean.FALSE;
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }
}

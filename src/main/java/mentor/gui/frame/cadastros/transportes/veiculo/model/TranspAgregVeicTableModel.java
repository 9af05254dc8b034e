/*
 * Five-column view over TranspAgregadoVeiculo objects: the identifier, the aggregated carrier, its
 * person's CNPJ, and a start and an end date. Only the two dates can be edited, and edits go
 * straight into the row's object.
 */
package mentor.gui.frame.cadastros.transportes.veiculo.model;

import com.touchcomp.basementor.model.vo.TranspAgregadoVeiculo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over TranspAgregadoVeiculo rows. Column indexes line up with TranspAgregVeicColumnModel.
 */
public class TranspAgregVeicTableModel extends StandardTableModel {

    public TranspAgregVeicTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // Column 1 holds the carrier object itself, rendered by its default text.
                return Object.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Columns 3 and 4, the start and end dates, accept edits; all other columns are read-only.
        switch (columnIndex) {
            case 3:
            case 4:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TranspAgregadoVeiculo vo = (TranspAgregadoVeiculo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTransportadorAgregado();
            case 2:
                // With no carrier the cell is empty; otherwise the CNPJ is read through the
                // carrier's person and that person's complement.
                return vo.getTransportadorAgregado() != null ? vo.getTransportadorAgregado().getPessoa().getComplemento().getCnpj() : null;
            case 3:
                return vo.getDataInicial();
            case 4:
                return vo.getDataFinal();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TranspAgregadoVeiculo vo = (TranspAgregadoVeiculo) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // Relies on the Date column class so that the editor passes a Date; null clears
                // the date.
                vo.setDataInicial((Date) aValue);
                break;
            case 4:
                vo.setDataFinal((Date) aValue);
                break;
        }
        // Fired after every call, even for read-only columns that were not written.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}

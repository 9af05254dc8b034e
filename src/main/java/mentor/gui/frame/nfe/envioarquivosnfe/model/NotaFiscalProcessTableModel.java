/*
 * Shows one read-only row per NFeProcessadas: series, note number and access key, all three
 * declared as String columns.
 */
package mentor.gui.frame.nfe.envioarquivosnfe.model;

import com.touchcomp.basementor.model.vo.NFeProcessadas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over NFeProcessadas rows. Column indexes line up with NotaFiscalProcessColumnModel.
 */
public class NotaFiscalProcessTableModel extends StandardTableModel {

    public NotaFiscalProcessTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
        }
        // Any index beyond the three columns is reported as Object and reads as null in
        // getValueAt.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the rows only display the values of the NFeProcessadas objects.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NFeProcessadas vo = (NFeProcessadas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSerie();
            case 1:
                return vo.getNumeroNota();
            case 2:
                return vo.getChaveNFe();
        }
        return null;
    }
}

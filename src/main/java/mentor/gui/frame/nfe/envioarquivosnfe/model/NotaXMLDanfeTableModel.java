/*
 * Shows each NotaXMLDanfeExportar with the series, number and access key of its wrapped processed
 * NF-e, plus a Boolean check column. Only the check column can be edited, and an edit is written
 * straight into the row object, so the caller reads the choice from the objects themselves.
 */
package mentor.gui.frame.nfe.envioarquivosnfe.model;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.nfe.envioarquivosnfe.NotaXMLDanfeExportar;

/**
 * Table model over NotaXMLDanfeExportar rows (a processed NF-e and whether to print or export it). Column indexes line up with NotaXMLDanfeColumnModel.
 */
public class NotaXMLDanfeTableModel extends StandardTableModel {

    public NotaXMLDanfeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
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
            case 3:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 3 is the only editable cell; every other index falls through to false.
        switch (columnIndex) {
            case 3:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaXMLDanfeExportar vo = (NotaXMLDanfeExportar) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 read through getNfeProcessada, so every row needs its processed
                // NF-e set.
                return vo.getNfeProcessada().getSerie();
            case 1:
                return vo.getNfeProcessada().getNumeroNota();
            case 2:
                return vo.getNfeProcessada().getChaveNFe();
            case 3:
                return vo.getImprimirExportar();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        NotaXMLDanfeExportar vo = (NotaXMLDanfeExportar) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // Writes the checkbox value into the row object; a write to any other column
                // changes nothing but still fires the cell update below.
                vo.setImprimirExportar((Boolean) aValue);
                break;
        }
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}

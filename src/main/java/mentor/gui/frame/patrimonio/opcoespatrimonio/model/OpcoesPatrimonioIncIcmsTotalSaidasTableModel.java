/*
 * Presents a list of OpcoesPatrimonioIncidenciaIcmsTotal objects as a three-column Swing table.
 * Columns 0 and 1 show the code and description of each row's ICMS incidence, and column 2 shows
 * its TipoValorCalculoCiap. Only column 2 is editable, and setValueAt writes the chosen value
 * straight onto the row object taken from getObjects(). The column order must match the column
 * model's indexes 0–2.
 */
package mentor.gui.frame.patrimonio.opcoespatrimonio.model;

import com.touchcomp.basementor.model.vo.OpcoesPatrimonioIncidenciaIcmsTotal;
import com.touchcomp.basementor.model.vo.TipoValorCalculoCiap;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OpcoesPatrimonioIncIcmsTotalSaidasTableModel extends StandardTableModel {

    /**
     * getColumnClass indexes this array directly, so a column index outside 0–2 throws
     * ArrayIndexOutOfBoundsException.
     */
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, ContatoComboBox.class
    };

    public OpcoesPatrimonioIncIcmsTotalSaidasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
        }
        // Any column other than 2, including an out-of-range index, is read-only.
        return false;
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
        // Each list element must be an OpcoesPatrimonioIncidenciaIcmsTotal, or the cast fails.
        // Columns 0 and 1 also need getIncidenciaIcms() to be non-null.
        OpcoesPatrimonioIncidenciaIcmsTotal vo = (OpcoesPatrimonioIncidenciaIcmsTotal) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIncidenciaIcms().getCodigo();
            case 1:
                return vo.getIncidenciaIcms().getDescricao();
            case 2:
                return vo.getTipoValorCalculoCiap();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        OpcoesPatrimonioIncidenciaIcmsTotal vo = (OpcoesPatrimonioIncidenciaIcmsTotal) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 2:
                // The editor's value is cast to TipoValorCalculoCiap, so it must be that type or
                // null. Writes to any other column are silently ignored.
                vo.setTipoValorCalculoCiap((TipoValorCalculoCiap) aValue);
                break;
        }
    }
}

/*
 * Adapts a list of OpcoesSincMobileItem objects to four table columns. It turns the short flags
 * fixo and sincronizar into checkboxes and writes the sincronizar checkbox back as 1 or 0.
 */
package mentor.gui.frame.ferramentas.mercado.opcoesmobile.model;

import com.touchcomp.basementor.model.vo.OpcoesSincMobileItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OpcoesSincMobileItemTableModel extends StandardTableModel {

    public OpcoesSincMobileItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 3 can be edited, and only when fixo is exactly 0. A null fixo, or a fixo of
        // 1, locks the row.
        OpcoesSincMobileItem vo = (OpcoesSincMobileItem) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                return vo.getFixo() != null && vo.getFixo().shortValue() == 0;
            default:
                return false;
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return Boolean.class;
            default:
                return null;
        }
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OpcoesSincMobileItem vo = (OpcoesSincMobileItem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                // A flag reads as true only when it equals 1. A null value or any other value,
                // such as 2, shows as unticked.
                return vo.getFixo() != null && vo.getFixo().shortValue() == 1;
            case 3:
                return vo.getSincronizar() != null && vo.getSincronizar().shortValue() == 1;
            default:
                return "";
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        OpcoesSincMobileItem vo = (OpcoesSincMobileItem) getObject(row);
        switch (column) {
            case 3: {
                // Expects a Boolean from the checkbox editor, matching the column class: true
                // stores 1 and false stores 0. Edits to other columns are ignored.
                vo.setSincronizar(((boolean) aValue) ? ((short) 1) : ((short) 0));
                break;
            }
        }
    }
}

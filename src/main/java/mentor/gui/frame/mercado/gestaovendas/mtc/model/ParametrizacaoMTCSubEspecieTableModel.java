/*
 * Table model listing ParametrizacaoMTCSubEspecie rows as the SubEspecie identifier, its name and
 * an operational percentage. It follows the freight model's pattern: canEdit and types are looked
 * up by column index, and only column 2 is editable. setValueAt writes the edited Double to the
 * row without deriving any other value.
 */
package mentor.gui.frame.mercado.gestaovendas.mtc.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoMTCSubEspecie;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParametrizacaoMTCSubEspecieTableModel extends StandardTableModel {

    public ParametrizacaoMTCSubEspecieTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false, true
    };

    /**
     * Column 0 is declared Long, so JTable treats the identifier as a number rather than as text
     * when choosing its renderer.
     */
    Class[] types = new Class[]{
        Long.class, String.class, Double.class
    };

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 3;
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        ParametrizacaoMTCSubEspecie vo = (ParametrizacaoMTCSubEspecie) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getSubEspecie().getIdentificador();
            case 1:
                return vo.getSubEspecie().getNome();
            case 2:
                return vo.getPercentualOperacional();
            default:
                return null;
        }
    }

    public void setValueAt(Object aValue, int row, int column) {
        ParametrizacaoMTCSubEspecie vo = (ParametrizacaoMTCSubEspecie) getObjects().get(row);
        switch (column) {
            case 2:{
                // Calls for columns other than 2 match no case and leave the row unchanged.
                vo.setPercentualOperacional((Double) aValue);
                break;
            }            
        }
    }
}

/*
 * Adapts a list of SpedPisCofinsSCP rows to an editable three-column table of plain strings: the
 * CNPJ, description and complementary information of each SCP. Reads and writes go straight to the
 * row object at rowIndex, which must be of that type.
 */
package mentor.gui.frame.fiscal.spedpiscofins.model;

import com.touchcomp.basementor.model.vo.SpedPisCofinsSCP;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class Reg0035TableModel extends StandardTableModel {

    /**
     * One entry per column, so column indexes beyond 2 throw ArrayIndexOutOfBoundsException here
     * and in getColumnClass.
     */
    boolean[] canEdit = new boolean[]{true, true, true};
    Class[]  types = new Class[]{String.class, String.class, String.class};

    public Reg0035TableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
        SpedPisCofinsSCP vo = (SpedPisCofinsSCP) getObjects().get(rowIndex);
        // Any column index other than 0 to 2 reads as null.
        switch (columnIndex) {
            case 0:
                return vo.getCnpjSCP();
            case 1:
                return vo.getDescricaoSCP();
            case 2:
                return vo.getInformacaoComplementar();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SpedPisCofinsSCP vo = (SpedPisCofinsSCP) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Null input is ignored in every column, so a cell can be overwritten but never
                // cleared to null.
                if (aValue != null) {
                    vo.setCnpjSCP((String) aValue);
                }
                break;
            case 1:
                if (aValue != null) {
                    vo.setDescricaoSCP((String) aValue);
                }
                break;
            case 2:
                if (aValue != null) {
                    vo.setInformacaoComplementar((String) aValue);
                }
                break;
        }

    }

}

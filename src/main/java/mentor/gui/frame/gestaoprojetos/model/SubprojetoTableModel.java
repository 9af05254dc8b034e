/*
 * Table model over Subprojeto rows in which only the description and the two dates can be edited.
 * getValueAt replaces missing identifier, description and percentage with 0L, empty text and 0.0,
 * so those nulls never reach the renderers. setValueAt ignores null input, which leaves the stored
 * value unchanged.
 */
package mentor.gui.frame.gestaoprojetos.model;

import com.touchcomp.basementor.model.vo.Subprojeto;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class SubprojetoTableModel extends StandardTableModel {

    public SubprojetoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // canEdit is indexed directly by model column, so it needs one entry per column reported
        // by getColumnCount. An index past its end throws ArrayIndexOutOfBoundsException.
        return canEdit[columnIndex];
    }

    boolean[] canEdit = new boolean[]{
        false, false, true, true, true, false
    };

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return Double.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex,
                             int columnIndex) {

        Subprojeto vo = (Subprojeto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The first column is a 1-based position, not stored data: row 0 shows 1 and row 4
                // shows 5.
                return rowIndex + 1;
            case 1:
                if (vo.getIdentificador() != null) {
                    return vo.getIdentificador();
                }
                return 0L;
            case 2:
                if (vo.getDescricao() != null) {
                    return vo.getDescricao();
                }
                return "";
            case 3:
                return vo.getDataInicial();
            case 4:
                return vo.getDataFinal();
            case 5:
                if (vo.getPercentualSubprojeto() != null) {
                    return vo.getPercentualSubprojeto();
                }
                return 0.0;
        }
        return null;
    }

    @Override
    public void setValueAt(
        Object aValue,
        int row,
        int column) {

        Object obj = this.getObjects().get(row);

        Subprojeto vo = (Subprojeto) obj;

        switch (column) {
            case 2:
                if (aValue != null) {
                    vo.setDescricao((String) aValue);
                }
                break;
            case 3:
                if (aValue != null) {
                    // The edited value is cast to String and parsed with DateUtil.strToDate, so
                    // the cell editor must hand back text rather than a Date object.
                    vo.setDataInicial(DateUtil.strToDate((String) aValue));
                }
                break;
            case 4:
                if (aValue != null) {
                    vo.setDataFinal(DateUtil.strToDate((String) aValue));
                }
                break;
        }
    }

}

/*
 * Table model for the monthly cost grid, one CustoMensal per row with start date, end date and
 * value, all editable. Reads substitute a default for a missing value, and edits are written
 * straight back into the row objects held by the model.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import com.touchcomp.basementor.model.vo.CustoMensal;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ClienteFinancMensalTableModel extends StandardTableModel {

    public ClienteFinancMensalTableModel(List objects) {
        super(objects);
    }
    /**
     * All three columns are editable; types tells JTable which editor and renderer class to pick
     * for each column.
     */
    boolean[] canEdit = new boolean[]{true, true, true};
    Class[] types = new Class[]{
        Date.class, Date.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CustoMensal vo = (CustoMensal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getDataInicial() != null) {
                    return vo.getDataInicial();
                }
                return null;
            case 1:
                if (vo.getDataFinal() != null) {
                    return vo.getDataFinal();
                }
                return null;
            case 2:
                if (vo.getValor() != null) {
                    return vo.getValor();
                }
                // A missing value displays as 0.0 rather than as an empty cell, while missing
                // dates stay empty.
                return 0.0d;
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = this.getObjects().get(row);
        CustoMensal vo = (CustoMensal) obj;
        switch (column) {
            case 0:
                if (aValue != null) {
                    // The date columns expect the edited value as text, which DateUtil.strToDate
                    // turns into a Date; a null edit keeps the old date.
                    vo.setDataInicial(DateUtil.strToDate((String) aValue));
                }
                break;
            case 1:
                if (aValue != null) {
                    vo.setDataFinal(DateUtil.strToDate((String) aValue));
                }
                break;
            case 2:
                if (aValue != null) {
                    vo.setValor((Double) aValue);
                }
            default:
                break;
        }
    }
}

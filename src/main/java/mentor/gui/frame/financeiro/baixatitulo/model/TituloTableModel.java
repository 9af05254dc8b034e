/*
 * Lists Titulo objects, one per row, showing number, dates, person, value and balance. Only the
 * emission and due dates can be edited, and those edits are written straight into the Titulo.
 */
package mentor.gui.frame.financeiro.baixatitulo.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class TituloTableModel extends StandardTableModel {

    /**
     * Column 4 is typed Object and getValueAt has no case for it, so that column always shows
     * null.
     */
    private final Class[] types = new Class[]{Long.class, Date.class, Date.class, String.class, Object.class, Double.class, Double.class};

    public TituloTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 1 || columnIndex == 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDataEmissao();
            case 2:
                return vo.getDataVencimento();
            case 3:
                return vo.getPessoa();
            case 5:
                return vo.getValor();
            case 6:
                return vo.getValorSaldo();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // A String value is parsed with DateUtil.strToDate; any other value is cast to
                // Date and stored as is.
                vo.setDataEmissao(aValue instanceof String ? DateUtil.strToDate((String) aValue) : (Date) aValue);
                break;
            case 2:
                vo.setDataVencimento(aValue instanceof String ? DateUtil.strToDate((String) aValue) : (Date) aValue);
                break;
        }
        // The row event fires for every column, including ones the switch ignores.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}

/*
 * Editable table model with one BaixaAutorizacaoRetirada per row, showing the note number, value
 * and date. getValueAt reads these three properties from the row object. setValueAt writes edits
 * straight back into that object, so changes live in the list passed to the constructor.
 */
package mentor.gui.frame.transportador.controleretirada.model;

import com.touchcomp.basementor.model.vo.BaixaAutorizacaoRetirada;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class BaixaArTableModel extends StandardTableModel {

    public BaixaArTableModel(List objects) {
        super(objects);
    }

    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.Double.class, java.util.Date.class
    };

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell of every row can be edited.
        return true;
    }

    @Override
    public int getColumnCount() {
        // Fixed at three, the length of types.
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        BaixaAutorizacaoRetirada vo = (BaixaAutorizacaoRetirada) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getNumeroNota() != null) {
                    return vo.getNumeroNota();
                }
                break;
            case 1:
                if (vo.getValorNota() != null) {
                    return vo.getValorNota();
                }
                break;
            case 2:
                if (vo.getDataNota() != null) {
                    return vo.getDataNota();
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        BaixaAutorizacaoRetirada vo = (BaixaAutorizacaoRetirada) getObject(row);
        switch (column) {
            case 0:
                // Columns 0 and 1 cast to Long and Double, the classes getColumnClass reports, so
                // the cell editors must supply those types.
                vo.setNumeroNota((Long) aValue);
                break;
            case 1:
                vo.setValorNota((Double) aValue);
                break;
            case 2:
                // The date column is parsed with DateUtil.strToDate, so the editor must hand over
                // a String even though getColumnClass reports Date.
                vo.setDataNota(DateUtil.strToDate((String) aValue));
        }
    }
}

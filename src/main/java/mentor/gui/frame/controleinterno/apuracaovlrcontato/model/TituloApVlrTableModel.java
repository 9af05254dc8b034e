/*
 * Table of Titulo rows in which only the issue date (column 3) and the due date (column 4) can be
 * edited; the edits are written straight onto the title object.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class TituloApVlrTableModel extends StandardTableModel {

    /**
     * Column 4 is declared Date so JTable can pick a date editor; column 3 is Object, so its
     * editor may hand back text.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class, Object.class, Date.class, Double.class};

    public TituloApVlrTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3 || columnIndex == 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTipoDoc();
            case 2:
                return vo.getCarteiraCobranca();
            case 3:
                return vo.getDataEmissao();
            case 4:
                return vo.getDataVencimento();
            case 5:
                return vo.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // A String is parsed with DateUtil.strToDate, and anything else is cast to Date,
                // so the editor must supply one of these two types.
                vo.setDataEmissao(aValue instanceof String ? DateUtil.strToDate((String) aValue) : (Date) aValue);
                break;
            case 4:
                vo.setDataVencimento(aValue instanceof String ? DateUtil.strToDate((String) aValue) : (Date) aValue);
                break;
        }
        // Tells listeners that this single row changed, so the row is repainted after the edit.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}

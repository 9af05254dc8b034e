/*
 * Table model that shows and edits a list of interval records as rows. Each row reads its three
 * cells straight from the record's initial date, final date and description. Edits write back into
 * that same record, so changes land in the list passed to the constructor rather than in a copy.
 * The three column indexes here must match the column model's indexes 0 to 2.
 */
package mentor.gui.frame.contabilidadegerencial.intervalocontroleger.model;

import com.touchcomp.basementor.model.vo.IntervaloControleGerPer;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.tools.DateUtil;

public class IntervaloContGerTableModel extends StandardTableModel {

    public IntervaloContGerTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Date.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is editable, including both date columns.
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        IntervaloControleGerPer h = (IntervaloControleGerPer) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return h.getDataInicial();
            case 1:
                return h.getDataFinal();
            case 2:
                return h.getDescricao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        IntervaloControleGerPer h = (IntervaloControleGerPer) getObject(row);

        switch (column) {
            case 0:
                // The value is cast to String, so the date editor must hand back text, which
                // DateUtil.strToDate turns into a Date.
                h.setDataInicial(DateUtil.strToDate((String) aValue));
                break;
            case 1:
                h.setDataFinal(DateUtil.strToDate((String) aValue));
                break;
            case 2:
                h.setDescricao((String) aValue);
                // The description is capped at 10 characters after storing it: a 12-character
                // entry "ABCDEFGHIJKL" is kept as "ABCDEFGHIJ" and the user is told about the
                // limit.
                if (h.getDescricao() != null && h.getDescricao().length() > 10) {
                    h.setDescricao(h.getDescricao().substring(0, 10));
                    DialogsHelper.showInfo("Campo descrição deve possuir no máximo 10 caracteres.");
                }
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }
}

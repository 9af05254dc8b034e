/*
 * Lists SecfLancParteALacs entries in a table that cannot be edited. Values are pulled from the
 * row object at display time: the period is formatted as month and year, the code and description
 * come from the linked getTabelaDinamica, and the entry type code is shown as text. Column 4 is
 * the only Double; the rest are String.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import com.touchcomp.basementor.model.vo.SecfLancParteALacs;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SecfRegistroM350TableModel extends StandardTableModel {

    public SecfRegistroM350TableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return (String.class);
            case 1:
                return (String.class);
            case 2:
                return (String.class);
            case 3:
                return (String.class);
            case 4:
                return (Double.class);
            default:
                return (Object.class);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each element of the constructor's list must be a SecfLancParteALacs, or this cast fails
        // at display time.
        SecfLancParteALacs vo = (SecfLancParteALacs) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Only month and year are kept, so two periods in one month look identical in this
                // column.
                return (ToolDate.dateToStr(vo.getPeriodo(), "MM/yyyy"));
            case 1:
                // The code and description columns both depend on getTabelaDinamica being present
                // on the entry.
                return (vo.getTabelaDinamica().getCodigo());
            case 2:
                return vo.getTabelaDinamica().getDescricao();
            case 3:
                // Codes 1, 2 and 3 give Adição, Exclusão and Compensação de Prejuízo; any other
                // code is shown as Lucro.
                if (ToolMethods.isEquals(vo.getTipoLancamento(), (short) 1)) {
                    return "Adição";
                } else if (ToolMethods.isEquals(vo.getTipoLancamento(), (short) 2)) {
                    return "Exclusão";
                } else if (ToolMethods.isEquals(vo.getTipoLancamento(), (short) 3)) {
                    return "Compensação de Prejuízo";
                } else {
                    return "Lucro";
                }
            case 4:
                return (vo.getValor());
            default:
                return (null);
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

}

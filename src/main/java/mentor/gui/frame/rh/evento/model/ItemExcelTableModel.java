/*
 * Table model for the parametrization items, one item per row. Its three read-only columns show
 * the wrapped event's code, its description, and whether it is a provento or a desconto.
 */
package mentor.gui.frame.rh.evento.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.ItemParametrizacaoEventosExcel;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemExcelTableModel extends StandardTableModel {

    public ItemExcelTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed by column number: no cell is editable, and types declares Long for
     * the code column and String for the other two.
     */
    boolean[] canEdit = new boolean[]{false, false, false};
    Class[] types = new Class[]{java.lang.Long.class, java.lang.String.class, java.lang.String.class};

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
        ItemParametrizacaoEventosExcel vo = (ItemParametrizacaoEventosExcel) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTpCalculo().getEvento().getCodigo();
            case 1:
                return vo.getTpCalculo().getEvento().getDescricao();
            case 2:
                // Any tipoEvento value not equal to the provento constant's value is shown as
                // Desconto.
                if (vo.getTpCalculo().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    return "Provento";
                } else {
                    return "Desconto";
                }
            default:
                return null;

        }
    }


}

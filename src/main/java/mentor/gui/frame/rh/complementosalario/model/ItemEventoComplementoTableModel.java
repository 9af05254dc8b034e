/*
 * Shows ItemComplementoSalarioEvento rows read-only in three columns: the event's code, its
 * description, and whether it adds or subtracts. Rows are fetched with getObject by index. Every
 * canEdit entry is false, so the table never writes back to the rows.
 */
package mentor.gui.frame.rh.complementosalario.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.ItemComplementoSalarioEvento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemEventoComplementoTableModel extends StandardTableModel {

    public ItemEventoComplementoTableModel(List objects) {
        super(objects);
    }
    boolean canEdit[] = new boolean[]{false, false, false};
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class
    };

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
        ItemComplementoSalarioEvento item = (ItemComplementoSalarioEvento) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return item.getTipoCalculo().getEvento().getCodigo();
            case 1:
                return item.getTipoCalculo().getEvento().getDescricao();
            case 2:
                // Only the provento type is tested, so any other tipoEvento value shows as
                // Desconto, not just the desconto one. The labels carry padding spaces that appear
                // in the cell.
                if (item.getTipoCalculo().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    return "  Provento ";
                } else {
                    return " Desconto ";
                }
            default:
                return null;
        }
    }
}

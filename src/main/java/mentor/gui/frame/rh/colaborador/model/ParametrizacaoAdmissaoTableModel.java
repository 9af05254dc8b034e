/*
 * Backs the admission-event parametrization table with a list of ItemParametrizacaoEventosAdmissao
 * rows. Each row shows its event code, description and a Provento/Desconto label, and lets the
 * user pick an admission event type and a month through the combo editors of
 * ParametrizacaoAdmissaoColumnModel. The month becomes editable only once the chosen type's
 * occurrence type equals 1. setValueAt writes edits directly into the row object taken from
 * getObjects.
 */
package mentor.gui.frame.rh.colaborador.model;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.model.vo.ItemParametrizacaoEventosAdmissao;
import com.touchcomp.basementor.model.vo.TipoEventoAdmissao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParametrizacaoAdmissaoTableModel extends StandardTableModel {

    public ParametrizacaoAdmissaoTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{false, false, false, true, true};
    Class[] types = new Class[]{Long.class, java.lang.String.class, java.lang.String.class, Object.class, Object.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemParametrizacaoEventosAdmissao i = (ItemParametrizacaoEventosAdmissao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
            case 4: {
                // With no type chosen yet, the month stays locked, so the user must fill column 3
                // before column 4.
                if (i.getTipoEventoAdmissao() == null) {
                    return false;
                }
                // Comparing against (short) 1 boxes to Short, which equals can match, whereas a
                // plain 1 would box to Integer and never be equal. For example, a type with
                // tipoOcorrencia 1 unlocks the month, while 2 keeps it locked.
                if (i.getTipoEventoAdmissao().getTipoOcorrencia().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            }

        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemParametrizacaoEventosAdmissao vo = (ItemParametrizacaoEventosAdmissao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 require tipoCalculo and its evento to be set on every row.
                return vo.getTipoCalculo().getEvento().getCodigo();
            case 1:
                return vo.getTipoCalculo().getEvento().getDescricao();
            case 2:
                // Any tipoEvento other than the provento constant is labelled Desconto.
                if (vo.getTipoCalculo().getEvento().getTipoEvento().equals(EnumConstEventoParamFolha.EVENTO_PROVENTO.getValue())) {
                    return "Provento";
                }
                return "Desconto";
            case 3:
                if (vo.getTipoEventoAdmissao() != null) {
                    // The object itself is returned so the editor can preselect it; it is also
                    // what gets stored on edit.
                    return vo.getTipoEventoAdmissao();
                }
                return null;
            case 4:
                if (vo.getMes() != null) {
                    // Holds the Short month 1 to 12 chosen from the combo editor.
                    return vo.getMes();
                } else {
                    return null;
                }

        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = getObjects().get(row);
        ItemParametrizacaoEventosAdmissao vo = (ItemParametrizacaoEventosAdmissao) obj;
        // Columns 0 to 2 have no case, so edits to them are ignored.
        switch (column) {

            case 3:
                // The cast relies on the combo editor supplying TipoEventoAdmissao records; null
                // clears the type and relocks the month column.
                vo.setTipoEventoAdmissao((TipoEventoAdmissao) aValue);
                break;
            case 4:
                vo.setMes((Short) aValue);
                break;
        }
    }
}

/*
 * Adapts a list of GrupoFuncoesProdutivasFormulacoes rows to a four-column table whose order
 * matches GrupoFuncoesProdutivasColumnModel: group id, group description, active flag and
 * quantity. Reads fall back to defaults when the row or its group is null. Only the active and
 * quantity cells can be edited, and setValueAt writes those edits straight back into the row
 * object.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import com.touchcomp.basementor.model.vo.GrupoFuncoesProdutivasFormulacoes;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GrupoFuncoesProdutivasTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(this.getClass());

    public GrupoFuncoesProdutivasTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The Boolean class for column 2 makes the table show a checkbox, and the Integer class
        // for column 3 makes its editor produce an Integer, which setValueAt then casts.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return Integer.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Id and description come from the linked group, so only the row's own fields, active and
        // quantity, accept edits.
        if (columnIndex == 2 || columnIndex == 3) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoFuncoesProdutivasFormulacoes vo = (GrupoFuncoesProdutivasFormulacoes) getObject(rowIndex);
        // With a null row or group the cell shows 0, an empty string or false instead of failing.
        // For example, a row with no group shows id 0 and a blank description.
        switch (columnIndex) {
            case 0:
                if (vo != null)
                    if (vo.getGrupoFuncoes() != null)
                        return vo.getGrupoFuncoes().getIdentificador();
                return 0L;
            case 1:
                if (vo != null)
                    if (vo.getGrupoFuncoes() != null)
                        return vo.getGrupoFuncoes().getDescricao();
                return "";
            case 2:
                return (vo != null)
                    ? (vo.getAtivo() == 1)
                        ? true
                        : false
                    : false;
            case 3:
                if (vo != null)
                    if (vo.getQuantidade() != null)
                        return vo.getQuantidade();
                return 0;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        GrupoFuncoesProdutivasFormulacoes vo = (GrupoFuncoesProdutivasFormulacoes) getObject(row);
        // The stored active flag is a Short, so the checkbox's true becomes 1 and false becomes 0.
        // Other columns are ignored because isCellEditable never lets them reach here.
        switch (column) {
            case 2:
                Short flag;
                if ((Boolean) aValue)
                    flag = 1;
                else
                    flag = 0;
                vo.setAtivo(flag);
                break;
            case 3:
                vo.setQuantidade((Integer) aValue);
                break;
        }
    }

}

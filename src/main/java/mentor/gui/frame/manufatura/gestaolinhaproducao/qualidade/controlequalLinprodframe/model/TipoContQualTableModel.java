/*
 * Adapts a list of ItemTipoControleQual rows to a table. Each row shows its control type's id and
 * description, the checked quantity, the check date and a note. Reads pull straight from the row
 * object, and writes push edited cells back into that same object, so the row objects themselves
 * are updated.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model;

import com.touchcomp.basementor.model.vo.ItemTipoControleQual;
import com.touchcomp.basementor.model.vo.TipoControleQualidade;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class TipoContQualTableModel extends StandardTableModel {

    public TipoContQualTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            case 2:
                return true;
            case 3:
                return true;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 and 1 return null when the row has no control type yet, so an empty row shows
        // blank cells instead of throwing on a null type.
        ItemTipoControleQual vo = (ItemTipoControleQual) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getTipoControleQualidade() != null) {
                    return vo.getTipoControleQualidade().getIdentificador();
                } else {
                    return null;
                }
            case 1:
                if (vo.getTipoControleQualidade() != null) {
                    return vo.getTipoControleQualidade().getDescricao();
                } else {
                    return null;
                }

            case 2:
                return vo.getQtdVerificada();
            case 3:
                return vo.getDataVerificacao();
            case 4:
                return vo.getObservacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemTipoControleQual vo = (ItemTipoControleQual) this.getObjects().get(row);
        switch (column) {
            case 1:
                vo.setTipoControleQualidade((TipoControleQualidade) aValue);
                break;
            case 2:
                vo.setQtdVerificada((Double) aValue);
                break;
            case 3:
                vo.setDataVerificacao(DateUtil.strToDate((String) aValue));
                break;
            case 4:
                vo.setObservacao((String) aValue);
                break;
        }
    }
}

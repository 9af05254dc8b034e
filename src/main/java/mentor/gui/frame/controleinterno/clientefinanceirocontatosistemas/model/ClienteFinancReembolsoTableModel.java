/*
 * Table model for the reimbursement grid, one CustoReembolso per row across five editable columns:
 * start date, end date, value, suggested quantity and reimbursement type. Edits go straight into
 * the row objects, and the type column works with the combo editor from
 * ClienteFinancReembolsoColumnModel.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import com.touchcomp.basementor.model.vo.CustoReembolso;
import com.touchcomp.basementor.model.vo.TipoReembolsoContSistemas;

import contato.swing.ContatoComboBox;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ClienteFinancReembolsoTableModel extends StandardTableModel {

    public ClienteFinancReembolsoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{true, true, true, true, true};
    /**
     * Column 4 names ContatoComboBox as its class, though the cell value is the
     * TipoReembolsoContSistemas object.
     */
    Class[] types = new Class[]{
        Date.class, Date.class, java.lang.Double.class, Double.class, ContatoComboBox.class
    };

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CustoReembolso vo = (CustoReembolso) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                if (vo.getDataInicial() != null) {
                    return vo.getDataInicial();
                }
                return null;
            case 1:
                if (vo.getDataFinal() != null) {
                    return vo.getDataFinal();
                }
                return null;
            case 2:
                // Unlike the other cost models here, value and quantity are returned as stored, so
                // a null shows as an empty cell instead of 0.0.
                return vo.getValor();
            case 3:
                return vo.getQuantidadeSugerida();
            case 4:
                return vo.getTipoReembolso();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = this.getObjects().get(row);
        CustoReembolso vo = (CustoReembolso) obj;
        switch (column) {
            case 0:
                if (aValue != null) {
                    // Dates come in as text for DateUtil.strToDate; in every column a null edit
                    // keeps the current field.
                    vo.setDataInicial(DateUtil.strToDate((String) aValue));
                }
                break;
            case 1:
                if (aValue != null) {
                    vo.setDataFinal(DateUtil.strToDate((String) aValue));
                }
                break;
            case 2:
                if (aValue != null) {
                    vo.setValor((Double) aValue);
                }
                break;
            case 3:
                if (aValue != null) {
                    vo.setQuantidadeSugerida((Double) aValue);
                }
                break;
            case 4:
                if (aValue != null) {
                    // The combo editor returns its selected item, which this cast requires to be a
                    // TipoReembolsoContSistemas.
                    vo.setTipoReembolso((TipoReembolsoContSistemas) aValue);
                }
                break;
            default:
                break;
        }
    }
}

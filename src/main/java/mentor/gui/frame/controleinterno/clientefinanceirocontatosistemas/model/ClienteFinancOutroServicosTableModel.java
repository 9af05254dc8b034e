/*
 * Table model for the other-services cost grid, one CustoOutrosServicos per row with start date,
 * end date, unit value and request origin. Every column is editable; setValueAt writes each edit
 * back into the row object, and column 3 is edited through the combo box that
 * ClienteFinancOutrosServicosColumnModel installs at the same model index.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import com.touchcomp.basementor.model.vo.CustoOutrosServicos;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;

import contato.swing.ContatoComboBox;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ClienteFinancOutroServicosTableModel extends StandardTableModel {

    public ClienteFinancOutroServicosTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{true, true, true, true};
    /**
     * Column 3 reports ContatoComboBox as its class, while getValueAt returns the
     * ProcedenciaSolicitacaoContato object itself.
     */
    Class[] types = new Class[]{
        Date.class, Date.class, java.lang.Double.class, ContatoComboBox.class
    };

    @Override
    public int getColumnCount() {
        return 4;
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
        CustoOutrosServicos vo = (CustoOutrosServicos) getObject(rowIndex);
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
                if (vo.getValor() != null) {
                    return vo.getValor();
                }
                // A null value is shown as 0.0.
                return 0.0d;
            case 3:
                return vo.getProcedenciaSolicitacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        Object obj = this.getObjects().get(row);
        CustoOutrosServicos vo = (CustoOutrosServicos) obj;
        switch (column) {
            case 0:
                if (aValue != null) {
                    // Dates arrive as text and are parsed with DateUtil.strToDate; in every column
                    // a null edit leaves the field unchanged.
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
                    // The combo editor hands back its selected item, which must be a
                    // ProcedenciaSolicitacaoContato for this cast to succeed.
                    vo.setProcedenciaSolicitacao((ProcedenciaSolicitacaoContato) aValue);
                }
                break;
            default:
                break;
        }
    }
}

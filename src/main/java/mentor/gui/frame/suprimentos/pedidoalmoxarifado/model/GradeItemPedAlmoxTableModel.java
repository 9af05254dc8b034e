/*
 * Table model listing the grade lines of one warehouse order item as grade id, color name and
 * quantity. Only the quantity column can be edited, and entries are checked before they are
 * written back to the row object.
 */
package mentor.gui.frame.suprimentos.pedidoalmoxarifado.model;

import com.touchcomp.basementor.model.vo.GradeItemPedidoAlmoxarifado;

import contato.dialog.ContatoDialogsHelper;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeItemPedAlmoxTableModel extends StandardTableModel {

    public GradeItemPedAlmoxTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{ false, false,  true};
    /**
     * getColumnClass indexes this array directly, so it needs one entry per column, three in all.
     */
    Class[] types = new Class[]{Long.class, String.class ,Double.class};

    /**
     * Only column 2, the quantity, accepts edits.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            default:
                return false;
        }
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
        GradeItemPedidoAlmoxarifado vo = (GradeItemPedidoAlmoxarifado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor().getIdentificador();
            case 1:
                return vo.getGradeCor().getCor().getNome();
            case 2:
                return vo.getQuantidade();
            default:
                return null;
        }
    }

    /**
     * The editor must supply a Double for the cast. Null is ignored; a negative value such as -1.0
     * shows an error and keeps the old quantity, while 4.0 is stored.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemPedidoAlmoxarifado vo = (GradeItemPedidoAlmoxarifado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 2:
                if (aValue != null) {
                    if ((Double) aValue >= 0) {
                        vo.setQuantidade((Double) aValue);
                    } else {
                        ContatoDialogsHelper.showError("A quantidade não pode ser negativa!");
                    }
                }
                break;
        }
    }

}

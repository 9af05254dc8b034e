/*
 * Table model over provision-to-event links that shows the linked member event's identifier and
 * description for each row. Editing is decided per column by canEdit, which keeps both columns
 * read-only.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model;

import com.touchcomp.basementor.model.vo.ProvisaoJurosEventoCooperado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProvisaoJurosEventoCooperadoTableModel extends StandardTableModel{

    public ProvisaoJurosEventoCooperadoTableModel(List objects) {
        super(objects);
    }

    /**
     * Per-column edit flags read by isCellEditable. Its length, like that of types, must stay
     * equal to getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{
            Long.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Both values come from the event the row points to, not from the link object itself.
        ProvisaoJurosEventoCooperado vo = (ProvisaoJurosEventoCooperado) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEventoCooperado().getIdentificador();
            case 1:
                return vo.getEventoCooperado().getDescricao();
            default:
                return null;
        }
    }
}

/*
 * Read-only table model listing Titulo objects one per row, showing id, person name, value, and
 * the emission and due dates.
 */
package mentor.gui.frame.financeiro.geracaoboletoenvioemmassa.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloGeracaoBoletoTableModel extends StandardTableModel {

    public TituloGeracaoBoletoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };

    /**
     * Columns 3 and 4 are both declared Date, so the table picks the same renderer for emission
     * and due date.
     */
    Class[] types = new Class[]{
        Long.class, String.class, Double.class, Date.class, Date.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
        // Expects Titulo elements; anything else fails the cast.
        Titulo vo = (Titulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A titulo without a pessoa throws NullPointerException here.
                return vo.getPessoa().getNome();
            case 2:
                return vo.getValor();
            case 3:
                return vo.getDataEmissao();
            case 4:
                return vo.getDataVencimento();
            default:
                return null;
        }
    }

}

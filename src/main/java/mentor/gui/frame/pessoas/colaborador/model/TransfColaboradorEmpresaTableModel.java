/*
 * Shows TransferenciaColaborador rows read-only, as an entry date and the destination company's
 * person text. The two declared types, Date and String, match what getValueAt returns.
 */
package mentor.gui.frame.pessoas.colaborador.model;

import com.touchcomp.basementor.model.vo.TransferenciaColaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TransfColaboradorEmpresaTableModel extends StandardTableModel {

    public TransfColaboradorEmpresaTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
            false, false
    };
    Class[] types = new Class[]{
            Date.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[ columnIndex ];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[ columnIndex ];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TransferenciaColaborador vo = ( TransferenciaColaborador ) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The entry date is preferred and the transfer date stands in when it is absent,
                // so the cell is empty only when both are null.
                if (vo.getDataTransferenciaEntrada() != null) {
                    return vo.getDataTransferenciaEntrada();
                } else {
                    return vo.getDataTransferencia();
                }
            case 1:
                // Reads through getEmpresaNova().getPessoa(), so each transfer needs its
                // destination company and that company's person set.
                return vo.getEmpresaNova().getPessoa().toString();
        }
        return null;
    }

}

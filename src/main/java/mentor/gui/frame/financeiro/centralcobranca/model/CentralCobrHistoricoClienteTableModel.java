/*
 * Read-only table model of a person's relationship records for the collection centre: identifier,
 * origin of the request, relationship date, user and the origin's suggested subject.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CentralCobrHistoricoClienteTableModel extends StandardTableModel {

    /**
     * Column classes are in index order, and columns 1 and 4 both come from the request origin.
     */
    private final Class[] types = new Class[]{Object.class, String.class, Object.class, String.class, Object.class};

    public CentralCobrHistoricoClienteTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelacionamentoPessoa vo = (RelacionamentoPessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getProcedenciaSolicitacao();
            case 2:
                return vo.getDataRelacionamento();
            case 3:
                return vo.getUsuario();
            case 4:
                // The suggested subject is read through the origin, so a record with no origin
                // shows an empty cell instead of failing on the null.
                return vo.getProcedenciaSolicitacao() != null ? vo.getProcedenciaSolicitacao().getAssuntoSugerido() : null;
        }
        return null;
    }
}

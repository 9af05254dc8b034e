/*
 * Lists FuncaoItemQuadroVagas rows read-only, with each row's description in column 0 and its CBO
 * in column 1.
 */
package mentor.gui.frame.rh.recrutamentoselecao.quadrovagas.model.funcaoitem;

import com.touchcomp.basementor.model.vo.FuncaoItemQuadroVagas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FuncaoItemQuadroVagasTableModel extends StandardTableModel {

    /**
     * Both entries are Object, so the table draws each cell from its value's toString text. The
     * array is indexed by column number and needs one entry per counted column.
     */
    private final Class[] types = new Class[]{Object.class, Object.class};

    public FuncaoItemQuadroVagasTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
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
        FuncaoItemQuadroVagas vo = (FuncaoItemQuadroVagas) getObject(rowIndex);
        // Any index other than 0 and 1 falls through to null.
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getCbo();
        }
        return null;
    }
}

/*
 * Lists CentroCustoItemQuadroVagas rows read-only. Column 0 shows the row's code, and column 1
 * holds the row object itself.
 */
package mentor.gui.frame.rh.recrutamentoselecao.quadrovagas.model.itemcentrocusto;

import com.touchcomp.basementor.model.vo.CentroCustoItemQuadroVagas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CentroCustoItemQuadroVagasTableModel extends StandardTableModel {

    /**
     * Both entries are Object, so the second cell, which holds the whole row object, is drawn from
     * its toString text.
     */
    private final Class[] types = new Class[]{Object.class, Object.class};

    public CentroCustoItemQuadroVagasTableModel(List objects) {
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
        CentroCustoItemQuadroVagas vo = (CentroCustoItemQuadroVagas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigo();
            case 1:
                // Returns the row rather than one of its fields, so the object's own toString
                // decides the text shown in this column.
                return vo;
        }
        return null;
    }
}

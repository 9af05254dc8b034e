/*
 * Shows a list of centre-cost parametrization records as a read-only table. Each row is one list
 * element, and its three columns read the linked centre cost's identifier, code and name.
 */
package mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.model;

import com.touchcomp.basementor.model.vo.ParametrizacaoNaturezaRequisicaoCentroCusto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParametrizacaoCtfPessoaCentroCustoTableModel extends StandardTableModel {

    public ParametrizacaoCtfPessoaCentroCustoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // The index must be 0 to 2; any other value throws ArrayIndexOutOfBoundsException, because
        // types has exactly the three entries counted by getColumnCount.
        return types[columnIndex];
    }
    Class[] types = new Class[]{
            Long.class, String.class, String.class
    };

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element must be a ParametrizacaoNaturezaRequisicaoCentroCusto with a centre
        // cost set, or the cast or the getCentroCusto() calls fail.
        ParametrizacaoNaturezaRequisicaoCentroCusto vo = (ParametrizacaoNaturezaRequisicaoCentroCusto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCentroCusto().getIdentificador();
            case 1:
                return vo.getCentroCusto().getCodigo();
            case 2:
                return vo.getCentroCusto().getNome();
        }
        // Reached only for a column index outside 0 to 2, which yields an empty cell.
        return null;
    }
}

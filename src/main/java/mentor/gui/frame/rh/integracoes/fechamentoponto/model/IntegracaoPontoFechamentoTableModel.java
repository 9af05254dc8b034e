/*
 * Shows a list of ItemFechamentoPontoFolha rows as five read-only columns: cost centre name,
 * employee text, the event description reached through the row's calculation type, reference and
 * value. getColumnCount, the canEdit and types arrays and the getValueAt switch each assume five
 * columns, so adding one means changing all four together.
 */
package mentor.gui.frame.rh.integracoes.fechamentoponto.model;

import com.touchcomp.basementor.model.vo.ItemFechamentoPontoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegracaoPontoFechamentoTableModel extends StandardTableModel {

    public IntegracaoPontoFechamentoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, false, false};

    Class[] types = new Class[]{String.class, String.class, String.class, Double.class, Double.class};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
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
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row needs a cost centre, an employee and a calculation type with an event, because
        // cases 0 to 2 dereference them without checks.
        ItemFechamentoPontoFolha vo = (ItemFechamentoPontoFolha) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCentroCusto().getNome();
            case 1:
                return vo.getColaborador().toString();
            case 2:
                return vo.getTpCalculoEvento().getEvento().getDescricao();
            case 3:
                return vo.getReferencia();
            case 4:
                return vo.getValor();
        }
        return null;
    }
}

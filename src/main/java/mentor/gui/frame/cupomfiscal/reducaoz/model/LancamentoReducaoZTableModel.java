/*
 * Read-only table model that shows one accounting entry per row in five columns, reading each
 * value from the Lancamento at that row.
 */
package mentor.gui.frame.cupomfiscal.reducaoz.model;

import com.touchcomp.basementor.model.vo.Lancamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over Lancamento rows. Column indexes line up with LancamentoReducaoZColumnModel.
 */
public class LancamentoReducaoZTableModel extends StandardTableModel {

    public LancamentoReducaoZTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The account columns are typed Object because they hold the account objects themselves,
        // while the identifier, value and history columns are typed Long, Double and String.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                return Double.class;
            case 4:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row is cast to Lancamento, so the list passed in must hold only Lancamento objects.
        // Indexes beyond 4 give null.
        Lancamento vo = (Lancamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPlanoContaDeb();
            case 2:
                return vo.getPlanoContaCred();
            case 3:
                return vo.getValor();
            case 4:
                return vo.getHistorico();
        }
        return null;
    }
}

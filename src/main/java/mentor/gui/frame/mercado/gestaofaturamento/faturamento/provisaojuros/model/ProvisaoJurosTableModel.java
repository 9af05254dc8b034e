/*
 * Shows the items of a provision of interest as a read-only table, one row per cooperado. The
 * columns are the cooperado, its capital balance, the rate, the provisioned interest and the IRRF
 * on that interest.
 */
package mentor.gui.frame.mercado.gestaofaturamento.faturamento.provisaojuros.model;

import com.touchcomp.basementor.model.vo.ItemCooperadoJuros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemCooperadoJuros rows. Column indexes line up with ProvisaoJurosColumnModel.
 */
public class ProvisaoJurosTableModel extends StandardTableModel {

    public ProvisaoJurosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 holds the cooperado object, typed Object so it is shown by the default
        // renderer. The four numeric columns are Double.
        switch (columnIndex) {
            case 0:
                return Object.class;
            case 1:
                return Double.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be an ItemCooperadoJuros. Indexes outside 0 to 4 give null.
        ItemCooperadoJuros vo = (ItemCooperadoJuros) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCooperado();
            case 1:
                return vo.getSaldoCapitalCoop();
            case 2:
                return vo.getAliquota();
            case 3:
                return vo.getValorProvisionado();
            case 4:
                return vo.getValorIrrfJurosCoop();
        }
        return null;
    }
}

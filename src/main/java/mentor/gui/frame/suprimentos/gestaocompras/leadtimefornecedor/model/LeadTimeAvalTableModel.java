/*
 * Lists supplier lead time evaluations read-only: model and item, then the values of
 * getNotaMaximaTotal, getNotaMaximaAlcancada, getNotaMedia, getNrInteracoes and getEficiencia.
 * Each value comes straight from the row's getter, with no calculation here.
 */
package mentor.gui.frame.suprimentos.gestaocompras.leadtimefornecedor.model;

import com.touchcomp.basementor.model.vo.LeadTimeFornecedorAval;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over LeadTimeFornecedorAval rows. Column indexes line up with LeadTimeAvalColumnModel.
 */
public class LeadTimeAvalTableModel extends StandardTableModel {

    public LeadTimeAvalTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 0 and 1 hold entities shown by their string form; 2, 3, 4 and 6 are Double, and
        // 5, the interaction count, is Integer, which sets how the table renders them.
        switch (columnIndex) {
            case 0:
                return Object.class;
            case 1:
                return Object.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Integer.class;
            case 6:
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
        // Any column outside 0 to 6 returns null.
        LeadTimeFornecedorAval vo = (LeadTimeFornecedorAval) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getModelo();
            case 1:
                return vo.getItem();
            case 2:
                return vo.getNotaMaximaTotal();
            case 3:
                return vo.getNotaMaximaAlcancada();
            case 4:
                return vo.getNotaMedia();
            case 5:
                return vo.getNrInteracoes();
            case 6:
                return vo.getEficiencia();
        }
        return null;
    }
}

/*
 * Adapts a list of PlanoContaContabilSped rows to a three-column, read-only table whose values
 * come from each row's linked PlanoConta: the formatted code, the reduced code and the
 * description.
 */
package mentor.gui.frame.contabilidadefinanceira.planocontasped.model;

import com.touchcomp.basementor.model.vo.PlanoContaContabilSped;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadefinanceira.planoconta.planocontaformatter.PlanoContaFormatter;

public class PlanoContaTableModel extends StandardTableModel {

    /**
     * One entry per column index 0 to 2, so an index outside that range throws from these arrays.
     */
    boolean[] canEdit = new boolean[]{false, false, false};

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    public PlanoContaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Must match the lengths of canEdit and types and the three columns of
        // PlanoContaColumnModel.
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be PlanoContaContabilSped. A column whose PlanoConta or field is null gives
        // null, so a row with no linked PlanoConta gives null in all three columns.
        PlanoContaContabilSped l = (PlanoContaContabilSped) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                if (l.getPlanoConta() != null && l.getPlanoConta().getCodigo() != null) {
                    return PlanoContaFormatter.formatterConta(l.getPlanoConta().getCodigo());
                }
                return null;
            case 1:
                if (l.getPlanoConta() != null && ((l.getPlanoConta().getReduzida()) != null)) {
                    return (l.getPlanoConta().getReduzida());
                }
                return null;
            case 2:
                if (l.getPlanoConta() != null && ((l.getPlanoConta().getDescricao()) != null)) {
                    return (l.getPlanoConta().getDescricao());
                }
                return null;

        }
        return null;
    }
}

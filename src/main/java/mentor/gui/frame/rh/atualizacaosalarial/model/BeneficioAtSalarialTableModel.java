/*
 * Lists CadastroBeneficioRefeicaoCesta rows as three read-only columns: the employee as text, then
 * the meal-voucher value and the food-basket value.
 */
package mentor.gui.frame.rh.atualizacaosalarial.model;

import com.touchcomp.basementor.model.vo.CadastroBeneficioRefeicaoCesta;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BeneficioAtSalarialTableModel extends StandardTableModel {

    public BeneficioAtSalarialTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false};

    /**
     * Both amounts are declared as Double, so the table renders them as numbers; the employee
     * column is declared as text.
     */
    Class[] types = new Class[]{String.class, Double.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        CadastroBeneficioRefeicaoCesta vo = (CadastroBeneficioRefeicaoCesta) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                // The row's colaborador must be non-null, since it is shown through its toString.
                return vo.getColaborador().toString();
            case 1:
                return vo.getValorVale();
            case 2:
                return vo.getValorCestaBasica();
        }
        return null;
    }
}

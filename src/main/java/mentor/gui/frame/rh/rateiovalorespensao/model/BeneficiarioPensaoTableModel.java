/*
 * Adapts a list of ItemRateioBeneficiarioPensao rows to a three-column Swing table showing
 * beneficiary name, dependency name and pension value. Reads go from each row object into its
 * beneficiary. Only the value column writes back, and it writes straight onto that row's object.
 */
package mentor.gui.frame.rh.rateiovalorespensao.model;

import com.touchcomp.basementor.model.vo.ItemRateioBeneficiarioPensao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BeneficiarioPensaoTableModel extends StandardTableModel {

    public BeneficiarioPensaoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column, so only column 2, the pension value, accepts edits.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    /**
     * Column 2 is reported as Double, so the table edits it as a number, which is the type the
     * cast in setValueAt expects.
     */
    Class[] types = new Class[]{String.class, String.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    /**
     * Must stay equal to the length of canEdit and types, because both are indexed by column
     * without a bounds check.
     */
    @Override public int getColumnCount() { return 3; }

    @Override public Class<?> getColumnClass(int columnIndex) { return types[columnIndex]; }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemRateioBeneficiarioPensao vo = (ItemRateioBeneficiarioPensao) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getBeneficiarioPensao().getNome();
            case 1:
                // Each row needs a beneficiary with a dependency set, or a null along this chain
                // throws NullPointerException.
                return vo.getBeneficiarioPensao().getDependenciaPensao().getNome();
            case 2:
                return vo.getValorPensao();
        }
        return null;
    }


    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemRateioBeneficiarioPensao vo = (ItemRateioBeneficiarioPensao) getObjects().get(row);
        switch (column) {
            case 2:
                // Any other column is ignored, which matches isCellEditable.
                vo.setValorPensao((Double) aValue);
        }
    }
}

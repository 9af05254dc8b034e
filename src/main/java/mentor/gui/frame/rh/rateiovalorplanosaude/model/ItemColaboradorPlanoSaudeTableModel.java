/*
 * Exposes ItemCadastroRateioValorPlanoSaude rows as a table of employee registration number, name
 * and titular health plan value. Only the plan value is editable. setValueAt writes the edited
 * Double straight onto the row object, so that row holds the new amount once the edit is
 * committed.
 */
package mentor.gui.frame.rh.rateiovalorplanosaude.model;

import com.touchcomp.basementor.model.vo.ItemCadastroRateioValorPlanoSaude;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemColaboradorPlanoSaudeTableModel extends StandardTableModel {

    public ItemColaboradorPlanoSaudeTableModel(List objects) {
        super(objects);
    }

    /**
     * Only column 2, the titular plan value, accepts edits.
     */
    boolean[] canEdit = new boolean[]{false, false, true};
    Class[] types = new Class[]{String.class, String.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override public int getColumnCount() { return 3; }

    @Override public Class<?> getColumnClass(int columnIndex) { return types[columnIndex]; }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemCadastroRateioValorPlanoSaude vo = (ItemCadastroRateioValorPlanoSaude) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                // Unlike in the pension table, the name is shown as stored, not upper-cased.
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getValorPlanoSaudeTitular();
        }
        return null;
    }


    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemCadastroRateioValorPlanoSaude vo = (ItemCadastroRateioValorPlanoSaude) getObject(row);
        switch (column) {
            case 2:
                // Relies on column 2 being typed Double, because an editor that supplies another
                // type would make this cast throw ClassCastException.
                vo.setValorPlanoSaudeTitular((Double) aValue);
        }
    }
}

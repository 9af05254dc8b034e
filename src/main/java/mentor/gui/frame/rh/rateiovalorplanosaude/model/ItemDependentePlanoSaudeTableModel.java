/*
 * Shows ItemCadastroDependentePlanoSaude rows as a table of dependent name, dependent type
 * description and dependent plan value. Name and type are read through each row's dependente. Only
 * the plan value can be edited, and setValueAt writes it back onto the row object.
 */
package mentor.gui.frame.rh.rateiovalorplanosaude.model;

import com.touchcomp.basementor.model.vo.ItemCadastroDependentePlanoSaude;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemDependentePlanoSaudeTableModel extends StandardTableModel {

    public ItemDependentePlanoSaudeTableModel(List objects) {
        super(objects);
    }

    /**
     * Column 2, the dependent's plan value, is the only editable cell.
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
        ItemCadastroDependentePlanoSaude vo = (ItemCadastroDependentePlanoSaude) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Upper-cased for display. A null dependente or name throws NullPointerException
                // here.
                return vo.getDependente().getNome().toUpperCase();
            case 1:
                // Shows the description of the dependent's type, so every row needs that type set.
                return vo.getDependente().getTipoDependenteEsoc().getDescricao();
            case 2:
                return vo.getValorPlanoDependente();
        }
        return null;
    }


    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemCadastroDependentePlanoSaude vo = (ItemCadastroDependentePlanoSaude) getObjects().get(row);
        switch (column) {
            case 2:
                // The cast accepts null, so a null value is stored as given, and any column other
                // than 2 is ignored.
                vo.setValorPlanoDependente((Double) aValue);
        }
    }
}

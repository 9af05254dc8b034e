/*
 * Adapts a list of ItemControleExamesPessoas objects to a two-column, read-only grid: column 0
 * shows the person's name and column 1 the CNPJ value stored in the person's complemento.
 */
package mentor.gui.frame.rh.exameperiodico.model;

import com.touchcomp.basementor.model.vo.ItemControleExamesPessoas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ControleExamePessoaTableModel extends StandardTableModel {

    public ControleExamePessoaTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column and all false, so no cell can be edited; it has two entries to match
     * getColumnCount, so columnIndex must be 0 or 1.
     */
    boolean[] canEdit = new boolean[]{
        false, false
    };
    Class[] types = new Class[]{
        String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an ItemControleExamesPessoas whose person has a complemento; any other
        // column index returns null.
        ItemControleExamesPessoas vo = (ItemControleExamesPessoas) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getPessoa().getNome();
            case 1:
                return vo.getPessoa().getComplemento().getCnpj();
            default:
                return null;
        }
    }
}

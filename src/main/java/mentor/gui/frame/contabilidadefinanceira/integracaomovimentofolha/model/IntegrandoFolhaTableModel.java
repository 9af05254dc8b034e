/*
 * Shows a list of MovimentoFolha records as a four-column table that cannot be edited. Each row is
 * one payroll movement, and getValueAt reads the collaborator's registration number, name and
 * cost-centre name, plus the net salary. The canEdit and types arrays are looked up by column
 * index, so their length must stay equal to getColumnCount.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class IntegrandoFolhaTableModel extends StandardTableModel {

    public IntegrandoFolhaTableModel(List objects) {
        super(objects);
    }
    
    /**
     * Every flag is false, so none of the four columns can be edited; column 3 is typed Double so
     * the net value is handled as a number.
     */
    boolean[] canEdit = new boolean[]{ false, false, false, false};
    Class[] types = new Class[]{ String.class, String.class, String.class, Double.class};
    
    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return canEdit[columnIndex];
    }
    
    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // Every list element must be a MovimentoFolha. The getter chain expects a collaborator
        // with a person and a cost centre set.
        MovimentoFolha vo = (MovimentoFolha) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getColaborador().getCentroCusto().getNome();
            case 3:
                return vo.getVrSalarioLiquido();
            default:
                return null;
        }
    }

}

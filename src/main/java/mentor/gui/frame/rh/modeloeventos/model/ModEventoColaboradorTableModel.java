/*
 * Table model that shows a list of Colaborador objects in six read-only columns whose order
 * matches the collaborator column model, so index 4 is admission and index 5 is dismissal. Cell
 * edits are refused and setValueAt does nothing. Each value is read straight from the collaborator
 * when the row is drawn.
 */
package mentor.gui.frame.rh.modeloeventos.model;

import com.touchcomp.basementor.model.vo.Colaborador;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ModEventoColaboradorTableModel extends StandardTableModel {
    public ModEventoColaboradorTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false
    };
    /**
     * Holds the value class of each column by index; only the two date columns are declared as
     * Date.
     */
    Class[] types = new Class[]{String.class, String.class, String.class, String.class, Date.class, Date.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Colaborador vo = (Colaborador) getObject(rowIndex);
        switch (columnIndex){
            case 0: return vo.getNumeroRegistro();
            case 1: return vo.getPessoa().toString();
            // The CPF column is filled from the person complement's getCnpj value, which requires
            // the collaborator to have a person with a complement.
            case 2: return vo.getPessoa().getComplemento().getCnpj();
            case 3: return vo.getFuncao().getDescricao();
            case 4: return vo.getDataAdmissao();
            case 5: return vo.getDataDemissao();
            default: return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {}
}

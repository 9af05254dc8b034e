/*
 * Shows a list of MovimentoFolha rows as three read-only text columns, all read from the row's
 * employee: registration number, the person's name and the function's text. Column count, the
 * canEdit and types arrays and the getValueAt switch each assume three columns and must change
 * together; every row needs an employee with a person and a function, since these are dereferenced
 * without checks.
 */
package mentor.gui.frame.rh.integracoes.fechamentoponto.model;

import com.touchcomp.basementor.model.vo.MovimentoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MovFolhaFechamentoPontoTableModel extends StandardTableModel {

    public MovFolhaFechamentoPontoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false};

    Class[] types = new Class[]{String.class, String.class, String.class};

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        MovimentoFolha vo = (MovimentoFolha) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getColaborador().getFuncao().toString();
        }
        return null;
    }
}

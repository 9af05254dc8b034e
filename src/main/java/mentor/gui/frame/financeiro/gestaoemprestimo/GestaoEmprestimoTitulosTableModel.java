/*
 * Read-only table model of the titles of a loan, showing each GestaoEmprestimoTitulo's identifier
 * and then the entity itself as its description.
 */
package mentor.gui.frame.financeiro.gestaoemprestimo;

import com.touchcomp.basementor.model.vo.GestaoEmprestimoTitulo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GestaoEmprestimoTitulosTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, Object.class};

    public GestaoEmprestimoTitulosTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GestaoEmprestimoTitulo vo = (GestaoEmprestimoTitulo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // The whole row object is returned, so the description cell shows however the
                // table renders that entity rather than a single field.
                return vo;
        }
        // Other indexes give null.
        return null;
    }
}

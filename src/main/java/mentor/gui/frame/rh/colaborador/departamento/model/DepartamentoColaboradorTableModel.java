/*
 * Read-only two-column table model over department records. It shows the identifier of each
 * department's company and then the company object itself.
 */
package mentor.gui.frame.rh.colaborador.departamento.model;

import com.touchcomp.basementor.model.vo.DepartamentoEmpresa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DepartamentoColaboradorTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, String.class};

    public DepartamentoColaboradorTableModel(List objects) {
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
        DepartamentoEmpresa vo = (DepartamentoEmpresa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Both columns come from the department's company, so a department without one
                // shows two empty cells.
                return vo.getEmpresa() != null ? vo.getEmpresa().getIdentificador() : null;
            case 1:
                return vo.getEmpresa();
        }
        return null;
    }
}

/*
 * Lists a group's companies with their identifier, the Empresa itself and an editable head-office
 * checkbox. The checkbox reads and writes the short matriz field of each row's EmpresaDados: 1
 * shows ticked, and any other value, including null, shows unticked.
 */
package mentor.gui.frame.pessoas.empresa.model;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over the group's Empresa rows (their EmpresaDados hold the head office flag). Column indexes line up with GrupoEmpresaColumnModel.
 */
public class GrupoEmpresaTableModel extends StandardTableModel {

    public GrupoEmpresaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Boolean.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 2:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Empresa emp = (Empresa) getObject(rowIndex);
        EmpresaDados vo = emp.getEmpresaDados();
        switch (columnIndex) {
            case 0:
                return emp.getIdentificador();
            case 1:
                // The whole Empresa goes into the cell; its column renderer decides how it
                // appears.
                return emp;
            case 2:
                // Comparing through Short.valueOf(1).equals avoids unboxing, so a null matriz
                // reads as false rather than throwing.
                return Short.valueOf((short) 1).equals(vo.getMatriz());
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        EmpresaDados vo = ((Empresa) getObject(rowIndex)).getEmpresaDados();
        switch (columnIndex) {
            case 2:
                // Ticking stores 1 and unticking stores 0; only this row's EmpresaDados changes.
                vo.setMatriz(Boolean.TRUE.equals(aValue) ? (short) 1 : (short) 0);
                break;
        }
        // Fired for whichever column was set, even one the switch ignores.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}

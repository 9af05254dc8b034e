/*
 * Shows a list of HashMap rows as a one-column table of salaries read from the VALOR_SALARIO key.
 * A cell can be edited only while its salary is missing or zero. setValueAt stores the entered
 * Double back into the same map under that key.
 */
package mentor.gui.frame.rh.colaborador.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SalarioAdmissaoTableModel extends StandardTableModel {

    public SalarioAdmissaoTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{false};
    Class[] types = new Class[]{Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                Double valorSalario = (Double) hash.get("VALOR_SALARIO");
                // For example, null or 0.0 leaves the cell open and 1500.0 locks it, so once a
                // nonzero salary is saved the cell becomes read-only.
                if (valorSalario != null && valorSalario != 0) {
                    return false;
                } else {
                    return true;
                }
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A missing key is displayed as 0.0 rather than an empty cell, keeping the value
                // consistent with the Double column class.
                if (hash.get("VALOR_SALARIO") != null) {
                    Double valor = (Double) hash.get("VALOR_SALARIO");
                    return valor;
                } else {
                    return 0.0;
                }
        }
        return 0.0;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        HashMap hash = (HashMap) getObjects().get(row);
        switch (column) {
            case 0:
                // With Double as the column class, JTable's default number editor hands back a
                // Double, which this cast expects.
                Double valor = (Double) aValue;
                // The value is written into the row's own map, so the caller's map sees the change
                // without a separate copy step.
                hash.put("VALOR_SALARIO", valor);
                break;
        }
    }
}

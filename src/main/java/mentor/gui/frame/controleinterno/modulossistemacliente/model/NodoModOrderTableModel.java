/*
 * Shows a list of NodoModuloOrder rows as three columns: the node's identifier, a text label and
 * the training time. Only the training time is editable, and an edit is written straight into the
 * row object. Column indexes must stay in step with NodoModOrderColumnModel.
 */
package mentor.gui.frame.controleinterno.modulossistemacliente.model;

import com.touchcomp.basementor.model.vo.NodoModuloOrder;

import contato.swing.table.model.ContatoTableModel;

import java.util.List;

public class NodoModOrderTableModel extends ContatoTableModel {

    public NodoModOrderTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case (0):
                return false;
            case (1):
                return false;
            case (2):
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NodoModuloOrder vo = (NodoModuloOrder) getObject(rowIndex);
        switch (columnIndex) {
            case (0): {
                // Returns 0L when either the module node or its node is missing, so the Long
                // column never receives null.
                if ((vo.getNodoModulo() != null) && (vo.getNodoModulo().getNodo() != null)) {
                    return vo.getNodoModulo().getNodo().getIdentificador();
                }
                return 0L;
            }
            case (1): {
                if (vo.getNodoModulo() != null) {
                    return vo.getNodoModulo().toString();
                }
                // With no module node, the row's own toString is used as the label.
                return vo.toString();
            }
            case (2): {
                return vo.getTempoTreinamento();
            }
        }

        // For an unknown column the Class object itself is returned, not a cell value.
        return Object.class;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        NodoModuloOrder vo = (NodoModuloOrder) getObject(rowIndex);
        switch (columnIndex) {
            case (2): {
                // The Double cast works because getColumnClass declares column 2 as Double. Edits
                // to any other column are silently ignored.
                vo.setTempoTreinamento((Double) aValue);
                break;
            }
        }
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case (0): {
                return Long.class;
            }
            case (1): {
                return String.class;
            }
            case (2): {
                return Double.class;
            }
        }

        return Object.class;
    }

}

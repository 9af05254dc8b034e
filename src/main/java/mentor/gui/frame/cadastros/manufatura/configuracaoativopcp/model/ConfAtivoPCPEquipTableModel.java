/*
 * Lists equipment read-only in five columns: identifier, code, equipment type, name and an active
 * check box. Every cell read casts its row, so the list given to the constructor must hold only
 * Equipamento, and no cell can be edited, so the model never writes back to the equipment.
 */
package mentor.gui.frame.cadastros.manufatura.configuracaoativopcp.model;

import com.touchcomp.basementor.model.vo.Equipamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over Equipamento rows. Column indexes line up with ConfAtivoPCPEquipColumnModel.
 */
public class ConfAtivoPCPEquipTableModel extends StandardTableModel {

    public ConfAtivoPCPEquipTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Object.class;
            case 3:
                return String.class;
            case 4:
                return Boolean.class;
        }
        // Any index outside 0 to 4 is typed Object, and getValueAt gives null for it.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Equipamento vo = (Equipamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigo();
            case 2:
                return vo.getTipoEquipamento();
            case 3:
                return vo.getNome();
            case 4:
                // The box is checked only when the active flag equals Short 1; a flag of 0 or null
                // shows unchecked, which matches the Boolean class given for column 4.
                return Short.valueOf((short) 1).equals(vo.getAtivo());
        }
        return null;
    }
}

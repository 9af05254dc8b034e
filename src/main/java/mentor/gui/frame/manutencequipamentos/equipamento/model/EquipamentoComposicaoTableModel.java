/*
 * Read-only table model whose rows are Equipamento objects, showing each one's code, name and the
 * active flag of its equipment type.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.model;

import com.touchcomp.basementor.model.vo.Equipamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EquipamentoComposicaoTableModel extends StandardTableModel {

    /**
     * Column classes by index for the four columns that getColumnCount reports.
     */
    private final Class[] types = new Class[]{String.class, Object.class, Object.class, Object.class};

    public EquipamentoComposicaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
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
        Equipamento vo = (Equipamento) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCodigo();
            case 1:
                return vo.getNome();
            case 2:
                // An equipment with no type shows an empty cell; column 3 has no case and always
                // falls through to null.
                return vo.getTipoEquipamento() != null ? vo.getTipoEquipamento().getAtivo() : null;
        }
        return null;
    }
}

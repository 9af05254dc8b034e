/*
 * Read-only table model whose rows are Produto objects, shown as identifier, name, auxiliary code
 * and unit of measure.
 */
package mentor.gui.frame.manutencequipamentos.equipamento.model;

import com.touchcomp.basementor.model.vo.Produto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EquipamentoCombustivelTableModel extends StandardTableModel {

    /**
     * Column classes by index; getColumnClass reads it without a bounds check, so only columns 0
     * to 3 are valid.
     */
    private final Class[] types = new Class[]{Long.class, String.class, String.class, String.class};

    public EquipamentoCombustivelTableModel(List objects) {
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
        // Each row must be a Produto; any other object makes this cast throw ClassCastException.
        Produto vo = (Produto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNome();
            case 2:
                return vo.getCodigoAuxiliar();
            case 3:
                return vo.getUnidadeMedida();
        }
        return null;
    }
}

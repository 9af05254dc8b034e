/*
 * Read-only table model for vehicle-type positions. Each row is a PosicaoTipoVeiculo taken through
 * the base model's getObject, and its three columns show the identifier, the position and the
 * description.
 */
package mentor.gui.frame.manutencequipamentos.movimentopneu.tipoveiculo.model;

import com.touchcomp.basementor.model.vo.PosicaoTipoVeiculo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PosicaoVeiculoTableModel extends StandardTableModel {

    /**
     * Every column reports Object, so each cell is rendered by the table's default Object
     * renderer, which uses the value's toString.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class};

    public PosicaoVeiculoTableModel(List objects) {
        super(objects);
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
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PosicaoTipoVeiculo vo = (PosicaoTipoVeiculo) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPosicao();
            case 2:
                return vo.getDescricao();
        }
        // A columnIndex outside 0 to 2 falls through the switch and yields an empty cell.
        return null;
    }
}

/*
 * Read-only table model listing work order items: the order's code, the item's identifier, the
 * order's service description and its issue date.
 */
package mentor.gui.frame.manutencequipamentos.fechamentoitemordemservico.model;

import com.touchcomp.basementor.model.vo.ItemOrdemServico;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemOSTableModel extends StandardTableModel {

    /**
     * Column classes by index; only the issue date column is typed, as Date.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Date.class};

    public ItemOSTableModel(List objects) {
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
        // Columns 0, 2 and 3 read through the item's order, so every row needs an order set.
        ItemOrdemServico vo = (ItemOrdemServico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getOrdemServico().getCodigo();
            case 1:
                return vo.getIdentificador();
            case 2:
                return vo.getOrdemServico().getDescricaoServico();
            case 3:
                return vo.getOrdemServico().getDataEmissao();
        }
        return null;
    }
}

/*
 * Read-only table model with one ItemReceitaAgronomica per row, shown in two columns: its
 * identifier and the item object itself.
 */
package mentor.gui.frame.agronegocio.receitaagronomica.model;

import com.touchcomp.basementor.model.vo.ItemReceitaAgronomica;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemRecAgroTableModel extends StandardTableModel {

    private final Class[] types = new Class[]{Long.class, Object.class};

    public ItemRecAgroTableModel(List objects) {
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
        // Every row must hold an ItemReceitaAgronomica or the cast fails. Column 1 hands over the
        // whole object, so what appears there depends on how the table renders it, and any index
        // past 1 gives null.
        ItemReceitaAgronomica vo = (ItemReceitaAgronomica) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo;
        }
        return null;
    }
}

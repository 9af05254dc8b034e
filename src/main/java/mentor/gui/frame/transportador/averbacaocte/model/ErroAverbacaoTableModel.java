/*
 * Read-only table over ErroAverbacaoCte records, filled column by column from the record's
 * getters: identifier, type, date, identifier again and the CT-e number.
 */
package mentor.gui.frame.transportador.averbacaocte.model;

import com.touchcomp.basementor.model.vo.ErroAverbacaoCte;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ErroAverbacaoTableModel extends StandardTableModel {

    /**
     * Seven Object columns, matching the count that getColumnCount returns.
     */
    private final Class[] types = new Class[]{Object.class, Object.class, Object.class, Object.class, Object.class, Object.class, Object.class};

    public ErroAverbacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 7;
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
        // The row is cast without a check, so the list given to the constructor must hold only
        // ErroAverbacaoCte objects.
        ErroAverbacaoCte vo = (ErroAverbacaoCte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTipo();
            case 2:
                return vo.getData();
            case 3:
                return vo.getIdentificador();
            case 4:
                return vo.getNumeroCte();
        }
        return null;
    }
}

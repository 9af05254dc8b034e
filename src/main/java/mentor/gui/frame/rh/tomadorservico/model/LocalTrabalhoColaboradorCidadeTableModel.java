/*
 * Lists LocalTrabalhoColaboradorCidade rows read-only. For each row it shows the linked city's
 * identifier, the city object itself and the city's UF.
 */
package mentor.gui.frame.rh.tomadorservico.model;

import com.touchcomp.basementor.model.vo.LocalTrabalhoColaboradorCidade;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LocalTrabalhoColaboradorCidadeTableModel extends StandardTableModel {

    /**
     * Indexed directly by column number, so it must keep exactly as many entries as getColumnCount
     * reports, here three.
     */
    private final Class[] types = new Class[]{Double.class, String.class, String.class};

    public LocalTrabalhoColaboradorCidadeTableModel(List objects) {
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
        LocalTrabalhoColaboradorCidade vo = (LocalTrabalhoColaboradorCidade) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A row without a city shows null in all three columns. Columns 0 and 2 check for
                // it separately, and column 1 simply returns the null city.
                return vo.getCidade() != null ? vo.getCidade().getIdentificador() : null;
            case 1:
                return vo.getCidade();
            case 2:
                return vo.getCidade() != null ? vo.getCidade().getUf() : null;
        }
        return null;
    }
}

/*
 * Lists GrupoAnaliseEstoqueFabricante rows read-only: the row's own identifier, the identifier of
 * its fabricante, and the fabricante object, whose toString supplies the third cell's text.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model;

import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoqueFabricante;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoAnaliseEstoqueFabricante rows. Column indexes line up with FabricanteAvEstoqueColumnModel.
 */
public class FabricanteAvEstoqueTableModel extends StandardTableModel {

    public FabricanteAvEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 0 and 1 hold Long identifiers. Column 2 holds the fabricante object itself, so
        // it reports Object, as does any index out of range.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Object.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoAnaliseEstoqueFabricante vo = (GrupoAnaliseEstoqueFabricante) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // A row without a fabricante shows null in both column 1 and column 2. Column 2
                // returns the null fabricante directly.
                return vo.getFabricante() != null ? vo.getFabricante().getIdentificador() : null;
            case 2:
                return vo.getFabricante();
        }
        return null;
    }
}

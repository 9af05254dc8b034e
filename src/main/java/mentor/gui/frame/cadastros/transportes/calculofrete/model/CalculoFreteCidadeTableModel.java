/*
 * Read-only three-column view over a list of Cidade objects, giving each row's identifier,
 * description and uf object; no cell can be edited.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete.model;

import com.touchcomp.basementor.model.vo.Cidade;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over Cidade rows. Column indexes line up with CalculoFreteCidadeColumnModel.
 */
public class CalculoFreteCidadeTableModel extends StandardTableModel {

    public CalculoFreteCidadeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                // Typed Object because the uf object is returned as it is, so the default renderer
                // shows it by its toString text.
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
        Cidade vo = (Cidade) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getUf();
        }
        // Any index outside 0 to 2 yields an empty cell rather than an error.
        return null;
    }
}

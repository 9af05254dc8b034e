/*
 * Column 0 reads and writes the map's "excluir" entry, while columns 1 to 3 read the identifier,
 * product and total quantity of the item stored under "item". Only the flag can be changed.
 */
package mentor.gui.frame.estoque.comunicadoproducao.excluiritenscomunicado.model;

import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over the rows ExcluirItensComunicadoFrame builds: a map of the item ("item") and its
 * "excluir" flag, ticked in column 0. Column indexes line up with ExcluirItensComunicadoColumnModel.
 */
public class ExcluirItensComunicadoTableModel extends StandardTableModel {

    public ExcluirItensComunicadoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                // A Boolean column class makes the default JTable renderer draw the flag as a
                // check box.
                return Boolean.class;
            case 1:
                return Long.class;
            case 2:
                return Object.class;
            case 3:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 0;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Writes to any other column are ignored, and no change event is fired.
        if (columnIndex == 0) {
            ((HashMap) getObject(rowIndex)).put("excluir", aValue);
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemComunicadoProducao vo = (ItemComunicadoProducao) ((HashMap) getObject(rowIndex)).get("item");
        switch (columnIndex) {
            case 0:
                return ((HashMap) getObject(rowIndex)).get("excluir");
            case 1:
                return vo.getIdentificador();
            case 2:
                return vo.getProduto();
            case 3:
                // The quantity shown is the item's quantidadeTotal.
                return vo.getQuantidadeTotal();
        }
        return null;
    }
}

/*
 * Table model whose rows are DeParaUnidMedidaRPS mappings: column 0 shows the note's sigla
 * read-only, column 1 holds the chosen UnidadeMedidaCte and column 2 the conversion factor, and
 * edits to the last two are written straight onto the row object.
 */
package mentor.gui.frame.transportador.importacaoxmlnotascte.model;

import com.touchcomp.basementor.model.vo.DeParaUnidMedidaRPS;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class UnidMedImpXmlRPSTableModel extends StandardTableModel {

    public UnidMedImpXmlRPSTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed by column and need getColumnCount entries (3) each; an index outside
     * them throws.
     */
    private boolean[] editable = {false, true, true};
    Class[] types = {String.class, ContatoComboBox.class, Double.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DeParaUnidMedidaRPS vo = (DeParaUnidMedidaRPS) this.getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getSigla();
            case 1:
                if (vo.getUnidadeMedida() != null) {
                    return (Object) vo.getUnidadeMedida();
                }
                return null;
            case 2:
                return vo.getFatorConversao();
        }

        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        // Column 0 edits are ignored; the casts expect the combo editor to supply a
        // UnidadeMedidaCte and the numeric editor a Double.
        DeParaUnidMedidaRPS vo = (DeParaUnidMedidaRPS) this.getObjects().get(row);
        switch (column) {
            case 1:
                vo.setUnidadeMedida((UnidadeMedidaCte) aValue);
                break;
            case 2:
                vo.setFatorConversao((Double) aValue);
        }
    }
}

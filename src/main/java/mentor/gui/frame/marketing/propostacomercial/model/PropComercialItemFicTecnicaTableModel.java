/*
 * Table model with two columns over PropComercialModFichaTecItem rows. Column 0 shows the linked
 * model item's description, and column 1 shows and stores the item's valor string. Only column 1
 * is editable, and edits are written straight into the row object.
 */
package mentor.gui.frame.marketing.propostacomercial.model;

import com.touchcomp.basementor.model.vo.PropComercialModFichaTecItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PropComercialItemFicTecnicaTableModel extends StandardTableModel {

    public PropComercialItemFicTecnicaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        PropComercialModFichaTecItem i = (PropComercialModFichaTecItem) getObjects().get(rowIndex);
        // Only the value column accepts edits; the description and any other index are read-only.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Fixed at two, matching the two columns built by PropComercialItemFicTecnicaColumnModel.
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Every column reports Object, whatever the item's type code.
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PropComercialModFichaTecItem i = (PropComercialModFichaTecItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getItensModeloFichaTecnica().getDescricao();
            case 1:
                return i.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        PropComercialModFichaTecItem vo = (PropComercialModFichaTecItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1:
                // The cast needs a String or null, which is what the column editor's
                // getCellEditorValue returns. Edits to other columns are ignored.
                vo.setValor((String) aValue);
                break;
        }
    }
}

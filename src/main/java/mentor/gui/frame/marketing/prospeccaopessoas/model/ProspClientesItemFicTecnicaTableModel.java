/*
 * Supplies the rows of the technical sheet item table, one ProspPessoasModFichaTecItem per entry
 * of the list given to the constructor. Column 0 shows the linked model item's description and is
 * read-only. Column 1 shows the item's valor, is the only editable column, and setValueAt writes
 * the edited String back into the item.
 */
package mentor.gui.frame.marketing.prospeccaopessoas.model;

import com.touchcomp.basementor.model.vo.ProspPessoasModFichaTecItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProspClientesItemFicTecnicaTableModel
        extends StandardTableModel {

    public ProspClientesItemFicTecnicaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ProspPessoasModFichaTecItem i = (ProspPessoasModFichaTecItem) getObjects().get(rowIndex);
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
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Object for every column, so JTable's default renderer displays values via toString.
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProspPessoasModFichaTecItem i = (ProspPessoasModFichaTecItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getItensModeloFichaTecnica().getDescricao();
            case 1:
                return i.getValor();
        }
        // Column indexes other than 0 and 1 give null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ProspPessoasModFichaTecItem vo = (ProspPessoasModFichaTecItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1:
                // The cast relies on the column editor returning a String or null. Writes to other
                // columns do nothing.
                vo.setValor((String) aValue);
                break;
        }
    }
}

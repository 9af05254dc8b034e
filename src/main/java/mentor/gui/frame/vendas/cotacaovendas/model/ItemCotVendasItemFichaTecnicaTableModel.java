/*
 * Shows one row per ItemCotacaoVendasModFichaTecnica: the model item's description, which is
 * read-only, and its value as text, which is editable. Editing relies on the editor that
 * ItemCotVendasItensFichaTecnicaColumnModel installs.
 */
package mentor.gui.frame.vendas.cotacaovendas.model;

import com.touchcomp.basementor.model.vo.ItemCotacaoVendasModFichaTecnica;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemCotVendasItemFichaTecnicaTableModel extends StandardTableModel {

    public ItemCotVendasItemFichaTecnicaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {

        final ItemCotacaoVendasModFichaTecnica i = (ItemCotacaoVendasModFichaTecnica) getObjects().get(rowIndex);

        // Column 1, the value, is the only editable column; any other index falls through to
        // false.
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(final int columnIndex) {
        // Returning Object.class for both columns leaves the choice of editor to the column model.
        return Object.class;
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {

        final ItemCotacaoVendasModFichaTecnica i = (ItemCotacaoVendasModFichaTecnica) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 0:
                return i.getItensModeloFichaTecnica().getDescricao();
            case 1:
                return i.getValor();
        }

        return null;
    }

    @Override
    public void setValueAt(final Object aValue, final int rowIndex, final int columnIndex) {

        final ItemCotacaoVendasModFichaTecnica vo = (ItemCotacaoVendasModFichaTecnica) getObjects().get(rowIndex);

        switch (columnIndex) {
            case 1:
                // The cast expects a String or null, which is what the column model's editor
                // returns.
                vo.setValor((String) aValue);
                break;
        }
    }
}

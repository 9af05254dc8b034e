/*
 * Key-value table of a product group's technical-sheet values. The key in column 0 is fixed, and
 * only the value in column 1 can be typed. An edit is written into the row's
 * ValorFichaTecGrupoProdutos, and then the cell is redrawn.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model;

import com.touchcomp.basementor.model.vo.ValorFichaTecGrupoProdutos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ValorFichaTecGrupoProdutos rows. Column indexes line up with ValorFichaTecGrupoProdColumnModel.
 */
public class ValorFichaTecnicaGrupoProdTableModel extends StandardTableModel {

    public ValorFichaTecnicaGrupoProdTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 1, the value, is editable; the key is shown but stays as loaded.
        switch (columnIndex) {
            case 1:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ValorFichaTecGrupoProdutos vo = (ValorFichaTecGrupoProdutos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getChave();
            case 1:
                return vo.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ValorFichaTecGrupoProdutos vo = (ValorFichaTecGrupoProdutos) getObject(rowIndex);
        switch (columnIndex) {
            case 1:
                // The editor supplies a String, as getColumnClass declares, and the value is
                // stored as text.
                vo.setValor((String) aValue);
                break;
        }
        // Fired for any column, so the cell is redrawn even when the switch wrote nothing.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}

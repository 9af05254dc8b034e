/*
 * Backs an editable table of ItemNotaExportacao rows with three text columns: drawback concession
 * act number, export registration number and received NF-e key. Every cell is editable. Reads turn
 * null fields into empty strings, and writes store the typed string straight into the matching
 * field.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.ItemNotaExportacao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemNotaExportacaoTableModel extends StandardTableModel {

    public ItemNotaExportacaoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every column accepts edits, whatever the row holds.
        return true;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: // Nr. drawback
                return String.class;
            case 1: // Nr. Registro Exportacao
                return String.class;
            case 2: // Chave NFe recebida para exportacao
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemNotaExportacao vo = (ItemNotaExportacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Null fields are shown as empty strings, so the text cells never display null.
                if (vo.getNrAtoConcessorioDrawback() != null) {
                    return vo.getNrAtoConcessorioDrawback();
                } else {
                    return "";
                }
            case 1:
                if (vo.getNrRegistroExportacao() != null) {
                    return vo.getNrRegistroExportacao();
                } else {
                    return "";
                }
            case 2:
                if (vo.getChaveNFeRecExportacao() != null) {
                    return vo.getChaveNFeRecExportacao();
                } else {
                    return "";
                }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemNotaExportacao vo = (ItemNotaExportacao) getObject(row);
        switch (column) {
            case 0:
                // Values are cast to String and stored as given, with no trimming or format check.
                vo.setNrAtoConcessorioDrawback((String) aValue);
                break;
            case 1:
                vo.setNrRegistroExportacao((String) aValue);
                break;
            case 2:
                vo.setChaveNFeRecExportacao((String) aValue);
                break;
        }
    }
}

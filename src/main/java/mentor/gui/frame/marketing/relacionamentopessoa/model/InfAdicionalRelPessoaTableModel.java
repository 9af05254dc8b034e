/*
 * Shows ItemInfAdicionalItemRelPes rows in two columns, the description from the item's model and
 * the stored value text, and only the value column can be edited. Edits go straight into the row
 * object as a String, so the value column's editor has to hand back text.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import com.touchcomp.basementor.model.vo.ItemInfAdicionalItemRelPes;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class InfAdicionalRelPessoaTableModel extends StandardTableModel {

    public InfAdicionalRelPessoaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemInfAdicionalItemRelPes i = (ItemInfAdicionalItemRelPes) this.getObjects().get(rowIndex);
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
    public Class getColumnClass(int columnIndex) {
        // Both columns report Object, so the table uses no type-specific renderer; typed input is
        // handled by the value column's editor.
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemInfAdicionalItemRelPes i = (ItemInfAdicionalItemRelPes) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getItensModeloFichaTecnica().getDescricao();
            case 1:
                return i.getValor();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemInfAdicionalItemRelPes vo = (ItemInfAdicionalItemRelPes) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1:
                // Only column 1 is written, and the cast requires the editor to return a String or
                // null.
                vo.setValor((String) aValue);
                break;
        }
    }
}

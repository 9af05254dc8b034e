/*
 * Supplies the rows of the event item table. Each row is a ProspeccaoPessoasEvtItem from the list
 * given to the constructor. Column 0 shows the description of the item's linked model item and
 * column 1 its valor. Only column 1 is editable, and setValueAt stores the edited value straight
 * into the item as a String.
 */
package mentor.gui.frame.marketing.prospeccaopessoas.model;

import com.touchcomp.basementor.model.vo.ProspeccaoPessoasEvtItem;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProspClientesEvtItemTableModel
        extends StandardTableModel {

    public ProspClientesEvtItemTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ProspeccaoPessoasEvtItem i = (ProspeccaoPessoasEvtItem) getObjects().get(rowIndex);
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
        // Every column reports Object, so JTable's default renderer shows each value through
        // toString.
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ProspeccaoPessoasEvtItem i = (ProspeccaoPessoasEvtItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getItensModeloFichaTecnica().getDescricao();
            case 1:
                return i.getValor();
        }
        // Any column index other than 0 or 1 yields null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ProspeccaoPessoasEvtItem vo = (ProspeccaoPessoasEvtItem) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1:
                // The column editor hands back a String or null, so this cast holds. Writes to any
                // other column are ignored.
                vo.setValor((String) aValue);
                break;
        }
    }
}

/*
 * Table model for a ficha's extra-information rows, whose objects are
 * ItemInfAdicionalItemConfNFTerc. Column 0 shows the linked ficha item's description and is
 * read-only. Column 1 holds the value string, the only cell that can be edited and the only one
 * setValueAt writes.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import com.touchcomp.basementor.model.vo.ItemInfAdicionalItemConfNFTerc;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class InfAdicionalItemConfNFTercTableModel extends StandardTableModel {

    public InfAdicionalItemConfNFTercTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        ItemInfAdicionalItemConfNFTerc i = (ItemInfAdicionalItemConfNFTerc) getObjects().get(rowIndex);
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
        // Every column reports Object, so the table uses its generic renderer; the editors come
        // from the column model.
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemInfAdicionalItemConfNFTerc i = (ItemInfAdicionalItemConfNFTerc) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // The description is read through the linked ficha item, so each row must have one
                // set.
                return i.getItensModeloFichaTecnica().getDescricao();
            case 1:
                return i.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemInfAdicionalItemConfNFTerc vo = (ItemInfAdicionalItemConfNFTerc) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 1:
                // Stores whatever the editor returned; a value out of range comes back as the old one.
                vo.setValor((String) aValue);
                break;
        }
    }
}

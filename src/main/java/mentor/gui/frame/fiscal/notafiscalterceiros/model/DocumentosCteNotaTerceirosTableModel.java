/*
 * Table model over DocCteNotaTeceiros rows with one editable text column holding each document's
 * NFe key; an edit is stored on the row object and cleared unless it is 44 characters long.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import com.touchcomp.basementor.model.vo.DocCteNotaTeceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class DocumentosCteNotaTerceirosTableModel extends StandardTableModel {

    public DocumentosCteNotaTerceirosTableModel(List objects) {
        super(objects);
    }
    /**
     * Both arrays are indexed by column, so they must grow together with getColumnCount.
     */
    boolean[] canEdit = new boolean[]{
        true};
    Class[] types = new Class[]{
        java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DocCteNotaTeceiros vo = (DocCteNotaTeceiros) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getChaveNfeCte();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        DocCteNotaTeceiros vo = (DocCteNotaTeceiros) getObjects().get(row);

        switch (column) {
            case 0:
                vo.setChaveNfeCte((String) aValue);
                // The value is stored first and checked afterwards: a 43-character key shows the
                // error and is cleared to null, while a 44-character key padded with spaces passes
                // the trimmed check and is kept with its spaces.
                if(vo.getChaveNfeCte().trim().length() != 44){
                    DialogsHelper.showError("Chave deve possuir 44 caracteres.");
                    vo.setChaveNfeCte(null);
                }
                break;
        }
    }
}

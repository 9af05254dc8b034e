/*
 * Presents ModeloEmailImagens rows as a two-column table of identifier and description, with only
 * the description column marked editable.
 */
package mentor.gui.frame.dadosbasicos.modeloemail.model;

import com.touchcomp.basementor.model.vo.ModeloEmailImagens;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ModEmailImagensTableModel extends StandardTableModel {

    public ModEmailImagensTableModel(final List objects) {
        super(objects);
    }
    /**
     * Both arrays are indexed by column and must keep getColumnCount's length of 2.
     */
    boolean[] canEdit = new boolean[]{false, true};
    Class[] types = new Class[]{java.lang.Long.class, java.lang.String.class};

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(final int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // Values are returned as they are, with no null checks, so a null identifier or
        // description reaches the cell as null.
        ModeloEmailImagens vo = (ModeloEmailImagens) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            default:
                return null;
        }
    }
}

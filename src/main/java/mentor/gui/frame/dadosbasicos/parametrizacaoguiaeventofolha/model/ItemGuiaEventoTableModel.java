/*
 * Presents a list of ItemEventoGuiaFolha rows as a read-only two-column table. Each row's event is
 * reached through its tipoCalculo: column 0 shows the event's code and column 1 its description.
 */
package mentor.gui.frame.dadosbasicos.parametrizacaoguiaeventofolha.model;

import com.touchcomp.basementor.model.vo.ItemEventoGuiaFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemGuiaEventoTableModel extends StandardTableModel {

    public ItemGuiaEventoTableModel(List objects) {
        super(objects);
    }
    /**
     * Both flags are false, so no cell can be edited and setValueAt is never needed.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{java.lang.Long.class, java.lang.String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemEventoGuiaFolha vo = (ItemEventoGuiaFolha) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                // Expects tipoCalculo and its evento to be set; a null in either throws here.
                return vo.getTipoCalculo().getEvento().getCodigo();
            }
            case 1: {
                return vo.getTipoCalculo().getEvento().getDescricao();
            }
        }
        // Reached only for a column index other than 0 or 1.
        return null;
    }
}

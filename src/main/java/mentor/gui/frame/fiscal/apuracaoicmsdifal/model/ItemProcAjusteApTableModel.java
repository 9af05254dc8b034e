/*
 * Shows each ItemProcAjusteApuracaoIcmsDifal as a read-only row of four columns: the item id, then
 * the id, origin and description of its fiscal process.
 */
package mentor.gui.frame.fiscal.apuracaoicmsdifal.model;

import com.touchcomp.basementor.model.vo.ItemProcAjusteApuracaoIcmsDifal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over ItemProcAjusteApuracaoIcmsDifal rows. Column indexes line up with ItemProcAjusteApColumnModel.
 */
public class ItemProcAjusteApTableModel extends StandardTableModel {

    public ItemProcAjusteApTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Origin is declared as Object and shown by its string form; any other index falls back to
        // Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Object.class;
            case 3:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell can be edited, whatever the row or column.
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemProcAjusteApuracaoIcmsDifal vo = (ItemProcAjusteApuracaoIcmsDifal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Without a process, columns 1 to 3 are empty instead of failing.
                return vo.getProcessoFiscal() != null ? vo.getProcessoFiscal().getIdentificador() : null;
            case 2:
                return vo.getProcessoFiscal() != null ? vo.getProcessoFiscal().getOrigemProcesso() : null;
            case 3:
                return vo.getProcessoFiscal() != null ? vo.getProcessoFiscal().getDescricao() : null;
        }
        return null;
    }
}

/*
 * Lists the payroll types tied to a tax parameter as a one-column table that cannot be edited.
 * Each row is an ItemParamFolhaImpostoTipoFolha and shows the description of its payroll type.
 */
package mentor.gui.frame.contabilidadefinanceira.integracaomovimentofolha.model;

import com.touchcomp.basementor.model.vo.ItemParamFolhaImpostoTipoFolha;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TipoFolhaImpostoTableModel extends StandardTableModel{

    public TipoFolhaImpostoTableModel(List objects) {
        super(objects);
    }
    
    /**
     * Both arrays hold exactly one entry because only column 0 exists; any other column index is
     * out of their bounds.
     */
    boolean[] canEdit = new boolean[]{ false};
    Class[] types =  new Class[] { String.class};
    
    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        // Rows must be ItemParamFolhaImpostoTipoFolha items whose payroll type is set, since the
        // description is read through it.
        ItemParamFolhaImpostoTipoFolha vo = (ItemParamFolhaImpostoTipoFolha) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTipoFolha().getDescricao();
            default:
                return null;
        }
    }
}

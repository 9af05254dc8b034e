/*
 * Presents ComponentesPatrimonioLiquido rows as two editable text columns, aggregation description
 * and aggregation code. getValueAt reads them, and setValueAt writes edits straight back onto the
 * same row objects. canEdit and types are looked up by column index, so each must keep as many
 * entries as getColumnCount returns.
 */
package mentor.gui.frame.ferramentas.controladoria.gestaotributos.model;

import com.touchcomp.basementor.model.vo.ComponentesPatrimonioLiquido;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ComponentesPatrimonioLiquidoTableModel extends StandardTableModel {

    public ComponentesPatrimonioLiquidoTableModel(List objects) {
        super(objects);
    }
    /**
     * One entry per column, both true, so every cell accepts edits.
     */
    boolean[] canEdit = new boolean[]{true, true};
    Class[] types = new Class[]{String.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ComponentesPatrimonioLiquido vo = (ComponentesPatrimonioLiquido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricaoAglutinacao();
            case 1:
                return vo.getCodigoAglutinacao();
            default:
                return null;
        }
    }
    
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ComponentesPatrimonioLiquido vo = (ComponentesPatrimonioLiquido) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Values that ToolMethods.isNotNull rejects are skipped, so the row keeps its
                // previous description.
                if(ToolMethods.isNotNull(aValue)) {
                    vo.setDescricaoAglutinacao((String) aValue);
                }
                break;
            case 1:
                // The code column uses the same guard.
                if(ToolMethods.isNotNull(aValue)) {
                    vo.setCodigoAglutinacao((String) aValue);
                }
                break;    
        }
    }
}

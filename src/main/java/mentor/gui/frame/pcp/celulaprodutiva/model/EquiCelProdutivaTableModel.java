/*
 * Adapts a list of CelulaProdutivaEquipamento objects to a table. The first three columns show
 * read-only data from each row's equipment, and the last two expose short flags as editable
 * checkboxes. getValueAt turns a stored 1 into true, and setValueAt writes true back as 1, so
 * reads and writes use the same encoding.
 */
package mentor.gui.frame.pcp.celulaprodutiva.model;

import com.touchcomp.basementor.model.vo.CelulaProdutivaEquipamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EquiCelProdutivaTableModel extends StandardTableModel {

    public EquiCelProdutivaTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 3 and 4 report Boolean, which lets a JTable draw and edit them as checkboxes.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return Boolean.class;
            case 4: return Boolean.class;
            default: return Object.class;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0: return false;
            case 1: return false;
            case 2: return false;
            case 3: return true;
            case 4: return true;
            default: return false;
        }
    }

    /**
     * A null flag, or any value other than 1 such as 0 or 2, reads as false. Indices outside 0 to
     * 4 yield null.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CelulaProdutivaEquipamento vo = (CelulaProdutivaEquipamento) getObject(rowIndex);

        switch (columnIndex) {
            case 0: return vo.getEquipamento().getIdentificador();
            case 1: return vo.getEquipamento().getCodigo();
            case 2: return vo.getEquipamento().getNome();
            case 3: return vo.getNaoPermitirMultiplaVinculacao() != null && vo.getNaoPermitirMultiplaVinculacao() == (short)1;
            case 4: return vo.getAtivo() != null && vo.getAtivo() == (short)1;
        }

        return null;
    }

    /**
     * Only columns 3 and 4 are written. There aValue must be a non-null Boolean, because it is
     * cast and unboxed.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {

        CelulaProdutivaEquipamento vo = (CelulaProdutivaEquipamento) getObject(row);

        switch (column) {
            case 3: {
                if ((Boolean) aValue) {
                    vo.setNaoPermitirMultiplaVinculacao((short)1);
                } else {
                    vo.setNaoPermitirMultiplaVinculacao((short)0);
                }
                break;
            }
            case 4: {
                if ((Boolean) aValue) {
                    vo.setAtivo((short)1);
                } else {
                    vo.setAtivo((short)0);
                }
                break;
            }
        }
    }
}

/*
 * Binds a list of VolumeNFe objects to a seven-column table and writes edits straight back into
 * them. getValueAt and setValueAt share one index mapping, matching VolumeNFeColumnModel: 0
 * identifier, 1 embalagem, 2 number, 3 marca, 4 quantity, 5 and 6 gross and net weight. Every
 * accepted edit changes the row object in place, and nothing is saved here.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.VolumeNFe;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class VolumeNFeTableModel extends StandardTableModel {

    public VolumeNFeTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                // The embalagem column reports the combo component class, not Embalagem. The
                // actual editing goes through the combo editor installed by VolumeNFeColumnModel.
                return ContatoComboBox.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return Integer.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // The identifier stays read-only here even though the column model creates that column
        // with the editable flag set to true.
        if (columnIndex == 0) {
            return false;
        }
        return true;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        VolumeNFe vo = (VolumeNFe) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getEmbalagem();
            case 2:
                return vo.getNumeroVolume();
            case 3:
                return vo.getMarca();
            case 4:
                return vo.getQuantidade();
            case 5:
                return vo.getPesoBruto();
            case 6:
                return vo.getPesoLiquido();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        VolumeNFe vo = (VolumeNFe) getObject(row);
        switch (column) {
            case 1:
                // Each cast expects the type that the column's editor returns. A value of any
                // other type throws ClassCastException at this point.
                vo.setEmbalagem((Embalagem) aValue);
                break;
            case 2:
                vo.setNumeroVolume((Long) aValue);
                break;
            case 3:
                vo.setMarca((String) aValue);
                break;
            case 4:
                vo.setQuantidade((Integer) aValue);
                break;
            case 5:
                vo.setPesoBruto((Double) aValue);
                break;
            case 6:
                vo.setPesoLiquido((Double) aValue);
                break;
            // Column 0 and any unknown index are ignored, so the identifier cannot be overwritten
            // through the table.
            default:
                break;
        }
    }

}

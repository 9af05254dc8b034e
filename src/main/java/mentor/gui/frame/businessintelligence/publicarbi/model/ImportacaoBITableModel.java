/*
 * Maps a list of ImportacaoBi objects to a Swing table, one row per import, showing identifier,
 * description, control number, local serial, inactive flag, BI type and BI number. isCellEditable
 * returns false for every cell. setValueAt writes description, inactive flag, type and number
 * straight into the row object, turning a Boolean into a short of 1 or 0 and an enum into its
 * stored value.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import com.touchcomp.basementor.constants.enums.bi.EnumConstBusinessIntelligenceTipo;
import com.touchcomp.basementor.model.vo.ImportacaoBi;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ImportacaoBITableModel extends StandardTableModel {

    boolean buscarBi = false;

    public ImportacaoBITableModel(List objects) {
        super(objects);
    }

    boolean canEdit[] = new boolean[]{false};
    Class[] types = new Class[]{
        String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    /**
     * Column 4 is Boolean so it can show as a check box; an unknown index returns null rather than
     * Object.class.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Boolean.class;
            case 5:
                return String.class;
            case 6:
                return Long.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Each element is cast to ImportacaoBi, so the list must hold only that type.
        ImportacaoBi vo = (ImportacaoBi) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getDescricao();
            case 2:
                return vo.getNumeroControle();
            case 3:
                return vo.getSerialLocalBI();
            case 4:
                // Only a stored 1 reads as inactive; null or 0 reads as active.
                return (vo.getInativo() != null) && (vo.getInativo().shortValue() == 1);
            case 5:
                // Turns the stored classification value into the enum constant that the column 5
                // combo editor offers.
                return EnumConstBusinessIntelligenceTipo.get(vo.getTipoClassificacaoBI());
            case 6:
                return vo.getNumeroBI();
        }

        return null;

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {

        ImportacaoBi vo = (ImportacaoBi) getObjects().get(row);
        switch (column) {
            case 1:
                vo.setDescricao((String) aValue);
                break;
            case 4:
                // Null and false both store 0; only true stores 1.
                vo.setInativo(((aValue != null) && (((Boolean) aValue).booleanValue())) ?
                        (short) 1 : (short) 0);
                break;
            case 5: {
                // Null clears the classification; any other value must be an enum constant.
                EnumConstBusinessIntelligenceTipo tipo = (EnumConstBusinessIntelligenceTipo) aValue;
                if (tipo != null) {
                    vo.setTipoClassificacaoBI(tipo.getValue());
                } else {
                    vo.setTipoClassificacaoBI(null);
                }
                break;
            }
            case 6:
                // Stores the Long as given, including null.
                vo.setNumeroBI((Long) aValue);
                break;
        }
    }
}

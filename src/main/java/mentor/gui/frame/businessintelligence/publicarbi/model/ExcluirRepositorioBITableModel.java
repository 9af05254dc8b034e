/*
 * A read-only table model over VersaoRepositorioBI rows. Each row shows the import description,
 * repository name, control number, repository and version numbers, responsible person, send date,
 * BI name, description and an inactive flag. isCellEditable returns false for every column, and
 * this class defines no setValueAt.
 */
package mentor.gui.frame.businessintelligence.publicarbi.model;

import com.touchcomp.basementor.model.vo.VersaoRepositorioBI;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ExcluirRepositorioBITableModel extends StandardTableModel {

    public ExcluirRepositorioBITableModel(List objects) {
        super(objects);
    }

    boolean canEdit[] = new boolean[]{false, false, false, false, false, false, false, false, false, false, false};
    Class[] types = new Class[]{
        Long.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            default:
                return false;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    /**
     * Columns 3 and 4 are declared Integer and column 6 Date, which chooses the table's number and
     * date renderers; column 9 is Boolean so it can show as a check box.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Integer.class;
            case 4:
                return Integer.class;
            case 5:
                return String.class;
            case 6:
                return Date.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return Boolean.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Each element is cast to VersaoRepositorioBI, so the list must hold only that type.
        VersaoRepositorioBI vo = (VersaoRepositorioBI) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getRepositorioBI().getImportacaoBi().getDescricao();
            case 1:
                return vo.getRepositorioBI().getNomeBi();
            case 2:
                return vo.getRepositorioBI().getImportacaoBi().getNumeroControle();
            case 3:
                return vo.getRepositorioBI().getNumeroVersao();
            case 4:
                return vo.getNumeroVersao();
            case 5:
                return vo.getPessoaResponsavel().getNome();
            case 6:
                return vo.getDataEnvio();
            case 7:
                return vo.getRepositorioBI().getNomeBi();
            case 8:
                return vo.getRepositorioBI().getDescricao();
            case 9:
                // Inactive only when the stored short is exactly 1; null reads as false.
                return (vo.getInativo() != null) && (vo.getInativo().shortValue() == 1);
        }

        return null;

    }
}

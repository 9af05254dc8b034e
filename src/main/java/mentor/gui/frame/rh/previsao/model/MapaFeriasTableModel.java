/*
 * Table model that shows one vacation-forecast item per row across thirteen columns, reading
 * employee data through the item's collaborator and vacation dates straight from the item. The
 * canEdit and types arrays are indexed by column and must stay thirteen long, matching
 * getColumnCount and the cases in getValueAt. Only the Agendar column (11) is editable, and
 * setValueAt writes its checkbox back to the item as 1 or 0, which getValueAt then reads back as
 * true or false.
 */
package mentor.gui.frame.rh.previsao.model;

import com.touchcomp.basementor.model.vo.ItemPrevisaoFerias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class MapaFeriasTableModel extends StandardTableModel {

    public MapaFeriasTableModel(List objects) {
        super(objects);
    }
    /**
     * Only index 11 is true, so the Agendar checkbox is the one cell the user can change.
     */
    boolean[] canEdit = new boolean[]{false, false, false, false, false, false, false, false, false, false, false, true, false};
    /**
     * Declaring column 11 as Boolean makes the table draw it as a checkbox, while the Date and
     * Double entries let it pick matching renderers.
     */
    Class[] types = new Class[]{
        String.class, String.class, java.util.Date.class, java.util.Date.class, java.util.Date.class, java.util.Date.class,
        java.util.Date.class, java.util.Date.class, java.util.Date.class, String.class, Double.class, Boolean.class, Double.class};

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return this.canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        return this.types[columnIndex];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {

        ItemPrevisaoFerias vo = (ItemPrevisaoFerias) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getColaborador().getNumeroRegistro();
            case 1:
                return vo.getColaborador().getPessoa().getNome();
            case 2:
                return vo.getColaborador().getDataAdmissao();
            case 3:
                return vo.getGozoFeriasInicial();
            case 4:
                return vo.getGozoFeriasFinal();
            case 5:
                return vo.getInicioPeriodoAquisitivo();
            case 6:
                return vo.getFimPeriodoAquisitivo();
            case 7:
                return vo.getVencFerias();
            case 8:
                return vo.getPagFerias();
            case 9:
                // A null status and a status of 0 both show the to-expire label, and any other
                // value shows the expired label.
                if (vo.getaVencer() != null) {
                    if (vo.getaVencer().equals((short) 0)) {
                        return " A VENCER ";
                    }
                    return " VENCIDAS ";
                }
                return "A VENCER ";
            case 10:
                return vo.getDiasGozados();
            case 11:
                // Any value other than 1 shows as unchecked.
                if (vo.getSelecionarFerias().equals((short) 1)) {
                    return true;
                } else {
                    return false;
                }
            case 12:
                return vo.getNumeroAvos();
        }
        // Only a column index outside 0 to 12 reaches this line, giving an empty cell.
        return "";

    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        boolean b;
        ItemPrevisaoFerias vo = (ItemPrevisaoFerias) getObject(row);

        switch (column) {

            // Other columns are ignored because canEdit keeps them read-only. The checkbox state
            // is stored as the short 1 or 0 that getValueAt compares against.
            case 11:
                b = ((Boolean) aValue).booleanValue();
                if (b) {
                    vo.setSelecionarFerias((short) 1);
                } else {
                    vo.setSelecionarFerias((short) 0);
                }
                break;

        }
    }
}

/*
 * Read-only table model over a list of OutrosPreEventoOsLProd rows; every displayed value is read
 * from the row's linked pre-event record, not from the row itself.
 */
package mentor.gui.frame.pcp.preeventooslinhaproducao.model;

import com.touchcomp.basementor.model.vo.OutrosPreEventoOsLProd;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PreEventoOsLinhaProducaoOutrosTableModel extends StandardTableModel {

    public PreEventoOsLinhaProducaoOutrosTableModel(List objects) {
        super(objects);
    }
    /**
     * Indexed by column; all five entries are false, so no cell can be edited, and an index above
     * 4 throws ArrayIndexOutOfBoundsException.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false
    };
    /**
     * Each class matches what getValueAt returns at the same index, so the JTable picks fitting
     * renderers, for example a date renderer for column 1.
     */
    Class[] types = new Class[]{
        Long.class, Date.class, String.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        OutrosPreEventoOsLProd vo = (OutrosPreEventoOsLProd) getObject(rowIndex);

        switch (columnIndex) {
            case 0:
                return vo.getPreEventoOsLinhaProdOut().getIdentificador();
            case 1:
                return vo.getPreEventoOsLinhaProdOut().getDataEvento();
            case 2:
                return vo.getPreEventoOsLinhaProdOut().getColaborador().getPessoa().getNome();
            case 3:
                return vo.getPreEventoOsLinhaProdOut().getAtivo().getNome();
            case 4:
                // Joins the product name and the grade's colour name with " - ", so a product
                // "Shirt" in colour "Blue" shows as "Shirt - Blue"; every link in the chain must
                // be present.
                return vo.getPreEventoOsLinhaProdOut().getProduto().getNome() + " - " + vo.getPreEventoOsLinhaProdOut().getGradeCor().getCor().getNome();
        }
        return null;
    }
}

/*
 * Shows a list of EsocBasesRemun5011 records as a read-only eleven-column table, one row per
 * worker category. getValueAt casts each row and maps indexes 0 to 10 straight to getters, in the
 * order TotInssCategoriaTrabalhadorColumnModel defines; index 0 is text and the rest are Double
 * amounts.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import com.touchcomp.basementor.model.vo.EsocBasesRemun5011;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TotInssCategoriaTrabalhadorTableModel extends StandardTableModel {

    public TotInssCategoriaTrabalhadorTableModel(List objects) {
        super(objects);
    }

    /**
     * Eleven false flags, one per column, so no cell can be edited; adding a column means
     * extending this array, types and getColumnCount together.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false,
        false, false, false, false, false,
        false
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class,
        java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class,
        java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Assumes every element is an EsocBasesRemun5011; any other type throws
        // ClassCastException.
        EsocBasesRemun5011 _esocBasesRemun5011 = (EsocBasesRemun5011) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return _esocBasesRemun5011.getCodigoCategoria();
            case 1:
                // Column 1 reads getBcCp00, the base shown as plain Base Calculo, ahead of the
                // 15-, 20- and 25-year bases.
                return _esocBasesRemun5011.getBcCp00();
            case 2:
                return _esocBasesRemun5011.getBcCp15();
            case 3:
                return _esocBasesRemun5011.getBcCp20();
            case 4:
                return _esocBasesRemun5011.getBcCp25();
            case 5:
                return _esocBasesRemun5011.getVlrDescSest();
            case 6:
                return _esocBasesRemun5011.getVlrCalcSest();

            case 7:
                return _esocBasesRemun5011.getVlrDescSenat();
            case 8:
                return _esocBasesRemun5011.getVlrCalcSenat();

            case 9:
                return _esocBasesRemun5011.getVlrSalFamilia();
            case 10:
                return _esocBasesRemun5011.getVlrSalMaternidade();

        }
        // Unreached for indexes 0 to 10; any other index yields null.
        return null;
    }
}

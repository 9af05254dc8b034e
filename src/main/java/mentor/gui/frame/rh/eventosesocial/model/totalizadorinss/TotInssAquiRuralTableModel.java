/*
 * Exposes a list of EsocBasesAquiProdRural records as a read-only eight-column table with one row
 * per record: the acquisition indicator as text, then seven Double amounts. getValueAt casts the
 * row and maps each column index to a single getter, in the same order as
 * TotInssAquiRuralColumnModel's headers.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import com.touchcomp.basementor.model.vo.EsocBasesAquiProdRural;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TotInssAquiRuralTableModel extends StandardTableModel {

    public TotInssAquiRuralTableModel(List objects) {
        super(objects);
    }

    /**
     * Every cell is read-only; this array's length must equal getColumnCount(), or isCellEditable
     * throws for the indexes it lacks.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false
    };

    /**
     * Index 0 is String and indexes 1 through 7 are Double; JTable picks renderers from these
     * classes, so they must match what the getters return.
     */
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class,
        java.lang.Double.class, java.lang.Double.class, java.lang.Double.class, java.lang.Double.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocBasesAquiProdRural _esocBases5011 = (EsocBasesAquiProdRural) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return _esocBases5011.getIndAquisicao();
            case 1:
                return _esocBases5011.getVlrAquis();
            case 2:
                // Columns 2 and 3 pair the discounted and calculated INSS contribution; columns
                // 4-5 and 6-7 follow the same discounted-then-calculated order for RAT and Senar.
                return _esocBases5011.getVrCPDescPR();
            case 3:
                return _esocBases5011.getVlrCpCalcPR();
            case 4:
                return _esocBases5011.getVrRatDescPR();
            case 5:
                return _esocBases5011.getVrRatCalcPR();
            case 6:
                return _esocBases5011.getVrSenarDesc();
            case 7:
                return _esocBases5011.getVrSenarCalc();
        }
        return null;
    }
}

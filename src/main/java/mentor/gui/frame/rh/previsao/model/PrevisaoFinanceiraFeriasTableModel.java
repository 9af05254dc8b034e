/*
 * Read-only table model giving one row per vacation financial forecast item. Column 0 is the
 * employee name in upper case, and columns 1 to 10 are Double amounts read directly from the item.
 * The canEdit and types arrays and getColumnCount all assume eleven columns, matching the captions
 * of the financial forecast column model.
 */
package mentor.gui.frame.rh.previsao.model;

import com.touchcomp.basementor.model.vo.ItemPrevisaoFinanceiraFerias;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PrevisaoFinanceiraFeriasTableModel extends StandardTableModel {

    public PrevisaoFinanceiraFeriasTableModel(List objects) {
        super(objects);
    }
    /**
     * Every entry is false, so no cell accepts edits.
     */
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false, false, false, false,
        false};
    Class[] types = new Class[]{
        String.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class, Double.class
        , Double.class};

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        return this.canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 11;

    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        return this.types[columnIndex];
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {

        ItemPrevisaoFinanceiraFerias vo = (ItemPrevisaoFinanceiraFerias) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The name is upper-cased here, so it shows in capitals whatever case it is stored
                // in.
                return vo.getColaborador().getPessoa().getNome().toUpperCase();
            case 1:
                return vo.getSalarioBase();
            case 2:
                return vo.getVlrMedias();
            case 3:
                // The Base Calculo column takes the item's highest-remuneration value, not a
                // separate base field.
                return vo.getVlrMaiorRemuneracao();
            case 4:
                return vo.getVlrFerias();
            case 5:
                return vo.getVlrFerias13();
            case 6:
                return vo.getVlrInssEmpresa();
            case 7:
                return vo.getVlrInssTerceiros();
            case 8:
                return vo.getVlrFgts();
            case 9:
                return vo.getVlrRat();
            case 10:
                return vo.getVlrAposentadoria25();
        }
        // Any index outside 0 to 10 yields null.
        return null;
    }
}

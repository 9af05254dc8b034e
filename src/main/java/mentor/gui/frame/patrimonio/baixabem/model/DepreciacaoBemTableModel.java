/*
 * Table model over a list of DepreciacaoBem objects, one per row, with no cell editable. The first
 * two columns come from the DepreciacaoCiap reached through each row's
 * ItemCiapDepreciacaoBaixaBem. The last two come from the row itself.
 */
package mentor.gui.frame.patrimonio.baixabem.model;

import com.touchcomp.basementor.model.vo.DepreciacaoBem;

import contatocore.util.ContatoDateUtil;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DepreciacaoBemTableModel extends StandardTableModel {

    private static final Class[] columnClass = {Long.class, String.class, Double.class, Double.class};

    public DepreciacaoBemTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return columnClass.length;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return columnClass[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        DepreciacaoBem vo = (DepreciacaoBem) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // The chain has no null checks: a row without an ItemCiapDepreciacaoBaixaBem or a
                // DepreciacaoCiap throws NullPointerException when this cell is read.
                return vo.getItemCiapDepreciacaoBaixaBem().getDepreciacaoCiap().getIdentificador();
            case 1:
                // The period is shown as a two-digit month, a slash and a four-digit year, which
                // is why the column class is String rather than a date.
                return ContatoDateUtil.dateToStr(vo.getItemCiapDepreciacaoBaixaBem().getDepreciacaoCiap().getPeriodo(), "MM/yyyy");
            case 2:
                return vo.getValorDepreciacao();
            case 3:
                return vo.getValorDeprecAcelerada();
            default:
                return null;
        }
    }
}

/*
 * Shows the per-grade rows (CorrecaoApontItemComProdGr) of a corrected notice item, with grade,
 * lot and three quantities. Editing a row's corrected or reference quantity writes to that row and
 * then recomputes totals on the parent CorrecaoApontItemComProd. The parent's corrected quantity
 * becomes the sum of its grade rows' corrected quantities. The item's total reference quantity
 * becomes the sum of their reference quantities. The corrected quantity is editable only while the
 * parent's correction flag is 1; the reference quantity is editable on every row.
 */
package mentor.gui.frame.estoque.correcaoapontamentos.model;

import com.touchcomp.basementor.model.vo.CorrecaoApontItemComProdGr;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;
import java.util.stream.DoubleStream;

import mentor.gui.components.table.StandardTableModel;

public class CorrecaoApontItemComGrTableModel extends StandardTableModel {

    protected final TLogger logger = TLogger.get(getClass());

    public CorrecaoApontItemComGrTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Double.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        CorrecaoApontItemComProdGr vo = (CorrecaoApontItemComProdGr) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeItemComunicado().getGradeCor();
            case 1:
                return vo.getGradeItemComunicado().getLoteFabricacao();
            case 2:
                return vo.getQuantidadeOriginal();
            case 3:
                return vo.getQuantidadeCorrecao();
            case 4:
                return vo.getGradeItemComunicado().getQuantidadeReferencia();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        CorrecaoApontItemComProdGr vo = (CorrecaoApontItemComProdGr) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // The row is updated before recalcItem so the new value is already part of the
                // sums.
                vo.setQuantidadeCorrecao((Double) aValue);
                recalcItem(vo);
                break;
            case 4:
                // The reference quantity lives on the grade item of the notice, not on the
                // correction row, so this edit changes that object directly.
                vo.getGradeItemComunicado().setQuantidadeReferencia((Double) aValue);
                recalcItem(vo);
                break;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        CorrecaoApontItemComProdGr vo = (CorrecaoApontItemComProdGr) getObject(rowIndex);
        switch (columnIndex) {
            case 3:
                // Reads the parent's flag on each call, so a change to that flag takes effect on
                // the next edit check without rebuilding the model.
                return vo.getCorrecaoApontItemComProd().getCorrigirQuantidade() == (short) 1;
            case 4:
                return true;
            default:
                return false;
        }
    }

    /**
     * Re-sums over all grade rows of the same parent, not just the edited one; e.g. siblings with
     * corrected quantities 2.0, 3.5 and 0.0 give the parent a corrected quantity of 5.5. A
     * DoubleStream can be consumed only once, so two separate streams are built for the two sums.
     */
    private void recalcItem(CorrecaoApontItemComProdGr vo) {
        DoubleStream ds = vo.getCorrecaoApontItemComProd().getCorrecaoApontItemComProdGr().stream().mapToDouble(i -> i.getQuantidadeCorrecao());
        DoubleStream dsRef = vo.getCorrecaoApontItemComProd().getCorrecaoApontItemComProdGr().stream().mapToDouble(i -> i.getGradeItemComunicado().getQuantidadeReferencia());
        vo.getCorrecaoApontItemComProd().setQuantidadeCorrecao(ds.sum());
        vo.getCorrecaoApontItemComProd().getItemComunicado().setQuantidadeTotalRef(dsRef.sum());
    }

}

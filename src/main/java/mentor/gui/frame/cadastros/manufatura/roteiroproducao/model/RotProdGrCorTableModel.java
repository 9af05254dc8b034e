/*
 * Presents RoteiroProducaoGrCor rows as four read-only columns. Each value is reached through the
 * row's grade colour, then its product grade, then that grade's product, with the colour name
 * last.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao.model;

import com.touchcomp.basementor.model.vo.RoteiroProducaoGrCor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Rows are the grades a route is made for (RoteiroProducaoGrCor), read only, in the columns of
 * RotProdGrCorColumnModel: the grade's product and its colour.
 */
public class RotProdGrCorTableModel extends StandardTableModel {

    /**
     * One column class per index, read directly by getColumnClass, so there must be one entry for
     * each of the four columns.
     */
    Class[] types = new Class[]{Long.class, String.class, String.class, String.class};

    public RotProdGrCorTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RoteiroProducaoGrCor vo = (RoteiroProducaoGrCor) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Columns 0 to 2 follow gradeCor, produtoGrade and produto with no null checks, so
                // every row needs all three set.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3:
                // A grade with no colour shows empty text in this column instead of failing.
                return vo.getGradeCor().getCor() != null ? vo.getGradeCor().getCor().getNome() : "";
            default:
                return null;
        }
    }
}

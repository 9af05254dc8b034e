/*
 * Backs the grade table of one transfer item, and only the quantity column, 3, is editable. The
 * screen passes the movement date at construction and may replace it, and set the origin centre,
 * through the setters. setValueAt stamps both onto the grade whose quantity was typed.
 */
package mentor.gui.frame.estoque.transferenciaestoque.model;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GradeItemTransfCentroEstoque rows. Column indexes line up with
 * GradeItemTransfEstColumnModel. A grade whose quantity is typed takes the origin stock centre and
 * the movement date the screen gave the model.
 */
public class GradeItemTransfEstTableModel extends StandardTableModel {

    /**
     * Stays null until setCentroEstoque is called, and while it is null a typed quantity leaves
     * the grade's origin alone.
     */
    private CentroEstoque centroEstoque;
    private Date dataMovimentacao;

    public GradeItemTransfEstTableModel(List objects, Date dataMovimentacao) {
        super(objects);
        this.dataMovimentacao = dataMovimentacao;
    }

    public void setCentroEstoque(CentroEstoque centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public void setDataMovimentacao(Date dataMovimentacao) {
        this.dataMovimentacao = dataMovimentacao;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Object.class;
            case 3:
                // Declaring Double lets JTable edit this column as a number, so setValueAt
                // receives a Double or null.
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return columnIndex == 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeItemTransfCentroEstoque vo = (GradeItemTransfCentroEstoque) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                // Shows the grade's colour, or null when the grade has no gradeCor.
                return vo.getGradeCor() != null ? vo.getGradeCor().getCor() : null;
            case 2:
                return vo.getLoteFabricacao();
            case 3:
                return vo.getQuantidade();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        GradeItemTransfCentroEstoque vo = (GradeItemTransfCentroEstoque) getObject(rowIndex);
        if (columnIndex == 3) {
            // A cleared cell is stored as 0.0. A null centre or date leaves the grade's existing
            // origin or date in place. Only the edited row is stamped; other rows keep their own
            // values.
            vo.setQuantidade(aValue == null ? 0.0 : (Double) aValue);
            if (centroEstoque != null) {
                vo.setOrigem(centroEstoque);
            }
            if (dataMovimentacao != null) {
                vo.setDataTransferencia(dataMovimentacao);
            }
            // Repaints only the edited cell.
            fireTableCellUpdated(rowIndex, columnIndex);
        }
    }
}

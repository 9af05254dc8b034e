/*
 * Read-only model of five columns whose rows may be either grade type. getValueAt first pulls the
 * colour grade and the quantity from whichever type the row is, then answers the requested column
 * from those two values.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over the grades of the invoice picked in the dialog: GradeItemNotaFiscalPropria rows
 * of an own invoice or GradeItemNotaTerceiros rows of a supplier's. Column indexes line up with
 * DepurarEstoqueTerceirosColumnModel.
 */
public class DepurarEstoqueTerceirosTableModel extends StandardTableModel {

    public DepurarEstoqueTerceirosTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        // Fixed at five to match the switch cases 0 to 4.
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // The product and colour columns are Object, so the table shows them through their own
        // toString.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Object vo = getObject(rowIndex);
        GradeCor gradeCor;
        Double quantidade;
        // Precondition: every row is one of the two grade types, because any row that is not an
        // own-invoice grade is cast to GradeItemNotaTerceiros.
        if (vo instanceof GradeItemNotaFiscalPropria) {
            gradeCor = ((GradeItemNotaFiscalPropria) vo).getGradeCor();
            quantidade = ((GradeItemNotaFiscalPropria) vo).getQuantidade();
        } else {
            gradeCor = ((GradeItemNotaTerceiros) vo).getGradeCor();
            quantidade = ((GradeItemNotaTerceiros) vo).getQuantidade();
        }
        // Columns 0 to 3 are null when the row has no colour grade, while the quantity is shown
        // either way.
        switch (columnIndex) {
            case 0:
                // The identifier and the auxiliary code are both read from the product, through
                // produtoGrade.
                return gradeCor != null ? gradeCor.getProdutoGrade().getProduto().getIdentificador() : null;
            case 1:
                return gradeCor != null ? gradeCor.getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
            case 2:
                return gradeCor != null ? gradeCor.getProdutoGrade().getProduto() : null;
            case 3:
                return gradeCor != null ? gradeCor.getCor() : null;
            case 4:
                return quantidade;
        }
        return null;
    }
}

/*
 * Shows the products of a formulation's grades as a read-only table, one row per
 * GradeFormulaProduto, in five columns. The identifier and description come from the record
 * itself. Columns 1 to 3 follow the record's grade colour to its product grade and then to its
 * product, and they turn null when the record has no grade colour.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.GradeFormulaProduto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GradeFormulaProduto rows. Column indexes line up with GradeFormulaProdutoColumnModel.
 */
public class GradeFormulaProdutoTableModel extends StandardTableModel {

    public GradeFormulaProdutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column types line up with getValueAt. Column 3 holds an object rather than text, so it
        // is typed Object, and any index past 4 also falls back to Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Object.class;
            case 4:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GradeFormulaProduto vo = (GradeFormulaProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 2:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
            case 3:
                // Returns the Produto object itself rather than one of its fields, or null when
                // the record has no grade colour.
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto() : null;
            case 4:
                return vo.getDescricao();
        }
        return null;
    }
}

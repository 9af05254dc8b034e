/*
 * Shows a list of ItemGradeFormulaProdutoSubstituto rows as a seven-column table with no editable
 * cells. getColumnClass and getValueAt use the same indices 0 to 6, and most values are read
 * through the row's GradeCor, its ProdutoGrade and then the Produto. Only the reference code and
 * the index come straight from the row.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model2;

import com.touchcomp.basementor.model.vo.ItemGradeFormulaProdutoSubstituto;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EscolherProdutoSubstitutoTableModel extends StandardTableModel {

    public EscolherProdutoSubstitutoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is editable, so the table never opens an editor on these rows and they can only
        // be viewed and picked.
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
            case 6:
                return Short.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be an ItemGradeFormulaProdutoSubstituto with its GradeCor, ProdutoGrade
        // and Produto set, because the cast and the getter chains below are not guarded.
        ItemGradeFormulaProdutoSubstituto i = (ItemGradeFormulaProdutoSubstituto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return i.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1:
                return i.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 2:
                return i.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 3:
                return i.getCodReferencia();
            case 4:
                return i.getGradeCor().getCor().getNome();
            case 5:
                return i.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 6:
                return i.getIndice();
            default:
                // An index outside 0 to 6 yields null, which matches the Object class that
                // getColumnClass reports for it.
                return null;
        }
    }

}

/*
 * Adapts a list of ItemPerdaFormProduto rows to the eight columns of ItemPerdaColumnModel. Columns
 * 0 to 4 are read through the row's loss formula and its grade colour. Only the estimate,
 * production type and defect type columns are editable, and setValueAt stores exactly those three.
 */
package mentor.gui.frame.estoque.formulacaoitens.gradeformulaprodutomodel;

import com.touchcomp.basementor.model.vo.ItemPerdaFormProduto;
import com.touchcomp.basementor.model.vo.TipoProducao;
import com.touchcomp.basementor.model.vo.TiposDefeitos;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemPerdaTableModel extends StandardTableModel {

    /**
     * There is one flag per model index from 0 to 7, and isCellEditable indexes it directly, so
     * any index of 8 or more throws ArrayIndexOutOfBoundsException.
     */
    private boolean[] editable = {false, false, false, false, false, true, true, true};

    public ItemPerdaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return String.class;
            case 7:
                return String.class;
            default:
                return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // The casts rely on the combo editors of ItemPerdaColumnModel handing back the selected
        // entity objects. Every other column is ignored.
        ItemPerdaFormProduto g = (ItemPerdaFormProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                g.setEstimativa((Double) aValue);
                break;
            case 6:
                g.setTipoProducao((TipoProducao) aValue);
                break;
            case 7:
                g.setTiposDefeitos((TiposDefeitos) aValue);
                break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemPerdaFormProduto s = (ItemPerdaFormProduto) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return s.getGradeFormulaProdutoPerda().getIdentificador();
            case 1:
                return s.getGradeFormulaProdutoPerda().getDescricao();
            case 2:
                // Column 2 shows the identifier of the ProdutoGrade, not the identifier of the
                // Produto.
                return s.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getIdentificador();
            case 3:
                return s.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 4:
                return s.getGradeFormulaProdutoPerda().getGradeCor().getProdutoGrade().getProduto().getNome();
            case 5:
                return s.getEstimativa();
            case 6:
                // The entity objects themselves are returned, and a combo editor selects the
                // returned value when editing starts.
                return s.getTipoProducao();
            case 7:
                return s.getTiposDefeitos();
            default:
                return null;
        }
    }
}

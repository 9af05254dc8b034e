/*
 * Each row is a QuestaoPesquisa from the base model's list. getValueAt reads one getter per column
 * and setValueAt calls the matching setter, so the column order in both switches and in types must
 * stay aligned.
 */
package mentor.gui.frame.marketing.pesquisa.model;

import com.touchcomp.basementor.model.vo.QuestaoPesquisa;
import com.touchcomp.basementor.model.vo.TipoItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.TipoPerguntaPesquisa;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Questions of a survey, typed in the table: the question, the lowest and highest grade, the item
 * type of its answer and the question type (both chosen in combos of the column model).
 */
public class QuestaoPesquisaTableModel extends StandardTableModel {

    /**
     * The column classes decide which editor and renderer the table uses; columns 2 and 3 being
     * Double makes the edited grade a Double, which is what setValueAt casts to.
     */
    private final Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class, Object.class, Object.class};

    public QuestaoPesquisaTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only column 0, the identifier, is read-only; every other column is written back by
        // setValueAt.
        return columnIndex > 0;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        QuestaoPesquisa vo = (QuestaoPesquisa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getPergunta();
            case 2:
                return vo.getNotaMinima();
            case 3:
                return vo.getNotaMaxima();
            case 4:
                return vo.getTipoItem();
            case 5:
                return vo.getTipoPergunta();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        QuestaoPesquisa vo = (QuestaoPesquisa) getObject(rowIndex);
        // Each cast expects the type the column's editor produces, and a value of another type
        // throws ClassCastException. Column 0, or any index past 5, changes nothing.
        switch (columnIndex) {
            case 1:
                vo.setPergunta((String) aValue);
                break;
            case 2:
                vo.setNotaMinima((Double) aValue);
                break;
            case 3:
                vo.setNotaMaxima((Double) aValue);
                break;
            case 4:
                vo.setTipoItem((TipoItemModeloFichaTecnica) aValue);
                break;
            case 5:
                vo.setTipoPergunta((TipoPerguntaPesquisa) aValue);
                break;
        }
    }
}

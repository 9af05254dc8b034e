/*
 * Table model whose rows are QuestaoPesquisaEfetuada objects taken from the list given to the
 * constructor. Columns 0 to 3 show the id, the question text, the grade and the observation. Only
 * the grade and the observation can be edited. An edit writes straight into the row object. A
 * grade edit then runs validarNota, which may show an error and rewrite the stored value.
 */
package mentor.gui.frame.marketing.pesquisaefetuada.model;

import com.touchcomp.basementor.model.vo.QuestaoPesquisaEfetuada;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class QuestaoPesquisaEfeTableModel extends StandardTableModel {

    /**
     * The list is handed to the parent model, which owns row lookup through getObject.
     */
    public QuestaoPesquisaEfeTableModel(List objects) {
        super(objects);

    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return true;
            case 3:
                return true;
            default:
                return false;
        }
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
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each call fetches the row object by index, so the cells always reflect that object's
        // current fields.
        QuestaoPesquisaEfetuada vo = (QuestaoPesquisaEfetuada) this.getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getQuestaoPesquisa().getPergunta();
            case 2:
                return vo.getValor();
            case 3:
                return vo.getObservacao();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        QuestaoPesquisaEfetuada vo = (QuestaoPesquisaEfetuada) this.getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                // The value is stored before it is checked, because validarNota reads it from the
                // object and may replace it there.
                vo.setValor((String) aValue);
                validarNota(vo);
                break;
            case 3:
                vo.setObservacao((String) aValue);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    private void validarNota(QuestaoPesquisaEfetuada vo) {
        // Numeric checks apply only when the item type code is 3, 4, 5 or 6. For any other code,
        // free text is kept as typed.
        if (((vo.getQuestaoPesquisa().getTipoItem().getCodigo().shortValue() == 3)
                || (vo.getQuestaoPesquisa().getTipoItem().getCodigo().shortValue() == 5)
                || (vo.getQuestaoPesquisa().getTipoItem().getCodigo().shortValue() == 6)
                || (vo.getQuestaoPesquisa().getTipoItem().getCodigo().shortValue() == 4))) {
            // A null or empty grade is accepted without any check.
            if ((vo.getValor() == null || vo.getValor().length() == 0)) {
                return;
            }
            // A non-numeric grade is reported and cleared. Example: with range 0 to 10,
            // "12" becomes "10.0" after the error.
            Double vlr;
            try {
                // Parsed with the Double constructor, so text such as "7.5" or "1e1" passes and
                // "abc" goes to the catch block.
                vlr = new Double(vo.getValor());
            } catch (NumberFormatException e) {
                DialogsHelper.showError("Nota deve ser um valor numérico.");
                vo.setValor(null);
                return;
            }
            // Below the minimum, an error is shown and the grade is replaced with the minimum as
            // text. Example: with a minimum of 2, typing "1" stores the minimum.
            if (vlr < vo.getQuestaoPesquisa().getNotaMinima()) {
                DialogsHelper.showError("Nota deve ser maior que a nota minima informada no cadastro da pesquisa: " + vo.getQuestaoPesquisa().getNotaMinima());
                vo.setValor(String.valueOf(vo.getQuestaoPesquisa().getNotaMinima()));
            }
            // This check is independent of the previous one and compares the originally parsed
            // number, not any rewritten text. Example: with a maximum of 10, typing "15" stores
            // the maximum.
            if (vlr > vo.getQuestaoPesquisa().getNotaMaxima()) {
                DialogsHelper.showError("Nota deve ser menor que a nota máxima informada no cadastro da pesquisa: " + vo.getQuestaoPesquisa().getNotaMaxima());
                vo.setValor(String.valueOf(vo.getQuestaoPesquisa().getNotaMaxima()));
            }
        }
    }
}

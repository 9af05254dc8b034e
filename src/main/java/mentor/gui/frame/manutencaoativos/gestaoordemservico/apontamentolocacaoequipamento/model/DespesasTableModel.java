/*
 * Exposes a list of ItemDespesaLocacao as a three-column editable table: description, execution
 * date and value, matching DespesasColumnModel's headers. Reads and writes go straight to the row
 * object fetched with getObject, so edits change the list's items in place.
 */
package mentor.gui.frame.manutencaoativos.gestaoordemservico.apontamentolocacaoequipamento.model;

import com.touchcomp.basementor.model.vo.ItemDespesaLocacao;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class DespesasTableModel extends StandardTableModel {

    public DespesasTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell of every row is editable.
        return true;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Date.class;
            case 2:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes each element of the list passed to the constructor is an
        // ItemDespesaLocacao.
        ItemDespesaLocacao vo = (ItemDespesaLocacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getDataExecucao();
            case 2:
                return vo.getValor();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemDespesaLocacao vo = (ItemDespesaLocacao) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // A null value is skipped in every column, so an edit can never clear a field back
                // to null.
                if (ToolMethods.isNotNull(aValue)) {
                    vo.setDescricao((String) aValue);
                }
                break;
            case 1:
                if (ToolMethods.isNotNull(aValue)) {
                    // This column expects the editor to hand over a String, which
                    // ToolDate.strToDate turns into the stored Date.
                    vo.setDataExecucao(ToolDate.strToDate((String) aValue));
                }
                break;
            case 2:
                if (ToolMethods.isNotNull(aValue)) {
                    // The value arrives as a Double and is stored unchanged; column indexes other
                    // than 0–2 are ignored.
                    vo.setValor((Double) aValue);
                }
                break;
        }
    }
}

/*
 * Adapts a list of TelefonePessoa records to an editable three-column grid: description and phone
 * as text, plus an SMS flag shown as a checkbox. Each call fetches the row through getObject and
 * casts it, so the list must hold only TelefonePessoa objects.
 */
package mentor.gui.frame.pessoas.pessoa.model;

import com.touchcomp.basementor.model.vo.TelefonePessoa;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TelefonePessoaTableModel extends StandardTableModel {

    public TelefonePessoaTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TelefonePessoa vo = (TelefonePessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getDescricao();
            case 1:
                return vo.getTelefone();
            case 2:
                // ToolMethods.isAffirmative turns the stored SMS value into a boolean, instead of
                // a direct comparison with 1.
                return ToolMethods.isAffirmative(vo.getEnviarSMS());
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        TelefonePessoa vo = (TelefonePessoa) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                vo.setDescricao((String) aValue);
                break;
            case 1:
                // The number is stored exactly as typed, with none of the cleanup the email model
                // applies.
                vo.setTelefone((String) aValue);
                break;
            case 2:
                // aValue is unboxed, so it must be a non-null Boolean; checked stores 1 and
                // unchecked stores 0.
                vo.setEnviarSMS((Boolean) aValue ? (short) 1 : (short) 0);
                break;
        }
    }

    @Override
    public int getColumnCount() {
        // Must match the three cases in the switches above and the columns of
        // TelefonePessoaColumnModel.
        return 3;
    }
}

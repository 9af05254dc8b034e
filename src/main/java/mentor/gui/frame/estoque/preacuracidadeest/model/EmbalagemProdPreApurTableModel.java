/*
 * Exposes a list of EmbalagemProducaoOS objects as a read-only five-column table: identifier, bar
 * code, opening and closing dates, and the inativa expedição flag. getColumnClass tells the table
 * each column's value type, and getValueAt casts the row at that index and reads the matching
 * getter.
 */
package mentor.gui.frame.estoque.preacuracidadeest.model;

import com.touchcomp.basementor.model.vo.EmbalagemProducaoOS;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EmbalagemProdPreApurTableModel extends StandardTableModel {

    public EmbalagemProdPreApurTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    /**
     * One false per column, so every cell is read-only; its length matches getColumnCount.
     */
    private static Boolean[] editable = {false, false, false, false, false};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: //Identificador
                return Long.class;
            case 1: //Código de Barras
                return String.class;
            case 2: //Data Abertura
                return Date.class;
            case 3: //Data Fechamento
                return Date.class;
            case 4: //Inativa Expedição
                return Boolean.class;
            default:
                return Class.class;

        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EmbalagemProducaoOS vo = (EmbalagemProducaoOS) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getCodigoBarras();
            case 2:
                return vo.getDataAbertura();
            case 3:
                return vo.getDataFechamento();
            case 4:
                // The stored numeric flag is shown as a Boolean. Null or 0 shows unchecked, and
                // any other value, such as 1, shows checked.
                if ((vo.getInativaExpedicao() == null) || (vo.getInativaExpedicao() == 0)) {
                    return false;
                } else {
                    return true;
                }
            default:
                return null;
        }
    }

}

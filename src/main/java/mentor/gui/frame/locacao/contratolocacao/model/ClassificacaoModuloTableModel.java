/*
 * Adapts a list of ContratoLocacaoClassificacaoModulo rows to a three-column Swing table showing
 * the classification's identifier, its description and an editable value. getValueAt falls back to
 * 0, an empty string or 0 when a row or its classification is missing. The only write path is
 * setValueAt on column 2, which stores the edited Double on the row object in place.
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import com.touchcomp.basementor.model.vo.ContratoLocacaoClassificacaoModulo;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ClassificacaoModuloTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(this.getClass());

    public ClassificacaoModuloTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
        case 0:
            return Long.class;
        case 1:
            return String.class;
        case 2:
            return Double.class;
        default:
            return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the value column can be edited, which keeps this in step with the single case
        // handled by setValueAt.
        return columnIndex == 2;
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ContratoLocacaoClassificacaoModulo vo = (ContratoLocacaoClassificacaoModulo) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            if (vo != null && vo.getClassificacaoModulo() != null) {
                return vo.getClassificacaoModulo().getIdentificador();
            } else {
                // The long literal keeps the fallback a Long, matching what getColumnClass reports
                // for column 0.
                return 0l;
            }
        case 1:
            if (vo != null && vo.getClassificacaoModulo() != null) {
                return vo.getClassificacaoModulo().getDescricao();
            } else {
                return "";
            }
        case 2:
            if (vo != null) {
                return vo.getValor();
            } else {
                return 0;
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ContratoLocacaoClassificacaoModulo vo = (ContratoLocacaoClassificacaoModulo) getObject(row);
        switch (column) {
        case 2:
            vo.setValor((Double) aValue);
            break;
        }
    }
}

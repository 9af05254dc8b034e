/*
 * Presents SpedContabilDRELinhas rows as a read-only seven-column table: every cell is locked and
 * setValueAt does nothing. Most columns copy a field directly. The superior-code column falls back
 * to an empty string, and the last column derives a D or C indicator from the sign of the value.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import com.touchcomp.basementor.model.vo.SpedContabilDRELinhas;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.contabilidadefinanceira.indeconomico.model.LinhaTableModel;

public class DRELinhasTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(LinhaTableModel.class);

    public DRELinhasTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SpedContabilDRELinhas vo = (SpedContabilDRELinhas) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrLinhaIndice();
            case 1:
                return vo.getDescricaoLinha();
            case 2:
                return vo.getValor();
            case 3:
                return vo.getNivelCodigoAglutinacao();
            case 4:
                return vo.getCodigoAlgutinacao();
            case 5:
                // A line without a superior aggregation code shows an empty cell instead of null.
                if(vo.getCodigoAlgutinacaoSuperior() != null)
                    return vo.getCodigoAlgutinacaoSuperior();
                else return "";
            case 6:
                // Strictly positive values give D and everything else gives C: 150.0 gives D,
                // while 0 and -20 both give C.
                if(vo.getValor() > 0)
                    return "D";
                else return "C";
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        //NAO EDITA
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 reports Integer, column 2 Double and column 3 Short, so JTable's default number
        // renderer right-aligns them. Indexes outside 0 to 6 fall back to Object.
        switch (columnIndex) {
                case 0: return Integer.class;
                case 1: return String.class;
                case 2: return Double.class;
                case 3: return Short.class;
                case 4: return String.class;
                case 5: return String.class;
                case 6: return String.class;
        }
        return Object.class;
    }
}

/*
 * Feeds a read-only two-column table of own fiscal notes, one per row. getValueAt casts each row
 * object to NotaFiscalPropria and reads its identifier or its toString text. The column indexes
 * here must match the ones the paired column model uses. getColumnClass reports matching types so
 * the table can pick renderers.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model.tabelasNotas;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotaPropriasAcuracidadeTableModel extends StandardTableModel {

    public static final int ID_NOTA = 0;
    public static final int DESCRICAO_NOTA = 1;

    public static final int QUANTIDADE_COLUNAS = 2;
    /**
     * One flag per column, so no cell can be edited; its length must stay equal to
     * QUANTIDADE_COLUNAS.
     */
    private static Boolean[] editable = {false, false};

    public NotaPropriasAcuracidadeTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return QUANTIDADE_COLUNAS;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case ID_NOTA:
                return Long.class;
            case DESCRICAO_NOTA:
                return String.class;
            default:
                // Any index past the two known columns falls here; getValueAt returns null for the
                // same indexes.
                return Class.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast throws if a row holds anything other than a NotaFiscalPropria.
        NotaFiscalPropria n = (NotaFiscalPropria) this.getObjects().get(rowIndex);
        
        switch (columnIndex) {
            case ID_NOTA:
                // A null row object shows as 0 instead of failing, which keeps the Long column
                // type.
                return !ToolMethods.isNull(n).booleanValue() ? n.getIdentificador().longValue() : 0L;
            case DESCRICAO_NOTA:
                // A null row object shows as an empty string, so a blank row renders instead of
                // throwing.
                return !ToolMethods.isNull(n).booleanValue() ? n.toString() : "";
            default:
                return null;
        }
    }

}

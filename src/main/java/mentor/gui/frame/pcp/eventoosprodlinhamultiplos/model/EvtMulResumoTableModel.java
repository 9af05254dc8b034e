/*
 * Six-column table model over EventoOSProdLinMultGC rows. Four columns are read through the row's
 * grade/colour (its identifier, product name, unit symbol and colour name) and one shows the
 * auxiliary code. Only the last column, the total quantity, can be edited, and setValueAt writes
 * it straight into the row object.
 */
package mentor.gui.frame.pcp.eventoosprodlinhamultiplos.model;

import com.touchcomp.basementor.model.vo.EventoOSProdLinMultGC;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class EvtMulResumoTableModel extends StandardTableModel {

    /**
     * Column classes by index, used by the table when choosing renderers and editors; index 5 is
     * Double, matching the cast in setValueAt.
     */
    private final Class[] types = new Class[]{Long.class, Object.class, String.class, String.class, Object.class, Double.class};

    public EvtMulResumoTableModel(List objects) {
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
        return columnIndex == 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EventoOSProdLinMultGC vo = (EventoOSProdLinMultGC) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGradeCor() != null ? vo.getGradeCor().getIdentificador() : null;
            case 1:
                return vo.getCodigoAux();
            case 2:
                // Only the grade/colour itself is null-checked; once it is present, its product
                // grade, product and unit are expected to be set too.
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getNome() : null;
            case 3:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla() : null;
            case 4:
                return vo.getGradeCor() != null ? vo.getGradeCor().getCor().getNome() : null;
            case 5:
                return vo.getQuantidadeTotal();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Only column 5 is stored. A value for any other column is ignored, but the row update
        // event still fires.
        EventoOSProdLinMultGC vo = (EventoOSProdLinMultGC) getObject(rowIndex);
        switch (columnIndex) {
            case 5:
                vo.setQuantidadeTotal((Double) aValue);
                break;
        }
        // The row update event lets listeners such as the table redraw the new quantity.
        fireTableRowsUpdated(rowIndex, rowIndex);
    }
}

/*
 * Exposes a list of calculated index lines as six table columns: line number, description, target
 * value, current value, and the values one and two years earlier. Only the current value can be
 * edited, and only for rows whose source line has informaValor 1. Edits are written straight into
 * the row object, and writes to any other column are ignored.
 */
package mentor.gui.frame.contabilidadefinanceira.indeconomico.model;

import com.touchcomp.basementor.model.impl.LinhasIndiceEcoCalculado;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LinhaListagemTableModel extends StandardTableModel
{

    public LinhaListagemTableModel(List objects) {
        super(objects);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {

        // Rows must be LinhasIndiceEcoCalculado; any other object causes a ClassCastException.
        LinhasIndiceEcoCalculado vo = (LinhasIndiceEcoCalculado) getObject(rowIndex);

        switch (columnIndex) {
            case 0: {
                return vo.getNrLinhaIndice();
            }
            case 1: {
                return vo.getDescricaoLinha();
            }
            case 2: {
                return vo.getValorMeta();
            }
            case 3: {
                return vo.getValor();
            }
            case 4: {
                return vo.getValorUmAnoAntes();
            }
            case 5: {
                return vo.getValorDoisAnosAntes();
            }
            default: {
                return null;
            }
        }

    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

        LinhasIndiceEcoCalculado vo = (LinhasIndiceEcoCalculado) getObject(rowIndex);

        switch (columnIndex) {
            case 3: {
                // Column 3 is declared Double in getColumnClass, and the incoming value is cast to
                // Double without conversion.
                vo.setValor((Double) aValue);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        if (columnIndex == 3) {
            LinhasIndiceEcoCalculado vo = (LinhasIndiceEcoCalculado) getObject(rowIndex);
            // The flag comes from the source line returned by getLinha(); a null flag or any value
            // other than 1 keeps the cell read-only.
            if (vo.getLinha().getInformaValor() != null && vo.getLinha().getInformaValor() == 1) {
                return true;
            }

        }
        return false;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // These declared types let the table choose number renderers for columns 0 and 2 to 5;
        // indices outside 0 to 5 fall back to Object.
        switch (columnIndex) {
            case 0: {
                return Integer.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return Double.class;
            }
            case 3: {
                return Double.class;
            }
            case 4: {
                return Double.class;
            }
            case 5: {
                return Double.class;
            }
            default: {
                return Object.class;
            }
        }
    }
}

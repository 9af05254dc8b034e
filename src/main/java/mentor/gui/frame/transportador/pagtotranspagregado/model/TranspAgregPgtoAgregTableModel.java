/*
 * Presents a list of PagtoTranspAgregado records as a read-only 13-column table: payment id,
 * aggregated carrier id and name, five monetary totals, the linked advance's id, date and title
 * due date, and the payment's own title id and value. getColumnClass declares the class of each
 * column that getValueAt fills, and rows are read by index from the list given to the constructor.
 * Each optional link (advance, advance title, payment title) is checked for null before it is
 * read.
 */
package mentor.gui.frame.transportador.pagtotranspagregado.model;

import com.touchcomp.basementor.model.vo.PagtoTranspAgregado;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class TranspAgregPgtoAgregTableModel extends StandardTableModel {

    /**
     * The list goes to StandardTableModel, and getValueAt and setValueAt cast each element to
     * PagtoTranspAgregado, so it must hold only that type.
     */
    public TranspAgregPgtoAgregTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell reports as non-editable for all rows and columns.
        return false;
    }

    @Override
    public int getColumnCount() {
        // This must match the cases in getColumnClass and getValueAt; an index of 13 or more
        // yields Object.class and null.
        return 13;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Long.class;
            case 9:
                return Date.class;
            case 10:
                return Date.class;
            case 11:
                return Long.class;
            case 12:
                return Double.class;
            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PagtoTranspAgregado vo = (PagtoTranspAgregado) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTransportadorAgregado().getIdentificador();
            case 2:
                return vo.getTransportadorAgregado().getPessoa().getNome();
            case 3:
                return vo.getValorProventos();
            case 4:
                return vo.getValorDescontos();
            case 5:
                return vo.getValorConsumo();
            case 6:
                return vo.getValorAdiantamentos();
            case 7:
                return vo.getValorLiquido();
            case 8:
                // Without an advance this column shows 0 instead of staying empty, unlike columns
                // 9 and 10, which fall through to null.
                if (vo.getAdiantamentoTranspAgregado() != null) {
                    return vo.getAdiantamentoTranspAgregado().getIdentificador();
                }
                return 0;
            case 9:
                if (vo.getAdiantamentoTranspAgregado() != null) {
                    return vo.getAdiantamentoTranspAgregado().getData();
                }
                break;
            case 10:
                // The advance and its title must both exist before the due date is read; otherwise
                // the break leads to null.
                if (vo.getAdiantamentoTranspAgregado() != null && vo.getAdiantamentoTranspAgregado().getTitulo() != null) {
                    return vo.getAdiantamentoTranspAgregado().getTitulo().getDataVencimento();
                }
                break;
            case 11:
                if (vo.getTitulo() != null) {
                    return vo.getTitulo().getIdentificador();
                }
                // without a titulo, the cell stays empty
                break;
            case 12: {
                if (vo.getTitulo() != null) {
                    return vo.getTitulo().getValor();
                }
                // Without a titulo the value column shows 0.0 rather than an empty cell.
                return 0.0;
            }
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        PagtoTranspAgregado vo = (PagtoTranspAgregado) getObjects().get(row);
        // Only column 9 is handled, and any other column is ignored; the value is cast to String
        // and parsed by DateUtil.strToDate.
        switch (column) {
            case 9:
                if (vo.getAdiantamentoTranspAgregado() != null) {
                    // The same parsed date is set as both the due date and the base due date of
                    // the advance's title, and that title is then passed to updateLancGerencial.
                    vo.getAdiantamentoTranspAgregado().getTitulo().setDataVencimento(DateUtil.strToDate((String) aValue));
                    vo.getAdiantamentoTranspAgregado().getTitulo().setDataVencimentoBase(DateUtil.strToDate((String) aValue));
                    CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo.getAdiantamentoTranspAgregado().getTitulo());
                }
        }
    }
}

/*
 * Table model that lists SubdivisaoOSProdLinhaProd rows, each showing data from its parent order
 * next to the subdivision's own number, product and closing date. Only the closing date can be
 * edited. The typed text is parsed with DateUtil.strToDate and written back to the subdivision
 * only when the parse yields a date.
 */
package mentor.gui.frame.pcp.ordemservicoprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class SubDivisaoOSLinhaProdTableModel extends StandardTableModel {

    public SubDivisaoOSLinhaProdTableModel(List objetos) {
        super(objetos);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Column 6, Data Fechamento, is the only editable cell; every other column is
        // display-only.
        if (columnIndex == 6) {
            return true;
        }
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return Short.class;
            case 5:
                return String.class;
            case 6:
                return Date.class;

            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every element of the list must be a SubdivisaoOSProdLinhaProd, or this cast throws.
        SubdivisaoOSProdLinhaProd vo = (SubdivisaoOSProdLinhaProd) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getOrdemServicoProdLinhaProd().getIdentificador();
            case 1:
                return vo.getOrdemServicoProdLinhaProd().getCodigo();
            case 2:
                return vo.getOrdemServicoProdLinhaProd().getDataEmissao();
            case 3:
                // Builds "id - name" for the parent order's product, for example 12 - Cadeira. The
                // whole chain from grid colour to product grid to product must be populated.
                return vo.getOrdemServicoProdLinhaProd().getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + vo.getOrdemServicoProdLinhaProd().getGradeCor().getProdutoGrade().getProduto().getNome();
            case 4:
                return vo.getNrOrdem();
            case 5:
                // Same "id - name" format, but read through the subdivision's own grid colour
                // instead of the parent order's.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() + " - " + vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 6:
                return vo.getDataFechamento();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        SubdivisaoOSProdLinhaProd vo = (SubdivisaoOSProdLinhaProd) getObjects().get(rowIndex);
        // Only case 6 is handled, matching isCellEditable; values for other columns are ignored.
        switch (columnIndex) {
            case 6:
                // The cast expects the editor to deliver text. When strToDate returns null, the
                // stored date is kept, so this cell cannot clear an existing closing date.
                Date dataFechamento = DateUtil.strToDate((String) aValue);
                if (dataFechamento != null) {
                    vo.setDataFechamento(dataFechamento);
                }
                break;
        }
    }
}

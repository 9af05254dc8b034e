/*
 * Shows GrupoAnaliseEstoqueGC rows across nine columns. Columns 0 to 3 read product data through
 * the row's gradeCor, produtoGrade and produto. Columns 4 and 5 show quantidadeSaidas and
 * mediaConsumo read-only. Columns 6 to 8 show estoqueMinimo, estoqueRessuprimento and
 * estoqueMaximo, and those three accept typed values. isCellEditable, getValueAt and setValueAt
 * all agree on columns 6 to 8, so a change to one of them must be made in all three.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model;

import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoqueGC;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over GrupoAnaliseEstoqueGC rows. Column indexes line up with ProdutoAvEstoqueColumnModel.
 */
public class ProdutoAvEstoqueTableModel extends StandardTableModel {

    public ProdutoAvEstoqueTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Columns 4 to 8 report Double, so values are edited and displayed as numbers. Columns 2
        // and 3 hold the produto and its unit objects and report Object.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Object.class;
            case 3:
                return Object.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the three stock-level columns, 6, 7 and 8, accept input; every other column is
        // read-only.
        switch (columnIndex) {
            case 6:
            case 7:
            case 8:
                return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        GrupoAnaliseEstoqueGC vo = (GrupoAnaliseEstoqueGC) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Only gradeCor is checked. A row without gradeCor shows null in columns 0 to 3,
                // while a present gradeCor is expected to lead to a produtoGrade and a produto.
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador() : null;
            case 1:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar() : null;
            case 2:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto() : null;
            case 3:
                return vo.getGradeCor() != null ? vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida() : null;
            case 4:
                return vo.getQuantidadeSaidas();
            case 5:
                return vo.getMediaConsumo();
            case 6:
                return vo.getEstoqueMinimo();
            case 7:
                return vo.getEstoqueRessuprimento();
            case 8:
                return vo.getEstoqueMaximo();
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Each value is cast to Double, matching the class that getColumnClass reports for columns
        // 6 to 8.
        GrupoAnaliseEstoqueGC vo = (GrupoAnaliseEstoqueGC) getObject(rowIndex);
        switch (columnIndex) {
            case 6:
                vo.setEstoqueMinimo((Double) aValue);
                break;
            case 7:
                vo.setEstoqueRessuprimento((Double) aValue);
                break;
            case 8:
                vo.setEstoqueMaximo((Double) aValue);
                break;
        }
        // Runs for every column index, including those the switch leaves unchanged, and tells
        // listeners to redraw the edited cell.
        fireTableCellUpdated(rowIndex, columnIndex);
    }
}

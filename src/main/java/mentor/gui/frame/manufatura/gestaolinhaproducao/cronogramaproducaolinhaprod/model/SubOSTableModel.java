/*
 * Read-only table model over a list of SubdivisaoOSProdLinhaProd rows. It shows eight columns of
 * identifiers, product data, planned quantity, planned hours and nrOrdemCronograma.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.cronogramaproducaolinhaprod.model;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SubOSTableModel extends StandardTableModel {

    public SubOSTableModel(List objects) {
        super(objects);
    }

    /**
     * Every column, known or not, is read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return false;
            case 5:
                return false;
            case 6:
                return false;
            case 7:
                return false;
            default:
                return false;
        }
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Long.class;
            case 2:
                return Long.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Integer.class;
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 8;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows must be SubdivisaoOSProdLinhaProd, or the cast fails.
        SubdivisaoOSProdLinhaProd vo = (SubdivisaoOSProdLinhaProd) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getNrOrdem();
            case 2:
                // Columns 2 to 4 follow gradeCor and produtoGrade to the product, so a subdivision
                // missing any of them fails here with a NullPointerException.
                return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 3:
                return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 4:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 5:
                return vo.getQuantidadePrevista();
            case 6:
                // The planned hours, which processarEscalonamentoAutomatico in
                // UtilCronogramaProducao sets to the sum over the active phases.
                return vo.getHorasPrevistas();
            case 7:
                // Reported as Integer by getColumnClass.
                return vo.getNrOrdemCronograma();
            default:
                return null;
        }
    }

    /**
     * Empty because isCellEditable refuses every column, so any value that reaches here is
     * dropped.
     */
    @Override
    public void setValueAt(Object aValue, int row, int column) {
    }
}

/*
 * Adapts a list of PlanejProdLinProdPrevConsProd rows to the fifteen-column grid laid out by
 * PrevConsProdColumnModel. Reads go from each row's grade and colour link to the product, colour,
 * partner and unit, then return the computed quantities. Writes reach only the purchase and
 * reservation flags and their quantities, the only cells the grid lets the user change. The flags
 * are kept on the row as short values and shown as check boxes.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.previsaoconsumoprodutos.model;

import com.touchcomp.basementor.model.vo.PlanejProdLinProdPrevConsProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PrevConsProdTableModel extends StandardTableModel {

    public PrevConsProdTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the two decision flags and their quantities, columns 11 to 14, can be changed; every
     * quantity the calculation produced stays read-only.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 11 : return true;
            case 12 : return true;
            case 13 : return true;
            case 14 : return true;
            default : return false;
        }
    }

    @Override
    public int getColumnCount() {
        // Must stay equal to the number of columns PrevConsProdColumnModel adds, since both share
        // the 0 to 14 indexes.
        return 15;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0 : return Long.class;
            case 1 : return String.class;
            case 2 : return String.class;
            case 3 : return String.class;
            case 4 : return String.class;
            case 5 : return String.class;
            case 6 : return Double.class;
            case 7 : return Double.class;
            case 8 : return Double.class;
            case 9 : return Double.class;
            case 10 : return Double.class;
            case 11 : return Boolean.class;
            case 12 : return Double.class;
            case 13 : return Boolean.class;
            case 14 : return Double.class;
            default: return Object.class;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Edits go straight into the row object, so a later getObjects call, as used for printing
        // and by getItens, sees the user's choices; other column indexes fall through the switch
        // unchanged.
        PlanejProdLinProdPrevConsProd vo = (PlanejProdLinProdPrevConsProd) getObject(rowIndex);
        switch (columnIndex){
            // A checked box is stored as 1 and an unchecked one as 0.
            case 11: vo.setEnviarParaCompras(((Boolean)aValue) ? (short)1 : (short)0 ); break;
            case 12: vo.setQtdCompra((Double) aValue); break;
            case 13: vo.setEnviarParaReserva(((Boolean)aValue) ? (short)1 : (short)0); break;
            case 14: vo.setQtdReserva((Double) aValue); break;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        PlanejProdLinProdPrevConsProd vo = (PlanejProdLinProdPrevConsProd) getObject(rowIndex);
        switch (columnIndex){
            // Columns 0 to 3 and 5 follow the grade-colour link to the product; column 3 shows the
            // colour name.
            case 0 : return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1 : return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2 : return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3 : return vo.getGradeCor().getCor().getNome();
            // A row may have no partner, and then the cell is left empty.
            case 4 : if (vo.getParceiro() != null ) {
                return vo.getParceiro().getNome();
            } return null;
            case 5 : return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 6 : return vo.getQuantidade();
            case 7 : return vo.getPontoEstoque();
            case 8 : return vo.getQtdePrevProducao();
            case 9 : return vo.getQtdeSaldo();
            case 10: return vo.getQtdeFalta();
            // A null flag shows as unchecked and only the stored value 1 counts as checked, so a
            // stored 0 or 2 both show an empty box.
            case 11: return vo.getEnviarParaCompras() != null && vo.getEnviarParaCompras() == 1;
            case 12: return vo.getQtdCompra();
            case 13: return vo.getEnviarParaReserva() != null && vo.getEnviarParaReserva() == 1;
            case 14: return vo.getQtdReserva();
            default : return null;
        }
    }

}

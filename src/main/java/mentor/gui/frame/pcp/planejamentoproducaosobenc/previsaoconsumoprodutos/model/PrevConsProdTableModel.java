/*
 * Table model that shows each PlanejProdSobEncPrevConsProd row of the consumption forecast as 16
 * columns, reading product, grid, partner and quantity data through the row's object graph. Only
 * the purchase and reservation columns (12 to 15) can be edited. Edits are written straight back
 * into the row object, with check boxes turned into the short flags 1 and 0. getColumnClass tells
 * the table which renderer and editor to use for each index, so the Boolean columns appear as
 * check boxes.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.previsaoconsumoprodutos.model;

import com.touchcomp.basementor.model.vo.PlanejProdSobEncPrevConsProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class PrevConsProdTableModel extends StandardTableModel {

    public PrevConsProdTableModel(List objects) {
        super(objects);
    }

    /**
     * Columns 12 to 15 (send to purchases, purchase quantity, send to reservation, reservation
     * quantity) are the only editable ones. Every other index, including out-of-range ones, falls
     * through to false.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 12: return true;
            case 13: return true;
            case 14: return true;
            case 15: return true;
        }
        return false;
    }

    /**
     * Reports 16 columns, matching the switches that cover indices 0 to 15.
     */
    @Override
    public int getColumnCount() {
        return 16;
    }

    /**
     * Indices 12 and 14 report Boolean, so the table renders check boxes fed by the short flags
     * that getValueAt converts. Any index outside 0 to 15 reports Object.
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0: return Long.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return String.class;
            case 5: return String.class;
            case 6: return String.class;
            case 7: return Double.class;
            case 8: return Double.class;
            case 9: return Double.class;
            case 10: return Double.class;
            case 11: return Double.class;
            case 12: return Boolean.class;
            case 13: return Double.class;
            case 14: return Boolean.class;
            case 15: return Double.class;
        }
        return Object.class;
    }

    /**
     * Writes only the editable columns and ignores other indices. A ticked box stores 1 and an
     * unticked one 0, the same value that getValueAt tests for.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        PlanejProdSobEncPrevConsProd vo = (PlanejProdSobEncPrevConsProd) getObject(rowIndex);
        switch (columnIndex) {
            case 12: vo.setEnviarParaCompras(((Boolean)aValue) ? (short) 1 : (short) 0); break;
            case 13: vo.setQtdCompra((Double) aValue); break;
            case 14: vo.setEnviarParaReserva(((Boolean)aValue) ? (short) 1 : (short) 0); break;
            case 15: vo.setQtdReserva((Double) aValue); break;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        PlanejProdSobEncPrevConsProd vo = (PlanejProdSobEncPrevConsProd) getObject(rowIndex);
        switch (columnIndex) {
            // Columns 0 to 2 and 6 walk gradeCor to produtoGrade to produto, so they expect the
            // row to have a grade color with a product grade.
            case 0: return vo.getGradeCor().getProdutoGrade().getProduto().getIdentificador();
            case 1: return vo.getGradeCor().getProdutoGrade().getProduto().getCodigoAuxiliar();
            case 2: return vo.getGradeCor().getProdutoGrade().getProduto().getNome();
            case 3: 
                // Gives the color name plus "/" plus the SPED item type description when a type is
                // set, and just the color name otherwise.
                if (vo.getGradeCor().getProdutoGrade().getProduto().getTipoIemSped() != null)
                    return vo.getGradeCor().getCor().getNome()+"/"+vo.getGradeCor().getProdutoGrade().getProduto().getTipoIemSped().getDescricao();
                else
                    return vo.getGradeCor().getCor().getNome();
            case 4: 
                if (vo.getParceiro() != null)
                    return vo.getParceiro().getNome(); 
                else
                    return null;
            case 6: return vo.getGradeCor().getProdutoGrade().getProduto().getUnidadeMedida().getSigla();
            case 7: return vo.getQuantidade();
            case 8: return vo.getPontoEstoque();
            case 9: return vo.getQtdePrevProducao();
            case 10: return vo.getQtdeSaldo();
            case 11: return vo.getQtdeFalta();
            // A null flag, or any value other than 1, reads as unticked.
            case 12: return ((vo.getEnviarParaCompras() != null) && ( vo.getEnviarParaCompras().shortValue() == (short) 1));
            case 13: return vo.getQtdCompra();
            case 14: return ((vo.getEnviarParaReserva() != null) && ( vo.getEnviarParaReserva().shortValue() == (short) 1));
            case 15: return vo.getQtdReserva();
        }
        return null;
    }
}

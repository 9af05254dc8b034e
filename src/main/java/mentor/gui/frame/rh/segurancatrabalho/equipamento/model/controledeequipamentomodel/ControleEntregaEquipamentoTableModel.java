/*
 * Presents a list of ItemControleEquipamento as nine table columns and writes cell edits straight
 * back onto the same item objects. Columns 0 and 1 show upper-cased product and color names taken
 * from the row's grade color. Column 7 shows the linked equipment's approval certificate.
 */
package mentor.gui.frame.rh.segurancatrabalho.equipamento.model.controledeequipamentomodel;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ItemControleEquipamento;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

import mentorcore.tools.DateUtil;

public class ControleEntregaEquipamentoTableModel extends StandardTableModel {

    public ControleEntregaEquipamentoTableModel(List objects) {
        super(objects);
    }

    /**
     * Indexed by column; only lot, nature, center, quantity, due date and observation can be
     * edited, and the length must stay 9 to match getColumnCount.
     */
    boolean[] canEdit = new boolean[]{false, false, true, true, true, true, true, false, true};
    /**
     * Declaring Double for quantity and Date for the due date lets the JTable choose numeric and
     * date handling for those cells.
     */
    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Double.class, java.util.Date.class, java.lang.String.class, java.lang.String.class
    };

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row index goes directly into the backing list, so row order is list order.
        ItemControleEquipamento vo = (ItemControleEquipamento) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Requires the grade color, its product and the product name to be non-null.
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome().toUpperCase();
            case 1:
                return vo.getGradeCor().getCor().getNome().toUpperCase();
            case 2:
                return vo.getLoteFabricacao();
            case 3:
                return vo.getNaturezaRequisicao();
            case 4:
                return vo.getCentroEstoque();
            case 5:
                return vo.getQuantidade();
            case 6:
                return vo.getDataVencimento();
            case 7:
                // With no linked equipment the cell shows an empty string instead of null.
                if (vo != null && vo.getItemEquipamento() != null) {
                    return vo.getItemEquipamento().getCertificadoAprovacaoEpi();
                }
                return "";
            case 8:
                return vo.getObservacao();

        }
        // Any index outside 0 to 8 yields null.
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        ItemControleEquipamento vo = (ItemControleEquipamento) getObjects().get(row);
        // Columns 0, 1 and 7 are read-only in canEdit and have no case here, so values for them
        // are ignored.
        switch (column) {
            case 2:
                vo.setLoteFabricacao((LoteFabricacao) aValue);
                break;
            case 3:
                vo.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 4:
                vo.setCentroEstoque((CentroEstoque) aValue);
                break;
            case 5:
                // The cast expects the Double declared for this column.
                vo.setQuantidade((Double) aValue);
                break;
            case 6:
                // The due date arrives as text and is parsed with DateUtil.strToDate before it is
                // stored.
                vo.setDataVencimento(DateUtil.strToDate((String) aValue));
                break;
            case 8:
                vo.setObservacao((String) aValue);
                break;

        }
    }

}

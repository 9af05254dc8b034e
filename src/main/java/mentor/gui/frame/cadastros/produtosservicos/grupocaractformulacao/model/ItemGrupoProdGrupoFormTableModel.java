/*
 * Shows each product group of a formulation. The identifier and the group are read-only, while the
 * quantity, the requisition nature and the no-automatic-requisition flag can be edited. The flag
 * is stored as a short on the row but shown as a Boolean, so getValueAt and setValueAt convert
 * between 1/0 and true/false.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model;

import com.touchcomp.basementor.model.vo.ItemGrupoProdGupoFormProduto;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Table model over the product groups of the formulation (ItemGrupoProdGupoFormProduto rows, as
 * the screen adds them). Column indexes line up with ItemGrupoProdGrupoFormColumnModel, whose
 * editors give the quantity, the requisition nature and the flag "Não Req. automatico".
 */
public class ItemGrupoProdGrupoFormTableModel extends StandardTableModel {

    public ItemGrupoProdGrupoFormTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Object.class;
            case 2:
                return Double.class;
            case 4:
                return Boolean.class;
        }
        // Column 3, the requisition nature, falls to Object.class like any unknown index, since it
        // holds a NaturezaRequisicao object.
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Indexes 2, 3 and 4 are editable; the identifier and the group in columns 0 and 1 are
        // not.
        return columnIndex >= 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemGrupoProdGupoFormProduto vo = (ItemGrupoProdGupoFormProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getGrupoProdutos();
            case 2:
                return vo.getQuantidade();
            case 3:
                return vo.getNaturezaRequisicao();
            case 4:
                // Only a stored 1 reads as checked; null, 0 or any other short reads as false.
                return vo.getNaoRequisitarAutomatico() != null && vo.getNaoRequisitarAutomatico() == 1;
        }
        return null;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        ItemGrupoProdGupoFormProduto vo = (ItemGrupoProdGupoFormProduto) getObject(rowIndex);
        switch (columnIndex) {
            case 2:
                vo.setQuantidade((Double) aValue);
                break;
            case 3:
                // The editor for this column must return a NaturezaRequisicao, or this cast fails.
                vo.setNaturezaRequisicao((NaturezaRequisicao) aValue);
                break;
            case 4:
                // Writes 1 for true and 0 for false, the same codes getValueAt reads back as
                // checked or unchecked.
                vo.setNaoRequisitarAutomatico((Boolean) aValue ? (short) 1 : (short) 0);
                break;
        }
    }
}

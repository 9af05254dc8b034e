/*
 * Read-only two-column model over OrdemServicoProdLinhaProd rows. It shows each order's identifier
 * and the product name reached through its grade color and product grade.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducao.model;

import com.touchcomp.basementor.model.vo.OrdemServicoProdLinhaProd;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class OrdemServicoTableModel extends StandardTableModel {

    public OrdemServicoTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed directly by column, so their length must stay equal to
     * getColumnCount.
     */
    private boolean[] editable = {false, false};
    Class[] types = {
        Long.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return editable[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrdemServicoProdLinhaProd vo = (OrdemServicoProdLinhaProd) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getGradeCor().getProdutoGrade().getProduto().getNome();

        }
        return null;
    }

}

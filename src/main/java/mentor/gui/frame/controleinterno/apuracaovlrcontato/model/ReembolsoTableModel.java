/*
 * Shows ItemReembolsoApuracaoVinc rows as a five-column, read-only table, with each cell taken
 * from the refund record the row is linked to. The column index is used directly as a position in
 * the canEdit and types arrays. Those arrays, getColumnCount and the getValueAt switch must
 * therefore all cover the same five columns.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.ItemReembolsoApuracaoVinc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de tabela do item de reembolso do menu de apuração de
 * valor de contrato.
 * 
 * 
 **/

public class ReembolsoTableModel extends StandardTableModel {

    public ReembolsoTableModel(List objects) {
        super(objects);
    }

    /** *list of all columns that canEdit */
    boolean[] canEdit = new boolean[] { false, false, false, false, false };

    /**
     * The quantity in column 3 is declared Double, like the total value in column 4.
     */
    Class[] types = new Class[] { java.lang.Long.class, Date.class, java.lang.Long.class, java.lang.Double.class, java.lang.Double.class };

    @Override
    public int getColumnCount() {
        return 5;
    }

    /**
     * Uses an array lookup rather than a switch, so an index outside 0–4 throws
     * ArrayIndexOutOfBoundsException instead of returning false.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemReembolsoApuracaoVinc vo = (ItemReembolsoApuracaoVinc) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            return vo.getReembolsoContSistemas().getIdentificador();
        case 1:
            return vo.getReembolsoContSistemas().getDataReembolso();
        case 2:
            // Shows the id of the relationship record attached to the refund, not the refund's own
            // id.
            return vo.getReembolsoContSistemas().getRelPessoaContato().getIdentificador();
        case 3:
            return vo.getReembolsoContSistemas().getQuantidade();
        case 4:
            return vo.getReembolsoContSistemas().getValor();
        default:
            return null;
        }
    }
}

package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.ItemOutrosServicosApuracao;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de tabela do item de outros serviços do menu de apuração
 * de valor de contrato.
 * 
 * 
 **/

public class ItemOutrosServicosApuracaoTableModel extends StandardTableModel {

    /**
     * The list is expected to hold ItemOutrosServicosApuracao rows, because getValueAt casts each
     * row to that type.
     */
    public ItemOutrosServicosApuracaoTableModel(List objects) {
        super(objects);
    }

    /** *list of all columns that canEdit */
    boolean[] canEdit = new boolean[] { false, false };

    Class[] types = new Class[] { java.lang.String.class, java.lang.Double.class };

    @Override
    public int getColumnCount() {
        return 2;
    }

    /**
     * The flag comes from canEdit by position, so a columnIndex outside 0..1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // The type comes from types by position, so it must stay aligned with the column order
        // used in getValueAt.
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemOutrosServicosApuracao vo = (ItemOutrosServicosApuracao) getObject(rowIndex);
        switch (columnIndex) {
        case 0:
            // This reads the description through the linked request origin, which each row must
            // have.
            return vo.getProcSolicitacaoContato().getDescricao();
        case 1:
            return vo.getValor();
        default:
            return null;
        }
    }
}

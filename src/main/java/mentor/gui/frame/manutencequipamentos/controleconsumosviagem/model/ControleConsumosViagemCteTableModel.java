/*
 * Read-only, seven-column table model over ContrConsumosViagemCte rows, reading every value from
 * the row's linked CTe. Column indices match ControleConsumosViagemCteColumnModel.
 */
package mentor.gui.frame.manutencequipamentos.controleconsumosviagem.model;

import com.touchcomp.basementor.model.vo.ContrConsumosViagemCte;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ControleConsumosViagemCteTableModel extends StandardTableModel {

    public ControleConsumosViagemCteTableModel(List objects) {
        super(objects);
    }
    boolean[] canEdit = new boolean[]{
        false, false, false, false, false, false, false
    };
    /**
     * Column 2 is typed Integer for the CTe number and column 3 is typed Date for the issue date.
     */
    Class[] types = new Class[]{
        Long.class, String.class, Integer.class, Date.class, String.class, String.class, String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each column dereferences the CTe and its chain without null checks:
        // remetente/destinatario with both people, and cargo info with its predominant product. A
        // missing link therefore throws NullPointerException when that column is drawn.
        ContrConsumosViagemCte vo = (ContrConsumosViagemCte) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getCte().getIdentificador();
            case 1:
                return vo.getCte().getSerie();
            case 2:
                return vo.getCte().getNumero();
            case 3:
                return vo.getCte().getDataEmissao();
            case 4:
                return vo.getCte().getRemetenteDestinatario().getPessoaRemetente().getDescricao();
            case 5:
                return vo.getCte().getRemetenteDestinatario().getPessoaDestinatario().getDescricao();
            case 6:
                return vo.getCte().getCteInfCarga().getProdutoPredominante().getDescricao();
        }
        // Reached only for a column index outside 0 to 6.
        return null;
    }
}

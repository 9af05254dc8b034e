/*
 * Read-only table model listing ItemMovimentoFolha rows, one payroll item each, for the five
 * columns of ProventoColumnModel. Code and description come from the event reached through the
 * item's collaborator event and its calculation type. Reference and amount are formatted as text.
 * The last column classifies the item from its eSocial rubric type and its event type.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementorlogger.TLogger;

import contatocore.util.ContatoFormatUtil;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProventoTableModel extends StandardTableModel {

    private static final TLogger logger = TLogger.get(ProventoTableModel.class);

    public ProventoTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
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
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ItemMovimentoFolha vo = (ItemMovimentoFolha) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo();
            case 1:
                return vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getDescricao();
            case 2:
                // Reference and amount are formatted to two decimals as strings, which is why
                // getColumnClass reports String for columns 2 and 3; the amount also gets an "R$ "
                // prefix.
                return ContatoFormatUtil.formataNumero(vo.getReferencia(), 2);
            case 3:
                return "R$ " + ContatoFormatUtil.formataNumero(vo.getValor(), 2);
            case 4:
                // Rubric codes "1" and "2" are split by event type, where 0 gives Provento and 1
                // gives Desconto; code "3" gives Informativa, and any other code gives Inf.
                // Dedutora. A code of "1" or "2" with an event type other than 0 or 1 matches no
                // label and falls through to null.
                if (vo.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("1")
                        || vo.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("2")) {
                    if (vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 0)) {
                        return "Provento";
                    } else if (vo.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento().equals((short) 1)) {
                        return "Desconto";
                    }
                } else if (vo.getEventoColaborador().getTipoCalculoEvento().getEsocTipoRubrica().getCodigo().equals("3")) {
                    return "Informativa";
                } else {
                    return "Inf. Dedutora";
                }
        }
        return null;
    }
}

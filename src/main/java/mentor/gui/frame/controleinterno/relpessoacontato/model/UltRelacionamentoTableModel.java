/*
 * Shows a list of RelPessoaContato records as a read-only seven-column table: protocol number,
 * origin description, priority description, finished flag, relationship date, user name and
 * finishing date. getColumnClass declares the type for each column index, and getValueAt reads the
 * same index from the row, so the two switches must change together.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContato;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class UltRelacionamentoTableModel extends StandardTableModel {

    public UltRelacionamentoTableModel(List objects) {
        super(objects);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return Boolean.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;
            case 6:
                return Date.class;
            default:
                return Object.class;
        }
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row object is cast to RelPessoaContato, so the list given to the constructor must
        // hold only that type.
        RelPessoaContato vo = (RelPessoaContato) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getNrProtocolo();
            case 1:
                if (vo.getProcedenciaSolicitacaoContato() != null) {
                    return vo.getProcedenciaSolicitacaoContato().getDescricao();
                } else {
                    return null;
                }
            case 2:
                if (vo.getPrioridadeAtendimento() != null) {
                    return vo.getPrioridadeAtendimento().getDescricao();
                }
                // When there is no priority, the switch breaks out and the method returns null
                // from its last line.
                break;
            case 3:
                // The null check runs first, so the comparison never unboxes a null. A value of 1
                // shows true, and any other value or null shows false.
                return vo.getFinalizado() != null && vo.getFinalizado() == 1;
            case 4:
                return vo.getDataRelacionamento();
            case 5:
                if (vo.getUsuarioCliContSistemas() != null) {
                    return vo.getUsuarioCliContSistemas().getPessoa().getNome();
                } else {
                    return null;
                }
            case 6:
                // The finishing date appears only for records whose finalizado is 1, even if a
                // date is set on an open record.
                if (vo.getFinalizado() != null && vo.getFinalizado() == 1) {
                    return vo.getDataFinalizacao();
                } else {
                    return null;
                }
            default:
                return Object.class;
        }
        return null;
    }

    @Override
    public int getColumnCount() {
        // This count must match the cases handled by getColumnClass and getValueAt.
        return 7;
    }

}

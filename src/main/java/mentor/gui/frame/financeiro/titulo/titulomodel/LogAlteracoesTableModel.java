/*
 * Supplies the read-only rows of a title change log, one LogTitulos per row. Columns 0 to 3 come
 * from the entry's log group: id, change type description, reason, and the name of the user's
 * person. Columns 4 to 7 come from its item of title data, pairing old and new due date and old
 * and new value.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import com.touchcomp.basementor.model.vo.LogTitulos;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class LogAlteracoesTableModel extends StandardTableModel {

    public LogAlteracoesTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // No cell is ever editable, and this class defines no setValueAt, so the log cannot be
        // changed from the table.
        return false;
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
                return Date.class;

            case 5:
                return Date.class;

            case 6:
                return Double.class;

            case 7:
                return Double.class;

            default:
                return Object.class;
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LogTitulos vo = (LogTitulos) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getGrupoLogTitulos().getIdentificador();
            case 1:
                return vo.getGrupoLogTitulos().getTipoAlteracaoTitulo().getDescricao();
            case 2:
                return vo.getGrupoLogTitulos().getMotivo();
            case 3:
                // Walks user, basic user and person to get a display name; every link in this
                // chain, like those in the other columns, must be non-null.
                return vo.getGrupoLogTitulos().getUsuario().getUsuarioBasico().getPessoa().getNome();
            case 4:
                return vo.getItemLogDadosTitulo().getDataVencimento();
            case 5:
                // The new due date is shown only when it differs from the old one, so an unchanged
                // date leaves the cell blank. The old date must be non-null here, since equals is
                // called on it.
                if (vo.getItemLogDadosTitulo().getDataVencimento().equals(vo.getItemLogDadosTitulo().getDataVencimentoNovo())) {
                    return null;
                }
                return vo.getItemLogDadosTitulo().getDataVencimentoNovo();
            case 6:
                return vo.getItemLogDadosTitulo().getValor();
            case 7:
                // A new value of zero or less is shown as blank; for example 0.0 shows nothing
                // while 150.0 shows 150.0.
                if (vo.getItemLogDadosTitulo().getValorNovo() > 0) {
                    return vo.getItemLogDadosTitulo().getValorNovo();
                }
                return null;
        }
        return null;
    }
}

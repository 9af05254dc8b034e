/*
 * Shows a list of RelPessoaContatoLogGravacao entries in a Swing table, one entry per row. Each
 * cell is read through the entry's RelPessoaContatoLog and its RelPessoaContato: protocol, client
 * with user, subject, recording start, time spent and observation. The observation is the only
 * cell that accepts edits. setValueAt writes it onto that same log object, so the change lives in
 * the listed entries rather than in a copy.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.hotpanel.model;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;
import com.touchcomp.basementortools.tools.methods.TMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.hotpanel.RelPessoaContatoLogGravacao;

import mentorcore.tools.DateUtil;

public class HotPanelRelTableModel extends StandardTableModel {

    public HotPanelRelTableModel(List objects) {
        super(objects);
    }

    /**
     * Only the observation at index 5 is editable, the column that setValueAt writes.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 5:
                return true;
            default:
                return false;
        }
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
                // Declared as String, matching the formatted value getValueAt returns for this column.
                return String.class;
            case 4:
                return Double.class;
            default:
                return Object.class;

        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every list element must be a RelPessoaContatoLogGravacao with a log and a linked contact
        // set, or this cast or the chained getters fail.
        RelPessoaContatoLogGravacao vo = ((RelPessoaContatoLogGravacao) getObject(rowIndex));
        RelPessoaContatoLog rel = vo.getRelPessoaContatoLog();
        switch (columnIndex) {
            case 0:
                return rel.getRelPessoaContato().getNrProtocolo();
            case 1:
                ClienteContSistemas cli = rel.getRelPessoaContato().getClienteContSistemas();
                String cliente = cli.getTomadorPrestadorRps().getPessoa().getNomeFantasia();
                // Both names fall back from the trade name to the full name when isStrWithData
                // rejects it; with an empty client trade name, client name A and user trade name
                // B, the cell reads A(B).
                if (!TMethods.isStrWithData(cliente)) {
                    cliente = cli.getTomadorPrestadorRps().getPessoa().getNome();
                }
                UsuarioClienteContSistemas usu = rel.getRelPessoaContato().getUsuarioCliContSistemas();
                String usuario = usu.getPessoa().getNomeFantasia();
                if (!TMethods.isStrWithData(usuario)) {
                    usuario = usu.getPessoa().getNome();
                }
                return cliente + "(" + usuario + ")";
            case 2:
                return rel.getRelPessoaContato().getAssunto();
            case 3:
                return DateUtil.dateToStr(vo.getDataInicioGravacao(), "dd/MM/yyyy HH:mm:ss");
            case 4:
                return vo.getTempoDispendiado();
            case 5:
                return rel.getObservacao();
            default:
                return Object.class;
        }
    }

    @Override
    public int getColumnCount() {
        // Six columns, indices 0 to 5, are the ones getValueAt maps to row data.
        return 6;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        RelPessoaContatoLogGravacao vo = ((RelPessoaContatoLogGravacao) getObject(row));
        RelPessoaContatoLog rel = vo.getRelPessoaContatoLog();
        switch (column) {
            case 5:
                // The cast assumes the editor hands back a String; the value goes straight onto
                // the log held by the row, and nothing is saved here.
                rel.setObservacao((String) aValue);
                break;
            default:
                break;
        }
    }

}

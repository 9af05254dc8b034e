/*
 * Each row is a link between the sale and a service call. Most columns are read from the linked
 * call, while the time and the billed flag come from the link itself.
 */
package mentor.gui.frame.controleinterno.vendaservicostouch.model;

import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoVenda;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * Read-only table of the service calls a sale of services covers, in the columns of
 * RelPessoaContatoServicosColumnModel (0 to 8): billed when an apportionment item holds the
 * call, finished when the call has its finishing date.
 */
public class RelPessoaContatoServicosTableModel extends StandardTableModel {

    /**
     * Column classes by index, nine entries to match getColumnCount; the two Boolean columns let
     * the table show check boxes.
     */
    Class[] types = new Class[]{Long.class, Long.class, Date.class, String.class, String.class, String.class, Double.class, Boolean.class, Boolean.class};

    public RelPessoaContatoServicosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 9;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        RelPessoaContatoVenda vo = (RelPessoaContatoVenda) getObject(rowIndex);
        // The link must hold a call, since most columns read from it without checking for null.
        RelPessoaContato rel = vo.getRelPessoaContato();
        switch (columnIndex) {
            case 0:
                return rel.getIdentificador();
            case 1:
                return rel.getNrProtocolo();
            case 2:
                return rel.getDataRelacionamento();
            case 3:
                // Gives the client name only when the call has a client and that client has a
                // tomadorPrestadorRps; otherwise the cell is empty.
                return rel.getClienteContSistemas() != null && rel.getClienteContSistemas().getTomadorPrestadorRps() != null
                        ? rel.getClienteContSistemas().getTomadorPrestadorRps().getPessoa().getNome() : null;
            case 4:
                return rel.getProcedenciaSolicitacaoContato() != null ? rel.getProcedenciaSolicitacaoContato().getDescricao() : null;
            case 5:
                return rel.getAssunto();
            case 6:
                // The time stored on the link when it was added; it is not recomputed here from
                // the call's schedules.
                return vo.getTempoTotal();
            case 7:
                return vo.getItemOutrosServicosApuracao() != null;
            case 8:
                return rel.getDataFinalizacao() != null;
        }
        return null;
    }
}

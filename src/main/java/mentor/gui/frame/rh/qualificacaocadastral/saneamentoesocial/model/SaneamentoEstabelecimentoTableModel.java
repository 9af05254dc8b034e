/*
 * Read-only table model over HashMap rows, each carrying an EsocCadastroEstabelcimento under the
 * key ESTABELECIMENTO and a status under STATUS. It shows the establishment's identifier, its
 * company's name in upper case, two numeric rates and the stored status.
 */
package mentor.gui.frame.rh.qualificacaocadastral.saneamentoesocial.model;

import com.touchcomp.basementor.model.vo.EsocCadastroEstabelcimento;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SaneamentoEstabelecimentoTableModel extends StandardTableModel {

    public SaneamentoEstabelecimentoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{false, false, false, false, false};
    /**
     * The two Double columns hold the FAP and RAT figures.
     */
    Class[] types = new Class[]{Long.class, String.class, Double.class, Double.class, String.class};

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        HashMap hash = (HashMap) getObjects().get(rowIndex);
        // A row without the ESTABELECIMENTO key gives null here, and columns 0 to 3 then throw.
        EsocCadastroEstabelcimento estabelecimento = (EsocCadastroEstabelcimento) hash.get("ESTABELECIMENTO");
        switch (columnIndex) {
            case 0:
                return estabelecimento.getIdentificador();
            case 1:
                return estabelecimento.getEmpresa().getPessoa().getNome().toUpperCase();
            case 2:
                // The FAP column reads getFat from the establishment.
                return estabelecimento.getFat();
            case 3:
                return estabelecimento.getAliquotaRat();
            case 4:
                // Status comes straight from the row map, whatever object the caller stored.
                return hash.get("STATUS");
        }
        return null;
    }
}

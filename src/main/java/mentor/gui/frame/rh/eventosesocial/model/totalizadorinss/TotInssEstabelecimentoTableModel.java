/*
 * Shows a list of EsocEstabelecimentos5011 records as a read-only two-column text table by
 * following each record to its establishment, that establishment's company, and the company's
 * person record.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import com.touchcomp.basementor.model.vo.EsocEstabelecimentos5011;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TotInssEstabelecimentoTableModel extends StandardTableModel {

    public TotInssEstabelecimentoTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.String.class
    };

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return canEdit[columnIndex];
    }

    @Override
    public int getColumnCount() {
        return 2;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        EsocEstabelecimentos5011 _esocEstabelecimento = (EsocEstabelecimentos5011) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // The CNPJ comes from the person's complement, so every link in the chain from
                // establishment to complement must be non-null.
                return _esocEstabelecimento.getEstabelecimento().getEmpresa().getPessoa().getComplemento().getCnpj();
            case 1:
                // The name is upper-cased for display, so a null name throws instead of showing a
                // blank cell.
                return _esocEstabelecimento.getEstabelecimento().getEmpresa().getPessoa().getNome().toUpperCase();
        }
        return null;
    }
}

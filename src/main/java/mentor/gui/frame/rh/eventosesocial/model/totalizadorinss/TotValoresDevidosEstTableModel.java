/*
 * Shows a list of EsocValoresContSociaisDevidas records as a read-only two-column table of a
 * revenue label and a Double amount. It uses the same label rule as the other-entities table: the
 * linked collection code's description when one is present, and the raw revenue code otherwise.
 */
package mentor.gui.frame.rh.eventosesocial.model.totalizadorinss;

import com.touchcomp.basementor.model.vo.EsocValoresContSociaisDevidas;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TotValoresDevidosEstTableModel extends StandardTableModel {

    public TotValoresDevidosEstTableModel(List objects) {
        super(objects);
    }

    boolean[] canEdit = new boolean[]{
        false, false
    };

    Class[] types = new Class[]{
        java.lang.String.class, java.lang.Double.class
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
        EsocValoresContSociaisDevidas _esocValoresContSociaisDevidas = (EsocValoresContSociaisDevidas) getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0:
                // A linked code takes priority and its description is upper-cased; a record
                // without one shows getCodigoReceita() unchanged.
                if (_esocValoresContSociaisDevidas.getEsocCodigoRecolhimento() != null) {
                    return _esocValoresContSociaisDevidas.getEsocCodigoRecolhimento().getDescricao().toUpperCase();
                }
                return _esocValoresContSociaisDevidas.getCodigoReceita();
            case 1:
                // getValor() is returned as is; the Double column class lets the table render it
                // as a number.
                return _esocValoresContSociaisDevidas.getValor();
        }
        return null;
    }
}

/*
 * Shows each observation link row as two read-only columns, the identifier and name of its linked
 * billing observation.
 */
package mentor.gui.frame.dadosbasicos.naturezaoperacaoticketfiscal;

import com.touchcomp.basementor.model.vo.NaturezaOperacaoObservacaoFiscal;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NaturezaOperacaoTicketFiscalTableModel extends StandardTableModel {

    public NaturezaOperacaoTicketFiscalTableModel(List objects) {
        super(objects);
    }

    /**
     * Both arrays are indexed by column and have two entries, matching getColumnCount; any larger
     * index would fall outside them.
     */
    boolean[] canEdit = new boolean[]{false, false};
    Class[] types = new Class[]{Long.class, String.class};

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
        NaturezaOperacaoObservacaoFiscal vo = (NaturezaOperacaoObservacaoFiscal) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                // Values are read through the linked ObsFaturamento on each call, so every row
                // needs one set.
                return vo.getObsFaturamento().getIdentificador();
            case 1:
                return vo.getObsFaturamento().getNome();
        }
        // A column index other than 0 or 1 yields null.
        return null;
    }
}

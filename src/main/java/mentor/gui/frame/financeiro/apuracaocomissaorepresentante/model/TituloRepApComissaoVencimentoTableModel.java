/*
 * Read-only nine-column table of ApuracaoComissaoRepresentanteTitulosVenc rows, each wrapping a
 * TituloRepresentante. Columns 0 to 3 come from the underlying title, 4 and 5 from the commission
 * base and percentage, and 6 from the row's own value. Column 7 shows the invoice number and
 * column 8 the installment text. isCellEditable rejects every edit and setValueAt ignores any that
 * arrive.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteTitulosVenc;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TituloRepApComissaoVencimentoTableModel extends StandardTableModel {

    private TLogger logger = TLogger.get(this.getClass());

    public TituloRepApComissaoVencimentoTableModel(List objects) {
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
        // Only indices 0 to 6 have cases, so columns 7 and 8, like any unknown index, report
        // Object.class.
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return Date.class;
            case 2:
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Columns 0 to 5 dereference the TituloRepresentante and its title unchecked, so both must
        // be non-null for every row.
        ApuracaoComissaoRepresentanteTitulosVenc vo = (ApuracaoComissaoRepresentanteTitulosVenc) getObjects().get(rowIndex);
        TituloRepresentante r = vo.getTituloRepresentante();

        switch (columnIndex) {
            case 0:
                return r.getTitulo().getIdentificador();
            case 1:
                return r.getTitulo().getDataEmissao();
            case 2:
                return r.getTitulo().getDataVencimento();
            case 3:
                return r.getTitulo().getPessoa().getNome();
            case 4:
                return r.getVrBCComissao();
            case 5:
                return r.getPercComissao();
            case 6:
                return vo.getValor();
            case 7:
                // The invoice number appears only when the title has payment information pointing
                // to an own invoice; otherwise the cell is blank.
                if (r.getTitulo().getInfPagamentoNfPropria() != null
                        && r.getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
                    return r.getTitulo().getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
                } else {
                    return null;
                }
            case 8:
                // For installment 2 of 3 this yields "2/3"; a null number shows as the word null
                // in the text.
                return r.getTitulo().getNumParcTituloEstnota() + "/" + r.getTitulo().getNumeroParcelas();
            default:
                return null;
        }
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }
}

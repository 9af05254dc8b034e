/*
 * Read-only table model for the settlement rows of a representative commission calculation. Each
 * row object is an ApuracaoComissaoRepresentanteBaixasPag; getValueAt reads its BaixaTitulo for
 * ten of the eleven columns and the row's own value for column 7. Columns that come from the title
 * return null when the settlement has no title, so such a row still shows its identifier, value
 * and note.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentanteBaixasPag;
import com.touchcomp.basementor.model.vo.BaixaTitulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BaixaTituloApurComissaoRepresTableModel extends StandardTableModel {

    /**
     * Column classes in column order, one for each of the 11 columns that getColumnCount reports;
     * getColumnClass indexes this array directly, so adding a column needs an entry here and a
     * case in getValueAt.
     */
    private final Class[] types = new Class[]{Object.class, Long.class, String.class, Object.class, Date.class, Object.class, Double.class, Double.class, Object.class, String.class, Object.class};

    public BaixaTituloApurComissaoRepresTableModel(List objects) {
        super(objects);
    }

    @Override
    public int getColumnCount() {
        return 11;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ApuracaoComissaoRepresentanteBaixasPag item = (ApuracaoComissaoRepresentanteBaixasPag) getObject(rowIndex);
        BaixaTitulo vo = item.getBaixaTitulo();
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getTitulo() != null ? vo.getTitulo().getIdentificador() : null;
            case 2:
                return vo.getTitulo() != null ? vo.getTitulo().getPessoa() : null;
            case 3:
                return vo.getTitulo() != null ? vo.getTitulo().getDataEmissao() : null;
            case 4:
                return vo.getTitulo() != null ? vo.getTitulo().getDataVencimento() : null;
            case 5:
                // The liquidation date comes from the settlement's group, reached through its
                // payment form; it is null when either link is missing.
                return vo.getGrupoDeBaixaFormas() != null && vo.getGrupoDeBaixaFormas().getGrupoDeBaixa() != null ? vo.getGrupoDeBaixaFormas().getGrupoDeBaixa().getDataLiquidacao() : null;
            case 6:
                return vo.getValor();
            case 7:
                // Column 6 shows the settlement's value and column 7 the value held by the
                // calculation row itself.
                return item.getValor();
            case 8:
                return vo.getObservacao();
            case 9:
                return vo.getTitulo() != null ? vo.getTitulo().getInfPagamentoNfPropria() : null;
            case 10:
                return vo.getTitulo() != null && vo.getTitulo().getInfPagamentoNfPropria() != null ? vo.getTitulo().getInfPagamentoNfPropria().getParcelas() : null;
        }
        return null;
    }
}

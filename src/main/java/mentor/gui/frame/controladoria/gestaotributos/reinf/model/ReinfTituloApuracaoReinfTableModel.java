/*
 * Shows TitulosApuracaoReinf rows as a read-only grid, reading each column from the título
 * returned by getTitulo. No cell can be edited, because isCellEditable returns false and
 * setValueAt is not overridden here. Optional links of the título are null-checked and replaced by
 * a placeholder that fits the column class: 0 for Long columns and an empty string for text
 * columns.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import com.touchcomp.basementor.model.vo.TitulosApuracaoReinf;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ReinfTituloApuracaoReinfTableModel extends StandardTableModel {

    public ReinfTituloApuracaoReinfTableModel(List c) {
        super(c);
    }

    /**
     * Must stay aligned with getValueAt: Long for the título id, lote number and company id, Short
     * for the installment, Date for the four dates and Double for the value.
     */
    Class[] types = new Class[]{
        java.lang.Long.class, java.lang.Long.class, java.lang.Short.class,
        java.util.Date.class, java.util.Date.class, java.util.Date.class, java.util.Date.class, java.lang.Double.class, java.lang.String.class,
        java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.Long.class
    };

    @Override
    public Class getColumnClass(int columnIndex) {
        return types[columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 13;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        TitulosApuracaoReinf vo = (TitulosApuracaoReinf) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getTitulo().getIdentificador();
            case 1:
                if (ToolMethods.isNotNull(vo.getTitulo().getLoteAdLancamentos())) {
                    return vo.getTitulo().getLoteAdLancamentos().getNumeroLote();
                }
                // A título without a lote shows 0L, a Long that matches types[1], rather than a
                // blank cell.
                return 0l;
            case 2:
                return vo.getTitulo().getNumParcTituloEstnota();
            case 3:
                return vo.getTitulo().getDataVencimento();
            case 4:
                return vo.getTitulo().getDataEmissao();
            case 5:
                return vo.getTitulo().getDataCompetencia();
            case 6:
                return vo.getTitulo().getDataEntradaSaida();
            case 7:
                return vo.getTitulo().getValor();
            case 8:
                return vo.getTitulo().getObservacao();
            case 9:
                if (ToolMethods.isNotNull(vo.getTitulo().getTipoDoc())) {
                    return vo.getTitulo().getTipoDoc().getNome();
                }
                // Text columns 9 to 11 fall back to an empty string when the linked record is
                // absent.
                return "";
            case 10:
                if (ToolMethods.isNotNull(vo.getTitulo().getCarteiraCobranca())) {
                    return vo.getTitulo().getCarteiraCobranca().getNome();
                }
                return "";
            case 11:
                if (ToolMethods.isNotNull(vo.getTitulo().getPessoa())) {
                    return vo.getTitulo().getPessoa().getNome();
                }
                return "";
            case 12:
                // Uses the same 0L fallback as column 1 when the título has no company.
                if (ToolMethods.isNotNull(vo.getTitulo().getEmpresa())) {
                    return vo.getTitulo().getEmpresa().getIdentificador();
                }
                return 0l;
        }
        return null;
    }

}

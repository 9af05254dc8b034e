/*
 * Backs the freight table, with one NotaFiscalPropriaFreteCtrc per row, each tied to a third-party
 * note or to an RPA receipt. The number, date and supplier columns come from whichever of the two
 * is present, checking the note first. The cost, used and available amounts are read-only. Only
 * the freight amount in column 6 can be edited, and setValueAt caps it at the available amount
 * when a note or RPA is linked.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.NotaFiscalPropriaFreteCtrc;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class NotaPropriaCtrcTableModel extends StandardTableModel {

    public NotaPropriaCtrcTableModel(final List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(final int columnIndex) {
        switch (columnIndex) {
            case 0: // Numero da Nota
                return Integer.class;
            case 1: // Data Entrada
                return Date.class;
            case 2: // Fornecedor
                return String.class;
            case 3: // Valor Custo
                return Double.class;
            case 4: // Valor Utilizado
                return Double.class;
            case 5: // Valor Disponivel
                return Double.class;
            case 6: // Valor Frete
                return Double.class;
            // Unknown indexes return null instead of Object.class.
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        // Only the freight amount, column 6, is editable.
        if (columnIndex == 6) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Object getValueAt(final int rowIndex, final int columnIndex) {
        NotaFiscalPropriaFreteCtrc vo = (NotaFiscalPropriaFreteCtrc) getObject(rowIndex);
        NotaFiscalTerceiros nfTerc = vo.getNotaTerceirosCtrc();
        GeracaoReciboRpa rpa = vo.getGeracaoReciboRpa();
        if (vo != null) {
            switch (columnIndex) {
                case 0: // Numero da Nota
                    // A linked note takes priority over an RPA in these three columns; when
                    // neither is linked, they show null.
                    if (nfTerc != null) {
                        return nfTerc.getNumeroNota();
                    }else if(rpa != null){
                        return rpa.getIdentificador();
                    }else{
                        return null;
                    }
                case 1: // Data Entrada
                    if (nfTerc != null) {
                        return nfTerc.getDataEntrada();
                    }else if(rpa != null){
                        return rpa.getDataCadastro();
                    }else{
                        return null;
                    }
                case 2: // Fornecedor
                    if (nfTerc != null) {
                        // The supplier cell is "NF " plus the note's getUnidadeFatFornecedor
                        // value, or "RPA " plus the RPA's collaborator. Both are built through
                        // String.valueOf, so a null part shows as "null".
                        return "NF " + String.valueOf(nfTerc.getUnidadeFatFornecedor());
                    }else if(rpa != null){
                        return "RPA "+ String.valueOf(rpa.getColaborador());
                    }else{
                        return null;
                    }
                // The three amount columns come straight from the row object.
                case 3: // Valor Custo CTR ou RPA
                    return vo.getValorCustoCtrc();
                case 4: // Valor Utilizado CTR ou RPA
                    return vo.getValorUtilizadoCtrc();
                case 5: // Valor Disponivel CTR ou RPA
                    return vo.getValorDisponivelCtrc();
                case 6:
                    return vo.getValorFreteCtrc();
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public void setValueAt(final Object aValue, final int row, final int column) {
        NotaFiscalPropriaFreteCtrc vo = (NotaFiscalPropriaFreteCtrc) getObject(row);
        switch (column) {
            case 6:
                Double valor = (Double) aValue;
                // The cap applies only when the row is linked to an RPA or a third-party note.
                if (vo.getGeracaoReciboRpa() != null || vo.getNotaTerceirosCtrc() != null) {
                    // For example, with 100.0 available, typing 150.0 shows a notice and keeps the
                    // old freight value, while typing 80.0 stores it.
                    if (valor > vo.getValorDisponivelCtrc()) {
                        DialogsHelper.showInfo("Valor informado como custo do CTRC é maior que o disponível.");
                        // Re-stores the current value, so the field is left as it was.
                        vo.setValorFreteCtrc(vo.getValorFreteCtrc());
                    } else {
                        vo.setValorFreteCtrc(valor);
                    }
                } else {
                    // A row with neither a note nor an RPA accepts any value.
                    vo.setValorFreteCtrc(valor);
                }
                break;
        }
    }
}

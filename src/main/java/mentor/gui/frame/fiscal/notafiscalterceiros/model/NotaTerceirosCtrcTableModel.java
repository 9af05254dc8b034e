/*
 * Shows freight-cost links held as NotaFiscalTerceirosFreteCtrc rows, each tied to one of several
 * source documents: an own invoice, a third-party invoice, an RPA receipt or a transport duplicate
 * item. getValueAt resolves columns 0 to 2 from whichever source is present, while columns 3 to 6
 * come from the row itself. Only column 6, the freight value, can be edited. When a row has an RPA
 * or a third-party invoice, setValueAt refuses a freight value above the available value.
 */
package mentor.gui.frame.fiscal.notafiscalterceiros.model;

import com.touchcomp.basementor.model.vo.GeracaoReciboRpa;
import com.touchcomp.basementor.model.vo.ItemDuplicataTransporte;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceirosFreteCtrc;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class NotaTerceirosCtrcTableModel extends StandardTableModel {

    public NotaTerceirosCtrcTableModel(List objects) {
        super(objects);
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
                return Date.class;
            case 2:
                return String.class;
            case 3:
                return Double.class;
            case 4:
                return Double.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            // Any index beyond 6 reports a null class.
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Only the freight value column accepts edits; the cost, used and available columns stay
        // read-only.
        if (columnIndex == 6) {
            return true;
        }
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        NotaFiscalTerceirosFreteCtrc vo = (NotaFiscalTerceirosFreteCtrc) getObject(rowIndex);
        // All four possible sources are read first, and columns 0 to 2 then test them in a fixed
        // priority: own invoice, third-party invoice, RPA, transport duplicate item. For example,
        // a row with both an own and a third-party invoice shows the own invoice's number and
        // date.
        NotaFiscalTerceiros nfTerc = vo.getNotaTerceirosCtrc();
        GeracaoReciboRpa rpa = vo.getGeracaoReciboRpa();
        ItemDuplicataTransporte item = vo.getItemDuplicada();
        NotaFiscalPropria nfProp = vo.getNotaPropria();
        if (vo != null) {
            switch (columnIndex) {
                case 0:
                    if (nfProp != null) {
                        return nfProp.getNumeroNota();
                    }
                    if (nfTerc != null) {
                        return nfTerc.getNumeroNota();
                    }
                    if (rpa != null) {
                        return rpa.getIdentificador();
                    }
                    if (item != null) {
                        return item.getIdentificador();
                    }
                    // With none of the four sources set, the number column shows null.
                    return null;
                case 1:
                    if (nfProp != null) {
                        return nfProp.getDataEntradaSaida();
                    }
                    if (nfTerc != null) {
                        return nfTerc.getDataEntrada();
                    }
                    if (rpa != null) {
                        return rpa.getDataCadastro();
                    }
                    if (item != null) {
                        return item.getDataEntradaSaida();
                    }
                    return null;
                case 2:
                    if (nfProp != null) {
                        // The own invoice's client is returned as an object, while the other
                        // sources become text with a prefix; String.valueOf turns a null
                        // counterpart into the word null, giving for example "NF null".
                        return nfProp.getUnidadeFatCliente();
                    }
                    if (nfTerc != null) {
                        return "NF " + String.valueOf(nfTerc.getUnidadeFatFornecedor());
                    }
                    if (rpa != null) {
                        return "RPA " + String.valueOf(rpa.getColaborador());
                    }
                    if (item != null) {
                        return "CRTC: " + String.valueOf(item.getDuplicataTransporte().getUnidadeFatFornecedor());
                    }
                    return null;
                case 3:
                    // The three CTe/NFSe values come straight from the row, whatever source it
                    // has.
                    return vo.getValorCustoCtrc();
                case 4:
                    return vo.getValorUtilizadoCtrc();
                case 5:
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
    public void setValueAt(Object aValue, int row, int column) {
        NotaFiscalTerceirosFreteCtrc vo = (NotaFiscalTerceirosFreteCtrc) getObject(row);
        switch (column) {
            case 6:
                Double valor = ((Double) aValue);
                // The typed value is stored when the row has neither an RPA nor a third-party
                // invoice, or when it does not exceed the available value. Example: with 100
                // available and an RPA set, 80 is stored but 150 is refused; a row with only an
                // own invoice accepts 150.
                if (vo.getGeracaoReciboRpa() == null && vo.getNotaTerceirosCtrc() == null || !(valor > vo.getValorDisponivelCtrc())) {
                    vo.setValorFreteCtrc(valor);
                } else {
                    // On refusal an info message is shown and the previous freight value is
                    // written back unchanged.
                    DialogsHelper.showInfo("Valor informado como custo do CTRC é maior que o disponível.");
                    vo.setValorFreteCtrc(vo.getValorFreteCtrc());
                }
                break;
        }
    }
}

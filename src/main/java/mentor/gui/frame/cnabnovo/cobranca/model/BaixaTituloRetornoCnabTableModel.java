/*
 * Read-only table model over a list of BaixaTitulo records, one per row, filling the thirteen
 * columns of BaixaTituloRetornoCnabColumnModel. getValueAt casts the row and reads either the
 * settlement itself or its Titulo. Column 0 builds a document label from whichever source document
 * the title points to. getColumnClass reports matching types so dates and numbers render as such.
 */
package mentor.gui.frame.cnabnovo.cobranca.model;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contatocore.util.ContatoFormatUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class BaixaTituloRetornoCnabTableModel extends StandardTableModel {

    private HashMap map = new HashMap();
    private TLogger logger = TLogger.get(this.getClass());

    public BaixaTituloRetornoCnabTableModel(List objects) {
        super(objects);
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
    public Class<?> getColumnClass(int columnIndex) {

        // Types must agree with getValueAt: column 1 is Long, 3 and 4 are Date, 5 to 12 are
        // Double, and any other index reports Object.
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return Long.class;
            case 2:
                return String.class;
            case 3:
                return Date.class;
            case 4:
                return Date.class;
            case 5:
                return Double.class;
            case 6:
                return Double.class;
            case 7:
                return Double.class;
            case 8:
                return Double.class;
            case 9:
                return Double.class;
            case 10:
                return Double.class;
            case 11:
                return Double.class;
            case 12:
                return Double.class;
            default:
                return Object.class;
        }

    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Each row must be a BaixaTitulo with a non-null Titulo; column 2 also needs the title's
        // Pessoa.
        BaixaTitulo vo = (BaixaTitulo) this.getObjects().get(rowIndex);
        switch (columnIndex) {
            case 0: {
                return getNumeroNota(vo.getTitulo());
            }
            case 1: {
                // A title with no identifier shows 0 instead of null.
                return vo.getTitulo().getIdentificador() != null ? vo.getTitulo().getIdentificador() : 0l;
            }
            case 2: {
                return vo.getTitulo().getPessoa().getNome();
            }
            case 3: {
                return vo.getTitulo().getDataEmissao();
            }
            case 4: {
                return vo.getTitulo().getDataVencimento();
            }
            case 5: {
                return vo.getTitulo().getValor();
            }
            case 6: {
                return vo.getTitulo().getValorSaldo();
            }
            case 7: {
                return vo.getValor();
            }
            case 8: {
                return vo.getVrJuros();
            }
            case 9: {
                return vo.getVrDesconto();
            }
            case 10: {
                return vo.getVrMulta();
            }
            case 11: {
                return vo.getVrDespBancariaPaga();
            }
            case 12: {
                return vo.getTotalOperacao();
            }
        }

        // Indices outside 0 to 12 yield null.
        return null;
    }

    /**
     * Sources are tried in a fixed priority: own invoice, third-party invoice, fiscal coupon,
     * commercial order, and finally the title's observation. A title with both an own invoice 123
     * and a coupon shows "NP: 123". A coupon title with installment 2 and COO 4567 gives "PC: 2
     * CF: 4567 VR: " plus the coupon total with two decimals.
     */
    private Object getNumeroNota(Titulo titulo) {
        if (titulo.getInfPagamentoNfPropria() != null && titulo.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            return "NP: " + titulo.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
        }
        if (titulo.getInfPagamentoNfTerceiros() != null && titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
            return "NT: " + titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
        }
        if (titulo.getCupomFiscal() != null) {
            String parcela = getParcelaTituloCupomCartao(titulo);
            return (parcela != null ? "PC: " + parcela + " " : "") + "CF: " + titulo.getCupomFiscal().getCupom().getNrCOO().intValue() + " VR: " + ContatoFormatUtil.formataNumero(titulo.getCupomFiscal().getValorTotal(), 2);
        }
        if (titulo.getPedidoComercio() != null) {
            // String concatenation prints "null" after Parc: when the title has no installment
            // number.
            return "Ped: " + titulo.getPedidoComercio().getIdentificador() + " Parc:" + titulo.getNumParcTituloEstnota();
        }
        return titulo.getObservacao();
    }

    /**
     * Returns null when the installment number is absent, which drops the "PC: " prefix in the
     * coupon label.
     */
    private String getParcelaTituloCupomCartao(Titulo titulo) {
        return titulo.getNumParcTituloEstnota() != null ? titulo.getNumParcTituloEstnota().toString() : null;
    }

    @Override
    public void clear() {
        super.clear();
        map = new HashMap();
    }
}

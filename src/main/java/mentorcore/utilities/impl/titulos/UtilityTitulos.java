package mentorcore.utilities.impl.titulos;

import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import java.util.List;
import mentorcore.exceptions.ExceptionValidation;

/**
 * Financial titles: their total, the document they came from, the managerial postings that
 * follow them and the check of a transport document's titles.
 */
public class UtilityTitulos {

    private static final double TOLERANCIA = 0.01;

    public Double getValorTotalTitulos(List<Titulo> titulos) {
        double total = 0.0;
        for (Titulo t : titulos) {
            total += t.getValor() == null ? 0.0 : t.getValor();
        }
        return total;
    }

    /**
     * A field of the document the title came from (own note, third-party note, service note,
     * fiscal coupon or order): 0 its id, 1 its emission date, 2 its number, 3 its series, 4 its
     * entry/exit date, 5 the kind of document, 6 the title's observation. Null for a title of no
     * document.
     */
    public Object origemDocumentoTitulo(Titulo titulo, int campo) {
        if (campo == 6) {
            return titulo.getObservacao();
        }
        Object[] origem = null;
        if (titulo.getInfPagamentoNfPropria() != null && titulo.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            NotaFiscalPropria n = titulo.getInfPagamentoNfPropria().getNotaFiscalPropria();
            origem = new Object[]{n.getIdentificador(), n.getDataEmissaoNota(), numero(n.getNumeroNota()), n.getSerie(),
                n.getDataEntradaSaida(), "Nota Fiscal Própria"};
        } else if (titulo.getInfPagamentoNfTerceiros() != null && titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
            NotaFiscalTerceiros n = titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros();
            origem = new Object[]{n.getIdentificador(), n.getDataEmissao(), n.getNumeroNota(), n.getSerie(), n.getDataEntrada(),
                "Nota Fiscal de Terceiros"};
        } else if (titulo.getRps() != null) {
            Rps r = titulo.getRps();
            origem = new Object[]{r.getIdentificador(), r.getDataEmissao(), r.getNumero(), r.getSerie(), r.getDataEmissao(), "RPS"};
        } else if (titulo.getCupomFiscal() != null) {
            CupomFiscal c = titulo.getCupomFiscal();
            origem = new Object[]{c.getIdentificador(), c.getDataEmissao(), c.getNrCOO(), null, c.getDataEmissao(), "Cupom Fiscal"};
        } else if (titulo.getPedido() != null) {
            Pedido p = titulo.getPedido();
            origem = new Object[]{p.getIdentificador(), p.getDataEmissao(), numero(p.getCodigoPedido()), null, p.getDataEmissao(), "Pedido"};
        }
        return origem == null || campo < 0 || campo >= origem.length ? null : origem[campo];
    }

    /**
     * Makes the managerial postings of the title follow it: each is forecast for the title's due
     * date, in its company, and their values are rescaled so they add up to the title's value
     * (a single posting takes the whole value).
     */
    public void updateLancGerencial(Titulo titulo) {
        List<LancamentoCtbGerencial> lancamentos = titulo.getLancCtbGerencial();
        if (lancamentos == null || lancamentos.isEmpty()) {
            return;
        }
        double valorTitulo = titulo.getValor() == null ? 0.0 : titulo.getValor();
        double soma = 0.0;
        for (LancamentoCtbGerencial l : lancamentos) {
            soma += l.getValor() == null ? 0.0 : l.getValor();
        }
        for (LancamentoCtbGerencial l : lancamentos) {
            l.setDataPrevista(titulo.getDataVencimento());
            l.setEmpresa(titulo.getEmpresa());
            if (lancamentos.size() == 1 || soma == 0.0) {
                l.setValor(valorTitulo / lancamentos.size());
            } else {
                l.setValor((l.getValor() == null ? 0.0 : l.getValor()) * valorTitulo / soma);
            }
        }
    }

    /**
     * The titles of the transport document must add up to its value to receive.
     */
    public void validarValoresTitulo(Cte cte) throws ExceptionValidation {
        if (cte.getTitulos() == null || cte.getTitulos().isEmpty() || cte.getCteVlrImpostos() == null) {
            return;
        }
        double receber = cte.getCteVlrImpostos().getVrReceber() == null ? 0.0 : cte.getCteVlrImpostos().getVrReceber();
        double titulos = getValorTotalTitulos(cte.getTitulos());
        if (Math.abs(receber - titulos) > TOLERANCIA) {
            throw new ExceptionValidation("O valor dos títulos (" + String.format("%.2f", titulos) + ") do CT-e " + cte.getNumero()
                    + " difere do valor a receber (" + String.format("%.2f", receber) + ").");
        }
    }

    private static Long numero(String texto) {
        if (texto == null) {
            return null;
        }
        String digitos = texto.replaceAll("\\D", "");
        return digitos.isEmpty() ? null : Long.valueOf(digitos);
    }
}

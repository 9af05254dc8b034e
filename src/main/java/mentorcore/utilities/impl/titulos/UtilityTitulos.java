package mentorcore.utilities.impl.titulos;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.NotaContratoLocacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

    /**
     * The titles to receive of the RPS: its net value split by the days of its instalments
     * ("parcelas", such as 30/60/90) or, without them, one every 30 days for the number of
     * instalments of its payment condition; the first falls on dataVencimento when given. None when
     * the RPS makes no financial entry or its value is zero.
     */
    public List<Titulo> criarTitulos(Rps rps, OpcoesFinanceiras op, Date dataVencimento, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
        if (rps.getGerarFinanceiro() != null && rps.getGerarFinanceiro() == 0) {
            return new ArrayList<>();
        }
        Double total = rps.getValorLiquidoNfse() != null && rps.getValorLiquidoNfse() > 0 ? rps.getValorLiquidoNfse() : rps.getValorServico();
        Pessoa pessoa = rps.getUnidadeTomPrestRPS() != null && rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS() != null
                ? rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS().getPessoa() : null;
        Date base = rps.getDataEmissao() != null ? rps.getDataEmissao() : new Date();
        return gerarParcelas(total, rps.getCondicoesPagamento(), rps.getParcelas(), base, dataVencimento, rps.getEmpresa(), pessoa, op,
                "RPS " + (rps.getNumero() != null ? rps.getNumero() : ""));
    }

    /**
     * The titles to receive of a rental contract note, as for an RPS, from its net value.
     */
    public List<Titulo> criarTitulos(NotaContratoLocacao nota, OpcoesFinanceiras op, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
        if (nota.getGerarFinanceiro() != null && nota.getGerarFinanceiro() == 0) {
            return new ArrayList<>();
        }
        Double total = nota.getValorTotalLiquido() != null && nota.getValorTotalLiquido() > 0 ? nota.getValorTotalLiquido() : nota.getValorTotal();
        Pessoa pessoa = nota.getUnidadeFatCliente() != null ? nota.getUnidadeFatCliente().getPessoa() : null;
        Date base = nota.getDataEmissao() != null ? nota.getDataEmissao() : new Date();
        return gerarParcelas(total, nota.getCondicoesPagamento(), nota.getParcelas(), base, null, nota.getEmpresa(), pessoa, op,
                "Nota de contrato de locação " + (nota.getNumero() != null ? nota.getNumero() : ""));
    }

    private List<Titulo> gerarParcelas(Double total, CondicoesPagamento condicao, String parcelas, Date base, Date primeiroVencimento,
            Empresa empresa, Pessoa pessoa, OpcoesFinanceiras op, String documento) throws ExceptionGeracaoTitulos {
        List<Titulo> titulos = new ArrayList<>();
        if (total == null || total <= 0.0) {
            return titulos;
        }
        if (condicao == null && parcelas == null) {
            throw new ExceptionGeracaoTitulos("Informe a condição de pagamento para gerar os títulos.");
        }
        List<Integer> dias = new ArrayList<>();
        if (parcelas != null) {
            for (String p : parcelas.split("[/;,\\s]+")) {
                if (p.matches("\\d+")) {
                    dias.add(Integer.valueOf(p));
                }
            }
        }
        if (dias.isEmpty()) {
            int nrParcelas = condicao != null && condicao.getNumeroParcelas() != null && condicao.getNumeroParcelas() > 0 ? condicao.getNumeroParcelas() : 1;
            for (int i = 1; i <= nrParcelas; i++) {
                dias.add(30 * i);
            }
        }
        double valorParcela = Math.round(total / dias.size() * 100.0) / 100.0;
        for (int i = 0; i < dias.size(); i++) {
            Calendar c = Calendar.getInstance();
            if (primeiroVencimento != null) {
                c.setTime(primeiroVencimento);
                c.add(Calendar.DAY_OF_MONTH, dias.get(i) - dias.get(0));
            } else {
                c.setTime(base);
                c.add(Calendar.DAY_OF_MONTH, dias.get(i));
            }
            Titulo t = new Titulo();
            t.setDataCadastro(new Date());
            t.setEmpresa(empresa);
            t.setPagRec((short) 1);
            t.setProvisao((short) 0);
            t.setPessoa(pessoa);
            t.setDataEmissao(base);
            t.setDataCompetencia(base);
            t.setDataEntradaSaida(base);
            t.setDataVencimento(c.getTime());
            t.setDataVencimentoBase(c.getTime());
            // the last instalment takes the rounding difference
            t.setValor(i == dias.size() - 1 ? Math.round((total - valorParcela * (dias.size() - 1)) * 100.0) / 100.0 : valorParcela);
            t.setNumParcTituloEstnota((short) (i + 1));
            t.setNumeroParcelas((short) dias.size());
            if (op != null) {
                t.setTipoDoc(op.getTipoDocFinanceiro());
            }
            t.setObservacao("Título de " + documento + " parcela " + (i + 1) + "/" + dias.size());
            titulos.add(t);
        }
        return titulos;
    }
}

/*
 * Builds and checks financial titles. The criarTitulos overloads turn an RPS, a renegotiation, a
 * cancellation of advances, a rental note or a sales order into installment titles. Each one
 * resolves a list of day offsets, splits the total into equal shares rounded to cents with the
 * last share taking the rest, and fills one new Titulo per offset; classification, collection
 * portfolio and document type come from the financial options, and a renegotiation may override
 * the last two. The two return methods build single titles through one shared helper, which
 * rejects a non-positive value or a missing person. The remaining public methods read a title's
 * source document, rescale its managerial postings to its value and check a transport document's
 * titles against its value to receive. No state is kept beyond one constant, so the calls need no
 * order.
 */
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
import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.pessoa.EnumConstPessoa;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.EmpresaContabilidade;
import com.touchcomp.basementor.model.vo.OpcoesLocacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import mentorcore.exceptions.ExceptionValidation;
import com.touchcomp.basementor.model.vo.InfPagamentoPedido;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;

/**
 * Financial titles: their total, the document they came from, the managerial postings that
 * follow them and the check of a transport document's titles.
 */
public class UtilityTitulos {

    /**
     * Largest gap, in currency units, allowed between the transport document's value to receive
     * and the sum of its titles before validarValoresTitulo rejects it.
     */
    private static final double TOLERANCIA = 0.01;

    /**
     * Sums the titles' values, counting a null value as zero, so an empty list gives 0.0;
     * validarValoresTitulo uses this sum for the transport document check.
     */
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
        // Field 6 is answered before any source is looked up, so it gives the observation even for
        // a title with no source document.
        if (campo == 6) {
            return titulo.getObservacao();
        }
        Object[] origem = null;
        // The sources are tried in this order and the first one present wins, so a title that
        // holds both an own note payment and an order is reported as the own note.
        if (titulo.getInfPagamentoNfPropria() != null && titulo.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
            NotaFiscalPropria n = titulo.getInfPagamentoNfPropria().getNotaFiscalPropria();
            // The own note's number goes through numero, which keeps only its digits and returns a
            // Long.
            origem = new Object[]{n.getIdentificador(), n.getDataEmissaoNota(), numero(n.getNumeroNota() == null ? null : n.getNumeroNota().toString()), n.getSerie(),
                n.getDataEntradaSaida(), "Nota Fiscal Própria"};
        } else if (titulo.getInfPagamentoNfTerceiros() != null && titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
            NotaFiscalTerceiros n = titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros();
            origem = new Object[]{n.getIdentificador(), n.getDataEmissao(), n.getNumeroNota(), n.getSerie(), n.getDataEntrada(),
                "Nota Fiscal de Terceiros"};
        } else if (titulo.getRps() != null) {
            Rps r = titulo.getRps();
            // An RPS has no separate entry/exit date here, so its emission date fills both field 1
            // and field 4.
            origem = new Object[]{r.getIdentificador(), r.getDataEmissao(), r.getNumero(), r.getSerie(), r.getDataEmissao(), "RPS"};
        } else if (titulo.getCupomFiscal() != null) {
            CupomFiscal c = titulo.getCupomFiscal();
            // A fiscal coupon has no series, so field 3 is null, and its COO number serves as
            // field 2.
            origem = new Object[]{c.getIdentificador(), c.getDataEmissao(), c.getNrCOO(), null, c.getDataEmissao(), "Cupom Fiscal"};
        } else if (titulo.getPedido() != null) {
            Pedido p = titulo.getPedido();
            // The order code is reduced to its digits, so a code such as PED-0042 gives 42 for
            // field 2, and a code with no digits gives null.
            origem = new Object[]{p.getIdentificador(), p.getDataEmissao(), numero(p.getCodigoPedido()), null, p.getDataEmissao(), "Pedido"};
        }
        // Every array built above has six entries, so any index outside 0 to 5 gives null, as does
        // a title with none of the five sources.
        return origem == null || campo < 0 || campo >= origem.length ? null : origem[campo];
    }

    /**
     * Makes the managerial postings of the title follow it: each is forecast for the title's due
     * date, in its company, and their values are rescaled so they add up to the title's value
     * (a single posting takes the whole value).
     */
    public void updateLancGerencial(Titulo titulo) {
        List<LancamentoCtbGerencial> lancamentos = titulo.getLancCtbGerencial();
        // There is nothing to rescale when the title has no postings.
        if (lancamentos == null || lancamentos.isEmpty()) {
            return;
        }
        // A null title value counts as zero, which sets every posting to zero below.
        double valorTitulo = titulo.getValor() == null ? 0.0 : titulo.getValor();
        // The old total of the postings is the base of the proportion used in the second loop.
        double soma = 0.0;
        for (LancamentoCtbGerencial l : lancamentos) {
            soma += l.getValor() == null ? 0.0 : l.getValor();
        }
        // Each posting gets the title's due date as its forecast date and the title's company,
        // whatever its value.
        for (LancamentoCtbGerencial l : lancamentos) {
            l.setDataPrevista(titulo.getDataVencimento());
            l.setEmpresa(titulo.getEmpresa());
            // With a single posting, or postings that add up to zero, the value is split evenly:
            // three zero postings on a title of 90 get 30 each.
            if (lancamentos.size() == 1 || soma == 0.0) {
                l.setValor(valorTitulo / lancamentos.size());
            } else {
                // Otherwise each posting keeps its share of the old total: postings of 30 and 70
                // on a title of 50 become 15 and 35.
                l.setValor((l.getValor() == null ? 0.0 : l.getValor()) * valorTitulo / soma);
            }
        }
    }

    /**
     * The titles of the transport document must add up to its value to receive.
     */
    public void validarValoresTitulo(Cte cte) throws ExceptionValidation {
        // No titles, or no tax values block to read the value to receive from, means there is
        // nothing to check.
        if (cte.getTitulos() == null || cte.getTitulos().isEmpty() || cte.getCteVlrImpostos() == null) {
            return;
        }
        double receber = cte.getCteVlrImpostos().getVrReceber() == null ? 0.0 : cte.getCteVlrImpostos().getVrReceber();
        double titulos = getValorTotalTitulos(cte.getTitulos());
        // A value to receive of 100.00 against titles of 99.995 passes with a gap of 0.005, while
        // titles of 99.98 fail with a gap of 0.02.
        if (Math.abs(receber - titulos) > TOLERANCIA) {
            throw new ExceptionValidation("O valor dos títulos (" + String.format("%.2f", titulos) + ") do CT-e " + cte.getNumero()
                    + " difere do valor a receber (" + String.format("%.2f", receber) + ").");
        }
    }

    private static Long numero(String texto) {
        if (texto == null) {
            return null;
        }
        // Strips every non-digit character, so only the digits of the text remain; text with no
        // digits at all gives null below.
        String digitos = texto.replaceAll("\\D", "");
        return digitos.isEmpty() ? null : Long.valueOf(digitos);
    }

    /**
     * Titles of an RPS that generates financial: its net value split into the installments of its
     * payment condition (days after emission typed on the RPS, or those of a variable condition,
     * or one every 30 days for the condition's number of installments, or one at the taker's due
     * days), the last installment taking the rounding rest. A given due date replaces the first
     * installment's and the others keep their distance from it. Receivable for an outgoing RPS,
     * payable for an incoming one. The rental options are those of the RPS of a rental
     * apportionment; the titles need nothing of them.
     */
    public List<Titulo> criarTitulos(Rps rps, OpcoesFinanceiras opcoes, Date dataVencimento, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
        List<Titulo> titulos = new ArrayList<>();
        // Only a flag of exactly 1 generates titles; null or any other value returns an empty
        // list.
        if (rps.getGerarFinanceiro() == null || rps.getGerarFinanceiro() != 1) {
            return titulos;
        }
        double valorTotal = rps.getValorLiquidoNfse() == null ? 0.0 : rps.getValorLiquidoNfse();
        // A null or non-positive net value also yields no titles, and this is checked before the
        // taker is required.
        if (valorTotal <= 0) {
            return titulos;
        }
        if (rps.getUnidadeTomPrestRPS() == null || rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS() == null) {
            throw new ExceptionGeracaoTitulos("Informe o tomador/prestador do RPS para gerar os títulos.");
        }
        TomadorPrestadorRps tomador = rps.getUnidadeTomPrestRPS().getTomadorPrestadorRPS();
        // Without an emission date, the current moment is the base for the due dates and for the
        // emission fields.
        Date emissao = rps.getDataEmissao() != null ? rps.getDataEmissao() : new Date();
        List<Integer> dias = getDiasParcelas(rps, tomador);
        // The RPS counts as incoming only when its entry/exit flag equals the entry constant; a
        // null flag counts as outgoing.
        boolean entrada = rps.getEntradaSaida() != null && rps.getEntradaSaida().equals(EnumConstEntSaida.ENTRADA.getValue());

        // The regular installment is the total over the count, rounded half-even to cents, so
        // 100.00 over 3 gives 33.33.
        double valorParcela = new BigDecimal(valorTotal / dias.size()).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
        double acumulado = 0;
        for (int i = 0; i < dias.size(); i++) {
            // With a given due date the first installment falls on it and the others keep their
            // gap from the first offset: offsets 30, 60 and 90 with a date D give D, D+30 and
            // D+60. Without a given date, each offset counts from emission.
            Date vencimento = dataVencimento != null ? somarDias(dataVencimento, dias.get(i) - dias.get(0)) : somarDias(emissao, dias.get(i));
            // The last installment takes what the earlier ones left, so 100.00 in three gives
            // 33.33, 33.33 and 33.34, and the sum matches the net value exactly.
            double valor = i == dias.size() - 1 ? new BigDecimal(valorTotal - acumulado).setScale(2, RoundingMode.HALF_EVEN).doubleValue() : valorParcela;
            acumulado += valor;

            Titulo t = new Titulo();
            t.setRps(rps);
            t.setEmpresa(rps.getEmpresa());
            t.setPessoa(tomador.getPessoa());
            t.setTipoPessoa(EnumConstPessoa.PESSOA.getEnumId());
            // 0 marks the title payable for an incoming RPS and 1 receivable otherwise; the
            // account follows the same choice, the supplier account for incoming and the customer
            // account for outgoing.
            t.setPagRec(entrada ? (short) 0 : (short) 1);
            t.setProvisao((short) 0);
            t.setPlanoConta(entrada ? tomador.getPlanoContaFornecedor() : tomador.getPlanoContaCliente());
            t.setClassificacaoPessoa(opcoes.getClassificacaoClientes());
            t.setCarteiraCobranca(opcoes.getCarteiraCobranca());
            t.setTipoDoc(opcoes.getTipoDocFinanceiro());
            // The RPS's own means of payment wins; otherwise the payment condition's is used;
            // otherwise none.
            t.setMeioPagamento(rps.getMeioPagamento() != null ? rps.getMeioPagamento()
                    : rps.getCondicoesPagamento() != null ? rps.getCondicoesPagamento().getMeioPagamento() : null);
            t.setNumParcTituloEstnota((short) (i + 1));
            // Gives an observation such as "RPS 15 parcela 2/3"; a missing RPS number leaves that
            // part empty.
            t.setObservacao("RPS " + (rps.getNumero() != null ? rps.getNumero() : "") + " parcela " + (i + 1) + "/" + dias.size());
            t.setValor(valor);
            t.setValorSaldo(valor);
            t.setDataEmissao(emissao);
            t.setDataEntradaSaida(emissao);
            // The competence falls back to the emission date when the RPS has none.
            t.setDataCompetencia(rps.getCompetencia() != null ? rps.getCompetencia() : emissao);
            t.setDataVencimento(vencimento);
            t.setDataVencimentoBase(vencimento);
            t.setDataCadastro(new Date());
            titulos.add(t);
        }
        return titulos;
    }

    /**
     * Titles of a renegotiation: the open balance of the renegotiated titles plus interest, fine,
     * embedded interest and fine and the additional value, less the discounts, in the number of
     * installments asked, from the first due date every given number of days or on the same day of
     * the following months (fixed dates); the last installment takes the rounding rest and each
     * carries its share of the embedded interest and fine. The company's accounting data do not
     * enter the titles.
     */
    public List<Titulo> criarTitulos(RenegociacaoTitulos reneg, OpcoesFinanceiras opcoes, List<Titulo> titulosRenegociados, EmpresaContabilidade empresaContabil, Pessoa pessoa, PlanoConta planoConta) throws ExceptionGeracaoTitulos {
        // Each missing input is reported with its own message before any value is summed.
        if (titulosRenegociados == null || titulosRenegociados.isEmpty()) {
            throw new ExceptionGeracaoTitulos("Informe os títulos a renegociar.");
        }
        if (reneg.getNrParcelas() == null || reneg.getNrParcelas() <= 0) {
            throw new ExceptionGeracaoTitulos("Informe o número de parcelas.");
        }
        if (reneg.getDataVencInicial() == null) {
            throw new ExceptionGeracaoTitulos("Informe a data de vencimento inicial.");
        }
        // Type 1 means fixed dates, one month apart; any other or a null type uses the days
        // between installments.
        boolean datasFixas = reneg.getTipoGeracao() != null && reneg.getTipoGeracao() == 1;
        // The days between installments are required only for more than one installment on the
        // day-gap type; a single installment falls on the first due date alone.
        if (!datasFixas && (reneg.getDiasEntreParcelas() == null || reneg.getDiasEntreParcelas() <= 0) && reneg.getNrParcelas() > 1) {
            throw new ExceptionGeracaoTitulos("Informe o número de dias entre as parcelas.");
        }
        double total = 0;
        for (Titulo t : titulosRenegociados) {
            // Each renegotiated title adds its open balance, or its value when the balance is
            // null, or zero.
            total += t.getValorSaldo() != null ? t.getValorSaldo() : (t.getValor() != null ? t.getValor() : 0.0);
        }
        // Interest, fine, embedded interest, embedded fine and the additional value are added, and
        // both discounts are subtracted, each null counting as zero: balances of 200 and 100 with
        // 10 of interest and 10 of discount give 300.
        total += valor(reneg.getJuros()) + valor(reneg.getMulta()) + valor(reneg.getJurosEmbutidos()) + valor(reneg.getMultaEmbutida())
                + valor(reneg.getValorAdicional()) - valor(reneg.getDesconto()) - valor(reneg.getValorDescontosEmbutido());
        // A total of zero or less stops the renegotiation before any title is built.
        if (total <= 0) {
            throw new ExceptionGeracaoTitulos("O valor a renegociar deve ser maior que zero.");
        }
        int parcelas = reneg.getNrParcelas();
        // The shares are rounded with arredondar, so 300 over 3 gives 100.00 each.
        double valorParcela = arredondar(total / parcelas);
        // The embedded interest and fine are split evenly, and every installment, the last one
        // included, carries the same rounded share: 10.00 of embedded interest over 3 gives 3.33
        // on each.
        double jurosEmb = arredondar(valor(reneg.getJurosEmbutidos()) / parcelas);
        double multaEmb = arredondar(valor(reneg.getMultaEmbutida()) / parcelas);
        Date emissao = reneg.getDataEmissao() != null ? reneg.getDataEmissao() : new Date();
        // A flag of 1 makes each title's competence its own due date instead of one fixed
        // competence.
        boolean variarCompetencia = reneg.getVariarDtCompVenc() != null && reneg.getVariarDtCompVenc() == 1;

        List<Titulo> titulos = new ArrayList<>();
        double acumulado = 0;
        for (int i = 0; i < parcelas; i++) {
            Date vencimento;
            if (datasFixas) {
                Calendar c = Calendar.getInstance();
                c.setTime(reneg.getDataVencInicial());
                // Each month is counted from the first date, and Calendar clamps a day the month
                // lacks: January 31 gives the last day of February for i=1 and March 31 for i=2.
                c.add(Calendar.MONTH, i);
                vencimento = c.getTime();
            } else {
                // Day-gap dates grow by i times the gap, so a first date D and 15 days give D,
                // D+15 and D+30; a null gap, allowed only for one installment, adds nothing.
                vencimento = somarDias(reneg.getDataVencInicial(), i * (reneg.getDiasEntreParcelas() == null ? 0 : reneg.getDiasEntreParcelas()));
            }
            // The last installment again takes the rounding rest, so the installments add up to
            // the total.
            double v = i == parcelas - 1 ? arredondar(total - acumulado) : valorParcela;
            acumulado += v;

            Titulo t = new Titulo();
            t.setRenegociacaoTitulos(reneg);
            t.setEmpresa(reneg.getEmpresa());
            t.setPessoa(pessoa);
            t.setTipoPessoa(EnumConstPessoa.PESSOA.getEnumId());
            t.setPlanoConta(planoConta);
            t.setPagRec(reneg.getPagRec());
            t.setProvisao((short) 0);
            t.setClassificacaoPessoa(opcoes.getClassificacaoClientes());
            // The renegotiation's own portfolio and document type win over the ones in the
            // financial options.
            t.setCarteiraCobranca(reneg.getCarteiraCobranca() != null ? reneg.getCarteiraCobranca() : opcoes.getCarteiraCobranca());
            t.setTipoDoc(reneg.getTipoDoc() != null ? reneg.getTipoDoc() : opcoes.getTipoDocFinanceiro());
            t.setMeioPagamento(reneg.getMeioPagamento());
            t.setNumParcTituloEstnota((short) (i + 1));
            // The observation falls back to the renegotiation's history when the renegotiation has
            // none.
            t.setObservacao(reneg.getObservacao() != null ? reneg.getObservacao() : reneg.getHistorico());
            t.setValor(v);
            t.setValorSaldo(v);
            t.setValorJurosEmbutido(jurosEmb);
            t.setValorMultaEmbutida(multaEmb);
            // the financial options' rates, zero when unset, as the program's other title makers do
            t.setPercJurosMes(valor(opcoes.getPercJurosMes()));
            t.setPercMulta(valor(opcoes.getPercMulta()));
            t.setPercDescontoMes(valor(opcoes.getPercDescMes()));
            t.setDataEmissao(emissao);
            t.setDataEntradaSaida(emissao);
            // The competence is the due date when it varies; otherwise it is the renegotiation's
            // competence, or the emission date when that is unset.
            t.setDataCompetencia(variarCompetencia ? vencimento : (reneg.getDataCompetencia() != null ? reneg.getDataCompetencia() : emissao));
            t.setDataVencimento(vencimento);
            t.setDataVencimentoBase(vencimento);
            t.setDataCadastro(new Date());
            titulos.add(t);
        }
        return titulos;
    }

    /**
     * Treats null as zero for the sums and rates that may be unset.
     */
    private double valor(Double v) {
        return v == null ? 0.0 : v;
    }

    private double arredondar(double v) {
        // Rounds to cents half-even through the double's decimal text, so 2.675 becomes 2.68,
        // whereas a BigDecimal built straight from the double would see 2.67499... and give 2.67.
        // Half-even sends 0.125 to 0.12 and 0.135 to 0.14.
        return new BigDecimal(Double.toString(v)).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
    }

    /**
     * Resolves the RPS's installment offsets in days: the days typed on the RPS; otherwise the
     * condition's variable days; otherwise one every 30 days for the condition's count; otherwise
     * a single offset at the taker's due days, 0 when unset.
     */
    private List<Integer> getDiasParcelas(Rps rps, TomadorPrestadorRps tomador) {
        String parcelas = rps.getParcelas();
        // A blank typed list counts as absent and gives way to the condition's variable days.
        if ((parcelas == null || parcelas.trim().isEmpty()) && rps.getCondicoesPagamento() != null) {
            parcelas = rps.getCondicoesPagamento().getParcelasMutante();
        }
        List<Integer> dias = new ArrayList<>();
        if (parcelas != null) {
            // Splits on slashes, semicolons, commas and whitespace, and skips tokens that are not
            // plain digits, so 30/60;90 gives 30, 60, 90 and 30/x/60 gives 30, 60. Offsets stay in
            // typed order, and duplicates are kept.
            for (String p : parcelas.split("[/;,\\s]+")) {
                if (p.matches("\\d+")) {
                    dias.add(Integer.valueOf(p));
                }
            }
        }
        // A count of 3 gives 30, 60 and 90; a count of zero or less adds nothing and falls through
        // to the next step.
        if (dias.isEmpty() && rps.getCondicoesPagamento() != null && rps.getCondicoesPagamento().getNumeroParcelas() != null) {
            for (int i = 1; i <= rps.getCondicoesPagamento().getNumeroParcelas(); i++) {
                dias.add(30 * i);
            }
        }
        if (dias.isEmpty()) {
            // This fallback guarantees at least one offset, so the callers never divide by an
            // empty list.
            dias.add(tomador.getNumDiasVenc() != null ? tomador.getNumDiasVenc() : 0);
        }
        return dias;
    }

    /**
     * Adds days through Calendar in the default time zone, so month and year boundaries roll over
     * and the time of day is kept; a negative count moves the date back.
     */
    private Date somarDias(Date data, int dias) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }

    /**
     * Titles that return the cancelled advances: the total of the cancelled advance write-offs split
     * into the installments typed (days after the return date) or those of the payment condition,
     * the last one taking the rounding rest, for the person and destination account of the
     * cancellation.
     */
    public List<Titulo> criarTitulos(com.touchcomp.basementor.model.vo.CancAntecTitulos canc, OpcoesFinanceiras opcoes) throws ExceptionGeracaoTitulos {
        double total = 0;
        // The total is the sum of the cancelled advance write-offs, each null value counting as
        // zero.
        for (com.touchcomp.basementor.model.vo.BaixaTituloAntecipado b : canc.getBaixaTituloAntCanc()) {
            total += valor(b.getValor());
        }
        if (total <= 0) {
            throw new ExceptionGeracaoTitulos("Informe os títulos antecipados a cancelar.");
        }
        // The return date, or the current moment when it is unset, is both the emission date and
        // the base for the due dates.
        Date base = canc.getDataDevolucao() != null ? canc.getDataDevolucao() : new Date();
        // The default offset is 0, so with nothing typed and no condition a single title falls due
        // on the base date.
        List<Integer> dias = getDiasParcelas(canc.getParcelas(), canc.getCondicaoPagamento(), 0);
        List<Titulo> titulos = new ArrayList<>();
        double valorParcela = arredondar(total / dias.size());
        double acumulado = 0;
        for (int i = 0; i < dias.size(); i++) {
            // The last installment takes the rounding rest, as in the other makers.
            double v = i == dias.size() - 1 ? arredondar(total - acumulado) : valorParcela;
            acumulado += v;
            Date vencimento = somarDias(base, dias.get(i));
            Titulo t = new Titulo();
            t.setEmpresa(canc.getEmpresa());
            t.setPessoa(canc.getPessoa());
            t.setTipoPessoa(EnumConstPessoa.PESSOA.getEnumId());
            t.setPlanoConta(canc.getPlanoContaDest());
            // Payable or receivable, and the destination account, come from the cancellation.
            t.setPagRec(canc.getPagRec());
            t.setProvisao((short) 0);
            t.setClassificacaoPessoa(opcoes.getClassificacaoClientes());
            t.setCarteiraCobranca(opcoes.getCarteiraCobranca());
            t.setTipoDoc(opcoes.getTipoDocFinanceiro());
            t.setMeioPagamento(canc.getCondicaoPagamento() != null ? canc.getCondicaoPagamento().getMeioPagamento() : null);
            t.setNumParcTituloEstnota((short) (i + 1));
            // A cancellation observation is copied to every installment; without one, each
            // installment gets its own numbered text.
            t.setObservacao(canc.getObservacao() != null ? canc.getObservacao() : "Devolução de antecipação parcela " + (i + 1) + "/" + dias.size());
            t.setValor(v);
            t.setValorSaldo(v);
            t.setDataEmissao(base);
            t.setDataEntradaSaida(base);
            t.setDataCompetencia(base);
            t.setDataVencimento(vencimento);
            t.setDataVencimentoBase(vencimento);
            t.setDataCadastro(new Date());
            titulos.add(t);
        }
        return titulos;
    }

    /**
     * Receivable titles of a rental note that generates financial: its net value split into the
     * installments typed on the note (days after emission) or those of its payment condition, the
     * last one taking the rounding rest, against the customer's account. The titles need nothing of
     * the rental options.
     */
    public List<Titulo> criarTitulos(NotaContratoLocacao nota, OpcoesFinanceiras opcoes, OpcoesLocacao opcoesLocacao) throws ExceptionGeracaoTitulos {
        List<Titulo> titulos = new ArrayList<>();
        // Only a flag of exactly 1 generates titles; anything else returns an empty list.
        if (nota.getGerarFinanceiro() == null || nota.getGerarFinanceiro() != 1) {
            return titulos;
        }
        // A set net total is used as it is; otherwise the net total is the total minus the
        // discount, nulls counting as zero, so 500 less 50 gives 450.
        double total = nota.getValorTotalLiquido() != null ? nota.getValorTotalLiquido() : valor(nota.getValorTotal()) - valor(nota.getValorDesconto());
        if (total <= 0) {
            return titulos;
        }
        // The customer is checked only after the value passes, so a note with nothing to bill
        // needs no customer.
        if (nota.getUnidadeFatCliente() == null || nota.getUnidadeFatCliente().getCliente() == null) {
            throw new ExceptionGeracaoTitulos("Informe o cliente da nota de locação para gerar os títulos.");
        }
        Date emissao = nota.getDataEmissao() != null ? nota.getDataEmissao() : new Date();
        // The default offset is 0, so a single title falls due on emission when nothing is typed
        // and no condition is set.
        List<Integer> dias = getDiasParcelas(nota.getParcelas(), nota.getCondicoesPagamento(), 0);
        double valorParcela = arredondar(total / dias.size());
        double acumulado = 0;
        for (int i = 0; i < dias.size(); i++) {
            double v = i == dias.size() - 1 ? arredondar(total - acumulado) : valorParcela;
            acumulado += v;
            Date vencimento = somarDias(emissao, dias.get(i));
            Titulo t = new Titulo();
            t.setEmpresa(nota.getEmpresa());
            t.setPessoa(nota.getUnidadeFatCliente().getCliente().getPessoa());
            t.setTipoPessoa(EnumConstPessoa.PESSOA.getEnumId());
            t.setPlanoConta(nota.getUnidadeFatCliente().getCliente().getPlanoConta());
            // Rental note titles are always receivable.
            t.setPagRec((short) 1);
            t.setProvisao((short) 0);
            t.setClassificacaoPessoa(opcoes.getClassificacaoClientes());
            t.setCarteiraCobranca(opcoes.getCarteiraCobranca());
            t.setTipoDoc(opcoes.getTipoDocFinanceiro());
            t.setMeioPagamento(nota.getCondicoesPagamento() != null ? nota.getCondicoesPagamento().getMeioPagamento() : null);
            t.setNumParcTituloEstnota((short) (i + 1));
            t.setObservacao("Nota de locação " + (nota.getNumero() != null ? nota.getNumero() : "") + " parcela " + (i + 1) + "/" + dias.size());
            t.setValor(v);
            t.setValorSaldo(v);
            t.setDataEmissao(emissao);
            t.setDataEntradaSaida(emissao);
            t.setDataCompetencia(emissao);
            t.setDataVencimento(vencimento);
            t.setDataVencimentoBase(vencimento);
            t.setDataCadastro(new Date());
            titulos.add(t);
        }
        return titulos;
    }

    /**
     * Shared by the cancellation and the rental note: the typed offsets come first, then the
     * condition's variable days, then 30-day steps for the condition's count, then a single
     * diasPadrao.
     */
    private List<Integer> getDiasParcelas(String parcelas, CondicoesPagamento condicao, int diasPadrao) {
        if ((parcelas == null || parcelas.trim().isEmpty()) && condicao != null) {
            parcelas = condicao.getParcelasMutante();
        }
        List<Integer> dias = new ArrayList<>();
        if (parcelas != null) {
            for (String p : parcelas.split("[/;,\\s]+")) {
                if (p.matches("\\d+")) {
                    dias.add(Integer.valueOf(p));
                }
            }
        }
        if (dias.isEmpty() && condicao != null && condicao.getNumeroParcelas() != null) {
            for (int i = 1; i <= condicao.getNumeroParcelas(); i++) {
                dias.add(30 * i);
            }
        }
        if (dias.isEmpty()) {
            dias.add(diasPadrao);
        }
        return dias;
    }

    /**
     * The titles to receive of a sales order, in one payment of the order: its total split into
     * the installments of its payment condition (the days of a variable condition, or one every 30
     * days for the condition's number of installments, or one at sight), the last installment
     * taking the rounding rest, on the client's account. They replace the payments the order had.
     */
    public List<Titulo> criarTitulos(Pedido pedido, OpcoesFinanceiras opcoes, OpcoesFaturamento opcoesFaturamento) throws ExceptionGeracaoTitulos {
        // The customer is checked first, even for an order of zero value.
        if (pedido.getUnidadeFatCliente() == null) {
            throw new ExceptionGeracaoTitulos("Informe o cliente do pedido para gerar os títulos.");
        }
        double valorTotal = valor(pedido.getValorTotal());
        // One payment record is built for the whole order, holding its condition, its means of
        // payment and its total as both gross and net value.
        InfPagamentoPedido inf = new InfPagamentoPedido();
        inf.setPedido(pedido);
        inf.setCondicoesPagamento(pedido.getCondicoesPagamento());
        inf.setMeioPagamento(pedido.getCondicoesPagamento() != null ? pedido.getCondicoesPagamento().getMeioPagamento() : null);
        inf.setValor(valorTotal);
        inf.setValorLiquido(valorTotal);
        List<Titulo> titulos = new ArrayList<>();
        // Orders have no typed offsets; only the condition supplies them, otherwise a single
        // offset at sight (0 days).
        List<Integer> dias = getDiasParcelas(pedido.getCondicoesPagamento());
        Date emissao = pedido.getDataEmissao() != null ? pedido.getDataEmissao() : new Date();
        double valorParcela = arredondar(valorTotal / dias.size());
        double acumulado = 0;
        // A total of zero or less skips the loop, so the payment still replaces the order's ones
        // but holds no titles.
        for (int i = 0; i < dias.size() && valorTotal > 0; i++) {
            double valor = i == dias.size() - 1 ? arredondar(valorTotal - acumulado) : valorParcela;
            acumulado += valor;
            Date vencimento = somarDias(emissao, dias.get(i));
            Titulo t = new Titulo();
            t.setPedido(pedido);
            t.setEmpresa(pedido.getEmpresa());
            t.setPessoa(pedido.getUnidadeFatCliente().getPessoa());
            t.setTipoPessoa(EnumConstPessoa.PESSOA.getEnumId());
            t.setPagRec((short) 1);
            // Order titles are marked provisional, while the other makers in this class set 0.
            t.setProvisao((short) 1);
            // Without a customer on the billing unit, the title has no account.
            t.setPlanoConta(pedido.getUnidadeFatCliente().getCliente() != null ? pedido.getUnidadeFatCliente().getCliente().getPlanoConta() : null);
            t.setClassificacaoPessoa(opcoes.getClassificacaoClientes());
            t.setCarteiraCobranca(opcoes.getCarteiraCobranca());
            t.setTipoDoc(opcoes.getTipoDocFinanceiro());
            t.setMeioPagamento(inf.getMeioPagamento());
            t.setNumParcTituloEstnota((short) (i + 1));
            // Order titles also carry the total number of installments.
            t.setNumeroParcelas((short) dias.size());
            t.setObservacao("Pedido " + (pedido.getIdentificador() != null ? pedido.getIdentificador() : "") + " parcela " + (i + 1) + "/" + dias.size());
            t.setValor(valor);
            t.setValorSaldo(valor);
            t.setDataEmissao(emissao);
            t.setDataEntradaSaida(emissao);
            t.setDataCompetencia(emissao);
            t.setDataVencimento(vencimento);
            t.setDataVencimentoBase(vencimento);
            t.setDataCadastro(new Date());
            titulos.add(t);
        }
        // The titles are attached to the new payment before it replaces whatever payments the
        // order held, so a second call leaves only the last set.
        inf.setTitulos(titulos);
        List<InfPagamentoPedido> pagamentos = new ArrayList<>();
        pagamentos.add(inf);
        pedido.setInfPagamentoPedido(pagamentos);
        return titulos;
    }

    /**
     * Works like the other resolvers but has no typed list: a blank variable text splits into no
     * digit tokens and falls through to the count, then to one offset of 0.
     */
    private List<Integer> getDiasParcelas(CondicoesPagamento condicao) {
        List<Integer> dias = new ArrayList<>();
        if (condicao != null && condicao.getParcelasMutante() != null) {
            for (String p : condicao.getParcelasMutante().split("[/;,\\s]+")) {
                if (p.matches("\\d+")) {
                    dias.add(Integer.valueOf(p));
                }
            }
        }
        if (dias.isEmpty() && condicao != null && condicao.getNumeroParcelas() != null) {
            for (int i = 1; i <= condicao.getNumeroParcelas(); i++) {
                dias.add(30 * i);
            }
        }
        if (dias.isEmpty()) {
            dias.add(0);
        }
        return dias;
    }

    /**
     * Title of the amount to give back on a sales (or purchase) return: the value to return, due
     * on the given date, to the person of the invoice the return generated, on the account of
     * the return.
     */
    public Titulo criarTituloDevolucaoVendas(com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas vo,
            OpcoesFinanceiras opcoes, EmpresaContabilidade empresaContabil, Date dataVencimento, Short pagRec,
            com.touchcomp.basementor.model.vo.MeioPagamento meioPagamento) throws ExceptionGeracaoTitulos {
        // The due date is required, and it is checked before any other work.
        if (dataVencimento == null) {
            throw new ExceptionGeracaoTitulos("Informe a data de vencimento do título a devolver.");
        }
        // The helper checks the value and the person, so a value of zero or less, or a return
        // whose generated note has no billing unit, stops here.
        Titulo t = novoTituloDevolucao(vo, opcoes, valor(vo.getOut().getValorDevolver()), getPessoaDevolucao(vo), pagRec);
        // The return output's account wins over the one in the parameters.
        t.setPlanoConta(vo.getOut().getPlanoConta() != null ? vo.getOut().getPlanoConta() : vo.getParams().getPlanoConta());
        t.setMeioPagamento(meioPagamento);
        t.setDataVencimento(dataVencimento);
        t.setDataVencimentoBase(dataVencimento);
        // The document text is empty when the return generated no note.
        t.setObservacao("Valor a devolver da devolução " + getDocumentoDevolucao(vo));
        return t;
    }

    /**
     * Title of the credit the customer (or supplier) keeps from a return, booked as an advance on
     * the advance account (or else the account given), due on the day.
     */
    public Titulo criarTituloCreditoAntecipadoDevolucaoVendas(com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas vo,
            OpcoesFinanceiras opcoes, EmpresaContabilidade empresaContabil, Short pagRec, Pessoa pessoa, PlanoConta planoConta,
            PlanoConta planoContaAntecipacao) throws ExceptionGeracaoTitulos {
        // Here the person is passed in rather than taken from the generated note.
        Titulo t = novoTituloDevolucao(vo, opcoes, valor(vo.getOut().getValorCredito()), pessoa, pagRec);
        // The advance account wins when it is given.
        t.setPlanoConta(planoContaAntecipacao != null ? planoContaAntecipacao : planoConta);
        t.setAntecipado((short) 1);
        // The title is due on its own emission date, which is the current moment set by the
        // helper.
        t.setDataVencimento(t.getDataEmissao());
        t.setDataVencimentoBase(t.getDataEmissao());
        t.setObservacao("Crédito da devolução " + getDocumentoDevolucao(vo));
        return t;
    }

    private Titulo novoTituloDevolucao(com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas vo,
            OpcoesFinanceiras opcoes, double valor, Pessoa pessoa, Short pagRec) throws ExceptionGeracaoTitulos {
        if (valor <= 0) {
            throw new ExceptionGeracaoTitulos("O valor do título da devolução deve ser maior que zero.");
        }
        if (pessoa == null) {
            throw new ExceptionGeracaoTitulos("A devolução não tem a pessoa do título.");
        }
        // One moment serves for the emission, entry/exit, competence and registration dates, so
        // they all match.
        Date hoje = new Date();
        Titulo t = new Titulo();
        t.setEmpresa(vo.getOut().getEmpresa());
        t.setPessoa(pessoa);
        t.setTipoPessoa(EnumConstPessoa.PESSOA.getEnumId());
        t.setPagRec(pagRec);
        t.setProvisao((short) 0);
        t.setClassificacaoPessoa(opcoes.getClassificacaoClientes());
        t.setCarteiraCobranca(opcoes.getCarteiraCobranca());
        t.setTipoDoc(opcoes.getTipoDocFinanceiro());
        t.setNumParcTituloEstnota((short) 1);
        // The value is rounded to cents half-even before it is stored as both value and balance.
        t.setValor(arredondar(valor));
        t.setValorSaldo(arredondar(valor));
        t.setDataEmissao(hoje);
        t.setDataEntradaSaida(hoje);
        t.setDataCompetencia(hoje);
        t.setDataCadastro(hoje);
        return t;
    }

    private Pessoa getPessoaDevolucao(com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas vo) {
        // The own note generated by the return is tried first, then the third-party note; a note
        // without its billing unit is passed over.
        if (vo.getOut().getNotaPropriaGerada() != null && vo.getOut().getNotaPropriaGerada().getUnidadeFatCliente() != null) {
            return vo.getOut().getNotaPropriaGerada().getUnidadeFatCliente().getPessoa();
        }
        if (vo.getOut().getNotaTerceirosGerada() != null && vo.getOut().getNotaTerceirosGerada().getUnidadeFatFornecedor() != null) {
            return vo.getOut().getNotaTerceirosGerada().getUnidadeFatFornecedor().getPessoa();
        }
        return null;
    }

    private String getDocumentoDevolucao(com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas vo) {
        // Follows the same order as the person lookup; the text begins with a dash so it reads
        // after the word "devolução" in the observations.
        if (vo.getOut().getNotaPropriaGerada() != null) {
            return "- NF " + vo.getOut().getNotaPropriaGerada().getNumeroNota();
        }
        if (vo.getOut().getNotaTerceirosGerada() != null) {
            return "- NF " + vo.getOut().getNotaTerceirosGerada().getNumeroNota();
        }
        return "";
    }
}

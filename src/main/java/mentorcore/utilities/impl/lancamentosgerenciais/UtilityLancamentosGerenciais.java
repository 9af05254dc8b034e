package mentorcore.utilities.impl.lancamentosgerenciais;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumProvisionamentoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.Executante;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.RenegociacaoTitulos;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.helpers.impl.lancamentoctbgerencial.HelperLancamentoCtbGerencial;
import com.touchcomp.basementorspringcontext.Context;

import mentor.service.StaticObjects;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Managerial accounting postings (lançamentos gerenciais) of titles.
 */
public class UtilityLancamentosGerenciais {

    /**
     * The posting of a title made by renegotiating others: its whole value on the renegotiation
     * account, a credit for a title to receive and a debit for one to pay, forecast for its due
     * date; it replaces the postings the title had.
     */
    public void criaLancamentoCtbGerencialRenegociacaoTitulos(List<Titulo> titulosOriginais, Titulo titulo, RenegociacaoTitulos renegociacao,
            PlanoContaGerencial planoContaGerencial) {
        StringBuilder historico = new StringBuilder("Renegociação de títulos");
        if (renegociacao != null && renegociacao.getIdentificador() != null) {
            historico.append(" nº ").append(renegociacao.getIdentificador());
        }
        if (titulosOriginais != null && !titulosOriginais.isEmpty()) {
            historico.append(": ");
            for (int i = 0; i < titulosOriginais.size(); i++) {
                historico.append(i > 0 ? ", " : "").append(titulosOriginais.get(i).getIdentificador());
            }
        }
        LancamentoCtbGerencial existente = titulo.getLancCtbGerencial() != null && !titulo.getLancCtbGerencial().isEmpty()
                ? titulo.getLancCtbGerencial().get(0) : null;
        LancamentoCtbGerencial l = lancamento(existente, titulo, credito(titulo), historico.toString(), planoContaGerencial, titulo.getValor());
        List<LancamentoCtbGerencial> lancamentos = new ArrayList<>();
        lancamentos.add(l);
        titulo.setLancCtbGerencial(lancamentos);
    }

    /**
     * The postings of the increase (acréscimo) and of the discount of a counter sale on its titles,
     * each title taking its share of the sale by its value: the increase on its account on the side
     * of the title, the discount on the other side; other postings of the titles stay.
     */
    public void criarLancamentosCTBGerencial(PedidoComercio pedido, List<Titulo> titulos, PlanoContaGerencial planoContaAcrescimo,
            PlanoContaGerencial planoContaDesconto) {
        double total = 0.0;
        for (Titulo t : titulos) {
            total += t.getValor() != null ? t.getValor() : 0.0;
        }
        if (total == 0.0) {
            return;
        }
        double acrescimo = pedido.getValorAcrescimo() != null ? pedido.getValorAcrescimo().doubleValue() : 0.0;
        double desconto = pedido.getValorDesconto() != null ? pedido.getValorDesconto().doubleValue() : 0.0;
        for (Titulo t : titulos) {
            double parte = (t.getValor() != null ? t.getValor() : 0.0) / total;
            List<LancamentoCtbGerencial> lancamentos = new ArrayList<>();
            if (t.getLancCtbGerencial() != null) {
                for (LancamentoCtbGerencial l : t.getLancCtbGerencial()) {
                    if (l.getPlanoContaGerencial() == null || (!l.getPlanoContaGerencial().equals(planoContaAcrescimo)
                            && !l.getPlanoContaGerencial().equals(planoContaDesconto))) {
                        lancamentos.add(l);
                    }
                }
            }
            String historico = "Pedido " + pedido.getIdentificador();
            if (acrescimo > 0 && planoContaAcrescimo != null) {
                lancamentos.add(lancamento(null, t, credito(t), "Acréscimo " + historico, planoContaAcrescimo, arredondar(acrescimo * parte)));
            }
            if (desconto > 0 && planoContaDesconto != null) {
                lancamentos.add(lancamento(null, t, !credito(t), "Desconto " + historico, planoContaDesconto, arredondar(desconto * parte)));
            }
            t.setLancCtbGerencial(lancamentos);
        }
    }

    /**
     * The liquidation postings of the write-offs of the group: each write-off repeats the
     * competence postings of its title, on the liquidation date and in the share of the value paid.
     */
    public void criarLancamentosCTBGerencialLiquidacao(GrupoDeBaixaFormas grupo) {
        for (BaixaTitulo baixa : grupo.getBaixaTitulo()) {
            Titulo titulo = baixa.getTitulo();
            List<LancamentoCtbGerencial> liquidacao = new ArrayList<>();
            if (titulo != null && titulo.getLancCtbGerencial() != null && titulo.getValor() != null && titulo.getValor() != 0.0) {
                double parte = (baixa.getValor() != null ? baixa.getValor() : 0.0) / titulo.getValor();
                Date data = grupo.getGrupoDeBaixa() != null ? grupo.getGrupoDeBaixa().getDataLiquidacao() : new Date();
                for (LancamentoCtbGerencial l : titulo.getLancCtbGerencial()) {
                    liquidacao.add(Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(null, new Date(), data,
                            l.getDebCred(), titulo.getEmpresa(), EnumConstantsMentorSimNao.SIM.getValue(), "Liquidação: " + l.getHistorico(),
                            l.getPlanoContaGerencial(), titulo.getProvisao(), EnumTipoLancamentoCTBGerencial.LIQUIDACAO.getValue(),
                            l.getCentroCusto(), arredondar((l.getValor() != null ? l.getValor() : 0.0) * parte), baixa));
                }
            }
            baixa.setLancCTbGerencialLiquidacao(liquidacao);
        }
    }

    private static boolean credito(Titulo titulo) {
        return titulo.getPagRec() != null && titulo.getPagRec() == 1;
    }

    private static LancamentoCtbGerencial lancamento(LancamentoCtbGerencial existente, Titulo titulo, boolean credito, String historico,
            PlanoContaGerencial planoConta, Double valor) {
        return Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(existente, new Date(), titulo.getDataVencimento(),
                credito ? EnumLancamentoCTBGerencial.CREDITO.getValue() : EnumLancamentoCTBGerencial.DEBITO.getValue(), titulo.getEmpresa(),
                EnumConstantsMentorSimNao.SIM.getValue(), historico, planoConta, titulo.getProvisao(),
                EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(), null, valor, titulo);
    }

    private static double arredondar(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /**
     * The realized posting of the work of an executant in the closing of a service order: its
     * total value as a debit on the given account, on the execution date; it replaces the posting
     * the executant had.
     */
    public LancamentoCtbGerencial criarLancamentoCtbGerencial(Executante executante, PlanoContaGerencial planoContaGerencial) {
        String nome = executante.getColaborador() != null ? executante.getColaborador().toString()
                : (executante.getPessoa() != null ? executante.getPessoa().getNome() : "");
        Date data = executante.getDataExecucao() != null ? executante.getDataExecucao() : new Date();
        return Context.get(HelperLancamentoCtbGerencial.class).newLancamentoCtbGerencial(executante.getLancamentoCtbGerencial(),
                new Date(), data, EnumLancamentoCTBGerencial.DEBITO.getValue(), StaticObjects.getLogedEmpresa(),
                EnumConstantsMentorSimNao.SIM.getValue(), "Fechamento de Ordem de Serviço - Executante: " + nome, planoContaGerencial,
                EnumProvisionamentoLancamentoCTBGerencial.REALIZADO.getValue(), EnumTipoLancamentoCTBGerencial.COMPETENCIA.getValue(),
                null, executante.getValorTotal(), executante);
    }
}

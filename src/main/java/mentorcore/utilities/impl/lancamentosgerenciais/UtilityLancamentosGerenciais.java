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
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbModFiscal;
import java.util.LinkedHashMap;
import java.util.Map;
import mentorcore.database.mentor.CoreBdUtil;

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

    /**
     * The competence postings of the titles of a sales order by the managerial account of its
     * items (that of the accounting parametrisation of each item's fiscal model and the order's
     * operation nature, for the company): each title takes, on each account, its share of the
     * items of that account. They replace the postings the titles had; items with no account are
     * left out.
     */
    public void criarLancamentosCTBGerencial(List<ItemPedido> itens, List<Titulo> titulos, Empresa empresa) {
        Map<PlanoContaGerencial, Double> valores = new LinkedHashMap<>();
        double totalItens = 0.0;
        for (ItemPedido item : itens) {
            double valor = item.getValorTotal() != null ? item.getValorTotal() : 0.0;
            totalItens += valor;
            PlanoContaGerencial conta = getPlanoContaGerencial(item, empresa);
            if (conta != null) {
                valores.merge(conta, valor, Double::sum);
            }
        }
        if (totalItens == 0.0) {
            return;
        }
        for (Titulo t : titulos) {
            double valorTitulo = t.getValor() != null ? t.getValor() : 0.0;
            List<LancamentoCtbGerencial> lancamentos = new ArrayList<>();
            for (Map.Entry<PlanoContaGerencial, Double> e : valores.entrySet()) {
                lancamentos.add(lancamento(null, t, credito(t), "Pedido " + (t.getPedido() != null ? t.getPedido().getIdentificador() : ""),
                        e.getKey(), arredondar(valorTitulo * e.getValue() / totalItens)));
            }
            t.setLancCtbGerencial(lancamentos);
        }
    }

    private static PlanoContaGerencial getPlanoContaGerencial(ItemPedido item, Empresa empresa) {
        if (item.getModeloFiscal() == null || item.getPedido() == null || item.getPedido().getNaturezaOperacao() == null) {
            return null;
        }
        List<ParametrizacaoCtbModFiscal> params = CoreBdUtil.getInstance().getSession()
                .createQuery("select distinct p from ParametrizacaoCtbModFiscal p, ParamCtbModFiscalModeloFiscal m, ParamCtbModFiscalNatOperacao n"
                        + " where m.parametrizacaoCtbModFiscal = p and m.modeloFiscal = :modelo"
                        + " and n.parametrizacaoCtbModFiscal = p and n.naturezaOperacao = :natureza and p.grupoEmpresa = :grupo"
                        + " and (p.empresas is empty or exists (select e from ParamCtbModFiscalEmpresa e"
                        + " where e.parametrizacaoCtbModFiscal = p and e.empresa = :empresa))"
                        + " order by p.identificador")
                .setParameter("modelo", item.getModeloFiscal()).setParameter("natureza", item.getPedido().getNaturezaOperacao())
                .setParameter("grupo", empresa.getEmpresaDados().getGrupoEmpresa()).setParameter("empresa", empresa).list();
        return params.isEmpty() ? null : params.get(0).getPlanoContaGerencial();
    }
}

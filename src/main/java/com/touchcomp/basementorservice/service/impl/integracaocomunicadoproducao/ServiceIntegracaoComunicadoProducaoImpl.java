/*
 * Builds one integration's accounting from production reports: reports are taken in date order and
 * each kept report is linked to the item of its day, which holds that day's batch. A LinkedHashMap
 * keyed by the day without time keeps one item per day in the order the days first appear. Errors
 * and warnings are gathered along the way and returned with the filled integration in a
 * ValidResult.
 */
package com.touchcomp.basementorservice.service.impl.integracaocomunicadoproducao;

import com.touchcomp.basementor.constants.enums.lancamentocontabil.ConstEnumOrigemLoteContabil;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.IntegComProdItemComunicadoProd;
import com.touchcomp.basementor.model.vo.IntegracaoComProducaoItem;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.Lancamento;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorservice.components.lancamentocontabil.CompLancamentoBase;
import com.touchcomp.basementorservice.helpers.impl.lotecontabil.HelperLoteContabil;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementorvalidator.entities.ValidMessages;
import com.touchcomp.basementorvalidator.entities.ValidResult;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.springframework.stereotype.Service;

/**
 * Accounting of production reports: the reports of the company in the period not yet integrated
 * (of the species chosen, when any) are grouped by day; each day gets a batch with one entry per
 * product made, its value (quantity times unit value of its grades) debited to the product's
 * account (or the transfer debit account) and credited to the transfer credit account.
 */
@Service
public class ServiceIntegracaoComunicadoProducaoImpl extends ServiceGenericEntityImpl<IntegracaoComunicadoProducao> {

    /**
     * Value of the short flags that counts as yes.
     */
    private static final short SIM = 1;

    public ServiceIntegracaoComunicadoProducaoImpl() {
        super(IntegracaoComunicadoProducao.class);
    }

    public ValidResult<IntegracaoComunicadoProducao> gerarLancamentosComunicadoProducao(IntegracaoComunicadoProducao integracao, OpcoesContabeis opcoes) {
        ValidMessages erros = new ValidMessages();
        ValidMessages avisos = new ValidMessages();
        // Reports of the period with a grade of the company and no link from an earlier
        // integration; distinct keeps a report once however many of its grades match.
        List<ComunicadoProducao> comunicados = list("select distinct c from ComunicadoProducao c inner join c.itemComunicadoProducao i"
                + " inner join i.gradeItemComunicadoProducao g where g.empresa = :empresa and c.dataEntradaSaida between :ini and :fim"
                + " and not exists (select x from IntegComProdItemComunicadoProd x where x.comunicadoProducao = c)",
                "empresa", integracao.getEmpresa(), "ini", integracao.getDataInicial(), "fim", integracao.getDataFinal());
        Map<Date, IntegracaoComProducaoItem> porDia = new LinkedHashMap<>();
        // A null accounting flag counts as yes, while a null ignore-zero flag counts as no.
        boolean contabil = integracao.getGerarLancContabil() == null || integracao.getGerarLancContabil() == SIM;
        boolean ignorarZerados = integracao.getDesconsiderarComunicadosDeValorZerados() != null && integracao.getDesconsiderarComunicadosDeValorZerados() == SIM;
        // With no options, or no production transfer options, both accounts are null, so with
        // accounting on every nonzero item records an error.
        PlanoConta credito = opcoes == null || opcoes.getOpcoesContabeisComProdReq() == null ? null : opcoes.getOpcoesContabeisComProdReq().getPcCreditoTrans();
        PlanoConta debitoPadrao = opcoes == null || opcoes.getOpcoesContabeisComProdReq() == null ? null : opcoes.getOpcoesContabeisComProdReq().getPcDebitoTrans();
        // Sorting by date makes the map gain its days in order, so the day items reach the
        // integration chronologically.
        comunicados.sort((a, b) -> a.getDataEntradaSaida().compareTo(b.getDataEntradaSaida()));
        for (ComunicadoProducao c : comunicados) {
            double valorComunicado = 0;
            List<Lancamento> lancamentos = new ArrayList<>();
            Date dia = ToolDate.dataSemHora(c.getDataEntradaSaida());
            IntegracaoComProducaoItem item = porDia.get(dia);
            // A day already seen reuses its item's batch; a new day gets a fresh batch for that
            // date, which is dropped if the report is skipped.
            LoteContabil lote = item == null ? new HelperLoteContabil().criaRecriaLoteContabil(dia, integracao.getEmpresa(), ConstEnumOrigemLoteContabil.LANCAMENTO)
                    : item.getLoteContabil();
            for (ItemComunicadoProducao i : c.getItemComunicadoProducao()) {
                // With species chosen, items without a product or whose product's species is not
                // in the list add nothing, so a report of other species only sums to zero.
                if (!integracao.getEspecies().isEmpty() && (i.getProduto() == null
                        || integracao.getEspecies().stream().noneMatch(e -> e.getEspecie().equals(i.getProduto().getEspecie())))) {
                    continue;
                }
                double valor = 0;
                for (GradeItemComunicadoProducao g : i.getGradeItemComunicadoProducao()) {
                    // A null quantity or unit value counts as zero: grades of 2 at 15.5 and 3 at
                    // null give 31.
                    valor += (g.getQuantidade() == null ? 0 : g.getQuantidade()) * (g.getValorUnitario() == null ? 0 : g.getValorUnitario());
                }
                valorComunicado += valor;
                // The report's total includes items that get no entry, so with accounting off the
                // zero check still sees the report's value.
                if (!contabil || valor == 0) {
                    continue;
                }
                PlanoConta debito = i.getProduto() != null && i.getProduto().getPlanoConta() != null ? i.getProduto().getPlanoConta() : debitoPadrao;
                // An item with no account records an error and gets no entry, but its value stays
                // in the report's total.
                if (debito == null || credito == null) {
                    erros.add("Contas de transferencia da producao nao parametrizadas para o produto " + i.getProduto() + " (comunicado " + c.getIdentificador() + ").");
                    continue;
                }
                Lancamento l = CompLancamentoBase.newLancamento(lote, integracao.getEmpresa());
                l.setGrupoEmpresa(lote.getGrupoEmpresa());
                l.setPlanoContaDeb(debito);
                l.setPlanoContaCred(credito);
                l.setValor(valor);
                l.setHistorico("Comunicado de producao " + c.getIdentificador() + " - " + i.getProduto());
                lancamentos.add(l);
            }
            // A zero report is skipped entirely when zeros are ignored; otherwise it is linked
            // anyway, with a warning.
            if (valorComunicado == 0) {
                if (ignorarZerados) {
                    continue;
                }
                avisos.add("Comunicado de producao " + c.getIdentificador() + " sem valor: verifique se a apuracao de custos foi aplicada.");
            }
            if (item == null) {
                item = new IntegracaoComProducaoItem();
                item.setIntegracaoComunicadoProd(integracao);
                // With accounting off the item keeps no batch, so later reports of that day read a
                // null batch and add no entries.
                item.setLoteContabil(contabil ? lote : null);
                porDia.put(dia, item);
            }
            if (lote != null) {
                lote.getLancamentos().addAll(lancamentos);
            }
            IntegComProdItemComunicadoProd ic = new IntegComProdItemComunicadoProd();
            ic.setComunicadoProducao(c);
            ic.setDataEmissao(c.getDataEntradaSaida());
            ic.setIntegracaoComProducaoItem(item);
            // Each link shares its day item's batch, which is null when accounting is off.
            ic.setLoteContabil(item.getLoteContabil());
            item.getComunicadosProducao().add(ic);
        }
        // The integration's items become the day items, in the order their days were first met.
        integracao.setItensLotesContabeisDia(new ArrayList<>(porDia.values()));
        return new ValidResult<>(integracao, erros, avisos);
    }
}

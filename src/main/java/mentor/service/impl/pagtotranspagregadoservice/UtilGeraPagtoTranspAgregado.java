/*
 * Builds an unsaved payment for each aggregated carrier over a period and computes its earnings,
 * discounts and net value. The list form queries the carriers of one payment form and calls the
 * per-carrier form. The per-carrier form gathers every kind of document whose search flag is 1
 * into the payment's linked lists, then calls calcularTotalValorLiquido. That method turns each
 * event, meaning the carrier's own event plus the active events of the chosen payment forms, into
 * one item. referencia sums the event's base over its documents, and calcularEvento evaluates the
 * event formula per document through avaliar, with @NAME@ placeholders replaced by document
 * values. Items flagged as informed by hand on an existing payment are kept, so the calculation
 * can be rerun on an edited payment.
 */
package mentor.service.impl.pagtotranspagregadoservice;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteGlobalizadoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.CteNfPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.DocAntTransporteCTe;
import com.touchcomp.basementor.model.vo.EventoTranspAgregado;
import com.touchcomp.basementor.model.vo.FormaPagEventoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.FormaPagamento;
import com.touchcomp.basementor.model.vo.FreteCombPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.FreteCombTranspAgreg;
import com.touchcomp.basementor.model.vo.ItemAdPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.ItemAdTransportadorAgregado;
import com.touchcomp.basementor.model.vo.ItemCompFreteEventosTransAgreg;
import com.touchcomp.basementor.model.vo.ItemConsumoAtivo;
import com.touchcomp.basementor.model.vo.ItemConsumoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.ItemCteDocAnt;
import com.touchcomp.basementor.model.vo.ItemPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.PagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.PreRpsPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.RpsPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.dao.impl.ItemAdPagtoTranspAgregadoDAO;
import mentor.dao.impl.ItemConsumoPagtoTranspAgregadoDAO;
import mentor.utilities.mentor.MentorConstants;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;

import org.hibernate.Query;
import org.nfunk.jep.JEP;

/**
 * Payment of aggregated carriers in a period: the documents of each carrier not yet paid (CT-e,
 * globalised CT-e, RPS, pre-RPS, agreed freights) and what is discounted from it (asset
 * consumption, advances); the events of the carrier turn the documents into earnings and
 * discounts by their formulas (@VALOR_FRETE@, @VALOR_LIQUIDO_RPS@, ...) and the net value is
 * earnings less discounts, consumption and advances.
 */
class UtilGeraPagtoTranspAgregado {

    /**
     * Value of a Short flag that means yes; ativo and the informed-value check compare against it.
     */
    private static final short SIM = 1;
    /**
     * Incidence codes compared with the event's tipoIncidencia; a null incidence is treated as
     * INCIDENCIA_OUTROS, and calcularEvento values an unlisted code the same way.
     */
    private static final short INCIDENCIA_CTE = 0;
    private static final short INCIDENCIA_RPS = 1;
    private static final short INCIDENCIA_PRE_RPS = 2;
    private static final short INCIDENCIA_OUTROS = 3;
    private static final short INCIDENCIA_FRETE_COMBINADO = 4;

    /**
     * Payments of every aggregated carrier paid by the payment form that has something to pay or
     * discount in the period.
     */
    List<PagtoTranspAgregado> geraPagamentoTranspAgregado(Date dataInicial, Date dataFinal, Date dataPagto, List tipoOperacao, List formaPagamentoEvento,
            FormaPagamento formaPagamento, Short pesquisaCte, Short pesquisaPreRps, Short pesquisaRps, Short pesquisaFreteCombinado, Short pesquisaConsumo,
            Short pesquisaAdiantamentos, Short pesquisaCteGlobalizado) throws ExceptionService, ExceptionDatabase {
        // Only carriers whose payment form is the given one are paid, in identifier order, which
        // is also the order of the returned list.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from TransportadorAgregado t where t.formaPagamento = :formaPagamento order by t.identificador");
        q.setEntity("formaPagamento", formaPagamento);
        List<PagtoTranspAgregado> pagamentos = new ArrayList<>();
        for (Object o : q.list()) {
            PagtoTranspAgregado p = geraPagamentoTranspAgregado(dataInicial, dataFinal, dataPagto, tipoOperacao, formaPagamentoEvento, formaPagamento,
                    (TransportadorAgregado) o, pesquisaCte, pesquisaPreRps, pesquisaRps, pesquisaFreteCombinado, pesquisaConsumo, pesquisaAdiantamentos,
                    pesquisaCteGlobalizado);
            // A carrier without any document, consumption or advance is left out even when its
            // events would produce a value, e.g. from a fixed formula.
            if (possuiMovimento(p)) {
                pagamentos.add(p);
            }
        }
        return pagamentos;
    }

    PagtoTranspAgregado geraPagamentoTranspAgregado(Date dataInicial, Date dataFinal, Date dataPagto, List tipoOperacao, List formaPagamentoEvento,
            FormaPagamento formaPagamento, TransportadorAgregado transp, Short pesquisaCte, Short pesquisaPreRps, Short pesquisaRps,
            Short pesquisaFreteCombinado, Short pesquisaConsumo, Short pesquisaAdiantamentos, Short pesquisaCteGlobalizado) throws ExceptionService, ExceptionDatabase {
        PagtoTranspAgregado p = new PagtoTranspAgregado();
        p.setTransportadorAgregado(transp);
        // Every list starts empty so the later loops and possuiMovimento can read them without
        // null checks; a search flag that is not 1 leaves its list empty.
        p.setCteNfPagtoTranspAgregado(new ArrayList<>());
        p.setCteGlobalizadoPagtoTranspAgregado(new ArrayList<>());
        p.setRpsPagtoTranspAgregado(new ArrayList<>());
        p.setPreRpsPagtoTranspAgregado(new ArrayList<>());
        p.setFreteCombPagtoTranspAgregado(new ArrayList<>());
        p.setItemConsumoPagtoTranspAgregado(new ArrayList<>());
        p.setItemAdPagtoTranspAgregado(new ArrayList<>());
        p.setItemPagtoTranspAgregado(new ArrayList<>());
        if (ativo(pesquisaCte)) {
            // Regular and complementary CT-es of the carrier in the period are combined into one
            // list and treated alike below.
            List ctes = new ArrayList(DAOFactory.getInstance().getCteDAO().findCTePagamentoTranspAgregadoDataCte(dataInicial, dataFinal, tipoOperacao, transp));
            ctes.addAll(DAOFactory.getInstance().getCteDAO().findCTeComplementarPagamentoTranspAgregadoDataCte(dataInicial, dataFinal, tipoOperacao, transp));
            for (Object o : ctes) {
                CteNfPagtoTranspAgregado c = new CteNfPagtoTranspAgregado();
                c.setCte((Cte) o);
                c.setPagtoTranspAgregado(p);
                p.getCteNfPagtoTranspAgregado().add(c);
            }
        }
        if (ativo(pesquisaCteGlobalizado)) {
            for (DocAntTransporteCTe d : DAOFactory.getInstance().getCteDAO().findCTeGlobalizadoPagamentoTranspAgregadoDataCte(dataInicial, dataFinal, tipoOperacao, transp)) {
                CteGlobalizadoPagtoTranspAgregado c = new CteGlobalizadoPagtoTranspAgregado();
                c.setDocAntTransporteCTe(d);
                c.setPagtoTranspAgregado(p);
                p.getCteGlobalizadoPagtoTranspAgregado().add(c);
            }
        }
        if (ativo(pesquisaRps)) {
            for (Rps r : DAOFactory.getInstance().getRpsDAO().findRpsPagamentoTranspAgregadoDataEmissao(dataInicial, dataFinal, tipoOperacao, transp)) {
                RpsPagtoTranspAgregado c = new RpsPagtoTranspAgregado();
                c.setRps(r);
                c.setDataEmissao(r.getDataEmissao());
                // The RPS number is narrowed with intValue; a null number stays null.
                c.setNumero(r.getNumero() != null ? r.getNumero().intValue() : null);
                c.setSerie(r.getSerie());
                c.setValorServico(r.getValorServico());
                c.setPagtoTranspAgregado(p);
                p.getRpsPagtoTranspAgregado().add(c);
            }
        }
        if (ativo(pesquisaPreRps)) {
            for (PreRpsTransporte r : DAOFactory.getInstance().getDAOPreRpsTransporte().findPreRpsPagamentoTranspAgregadoDataEmissao(dataInicial, dataFinal, tipoOperacao, transp)) {
                PreRpsPagtoTranspAgregado c = new PreRpsPagtoTranspAgregado();
                c.setPreRps(r);
                c.setPagtoTranspAgregado(p);
                p.getPreRpsPagtoTranspAgregado().add(c);
            }
        }
        if (ativo(pesquisaFreteCombinado)) {
            // Agreed freights launched in the period and not yet linked to any payment, so each
            // one is paid at most once.
            Query q = CoreBdUtil.getInstance().getSession().createQuery("from FreteCombTranspAgreg f where f.transportadorAgregado = :transp "
                    + " and f.dataLancamento between :dataInicial and :dataFinal "
                    + " and not exists (select x.identificador from FreteCombPagtoTranspAgregado x where x.freteComTranspAgreg = f)");
            q.setEntity("transp", transp);
            q.setDate("dataInicial", dataInicial);
            q.setDate("dataFinal", dataFinal);
            for (Object o : q.list()) {
                FreteCombPagtoTranspAgregado c = new FreteCombPagtoTranspAgregado();
                c.setFreteComTranspAgreg((FreteCombTranspAgreg) o);
                c.setPagtoTranspAgregado(p);
                p.getFreteCombPagtoTranspAgregado().add(c);
            }
        }
        if (ativo(pesquisaConsumo)) {
            for (Object o : new ItemConsumoPagtoTranspAgregadoDAO().findItemConsumoTranspAgregado(dataInicial, dataFinal, transp)) {
                ItemConsumoPagtoTranspAgregado c = new ItemConsumoPagtoTranspAgregado();
                c.setItemConsumoAtivo((ItemConsumoAtivo) o);
                c.setPagtoTranspAgregado(p);
                p.getItemConsumoPagtoTranspAgregado().add(c);
            }
        }
        if (ativo(pesquisaAdiantamentos)) {
            for (Object o : new ItemAdPagtoTranspAgregadoDAO().findItemAdTranspAgregado(dataInicial, dataFinal, transp)) {
                ItemAdPagtoTranspAgregado c = new ItemAdPagtoTranspAgregado();
                c.setItemAdTranspAgregado((ItemAdTransportadorAgregado) o);
                c.setPagtoTranspAgregado(p);
                p.getItemAdPagtoTranspAgregado().add(c);
            }
        }
        // The totals are computed at once, so the returned payment is complete.
        return calcularTotalValorLiquido(p, formaPagamentoEvento, dataPagto, pesquisaCte, pesquisaPreRps, pesquisaRps, pesquisaFreteCombinado, pesquisaConsumo,
                pesquisaAdiantamentos, pesquisaCteGlobalizado);
    }

    /**
     * Earnings and discounts of the events (the carrier's own event and the active events of the
     * chosen payment forms) over the documents of the payment; items whose value was informed by
     * hand keep it. Then the totals and the net value.
     */
    PagtoTranspAgregado calcularTotalValorLiquido(PagtoTranspAgregado p, List formaPagamentoEvento, Date dataPagto, Short pesquisaCte, Short pesquisaPreRps,
            Short pesquisaRps, Short pesquisaFreteCombinado, Short pesquisaConsumo, Short pesquisaAdiantamentos, Short pesquisaCteGlobalizado) throws ExceptionService {
        List<ItemPagtoTranspAgregado> itens = new ArrayList<>();
        // Items flagged as informed by hand are kept per event; on a new payment the list is empty
        // and every event is computed.
        Map<EventoTranspAgregado, ItemPagtoTranspAgregado> informados = new HashMap<>();
        if (p.getItemPagtoTranspAgregado() != null) {
            for (ItemPagtoTranspAgregado i : p.getItemPagtoTranspAgregado()) {
                // Short.valueOf(SIM).equals also treats a null flag as not informed.
                if (Short.valueOf(SIM).equals(i.getValorInformado()) && i.getEventoTranspAgregado() != null) {
                    informados.put(i.getEventoTranspAgregado(), i);
                }
            }
        }
        // Items follow the order of getEventos; an informed item keeps its value and reference
        // untouched.
        for (EventoTranspAgregado e : getEventos(p.getTransportadorAgregado(), formaPagamentoEvento)) {
            ItemPagtoTranspAgregado item = informados.get(e);
            if (item == null) {
                item = new ItemPagtoTranspAgregado();
                item.setEventoTranspAgregado(e);
                item.setDescricao(e.getDescricao());
                item.setValorInformado((short) 0);
                item.setPagtoTranspAgregado(p);
                item.setReferencia(referencia(p, e, pesquisaCte, pesquisaCteGlobalizado, pesquisaRps, pesquisaPreRps, pesquisaFreteCombinado));
                // The reference is computed and stored first because, for an event of other
                // incidence, calcularEvento reads it as VALOR_REFERENCIA.
                item.setValor(arredondar(calcularEvento(p, e, item.getReferencia(), pesquisaCte, pesquisaCteGlobalizado, pesquisaRps, pesquisaPreRps, pesquisaFreteCombinado)));
            }
            itens.add(item);
        }
        // The same list object is emptied and refilled, so items of events no longer returned,
        // informed ones included, are dropped.
        p.getItemPagtoTranspAgregado().clear();
        p.getItemPagtoTranspAgregado().addAll(itens);

        double proventos = 0;
        double descontos = 0;
        for (ItemPagtoTranspAgregado i : itens) {
            // Only events of type DESCONTO reduce the net value; every other type counts as
            // earnings.
            if (MentorConstants.DESCONTO.equals(i.getEventoTranspAgregado().getTipoEvento())) {
                descontos += valor(i.getValor());
            } else {
                proventos += valor(i.getValor());
            }
        }
        double consumo = 0;
        // Consumption and advances are summed only when their search flag is 1, matching the
        // documents gathered for them.
        if (ativo(pesquisaConsumo)) {
            for (ItemConsumoPagtoTranspAgregado c : p.getItemConsumoPagtoTranspAgregado()) {
                consumo += valor(c.getItemConsumoAtivo().getValorTotal());
            }
        }
        double adiantamentos = 0;
        double adiantamentosMes = 0;
        if (ativo(pesquisaAdiantamentos)) {
            for (ItemAdPagtoTranspAgregado a : p.getItemAdPagtoTranspAgregado()) {
                double v = valor(a.getItemAdTranspAgregado().getTitulo().getValor());
                adiantamentos += v;
                // Advances due in the same month and year as the payment date are also totalled
                // separately; that figure is only reported, and the net value subtracts all
                // advances.
                if (mesmoMes(a.getItemAdTranspAgregado().getTitulo().getDataVencimento(), dataPagto)) {
                    adiantamentosMes += v;
                }
            }
        }
        p.setValorProventos(arredondar(proventos));
        p.setValorDescontos(arredondar(descontos));
        p.setValorConsumo(arredondar(consumo));
        p.setValorAdiantamentos(arredondar(adiantamentos));
        p.setValorAdiantamentoMes(arredondar(adiantamentosMes));
        // Net value from the unrounded sums, then rounded; e.g. earnings 5000.0, discounts 300.0,
        // consumption 1200.0 and advances 1000.0 give 2500.0.
        p.setValorLiquido(arredondar(proventos - descontos - consumo - adiantamentos));
        return p;
    }

    private List<EventoTranspAgregado> getEventos(TransportadorAgregado transp, List formaPagamentoEvento) {
        List<EventoTranspAgregado> eventos = new ArrayList<>();
        // The carrier's own event comes first, followed by the active events of the chosen forms.
        if (transp.getEventoTransportadorAgregado() != null) {
            eventos.add(transp.getEventoTransportadorAgregado());
        }
        List<FormaPagamento> formas = new ArrayList<>();
        if (formaPagamentoEvento != null) {
            for (Object o : formaPagamentoEvento) {
                // The chosen forms may arrive as FormaPagEventoPagtoTranspAgregado rows, which are
                // unwrapped to their payment form, or as FormaPagamento objects.
                formas.add(o instanceof FormaPagEventoPagtoTranspAgregado ? ((FormaPagEventoPagtoTranspAgregado) o).getFormaPagamento() : (FormaPagamento) o);
            }
        }
        // The query runs only when at least one form was chosen, so the IN list is never empty.
        if (!formas.isEmpty()) {
            Query q = CoreBdUtil.getInstance().getSession().createQuery("from EventoTranspAgregado e where e.ativo = :ativo and e.formaPagamento in (:formas) "
                    + " order by e.identificador");
            q.setShort("ativo", SIM);
            q.setParameterList("formas", formas);
            for (Object o : q.list()) {
                // An event already in the list, such as the carrier's own, is not added twice.
                if (!eventos.contains(o)) {
                    eventos.add((EventoTranspAgregado) o);
                }
            }
        }
        return eventos;
    }

    /**
     * Base of the event: the freight of its documents (CT-e components of the event, RPS net
     * value, pre-RPS and agreed freight values); an event of other incidence has none.
     */
    private Double referencia(PagtoTranspAgregado p, EventoTranspAgregado e, Short pesquisaCte, Short pesquisaCteGlobalizado, Short pesquisaRps,
            Short pesquisaPreRps, Short pesquisaFreteCombinado) {
        double total = 0;
        // For INCIDENCIA_OUTROS and unlisted codes no branch matches and the reference is 0.0.
        short incidencia = e.getTipoIncidencia() != null ? e.getTipoIncidencia() : INCIDENCIA_OUTROS;
        if (incidencia == INCIDENCIA_CTE) {
            // A CT-e event's base is the freight it pays on each regular CT-e plus the sum of the
            // document items of each globalised CT-e.
            if (ativo(pesquisaCte)) {
                for (CteNfPagtoTranspAgregado c : p.getCteNfPagtoTranspAgregado()) {
                    total += valorFreteCte(c.getCte(), e);
                }
            }
            if (ativo(pesquisaCteGlobalizado)) {
                for (CteGlobalizadoPagtoTranspAgregado c : p.getCteGlobalizadoPagtoTranspAgregado()) {
                    for (ItemCteDocAnt i : c.getDocAntTransporteCTe().getItemCteDocAnt()) {
                        total += valor(i.getValor());
                    }
                }
            }
        } else if (incidencia == INCIDENCIA_RPS && ativo(pesquisaRps)) {
            // The RPS base is the net NFS-e value, not the service value.
            for (RpsPagtoTranspAgregado r : p.getRpsPagtoTranspAgregado()) {
                total += valor(r.getRps().getValorLiquidoNfse());
            }
        } else if (incidencia == INCIDENCIA_PRE_RPS && ativo(pesquisaPreRps)) {
            for (PreRpsPagtoTranspAgregado r : p.getPreRpsPagtoTranspAgregado()) {
                total += valor(r.getPreRps().getValorFrete());
            }
        } else if (incidencia == INCIDENCIA_FRETE_COMBINADO && ativo(pesquisaFreteCombinado)) {
            for (FreteCombPagtoTranspAgregado f : p.getFreteCombPagtoTranspAgregado()) {
                total += valor(f.getFreteComTranspAgreg().getValorFrete());
            }
        }
        // A search flag that is not 1, or no document of the incidence, leaves the base at 0.0.
        return arredondar(total);
    }

    /**
     * The event's formula applied to each document of its incidence (CT-e, RPS, pre-RPS, agreed
     * freight) and summed; an event of other incidence is applied once to its reference value.
     */
    private double calcularEvento(PagtoTranspAgregado p, EventoTranspAgregado e, Double referencia, Short pesquisaCte, Short pesquisaCteGlobalizado,
            Short pesquisaRps, Short pesquisaPreRps, Short pesquisaFreteCombinado) throws ExceptionService {
        double total = 0;
        short incidencia = e.getTipoIncidencia() != null ? e.getTipoIncidencia() : INCIDENCIA_OUTROS;
        // A single map is reused and cleared before each document, so no placeholder keeps a value
        // from the previous one.
        Map<String, Double> v = new HashMap<>();
        // For the document incidences, a search flag that is not 1 or an empty list gives 0
        // without evaluating the formula.
        if (incidencia == INCIDENCIA_CTE) {
            if (ativo(pesquisaCte)) {
                for (CteNfPagtoTranspAgregado c : p.getCteNfPagtoTranspAgregado()) {
                    Cte cte = c.getCte();
                    v.clear();
                    // For each CT-e the formula sees the freight this event pays and the ICMS, PIS
                    // and COFINS rates, which are 0 when the CT-e has no tax record; e.g.
                    // @VALOR_FRETE@ * 0.8 over freights 1000.0 and 500.0 gives 800.0 + 400.0 =
                    // 1200.0.
                    v.put("VALOR_FRETE", valorFreteCte(cte, e));
                    v.put("ALIQUOTA_ICMS", cte.getCteVlrImpostos() != null ? valor(cte.getCteVlrImpostos().getAliqIcms()) : 0);
                    v.put("ALIQUOTA_PIS", cte.getCteVlrImpostos() != null ? valor(cte.getCteVlrImpostos().getAliqPis()) : 0);
                    v.put("ALIQUOTA_COFINS", cte.getCteVlrImpostos() != null ? valor(cte.getCteVlrImpostos().getAliqCofins()) : 0);
                    total += avaliar(e, v);
                }
            }
            if (ativo(pesquisaCteGlobalizado)) {
                for (CteGlobalizadoPagtoTranspAgregado c : p.getCteGlobalizadoPagtoTranspAgregado()) {
                    double frete = 0;
                    for (ItemCteDocAnt i : c.getDocAntTransporteCTe().getItemCteDocAnt()) {
                        frete += valor(i.getValor());
                    }
                    v.clear();
                    // A globalised CT-e offers only VALOR_FRETE, the sum of its document items;
                    // other placeholders become 0 in avaliar.
                    v.put("VALOR_FRETE", frete);
                    total += avaliar(e, v);
                }
            }
        } else if (incidencia == INCIDENCIA_RPS) {
            if (ativo(pesquisaRps)) {
                for (RpsPagtoTranspAgregado r : p.getRpsPagtoTranspAgregado()) {
                    v.clear();
                    v.put("VALOR_LIQUIDO_RPS", valor(r.getRps().getValorLiquidoNfse()));
                    v.put("VALOR_TOTAL_RPS", valor(r.getRps().getValorServico()));
                    v.put("ALIQUOTA_ISS", valor(r.getRps().getAliquotaIss()));
                    v.put("ALIQUOTA_PIS", valor(r.getRps().getAliquotaPis()));
                    v.put("ALIQUOTA_COFINS", valor(r.getRps().getAliquotaCofins()));
                    total += avaliar(e, v);
                }
            }
        } else if (incidencia == INCIDENCIA_PRE_RPS) {
            if (ativo(pesquisaPreRps)) {
                for (PreRpsPagtoTranspAgregado r : p.getPreRpsPagtoTranspAgregado()) {
                    v.clear();
                    v.put("VALOR_TOTAL_PRE_RPS", valor(r.getPreRps().getValorFrete()));
                    total += avaliar(e, v);
                }
            }
        } else if (incidencia == INCIDENCIA_FRETE_COMBINADO) {
            if (ativo(pesquisaFreteCombinado)) {
                for (FreteCombPagtoTranspAgregado f : p.getFreteCombPagtoTranspAgregado()) {
                    v.clear();
                    v.put("VALOR_FRETE_COMBINADO", valor(f.getFreteComTranspAgreg().getValorFrete()));
                    total += avaliar(e, v);
                }
            }
        } else {
            // Other incidence is evaluated once, with the reference as its only placeholder, so a
            // fixed formula such as 150 gives 150.0.
            v.put("VALOR_REFERENCIA", valor(referencia));
            total = avaliar(e, v);
        }
        return total;
    }

    /**
     * Freight of the CT-e that the event pays: the freight components of the event, or the whole
     * service value when the event names none.
     */
    private double valorFreteCte(Cte cte, EventoTranspAgregado e) {
        // An event without components pays the whole service value of the CT-e.
        if (e.getComponentesFrete() == null || e.getComponentesFrete().isEmpty()) {
            return valor(cte.getVrPrestacao());
        }
        double total = 0;
        // Each CT-e item whose freight component equals one of the event's components is added, so
        // an event listing one component of a CT-e with items of 700.0 and 50.0 takes only the
        // matching 700.0; a component listed twice on the event counts twice.
        for (ItemCte i : cte.getItemCte()) {
            for (ItemCompFreteEventosTransAgreg c : e.getComponentesFrete()) {
                if (c.getComponenteFrete() != null && c.getComponenteFrete().equals(i.getComponenteFrete())) {
                    total += valor(i.getValor());
                }
            }
        }
        return total;
    }

    private double avaliar(EventoTranspAgregado e, Map<String, Double> valores) throws ExceptionService {
        // An event without a formula is worth 0.
        String formula = e.getFormula() != null ? e.getFormula() : "0";
        for (Map.Entry<String, Double> v : valores.entrySet()) {
            // Each value is written with String.valueOf, so 1000 replaces its placeholder as
            // 1000.0.
            formula = formula.replace("@" + v.getKey() + "@", String.valueOf(v.getValue()));
        }
        if (formula.contains("@")) {
            // Placeholders with no value for this document, such as ALIQUOTA_ICMS on a globalised
            // CT-e or an unknown upper-case name, become 0 so the parse can proceed.
            formula = formula.replaceAll("@[A-Z_]+@", "0");
        }
        JEP parser = new JEP();
        parser.addStandardFunctions();
        parser.addStandardConstants();
        // JEP parses the formula with its standard functions and constants; a parse error stops
        // the whole calculation and names the event's description.
        parser.parseExpression(formula);
        if (parser.hasError()) {
            throw new ExceptionService("Erro na fórmula do evento " + e.getDescricao() + ": " + parser.getErrorInfo());
        }
        double r = parser.getValue();
        // A result that is not a finite number, e.g. from dividing by a zero rate, counts as 0.
        return Double.isNaN(r) || Double.isInfinite(r) ? 0 : r;
    }

    private boolean possuiMovimento(PagtoTranspAgregado p) {
        // Only documents, consumption and advances count as movement; computed event items do not.
        return !p.getCteNfPagtoTranspAgregado().isEmpty() || !p.getCteGlobalizadoPagtoTranspAgregado().isEmpty() || !p.getRpsPagtoTranspAgregado().isEmpty()
                || !p.getPreRpsPagtoTranspAgregado().isEmpty() || !p.getFreteCombPagtoTranspAgregado().isEmpty() || !p.getItemConsumoPagtoTranspAgregado().isEmpty()
                || !p.getItemAdPagtoTranspAgregado().isEmpty();
    }

    private boolean mesmoMes(Date a, Date b) {
        if (a == null || b == null) {
            return false;
        }
        Calendar ca = Calendar.getInstance();
        ca.setTime(a);
        Calendar cb = Calendar.getInstance();
        cb.setTime(b);
        // Compares calendar year and month in the default time zone; a null date never matches.
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH);
    }

    private boolean ativo(Short flag) {
        // Only the value 1 enables a search; null or any other value disables it.
        return flag != null && flag == SIM;
    }

    private double valor(Number n) {
        // Null amounts count as zero throughout the calculation.
        return n == null ? 0 : n.doubleValue();
    }

    private double arredondar(double v) {
        // Rounds to cents with Math.round, halves going up; e.g. 10.006 becomes 10.01.
        return Math.round(v * 100) / 100.0;
    }
}

/*
 * Works out, for each financial client of the system contracts, an item holding the monthly cost
 * in force, the reimbursements and the other services priced by the hour, and can issue the
 * monthly RPS for one item. The finders and the recalculation all lead to calcular, which runs its
 * queries on the current session and fills the item; apurar creates the items, and limite picks
 * the end of the hours and reimbursement range. gerarRPSMensal reads the values that calcular set,
 * builds the RPS from the NFS-e options and the service's model, calculates its taxes, saves it
 * through the NFS-e service and links it to the item.
 */
package mentorcore.service.impl.controleinterno;

import com.touchcomp.basementor.constants.enums.entsaida.EnumConstEntSaida;
import com.touchcomp.basementor.constants.enums.modelorps.EnumConstStatusRPS;
import com.touchcomp.basementor.model.vo.ClienteFinancContSistemas;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CustoMensal;
import com.touchcomp.basementor.model.vo.CustoMensalModulo;
import com.touchcomp.basementor.model.vo.CustoOutrosServicos;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.ItemGrupoApuracaoVlrContSistemas;
import com.touchcomp.basementor.model.vo.ItemOutrosServicosApuracao;
import com.touchcomp.basementor.model.vo.ItemReembolsoApuracao;
import com.touchcomp.basementor.model.vo.ItemReembolsoApuracaoVinc;
import com.touchcomp.basementor.model.vo.ItemServicoRPSRPS;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacaoContato;
import com.touchcomp.basementor.model.vo.RegimeEspecialTributacaoRPS;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.RelPessoaContatoVenda;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.TipoReembolsoContSistemas;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.ServiceFactory;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisRPS;

import org.hibernate.Session;

/**
 * The monthly values of the system contracts of the clients: the monthly cost in force, the
 * reimbursements and the other services (the hours of the relationships, at the client's price
 * for their origin) from the start of the period to the limit date.
 */
public class ServiceApuracaoVlrContSistemas extends CoreService {

    /**
     * One item per financial client of the company ("empresa"), between "dataInicial",
     * "dataFinal" and "dataLimite".
     */
    public List<ItemGrupoApuracaoVlrContSistemas> findDadosApuracao(CoreRequestContext request) throws ExceptionService {
        // The clients are those whose contract client belongs to the company, ordered by
        // identifier so the items follow that order.
        List<ClienteFinancContSistemas> clientes = CoreBdUtil.getInstance().getSession()
                .createQuery("from ClienteFinancContSistemas c where c.clienteContSistemas.empresa = :empresa order by c.identificador")
                .setParameter("empresa", (Empresa) request.getAttribute("empresa"))
                .list();
        return apurar(request, clientes);
    }

    /**
     * The same for the financial clients "clientes".
     */
    public List<ItemGrupoApuracaoVlrContSistemas> findDadosApValoresClienteEspecificos(CoreRequestContext request) throws ExceptionService {
        // The list is used as given, so its order and any repeats carry into the items.
        return apurar(request, (List<ClienteFinancContSistemas>) request.getAttribute("clientes"));
    }

    /**
     * Works out again the item "itemApuracao" (the same instance) and returns it.
     */
    public ItemGrupoApuracaoVlrContSistemas findDadosApuracaoPorClienteFinanceiro(CoreRequestContext request) throws ExceptionService {
        ItemGrupoApuracaoVlrContSistemas item = (ItemGrupoApuracaoVlrContSistemas) request.getAttribute("itemApuracao");
        // The dates are read again from this request, and calcular replaces the item's lists and
        // values rather than adding to them.
        calcular(item, (Date) request.getAttribute("dataInicial"), (Date) request.getAttribute("dataFinal"), limite(request));
        return item;
    }

    /**
     * The value of the relationship ("relPessoaContato"): the hours spent on it from "dataInicial"
     * to "dataFinal" at the price of its client for its origin in force then.
     */
    public Double calcularValorRelacionamento(CoreRequestContext request) throws ExceptionService {
        RelPessoaContato rel = (RelPessoaContato) request.getAttribute("relPessoaContato");
        Date inicio = (Date) request.getAttribute("dataInicial");
        Date fim = (Date) request.getAttribute("dataFinal");
        // E.g. 3.5 hours at a price of 80 give 280; with no client, no origin or no price the
        // product is 0.
        return horas(rel, inicio, fim) * preco(rel, inicio, fim);
    }

    /**
     * The monthly RPS of the item "itemGrupo": an RPS of the company "empresa" to the client's
     * taker for the monthly value of the item (monthly cost plus other services, less credits,
     * plus debits; the informed value when the item has one), with the default service and
     * service item of the NFS-e options "opcoesFaturamentoNFSe", the payment condition
     * "condicoesPagamento", "naturezaOperacaoRps", "modoArredondamento" and
     * "regimeEspecialTributacao". Its titles are the screen's, so the RPS makes none. It is
     * stored with its accounting (as any RPS) and linked to the item as its monthly RPS; an item
     * that already has one keeps it, and one with nothing to bill gets none (null).
     */
    public Rps gerarRPSMensal(CoreRequestContext request) throws ExceptionService {
        ItemGrupoApuracaoVlrContSistemas item = (ItemGrupoApuracaoVlrContSistemas) request.getAttribute("itemGrupo");
        OpcoesFaturamentoNFSe opcoes = (OpcoesFaturamentoNFSe) request.getAttribute("opcoesFaturamentoNFSe");
        // Returning the existing RPS first means a repeated call never issues a second one, even
        // if the item's values changed since.
        if (item.getRpsMensal() != null) {
            return item.getRpsMensal();
        }
        // Reimbursements are not part of this sum, unlike the item's total; e.g. monthly 500 and
        // other services 280 with no credit or debit give 780.
        double valor = valor(item.getValorMensal()) + valor(item.getValorOutrosServicos())
                - valor(item.getValorCredito()) + valor(item.getValorDebito());
        // The informed value replaces the computed one entirely; a flag of 1 with no informed
        // value gives 0, and so no RPS.
        if (item.getInfValorFatMensal() != null && item.getInfValorFatMensal() == 1) {
            valor = valor(item.getValorFatMensInf());
        }
        // This return comes before any option is checked, so an item with nothing to bill never
        // reaches the errors below.
        if (valor <= 0.0) {
            return null;
        }
        ServicoRPS serv = opcoes.getServicoRPSPadrao();
        if (serv == null) {
            throw new ExceptionService("Nenhum Servico informado em opções de faturamento NFSe");
        }
        // The first web service address and the first billing unit are used below, so both lists
        // must be non-empty.
        if (opcoes.getEnderecosWebServNFSe() == null || opcoes.getEnderecosWebServNFSe().isEmpty()) {
            throw new ExceptionService("Primeiro cadastre um endereço WEBService em opções de faturamento NFSe");
        }
        TomadorPrestadorRps tomador = item.getClienteFinancContSistemas().getClienteContSistemas().getTomadorPrestadorRps();
        if (tomador.getUnidadesFat() == null || tomador.getUnidadesFat().isEmpty()) {
            throw new ExceptionService("Tomador Prestador RPS sem unidades de faturamento: " + tomador.getPessoa().getNome());
        }
        // The tax rates, PIS and COFINS types, CNAE, series and PIS/COFINS incidence all come from
        // the default service's model.
        ModeloRPS modelo = serv.getModeloRPS();
        Rps r = new Rps();
        r.setModoArredondamento((Short) request.getAttribute("modoArredondamento"));
        r.setRegimeEspTributacao((RegimeEspecialTributacaoRPS) request.getAttribute("regimeEspecialTributacao"));
        r.setAliquotaCofins(modelo.getAliquotaCofins());
        r.setAliquotaContSoc(modelo.getAliquotaCSLL());
        r.setAliquotaInss(modelo.getAliquotaINSS());
        r.setAliquotaIr(modelo.getAliquotaIRRF());
        r.setAliquotaIss(modelo.getAliquotaISS());
        r.setAliquotaOutros(modelo.getAliquotaOutros());
        r.setAliquotaPis(modelo.getAliquotaPis());
        r.setTipoPis(modelo.getTipoPis());
        r.setTipoCofins(modelo.getTipoCofins());
        r.setCnae(modelo.getCnae());
        r.setCondicoesPagamento((CondicoesPagamento) request.getAttribute("condicoesPagamento"));
        // The payment method follows the condition; without a condition none is set.
        if (r.getCondicoesPagamento() != null) {
            r.setMeioPagamento(r.getCondicoesPagamento().getMeioPagamento());
        }
        r.setStatus(EnumConstStatusRPS.RPS_NORMAL.getValue());
        r.setDataCadastro(new Date());
        r.setDataEmissao(new Date());
        // The issue time and the execution date share the one emission timestamp.
        r.setHoraEmissao(r.getDataEmissao());
        r.setDataExecucaoServico(r.getDataEmissao());
        r.setDestinatario(tomador.getPessoa());
        // A blank observation falls back to the service's own description.
        r.setDiscriminacao(item.getObservacao() != null && !item.getObservacao().trim().isEmpty()
                ? item.getObservacao() : serv.getDiscriminacao());
        r.setEmail(emailAtivo(tomador));
        r.setEmpresa((Empresa) request.getAttribute("empresa"));
        // The model's operation nature wins over the one in the request.
        NaturezaOperacaoRps natureza = modelo.getNaturezaOperacaoRps() != null
                ? modelo.getNaturezaOperacaoRps() : (NaturezaOperacaoRps) request.getAttribute("naturezaOperacaoRps");
        r.setNaturezaOperacaoRps(natureza);
        // Operation nature "2": the service is taxed where the client is.
        if (natureza != null && "2".equals(natureza.getCodigo()) && tomador.getPessoa().getEndereco() != null) {
            r.setCidade(tomador.getPessoa().getEndereco().getCidade());
        } else {
            // Otherwise, including when the client has no address, the city is the issuing
            // company's, which then needs a person with an address.
            r.setCidade(r.getEmpresa().getPessoa().getEndereco().getCidade());
        }
        r.setTipoRps(opcoes.getTipoRPS());
        r.setEnderecoWebServ(opcoes.getEnderecosWebServNFSe().get(0));
        r.setEntradaSaida(EnumConstEntSaida.SAIDA.getValue());
        r.setIncidenciaPisCofins(modelo.getIncidenciaPisCofins());
        r.setModeloRps(modelo);
        r.setSerie(modelo.getSerie());
        r.setServicoRPS(serv);
        // The taker's ISS type is kept only when it is 0 or 1; any other value, or none, takes the
        // model's.
        r.setTipoIss(tomador.getTipoIss() != null && (tomador.getTipoIss() == 0 || tomador.getTipoIss() == 1)
                ? tomador.getTipoIss() : modelo.getTipoIss());
        r.setUnidadeTomPrestRPS(tomador.getUnidadesFat().get(0));
        r.setCategoriaPessoa(tomador.getCategoriaPessoa());
        r.setClassificacaoPessoas(tomador.getClassificacaoPessoa());
        r.setValorUnitario(valor);
        r.setValorServico(valor);
        // no discounts nor deductions; the screen subtracts them from the monthly title
        r.setValorDescontoCondicionado(0.0);
        r.setValorDescontoIncondicionado(0.0);
        r.setValorDeducoes(0.0);
        // The document situation is looked up by its code through the situation service.
        CoreRequestContext situacao = new CoreRequestContext();
        situacao.setAttribute("codigo", "00");
        r.setSituacaoDocumento((SituacaoDocumento) CoreServiceFactory.getServiceSituacaoDocumento().execute(situacao, "getSituacaoDocumento"));
        r.setGerarFinanceiro((short) 0);
        // A single service item, built from the options' default item, carries the whole value.
        ItemServicoRPSRPS itemRps = CoreUtilityFactory.getUtilityRpsNFSe().buildItem(opcoes.getItemServicoRPSPadrao());
        itemRps.setValor(valor);
        itemRps.setRps(r);
        // Wrapping the list in an ArrayList lets it still grow.
        r.setItensRps(new ArrayList<>(Arrays.asList(itemRps)));
        // Taxes are calculated before saving; a PIS/COFINS failure surfaces as an ExceptionService
        // with the same message.
        try {
            CalculosImpFiscaisRPS.calcularImpFiscaisRPS(r);
        } catch (ExceptionCalculoPisCofins ex) {
            throw new ExceptionService(ex.getMessage());
        }
        CoreRequestContext cq = new CoreRequestContext();
        cq.setAttribute("vo", r);
        // The instance returned by the save replaces the local one, so the item is linked to what
        // was saved and a later call returns it.
        r = (Rps) ServiceFactory.getServiceNFSE().execute(cq, "salvarIntegrarRPS");
        item.setRpsMensal(r);
        return r;
    }

    /**
     * The first active address in the complement's list wins; a person with no complement gives
     * null.
     */
    private static String emailAtivo(TomadorPrestadorRps tomador) {
        if (tomador.getPessoa().getComplemento() == null) {
            return null;
        }
        for (EmailPessoa e : tomador.getPessoa().getComplemento().getEmails()) {
            if (e.getAtivo() != null && e.getAtivo() == 1) {
                return e.getEmail();
            }
        }
        return null;
    }

    private static double valor(Double v) {
        return v == null ? 0.0 : v;
    }

    private List<ItemGrupoApuracaoVlrContSistemas> apurar(CoreRequestContext request, List<ClienteFinancContSistemas> clientes) {
        // The dates and the limit are read once and shared by all clients.
        Date inicio = (Date) request.getAttribute("dataInicial");
        Date fim = (Date) request.getAttribute("dataFinal");
        Date limite = limite(request);
        List<ItemGrupoApuracaoVlrContSistemas> itens = new ArrayList<>();
        for (ClienteFinancContSistemas c : clientes) {
            ItemGrupoApuracaoVlrContSistemas item = new ItemGrupoApuracaoVlrContSistemas();
            item.setClienteFinancContSistemas(c);
            // The client's fixed message starts as the observation, which can later become the RPS
            // description.
            item.setObservacao(c.getMensagemFixa());
            calcular(item, inicio, fim, limite);
            itens.add(item);
        }
        return itens;
    }

    private void calcular(ItemGrupoApuracaoVlrContSistemas item, Date inicio, Date fim, Date limite) {
        Session s = CoreBdUtil.getInstance().getSession();
        ClienteFinancContSistemas cliente = item.getClienteFinancContSistemas();
        // Among the costs overlapping the period, the one that started last is taken; a cost with
        // an open end counts as still in force.
        CustoMensal custo = (CustoMensal) s.createQuery("from CustoMensal c where c.clienteFinancContSistemas = :cliente"
                + " and c.dataInicial <= :fim and (c.dataFinal is null or c.dataFinal >= :inicio) order by c.dataInicial desc")
                .setParameter("cliente", cliente)
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .setMaxResults(1)
                .uniqueResult();
        item.setCustoMensal(custo);
        // A cost with its own value uses it; one without sums its modules, nulls counting as 0; no
        // cost gives 0.
        item.setValorMensal(custo == null ? 0.0 : custo.getValor() != null ? custo.getValor() : somaModulos(custo));

        List<ItemReembolsoApuracao> reembolsos = new ArrayList<>();
        double valorReembolso = 0.0;
        // Reimbursements and relationships are matched through the contract client, and run from
        // the period start to the limit rather than to the end date.
        List<TipoReembolsoContSistemas> tipos = s.createQuery("from TipoReembolsoContSistemas t where t.relPessoaContato.clienteContSistemas = :cliente"
                + " and t.dataReembolso between :inicio and :limite order by t.dataReembolso")
                .setParameter("cliente", cliente.getClienteContSistemas())
                .setParameter("inicio", inicio)
                .setParameter("limite", limite)
                .list();
        for (TipoReembolsoContSistemas t : tipos) {
            ItemReembolsoApuracao r = new ItemReembolsoApuracao();
            r.setItemGrupoApuracaoVlrContSistemas(item);
            r.setTipoReembolso(t);
            r.setValor(t.getValor() != null ? t.getValor() : 0.0);
            // Each reimbursement item is linked to exactly the one type it came from.
            ItemReembolsoApuracaoVinc v = new ItemReembolsoApuracaoVinc();
            v.setItemReembolsoApuracao(r);
            v.setReembolsoContSistemas(t);
            r.getItemReembolsoApuracaoVinc().add(v);
            reembolsos.add(r);
            valorReembolso += r.getValor();
        }
        item.setItensReembolsoApuracao(reembolsos);

        Map<ProcedenciaSolicitacaoContato, ItemOutrosServicosApuracao> porProcedencia = new LinkedHashMap<>();
        double valorOutros = 0.0;
        // distinct keeps a relationship with several logs in range from being counted more than
        // once.
        List<RelPessoaContato> relacionamentos = s.createQuery("select distinct l.relPessoaContato from RelPessoaContatoLog l"
                + " where l.relPessoaContato.clienteContSistemas = :cliente and l.dataInicial between :inicio and :limite")
                .setParameter("cliente", cliente.getClienteContSistemas())
                .setParameter("inicio", inicio)
                .setParameter("limite", limite)
                .list();
        for (RelPessoaContato rel : relacionamentos) {
            // Hours are counted up to the limit, but the price is the one in force from the start
            // to the end date.
            double horas = horas(rel, inicio, limite);
            double valor = horas * preco(rel, inicio, fim);
            // Relationships with no hours or no price are left out; since preco returns 0 without
            // an origin, the map below never gets a null origin key.
            if (valor <= 0) {
                continue;
            }
            // One other-services item per origin, on which the values of all relationships of that
            // origin add up.
            ItemOutrosServicosApuracao o = porProcedencia.computeIfAbsent(rel.getProcedenciaSolicitacaoContato(), p -> {
                ItemOutrosServicosApuracao n = new ItemOutrosServicosApuracao();
                n.setItemGrupoApuracaoVlrContSistemas(item);
                n.setProcSolicitacaoContato(p);
                n.setValor(0.0);
                return n;
            });
            RelPessoaContatoVenda v = new RelPessoaContatoVenda();
            v.setItemOutrosServicosApuracao(o);
            v.setRelPessoaContato(rel);
            v.setTempoTotal(horas);
            o.getItemOutrosServicosApurVinc().add(v);
            o.setValor(o.getValor() + valor);
            valorOutros += valor;
        }
        // The origins keep their first-seen order.
        item.setItensOutrosServicosApuracao(new ArrayList<>(porProcedencia.values()));

        item.setValorReembolso(valorReembolso);
        item.setValorOutrosServicos(valorOutros);
        // Credit, debit, sale and renegotiation are reset to zero on every calculation.
        item.setValorCredito(0.0);
        item.setValorDebito(0.0);
        item.setValorVenda(0.0);
        item.setValorRenegociacao(0.0);
        // E.g. monthly 500, other services 280 and reimbursements 40 give a total of 820.
        item.setValorTotal(item.getValorMensal() + valorOutros + valorReembolso);
    }

    private static double somaModulos(CustoMensal custo) {
        double total = 0.0;
        for (CustoMensalModulo m : custo.getCustoMensalModulo()) {
            total += m.getValor() != null ? m.getValor() : 0.0;
        }
        return total;
    }

    /**
     * The hours spent on the relationship in its records started between the dates.
     */
    private static double horas(RelPessoaContato rel, Date inicio, Date fim) {
        Number horas = (Number) CoreBdUtil.getInstance().getSession()
                .createQuery("select sum(l.tempoDispendiado) from RelPessoaContatoLog l where l.relPessoaContato = :rel"
                        + " and l.dataInicial between :inicio and :fim")
                .setParameter("rel", rel)
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .uniqueResult();
        // A sum over no matching logs comes back null and is read as 0 hours.
        return horas == null ? 0.0 : horas.doubleValue();
    }

    /**
     * The hour price of the client of the relationship for its origin in force in the period; 0
     * when it has none.
     */
    private static double preco(RelPessoaContato rel, Date inicio, Date fim) {
        // Without a client or an origin, no query is run and the price is 0.
        if (rel.getClienteContSistemas() == null || rel.getProcedenciaSolicitacaoContato() == null) {
            return 0.0;
        }
        // As for the monthly cost, the latest-starting price overlapping the period is used.
        CustoOutrosServicos c = (CustoOutrosServicos) CoreBdUtil.getInstance().getSession()
                .createQuery("from CustoOutrosServicos c where c.clienteFinancContSistemas.clienteContSistemas = :cliente"
                        + " and c.procedenciaSolicitacao = :procedencia and c.dataInicial <= :fim"
                        + " and (c.dataFinal is null or c.dataFinal >= :inicio) order by c.dataInicial desc")
                .setParameter("cliente", rel.getClienteContSistemas())
                .setParameter("procedencia", rel.getProcedenciaSolicitacaoContato())
                .setParameter("inicio", inicio)
                .setParameter("fim", fim)
                .setMaxResults(1)
                .uniqueResult();
        return c == null || c.getValor() == null ? 0.0 : c.getValor();
    }

    private static Date limite(CoreRequestContext request) {
        Date limite = (Date) request.getAttribute("dataLimite");
        // Without a limit date, the end date is the limit.
        return limite != null ? limite : (Date) request.getAttribute("dataFinal");
    }
}

/*
 * All lookups run on the current Hibernate session with parameters read from the request context.
 * The two resupply generators pick grades through a shared product filter and pass each one to a
 * single calculation that compares stock plus open purchases with the resupply point. Every
 * generator builds its needs through one factory that fills dates, company, quantity and type. The
 * warehouse path merges attendances into needs in memory. The production plan path is the only one
 * that saves: it stores one group per plan and links the plan to it.
 */
package mentorcore.service.impl.suprimentos;

import com.touchcomp.basementor.model.vo.AtendPedAlmoxItemGradeNecComp;
import com.touchcomp.basementor.model.vo.AtendPedidoAlmoxItemGrade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GrupoAnaliseEstoqueGC;
import com.touchcomp.basementor.model.vo.GrupoNecCompra;
import com.touchcomp.basementor.model.vo.ItemPlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.NecessidadeCompra;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.PlanejamentoProdSobEnc;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.impl.report.ConsultaListagem;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.hibernate.Query;

/**
 * Purchase needs: the open ones (in no quotation nor deactivated), the open purchase balance of a
 * grade, and the generation of new needs (not saved; the screens save them) from the stock
 * resupply points, from the warehouse requests to be quoted and from the production plans.
 */
public class ServiceNecessidadeCompra extends CoreService {

    /**
     * Need type value for an ordinary need.
     */
    private static final short NORMAL = 0;

    /**
     * Need type value for an urgent need, set by the resupply calculation when stock is at or
     * below the minimum.
     */
    private static final short URGENTE = 1;

    /**
     * A need is open while no quotation item was generated from it, its deactivation flag is null
     * or 0, and no quotation item lists it among its needs.
     */
    private static final String ABERTAS = "from NecessidadeCompra n where n.empresa = :empresa and n.itemCotacaoCompraGerada is null"
            + " and (n.desativarNecessidade is null or n.desativarNecessidade = 0)"
            + " and not exists (select ic from ItemCotacaoCompra ic inner join ic.necessidadesCompra nc where nc = n)";

    public List<NecessidadeCompra> findNecessidadesCompraAbertas(CoreRequestContext request) {
        return abertas(request, "");
    }

    /**
     * The open needs already released.
     */
    public List<NecessidadeCompra> findNecessidadesCompraAbertasLiberadas(CoreRequestContext request) {
        return abertas(request, " and n.liberacaoNecCompraItem is not null");
    }

    private List<NecessidadeCompra> abertas(CoreRequestContext request, String condicao) {
        // The extra condition must begin with " and", since it is placed between the open filter
        // and the ordering; the oldest need date comes first, with the identifier breaking ties.
        Query q = CoreBdUtil.getInstance().getSession().createQuery(ABERTAS + condicao + " order by n.dataNecessidade, n.identificador");
        q.setParameter("empresa", request.getAttribute("empresa"));
        return q.list();
    }

    /**
     * The quantity of the grade in purchase orders not yet received.
     */
    public Double findSaldoCompraAbertoGradeCor(CoreRequestContext request) {
        return saldoCompraAberto(request.getAttribute("gradeCor"));
    }

    private Double saldoCompraAberto(GradeCor gradeCor) {
        // Grade lines of orders that have no receipt grade item are still to arrive; coalesce
        // turns an empty sum into 0.0, so callers always get a number.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select coalesce(sum(g.quantidade), 0.0) from GradeItemOrdemCompra g"
                + " where g.gradeCor = :gradeCor and g.gradeItemRecepcaoMercadorias is null");
        q.setParameter("gradeCor", gradeCor);
        return (Double) q.uniqueResult();
    }

    /**
     * One need per grade (or per request when "gerarNecCompraSepPedAlmox" is 1) for the warehouse
     * request attendances of the period with a quantity to quote and no need yet.
     */
    public List<NecessidadeCompra> findNecessidadesCompraAtendPedAlmoxAbertas(CoreRequestContext request) {
        // Attendances already linked to a need are left out, so a second run does not duplicate
        // them.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("from AtendPedidoAlmoxItemGrade g"
                + " where g.quantidadeCotar > 0 and g.dataCadastro between :inicio and :fim"
                + " and not exists (select x from NecessidadeCompra n inner join n.atendPedAlmoxNecCompra x"
                + " where x.atendPedidoAlmoxItemGrade = g) order by g.dataCadastro");
        q.setParameter("inicio", request.getAttribute("dataInicial"));
        q.setParameter("fim", request.getAttribute("dataFinal"));
        boolean separar = ConsultaListagem.sim(request.getAttribute("gerarNecCompraSepPedAlmox"));
        Map<Object, NecessidadeCompra> necessidades = new LinkedHashMap<>();
        for (AtendPedidoAlmoxItemGrade g : (List<AtendPedidoAlmoxItemGrade>) q.list()) {
            GradeCor gradeCor = g.getGradeItemPedAlmox().getGradeCor();
            // When separating, the key is the attendance itself, so each gets its own need.
            // Otherwise the key is the grade, so attendances of one grade merge: two with 3 and 5
            // to quote give one need of 8 linked to both.
            Object chave = separar ? g : gradeCor;
            NecessidadeCompra n = necessidades.get(chave);
            if (n == null) {
                // The quantity starts at zero and grows with each attendance added below.
                n = nova(request, gradeCor, 0.0, NORMAL);
                n.setUsuarioSolicitante(request.getAttribute("usuario"));
                necessidades.put(chave, n);
            }
            n.setQuantidadeNecessidade(n.getQuantidadeNecessidade() + g.getQuantidadeCotar());
            AtendPedAlmoxItemGradeNecComp at = new AtendPedAlmoxItemGradeNecComp();
            at.setAtendPedidoAlmoxItemGrade(g);
            // Each attendance is recorded on the need through a link object, whatever the key.
            n.getAtendPedAlmoxNecCompra().add(at);
        }
        // Insertion order keeps the needs in the order of their first attendance's registration
        // date.
        return new ArrayList<>(necessidades.values());
    }

    /**
     * Needs of the grades of the stock analysis groups (of the classification, when given) whose
     * stock plus open purchases reached the resupply point: up to the maximum stock, urgent when
     * at or below the minimum.
     */
    public List<NecessidadeCompra> generateNecessidadeRessuprimento(CoreRequestContext request) throws ExceptionService {
        // Only grades placed in stock analysis groups are candidates, each with that group's
        // minimum, resupply and maximum stock.
        ConsultaListagem c = filtroProduto(request, "select gc from GrupoAnaliseEstoqueGC gc inner join gc.gradeCor g"
                + " inner join g.produtoGrade.produto p inner join gc.grupoAnaliseEstoque ga where 1 = 1")
                .se(request.getAttribute("classificacao"), "ga.classificacaoAnaliseEstoque = :v");
        List<NecessidadeCompra> ret = new ArrayList<>();
        for (GrupoAnaliseEstoqueGC gc : c.append("order by p.nome").<GrupoAnaliseEstoqueGC>list()) {
            // Always passes true, so grades with no stock movement are still considered here.
            NecessidadeCompra n = ressuprimento(request, gc.getGradeCor(), gc.getEstoqueMinimo(), gc.getEstoqueRessuprimento(),
                    gc.getEstoqueMaximo(), true);
            if (n != null) {
                ret.add(n);
            }
        }
        return ret;
    }

    /**
     * The same from the resupply point, minimum and maximum of the products (all their grades);
     * products with no stock movement only when "produtosSemMovimentacao" is 1.
     */
    public List<NecessidadeCompra> generateNecessidadeRessuprimentoProduto(CoreRequestContext request) throws ExceptionService {
        // Only products with a positive resupply point are candidates, and only grades that are
        // active or have no active flag.
        ConsultaListagem c = filtroProduto(request, "select g from GradeCor g inner join g.produtoGrade.produto p"
                + " where p.pontoRessupEstoque > 0 and (g.ativo is null or g.ativo = 1)");
        boolean semMovimento = ConsultaListagem.sim(request.getAttribute("produtosSemMovimentacao"));
        List<NecessidadeCompra> ret = new ArrayList<>();
        for (GradeCor g : c.append("order by p.nome").<GradeCor>list()) {
            Produto p = g.getProdutoGrade().getProduto();
            // Every grade of the product shares the product's minimum, point and maximum.
            NecessidadeCompra n = ressuprimento(request, g, p.getQtdMin(), p.getPontoRessupEstoque(), p.getQtdMax(), semMovimento);
            if (n != null) {
                ret.add(n);
            }
        }
        return ret;
    }

    /**
     * Each optional filter is tied to one request attribute, with :v as its bound value; the
     * callers' queries must alias the product as p.
     */
    private ConsultaListagem filtroProduto(CoreRequestContext request, String hql) {
        return new ConsultaListagem(request, hql)
                .se(request.getAttribute("fabricante"), "p.fabricante = :v")
                .se(request.getAttribute("especie"), "p.especie = :v")
                .se(request.getAttribute("subEspecie"), "p.subEspecie = :v")
                .se(request.getAttribute("grupoProdutos"), "p.grupoProdutos = :v")
                .se(request.getAttribute("tipoProduto"), "p.entradaSaida = :v");
    }

    private NecessidadeCompra ressuprimento(CoreRequestContext request, GradeCor gradeCor, Double minimo, Double pontoRessuprimento,
            Double maximo, boolean semMovimento) throws ExceptionService {
        Empresa empresa = request.getAttribute("empresa");
        Date data = request.getAttribute("dataRessuprimento");
        // Quantity-only balance of the grade at the resupply date in the company, across all stock
        // centers and lots.
        SaldoEstoqueGeral saldo = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLote(gradeCor.getProdutoGrade().getProduto(),
                gradeCor, data, null, null, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                null, null, null);
        // A missing balance or quantity counts as zero stock.
        double estoque = saldo == null || saldo.getQuantidade() == null ? 0.0 : saldo.getQuantidade();
        // A grade counts as moved when its balance shows any entry or exit quantity.
        boolean movimentado = saldo != null && (valor(saldo.getQuantidadeEntrada()) != 0 || valor(saldo.getQuantidadeSaida()) != 0);
        if (!semMovimento && !movimentado) {
            return null;
        }
        double comprado = saldoCompraAberto(gradeCor);
        // Nothing is needed while stock plus open purchases stay above the point: 8 in stock and 3
        // on order against a point of 10 gives 11, so no need.
        if (estoque + comprado > valor(pontoRessuprimento)) {
            return null;
        }
        // Buys up to the larger of maximum and point, less stock and open purchases: stock 4, on
        // order 2, point 10 and maximum 20 give 20 - 4 - 2 = 14. With no maximum the target is the
        // point itself.
        double quantidade = Math.max(valor(maximo), valor(pontoRessuprimento)) - estoque - comprado;
        // Reached when stock plus purchases equal the target exactly, for example 6 and 4 against
        // a point of 10 with no maximum.
        if (quantidade <= 0) {
            return null;
        }
        // Urgency looks at stock alone, not open purchases: stock 4 against a minimum of 5 marks
        // the need urgent even when 20 are on order.
        NecessidadeCompra n = nova(request, gradeCor, quantidade, estoque <= valor(minimo) ? URGENTE : NORMAL);
        n.setUsuarioSolicitante(request.getAttribute("usuarioSolicitante"));
        n.setEstoque(estoque);
        n.setEstoqueMinimo(minimo);
        n.setEstoqueRessuprimento(pontoRessuprimento);
        n.setEstoqueMaximo(maximo);
        n.setQuantidadeComprada(comprado);
        return n;
    }

    private NecessidadeCompra nova(CoreRequestContext request, GradeCor gradeCor, double quantidade, short tipo) {
        NecessidadeCompra n = new NecessidadeCompra();
        // Registration date and need date are both the moment of creation.
        Date hoje = new Date();
        n.setDataCadastro(hoje);
        n.setDataNecessidade(hoje);
        n.setEmpresa(request.getAttribute("empresa"));
        n.setGradeCor(gradeCor);
        n.setQuantidadeNecessidade(quantidade);
        n.setQuantidadeAdicional(0.0);
        n.setTipoNecessidade(tipo);
        // Created active; 0 is the value the open-needs query treats as not deactivated.
        n.setDesativarNecessidade((short) 0);
        OpcoesCompraSuprimentos opcoes = request.getAttribute("opcoesCompraSuprimentos");
        // Without purchase options the situation is left unset.
        if (opcoes != null) {
            n.setSituacaoNecessidadeCompra(opcoes.getSituacaoNecessidadeCadastro());
        }
        return n;
    }

    /**
     * The production plans (to order) that have no purchase need group yet.
     */
    public List<PlanejamentoProdSobEnc> pesqPlanejProdSobEncParaGerarNecCompra(CoreRequestContext request) {
        // A plan leaves this list once the generation below links it to a group.
        return CoreBdUtil.getInstance().getSession().createQuery("from PlanejamentoProdSobEnc p where p.grupoNecCompra is null"
                + " order by p.identificador").list();
    }

    /**
     * Each plan gets a purchase need group with one need per grade of its items, for the quantity
     * to produce, and is saved.
     */
    public void geraNecCompraPlanejamentoProdSobEnc(CoreRequestContext request) {
        for (PlanejamentoProdSobEnc p : (List<PlanejamentoProdSobEnc>) request.getAttribute("planejamentos")) {
            Query q = CoreBdUtil.getInstance().getSession().createQuery("from ItemPlanejamentoProdSobEnc i"
                    + " where i.planejamentoProdSobEnc = :p and i.quantidadeProducao > 0");
            q.setParameter("p", p);
            GrupoNecCompra grupo = new GrupoNecCompra();
            grupo.setDataCadastro(new Date());
            grupo.setTipoNecessidade(NORMAL);
            grupo.setObservacao(p.getObservacao());
            for (ItemPlanejamentoProdSobEnc i : (List<ItemPlanejamentoProdSobEnc>) q.list()) {
                NecessidadeCompra n = nova(request, i.getGradeCor(), i.getQuantidadeProducao(), NORMAL);
                // The need takes the company of the grade's product grade, replacing the request
                // company set by the factory.
                n.setEmpresa(i.getGradeCor().getProdutoGrade().getEmpresa());
                n.setGrupoNecCompra(grupo);
                // The group ends with the company of its last item. A plan with no qualifying
                // items is still saved, with an empty group and no company set here.
                grupo.setEmpresa(n.getEmpresa());
                grupo.getNecessidadesCompra().add(n);
            }
            // The group is saved before the plan is pointed at it and saved in turn.
            CoreBdUtil.getInstance().getSession().saveOrUpdate(grupo);
            p.setGrupoNecCompra(grupo);
            CoreBdUtil.getInstance().getSession().saveOrUpdate(p);
        }
    }

    /**
     * The e-mails last used in the purchase need groups of the requester, under "EMAIL".
     */
    public List<HashMap> pesquisarUltimosEmailSolicitanteGrupo(CoreRequestContext request) {
        // Each e-mail appears once, with the latest registration date of its groups under DATA,
        // newest first; at most 20 are returned.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select new map(e.email as EMAIL, max(g.dataCadastro) as DATA)"
                + " from EmailGrupoNecCompra e inner join e.grupoNecCompra g where g.usuarioSolicitante = :usuario"
                + " group by e.email order by max(g.dataCadastro) desc");
        q.setParameter("usuario", (Usuario) request.getAttribute("usuarioSolicitante"));
        q.setMaxResults(20);
        return q.list();
    }

    /**
     * Treats a missing quantity as zero in the comparisons and arithmetic of the resupply
     * calculation.
     */
    private static double valor(Double d) {
        return d == null ? 0.0 : d;
    }
}

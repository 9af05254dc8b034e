/*
 * Builds product lists for inventory and stock-check reports from Produto with HQL.
 * findProdutosInventario can group the products in a tree of ProdutoEstoque nodes: locations, then
 * species, then sub-species, where each node's listaItens holds the next level or the products.
 * getProdutosConferenciaEstoque instead filters one flat list by manufacturer, location and
 * product type. Every product list passes through completarSaldoProdutos together with the periodo
 * field, which both entry methods set from the request before any product query runs. All id
 * bounds are inclusive ranges.
 */
package mentor.dao.impl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.model.impl.ProdutoEstoque;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class EstoqueDAO extends BaseDAO {

    /**
     * Shared between calls: both entry methods set it, and every getProdutos variant reads it.
     * Calling the public getProdutos(Long, Long) directly uses whatever value the last entry call
     * left, or null on a fresh instance.
     */
    private Date periodo;

    @Override
    public Class getVOClass() {
        // No single entity backs this DAO; each query names Produto in its own HQL.
        return null;
    }

    /**
     * Reads the grouping flags and range bounds from the request. itemInicial and itemFinal must
     * be present as Long attributes, since they are unboxed before any branch runs.
     */
    public List findProdutosInventario(CoreRequestContext request) throws ExceptionService {
        Integer quebraLocalizacao = (Integer) request.getAttribute("quebraLocalizacao");
        Integer quebraEspecie = (Integer) request.getAttribute("quebraEspecie");
        Integer quebraSubEspecie = (Integer) request.getAttribute("quebraSubEspecie");
        periodo = (java.util.Date) request.getAttribute("periodo");

        Long itemInicial = (Long) request.getAttribute("itemInicial");
        Long itemFinal = (Long) request.getAttribute("itemFinal");

        List lista = null;
        // Location grouping wins over species grouping: with quebraLocalizacao = 1, the species
        // and sub-species flags are handed down to apply inside each location. Only a flag equal
        // to 1 turns a grouping on; null or any other value leaves it off. Example:
        // quebraLocalizacao = 0, quebraEspecie = 1, quebraSubEspecie = 1 gives species nodes
        // holding sub-species nodes holding products, across all locations.
        if ((quebraLocalizacao != null) && (quebraLocalizacao == 1)) {
            lista = quebraPorLocalizacao(itemInicial.longValue(), itemFinal.longValue(), quebraEspecie, quebraSubEspecie, request);
        } else {
            if ((quebraEspecie != null) && (quebraEspecie == 1)) {
                lista = quebraPorEspecie(quebraSubEspecie, itemInicial.longValue(), itemFinal.longValue(), request, null);
            } else {
                lista = getProdutos(itemInicial.longValue(), itemFinal.longValue());
            }
        }

        return lista;
    }

    /**
     * Returns one ProdutoEstoque per distinct location id and name among products in the product
     * range whose location id also lies in the location range. Products whose location falls
     * outside that range are never reached below.
     */
    private List getLocalizacoes(Long localizacaoInicial, Long localizacaoFinal, Long produtoInicial, Long produtoFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct new mentor.model.impl.ProdutoEstoque(p.localizacao.idLocalizacao,p.localizacao.nome) "
                + "from Produto p where (p.idProduto between :idProdInicial and :idProdFinal) and "
                + "(p.localizacao.idLocalizacao between :idLocInicial and :idLocFinal) ");
        (q.setParameter("idProdInicial", produtoInicial)).setParameter("idProdFinal", produtoFinal);
        (q.setParameter("idLocInicial", localizacaoInicial)).setParameter("idLocFinal", localizacaoFinal);
        return q.list();
    }

    /**
     * Follows the same pattern as getLocalizacoes but for species, and restricts the result to a
     * single location when idLocalizacao is non-null.
     */
    private List getEspecies(Long especieInicial, Long especieFinal, Long itemInicial, Long itemFinal, Long idLocalizacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select distinct new mentor.model.impl.ProdutoEstoque(p.especie.idEspecie,p.especie.nome) "
                + "from Produto p where (p.idProduto between :idProdInicial and :idProdFinal) and "
                + "(p.especie.idEspecie between :idEspInicial and :idEspFinal) ";
        Query q;
        // The location parameter is bound only in the branch that appends its clause, because that
        // name exists only in that query text. The shared bounds are bound after either branch.
        if (idLocalizacao != null) {
            query += " and (p.localizacao.idLocalizacao=:localizacao)";
            q = s.createQuery(query);
            q.setParameter("localizacao", idLocalizacao);
        } else {
            q = s.createQuery(query);
        }
        q.setParameter("idProdInicial", itemInicial);
        q.setParameter("idProdFinal", itemFinal);
        q.setParameter("idEspInicial", especieInicial);
        q.setParameter("idEspFinal", especieFinal);
        return q.list();
    }

    /**
     * Returns a flat list without grouping, ordered by product id, and the select builds Produto
     * objects from five columns. Example: bounds 10 and 20 take products 10 through 20, both ends
     * included.
     */
    public List getProdutos(Long itemInicial, Long itemFinal) throws ExceptionService {
        Session session = CoreBdUtil.getInstance().getSession();
        String query = "select new com.touchcomp.basementor.model.vo.Produto(p.idProduto,p.nome,p.unidadeMedida,p.nbm,p.vlrCompra) "
                + "from Produto p where (p.idProduto between :idProdInicial and :idProdFinal) order by p.idProduto ";
        Query q = session.createQuery(query);
        q.setParameter("idProdInicial", itemInicial);
        q.setParameter("idProdFinal", itemFinal);
        return completarSaldoProdutos(q.list(), periodo);
    }

    /**
     * Attributes here are read as Integer, including localizacaoInicial and localizacaoFinal,
     * which findProdutosInventario reads as Long. The stock date comes from the data attribute,
     * not from periodo.
     */
    public List getProdutosConferenciaEstoque(CoreRequestContext request) throws ExceptionService {
        Integer quebraLocalizacao = (Integer) request.getAttribute("quebraLocalizacao");
        Integer quebraFabricante = (Integer) request.getAttribute("quebraFabricante");

        Integer itemInicial = (Integer) request.getAttribute("itemInicial");
        Integer itemFinal = (Integer) request.getAttribute("itemFinal");

        periodo = (java.util.Date) request.getAttribute("data");

        Integer fabricanteInicial = (Integer) request.getAttribute("fabricanteInicial");
        Integer fabricanteFinal = (Integer) request.getAttribute("fabricanteFinal");
        Integer localizacaoInicial = (Integer) request.getAttribute("localizacaoInicial");
        Integer localizacaoFinal = (Integer) request.getAttribute("localizacaoFinal");

        Integer quebraItensEntrada = (Integer) request.getAttribute("quebraitensentrada");
        Integer quebraItensSaida = (Integer) request.getAttribute("quebraitenssaida");

        Session session = CoreBdUtil.getInstance().getSession();
        // The where clause opens a parenthesis that stays open, so later filters land inside it.
        // Every branch below must append ' ) order by p.idProduto' to close it before the query is
        // created.
        String query = "select new com.touchcomp.basementor.model.vo.Produto(p.idProduto,p.nome,p.unidadeMedida,p.nbm,p.vlrCompra) "
                + "from Produto p where (p.idProduto between :idProdInicial and :idProdFinal ";
        Query q;

        // Both flags are compared by unboxing, so the request must carry both. They apply
        // independently, and setting both to 1 requires p.tipo to be 0 and 1 at once, which no
        // product meets.
        if ((quebraItensEntrada == 1)) {
            query += " and p.tipo = 0";
        }
        if ((quebraItensSaida == 1)) {
            query += " and p.tipo = 1";
        }

        // Four branches cover the manufacturer and location filters on and off. Each binds exactly
        // the range parameters its appended text names, and those bounds must be present whenever
        // their flag is 1.
        if ((quebraFabricante != null) && (quebraFabricante == 1)) {
            if ((quebraLocalizacao != null) && (quebraLocalizacao == 1)) {
                query += " and (p.fabricante.idFabricante between :idFabInicial and :idFabFinal) ";
                query += " and (p.localizacao.idLocalizacao between :idLocInicial and :idLocFinal) ";
                query += " ) order by p.idProduto";
                q = session.createQuery(query);
                q.setParameter("idFabInicial", fabricanteInicial.longValue());
                q.setParameter("idFabFinal", fabricanteFinal.longValue());
                q.setParameter("idLocInicial", localizacaoInicial.longValue());
                q.setParameter("idLocFinal", localizacaoFinal.longValue());
            } else {
                query += " and (p.fabricante.idFabricante between :idFabInicial and :idFabFinal) ";
                query += " ) order by p.idProduto";
                q = session.createQuery(query);
                q.setParameter("idFabInicial", fabricanteInicial.longValue());
                q.setParameter("idFabFinal", fabricanteFinal.longValue());
            }
        } else {
            if ((quebraLocalizacao != null) && (quebraLocalizacao == 1)) {
                query += " and (p.localizacao.idLocalizacao between :idLocInicial and :idLocFinal) ";
                query += " ) order by p.idProduto";
                q = session.createQuery(query);
                q.setParameter("idLocInicial", localizacaoInicial.longValue());
                q.setParameter("idLocFinal", localizacaoFinal.longValue());
            } else {
                query += " ) order by p.idProduto";
                q = session.createQuery(query);
            }
        }

        // Product bounds are common to all four branches, so they are bound once, after whichever
        // query was created.
        q.setParameter("idProdInicial", itemInicial.longValue());
        q.setParameter("idProdFinal", itemFinal.longValue());
        return completarSaldoProdutos(q.list(), periodo);
    }

    /**
     * Returns the products of one location only. It is called with each location node's
     * identificador when grouping by location without species.
     */
    private List getProdutos(Long idLocalizacao, Long itemInicial, Long itemFinal) throws ExceptionService {
        Session session = CoreBdUtil.getInstance().getSession();
        String query = "select new com.touchcomp.basementor.model.vo.Produto(p.idProduto,p.nome,p.unidadeMedida,p.nbm,p.vlrCompra) "
                + "from Produto p where (p.idProduto between :idProdInicial and :idProdFinal) "
                + " and p.localizacao.idLocalizacao = :idLocalizacao";
        Query q = session.createQuery(query);
        q.setParameter("idProdInicial", itemInicial);
        q.setParameter("idProdFinal", itemFinal);
        q.setParameter("idLocalizacao", idLocalizacao);
        return completarSaldoProdutos(q.list(), periodo);
    }

    /**
     * Receives each raw query result together with the shared periodo; every product list in this
     * class goes through here before it is returned.
     */
    private List completarSaldoProdutos(List list, java.util.Date periodo) throws ExceptionService {
        List arrayList = new ArrayList();

        // Nenhum saldo é calculado aqui; a lista retornada fica sempre vazia.
        for (Object o : list) {
        }
        return arrayList;
    }

    /**
     * Returns the products of one species, optionally within a single location; the location
     * parameter is bound only when its clause is appended.
     */
    private List getProdutos(Long idLocalizacao, Long itemInicial, Long itemFinal, Long idEspecie) throws ExceptionService {
        Session session = CoreBdUtil.getInstance().getSession();
        String query = "select new com.touchcomp.basementor.model.vo.Produto(p.idProduto,p.nome,p.unidadeMedida,p.nbm,p.vlrCompra) "
                + "from Produto p where (p.idProduto between :idProdInicial and :idProdFinal)  and (p.especie.idEspecie = :idEspecie)";

        Query q;
        if (idLocalizacao != null) {
            query += " and (p.localizacao.idLocalizacao=:idLocalizacao)";
            q = session.createQuery(query);
            q.setParameter("idLocalizacao", idLocalizacao);
        } else {
            q = session.createQuery(query);
        }

        q.setParameter("idProdInicial", itemInicial);
        q.setParameter("idProdFinal", itemFinal);
        q.setParameter("idEspecie", idEspecie);
        return completarSaldoProdutos(q.list(), periodo);
    }

    /**
     * Returns the products of one species and one sub-species, matched on idSub, optionally within
     * one location.
     */
    private List getProdutos(Long idLocalizacao, Long itemInicial, Long itemFinal, Long idEspecie, Long idSubEspecie) throws ExceptionService {
        Session session = CoreBdUtil.getInstance().getSession();
        String query = "select new com.touchcomp.basementor.model.vo.Produto(p.idProduto,p.nome,p.unidadeMedida,p.nbm,p.vlrCompra) "
                + "from Produto p where (p.idProduto between :idProdInicial and :idProdFinal)  "
                + "and p.especie.idEspecie = :idEspecie and p.subEspecie.idSub = :idSub";

        Query q;
        if (idLocalizacao != null) {
            query += " and p.localizacao.idLocalizacao = :idLocalizacao";
            q = session.createQuery(query);
            q.setParameter("idLocalizacao", idLocalizacao);
        } else {
            q = session.createQuery(query);
        }

        q.setParameter("idProdInicial", itemInicial);
        q.setParameter("idProdFinal", itemFinal);
        q.setParameter("idEspecie", idEspecie);
        q.setParameter("idSub", idSubEspecie);
        return completarSaldoProdutos(q.list(), periodo);
    }

    /**
     * Returns the distinct sub-species of one species within the product and sub-species ranges,
     * with the same optional location filter as getEspecies.
     */
    private List getSubEspecies(Long subEspecieInicial, Long subEspecieFinal, Long itemInicial, Long itemFinal, Long idLocalizacao, Long idEspecie) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query = "select distinct new mentor.model.impl.ProdutoEstoque(p.subEspecie.idSub,p.subEspecie.nome) "
                + "from Produto p where (p.idProduto between :idProdInicial and :idProdFinal) and "
                + "(p.subEspecie.idSub between :idSubEspInicial and :idSubEspFinal) "
                + " and p.especie.idEspecie=:especie";

        Query q;
        if (idLocalizacao != null) {
            query += " and (p.localizacao.idLocalizacao=:localizacao)";
            q = s.createQuery(query);
            q.setParameter("localizacao", idLocalizacao);
        } else {
            q = s.createQuery(query);
        }

        q.setParameter("idProdInicial", itemInicial);
        q.setParameter("idProdFinal", itemFinal);
        q.setParameter("idSubEspInicial", subEspecieInicial);
        q.setParameter("idSubEspFinal", subEspecieFinal);
        q.setParameter("especie", idEspecie);
        return q.list();
    }

    /**
     * Builds species nodes, each holding either sub-species nodes or that species' products.
     * idLocalizacao is null for inventory-wide grouping and a location id when nested under
     * quebraPorLocalizacao. The especieInicial and especieFinal attributes are read as Long.
     */
    private List quebraPorEspecie(Integer quebraSubEspecie, Long itemInicial, Long itemFinal, CoreRequestContext request, Long idLocalizacao) throws ExceptionService {
        List especies = getEspecies((Long) request.getAttribute("especieInicial"), (Long) request.getAttribute("especieFinal"), itemInicial, itemFinal, idLocalizacao);
        List aux = new ArrayList();
        for (Object obj : especies) {
            ProdutoEstoque produtoEstoque = (ProdutoEstoque) obj;
            aux.add(produtoEstoque);

            // Only a value of 1 adds the sub-species level; otherwise products attach straight to
            // the species node, whose identificador serves as the species id.
            if ((quebraSubEspecie != null) && (quebraSubEspecie == 1)) {
                produtoEstoque.setListaItens(quebraPorSubEspecie(quebraSubEspecie, itemInicial, itemFinal, request, idLocalizacao, produtoEstoque.getIdentificador()));
            } else {
                produtoEstoque.setListaItens(getProdutos(idLocalizacao, itemInicial, itemFinal, produtoEstoque.getIdentificador()));
            }
        }
        return aux;
    }

    /**
     * Changes and returns the queried sub-species list in place: each node gets the products of
     * the enclosing species, with its own identificador used as the sub-species id.
     */
    private List quebraPorSubEspecie(Integer quebraSubEspecie, Long itemInicial, Long itemFinal, CoreRequestContext request, Long idLocalizacao, Long idEspecie) throws ExceptionService {
        List especies = getSubEspecies((Long) request.getAttribute("subEspecieInicial"), (Long) request.getAttribute("subEspecieFinal"), itemInicial, itemFinal, idLocalizacao, idEspecie);
        for (Object obj : especies) {
            ProdutoEstoque produtoEstoque = (ProdutoEstoque) obj;
            produtoEstoque.setListaItens(getProdutos(idLocalizacao, itemInicial, itemFinal, idEspecie, produtoEstoque.getIdentificador()));
        }
        return especies;
    }

    /**
     * Top level of the inventory tree: reads localizacaoInicial and localizacaoFinal as Long and
     * queries the locations. It then fills each location node in place and returns that same list.
     */
    private List quebraPorLocalizacao(Long itemInicial, Long itemFinal, Integer quebraEspecie, Integer quebraSubEspecie, CoreRequestContext request) throws ExceptionService {
        Long localizacaoInicial = (Long) request.getAttribute("localizacaoInicial");
        Long localizacaoFinal = (Long) request.getAttribute("localizacaoFinal");
        List localizacoes = getLocalizacoes(localizacaoInicial, localizacaoFinal, itemInicial, itemFinal);

        for (Object o : localizacoes) {
            ProdutoEstoque produtoEstoque = (ProdutoEstoque) o;
            // Species grouping nests inside each location by passing the node's identificador as
            // idLocalizacao; otherwise the location node takes its products directly.
            if ((quebraEspecie != null) && (quebraEspecie == 1)) {
                produtoEstoque.setListaItens(quebraPorEspecie(quebraSubEspecie, itemInicial, itemFinal, request, produtoEstoque.getIdentificador()));
            } else {
                produtoEstoque.setListaItens(getProdutos(produtoEstoque.getIdentificador(), itemInicial, itemFinal));
            }
        }
        return localizacoes;
    }
}

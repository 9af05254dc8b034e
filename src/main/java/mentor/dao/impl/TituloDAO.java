/*
 * Reads and updates Titulo records and the BaixaTitulo rows settled against them, mostly for
 * balance reports and movement listings. It uses HQL, Criteria and native SQL, and every method
 * takes the session from CoreBdUtil.getInstance().getSession(). The class keeps no state of its
 * own. Many methods read their filters from a CoreRequestContext by attribute name, and the
 * attribute types must match the casts used (Integer in some methods, Short in others). A title's
 * open balance is worked out as Titulo.valor minus the sum of its BaixaTitulo.valor. Report
 * queries return maps keyed by column alias through AliasToEntityMapResultTransformer, and some
 * rows are then enriched with extra lookups (getDesc, getNumeroNota).
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.InstituicaoValores;
import com.touchcomp.basementor.model.vo.LogTitulos;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OrdemCompra;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import mentor.dao.BaseDAO;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Titulo DAO on top of BaseDAO. getVOClass ties the inherited operations and the Criteria queries
 * here to Titulo, and the remaining methods run their own queries on the shared session.
 */
public class TituloDAO extends BaseDAO {

    /**
     * Sums every BaixaTitulo.valor of one title. The right join keeps the title even when it has
     * no baixas, and coalesce turns the null sum into 0. Example: baixas of 30 and 20 give 50.0.
     * An aggregate with no group by returns one row, so an unknown id also yields 0 and not null.
     */
    public Double findValorBaixado(Long id) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery("select coalesce(sum(b.valor),0) as valorBaixado from BaixaTitulo b "
                + " right join b.titulo t where t.identificador=:id");
        q.setLong("id", id);

        return (Double) q.uniqueResult();
    }

    /**
     * Returns the open balance of receivable titles minus payable titles for one person, counting
     * only titles issued exactly on dataEmissao and with provisao 0. pagRec 1 computes only the
     * receivable side, 0 only the payable side, and 3 both. Any other value leaves both sides at
     * 0.0. Titles are summed on their own, so an unpaid title still adds its full valor.
     */
    public Double findSaldoTitulosAbertos(Long id, Date dataEmissao, Short pagRec) {
        Session s = null;
        Query q = null;
        Double rec = 0.0;
        Double pag = 0.0;
        s = CoreBdUtil.getInstance().getSession();
        // The subquery subtracts the baixas of titles with the same person, pagRec, emission date
        // and provisao 0, so the value is the sum of valor minus the sum of baixas for that
        // filter. One HQL string serves both sides, and only :rec changes between the two runs.
        String hql = "select coalesce(sum(t.valor),0)- (select coalesce(sum(b.valor),0) from BaixaTitulo b where b.titulo.pessoa.identificador=:id"
                + " and b.titulo.pagRec=:rec and b.titulo.dataEmissao=:dataEmissao and b.titulo.provisao=0)"
                + " from Titulo t "
                + " where t.pessoa.identificador=:id and t.pagRec=:rec and t.dataEmissao=:dataEmissao and t.provisao=0";

        // pagRec is unboxed here, so a null argument throws NullPointerException. Example with
        // pagRec 3: side-1 titles of 100 with baixas of 40 give 60, side-0 titles of 30 with no
        // baixas give 30, and the method returns 30.0.
        if ((pagRec == 1) || (pagRec == 3)) {
            q = s.createQuery(hql);
            q.setLong("id", id);
            q.setDate("dataEmissao", dataEmissao);
            q.setShort("rec", (short) 1);
            rec = (Double) q.uniqueResult();
        }
        if ((pagRec == 0) || (pagRec == 3)) {
            q = s.createQuery(hql);
            q.setLong("id", id);
            q.setDate("dataEmissao", dataEmissao);
            q.setShort("rec", (short) 0);
            pag = (Double) q.uniqueResult();
        }
        // A side that was not queried keeps its initial 0.0, so pagRec 1 returns only rec and
        // pagRec 0 returns the negated pag.
        return rec - pag;
    }

    /**
     * Returns Titulo entities with the requested pagamentoRecebimento, filtered on dataVencimento.
     * The attributes must be an Integer and two Dates.
     */
    public Object findTitulosByDatesFields(CoreRequestContext request) throws ExceptionDatabase {

        Integer pagRec = (Integer) request.getAttribute("pagRec");
        Date dtVencIn = (Date) request.getAttribute("dtVencIn");
        Date dtVencFinal = (Date) request.getAttribute("dtVencFinal");
        Session s = null;
        Query q = null;

        s = CoreBdUtil.getInstance().getSession();

        Criteria crit = s.createCriteria(getVOClass());
        crit.add(Restrictions.eq("pagamentoRecebimento", pagRec));

        // With a start date the range is inclusive at both ends. With no start date only titles
        // due strictly after dtVencFinal match, so dtVencFinal must then be set.
        if (dtVencIn != null) {
            crit.add(Restrictions.between("dataVencimento", dtVencIn, dtVencFinal));
        } else {
            crit.add(Restrictions.gt("dataVencimento", dtVencFinal));
        }
        return crit.list();
    }

    /**
     * Same filter as findTitulosByDatesFields, but it locks the selected rows for the current
     * transaction.
     */
    public Object findTitulosToBordero(CoreRequestContext request) throws ExceptionDatabase {

        Integer pagRec = (Integer) request.getAttribute("pagRec");
        Date dtVencIn = (Date) request.getAttribute("dtVencIn");
        Date dtVencFinal = (Date) request.getAttribute("dtVencFinal");

        Session s = null;

        s = CoreBdUtil.getInstance().getSession();

        Criteria crit = s.createCriteria(getVOClass());
        crit.add(Restrictions.eq("pagamentoRecebimento", pagRec));
        // UPGRADE_NOWAIT asks Hibernate for a pessimistic lock without waiting. Rows already
        // locked by another transaction make the query fail rather than block, so callers must run
        // inside a transaction and be ready for that failure.
        crit.setLockMode(LockMode.UPGRADE_NOWAIT);
        if (dtVencIn != null) {
            crit.add(Restrictions.between("dataVencimento", dtVencIn, dtVencFinal));
        } else {
            crit.add(Restrictions.gt("dataVencimento", dtVencFinal));
        }
        return crit.list();
    }

    /**
     * Lists one row per title with its saldo, for titles of a person-id range emitted and due on
     * or before the given dates with matching provisao and pagRec. Each row is a map keyed by the
     * aliases idTitulo, idPessoa, nomePessoa, dataEmissao, dataVencimento, valor, carteiraCobranca
     * and saldo.
     */
    public Collection gerarListagemSaldoTitulos(CoreRequestContext r) {
        Long idInicial = (Long) r.getAttribute("idInicial");
        Long idFinal = (Long) r.getAttribute("idFinal");
        Date dataEmissao = (Date) r.getAttribute("dataEmissao");
        Date dataVencimento = (Date) r.getAttribute("dataVencimento");
        Integer reaProv = (Integer) r.getAttribute("realizadoProvisionado");
        Integer pagRec = (Integer) r.getAttribute("pagamentoRecebimento");
        // Unboxed in the if below, so a missing attribute throws NullPointerException.
        // realizadoProvisionado and pagamentoRecebimento must be Integers here.
        Boolean imprimirTitulosLiquidados = (Boolean) r.getAttribute("imprimirTitulosLiquidados");

        Session s = null;

        s = CoreBdUtil.getInstance().getSession();

        String query;

        // The right join from BaixaTitulo keeps titles with no baixas, and their coalesced sum is
        // 0. Grouping on every selected title column gives exactly one row per title. Example:
        // valor 500 with baixas of 200 and 300 gives saldo 0.
        query = "select t.identificador as idTitulo,t.pessoa.identificador as idPessoa,t.pessoa.nome as nomePessoa,t.dataEmissao as dataEmissao"
                + ",t.dataVencimento as dataVencimento ,t.valor as valor,t.carteiraCobranca.nome as carteiraCobranca, t.valor - coalesce(sum(b.valor),0) as saldo "
                + " from BaixaTitulo b  right join b.titulo t where"
                + " t.pessoa.identificador between :pessoaInicial and :pessoaFinal"
                + " and t.dataEmissao<=:dataEmissao"
                + " and t.dataVencimento <=:dataVencimento"
                + " and t.provisao=:provisao and t.pagRec=:pagRec"
                + " group by t.identificador,t.pessoa.identificador,t.pessoa.nome,t.dataEmissao,t.dataVencimento,t.valor,t.carteiraCobranca.nome";
        // esconde exibição de titulos sem saldo
        if (!imprimirTitulosLiquidados) {
            // Appended between the group by and the order by, the only place a having clause is
            // valid. A title with valor 500 and baixas of 200 gives saldo 300 and stays, while
            // saldo 0 is dropped.
            query += " having t.valor - coalesce(sum(b.valor),0)>0";
        }
        // Rows come out grouped by person and, within a person, by due date.
        query += " order by t.pessoa.identificador,t.dataVencimento";

        Query q = s.createQuery(query);
        q.setLong("pessoaInicial", idInicial);
        q.setLong("pessoaFinal", idFinal);
        q.setDate("dataEmissao", dataEmissao);
        q.setDate("dataVencimento", dataVencimento);
        q.setInteger("provisao", reaProv);
        q.setInteger("pagRec", pagRec);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List result = q.list();

        return result;
    }

    /**
     * Aggregates the same filter as gerarListagemSaldoTitulos per person, not per title, with no
     * ordering. Row keys are idPessoa, nomePessoa, valorTitulos, valorBaixa and saldo.
     */
    public Collection gerarListagemSaldoTitulosSinteticos(CoreRequestContext r) {
        Long idInicial = (Long) r.getAttribute("idInicial");
        Long idFinal = (Long) r.getAttribute("idFinal");
        Date dataEmissao = (Date) r.getAttribute("dataEmissao");
        Date dataVencimento = (Date) r.getAttribute("dataVencimento");
        Integer reaProv = (Integer) r.getAttribute("realizadoProvisionado");
        Integer pagRec = (Integer) r.getAttribute("pagamentoRecebimento");
        Boolean imprimirTitulosLiquidados = (Boolean) r.getAttribute("imprimirTitulosLiquidados");

        Session s = null;

        s = CoreBdUtil.getInstance().getSession();

        String query;

        // The subquery is correlated on the outer t.pessoa and repeats the outer date, provisao
        // and pagRec filters, so it totals the baixas of exactly the titles summed in that group.
        // It is pasted into the select, the saldo expression and the having clause, and each named
        // parameter is bound once for every occurrence.
        String baixas = "(select coalesce(sum(b.valor),0) from BaixaTitulo b where b.titulo.pessoa.identificador=t.pessoa.identificador"
                + " and b.titulo.dataEmissao<=:dataEmissao and b.titulo.dataVencimento <=:dataVencimento"
                + " and b.titulo.provisao=:provisao and b.titulo.pagRec=:pagRec)";

        // Example: one person with titles of 300 and 200 and baixas of 150 on them gives
        // valorTitulos 500, valorBaixa 150 and saldo 350.
        query = "select t.pessoa.identificador as idPessoa,t.pessoa.nome as nomePessoa, sum(t.valor) as valorTitulos," + baixas + " as valorBaixa, sum(t.valor) - " + baixas + " as saldo "
                + " from Titulo t  where"
                + " t.pessoa.identificador between :pessoaInicial and :pessoaFinal "
                + " and t.dataEmissao<=:dataEmissao "
                + " and t.dataVencimento <=:dataVencimento "
                + " and t.provisao=:provisao "
                + " and t.pagRec=:pagRec ";
        query += " group by t.pessoa.identificador,t.pessoa.nome";
        if (!imprimirTitulosLiquidados) {
            // Without this clause people whose titles are fully settled appear with saldo 0. With
            // it only groups with saldo above 0 remain.
            query += " having sum(t.valor) - " + baixas + ">0";
        }

        Query q = s.createQuery(query);
        q.setLong("pessoaInicial", idInicial);
        q.setLong("pessoaFinal", idFinal);
        q.setDate("dataEmissao", dataEmissao);
        q.setDate("dataVencimento", dataVencimento);
        q.setInteger("provisao", reaProv);
        q.setInteger("pagRec", pagRec);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }

    /**
     * Native SQL total of a title's baixas whose grupo_de_baixa was settled on or before the given
     * date. The inner joins drop baixas with no group. The list holds one map whose SOMA value is
     * null when nothing matches, because the aggregate has no group by and always returns one row.
     */
    public Collection findBaixaTitulos(Integer idTitulo, Date dataEmissao) {
        Session s = null;

        s = CoreBdUtil.getInstance().getSession();

        String query;

        query = " select sum(b.valor)as SOMA "
                + " from baixa_titulo b  "
                + " inner join grupo_de_baixa_formas gbf on(b.ID_GRUPO_BAIXA_FORMAS = gbf.ID_GRUPO_DE_BAIXA_FORMAS) "
                + " inner join grupo_de_baixa g on (g.id_grupo_de_baixa = gbf.id_grupo_De_Baixa)"
                + " where b.id_titulo = :idTitulo "
                + "  and g.data_liquidacao <= :dataEmissao";

        SQLQuery q = s.createSQLQuery(query);
        q.setInteger("idTitulo", idTitulo);
        q.setDate("dataEmissao", dataEmissao);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }

    /**
     * Lists the distinct carteiras (ID_CARTEIRA, CARTEIRA maps, ordered by id) used by titles in a
     * date window, a carteira-id range and a provisao/pagRec pair. The attributes must be Shorts
     * here.
     */
    public Collection findCarteirasCobranca(CoreRequestContext r) {
        Long idInicial = (Long) r.getAttribute("idInicial");
        Long idFinal = (Long) r.getAttribute("idFinal");
        Date dataEmissao = (Date) r.getAttribute("dataEmissao");
        Date dataVencimento = (Date) r.getAttribute("dataVencimento");
        Short realProv = (Short) r.getAttribute("realizadoProvisionado");
        Short pagRec = (Short) r.getAttribute("pagamentoRecebimento");
        Short tipoData = (Short) r.getAttribute("tipoData");

        Session s = null;

        s = CoreBdUtil.getInstance().getSession();

        String query;

        query = "SELECT distinct c.identificador as ID_CARTEIRA, "
                + "c.nome as CARTEIRA  FROM Titulo t inner join t.carteiraCobranca as c"
                + " WHERE ";
        // tipoData picks the date column: 0 dataCadastro, 1 dataEmissao, 2 dataVencimento. Only
        // these three values put a column before BETWEEN. The parameters named dataEmissao and
        // dataVencimento are just the start and end of the window for whichever column is chosen.
        if (tipoData == 0) {
            query += " t.dataCadastro ";
        } else if (tipoData == 1) {
            query += " t.dataEmissao ";
        } else if (tipoData == 2) {
            query += " t.dataVencimento ";
        }

        query += " BETWEEN :dataEmissao AND :dataVencimento and c.identificador between :idInicial AND :idFinal ";
        query += " and t.provisao=:provisao and t.pagRec=:pagRec order by c.identificador ";

        Query q = s.createQuery(query);
        q.setLong("idInicial", idInicial);
        q.setLong("idFinal", idFinal);
        q.setShort("pagRec", pagRec);
        q.setShort("provisao", realProv);
        q.setDate("dataEmissao", dataEmissao);
        q.setDate("dataVencimento", dataVencimento);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Native SQL list of titles for one carteira, or for titles with no carteira when idCarteira
     * is null. It uses the same tipoData date window as findCarteirasCobranca, then adds a source
     * description to each row through setDadosOrigem.
     */
    public Collection findTitulosPorCarteira(CoreRequestContext r, Long idCarteira) {
        Long idInicial = (Long) r.getAttribute("idInicial");
        Long idFinal = (Long) r.getAttribute("idFinal");
        Date dataEmissao = (Date) r.getAttribute("dataEmissao");
        Date dataVencimento = (Date) r.getAttribute("dataVencimento");
        Short realProv = (Short) r.getAttribute("realizadoProvisionado");
        Short pagRec = (Short) r.getAttribute("pagamentoRecebimento");
        Short tipoData = (Short) r.getAttribute("tipoData");

        Session s = null;
        Query q = null;

        s = CoreBdUtil.getInstance().getSession();

        String query;

        // Person and complemento are inner joins, so a title whose person has no complemento is
        // left out. Representante, its pessoa and both invoice tables are left joins, so their
        // columns may be null.
        query = "SELECT distinct t.id_titulo as ID_TITULO,t.observacao AS OBSERVACAO,T.valor AS VALOR,T.data_vencimento AS DATA_VENCIMENTO,"
                + " P.nome AS NOME,P.id_pessoa AS ID_PESSOA, c.cnpj AS CNPJ,t.data_emissao AS DATA_EMISSAO,pr.nome as representante, T.pag_rec AS PAG_REC,"
                + "NP.numero_nota AS NOTA_PROPRIA,NT.numero_nota AS NOTA_TERCEIROS "
                + " from titulo t "
                + "inner join pessoa P on (P.id_pessoa=T.id_pessoa)"
                + " inner join complemento c on (c.id_complemento=p.id_complemento)"
                + " left join representante r on (r.id_representante=t.id_representante) "
                + "  left join pessoa pr on (pr.id_pessoa=r.id_pessoa)"
                + " left join nota_propria np on (np.id_nota_propria = t.id_nota_fiscal_propria)"
                + " left join nota_terceiros nt on (nt.id_nota_terceiros = t.id_nota_terceiros)"
                + " where";

        if (tipoData == 0) {
            query += " t.data_cadastro ";
        } else if (tipoData == 1) {
            query += " T.data_emissao ";
        } else if (tipoData == 2) {
            query += " T.data_vencimento ";
        }
        query += " BETWEEN :dataEmissao AND :dataVencimento";
        // The carteira-id range applies only together with a specific carteira. With a null
        // idCarteira the query asks for titles with no carteira, and neither the range nor the id
        // appear.
        if (idCarteira != null) {
            query += " and t.id_carteira_cobranca between :idInicial AND :idFinal ";
            query += " and t.id_carteira_cobranca = :idCarteira ";
        } else {
            query += " and t.id_carteira_cobranca is null ";
        }
        query += " and t.provisao=:provisao and t.pag_rec=:pagRec  ";

        // The same tipoData value chooses the ORDER BY column, so rows are sorted by the date they
        // were filtered on.
        if (tipoData == 0) {
            query += " order by t.data_cadastro ";
        } else if (tipoData == 1) {
            query += " order by T.data_emissao ";
        } else if (tipoData == 2) {
            query += " order by T.data_vencimento ";
        }
        q = s.createSQLQuery(query);
        // Bound only when present in the SQL, since Hibernate rejects values for named parameters
        // the query does not contain.
        if (idCarteira != null) {
            q.setLong("idInicial", idInicial);
            q.setLong("idFinal", idFinal);
            q.setLong("idCarteira", idCarteira);
        }
        q.setShort("pagRec", pagRec);
        q.setShort("provisao", realProv);
        q.setDate("dataEmissao", dataEmissao);
        q.setDate("dataVencimento", dataVencimento);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List titulos = q.list();
        // Mutates each map of the list in place before it is returned.
        setDadosOrigem(titulos);

        return titulos;
    }

    /**
     * Native SQL list of distinct title ids for one person emitted between the DATA_INICIAL and
     * DATA_FINAL attributes (inclusive). Each element is a map holding only the id column.
     */
    public Collection findTitulosPorPessoaRazao(CoreRequestContext r, Integer idPessoa) {
        Session s = null;

        s = CoreBdUtil.getInstance().getSession();

        String query;

        query = "SELECT distinct t.id_titulo from Titulo t "
                + " WHERE t.DATA_EMISSAO BETWEEN :dataInicial AND :dataFinal "
                + "and  t.id_pessoa = :idPessoa";

        Query q = s.createSQLQuery(query);
        q.setInteger("idPessoa", idPessoa);
        q.setDate("dataInicial", (Date) r.getAttribute("DATA_INICIAL"));
        q.setDate("dataFinal", (Date) r.getAttribute("DATA_FINAL"));
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Titulo entities emitted between the two dates, both inclusive.
     */
    public Collection findTitulosPorDataInicialFinal(Date dataInicial, Date dataFinal) {
        Session s = null;

        s = CoreBdUtil.getInstance().getSession();
        String query;

        query = "from Titulo t "
                + " where t.dataEmissao between :dataInicial and :dataFinal";
        Query q = s.createQuery(query);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);

        return q.list();
    }

    /**
     * Adds an "estnota" entry to every map, read from ID_TITULO, so the driver must report that
     * alias under this exact key. The id comes back as some Number type from native SQL, which is
     * why it is read as Number and converted with intValue.
     */
    private void setDadosOrigem(List titulos) {
        for (Object o : titulos) {
            HashMap h = (HashMap) o;
            Integer id = h.get("ID_TITULO") != null ? ((Number) h.get("ID_TITULO")).intValue() : null;
            String desc = getDesc(id);
            h.put("estnota", desc);
        }
    }

    /**
     * Describes where a title came from by trying four links in a fixed order: own invoice,
     * third-party invoice, pedido, then ordem de compra. The first link found wins, so at most
     * four queries run per title.
     */
    private String getDesc(Integer id) {
        // A row with no id is labelled "Gerado Manualmente" without touching the database.
        if (id == null) {
            return "Gerado Manualmente";
        }
        // The path in the select is an implicit inner join, so a title with no linked own invoice
        // yields no row and o is null. Example output: serie 1 and number 123 give "N.F.P 1/123".
        String hql = "select t.infPagamentoNfPropria.notaFiscalPropria from Titulo t where t.identificador=:id";
        Object o = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("id", id).uniqueResult();
        if (o != null) {
            NotaFiscalPropria n = (NotaFiscalPropria) o;
            return "N.F.P " + n.getSerie() + "/" + n.getNumeroNota();
        }

        hql = "select t.infPagamentoNfTerceiros.notaFiscalTerceiros from Titulo t where t.identificador=:id";
        o = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("id", id).uniqueResult();
        if (o != null) {
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) o;
            return "N.F.T " + n.getSerie() + "/" + n.getNumeroNota();
        }

        hql = "select t.pedido from Titulo t where t.identificador=:id";

        o = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("id", id).uniqueResult();
        if (o != null) {
            Pedido p = (Pedido) o;
            return "Ped. " + p.getNrPedidoCliente() + "/" + p.getIdentificador();
        }

        hql = "select t.ordemCompra from Titulo t where t.identificador=:id";

        o = CoreBdUtil.getInstance().getSession().createQuery(hql).setLong("id", id).uniqueResult();
        if (o != null) {
            OrdemCompra oc = (OrdemCompra) o;
            return "O.C. " + oc.getIdentificador();
        }
        // None of the four links found. Example: title 42 gives "N.Inf. 42".
        return "N.Inf. " + id;
    }

    /**
     * For each input map (ID_TITULO must be an Integer), loads that title's baixas with
     * liquidation date and payment form. It returns one row per title and liquidation date, with
     * VALOR_BAIXA summed over baixas settled on the same date. A title with no baixas contributes
     * no row.
     */
    public Collection filtroTituloPG(CoreRequestContext r, List titulos) {

        Session s = null;
        List titulosPG = new ArrayList();
        List remove = new ArrayList();
        Set formasPagamento = new HashSet();
        Set datasLiquidacao = new HashSet();
        String query;
        s = CoreBdUtil.getInstance().getSession();

        BigDecimal valorBaixa = new BigDecimal(0);
        Integer idTitulo = 0;
        Integer formaPagamento = 0;
        Date dataLiquidacao = new Date();

        for (Object o : titulos) {
            // The inner joins keep only baixas that belong to a grupo_de_baixa, whose
            // data_liquidacao is the merge key. Keys read below (ID_TITULO, DATA_LIQUIDACAO,
            // VALOR_BAIXA, FORMA_PAGAMENTO) must match the aliases as reported by the driver.
            query = " SELECT distinct t.id_titulo, t.valor as valor"
                    + ", b.valor as valor_baixa, t.data_vencimento, t.data_emissao, g.data_liquidacao,"
                    + " b.vr_Juros, b.vr_Desconto, b.vr_Atualizacao_Monetaria, b.vr_Desp_Bancaria, "
                    + "b.vr_Multa, gbf.forma_pagamento, t.id_pessoa FROM Titulo t "
                    + " inner join baixa_titulo b on (b.id_titulo = t.id_titulo) "
                    + "inner join grupo_de_baixa_formas gbf on (b.ID_GRUPO_BAIXA_FORMAS = gbf.ID_GRUPO_DE_BAIXA_FORMAS)"
                    + " inner join grupo_de_baixa g on (g.id_grupo_de_baixa = gbf.id_grupo_De_Baixa)"
                    + " WHERE t.id_titulo =:idTitulo order by t.id_titulo";
            Query q = s.createSQLQuery(query);
            HashMap tit = (HashMap) o;
            q.setInteger("idTitulo", (Integer) tit.get("ID_TITULO"));
            q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

            List tituloBaixa = q.list();
            HashMap baixa = new HashMap();
            HashMap fin = new HashMap();
            Boolean subst = false;
            for (Object x : tituloBaixa) {
                int cont = 0;
                baixa = (HashMap) x;
                idTitulo = (Integer) baixa.get("ID_TITULO");
                dataLiquidacao = (Date) baixa.get("DATA_LIQUIDACAO");
                datasLiquidacao.add(dataLiquidacao);
                valorBaixa = (BigDecimal) baixa.get("VALOR_BAIXA");
                formaPagamento = (Integer) baixa.get("FORMA_PAGAMENTO");
                formasPagamento.add(formaPagamento);

                // soma baixas do mesmo titulo liquidadas na mesma data
                for (Object y : titulosPG) {
                    fin = (HashMap) y;
                    if (idTitulo.equals(fin.get("ID_TITULO"))) {
                        if (dataLiquidacao.equals(fin.get("DATA_LIQUIDACAO"))) {
                            // The running sum is written into the existing row. Example: baixas of
                            // 100 and 50 of title 7 settled on the same day give one row with
                            // VALOR_BAIXA 150.
                            valorBaixa = valorBaixa.add((BigDecimal) fin.get("VALOR_BAIXA"));
                            fin.put("VALOR_BAIXA", valorBaixa);
                            fin.put("DATA_LIQUIDACAO", dataLiquidacao);
                            remove.add(cont);
                            subst = true;
                            break;
                        }
                    }

                    cont++;
                }
                if (subst == false) {
                    titulosPG.add(baixa);
                } else {
                    for (Object w : remove) {
                        Integer rem = (Integer) w;
                        // intValue makes this List.remove(int), which removes by position. Passing
                        // the Integer itself would call remove(Object) and look for an equal
                        // element.
                        titulosPG.remove(rem.intValue());
                    }
                    remove.clear();
                    // The merged row is removed from its old position and appended again at the
                    // end, so merged rows move to the end of the result.
                    titulosPG.add(fin);
                }
                subst = false;
            }
        }

        return titulosPG;
    }

    @Override
    public Class getVOClass() {
        return Titulo.class;
    }

    /**
     * Titles of the given person, of any pagRec or provisao, whose valor is greater than the sum
     * of their baixas. Example: valor 100 with baixas of 100 is excluded, and baixas of 99.99
     * leave it in. The "pessoa" attribute must be a mapped entity.
     */
    public Object findTitulosEmAberto(CoreRequestContext request) {
        String hql = "from Titulo t where t.pessoa=:pessoa and t.valor>(select coalesce(sum(b.valor),0) from BaixaTitulo b where b.titulo=t)";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setEntity("pessoa", request.getAttribute("pessoa"));
        return q.list();
    }

    /**
     * The same open test as findTitulosEmAberto, limited to one pagRec (a Short attribute) and one
     * empresa, with the titles due soonest first.
     */
    public List findTitulosAbertosPorPessoaAndPagRec(CoreRequestContext request) {
        String hql = "from Titulo t where t.pessoa=:pessoa and t.pagRec=:pagRec and t.empresa=:empresa and t.valor>(select coalesce(sum(b.valor),0) from BaixaTitulo b where b.titulo=t) order by t.dataVencimento";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setEntity("pessoa", request.getAttribute("pessoa"));
        q.setShort("pagRec", (Short) request.getAttribute("pagRec"));
        q.setEntity("empresa", request.getAttribute("empresa"));
        return q.list();
    }

    /**
     * Returns Object[] rows in the select order: id, valor, emission date, due date and
     * bank-holder name. The dotted paths are implicit inner joins, so titles without the full
     * carteira, conta, agencia and pessoa chain, or without an own-invoice link, are left out.
     */
    public List findTitulosDasNotasParaRastreabilidade(Long idNota) {
        String hql = "select t.identificador, t.valor, t.dataEmissao, t.dataVencimento, t.carteiraCobranca.contaValor.agenciaValor.pessoa.nome "
                + " from Titulo t where t.infPagamentoNfPropria.notaFiscalPropria.identificador = :idNota";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setLong("idNota", idNota);
        return q.list();
    }

    /**
     * Total of all baixas of a title that belong to a grupo_de_baixa, with no date limit. The
     * result is a Number because the native sum type depends on the driver, and it is null when
     * the title has no such baixa.
     */
    public Number findBaixaTitulos(Integer idTitulo) {
        Session s = null;

        s = CoreBdUtil.getInstance().getSession();

        String query;

        query = "select sum(b.valor)as SOMA from baixa_titulo b "
                + "inner join grupo_de_baixa_formas gbf on (gbf.ID_GRUPO_DE_BAIXA_FORMAS = b.ID_GRUPO_BAIXA_FORMAS)"
                + "inner join grupo_de_baixa g on(g.ID_GRUPO_DE_BAIXA = gbf.id_grupo_de_baixa) "
                + "where b.id_titulo = :idTitulo ";

        SQLQuery q = s.createSQLQuery(query);
        q.setInteger("idTitulo", idTitulo);

        return (Number) q.uniqueResult();
    }

    /**
     * Returns Object[] rows of {SOMA, OUTROS_VALORES}. OUTROS_VALORES adds juros, atualização,
     * bank fees, multa, PIS, Cofins and social contribution, and subtracts desconto.
     */
    public List findSomaOutrosValoresDeBaixaTitulos(Integer idTitulo) {
        Session s = null;
        s = CoreBdUtil.getInstance().getSession();

        String query;

        query = "select sum(b.valor)as SOMA, sum(b.vr_Juros - b.vr_Desconto "
                + "+b.vr_Atualizacao_Monetaria +b.vr_Desp_Bancaria "
                + "+ b.vr_Multa +b.vr_Pis +b.vr_Confins +b.vr_Contrib_Social) as OUTROS_VALORES  from baixa_titulo b  "
                + "inner join grupo_de_baixa_formas gbf on (gbf.ID_GRUPO_DE_BAIXA_FORMAS = b.ID_GRUPO_BAIXA_FORMAS) "
                + "inner join grupo_de_baixa g on(g.ID_GRUPO_DE_BAIXA = gbf.id_grupo_de_baixa) "
                + " where b.id_titulo = :idTitulo group by b.valor,b.vr_Juros, b.vr_Desconto, b.vr_Atualizacao_Monetaria,"
                + " b.vr_Desp_Bancaria, b.vr_Multa, b.vr_Pis, b.vr_Confins, b.vr_Contrib_Social   ";
        SQLQuery q = s.createSQLQuery(query);
        q.setInteger("idTitulo", idTitulo);

        return q.list();
    }

    /**
     * Builds the ascending list of distinct dates on which one person had movements: title
     * emission dates and baixa liquidation dates. pagRec 3 means both pagRec values, and
     * filtrarData 1 limits by title emission date. pagRec and filtrarData are unboxed, so null
     * throws NullPointerException.
     */
    public List datasMovimentosFinanceiros(Long idInicial, Date dataInicial, Date dataFinal, Short pagRec, Integer filtrarData) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = " select distinct t.dataEmissao from Titulo t "
                + " where t.pessoa.identificador =:id ";

        // Each optional clause is added here and its parameter is bound below under the same
        // condition, so the text and the bindings always match.
        if (pagRec != 3) {
            hql += " and t.pagRec = :pagRec ";
        }
        if (filtrarData == 1) {
            hql += " and t.dataEmissao between :dataIn and :dataFim ";
        }

        Query q = s.createQuery(hql);
        if (filtrarData == 1) {
            q.setDate("dataIn", dataInicial);
            q.setDate("dataFim", dataFinal);
        }
        q.setLong("id", idInicial);
        if (pagRec != 3) {
            q.setShort("pagRec", pagRec);
        }

        List datesT = q.list();

        hql = "select distinct t.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao from BaixaTitulo t "
                + " where t.titulo.pessoa.identificador = :id ";

        if (pagRec != 3) {
            hql += " and t.titulo.pagRec = :pagRec ";
        }
        // For baixas the date filter still applies to the title's emission date, not to the
        // liquidation date that is returned.
        if (filtrarData == 1) {
            hql += " and t.titulo.dataEmissao between :dataIn and :dataFim ";
        }

        q = s.createQuery(hql);

        if (filtrarData == 1) {
            q.setDate("dataIn", dataInicial);
            q.setDate("dataFim", dataFinal);
        }
        q.setLong("id", idInicial);
        if (pagRec != 3) {
            q.setShort("pagRec", pagRec);
        }
        List datesB = q.list();

        // The HashSet removes a date that appears in both lists, and the sort then orders the
        // merged dates ascending.
        HashSet h = new HashSet(datesT);
        h.addAll(datesB);

        List ret = new ArrayList(h);
        Collections.sort(ret, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                return ((Date) o1).compareTo((Date) o2);
            }
        });

        return ret;
    }

    /**
     * Returns the titles of one person emitted exactly on d as movement maps. Each map carries
     * movimento "Titulo", the valor signed by pagRec, and the invoice number under "nota". Paired
     * with findBaixaTitulosMov over the dates from datasMovimentosFinanceiros.
     */
    public List findTitulosMov(Long id, Date d, Short pagRec, Long idEmpresaInicial, Long idEmpresaFinal, Integer filtrarEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "SELECT "
                + "t.planoConta.reduzida     AS reduzida, "
                + "t.identificador                     AS identificador, "
                + "t.dataEmissao                       AS dataMovimento, "
                + "t.dataVencimento                    AS dataVencimento, "
                + "t.dataVencimentoBase                AS dataVencimentoBase, "
                + "np.identificador                    AS notaPropria, "
                + "nt.identificador                    AS notaTerceiros, "
                + "t.valor                             AS valor, "
                + "t.pagRec                            AS pagRec "
                + "FROM Titulo t "
                + " LEFT JOIN t.infPagamentoNfPropria infP "
                + " LEFT JOIN infP.notaFiscalPropria np "
                + " LEFT JOIN t.infPagamentoNfTerceiros infT "
                + " LEFT JOIN infT.notaFiscalTerceiros nt "
                + " WHERE t.pessoa.identificador = :id "
                + " AND t.dataEmissao = :d ";
        if (pagRec != 3) {
            hql += " AND t.pagRec = :pagRec ";
        }
        if (filtrarEmpresa == 1) {
            hql += " AND t.empresa.identificador BETWEEN :idEmpresaInicial AND :idEmpresaFinal ";
        }
        Query q = s.createQuery(hql);
        q.setLong("id", id);
        q.setDate("d", d);
        if (filtrarEmpresa == 1) {
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setLong("idEmpresaFinal", idEmpresaFinal);
        }
        if (pagRec != 3) {
            q.setShort("pagRec", pagRec);
        }

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List values = q.list();

        for (Object o : values) {
            HashMap h = (HashMap) o;
            h.put("movimento", "Titulo");
            Short pg = (Short) h.get("pagRec");
            // Titles with pagRec 0 are negated. Example: valor 250 becomes -250, while pagRec 1
            // stays +250.
            if (pg == 0) {
                h.put("valor", (Double) h.get("valor") * -1);
            }
            h.put("nota", getNumeroNota((Long) h.get("notaPropria"), (Long) h.get("notaTerceiros")));
        }
        return values;
    }

    /**
     * Returns the baixas of one person's titles settled exactly on d, with the opposite sign rule
     * to findTitulosMov. A fully settled pagRec 1 title of 100 gives +100 there and -100 here, so
     * the two cancel out.
     */
    public List findBaixaTitulosMov(Long id, Date d, Short pagRec, Long idEmpresaInicial, Long idEmpresaFinal, Integer filtrarEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "SELECT "
                + "t.titulo.planoConta.reduzida              AS reduzida, "
                + "t.titulo.identificador                              AS identificador, "
                + "t.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao    AS dataMovimento, "
                + "t.titulo.dataVencimento                             AS dataVencimento, "
                + "t.titulo.dataVencimentoBase                         AS dataVencimentoBase, "
                + "np.identificador                                    AS notaPropria, "
                + "nt.identificador                                    AS notaTerceiros, "
                + "t.valor                                             AS valor, "
                + "t.titulo.pagRec                                     AS pagRec "
                + "FROM BaixaTitulo t  "
                + "INNER JOIN t.titulo tit "
                + " LEFT JOIN tit.infPagamentoNfPropria infP "
                + " LEFT JOIN tit.infPagamentoNfTerceiros infT "
                + " LEFT JOIN infP.notaFiscalPropria np "
                + " LEFT JOIN infT.notaFiscalTerceiros nt "
                + " WHERE t.titulo.pessoa.identificador = :id "
                + " AND t.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao   = :d ";
        if (pagRec != 3) {
            hql += " AND t.titulo.pagRec = :pagRec";
        }
        if (filtrarEmpresa == 1) {
            hql += " and t.titulo.empresa.identificador BETWEEN :idEmpresaInicial AND :idEmpresaFinal ";
        }

        Query q = s.createQuery(hql);

        q.setLong("id", id);
        q.setDate("d", d);
        if (filtrarEmpresa == 1) {
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setLong("idEmpresaFinal", idEmpresaFinal);
        }
        if (pagRec != 3) {
            q.setShort("pagRec", pagRec);
        }

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        List values = q.list();

        for (Object o : values) {
            HashMap h = (HashMap) o;
            h.put("movimento", "Baixa");
            Short pg = (Short) h.get("pagRec");
            // Baixas on pagRec 1 titles are negated. Example: 80 becomes -80, while a baixa on a
            // pagRec 0 title stays positive.
            if (pg == 1) {
                h.put("valor", ((Double) h.get("valor")) * -1);
            }
            h.put("nota", getNumeroNota((Long) h.get("notaPropria"), (Long) h.get("notaTerceiros")));
        }
        return values;
    }

    /**
     * Returns the invoice number for the movement rows, checking the own invoice first. When
     * idNotaPropria is set the third-party invoice is never read, even if the own number is null
     * or not positive. Numbers of 0 or less return null.
     */
    private Integer getNumeroNota(Long idNotaPropria, Long idNotaTerceiros) {

        if (idNotaPropria != null) {
            Session s = CoreBdUtil.getInstance().getSession();
            Query q = s.createQuery("select n.numeroNota from NotaFiscalPropria n where n.identificador = :id");
            Integer num = (Integer) q.setLong("id", idNotaPropria).uniqueResult();
            if ((num != null) && (num > 0)) {
                return num;
            }
        } else if (idNotaTerceiros != null) {
            Session s = CoreBdUtil.getInstance().getSession();
            Query q = s.createQuery("select n.numeroNota from NotaFiscalTerceiros n where n.identificador = :id");
            Integer num = (Integer) q.setLong("id", idNotaTerceiros).uniqueResult();
            if ((num != null) && (num > 0)) {
                return num;
            }
        }
        return null;
    }

    /**
     * True when the given person's pagRec 1, provisao 1 titles due before dataAtual are fully
     * covered by their baixas, that is when the title sum minus the baixa sum is exactly 0.0.
     * Example: titles of 300 with baixas of 300 give true, and baixas of 250 give false.
     */
    public boolean findTitulosAbertosCliente(CoreRequestContext request) throws ExceptionDatabase {
        Double somaTitulos = 0.0;
        Double somaBaixas = 0.0;
        Date dataAtual = (Date) request.getAttribute("dataAtual");
        Pessoa pessoa = (Pessoa) request.getAttribute("pessoa");
        Short tipoDataAnaliseCredito = (Short) request.getAttribute("tipoDataAnaliseCredito");

        Session s = CoreBdUtil.getInstance().getSession();
        String query = " select sum(coalesce(t.valor,0d))  from Titulo t "
                + " where t.pessoa = :pessoa"
                + " and t.pagRec = :pagRec"
                + " and  t.provisao = :provisao";

        // A null or 0 tipoDataAnaliseCredito compares dataVencimento, and any other value compares
        // dataVencimentoBase. The baixas query below uses the same column.
        if (tipoDataAnaliseCredito == null
                || tipoDataAnaliseCredito == 0) {
            query += " and t.dataVencimento < :dataAtual";
        } else {
            query += " and t.dataVencimentoBase < :dataAtual";
        }

        Query q = s.createQuery(query);
        q.setEntity("pessoa", pessoa);
        q.setDate("dataAtual", dataAtual);
        q.setShort("pagRec", (short) 1);
        q.setShort("provisao", (short) 1);

        // A sum over no rows is null, so the 0.0 default stays. A person with no overdue titles
        // therefore gets 0.0 - 0.0 and the method returns true.
        if (q.uniqueResult() != null) {
            somaTitulos = (Double) q.uniqueResult();
        }

        String queryBaixas = "select sum(coalesce(b.valor,0)) from BaixaTitulo b where "
                + "b.titulo.pessoa = :pessoa and b.titulo.pagRec=:pagRec and "
                + "b.titulo.provisao=:provisao and "
                + ((tipoDataAnaliseCredito == null || tipoDataAnaliseCredito == 0)
                ? "b.titulo.dataVencimento<:dataAtual" : "b.titulo.dataVencimentoBase<:dataAtual");

        Query qBaixas = s.createQuery(queryBaixas);
        qBaixas.setEntity("pessoa", pessoa);
        qBaixas.setDate("dataAtual", dataAtual);
        qBaixas.setShort("pagRec", (short) 1);
        qBaixas.setShort("provisao", (short) 1);

        if (qBaixas.uniqueResult() != null) {
            somaBaixas = (Double) qBaixas.uniqueResult();
        }
        Double saldo = somaTitulos - somaBaixas;

        return saldo == 0.0;
    }

    /**
     * Native SQL ids of the titles reached through inf_pag_nf_propria from an own invoice with the
     * given number and series. With no result transformer the list holds scalar ids, not maps.
     */
    public List buscarTitulosEmNotaPropria(Long nrNota, String serie) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery(
                "SELECT t.id_titulo FROM nota_propria np "
                + "INNER JOIN inf_pag_nf_propria inf ON (inf.id_nota_fiscal_propria = np.id_nota_propria) "
                + "INNER JOIN titulo t ON (t.id_inf_pag_nf_propria = inf.id_inf_pag_nf_propria) "
                + "WHERE np.numero_nota = :nrNota "
                + "AND np.serie = :serie");
        q.setLong("nrNota", nrNota);
        q.setText("serie", serie);

        return q.list();
    }

    /**
     * Distinct TituloRepresentante entries whose title is linked to the own invoice with this
     * number and series. The argument order is (serie, nrNota), the reverse of
     * buscarTitulosEmNotaPropria.
     */
    public List findTitulosComissao(String serie, Long nrNota) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct tr "
                + "FROM TituloRepresentante tr "
                + "inner join tr.titulo t "
                + "WHERE t.infPagamentoNfPropria.notaFiscalPropria.numeroNota=:nrNota "
                + "and t.infPagamentoNfPropria.notaFiscalPropria.serie = :serie");
        q.setLong("nrNota", nrNota);
        q.setText("serie", serie);

        return q.list();
    }

    /**
     * True when an own invoice has this number, in any series.
     */
    public Boolean verificarExisteNota(Long nrNota) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("SELECT n.numeroNota FROM NotaFiscalPropria n WHERE "
                + "n.numeroNota = :nrNota");
        q.setLong("nrNota", nrNota);
        // Several series can share a number. Capping the result at one row keeps uniqueResult from
        // throwing NonUniqueResultException.
        q.setMaxResults(1);

        if (q.uniqueResult() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bulk HQL update of a commission percentage. These updates do not refresh entities already
     * loaded in the session, so such instances keep their old values.
     */
    public void updateComissaoTitulo(Long idTitulo, Double percComissao, Long idRepresentante) {
        Session s = CoreBdUtil.getInstance().getSession();
        // With no representante (null or 0 or less) the percentage goes on the Titulo itself.
        // Otherwise TituloRepresentante is updated, and its own identificador is matched against
        // the idTitulo argument.
        if ((idRepresentante == null) || (idRepresentante <= 0)) {
            Query q = s.createQuery("UPDATE Titulo t "
                    + "SET t.percentualComissao = :percComissao "
                    + "WHERE t.identificador = :idTitulo");
            q.setLong("idTitulo", idTitulo);
            q.setDouble("percComissao", percComissao);

            q.executeUpdate();
        } else {
            Query q = s.createQuery("UPDATE TituloRepresentante t "
                    + "SET t.percComissao = :percComissao, t.representante = :idRepresentante "
                    + "WHERE t.identificador = :idTitulo");
            q.setLong("idTitulo", idTitulo);
            q.setDouble("percComissao", percComissao);
            q.setLong("idRepresentante", idRepresentante);

            q.executeUpdate();
        }
    }

    /**
     * Titulo entities for one representante emitted between the two dates, both inclusive.
     */
    public List buscarTituloRepresentante(Long idRepresentante, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM Titulo t "
                + "WHERE t.dataEmissao BETWEEN :dataInicial "
                + "AND :dataFinal "
                + "AND t.representante = :idRepresentante");
        q.setLong("idRepresentante", idRepresentante);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);

        return q.list();
    }

    /**
     * Returns the pedido id behind an own invoice through expedicao. The argument is matched
     * against numero_nota, and the result is a scalar or null. More than one matching pedido makes
     * uniqueResult throw NonUniqueResultException.
     */
    public Object findPedidoNota(Long idNota) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("SELECT p.id_pedido "
                + "FROM pedido p "
                + "INNER JOIN expedicao e ON (e.id_pedido = p.id_pedido) "
                + "INNER JOIN nota_propria n ON (n.id_expedicao = e.id_expedicao) "
                + "WHERE n.numero_nota = :idNota");
        q.setLong("idNota", idNota);

        return q.uniqueResult();
    }

    /**
     * Native update of a pedido's representante. It bypasses the session, so a Pedido already
     * loaded there keeps its old value.
     */
    public void updatePedidoNota(Integer idPedido, Long idRepresentante) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("UPDATE pedido p SET p.id_representante = :idRepresentante "
                + "WHERE p.id_pedido = :idPedido");
        q.setInteger("idPedido", idPedido);
        q.setLong("idRepresentante", idRepresentante);

        q.executeUpdate();
    }

    /**
     * Titles with provisao 1 and pagRec 0 for which the right joins find no LiberacaoTitulos row
     * (l is null). Each optional filter is written as (flag != 1 or condition), so a flag other
     * than 1 switches its clause off.
     */
    public List findTitulosNaoLiberados(Date dataInicial, Date dataFinal, Integer idPessoa,
            Integer pescData, Integer pescForn, Integer pesqPessoa,
            Date dataCadastroInicial, Date dataCadastroFinal, Integer pescDataCadastro,
            Integer idEmpresa, Integer pescEmpresa) {

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                "select distinct t from LiberacaoTitulos l "
                + "right join l.itemLiberacao item "
                + "right join item.titulo t "
                + " inner join t.pessoa p  "
                + " where t.provisao = :realizado "
                + "and t.pagRec = :pagamento and l is null "
                + "and (:pescData != 1 or t.dataVencimento between :dataInicial and :dataFinal) "
                + "and (:pescForn != 1 or p.identificador = :idPessoa) "
                + "and (:pesqPessoa != 1 or p.identificador = :idPessoa) "
                + "and (:pescEmpresa != 1 or t.empresa.identificador = :idEmpresa) "
                + "and (:pescDataCadastro != 1 or t.dataCadastro between :dataCadastroInicial and :dataCadastroFinal)");
        // Every parameter appears in the query text, so all must be bound even when their flags
        // switch the clauses off. pescForn and pesqPessoa both compare against the same idPessoa.
        // Example: pescData 1 with all other flags 0 applies only the due-date range.
        q.setInteger("idPessoa", idPessoa);
        q.setInteger("idEmpresa", idEmpresa);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setDate("dataCadastroInicial", dataCadastroInicial);
        q.setDate("dataCadastroFinal", dataCadastroFinal);
        q.setInteger("pescData", pescData);
        q.setInteger("pescForn", pescForn);
        q.setInteger("pesqPessoa", pesqPessoa);
        q.setInteger("pescEmpresa", pescEmpresa);
        q.setInteger("pescDataCadastro", pescDataCadastro);
        q.setInteger("realizado", 1);
        q.setInteger("pagamento", 0);

        return q.list();
    }

    /**
     * Returns one title only if it has provisao 1 and pagRec 0, no LiberacaoTitulos row and a
     * valorSaldo above 0. Otherwise it returns null.
     */
    public Titulo findTituloNaoLiberado(Long idTitulo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(
                "select distinct t from LiberacaoTitulos l "
                + "right join l.itemLiberacao item "
                + "right join item.titulo t "
                + " inner join t.pessoa p  "
                + " where t.provisao = :realizado "
                + "and t.pagRec = :pagamento and l is null "
                + "and t.identificador = :idTitulo and t.valorSaldo > 0");
        q.setLong("idTitulo", idTitulo);
        q.setInteger("realizado", 1);
        q.setInteger("pagamento", 0);
        // Limits the result to one row, so uniqueResult does not throw NonUniqueResultException.
        q.setMaxResults(1);
        return (Titulo) q.uniqueResult();
    }

    /**
     * Titulo entities that are items of the given LiberacaoTitulos, found through a subquery
     * correlated on the outer title.
     */
    public List findTitulosPorLiberacao(Long idLiberacao) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(" from Titulo t "
                + " where  t.identificador     in (select r.identificador "
                + "		  from LiberacaoTitulos l "
                + "                    left join l.itemLiberacao item "
                + " left join item.titulo r  "
                + "      where r = t and l.identificador = :idLiberacao)");

        q.setLong("idLiberacao", idLiberacao);
        return q.list();
    }

    /**
     * True when at least one LiberacaoTitulos has an item pointing at this title. The count query
     * returns 0, not null, when there is none.
     */
    public Boolean tituloEstaLiberado(Titulo titulo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select count(l) from LiberacaoTitulos l"
                + " inner join l.itemLiberacao item "
                + " inner join item.titulo t "
                + " where t =:titulo");

        q.setEntity("titulo", titulo);
        Long l = (Long) q.uniqueResult();
        return l != null && l > 0;
    }

    /**
     * Returns the LiberacaoTitulos id holding this title, or null when none does. A title in two
     * liberations makes uniqueResult throw NonUniqueResultException.
     */
    public Long findIdLiberacaoPorTitulo(Integer idTitulo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select l.identificador from LiberacaoTitulos l "
                + " inner join l.itemLiberacao item "
                + " inner join item.titulo t"
                + " where t.identificador = :idTitulo ");

        q.setInteger("idTitulo", idTitulo);
        return (Long) q.uniqueResult();
    }

    /**
     * Native update of the historico of one LANCAMENTO_CTB_GERENCIAL row. It returns the affected
     * row count, so 0 means no row has that id.
     */
    public Integer updateTituloSetLancGerencial(Integer idLancGeren, String historico) {

        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("update LANCAMENTO_CTB_GERENCIAL l set l.historico = :historico " +
                " where l.id_LANCAMENTO_CTB_GERENCIAL = :idLancGeren ");
        q.setInteger("idLancGeren", idLancGeren);
        q.setString("historico", historico);
        return q.executeUpdate();
    }

    /**
     * Looks for another carteira with PAGAMENTO_CNAB 1 whose agência belongs to the given
     * instituição and to the carteira's own empresa. The carteira passed in is excluded from the
     * search. When one is found it is loaded as an entity through the CarteiraCobranca DAO, and
     * otherwise the method returns null.
     */
    public CarteiraCobranca verificarExistenciaCarteirasAtivas(InstituicaoValores instValor, CarteiraCobranca carteira) throws ExceptionService {

        Session s = CoreBdUtil.getInstance().getSession();

        String q = "SELECT CC.ID_CARTEIRA_COBRANCA FROM CARTEIRA_COBRANCA CC "
                + "JOIN CONTA_VALORES     CV ON CV.ID_CONTA_VALOR   = CC.ID_CONTA_VALOR "
                + "JOIN AGENCIA_VALORES   AG ON AG.ID_AGENCIA_VALOR = CV.ID_AGENCIA_VALOR "
                + "WHERE      AG.ID_INSTITUICAO_VALOR  = :ID_INST_VALOR "
                + "AND CC.PAGAMENTO_CNAB        = :PAGAMENTO_CNAB "
                + "AND AG.ID_EMPRESA            = CC.ID_EMPRESA "
                + " AND CC.ID_CARTEIRA_COBRANCA <> :ID_CARTEIRA";

        Query query = s.createSQLQuery(q);

        query.setLong("ID_CARTEIRA", carteira.getIdentificador());
        query.setLong("ID_INST_VALOR", instValor.getIdentificador());
        query.setShort("PAGAMENTO_CNAB", (short) 1);

        // The native query returns the NUMERIC id as a BigDecimal, read as a number and taken as
        // Long for the primary-key lookup.
        Number idCarteiraCobranca = (Number) query.uniqueResult();

        if ((idCarteiraCobranca != null) && (idCarteiraCobranca.longValue() > 0)) {
            CarteiraCobranca carteiraCob = (CarteiraCobranca) Service.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOCarteiraCobranca(), Long.valueOf(idCarteiraCobranca.longValue()));
            return carteiraCob;
        }

        return null;
    }

    /**
     * Native update of PAGAMENTO_CNAB for one carteira. The value 1 is the one
     * verificarExistenciaCarteirasAtivas searches for. The update bypasses the session, so a
     * CarteiraCobranca already loaded there is not refreshed.
     */
    public void updateCarteiraCobPagamentoCnab(Long idCarteira, Short pagamentoCnab) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q = " UPDATE CARTEIRA_COBRANCA C "
                + "  SET C.PAGAMENTO_CNAB = :pagamentoCnab "
                + "  WHERE C.ID_CARTEIRA_COBRANCA = :idCarteira ";

        Query query = s.createSQLQuery(q);

        query.setLong("idCarteira", idCarteira);
        query.setShort("pagamentoCnab", pagamentoCnab);
        query.executeUpdate();
    }

    /**
     * All LogTitulos of one title. With no order by the order of the list is left to the database.
     */
    public List<LogTitulos> findLogsAlteracao(Long idTitulo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("   "
                + "from LogTitulos l"
                + " where l.titulo.identificador = :idTitulo");

        q.setLong("idTitulo", idTitulo);

        return q.list();

    }

}

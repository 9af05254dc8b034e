/*
 * Reads and updates title settlements (BaixaTitulo) and related records. Each public method takes
 * the session from CoreBdUtil, builds an HQL or native SQL query, binds its parameters and returns
 * a list, a single entity or a number. Several queries keep only rows of the logged company's
 * group, read from StaticObjects, so a logged company must be set before they run. The methods for
 * anticipated titles call the SALDO_TITULOS_PROC procedure and subtract what
 * baixa_titulo_antecipado already records. findBaixasAntecipacoesTitulo then adds to each title
 * map the settlements reached through anticipation forms. No method here begins or commits a
 * transaction.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class BaixaTituloDAO extends BaseDAO {

    /**
     * Reports BaixaTitulo as the entity class this DAO handles.
     */
    @Override
    public Class getVOClass() {
        return BaixaTitulo.class;
    }

    /**
     * Returns titles, not settlements: every Titulo whose person has the given identifier, or an
     * empty list when there are none.
     */
    public List buscaPessoaTitulo(Long pessoa) {
        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery("FROM Titulo t WHERE t.pessoa.identificador=:pessoa");
        q.setParameter("pessoa", pessoa);
        return q.list();
    }

    public void updateLoteInGrupoBaixa(Long idLote, Long idGrupo) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();        
        // Native SQL that sets the accounting batch on every form row of the given settlement
        // group. setLong takes a primitive long, so a null idLote or idGrupo fails with
        // NullPointerException when it is unboxed.
        SQLQuery q = s.createSQLQuery(" update grupo_de_baixa_formas g set g.id_lote_Contabil = :lote  where g.id_grupo_de_baixa = :idGrupo");
        q.setLong("lote", idLote);
        q.setLong("idGrupo", idGrupo);

        q.executeUpdate();
    }

    /**
     * Consulta as baixas de acordo com um periodo passado no @CoreRequestContext.
     */
    public List baixasPorPeriodo(CoreRequestContext request) {
        // Both dates are cast from request attributes, so an attribute of another type fails with
        // ClassCastException.
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");

        Session s = CoreBdUtil.getInstance().getSession();

        // The left join can repeat a form group, which is why distinct is used. "i.loteContabil is
        // null" keeps groups with no integration record as well as groups whose integration has no
        // batch yet.
        String q = "select distinct gbf "
                + "  from GrupoDeBaixaFormas gbf "
                + " inner join gbf.grupoDeBaixa b "
                + " left join gbf.integracaoBaixaTituloGrupoBaixaFormas i "
                + " where b.dataLiquidacao between :dataInicial and :dataFinal "
                + " and i.loteContabil is null "
                + " and b.empresa.empresaDados.grupoEmpresa = :grupoEmpresa";

        Query query = s.createQuery(q);

        // setDate binds only the date part, and between includes both ends, so settlements
        // liquidated on dataFinal are returned.
        query.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);

        return query.list();
    }

    /**
     * Consulta as baixas de acordo com um Lote passado no @CoreRequestContext.
     */
    public List baixasPorLote(CoreRequestContext request) {
        Long idLote = (Long) request.getAttribute("idLote");

        Session s = CoreBdUtil.getInstance().getSession();

        // Returns the settlements whose form group belongs to the accounting batch with the
        // requested identifier.
        String q = "from BaixaTitulo b "
                + " where b.grupoDeBaixaFormas.loteContabil.identificador = :idLote ";

        Query query = s.createQuery(q);
        query.setLong("idLote", idLote);
        return query.list();
    }

    /**
     * Returns one page of distinct settlement groups liquidated in the range, as a List typed
     * Object. Because of the inner join, a group is kept when at least one of its forms has a
     * payment type other than 2. distinct stops a group from repeating once per matching form.
     */
    public Object findBaixasPeriodoPaginado(Date dataIn, Date dataFim, Long idBaixa, int maxResults, Integer first) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct p "
                + " from GrupoDeBaixa p "
                + " inner join p.grupoDeBaixaFormas gbf"
                + " where p.dataLiquidacao between :dataIn and :dataFim "
                + " and gbf.formaPagamento != :formaPagamento ";
        // The optional clause and its binding sit under the same null test, because Hibernate
        // rejects binding a name that the query does not contain.
        if (idBaixa != null) {
            hql += " and p.identificador = :idBaixa";
        }
        // Ordering by date and then identifier fixes the row order, so consecutive pages neither
        // overlap nor skip rows.
        hql += " order by p.dataLiquidacao, p.identificador ";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setShort("formaPagamento", (short) 2);

        if (idBaixa != null) {
            q.setLong("idBaixa", idBaixa);
        }
        // For example, maxResults 50 with first 100 returns rows 101 to 150. A null first fails
        // when it is unboxed.
        q.setMaxResults(maxResults);
        q.setFirstResult(first);
        return q.list();
    }

    public Object buscarBaixaTitulo(Titulo t, Date dataMax) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Returns at most one settlement of the title liquidated on or before dataMax, or null
        // when there is none. setMaxResults(1) stops uniqueResult from throwing when several
        // match, and with no order by the query does not fix which one comes back.
        Query q = s.createQuery("select b from BaixaTitulo b where b.grupoDeBaixaFormas.grupoDeBaixa.dataLiquidacao<=:dataMax and b.titulo = :titulo");
        q.setEntity("titulo", t);
        q.setMaxResults(1);
        q.setDate("dataMax", dataMax);
        return q.uniqueResult();
    }

    /**
     * Each returned row is [id_titulo, remaining value]: an anticipated title of the company
     * group, as of today, whose value minus its anticipated settlements is still positive. For
     * example, a value of 1000 with settlements of 300 and 200 leaves 500 and is kept. Settlements
     * summing to 1000 leave 0, and the having clause drops the row.
     */
    public List findTitulosAntecipados(Short pagRec, Short filtrarPessoa, Long idPessoa, Long idEmpresa, Long idGrupoEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createSQLQuery("select s.id_titulo, t.valor - sum(coalesce(bta.valor,0)) "
                + " from SALDO_TITULOS_PROC(2, :data_saldo, null, :id_pessoa_in, :id_pessoa_fim, null, null, null, null, :id_empresa_inicial,:id_empresa_final,:provisao,:provisao,null,null,:pag_rec,:pag_rec,null,null,1) s "
                + " inner join titulo t on t.id_titulo = s.id_titulo "
                + " inner join empresa e on t.id_empresa = e.id_emp "
                + " inner join empresa_dados ed on ed.id_empresa_dados = e.id_empresa_dados "
                + " left  join baixa_titulo_antecipado bta on bta.id_titulo = s.id_titulo "
                + " where  t.antecipado= :antecipado "
                + " and ed.id_grupo_empresa = :id_grupo_empresa "
                + " group by s.id_titulo, t.valor having t.valor - sum(coalesce(bta.valor,0)) > 0");
        q.setShort("antecipado", (short) 1);
        // With the person filter on, the procedure gets the same id as both bounds. Otherwise it
        // gets the fixed range 0 to 9999999.
        if (ToolMethods.isAffirmative(filtrarPessoa)) {
            q.setLong("id_pessoa_in", idPessoa);
            q.setLong("id_pessoa_fim", idPessoa);
        } else {
            q.setLong("id_pessoa_in", 0l);
            q.setLong("id_pessoa_fim", 9999999l);
        }
        // The balance date is always the moment of the call, so results can change from day to
        // day.
        q.setDate("data_saldo", new Date());
        q.setShort("pag_rec", pagRec);
        // The provision bounds are both 1, and the company range 0 to 999999 is passed every time.
        q.setShort("provisao", (short) 1);
        q.setLong("id_empresa_inicial", 0l);
        q.setLong("id_empresa_final", 999999l);

        q.setLong("id_grupo_empresa", idGrupoEmpresa);

        return q.list();
    }

    public Double findSaldoTituloAntecipado(Long idTitulo, Short pagRec, Long idPessoa, Long idEmpresa, Long idGrupoEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Works like findTitulosAntecipados, but for a single title and person, and returns the
        // remaining value.
        Query q = s.createSQLQuery("select (t.valor - sum(coalesce(bta.valor,0))) "
                + " from SALDO_TITULOS_PROC(2, :data_saldo, null, :id_pessoa, :id_pessoa, null, null, null, null, :id_empresa_inicial,:id_empresa_final,:provisao,:provisao,null,null,:pag_rec,:pag_rec,null,null,1) s "
                + " inner join titulo t on t.id_titulo = s.id_titulo "
                + " inner join empresa e on t.id_empresa = e.id_emp "
                + " inner join empresa_dados ed on ed.id_empresa_dados = e.id_empresa_dados "
                + " left  join baixa_titulo_antecipado bta on bta.id_titulo = s.id_titulo "
                + " where  t.antecipado= :antecipado "
                + " and ed.id_grupo_empresa = :id_grupo_empresa "
                + " and s.id_titulo=:idTitulo "
                + " group by s.id_titulo, t.valor having t.valor - sum(coalesce(bta.valor,0)) > 0");

        q.setShort("antecipado", (short) 1);
        q.setLong("id_pessoa", idPessoa);
        q.setLong("idTitulo", idTitulo);
        q.setDate("data_saldo", new Date());
        q.setShort("pag_rec", pagRec);
        q.setShort("provisao", (short) 1);
        q.setLong("id_empresa_inicial", 0l);
        q.setLong("id_empresa_final", 999999l);
        q.setLong("id_grupo_empresa", idGrupoEmpresa);
        // The result is cast to Number because the numeric type of a native SQL column depends on
        // the driver. No row means the title is not found, not anticipated or fully consumed, and
        // that case returns 0.0.
        Number ret = (Number) q.uniqueResult();
        return ret!= null? ret.doubleValue() : 0.0;

    }

    /**
     * Changes and returns the same list. Each map must hold a Titulo under "TITULO", and it gets
     * that title's settlements under "BAIXAS". An empty list comes back unchanged.
     */
    public List<HashMap> findBaixasAntecipacoesTitulo(List<HashMap> titulosAntecipados) {
        for (HashMap map : titulosAntecipados) {
            Titulo titulo = (Titulo) map.get("TITULO");
            map.put("BAIXAS", getTituloConstaEmBaixaPorAntecipacoes(titulo));
        }
        return titulosAntecipados;
    }

    private List getTituloConstaEmBaixaPorAntecipacoes(Titulo titulo) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Returns the settlements whose form group has payment type 7 and lists this title among
        // its anticipated settlements.
        Query q = s.createQuery("select b "
                + " from BaixaTitulo b "
                + " inner join b.grupoDeBaixaFormas g "
                + " inner join g.baixaTitulosAntecipados ba "
                + " where ba.titulo = :titulo and g.formaPagamento = :formaPagamento ");
        q.setEntity("titulo", titulo);
        q.setShort("formaPagamento", (short) 7);
        return q.list();
    }

    public List findTitulosEmAberto(Short filtrarDataVencimento, Date dataVencimentoInicial, Date dataVencimentoFinal, Short pagRec, Short filtrarPessoa, Long idPessoa,
            Short filtrarEmpresa, Long idEmpresa, Short filtrarEmpresaLog, Long empresaLogada, Short filtrarDataVencimentoBase, Date dataVencimentoBaseIni,
            Date dataVencimentoBaseFin, Short filtrarCliente, Long idCliente, Short filtrarMeioPag, Long idMeioPag) {
        // Open titles are those whose value exceeds the sum of their settlements, with provision 1
        // and the given pagRec. Each optional filter has the form "(:flag = 0 or condition)", so
        // every parameter must be bound even when its filter is off. The logged-company clause
        // works the other way: flag 1 removes that condition, and any other value restricts the
        // result to empresaLogada.
        String query = " select distinct t from Titulo t "
                + " where (:filtrarData =0 or t.dataVencimento between :dataInicial and :dataFinal) "
                + " and  (:filtrarDataVencimentoBase =0 or t.dataVencimentoBase between :dataVencimentoBaseIni and :dataVencimentoBaseFin) "
                + " and  (:filtrarEmpresa =0 or t.empresa.identificador = :idEmpresa ) "
                + " and  (:filtrarCliente =0 or t.pessoa.identificador = :idCliente ) "
                + " and  (:filtrarPessoa =0 or t.pessoa.identificador = :idPessoa ) "
                + " and  (:filtrarMeioPag =0 or t.meioPagamento.identificador = :idMeioPag ) "
                + " and   t.pagRec = :pagRec "
                + " and   (:filtrarEmpresaLog = 1 or t.empresa.identificador = :empresaLogada) "
                + " and   t.valor > (select coalesce(sum(b.valor),0) from BaixaTitulo b where b.titulo=t) "
                + " and   t.provisao = :realizado";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(query);
        q.setShort("realizado", (short) 1);

        // idMeioPag and empresaLogada are bound with no null replacement, so they must not be null
        // even when their filter is off.
        q.setShort("filtrarMeioPag", filtrarMeioPag);
        q.setLong("idMeioPag", idMeioPag);

        q.setShort("filtrarData", filtrarDataVencimento);
        // A null date becomes today and a null id becomes 0 only so that binding succeeds. The
        // filter flag decides whether the value matters.
        q.setDate("dataInicial", (dataVencimentoInicial != null ? dataVencimentoInicial : new Date()));
        q.setDate("dataFinal", (dataVencimentoFinal != null ? dataVencimentoFinal : new Date()));

        q.setShort("filtrarDataVencimentoBase", filtrarDataVencimentoBase);
        q.setDate("dataVencimentoBaseIni", (dataVencimentoBaseIni != null ? dataVencimentoBaseIni : new Date()));
        q.setDate("dataVencimentoBaseFin", (dataVencimentoBaseFin != null ? dataVencimentoBaseFin : new Date()));

        q.setShort("filtrarPessoa", filtrarPessoa);
        q.setLong("idPessoa", (idPessoa != null ? idPessoa : 0));

        q.setShort("filtrarEmpresa", filtrarEmpresa);
        q.setLong("idEmpresa", (idEmpresa != null ? idEmpresa : 0));

        q.setShort("filtrarCliente", filtrarCliente);
        q.setLong("idCliente", (idCliente != null ? idCliente : 0));

        q.setShort("pagRec", pagRec);

        // A null flag becomes 0, which restricts the result to the logged company.
        q.setShort("filtrarEmpresaLog", (filtrarEmpresaLog != null ? filtrarEmpresaLog : (short) 0));
        q.setLong("empresaLogada", empresaLogada);
        return q.list();
    }

    public List findBaixasPagRecExterior(Date dataInicial, Date dataFinal, GrupoEmpresa grupoEmpresa) {
        // Sums settlement values per payment type and country, for persons whose country code is
        // not 1058, within the period and company group. The implicit path joins are inner, so
        // persons without a complete address chain are left out.
        String query = " select sum(b.valor) as VALOR, "
                + " g.formaPagamento as TIPO_PAGAMENTO, "
                + " b.titulo.pessoa.endereco.cidade.uf.pais.descricao as PAIS "
                + " from BaixaTitulo b "
                + " inner join b.grupoDeBaixaFormas gbf "
                + " inner join gbf.grupoDeBaixa g "
                + " where b.titulo.pessoa.endereco.cidade.uf.pais.codIbge <> 1058 "
                + " and g.dataLiquidacao between :dataInicial and :dataFinal "
                + " and g.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " group by "
                + " g.formaPagamento, "
                + " b.titulo.pessoa.endereco.cidade.uf.pais.descricao";

        Query q = CoreBdUtil.getInstance().getSession().createQuery(query);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setEntity("grupoEmpresa", grupoEmpresa);
        // The transformer makes each row a map keyed by the aliases VALOR, TIPO_PAGAMENTO and
        // PAIS.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

}

/*
 * Hibernate data access for NotaFiscalPropria records (issued invoices): each method takes the
 * current session from CoreBdUtil, builds an HQL query, Criteria or native SQL statement, binds
 * its parameters and returns entities, row arrays, alias-keyed maps or single values. Several
 * finders read their filters from CoreRequestContext attributes, and the paginated and XLS finders
 * scope results to the logged-in company or its group through StaticObjects. The class keeps no
 * state of its own, so calls may come in any order inside an open session. Apart from delete,
 * writes happen only in updateLoteInNota, through native SQL, and in trocarPlanoContas, which
 * saves changed items and fiscal books through Service.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.EvtNFeCartaCorrecao;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class NotaFiscalPropriaDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NotaFiscalPropria.class;
    }

    @Override
    public boolean delete(Object vo) throws ExceptionDatabase {
        // Delegates unchanged to BaseDAO.delete; the override adds no behaviour.
        return super.delete(vo);
    }

    public void updateLoteInNota(Long idLote, Long idNota) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        // Native SQL against the nota table, so it skips Hibernate's entity state: a
        // NotaFiscalPropria already loaded in this session keeps its old lote until it is
        // refreshed.
        SQLQuery q = s.createSQLQuery("update nota p set p.id_lote_Contabil=:lote where p.id_nota=:idNota");
        q.setLong("lote", idLote);
        q.setLong("idNota", idNota);

        q.executeUpdate();
    }

    /**
     * Returns distinct rows of Object[]{client identificador, client person name} for clients in
     * the identificador range who have notes of the given company issued in the date range.
     */
    public Collection findClienteDaNotaParaRastreabilidade(CoreRequestContext request) {
        Long idClienteInicial = (Long) request.getAttribute("idClienteInicial");
        Long idClienteFinal = (Long) request.getAttribute("idClienteFinal");
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = null;
        hql = "select distinct n.unidadeFatCliente.cliente.identificador, "
                + "n.unidadeFatCliente.cliente.pessoa.nome "
                + " from NotaFiscalPropria n "
                + "where n.unidadeFatCliente.cliente.identificador between :idClienteInicial and :idClienteFinal and "
                + "n.dataEmissaoNota between :dataInicial and :dataFinal and "
                + "n.empresa = :empresa";

        Query q = s.createQuery(hql);

        // setDate binds a date without time of day, so both ends of the between compare whole
        // days.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idClienteInicial", idClienteInicial);
        q.setLong("idClienteFinal", idClienteFinal);
        q.setEntity("empresa", empresa);

        return q.list();
    }

    /**
     * Returns one Object[]{identificador, numeroNota, serie, dataEmissaoNota} per note of the
     * given client and company issued between the request's dataInicial and dataFinal.
     */
    public List findNotasParaRastreabilidade(CoreRequestContext request, Long idCliente) {
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        Empresa empresa = (Empresa) request.getAttribute("empresa");
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = null;
        hql = "select n.identificador, "
                + "n.numeroNota, "
                + "n.serie, "
                + "n.dataEmissaoNota from NotaFiscalPropria n "
                + "where n.unidadeFatCliente.cliente.identificador = :idCliente  and "
                + "n.dataEmissaoNota between :dataInicial and :dataFinal  "
                + "and n.empresa = :empresa";

        Query q = s.createQuery(hql);

        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idCliente", idCliente);
        q.setEntity("empresa", empresa);

        return q.list();
    }

    public List findNotasPorData(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = null;
        // Returns only identificadores, across every company, for notes issued in the inclusive
        // date range.
        hql = "select n.identificador from NotaFiscalPropria n  where n.dataEmissaoNota between :dataInicial and :dataFinal";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    public List findNotasPorDataEmissao(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = null;
        // Same range as findNotasPorData but returns the full entities, again for every company.
        hql = " from NotaFiscalPropria n  where n.dataEmissaoNota between :dataInicial and :dataFinal";
        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        return q.list();
    }

    public Object findDadosNota(Long idNota) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Each row becomes a map keyed by the aliases NUMERO_NOTA and SERIE; uniqueResult gives
        // null when no note has that id.
        String hql = "select distinct p.numeroNota as NUMERO_NOTA,p.serie as SERIE from NotaFiscalPropria p "
                + "where p.identificador=:idNota";
        Query q = s.createQuery(hql);
        q.setLong("idNota", idNota);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.uniqueResult();

    }

    /**
     * Despite the Object return type, the result is a List of maps keyed DATA_EMISSAO and
     * NUMERO_NOTA, one per distinct pair, for the billing unit's notes issued on or after
     * dataEmissao.
     */
    public Object findNotasFatPeriodo(CoreRequestContext r) {
        Date dt;
        dt = (Date) r.getAttribute("dataEmissao");
        UnidadeFatCliente u = (UnidadeFatCliente) r.getAttribute("unidadeFatCliente");
        Session s = CoreBdUtil.getInstance().getSession();

        String hql = "select distinct p.dataEmissaoNota as DATA_EMISSAO,"
                + "p.numeroNota AS NUMERO_NOTA  from NotaFiscalPropria p "
                + "where  p.unidadeFatCliente=:unid and p.dataEmissaoNota >=:data";
        Query q = s.createQuery(hql);
        q.setEntity("unid", u);
        q.setDate("data", dt);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();

    }

    /**
     * Notes whose payment condition has condMutante set to a value other than 0 are returned.
     */
    public List findNotasCondMutante() {
        Session s = CoreBdUtil.getInstance().getSession();
        // The implicit path to condicoesPagamento acts as an inner join, and a null condMutante
        // fails the <> test, so notes with no payment condition or a null flag are left out here.
        Query q = s.createQuery("from NotaFiscalPropria n "
                + "where n.condicoesPagamento.condMutante<>:mut");
        q.setShort("mut", (short) 0);
        return q.list();
    }

    public List findNotasCondNormal() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Complements findNotasCondMutante by adding the null case explicitly; notes with no
        // payment condition at all still appear in neither list.
        Query q = s.createQuery("from NotaFiscalPropria n "
                + "where n.condicoesPagamento.condMutante=:mut or n.condicoesPagamento.condMutante is null");
        q.setShort("mut", (short) 0);
        return q.list();
    }

    public Integer findNrNota(Long identificador) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select n.numeroNota from NotaFiscalPropria n "
                + " where n.identificador = :idNota");
        q.setLong("idNota", identificador);
        // Returns null when no note has that identificador.
        return (Integer) q.uniqueResult();
    }

    /**
     * Moves item accounts of one person's notes in a date range from pcOld to pcNew. When
     * tipoConta is 0 it works on credit accounts and also on the notes' fiscal books; any other
     * value works on debit accounts and leaves the books alone. A null pcOld means every item, and
     * for credit every book, gets pcNew whatever account it had.
     */
    public void trocarPlanoContas(Pessoa pessoa, PlanoConta pcOld, PlanoConta pcNew, Integer tipoConta, Date dataInicial, Date dataFinal) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        // distinct is needed because the join to items yields one row per item; without it a note
        // would be processed several times.
        String qu = "select distinct n from NotaFiscalPropria n  "
                + "inner join n.itensNotaPropria i "
                + "where n.unidadeFatCliente.cliente.pessoa = :pessoa and "
                + "      n.dataEmissaoNota between :dataInicial and :dataFinal";

        Query q;
        // Only tipoConta 0 or 1 together with a non-null pcOld narrows the query to notes that
        // have an item on pcOld; every other combination loads all of the person's notes in the
        // period.
        if (pcOld != null && tipoConta == 0) {
            qu += " and i.planoContaCred = :pc";
            q = s.createQuery(qu);
            q.setEntity("pc", pcOld);
        } else if (pcOld != null && tipoConta == 1) {
            qu += " and i.planoContaDeb = :pc";
            q = s.createQuery(qu);
            q.setEntity("pc", pcOld);
        } else {
            q = s.createQuery(qu);
        }
        q.setEntity("pessoa", pessoa);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        List notas = q.list();
        for (Object o : notas) {
            NotaFiscalPropria n = (NotaFiscalPropria) o;
            List itensToUpdate = new ArrayList();
            // Example: tipoConta 0, pcOld A, pcNew B, and a note with items on credit A, C and
            // null: only the A item becomes B and is saved; C and null are kept.
            for (Object ob : n.getItensNotaPropria()) {
                ItemNotaFiscalPropria in = (ItemNotaFiscalPropria) ob;
                if (tipoConta == 0) { //Credito
                    if (pcOld != null && in.getPlanoContaCred() != null && in.getPlanoContaCred().equals(pcOld)) {
                        in.setPlanoContaCred(pcNew);
                        itensToUpdate.add(in);
                    } else if (pcOld == null) {
                        in.setPlanoContaCred(pcNew);
                        itensToUpdate.add(in);
                    }
                } else {
                    if (pcOld != null && in.getPlanoContaDeb() != null && in.getPlanoContaDeb().equals(pcOld)) {
                        in.setPlanoContaDeb(pcNew);
                        itensToUpdate.add(in);
                    } else if (pcOld == null) {
                        in.setPlanoContaDeb(pcNew);
                        itensToUpdate.add(in);
                    }
                }
            }

            // Saved once per note, and only for the items that changed; an empty list reaches the
            // call when nothing matched.
            Service.saveOrUpdateCollection(itensToUpdate);

            //Salvando os livros fiscais
            if (tipoConta == 0) {
                List livrosToUdpdate = new ArrayList();
                // Books follow the same rule as credit items: those on pcOld, or all of them when
                // pcOld is null, move to pcNew.
                for (Object ob : n.getLivrosFiscais()) {
                    LivroFiscal l = (LivroFiscal) ob;
                    if (pcOld != null && l.getPlanoConta() != null && l.getPlanoConta().equals(pcOld)) {
                        l.setPlanoConta(pcNew);
                        livrosToUdpdate.add(l);
                    } else if (pcOld == null) {
                        l.setPlanoConta(pcNew);
                        livrosToUdpdate.add(l);
                    }
                }
                Service.saveOrUpdateCollection(livrosToUdpdate);
            }
        }
    }

    public Boolean findBloqueioNotaPropria(Date dataEmissao, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Answers whether any blocking record for the company has a date range that contains
        // dataEmissao, both ends inclusive.
        Query q = s.createQuery("from BloqueioNotaFiscalPropria n "
                + "where :dataEmissao between n.dataInicial and n.dataFinal "
                + "and :empresa = n.empresa");
        q.setEntity("empresa", empresa);
        q.setDate("dataEmissao", dataEmissao);
        List ret = q.list();
        if (ret != null && !ret.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns one page of the logged-in company group's notes issued in the range, ordered by
     * identificador. i is the page size and firstResult the offset. Documents whose situation code
     * is 02, 03 or 04 are left out.
     */
    public List findNotasPeriodoPaginado(Date dataIn, Date dataFim, int i, int firstResult, Short filtrarNumeroSerie, String serie, Integer numeroInicial, Integer numeroFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select p from NotaFiscalPropria p  "
                + "where p.dataEmissaoNota between :dataIn and :dataFim  "
                + "and p.empresa.empresaDados.grupoEmpresa = :grupoEmpresa  "
                + "and (p.situacaoDocumento.codigo <> :codSit1 and "
                + "      p.situacaoDocumento.codigo <> :codSit2 and "
                + "      p.situacaoDocumento.codigo <> :codSit3 )";

        boolean informarSerie = false;

        // The number range applies only when filtrarNumeroSerie is 1; the series is added only if
        // it also has text. Example: flag 1, series blank, numbers 100 to 200 filters by number
        // alone; a null or other flag ignores series and numbers entirely.
        if (filtrarNumeroSerie != null && filtrarNumeroSerie.equals((short) 1)) {
            if (ToolMethods.isStrWithData(serie)) {
                informarSerie = true;
                hql += " and p.serie = :serie and p.numeroNota between :numeroInicial and :numeroFinal";
            } else {
                hql += " and p.numeroNota between :numeroInicial and :numeroFinal";
            }
        }

        // A stable order by identificador keeps successive pages from overlapping or skipping
        // notes.
        hql += " order by p.identificador";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        q.setString("codSit1", "02");
        q.setString("codSit2", "03");
        q.setString("codSit3", "04");

        // Each parameter is bound under the same condition that put it into the HQL; binding a
        // name that is missing from the query would make Hibernate fail.
        if (informarSerie) {
            q.setString("serie", serie);
        }
        if (filtrarNumeroSerie != null && filtrarNumeroSerie.equals((short) 1)) {
            q.setInteger("numeroInicial", numeroInicial);
            q.setInteger("numeroFinal", numeroFinal);
        }

        q.setMaxResults(i);
        q.setFirstResult(firstResult);
        return q.list();
    }

    /**
     * Pages through the notes produced by sales returns (DevolucaoVendas), with the same group
     * scope, date range, excluded situation codes and identificador order as
     * findNotasPeriodoPaginado. distinct keeps a note once even when several returns point to it.
     */
    public List findNotasOrigemDevolucaoPeriodoPaginado(Date dataIn, Date dataFim, int i, int firstResult) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct p  from DevolucaoVendas d inner join d.notaPropriaGerada p  "
                + "where p.dataEmissaoNota between :dataIn and :dataFim  "
                + "and p.empresa.empresaDados.grupoEmpresa = :grupoEmpresa  "
                + "and (p.situacaoDocumento.codigo <> :codSit1 and "
                + "      p.situacaoDocumento.codigo <> :codSit2 and "
                + "      p.situacaoDocumento.codigo <> :codSit3 ) "
                + "order by p.identificador";

        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setEntity("grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
        q.setString("codSit1", "02");
        q.setString("codSit2", "03");
        q.setString("codSit3", "04");
        q.setMaxResults(i);
        q.setFirstResult(firstResult);
        return q.list();
    }

    /**
     * True when at least one transport duplicate item references the note, false otherwise.
     */
    public Boolean findCteCtrcNotaPropria(Long idNota) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(" select n.identificador from ItemDuplicataTransporte i inner join i.itemDuplicataTransNF n "
                + "where n.notaFiscalPropria.identificador = :idNota");
        q.setLong("idNota", idNota);
        List notas = q.list();
        return (!notas.isEmpty());
    }

    /**
     * Pages through the logged-in company's own notes, not the group's, in the range, ordered by
     * issue date, number and series; position is the offset and length the page size.
     */
    public List findNotasSaidaToXLS(Date dataIn, Date dataFim, int position, int length) {
        String hql = "from NotaFiscalPropria p where p.dataEmissaoNota between :dataIn and :dataFim and p.empresa.identificador = :idEmpresa order by p.dataEmissaoNota,p.numeroNota,p.serie ";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setLong("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
        q.setMaxResults(length);
        q.setFirstResult(position);
        return q.list();
    }

    public Object findNumeroNotaPropriaTitulo(NotaFiscalPropria notaFiscalPropria) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The entity is compared against its identificador, so the note is reloaded by id; the
        // number is returned as a String.
        Query q = s.createQuery("FROM NotaFiscalPropria n WHERE n = :id");
        q.setLong("id", notaFiscalPropria.getIdentificador());
        NotaFiscalPropria n = (NotaFiscalPropria) q.uniqueResult();

        return n.getNumeroNota().toString();
    }

    /**
     * Criteria search for one series, model and company over an inclusive number range; the Long
     * bounds are converted to int because numeroNota is compared as an Integer.
     */
    public List pesquisarNotasProprias(String serie, Long numeroInicial, Long numeroFinal, ModeloDocFiscal modeloDocFiscal, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(NotaFiscalPropria.class);
        c.add(Restrictions.eq("serie", serie));
        c.add(Restrictions.between("numeroNota", numeroInicial.intValue(), numeroFinal.intValue()));
        c.add(Restrictions.eq("modeloDocFiscal", modeloDocFiscal));
        c.add(Restrictions.eq("empresa", empresa));
        return c.list();
    }

    public NotaFiscalPropria buscarNfeEmpresa(String serieNfe, Long numeroNfe, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Looks up a single note by series, number and company; returns null when none matches.
        Query q = s.createQuery("FROM NotaFiscalPropria n "
                + "WHERE n.serie = :serieNfe AND n.numeroNota = :numeroNfe "
                + "AND n.empresa = :empresa");
        q.setText("serieNfe", serieNfe);
        q.setLong("numeroNfe", numeroNfe);
        q.setEntity("empresa", empresa);
        return (NotaFiscalPropria) q.uniqueResult();
    }

    /**
     * Returns distinct combinations of document model, client state and client person as maps
     * keyed MODELO_DOC_FISCAL, UF and PESSOA, for the company's notes in the range, excluding
     * situation codes 02 and 03 and keeping only the natureza with entradaSaida 2.
     */
    public List<HashMap> getDadosNotasPropriasLivroFiscalEntrada(Date dataInicial, Date dataFinal, Long idEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct n.modeloDocFiscal as MODELO_DOC_FISCAL, "
                + "n.unidadeFatCliente.pessoa.endereco.cidade.uf as UF, "
                + "n.unidadeFatCliente.pessoa as PESSOA from NotaFiscalPropria n where "
                + "      n.dataEmissaoNota between :dataIn and :dataFim and "
                + " n.empresa.identificador = :idEmpresa and "
                + "(n.situacaoDocumento.codigo <> :cancelado and "
                + "n.situacaoDocumento.codigo <> :canceladoExtemporaneo) and "
                + " n.naturezaOperacao.entradaSaida = 2 ");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        q.setString("cancelado", "02");
        q.setString("canceladoExtemporaneo", "03");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * Collects the cancellation events of the note first and then appends its correction-letter
     * events to that same list.
     */
    public List pesquisarEventosNFe(NotaFiscalPropria notaFiscalPropria) {
        Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(EvtNFeCancelamento.class);
        crit.add(Restrictions.eq("notaFiscalPropria", notaFiscalPropria));
        List eventos = crit.list();

        crit = CoreBdUtil.getInstance().getSession().createCriteria(EvtNFeCartaCorrecao.class);
        crit.add(Restrictions.eq("notaFiscalPropria", notaFiscalPropria));
        eventos.addAll(crit.list());

        return eventos;
    }

    public Double findQtdeGradesNotasCanceladas(Long idItemNotaPropria) {

        Session s = null;
        Query q = null;
        s = CoreBdUtil.getInstance().getSession();

        // Reads the grade quantity of one item, but only if the note holding it has situation code
        // 02 or 03; otherwise null is returned.
        String query = "select g.quantidade from NotaFiscalPropria n "
                + " inner join n.itensNotaPropria i inner join i.gradesNotaFiscalPropria g "
                + "where i.identificador = :idItemNotaPropria and (n.situacaoDocumento.codigo = '02' or n.situacaoDocumento.codigo = '03')";
        q = s.createQuery(query);
        q.setLong("idItemNotaPropria", idItemNotaPropria);

        // uniqueResult expects at most one grade row for the item; Hibernate throws when the query
        // finds more than one.
        return (Double) q.uniqueResult();
    }

    /**
     * A tipoNF of 0 searches NotaFiscalPropria and any other value searches NotaFiscalTerceiros,
     * both over an inclusive number range and optionally a series. Only notes with payment titles
     * that have a person, document type and collection wallet survive the inner joins.
     */
    public Object findNotaSerieNumeroTipo(CoreRequestContext r) {
        Integer tipoNF = (Integer) r.getAttribute("tipoNF");
        Integer nrInicial = (Integer) r.getAttribute("nrInicial");
        Integer nrFinal = (Integer) r.getAttribute("nrFinal");
        String serie = (String) r.getAttribute("serie");

        String querie = "";

        if (tipoNF == 0) {
            querie += "select distinct nf from NotaFiscalPropria nf "
                    + " inner join nf.unidadeFatCliente u inner join u.cliente c "
                    + "inner join c.pessoa p inner join nf.infPagamentoNfPropria inf "
                    + "inner join inf.titulos t inner join t.pessoa pt  inner join t.tipoDoc td "
                    + "inner join t.carteiraCobranca ct where nf.numeroNota between :nrIn and :nfrFim ";
            // A series made only of spaces counts as absent, so no series filter is added.
            if (serie != null && serie.trim().length() > 0) {
                querie += " and nf.serie=:serie";
            }
        } else {
            querie += "select distinct nf from NotaFiscalTerceiros nf "
                    + " inner join nf.unidadeFatFornecedor u inner join u.fornecedor c "
                    + "inner join c.pessoa p inner join nf.infPagamentoNfTerceiros inf "
                    + "inner join inf.titulos t inner join t.pessoa pt  inner join t.tipoDoc td "
                    + "inner join t.carteiraCobranca ct where nf.numeroNota between :nrIn and :nfrFim ";
            if (serie != null && serie.trim().length() > 0) {
                querie += " and nf.serie=:serie";
            }
        }

        Query q = CoreBdUtil.getInstance().getSession().createQuery(querie);
        q.setInteger("nrIn", nrInicial);
        q.setInteger("nfrFim", nrFinal);

        // Repeats the same series test used to build either query, so the parameter is bound only
        // when the HQL contains it.
        if (serie != null && serie.trim().length() > 0) {
            q.setString("serie", serie);
        }
        return q.list();
    }

    /**
     * Finds the note by its NF-e access key and returns null when no note has it.
     */
    public NotaFiscalPropria buscarNfeChave(String chaveNotaPropria) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("FROM NotaFiscalPropria n "
                + "WHERE n.chaveNFE = :chaveNotaPropria");
        q.setText("chaveNotaPropria", chaveNotaPropria);
        return (NotaFiscalPropria) q.uniqueResult();
    }
}

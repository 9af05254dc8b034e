/*
 * Reads and updates third-party (incoming) fiscal notes and related records through Hibernate,
 * using the session from CoreBdUtil for every query. Most methods bind their arguments, or
 * attributes read from a CoreRequestContext, into one HQL, native SQL or Criteria query and return
 * entities, identifiers or alias-keyed maps. The XML report runs in a fixed order:
 * printRelatorioNotasXML loads rows in getFornecedoresNotas, getDadosXMl adds an XML-presence flag
 * to each row map in place, and filtrarNotasTipoRel filters on that flag. trocarPlanoContas loads
 * notes, changes accounts on their items and fiscal books in memory and saves them through
 * Service. The four findNotasNaoLiberadas* methods share one private query that differs only in
 * the association name joined.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.eventonfe.NFeConstStatusEventoNFe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.OpcoesCompraSuprimentos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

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

/**
 * Has no fields of its own; apart from getVOClass and the four delegating wrappers, each method
 * gets the session from CoreBdUtil itself, so all queries run against the same session.
 */
public class NotaFiscalTerceirosDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return NotaFiscalTerceiros.class;
    }

    /**
     * idLote and idNota are unboxed to long when bound, so both must be non-null. Because this is
     * a native SQL update, NotaFiscalTerceiros instances already loaded in the session keep their
     * old lote until they are refreshed.
     */
    public void updateLoteInNota(Long idLote, Long idNota) throws ExceptionDatabase {
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q;
        q = s.createSQLQuery("update nota_terceiros nt set nt.id_lote_Contabil=:lote where nt.id_nota_terceiros=:idNota");
        q.setLong("lote", idLote);
        q.setLong("idNota", idNota);
        q.executeUpdate();
    }

    public void deleteLoteInNota(CoreRequestContext request) {
        // The "loteContabil" attribute must be set. Every note pointing to that lote is detached
        // from it, so the update may touch many rows, or none.
        LoteContabil lote = (LoteContabil) request.getAttribute("loteContabil");

        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("update nota_terceiros nt set nt.id_lote_contabil = null where nt.id_lote_contabil = :idLote");
        q.setLong("idLote", lote.getIdentificador());

        q.executeUpdate();
    }

    /**
     * The left join with "rec IS NULL" keeps only notes that have no recepcaoMercadorias linked.
     * setDate binds dates only, so the time of day in the arguments is dropped. idEmpresa must be
     * non-null.
     */
    public List<HashMap> findNotaSemOrdemCompra(final Date dataInicial, final Date dataFinal, final Long idEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String query
                = "SELECT nt.unidadeFatFornecedor.fornecedor.identificador AS ID_FORNECEDOR, "
                + "            nt.unidadeFatFornecedor.fornecedor.pessoa.nome   AS FORNECEDOR, "
                + "            nt.numeroNota                                    AS NUMERO_NOTA, "
                + "            nt.serie                                         AS SERIE, "
                + "            nt.valoresNfTerceiros.valorTotalInf              AS VALOR_TOTAL, "
                + "            nt.dataEmissao                                   AS DATA_EMISSAO, "
                + "            nt.dataEntrada                                   AS DATA_ENTRADA_SAIDA "
                + "FROM NotaFiscalTerceiros nt "
                + "LEFT JOIN nt.recepcaoMercadorias rec "
                + "WHERE rec IS NULL "
                + "AND nt.dataEmissao "
                + "          BETWEEN :dataInicial "
                + "AND :dataFinal "
                + "AND nt.empresa.identificador = :idEmpresa "
                + "ORDER BY nt.dataEmissao ";
        Query q = s.createQuery(query);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        // Each row becomes a map keyed by the AS aliases, such as ID_FORNECEDOR or VALOR_TOTAL,
        // instead of an Object array.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    //método para gerar SINTEGRA
    public List getNotasTerceirosSintegra(final Empresa empresa, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria r = s.createCriteria(this.getVOClass());
        // Restrictions.between includes both bounds, so notes entered exactly on dataInicial or
        // dataFinal are returned.
        r.add(Restrictions.eq("empresa", empresa));
        r.add(Restrictions.between("dataEntrada", dataInicial, dataFinal));
        return r.list();
    }

    /**
     * Matches notes whose supplier's pessoa is the transporter's pessoa, by number and optionally
     * by series. nr is unboxed when bound, so it must be non-null.
     */
    public NotaFiscalTerceiros findNotaCTRC(Transportador tr, TipoFrete tp, Integer nr, String serie) {
        Session s = CoreBdUtil.getInstance().getSession();
        String qu = "";
        qu = "from NotaFiscalTerceiros nf where nf.unidadeFatFornecedor.fornecedor.pessoa=:pessoa and nf.numeroNota=:nr";
        // The series filter is added only for a non-blank value; a series of only spaces trims to
        // length 0 and is ignored.
        if (serie != null) {
            if (serie.trim().length() > 0) {
                qu += " and nf.serie=:serie";
            }
        }
        Query q = s.createQuery(qu);
        q.setEntity("pessoa", tr.getPessoa());
        q.setLong("nr", nr);
        // This check must mirror the one above, because Hibernate fails if a named parameter is
        // bound that the query lacks, or left unbound when the query has it.
        if (serie != null) {
            if (serie.trim().length() > 0) {
                q.setString("serie", serie);
            }
        }
        // Without the series more than one note can match; one of them is returned.
        q.setMaxResults(1);
        // Returns null when no note matches.
        return (NotaFiscalTerceiros) q.uniqueResult();
    }

    //Relatórios de integrações
    public Collection findNotasPorData(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = null;
        hql = "select n.identificador from NotaFiscalTerceiros n  where n.dataEmissao between :dataInicial and :dataFinal";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);

        return q.list();
    }

    /**
     * Returns whole entities, filtered by dataEntrada rather than dataEmissao, across all
     * companies.
     */
    public Collection findNotasPorDataEntSaida(Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = null;
        hql = " from NotaFiscalTerceiros n  where n.dataEntrada between :dataInicial and :dataFinal";

        Query q = s.createQuery(hql);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);

        return q.list();
    }

    public List notasPorPeriodo(CoreRequestContext request) {

        // The three attributes must be present in the request.
        Date dataInicial = (Date) request.getAttribute("dataInicial");
        Date dataFinal = (Date) request.getAttribute("dataFinal");
        GrupoEmpresa grupoEmpresa = (GrupoEmpresa) request.getAttribute("grupoEmpresa");

        Session s = CoreBdUtil.getInstance().getSession();
        // Because of the left join, a note with no integracaoNotaTerceiros at all yields
        // i.loteContabil as null and is kept, as is a note with at least one integration lacking a
        // lote. distinct stops a note from repeating when several of its integrations match.
        String q = "select distinct b from NotaFiscalTerceiros b left join b.integracaoNotaTerceiros i "
                + " where b.dataEntrada between :dataInicial and :dataFinal "
                + " and b.empresa.empresaDados.grupoEmpresa = :grupoEmpresa "
                + " and i.loteContabil is null";
        Query query = s.createQuery(q);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setEntity("grupoEmpresa", grupoEmpresa);
        return query.list();
    }

    /**
     * Counts other notes with the same supplier, series, number, document model and company. When
     * identificador is given, that note itself is left out, so re-saving an existing note does not
     * find itself. numeroNota is unboxed and must be non-null. A null serie matches no row, since
     * SQL equality with null is never true.
     */
    public Boolean verificarExistenciaNota(Long identificador, String serie, Integer numeroNota, ModeloDocFiscal mod, Fornecedor forn, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String r = "select count(t) from NotaFiscalTerceiros t where t.unidadeFatFornecedor.fornecedor=:forn and t.serie=:serie and t.numeroNota=:numero and t.modeloDocFiscal = :mod and t.empresa = :empresa";
        if (identificador != null) {
            r += " and t<>:identificador";
        }
        Query q = s.createQuery(r);
        q.setString("serie", serie);
        q.setInteger("numero", numeroNota.intValue());
        q.setEntity("mod", mod);
        q.setEntity("forn", forn);
        q.setEntity("empresa", empresa);
        if (identificador != null) {
            q.setLong("identificador", identificador);
        }
        // Example: one other note with the same five values gives count 1 and true; none gives 0
        // and false.
        Long count = (Long) q.uniqueResult();
        if (count != null) {
            if (count > 0) {
                return true;
            }
        }
        return false;
    }

    public Object findDadosNota(Long idNota) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Returns a map with NUMERO_NOTA and SERIE for the note, or null when no note has that
        // identifier.
        String hql = "select distinct p.numeroNota as NUMERO_NOTA,p.serie as SERIE " +
                "from NotaFiscalTerceiros p where p.identificador=:idNota";

        Query q = s.createQuery(hql);
        q.setLong("idNota", idNota);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.uniqueResult();
    }

    public HashMap findDadosUltConhecTransp(CoreRequestContext r) {
        // Both attributes are bound twice, into the max subquery and into the outer filter. If the
        // item with the highest identifier has no notaTercGerada, or that note has no items, the
        // inner joins drop it and null is returned rather than an older item's data.
        UnidadeFatFornecedor d = (UnidadeFatFornecedor) r.getAttribute("unidadeFatForn");
        Empresa e = (Empresa) r.getAttribute("empresa");
        Session s = CoreBdUtil.getInstance().getSession();
        // Returns data from the latest transport duplicate item, chosen by highest identifier for
        // that supplier unit and company; one row per item of the generated note, of which only the
        // first item's row is taken.
        Query q = s.createQuery(
                "select n.modeloDocFiscal     AS MODELO_DOC_FISCAL, "
                        + "i.centroCusto         AS CENTRO_CUSTO, "
                        + "item.produto          AS PRODUTO, "
                        + "item.naturezaOperacao AS NATUREZA_OPERACAO, "
                        + "n.serie               AS SERIE, "
                        + "item.modeloFiscal     AS MODELO_FISCAL "
                        + "from ItemDuplicataTransporte   i "
                        + "inner join i.notaTercGerada    n "
                        + "inner join n.itemNotaTerceiros item "
                        + "where i.identificador=(select max(i1.identificador)  from ItemDuplicataTransporte i1 where i1.duplicataTransporte.unidadeFatFornecedor=:unidadeFatForn and i1.duplicataTransporte.empresa = :empresa) and i.duplicataTransporte.unidadeFatFornecedor=:unidadeFatForn and i.duplicataTransporte.empresa = :empresa "
                        + "order by item.identificador");
        q.setEntity("unidadeFatForn", d);
        q.setEntity("empresa", e);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        q.setMaxResults(1);
        return (HashMap) q.uniqueResult();
    }

    public Double getValorTotDuplicata(CoreRequestContext r) {
        Session s = CoreBdUtil.getInstance().getSession();
        // coalesce makes the result 0 instead of null when the duplicate in attribute "nf" has no
        // items; items without a generated note add nothing.
        Query q = s.createQuery(
                "select coalesce(sum(i.notaTercGerada.valoresNfTerceiros.valorTotal),0) "
                        + "from ItemDuplicataTransporte i where i.duplicataTransporte =:dup");
        q.setEntity("dup", r.getAttribute("nf"));
        return (Double) q.uniqueResult();
    }

    /**
     * Replaces pcOld with pcNew on the items of notes from pessoa's supplier entered in the
     * period. tipoConta 0 works on the credit account and any other value on the debit account;
     * fiscal books change only when tipoConta is 1. A null pcOld means every item gets pcNew
     * whatever it held. tipoConta must be non-null.
     */
    public void trocarPlanoContas(Pessoa pessoa, PlanoConta pcOld, PlanoConta pcNew, Integer tipoConta, Date dataInicial,
                                  Date dataFinal) throws ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        String qu = "select distinct n from NotaFiscalTerceiros n  inner join n.itemNotaTerceiros i where n.unidadeFatFornecedor.fornecedor.pessoa = :pessoa and n.dataEntrada between :dataInicial and :dataFinal";
        Query q;
        // The account filter narrows the query to notes with at least one matching item, but the
        // loop below still checks each item. Example: tipoConta 2 with pcOld set falls to the
        // unfiltered query, and the loop then swaps matching debit accounts.
        if (pcOld != null && tipoConta.intValue() == 0) {
            qu += " and i.planoContaCred = :pc";
            q = s.createQuery(qu);
            q.setEntity("pc", pcOld);
        } else if (pcOld != null && tipoConta.intValue() == 1) {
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
        // Only items actually changed are collected, so untouched items are not passed to
        // saveOrUpdateCollection.
        for (Object o : notas) {
            NotaFiscalTerceiros n = (NotaFiscalTerceiros) o;
            List itensToUpdate = new ArrayList();
            for (Object ob : n.getItemNotaTerceiros()) {
                ItemNotaTerceiros in = (ItemNotaTerceiros) ob;
                // Items are compared with equals against pcOld; an item whose account is null is
                // never changed while pcOld is set.
                if (tipoConta.intValue() == 0) {
                    //Conta Credito
                    if (pcOld != null) {
                        if (in.getPlanoContaCred() != null) {
                            if (in.getPlanoContaCred().equals(pcOld)) {
                                in.setPlanoContaCred(pcNew);
                                itensToUpdate.add(in);
                            }
                        }
                    } else if (pcOld == null) {
                        in.setPlanoContaCred(pcNew);
                        itensToUpdate.add(in);
                    }

                } else {
                    if (pcOld != null) {
                        if (in.getPlanoContaDeb() != null) {
                            if (in.getPlanoContaDeb().equals(pcOld)) {
                                in.setPlanoContaDeb(pcNew);
                                itensToUpdate.add(in);
                            }
                        }
                    } else if (pcOld == null) {
                        in.setPlanoContaDeb(pcNew);
                        itensToUpdate.add(in);
                    }
                }
            }
            // Items are saved once per note, after all of that note's items are examined.
            Service.saveOrUpdateCollection(itensToUpdate);
            // Fiscal books of the note follow the same old/new rule on their single plano conta,
            // but only when tipoConta is exactly 1.
            if (tipoConta.intValue() == 1) {
                List livrosToUdpdate = new ArrayList();
                for (Object ob : n.getLivrosFiscais()) {
                    LivroFiscal l = (LivroFiscal) ob;
                    if (pcOld != null) {
                        if (l.getPlanoConta() != null) {
                            if (l.getPlanoConta().equals(pcOld)) {
                                l.setPlanoConta(pcNew);
                                livrosToUdpdate.add(l);
                            }
                        }
                    } else if (pcOld == null) {
                        l.setPlanoConta(pcNew);
                        livrosToUdpdate.add(l);
                    }
                }
                Service.saveOrUpdateCollection(livrosToUdpdate);
            }
        }
    }

    public Boolean findBloqueioNotaTerceiros(Date dataEntrada, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // True when any block record of the company covers dataEntrada, both period ends included;
        // the list is loaded only to test whether it is empty.
        Query q = s.createQuery("from BloqueioNotaFiscalTerceiros n where :dataEntrada between n.dataInicial and n.dataFinal and :empresa = n.empresa");
        q.setEntity("empresa", empresa);
        q.setDate("dataEntrada", dataEntrada);

        List ret = q.list();
        if (ret != null) {
            if (!ret.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    public List printRelatorioNotasXML(CoreRequestContext r) throws Exception {
        // TIPO_RELATORIO selects the filter: 0 keeps notes with XML, 1 keeps notes without XML, 2
        // keeps all.
        Integer tipoRel = (Integer) r.getAttribute("TIPO_RELATORIO");
        List fornecedoresNotas = this.getFornecedoresNotas(r);
        // Must run before filtering, because filtrarNotasTipoRel unboxes the existeXmlTerc flag
        // this step adds to each row.
        this.getDadosXMl(fornecedoresNotas);
        fornecedoresNotas = this.filtrarNotasTipoRel(fornecedoresNotas, tipoRel);
        return fornecedoresNotas;
    }

    /**
     * Each filter is turned on by a Short flag. The ":flag = 0 or ..." form lets one fixed query
     * serve every combination. The three flags are unboxed when bound and must be non-null.
     */
    private List getFornecedoresNotas(CoreRequestContext r) {
        Short filtrarDatas = (Short) r.getAttribute("FILTRAR_DATAS");
        Short filtrarNRNota = (Short) r.getAttribute("FILTRAR_NR_NOTA");
        Short filtrarFornecedor = (Short) r.getAttribute("FILTRAR_FORNECEDOR");
        Date dataIn = (Date) r.getAttribute("DATA_INICIAL");
        Date dataFim = (Date) r.getAttribute("DATA_FINAL");
        Integer nrNotaIn = (Integer) r.getAttribute("NR_NOTA_INICIAL");
        Integer nrNotaFim = (Integer) r.getAttribute("NR_NOTA_FINAL");

        Integer ordenacao1 = (Integer) r.getAttribute("ORDENACAO_1");
        Integer ordenacao2 = (Integer) r.getAttribute("ORDENACAO_2");

        Long idFornIn = (Long) r.getAttribute("ID_FORNECEDOR_INICIAL");
        Long idFornFim = (Long) r.getAttribute("ID_FORNECEDOR_FINAL");

        String query = "select distinct t.identificador as id_nota,"
                + "f.identificador as id_fornecedor, "
                + "p.nome as nome_fornecedor, "
                + "p.complemento.cnpj as cnpj,"
                + "p.complemento.fone1 as fone1,"
                + "p.complemento.fone2 as fone2,"
                + "p.pessoaContato as pessoa_contato,"
                + "t.serie as serie,"
                + "t.numeroNota as numero_nota,"
                + "t.dataEmissao as data_emissao,"
                + "t.valoresNfTerceiros.valorTotal as valor_total,"
                + "t.dataEntrada as data_entrada_saida"
                + " from NotaFiscalTerceiros t inner join t.unidadeFatFornecedor u inner join u.fornecedor f inner join f.pessoa p "
                + " where (:filtrarFornecedor= 0 or f.identificador between :idIn and :idFim) and "
                + "(:filtrarNrNota= 0 or t.numeroNota between :nrIn and :nrFim) and "
                + "(:filtrarData= 0 or t.dataEntrada between :dataIn and :dataFim) order by ";

        // ORDENACAO_1 0 sorts by supplier id, otherwise by supplier name. ORDENACAO_2 0 adds note
        // number, 1 adds emission date, any other value adds entry date. Example: 1 and 2 give
        // "order by p.nome,t.dataEntrada". Both attributes must be non-null.
        if (ordenacao1.intValue() == 0) {
            query += "f.identificador";
        } else {
            query += "p.nome";
        }

        if (ordenacao2.intValue() == 0) {
            query += ",t.numeroNota";
        } else if (ordenacao2.intValue() == 1) {
            query += ",t.dataEmissao";
        } else {
            query += ",t.dataEntrada";
        }
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery(query);
        // Every named parameter appears in the query, so all must be bound even when their filter
        // is off; a null bound gets 0 here. Example: FILTRAR_NR_NOTA 0 with no numbers binds 0 and
        // 0, and the "or" ignores them.
        q.setInteger("nrIn", nrNotaIn == null ? 0 : nrNotaIn.intValue());
        q.setInteger("nrFim", nrNotaFim == null ? 0 : nrNotaFim.intValue());
        q.setShort("filtrarData", filtrarDatas);
        q.setShort("filtrarFornecedor", filtrarFornecedor);
        q.setShort("filtrarNrNota", filtrarNRNota);
        q.setLong("idIn", idFornIn == null ? 0 : idFornIn);
        q.setLong("idFim", idFornFim == null ? 0 : idFornFim);
        // A missing date is replaced with the current date only so the parameter can be bound.
        q.setDate("dataIn", dataIn == null ? new Date() : dataIn);
        q.setDate("dataFim", dataFim == null ? new Date() : dataFim);
        // Row maps use the lowercase aliases; getDadosXMl reads "id_nota" from them.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }

    /**
     * Marks each row with whether the XML store holds the XML of its note.
     */
    private void getDadosXMl(List fornecedoresNotas) throws Exception {
        for (Object o : fornecedoresNotas) {
            HashMap h = (HashMap) o;
            Long idNota = (Long) h.get("id_nota");
            // The service bean is looked up for each row. The flag is true when the service
            // returns any non-null XML for the note id. The maps are changed in place, so the
            // caller's list is changed too.
            Boolean b = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class).getXMlNfeTerceiros(idNota) != null;
            h.put("existeXmlTerc", b);
        }
    }

    private List filtrarNotasTipoRel(List fornecedoresNotas, Integer tipoRel) {
        // Type 2 returns the same list object unfiltered.
        if (tipoRel.intValue() == 2) {
            return fornecedoresNotas;
        }
        // Any type other than 0, 1 or 2 adds no rows and yields an empty list.
        List res = new ArrayList();
        for (Object o : fornecedoresNotas) {
            HashMap h = (HashMap) o;
            Boolean b = (Boolean) h.get("existeXmlTerc");
            if (tipoRel.intValue() == 0 && b) {
                res.add(h);
            } else if (tipoRel.intValue() == 1 && !b) {
                res.add(h);
            }
        }
        return res;
    }

    public Boolean findBloqueioLancamentoCtrcCte(Date dataEntradaSaida, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Same check as findBloqueioNotaTerceiros, against BloqueioLancamentoCtrcCte records
        // instead.
        Query q = s.createQuery("FROM BloqueioLancamentoCtrcCte b WHERE :dataEntradaSaida BETWEEN b.dataInicial AND b.dataFinal AND :empresa = b.empresa");
        q.setEntity("empresa", empresa);
        q.setDate("dataEntradaSaida", dataEntradaSaida);

        List ret = q.list();

        if (ret != null) {
            if (!ret.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * i is the page size and firstResult the zero-based offset. There is no company filter.
     */
    public List findNotasPeriodoPaginado(Date dataIn, Date dataFim, int i, int firstResult, Short filtrarNumeroSerie, String serie, Integer numeroInicial, Integer numeroFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "from NotaFiscalTerceiros p where p.dataEntrada between :dataIn and :dataFim";
        boolean informarSerie = false;
        // With filtrarNumeroSerie equal to 1, the number range is always added, plus the series
        // when ToolMethods.isStrWithData(serie) holds. A null flag or any other value filters by
        // entry date only.
        if (filtrarNumeroSerie != null) {
            if (filtrarNumeroSerie.equals((short) 1)) {
                if (ToolMethods.isStrWithData(serie)) {
                    informarSerie = true;
                    hql += " and p.serie = :serie and p.numeroNota between :numeroInicial and :numeroFinal";
                } else {
                    hql += " and p.numeroNota between :numeroInicial and :numeroFinal";
                }
            }
        }

        hql += " order by p.identificador";
        Query q = s.createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        if (informarSerie) {
            q.setString("serie", serie);
        }
        // Binding mirrors how the query was built. numeroInicial and numeroFinal are unboxed here
        // and must be non-null when the flag is 1.
        if (filtrarNumeroSerie != null) {
            if (filtrarNumeroSerie.equals((short) 1)) {
                q.setInteger("numeroInicial", numeroInicial);
                q.setInteger("numeroFinal", numeroFinal);
            }
        }
        // Rows are ordered by identifier, so pages stay stable between calls.
        q.setMaxResults(i);
        // Example: i 50 and firstResult 100 return the 101st to 150th notes by identifier.
        q.setFirstResult(firstResult);
        return q.list();
    }

    public List findNotasEntradaXLS(Date dataIn, Date dataFim, int position, int length) {
        // The company comes from StaticObjects.getLogedEmpresa() rather than a parameter. position
        // is the offset and length the page size, over notes sorted by emission date, number and
        // series.
        String hql = "from NotaFiscalTerceiros p where p.dataEntrada between :dataIn and :dataFim and p.empresa.identificador = :idEmpresa order by p.dataEmissao,p.numeroNota,p.serie ";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFim", dataFim);
        q.setLong("idEmpresa", StaticObjects.getLogedEmpresa().getIdentificador());
        q.setMaxResults(length);
        q.setFirstResult(position);
        return q.list();
    }

    //metodo para recuperar notas do fiscal entrada por plano conta debito
    public Collection<? extends HashMap> findNFTerceirosPorContaContabilPeriodo(PlanoConta p, Date dataInicial, Date dataFinal) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Inside the HQL, p names the note, not the PlanoConta argument, which is bound to :pc.
        // One map is returned for each item whose debit account is pc, so a note appears once per
        // matching item. There is no company filter.
        Query q = s.createQuery("select p.identificador as idMovimento,"
                + "p.dataEntrada as dataMov, i.produto.nome as produto, "
                + "i.produto.identificador as idProduto,"
                + "i.produto.codigoAuxiliar as codigoAuxiliar, "
                + "i.quantidadeTotal as quantidade "
                + "from NotaFiscalTerceiros p inner join p.itemNotaTerceiros i "
                + "where p.dataEntrada between :dataIn and :dataFim and i.planoContaDeb=:pc");
        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setEntity("pc", p);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public Object findNumeroNotaTerceiroTitulo(NotaFiscalTerceiros notaFiscalTerceiros) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Reloads the note by its identifier and returns its number converted to a String.
        Query q = s.createQuery("FROM NotaFiscalTerceiros n WHERE n = :id");
        q.setLong("id", notaFiscalTerceiros.getIdentificador());
        NotaFiscalTerceiros n = (NotaFiscalTerceiros) q.uniqueResult();
        return n.getNumeroNota().toString();
    }

    public Boolean existeIntegracaoRequisicaoNotaTerceiros(NotaFiscalTerceiros notaFiscalTerceiros) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Counts as an integration when a requisition linked to the note has dataRequisicao within
        // its IntegracaoRequisicao's dataInicial..dataFinal range.
        String hql = "select r.notaFiscalTerc.identificador, i.dataInicial as data_inicial, i.dataFinal as data_final, r.dataRequisicao as data_requisicao "
                + "from IntegracaoRequisicao i inner join i.itens n inner join n.requisicoes r "
                + "where r.notaFiscalTerc.identificador is not null and r.notaFiscalTerc.identificador = :nota "
                + "and r.dataRequisicao between i.dataInicial and i.dataFinal ";

        Query q = s.createQuery(hql);
        // The note id is bound as an int.
        q.setInteger("nota", notaFiscalTerceiros.getIdentificador().intValue());

        List l = new ArrayList();
        l = q.list();

        if (!l.isEmpty() && l != null) {
            return true;
        }

        return false;
    }

    public List findXMLNotasPassiveisLancamento() {
        Session s = CoreBdUtil.getInstance().getSession();
        // Lists manifest events with the EVENTO_REGISTRADO_VINC_NFE status code that have no note
        // linked yet; distinct removes repeated events.
        Query q = s.createQuery("select distinct c from EvtNFeManifestoDest c  where c.status =:cod2 and c.notaFiscalTerceiros is null");
        q.setInteger("cod2", NFeConstStatusEventoNFe.EVENTO_REGISTRADO_VINC_NFE.getCodigo());
        return q.list();
    }

    public List<HashMap> getDadosNotasTerceirosLivroFiscalEntrada(Date dataInicial, Date dataFinal, Long idEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Returns distinct combinations of document model, ufPrestacao and supplier pessoa for the
        // company's notes entered in the period. Situation codes "02" and "03" are excluded, and a
        // note without a situation also drops out because the comparison on it is never true.
        Query q = s.createQuery("select distinct n.modeloDocFiscal as MODELO_DOC_FISCAL, "
                + "n.ufPrestacao as UF, "
                + "n.unidadeFatFornecedor.fornecedor.pessoa as PESSOA "
                + "from NotaFiscalTerceiros n where "
                + "     n.dataEntrada between :dataIn and :dataFim and n.empresa.identificador = :idEmpresa "
                + "and (n.situacaoDocumento.codigo <> :cancelado and n.situacaoDocumento.codigo <> :canceladoExtemporaneo )");

        q.setDate("dataIn", dataInicial);
        q.setDate("dataFim", dataFinal);
        q.setLong("idEmpresa", idEmpresa);
        q.setString("cancelado", "02");
        q.setString("canceladoExtemporaneo", "03");
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    /**
     * A natureza do frete do ultimo item de nota de terceiros do produto, do fornecedor e do
     * modelo fiscal, ou null.
     */
    public Object findUltimaNaturezaFreteUsada(Produto produto, Fornecedor fornecedor, ModeloFiscal modeloFiscal) {
        // Sorting by entry date and then by identifier, both descending, picks the most recent
        // note and breaks ties on the same date. The limit of one keeps uniqueResult from failing
        // when several items match.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select i.naturezaFrete from ItemNotaTerceiros i inner join i.notaFiscalTerceiros n"
                + " where i.produto = :produto and n.unidadeFatFornecedor.fornecedor = :fornecedor and i.modeloFiscal = :modelo"
                + " and i.naturezaFrete is not null order by n.dataEntrada desc, n.identificador desc");
        q.setEntity("produto", produto);
        q.setEntity("fornecedor", fornecedor);
        q.setEntity("modelo", modeloFiscal);
        q.setMaxResults(1);
        return q.uniqueResult();
    }

    /**
     * Os itens da nota de numero "numeroNota" (da "serie", quando dada) do "fornecedor", de onde
     * vem um bem.
     */
    public List findItemNotaBem(CoreRequestContext request) {
        String serie = (String) request.getAttribute("serie");
        // The series clause is added whenever the attribute is non-null, so an empty string still
        // filters. There is no company filter, so same-numbered notes from the supplier in several
        // companies all contribute items.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select i from ItemNotaTerceiros i inner join i.notaFiscalTerceiros n"
                + " where n.numeroNota = :numeroNota and n.unidadeFatFornecedor.fornecedor = :fornecedor"
                + (serie != null ? " and n.serie = :serie" : "") + " order by i.numeroItem");
        // setParameter takes the type from the attribute's value, so "numeroNota" must hold a
        // value compatible with numeroNota.
        q.setParameter("numeroNota", request.getAttribute("numeroNota"));
        q.setEntity("fornecedor", request.getAttribute("fornecedor"));
        if (serie != null) {
            q.setString("serie", serie);
        }
        return q.list();
    }

    /**
     * As notas de entrada da empresa no periodo ainda sem a liberacao da area dada (conferencia
     * nao feita ou inexistente).
     */
    private List<NotaFiscalTerceiros> findNotasNaoLiberadas(Date dataInicial, Date dataFinal, Empresa empresa, String liberacao) {
        // liberacao is joined into the query text as a property name, not bound, so it must name
        // an association of liberacaoNFTerceiros. The left joins keep notes with no liberação
        // record. Only conferida equal to 1 counts as released; null or any other value keeps the
        // note listed.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select n from NotaFiscalTerceiros n left join n.liberacaoNFTerceiros lib"
                + " left join lib." + liberacao + " l where n.empresa = :empresa and n.dataEntrada between :dataInicial and :dataFinal"
                + " and (l is null or l.conferida is null or l.conferida <> :sim) order by n.dataEntrada, n.identificador");
        q.setEntity("empresa", empresa);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("sim", (short) 1);
        return q.list();
    }

    /**
     * This and the three methods below differ only in the association name passed to
     * findNotasNaoLiberadas.
     */
    public List<NotaFiscalTerceiros> findNotasNaoLiberadasQualidade(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesCompraSuprimentos opcoes) {
        return findNotasNaoLiberadas(dataInicial, dataFinal, empresa, "liberacaoQualidade");
    }

    public List<NotaFiscalTerceiros> findNotasNaoLiberadasFinanceiro(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesCompraSuprimentos opcoes) {
        return findNotasNaoLiberadas(dataInicial, dataFinal, empresa, "liberacaoFinanceira");
    }

    public List<NotaFiscalTerceiros> findNotasNaoLiberadasEstoque(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesCompraSuprimentos opcoes) {
        return findNotasNaoLiberadas(dataInicial, dataFinal, empresa, "liberacaoEstoque");
    }

    public List<NotaFiscalTerceiros> findNotasNaoLiberadasFiscal(Date dataInicial, Date dataFinal, Empresa empresa, OpcoesCompraSuprimentos opcoes) {
        return findNotasNaoLiberadas(dataInicial, dataFinal, empresa, "liberacaoFiscal");
    }

    /**
     * As notas de entrada da empresa no periodo que ja tem livros fiscais mas ainda nao tem a
     * liberacao fiscal (livros provisionados).
     */
    public List<NotaFiscalTerceiros> findNotasLivroFiscalProvisionado(Date dataInicial, Date dataFinal, Empresa empresa) {
        // Same filter as findNotasNaoLiberadasFiscal, narrowed to notes with at least one fiscal
        // book, so its result is a subset of that method's result for the same arguments.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select n from NotaFiscalTerceiros n left join n.liberacaoNFTerceiros lib"
                + " left join lib.liberacaoFiscal l where n.empresa = :empresa and n.dataEntrada between :dataInicial and :dataFinal"
                + " and n.livrosFiscais is not empty and (l is null or l.conferida is null or l.conferida <> :sim)"
                + " order by n.dataEntrada, n.identificador");
        q.setEntity("empresa", empresa);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setShort("sim", (short) 1);
        return q.list();
    }
}

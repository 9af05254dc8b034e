/*
 * Runs Hibernate lookups over Pessoa records and a few related entities: titles, companies and
 * logs. Every method takes the current session from CoreBdUtil and builds either a Criteria or an
 * HQL query. Results come back as entities, as Object[] rows from projections, or as maps keyed by
 * the query aliases via AliasToEntityMapResultTransformer. The methods keep no state between
 * calls, so they can be called in any order.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;

import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Disjunction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class PessoaDAO extends BaseDAO{

    private static final TLogger logger = TLogger.get(PessoaDAO.class);

    @Override
    public Class getVOClass() {
        return Pessoa.class;
    }

    /**
     * Lists active primary-type people whose name contains the text, or whose CNPJ, RG or
     * identifier matches it, ordered by name. Each row is an Object[] holding identificador, nome,
     * cnpj, rg, logradouro and numero, in the order of the projection list.
     */
    public Object findByDescricao(String texto) throws ExceptionDatabase {
        Session s = null;
        Criteria crit = null;
        Long idCliente = 0L;
        // Non-numeric text leaves idCliente at 0 and the exception is swallowed, so no identifier
        // clause is added. For example, "ana" stays 0, while "123" matches identifier 123 as well
        // as names.
        try {
            idCliente = new Long(texto);
        } catch (Throwable e) {
        }
        s = CoreBdUtil.getInstance().getSession();
        crit = s.createCriteria(Pessoa.class);
        // These aliases are inner joins by default, so people without a complemento or an endereco
        // never appear.
        crit.createAlias("complemento", "comp");
        crit.createAlias("endereco", "end");
        ProjectionList list = Projections.projectionList();
        list.add(Projections.property("identificador"));
        list.add(Projections.property("nome"));
        list.add(Projections.property("comp.cnpj"));
        list.add(Projections.property("comp.rg"));
        list.add(Projections.property("end.logradouro"));
        list.add(Projections.property("end.numero"));
        crit.setProjection(list);
        // Starts as an empty OR group; the terms added below are alternatives, and together they
        // are ANDed with the active and type filters.
        Disjunction dis = Restrictions.or(new Criterion[0]);
        dis.add(Restrictions.ilike("nome", "%" + texto + "%"));
        // Document columns are searched only for texts of a plausible length. A 14-character text
        // is matched against the CNPJ but not the RG, and texts of five characters or fewer are
        // matched only against the name and the identifier.
        if (texto.length() > 5 && texto.length() <= 16) {
            dis.add(Restrictions.ilike("comp.cnpj", "%" + texto + "%"));
        }
        if (texto.length() > 5 && texto.length() <= 13) {
            dis.add(Restrictions.ilike("comp.rg", "%" + texto + "%"));
        }
        if ((idCliente > 0)) {
            dis.add(Restrictions.eq("identificador", idCliente));
        }
        crit.add(Restrictions.eq("ativo", (short) 1));
        crit.add(dis);
        crit.add(Restrictions.eq("tipoPessoa", EnumConstTipoPessoa.PESSOA_PRIMARIA.value));
        crit.addOrder(Order.asc("nome"));
        return crit.list();
    }

    /**
     * Returns distinct people (keys "identificador", "nome") who have titles with provisao = 1.
     * The right join from BaixaTitulo keeps titles that have no baixa. The flag parameters and
     * pagRec must be non-null, since they are unboxed in comparisons.
     */
    public List findPessoasRazaoTitulos(Long idInicial, Long idFinal, Date dataInicial, Date dataFinal, Short pagRec, Long idEmpresaInicial, Long idEmpresaFinal, Integer filtrarData, Integer filtrarPessoa, Integer filtrarEmpresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql
            = "select distinct "
            + "t.pessoa.identificador as identificador,t.pessoa.nome as nome  "
            + "from BaixaTitulo b  "
            + "right join b.titulo t  "
            + "where  t.provisao=:provisao ";
        // A pagRec of 3 adds no pagRec condition; any other value restricts the titles to that
        // value.
        if (pagRec.shortValue() != 3) {
            hql += " and t.pagRec = :pagRec";
        }
        if (filtrarData == 1) {
            hql += " and t.dataEmissao between :dataIn and :dataFim ";
        }
        if (filtrarPessoa == 1) {
            hql += " and t.pessoa.identificador between :idIn and :idFim ";
        }
        if (filtrarEmpresa == 1) {
            hql += " and t.empresa.identificador between :idEmpresaInicial and :idEmpresaFinal ";
        }
        // Parameters are bound under the same conditions that appended their clauses. Keep both
        // sets of conditions in step, or Hibernate will reject a parameter that is missing from
        // the query.
        Query q = s.createQuery(hql);
        if (filtrarData == 1) {
            // setDate binds the date only, so the time of day in dataInicial and dataFinal is
            // ignored by the between.
            q.setDate("dataIn", dataInicial);
            q.setDate("dataFim", dataFinal);
        }

        if (filtrarEmpresa == 1) {
            q.setLong("idEmpresaInicial", idEmpresaInicial);
            q.setLong("idEmpresaFinal", idEmpresaFinal);
        }
        if (filtrarPessoa == 1) {
            q.setLong("idIn", idInicial);
            q.setLong("idFim", idFinal);
        }
        q.setLong("provisao", 1L);
        if (pagRec.shortValue() != 3) {
            q.setShort("pagRec", pagRec);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public void deleteLogsPessoa(Pessoa p) {
        Session s = CoreBdUtil.getInstance().getSession();
        // This bulk HQL delete removes every LogPessoa row of the person directly in the database,
        // without loading those entities into the session.
        s.createQuery("delete from LogPessoa l where l.pessoa=:pessoa").setEntity("pessoa", p).executeUpdate();
    }

    /**
     * Returns an active person with this CNPJ, or null. setMaxResults(1) stops uniqueResult from
     * failing when several match, but with no ordering any one of them may come back.
     */
    public Pessoa findPessoaCnpj(String cnpj) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("from Pessoa p where p.complemento.cnpj=:cnpj and p.ativo=:sim");
        q.setString("cnpj", cnpj);
        q.setShort("sim", (short) 1);
        q.setMaxResults(1);
        System.out.println("\n\n CNPJ: " + cnpj + "\n\n");

        return (Pessoa) q.uniqueResult();
    }

    public Pessoa findPessoaCnpjAtiva(String cnpj) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Ordering by identificador makes the match with the lowest identifier the one returned.
        Query q = s.createQuery("from Pessoa p where p.complemento.cnpj=:cnpj and p.ativo=:sim order by p.identificador");
        q.setString("cnpj", cnpj);
        q.setShort("sim", (short) 1);
        q.setMaxResults(1);
        return (Pessoa) q.uniqueResult();
    }

    public Pessoa findPessoaPassaporteAtiva(String passaporte) {
        Session s = CoreBdUtil.getInstance().getSession();
        // Uses the same lowest-identifier rule as the CNPJ lookup, but matches on the passport
        // number.
        Query q = s.createQuery("from Pessoa p where p.complemento.passaporte=:passaporte and p.ativo=:sim order by p.identificador");
        q.setString("passaporte", passaporte);
        q.setShort("sim", (short) 1);
        q.setMaxResults(1);
        return (Pessoa) q.uniqueResult();
    }

    /**
     * Answers true when at least one Empresa references the person. idPessoa must be non-null,
     * because setLong takes a primitive.
     */
    public Boolean verificarPessoa(Long idPessoa) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("SELECT e.pessoa.identificador FROM Empresa e WHERE e.pessoa.identificador = :idPessoa");
        q.setLong("idPessoa", idPessoa);
        List resultado = q.list();
        if (resultado.isEmpty()) {
            return false;
        }
        return true;
    }

    public List findEmailPessoa() {
        Session s = null;
        s = CoreBdUtil.getInstance().getSession();
        // Has no filter, so emails are read from the complemento of every person, active or not.
        String query
            = " select p.complemento.emails "
            + " from Pessoa p  ";
        Query q = s.createQuery(query);
        return q.list();
    }

    public Pessoa buscarPessoaMotorista(String nomeMotorista) {
        Session s = CoreBdUtil.getInstance().getSession();
        // The match is on the exact name; uniqueResult returns null when nobody matches and throws
        // when two people share the name.
        Query q = s.createQuery("FROM Pessoa p WHERE p.nome = :nomeMotorista");
        q.setString("nomeMotorista", nomeMotorista);
        return (Pessoa) q.uniqueResult();
    }

    /**
     * Builds rows for synchronisation, keyed by the upper-case aliases. A null timestamp returns
     * every person; otherwise only people updated at or after it. The implicit paths through
     * endereco, cidade and complemento are inner joins, so people lacking any of them are left
     * out.
     */
    public Object findPessoasSincronizacaoDadosCupom(Timestamp ultimaSincronizacao) {
        String hql
                = "select"
                + " un.identificador as ID_PESSOA,"
                + " un.nome as NOME,"
                + " un.endereco.identificador as ID_ENDERECO,"
                + " un.endereco.cep as CEP,"
                + " un.endereco.numero as NUMERO,"
                + " un.endereco.complemento as COMPLEMENTO,"
                + " un.endereco.bairro as BAIRRO,"
                + " un.endereco.logradouro as LOGRADOURO,"
                + " un.endereco.cidade.identificador as ID_CIDADE,"
                + " un.complemento.idComp as ID_COMPLEMENTO,"
                + " un.complemento.inscEst as INSC_EST,"
                + " un.complemento.inscricaoMunicipal as INSC_MUN,"
                + " un.complemento.fone1 as FONE1,"
                + " un.complemento.fone2 as FONE2,"
                + " un.complemento.cel1 as CEL1,"
                + " un.complemento.cel2 as CEL2,"
                + " un.complemento.cnpj as CPF_CNPJ"
                + " from Pessoa un ";
        if (ultimaSincronizacao != null) {
            hql += " where un.dataAtualizacao >= :ultimaSincronizacao";
        }
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        if (ultimaSincronizacao != null) {
            q.setTimestamp("ultimaSincronizacao", ultimaSincronizacao);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public List findPessoaContemTexto(String texto) {
        Criteria c = CoreBdUtil.getInstance().getSession().createCriteria(getVOClass());
        c.createAlias("complemento", "c");
        // A trimmed text under 14 characters is also matched against the CNPJ. For example, "ACME"
        // searches names, trade names and CNPJ, while a 14-character text searches only the two
        // names.
        if (texto != null && texto.trim().length() < 14) {
            c.add(Restrictions.or(
                    Restrictions.ilike("nome", "%" + texto + "%"),
                    Restrictions.ilike("nomeFantasia", "%" + texto + "%"),
                    Restrictions.ilike("c.cnpj", "%" + texto + "%")));
        } else {
            c.add(Restrictions.or(
                    Restrictions.ilike("nome", "%" + texto + "%"),
                    Restrictions.ilike("nomeFantasia", "%" + texto + "%")));
        }
        ProjectionList pl = Projections.projectionList();
        // These aliases become the map keys that callers read.
        pl.add(Projections.alias(Projections.property("identificador"), "IDENTIFICADOR"));
        pl.add(Projections.alias(Projections.property("nome"), "NOME"));
        pl.add(Projections.alias(Projections.property("nomeFantasia"), "NOME_FANTASIA"));
        pl.add(Projections.alias(Projections.property("c.cnpj"), "CNPJ"));
        c.setProjection(pl);
        c.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        c.addOrder(Order.asc("nome"));
        return c.list();
    }
}

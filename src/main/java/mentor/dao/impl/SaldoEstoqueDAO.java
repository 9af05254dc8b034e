/*
 * Reads third-party stock balances for the logged-in company from the database function
 * SALDO_ESTOQUE_TERCEIROS, and refuses generic listing and deletion. Callers pass their filters as
 * attributes of a CoreRequestContext. Each finder builds a native SQL query over the function and
 * passes the same partner as both the start and the end partner argument. Two finders return one
 * quantity as a double, with 0.0 when nothing matches. The other two return lists: they hand their
 * raw rows to processResult or processResult1, which load the matching grade entity by id and
 * store it under the key "grade" next to the balance under "SALDO".
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoMovimento;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.model.impl.SaldoEstoqueGrade;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class SaldoEstoqueDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return SaldoEstoqueGrade.class;
    }

    /**
     * Refuses generic listing; balances can only be read through the filtered finders below, which
     * need a partner and further parameters.
     */
    public Collection findAll() throws ExceptionDatabase {
        throw new ExceptionDatabase("para pesquisar os saldos, utilize os metodos especificos");
    }

    /**
     * Refuses deletion, since a balance is only calculated and is not a record that could be
     * removed.
     */
    @Override
    public boolean delete(Object vo) throws ExceptionDatabase {
        throw new ExceptionDatabase("nao pode-se deletar um saldo, pois o mesmo e apenas calculado");
    }

    /**
     * Returns the balance of one grade item for one partner as a boxed Double. Reads tipoEstoque
     * and tipoMovimento (both Integer), parceiro, item and dataMovimento from the request. When
     * the partner or the item is missing, it returns 0.0 without querying.
     */
    public Object findSaldoEstoqueTerceiros(CoreRequestContext request) {
        //grade, pessoa, data, tipo de estoque
        Integer tipoEstoque = (Integer) request.getAttribute("tipoEstoque");
        Integer tipoMovimento = (Integer) request.getAttribute("tipoMovimento");
        Pessoa p = (Pessoa) request.getAttribute("parceiro");
        GradeItemNotaFiscalPropria gradeItemNotaPropria = null;
        GradeItemNotaTerceiros gradeItemNotaTerceiros = null;
        // Any item that is not a GradeItemNotaFiscalPropria is cast to GradeItemNotaTerceiros. A
        // null item leaves both fields null, while any other type throws ClassCastException.
        if (request.getAttribute("item") instanceof GradeItemNotaFiscalPropria) {
            gradeItemNotaPropria = (GradeItemNotaFiscalPropria) request.getAttribute("item");
        } else {
            gradeItemNotaTerceiros = (GradeItemNotaTerceiros) request.getAttribute("item");
        }

        if ((p != null) && (gradeItemNotaPropria != null || gradeItemNotaTerceiros != null)) {
            Date data = (Date) request.getAttribute("dataMovimento");
            Session s = CoreBdUtil.getInstance().getSession();
            // Both grade ids are tested in one OR. The side that does not apply is bound to null,
            // and an SQL comparison with null is never true, so only rows of the given grade
            // remain.
            SQLQuery q = s.createSQLQuery("select s.qtd_saldo from SALDO_ESTOQUE_TERCEIROS(:pessoa_in,:pessoa_fim,:tipoEstoque,:data,:idEmp, :tipoMov) s left join GRADE_ITEM_NOTA_TERCEIROS gt on gt.ID_GRADE_ITEM_NOTA_TERCEIROS = s.ID_GRADE_ITEM_NOTA_TERCEIROS left join GRADE_ITEM_NOTA_PROPRIA   gp on gp.ID_GRADE_ITEM_NOTA_PROPRIA   = s.ID_GRADE_ITEM_NOTA_PROPRIA left join ITEM_NOTA_TERCEIROS it on it.ID_ITEM_NOTA_TERCEIROS = gt.ID_ITEM_NOTA_TERCEIROS left join ITEM_NOTA_PROPRIA ip on ip.ID_ITEM_NOTA_PROPRIA = gp.ID_ITEM_NOTA_FISCAL_PROPRIA where gt.ID_GRADE_ITEM_NOTA_TERCEIROS = :idGradeItemTerceiros or gp.ID_GRADE_ITEM_NOTA_PROPRIA = :idGradeItemPropria");

            q.setInteger("tipoEstoque", tipoEstoque);
            q.setInteger("tipoMov", tipoMovimento);
            // The same partner id is used as both bounds, so the function covers exactly one
            // partner.
            q.setLong("pessoa_in", p.getIdentificador());
            q.setLong("pessoa_fim", p.getIdentificador());

            if (gradeItemNotaPropria != null) {
                q.setLong("idGradeItemPropria", gradeItemNotaPropria.getIdentificador());
                q.setParameter("idGradeItemTerceiros", null);

            }
            if (gradeItemNotaTerceiros != null) {
                q.setParameter("idGradeItemPropria", null);
                q.setLong("idGradeItemTerceiros", gradeItemNotaTerceiros.getIdentificador());
            }
            q.setLong("idEmp", StaticObjects.getLogedEmpresa().getIdentificador());
            q.setDate("data", data);

            // uniqueResult expects at most one row, and Hibernate throws if several come back. No
            // row and a null balance both yield 0.0.
            BigDecimal b = ((BigDecimal) q.uniqueResult());
            if (b == null) {
                return 0.0;
            }
            return b.doubleValue();
        } else {
            return 0.0;
        }
    }

    /**
     * Computes the same single-grade balance as findSaldoEstoqueTerceiros, with three differences.
     * The partner is taken from the grade's estoqueTerceiros, tipoEstoque is fixed at 7, and
     * tipoMovimento is a TipoMovimento entity whose identificador is bound. There is no guard, so
     * grade, tipoMovimento and the logged company must all be present.
     */
    public Object findSaldoInternoEstoqueTerceiros(CoreRequestContext request) {
        Object grade = request.getAttribute("grade");
        TipoMovimento tipoMovimento = (TipoMovimento) request.getAttribute("tipoMovimento");
        Date data = (Date) request.getAttribute("dataMovimento");
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q = s.createSQLQuery("select s.qtd_saldo from SALDO_ESTOQUE_TERCEIROS(:pessoa_in,:pessoa_fim,:tipoEstoque,:data,:idEmp,:tipoMovimento) s "
                + "left join grade_item_nota_propria gp on gp.id_grade_item_nota_propria = s.id_grade_item_nota_propria "
                + "left join grade_item_nota_terceiros gt on gt.id_grade_item_nota_terceiros = s.id_grade_item_nota_terceiros "
                + "where gp.id_grade_item_nota_propria=:idGradeItemNotaPropria or gt.id_grade_item_nota_terceiros=:idGradeItemNotaTerceiros ");

        // Only the two grade types bind the partner and grade ids. Any other value leaves those
        // parameters unbound, and the query cannot run.
        if (grade instanceof GradeItemNotaFiscalPropria) {
            GradeItemNotaFiscalPropria gp = (GradeItemNotaFiscalPropria) grade;
            q.setLong("pessoa_in", gp.getEstoqueTerceiros().getPessoaParceiro().getIdentificador());
            q.setLong("pessoa_fim", gp.getEstoqueTerceiros().getPessoaParceiro().getIdentificador());
            q.setLong("idGradeItemNotaPropria", gp.getIdentificador());
            q.setParameter("idGradeItemNotaTerceiros", null);
        } else if (grade instanceof GradeItemNotaTerceiros) {
            GradeItemNotaTerceiros gt = (GradeItemNotaTerceiros) grade;
            q.setLong("pessoa_in", gt.getEstoqueTerceiros().getPessoaParceiro().getIdentificador());
            q.setLong("pessoa_fim", gt.getEstoqueTerceiros().getPessoaParceiro().getIdentificador());
            q.setParameter("idGradeItemNotaPropria", null);
            q.setLong("idGradeItemNotaTerceiros", gt.getIdentificador());
        }

        q.setLong("tipoEstoque", 7);
        q.setLong("idEmp", StaticObjects.getLogedEmpresa().getIdentificador());
        q.setDate("data", data);
        q.setLong("tipoMovimento", tipoMovimento.getIdentificador());
        // As in findSaldoEstoqueTerceiros, an empty result or a null balance becomes 0.0.
        BigDecimal b = (BigDecimal) q.uniqueResult();
        if (b == null) {
            return 0.0;
        }
        return b.doubleValue();

    }

    /**
     * Lists the balances of a partner as of the database's Current_Date, with tipoEstoque fixed at
     * 7. Both branches select s.qtd_saldo as the third column, which processResult stores as
     * "SALDO".
     */
    public Object findItemTerceirosControleInterno(CoreRequestContext request) throws ExceptionDatabase {
        Pessoa parceiro = (Pessoa) request.getAttribute("parceiro");
        Integer tipoMovimento = (Integer) request.getAttribute("tipoMovimento");
        Produto prod = (Produto) request.getAttribute("produto");
        Session s = CoreBdUtil.getInstance().getSession();
        SQLQuery q;
        // With a product, a row is kept only when either grade joins through grade_cor and
        // produto_grade to that product. This branch has no distinct, unlike the other one.
        if (prod != null) {
            q = s.createSQLQuery("select s.id_grade_item_nota_propria,s.id_grade_item_nota_terceiros,s.qtd_saldo from SALDO_ESTOQUE_TERCEIROS(:parceiro,:parceiro,:tipoEstoque, Current_Date, :idEmp, :tipoMovimento) s "
                    + "left join grade_item_nota_propria gip on gip.id_grade_item_nota_propria = s.id_grade_item_nota_propria "
                    + "left join grade_item_nota_terceiros git on git.id_grade_item_nota_terceiros = s.id_grade_item_nota_terceiros "
                    + "inner join grade_cor gc on (gc.id_grade_cor = gip.id_grade_cor) or (gc.id_grade_cor = git.id_grade_cor) "
                    + "inner join produto_grade pg on gc.id_produto_grade=pg.id_produto_grade "
                    + "where pg.id_produto = :id_produto ");

            q.setLong("id_produto", prod.getIdentificador());
        } else {
            q = s.createSQLQuery("select distinct s.id_grade_item_nota_propria, s.id_grade_item_nota_terceiros, s.qtd_saldo from SALDO_ESTOQUE_TERCEIROS(:parceiro,:parceiro,:tipoEstoque,Current_Date,:idEmp,:tipoMovimento) s");
        }

        // :parceiro appears twice in the SQL, and this one named binding fills both places.
        q.setLong("parceiro", parceiro.getIdentificador());
        q.setLong("tipoEstoque", 7);
        q.setLong("idEmp", StaticObjects.getLogedEmpresa().getIdentificador());
        q.setInteger("tipoMovimento", tipoMovimento);
        // Rows arrive as Object[] in select order (propria id, terceiros id, balance), and
        // processResult reads them by index.
        List list = q.list();
        return processResult(list);
    }

    /**
     * Lists balances for a partner as of dataMovimento, or today when it is absent. The list can
     * be narrowed by note series, note number and product, and the rows are returned as maps built
     * by processResult1.
     */
    public Object findItemTerceiros(CoreRequestContext request) throws ExceptionDatabase {
        Integer tipoEstoque = (Integer) request.getAttribute("tipoEstoque");
        Integer tipoMovimento = (Integer) request.getAttribute("tipoMovimento");
        Pessoa parceiro = (Pessoa) request.getAttribute("parceiro");
        Integer nrNota = (Integer) request.getAttribute("nrNota");
        String serie = (String) request.getAttribute("serie");
        Date dataMovimento = (Date) request.getAttribute("dataMovimento");
        if (dataMovimento == null) {
            dataMovimento = new Date();
        }
        Produto produto = (Produto) request.getAttribute("produto");
        // Here the terceiros id comes first and the balance is aliased SALDO. processResult1 looks
        // these columns up by these exact upper-case names.
        String sql = "select distinct s.ID_GRADE_ITEM_NOTA_TERCEIROS, s.ID_GRADE_ITEM_NOTA_PROPRIA, s.QTD_SALDO as SALDO from SALDO_ESTOQUE_TERCEIROS(:parceiro,:parceiro,:tipoEstoque, :dataMov,:idEmp, :tipoMovimento) s "
                + "left join GRADE_ITEM_NOTA_TERCEIROS gt on gt.ID_GRADE_ITEM_NOTA_TERCEIROS = s.ID_GRADE_ITEM_NOTA_TERCEIROS "
                + "left join GRADE_ITEM_NOTA_PROPRIA gp   on gp.ID_GRADE_ITEM_NOTA_PROPRIA   = s.ID_GRADE_ITEM_NOTA_PROPRIA "
                + "left join ITEM_NOTA_TERCEIROS it on it.ID_ITEM_NOTA_TERCEIROS = gt.ID_ITEM_NOTA_TERCEIROS "
                + "left join ITEM_NOTA_PROPRIA ip on ip.ID_ITEM_NOTA_PROPRIA = gp.ID_ITEM_NOTA_FISCAL_PROPRIA "
                + "left join NOTA_TERCEIROS nt on nt.ID_NOTA_TERCEIROS = it.ID_NOTA_TERCEIROS "
                + "left join NOTA_PROPRIA np on np.ID_NOTA_PROPRIA = ip.ID_NOTA_FISCAL_PROPRIA ";
        Session s = CoreBdUtil.getInstance().getSession();

        // WHERE is appended only when at least one filter is active. A blank series, or a number
        // of zero or less, counts as absent.
        if ((serie != null && serie.trim().length() > 0) || (nrNota != null && nrNota > 0) || produto != null) {
            sql += " where ";
        }

        // isAnd records that a condition is already written, so the next one gets an " and "
        // prefix. Example: serie "1", nrNota 0 and a product give " where (nt.serie=:serie or
        // np.serie =:serie) and (it.id_produto=:id_prod or ip.id_produto=:id_prod)". The product
        // step does not set isAnd because it is last, so a filter added after it would have to.
        boolean isAnd = false;
        if (serie != null && serie.trim().length() > 0) {
            sql += "(nt.serie=:serie or np.serie =:serie)";
            isAnd = true;
        }

        if (nrNota != null && nrNota > 0) {
            if (isAnd) {
                sql += " and ";
            }
            sql += "(nt.numero_nota=:numero or np.numero_nota =:numero)";
            isAnd = true;
        }

        if (produto != null) {
            if (isAnd) {
                sql += " and ";
            }
            sql += "(it.id_produto=:id_prod or ip.id_produto=:id_prod)";
        }
        SQLQuery q;

        // The bindings below repeat the exact tests used to append each condition, and they must
        // stay matched. Hibernate rejects binding a name that is absent from the SQL, and it will
        // not run a query with a named parameter left unbound.
        q = s.createSQLQuery(sql);
        q.setInteger("tipoEstoque", tipoEstoque);
        q.setInteger("tipoMovimento", tipoMovimento);
        if (produto != null) {
            q.setLong("id_prod", produto.getIdentificador());
        }
        if (serie != null && serie.trim().length() > 0) {
            q.setString("serie", serie);
        }
        if (nrNota != null && nrNota > 0) {
            q.setLong("numero", nrNota);
        }
        q.setLong("parceiro", parceiro.getIdentificador());
        q.setDate("dataMov", new java.sql.Date(dataMovimento.getTime()));
        q.setLong("idEmp", StaticObjects.getLogedEmpresa().getIdentificador());
        // Each row becomes a map from column alias to value, which is the form processResult1
        // expects.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        List list = q.list();
        return processResult1(list);
    }

    /**
     * Turns Object[] rows into maps that hold the loaded grade under "grade" and the balance under
     * "SALDO". The propria id in column 0 takes precedence, and a row with neither id still adds
     * an empty map. A null or empty input gives an empty list, and the ids must come back as
     * Integer for the casts to work.
     */
    private List processResult(List list) throws ExceptionDatabase {

        List aux = new ArrayList();

        if (list != null && !list.isEmpty()) {

            for (Object o : list) {

                Object[] ob = (Object[]) o;

                HashMap h = new HashMap();

                // Runs one HQL lookup per row, so a list of n rows costs n extra queries.
                Session s = CoreBdUtil.getInstance().getSession();
                Query q;
                if (ob[0] != null) {

                    q = s.createQuery("from GradeItemNotaFiscalPropria g where g.identificador=:idGrade");
                    q.setInteger("idGrade", (Integer) ob[0]);
                    h.put("grade", q.uniqueResult());
                    h.put("SALDO", (BigDecimal) ob[2]);

                } else if (ob[1] != null) {
                    q = s.createQuery("from GradeItemNotaTerceiros g where g.identificador=:idGrade");
                    q.setInteger("idGrade", (Integer) ob[1]);
                    h.put("grade", q.uniqueResult());
                    h.put("SALDO", (BigDecimal) ob[2]);
                }
                aux.add(h);

            }
        }

        return aux;

    }

    /**
     * Handles the alias maps from findItemTerceiros in the same way. Each map is reused and gains
     * a "grade" entry, while SALDO is already present from the SQL alias. Here the terceiros id is
     * checked first.
     */
    private List processResult1(List list) throws ExceptionDatabase {

        List aux = new ArrayList();

        if (list != null && !list.isEmpty()) {

            for (Object o : list) {

                HashMap h = (HashMap) o;

                Session s = CoreBdUtil.getInstance().getSession();
                Query q;
                if (h.get("ID_GRADE_ITEM_NOTA_TERCEIROS") != null) {

                    q = s.createQuery("SELECT DISTINCT gt from GradeItemNotaTerceiros gt where gt.identificador = :idGrade");
                    q.setInteger("idGrade", (Integer) h.get("ID_GRADE_ITEM_NOTA_TERCEIROS"));
                    h.put("grade", q.uniqueResult());

                } else if (h.get("ID_GRADE_ITEM_NOTA_PROPRIA") != null) {
                    q = s.createQuery("SELECT DISTINCT gp from GradeItemNotaFiscalPropria gp where gp.identificador = :idGrade");
                    q.setInteger("idGrade", (Integer) h.get("ID_GRADE_ITEM_NOTA_PROPRIA"));
                    h.put("grade", q.uniqueResult());
                }
                aux.add(h);

            }
        }

        return aux;

    }

}

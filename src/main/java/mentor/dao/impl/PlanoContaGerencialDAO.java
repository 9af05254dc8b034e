/*
 * Queries the managerial chart of accounts, whose codes the substring filters treat as 15
 * characters: five two-digit levels in positions 1 to 10, then a five-digit part in positions 11
 * to 15. Two methods look up a code or propose the next code under a prefix. The balance-sheet
 * path runs the saldo_ctb_gerencial database function filtered by level. findCentroCustoPlanoConta
 * then takes those rows and attaches each account's net amounts per cost center, taken from a
 * second query. Every query uses the session from CoreBdUtil, and the balance-sheet and
 * cost-center queries return rows as maps keyed by column alias.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class PlanoContaGerencialDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanoContaGerencial.class;
    }

    /**
     * Returns the accounts whose code equals grupo plus five zeros. Example: grupo "0102030405"
     * looks up "010203040500000". A null grupo becomes "null00000" through string concatenation.
     */
    public Collection findPlanoContaGerencial(String grupo) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = null;
        grupo = grupo + "00000";


        q = s.createQuery("from PlanoContaGerencial P where P.codigo = :codigo").setParameter("codigo", grupo);


        return q.list();
    }

    /**
     * Proposes the next code under the prefix grupo by taking the numeric maximum of all matching
     * codes plus one. The cast to long drops a leading zero, so a 14-digit result gets one zero
     * put back. Example: if only "010203040500000" matches, max+1 is 10203040500001 and the method
     * returns "010203040500001". With no match, max is null and the result is grupo followed by
     * "00001".
     */
    public String findNextGerencialAnalitica(String grupo) {
        Session s = null;
        Query q = null;
        String cod = grupo;
        s = CoreBdUtil.getInstance().getSession();
        q = s.createQuery("select max(cast(P.codigo as long))+1 from PlanoContaGerencial P where P.codigo  like :codigo");
        // The like pattern matches any code that starts with grupo, including one equal to grupo
        // followed by zeros.
        q.setParameter("codigo", cod + "%");
        Long obj = (Long) q.uniqueResult();
        String codigo = obj != null ? obj.toString() : null;
        if (codigo != null && codigo.length() == 14) {
            codigo = "0" + codigo;
        }
        if (codigo != null) {
            return codigo;
        }
        return cod + "00001";
    }


    /**
     * Runs the balance-sheet query for the chosen level and binds every filter. setLong, setShort
     * and setInteger take primitives, so a null Long, Short or Integer argument throws
     * NullPointerException during binding. grau and ordem only shape the SQL text.
     */
    public Collection findSaldoBalanceteGerencial(Integer grau, Integer ordem,
                                                  Long idEmpIn, Long idEmpFim, Short provisaoInicial, Short provisaoFinal,
                                                  Short tipoLancamento, Short tipoData, Date dataInicial, Date dataFinal,
                                                  Integer filtrarCentroCusto, Long idCentroCustoInicial,
                                                  Long idCentroCustoFinal, String codigoInicial, String codigoFinal) {
        Session s = null;

        s = CoreBdUtil.getInstance().getSession();
        String query = getQueryBalanceteGerencial(ordem, grau);

        SQLQuery q = s.createSQLQuery(query);
        q.setString("codInicial", codigoInicial);
        q.setString("codFinal", codigoFinal);
        q.setShort("tipoData", tipoData);
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("id_emp_inicial", idEmpIn);
        q.setLong("id_emp_final", idEmpFim);
        q.setShort("tipoLancamento", tipoLancamento);
        q.setInteger("filtrarCentroCusto", filtrarCentroCusto);
        q.setLong("centroCustoInicial", idCentroCustoInicial);
        q.setLong("centroCustoFinal", idCentroCustoFinal);
        q.setShort("provisaoInicial", provisaoInicial);
        q.setShort("provisaoFinal", provisaoFinal);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    private String getQueryBalanceteGerencial(Integer ordem, Integer grau) {
        String orderby = "";
        // Each row adds the provisional debit and credit columns to the realized ones.
        // VALOR_CREDDEB is credit minus debit, so a credit of 500 and a debit of 200 give 300.
        String query = " select p.id_plano_conta_gerencial       as PLANO_CONTA, "
                + " s.cod                            as CODIGO, "
                + "p.descricao                      as DESCRICAO, "
                + "(s.valor_debito + VALOR_DEBITO_PROV)                  as VALOR_DEBITO, "
                + "(s.valor_credito + VALOR_CREDITO_PROV)                 as VALOR_CREDITO, "
                + "(s.valor_credito + VALOR_CREDITO_PROV)   - (s.valor_debito + VALOR_DEBITO_PROV) as VALOR_CREDDEB "

                + "FROM saldo_ctb_gerencial(:codInicial, :codFinal, :dataInicial, :dataFinal, :id_emp_inicial, "
                + "                          :id_emp_final, :filtrarCentroCusto, :centroCustoInicial, :centroCustoFinal,:provisaoInicial,:provisaoFinal,:tipoLancamento,:tipoData) s "

                + " JOIN plano_conta_gerencial    p on s.id_plano_conta_gerencial = p.id_plano_conta_gerencial  ";


        // Each grau from 1 to 5 keeps codes that are all zeros after that level and, from level 2
        // on, non-zero in that level's own two digits. grau 6 applies no filter and is the only
        // case that adds an ORDER BY. Any other grau returns the unfiltered, unordered query, and
        // a null grau throws NullPointerException on unboxing.
        switch (grau) {
            case 1:
                query += " where substring(p.codigo from 3 for 15) = '0000000000000' ";
                break;
            // Example: with grau 2, "010300000000000" passes; "010000000000000" fails the non-zero
            // test, and "010301000000000" fails the trailing-zeros test.
            case 2:
                // In SQL, "from 3 for 2" reads the two characters at positions 3 and 4, so the <>
                // '00' test compares exactly that level's two digits.
                query += " where substring(p.codigo from 5 for 15) = '00000000000'  and substring(p.codigo from 3 for 2) <>'00' ";
                break;
            case 3:
                query += " where substring(p.codigo from 7 for 15) = '000000000'  and substring(p.codigo from 5 for 2) <>'00' ";
                break;
            case 4:
                query += " where substring(p.codigo from 9 for 15) = '0000000'  and substring(p.codigo from 7 for 2) <>'00' ";
                break;
            case 5:
                query += " where substring(p.codigo from 11 for 15) = '00000'  and substring(p.codigo from 9 for 2) <>'00' ";
                break;
            case 6:
                // ordem is unboxed here, so a null ordem throws NullPointerException when grau is
                // 6; 0 sorts by description and any other value by code.
                if (ordem == 0) {
                    orderby += "order by p.descricao";
                } else {
                    orderby += " order by p.codigo ";
                }
                break;
        }
        query += orderby;
        return query;
    }

    /**
     * For each balance row, runs one cost-center query for that account with the same period,
     * company, provision and launch-type filters, and stores the list under CENTROS_CUSTO. Rows
     * are changed in place and also added to a new list, so the caller's maps gain the key too.
     * Each element must be a HashMap, which Hibernate's map transformer produces, or the cast
     * fails.
     */
    public Collection findCentroCustoPlanoConta(Collection balancete, Integer filtrarCentroCusto, Long centroCustoInicial, Long centroCustoFinal, short tipoData, Date dataInicial, Date dataFinal, short provisaoInicial, short provisaoFinal, short tipoLancamento, Long idEmpresaInicial, Long idEmpresaFinal) {
        List lista = new ArrayList();
        // centros custo
        for (Object o : balancete) {
            HashMap map = (HashMap) o;
            // PLANO_CONTA comes back from the driver as the id column's numeric type.
            Integer planoConta = ((Number) map.get("PLANO_CONTA")).intValue();
            // One query runs per account, so the number of database round trips grows with the
            // size of balancete.
            List<HashMap> centroCusto = findCentroCusto(filtrarCentroCusto, centroCustoInicial, centroCustoFinal, planoConta, tipoData, dataInicial, dataFinal, provisaoInicial, provisaoFinal, tipoLancamento, idEmpresaInicial, idEmpresaFinal);
            map.put("CENTROS_CUSTO", centroCusto);
            lista.add(map);
        }
        return lista;
    }

    /**
     * Sums the entries posted directly to the given account id, signed by DEB_CRED: 1 adds the
     * value and anything else subtracts it, so 100 at 1 and 30 at 2 net 70. TIPO_DATA 0 filters by
     * DATA_CADASTRO, 1 by DATA_PREVISTA, and any other value matches no entry. The launch type
     * matches either the requested one or COMPETENCIA_LIQUIDACAO.
     */
    private List findCentroCusto(Integer filtrarCentroCusto, Long centroCustoInicial, Long centroCustoFinal, Integer planoConta, short tipoData, Date dataInicial, Date dataFinal, short provisaoInicial, short provisaoFinal, short tipoLancamento, Long idEmpresaInicial, Long idEmpresaFinal) {
        Session s = CoreBdUtil.getInstance().getSession();

        // The left join keeps entries without a cost center; they group into one row with null
        // CODIGO and CENTRO_CUSTO.
        String query = " select "
                + " C.CODIGO AS CODIGO, "
                + " C.NOME AS CENTRO_CUSTO, "
                + " SUM("
                + "case"
                + "    when L.DEB_CRED = 1 then L.VALOR"
                + "    else L.VALOR *-1"
                + "    end) AS VALOR"
                + " from "
                + " LANCAMENTO_CTB_GERENCIAL l "
                + " inner join PLANO_CONTA_GERENCIAL p on p.ID_PLANO_CONTA_GERENCIAL = l.ID_PLANO_CONTA_GERENCIAL "
                + " left  join CENTRO_CUSTO c on c.ID_CENTRO_CUSTO = l.ID_CENTRO_CUSTO "
                + " where "
                + " p.ID_PLANO_CONTA_GERENCIAL = :planoConta "
                + " and ((:TIPO_DATA = 0 and L.DATA_CADASTRO between :DT_INICIAL and :DT_FINAL) "
                + " or  (:TIPO_DATA = 1 and L.DATA_PREVISTA between :DT_INICIAL and :DT_FINAL)) "
                + " and l.ID_EMPRESA BETWEEN :empresaInicial and :empresaFinal "
                + " and (L.TIPO_LANCAMENTO = :TIPO_LANCAMENTO or L.TIPO_LANCAMENTO = :TIPO_LANC_AMBOS)"
                + " and (L.PROV_REALIZADO between :PROVISAO_INICIAL and :PROVISAO_FINAL)";
        // With filtrarCentroCusto 1, entries without a cost center drop out, because a null
        // c.id_centro_custo never satisfies the between test; a null filtrarCentroCusto throws
        // NullPointerException.
        if (filtrarCentroCusto.equals(1)) {
            query += " and c.id_centro_custo between :centroCustoInicial and :centroCustoFinal ";
        }

        // Grouping by cost center alone gives one row per cost center with the net value.
        String groupBy = " GROUP BY C.CODIGO, C.NOME ";
        String orderBy = " ORDER BY C.CODIGO, C.NOME";
        query += groupBy;
        query += orderBy;
        SQLQuery q = s.createSQLQuery(query);
        q.setShort("TIPO_DATA", tipoData);
        q.setShort("PROVISAO_INICIAL", provisaoInicial);
        q.setShort("PROVISAO_FINAL", provisaoFinal);
        q.setShort("TIPO_LANCAMENTO", tipoLancamento);
        q.setShort("TIPO_LANC_AMBOS", EnumTipoLancamentoCTBGerencial.COMPETENCIA_LIQUIDACAO.getValue());
        q.setInteger("planoConta", planoConta);
        q.setDate("DT_INICIAL", dataInicial);
        q.setDate("DT_FINAL", dataFinal);
        q.setLong("empresaInicial", idEmpresaInicial);
        q.setLong("empresaFinal", idEmpresaFinal);
        // The range parameters are bound only when the clause naming them was appended, since
        // Hibernate rejects binding a name the query does not contain.
        if (filtrarCentroCusto.equals(1)) {
            q.setLong("centroCustoInicial", centroCustoInicial);
            q.setLong("centroCustoFinal", centroCustoFinal);
        }
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);

        return q.list();
    }
}

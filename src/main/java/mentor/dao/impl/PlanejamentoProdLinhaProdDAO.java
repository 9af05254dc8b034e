/*
 * Reads and updates production-line planning data through the Hibernate session from CoreBdUtil.
 * One method sets an order's situation depending on whether each grid line of its items already
 * has a planning item. Another lists the plans that touch an item. Two near-identical native SQL
 * reports list grid colors whose stock balance breaks a limit. Both reports call the
 * saldo_produto_detalhado database function with the same arguments; they differ in where the
 * minimum, maximum and resupply limits come from, either the product row or the grid color's
 * analysis group, and both return rows as maps keyed by the SQL column aliases.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.PlanejamentoProdLinhaProd;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class PlanejamentoProdLinhaProdDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return PlanejamentoProdLinhaProd.class;
    }

    /**
     * Writes parcial to the order when at least one grid line of its items has no planning item,
     * and vo otherwise. An order with no items also gets vo, because the inner joins then give a
     * count of zero. Example: an order with three grid lines, two of them planned, counts 1, so
     * parcial is written.
     */
    public void atualizarSitPedido(Long id, SituacaoPedidos vo,SituacaoPedidos parcial){
        Session s = CoreBdUtil.getInstance().getSession();
        // The left join with "ipl is null" keeps only grid lines that no planning item references,
        // so the count is the number of still-unplanned lines.
        Query q = s.createQuery("select count(p1.identificador) from Pedido p1 inner join p1.itemPedido ip inner join ip.gradeItemPedido g left join g.itensPlanProdLinProd ipl where p1.identificador =:id and ipl is null ");
        q.setLong("id", id);
        Long cont = (Long) q.uniqueResult();
        // The HQL bulk update goes straight to the database, so a Pedido already loaded in this
        // session keeps its old situation in memory.
        q = s.createQuery("update Pedido p  set p.situacaoPedido = :s where p.identificador=:id ");
        q.setLong("id", id);
        // A null count is handled like zero, so the order is treated as fully planned.
        if((cont != null) &&(cont > 0)){
            q.setEntity("s", parcial);
        }else{
            q.setEntity("s", vo);
        }
        q.executeUpdate();
    }

    /**
     * Finds each plan holding a planning item whose grid line belongs to the given item; distinct
     * stops a plan from repeating once per matching planning item.
     */
    public List pesquisaPlanejamentoItemPedido(ItemPedido vo){
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("select distinct p from PlanejamentoProdLinhaProd p inner join p.itemplanProdLinProd ip inner join ip.gradeItemPedido g where g.gradeItemPedido.itemPedido =:item");
        q.setEntity("item", vo);
        return q.list();
    }

    /**
     * Lists, for one company, the grid colors whose summed balance at the given date breaks a
     * limit stored on the product. tipoPesquisa 2 keeps balances above qtd_max, 0 keeps those
     * below qtd_min, and any other value, null included, keeps those below ponto_resuprimento_est.
     * filtrarEspecie and filtrarSubEspecie are unboxed, so null throws NullPointerException, and
     * any value other than 1 ignores the given range.
     */
    public List pesquisaGradeCorPorPontoEstoquePorProduto(Date data, Long idEmpresa, Short tipoProdutoInicial, Short tipoProdutoFinal,
                                                     Short filtrarEspecie, Long especieInicial, Long especieFinal, Short filtrarSubEspecie, Long subEspecieInicial, Long subEspecieFinal,
                                                     Short tipoPesquisa) {

        // Balances are summed per grid color over the rows the function returns. The where clause
        // keeps only stock centers whose TIPO_EST_PROPRIO_TERCEIROS and TIPO_DISPONIBILIDADE equal
        // the PROPRIO and DISPONIVEL constants, the same values also passed as function arguments.
        String st = "select  sum(s.saldo_qtd) as SALDO_QTD, sum(s.saldo_valor) as SALDO_VALOR, avg(s.valor_preco_medio) as VLR_PRECO_MEDIO, c.nome as GRADE, p.id_produto as ID_PRODUTO, p.codigo_auxiliar as CODIGO_AUXILIAR, p.nome as PRODUTO, p.qtd_min as QTD_MIN, p.qtd_max as QTD_MAX, p.ponto_resuprimento_est as PTO_RESSUPRIMENTO, u.sigla as UNIDADE_MEDIDA, s.id_grade_cor as ID_GRADE_COR, e.nome as ESPECIE, su.nome as SUB_ESPECIE from saldo_produto_detalhado(:tipo_inicial,:tipo_final,:produto_inicial,:produto_final,:data, :id_grade_cor_inicial,:id_grade_cor_final,:id_especie_inicial,:id_especie_final, :id_subespecie_inicial,:id_subespecie_final,:id_loc_inicial,:id_loc_final, :id_fab_inicial,:id_fab_final,:id_emp_inicial,:id_emp_final,:id_centro_inicial,:id_centro_final, null, :tipoSaldo, :tipoSaldoQtde, :tipoCarregamento, :estoqueDisponivel, :estoqueProprio, null) s "
                + "inner join grade_cor g on g.id_grade_cor = s.id_grade_cor "
                + "inner join cor c on c.id_cor = g.id_cor "
                + "inner join produto_grade pg on pg.id_produto_grade=g.id_produto_grade "
                + "inner join produto p on p.id_produto = pg.id_produto "
                + "inner join centro_estoque cc on cc.id_centro_estoque = s.ID_C_ESTOQUE "
                + "left join especie e on e.id_especie = p.id_especie "
                + "left join SUB_ESPECIE su on su.id_SUB_ESPECIE = p.id_SUB_ESPECIE "
                + "left join unidade_medida u on p.id_unidade_medida = u.id_unidade_medida "
                + "left join localizacao loc on p.id_localizacao = loc.id_localizacao "
                + "where "
                + "   cc.TIPO_EST_PROPRIO_TERCEIROS = :estoqueProprio "
                + "     and cc.TIPO_DISPONIBILIDADE = :estoqueDisponivel";
        // HAVING and the select can use p.qtd_max and the other product limits only because they
        // are listed in the GROUP BY.
        st += " group by c.nome, p.id_produto, p.codigo_auxiliar, p.nome, p.qtd_min, p.qtd_max , p.ponto_resuprimento_est, u.sigla, s.id_grade_cor, e.nome , su.nome";
        
        // Worked case: a color with qtd_min 10 and a summed balance of 4 passes when tipoPesquisa
        // is 0; with tipoPesquisa 2 and qtd_max 50 it passes only once the sum exceeds 50.
        if(tipoPesquisa != null && tipoPesquisa == 2 ){
            st += " having sum(s.saldo_qtd)>p.qtd_max";
        } else if(tipoPesquisa != null && tipoPesquisa == 0){
            st += " having sum(s.saldo_qtd)<p.qtd_min";
        } else {
            st += " having sum(s.saldo_qtd)<p.ponto_resuprimento_est";
        }
        st += " order by p.nome";

        Session s = CoreBdUtil.getInstance().getSession();


        SQLQuery q = s.createSQLQuery(st);

        // Every named parameter in the SQL must be bound before list() runs, including the fixed
        // ranges below.
        q.setParameter("data", data);

        q.setParameter("tipo_inicial", tipoProdutoInicial);
        q.setParameter("tipo_final", tipoProdutoFinal);
        // Fixed bounds from 0 to 9999999 leave the produto, grid color, loc, fab and centro ranges
        // open for any id within that span.
        q.setParameter("produto_inicial", 0L);
        q.setParameter("produto_final", 9999999L);


        q.setParameter("id_grade_cor_inicial", 0L);
        q.setParameter("id_grade_cor_final", 9999999L);

        if (filtrarEspecie == 1) {
            q.setParameter("id_especie_inicial", especieInicial);
            q.setParameter("id_especie_final", especieFinal);
        } else {
            q.setParameter("id_especie_inicial", 0L);
            q.setParameter("id_especie_final", 99999999L);
        }

        if (filtrarSubEspecie == 1) {
            q.setParameter("id_subespecie_inicial", subEspecieInicial);
            q.setParameter("id_subespecie_final", subEspecieFinal);
        } else {
            q.setParameter("id_subespecie_inicial", 0L);
            q.setParameter("id_subespecie_final", 9999999L);
        }

        q.setParameter("id_loc_inicial", 0L);
        q.setParameter("id_loc_final", 9999999L);
        q.setParameter("id_fab_inicial", 0L);
        q.setParameter("id_fab_final", 9999999L);

        // Both company bounds take the same id, so balances are for that single company.
        q.setParameter("id_emp_inicial", idEmpresa);
        q.setParameter("id_emp_final", idEmpresa);

        q.setParameter("id_centro_inicial", 0L);
        q.setParameter("id_centro_final", 9999999L);

        q.setShort("estoqueProprio", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
        q.setShort("estoqueDisponivel", EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue());

        // These three codes go unchanged to the database function; the analysis-group report
        // differs only in passing tipoSaldo 2.
        q.setInteger("tipoSaldo", 3);
        q.setInteger("tipoSaldoQtde", 1);
        q.setInteger("tipoCarregamento", 3);

        // Each row becomes a map keyed by the select aliases, such as SALDO_QTD and
        // PTO_RESSUPRIMENTO.
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();

    }

    /**
     * Same report as the product-based one, but the limits come from GRUPO_ANALISE_ESTOQUE_GC for
     * the grid color, and only rows whose analysis group is linked to idEmpresa are kept.
     * tipoPesquisa 2 keeps balances above ESTOQUE_MAXIMO, 1 keeps those below ESTOQUE_MINIMO, and
     * anything else, null included, keeps those below ESTOQUE_RESSUPRIMENTO. In each case a null
     * limit also lets the row through.
     */
    public List pesquisaGradeCorPorPontoEstoquePorGrupoAnalise(Date data, Long idEmpresa, Short tipoProdutoInicial, Short tipoProdutoFinal,
                                                          Short filtrarEspecie, Long especieInicial, Long especieFinal, Short filtrarSubEspecie, Long subEspecieInicial, Long subEspecieFinal,
                                                          Short tipoPesquisa) {

        // The inner join with lote_fabricacao drops balance rows whose lot id has no matching lot.
        String st = "select  sum(s.saldo_qtd) as SALDO_QTD, sum(s.saldo_valor) as SALDO_VALOR, avg(s.valor_preco_medio) as VLR_PRECO_MEDIO, "
                + "c.nome as GRADE, p.id_produto as ID_PRODUTO, p.codigo_auxiliar as CODIGO_AUXILIAR, p.nome as PRODUTO, "
                + "gec.ESTOQUE_minimo as QTD_MIN, gec.ESTOQUE_maximo as QTD_MAX, gec.ESTOQUE_RESSUPRIMENTO as PTO_RESSUPRIMENTO, "
                + "u.sigla as UNIDADE_MEDIDA, s.id_grade_cor as ID_GRADE_COR, e.nome as ESPECIE, su.nome as SUB_ESPECIE "
                + "from saldo_produto_detalhado(:tipo_inicial,:tipo_final,:produto_inicial,:produto_final,:data, "
                + ":id_grade_cor_inicial,:id_grade_cor_final,:id_especie_inicial,:id_especie_final, :id_subespecie_inicial,:id_subespecie_final,"
                + ":id_loc_inicial,:id_loc_final, :id_fab_inicial,:id_fab_final,:id_emp_inicial,:id_emp_final,:id_centro_inicial,:id_centro_final,  "
                + "null, :tipoSaldo, :tipoSaldoQtde, :tipoCarregamento, :estoqueDisponivel, :estoqueProprio, null) s "
                + "inner join grade_cor g on g.id_grade_cor = s.id_grade_cor "
                + "inner join cor c on c.id_cor = g.id_cor "
                + "inner join produto_grade pg on pg.id_produto_grade=g.id_produto_grade "
                + "inner join produto p on p.id_produto = pg.id_produto "
                + "inner join lote_fabricacao l on l.id_lote_fabricacao = s.id_lote_fabricacao "
                + "inner join centro_estoque cc on cc.id_centro_estoque = s.id_c_estoque  "
                + "left join especie e on e.id_especie = p.id_especie "
                + "left join SUB_ESPECIE su on su.id_SUB_ESPECIE = p.id_SUB_ESPECIE "
                + "left join unidade_medida u on p.id_unidade_medida = u.id_unidade_medida "
                + "left join GRUPO_ANALISE_ESTOQUE_GC gec on gec.id_grade_cor = g.id_grade_cor "
                + "left join GRUPO_ANALISE_ESTOQUE ga on gec.ID_GRUPO_ANALISE_ESTOQUE = ga.ID_GRUPO_ANALISE_ESTOQUE "
                + "left join GRUPO_ANAL_ESTOQUE_EMP gemp on gemp.ID_GRUPO_ANALISE_ESTOQUE = ga.ID_GRUPO_ANALISE_ESTOQUE "
                + "where gemp.id_empresa = :id_emp_inicial "
                + " and cc.TIPO_EST_PROPRIO_TERCEIROS = :estoqueProprio "
                + " and cc.TIPO_DISPONIBILIDADE = :estoqueDisponivel";

        // The gec limit columns are grouped so HAVING and the select can use them; a color whose
        // analysis-group entries carry different limits yields one row per distinct set of limits.
        st += " group by c.nome, p.id_produto, p.codigo_auxiliar, p.nome, p.qtd_min, p.qtd_max , p.ponto_resuprimento_est, u.sigla, s.id_grade_cor, e.nome , su.nome, gec.ESTOQUE_MAXIMO, gec.ESTOQUE_MINIMO, gec.ESTOQUE_RESSUPRIMENTO";
        
        // Example: with ESTOQUE_MINIMO 20 and a summed balance of 12, tipoPesquisa 1 keeps the
        // row, and a grid color with no minimum set is kept as well.
        if(tipoPesquisa != null && tipoPesquisa == 2 ){
            st += " having sum(s.saldo_qtd)>gec.ESTOQUE_MAXIMO or gec.ESTOQUE_MAXIMO is null";
        } else if(tipoPesquisa != null && tipoPesquisa == 1){
            st += " having sum(s.saldo_qtd)<gec.ESTOQUE_MINIMO or gec.estoque_minimo is null";
        } else {
            st += " having sum(s.saldo_qtd) < gec.ESTOQUE_RESSUPRIMENTO or gec.ESTOQUE_RESSUPRIMENTO is null";
        }
        st += " order by p.nome";

        Session s = CoreBdUtil.getInstance().getSession();


        SQLQuery q = s.createSQLQuery(st);

        q.setParameter("data", data);

        q.setParameter("tipo_inicial", tipoProdutoInicial);
        q.setParameter("tipo_final", tipoProdutoFinal);
        q.setParameter("produto_inicial", 0L);
        q.setParameter("produto_final", 9999999L);


        q.setParameter("id_grade_cor_inicial", 0L);
        q.setParameter("id_grade_cor_final", 9999999L);

        if (filtrarEspecie == 1) {
            q.setParameter("id_especie_inicial", especieInicial);
            q.setParameter("id_especie_final", especieFinal);
        } else {
            q.setParameter("id_especie_inicial", 0L);
            q.setParameter("id_especie_final", 99999999L);
        }

        if (filtrarSubEspecie == 1) {
            q.setParameter("id_subespecie_inicial", subEspecieInicial);
            q.setParameter("id_subespecie_final", subEspecieFinal);
        } else {
            q.setParameter("id_subespecie_inicial", 0L);
            q.setParameter("id_subespecie_final", 9999999L);
        }

        q.setParameter("id_loc_inicial", 0L);
        q.setParameter("id_loc_final", 9999999L);
        q.setParameter("id_fab_inicial", 0L);
        q.setParameter("id_fab_final", 9999999L);

        // id_emp_inicial also appears in the where clause on gemp.id_empresa; Hibernate binds
        // every occurrence of a named parameter with this one value.
        q.setParameter("id_emp_inicial", idEmpresa);
        q.setParameter("id_emp_final", idEmpresa);

        q.setParameter("id_centro_inicial", 0L);
        q.setParameter("id_centro_final", 9999999L);

        q.setShort("estoqueProprio", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
        q.setShort("estoqueDisponivel", EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue());

        q.setInteger("tipoSaldo", 2);
        q.setInteger("tipoSaldoQtde", 1);
        q.setInteger("tipoCarregamento", 3);

        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();

    }
}

/*
 * Overwrites the value or cost on grade-colour movement rows in GRADE_ITEM_IMP_SALDO,
 * GRADE_ITEM_COMUNIC_PROD, GRADE_ITEM_NOTA_TERCEIROS and GRADE_ITEM_NOTA_PROPRIA using native SQL
 * updates. Each method takes the same arguments. It limits the update to one GradeCor, to one
 * Empresa reached through an EXISTS subquery on the parent document, and to a movement date in
 * dataIn..dataFinal, with both ends included by BETWEEN. The methods are independent, and each
 * discards the row count that executeUpdate returns.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.AtualizaValoresEntradaEst;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;

import java.util.Date;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;

public class DAOAtualizaValoresEntradaEst extends BaseDAO {

    @Override
    public Class getVOClass() {
        return AtualizaValoresEntradaEst.class;
    }

    /**
     * Sets VALOR_UNITARIO on rows whose ITEM_IMPLANTA_SALDO belongs to an implantacao_saldo of the
     * company.
     */
    public void atualizarVlrEntradaImpSaldo(GradeCor g, Double vlr, Empresa emp, Date dataIn, Date dataFinal) {
        // Native SQL skips the Hibernate entities, so objects already loaded in the session keep
        // their old values until they are reloaded.
        Query q = CoreBdUtil.getInstance().getSession().createSQLQuery("update GRADE_ITEM_IMP_SALDO g "
                + "set g.VALOR_UNITARIO = :valor where g.ID_GRADE_COR=:grade and exists("
                + "select i.ID_ITEM_IMPLANTA_SALDO from ITEM_IMPLANTA_SALDO i inner join implantacao_saldo s "
                + "on s.ID_IMPLANTA_SALDO = i.id_implanta_saldos where s.id_empresa = :emp "
                + "and i.ID_ITEM_IMPLANTA_SALDO = g.ID_ITEM_IMP_SALDO) and g.DATA_MOVIMENTACAO between :dataIn and :dataFinal "
                + "order by g.DATA_MOVIMENTACAO");
        q.setLong("grade", g.getIdentificador());
        q.setDouble("valor", vlr);
        q.setLong("emp", emp.getIdentificador());
        q.setDate("dataIn", dataIn);
        q.setDate("dataFinal", dataFinal);
        q.executeUpdate();
    }

    /**
     * Applies the same update to GRADE_ITEM_COMUNIC_PROD rows whose ITEM_COMUNICADO_PRODUCAO
     * belongs to a COMUNICADO_PRODUCAO of the company.
     */
    public void atualizarVlrEntradaComProd(GradeCor g, Double vlr, Empresa emp, Date dataIn, Date dataFinal) {
        Query q = CoreBdUtil.getInstance().getSession().createSQLQuery(
                "update GRADE_ITEM_COMUNIC_PROD g "
                + "set g.VALOR_UNITARIO = :valor "
                + "where g.ID_GRADE_COR=:grade and exists("
                + "select i.ID_ITEM_COMUNICADO_PRODUCAO from ITEM_COMUNICADO_PRODUCAO i "
                + "inner join COMUNICADO_PRODUCAO c on c.ID_COMUNICADO_PRODUCAO = i.ID_COMUNICADO_PRODUCAO "
                + "where c.id_empresa = :emp and i.ID_ITEM_COMUNICADO_PRODUCAO = g.ID_ITEM_COMUNICADO_PRODUCAO) and "
                + "g.DATA_MOVIMENTACAO between :dataIn and :dataFinal "
                + "order by g.data_movimentacao");
        q.setLong("grade", g.getIdentificador());
        q.setLong("emp", emp.getIdentificador());
        q.setDouble("valor", vlr);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFinal", dataFinal);
        q.executeUpdate();
    }

    /**
     * Sets VALOR_CUSTO instead of VALOR_UNITARIO. Only rows with MOVIMENTACAO_FISICA equal to 1
     * whose NOTA_TERCEIROS belongs to the company are changed, and DATA_ENTRADA_SAIDA is the date
     * checked.
     */
    public void atualizarVlrEntradaNFTerc(GradeCor g, Double vlr, Empresa emp, Date dataIn, Date dataFinal) {
        Query q = CoreBdUtil.getInstance().getSession().createSQLQuery(
                "update GRADE_ITEM_NOTA_TERCEIROS g "
                + "set g.VALOR_CUSTO= :valor "
                + "where g.ID_GRADE_COR=:grade  and g.MOVIMENTACAO_FISICA = :sim and exists("
                + "select i.ID_ITEM_NOTA_TERCEIROS from ITEM_NOTA_TERCEIROS i "
                + "inner join NOTA_TERCEIROS n on n.ID_NOTA_TERCEIROS = i.ID_NOTA_TERCEIROS "
                + "where n.id_empresa = :emp and i.ID_ITEM_NOTA_TERCEIROS = g.ID_ITEM_NOTA_TERCEIROS) and "
                + "g.DATA_ENTRADA_SAIDA between :dataIn and :dataFinal "
                + "order by data_entrada_saida");
        q.setLong("emp", emp.getIdentificador());
        q.setShort("sim", ((short) 1));
        q.setLong("grade", g.getIdentificador());
        q.setDouble("valor", vlr);
        q.setDate("dataIn", dataIn);
        q.setDate("dataFinal", dataFinal);
        q.executeUpdate();
    }

    /**
     * Works like the NOTA_TERCEIROS variant, except that the parent NOTA_PROPRIA must also have a
     * NATUREZA_OPERACAO whose entrada_Saida equals :ent.
     */
    public void atualizarVlrEntradaNFPropriaEnt(GradeCor g, Double vlr, Empresa emp, Date dataIn, Date dataFinal) {
        Query q = CoreBdUtil.getInstance().getSession().createSQLQuery(
                "update GRADE_ITEM_NOTA_PROPRIA g "
                + "set g.VALOR_CUSTO= :valor "
                + "where g.ID_GRADE_COR=:grade and g.MOVIMENTACAO_FISICA = :sim "
                + "and exists("
                + "select p.ID_ITEM_NOTA_PROPRIA from ITEM_NOTA_PROPRIA p inner join NOTA_PROPRIA n on p.ID_NOTA_FISCAL_PROPRIA=n.ID_NOTA_PROPRIA "
                + "inner join NATUREZA_OPERACAO nt on nt.ID_NATUREZA_OPERACAO = n.ID_NATUREZA_OPERACAO "
                + "where nt.entrada_Saida = :ent and n.id_empresa = :emp and g.ID_ITEM_NOTA_FISCAL_PROPRIA = p.ID_ITEM_NOTA_PROPRIA) and "
                + "g.DATA_ENTRADA_SAIDA between :dataIn and :dataFinal "
                + "order by g.data_entrada_saida");
        q.setLong("emp", emp.getIdentificador());
        q.setLong("grade", g.getIdentificador());
        q.setDouble("valor", vlr);
        q.setShort("sim", ((short) 1));
        // Binds 2 here, so NOTA_PROPRIA rows with any other entrada_Saida keep their cost.
        q.setShort("ent", ((short) 2));
        q.setDate("dataIn", dataIn);
        q.setDate("dataFinal", dataFinal);
        q.executeUpdate();
    }
}

/*
 * Counts, for one Colaborador and payment date, the FilhoSalFamiliaColab rows that qualify: those
 * with documents delivered and either a dataBaixa after the payment date or the filhoInvalido flag
 * set.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.FilhoSalFamiliaColab;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

public class FilhoSalFamiliaColabDAO extends BaseDAO {

    @Override
    public Class getVOClass() {

        return FilhoSalFamiliaColab.class;
    }

    public Integer findFilhosSalariosFamilia(Colaborador c, Date dataPagamento) {
        // The or-group is in parentheses so that the entregaDocumetos test applies to both
        // branches, and one sim parameter with value 1 serves both flag checks. A null dataBaixa
        // makes that comparison unknown, so such a row counts only through filhoInvalido.
        String hql = " select count(salFamilia.identificador) " +
                " from " +
                " FilhoSalFamiliaColab salFamilia " +
                " where " +
                " salFamilia.colaborador = :colaborador " +
                " and " +
                " (salFamilia.dataBaixa > :dataPagamento " +
                " or " +
                " salFamilia.filhoInvalido = :sim )" +
                " and " +
                " salFamilia.entregaDocumetos = :sim ";
        Long total = (Long) CoreBdUtil.getInstance().getSession().createQuery(hql)
                .setEntity("colaborador", c)
                .setDate("dataPagamento", dataPagamento)
                .setShort("sim", (short) 1).uniqueResult();
        // A null count and a zero count both yield 0; any larger count is narrowed to int.
        if (total != null && total > 0) {
            return total.intValue();
        }
        return 0;
    }

    public List findItensSalarioFamilia(CoreRequestContext request) {
        List lista = new ArrayList();

        String hql = " ";

        return lista;
    }
}

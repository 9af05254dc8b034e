/*
 * Reads the fiscal printers' Z reductions with Hibernate HQL queries. Both lookups filter by an
 * inclusive issue-date range and an inclusive range of company identifiers, and the second also
 * narrows by a range of printer identifiers; results come back ordered by issue date, then
 * identifier.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.ReducaoZ;

import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;

import org.hibernate.Query;

/**
 * DAO das reducoes Z das impressoras fiscais.
 */
public class DAOReducaoZ extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ReducaoZ.class;
    }

    /**
     * Reducoes emitidas no periodo, das empresas com identificador entre os das duas dadas.
     */
    public List<ReducaoZ> findReducoesZ(Date dataInicial, Date dataFinal, Empresa empresaInicial, Empresa empresaFinal) {
        // Both "between" tests are inclusive at each end, so companies with identifiers 1 and 3
        // also take in company 2 and any other identifier in between.
        Query q = getSession().createQuery("from ReducaoZ r where r.dataEmissao between :dataInicial and :dataFinal"
                + " and r.empresa.identificador between :empresaInicial and :empresaFinal order by r.dataEmissao, r.identificador");
        // setDate binds only the calendar day, so any time of day on the given dates is dropped.
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        // Both company bounds are required, because getIdentificador() is called on them directly;
        // a null company fails before the query runs.
        q.setLong("empresaInicial", empresaInicial.getIdentificador());
        q.setLong("empresaFinal", empresaFinal.getIdentificador());
        return q.list();
    }

    /**
     * Como a anterior, e so das impressoras com identificador entre os das duas dadas.
     */
    public List<ReducaoZ> findReducoesZ(Date dataInicial, Date dataFinal, Empresa empresaInicial, Empresa empresaFinal,
            ImpressoraFiscal impressoraInicial, ImpressoraFiscal impressoraFinal) {
        // Same filters and order as the four-argument version, plus an inclusive range on the
        // printer identifier.
        Query q = getSession().createQuery("from ReducaoZ r where r.dataEmissao between :dataInicial and :dataFinal"
                + " and r.empresa.identificador between :empresaInicial and :empresaFinal"
                + " and r.impressoraFiscal.identificador between :impressoraInicial and :impressoraFinal order by r.dataEmissao, r.identificador");
        q.setDate("dataInicial", dataInicial);
        q.setDate("dataFinal", dataFinal);
        q.setLong("empresaInicial", empresaInicial.getIdentificador());
        q.setLong("empresaFinal", empresaFinal.getIdentificador());
        // The printer bounds, like the company bounds, must be non-null.
        q.setLong("impressoraInicial", impressoraInicial.getIdentificador());
        q.setLong("impressoraFinal", impressoraFinal.getIdentificador());
        return q.list();
    }
}

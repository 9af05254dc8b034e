/*
 * Serves the ICMS incidence entity. It lists every incidence for coupon data synchronization, and
 * it chooses which incidences a CTe may use from the tax regime of the logged-in company.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.IncidenciaIcms;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

public class IncidenciaIcmsDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return IncidenciaIcms.class;
    }

    /**
     * Rows are maps keyed ID_INCIDENCIA_ICMS, CODIGO and DESCRICAO, one for each incidence.
     */
    public Object findIncidenciaIcmsSincronizacaoDadosCupom() {
        String hql = "select un.identificador as ID_INCIDENCIA_ICMS, un.codigo as CODIGO, un.descricao as DESCRICAO from IncidenciaIcms un";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return q.list();
    }

    public Object getIncidenciasIcmsCte() {

        // Regime code 1 or 2 allows only code "090"; any other regime code allows "000", "040",
        // "041", "051", "060" and "090". Codes are matched as text, so the leading zeros matter.
        // The logged-in company, its data and its regime must all be set.
        if (StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 1 || StaticObjects.getLogedEmpresa().getEmpresaDados().getRegimeTributario().getCodigo().intValue() == 2) {
            String hql = "from IncidenciaIcms i where i.codigo = :icms90";
            Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
            q.setString("icms90", "090");

            return q.list();

        } else {
            String hql = "from IncidenciaIcms i where i.codigo = :icms00 or i.codigo = :icms40 or i.codigo = :icms41 or i.codigo = :icms51 or i.codigo = :icms60 or i.codigo = :icms90";
            Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
            q.setString("icms00", "000");
            q.setString("icms40", "040");
            q.setString("icms41", "041");
            q.setString("icms51", "051");
            q.setString("icms60", "060");
            q.setString("icms90", "090");
            return q.list();
        }

    }
}

/*
 * Two production-route queries: one checks whether a productive phase comes first, and one lists
 * the active routes for a color grade and company.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class RoteiroProducaoService extends Service {

    public static final String IS_FIRST_FASE_PRODUTIVA = "isFirstFaseProdutiva";
    public static final String FIND_ROTEIROS_PROD_ATIVOS = "findRoteirosProdAtivos";

    /**
     * Expects the phase under "faseProdutiva" and returns the DAO's answer directly.
     */
    public boolean isFirstFaseProdutiva(CoreRequestContext r) {
        return DAOFactory.getInstance().getRoteiroProducaoDAO().isFirstFaseProdutiva((FaseProdutiva) r.getAttribute("faseProdutiva"));
    }

    public List findRoteirosProdAtivos(CoreRequestContext r) {
        GradeCor gc = (GradeCor) r.getAttribute("gradeCor");
        Empresa empresa = (Empresa) r.getAttribute("empresa");
        return DAOFactory.getInstance().getRoteiroProducaoDAO().findRoteirosProdAtivos(gc, empresa);
    }
}

/*
 * Reads either a CT-e or a CT-e number from the request and passes it to the manifest DAO to
 * check, list or look up manifests.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.Cte;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ManifestoCteService extends Service {

    /**
     * These static names match the public methods below one for one.
     */
    public static String VERIFICAR_CTE_MANIFESTO = "verificarCteManifesto";
    public static String PESQUISAR_MANIFESTO_CTE = "pesquisarManifestoCte";
    public static String BUSCAR_CTE_PELO_NUMERO_CTE = "buscarCtePeloNumeroCte";

    public Cte verificarCteManifesto(CoreRequestContext request) {
        Cte cte = (Cte) request.getAttribute("cte");
        return DAOFactory.getInstance().getManifestoCteDAO().verificarCteManifesto(cte);
    }

    /**
     * The "numeroCte" attribute must be a Long or the cast throws.
     */
    public List pesquisarManifestoCte(CoreRequestContext request) {
        Long numeroCte = (Long) request.getAttribute("numeroCte");
        return DAOFactory.getInstance().getManifestoCteDAO().pesquisarManifestoCte(numeroCte);
    }

    public Cte buscarCtePeloNumeroCte(CoreRequestContext request) {
        Long numeroCte = (Long) request.getAttribute("numeroCte");
        return DAOFactory.getInstance().getManifestoCteDAO().buscarCtePeloNumeroCte(numeroCte);
    }
}

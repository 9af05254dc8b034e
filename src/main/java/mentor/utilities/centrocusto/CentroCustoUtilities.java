/*
 * Looks up CentroCusto records by code, primary key or interactive finder. The two analytic
 * lookups reject centers whose marca equals the SINTETICO value and pass the result to
 * Service.initialize. A null argument opens the finder. Its null result is returned as null by the
 * analytic lookups, but findCentroCusto throws on it. findCentroCustosAnaliticos lists centers
 * whose marca equals the ANALITICO value.
 */
package mentor.utilities.centrocusto;

import com.touchcomp.basementor.constants.enums.EnumConstSinteticoAnalitico;
import com.touchcomp.basementor.model.vo.CentroCusto;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.utilities.centrocusto.exceptions.CentroCustoNotFoundException;
import mentor.utilities.centrocusto.exceptions.CentroCustoSinteticoException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;

public class CentroCustoUtilities {

    public static final String MASK_CENTRO_CUSTO = "###.###.###";

    @SuppressWarnings("unchecked")
    public static List findCentroCustosAnaliticos() throws ExceptionService {
        try {
            return (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getCentroCustoDAO(), "marca", EnumConstSinteticoAnalitico.ANALITICO.getValue(), 0, null, true);
        } catch (ExceptionService ex) {
            // The original exception is not attached here, whereas the single-record lookups below
            // chain it as the cause.
            throw new ExceptionService("Erro ao pesquisar os Centros de Custo");
        }
    }

    @SuppressWarnings("unchecked")
    public static CentroCusto findCentroCustoAnalitico(String cod) throws CentroCustoNotFoundException, CentroCustoSinteticoException, ExceptionService {
        CentroCusto centro = null;
        boolean show = false;

        // Three cases apply. A null code opens the finder. A code that refines to blank skips the
        // lookup and returns null without error. Any other code is queried after refining.
        if (cod == null) {
            centro = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
        } else if (ClearUtil.refina(cod).trim().length() > 0) {
            try {
                // The query uses the refined code, and only the first element of the result list
                // is taken when several match.
                cod = ClearUtil.refina(cod);
                List lista = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getCentroCustoDAO(), "codigo", cod, 0, null, true);

                if (lista.size() > 0) {
                    centro = (CentroCusto) lista.get(0);
                } else {
                    show = true;
                }
            } catch (ExceptionService ex) {
                throw new ExceptionService("Erro ao pesquisar o Centro de Custo.", ex);
            }
        }

        if (centro == null && show) {
            throw new CentroCustoNotFoundException("Centro de custo não encontrado.");
        }

        // The synthetic check also applies to a center picked in the finder.
        if (centro != null && centro.getMarca().shortValue() == EnumConstSinteticoAnalitico.SINTETICO.getValue()) {
            throw new CentroCustoSinteticoException("Centro de Custo sintético.");
        }

        // Also reached with a null centro, after a blank code or an empty finder result.
        Service.initialize(DAOFactory.getInstance().getCentroCustoDAO(), centro, 1);

        return centro;
    }

    @SuppressWarnings("unchecked")
    public static CentroCusto findCentroCustoAnalitico(Long identificador) throws CentroCustoNotFoundException, CentroCustoSinteticoException, ExceptionService {
        CentroCusto centro = null;
        boolean show = false;

        if (identificador == null) {
            centro = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
        } else if (identificador > 0) {
            try {
                centro = (CentroCusto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCentroCustoDAO(), identificador);
                if (centro == null) {
                    show = true;
                }
            } catch (ExceptionService ex) {
                throw new ExceptionService("Erro ao pesquisar o Centro de Custo.", ex);
            }
        }

        // show is set only when a keyed lookup returned nothing, so a null from the finder passes
        // through.
        if (centro == null && show) {
            throw new CentroCustoNotFoundException("Centro de custo não encontrado.");
        }

        if (centro != null && (centro.getMarca().equals(EnumConstSinteticoAnalitico.SINTETICO.getValue()))) {
            throw new CentroCustoSinteticoException("Centro de Custo sintético.");
        }

        Service.initialize(DAOFactory.getInstance().getCentroCustoDAO(), centro, 1);

        return centro;
    }

    public static CentroCusto findCentroCusto(Long identificador) throws ExceptionService, CentroCustoNotFoundException {
        CentroCusto centroCusto = null;
        if (identificador == null) {
            centroCusto = (CentroCusto) FinderFrame.findOne(DAOFactory.getInstance().getCentroCustoDAO());
        } else {
            centroCusto = (CentroCusto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getCentroCustoDAO(), identificador);
        }
        // Unlike the analytic lookups, this throws on a null from either path, including the
        // finder, and there is no synthetic check.
        if (centroCusto == null) {
            throw new CentroCustoNotFoundException();
        }
        return centroCusto;
    }
}

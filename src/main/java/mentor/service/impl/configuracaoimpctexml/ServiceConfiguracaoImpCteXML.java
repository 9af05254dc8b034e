/*
 * Serves one lookup: it reads a plate, a freight component description and the billing unit from
 * the request, then returns the CT-e XML import configuration the DAO finds for them.
 */
package mentor.service.impl.configuracaoimpctexml;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class ServiceConfiguracaoImpCteXML extends Service {

    public static final String FIND_CONFIG_IMP_CTE_XML_COMP_PLACAS = "findConfigImpCteXMLCompPlacas";

    public Object findConfigImpCteXMLCompPlacas(CoreRequestContext r) throws ExceptionService {
        String placa = (String) r.getAttribute("placa");
        String descCompFrete = (String) r.getAttribute("descCompFrete");
        UnidadeFatCliente tom = (UnidadeFatCliente) r.getAttribute("tomador");
        // The DAO takes a list of plates, so the single plate is wrapped in a one-element list,
        // and a missing plate gives a list holding null.
        List<String> placas = new ArrayList<String>();
        placas.add(placa);
        return DAOFactory.getInstance().getDAOConfiguracaoImpCteXML().getConfiguracaoImpCteXML(placas, descCompFrete, tom);
    }
}

/*
 * Answers two rescission-rubric lookups through the rescission rubric DAO: a Long from
 * getExisteRubricas, which takes no input, and the TipoCalculoEvento tied to a given calculation
 * type.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.service.CoreRequestContext;

public class ServiceCadastroRubricas extends Service{

    public static final String FIND_EXISTE_RUBRICAS = "findExisteRubricas";
    public static final String FIND_TIPO_CALCULO_RECISAO = "findTipoCalculoRecisao";

    public Long findExisteRubricas(CoreRequestContext request){
        return DAOFactory.getInstance().getDAOCadastroRubricasRecisao().getExisteRubricas();
    }

    /**
     * Expects a TipoCalculoEvento under "tipoCalculo"; any other type stored there fails the cast.
     */
    public TipoCalculoEvento findTipoCalculoRecisao(CoreRequestContext request){
        TipoCalculoEvento tipoCalculo = (TipoCalculoEvento) request.getAttribute("tipoCalculo");
        return DAOFactory.getInstance().getDAOCadastroRubricasRecisao().getTipoCalculoRubricaRecisao(tipoCalculo);
    }

}

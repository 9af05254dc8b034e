/*
 * Static helper that loads the active sales classifications through the shared Service and DAO
 * factory, filtering on ativo equal to 1. A failing search is logged, and the caller gets a new
 * ExceptionService with a fixed message and no cause attached.
 */
package mentor.utilities.classificacaovendas;

import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.dao.DAOFactory;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ClassificacaoVendasUtilities {

    private static final TLogger logger = TLogger.get(ClassificacaoVendasUtilities.class);

    public static List getClassificacaoVendasAtivas() throws ExceptionService {
        try {
            return (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getClassificacaoVendasDAO(), "ativo", (short) 1, 0, "descricao", true);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as classificações de Vendas.");
        }

    }
}

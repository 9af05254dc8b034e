/*
 * Exercises CoreService's static DAO helpers and its execute dispatch against a started program,
 * all on one shared DAO. Each test makes its descriptions unique with System.nanoTime(), so
 * filters only match records from the current run. The tests check that a failing service call
 * undoes its save, that filter criteria combine, that fixed restrictions skip properties the
 * entity lacks, and that a delete blocked by foreign keys reports the referencing table.
 */
package mentorcore.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;
import com.touchcomp.basementorservice.components.bderrors.CompBDErrors;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import mentor.UiTestSupport;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The DAO, the filters and the transactions of the services, against the Firebird database.
 */
@Order(4)
class CoreServiceTest {

    private static final CoreBaseDAO dao = CoreDAOFactory.getInstance().getDAOTipoCaracteristicaProduto();

    @BeforeAll
    static void start() throws Exception {
        UiTestSupport.startProgram();
    }

    /**
     * Fills the description and registration date, then saves through simpleSave. Tests use the
     * returned object's identificador in later filters and compare it with query results.
     */
    private static TipoCaracteristicaProduto save(String descricao) throws ExceptionService {
        TipoCaracteristicaProduto vo = new TipoCaracteristicaProduto();
        vo.setDescricao(descricao);
        vo.setDataCadastro(new Date());
        return (TipoCaracteristicaProduto) CoreService.simpleSave(dao, vo);
    }

    /**
     * A service that saves a record and then fails.
     */
    public static class FailingService extends CoreService {

        /**
         * Reached by name through execute. The save happens before the throw, so the test can tell
         * whether execute rolled it back.
         */
        public Object saveThenFail(CoreRequestContext context) throws ExceptionService {
            save((String) context.getAttribute("descricao"));
            throw new ExceptionService("falhou depois de salvar");
        }
    }

    @Test
    void aFailingServiceLeavesNothingSaved() throws Exception {
        String descricao = "rollback " + System.nanoTime();
        ExceptionService ex = assertThrows(ExceptionService.class, () -> new FailingService()
                .execute(CoreRequestContext.newInstance().setAttribute("descricao", descricao), "saveThenFail"));
        assertEquals("falhou depois de salvar", ex.getMessage());
        // An empty result for the unique description shows the save made inside saveThenFail was
        // undone when the call threw.
        assertEquals(List.of(), CoreService.simpleFindByFilters(dao, Arrays.asList(new BaseFilter("descricao", EnumConstantsCriteria.EQUAL, descricao))));

        // An unknown method name also ends in ExceptionService, and the test requires its message
        // to contain that name.
        ExceptionService unknown = assertThrows(ExceptionService.class, () -> new FailingService().execute(CoreRequestContext.newInstance(), "naoExiste"));
        assertTrue(unknown.getMessage().contains("naoExiste"));
    }

    @Test
    void filtersSelectByTheirCriteria() throws Exception {
        String marca = "filtro" + System.nanoTime();
        TipoCaracteristicaProduto a = save(marca + " Azul");
        TipoCaracteristicaProduto b = save(marca + " Verde");

        // The pattern is upper-cased, yet it must match the mixed-case description. For example,
        // "%FILTRO123 VER%" must find "filtro123 Verde", so this LIKE is expected to ignore case.
        List like = CoreService.simpleFindByFilters(dao, Arrays.asList(new BaseFilter("descricao", EnumConstantsCriteria.LIKE, "%" + marca.toUpperCase() + " VER%")));
        assertEquals(List.of(b), like);

        // Both filters must hold: the prefix matches both records, and NOT_EQUAL on a's
        // identificador removes a, leaving only b.
        List others = CoreService.simpleFindByFilters(dao, Arrays.asList(
                new BaseFilter("descricao", EnumConstantsCriteria.LIKE, marca + "%"),
                new BaseFilter("identificador", EnumConstantsCriteria.NOT_EQUAL, a.getIdentificador())));
        assertEquals(List.of(b), others);

        // IS_NULL takes no value. An empty result means the test expects each save to fill
        // dataAtualizacao.
        assertEquals(List.of(), CoreService.simpleFindByFilters(dao, Arrays.asList(
                new BaseFilter("descricao", EnumConstantsCriteria.LIKE, marca + "%"),
                new BaseFilter("dataAtualizacao", EnumConstantsCriteria.IS_NULL, null))));
    }

    @Test
    void fixedRestrictionsApplyOnlyToRecordsThatHaveTheProperty() throws Exception {
        TipoCaracteristicaProduto vo = save("restricao " + System.nanoTime());
        // Going by the test's name, "empresa" is ignored because this entity lacks that property.
        // The "descricao" entry still applies, and "outra" does not match, so the lookup returns
        // null.
        Map<String, Object> rest = Map.of("empresa", new Object(), "descricao", "outra");

        assertNull(CoreService.simpleFindByPrimaryKeyRest(dao, vo.getIdentificador(), rest));
        assertEquals(vo, CoreService.simpleFindByPrimaryKeyRest(dao, vo.getIdentificador(), Map.of("empresa", new Object())));
    }

    @Test
    void deletingARecordOthersPointAtIsRefusedNamingTheirTable() throws Exception {
        CoreBaseDAO grupos = CoreDAOFactory.getInstance().getDAO(Grupo.class);
        // The group with identificador 1 must already exist and be referenced by other records, or
        // the delete below would not be refused.
        Grupo administradores = (Grupo) CoreService.simpleFindByPrimaryKey(grupos, 1L);
        assertNotNull(administradores);

        ExceptionService ex = assertThrows(ExceptionService.class, () -> CoreService.simpleDelete(grupos, administradores));
        // The message extracted from the foreign-key violation must begin with "Tabela: ", naming
        // the referencing table. The lookup after it confirms the refused delete left the record
        // in place.
        String message = CompBDErrors.getProcessedMessageViolationFK(ex);
        assertTrue(message.startsWith("Tabela: "), message);
        assertNotNull(CoreService.simpleFindByPrimaryKey(grupos, 1L));
    }
}

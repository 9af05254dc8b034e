/*
 * Saves a tyre through its screen's confirm action, then queries its movements through the tyre
 * movement service. Each service method is called by name, with the tyre passed as the "pneu"
 * attribute of a new request context. Movements are saved straight through the DAO, with no
 * screen.
 */
package mentor.gui.frame.manutencequipamentos.movimentopneu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.MovimentoPneu;
import com.touchcomp.basementor.model.vo.Pneu;
import com.touchcomp.basementor.model.vo.TipoMovimentoPneu;

import java.util.Date;
import java.util.List;

import mentor.UiTestSupport;
import mentor.gui.frame.manutencequipamentos.movimentopneu.pneu.PneuFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * A tyre saved from its screen, and its movements: the latest one and the distance run.
 */
@Order(4)
class PneuFrameTest {

    /**
     * One day in milliseconds; the older movement is dated ten days before today.
     */
    private static final long DIA = 24L * 60 * 60 * 1000;

    /**
     * Logs in once for the whole class; the tests need the logged company.
     */
    @BeforeAll
    static void start() throws Exception {
        UiTestSupport.loggedIn();
    }

    /**
     * Saves a movement of the given type, date and distance for the tyre directly through its DAO
     * and returns the saved instance.
     */
    private static MovimentoPneu movimento(Pneu pneu, TipoMovimentoPneu tipo, Date data, double rodado) throws Exception {
        MovimentoPneu m = new MovimentoPneu();
        m.setPneu(pneu);
        m.setTipoMovimentoPneu(tipo);
        m.setDataMovimento(data);
        m.setOdometroRodado(rodado);
        return (MovimentoPneu) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOMovimentoPneu(), m);
    }

    /**
     * Runs the named method of the movement service with the tyre as "pneu" and returns its result
     * untyped, so each assertion compares it as needed.
     */
    private static Object run(Pneu pneu, String metodo) throws Exception {
        return CoreServiceFactory.getServiceMovimentoPneu().execute(CoreRequestContext.newInstance().setAttribute("pneu", pneu), metodo);
    }

    @Test
    void savesTheTyreAndFindsItsLatestMovement() throws Exception {
        Pneu pneu = new Pneu();
        // "F" plus up to five digits from the nano clock gives the tyre a fire number that varies
        // between runs.
        pneu.setNumeroFogo("F" + System.nanoTime() % 100000);
        pneu.setSulco(16.0);
        pneu.setDataCadastro(new Date());
        pneu.setEmpresa(StaticObjects.getLogedEmpresa());
        PneuFrame frame = new PneuFrame();
        frame.setCurrentObject(pneu);
        frame.confirmAction();
        Pneu salvo = (Pneu) frame.getCurrentObject();
        assertNotNull(salvo.getIdentificador());
        // A tyre with no movements yet has no latest movement.
        assertNull(run(salvo, "getUltimoMovimento"));

        TipoMovimentoPneu tipo = new TipoMovimentoPneu();
        tipo.setDescricao("Rodízio");
        tipo = (TipoMovimentoPneu) CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOTipoMovimentoPneu(), tipo);
        Date hoje = new Date();
        MovimentoPneu recente = movimento(salvo, tipo, hoje, 1200.0);
        // The older movement is saved after the recent one, so the checks show that results follow
        // the movement date, not the save order.
        MovimentoPneu antigo = movimento(salvo, tipo, new Date(hoje.getTime() - 10 * DIA), 800.0);

        assertEquals(recente, run(salvo, "getUltimoMovimento"));
        assertEquals(List.of(antigo, recente), run(salvo, "getMovimentosPorPneu"));
        // Distance run is the sum of both movements: 1200.0 + 800.0 = 2000.0.
        assertEquals(2000.0, run(salvo, "getTotalOdometroRodadoPorPneu"));
    }
}

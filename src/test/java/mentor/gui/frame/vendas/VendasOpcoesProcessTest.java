/*
 * Drives the sales options screen from a logged-in main frame in a single test, working it only
 * through toolbar clicks, answered message dialogs and fields set on the event dispatch thread.
 * Before the screen opens, the company's options must exist in the database with a level count;
 * when the count is missing, they are saved with 2 levels. Each step waits for the body panel's
 * current state before going on: 1 after Editar, 0 after a finished save. At the end the database
 * session is cleared and the record read back, so the checks see stored values and not cached
 * objects.
 */
package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.OpcoesVendas;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import contato.swing.ContatoSpinner;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.opcoesvendas.OpcoesVendasFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The sales options ("Opcoes Vendas"), from its menu node: one record per company, the number of
 * levels of the representatives' classification between 1 and 3.
 */
@Order(30)
class VendasOpcoesProcessTest {

    /**
     * Main frame of the logged-in session, assigned first in the test; toolbar and every state
     * check read it, so it must be set before either is used.
     */
    private MainFrame main;

    /**
     * Finds the button with this text among the body panel's toolbars and clicks it.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * With the company's options stored, Novo is refused ("Só pode haver um registro
     * cadastrado."); the options found again and edited are refused with 0 levels ("Informe o
     * número de níveis de classificação dos Representante. Os níveis devem ser entre 1 e 3."), and
     * saved with 2, the screen saying that the change takes effect on the next login.
     */
    @Test
    void opcoesVendasUmaPorEmpresaComNiveisDe1A3() throws Exception {
        main = UiTestSupport.loggedIn();
        // Run-unique suffix below one million for the descriptions, e.g. a nanoTime ending in
        // 4821337 gives 821337.
        long n = System.nanoTime() % 1000000;
        SituacaoPedidos situacao = new SituacaoPedidos();
        situacao.setDescricao("TRD SITUACAO " + n);
        situacao.setInserirObservacao(0);
        TelaCadastro.salvar(situacao);
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("TRD CATEGORIA " + n);
        categoria.setAtivo((short) 1);
        TelaCadastro.salvar(categoria);
        // Options of the logged company as held in StaticObjects; a new object bound to that
        // company stands in when none are held, and it is saved only by the branch below.
        OpcoesVendas opcoes = StaticObjects.getOpcoesVendas();
        if (opcoes == null) {
            opcoes = new OpcoesVendas();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // Only a null level count triggers a save, with 2 levels; the saved copy replaces opcoes,
        // so its identifier is the one used below.
        if (opcoes.getNiveisClassificaoRep() == null) {
            opcoes.setNiveisClassificaoRep((short) 2);
            opcoes = TelaCadastro.salvar(opcoes);
            // Setting the logged company again makes StaticObjects take up the options just
            // stored.
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        Long id = opcoes.getIdentificador();
        // The current count is kept, so the valid save later writes the same value back and the
        // stored record ends as it began.
        short niveis = opcoes.getNiveisClassificaoRep();

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(OpcoesVendasFrame.class.getName());
        toolbar("Novo");
        // With the company's record present, Novo only brings up this refusal, and the panel stays
        // in state 0.
        answer("Só pode haver um registro cadastrado.", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState());

        AtomicReference<Object> achado = new AtomicReference<>();
        // The lookup runs on the event dispatch thread, while the test thread polls until the
        // screen holds the found object.
        SwingUtilities.invokeLater(() -> {
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null, "the options found again");
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        ContatoSpinner nivel = field(tela, "spnNivel");
        // 0 is below the allowed 1 to 3, so Salvar is refused and the panel stays in state 1.
        onEdt(() -> nivel.setValue(0));
        toolbar("Salvar");
        answer("Informe o número de níveis de classificação dos Representante. Os níveis devem ser entre 1 e 3.", JOptionPane.OK_OPTION);
        assertEquals(1, main.getBodyPanel().getCurrentState());

        // The short is cast to int so the spinner receives an Integer, the same type as the 0 set
        // above.
        onEdt(() -> nivel.setValue((int) niveis));
        toolbar("Salvar");
        answer("Saia do sistema para que as alterações tenham efeito.", JOptionPane.OK_OPTION);
        // Waits for both state 0 and no save in progress, so the read below does not race the
        // save.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the options saved");
        // Clearing the session forces the find below to read the row from the database instead of
        // returning the object already held.
        CoreBdUtil.getInstance().getSession().clear();
        OpcoesVendas lida = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(OpcoesVendas.class), id);
        assertEquals(niveis, lida.getNiveisClassificaoRep());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), lida.getEmpresa().getIdentificador());
    }
}

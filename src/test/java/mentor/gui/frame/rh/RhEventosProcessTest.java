/*
 * Checks that opening an event for a whole cost centre skips a collaborator who already has that
 * event in the period. The test saves a cost centre, an event tied to a calculation type, and two
 * active collaborators of that centre, one of whom already has the event from January 2026 with no
 * end date. It then fills the maintenance screen in insert mode, processes the events and saves.
 * Finally it reads both collaborators' events and the saved maintenance back from the database.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ManutencaoEventoColaborador;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.List;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.evento.ManutencaoEventoColaboradorFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The events of collaborators opened at once for a cost centre (Manutenção de Eventos).
 */
@Order(30)
class RhEventosProcessTest {

    /**
     * Day-first pattern, used to parse the screen dates and to format stored ones for comparison.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by loggedIn; toolbar and the state waits depend on it.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Saves a new person and an active collaborator of the logged company in the given cost
     * centre, and returns the stored collaborator.
     */
    private static Colaborador colaborador(String nome, CentroCusto cc) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setCentroCusto(cc);
        return TelaCadastro.salvar(c);
    }

    /**
     * Opening an event of 150.00 for the cost centre from March to December: the collaborator who
     * already has it active in the period is left out, the other gets it; the maintenance is
     * saved with the event it opened.
     */
    @Test
    void aberturaDeEventoParaOsColaboradoresDoCentroDeCusto() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        CentroCusto cc = new CentroCusto();
        // The cost centre code is the nanosecond clock modulo 10^9, zero-padded to nine digits, so
        // a reading ending in 42 gives 000000042.
        cc.setCodigo(String.format("%09d", System.nanoTime() % 1000000000L));
        cc.setNome("Eventos " + marca);
        cc.setEmpresa(StaticObjects.getLogedEmpresa());
        CentroCusto centroCusto = TelaCadastro.salvar(cc);
        TipoCalculo folha = new TipoCalculo();
        folha.setDescricao("Folha eventos " + marca);
        folha.setTipoFolha((short) 6);
        Evento novoEvento = new Evento();
        novoEvento.setCodigo(7000000 + marca);
        novoEvento.setDescricao("Auxilio creche " + marca);
        novoEvento.setTipoEvento((short) 0);
        TipoCalculoEvento novoTipo = new TipoCalculoEvento();
        novoTipo.setEvento(TelaCadastro.salvar(novoEvento));
        novoTipo.setTipoCalculo(TelaCadastro.salvar(folha));
        TipoCalculoEvento evento = TelaCadastro.salvar(novoTipo);
        Colaborador comEvento = colaborador("Alice Evento " + marca, centroCusto);
        Colaborador semEvento = colaborador("Bruna Evento " + marca, centroCusto);
        // Active event for the first collaborator, starting 01/01/2026 with no final date set; it
        // overlaps March to December, so processing must leave this collaborator out.
        EventoColaborador existente = new EventoColaborador();
        existente.setColaborador(comEvento);
        existente.setTipoCalculoEvento(evento);
        existente.setAtivo((short) 1);
        existente.setTipoOcorrencia((short) 2);
        existente.setDataInicial(DIA.parse("01/01/2026"));
        existente.setValor(100.0);
        TelaCadastro.salvar(existente);

        BasePanel tela = (BasePanel) openScreen(ManutencaoEventoColaboradorFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable eventos = field(tela, "tblEventos");
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(tela, "cmbSindicato")).setSelectedItem(null);
                ((AutoCompleteSearchEntityFrame) field(tela, "pnlEvento")).setAndShowCurrentObject(evento);
                ((SearchEntityFrame) field(tela, "pnlCentroCusto")).setCurrentObject(centroCusto);
                ((ContatoRadioButton) field(tela, "rdbAbertura")).setSelected(true);
                ((ContatoDateTextField) field(tela, "txtDataInicio")).setCurrentDate(DIA.parse("01/03/2026"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(DIA.parse("31/12/2026"));
                ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(150.0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // Processar Eventos is a button inside the screen, not on the toolbar, so it is looked up
        // in the screen's own container.
        click(button((Container) tela, "Processar Eventos"));
        waitUntil(() -> eventos.getRowCount() > 0 || messageDialog() != null, "the events opened");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // The centre has two collaborators, but only one row appears: the one without the event.
        assertEquals(1, eventos.getRowCount());
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the maintenance to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);

        // The second collaborator had no events before, so a single row here means processing
        // opened exactly one, with the value and start date that were typed.
        List<EventoColaborador> abertos = (List<EventoColaborador>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(EventoColaborador.class), "colaborador", semEvento, 0, "identificador", true);
        assertEquals(1, abertos.size());
        assertEquals(150.0, abertos.get(0).getValor());
        assertEquals("01/03/2026", DIA.format(abertos.get(0).getDataInicial()));
        // The first collaborator still has only the event saved before the screen opened.
        assertEquals(1, CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(EventoColaborador.class),
                "colaborador", comEvento, 0, "identificador", true).size());
        // The maintenance is reloaded by the identifier of the screen's current object, so the
        // check uses what was stored; its first item must point to the event opened for the second
        // collaborator.
        ManutencaoEventoColaborador manutencao = (ManutencaoEventoColaborador) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ManutencaoEventoColaborador.class), ((ManutencaoEventoColaborador) tela.getCurrentObject()).getIdentificador());
        assertEquals(abertos.get(0), manutencao.getEventos().get(0).getEventoColaborador());
    }
}

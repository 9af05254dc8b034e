/*
 * Drives GrupoCidadesFrame through the main frame's tool bar. One test builds a state and two
 * cities named with a run-specific text, adds them twice through the search dialog, saves the
 * group and reads it back from the database; the other saves a named group with no city and
 * expects a refusal. Each test first sets the shared main field through loggedIn(), because
 * toolbar and the state checks read it. adicionarCidades needs the screen in insert mode, which
 * Novo brings.
 */
package mentor.gui.frame.ferramentas;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.GrupoCidades;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.List;
import java.util.stream.Collectors;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.ferramentas.ti.grupocidades.GrupoCidadesFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Tools: a group of cities (the routes of customers take one) built from the cities picked in the
 * search, each city once however often it is picked, and stored with them.
 */
@Order(30)
class FerramentasProcessTest {

    /**
     * The logged-in main frame; each test assigns it before calling toolbar or reading the body
     * panel's state.
     */
    private MainFrame main;

    private void toolbar(String text) {
        // Looks the button up by its text among the main frame's tool bars, so a renamed button
        // makes this fail.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Presses Adicionar and picks, in the search dialog, every city whose name holds the text.
     */
    private void adicionarCidades(GrupoCidadesFrame tela, String texto) throws Exception {
        click(field(tela, "btnAdicionar"));
        waitUntil(() -> pesquisa() != null, "the search dialog");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            // The finder's first combo box and first text field are taken as the search column and
            // the value; the search is set to match on descricao.
            find(finder, ContatoComboBox.class, c -> true).setSelectedItem("descricao");
            find(finder, ContatoTextField.class, t -> true).setText(texto);
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        // Exactly two rows are expected: both cities carry the marca text, and that text comes
        // from the clock of this run, so any other city holding it would keep this wait from
        // ending.
        waitUntil(() -> find(finder, ContatoTable.class, t -> true).getRowCount() == 2, "the cities in the search");
        // Confirmar is pressed without the test selecting rows in the finder; the table count the
        // caller checks shows what the screen took.
        click(button(finder.getContentPane(), "Confirmar"));
        waitUntil(() -> !finder.isShowing(), "the search dialog to close");
    }

    /**
     * Grupo Cidades from the menu: Adicionar brings the two cities found in the search; picking
     * them again adds no row; the group saved holds the two cities, active.
     */
    @Test
    void grupoDeCidadesGuardaCadaCidadeEscolhidaUmaVez() throws Exception {
        main = loggedIn();
        // Up to eight digits from the clock: a nanoTime of 123456789012 gives 56789012, and the
        // state's sigla takes only its last digit, G2 in that case.
        String marca = String.valueOf(System.nanoTime() % 100000000);
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("G" + marca.substring(marca.length() - 1));
        uf.setDescricao("Estado " + marca);
        uf = TelaCadastro.salvar(uf);
        for (String nome : new String[]{"Norte " + marca, "Sul " + marca}) {
            Cidade cidade = new Cidade();
            cidade.setDescricao("Vila " + nome);
            cidade.setUf(uf);
            // Both cities belong to the new state and are stored before the screen's search runs.
            TelaCadastro.salvar(cidade);
        }

        GrupoCidadesFrame tela = (GrupoCidadesFrame) UiTestSupport.openScreen(GrupoCidadesFrame.class.getName());
        toolbar("Novo");
        // The body panel's state 2 is what the test calls insert mode; Adicionar is used only
        // after it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable cidades = field(tela, "tblCidades");
        adicionarCidades(tela, marca);
        assertEquals(2, cidades.getRowCount());
        adicionarCidades(tela, marca);
        // Picking the same two cities a second time must leave the count at two: a city already in
        // the group is not added again.
        assertEquals(2, cidades.getRowCount());

        ContatoTextField descricao = field(tela, "txtDescricao");
        onEdt(() -> descricao.setText("Rota " + marca));
        // The number of messages before saving; any message added after it counts as a refusal.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // && binds tighter than ||: the wait ends when the panel is back at state 0 with no save
        // running, or when a dialog or a new message appears.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the group to be saved");
        // The message suppliers print the collected messages only when an assertion fails.
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        // The saved group's id is taken from the panel after the save has ended.
        Long id = ((GrupoCidades) ((BasePanel) tela).getCurrentObject()).getIdentificador();
        // Cleared so the find below loads the group and its cities from the database rather than
        // returning objects already held in the session.
        CoreBdUtil.getInstance().getSession().clear();
        GrupoCidades lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOGrupoCidades(), id);
        // The typed Rota comes back as ROTA: the description is stored in upper case.
        assertEquals("ROTA " + marca, lido.getDescricao());
        List<String> nomes = lido.getCidades().stream().map(c -> c.getCidade().getDescricao()).sorted().collect(Collectors.toList());
        assertEquals(List.of("Vila Norte " + marca, "Vila Sul " + marca), nomes);
        // Every stored city entry has ativo 1.
        lido.getCidades().forEach(c -> assertEquals((short) 1, c.getAtivo()));
    }

    /**
     * The rule the group rests on: Grupo Cidades refuses to save a group named but holding no
     * city, with its own message, and stays in insert mode.
     */
    @Test
    void grupoSemCidadeERecusado() throws Exception {
        main = loggedIn();
        GrupoCidadesFrame tela = (GrupoCidadesFrame) UiTestSupport.openScreen(GrupoCidadesFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTextField descricao = field(tela, "txtDescricao");
        // Only a description is given; nanoTime keeps the name distinct between runs.
        onEdt(() -> descricao.setText("Sem cidades " + System.nanoTime()));
        toolbar("Salvar");
        // The refusal arrives as a dialog with this text, answered with OK.
        UiTestSupport.answer("Informe ao menos uma cidade.", javax.swing.JOptionPane.OK_OPTION);
        // Still state 2 after the refusal: the screen did not leave insert mode.
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }
}

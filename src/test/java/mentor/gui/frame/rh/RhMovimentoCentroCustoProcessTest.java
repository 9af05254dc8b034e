/*
 * Drives the screen that allocates a cost centre's collaborators for a period, from the warning
 * given with no centre, through the collaborator search window, to the stored movement. The two
 * collaborators share a registration number prefix made from the run mark, so the search on
 * numeroRegistro finds exactly them. Only one is still employed, and the test checks that only
 * that one is allocated and saved. The save is checked by querying movements by centre through
 * CoreService, not by reading the screen.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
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
import com.touchcomp.basementor.model.vo.ItemMovCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.MovimentoCentroCustoColaborador;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.tomadorservico.MovimentoCentroCustoColaboradorFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The cost centre movement of collaborators: the active ones picked are allocated to the centre
 * in the period.
 */
@Order(30)
class RhMovimentoCentroCustoProcessTest {

    /**
     * A day-first pattern used both to parse the fixture dates and to compare the stored period as
     * text.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Set by loggedIn. The toolbar helper and the save wait read its body panel.
     */
    private MainFrame main;

    private void toolbar(String text) {
        // Clicks a button by its text on the toolbar panel of the main body scroll panel.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Only the person is saved here. The collaborator is returned unsaved, so the caller can add a
     * dismissal date before storing it.
     */
    private static Colaborador colaborador(String nome, String registro, CentroCusto cc) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        Colaborador c = new Colaborador();
        c.setPessoa(TelaCadastro.salvar(pessoa));
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setAtivo((short) 1);
        c.setNumeroRegistro(registro);
        c.setCentroCusto(cc);
        return c;
    }

    /**
     * Without a cost centre nothing is searched (the screen says so); with it, of the two
     * collaborators picked only the one not dismissed is allocated, and the movement is saved
     * with the period's first day.
     */
    @Test
    void colaboradoresAtivosAlocadosNoCentroDeCusto() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        CentroCusto novo = new CentroCusto();
        // Left-pads to nine digits: a remainder of 4567 becomes "000004567", which gives each run
        // its own centre code.
        novo.setCodigo(String.format("%09d", System.nanoTime() % 1000000000L));
        novo.setNome("Movimento CC " + marca);
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        CentroCusto cc = TelaCadastro.salvar(novo);
        Colaborador ativo = TelaCadastro.salvar(colaborador("Gil Centro " + marca, "M" + marca + "A", cc));
        // This collaborator gets a dismissal date, 10/01/2026, before the 01/02/2026 period, so
        // the screen should leave them out.
        Colaborador saiu = colaborador("Hugo Centro " + marca, "M" + marca + "B", cc);
        saiu.setDataDemissao(DIA.parse("10/01/2026"));
        TelaCadastro.salvar(saiu);

        MovimentoCentroCustoColaboradorFrame tela = (MovimentoCentroCustoColaboradorFrame) openScreen(MovimentoCentroCustoColaboradorFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtPeriodo")).setPeriod(DIA.parse("01/02/2026"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        // With no cost centre chosen, the fill button only warns, and the warning is answered with
        // OK.
        click((ContatoButton) field(tela, "btnPreencherDados"));
        answer("Primeiro, informe um centro de custo.", JOptionPane.OK_OPTION);

        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlCentroCusto")).setCurrentObject(cc);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click((ContatoButton) field(tela, "btnPreencherDados"));
        // A one-slot array lets the wait lambda hand the found window back to the test.
        FinderFrame[] pesquisa = new FinderFrame[1];
        waitUntil(() -> {
            // Every window is scanned for a showing search window; if more than one shows, the
            // last match is kept.
            for (Window w : Window.getWindows()) {
                if (w instanceof FinderFrame && w.isShowing()) {
                    pesquisa[0] = (FinderFrame) w;
                }
            }
            return pesquisa[0] != null;
        }, "the search of collaborators");
        onEdt(() -> {
            // The search field and the text box are the first of their type in the window. The
            // search is set to numeroRegistro, and both registrations, ending in A and B, begin
            // with the text typed.
            find(pesquisa[0], ContatoComboBox.class, c -> true).setSelectedItem("numeroRegistro");
            find(pesquisa[0], ContatoTextField.class, t -> true).setText("M" + marca);
        });
        click(button(pesquisa[0].getContentPane(), "Pesquisar"));
        // Exactly two rows must be found before Confirmar, so that both collaborators reach the
        // screen.
        waitUntil(() -> find(pesquisa[0], ContatoTable.class, t -> true).getRowCount() == 2, "the two collaborators in the search");
        click(button(pesquisa[0].getContentPane(), "Confirmar"));
        ContatoTable colaboradores = field(tela, "tblColaboradores");
        waitUntil(() -> colaboradores.getRowCount() > 0 || messageDialog() != null, "the collaborators allocated");
        List<ItemMovCentroCustoColaborador> itens = colaboradores.getObjects();
        // One item only: the dismissed collaborator is dropped, and the remaining one is allocated
        // with 0.0 days.
        assertEquals(1, itens.size());
        assertEquals(ativo, itens.get(0).getColaborador());
        assertEquals(0.0, itens.get(0).getNrDiasAlocado());

        // The same save wait as elsewhere, but here only a dialog is treated as a refusal.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the movement to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        // Loads the stored movements of this run's centre, ordered by identifier. Since the centre
        // is new, any row found belongs to this save.
        List<MovimentoCentroCustoColaborador> salvos = (List<MovimentoCentroCustoColaborador>) CoreService.simpleFindByCriteria(
                CoreDAOFactory.getInstance().getDAO(MovimentoCentroCustoColaborador.class), "centroCusto", cc, 0, "identificador", true);
        assertEquals(1, salvos.size());
        // The period entered as 01/02/2026 must be stored as that first day.
        assertEquals("01/02/2026", DIA.format(salvos.get(0).getPeriodoAlocacao()));
        assertEquals(1, salvos.get(0).getMovsCentroCusto().size());
        assertEquals(ativo, salvos.get(0).getMovsCentroCusto().get(0).getColaborador());
    }
}

/*
 * Tests changing one person's periodic routines through the panel inside the print window that the
 * routine maintenance screen opens from Imprimir. The classification, routine, person and pending
 * routine item are saved straight through TelaCadastro. The test then drives the panel: the first
 * search is refused because no person is given, the item is found by person, routine and due day,
 * and it is saved. The print window is found by scanning the open windows. It and the screen are
 * closed before the record is read back from the database, so the note checked is the stored one.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ClassificacaoRotinaPeriodica;
import com.touchcomp.basementor.model.vo.ExamePeriodo;
import com.touchcomp.basementor.model.vo.ItemManutencaoRotinasPessoas;
import com.touchcomp.basementor.model.vo.Pessoa;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.rotinasperiodicas.AlteracaoRotinasPorPessoaFrame;
import mentor.gui.frame.rh.rotinasperiodicas.ManutencaoRotinasPeriodicasFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The change of one person's periodic routines, reached from Imprimir on the routine maintenance
 * screen.
 */
@Order(30)
class RhAlteracaoRotinasProcessTest {

    /**
     * Parses the fixture days and matches the dd/MM/yyyy form of the note checked at the end.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Returns the first showing RelatoriosBaseFrame among all windows, or null when none shows.
     * The print window opens asynchronously, so this serves as the poll condition after Imprimir
     * and is called again to get the window itself.
     */
    private static RelatoriosBaseFrame relatorios() {
        for (Window w : Window.getWindows()) {
            if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                return (RelatoriosBaseFrame) w;
            }
        }
        return null;
    }

    /**
     * Without a person the search is refused; a person's routine not yet done, due on 20/07, is
     * found by person, routine and due day, and saved with the note of the due day it was
     * brought forward to.
     */
    @Test
    void rotinaDaPessoaEncontradaESalvaComAntecipacao() throws Exception {
        MainFrame main = loggedIn();
        // A marker of at most six digits keeps descriptions and names apart from earlier runs, so
        // the routine combo and the person search pick this test's records; for example, a
        // nanoTime ending in 123456 gives names ending in 123456.
        long marca = System.nanoTime() % 1000000;
        ClassificacaoRotinaPeriodica classificacao = new ClassificacaoRotinaPeriodica();
        classificacao.setDescricao("Classif alteracao " + marca);
        classificacao.setPossuiInformacaoAdicional((short) 0);
        ExamePeriodo r = new ExamePeriodo();
        r.setDescricao("Espirometria " + marca);
        r.setClassificacao(TelaCadastro.salvar(classificacao));
        // One occurrence over a 180-day period, the minimum a routine needs to be saved and
        // listed.
        r.setNrOcorrencia(1L);
        r.setQtdadeDias(180);
        ExamePeriodo rotina = TelaCadastro.salvar(r);
        Pessoa p = new Pessoa();
        p.setNome("Ines Rotina " + marca);
        Pessoa ines = TelaCadastro.salvar(p);
        ItemManutencaoRotinasPessoas pendente = new ItemManutencaoRotinasPessoas();
        pendente.setPessoa(ines);
        pendente.setRotina(rotina);
        pendente.setDataVencimento(DIA.parse("20/07/2026"));
        // Zero occurrences done marks the item as still pending, which is what the search lists.
        pendente.setQtdOcorrenciaRealizada(0L);
        pendente.setPossuiInformacaoAdicional((short) 0);
        // The identifier is kept to compare with the row found and to reload the record once the
        // screen is closed.
        Long id = TelaCadastro.salvar(pendente).getIdentificador();

        openScreen(ManutencaoRotinasPeriodicasFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        waitUntil(() -> relatorios() != null, "the print window");
        RelatoriosBaseFrame janela = relatorios();
        try {
            // The predicate accepts any component, so the first AlteracaoRotinasPorPessoaFrame
            // inside the print window is taken.
            AlteracaoRotinasPorPessoaFrame painel = find(janela, AlteracaoRotinasPorPessoaFrame.class, x -> true);
            ContatoTable itens = field(painel, "tblItemManutencao");
            // Searching before a person is given must raise the refusal dialog, which is answered
            // with OK before the criteria are filled in.
            click((ContatoButton) field(painel, "contatoButton1"));
            answer("Primeiro, informe uma pessoa.", JOptionPane.OK_OPTION);
            // The Swing fields are set on the event thread; the checked parse exception is wrapped
            // because the lambda cannot throw it.
            onEdt(() -> {
                try {
                    ((AutoCompleteSearchEntityFrame) field(painel, "pnlPessoa")).setAndShowCurrentObject(ines);
                    ((ContatoComboBox) field(painel, "cmbRotinasPeriodicas")).setSelectedItem(rotina);
                    ((ContatoDateTextField) field(painel, "txtDataVencimento")).setCurrentDate(DIA.parse("20/07/2026"));
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            click((ContatoButton) field(painel, "contatoButton1"));
            // The search fills the table asynchronously, so the test polls for a row before
            // reading it.
            waitUntil(() -> itens.getRowCount() > 0, "the routine of the person");
            // The first row must be the pending item saved above and not some other person's
            // routine.
            assertEquals(id, ((ItemManutencaoRotinasPessoas) itens.getObjects().get(0)).getIdentificador());
            // Saving confirms with a dialog and then empties the table, which is what the next
            // wait detects.
            click((ContatoButton) field(painel, "contatoButton2"));
            answer("Manutenções Salvas", JOptionPane.OK_OPTION);
            waitUntil(() -> itens.getRowCount() == 0, "the table to be cleared");
        } finally {
            // The window and screen are closed in finally so a failed assertion does not leave a
            // print window for later tests to find.
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
        // The item is read again by primary key so the note checked is the one written by the
        // save.
        ItemManutencaoRotinasPessoas salvo = CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ItemManutencaoRotinasPessoas.class), id);
        assertEquals("Antecipação do vencimento para a data: 20/07/2026", salvo.getObservacao());
    }
}

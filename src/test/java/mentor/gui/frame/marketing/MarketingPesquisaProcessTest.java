/*
 * Drives the survey screen through a full cycle. A new survey is saved with a type, one question
 * with its scores and a default value, and one edition. It is then read back from the database,
 * found again on the screen, renamed and saved, and finally deleted. The toolbar and salva helpers
 * act on the main field, so loggedIn must set it first. Each database check goes through doBanco,
 * which clears the session so values come from stored rows rather than from objects the screen
 * still holds.
 */
package mentor.gui.frame.marketing;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Pesquisa;
import com.touchcomp.basementor.model.vo.QuestaoPesquisa;
import com.touchcomp.basementor.model.vo.QuestaoPesquisaVlrPadrao;
import com.touchcomp.basementor.model.vo.TipoPesquisa;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.marketing.pesquisa.PesquisaFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Surveys: a survey with its type, questions (each with its default values) and editions, kept
 * together with it.
 */
@Order(30)
class MarketingPesquisaProcessTest {

    /**
     * Set at the start of the test and read by toolbar and salva.
     */
    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private void salva() throws Exception {
        // The message count is taken before the click, so a warning raised by this save shows up
        // as growth of otherMessages.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Returns as soon as the screen is back in state 0, a dialog is open or a new message has
        // arrived, so a refused save does not wait out the whole timeout.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the survey to be saved");
        // An open dialog after saving is answered with OK, and the text answer returns becomes the
        // failure message.
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // State 0 alone is not enough while saving() is still true. The messages are put into the
        // timeout text to show why a save stalled.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the survey to be saved; messages " + otherMessages);
    }

    private static Pesquisa doBanco(Long id) throws Exception {
        // Clearing the session makes the find read the database instead of returning an instance
        // cached from the screen's work.
        CoreBdUtil.getInstance().getSession().clear();
        return (Pesquisa) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Pesquisa.class), id);
    }

    /**
     * A survey of an active type gets, on its screen, a question (its text and scores typed in the
     * table) with one default value and one edition; saved, it is stored with them. Found again it
     * shows its question; edited, it keeps it under its new description, and it is deleted.
     */
    @Test
    void pesquisaComQuestoesEdicoes() throws Exception {
        main = loggedIn();
        // Tag shared by the type, survey and question texts, such as "fin 123456789".
        String m = "fin " + System.nanoTime() % 1000000000L;
        TipoPesquisa tipo = new TipoPesquisa();
        tipo.setDescricao("TIPO " + m);
        tipo.setAtivo((short) 1);
        // The type is stored directly through CoreService and is later chosen in the screen's
        // combo.
        tipo = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(TipoPesquisa.class), tipo);

        PesquisaFrame tela = (PesquisaFrame) UiTestSupport.openScreen(PesquisaFrame.class.getName());
        toolbar("Novo");
        // State 2 is what the test waits for as insert mode, and the fields are filled only after
        // it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ContatoTable questoes = field(tela, "tblQuestoes");
        ContatoTable valores = field(tela, "tblValoresPadroes");
        ContatoTable edicoes = field(tela, "tblEdicaoPesquisa");
        // Effectively final copy for the lambda, since tipo itself is reassigned.
        TipoPesquisa tipoSalvo = tipo;
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("Pesquisa " + m);
                ((MentorComboBox) field(tela, "cmbTipoPesquisa")).setSelectedItem(tipoSalvo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The new row is awaited through the table's object list before its cells are edited.
        click(field(tela, "btnAdicionar"));
        waitUntil(() -> questoes.getObjects().size() == 1, "the new question");
        onEdt(() -> {
            // Column 1 holds the question text, and columns 2 and 3 hold the minimum and maximum
            // scores; the maximum, 5.0, is checked after the save. Row 0 is then selected, and the
            // default value added next is found under this question.
            questoes.getModel().setValueAt("Atendimento " + m, 0, 1);
            questoes.getModel().setValueAt(1.0, 0, 2);
            questoes.getModel().setValueAt(5.0, 0, 3);
            questoes.setRowSelectionInterval(0, 0);
        });
        click(field(tela, "btnAdicionarVlrPadrao"));
        waitUntil(() -> valores.getObjects().size() == 1, "the question's default value");
        onEdt(() -> {
            // The value column must accept typing before the text and value are set.
            assertTrue(valores.isCellEditable(0, 2));
            valores.setValueAt("Bom", 0, 1);
            valores.setValueAt("3", 0, 2);
        });
        click(field(tela, "btnAdicionarPesquisa"));
        waitUntil(() -> edicoes.getObjects().size() == 1, "the edition");
        salva();
        // The identifier is read from the screen's current object after the save and drives every
        // later database read.
        Long id = ((Pesquisa) tela.getCurrentObject()).getIdentificador();
        assertNotNull(id);

        Pesquisa salva = doBanco(id);
        assertEquals("Pesquisa " + m, salva.getDescricao());
        assertEquals(tipo, salva.getTipoPesquisa());
        assertEquals(1, salva.getQuestoesPesquisa().size());
        QuestaoPesquisa questao = salva.getQuestoesPesquisa().get(0);
        assertEquals("Atendimento " + m, questao.getPergunta());
        assertEquals(5.0, questao.getNotaMaxima());
        assertEquals(1, questao.getValoresPadroes().size());
        // The default values are read back as a list whose element is cast to
        // QuestaoPesquisaVlrPadrao.
        QuestaoPesquisaVlrPadrao padrao = (QuestaoPesquisaVlrPadrao) questao.getValoresPadroes().get(0);
        assertEquals("Bom", padrao.getDescricao());
        assertEquals("3", padrao.getValor());
        assertEquals(1, salva.getEdicaoPesquisa().size());

        AtomicReference<Object> achado = new AtomicReference<>();
        // The search is posted to the event thread without waiting. The found object is handed
        // back through the AtomicReference, and the test polls it together with the question
        // table.
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null && questoes.getObjects().size() == 1, "the survey found again");
        toolbar("Editar");
        // State 1 is awaited as edit mode before the description is changed.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("Editada " + m);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        salva();
        // Both reads clear the session, so the new description and the kept question come from the
        // stored row.
        assertEquals("Editada " + m, doBanco(id).getDescricao());
        assertEquals(1, doBanco(id).getQuestoesPesquisa().size());

        toolbar("Excluir");
        // The delete asks for confirmation, which is answered Yes. Afterwards either the current
        // object clears, or a dialog opens and fails the test with its text.
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // After the delete, finding the identifier must give null.
        assertNull(doBanco(id));
        onEdt(main::closeScreen);
    }
}

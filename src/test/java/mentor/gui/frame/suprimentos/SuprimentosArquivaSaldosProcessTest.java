/*
 * Drives the stock-balance archiving screen end to end. It first checks that Novo on the toolbar
 * is refused. It then runs side option 1, which asks for confirmation and for a cut-off date, and
 * reads the archives back from the database to check the newest one. Finally it shows that archive
 * on the screen and deletes it with Excluir. The informarData helper finds the date question among
 * the open dialogs and answers it. The session is cleared before each database read, so stored
 * rows are compared and cached objects are not.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ArquivaSaldoEstoque;

import contato.swing.ContatoDateTextField;

import java.awt.Window;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaodeestoque.arquivasaldosestoque.ArquivaSaldosEstoqueFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import mentor.gui.model.OptionMenu;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Archiving the stock balances up to a cut-off date, from the menu's Arquiva Saldos Estoque.
 */
@Order(30)
class SuprimentosArquivaSaldosProcessTest {

    /** Types the date into the date question the program shows and answers it with OK. */
    private static void informarData(String texto, String data) throws Exception {
        // The holder lets the polling lambda below hand the found option pane back to this method,
        // since a lambda cannot assign a local variable.
        AtomicReference<JOptionPane> pergunta = new AtomicReference<>();
        waitUntil(() -> {
            // Each showing dialog is searched for an option pane whose message is an Object array
            // with an element whose text contains texto. If several dialogs match, the one found
            // last is kept.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    JOptionPane p = find((JDialog) w, JOptionPane.class, o -> o.getMessage() instanceof Object[]
                            && Arrays.asList((Object[]) o.getMessage()).stream().anyMatch(m -> String.valueOf(m).contains(texto)));
                    if (p != null) {
                        pergunta.set(p);
                    }
                }
            }
            // Polling stops as soon as a matching pane has been found.
            return pergunta.get() != null;
        }, "the question for the cut-off date");
        Thread.sleep(300);
        // The date field and the pane are changed on the event dispatch thread, where Swing
        // components are meant to be touched.
        onEdt(() -> {
            // The first date field among the message elements is the one filled. orElseThrow fails
            // the call if the question holds no date field.
            ContatoDateTextField campo = (ContatoDateTextField) Arrays.stream((Object[]) pergunta.get().getMessage())
                    .filter(m -> m instanceof ContatoDateTextField).findFirst().orElseThrow();
            try {
                campo.setCurrentDate(new SimpleDateFormat("dd/MM/yyyy").parse(data));
            } catch (java.text.ParseException e) {
                // The checked parse exception is wrapped because the lambda given to onEdt cannot
                // throw it.
                throw new IllegalStateException(e);
            }
            // Setting the pane's value to OK_OPTION answers the question as if OK had been
            // pressed, with the date already in the field.
            pergunta.get().setValue(JOptionPane.OK_OPTION);
        });
    }

    /**
     * Novo Arquivamento from the screen's side options, confirmed, with 31/12/2000 as cut-off:
     * the archive is stored with that date, the logged user and its description, and the program
     * says it finished; shown on the screen and deleted with Excluir, it is no longer stored.
     * Novo on the toolbar is refused, since archives are made only through the side option.
     */
    @Test
    void arquivaOsSaldosAteADataDeCorte() throws Exception {
        MainFrame main = loggedIn();
        ArquivaSaldosEstoqueFrame tela = (ArquivaSaldosEstoqueFrame) UiTestSupport.openScreen(ArquivaSaldosEstoqueFrame.class.getName());
        // The toolbar's Novo must be refused with the message answered next, because archives are
        // created only through the side option.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        answer("Operação não permitida. Clique no Menu na lateral.", JOptionPane.OK_OPTION);

        // Clearing the session makes the count come from the database rather than from objects
        // already loaded.
        CoreBdUtil.getInstance().getSession().clear();
        int antes = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(ArquivaSaldoEstoque.class)).size();
        // invokeLater keeps this thread free while processOption raises its modal questions, so
        // they can be answered from here in order: first the confirmation, then the date.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        answer("Deseja continuar?", JOptionPane.YES_OPTION);
        informarData("Informe a data de corte", "31/12/2000");
        // The wait also ends on an error message or any message dialog, so a failed run stops at
        // the assertion below instead of waiting for the timeout.
        waitUntil(() -> otherMessages.stream().anyMatch(m -> m.contains("Processo Finalizado")
                || m.contains("Ocorreu um erro")) || messageDialog() != null, "the archiving");
        assertTrue(otherMessages.stream().anyMatch(m -> m.contains("Processo Finalizado")), () -> "messages: " + otherMessages);

        CoreBdUtil.getInstance().getSession().clear();
        List<ArquivaSaldoEstoque> arquivos = (List<ArquivaSaldoEstoque>) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(ArquivaSaldoEstoque.class));
        // Exactly one archive must have been added by this run.
        assertEquals(antes + 1, arquivos.size());
        // The new archive is taken to be the one with the highest identifier.
        ArquivaSaldoEstoque arquivo = arquivos.stream().max((a, b) -> a.getIdentificador().compareTo(b.getIdentificador())).get();
        assertEquals("31/12/2000", new SimpleDateFormat("dd/MM/yyyy").format(arquivo.getDataCorte()));
        // The description is built from the cut-off date, so 31/12/2000 gives "Saldos ate
        // 31/12/2000".
        assertEquals("Saldos ate 31/12/2000", arquivo.getDescricao());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), arquivo.getUsuario().getIdentificador());

        Long id = arquivo.getIdentificador();
        // Loading the archive by its key makes it the screen's current object, which Excluir then
        // acts on.
        onEdt(() -> tela.findFromPrimaryKey(id));
        waitUntil(() -> tela.getCurrentObject() != null, "the archive shown");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Excluir"));
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        // The wait ends when the screen drops the object or when any message dialog appears.
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        CoreBdUtil.getInstance().getSession().clear();
        // A null result from the cleared session shows the row is gone from the database.
        assertNull(CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ArquivaSaldoEstoque.class), id));
        onEdt(main::closeScreen);
    }
}

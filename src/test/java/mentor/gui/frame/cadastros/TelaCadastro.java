package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.concurrent.atomic.AtomicReference;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import javax.swing.AbstractButton;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

/**
 * The steps of a record screen driven from the main window's toolbar (Novo, Salvar, Editar,
 * Excluir), shared by the process tests of this package.
 */
public final class TelaCadastro {

    private TelaCadastro() {
    }

    public interface Passo {

        void run() throws Exception;
    }

    public static MainFrame main() throws Exception {
        return UiTestSupport.loggedIn();
    }

    public static String marca() {
        return String.format("%09d", System.nanoTime() % 1000000000L);
    }

    public static <T> T salvar(T vo) throws Exception {
        main();
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

    public static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    public static void toolbar(String text) throws Exception {
        click(button(main().getBodyScroolPanel().getPanelToolbars(), text));
    }

    public static <T> T abrir(Class<T> tela) throws Exception {
        main();
        return (T) UiTestSupport.openScreen(tela.getName());
    }

    public static int estado() throws Exception {
        return main().getBodyPanel().getCurrentState();
    }

    public static void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> MainFrame.getInstance().getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    /**
     * The text typed in the screen's text field of that name.
     */
    public static void texto(Object tela, String campo, String valor) throws Exception {
        preencher(() -> ((ContatoTextField) UiTestSupport.field(tela, campo)).setText(valor));
    }

    /**
     * The record shown in the screen's search panel of that name: the generic one or a
     * first-commit finder of the record (ProdutoSearchFrame, AtivoSearchFrame...).
     */
    public static void escolher(Object tela, String painel, Object vo) throws Exception {
        Object pesquisa = UiTestSupport.field(tela, painel);
        preencher(() -> pesquisa.getClass().getMethod("setAndShowCurrentObject", Object.class).invoke(pesquisa, vo));
    }

    /**
     * Runs the typing on the event thread; a message the screen shows meanwhile fails the test
     * with its text (rather than waiting on it for ever).
     */
    public static void preencher(Passo r) throws Exception {
        AtomicReference<Object> feito = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            try {
                r.run();
                feito.set(Boolean.TRUE);
            } catch (Throwable e) {
                feito.set(e);
            }
        });
        waitUntil(() -> feito.get() != null || messageDialog() != null, "the typing");
        if (feito.get() == null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        if (feito.get() instanceof Throwable) {
            throw new IllegalStateException((Throwable) feito.get());
        }
    }

    /**
     * Salvar refused with the message expected; the screen stays in the state it was.
     */
    public static void recusa(String esperado) throws Exception {
        int antes = estado();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(antes, estado());
    }

    /**
     * Salvar of a sub-form's own item tool bar refused with exactly the message expected; the item
     * stays in insert mode.
     */
    public static void recusaItem(ContatoToolbarItens barra, String esperado) throws Exception {
        click(button(barra, "Salvar"));
        assertEquals(esperado, answer(esperado, JOptionPane.OK_OPTION));
        assertEquals(2, barra.getState());
    }

    /**
     * Salvar refused by the store (a repeated key): the error window shows the screen's message.
     */
    public static void recusaComErro(String esperado) throws Exception {
        toolbar("Salvar");
        janelaDeErro(esperado);
    }

    /**
     * The error window the program shows for an operation refused: its message, the window closed.
     */
    public static void janelaDeErro(String esperado) throws Exception {
        assertEquals(esperado, erroLog());
    }

    /**
     * The text of the error window (with its log) that a failed action shows, once closed.
     */
    public static String erroLog() throws Exception {
        AtomicReference<Window> janela = new AtomicReference<>();
        waitUntil(() -> {
            java.util.List<? extends Window> abertas = UiTestSupport.errorWindows();
            if (!abertas.isEmpty()) {
                janela.set(abertas.get(abertas.size() - 1));
            }
            return janela.get() != null;
        }, "the error window");
        String texto = ((javax.swing.text.JTextComponent) UiTestSupport.field(janela.get(), "contatoTextArea2")).getText();
        onEdt(janela.get()::dispose);
        return texto;
    }

    /**
     * Salvar stores the record: the screen goes back to showing it, with no error.
     */
    public static Long salva(BasePanel tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> MainFrame.getInstance().getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        waitUntil(() -> MainFrame.getInstance().getBodyPanel().getCurrentState() == 0 && !UiTestSupport.saving(), "the record to be saved; messages " + otherMessages);
        Long id = (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * The record found again by its id, as the screen's search does, and shown.
     */
    public static Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    public static void editar() throws Exception {
        toolbar("Editar");
        waitUntil(() -> MainFrame.getInstance().getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    /**
     * Excluir answered yes: the record is no longer stored.
     */
    public static void excluir(BasePanel tela, Class<?> tipo, Long id) throws Exception {
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(tipo, id));
    }

    /**
     * Cancelar answered yes: the screen leaves the insert or edit.
     */
    public static void cancelar() throws Exception {
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> MainFrame.getInstance().getBodyPanel().getCurrentState() == 0, "the cancel");
    }

    public static void fechar() throws Exception {
        onEdt(MainFrame.getInstance()::closeScreen);
    }

    /**
     * The search dialog last opened and showing, or null.
     */
    public static FinderFrame pesquisa() {
        return pesquisa(java.util.Collections.emptyList());
    }

    private static FinderFrame pesquisa(java.util.List<Window> antes) {
        FinderFrame aberta = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof FinderFrame && w.isShowing() && !antes.contains(w)) {
                aberta = (FinderFrame) w;
            }
        }
        return aberta;
    }

    /**
     * The search dialog of a Pesquisar button: the record of that id searched and confirmed.
     */
    public static void pesquisarPorId(AbstractButton pesquisar, Long id) throws Exception {
        java.util.List<Window> antes = new java.util.ArrayList<>();
        for (Window w : Window.getWindows()) {
            if (w instanceof FinderFrame && w.isShowing()) {
                antes.add(w);
            }
        }
        // a click on a button not yet enabled (the screen still ending a step) would open nothing
        waitUntil(pesquisar::isEnabled, "the search button enabled");
        click(pesquisar);
        escolherNaPesquisa(antes, id);
    }

    /**
     * In the search dialog just opened, the record of that id searched and confirmed.
     */
    public static void escolherNaPesquisa(Long id) throws Exception {
        escolherNaPesquisa(java.util.Collections.emptyList(), id);
    }

    private static void escolherNaPesquisa(java.util.List<Window> antes, Long id) throws Exception {
        waitUntil(() -> pesquisa(antes) != null, "the search dialog (" + antes.size() + " already showing)");
        FinderFrame finder = pesquisa(antes);
        onEdt(() -> {
            UiTestSupport.find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            UiTestSupport.find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(id));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        waitUntil(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the record in the search");
        onEdt(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getSelectionModel().setSelectionInterval(0, 0));
        click(button(finder.getContentPane(), "Confirmar"));
        waitUntil(() -> !finder.isShowing(), "the search dialog to close");
        // the screen takes the record picked once the dialog's modal loop returns
        onEdt(() -> { });
    }

    /**
     * The combo's item of that id picked.
     */
    public static void escolher(ContatoComboBox combo, Long id) throws Exception {
        preencher(() -> {
            for (int i = 0; i < combo.getItemCount(); i++) {
                Object item = combo.getItemAt(i);
                if (item != null && id.equals(org.apache.commons.beanutils.PropertyUtils.getProperty(item, "identificador"))) {
                    combo.setSelectedIndex(i);
                    return;
                }
            }
            throw new AssertionError("not offered: " + id);
        });
    }

    /**
     * The id typed in a search field (of the generic search panel or of a first-commit finder) and
     * the field left, as the user does.
     */
    public static void digitarId(java.awt.Container pesquisa, Long id) throws Exception {
        digitarCodigo(pesquisa, String.valueOf(id));
    }

    /**
     * The code typed in a search field and the field left, as the user does: what its finder looks
     * the record up by (a plan account's reduced code, a cost centre's code as its mask shows it).
     */
    public static void digitarCodigo(java.awt.Container pesquisa, String texto) throws Exception {
        javax.swing.text.JTextComponent codigo = (javax.swing.text.JTextComponent) pesquisa.getClass().getMethod("getTxtIdentificadorCodigo").invoke(pesquisa);
        preencher(() -> {
            codigo.setText(texto);
            ((FocusListener) pesquisa).focusLost(new FocusEvent(codigo, FocusEvent.FOCUS_LOST));
        });
    }

    /**
     * The field left, as tabbing out of it does: its focus listeners run.
     */
    public static void sair(Component campo) {
        for (FocusListener l : campo.getFocusListeners()) {
            l.focusLost(new FocusEvent(campo, FocusEvent.FOCUS_LOST));
        }
    }
}

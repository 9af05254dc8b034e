package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextArea;

import java.awt.Window;

import java.awt.event.FocusEvent;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.auxiliar.ShowErrorMsgLogFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * The steps a user takes on a record screen of the Cadastros menu, shared by its process tests:
 * the toolbar's Novo, Salvar, Editar and Excluir, a record found again by its id, a value picked in
 * a combo or typed in a search field.
 */
final class CadastrosTelas {

    private CadastrosTelas() {
    }

    interface Passo {

        void run() throws Exception;
    }

    static <T> T salvar(T vo) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(vo.getClass()), vo);
    }

    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    static MainFrame main() {
        return MainFrame.getInstance();
    }

    static void toolbar(String text) {
        click(button(main().getBodyScroolPanel().getPanelToolbars(), text));
    }

    static <T> T abrir(Class<T> tela) throws Exception {
        return (T) UiTestSupport.openScreen(tela.getName());
    }

    static void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main().getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    static void editar() throws Exception {
        toolbar("Editar");
        waitUntil(() -> main().getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    static void preencher(Passo r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Salvar refused with the message expected; the screen stays in the state it was.
     */
    static void recusa(String esperado) throws Exception {
        int estado = main().getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main().getBodyPanel().getCurrentState());
    }

    /**
     * Salvar stores the record: the screen goes back to showing it, with no error. Returns its id.
     */
    static Long salva(BasePanel tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main().getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        waitUntil(() -> main().getBodyPanel().getCurrentState() == 0, "the record to be saved; messages " + otherMessages);
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * The record found again by its id, as the screen's search does, and shown.
     */
    static Object buscar(BasePanel tela, Long id) throws Exception {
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

    /**
     * Excluir answered yes: the record is no longer stored.
     */
    static void excluir(BasePanel tela, Class<?> tipo, Long id) throws Exception {
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(tipo, id));
    }

    static void escolher(ContatoComboBox combo, Long id) throws Exception {
        preencher(() -> {
            for (int i = 0; i < combo.getItemCount(); i++) {
                Object item = combo.getItemAt(i);
                if (item != null && id.equals(PropertyUtils.getProperty(item, "identificador"))) {
                    combo.setSelectedIndex(i);
                    return;
                }
            }
            throw new AssertionError("not offered: " + id);
        });
    }

    /**
     * The id typed in a search field and the field left, as the user does.
     */
    static void digitarId(SearchEntityFrame pesquisa, Long id) throws Exception {
        preencher(() -> {
            pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(id));
            pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
        });
    }

    /**
     * The text of the error window (with its log) that a failed action shows, once closed.
     */
    static String erroLog() throws Exception {
        ShowErrorMsgLogFrame[] erro = new ShowErrorMsgLogFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ShowErrorMsgLogFrame && w.isShowing()) {
                    erro[0] = (ShowErrorMsgLogFrame) w;
                }
            }
            return erro[0] != null;
        }, "the error window");
        String texto = ((ContatoTextArea) UiTestSupport.field(erro[0], "contatoTextArea2")).getText();
        onEdt(erro[0]::dispose);
        return texto;
    }

    /**
     * In the search dialog showing, the record of that id searched and confirmed.
     */
    static void escolherNaPesquisa(Long id) throws Exception {
        mentor.gui.frame.framework.finder.FinderFrame[] finder = new mentor.gui.frame.framework.finder.FinderFrame[1];
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof mentor.gui.frame.framework.finder.FinderFrame && w.isShowing()) {
                    finder[0] = (mentor.gui.frame.framework.finder.FinderFrame) w;
                }
            }
            return finder[0] != null;
        }, "the search dialog");
        onEdt(() -> {
            UiTestSupport.find(finder[0], ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            UiTestSupport.find(finder[0], contato.swing.ContatoTextField.class, t -> true).setText(String.valueOf(id));
        });
        click(button(finder[0].getContentPane(), "Pesquisar"));
        waitUntil(() -> UiTestSupport.find(finder[0], contato.swing.ContatoTable.class, t -> true).getRowCount() == 1, "the record in the search");
        onEdt(() -> UiTestSupport.find(finder[0], contato.swing.ContatoTable.class, t -> true).getSelectionModel().setSelectionInterval(0, 0));
        click(button(finder[0].getContentPane(), "Confirmar"));
        waitUntil(() -> !finder[0].isShowing(), "the search dialog to close");
    }

    /**
     * The search dialog of a Pesquisar button: the record of that id searched and confirmed.
     */
    static void pesquisarPorId(javax.swing.AbstractButton pesquisar, Long id) throws Exception {
        click(pesquisar);
        escolherNaPesquisa(id);
    }
}

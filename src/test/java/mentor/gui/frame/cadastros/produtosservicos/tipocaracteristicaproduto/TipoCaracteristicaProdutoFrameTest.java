/*
 * Runs one record of the Tipo de Característica de Produto screen through its whole life from the
 * menu. It is refused for a blank description, then saved, then found from a freshly opened screen
 * through the search dialog, then edited and deleted. Each step is checked on the screen and then
 * in the database through stored, which reads by primary key. The helpers need main to be set by
 * loggedIn first. save returns only in the browse state, so callers can read the database right
 * after it.
 */
package mentor.gui.frame.cadastros.produtosservicos.tipocaracteristicaproduto;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.TipoCaracteristicaProduto;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import javax.swing.JOptionPane;

import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The record cycle of a screen opened from the menu: refused without a description, saved,
 * found again from a new screen through the search dialog, edited and deleted.
 */
@Order(2)
class TipoCaracteristicaProdutoFrameTest {

    private MainFrame main;

    /**
     * Opens the screen from the menu on the event thread and returns whatever the body panel now
     * holds, cast to this screen.
     */
    private TipoCaracteristicaProdutoFrame open() throws Exception {
        onEdt(() -> assertTrue(main.openMenuItem("Tipo de Característica de Produto")));
        return (TipoCaracteristicaProdutoFrame) main.getBodyPanel().getContent();
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * Looked up again on each call by its preferred width of 350, so it also works on the second
     * screen instance opened later.
     */
    private ContatoTextField descricao(TipoCaracteristicaProdutoFrame screen) {
        return find(screen, ContatoTextField.class, t -> t.getPreferredSize().width == 350);
    }

    /**
     * Types the text and saves, returning only once state 0 is reached and no save is running.
     */
    private void save(TipoCaracteristicaProdutoFrame screen, String text) throws Exception {
        onEdt(() -> descricao(screen).setText(text));
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved");
    }

    /**
     * Gives null when no row has that id, which the final check after the delete relies on.
     */
    private TipoCaracteristicaProduto stored(Long id) throws Exception {
        return (TipoCaracteristicaProduto) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTipoCaracteristicaProduto(), id);
    }

    @Test
    void savesFindsEditsAndDeletesFromTheMenu() throws Exception {
        main = loggedIn();
        TipoCaracteristicaProdutoFrame screen = open();

        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2 && descricao(screen).isEnabled(), "insert mode");
        // A blank description is refused and the screen stays in insert state 2.
        toolbar("Salvar");
        answer("Campo descrição é obrigatório.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        String nome = "Cor " + System.nanoTime();
        save(screen, nome);
        Long id = ((TipoCaracteristicaProduto) screen.getCurrentObject()).getIdentificador();
        assertEquals(nome, stored(id).getDescricao());

        // Closing and reopening makes the new screen start empty, so the record can reach it only
        // through the search.
        toolbar("Fechar");
        TipoCaracteristicaProdutoFrame again = open();
        toolbar("Pesquisar");
        // The dialog shows up later, so pesquisa() is polled before it is used.
        waitUntil(() -> pesquisa() != null, "the search dialog");
        FinderFrame finder = pesquisa();
        onEdt(() -> {
            // Selects the descricao criterion in the finder's combo and types the unique name, so
            // exactly one result row is expected.
            find(finder, ContatoComboBox.class, c -> true).setSelectedItem("descricao");
            find(finder, ContatoTextField.class, t -> true).setText(nome);
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        waitUntil(() -> find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the record in the search");
        click(button(finder.getContentPane(), "Confirmar"));
        waitUntil(() -> nome.equals(descricao(again).getText()), "the record on the screen");

        toolbar("Editar");
        waitUntil(() -> descricao(again).isEnabled(), "edit mode");
        // Editing keeps the same id, so the stored description is expected to change in place.
        save(again, nome + " editada");
        assertEquals(nome + " editada", stored(id).getDescricao());

        toolbar("Excluir");
        answer("Confirma exclusão?", JOptionPane.YES_OPTION);
        waitUntil(() -> again.getCurrentObject() == null, "the record to leave the screen");
        // After the delete no row has that id any longer.
        assertNull(stored(id));
    }

}

/*
 * Drives the Tabela Juros Cooperado screen from the main window as a user would. Widget changes
 * run on the event thread through onEdt, and results that arrive later are polled with waitUntil.
 * The first test takes one record through insert mode, a save refused for an empty table, row
 * edits and a removal, a save checked against the database, and a delete. The second saves rows
 * whose indices were typed out of order and checks the order shown after the save. Each test sets
 * main through loggedIn first, and the toolbar helper depends on it.
 */
package mentor.gui.frame.cadastros.cooperados;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ItemTabelaJurosCooperado;
import com.touchcomp.basementor.model.vo.TabelaJurosCooperado;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * A screen with a table of items, from the menu: its fields and table follow the state, rows are
 * added, edited in their cells and removed, the record is refused without rows, saved, shown back
 * and cleared.
 */
@Order(2)
class TabelaJurosCooperadoFrameTest {

    /**
     * Assigned at the start of each test; toolbar reads it, so it must be set before any toolbar
     * call.
     */
    private MainFrame main;

    /**
     * Clicks a button by its text on the main window's toolbar panel, where Novo, Salvar and
     * Excluir live, not on buttons inside the screen itself.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    @Test
    void listsEditsAndSavesTheRowsOfItsTable() throws Exception {
        main = loggedIn();
        onEdt(() -> assertTrue(main.openMenuItem("Tabela Juros Cooperado")));
        TabelaJurosCooperadoFrame screen = (TabelaJurosCooperadoFrame) main.getBodyPanel().getContent();
        // The description field is matched by its preferred width of 500 rather than by a name, so
        // a layout change to that width would make find return another field or none.
        ContatoTextField descricao = find(screen, ContatoTextField.class, t -> t.getPreferredSize().width == 500);
        ContatoTable itens = find(screen, ContatoTable.class, t -> true);
        AbstractButton adicionar = button(screen, "Adicionar");
        AbstractButton remover = button(screen, "Remover");
        // Before Novo the screen is in its browse state, so the field and the add button start
        // disabled.
        assertFalse(descricao.isEnabled());
        assertFalse(adicionar.isEnabled());

        toolbar("Novo");
        // State 2 is the insert state; waiting for the enabled flags as well keeps the test from
        // typing before the fields have reacted.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2 && descricao.isEnabled() && adicionar.isEnabled(), "insert mode");
        // nanoTime keeps the description distinct across runs against the same database.
        String nome = "Juros " + System.nanoTime();
        onEdt(() -> descricao.setText(nome));
        toolbar("Salvar");
        // Saving with no rows is refused with this message, and the screen stays open for rows to
        // be added.
        answer("Obrigatório informar ao menos um item na tabela de alíquotas!", JOptionPane.OK_OPTION);

        onEdt(() -> {
            adicionar.doClick();
            adicionar.doClick();
            adicionar.doClick();
        });
        // Three clicks give three rows, and column 1 holds a running index, so the third row shows
        // 3.
        assertEquals(3, itens.getRowCount());
        assertEquals(3, itens.getValueAt(2, 1));
        onEdt(() -> {
            // Column 2 (months) takes edits while column 0 does not.
            assertTrue(itens.isCellEditable(1, 2));
            assertFalse(itens.isCellEditable(1, 0));
            itens.setValueAt(12, 1, 2);
            itens.setValueAt(1.5, 1, 3);
            // The rows are indexed 1, 2 and 3 and only row 1 was edited; removing the first row
            // leaves the edited row on top, renumbered from 2 to 1, which the asserts after the
            // removal expect.
            itens.setSelectRows(0, 1);
        });
        click(remover);
        answer("Remover itens?", JOptionPane.YES_OPTION);
        waitUntil(() -> itens.getRowCount() == 2, "the row to be removed");
        assertEquals(1, itens.getValueAt(0, 1));
        assertEquals(12, itens.getValueAt(0, 2));

        toolbar("Salvar");
        // State 0 is the browse state after a save; saving() is checked too, so the asserts do not
        // run while the save is still under way.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved");
        assertFalse(descricao.isEnabled());
        // After the save the cells no longer take edits.
        assertFalse(itens.isCellEditable(0, 2));
        assertEquals(nome, descricao.getText());
        assertEquals(2, itens.getRowCount());

        Long id = ((TabelaJurosCooperado) screen.getCurrentObject()).getIdentificador();
        // Reads the record back by primary key, so the rows are checked as stored rather than as
        // shown.
        TabelaJurosCooperado stored = (TabelaJurosCooperado) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAOTabelaJurosCooperado(), id);
        assertEquals(2, stored.getItemTabelaJurosCooperado().size());
        // Items are picked by indice, not by position in the collection; index 1 is the renumbered
        // edited row, with 12 months and a rate of 1.5.
        ItemTabelaJurosCooperado primeiro = stored.getItemTabelaJurosCooperado().stream().filter(i -> i.getIndice() == 1).findFirst().get();
        assertEquals(12, primeiro.getNumMeses());
        assertEquals(1.5, primeiro.getAliqJurosCooperado());

        toolbar("Excluir");
        answer("Confirma exclusão?", JOptionPane.YES_OPTION);
        // Deleting must detach the record and empty both the description and the table.
        waitUntil(() -> screen.getCurrentObject() == null && descricao.getText().isEmpty() && itens.getRowCount() == 0,
                "the record to leave the screen and its fields and rows to be cleared");
    }

    /**
     * Two rows start with indices 1 and 2; the first is retyped to index 3 with 30 months and the
     * second is given 20 months. After the save the screen lists them by index, so the row with
     * index 2 and 20 months comes first and index 3 second.
     */
    @Test
    void showsTheSavedRowsInIndiceOrder() throws Exception {
        main = loggedIn();
        onEdt(() -> assertTrue(main.openMenuItem("Tabela Juros Cooperado")));
        TabelaJurosCooperadoFrame screen = (TabelaJurosCooperadoFrame) main.getBodyPanel().getContent();
        ContatoTextField descricao = find(screen, ContatoTextField.class, t -> t.getPreferredSize().width == 500);
        ContatoTable itens = find(screen, ContatoTable.class, t -> true);
        AbstractButton adicionar = button(screen, "Adicionar");

        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2 && descricao.isEnabled() && adicionar.isEnabled(), "insert mode");
        onEdt(() -> {
            descricao.setText("Juros " + System.nanoTime());
            adicionar.doClick();
            adicionar.doClick();
            itens.setValueAt(3, 0, 1);
            itens.setValueAt(30, 0, 2);
            itens.setValueAt(20, 1, 2);
        });
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved");
        assertEquals(2, itens.getValueAt(0, 1));
        assertEquals(20, itens.getValueAt(0, 2));
        assertEquals(3, itens.getValueAt(1, 1));
    }
}

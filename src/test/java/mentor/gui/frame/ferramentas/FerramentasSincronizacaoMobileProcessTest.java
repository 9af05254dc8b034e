/*
 * Stores two synchronisation items, one free and switched off, one fixed and switched on, opens
 * option 1 of OpcoesMobileFrame and works on the dialog showing OpcoesSincMobileItemFrame. Rows
 * are found by identificador through linha; the fixed row's column 3 must be read-only and the
 * free row's editable, and the free row is switched on and confirmed. itens() serves both to wait
 * for the dialog and to see it gone, after which the stored item is read back.
 */
package mentor.gui.frame.ferramentas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.OpcoesSincMobileItem;

import contato.swing.ContatoTable;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.ferramentas.mercado.opcoesmobile.OpcoesMobileFrame;
import mentor.gui.frame.ferramentas.mercado.opcoesmobile.OpcoesSincMobileItemFrame;
import mentor.gui.model.OptionMenu;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The items the sales app synchronises (Opções de sincronização, an option of the Opções Mobile
 * screen).
 */
@Order(30)
class FerramentasSincronizacaoMobileProcessTest {

    /**
     * Returns the panel of the first showing dialog whose content pane is an
     * OpcoesSincMobileItemFrame, or null when no such dialog is up, which is how the test tells
     * that it closed.
     */
    private static OpcoesSincMobileItemFrame itens() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getContentPane() instanceof OpcoesSincMobileItemFrame) {
                return (OpcoesSincMobileItemFrame) ((JDialog) w).getContentPane();
            }
        }
        return null;
    }

    /**
     * Gives the row whose object has the id, taking row i of the view to be item i of the table's
     * object list; an id not listed fails the test with an AssertionError naming it.
     */
    private static int linha(ContatoTable tabela, Long id) {
        for (int i = 0; i < tabela.getRowCount(); i++) {
            if (id.equals(((OpcoesSincMobileItem) tabela.getObjects().get(i)).getIdentificador())) {
                return i;
            }
        }
        throw new AssertionError("not listed: " + id);
    }

    /**
     * Opções Mobile, option Opções de sincronização: the items are listed, a fixed one cannot be
     * switched off, a free one switched on is stored so when confirmed ("Opções salvas. Terão
     * efeito a partir da próxima sincronização do representante.") and the dialog closes.
     */
    @Test
    void itemDeSincronizacaoLigado() throws Exception {
        String m = TelaCadastro.marca();
        OpcoesSincMobileItem l = new OpcoesSincMobileItem();
        l.setDescricao("SINC LIVRE " + m);
        // fixo is a Double here: 0.0 for the free item, 1.0 below for the fixed one.
        l.setFixo(0.0);
        l.setSincronizar((short) 0);
        OpcoesSincMobileItem livre = TelaCadastro.salvar(l);
        OpcoesSincMobileItem f = new OpcoesSincMobileItem();
        f.setDescricao("SINC FIXO " + m);
        f.setFixo(1.0);
        f.setSincronizar((short) 1);
        OpcoesSincMobileItem fixo = TelaCadastro.salvar(f);

        OpcoesMobileFrame tela = TelaCadastro.abrir(OpcoesMobileFrame.class);
        // Run later on the event thread so the test thread is not held while the option opens its
        // dialog, and can wait for it instead.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        waitUntil(() -> itens() != null, "the synchronisation items");
        OpcoesSincMobileItemFrame painel = itens();
        ContatoTable tabela = field(painel, "tblItens");
        // At least two rows, since other items already in the database are listed as well.
        waitUntil(() -> tabela.getRowCount() >= 2, "the items listed");
        int linhaLivre = linha(tabela, livre.getIdentificador());
        assertFalse(tabela.getModel().isCellEditable(linha(tabela, fixo.getIdentificador()), 3), "a fixed item is always synchronised");
        assertTrue(tabela.getModel().isCellEditable(linhaLivre, 3));
        // The model value is set directly, on the event thread, rather than by clicking the cell;
        // column 3 is the one checked editable above.
        onEdt(() -> tabela.getModel().setValueAt(Boolean.TRUE, linhaLivre, 3));
        click(field(painel, "btnConfirmar"));
        answer("Opções salvas. Terão efeito a partir da próxima sincronização do representante.", JOptionPane.OK_OPTION);
        // itens() turning null means the dialog closed after the confirmation.
        waitUntil(() -> itens() == null, "the dialog to close");
        TelaCadastro.fechar();
        // Read back from the database after the screen closed: sincronizar is now 1 for the free
        // item.
        assertEquals(Short.valueOf((short) 1), TelaCadastro.buscarNoBanco(OpcoesSincMobileItem.class, livre.getIdentificador()).getSincronizar());
    }
}

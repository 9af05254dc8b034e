/*
 * Builds an interactive wizard on its registration screen. It first saves with only a description,
 * expecting the refusal. It then adds two menu nodes by id, moves the second up and saves again.
 * The stored wizard is read back from the database to check each component's index against the new
 * order.
 */
package mentor.gui.frame.framework;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ComponentesIntWizard;
import com.touchcomp.basementor.model.vo.InteractiveWizard;
import com.touchcomp.basementor.model.vo.Nodo;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.List;

import javax.swing.AbstractButton;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.interactivewizard.CadInteractiveWizardFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The interactive wizard (Cadastro Interactive Wizard): menu resources as its steps, in the order
 * the user arranges them.
 */
@Order(30)
class FrameworkInteractiveWizardProcessTest {

    /**
     * A wizard with no component is refused; two resources added and the second moved up, the
     * wizard is stored with the steps in that order.
     */
    @Test
    void wizardComComponentesOrdenados() throws Exception {
        TelaCadastro.main();
        String m = TelaCadastro.marca();
        // The first two nodes by id that open a screen serve as steps; fewer than two in the
        // database would fail at nodos.get(1).
        List<Nodo> nodos = CoreBdUtil.getInstance().getSession()
                .createQuery("from Nodo n where n.frameClass is not null and n.frameClass <> '' order by n.identificador").setMaxResults(2).list();

        CadInteractiveWizardFrame tela = TelaCadastro.abrir(CadInteractiveWizardFrame.class);
        TelaCadastro.novo();
        TelaCadastro.preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Wizard " + m));
        // The save is refused because the component table is still empty at this point.
        TelaCadastro.recusa("Informe ao menos um componente.");

        ContatoTable componentes = field(tela, "tblComponentes");
        // Each click on the add button searches a node by id and appends it as a row, in click
        // order.
        TelaCadastro.pesquisarPorId(field(tela, "btnAdicionar"), nodos.get(0).getIdentificador());
        TelaCadastro.pesquisarPorId(field(tela, "btnAdicionar"), nodos.get(1).getIdentificador());
        waitUntil(() -> componentes.getRowCount() == 2, "the two steps in the table");
        // Selecting row 1, the second node, before moving it up swaps the two rows.
        onEdt(() -> componentes.getSelectionModel().setSelectionInterval(1, 1));
        click((AbstractButton) field(tela, "btnParaCima"));
        Long id = TelaCadastro.salva(tela);

        InteractiveWizard salvo = TelaCadastro.buscarNoBanco(InteractiveWizard.class, id);
        assertEquals("Wizard " + m, salvo.getDescricao());
        assertEquals(2, salvo.getComponentesInWizard().size());
        for (ComponentesIntWizard c : salvo.getComponentesInWizard()) {
            // After the swap the second node must have index 0 and the first index 1; with node
            // ids 5 and 9, node 9 is expected at 0 and node 5 at 1.
            int esperado = c.getNodo().getIdentificador().equals(nodos.get(1).getIdentificador()) ? 0 : 1;
            assertEquals(esperado, c.getIndice().intValue());
        }
        TelaCadastro.fechar();
    }
}

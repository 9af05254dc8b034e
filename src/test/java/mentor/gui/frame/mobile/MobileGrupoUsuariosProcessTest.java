/*
 * UI tests of the mobile user group screen. Each test stores its own unblocked NodoMobile records
 * through TelaCadastro, then opens GrupoUsuariosMobileFrame. It waits for those records to appear
 * in the resources list, fills the form and saves. It then reloads the stored group from the
 * database to check its description and the liberar flag of each NodoGrupoMobile. The helper
 * indice turns a stored node into its row in the list, so no test depends on where other resources
 * already in the database sit.
 */
package mentor.gui.frame.mobile;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.touchcomp.basementor.model.vo.GrupoUsuariosMobile;
import com.touchcomp.basementor.model.vo.NodoGrupoMobile;
import com.touchcomp.basementor.model.vo.NodoMobile;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoList;
import contato.swing.ContatoTextField;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.mobile.grupousuariosmobile.GrupoUsuariosMobileFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The mobile user group (Grupo Usuários Mobile): the unblocked mobile resources offered, one
 * released, the group stored with its description in upper case.
 */
@Order(30)
class MobileGrupoUsuariosProcessTest {

    /**
     * Without a description the save is refused; with one, the resource picked in the list and
     * "Liberar" checked, the group is stored in upper case with that resource released.
     */
    @Test
    void grupoComRecursoLiberado() throws Exception {
        // The mark is appended to every description typed or stored here, which ties this run's
        // records to the assertions below.
        String m = TelaCadastro.marca();
        NodoMobile n = new NodoMobile();
        n.setDescricao("AAA recurso mob " + m);
        // The class comment says only unblocked resources are offered, so bloqueado 0 is what lets
        // this node reach the list.
        n.setBloqueado((short) 0);
        NodoMobile nodo = TelaCadastro.salvar(n);

        GrupoUsuariosMobileFrame tela = TelaCadastro.abrir(GrupoUsuariosMobileFrame.class);
        TelaCadastro.novo();
        ContatoList recursos = field(tela, "listRecursos");
        // The list may not hold the new node right after Novo; waiting until indice finds it keeps
        // setSelectedIndex below from being handed -1.
        waitUntil(() -> indice(recursos, nodo) >= 0, "the mobile resource offered");
        // The description is still empty at this point, so the save must be refused with this text
        // before anything is filled.
        TelaCadastro.recusa("Campo descrição é obrigatório.");

        TelaCadastro.preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("vendas mob " + m);
            // The row is selected before Liberar is ticked; the second test shows that a new
            // selection changes the checkbox, so ticking first would not stick to this row.
            recursos.setSelectedIndex(indice(recursos, nodo));
            ((ContatoCheckBox) field(tela, "chcLiberar")).setSelected(true);
        });
        Long id = TelaCadastro.salva(tela);

        GrupoUsuariosMobile salvo = TelaCadastro.buscarNoBanco(GrupoUsuariosMobile.class, id);
        // The description was typed in lower case and must come back upper-cased, with the mark
        // appended after the upper-cased text.
        assertEquals("VENDAS MOB " + m, salvo.getDescricao());
        NodoGrupoMobile liberado = null;
        // The group may hold entries for other resources, so every entry is scanned for the one
        // whose NodoMobile equals the stored node; if two matched, the last would be kept.
        for (NodoGrupoMobile ng : salvo.getNodoGrupoMobile()) {
            if (ng.getNodoMobile().equals(nodo)) {
                liberado = ng;
            }
        }
        // A null here means the node was not stored in the group at all.
        assertNotNull(liberado);
        // shortValue unboxes the flag, so a null liberar ends in a NullPointerException rather
        // than a plain assertion failure.
        assertEquals((short) 1, liberado.getLiberar().shortValue());
        TelaCadastro.fechar();
    }

    /**
     * A released resource picked together with an unreleased one shows "Liberar" unchecked and
     * stays released: the group is stored with the first released and the second not.
     */
    @Test
    void recursoLiberadoSelecionadoComOutroSegueLiberado() throws Exception {
        String m = TelaCadastro.marca();
        NodoMobile n1 = new NodoMobile();
        n1.setDescricao("AAA recurso lib " + m);
        n1.setBloqueado((short) 0);
        NodoMobile liberado = TelaCadastro.salvar(n1);
        NodoMobile n2 = new NodoMobile();
        n2.setDescricao("AAA recurso out " + m);
        n2.setBloqueado((short) 0);
        NodoMobile outro = TelaCadastro.salvar(n2);

        GrupoUsuariosMobileFrame tela = TelaCadastro.abrir(GrupoUsuariosMobileFrame.class);
        TelaCadastro.novo();
        ContatoList recursos = field(tela, "listRecursos");
        ContatoCheckBox liberar = field(tela, "chcLiberar");
        // Both nodes were stored before the screen opened; only outro's row is waited for before
        // both indices are used.
        waitUntil(() -> indice(recursos, outro) >= 0, "the mobile resources offered");
        TelaCadastro.preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("estoque mob " + m);
            // The released node is first selected alone and Liberar ticked, so the release is
            // recorded for that row only.
            recursos.setSelectedIndex(indice(recursos, liberado));
            liberar.setSelected(true);
            // Then both rows are selected together, one released and one not.
            recursos.setSelectedIndices(new int[]{indice(recursos, liberado), indice(recursos, outro)});
        });
        // With the mixed selection the checkbox shows unchecked, yet the save below must still
        // keep the first node released.
        assertFalse(liberar.isSelected());
        Long id = TelaCadastro.salva(tela);

        for (NodoGrupoMobile ng : TelaCadastro.buscarNoBanco(GrupoUsuariosMobile.class, id).getNodoGrupoMobile()) {
            if (ng.getNodoMobile().equals(liberado)) {
                assertEquals((short) 1, ng.getLiberar().shortValue());
            } else if (ng.getNodoMobile().equals(outro)) {
                // getLiberar is compared boxed, so this passes for both null and 0 as long as the
                // flag is not 1.
                assertNotEquals(Short.valueOf((short) 1), ng.getLiberar());
            }
        }
        TelaCadastro.fechar();
    }

    /**
     * Walks the list model in order and casts each element to NodoGrupoMobile. It returns the
     * index of the first whose NodoMobile equals the node, or -1 if none does. For example, a
     * model [A, B] searched for B returns 1. An element of another type throws ClassCastException.
     */
    private static int indice(ContatoList lista, NodoMobile nodo) {
        for (int i = 0; i < lista.getModel().getSize(); i++) {
            if (((NodoGrupoMobile) lista.getModel().getElementAt(i)).getNodoMobile().equals(nodo)) {
                return i;
            }
        }
        return -1;
    }
}

/*
 * Builds an SQL-type BI with one subquery on the BI screen and checks what is stored. Description,
 * type, tab and the tree's root row are set through TelaCadastro.preencher. The main query is
 * typed, and a right click on the tree raises a popup whose Adicionar item adds the subquery. The
 * new tree row is selected and its text typed. After saving, the BI is read back from the database
 * and its query tree compared with the texts typed.
 */
package mentor.gui.frame.businessintelligence;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.constants.enums.businessintelligence.EnumConstBITipoGeracao;
import com.touchcomp.basementor.model.vo.BusinessIntConsSQL;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.event.MouseEvent;
import java.awt.Rectangle;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import mentor.gui.frame.businessintelligence.bi.cadastrobusinessintelligence.BusinessIntelligenceFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The query panels of the BI screen: an SQL BI with a subquery.
 */
@Order(30)
class BusinessIntelligenceConsultasProcessTest {

    /**
     * A new BI of the kind SQL: on the "Consulta SQL" tab the user writes the main query, then
     * clicks the query tree and picks "Adicionar": a subquery (NOVA_CONSULTA) goes under the main
     * one; selected, it gets its own query. Saved, the BI holds the main query with the subquery
     * and its text.
     */
    @Test
    void gravaUmBISqlComSubconsulta() throws Exception {
        MainFrame main = TelaCadastro.main();
        String descricao = "BI SQL " + TelaCadastro.marca();
        // The $P{...} parameters are kept as plain text; the assertions compare the exact strings
        // saved.
        String principal = "select p.id_pessoa, p.nome from pessoa p where p.nome = $P{NOME}";
        String sub = "select e.descricao from empresa e where e.id_pessoa = $P{ID_PESSOA}";
        BusinessIntelligenceFrame tela = TelaCadastro.abrir(BusinessIntelligenceFrame.class);
        try {
            TelaCadastro.novo();
            // The panel is read into an Object because its fields are only reached by name through
            // field.
            Object painel = field(tela, "pnlConsSQL");
            JTree arvore = field(painel, "treeQueries");
            ContatoTextArea consulta = field(painel, "txtConsultaSQL");
            TelaCadastro.preencher(() -> {
                ((ContatoTextField) field(tela, "txtDescricao")).setText(descricao);
                ((ContatoComboBox) field(tela, "cmbTipoBI")).setSelectedItem(EnumConstBITipoGeracao.TIPO_GERACAO_BI_SQL);
                ((JTabbedPane) field(tela, "tabBI")).setSelectedComponent((java.awt.Component) painel);
                // Selecting row 0, the main query, makes the text area edit that query.
                arvore.setSelectionRow(0);
            });
            // Focus goes to the area before its text is set, as when the user clicks into it.
            BusinessIntelligenceProcessTest.focar(main, consulta);
            onEdt(() -> consulta.setText(principal));

            onEdt(() -> {
                Rectangle r = arvore.getRowBounds(0);
                // A single right-button click, two pixels inside row 0's bounds, is what opens the
                // tree's popup menu.
                arvore.dispatchEvent(new MouseEvent(arvore, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                        r.x + 2, r.y + 2, 1, false, MouseEvent.BUTTON3));
            });
            JMenuItem[] adicionar = new JMenuItem[1];
            waitUntil(() -> {
                // The popup is found through the menu selection path of the open menu, and its
                // Adicionar item is searched by text.
                for (MenuElement m : MenuSelectionManager.defaultManager().getSelectedPath()) {
                    if (m instanceof JPopupMenu) {
                        adicionar[0] = find((JPopupMenu) m, JMenuItem.class, i -> "Adicionar".equals(i.getText()));
                    }
                }
                return adicionar[0] != null;
            }, "the tree's menu");
            click(adicionar[0]);
            // Two rows means the root query plus the new subquery under it.
            waitUntil(() -> arvore.getRowCount() == 2, "the subquery in the tree");
            // Selecting row 1 moves the text area to the subquery, so the next text typed becomes
            // the subquery's query.
            TelaCadastro.preencher(() -> arvore.setSelectionRow(1));
            BusinessIntelligenceProcessTest.focar(main, consulta);
            onEdt(() -> consulta.setText(sub));
            Long id = TelaCadastro.salva(tela);

            BusinessIntelligence salvo = TelaCadastro.buscarNoBanco(BusinessIntelligence.class, id);
            assertEquals(descricao, salvo.getDescricao());
            // The BI type is stored as a double, so the enum's value is converted before
            // comparing.
            assertEquals(EnumConstBITipoGeracao.TIPO_GERACAO_BI_SQL.getValue().doubleValue(), salvo.getTipoBI());
            BusinessIntConsSQL raiz = salvo.getBusinessIntConsSQL();
            assertEquals(principal, raiz.getQuery());
            // The root holds exactly one subquery, with the default name NOVA_CONSULTA given when
            // it was added.
            assertEquals(1, raiz.getConsultasSQL().size());
            assertEquals("NOVA_CONSULTA", raiz.getConsultasSQL().get(0).getNome());
            assertEquals(sub, raiz.getConsultasSQL().get(0).getQuery());
        } finally {
            TelaCadastro.fechar();
        }
    }
}

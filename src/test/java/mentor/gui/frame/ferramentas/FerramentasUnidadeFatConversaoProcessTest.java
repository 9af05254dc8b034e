/*
 * Opens GrupoCaractFormulacaoFrame, puts a blank grid item in its table and fires the action of
 * its column 6, which shows SelecionarUnidadeFatConversaoFrame. From that picker Novo opens an
 * editor dialog, found through the panel it holds; a factor of 2.5 is typed and saved there,
 * checked in the database, then chosen in the picker with a quantity of 3, and the item must
 * receive the product. showing and editor scan every open window and return null while nothing
 * matches, so they serve both to wait for a window and to see it gone.
 */
package mentor.gui.frame.ferramentas;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ItemGradeGrupoFormProduto;
import com.touchcomp.basementor.model.vo.UnidadeFatConversao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import mentor.dao.DAOFactory;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.GrupoCaractFormulacaoFrame;
import mentor.gui.frame.cadastros.produtosservicos.grupocaractformulacao.model.ItemGradeGrupoFormTableModel;
import mentor.gui.frame.ferramentas.unidadefatconversao.SelecionarUnidadeFatConversaoFrame;
import mentor.gui.frame.ferramentas.unidadefatconversao.UnidadeFatConversaoFrame;

import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The conversion picker of the formulation groups (Converter button of an item of the grid): a new
 * conversion factor registered in it and used to convert the item's quantity.
 */
@Order(30)
class FerramentasUnidadeFatConversaoProcessTest {

    /**
     * The first showing window that is an instance of the type, or null.
     */
    private static Window showing(Class<? extends Window> tipo) {
        for (Window w : Window.getWindows()) {
            if (tipo.isInstance(w) && w.isShowing()) {
                return w;
            }
        }
        return null;
    }

    /**
     * The editor is recognised by content, not by class: the first showing dialog whose component
     * tree holds a UnidadeFatConversaoFrame.
     */
    private static JDialog editor() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && find((JDialog) w, UnidadeFatConversaoFrame.class, p -> true) != null) {
                return (JDialog) w;
            }
        }
        return null;
    }

    /**
     * Converter of an item: Novo in the picker opens the factor's editor; the factor saved there
     * is in the database and listed when the picker shows again; chosen with a quantity of 3 it
     * gives the item 3 times the factor.
     */
    @Test
    void cadastraFatorEConverteAQuantidadeDoItem() throws Exception {
        GrupoCaractFormulacaoFrame tela = TelaCadastro.abrir(GrupoCaractFormulacaoFrame.class);
        ContatoTable tabela = field(tela, "tblGradeItemSelcionado");
        ItemGradeGrupoFormProduto item = new ItemGradeGrupoFormProduto();
        // List.of is unmodifiable, so it is wrapped in an ArrayList before the table receives it.
        onEdt(() -> tabela.addRows(new ArrayList<>(List.of(item)), false));
        // Invoked later rather than through onEdt, so the test thread goes on while the picker
        // opens and can wait for it.
        SwingUtilities.invokeLater(() -> ((ItemGradeGrupoFormTableModel) tabela.getModel()).action(tabela, 0, 6));
        waitUntil(() -> showing(SelecionarUnidadeFatConversaoFrame.class) != null, "the conversion picker");
        SelecionarUnidadeFatConversaoFrame picker = (SelecionarUnidadeFatConversaoFrame) showing(SelecionarUnidadeFatConversaoFrame.class);

        click(field(picker, "btnNovo"));
        waitUntil(() -> editor() != null, "the factor's editor");
        JDialog editor = editor();
        UnidadeFatConversaoFrame painel = find(editor, UnidadeFatConversaoFrame.class, p -> true);
        String descricao = "Fator " + TelaCadastro.marca();
        onEdt(() -> {
            try {
                ((ContatoTextField) field(painel, "txtDescricao")).setText(descricao);
                ((ContatoDoubleTextField) field(painel, "txtFatorConversao")).setDouble(2.5);
            } catch (ReflectiveOperationException e) {
                // field throws a checked reflective exception that the block given to onEdt cannot
                // throw, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
        });
        // The first button found in the editor's content pane is pressed as its save; a button
        // placed ahead of it would be pressed instead.
        click(find(editor.getContentPane(), AbstractButton.class, b -> true));
        // Both parts are needed: the editor must be gone and the picker must be back before the
        // picker's fields are used.
        waitUntil(() -> !editor.isShowing() && picker.isShowing(), "the picker again");

        List<UnidadeFatConversao> salvos = (List<UnidadeFatConversao>) CoreService.simpleFindAll(DAOFactory.getInstance().getDAOUnidadeFatConversao());
        // orElseThrow fails the test when no stored factor has this run's description.
        UnidadeFatConversao salvo = salvos.stream().filter(u -> descricao.equals(u.getDescricao())).findFirst().orElseThrow();
        assertEquals(2.5, salvo.getFator());

        ContatoComboBox combo = field(picker, "cmbFatorConversao");
        onEdt(() -> {
            // Each index whose description matches is selected in turn, so with several matches
            // the last wins, and with none the selection stays as it was.
            for (int i = 0; i < combo.getItemCount(); i++) {
                if (descricao.equals(((UnidadeFatConversao) combo.getItemAt(i)).getDescricao())) {
                    combo.setSelectedIndex(i);
                }
            }
            try {
                ((ContatoDoubleTextField) field(picker, "txtQuantidade")).setDouble(3.0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(picker, "btnConfirmar"));
        waitUntil(() -> !picker.isShowing() && item.getQuantidade() != null, "the converted quantity");
        // 3 × 2.5 = 7.5, compared within 0.0001 since the result is a double.
        assertEquals(7.5, item.getQuantidade(), 0.0001);
        TelaCadastro.fechar();
    }
}

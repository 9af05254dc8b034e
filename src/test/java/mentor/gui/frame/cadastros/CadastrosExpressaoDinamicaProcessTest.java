package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.CadastrosObservacaoDinamicaProcessTest.adicionarCampo;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.cancelar;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementortools.model.reflection.ClassInfo;

import contato.swing.ContatoList;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JTree;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectDinamicaDialogFrame;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectDinamicaPanelFrame;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.OpcoesImpostosFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The field picker of an expression (the dialog around the dynamic observation panel), opened
 * beside the text field of a screen that takes an expression.
 */
@Order(30)
class CadastrosExpressaoDinamicaProcessTest {

    /**
     * Opções de impostos, "Definir expressão" of third-party invoices: the picker opens with the
     * third-party invoice grid item as its fixed origin, and the field Quantidade added from its
     * tree appends @fld.quantidade@ to the expression field; the picker and the screen are closed
     * without saving.
     */
    @Test
    void campoDaGradeNaExpressaoDeTerceiros() throws Exception {
        BasePanel tela = abrir(OpcoesImpostosFrame.class);
        if (tela.getCurrentObject() != null) {
            editar();
        } else {
            novo();
        }
        ContatoTextField expressao = field(tela, "txtExpressaoNFTerceiros");
        preencher(() -> expressao.setText("1 + "));
        click((AbstractButton) field(tela, "btnDefinirExpressaoNFTerc"));
        AtomicReference<ObjectDinamicaDialogFrame> dialogo = new AtomicReference<>();
        waitUntil(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof ObjectDinamicaDialogFrame && w.isShowing()) {
                    dialogo.set((ObjectDinamicaDialogFrame) w);
                }
            }
            return dialogo.get() != null;
        }, "the field picker");
        try {
            ObjectDinamicaPanelFrame painel = field(dialogo.get(), "objectDinamicaPanelFrame1");
            ContatoList classes = field(painel, "listClasses");
            assertEquals(GradeItemNotaTerceiros.class.getName(), ((ClassInfo) classes.getSelectedValue()).getName());
            preencher(() -> ((javax.swing.JTabbedPane) field(painel, "contatoTabbedPane1")).setSelectedIndex(1));
            adicionarCampo((JTree) field(painel, "treeSelecao"), "Quantidade", "Adicionar");
            waitUntil(() -> expressao.getText().equals("1 + @fld.quantidade@"), "the field's token, got " + expressao.getText());
        } finally {
            onEdt(dialogo.get()::dispose);
        }
        cancelar();
        fechar();
    }
}

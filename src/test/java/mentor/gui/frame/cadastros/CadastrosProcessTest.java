/*
 * Checks that a dynamic expression screen lists the expression's tokens and recomputes its value
 * as they are typed. The expression "@PESO@ * @TARIFA@ + 10" is saved directly through
 * CoreService, and its panel is opened. All Swing work runs in one onEdt block that types the
 * code, fires focus lost, reads the tokens and the empty result, and types the values. The block
 * stores what it reads in AtomicReferences, which are asserted afterwards on the test thread.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.event.FocusEvent;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.conversoresdinamicos.ConversorExpressoesPanelFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Registers: a dynamic expression picked by its code, its tokens listed for the user to fill in
 * and its value worked out as they are typed.
 */
@Order(30)
class CadastrosProcessTest {

    @Test
    void worksOutADynamicExpressionFromTheTypedTokens() throws Exception {
        UiTestSupport.loggedIn();
        ConversorExpressoesDinamico frete = new ConversorExpressoesDinamico();
        frete.setDescricao("Frete por peso");
        frete.setObservacao("@PESO@ * @TARIFA@ + 10");
        // simpleSave returns the stored object; reassigning frete gives it the identifier typed as
        // the code below.
        frete = CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ConversorExpressoesDinamico.class), frete);

        ConversorExpressoesPanelFrame tela = (ConversorExpressoesPanelFrame) UiTestSupport.openScreen(ConversorExpressoesPanelFrame.class.getName());
        SearchEntityFrame pesquisa = field(tela, "pnlConversorExpressoes");
        ContatoTable tokens = field(tela, "tblTokens");
        ContatoDoubleTextField resultado = field(tela, "txtResultado");
        String codigo = String.valueOf(frete.getIdentificador());
        AtomicReference<List<String>> chaves = new AtomicReference<>();
        AtomicReference<Double> semValores = new AtomicReference<>();
        onEdt(() -> {
            pesquisa.getTxtIdentificadorCodigo().setText(codigo);
            // Setting the text does not search by itself; this focus-lost event starts the lookup,
            // and the next line reads the token rows at once, in the same block.
            pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
            // Rows 0 and 1 are expected to be PESO and TARIFA, without their @ signs.
            chaves.set(List.of((String) tokens.getModel().getValueAt(0, 0), (String) tokens.getModel().getValueAt(1, 0)));
            // Before any value is typed the result is expected to be 10.0, so only the constant +
            // 10 remains.
            semValores.set(resultado.getDouble());
            tokens.getModel().setValueAt("150", 0, 1);
            // Decimal values are typed with a comma; 150 * 0,2 + 10 gives the 40.0 asserted below.
            tokens.getModel().setValueAt("0,2", 1, 1);
        });
        assertEquals(List.of("PESO", "TARIFA"), chaves.get());
        assertEquals(10.0, semValores.get());
        // The result is read after the block returns, and is compared within 0.0001 because it is
        // a double.
        assertEquals(40.0, resultado.getDouble(), 0.0001);
    }
}

/*
 * Stores one ECF dynamic-table item of type L210 with entry kind E, then drives
 * ParametrizacaoEcfFrame: the main Novo, the screen's own Novo, a calendar year, and the L210
 * Adicionar, whose search picks the stored item by its id. The L210 table must end with exactly
 * one entry, pointing at that item. The test then backs out with the screen's Cancelar, answering
 * its confirmation when one shows, and with the main Cancelar, so no parametrisation is saved.
 */
package mentor.gui.frame.ferramentas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.constants.enums.secftabeladinamica.EnumConstTipoLancamentoSecfTabelaDinamica;
import com.touchcomp.basementor.constants.enums.secftabeladinamica.EnumConstTipoSecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.LancamentosRegistrosEcf;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import contato.swing.ContatoButton;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;
import java.util.List;
import javax.swing.JOptionPane;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.ferramentas.controladoria.gestaotributos.ParametrizacaoEcfFrame;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Tools: Parametrização ECF, the items of the ECF dynamic tables its registers take.
 */
@Order(30)
class FerramentasParametrizacaoEcfProcessTest {

    /**
     * "Adicionar" of the L210 register searches the dynamic-table items of register L210 with
     * entry kind E (the screen filters them by "tipo"); the item picked becomes an L210 entry.
     */
    @Test
    void lancamentoL210DaTabelaDinamica() throws Exception {
        String m = TelaCadastro.marca();
        SecfTabelaDinamica item = new SecfTabelaDinamica();
        item.setCodigo("L210." + m);
        item.setDescricao("Custo dos produtos " + m);
        item.setTipo(EnumConstTipoSecfTabelaDinamica.L210.getEnumId());
        item.setTipoLancamento(EnumConstTipoLancamentoSecfTabelaDinamica.E.getEnumId());
        // The saved copy is kept, since its identificador is what the search picks and what the
        // entry is checked against.
        item = TelaCadastro.salvar(item);

        ParametrizacaoEcfFrame tela = TelaCadastro.abrir(ParametrizacaoEcfFrame.class);
        // the screen keeps its own tool bar (Novo, Salvar...), which the main Novo opens
        TelaCadastro.novo();
        ContatoToolbarItens itens = field(tela, "toolbarItensBasicButtons");
        waitUntil(() -> button(itens, "Novo").isEnabled(), "Novo of the screen's tool bar enabled");
        click(button(itens, "Novo"));
        // The screen's tool bar must report state 2 before the year is typed; the wait's
        // description calls this its Novo.
        waitUntil(() -> itens.getState() == 2, "Novo of the screen's tool bar");
        // A year is filled before Adicionar is used; the next wait checks that the button became
        // enabled instead of assuming it.
        TelaCadastro.preencher(() -> ((ContatoLongTextField) field(tela, "txtAnoCalendario")).setLong(2041L));
        ContatoButton adicionar = field(tela, "btnAdicionarLancamentosL210");
        waitUntil(adicionar::isEnabled, "Adicionar of L210 enabled");
        click(adicionar);
        TelaCadastro.escolherNaPesquisa(item.getIdentificador());
        ContatoTable lancamentos = field(tela, "tblLancamentosL210");
        waitUntil(() -> lancamentos.getObjects().size() == 1, "the L210 entry");
        List<LancamentosRegistrosEcf> l210 = (List<LancamentosRegistrosEcf>) lancamentos.getObjects();
        // Identifiers are compared, so the check holds even when the entry carries another
        // instance of the same item.
        assertEquals(item.getIdentificador(), l210.get(0).getItemTabelaDinamica().getIdentificador());
        click(button(itens, "Cancelar"));
        // Cancelar either returns the bar to state 0 at once or first asks for confirmation; the
        // wait accepts either outcome.
        waitUntil(() -> itens.getState() == 0 || messageDialog() != null, "the cancel");
        if (messageDialog() != null) {
            answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        }
        // With the screen's own record dropped, the main tool bar's Cancelar and fechar leave the
        // form closed.
        TelaCadastro.cancelar();
        TelaCadastro.fechar();
    }
}

package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoOrdemCompra;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.SubLogCotacaoCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.ObservacaoOrdemCompraFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Purchasing panels that other screens embed, each run from its own menu node: the observations
 * of a purchase order and the log of a quotation.
 */
@Order(30)
class SuprimentosSubPaineisProcessTest {

    private static ObsFaturamento obs(String nome, short ativo, String texto) throws Exception {
        ObsFaturamento o = new ObsFaturamento();
        o.setNome(nome);
        o.setAtivo(ativo);
        o.setObservacao(texto);
        return TelaCadastro.salvar(o);
    }

    /**
     * Observação Ordem Compra: no billing observation is refused ("Selecione uma Observação de
     * Faturamento !"); a code that does not exist and one of an inactive observation are refused
     * as typed; the code of an active one shows its text and its @tokens@, and the value typed
     * for a token goes into the text of the observation kept in the list (the purchase order
     * stores the list: the panel itself stores nothing) and into the final text.
     */
    @Test
    void observacaoOrdemCompraGuardaOTextoComOsTokens() throws Exception {
        MainFrame main = loggedIn();
        String m = "SUP OBS " + System.nanoTime() % 1000000000L;
        ObsFaturamento inativa = obs(m + " INATIVA", (short) 0, "Nao usar");
        ObsFaturamento ativa = obs(m, (short) 1, "Entregar na doca @DOCA@ ate as 17h.");
        ObservacaoOrdemCompraFrame tela = (ObservacaoOrdemCompraFrame) UiTestSupport.openScreen(ObservacaoOrdemCompraFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        toolbar("Salvar");
        answer("Selecione uma Observação de Faturamento !", JOptionPane.OK_OPTION);

        ContatoLongTextField codigo = field(tela, "txtCodigoObsFaturamento");
        Object[][] casos = {{0L, "Observação de Faturamento Não Existente !"}, {inativa.getIdentificador(), "Observacao de Faturamento Nao Ativa !"}};
        for (Object[] caso : casos) {
            onEdt(() -> codigo.setLong(caso[0].equals(0L) ? ativa.getIdentificador() + 1000000 : (Long) caso[0]));
            SwingUtilities.invokeLater(() -> sair(codigo));
            answer((String) caso[1], JOptionPane.OK_OPTION);
            assertNull(tela.getObsFaturamento());
        }

        onEdt(() -> {
            codigo.setLong(ativa.getIdentificador());
            sair(codigo);
        });
        assertEquals(ativa.getIdentificador(), tela.getObsFaturamento().getIdentificador());
        assertEquals("Entregar na doca @DOCA@ ate as 17h.", tela.getTxtPrevisaoTexto().getText());
        ContatoTable tokens = tela.getTabela();
        assertEquals("DOCA", tokens.getValueAt(0, 0));
        onEdt(() -> tokens.getModel().setValueAt("7", 0, 1));
        assertEquals("Entregar na doca 7 ate as 17h.", tela.getTxtPrevisaoTexto().getText());

        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the observation confirmed");
        ObservacaoOrdemCompra feita = (ObservacaoOrdemCompra) tela.getList().get(tela.getList().size() - 1);
        assertEquals("Entregar na doca 7 ate as 17h.", feita.getObservacao());
        assertEquals(ativa.getIdentificador(), feita.getObservacaoFatura().getIdentificador());
        assertEquals("Entregar na doca 7 ate as 17h.", ((ContatoTextArea) field(tela, "txtObservacaoFinal")).getText());
        onEdt(main::closeScreen);
    }

    /**
     * Sub Log Cotação Compra: the log takes its situations from the quotation, which it only
     * shows; a new one without them is refused ("Situacao do pedido é obrigatorio.").
     */
    @Test
    void logCotacaoCompraSemSituacaoERecusado() throws Exception {
        MainFrame main = loggedIn();
        UiTestSupport.openScreen(SubLogCotacaoCompraFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        toolbar("Salvar");
        answer("Situacao do pedido é obrigatorio.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new log cancelled");
        onEdt(main::closeScreen);
    }
}

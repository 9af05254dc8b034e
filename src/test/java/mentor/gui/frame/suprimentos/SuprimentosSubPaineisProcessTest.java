/*
 * Drives two purchasing sub-panels through the real screens after logging in: the observations
 * panel embedded in the purchase order screen and the log panel embedded in the quotation screen.
 * Each test first saves its fixtures directly with TelaCadastro.salvar. It then opens the owning
 * screen, finds the saved record, and works the panel's own item toolbar, answering each expected
 * message dialog by its text. The supplier and product fixtures come from the static builders of
 * SuprimentosTelasNovasProcessTest. Each finally block cancels any pending insert or edit before
 * closing the screen, so a failed step does not leave the main frame busy for the next test.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.sair;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CotacaoCompra;
import com.touchcomp.basementor.model.vo.ItemOrdemCompra;
import com.touchcomp.basementor.model.vo.LogCotacaoCompra;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.ObservacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.OrdemCompra;

import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.CotacaoCompraFrame;
import mentor.gui.frame.suprimentos.gestaocompras.cotacaocompra.SubLogCotacaoCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.ObservacaoOrdemCompraFrame;
import mentor.gui.frame.suprimentos.ordemcompra.OrdemCompraFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Purchasing panels that other screens embed: the observations of a purchase order and the log
 * of a quotation, in their screens, and the items of a warehouse request from its own node.
 */
@Order(30)
class SuprimentosSubPaineisProcessTest {

    /**
     * Saves a billing observation with the given name, active flag and text, and returns the
     * stored copy, whose identificador the test later types into the panel's code field.
     */
    private static ObsFaturamento obs(String nome, short ativo, String texto) throws Exception {
        ObsFaturamento o = new ObsFaturamento();
        o.setNome(nome);
        o.setAtivo(ativo);
        o.setObservacao(texto);
        return TelaCadastro.salvar(o);
    }

    /**
     * Observações of Ordem Compra (a tab of the order, found and edited): no billing observation
     * is refused ("Selecione uma Observação de Faturamento !"); a code that does not exist and one
     * of an inactive observation are refused as typed; the code of an active one shows its text
     * and its @tokens@, and the value typed for a token goes into the text of the observation kept
     * in the list and into the final text; the order saved keeps it and, found again, shows it.
     */
    @Test
    void observacaoOrdemCompraGuardaOTextoComOsTokens() throws Exception {
        loggedIn();
        // nanoTime modulo 1,000,000,000 gives a numeric suffix of up to nine digits, so the names
        // made by this run differ from rows left in the same database by earlier runs.
        String m = "SUP OBS " + System.nanoTime() % 1000000000L;
        ObsFaturamento inativa = obs(m + " INATIVA", (short) 0, "Nao usar");
        ObsFaturamento ativa = obs(m, (short) 1, "Entregar na doca @DOCA@ ate as 17h.");
        OrdemCompra o = new OrdemCompra();
        o.setEmpresa(StaticObjects.getLogedEmpresa());
        o.setUnidadeFatFornecedor(SuprimentosTelasNovasProcessTest.fornecedor("FORNECEDOR " + m));
        o.setDataEmissao(new Date());
        ItemOrdemCompra item = new ItemOrdemCompra();
        item.setOrdemCompra(o);
        item.setProduto(SuprimentosTelasNovasProcessTest.grade("INSUMO " + m).getProdutoGrade().getProduto());
        item.setQuantidadeTotal(1.0);
        o.getItemOrdemCompra().add(item);
        // The order is saved with a supplier, an emission date and one item of quantity 1 before
        // the screen opens, so the screen only has to find it by this id.
        Long id = TelaCadastro.salvar(o).getIdentificador();

        OrdemCompraFrame ordem = TelaCadastro.abrir(OrdemCompraFrame.class);
        try {
            TelaCadastro.buscar(ordem, id);
            // The order must be in edit mode before the embedded panel's toolbar can start a new
            // observation.
            TelaCadastro.editar();
            ObservacaoOrdemCompraFrame tela = field(ordem, "pnlObservacoes");
            ContatoToolbarItens barra = field(tela, "contatoToolbarItens1");
            click(UiTestSupport.button(barra, "Novo"));
            // State 2 of the panel's item toolbar means a new entry is open; Salvar is clicked
            // only after that, so the refusal below comes from validation and not from a toolbar
            // that was not ready.
            waitUntil(() -> barra.getState() == 2, "a new observation");
            click(UiTestSupport.button(barra, "Salvar"));
            answer("Selecione uma Observação de Faturamento !", JOptionPane.OK_OPTION);

            ContatoLongTextField codigo = field(tela, "txtCodigoObsFaturamento");
            // Each case pairs a code to type with the message expected for it. 0L is only a
            // marker: the loop replaces it with the active observation's id plus 1,000,000, a code
            // expected not to exist.
            Object[][] casos = {{0L, "Observação de Faturamento Não Existente !"}, {inativa.getIdentificador(), "Observacao de Faturamento Nao Ativa !"}};
            for (Object[] caso : casos) {
                onEdt(() -> codigo.setLong(caso[0].equals(0L) ? ativa.getIdentificador() + 1000000 : (Long) caso[0]));
                // Leaving the field runs the code lookup, which raises a modal dialog on refusal;
                // it is queued with invokeLater so the test thread stays free to answer that
                // dialog on the next line.
                SwingUtilities.invokeLater(() -> sair(codigo));
                answer((String) caso[1], JOptionPane.OK_OPTION);
                // A refused code must leave the panel with no billing observation selected, for
                // both the unknown and the inactive code.
                assertNull(tela.getObsFaturamento());
            }

            // The valid code raises no dialog, so setting the code and leaving the field can both
            // run inside one onEdt call; the lookup has finished when the call returns.
            onEdt(() -> {
                codigo.setLong(ativa.getIdentificador());
                sair(codigo);
            });
            assertEquals(ativa.getIdentificador(), tela.getObsFaturamento().getIdentificador());
            // Until a value is typed, the preview shows the observation text with its token still
            // written as @DOCA@.
            assertEquals("Entregar na doca @DOCA@ ate as 17h.", tela.getTxtPrevisaoTexto().getText());
            ContatoTable tokens = tela.getTabela();
            // The token table gets one row per @token@ in the text; this text holds only DOCA, so
            // there is a single row with the token name in column 0.
            assertEquals(1, tokens.getRowCount());
            assertEquals("DOCA", tokens.getValueAt(0, 0));
            // Column 1 of the token table holds the token's value. Setting "7" through the model
            // replaces @DOCA@ in the preview, so "Entregar na doca @DOCA@ ate as 17h." becomes
            // "Entregar na doca 7 ate as 17h.".
            onEdt(() -> tokens.getModel().setValueAt("7", 0, 1));
            assertEquals("Entregar na doca 7 ate as 17h.", tela.getTxtPrevisaoTexto().getText());

            click(UiTestSupport.button(barra, "Salvar"));
            // State 0 of the item toolbar means the new observation was confirmed into the panel's
            // list.
            waitUntil(() -> barra.getState() == 0, "the observation confirmed");
            // The confirmed observation is taken from the last position of the panel's list. Its
            // stored text already has the token replaced, and it still refers to the chosen
            // billing observation.
            ObservacaoOrdemCompra feita = (ObservacaoOrdemCompra) tela.getList().get(tela.getList().size() - 1);
            assertEquals("Entregar na doca 7 ate as 17h.", feita.getObservacao());
            assertEquals(ativa.getIdentificador(), feita.getObservacaoFatura().getIdentificador());
            assertEquals("Entregar na doca 7 ate as 17h.", ((ContatoTextArea) field(tela, "txtObservacaoFinal")).getText());

            // Only saving the whole order writes the observation to the database. buscarNoBanco
            // then reads the order back so that the count and text are checked on the stored data.
            TelaCadastro.salva(ordem);
            OrdemCompra salva = TelaCadastro.buscarNoBanco(OrdemCompra.class, id);
            assertEquals(1, salva.getObservacoesOrdemCompra().size());
            assertEquals("Entregar na doca 7 ate as 17h.", salva.getObservacoesOrdemCompra().get(0).getObservacao());
            TelaCadastro.buscar(ordem, id);
            // Finding the order again reloads the panel from the saved record, which should show
            // exactly the one observation.
            waitUntil(() -> tela.getList().size() == 1, "the observation shown again");
        } finally {
            // If an assertion failed while the order was still in insert or edit mode, the edit is
            // cancelled first so that closing the screen does not stop on a pending change.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Log da Cotação (a tab of Cotação de Compra): the quotation found shows its log; a new one,
     * whose situations the log only shows, is refused without them ("Situacao do pedido é
     * obrigatorio.").
     */
    @Test
    void logCotacaoCompraSemSituacaoERecusado() throws Exception {
        loggedIn();
        String m = "SUP LOG " + System.nanoTime() % 1000000000L;
        CotacaoCompra c = new CotacaoCompra();
        LogCotacaoCompra l = new LogCotacaoCompra();
        l.setCotacaoCompra(c);
        l.setUsuario(StaticObjects.getUsuario());
        l.setObservacaoUsuario("Cotacao revista " + m);
        c.getLogsCotacaoCompra().add(l);
        // The quotation is saved with one log entry that has only the logged user and an
        // observation, so the log panel has something to show before any editing.
        Long id = TelaCadastro.salvar(c).getIdentificador();

        CotacaoCompraFrame cotacao = TelaCadastro.abrir(CotacaoCompraFrame.class);
        try {
            TelaCadastro.buscar(cotacao, id);
            SubLogCotacaoCompraFrame log = field(cotacao, "pnlLogs");
            // The panel fills its list after the search, so the test waits for the single entry
            // before reading its observation field.
            waitUntil(() -> log.getList().size() == 1, "the quotation's log");
            assertEquals("Cotacao revista " + m, ((ContatoTextArea) field(log, "txtObsUsuario")).getText());
            // The quotation must be in edit mode before the log panel's toolbar accepts a new
            // entry.
            TelaCadastro.editar();
            ContatoToolbarItens barra = field(log, "contatoToolbarItens1");
            click(UiTestSupport.button(barra, "Novo"));
            waitUntil(() -> barra.getState() == 2, "a new log");
            click(UiTestSupport.button(barra, "Salvar"));
            answer("Situacao do pedido é obrigatorio.", JOptionPane.OK_OPTION);
            // After the refusal the new log entry is still open (state 2), so it is cancelled
            // explicitly, and the test waits for the toolbar to return to state 0 before cleanup.
            assertEquals(2, barra.getState());
            click(UiTestSupport.button(barra, "Cancelar"));
            waitUntil(() -> barra.getState() == 0, "the new log cancelled");
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}

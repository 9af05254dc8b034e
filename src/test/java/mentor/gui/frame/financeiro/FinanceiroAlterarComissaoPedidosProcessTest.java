package mentor.gui.frame.financeiro;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.ItemPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.AlterarAtualizarComissaoRepFrame;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.ApuracaoComissaoRepresentanteFrame;
import mentor.gui.frame.vendas.VendasDivisorPedidosProcessTest;
import mentor.gui.model.OptionMenu;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The change of the commission of orders, offered by the representative commission assessment
 * screen (option "Alterar comissão"): the orders of a representative are searched, their items
 * given a commission percentage and saved with their commission worked out.
 */
@Order(30)
class FinanceiroAlterarComissaoPedidosProcessTest {

    /**
     * An order of a representative with one item worth 100.00: searched in the dialog, its item
     * given 5 % with "Todos" and saved, the item's commission is 5.00 and the order's total
     * commission 5.00 (5 %); the dialog closes saying the orders were updated.
     */
    @Test
    void comissaoDosItensDoPedidoAlteradaESalva() throws Exception {
        TelaCadastro.main();
        String marca = TelaCadastro.marca();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("REPRESENTANTE COM " + marca);
        pessoa.setAtivo((short) 1);
        Representante novo = new Representante();
        // The person is saved first and the saved copy is what the representative refers to.
        novo.setPessoa(salvar(pessoa));
        novo.setAtivo((short) 1);
        Representante representante = salvar(novo);
        // The order comes from another process test's helper; only its representative is set here.
        Pedido pedido = VendasDivisorPedidosProcessTest.pedidoDeDezUnidades("Mate " + marca, "Armazem " + marca, "MATE" + marca);
        pedido.setRepresentante(representante);
        Pedido doPedido = salvar(pedido);

        ApuracaoComissaoRepresentanteFrame tela = TelaCadastro.abrir(ApuracaoComissaoRepresentanteFrame.class);
        try {
            // Run later on the event thread so the confirmation this raises can be answered from
            // the test thread.
            SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(2)));
            answer("Neste processo todos os pedidos são carregados", JOptionPane.YES_OPTION);
            // A holder the lambda below can write to, since local variables used in a lambda must
            // stay effectively final.
            AtomicReference<AlterarAtualizarComissaoRepFrame> dialogo = new AtomicReference<>();
            waitUntil(() -> {
                for (Window w : Window.getWindows()) {
                    // When several such dialogs show, the last one found is kept.
                    if (w instanceof AlterarAtualizarComissaoRepFrame && w.isShowing()) {
                        dialogo.set((AlterarAtualizarComissaoRepFrame) w);
                    }
                }
                return dialogo.get() != null;
            }, "the commission dialog");
            AlterarAtualizarComissaoRepFrame d = dialogo.get();
            try {
                AutoCompleteSearchEntityFrame pnlRepresentante = field(d, "pnlRepresentante");
                onEdt(() -> pnlRepresentante.setAndShowCurrentObject(representante));
                TelaCadastro.pesquisarPorId((AbstractButton) field(d, "btnPesquisarPedidos"), doPedido.getIdentificador());
                ContatoTable pedidos = field(d, "tblPedidos");
                ContatoTable itens = field(d, "tblItensPedido");
                waitUntil(() -> pedidos.getRowCount() == 1, "the order of the representative");
                // Selecting the order row is what brings its items into the lower table, which the
                // next wait checks.
                onEdt(() -> pedidos.getSelectionModel().setSelectionInterval(0, 0));
                waitUntil(() -> itens.getRowCount() == 1, "the item of the order");
                onEdt(() -> {
                    try {
                        ((ContatoDoubleTextField) field(d, "txtPercComissao")).setDouble(5.0);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                });
                ItemPedido item = (ItemPedido) itens.getObjects().get(0);
                click(field(d, "btnTodos"));
                // Double.valueOf(5.0).equals tolerates a null percentage while the item has not
                // been updated yet.
                waitUntil(() -> Double.valueOf(5.0).equals(item.getPercComissao()), "the item's commission");
                // Index the success message will take: with 3 messages before, the text Salvar
                // adds is at index 3.
                int avisos = otherMessages.size();
                click(field(d, "btnSalvar"));
                waitUntil(() -> !d.isShowing() || messageDialog() != null, "the orders saved");
                // A message dialog showing instead of the dialog closing means the save did not go
                // through: it is answered with OK so it does not stay open, and the answer's
                // result is what the assertion checks.
                assertNull(messageDialog() == null ? null : answer("", JOptionPane.OK_OPTION), "the orders were not saved");
                assertEquals("Pedidos atualizados com sucesso.", otherMessages.get(avisos));
            } finally {
                // Disposing a dialog left open keeps later tests from finding it among the
                // windows.
                if (d.isShowing()) {
                    onEdt(d::dispose);
                }
            }
            Pedido salvo = TelaCadastro.buscarNoBanco(Pedido.class, doPedido.getIdentificador());
            ItemPedido itemSalvo = salvo.getItemPedido().get(0);
            assertEquals(5.0, itemSalvo.getPercComissao());
            assertEquals(5.0, itemSalvo.getValorComissao(), 0.001);
            assertEquals(5.0, salvo.getTotalComissao(), 0.001);
            // The order's percentage is its total commission over its value: 5.00 over the 100.00
            // item gives 5.
            assertEquals(5.0, salvo.getPercComissao(), 0.001);
        } finally {
            TelaCadastro.fechar();
        }
    }
}

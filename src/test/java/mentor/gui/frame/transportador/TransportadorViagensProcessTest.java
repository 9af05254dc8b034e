/*
 * Builds an open transport order and a transport set from scratch, then drives the trip launching
 * screen. The order table of LancamentoProgramacaoViagensFrame chooses the order, and its embedded
 * ProgramacaoViagensFrame carries the toolbar and the trip fields. Values move from the order into
 * the new trip (freight, trip date, delivery forecast), from the typed plate into the set's
 * capacity, and from quantity times freight into the total. The last two happen only when a
 * focus-lost event, fired by sair, reaches the field's listeners. After confirmation the
 * persistence session is cleared and the order is read again by identifier, so the asserts check
 * what was stored, not the objects held in memory.
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.PedidosTransportes;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.ProgramacaoViagens;
import com.touchcomp.basementor.model.vo.TomadorServicoRh;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementor.model.vo.Veiculo;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.programacaoviagens.LancamentoProgramacaoViagensFrame;
import mentor.gui.frame.transportador.programacaoviagens.ProgramacaoViagensFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Lançamento de Programação de Viagens: the trips of an open transport order, each by a transport
 * set found by its vehicle's plate, up to the order's volume.
 */
@Order(30)
class TransportadorViagensProcessTest {

    /**
     * Today at 00:00:00.000 moved by dias days, so it compares equal to the screen's date-only
     * values; dia(0) is the trip date and dia(3) the delivery forecast. Calendar.add rolls across
     * months, so three days after January 30 gives February 2.
     */
    private static Date dia(int dias) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }

    /**
     * Saves an active person; every party of the order is made through here with the run mark in
     * its name.
     */
    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        return TelaCadastro.salvar(p);
    }

    /**
     * A billing unit needs a saved transport person, which in turn needs a saved person, so the
     * three saves must run in this order, each feeding the next.
     */
    private static UnidadeFatTransporte unidade(String nome) throws Exception {
        PessoaTransporte transporte = new PessoaTransporte();
        transporte.setPessoa(pessoa(nome));
        transporte.setEmpresa(StaticObjects.getLogedEmpresa());
        transporte.setDataCadastro(new Date());
        UnidadeFatTransporte unidade = new UnidadeFatTransporte();
        unidade.setDescricao(nome);
        unidade.setPessoaTransporte(TelaCadastro.salvar(transporte));
        return TelaCadastro.salvar(unidade);
    }

    /**
     * Queues focusLost on every focus listener of the component, on the event thread through
     * invokeLater, because the screen reacts when a field is left and setText or setDouble alone
     * does not fire that. The call returns at once; callers wait afterwards with waitUntil or
     * answer.
     */
    private static void sair(Component c) {
        SwingUtilities.invokeLater(() -> {
            for (FocusListener l : c.getFocusListeners()) {
                l.focusLost(new FocusEvent(c, FocusEvent.FOCUS_LOST));
            }
        });
    }

    /**
     * An open order of volume 20 at 12.50 by unit, 3 days of travel: chosen, a new trip starts
     * today with its freight and the delivery 3 days later; confirmed with no transport set it is
     * refused ("Conjunto Transportador é obrigatório!"); the set of the plate typed gives the
     * vehicle's capacity of 30; a quantity of 40 is refused ("Quantidade não pode ser maior que a
     * Capacidade!"), 20 gives a total of 250. Confirmed, the trip is stored with the order, which,
     * its volume reached, is closed and no longer listed.
     */
    @Test
    void viagemDoPedidoDeTransportePelaPlaca() throws Exception {
        MainFrame main = loggedIn();
        // The last nine digits of nanoTime; its first six characters become the plate and the
        // order number.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        // Billing options are created only when the logged company has none, and the company is
        // set again right after the save, before the screen that uses them opens.
        if (StaticObjects.getOpcoesFaturamentoTransp() == null) {
            OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            TelaCadastro.salvar(opcoes);
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The plate is the key the trip screen searches the transport set by; "V" plus six digits
        // keeps it to this run.
        String placa = "V" + m.substring(0, 6);
        Veiculo veiculo = new Veiculo();
        veiculo.setPlaca(placa);
        veiculo.setAtivo((short) 1);
        veiculo.setEmpresa(StaticObjects.getLogedEmpresa());
        // A capacity of 30 lies between the order's volume of 20 and the quantity of 40 that must
        // be refused.
        veiculo.setCapVolumetricaTransportada(30.0);
        ConjuntoTransportador conjunto = new ConjuntoTransportador();
        conjunto.setEmpresa(StaticObjects.getLogedEmpresa());
        conjunto.setDataCadastro(new Date());
        // The set starts the day before, so it is already in force on the trip date of today.
        conjunto.setDataInicial(dia(-1));
        ConjuntoTranspVeiculo cv = new ConjuntoTranspVeiculo();
        cv.setVeiculo(TelaCadastro.salvar(veiculo));
        cv.setConjuntoTransportador(conjunto);
        // The link is set on both sides, vehicle to set and set to its vehicle list, before the
        // set is saved.
        conjunto.getConjuntoTranspVeiculo().add(cv);
        Long idConjunto = TelaCadastro.salvar(conjunto).getIdentificador();
        Pessoa tomadorPessoa = pessoa("TOMADOR VIAGEM " + m);
        Cliente cliente = new Cliente();
        cliente.setPessoa(tomadorPessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        TomadorServicoRh tomador = new TomadorServicoRh();
        tomador.setCliente(TelaCadastro.salvar(cliente));
        tomador.setPessoa(tomadorPessoa);
        ProdutoPredominanteCte produto = new ProdutoPredominanteCte();
        produto.setDescricao("GRAOS " + m);
        produto.setAtivo((short) 1);
        UnidadeMedida unidadeMedida = new UnidadeMedida();
        unidadeMedida.setSigla("TN");
        unidadeMedida.setDescricao("Tonelada " + m);
        unidadeMedida.setDataCadastro(new Date());
        // Volume 20 at 12.5 per unit with 3 days of travel: the trip's total becomes 20 × 12.5 =
        // 250 and the delivery forecast dia(3).
        PedidosTransportes pedido = new PedidosTransportes();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setDataEmissao(dia(0));
        pedido.setNumeroPedido(Integer.valueOf(m.substring(0, 6)));
        pedido.setTomadorServico(TelaCadastro.salvar(tomador));
        pedido.setRemetente(unidade("REMETENTE VIAGEM " + m));
        pedido.setDestinatario(unidade("DESTINATARIO VIAGEM " + m));
        pedido.setProdutoPredominante(TelaCadastro.salvar(produto));
        pedido.setUnidadeMedida(TelaCadastro.salvar(unidadeMedida));
        pedido.setVolume(20.0);
        pedido.setValorFrete(12.5);
        pedido.setDiasViagem(3.0);
        Long idPedido = TelaCadastro.salvar(pedido).getIdentificador();

        LancamentoProgramacaoViagensFrame tela = (LancamentoProgramacaoViagensFrame) UiTestSupport.openScreen(LancamentoProgramacaoViagensFrame.class.getName());
        ProgramacaoViagensFrame viagem = tela.programacaoViagensFrame;
        ContatoTable pedidos = tela.getTblPedidosTransportes();
        // The order is waited for by identifier in the table's objects, since the list may fill
        // after the screen opens.
        waitUntil(() -> linha(pedidos, idPedido) >= 0, "the open order listed");
        // Selecting the order's row is what the new trip draws its freight and dates from.
        onEdt(() -> pedidos.setRowSelectionInterval(linha(pedidos, idPedido), linha(pedidos, idPedido)));
        ContatoToolbarItens itens = viagem.getToolbarItensBasicButtons();
        click(itens.getBtnNew());
        // Toolbar state 2 is the editing state the test waits for; state 0, waited for after the
        // final confirm, is the resting one.
        waitUntil(() -> itens.getState() == 2, "a new trip");
        ContatoDoubleTextField frete = field(viagem, "txtValorFrete");
        // The freight comes over from the order unchanged, 12.5 within 0.001.
        assertEquals(12.5, frete.getDouble(), 0.001);
        assertEquals(dia(0), ((ContatoDateTextField) field(viagem, "txtDataViagem")).getCurrentDate());
        assertEquals(dia(3), ((ContatoDateTextField) field(viagem, "txtPrevisaoEntrega")).getCurrentDate());
        // With no transport set yet, Confirm is refused, proving the set is required before any
        // quantity is typed.
        click(itens.getBtnConfirm());
        answer("Conjunto Transportador é obrigatório!", JOptionPane.OK_OPTION);

        ContatoTextField txtPlaca = field(viagem, "txtPlacaVeiculoConjuntoTransportador");
        // The plate is typed and the field left, which makes the screen find the set by its
        // vehicle and show that vehicle's capacity.
        onEdt(() -> txtPlaca.setText(placa));
        sair(txtPlaca);
        ContatoDoubleTextField capacidade = field(viagem, "txtCapacidade");
        waitUntil(() -> capacidade.getDouble() != null && capacidade.getDouble() == 30.0, "the set's capacity");
        ContatoDoubleTextField quantidade = field(viagem, "txtQuantidade");
        // 40 is above the capacity of 30, so leaving the field brings the refusal and resets the
        // quantity to 0.
        onEdt(() -> quantidade.setDouble(40.0));
        sair(quantidade);
        answer("Quantidade não pode ser maior que a Capacidade!", JOptionPane.OK_OPTION);
        assertEquals(0.0, quantidade.getDouble(), 0.001);
        // 20 fits the capacity; leaving the field computes the total, 20 × 12.5 = 250.
        onEdt(() -> quantidade.setDouble(20.0));
        sair(quantidade);
        ContatoDoubleTextField total = field(viagem, "txtValorTotal");
        waitUntil(() -> total.getDouble() != null && total.getDouble() == 250.0, "the trip's total");
        click(itens.getBtnConfirm());
        waitUntil(() -> itens.getState() == 0, "the trip confirmed");

        // Clearing the session makes the following find read the order and its trips from the
        // database.
        CoreBdUtil.getInstance().getSession().clear();
        PedidosTransportes salvo = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(PedidosTransportes.class), idPedido);
        assertEquals(1, salvo.getProgramacaoViagens().size());
        ProgramacaoViagens programada = salvo.getProgramacaoViagens().get(0);
        assertEquals(20.0, programada.getQuantidade(), 0.001);
        assertEquals(250.0, programada.getValorTotal(), 0.001);
        assertEquals(idConjunto, programada.getConjuntoTransportador().getIdentificador());
        // The single trip used the whole volume of 20, so the order's status is now 0 and its row
        // has left the table.
        assertEquals((short) 0, salvo.getStatus().shortValue());
        assertFalse(linha(pedidos, idPedido) >= 0);
        onEdt(main::closeScreen);
    }

    /**
     * Linear search of the table's objects for the order with this identifier, returning its row
     * or -1 when absent. Every object is cast to PedidosTransportes, so the table must hold only
     * orders; it is polled repeatedly by waitUntil.
     */
    private static int linha(ContatoTable tabela, Long id) {
        for (int i = 0; i < tabela.getObjects().size(); i++) {
            if (id.equals(((PedidosTransportes) tabela.getObjects().get(i)).getIdentificador())) {
                return i;
            }
        }
        return -1;
    }
}

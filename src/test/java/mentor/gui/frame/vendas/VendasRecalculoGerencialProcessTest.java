package mentor.gui.frame.vendas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.PedidoComercio;

import contato.swing.ContatoDateTextField;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.vendas.pedidocomerciobalcao.RecalcularLancGerenciaisPedidoComercioFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The recalculation of the managerial entries of counter orders, from its menu node (Recalcular
 * Lanc Gerenciais Pedido Comercio): the dialog searches the logged
 * company's open orders issued in the period and rebuilds the entries of those with titles and an
 * increase, a discount or several titles.
 */
@Order(30)
class VendasRecalculoGerencialProcessTest {

    /**
     * No initial date is refused ("Informe a data inicial!"), a final date before it too ("Data
     * Final não pode ser menor que Data Inicial!"); a period without orders says so ("Nenhum
     * pedido encontrado na data informada!"); a period holding an open order of its own without
     * titles processes with no order rebuilt.
     */
    @Test
    void recalculoProcuraOsPedidosAbertosDoPeriodo() throws Exception {
        UiTestSupport.loggedIn();
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        // a year whose March and April hold no counter sale yet (other tests put theirs on days of
        // their own, some drawn at random)
        int ano = 2061;
        while ((Long) CoreBdUtil.getInstance().getSession()
                .createQuery("select count(p) from PedidoComercio p where p.dataEmissao between :inicio and :fim")
                .setParameter("inicio", dia.parse("01/03/" + ano)).setParameter("fim", dia.parse("30/04/" + ano)).uniqueResult() > 0) {
            ano++;
        }
        PedidoComercio pedido = new PedidoComercio();
        pedido.setEmpresa(StaticObjects.getLogedEmpresa());
        pedido.setUsuario(StaticObjects.getUsuario());
        pedido.setDataEmissao(dia.parse("15/03/" + ano));
        pedido.setStatusPedido(1.0);
        pedido.setTipoPedido(0.0);
        pedido.setPedidoBloqueado((short) 0);
        CoreService.simpleSave(CoreDAOFactory.getInstance().getDAOPedidoComercio(), pedido);

        Date marco = dia.parse("01/03/" + ano);
        Date fevereiro = dia.parse("28/02/" + ano);
        Date fimMarco = dia.parse("31/03/" + ano);
        Date abril = dia.parse("01/04/" + ano);
        Date fimAbril = dia.parse("30/04/" + ano);

        RecalcularLancGerenciaisPedidoComercioFrame d = UiTestSupport.openDialog(RecalcularLancGerenciaisPedidoComercioFrame.class);
        ContatoDateTextField inicial = field(d, "txtDataInicial");
        ContatoDateTextField fim = field(d, "txtDataFinal");
        click(button(d.getContentPane(), "OK"));
        answer("Informe a data inicial!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            inicial.setCurrentDate(marco);
            fim.setCurrentDate(fevereiro);
        });
        click(button(d.getContentPane(), "OK"));
        answer("Data Final não pode ser menor que Data Inicial!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            inicial.setCurrentDate(abril);
            fim.setCurrentDate(fimAbril);
        });
        click(button(d.getContentPane(), "OK"));
        answer("Nenhum pedido encontrado na data informada!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            inicial.setCurrentDate(marco);
            fim.setCurrentDate(fimMarco);
        });
        click(button(d.getContentPane(), "OK"));
        String texto = answer("Pedidos processados corretamente!", JOptionPane.OK_OPTION);
        assertEquals("Pedidos processados corretamente!", texto.trim());
        assertEquals(null, fim.getCurrentDate());
        onEdt(d::dispose);
    }
}

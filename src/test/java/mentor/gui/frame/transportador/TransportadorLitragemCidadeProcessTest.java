/*
 * Checks the destination-city volume listing from start to end. It stores a city, a person with a
 * client and a billing unit that act as the taker, and two CT-e for that taker going to that city.
 * It then opens the listing screen and turns on the taker filter. With no first taker given, Ok
 * must be refused. With both taker bounds set to that one taker, the printed texts must show the
 * city followed by the count "2".
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.transportador.TransportadorCteListagemProcessTest.imprime;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.transportador.TransportadorCteListagemProcessTest.visualizar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLongTextField;

import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.relatorios.ListagemProdTranspCidFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The listing of the volume carried by city of destination (Listagem Prod Transp Cid).
 */
@Order(30)
class TransportadorLitragemCidadeProcessTest {

    /**
     * Listagem Prod Transp Cid: with the taker filter on and no first taker it is refused
     * ("Informe o tomador inicial."); for the taker of two CT-e to one city it lists that city
     * with its two CT-e.
     */
    @Test
    void litragemDaCidadeDeDestinoDoTomador() throws Exception {
        MainFrame main = loggedIn();
        // The marker is nanoTime modulo 1,000,000,000, written in decimal. It goes into the city
        // and person names so the later text search finds only this run's city, even if older runs
        // left cities in the database.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        Cidade c = new Cidade();
        c.setDescricao("DESTINO LITRAGEM " + m);
        Cidade destino = salvar(c);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("TOMADOR LITRAGEM " + m);
        pessoa = salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        // The CT-e point to this billing unit as their taker, and its identifier is what the
        // screen's taker range is given below.
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setPessoa(pessoa);
        u.setCliente(salvar(cliente));
        UnidadeFatCliente tomador = salvar(u);
        // Two CT-e go to the same city, which is why the row after the city name must read "2".
        for (int i = 0; i < 2; i++) {
            Cte cte = new Cte();
            cte.setEmpresa(StaticObjects.getLogedEmpresa());
            // The CT-e number is "7", then the loop index, then the marker's first six digits. For
            // example, m = "123456789" and i = 1 give 71123456, so the two CT-e never share a
            // number.
            cte.setNumero(Long.valueOf("7" + i + m.substring(0, 6)));
            cte.setSerie("1");
            cte.setDataEmissao(new Date());
            cte.setClienteTomador(tomador);
            cte.setCidadeFim(destino);
            cte.setPesoTotalNfes(1000.0);
            cte.setVrPrestacao(300.0);
            salvar(cte);
        }

        Object tela = UiTestSupport.openScreen(ListagemProdTranspCidFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoLongTextField inicial = field(tela, "txtIdentificadorTomadorInicial");
        ContatoLongTextField fim = field(tela, "txtIdentificadorTomadorFinal");
        // The checkbox click and the field changes run on the event thread. The lambda cannot
        // throw the checked ReflectiveOperationException that field declares, so it is wrapped in
        // an unchecked exception.
        onEdt(() -> {
            try {
                ((ContatoCheckBox) field(tela, "chcFiltrarTomador")).doClick();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The filter is on and the first taker is cleared, which sets up the refusal that Ok
            // must give next.
            inicial.clear();
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        // The message must carry exactly this text, and answering it with OK closes it so the test
        // can go on.
        answer("Informe o tomador inicial.", JOptionPane.OK_OPTION);
        onEdt(() -> {
            // Setting the same identifier as both first and last taker limits the range to this
            // one taker.
            inicial.setLong(tomador.getIdentificador());
            fim.setLong(tomador.getIdentificador());
        });
        List<String> textos = imprime(imprimir);
        // The screen is closed before the assertions, so a failing assertion does not leave it
        // open for the next test.
        onEdt(main::closeScreen);
        // In the printed texts, the count follows the city's description. For example, [...,
        // "DESTINO LITRAGEM 123456789", "2", ...] passes. Each failure message prints the whole
        // list.
        int linha = textos.indexOf("DESTINO LITRAGEM " + m);
        assertTrue(linha >= 0, textos::toString);
        assertEquals("2", textos.get(linha + 1), textos::toString);
    }
}

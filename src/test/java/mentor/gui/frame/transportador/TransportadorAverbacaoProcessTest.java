/*
 * Tests the endorsement screen in its two radio modes. Each test saves its own record marked with
 * the run, picks it in the screen's search and reads the listed row. The radio button is set
 * before Pesquisar, so the search and the table shown match that mode.
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.escolherNaPesquisa;
import static mentor.gui.frame.transportador.TransportadorCteListagemProcessTest.cte;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AverbacaoCte;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.ErroAverbacaoCte;
import com.touchcomp.basementor.model.vo.ErroDetalheAverbacao;

import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;

import java.util.Date;

import mentor.UiTestSupport;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.averbacaocte.AverbacaoCteFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The endorsements of the CT-e with the insurer (Averbação Cte), looked up on their screen.
 */
@Order(30)
class TransportadorAverbacaoProcessTest {

    /**
     * Averbação Cte: in the "without errors" mode the endorsement picked in the search is listed
     * with its protocol and the number of its CT-e, in the endorsements table the mode shows.
     */
    @Test
    void averbacaoDoCtePesquisada() throws Exception {
        MainFrame main = loggedIn();
        // Run mark from nanoTime modulo 10^9, keeping protocols and numbers apart between runs.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        // CT-e built by the listing test's helper; its number is compared with the table below.
        Cte cte = cte(m);
        AverbacaoCte a = new AverbacaoCte();
        a.setCte(cte);
        a.setData(new Date());
        // The protocol carries the mark, so the listed row can be matched to this record.
        a.setProtocolo("PROT" + m);
        a.setTipo((short) 1);
        AverbacaoCte averbacao = salvar(a);

        AverbacaoCteFrame tela = (AverbacaoCteFrame) UiTestSupport.openScreen(AverbacaoCteFrame.class.getName());
        ContatoTable averbacoes = field(tela, "tblAverbacao");
        // The radio change runs on the event thread; field throws a checked
        // ReflectiveOperationException, which the lambda cannot throw, so it is wrapped.
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbSemErro")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnPesquisar"));
        escolherNaPesquisa(averbacao.getIdentificador());
        waitUntil(() -> averbacoes.getRowCount() == 1, "the endorsement listed");
        // Checks that the "without errors" mode brings the endorsements table into view, not just
        // that the table holds the row.
        assertTrue(averbacoes.isShowing(), "the endorsements table shown");
        // Model columns 2 and 5 hold the protocol and the CT-e number.
        assertEquals("PROT" + m, averbacoes.getModel().getValueAt(0, 2));
        assertEquals(cte.getNumero(), averbacoes.getModel().getValueAt(0, 5));
        onEdt(main::closeScreen);
    }
    /**
     * Averbação Cte: in the "with errors" mode the error picked in the search is listed and,
     * selected, shows its two detail lines (code, value sent, value expected, limit, text) as the
     * insurer returned them.
     */
    @Test
    void detalheDoErroDaAverbacao() throws Exception {
        MainFrame main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        ErroAverbacaoCte e = new ErroAverbacaoCte();
        e.setData(new Date());
        // Takes at most the first 8 digits of the mark so the number fits an Integer; e.g.
        // "987654321" gives 98765432.
        e.setNumeroCte(Integer.valueOf(m.substring(0, Math.min(8, m.length()))));
        e.setProtocolo("ERR" + m);
        e.setTipo((short) 1);
        // Two detail lines with codes 910 and 920 and the same sent, expected and limit values.
        for (String codigo : new String[]{"910", "920"}) {
            ErroDetalheAverbacao d = new ErroDetalheAverbacao();
            d.setCodigo(codigo);
            d.setValorEnviado("1500.00");
            d.setValorEsperado("1000.00");
            d.setLimite("1000.00");
            d.setDescricao("Valor da mercadoria acima do limite " + codigo);
            e.getErroDetalheAverbacao().add(d);
        }
        // The details are not saved separately; they go in through the error's list.
        ErroAverbacaoCte erro = salvar(e);

        AverbacaoCteFrame tela = (AverbacaoCteFrame) UiTestSupport.openScreen(AverbacaoCteFrame.class.getName());
        ContatoTable erros = field(tela, "tblErroAverbacao");
        ContatoTable detalhes = field(tela, "tblErroDetalhe");
        onEdt(() -> {
            try {
                ((ContatoRadioButton) field(tela, "rdbComErro")).setSelected(true);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        click(field(tela, "btnPesquisar"));
        escolherNaPesquisa(erro.getIdentificador());
        waitUntil(() -> erros.getRowCount() == 1, "the error listed");
        // Selecting the error row is what fills the detail table, so the test waits for its two
        // lines.
        onEdt(() -> erros.setRowSelectionInterval(0, 0));
        waitUntil(() -> detalhes.getRowCount() == 2, "the error's detail lines");
        // Compared as sets because the order of the two detail rows is not fixed.
        assertEquals(java.util.Set.of("910", "920"), java.util.Set.of(detalhes.getModel().getValueAt(0, 0), detalhes.getModel().getValueAt(1, 0)));
        // Both details share these values, so checking row 0 holds whichever code it shows.
        assertEquals("1500.00", detalhes.getModel().getValueAt(0, 1));
        assertEquals("1000.00", detalhes.getModel().getValueAt(0, 2));
        assertEquals("1000.00", detalhes.getModel().getValueAt(0, 3));
        assertTrue(((String) detalhes.getModel().getValueAt(0, 4)).startsWith("Valor da mercadoria acima do limite"));
        onEdt(main::closeScreen);
    }
}

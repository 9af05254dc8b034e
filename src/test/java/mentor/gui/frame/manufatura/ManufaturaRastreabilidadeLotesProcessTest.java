/*
 * Checks the lot traceability listing end to end. A product and a fabrication lot for it are saved
 * straight to the database, the listing screen is opened and both dates are set. Printing is then
 * expected to be refused for want of a lot. The saved lot is chosen through the lot search button,
 * and the test waits until the screen's id field holds its identifier before checking the lot
 * number text. The screen is closed in the finally block, so it is closed even when a step fails.
 */
package mentor.gui.frame.manufatura;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.manufatura.listagens.listagemrastlotesfabricacao.ListagemRastrLotesFabFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The manufacturing lot traceability listing (Listagem Rastr Lotes Fab), from its menu node.
 */
@Order(30)
class ManufaturaRastreabilidadeLotesProcessTest {

    /**
     * With the period given and no lot, Imprimir is refused ("Informe o Lote de Fabricação.");
     * the lot picked with the lot search shows its id and number.
     */
    @Test
    void pedeOLoteEOTrazPelaPesquisa() throws Exception {
        loggedIn();
        String m = TelaCadastro.marca();
        Produto p = new Produto();
        p.setNome("Chapa rastr " + m);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        LoteFabricacao l = new LoteFabricacao();
        l.setLoteFabricacao("RASTR" + m);
        // The product is saved first and the saved instance is linked, so the lot points at a
        // stored product.
        l.setProduto(TelaCadastro.salvar(p));
        l.setDataFabricacao(new Date());
        LoteFabricacao lote = TelaCadastro.salvar(l);

        ListagemRastrLotesFabFrame tela = (ListagemRastrLotesFabFrame) UiTestSupport.openScreen(ListagemRastrLotesFabFrame.class.getName());
        try {
            ContatoDateTextField inicial = field(tela, "txtDataInicial");
            ContatoDateTextField fim = field(tela, "txtDataFinal");
            // Swing components are touched only on the event thread. Both dates are today, so the
            // period is filled before Imprimir is pressed.
            onEdt(() -> {
                inicial.setCurrentDate(new Date());
                fim.setCurrentDate(new Date());
            });
            click(((PrintReportPanel) field(tela, "printReportPanel1")).getBtnOk());
            answer("Informe o Lote de Fabricação.", JOptionPane.OK_OPTION);

            click((AbstractButton) field(tela, "btnPesqLoteFab"));
            TelaCadastro.escolherNaPesquisa(lote.getIdentificador());
            ContatoLongTextField id = field(tela, "txtIdLoteFabricacao");
            ContatoTextField numero = field(tela, "txtLoteFabricacao");
            // The pick fills the fields asynchronously, so the test polls until they change.
            // equals compares the identifiers by value rather than by reference.
            waitUntil(() -> lote.getIdentificador().equals(id.getLong()), "the lot picked");
            assertEquals("RASTR" + m, numero.getText());
        } finally {
            TelaCadastro.fechar();
        }
    }
}

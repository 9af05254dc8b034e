/*
 * Drives the NFS-e billing options screen of the logged company through its UI and checks the
 * result in the database. It saves a payment condition first, then opens the screen and checks
 * that it shows the record returned by FiscalRpsProcessTest.opcoesNfse(). It adds a web service
 * address in the embedded address panel and picks the three combos before saving the screen. The
 * saved record is then read back by id. The address added here is then taken out and the record
 * saved again, so the company's address list ends as it began.
 */
package mentor.gui.frame.dadosbasicos;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.TipoRps;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.util.List;
import java.util.stream.Collectors;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.opcoesfaturamentonfse.EnderecoWebServNFSeFrame;
import mentor.gui.frame.dadosbasicos.opcoesfaturamentonfse.OpcoesFaturamentoNFSEFrame;
import mentor.gui.frame.fiscal.FiscalRpsProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The company's NFS-e billing options, from the menu: the record of the logged company shows when
 * the screen opens, and edited, takes a city web service typed in its addresses panel together with
 * the payment condition, nature and type of RPS chosen.
 */
@Order(30)
class DadosBasicosOpcoesNfseProcessTest {

    /**
     * Calls TelaCadastro.main before every test, because the test then opens screens and reads the
     * logged company from StaticObjects.
     */
    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    @Test
    void opcoesDaEmpresaComEnderecoWebServiceDaCidade() throws Exception {
        // The suffix goes into the condition's name and into the URL, so the filter at the end
        // matches only the address this run added.
        String m = marca();
        // the seeded ABRASF lists: nature 1 (taxed in the city), kind 1 (RPS)
        NaturezaOperacaoRps natureza = buscarNoBanco(NaturezaOperacaoRps.class, 1L);
        TipoRps tipo = buscarNoBanco(TipoRps.class, 1L);
        // The condition is saved straight to the database rather than through its screen, so that
        // it exists as an item the combo can select.
        CondicoesPagamento c = new CondicoesPagamento();
        c.setNome("NFSE a vista " + m);
        c.setAtivo((short) 1);
        c.setTipoCondEntrada((short) 1);
        c.setCondMutante((short) 0);
        CondicoesPagamento condicao = salvar(c);
        // This record is the one the screen must show and the one the save must keep: the ids are
        // compared when the screen opens and again after the save.
        OpcoesFaturamentoNFSe opcoes = FiscalRpsProcessTest.opcoesNfse();
        // The new address gets the city of the logged company's own address, which is compared
        // with the saved address's city at the end.
        Cidade cidade = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade();
        String url = "http://localhost/nfse-" + m;

        OpcoesFaturamentoNFSEFrame tela = abrir(OpcoesFaturamentoNFSEFrame.class);
        // The current object can still be null right after the screen opens, so the test polls
        // until one is set before comparing ids.
        waitUntil(() -> tela.getCurrentObject() != null, "the company's options shown");
        assertEquals(opcoes.getIdentificador(), ((OpcoesFaturamentoNFSe) tela.getCurrentObject()).getIdentificador());
        editar();
        EnderecoWebServNFSeFrame enderecos = field(tela, "pnlEnderecoWebServNFSeFrame");
        // The count taken before the insert lets the wait after Salvar confirm that exactly one
        // address was appended, for example 3 before and 4 after.
        int antes = enderecos.getList().size();
        ContatoToolbarItens barra = field(enderecos, "contatoToolbarItens1");
        click(button(barra, "Novo"));
        // The panel's toolbar is expected in state 2 after Novo and back in state 0 after Salvar,
        // as the two waits show.
        waitUntil(() -> barra.getState() == 2, "a new address");
        final NaturezaOperacaoRps naturezaSalva = natureza;
        final TipoRps tipoSalvo = tipo;
        preencher(() -> {
            // the city picked in the city finder
            java.lang.reflect.Field f = EnderecoWebServNFSeFrame.class.getDeclaredField("cidade");
            f.setAccessible(true);
            f.set(enderecos, cidade);
            ((ContatoTextField) field(enderecos, "txtServidor")).setText("nfse.localhost");
            ((ContatoTextField) field(enderecos, "txtUrlWebservice")).setText(url);
        });
        click(button(barra, "Salvar"));
        // Both conditions must hold together: the toolbar has left the insert state, and the list
        // has grown by one.
        waitUntil(() -> barra.getState() == 0 && enderecos.getList().size() == antes + 1, "the address in the list");
        preencher(() -> {
            ((ContatoComboBox) field(tela, "cmbCondicoesPagamento")).setSelectedItem(condicao);
            ((ContatoComboBox) field(tela, "cmbNaturezaOperacaoRPS")).setSelectedItem(naturezaSalva);
            ((ContatoComboBox) field(tela, "cmbTipoRPS")).setSelectedItem(tipoSalvo);
        });
        // salva saves through the screen and returns the id of the saved record, which must be the
        // company's existing options record.
        Long id = salva(tela);

        OpcoesFaturamentoNFSe salvas = buscarNoBanco(OpcoesFaturamentoNFSe.class, id);
        assertEquals(opcoes.getIdentificador(), id);
        assertEquals(naturezaSalva, salvas.getNaturezaOperacaoRPS());
        assertEquals(tipoSalvo, salvas.getTipoRPS());
        assertEquals(condicao, salvas.getCondicoesPagamento());
        // Only the address carrying this run's unique URL is kept, so addresses from the seed or
        // from other tests are ignored; exactly one must match.
        List<EnderecoWebServNFSe> doTeste = salvas.getEnderecosWebServNFSe().stream()
                .filter(e -> url.equals(e.getUrlWebService())).collect(Collectors.toList());
        assertEquals(1, doTeste.size());
        assertEquals(cidade, doTeste.get(0).getCidade());
        assertEquals("nfse.localhost", doTeste.get(0).getServidor());
        fechar();

        // the company's other city web services stay as the RPS tests expect them
        salvas.getEnderecosWebServNFSe().removeAll(doTeste);
        // The record is written back without the matched address, straight to the database rather
        // than through the screen.
        salvar(salvas);
    }
}

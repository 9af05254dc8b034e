/*
 * Drives the return of sales wizard past its documents step and checks the persons step it
 * reaches. The test stores, for the logged company, an operation nature, a person category, a
 * payment condition and a technical sheet model. It then stores a person made client, with a
 * billing unit and an own invoice of that unit, each name carrying a per-run mark. Next it opens
 * the wizard, finds the documents step, adds the invoice by id through the NF Própria search and
 * presses next. It waits until either the persons step shows or a message dialog appears. In the
 * finally block it disposes any open finder window, then the wizard, and closes the main frame's
 * screen, in that order.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.devolucaovendas1.DadosNotaDevolucaoFrame;
import mentor.gui.frame.fiscal.devolucaovendas1.DevolucaoVendasFrame;
import mentor.gui.frame.fiscal.devolucaovendas1.PessoaNotaTercDevolucaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.cliente.ClienteFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The steps of the return of sales wizard ({@link DevolucaoVendasFrame}) after the documents
 * returned are checked.
 */
@Order(30)
class FiscalDevolucaoPassosProcessTest {

    /**
     * Scans every top-level window and returns the first showing DevolucaoVendasFrame, or null
     * while none is showing; the waitUntil below polls this until the wizard appears, and a
     * disposed wizard no longer counts.
     */
    private static DevolucaoVendasFrame assistente() {
        for (Window w : Window.getWindows()) {
            if (w instanceof DevolucaoVendasFrame && w.isShowing()) {
                return (DevolucaoVendasFrame) w;
            }
        }
        return null;
    }

    /**
     * A return of sales of an own invoice of one client: past the documents step, the persons
     * step ({@link PessoaNotaTercDevolucaoFrame}) shows the client of the invoice in the client
     * form.
     */
    @Test
    void devolucaoDeVendasMostraOClienteDaNota() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // nanoTime modulo 1,000,000 keeps the mark under seven digits, so the int cast for the
        // invoice number fits and the names differ between runs; for example 12,345,678,901 gives
        // 678,901.
        long marca = System.nanoTime() % 1000000;
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("DEVOLUCAO CLIENTE FIS " + marca);
        n.setEntradaSaida((short) 1);
        n.setAtivo((short) 1);
        // The company link is added to the nature's own list before salvar is called, so it is
        // part of the object handed to the single save.
        NaturezaOperacaoEmpresa e = new NaturezaOperacaoEmpresa();
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setNaturezaOperacao(n);
        n.getEmpresas().add(e);
        TelaCadastro.salvar(n);
        // the supplier form of the persons step takes the categories, payment conditions and
        // technical sheet models of suppliers when the wizard opens
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("CATEGORIA DEVOLUCAO CLI " + marca);
        categoria.setAtivo((short) 1);
        TelaCadastro.salvar(categoria);
        CondicoesPagamento c = new CondicoesPagamento();
        c.setNome("A VISTA DEVOLUCAO CLI " + marca);
        c.setAtivo((short) 1);
        c.setTipoCondEntrada((short) 1);
        c.setCondMutante((short) 0);
        TelaCadastro.salvar(c);
        ModeloFichaTecnica ficha = new ModeloFichaTecnica();
        ficha.setDescricao("FICHA DEVOLUCAO CLI " + marca);
        TelaCadastro.salvar(ficha);
        Pessoa p = new Pessoa();
        p.setNome("CLIENTE DEVOLUCAO FIS " + marca);
        // From here on the objects returned by salvar are used instead of the unsaved ones, and
        // their identifiers are read later.
        Pessoa pessoa = TelaCadastro.salvar(p);
        Cliente cl = new Cliente();
        cl.setPessoa(pessoa);
        cl.setEmpresa(StaticObjects.getLogedEmpresa());
        cl.setAtivo((short) 1);
        Cliente cliente = TelaCadastro.salvar(cl);
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setPessoa(pessoa);
        u.setCliente(cliente);
        UnidadeFatCliente unidade = TelaCadastro.salvar(u);
        NotaFiscalPropria venda = new NotaFiscalPropria();
        venda.setEmpresa(StaticObjects.getLogedEmpresa());
        venda.setUnidadeFatCliente(unidade);
        // The cast to int cannot overflow because the mark stays within six digits.
        venda.setNumeroNota((int) marca);
        venda.setSerie("7");
        venda.setDataEmissaoNota(new Date());
        NotaFiscalPropria nota = TelaCadastro.salvar(venda);

        UiTestSupport.openScreen(DevolucaoVendasFrame.class.getName());
        waitUntil(() -> assistente() != null, "the return wizard");
        DevolucaoVendasFrame assistente = assistente();
        try {
            // Lambdas can only capture effectively final locals, so AtomicReference carries the
            // components found on the event thread and in the polls back to the test thread.
            AtomicReference<DadosNotaDevolucaoFrame> documentos = new AtomicReference<>();
            AtomicReference<PessoaNotaTercDevolucaoFrame> pessoas = new AtomicReference<>();
            // The predicate accepts any instance, so the first documents step inside the wizard's
            // content pane is taken.
            onEdt(() -> documentos.set(UiTestSupport.find(assistente.getContentPane(), DadosNotaDevolucaoFrame.class, d -> true)));
            // The invoice is picked by its identifier in the search opened by the NF Própria
            // button, which puts it in the documents table.
            pesquisarPorId(button(documentos.get(), "NF Própria"), nota.getIdentificador());
            ContatoTable tabela = field(documentos.get(), "tblDocumentos");
            // The table fills after the search returns, so the test waits for exactly one row
            // before pressing next.
            waitUntil(() -> tabela.getObjects().size() == 1, "the invoice among the documents");
            AbstractButton proximo = button(assistente.getContentPane(), "Próximo >");
            click(proximo);
            // a step joins the wizard's window when it is shown
            waitUntil(() -> {
                // Each poll searches again and keeps only an instance that is showing, so a
                // persons step that exists but is not yet displayed is not taken.
                pessoas.set(UiTestSupport.find(assistente.getContentPane(), PessoaNotaTercDevolucaoFrame.class, d -> d.isShowing()));
                // The poll also ends on a message dialog, so a refusal by the wizard stops the
                // wait instead of waiting for a step that will not come.
                return pessoas.get() != null || messageDialog() != null;
            }, "the persons step");
            // A dialog here means the wizard would not advance: it is answered with OK and the
            // test fails, with what answer returns as the failure message.
            if (messageDialog() != null) {
                throw new AssertionError(answer("", JOptionPane.OK_OPTION));
            }
            ClienteFrame formulario = field(pessoas.get(), "pnlCliente");
            ContatoScrollPane rolagem = field(pessoas.get(), "scrollPessoa");
            // The client form must be the very component shown in the scroll pane's viewport,
            // checked by identity, not merely a field of the step.
            assertSame(formulario, rolagem.getViewport().getView());
            // The form's current object is compared with the stored client by identifier, so
            // another instance of the same record still passes.
            assertEquals(cliente.getIdentificador(), ((Cliente) formulario.getCurrentObject()).getIdentificador());
        } finally {
            // Finder windows left open by the search are disposed first, so they do not remain on
            // screen when the test fails partway.
            for (Window w : Window.getWindows()) {
                if (w instanceof FinderFrame && w.isShowing()) {
                    onEdt(w::dispose);
                }
            }
            // The wizard is disposed before the main frame's screen is closed, even when an
            // assertion failed.
            onEdt(assistente::dispose);
            onEdt(main::closeScreen);
        }
    }
}

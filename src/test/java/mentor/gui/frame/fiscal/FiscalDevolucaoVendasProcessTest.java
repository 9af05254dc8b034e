/*
 * Checks that the return of sales wizard will not leave its first step in two cases: with no
 * document at all, and with only a suppliers' invoice. The test stores, under a per-run mark, an
 * operation nature for the logged company and the supplier category, payment condition and
 * technical sheet model. It also stores a person made supplier, with a billing unit and a
 * third-party invoice of model code 55. It opens the wizard, presses next on the empty step and
 * answers the first message. It then adds the invoice by id through the NF Terceiros search,
 * presses next again and answers the second message. The invoice must still be the table's only
 * row afterwards.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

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
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The return of sales wizard ({@link DevolucaoVendasFrame}) opened from the menu: its first step
 * checks the documents returned.
 */
@Order(30)
class FiscalDevolucaoVendasProcessTest {

    /**
     * Returns the first showing DevolucaoVendasFrame among all top-level windows, or null while
     * none shows; it is polled right after the screen is opened.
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
     * A return of sales refuses to go on without a document ("Informe ao menos um documento a ser
     * devolvido.") and with a supplier's invoice, which only a return of purchases takes ("Na
     * devolução de vendas informe notas próprias, NFC-e ou pedidos.").
     */
    @Test
    void recusaDevolucaoDeVendasSemNotaPropria() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The six-digit mark keeps the invoice number within int and keeps descriptions distinct
        // across runs.
        long marca = System.nanoTime() % 1000000;
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("DEVOLUCAO DE VENDA FIS " + marca);
        n.setEntradaSaida((short) 1);
        n.setAtivo((short) 1);
        NaturezaOperacaoEmpresa e = new NaturezaOperacaoEmpresa();
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setNaturezaOperacao(n);
        n.getEmpresas().add(e);
        TelaCadastro.salvar(n);
        // the supplier step of the wizard takes the categories, payment conditions and technical
        // sheet models of suppliers
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("CATEGORIA DEVOLUCAO FIS " + marca);
        categoria.setAtivo((short) 1);
        TelaCadastro.salvar(categoria);
        CondicoesPagamento c = new CondicoesPagamento();
        c.setNome("A VISTA DEVOLUCAO FIS " + marca);
        c.setAtivo((short) 1);
        c.setTipoCondEntrada((short) 1);
        c.setCondMutante((short) 0);
        TelaCadastro.salvar(c);
        ModeloFichaTecnica ficha = new ModeloFichaTecnica();
        ficha.setDescricao("FICHA DEVOLUCAO FIS " + marca);
        TelaCadastro.salvar(ficha);
        Pessoa p = new Pessoa();
        p.setNome("FORNECEDOR DEVOLUCAO FIS " + marca);
        Pessoa pessoa = TelaCadastro.salvar(p);
        Fornecedor f = new Fornecedor();
        f.setPessoa(pessoa);
        f.setAtivo((short) 1);
        // The supplier is saved inline and its stored instance is set on the billing unit, which
        // is itself saved inside the setUnidadeFatFornecedor call, so each link points at a saved
        // object.
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setPessoa(pessoa);
        u.setFornecedor(TelaCadastro.salvar(f));
        NotaFiscalTerceiros compra = new NotaFiscalTerceiros();
        compra.setEmpresa(StaticObjects.getLogedEmpresa());
        compra.setUnidadeFatFornecedor(TelaCadastro.salvar(u));
        compra.setNumeroNota((int) marca);
        compra.setSerie("1");
        // The invoice's fiscal document model is saved with code 55 before it is set on the
        // invoice.
        ModeloDocFiscal m = new ModeloDocFiscal();
        m.setCodigo("55");
        m.setDescricao("NF-e DEVOLUCAO FIS " + marca);
        compra.setModeloDocFiscal(TelaCadastro.salvar(m));
        compra.setDataEmissao(new Date());
        compra.setDataEntrada(new Date());
        NotaFiscalTerceiros nota = TelaCadastro.salvar(compra);

        UiTestSupport.openScreen(DevolucaoVendasFrame.class.getName());
        waitUntil(() -> assistente() != null, "the return wizard");
        DevolucaoVendasFrame assistente = assistente();
        try {
            AtomicReference<DadosNotaDevolucaoFrame> passo = new AtomicReference<>();
            // The step is found on the event thread inside a lambda, so it comes back through the
            // AtomicReference.
            onEdt(() -> passo.set(UiTestSupport.find(assistente.getContentPane(), DadosNotaDevolucaoFrame.class, d -> true)));
            AbstractButton proximo = button(assistente.getContentPane(), "Próximo >");
            // The first click, made with the documents table still empty, must bring up exactly
            // this message, which answer dismisses with OK.
            click(proximo);
            answer("Informe ao menos um documento a ser devolvido.", JOptionPane.OK_OPTION);

            // The suppliers' invoice is added through its own search button so that the documents
            // table holds a document the sales return must reject.
            pesquisarPorId(button(passo.get(), "NF Terceiros"), nota.getIdentificador());
            ContatoTable documentos = field(passo.get(), "tblDocumentos");
            // The row is added after the search returns, so the test waits for it before pressing
            // next a second time.
            waitUntil(() -> documentos.getObjects().size() == 1, "the invoice among the documents");
            click(proximo);
            answer("Na devolução de vendas informe notas próprias, NFC-e ou pedidos.", JOptionPane.OK_OPTION);
            // The refusal leaves the table untouched, and the rejected invoice is still its single
            // row.
            assertEquals(1, documentos.getObjects().size());
        } finally {
            // The wizard is disposed before the screen is closed, whether or not an assertion
            // failed.
            onEdt(assistente::dispose);
            onEdt(main::closeScreen);
        }
    }
}

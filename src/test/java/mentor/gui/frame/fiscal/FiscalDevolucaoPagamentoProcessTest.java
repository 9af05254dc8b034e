/*
 * Creates, through TelaCadastro, each record a return of sales needs: a document model, an
 * operation nature tied to the logged company, supplier lookups the wizard loads, a customer with
 * its billing unit, a product with a color grade, a fiscal model and a sale invoice of 2 units at
 * 20.00. It then opens the return wizard and walks its steps with the wizard's Próximo button,
 * using passo to wait for each step panel and to fail on an unexpected message dialog. The payment
 * step is checked for its refusal, then given the value to pay back. Finalizar saves the return,
 * whose id is taken from the success message and loaded from the database for the assertions.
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
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.DevolucaoVendas;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.awt.Window;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.devolucaovendas1.DadosLancEstornoDevolucaoFrame;
import mentor.gui.frame.fiscal.devolucaovendas1.DadosNotaDevolucaoFrame;
import mentor.gui.frame.fiscal.devolucaovendas1.DadosPagamentoDevolucaoFrame;
import mentor.gui.frame.fiscal.devolucaovendas1.DevolucaoVendasFrame;
import mentor.gui.frame.fiscal.devolucaovendas1.ItensNotaDevolucaoVendasFrame;
import mentor.gui.frame.fiscal.devolucaovendas1.NotaPropriaTercDevolucaoFrame;
import mentor.gui.frame.fiscal.devolucaovendas1.PessoaNotaTercDevolucaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The last steps of the return of sales wizard ({@link DevolucaoVendasFrame}): the payment step
 * ({@link DadosPagamentoDevolucaoFrame}) and the commission reversal step
 * ({@link DadosLancEstornoDevolucaoFrame}), whose Finalizar saves the return.
 */
@Order(30)
class FiscalDevolucaoPagamentoProcessTest {

    /**
     * The wizard is its own window, so it is found by scanning every window for a showing
     * DevolucaoVendasFrame; it returns null while none shows, which lets waitUntil poll on it.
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
     * Waits until a showing component of the given type is inside the wizard, or until a message
     * dialog appears. A dialog is answered with OK and its text is thrown as an AssertionError, so
     * a step that fails to open reports the reason shown. Otherwise the step panel is looked up
     * again and returned typed.
     */
    private static <T extends Component> T passo(DevolucaoVendasFrame assistente, Class<T> tipo) throws Exception {
        waitUntil(() -> UiTestSupport.find(assistente.getContentPane(), tipo, p -> p.isShowing()) != null
                || messageDialog() != null, tipo.getSimpleName());
        if (messageDialog() != null) {
            throw new AssertionError(answer("", JOptionPane.OK_OPTION));
        }
        return UiTestSupport.find(assistente.getContentPane(), tipo, p -> p.isShowing());
    }

    /**
     * A return of sales of an own invoice of 2 units at 20.00, with "Gerar baixa/título da
     * devolução": the invoice has no open title, so the payment step shows the whole return as
     * the difference and refuses to go on while nothing covers it ("O valor total (Vr. Baixa
     * Devolução + Vr. Crédito + Vr. a ser devolvido) deve ser igual ao Vr.Total Devoluções!");
     * with the return total as the value to be paid back, the last step's Finalizar saves the
     * return with its own return invoice (the two units, the number of the invoice returned as its
     * observation) and the title to pay back that value.
     */
    @Test
    void devolucaoComTituloASerDevolvido() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // Every description carries this mark, and the invoice number is parsed from its
        // characters after the third, so those must be digits or parseInt throws.
        String m = TelaCadastro.marca();
        ModeloDocFiscal md = new ModeloDocFiscal();
        md.setCodigo("55");
        md.setDescricao("NF-E DEVOLUCAO PAG " + m);
        ModeloDocFiscal modeloDoc = TelaCadastro.salvar(md);
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("DEVOLUCAO PAGTO FIS " + m);
        n.setModeloDocFiscal(modeloDoc);
        n.setEntradaSaida((short) 1);
        n.setAtivo((short) 1);
        // The nature is linked to the logged company by adding this link to its list before the
        // nature's single save.
        NaturezaOperacaoEmpresa e = new NaturezaOperacaoEmpresa();
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setNaturezaOperacao(n);
        n.getEmpresas().add(e);
        NaturezaOperacao natureza = TelaCadastro.salvar(n);
        // the supplier form of the persons step takes the categories, payment conditions and
        // technical sheet models of suppliers when the wizard opens
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("CATEGORIA DEVOLUCAO PAG " + m);
        categoria.setAtivo((short) 1);
        TelaCadastro.salvar(categoria);
        CondicoesPagamento c = new CondicoesPagamento();
        c.setNome("A VISTA DEVOLUCAO PAG " + m);
        c.setAtivo((short) 1);
        c.setTipoCondEntrada((short) 1);
        c.setCondMutante((short) 0);
        TelaCadastro.salvar(c);
        ModeloFichaTecnica ficha = new ModeloFichaTecnica();
        ficha.setDescricao("FICHA DEVOLUCAO PAG " + m);
        TelaCadastro.salvar(ficha);
        Pessoa p = new Pessoa();
        p.setNome("CLIENTE DEVOLUCAO PAG " + m);
        Pessoa pessoa = TelaCadastro.salvar(p);
        Cliente cl = new Cliente();
        cl.setPessoa(pessoa);
        cl.setEmpresa(StaticObjects.getLogedEmpresa());
        cl.setAtivo((short) 1);
        Cliente cliente = TelaCadastro.salvar(cl);
        // The billing unit joins person and customer; the generated return invoice must keep this
        // unit, and the title to pay back must carry this person.
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setPessoa(pessoa);
        u.setCliente(cliente);
        UnidadeFatCliente unidade = TelaCadastro.salvar(u);
        Produto pr = new Produto();
        pr.setNome("PRODUTO DEVOLUCAO PAG " + m);
        pr.setAtivo((short) 1);
        pr.setEmpresa(StaticObjects.getLogedEmpresa());
        pr.setDataCadastro(new Date());
        Produto produto = TelaCadastro.salvar(pr);
        // Product, grade and color are chained because the invoice item's grade line needs a
        // GradeCor.
        ProdutoGrade produtoGrade = new ProdutoGrade();
        produtoGrade.setProduto(produto);
        produtoGrade.setEmpresa(StaticObjects.getLogedEmpresa());
        Cor cor = new Cor();
        cor.setNome("VERDE DEVOLUCAO " + m);
        GradeCor gc = new GradeCor();
        gc.setProdutoGrade(TelaCadastro.salvar(produtoGrade));
        gc.setCor(TelaCadastro.salvar(cor));
        gc.setAtivo((short) 1);
        GradeCor gradeCor = TelaCadastro.salvar(gc);
        ModeloFiscal mf = new ModeloFiscal();
        mf.setDescricao("MODELO DEVOLUCAO PAG " + m);
        mf.setGerarFinanceiro((short) 0);
        mf.setIssRetido((short) 0);
        // This model is put on the return item in the fourth step and checked on the generated
        // invoice.
        ModeloFiscal modelo = TelaCadastro.salvar(mf);
        NotaFiscalPropria venda = new NotaFiscalPropria();
        venda.setEmpresa(StaticObjects.getLogedEmpresa());
        venda.setUnidadeFatCliente(unidade);
        venda.setNumeroNota(Integer.parseInt(m.substring(3)));
        venda.setSerie("8");
        venda.setModeloDocFiscal(modeloDoc);
        venda.setDataEmissaoNota(new Date());
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(venda);
        item.setProduto(produto);
        item.setQuantidadeTotal(2.0);
        item.setValorUnitario(20.0);
        // 2 × 20.00 = 40.00, the total the payment step is expected to show.
        item.setVrProduto(40.0);
        item.setModeloFiscal(modelo);
        GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
        grade.setItemNotaFiscalPropria(item);
        grade.setQuantidade(2.0);
        grade.setGradeCor(gradeCor);
        grade.setEmpresa(StaticObjects.getLogedEmpresa());
        // The grade is added to the item's list and the item to the invoice's list; only the
        // invoice is then saved.
        item.getGradesNotaFiscalPropria().add(grade);
        venda.getItensNotaPropria().add(item);
        NotaFiscalPropria nota = TelaCadastro.salvar(venda);

        // The wizard opens as a separate window, which is awaited before any step is used.
        UiTestSupport.openScreen(DevolucaoVendasFrame.class.getName());
        waitUntil(() -> assistente() != null, "the return wizard");
        DevolucaoVendasFrame assistente = assistente();
        try {
            DadosNotaDevolucaoFrame documentos = passo(assistente, DadosNotaDevolucaoFrame.class);
            // The sale invoice is picked by its id through the search behind the NF Própria
            // button; the finally block disposes any search window left showing.
            pesquisarPorId(button(documentos, "NF Própria"), nota.getIdentificador());
            ContatoTable tabela = field(documentos, "tblDocumentos");
            // Exactly one document in the table means the invoice was taken.
            waitUntil(() -> tabela.getObjects().size() == 1, "the invoice among the documents");
            // Nature and the baixa/título option are set on the event thread, with reflection
            // errors from the field lookup wrapped to fit the lambda.
            onEdt(() -> {
                try {
                    ((ContatoComboBox) field(documentos, "cmbNaturezaOperacao")).setSelectedItem(natureza);
                    ((ContatoCheckBox) field(documentos, "chcGerarTituloBaixa")).setSelected(true);
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            });
            // Próximo belongs to the wizard, not to a step, so this one button is clicked for
            // every step.
            AbstractButton proximo = button(assistente.getContentPane(), "Próximo >");
            click(proximo);
            passo(assistente, PessoaNotaTercDevolucaoFrame.class);
            click(proximo);
            ItensNotaDevolucaoVendasFrame itens = passo(assistente, ItensNotaDevolucaoVendasFrame.class);
            click(button(itens, "Devolver todo o saldo"));
            ContatoTable tblItens = field(itens, "tblItens");
            waitUntil(() -> Double.valueOf(2.0).equals(tblItens.getModel().getValueAt(0, 8)), "the whole balance to return");
            click(proximo);
            NotaPropriaTercDevolucaoFrame notaDevolucao = passo(assistente, NotaPropriaTercDevolucaoFrame.class);
            ContatoTable modelos = field(notaDevolucao, "tblItens");
            // Column 3 of the first item row takes the fiscal model, set on the event thread.
            onEdt(() -> modelos.getModel().setValueAt(modelo, 0, 3));
            click(proximo);

            DadosPagamentoDevolucaoFrame pagamento = passo(assistente, DadosPagamentoDevolucaoFrame.class);
            ContatoDoubleTextField total = field(pagamento, "txtTotalDevolucoes");
            ContatoDoubleTextField baixa = field(pagamento, "txtVrBaixaDevolucao");
            ContatoDoubleTextField diferenca = field(pagamento, "txtVrDiferenca");
            ContatoDoubleTextField devolvido = field(pagamento, "txtVrDevolvido");
            ContatoTable titulos = field(pagamento, "tblTitulos");
            // Worked values: a total of 40.00 (2 × 20.00) with nothing written off, so the
            // difference is the whole 40.00 and the titles table is empty.
            double valor = total.getDouble();
            assertEquals(40.0, valor, 0.001);
            assertEquals(0.0, baixa.getDouble(), 0.001);
            assertEquals(40.0, diferenca.getDouble(), 0.001);
            assertTrue(titulos.getObjects().isEmpty());
            // A write-off of 0 and nothing credited or to be paid back leave the sum short of
            // 40.00, so Próximo must bring the refusal and the step must still be showing.
            click(proximo);
            answer("O valor total (Vr. Baixa Devolução + Vr. Crédito + Vr. a ser devolvido) deve ser igual ao Vr.Total Devoluções!", JOptionPane.OK_OPTION);
            assertTrue(pagamento.isShowing());

            // 0.00 + 40.00 now equals the 40.00 total, so the wizard can go on.
            onEdt(() -> devolvido.setDouble(40.0));
            click(proximo);
            // with commission reversal not asked for, the step says so as it shows
            answer("Foi selecionado pelo usuário para não gerar lançamentos de estorno de comissão!", JOptionPane.OK_OPTION);
            passo(assistente, DadosLancEstornoDevolucaoFrame.class);
            // Finalizar brings two messages in turn: first the one about checking the generated
            // invoice, then the success one. answer returns the text of the success message, which
            // holds the new return's id after "Id. Devolução: ".
            click(button(assistente.getContentPane(), "Finalizar"));
            answer("Primeiro, confira a nota fiscal gerada", JOptionPane.OK_OPTION);
            String resumo = answer("Nota Própria de Devolução salva com sucesso!", JOptionPane.OK_OPTION);
            Matcher id = Pattern.compile("Id. Devolução: (\\d+)").matcher(resumo);
            assertTrue(id.find(), resumo);

            // The return is loaded from the database by that id, so the assertions check what was
            // stored.
            DevolucaoVendas salva = TelaCadastro.buscarNoBanco(DevolucaoVendas.class, Long.valueOf(id.group(1)));
            assertEquals(nota.getIdentificador(), salva.getNotasPropriaDevolvida().get(0).getNotaFiscalPropria().getIdentificador());
            NotaFiscalPropria gerada = salva.getNotaPropriaGerada();
            assertEquals(unidade.getIdentificador(), gerada.getUnidadeFatCliente().getIdentificador());
            // The observation names the returned invoice's number followed by a period; an invoice
            // numbered 123 gives "Notas Proprias Devolvidas: 123.".
            assertEquals("Notas Proprias Devolvidas: " + nota.getNumeroNota() + ".", gerada.getObservacao());
            assertEquals(1, gerada.getItensNotaPropria().size());
            assertEquals(2.0, gerada.getItensNotaPropria().get(0).getQuantidadeTotal(), 0.001);
            assertEquals(modelo.getIdentificador(), gerada.getItensNotaPropria().get(0).getModeloFiscal().getIdentificador());
            // The title to pay back and the return's value to pay back both equal the 40.00 typed
            // in the payment step, and the title is owed to the customer's person.
            assertNotNull(salva.getTituloDevolver());
            assertEquals(40.0, salva.getTituloDevolver().getValor(), 0.001);
            assertEquals(pessoa.getIdentificador(), salva.getTituloDevolver().getPessoa().getIdentificador());
            assertEquals(40.0, salva.getValorDevolver(), 0.001);
        } finally {
            // Runs even when an assertion fails: search windows left showing are disposed, then
            // the wizard and the screen, so the next test starts with no stray windows.
            for (Window w : Window.getWindows()) {
                if (w instanceof FinderFrame && w.isShowing()) {
                    onEdt(w::dispose);
                }
            }
            onEdt(assistente::dispose);
            onEdt(main::closeScreen);
        }
    }
}

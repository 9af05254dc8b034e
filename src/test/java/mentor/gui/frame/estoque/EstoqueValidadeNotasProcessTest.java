/*
 * Builds two third-party invoices dated today, each under an operation nature tied to a different
 * movement type. It then opens Listagem Validade Notas Fiscais, filters by third parties, today's
 * dates and the first type, prints the listing, and checks that the text holds the first invoice's
 * number, supplier and product but neither of the second's names. The helpers nota and natureza
 * save their records directly, without screens, so only the listing is driven through the
 * interface.
 */
package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;

import java.util.Date;

import javax.swing.ComboBoxModel;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.relatorios.ListagemValidadeNotasFiscaisFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The listing of the invoices of a movement type, from the menu's Listagem Validade Notas Fiscais.
 */
@Order(30)
class EstoqueValidadeNotasProcessTest {

    /** A third party's invoice entered today with 6 of a product under a nature of the movement type. */
    private static int nota(String fornecedor, String produto, NaturezaOperacao natureza) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(fornecedor);
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(salvar(pessoa));
        Produto p = new Produto();
        p.setNome(produto);
        p.setAtivo((short) 1);
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataCadastro(new Date());
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        // The number falls between 100000 and 999999 for a non-negative nanoTime; for example,
        // 123456789 % 900000 = 156789, plus 100000 gives 256789.
        int numero = (int) (System.nanoTime() % 900000) + 100000;
        nota.setNumeroNota(numero);
        nota.setSerie("1");
        nota.setDataEntrada(new Date());
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(salvar(unidade));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(salvar(p));
        item.setNaturezaOperacao(natureza);
        item.setQuantidadeTotal(6.0);
        item.setValorTotal(90.0);
        // The item is linked both ways: it points at the invoice and is added to the invoice's
        // list before the invoice is saved.
        nota.getItemNotaTerceiros().add(item);
        salvar(nota);
        return numero;
    }

    private static NaturezaOperacao natureza(String descricao, TipoMovimento tipo) throws Exception {
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao(descricao);
        // Both natures are saved with entradaSaida 0.
        natureza.setEntradaSaida((short) 0);
        natureza.setAtivo((short) 1);
        natureza.setTipoMovimento(tipo);
        return salvar(natureza);
    }

    /**
     * Two third parties' invoices entered today, one under a nature of a movement type of its
     * own and one under a nature of another type: the listing of third parties' invoices of
     * today for that movement type shows the first with its supplier and product, and not the
     * second.
     */
    @Test
    void listaAsNotasDeTerceirosDoTipoDeMovimento() throws Exception {
        MainFrame main = loggedIn();
        // n goes into every name and description, so the printed text can be searched for this
        // run's records.
        long n = System.nanoTime() % 1000000;
        TipoMovimento tipo = new TipoMovimento();
        tipo.setDescricao("Consignacao " + n);
        TipoMovimento escolhido = salvar(tipo);
        TipoMovimento outro = new TipoMovimento();
        outro.setDescricao("Demonstracao " + n);
        int numero = nota("Representacoes " + n, "Sensor " + n, natureza("Entrada consignada " + n, escolhido));
        // The second movement type is saved inline here; its invoice is the one the listing must
        // leave out.
        nota("Comercial " + n, "Relé " + n, natureza("Entrada demonstracao " + n, salvar(outro)));

        ListagemValidadeNotasFiscaisFrame tela = (ListagemValidadeNotasFiscaisFrame) UiTestSupport.openScreen(ListagemValidadeNotasFiscaisFrame.class.getName());
        ContatoComboBox tipos = field(tela, "cmbTipoMovimento");
        ContatoRadioButton terceiros = field(tela, "rdbTerceiros");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        // All the filters are set in one task on the event thread.
        onEdt(() -> {
            terceiros.setSelected(true);
            inicial.setCurrentDate(new Date());
            fim.setCurrentDate(new Date());
            ComboBoxModel modelo = tipos.getModel();
            for (int i = 0; i < modelo.getSize(); i++) {
                // Types are matched by identifier, because the combo's entries are objects of
                // their own, not the instance saved above.
                if (escolhido.getIdentificador().equals(((TipoMovimento) modelo.getElementAt(i)).getIdentificador())) {
                    tipos.setSelectedIndex(i);
                }
            }
        });
        String texto;
        // closeScreen sits in finally, so the screen closes even when printing fails.
        try {
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(field(tela, "printReportPanel1"), "the listing of invoices"));
        } finally {
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains(String.valueOf(numero)), texto);
        assertTrue(texto.contains("Representacoes " + n), texto);
        assertTrue(texto.contains("Sensor " + n), texto);
        // The second invoice's supplier and product must be absent, which shows that the filter by
        // movement type was applied.
        assertFalse(texto.contains("Comercial " + n), texto);
        assertFalse(texto.contains("Relé " + n), texto);
    }
}

/*
 * Drives the Z reduction screen over data stored directly: a company address, a product taxed with
 * ICMS under a CFOP, a new fiscal printer, four coupons and a revenue account. The first test
 * fills a reduction for one day and a COO range, has the screen recalculate its fiscal books and
 * saves. It then reads the reduction back by printer and checks the sums of its single book. The
 * second test enters an inverted COO range and checks that the refusal keeps insert mode and
 * stores nothing. Each printer gets a time-based serial, so a reduction found by printer belongs
 * to that test.
 */
package mentor.gui.frame.cupomfiscal;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.CupomFiscal;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ImpressoraFiscal;
import com.touchcomp.basementor.model.vo.ItemCupomFiscal;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ReducaoZ;
import com.touchcomp.basementor.model.vo.TipoTributacaoItemCPFiscal;
import com.touchcomp.basementor.model.vo.TributacaoItem;
import com.touchcomp.basementor.model.vo.TributacaoItemProduto;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLongTextField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cupomfiscal.reducaoz.ReducaoZFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Fiscal coupons: the Z reduction of a day of a fiscal printer, its output book summed from the
 * items of the coupons the printer issued that day, kept with the reduction.
 */
@Order(30)
class CupomFiscalProcessTest {

    /**
     * Gives the company's person an address with a city only when one is missing. On later runs
     * the address is already there, and nothing is created.
     */
    private static void enderecoDaEmpresa(Empresa empresa) throws Exception {
        if (empresa.getPessoa().getEndereco() == null || empresa.getPessoa().getEndereco().getCidade() == null) {
            UnidadeFederativa uf = new UnidadeFederativa();
            uf.setSigla("SP");
            uf.setDescricao("São Paulo");
            uf.setCodIbge("35");
            Cidade cidade = new Cidade();
            cidade.setDescricao("Campinas");
            cidade.setCodIbge("09502");
            // The state and the city are stored before the address that points to them, and the
            // address is stored through the person.
            cidade.setUf(TelaCadastro.salvar(uf));
            Endereco endereco = new Endereco();
            endereco.setLogradouro("Rua A");
            endereco.setNumero("1");
            endereco.setCidade(TelaCadastro.salvar(cidade));
            empresa.getPessoa().setEndereco(endereco);
            TelaCadastro.salvar(empresa.getPessoa());
        }
    }

    /**
     * Stores a coupon with a single item whose value matches the coupon's, at an 18% ICMS rate
     * with the given ICMS value. The cancelled flag is set on the coupon only; the item itself is
     * never cancelled.
     */
    private static CupomFiscal cupom(ImpressoraFiscal impressora, Date data, long coo, short cancelado, Produto produto,
            double valor, double icms) throws Exception {
        CupomFiscal cupom = new CupomFiscal();
        cupom.setEmpresa(StaticObjects.getLogedEmpresa());
        cupom.setImpressoraFiscal(impressora);
        cupom.setDataEmissao(data);
        cupom.setNrCOO(coo);
        cupom.setCancelado(cancelado);
        cupom.setValorTotal(valor);
        ItemCupomFiscal item = new ItemCupomFiscal();
        // The item points to its coupon and sits in the coupon's list, so both are stored by one
        // save.
        item.setCupomFiscal(cupom);
        item.setNrItem(1);
        item.setProduto(produto);
        item.setQuantidadeTotal(1.0);
        item.setAliquotaICMS(18.0);
        item.setVrICMS(icms);
        item.setValorTotal(valor);
        item.setCancelado((short) 0);
        cupom.getItemCupomFiscal().add(item);
        return TelaCadastro.salvar(cupom);
    }

    @Test
    void booksTheCouponsOfTheDayInTheZReduction() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        enderecoDaEmpresa(empresa);
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        Date dia = data.parse("14/03/2025");
        // A marker of up to six digits keeps the product, taxation, printer serial and account of
        // each run apart.
        String marca = String.valueOf(System.nanoTime() % 1000000);

        Produto produto = new Produto();
        produto.setNome("Caderno " + marca);
        produto.setAtivo((short) 1);
        produto.setEmpresa(empresa);
        produto.setDataCadastro(dia);
        produto = TelaCadastro.salvar(produto);
        Cfop venda = new Cfop();
        venda.setCodigo("5102");
        venda.setDescricao("Venda de mercadoria adquirida");
        venda = TelaCadastro.salvar(venda);
        TipoTributacaoItemCPFiscal tributado = TelaCadastro.buscarNoBanco(TipoTributacaoItemCPFiscal.class, 1L); // seeded: TT
        TributacaoItem tributacao = new TributacaoItem();
        tributacao.setDescricao("ICMS 18% " + marca);
        tributacao.setCfop(venda);
        tributacao.setTipoTributacaoItemCpFiscal(tributado);
        tributacao.setEmpresa(empresa);
        tributacao = TelaCadastro.salvar(tributacao);
        TributacaoItemProduto tributacaoProduto = new TributacaoItemProduto();
        tributacaoProduto.setEmpresa(empresa);
        tributacaoProduto.setProduto(produto);
        tributacaoProduto.setTributacaoItem(tributacao);
        TelaCadastro.salvar(tributacaoProduto);
        ImpressoraFiscal impressora = new ImpressoraFiscal();
        impressora.setNumeroSerie("BE" + marca);
        impressora.setNrSequencialEcf(1);
        ImpressoraFiscal ecf = TelaCadastro.salvar(impressora);
        // COO 101 and 102 are on the day and not cancelled. 103 is cancelled, and 104 is on the
        // next day. Only the first two should reach the book: 100.00 + 50.00 = 150.00 and ICMS
        // 18.00 + 9.00 = 27.00.
        cupom(ecf, dia, 101L, (short) 0, produto, 100.0, 18.0);
        cupom(ecf, dia, 102L, (short) 0, produto, 50.0, 9.0);
        cupom(ecf, dia, 103L, (short) 1, produto, 30.0, 5.4);
        cupom(ecf, data.parse("15/03/2025"), 104L, (short) 0, produto, 70.0, 12.6);
        PlanoConta receita = new PlanoConta();
        // The account code is 31 followed by the marker padded to seven digits. For example,
        // marker 4821 gives 310004821.
        receita.setCodigo(String.format("31%07d", Long.parseLong(marca)));
        receita.setDescricao("Receita de vendas " + marca);
        receita.setReduzida("3" + marca);
        receita.setAtivo((short) 1);
        receita.setTipoConta((short) 1);
        PlanoConta contaReceita = TelaCadastro.salvar(receita);

        ReducaoZFrame tela = (ReducaoZFrame) UiTestSupport.openScreen(ReducaoZFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // The fields are filled on the event thread. Reflective lookups throw checked exceptions,
        // which are rethrown unchecked so they fail the test.
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "entityImpressoraFiscal")).setAndShowCurrentObject(ecf);
                ((ContatoDateTextField) field(tela, "txtDataReducao")).setCurrentDate(dia);
                ((ContatoLongTextField) field(tela, "txtCOOInicial")).setLong(101L);
                ((ContatoLongTextField) field(tela, "txtCOOFinal")).setLong(103L);
                ((ContatoLongTextField) field(tela, "txtContadorReducaoZ")).setLong(12L);
                ((ContatoLongTextField) field(tela, "txtContadorReinicio")).setLong(1L);
                ((SearchEntityFrame) field(tela, "entityPlanoContaReceitas")).setAndShowCurrentObject(contaReceita);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        // The books must be recalculated before saving. The wait expects exactly one book for the
        // day.
        click(button(tela, "Recalcular Livros Fiscais"));
        BasePanel livros = field(tela, "pnlLivrosFiscais");
        waitUntil(() -> livros.getList().size() == 1, "the book of the day");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the reduction to be saved");

        // The session is cleared, and the reduction is found as the unique one for the new
        // printer.
        CoreBdUtil.getInstance().getSession().clear();
        ReducaoZ salva = (ReducaoZ) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ReducaoZ.class), "impressoraFiscal", ecf, 0);
        assertEquals(12L, salva.getContadorCRZ());
        List<LivroFiscal> livrosSalvos = salva.getLivrosFiscais();
        assertEquals(1, livrosSalvos.size());
        LivroFiscal livro = livrosSalvos.get(0);
        // The expected sums leave out the cancelled coupon (30.00, ICMS 5.40) and the next day's
        // coupon (70.00, ICMS 12.60).
        assertEquals(150.0, livro.getValorTotal(), 0.001);
        assertEquals(150.0, livro.getValorIcmsTributado(), 0.001);
        assertEquals(27.0, livro.getValorIcms(), 0.001);
        assertEquals(18.0, livro.getAliquotaIcms(), 0.001);
        assertEquals("5102", livro.getCfop().getCodigo());
        assertEquals(contaReceita.getIdentificador(), livro.getPlanoConta().getIdentificador());
        assertEquals(dia, livro.getDataLivro());
    }

    /**
     * A reduction whose first COO comes after its last is refused with the screen's own warning,
     * and nothing is stored for the printer.
     */
    @Test
    void refusesAReductionWhoseFirstCooComesAfterTheLast() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ImpressoraFiscal impressora = new ImpressoraFiscal();
        // A new printer with its own serial means no reduction can exist for it yet.
        impressora.setNumeroSerie("BE" + System.nanoTime() % 1000000);
        impressora.setNrSequencialEcf(2);
        ImpressoraFiscal ecf = TelaCadastro.salvar(impressora);

        ReducaoZFrame tela = (ReducaoZFrame) UiTestSupport.openScreen(ReducaoZFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "entityImpressoraFiscal")).setAndShowCurrentObject(ecf);
                ((ContatoDateTextField) field(tela, "txtDataReducao")).setCurrentDate(new SimpleDateFormat("dd/MM/yyyy").parse("14/03/2025"));
                ((ContatoLongTextField) field(tela, "txtCOOInicial")).setLong(205L);
                ((ContatoLongTextField) field(tela, "txtCOOFinal")).setLong(201L);
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        UiTestSupport.answer("O campo COO Inicial deve ser menor ou igual ao campo COO Final!", JOptionPane.OK_OPTION);
        // After the warning the screen must still be in state 2, the insert mode.
        assertEquals(2, main.getBodyPanel().getCurrentState());
        // Nothing may have been stored for the printer, since the save was refused.
        assertNull(CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(ReducaoZ.class), "impressoraFiscal", ecf, 0));
        // Cancelling with Yes drops the unsaved reduction and returns the screen to state 0.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the reduction to be dropped");
    }
}

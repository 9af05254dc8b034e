/*
 * Drives five stock listing screens end to end. Each test logs in, saves its own records through
 * TelaCadastro with a name suffix taken from System.nanoTime so its rows can be told apart, opens
 * the screen and first triggers a refusal message. Most tests then print, getting the report back
 * from EstoqueListagensProcessTest.imprimir as a list of texts, and check for exact entries in it:
 * both those that must appear and those the filters must leave out. The shared DIA and QTD formats
 * write dates and quantities in the form searched for in those texts. Every test ends by closing
 * its screen through the main frame.
 */
package mentor.gui.frame.estoque;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.apuracidadeestoque.listagens.ListagemAcuracidadeEstoqueFrame;
import mentor.gui.frame.estoque.produtograde.ProdutoGradeFrame;
import mentor.gui.frame.estoque.produtograde.relatorios.ListagemProdutoGradeFrame;
import mentor.gui.frame.estoque.relatorios.ListagemInventarioTercFrame;
import mentor.gui.frame.estoque.relatorios.ListagemLotesProdutosDataValidadeFrame;
import mentor.gui.frame.estoque.relatorios.ListagemRazaoAnaliticoTercFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Stock listings over the stock's own records, from their menu nodes: the accuracy counts, the
 * analytic ledger of third parties' stock, the inventory of third parties' goods, the lots
 * about to expire and the product grid listing.
 */
@Order(30)
class EstoqueListagensMovimentosProcessTest {

    /**
     * Parses the dates given to the saved records and formats the dates expected in a report, for
     * example a lot's validity date. It is one static instance, used both on the test thread and
     * inside the onEdt lambdas.
     */
    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * Two decimals with grouping: 36.0 becomes "36.00" and 1.25 becomes "1.25" with a point
     * separator. The separators follow the default locale, so a locale with comma decimals gives
     * "36,00", and the report must print the same form for contains to match.
     */
    private static final DecimalFormat QTD = new DecimalFormat("#,##0.00");

    /**
     * Takes the grade built and saved by EstoqueProcessTest.grade, gives it a new colour named
     * "Cinza " plus the same name and saves it again. A listing can then show both a product name
     * and a colour name that belong only to this run.
     */
    private static GradeCor gradeComCor(String nome) throws Exception {
        GradeCor grade = EstoqueProcessTest.grade(nome);
        Cor cor = new Cor();
        cor.setNome("Cinza " + nome);
        cor.setEmpresa(StaticObjects.getLogedEmpresa());
        cor.setDataCadastro(new Date());
        grade.setCor(TelaCadastro.salvar(cor));
        return TelaCadastro.salvar(grade);
    }

    /**
     * Puts the same product at both ends of the range, so the product filter covers that one
     * product only.
     */
    private static void produtos(RangeEntityFinderFrame faixa, Produto produto) {
        faixa.getPnlInicial().setAndShowCurrentObject(produto);
        faixa.getPnlFinal().setAndShowCurrentObject(produto);
    }

    /** The initial and the final date fields of a date range. */
    private static List<ContatoDateTextField> datas(ContatoRangeDateField faixa) {
        List<ContatoDateTextField> datas = new ArrayList<>();
        // Keeps the date fields in the order the range panel holds its components. Callers take
        // index 0 as the initial date and index 1 as the final one, and they get an empty list if
        // the panel holds no date field.
        for (Component c : faixa.getComponents()) {
            if (c instanceof ContatoDateTextField) {
                datas.add((ContatoDateTextField) c);
            }
        }
        return datas;
    }

    /**
     * Listagem Acuracidade Estoque: filtering by product with no product chosen is refused
     * ("Primeiro informe o Produto Inicial e o Produto Final!"); with a product of its own it
     * lists the count of that product: the product, its colour, the quantity before and after
     * the count, the accuracy and the average prices.
     */
    @Test
    void acuracidadeListaAContagemDoProduto() throws Exception {
        MainFrame main = loggedIn();
        // The suffix of up to six digits from System.nanoTime keeps names apart between runs, so
        // the listing's texts for this product can only come from records saved here.
        String m = "EST ACUR " + System.nanoTime() % 1000000;
        GradeCor grade = gradeComCor("Parafuso " + m);
        Produto produto = grade.getProdutoGrade().getProduto();
        CentroEstoque centro = EstoqueProcessTest.centro("Deposito " + m);
        // One accuracy count in the new centre with a single item: 40 before, 36 after, accuracy
        // 90 and average prices 1.25 and 1.75. Each of these is later searched for in the listing
        // as QTD formats it.
        ApuracidadeEstoque apuracidade = new ApuracidadeEstoque();
        apuracidade.setEmpresa(StaticObjects.getLogedEmpresa());
        apuracidade.setCentroEstoque(centro);
        apuracidade.setDataApuracidadeEstoque(DIA.parse("12/02/2026"));
        ItemApuracidadeEstoque item = new ItemApuracidadeEstoque();
        item.setGradeCor(grade);
        item.setQuantidadeInicial(40.0);
        item.setQuantidadeFinal(36.0);
        item.setApuracidadeItem(90.0);
        item.setPrecoMedioInicial(1.25);
        item.setPrecoMedioFinal(1.75);
        apuracidade.getItensApuracidadeEstoque().add(item);
        TelaCadastro.salvar(apuracidade);

        ListagemAcuracidadeEstoqueFrame tela = (ListagemAcuracidadeEstoqueFrame) UiTestSupport.openScreen(ListagemAcuracidadeEstoqueFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chkFiltrarProduto");
        RangeEntityFinderFrame faixa = field(tela, "pnlProduto");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Checking the product filter while the range is still empty is what triggers the refusal
        // on the first print.
        onEdt(() -> filtrar.setSelected(true));
        click(imprimir.getBtnOk());
        answer("Primeiro informe o Produto Inicial e o Produto Final!", JOptionPane.OK_OPTION);
        Thread.sleep(3100); // the print panel takes no second click within 3 seconds

        // The same product at both ends then narrows the printed count to this product.
        onEdt(() -> produtos(faixa, produto));
        // The helper prints and returns the report's texts. contains compares whole entries, so
        // each expected value must be a text item on its own, not part of a longer one.
        List<String> textos = EstoqueListagensProcessTest.imprimir(imprimir, "the accuracy listing");
        assertTrue(textos.contains("Acuracidade de Estoque"), textos::toString);
        assertTrue(textos.contains(String.valueOf(produto.getIdentificador())), textos::toString);
        assertTrue(textos.contains("Parafuso " + m), textos::toString);
        assertTrue(textos.contains("Cinza Parafuso " + m), textos::toString);
        // Loops over the five numbers saved on the count item, each formatted as the report is
        // expected to print it.
        for (double valor : new double[] {40.0, 36.0, 90.0, 1.25, 1.75}) {
            assertTrue(textos.contains(QTD.format(valor)), () -> valor + " in " + textos);
        }
        onEdt(main::closeScreen);
    }

    /**
     * Saves an active operation nature with the entry/exit flag, the stock kind code and the
     * movement type given. The tests tell their natures apart only by these three values.
     */
    private static NaturezaOperacao natureza(String nome, short entradaSaida, short tipoEstoque, TipoMovimento tipo) throws Exception {
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao(nome);
        n.setEntradaSaida(entradaSaida);
        n.setAtivo((short) 1);
        n.setTipoEstoque(tipoEstoque);
        n.setTipoMovimento(tipo);
        return TelaCadastro.salvar(n);
    }

    /**
     * An invoice of the day with one item of the grade and quantity given under the nature: an
     * own one to the client's unit or one of the supplier's unit given.
     */
    private static void nota(Object unidade, NaturezaOperacao natureza, GradeCor grade, String dia, double quantidade) throws Exception {
        Date data = DIA.parse(dia);
        // For a non-negative nanoTime the remainder runs from 0 to 899999, so the invoice number
        // falls between 100000 and 999999.
        int numero = (int) (System.nanoTime() % 900000) + 100000;
        // A client unit yields an own invoice, with the nature on the header and the date on the
        // emission field, the entry/exit field and the grade line. Any other unit is cast to a
        // supplier unit, so a value of another type fails with ClassCastException.
        if (unidade instanceof UnidadeFatCliente) {
            NotaFiscalPropria nota = new NotaFiscalPropria();
            nota.setNumeroNota(numero);
            nota.setSerie("1");
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setDataEmissaoNota(data);
            nota.setDataEntradaSaida(data);
            nota.setUnidadeFatCliente((UnidadeFatCliente) unidade);
            nota.setNaturezaOperacao(natureza);
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(nota);
            item.setProduto(grade.getProdutoGrade().getProduto());
            item.setQuantidadeTotal(quantidade);
            // The grade line is linked back to its item, and the item to its invoice, before the
            // single save of the invoice.
            GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
            g.setItemNotaFiscalPropria(item);
            g.setGradeCor(grade);
            g.setQuantidade(quantidade);
            g.setDataEntradaSaida(data);
            item.getGradesNotaFiscalPropria().add(g);
            nota.getItensNotaPropria().add(item);
            TelaCadastro.salvar(nota);
        } else {
            // The third parties' invoice carries only an entry date and takes the nature on its
            // item instead of its header.
            NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
            nota.setNumeroNota(numero);
            nota.setSerie("1");
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setDataEntrada(data);
            nota.setUnidadeFatFornecedor((UnidadeFatFornecedor) unidade);
            ItemNotaTerceiros item = new ItemNotaTerceiros();
            item.setNotaFiscalTerceiros(nota);
            item.setProduto(grade.getProdutoGrade().getProduto());
            item.setNaturezaOperacao(natureza);
            item.setQuantidadeTotal(quantidade);
            GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
            g.setItemNotaTerceiros(item);
            g.setGradeCor(grade);
            g.setQuantidade(quantidade);
            item.getGrade().add(g);
            nota.getItemNotaTerceiros().add(item);
            TelaCadastro.salvar(nota);
        }
    }

    private static Pessoa pessoa(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        return TelaCadastro.salvar(p);
    }

    private static UnidadeFatCliente cliente(Pessoa pessoa) throws Exception {
        Cliente c = new Cliente();
        c.setPessoa(pessoa);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(TelaCadastro.salvar(c));
        u.setPessoa(pessoa);
        return TelaCadastro.salvar(u);
    }

    /**
     * Listagem Razão Analítico Terceiros: with no movement type chosen it is refused ("Selecione
     * um Tipo de Movimento"); for goods in the power of third parties, a movement type, a third
     * party and a product of its own, it lists the shipment of 10 to that party and its return of
     * 4 (balances 10 and 6), and not the shipment of 20 to another party, the one of 30 under
     * another movement type, nor the 50 of that party's own goods received (another stock kind).
     */
    @Test
    void razaoAnaliticoTerceirosFiltraTerceiroTipoMovimentoEEstoque() throws Exception {
        MainFrame main = loggedIn();
        String m = "EST RAZT " + System.nanoTime() % 1000000;
        GradeCor grade = gradeComCor("Bobina " + m);
        Produto produto = grade.getProdutoGrade().getProduto();
        // Two movement types: the listing is run for Remessa, so the shipment under Conserto must
        // drop out.
        TipoMovimento tipo = new TipoMovimento();
        tipo.setDescricao("Remessa " + m);
        TipoMovimento remessa = TelaCadastro.salvar(tipo);
        tipo = new TipoMovimento();
        tipo.setDescricao("Conserto " + m);
        TipoMovimento conserto = TelaCadastro.salvar(tipo);
        // A separate suffix for the two people, so the excluded party's name, "Galv " plus n, can
        // be checked as absent.
        String n = String.valueOf(System.nanoTime() % 1000000);
        // The same person is both the client who receives the shipment and the supplier who sends
        // the return, so one person filter covers both invoices.
        Pessoa terceiro = pessoa("Benef " + n);
        UnidadeFatCliente cliente = cliente(terceiro);
        UnidadeFatFornecedor fornecedor = new UnidadeFatFornecedor();
        fornecedor.setPessoa(terceiro);
        fornecedor = TelaCadastro.salvar(fornecedor);
        // The same nature is reused for the shipment to the other person, so that invoice differs
        // from the first only in its party.
        NaturezaOperacao envio = natureza("REMESSA " + m, (short) 1, (short) 1, remessa);
        // Worked balance: the shipment of 10 leaves 10 with the party, and the return of 4 brings
        // it down to 6. Each of the three later invoices differs from these in just one of party,
        // movement type or stock kind code.
        nota(cliente, envio, grade, "03/03/2026", 10.0);
        nota(fornecedor, natureza("RETORNO " + m, (short) 0, (short) 6, remessa), grade, "09/03/2026", 4.0);
        nota(cliente(pessoa("Galv " + n)), envio, grade, "04/03/2026", 20.0);
        nota(cliente, natureza("CONSERTO " + m, (short) 1, (short) 1, conserto), grade, "05/03/2026", 30.0);
        // Same supplier and movement type as the return but a different stock kind code, so only
        // that code keeps these 50 out of the listing.
        nota(fornecedor, natureza("ENTRADA " + m, (short) 0, (short) 4, remessa), grade, "06/03/2026", 50.0);

        ListagemRazaoAnaliticoTercFrame tela = (ListagemRazaoAnaliticoTercFrame) UiTestSupport.openScreen(ListagemRazaoAnaliticoTercFrame.class.getName());
        ContatoCheckBox filtrar = field(tela, "chkProduto");
        RangeEntityFinderFrame faixa = field(tela, "rangeEntityFinderProduto");
        ContatoCheckBox filtrarPessoa = field(tela, "chkPessoa");
        RangeEntityFinderFrame pessoas = field(tela, "rangeEntityFinderPessoa");
        ContatoRadioButton emPoderDeTerceiros = field(tela, "rdbEmPorderTerc");
        ContatoComboBox tipos = field(tela, "cmbTipoMovimento");
        List<ContatoDateTextField> datas = datas(field(tela, "rangeDateField"));
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Every filter except the movement type is set, so the first print stops at the movement
        // type refusal.
        onEdt(() -> {
            filtrar.setSelected(true);
            produtos(faixa, produto);
            filtrarPessoa.setSelected(true);
            pessoas.getPnlInicial().setAndShowCurrentObject(terceiro);
            pessoas.getPnlFinal().setAndShowCurrentObject(terceiro);
            emPoderDeTerceiros.setSelected(true);
            // ParseException is checked and the EDT lambda cannot throw it, so it is rethrown
            // unchecked.
            try {
                datas.get(0).setCurrentDate(DIA.parse("01/03/2026"));
                datas.get(1).setCurrentDate(DIA.parse("31/03/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        click(imprimir.getBtnOk());
        answer("Selecione um Tipo de Movimento", JOptionPane.OK_OPTION);
        // Same three-second pause as in the accuracy test, before the print button is clicked
        // again.
        Thread.sleep(3100);

        // Combo entries are matched by identifier rather than by instance. When no entry matches,
        // nothing is selected and the print would be refused again.
        onEdt(() -> {
            for (int i = 0; i < tipos.getItemCount(); i++) {
                if (remessa.getIdentificador().equals(((TipoMovimento) tipos.getItemAt(i)).getIdentificador())) {
                    tipos.setSelectedIndex(i);
                }
            }
        });
        List<String> textos = EstoqueListagensProcessTest.imprimir(imprimir, "the third parties' ledger");
        assertTrue(textos.contains("Bobina " + m), textos::toString);
        assertTrue(textos.contains("Benef " + n), textos::toString);
        assertTrue(textos.contains("03/03/2026") && textos.contains("09/03/2026"), textos::toString);
        assertTrue(textos.contains(QTD.format(10.0)) && textos.contains(QTD.format(4.0)), textos::toString);
        // 6 is the balance after the return: 10 minus 4.
        assertTrue(textos.contains(QTD.format(6.0)), textos::toString);
        // Every value tied only to an excluded invoice: the other party's name, the three other
        // dates and the quantities 20, 30 and 50.
        for (String fora : new String[] {"Galv " + n, "04/03/2026", "05/03/2026", "06/03/2026", QTD.format(20.0), QTD.format(30.0),
            QTD.format(50.0)}) {
            assertTrue(!textos.contains(fora), () -> fora + " in " + textos);
        }
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Razão Analítico Terceiros with the person filter checked and no person chosen: it
     * asks for them ("Selecione a Pessoa inicial e final").
     */
    @Test
    void razaoAnaliticoTerceirosPedeAPessoaDoFiltro() throws Exception {
        MainFrame main = loggedIn();
        TipoMovimento tipo = new TipoMovimento();
        tipo.setDescricao("Remessa EST RAZP " + System.nanoTime() % 1000000);
        TelaCadastro.salvar(tipo);
        ListagemRazaoAnaliticoTercFrame tela = (ListagemRazaoAnaliticoTercFrame) UiTestSupport.openScreen(ListagemRazaoAnaliticoTercFrame.class.getName());
        ContatoCheckBox filtrarPessoa = field(tela, "chkPessoa");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // Only the person check box is set and the person range stays empty, which is the case the
        // refusal names.
        onEdt(() -> filtrarPessoa.setSelected(true));
        click(imprimir.getBtnOk());
        answer("Selecione a Pessoa inicial e final", JOptionPane.OK_OPTION);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Inventário Terceiros, third parties' goods in the company's power: with no movement
     * type chosen it is refused ("Selecione um Tipo de Movimento"); for a product of its own, on a
     * balance date, it lists the supplier whose invoice brought 7 of it under an operation nature
     * of that stock and movement type (and not the 2 that came after the date, nor the 5 of a
     * nature of another movement type).
     */
    @Test
    void inventarioTerceirosListaOSaldoDoFornecedor() throws Exception {
        MainFrame main = loggedIn();
        String m = "EST INVT " + System.nanoTime() % 1000000;
        GradeCor grade = gradeComCor("Palete " + m);
        Produto produto = grade.getProdutoGrade().getProduto();
        TipoMovimento tipo = new TipoMovimento();
        tipo.setDescricao("Industrializacao " + m);
        TipoMovimento industrializacao = TelaCadastro.salvar(tipo);
        // An entry nature (flag 0) with stock kind code 2 under the Industrializacao type. The
        // balance is asked for under that type, so only invoices with this nature should count.
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("RETORNO " + m);
        n.setEntradaSaida((short) 0);
        n.setAtivo((short) 1);
        n.setTipoEstoque((short) 2);
        n.setTipoMovimento(industrializacao);
        NaturezaOperacao natureza = TelaCadastro.salvar(n);
        Pessoa p = new Pessoa();
        p.setNome("Metalurgica " + m);
        p.setAtivo((short) 1);
        Pessoa pessoa = TelaCadastro.salvar(p);
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setPessoa(pessoa);
        UnidadeFatFornecedor unidade = TelaCadastro.salvar(u);
        // Two receipts under the same nature, 7 before the balance date and 2 after it. Each row
        // holds the quantity and the entry date as Objects, cast back where they are used.
        for (Object[] entrada : new Object[][] {{7.0, "10/06/2026"}, {2.0, "20/06/2026"}}) {
            NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
            nota.setNumeroNota((int) (System.nanoTime() % 900000) + 100000);
            nota.setSerie("1");
            nota.setEmpresa(StaticObjects.getLogedEmpresa());
            nota.setDataEntrada(DIA.parse((String) entrada[1]));
            nota.setUnidadeFatFornecedor(unidade);
            ItemNotaTerceiros item = new ItemNotaTerceiros();
            item.setNotaFiscalTerceiros(nota);
            item.setProduto(produto);
            item.setNaturezaOperacao(natureza);
            item.setQuantidadeTotal((Double) entrada[0]);
            GradeItemNotaTerceiros g = new GradeItemNotaTerceiros();
            g.setItemNotaTerceiros(item);
            g.setGradeCor(grade);
            g.setQuantidade((Double) entrada[0]);
            item.getGrade().add(g);
            nota.getItemNotaTerceiros().add(item);
            TelaCadastro.salvar(nota);
        }

        tipo = new TipoMovimento();
        tipo.setDescricao("Conserto " + m);
        // A third receipt, of 5, from the same supplier under a nature with the same flag and
        // stock code but another movement type. It goes through nota's third parties' branch
        // because the unit is a supplier unit.
        nota(unidade, natureza("CONSERTO " + m, (short) 0, (short) 2, TelaCadastro.salvar(tipo)), grade, "11/06/2026", 5.0);

        ListagemInventarioTercFrame tela = (ListagemInventarioTercFrame) UiTestSupport.openScreen(ListagemInventarioTercFrame.class.getName());
        ContatoDateTextField dataSaldo = field(tela, "txtDataSaldo");
        ContatoCheckBox filtrar = field(tela, "chkLeachProduto");
        ContatoLongTextField inicial = field(tela, "txtIdProdutoInicial");
        ContatoLongTextField fim = field(tela, "txtIdProdutoFinal");
        ContatoComboBox tipos = field(tela, "cmbTipoMovimento");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                dataSaldo.setCurrentDate(DIA.parse("15/06/2026"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
            // doClick, unlike setSelected, also fires the check box's action listeners, and it
            // does so before the code fields are filled.
            filtrar.doClick();
            inicial.setLong(produto.getIdentificador());
            fim.setLong(produto.getIdentificador());
        });
        click(imprimir.getBtnOk());
        answer("Selecione um Tipo de Movimento", JOptionPane.OK_OPTION);
        Thread.sleep(3100);

        onEdt(() -> {
            for (int i = 0; i < tipos.getItemCount(); i++) {
                if (industrializacao.getIdentificador().equals(((TipoMovimento) tipos.getItemAt(i)).getIdentificador())) {
                    tipos.setSelectedIndex(i);
                }
            }
        });
        List<String> textos = EstoqueListagensProcessTest.imprimir(imprimir, "the third parties' inventory");
        assertTrue(textos.contains("Metalurgica " + m), textos::toString);
        assertTrue(textos.contains("Palete " + m), textos::toString);
        assertTrue(textos.contains(QTD.format(7.0)), textos::toString);
        // Worked totals that must not appear: 9 would mean the later receipt of 2 was added to the
        // 7, and 12 would mean the receipt of 5 under the other movement type was.
        assertTrue(!textos.contains(QTD.format(9.0)) && !textos.contains(QTD.format(12.0)), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Lotes Produtos Data Validade: without the number of days to expiry it is refused
     * ("Informe o Numero de Dias para Vencimento"); with 30 days, for a product of its own, it
     * lists the lot that expires within them with its balance in the company (5 in, 2 out: 3),
     * and not the lot that expires later.
     */
    @Test
    void lotesAVencerListamOLoteComSaldo() throws Exception {
        MainFrame main = loggedIn();
        String m = "EST LOTE " + System.nanoTime() % 1000000;
        GradeCor grade = gradeComCor("Vacina " + m);
        Produto produto = grade.getProdutoGrade().getProduto();
        CentroEstoque centro = EstoqueProcessTest.centro("Camara fria " + m);
        // Milliseconds in a day. It is a long, so products such as 100 * dia are computed in long
        // arithmetic.
        long dia = 24L * 60 * 60 * 1000;
        Date hoje = new Date();
        LoteFabricacao[] lotes = new LoteFabricacao[2];
        int[] dias = {10, 100};
        // Two lots made 30 days ago, expiring in 10 and 100 days. Each gets an entry of 5 twenty
        // days ago through EstoqueProcessTest.entrada, linked to its lot before the save.
        for (int i = 0; i < 2; i++) {
            LoteFabricacao l = new LoteFabricacao();
            l.setLoteFabricacao("L" + i + "-" + System.nanoTime() % 1000000);
            l.setProduto(produto);
            l.setDataFabricacao(new Date(hoje.getTime() - 30 * dia));
            l.setDataValidade(new Date(hoje.getTime() + dias[i] * dia));
            l.setLoteBloqueado((short) 0);
            lotes[i] = TelaCadastro.salvar(l);
            GradeItemImpSaldo entrada = EstoqueProcessTest.entrada(grade, centro, DIA.format(new Date(hoje.getTime() - 20 * dia)), 5.0, 1.0);
            entrada.setLoteFabricacao(lotes[i]);
            TelaCadastro.salvar(entrada);
        }
        // One requisition takes 2 from the first lot only, ten days ago, leaving 5 - 2 = 3. The
        // second lot keeps its 5 but expires outside the 30-day window.
        GradeItemRequisicao saida = new GradeItemRequisicao();
        saida.setGradeCor(grade);
        saida.setCentroEstoque(centro);
        saida.setLoteFabricacao(lotes[0]);
        saida.setEmpresa(StaticObjects.getLogedEmpresa());
        saida.setDataMovimentacao(new Date(hoje.getTime() - 10 * dia));
        saida.setQuantidade(2.0);
        TelaCadastro.salvar(saida);

        ListagemLotesProdutosDataValidadeFrame tela = (ListagemLotesProdutosDataValidadeFrame) UiTestSupport.openScreen(ListagemLotesProdutosDataValidadeFrame.class.getName());
        ContatoIntegerTextField diasVencer = field(tela, "txtDias");
        ContatoCheckBox filtrar = field(tela, "chkProduto");
        ContatoLongTextField inicial = field(tela, "txtProdutoInicial");
        ContatoLongTextField fim = field(tela, "txtProdutoFinal");
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        // The product filter is set but the days field is left empty, so the first print is
        // refused.
        onEdt(() -> {
            filtrar.doClick();
            inicial.setLong(produto.getIdentificador());
            fim.setLong(produto.getIdentificador());
        });
        click(imprimir.getBtnOk());
        answer("Informe o Numero de Dias para Vencimento", JOptionPane.OK_OPTION);
        Thread.sleep(3100);

        // After 30 is set, the focus listeners are called by hand as if the field had been left,
        // so anything that commits the value on focus loss runs before printing.
        onEdt(() -> {
            diasVencer.setInteger(30);
            for (FocusListener l : diasVencer.getFocusListeners()) {
                l.focusLost(new FocusEvent(diasVencer, FocusEvent.FOCUS_LOST));
            }
        });
        List<String> textos = EstoqueListagensProcessTest.imprimir(imprimir, "the lots to expire");
        assertTrue(textos.contains("Vacina " + m), textos::toString);
        assertTrue(textos.contains(lotes[0].getLoteFabricacao()), textos::toString);
        assertTrue(textos.contains(DIA.format(lotes[0].getDataValidade())), textos::toString);
        assertTrue(textos.contains(QTD.format(3.0)), textos::toString);
        assertTrue(!textos.contains(lotes[1].getLoteFabricacao()), textos::toString);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem Produto Grade, the listing tab of the print window of the product grid screen
     * (Produto Grade, Imprimir): it opens on the whole range of codes; without the initial code it is
     * refused ("Informe o código
     * inicial."), and an initial code above the final one too ("Código inicial não pode ser maior
     * que o código final."); for its own product's grid it lists the grid code and the product.
     */
    @Test
    void listagemProdutoGradePedeAFaixaDeCodigos() throws Exception {
        MainFrame main = loggedIn();
        String m = "EST PGRADE " + System.nanoTime() % 1000000;
        // Only the product grid of the saved grade is needed: its identifier bounds the code
        // range, and its product name must appear in the listing.
        ProdutoGrade produtoGrade = EstoqueProcessTest.grade("Tinta " + m).getProdutoGrade();
        UiTestSupport.openScreen(ProdutoGradeFrame.class.getName());
        // The listing is reached through the grid screen's Imprimir toolbar button, which opens a
        // separate print window.
        click(UiTestSupport.button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
        // A one-element array lets the polling lambda store the window it finds, since locals
        // captured by a lambda must be effectively final.
        RelatoriosBaseFrame[] janela = new RelatoriosBaseFrame[1];
        UiTestSupport.waitUntil(() -> {
            // Scans all open windows on each poll and keeps the last showing print window it
            // finds.
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof RelatoriosBaseFrame && w.isShowing()) {
                    janela[0] = (RelatoriosBaseFrame) w;
                }
            }
            return janela[0] != null;
        }, "the print window");
        // The listing is the ListagemProdutoGradeFrame inside that window; the predicate accepts
        // any panel of that class.
        ListagemProdutoGradeFrame listagem = UiTestSupport.find(janela[0].getContentPane(), ListagemProdutoGradeFrame.class, x -> true);
        PrintReportPanel imprimir = field(listagem, "printReportPanel1");
        ContatoIntegerTextField inicial = field(listagem, "txtCodigoInicial");
        ContatoIntegerTextField fim = field(listagem, "txtCodigoFinal");
        // it opens on the whole range of codes
        assertTrue(inicial.getInteger() == 0 && fim.getInteger() == 99999999);
        // An empty initial field gives the refusal for a missing initial code.
        onEdt(() -> inicial.setText(""));
        click(imprimir.getBtnOk());
        answer("Informe o código inicial.", JOptionPane.OK_OPTION);
        Thread.sleep(3100);
        onEdt(() -> {
            // An initial code of 50 above a final code of 10 gives the order refusal.
            inicial.setInteger(50);
            fim.setInteger(10);
        });
        click(imprimir.getBtnOk());
        answer("Código inicial não pode ser maior que o código final.", JOptionPane.OK_OPTION);
        Thread.sleep(3100);
        onEdt(() -> {
            // Both ends are set to the grid's own identifier, narrowed to int for the integer
            // fields.
            inicial.setInteger(produtoGrade.getIdentificador().intValue());
            fim.setInteger(produtoGrade.getIdentificador().intValue());
        });
        List<String> textos = EstoqueListagensProcessTest.imprimir(imprimir, "the product grid listing");
        assertTrue(textos.contains("Listagem de Produtos Grade"), textos::toString);
        assertTrue(textos.contains(String.valueOf(produtoGrade.getIdentificador())), textos::toString);
        assertTrue(textos.contains("Tinta " + m), textos::toString);
        // The print window is disposed first, and then the grid screen is closed.
        onEdt(janela[0]::dispose);
        onEdt(main::closeScreen);
    }
}

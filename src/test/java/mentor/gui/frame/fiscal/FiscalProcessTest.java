/*
 * Runs three fiscal screens end to end against the database, as the logged-in company. Each test
 * first saves its own data through TelaCadastro.salvar, then fills the screen's fields by name on
 * the Swing event thread, clicks its button and answers or waits for the result. It then checks
 * the result from outside the screen: the Sintegra text file read back from disk, the fiscal books
 * of an own invoice reloaded by primary key, or the texts of the report shown in a JasperViewer.
 * The last two tests date their data in a year drawn from System.nanoTime, so their one-day
 * periods are unlikely to hold rows left by other runs.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.livrofiscal.RegerarLivrosFiscaisFrame;
import mentor.gui.frame.fiscal.relatorios.LivroFiscalEntradaFrame;
import mentor.gui.frame.fiscal.sintegra.SintegraFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import net.sf.jasperreports.view.JasperViewer;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Tax documents: the Sintegra file of a month, with the company's records and one record 50 of
 * a supplier's invoice booked in it; the fiscal books of the own invoices of a period made anew
 * from their items; the book of entries of a period.
 */
@Order(30)
class FiscalProcessTest {

    /**
     * Saves the state and then the city that refers to it, but returns the Endereco itself
     * unsaved, so the caller must save the owning Pessoa. The state's description is just its
     * code, for example "MG".
     */
    private static Endereco endereco(String sigla, String codIbge, String cidadeNome) throws Exception {
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla(sigla);
        uf.setDescricao(sigla);
        uf.setCodIbge(codIbge);
        Cidade cidade = new Cidade();
        cidade.setDescricao(cidadeNome);
        cidade.setUf(TelaCadastro.salvar(uf));
        Endereco e = new Endereco();
        e.setLogradouro("Rua das Flores");
        e.setNumero("100");
        e.setCidade(TelaCadastro.salvar(cidade));
        return e;
    }

    /**
     * Record 50 must carry, field by field, the supplier invoice saved below. Records 10 and 90
     * are checked only at their start, and record 90 also by its length.
     */
    @Test
    void writesTheSintegraFileOfAMonth() throws Exception {
        UiTestSupport.loggedIn();
        SimpleDateFormat data = new SimpleDateFormat("dd/MM/yyyy");
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // The company gets an address only when it has none, so a saved address is left as it is.
        if (empresa.getPessoa().getEndereco() == null) {
            empresa.getPessoa().setEndereco(endereco("SP", "35", "Campinas"));
            TelaCadastro.salvar(empresa.getPessoa());
        }
        Complemento cnpj = new Complemento();
        cnpj.setCnpj("33444555000172");
        // This value is 13 characters long. Record 50 pads it with one trailing space to 14, as
        // the expected string shows.
        cnpj.setInscEst("0623079040081");
        Pessoa fornecedor = new Pessoa();
        fornecedor.setNome("FORNECEDOR MINEIRO");
        fornecedor.setComplemento(cnpj);
        fornecedor.setEndereco(endereco("MG", "31", "Uberaba"));
        UnidadeFatFornecedor unidade = new UnidadeFatFornecedor();
        unidade.setPessoa(TelaCadastro.salvar(fornecedor));
        ModeloDocFiscal nfe = new ModeloDocFiscal();
        nfe.setCodigo("55");
        nfe.setDescricao("Nota Fiscal Eletrônica");
        Cfop compra = new Cfop();
        compra.setCodigo("2102");
        compra.setDescricao("Compra para comercialização");
        // One book for the invoice, with a 1500.00 base taxed at 12%, giving 180.00 of ICMS. These
        // figures reappear in record 50 as values in cents.
        LivroFiscal livro = new LivroFiscal();
        livro.setCfop(TelaCadastro.salvar(compra));
        livro.setAliquotaIcms(12.0);
        livro.setValorTotal(1500.0);
        livro.setValorIcmsTributado(1500.0);
        livro.setValorIcms(180.0);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(empresa);
        nota.setUnidadeFatFornecedor(TelaCadastro.salvar(unidade));
        nota.setModeloDocFiscal(TelaCadastro.salvar(nfe));
        nota.setSerie("1");
        nota.setNumeroNota(4521);
        nota.setDataEntrada(data.parse("10/03/2025"));
        nota.getLivrosFiscais().add(livro);
        TelaCadastro.salvar(nota);

        // A new empty temp file is given to the screen as the output path, so what is read back
        // can only be what this run wrote.
        File arquivo = File.createTempFile("sintegra", ".txt");
        SintegraFrame tela = (SintegraFrame) UiTestSupport.openScreen(SintegraFrame.class.getName());
        // The fields are set on the event dispatch thread. The lambda cannot throw checked
        // exceptions, so reflective and date-parse errors are rethrown unchecked.
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(data.parse("01/03/2025"));
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(data.parse("31/03/2025"));
                ((ContatoTextField) field(tela, "txtResponsavel")).setText("Contador Responsável");
                ((ContatoTextField) field(tela, "txtArquivo")).setText(arquivo.getAbsolutePath());
            } catch (ReflectiveOperationException | java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(tela, "Gerar Arquivo"));
        // Closes the success dialog with OK. Without it the flow would stay on the modal message.
        UiTestSupport.answer("Arquivo gerado com sucesso", JOptionPane.OK_OPTION);

        // The file is read as ISO-8859-1. The first line must start with record type 10 and the
        // fixed 14-digit value, and must hold the period as 20250301 and 20250331.
        List<String> linhas = Files.readAllLines(arquivo.toPath(), StandardCharsets.ISO_8859_1);
        assertTrue(linhas.get(0).startsWith("10" + "11222333000181"), linhas.get(0));
        assertTrue(linhas.get(0).contains("2025030120250331"), linhas.get(0));
        // Takes the first line of type 50 and fails the test if there is none.
        String r50 = linhas.stream().filter(l -> l.startsWith("50")).findFirst().orElseThrow();
        // Traced from the data: the date 10/03/2025 becomes 20250310. Series "1" is padded to "1
        // ". Number 4521 becomes 004521. 1500.0 becomes 0000000150000 twice and 180.0 becomes
        // 0000000018000. The rate 12.0 becomes 1200.
        assertEquals("50" + "33444555000172" + "0623079040081 " + "20250310" + "MG" + "55" + "1  " + "004521" + "2102" + "T"
                + "0000000150000" + "0000000150000" + "0000000018000" + "0000000000000" + "0000000000000" + "1200" + "N", r50);
        assertTrue(linhas.get(linhas.size() - 1).startsWith("90"), linhas.get(linhas.size() - 1));
        // The closing record 90 must have the 126-character width checked here.
        assertEquals(126, linhas.get(linhas.size() - 1).length());
    }

    /**
     * Saves only the item's fiscal part. The item is linked to the invoice and returned unsaved. A
     * null icms leaves the ICMS value unset, as for the 5.405 item.
     */
    private static ItemNotaFiscalPropria item(NotaFiscalPropria nota, Cfop cfop, double aliquota, double total, Double icms) throws Exception {
        ItemNotaLivroFiscal fiscal = new ItemNotaLivroFiscal();
        fiscal.setCfop(cfop);
        fiscal.setAliquotaIcms(aliquota);
        fiscal.setValorTotal(total);
        fiscal.setVrIcms(icms);
        ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
        item.setNotaFiscalPropria(nota);
        item.setItemNotaLivroFiscal(TelaCadastro.salvar(fiscal));
        return item;
    }

    /**
     * Regerar Livros Fiscais (RegerarLivrosFiscaisFrame), own invoices of a day: the stale book of
     * an own invoice gives way to one book per CFOP and ICMS rate of its items, summing their
     * values, dated and kept as outputs of the invoice.
     */
    @Test
    void makesTheFiscalBooksOfTheOwnInvoicesAnewFromTheirItems() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // For a positive nanoTime the year falls between 3000 and 8999. The same value also sets
        // the invoice number below, so each run gets its own day and number.
        Date dia = new GregorianCalendar(3000 + (int) (marca % 6000), Calendar.MAY, 20).getTime();
        Cfop venda = new Cfop();
        venda.setCodigo("5.102");
        venda.setDescricao("Venda de mercadoria");
        venda = TelaCadastro.salvar(venda);
        Cfop vendaSt = new Cfop();
        vendaSt.setCodigo("5.405");
        vendaSt.setDescricao("Venda de mercadoria com ST");
        vendaSt = TelaCadastro.salvar(vendaSt);
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        // Keeps the number to at most six digits.
        nota.setNumeroNota((int) (marca % 1000000));
        nota.setSerie("1");
        nota.setDataEntradaSaida(dia);
        // Two 5.102 items at 18% (500/90 and 300/54) must merge into one book. The 5.405 item at
        // 0% stands alone.
        nota.getItensNotaPropria().add(item(nota, venda, 18.0, 500.0, 90.0));
        nota.getItensNotaPropria().add(item(nota, venda, 18.0, 300.0, 54.0));
        nota.getItensNotaPropria().add(item(nota, vendaSt, 0.0, 200.0, null));
        // A stale book with ICMS 999. Regeneration must remove it, which the size check of 2
        // proves, since the new 5.102 book holds 144.
        LivroFiscal antigo = new LivroFiscal();
        antigo.setCfop(venda);
        antigo.setDataLivro(dia);
        antigo.setValorIcms(999.0);
        nota.getLivrosFiscais().add(antigo);
        // Only the identifier is kept, so that the invoice can be reloaded after regeneration.
        Long id = TelaCadastro.salvar(nota).getIdentificador();

        // Start and end are both the invoice's day, so only that day's own invoices are rebuilt.
        RegerarLivrosFiscaisFrame tela = (RegerarLivrosFiscaisFrame) UiTestSupport.openScreen(RegerarLivrosFiscaisFrame.class.getName());
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataIn")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFim")).setCurrentDate(dia);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(tela, "Atualizar Livros"));
        // Closes the screen's success message with OK. The expected text must match the dialog
        // exactly.
        UiTestSupport.answer("Livros autalizados com sucesso", JOptionPane.OK_OPTION);

        // Clears the session so the lookup reads the invoice's books as stored, not the instance
        // cached from the save.
        CoreBdUtil.getInstance().getSession().clear();
        NotaFiscalPropria refeita = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(NotaFiscalPropria.class), id);
        List<LivroFiscal> livros = refeita.getLivrosFiscais();
        assertEquals(2, livros.size());
        LivroFiscal l5102 = livros.stream().filter(l -> "5.102".equals(l.getCfop().getCodigo())).findFirst().orElseThrow();
        // 90 + 54 = 144 of ICMS and 500 + 300 = 800 of total, at the shared rate of 18.
        assertEquals(144.0, l5102.getValorIcms(), 0.001);
        assertEquals(800.0, l5102.getValorTotal(), 0.001);
        assertEquals(18.0, l5102.getAliquotaIcms(), 0.001);
        // The value 1 marks the rebuilt book as an output of the invoice. The entry helper below
        // uses 0.
        assertEquals((short) 1, l5102.getEntradaSaidaNaturezaOp());
        assertEquals(dia, l5102.getDataLivro());
        LivroFiscal l5405 = livros.stream().filter(l -> "5.405".equals(l.getCfop().getCodigo())).findFirst().orElseThrow();
        assertEquals(200.0, l5405.getValorTotal(), 0.001);
    }

    /**
     * Saves one supplier invoice with a single entry book (flag 0), dated on the entry day, whose
     * taxed base equals its total.
     */
    private static void notaEntrada(UnidadeFatFornecedor fornecedor, int numero, Date entrada, Cfop cfop, double total, double icms) throws Exception {
        LivroFiscal livro = new LivroFiscal();
        livro.setEmpresa(StaticObjects.getLogedEmpresa());
        livro.setDataLivro(entrada);
        livro.setCfop(cfop);
        livro.setEntradaSaidaNaturezaOp((short) 0);
        livro.setValorTotal(total);
        livro.setValorIcmsTributado(total);
        livro.setValorIcms(icms);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(fornecedor);
        nota.setNumeroNota(numero);
        nota.setSerie("1");
        nota.setDataEntrada(entrada);
        nota.getLivrosFiscais().add(livro);
        TelaCadastro.salvar(nota);
    }

    /**
     * Livro Fiscal Entrada (LivroFiscalEntradaFrame), one day, with the supplier's name, printed
     * to the screen with OK: the book lists the supplier invoice entered that day with its
     * number, supplier, CFOP, value and ICMS, and not the one entered the day after.
     */
    @Test
    void printsTheBookOfEntriesOfAPeriod() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // The invoice number is also the supplier's name suffix, so the report can be searched for
        // both.
        int numero = (int) (marca % 1000000);
        Date dia = new GregorianCalendar(3000 + (int) (marca % 6000), Calendar.JULY, 8).getTime();
        Date diaSeguinte = new GregorianCalendar(3000 + (int) (marca % 6000), Calendar.JULY, 9).getTime();
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Fornecedor " + numero);
        UnidadeFatFornecedor fornecedor = new UnidadeFatFornecedor();
        fornecedor.setPessoa(TelaCadastro.salvar(pessoa));
        fornecedor = TelaCadastro.salvar(fornecedor);
        Cfop compra = new Cfop();
        compra.setCodigo("1.102");
        compra.setDescricao("Compra para comercializacao");
        compra = TelaCadastro.salvar(compra);
        notaEntrada(fornecedor, numero, dia, compra, 2500.0, 450.0);
        // The next invoice is dated the following day with number + 1. It falls outside the
        // one-day period and must not appear in the report.
        notaEntrada(fornecedor, numero + 1, diaSeguinte, compra, 700.0, 84.0);

        LivroFiscalEntradaFrame tela = (LivroFiscalEntradaFrame) UiTestSupport.openScreen(LivroFiscalEntradaFrame.class.getName());
        // The screen's print panel is fetched by field name, to reach its option combo and OK
        // button.
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                ((ContatoCheckBox) field(tela, "chcImprimirNomePessoa")).setSelected(true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // Selects the option whose value is RelatorioService.VISUALIZAR, so that OK opens the
            // report in a viewer window. If several items match, the last one is selected.
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        // Counts the messages shown so far. A message that appears after the click then ends the
        // wait instead of letting it run on.
        int avisos = UiTestSupport.otherMessages.size();
        click(imprimir.getBtnOk());
        AtomicReference<JasperViewer> viewer = new AtomicReference<>();
        // Polls until a JasperViewer is showing, a message dialog is open, or a new message is
        // recorded, whichever comes first.
        UiTestSupport.waitUntil(() -> {
            Arrays.stream(Window.getWindows()).filter(w -> w instanceof JasperViewer && w.isShowing())
                    .findFirst().ifPresent(w -> viewer.set((JasperViewer) w));
            return viewer.get() != null || UiTestSupport.messageDialog() != null || UiTestSupport.otherMessages.size() > avisos;
        }, "the book of entries");
        // Fails if no viewer appeared, and lists the recorded messages to show why.
        assertTrue(viewer.get() != null, () -> "no report; messages: " + UiTestSupport.otherMessages);
        String textos = String.join("\n", UiTestSupport.printedTexts(viewer.get()));
        // The viewer is closed before the text checks, so a failing check does not leave the
        // window open for later tests.
        onEdt(viewer.get()::dispose);
        assertTrue(textos.contains(String.valueOf(numero)), textos);
        assertTrue(textos.contains("Fornecedor " + numero), textos);
        assertTrue(textos.contains("1.102"), textos);
        // Both decimal styles are accepted, since the figures depend on the report's locale:
        // 2500.00 and 450.00 may print with comma or point separators.
        assertTrue(textos.contains("2.500,00") || textos.contains("2,500.00"), textos);
        assertTrue(textos.contains("450,00") || textos.contains("450.00"), textos);
        assertFalse(textos.contains(String.valueOf(numero + 1)), textos);
    }
}

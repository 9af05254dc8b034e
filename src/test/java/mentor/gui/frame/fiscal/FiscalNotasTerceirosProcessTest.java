/*
 * Tests the suppliers' invoice screens end to end, building all their data through static helpers
 * that other test classes also call. The helpers save a supplier unit, an invoice with series 7
 * and one date for emission, entry and registry, an XML record for an invoice, and a purchase
 * fiscal model with CFOP 1102. Each test then opens a screen, fills its fields on the event thread
 * and waits on the Swing tables. It checks the refusal messages, what was stored, and what the
 * screen shows when the record is searched again. Every test closes its screen in a finally block,
 * and cancels an edit that is still open, so a failure does not leave the next test facing an open
 * screen.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.find;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Cor;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.ObsFaturamento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoGrade;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.componentesestnota.ObservacaoEstnotaFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.fiscal.notafiscalterceiros.auxiliar.ExportarNotaTerceirosFrame;
import mentor.gui.frame.fiscal.relatorios.ListagemNfTercSemXMLFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosImportacaoNotaCentralProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Suppliers' invoices and their XML: the listing of the invoices with or without their XML
 * ({@link ListagemNfTercSemXMLFrame}) and the export of the XML of the invoices shown on the
 * invoice screen ({@link ExportarNotaTerceirosFrame}, from Imprimir of that screen).
 */
@Order(30)
class FiscalNotasTerceirosProcessTest {

    /**
     * A Runnable whose body may throw checked exceptions, so that field lookups that throw can be
     * written as lambdas.
     */
    interface Acao {

        void run() throws Exception;
    }

    /**
     * Runs the action on the event thread, rewrapping any checked exception in an
     * IllegalStateException, because the onEdt callback cannot throw checked exceptions itself.
     */
    private static void preencher(Acao r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Saves a Pessoa with its complement first. Both the Fornecedor and the UnidadeFatFornecedor
     * then point at that saved person, and the unit is returned saved with its supplier. Every
     * call uses the same fixed CNPJ string.
     */
    static UnidadeFatFornecedor fornecedor(String nome) throws Exception {
        Pessoa p = new Pessoa();
        p.setNome(nome);
        p.setAtivo((short) 1);
        Complemento c = new Complemento();
        c.setTipoPessoa((short) 2);
        c.setCnpj("11222333000181");
        p.setComplemento(c);
        Pessoa pessoa = TelaCadastro.salvar(p);
        Fornecedor f = new Fornecedor();
        f.setPessoa(pessoa);
        f.setAtivo((short) 1);
        f.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatFornecedor u = new UnidadeFatFornecedor();
        u.setPessoa(pessoa);
        u.setFornecedor(TelaCadastro.salvar(f));
        return TelaCadastro.salvar(u);
    }

    /**
     * The values record is saved before the invoice that refers to it. The invoice is given series
     * "7", and the one day passed in serves as its emission, entry and registry dates. The invoice
     * is returned as saved.
     */
    static NotaFiscalTerceiros nota(UnidadeFatFornecedor fornecedor, int numero, Date dia, double total) throws Exception {
        ValoresNfTerceiros v = new ValoresNfTerceiros();
        v.setValorTotal(total);
        NotaFiscalTerceiros n = new NotaFiscalTerceiros();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setUnidadeFatFornecedor(fornecedor);
        n.setValoresNfTerceiros(TelaCadastro.salvar(v));
        n.setNumeroNota(numero);
        n.setSerie("7");
        n.setDataEmissao(dia);
        n.setDataEntrada(dia);
        n.setDataCadastro(dia);
        return TelaCadastro.salvar(n);
    }

    /**
     * Gets the invoice's XML record from the Spring service by the invoice's identifier, replaces
     * its content and saves it through the same service. The invoice therefore has to be saved
     * already, so that it has an identifier.
     */
    private static void guardarXml(NotaFiscalTerceiros nota, String conteudo) {
        ServiceXMLNFeTerceiros servico = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        XMLNfeTerceiros xml = servico.getOrCreateXMLNFeTerceiros(nota.getIdentificador());
        xml.setConteudoXML(conteudo);
        servico.saveOrUpdate(xml);
    }

    /**
     * A purchase fiscal model (ICMS taxed and recovered, as the import's tests make it) whose
     * PIS/COFINS model gives the entry CFOP 1102.
     */
    static ModeloFiscal modeloFiscalCompra(String m) throws Exception {
        ModeloFiscal modelo = SuprimentosImportacaoNotaCentralProcessTest.modeloFiscal("COMPRA " + m);
        Cfop c = new Cfop();
        c.setCodigo("1102");
        c.setDescricao("COMPRA " + m);
        // The CFOP is saved before it is set, and the PIS/COFINS model is then saved on its own.
        // The ModeloFiscal returned here is not saved again.
        modelo.getModeloFiscalPisCofins().setCfop(TelaCadastro.salvar(c));
        TelaCadastro.salvar(modelo.getModeloFiscalPisCofins());
        return modelo;
    }

    /**
     * Of a supplier's two invoices of a day, the one whose XML is kept is left out when the
     * listing asks for the invoices without XML; the other prints with its number and the
     * supplier's name. A number range ending before it begins is refused.
     */
    @Test
    void listaAsNotasDeTerceirosSemXml() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // The number is built from the nanoTime mark. For example, a mark of 1234567 gives 700000
        // + 34567 = 734567, and the second invoice takes the next number.
        int numero = 700000 + (int) (marca % 200000);
        // The year is 2500 plus the mark modulo 300, which keeps the day filter clear of invoices
        // made on real dates.
        Date dia = new GregorianCalendar(2500 + (int) (marca % 300), Calendar.AUGUST, 9).getTime();
        UnidadeFatFornecedor fornecedor = fornecedor("FORNECEDOR XML FIS " + marca);
        // Only the first invoice gets an XML record, so when the listing asks for invoices without
        // XML it should show the second one alone.
        guardarXml(nota(fornecedor, numero, dia, 150.0), "<nfeProc><NFe/></nfeProc>");
        nota(fornecedor, numero + 1, dia, 275.0);

        ListagemNfTercSemXMLFrame tela = (ListagemNfTercSemXMLFrame) UiTestSupport.openScreen(ListagemNfTercSemXMLFrame.class.getName());
        try {
            // The number range is entered reversed on purpose (numero+1 to numero), so that the
            // first print is refused.
            preencher(() -> {
                ((ContatoCheckBox) field(tela, "chcFiltrarNrNota")).setSelected(true);
                ((ContatoIntegerTextField) field(tela, "txtNrNotaInicial")).setInteger(numero + 1);
                ((ContatoIntegerTextField) field(tela, "txtNrNotaFinal")).setInteger(numero);
                ((ContatoCheckBox) field(tela, "chcFiltrarPorDatas")).setSelected(true);
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia);
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia);
                ((ContatoRadioButton) field(tela, "rdbNotasSemXML")).setSelected(true);
            });
            click(((PrintReportPanel) field(tela, "printReportPanel1")).getBtnOk());
            // The refusal has to be answered before anything else happens on the screen.
            answer("Nr. nota final deve ser maior ou igual a Nr. nota inicial.", JOptionPane.OK_OPTION);
            // the print panel ignores a second click within 3 seconds of the first
            Thread.sleep(3100);
            // Only the range is corrected; the date and XML filters set above stay as they were.
            preencher(() -> {
                ((ContatoIntegerTextField) field(tela, "txtNrNotaInicial")).setInteger(numero);
                ((ContatoIntegerTextField) field(tela, "txtNrNotaFinal")).setInteger(numero + 1);
            });
            String textos = FiscalDocumentosProcessTest.imprimirNaTela(tela, "printReportPanel1");
            assertTrue(textos.contains(String.valueOf(numero + 1)), textos);
            assertTrue(textos.contains("FORNECEDOR XML FIS " + marca), textos);
            // The word boundaries keep the check from matching the first number inside a longer
            // run of digits, such as the nanoTime mark in the supplier's name. (?s) lets the dot
            // span the report's line breaks.
            assertFalse(textos.matches("(?s).*\\b" + numero + "\\b.*"), textos);
        } finally {
            onEdt(MainFrame.getInstance()::closeScreen);
        }
    }

    /**
     * A supplier's invoice found on the invoice screen: the export that Imprimir opens lists it, refuses without a folder ("Primeiro, selecione um diretório.") and writes its kept
     * XML into the folder given.
     */
    @Test
    void exportaOXmlDaNotaMostrada() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // The number is drawn from the mark in the same way as in the listing test, but starting
        // at 500000.
        int numero = 500000 + (int) (marca % 200000);
        ModeloDocFiscal m = new ModeloDocFiscal();
        m.setCodigo("55");
        m.setDescricao("NF-e EXPORTACAO FIS " + marca);
        TelaCadastro.salvar(m);
        CondicoesPagamento c = new CondicoesPagamento();
        c.setNome("A VISTA EXPORTACAO FIS " + marca);
        c.setAtivo((short) 1);
        c.setTipoCondEntrada((short) 1);
        c.setCondMutante((short) 0);
        TelaCadastro.salvar(c);
        NotaFiscalTerceiros nota = nota(fornecedor("FORNECEDOR EXPORTACAO FIS " + marca), numero, new Date(), 90.0);
        // The stored XML carries the invoice number in nNF, which is what the exported file is
        // checked for at the end.
        guardarXml(nota, "<nfeProc versao=\"4.00\"><NFe><infNFe><ide><nNF>" + numero + "</nNF></ide></infNFe></NFe></nfeProc>");
        // A fresh temporary folder, so the only file the test looks for is the one this export
        // writes.
        File pasta = Files.createTempDirectory("notas").toFile();

        NotaFiscalTerceirosFrame tela = (NotaFiscalTerceirosFrame) UiTestSupport.openScreen(NotaFiscalTerceirosFrame.class.getName());
        try {
            AtomicReference<Object> achada = new AtomicReference<>();
            // Clearing the screen and finding the invoice by primary key run on the event thread,
            // and the object that was found is handed back through the AtomicReference.
            SwingUtilities.invokeLater(() -> {
                tela.clearScreen();
                tela.findFromPrimaryKey(nota.getIdentificador());
                achada.set(tela.getCurrentObject());
            });
            // A message dialog also ends the wait, so a failed search does not leave the test
            // polling for an object that never arrives.
            waitUntil(() -> achada.get() != null || messageDialog() != null, "the invoice found");
            // Imprimir is clicked on the main frame's toolbar panel; on this screen it opens the
            // export dialog.
            click(button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir"));
            waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the export dialog");
            try {
                ExportarNotaTerceirosFrame exportar = find(NfeCancelamentoProcessTest.relatorios(), ExportarNotaTerceirosFrame.class, e -> true);
                ContatoTable notas = field(exportar, "tblNfeProcessadas");
                assertEquals(1, notas.getObjects().size());
                // Each row object of the export table is an Object[] whose first element is the
                // invoice.
                assertEquals(nota, ((Object[]) notas.getObjects().get(0))[0]);
                ContatoTextField diretorio = field(exportar, "txtDiretorio");
                // The folder is emptied so that the first Exportar is refused.
                onEdt(() -> diretorio.setText(""));
                click(button(exportar, "Exportar"));
                answer("Primeiro, selecione um diretório.", JOptionPane.OK_OPTION);
                onEdt(() -> diretorio.setText(pasta.getAbsolutePath()));
                click(button(exportar, "Exportar"));
                answer("Notas Exportadas com sucesso!", JOptionPane.OK_OPTION);
            } finally {
                // The export window is disposed in an inner finally, before the main screen is
                // closed.
                onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
            }
            // The expected name joins the series "7" set in nota() with the invoice number.
            File arquivo = new File(pasta, "7-" + numero + "-nfe.xml");
            // On failure the message lists the names that are in the folder.
            assertTrue(arquivo.isFile(), () -> String.join(",", pasta.list()));
            String conteudo = new String(Files.readAllBytes(arquivo.toPath()), StandardCharsets.UTF_8);
            assertTrue(conteudo.contains("<nNF>" + numero + "</nNF>"), conteudo);
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * An NF-e access key of 44 digits, ending in the mark and the line.
     */
    private static String chave(String marca, int linha) {
        // Pads 3526 to 34 digits (thirty zeros and then 3526), then appends the mark and the line
        // number. The key reaches 44 digits only if the mark and the line number together add ten
        // characters.
        return String.format("%034d", 3526) + marca + linha;
    }

    /**
     * A supplier's invoice with one item, found on its screen and edited: two grades of the
     * item's product picked in the search of Adicionar below the items (quantities typed), two
     * freight documents received (cost 80,00 and 120,00, all free), two keys of the documents a
     * CT-e carries, two observations to the taxpayer and two of interest to the tax authority.
     * Salvar stores them; searched again, each table shows its two rows, and the entry ticket
     * linked to the invoice is listed.
     */
    @Test
    void salvaETornaAMostrarAsTabelasDaNotaDeTerceiros() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        UnidadeFatFornecedor fornecedor = fornecedor("FORNECEDOR TABELAS " + m);
        Date dia = new Date();
        // These two invoices are used as the freight documents, and their totals 80 and 120 come
        // back in column 6 of the freight table.
        NotaFiscalTerceiros frete1 = nota(fornecedor, 11, dia, 80.0);
        NotaFiscalTerceiros frete2 = nota(fornecedor, 12, dia, 120.0);
        Produto p = new Produto();
        p.setNome("PRODUTO TABELAS " + m);
        Produto produto = TelaCadastro.salvar(p);
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produto);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        pg.setDataCadastro(dia);
        ProdutoGrade produtoGrade = TelaCadastro.salvar(pg);
        GradeCor[] grades = new GradeCor[2];
        for (int i = 0; i < 2; i++) {
            GradeCor grade = new GradeCor();
            grade.setProdutoGrade(produtoGrade);
            grade.setAtivo((short) 1);
            grades[i] = TelaCadastro.salvar(grade);
        }
        ModeloDocFiscal modelo = new ModeloDocFiscal();
        modelo.setCodigo("55");
        modelo.setDescricao("NF-e " + m);
        NotaFiscalTerceiros n = nota(fornecedor, 13, dia, 500.0);
        n.setModeloDocFiscal(TelaCadastro.salvar(modelo));
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(n);
        item.setProduto(produto);
        item.setQuantidadeTotal(10.0);
        item.setModeloFiscal(modeloFiscalCompra(m));
        n.getItemNotaTerceiros().add(item);
        NotaFiscalTerceiros nota = TelaCadastro.salvar(n);
        TicketFiscalTerceiros ticket = new TicketFiscalTerceiros();
        // The ticket number is the mark from its fourth character on, so the mark has to be all
        // digits from there, or Integer.valueOf throws.
        ticket.setNumero(Integer.valueOf(m.substring(3)));
        ticket.setNotaTerceiros(nota);
        ticket.setUnidadeFatFornecedor(fornecedor);
        ticket.setDataTicket(dia);
        // The weight comes back in column 5 of the tickets table when the invoice is searched
        // again.
        ticket.setPesoLiquidoBalanca(1234.5);
        TelaCadastro.salvar(ticket);
        ObsFaturamento o = new ObsFaturamento();
        o.setNome("OBS TERCEIROS " + m);
        o.setAtivo((short) 1);
        o.setObservacao("Observação " + m);
        ObsFaturamento obs = TelaCadastro.salvar(o);

        BasePanel tela = TelaCadastro.abrir(NotaFiscalTerceirosFrame.class);
        try {
            TelaCadastro.buscar(tela, nota.getIdentificador());
            TelaCadastro.editar();
            ContatoTable tabelaGrades = field(tela, "tblGrades");
            ContatoTable fretes = field(tela, "tblFreteCtrc");
            ContatoTable documentos = field(tela, "tblDocumentosCte");
            // Each pass adds one row to each of three tables. The grade gets quantity 4 + i in
            // column 6 (4, then 5), the freight invoice is picked by identifier, and a CT-e
            // document row gets the key chave(m, i).
            for (int i = 0; i < 2; i++) {
                int linha = i;
                TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarGrade"), grades[i].getIdentificador());
                waitUntil(() -> tabelaGrades.getRowCount() == linha + 1, "a grade of the item");
                TelaCadastro.preencher(() -> tabelaGrades.getModel().setValueAt(4.0 + linha, linha, 6));
                TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarFreteCtrc"), (i == 0 ? frete1 : frete2).getIdentificador());
                click(field(tela, "btnAdicionarDocumentoCte"));
                waitUntil(() -> documentos.getRowCount() == linha + 1, "a document of the CT-e");
                TelaCadastro.preencher(() -> documentos.getModel().setValueAt(chave(m, linha), linha, 0));
            }
            waitUntil(() -> fretes.getRowCount() == 2, "two freight documents");
            // Row 1 of the freight table holds the second freight invoice, whose value is 120.
            assertEquals(120.0, fretes.getModel().getValueAt(1, 6));
            // The same observation is added twice to each panel, which gives the two rows that are
            // expected after saving and after the search.
            for (String painel : new String[]{"pnlObservacaoContribuinte", "pnlObservacaoIntFisco"}) {
                FiscalDialogosNotaPropriaProcessTest.observacao(field(tela, painel), obs.getIdentificador());
                FiscalDialogosNotaPropriaProcessTest.observacao(field(tela, painel), obs.getIdentificador());
            }
            TelaCadastro.salva(tela);

            // What was stored is read back before the screen is searched again, so a gap in saving
            // is told apart from a gap in showing.
            NotaFiscalTerceiros salva = TelaCadastro.buscarNoBanco(NotaFiscalTerceiros.class, nota.getIdentificador());
            assertEquals(2, salva.getItemNotaTerceiros().get(0).getGrade().size());
            assertEquals(2, salva.getNotaTerceirosFreteCtrc().size());
            assertEquals(2, salva.getDocumentosCte().size());
            assertEquals(2, salva.getObservacaoNotaTerceiros().size());
            assertEquals(2, salva.getObservacaoIntFisco().size());

            TelaCadastro.buscar(tela, nota.getIdentificador());
            // An empty task on the event thread lets the tables filled by the search finish before
            // they are read.
            onEdt(() -> { });
            assertEquals(2, tabelaGrades.getRowCount());
            // Row 1 is the second grade, whose typed quantity was 4 + 1 = 5.
            assertEquals(5.0, tabelaGrades.getModel().getValueAt(1, 6));
            assertEquals(2, fretes.getRowCount());
            assertEquals(2, documentos.getRowCount());
            assertEquals(chave(m, 1), documentos.getModel().getValueAt(1, 0));
            assertEquals(1234.5, ((ContatoTable) field(tela, "tblTickets")).getModel().getValueAt(0, 5));
            assertEquals(2, ((ObservacaoEstnotaFrame) field(tela, "pnlObservacaoContribuinte")).getList().size());
            assertEquals(2, ((ObservacaoEstnotaFrame) field(tela, "pnlObservacaoIntFisco")).getList().size());
        } finally {
            // If the body panel's state is not 0, the edit is cancelled before the screen is
            // closed.
            if (main.getBodyPanel().getCurrentState() != 0) {
                TelaCadastro.cancelar();
            }
            onEdt(main::closeScreen);
        }
    }

    /**
     * Nota Fiscal Terceiros, an invoice typed: with no item Salvar is refused ("A nota não possui
     * itens."); with the items' fiscal model given (ICMS taxed, CFOP 1102), Adicionar picks two
     * products (ICMS 18 %) in the search, and a third with the model cleared, which Salvar refuses
     * ("Informe o modelo fiscal do item ...") and Remover takes out again; the first is given two
     * grades of its product with Adicionar below it, 5 and 4 typed in their rows (the item shows
     * 9; the second grade taken out with Remover leaves it 5 at once, and given again 9), the
     * second its quantity in its row, and each its value (the value of the products and the
     * invoice's total add up).
     * Saved, the invoice is stored with that total and found again with its two items, their
     * products, quantities (9 with its two grades), values, fiscal model and CFOP, and tab Livros
     * Fiscais shows its line of CFOP 1102 and 18 %: base 125,00 and ICMS 22,50.
     */
    @Test
    void notaDigitadaComDoisItensESalvaEEncontradaComEles() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        UnidadeFatFornecedor fornecedor = fornecedor("FORNECEDOR ITENS " + m);
        ModeloDocFiscal md = new ModeloDocFiscal();
        md.setCodigo("55");
        md.setDescricao("NF-e ITENS " + m);
        ModeloDocFiscal modelo = TelaCadastro.salvar(md);
        CondicoesPagamento c = new CondicoesPagamento();
        c.setNome("28 dias " + m);
        c.setAtivo((short) 1);
        TelaCadastro.salvar(c);
        ModeloFiscal modeloFiscal = modeloFiscalCompra(m);
        Produto[] produtos = new Produto[3];
        for (int i = 0; i < 3; i++) {
            Produto p = new Produto();
            p.setNome("PRODUTO ITEM " + i + " " + m);
            p.setAtivo((short) 1);
            p.setAliquotaIcms(18.0);
            p.setEmpresa(StaticObjects.getLogedEmpresa());
            p.setDataCadastro(new Date());
            produtos[i] = TelaCadastro.salvar(p);
        }
        ProdutoGrade pg = new ProdutoGrade();
        pg.setProduto(produtos[0]);
        pg.setEmpresa(StaticObjects.getLogedEmpresa());
        ProdutoGrade produtoGrade = TelaCadastro.salvar(pg);
        GradeCor[] grades = new GradeCor[2];
        for (int i = 0; i < 2; i++) {
            Cor cor = new Cor();
            cor.setNome("COR " + i + " " + m);
            GradeCor grade = new GradeCor();
            grade.setProdutoGrade(produtoGrade);
            grade.setCor(TelaCadastro.salvar(cor));
            grade.setAtivo((short) 1);
            grades[i] = TelaCadastro.salvar(grade);
        }
        double[] quantidades = {9.0, 5.0};
        double[] valores = {45.0, 80.0};
        // The invoice number is the mark from its fourth character on, parsed as an integer.
        int numero = Integer.parseInt(m.substring(3));

        NotaFiscalTerceirosFrame tela = TelaCadastro.abrir(NotaFiscalTerceirosFrame.class);
        ContatoTable itens = field(tela, "tblItens");
        try {
            TelaCadastro.novo();
            TelaCadastro.digitarId(field(tela, "pnlUnidadeFatFornecedor"), fornecedor.getFornecedor().getIdentificador());
            TelaCadastro.preencher(() -> {
                ((MentorComboBox) field(tela, "cmbModeloDocFiscal")).setSelectedItem(modelo);
                ((ContatoIntegerTextField) field(tela, "txtNumeroNota")).setInteger(numero);
                ((ContatoTextField) field(tela, "txtSerie")).setText("3");
                ((ContatoDateTextField) field(tela, "txtDataEmissao")).setCurrentDate(new Date());
            });
            // Saving with no items has to be refused before any item is added.
            TelaCadastro.recusa("A nota não possui itens.");
            // The fiscal model is entered once, and each item added afterwards takes it.
            TelaCadastro.digitarId(field(tela, "pnlModeloFiscalItem"), modeloFiscal.getIdentificador());
            for (int i = 0; i < 3; i++) {
                int n = i;
                if (i == 2) {
                    // the third item, added with no fiscal model, is refused
                    TelaCadastro.digitarCodigo(field(tela, "pnlModeloFiscalItem"), "");
                }
                TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarItem"), produtos[i].getIdentificador());
                waitUntil(() -> itens.getRowCount() == n + 1, "the item added");
            }
            // The refusal message names the third product, the one added after its model was
            // cleared.
            TelaCadastro.recusaComErro("Informe o modelo fiscal do item " + produtos[2].getNome() + ".");
            // Row 2, the item without a model, is selected and removed, after the confirmation is
            // answered Yes.
            TelaCadastro.preencher(() -> itens.setRowSelectionInterval(2, 2));
            click(field(tela, "btnRemoverItem"));
            answer("Remover itens?", JOptionPane.YES_OPTION);
            waitUntil(() -> itens.getRowCount() == 2, "the third item taken out");
            ContatoTable linhasGrade = field(tela, "tblGrades");
            // Grades are added to the item selected in the items table, so the first item is
            // selected before the grade loop.
            TelaCadastro.preencher(() -> itens.setRowSelectionInterval(0, 0));
            for (int i = 0; i < 3; i++) {
                // The passes run on rows 0, 1 and 1. On the third pass row 1 is taken out and then
                // added again, which checks that the item's quantity drops from 9 to 5 and then
                // rises back to 9.
                int linha = Math.min(i, 1);
                if (i == 2) {
                    assertEquals(9.0, itens.getModel().getValueAt(0, 3));
                    TelaCadastro.preencher(() -> linhasGrade.setRowSelectionInterval(1, 1));
                    click(field(tela, "btnRemoverGrade"));
                    answer("Remover itens?", JOptionPane.YES_OPTION);
                    waitUntil(() -> linhasGrade.getRowCount() == 1, "the second grade taken out");
                    assertEquals(5.0, itens.getModel().getValueAt(0, 3));
                }
                TelaCadastro.pesquisarPorId(field(tela, "btnAdicionarGrade"), grades[linha].getIdentificador());
                waitUntil(() -> linhasGrade.getRowCount() == linha + 1, "a grade of the first item");
                TelaCadastro.preencher(() -> {
                    // The value goes through the cell editor and stopCellEditing, as typing would,
                    // so that the item's quantity is recalculated from its grades: 5 + 4 = 9 in
                    // column 3.
                    linhasGrade.editCellAt(linha, 6);
                    ((javax.swing.text.JTextComponent) linhasGrade.getEditorComponent()).setText(linha == 0 ? "5" : "4");
                    linhasGrade.getCellEditor().stopCellEditing();
                });
            }
            assertEquals(9.0, itens.getModel().getValueAt(0, 3));
            TelaCadastro.preencher(() -> {
                // The second item has no grades, so its quantity of 5 is set straight into column
                // 3; the values 45 and 80 go into column 5 of each row.
                itens.getModel().setValueAt(quantidades[1], 1, 3);
                for (int i = 0; i < 2; i++) {
                    itens.getModel().setValueAt(valores[i], i, 5);
                }
            });
            // The value of the products adds the two items: 45 + 80 = 125.
            assertEquals(125.0, ((ContatoDoubleTextField) field(tela, "txtValorProdutos")).getDouble(), 0.001);
            Long id = TelaCadastro.salva(tela);

            NotaFiscalTerceiros salva = TelaCadastro.buscarNoBanco(NotaFiscalTerceiros.class, id);
            assertEquals(125.0, salva.getValoresNfTerceiros().getValorTotal(), 0.001);
            List<ItemNotaTerceiros> salvos = salva.getItemNotaTerceiros();
            // The stored items are sorted by item number, so that index i matches produtos[i],
            // quantidades[i] and valores[i].
            salvos.sort(Comparator.comparing(ItemNotaTerceiros::getNumeroItem));
            assertEquals(2, salvos.size());
            for (int i = 0; i < 2; i++) {
                assertEquals(produtos[i].getIdentificador(), salvos.get(i).getProduto().getIdentificador());
                assertEquals(quantidades[i], salvos.get(i).getQuantidadeTotal(), 0.001);
                assertEquals(valores[i], salvos.get(i).getValorTotal(), 0.001);
                assertEquals(modeloFiscal.getIdentificador(), salvos.get(i).getModeloFiscal().getIdentificador());
                // CFOP 1102 reaches each item's book line from the purchase model built by
                // modeloFiscalCompra.
                assertEquals("1102", salvos.get(i).getItemNotaLivroFiscal().getCfop().getCodigo());
            }
            assertEquals(2, salvos.get(0).getGrade().size());
            TelaCadastro.buscar(tela, id);
            onEdt(() -> { });
            assertEquals(2, itens.getRowCount());
            assertEquals(80.0, itens.getModel().getValueAt(1, 5));
            assertEquals(9.0, itens.getModel().getValueAt(0, 3));
            // the book line of the CFOP and rate: the base and the ICMS (18 %) of both items
            ContatoTable livros = field(tela, "tblLivrosFiscais");
            // Both items share CFOP 1102 and the 18 % rate, so they make a single book line.
            assertEquals(1, livros.getRowCount());
            assertEquals("1102", ((Cfop) livros.getModel().getValueAt(0, 0)).getCodigo());
            assertEquals(18.0, livros.getModel().getValueAt(0, 9));
            LivroFiscal livro = (LivroFiscal) livros.getObjects().get(0);
            assertEquals(125.0, livro.getValorIcmsTributado(), 0.001);
            // The ICMS is the base times the rate: 125 × 18 % = 22.50.
            assertEquals(22.5, livro.getValorIcms(), 0.001);
        } finally {
            // If the body panel's state is not 0, the edit is cancelled before the screen is
            // closed.
            if (main.getBodyPanel().getCurrentState() != 0) {
                TelaCadastro.cancelar();
            }
            onEdt(main::closeScreen);
        }
    }
}

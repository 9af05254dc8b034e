/*
 * Tests three dialogs of the Fiscal menu, each opened through openDialog and disposed through
 * fechar in a finally block. The transport duplicate search is tried with an empty number, with
 * the number of a stored suppliers' invoice that a duplicate's item generated, and with a number
 * no duplicate carries. The milk-sheet import is tried without a file, then with a temporary .txt
 * file picked in the file chooser, then once more after that import. The ticket link dialog must
 * list a supplier's invoice together with the entry ticket of the same NF-e key and save the link.
 * Afterwards it must list nothing for that supplier. notaComChave and pesquisar are the helpers of
 * that last test.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.DuplicataTransporte;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.ItemDuplicataTransporte;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.estoque.EstoqueProcessTest;
import mentor.gui.frame.fiscal.duplicatatransporte.InformarNumeroNotaCteFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.folhaleite.ImportArquivoNfeFolhaLeiteFrame;
import mentor.gui.frame.fiscal.ticketfiscalterceiros.VincAtualTicketNFTerceirosFrame;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Dialogs of the Fiscal menu that open without a screen behind them: the transport duplicate of
 * a suppliers' invoice number ({@link InformarNumeroNotaCteFrame}), the import of a milk-sheet
 * key file ({@link ImportArquivoNfeFolhaLeiteFrame}) and the link of the entry tickets to the
 * suppliers' invoices of their NF-e key ({@link VincAtualTicketNFTerceirosFrame}).
 */
@Order(30)
class FiscalDialogosMenuProcessTest {

    /**
     * Disposes on the event thread only while the dialog is still showing, so it can run in
     * finally after the dialog has already closed itself.
     */
    private static void fechar(Window dialogo) throws Exception {
        if (dialogo.isShowing()) {
            onEdt(dialogo::dispose);
        }
    }

    /**
     * Pesquisar CTRC without a number asks for it ("Primeiro Informe o numero da Nota"); with the
     * number of the suppliers' invoice a transport duplicate's item generated, the dialog closes
     * holding that duplicate.
     */
    @Test
    void pesquisaDuplicataTransportePeloNumeroDaNota() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // numero = 300,000,000 + mark mod 100,000,000, which lies between 300,000,000 and
        // 399,999,999 for a non-negative mark and fits in int; for example 12,345,678,901 gives
        // 345,678,901.
        int numero = 300000000 + (int) (marca % 100000000);
        UnidadeFatFornecedor transportadora = FiscalNotasTerceirosProcessTest.fornecedor("TRANSPORTADORA CTRC FIS " + marca);
        NotaFiscalTerceiros nota = FiscalNotasTerceirosProcessTest.nota(transportadora, numero, new Date(), 80.0);
        DuplicataTransporte duplicata = new DuplicataTransporte();
        duplicata.setEmpresa(StaticObjects.getLogedEmpresa());
        duplicata.setUnidadeFatFornecedor(transportadora);
        duplicata = TelaCadastro.salvar(duplicata);
        // The item names the invoice in setNotaTercGerada, and the test relies on that link for
        // the dialog to find the duplicate by invoice number.
        ItemDuplicataTransporte item = new ItemDuplicataTransporte();
        item.setDuplicataTransporte(duplicata);
        item.setNotaTercGerada(nota);
        item.setDataEntradaSaida(new Date());
        TelaCadastro.salvar(item);

        InformarNumeroNotaCteFrame dialogo = UiTestSupport.openDialog(InformarNumeroNotaCteFrame.class);
        try {
            click(button(dialogo.getContentPane(), "Pesquisar CTRC"));
            answer("Primeiro Informe o numero da Nota", JOptionPane.OK_OPTION);
            // After the refusal the dialog must still be open for a number.
            assertTrue(dialogo.isShowing());

            // The number goes into the integer field found by its name through preencher before
            // the second search.
            TelaCadastro.preencher(() -> ((ContatoIntegerTextField) field(dialogo, "txtNumeroNota")).setInteger(numero));
            click(button(dialogo.getContentPane(), "Pesquisar CTRC"));
            // A successful search closes the dialog; getCtrc is read afterwards and must be the
            // saved duplicate, compared by identifier.
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
            assertEquals(duplicata.getIdentificador(), dialogo.getCtrc().getIdentificador());
        } finally {
            fechar(dialogo);
        }
    }

    /**
     * Pesquisar CTRC with a number no transport duplicate carries says so, and the dialog stays
     * open for another number.
     */
    @Test
    void numeroSemDuplicataTransporteMantemODialogo() throws Exception {
        InformarNumeroNotaCteFrame dialogo = UiTestSupport.openDialog(InformarNumeroNotaCteFrame.class);
        try {
            // The test relies on no duplicate item carrying this number.
            TelaCadastro.preencher(() -> ((ContatoIntegerTextField) field(dialogo, "txtNumeroNota")).setInteger(999999999));
            click(button(dialogo.getContentPane(), "Pesquisar CTRC"));
            answer("Não há Duplicada Transporte com Este Numero de Nota!", JOptionPane.OK_OPTION);
            // An empty event-thread task lets pending events run before the dialog's visibility is
            // checked.
            onEdt(() -> { });
            assertTrue(dialogo.isShowing());
        } finally {
            fechar(dialogo);
        }
    }

    /**
     * Efetuar Importação without a file asks for one ("Primeiro, pesquise um Arquivo."); the file
     * chosen in Pesquisar shows with its .txt name, the key-file import reports, and the next
     * import asks for a new file.
     */
    @Test
    void importaArquivoChaveDaFolhaDeLeite() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime() % 1000000;
        // the dialog lists the company's active natures of entries and exits
        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setDescricao("ENTRADA LEITE FIS " + marca);
        natureza.setEntradaSaida((short) 1);
        natureza.setAtivo((short) 1);
        NaturezaOperacaoEmpresa e = new NaturezaOperacaoEmpresa();
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setNaturezaOperacao(natureza);
        natureza.getEmpresas().add(e);
        TelaCadastro.salvar(natureza);
        // The temporary file holds a single key line, and deleteOnExit removes it when the JVM
        // ends.
        File arquivo = Files.createTempFile("folha-leite-" + marca, ".txt").toFile();
        Files.writeString(arquivo.toPath(), "35250311222333000181550010000001231000001234\n");
        arquivo.deleteOnExit();

        ImportArquivoNfeFolhaLeiteFrame dialogo = UiTestSupport.openDialog(ImportArquivoNfeFolhaLeiteFrame.class);
        try {
            // The first import, with no file chosen yet, must be refused.
            click(button(dialogo.getContentPane(), "Efetuar Importação"));
            answer("Primeiro, pesquise um Arquivo.", JOptionPane.OK_OPTION);

            // The button opens the file chooser, where NfeProcessTest.escolherArquivo picks the
            // temporary file; the test then waits until the path field shows the file's absolute
            // path.
            click(field(dialogo, "btnPesquisarArquivo"));
            NfeProcessTest.escolherArquivo(arquivo);
            ContatoTextField caminho = field(dialogo, "txtArquivo");
            waitUntil(() -> arquivo.getAbsolutePath().equals(caminho.getText()), "the file chosen");

            // The report's text is not checked: answer is given an empty text and closes the
            // dialog with OK.
            click(button(dialogo.getContentPane(), "Efetuar Importação"));
            answer("", JOptionPane.OK_OPTION);
            // After an import the chosen file no longer counts, so the next import asks for a file
            // again.
            click(button(dialogo.getContentPane(), "Efetuar Importação"));
            answer("Primeiro, pesquise um Arquivo.", JOptionPane.OK_OPTION);
        } finally {
            fechar(dialogo);
        }
    }

    /** A supplier's invoice entered today with the NF-e key given and 12 units of the grade. */
    private static NotaFiscalTerceiros notaComChave(UnidadeFatFornecedor fornecedor, GradeCor grade, String chave) throws Exception {
        // One Date instance serves as issue, entry and registration date, so all three match
        // exactly.
        Date hoje = new Date();
        ValoresNfTerceiros valores = new ValoresNfTerceiros();
        valores.setValorTotal(240.0);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(fornecedor);
        // The totals object is saved first and its stored instance is attached to the invoice.
        nota.setValoresNfTerceiros(TelaCadastro.salvar(valores));
        // Number = nanoTime mod 900,000,000 + 1, between 1 and 900,000,000 for a non-negative
        // nanoTime, so it fits in int; for example 1,234,567,890 gives 334,567,891.
        nota.setNumeroNota((int) (System.nanoTime() % 900_000_000L) + 1);
        nota.setSerie("1");
        // The key pairs this invoice with the ticket of the same key, and the plate is what the
        // saved ticket must later hold.
        nota.setChaveNFE(chave);
        nota.setPlacaVeiculo("TCK1F23");
        nota.setDataEmissao(hoje);
        nota.setDataEntrada(hoje);
        nota.setDataCadastro(hoje);
        // One item of the grade's product with 12 units and a grade line of 12 are added to their
        // parents' collections, so the invoice's single save receives them.
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNotaFiscalTerceiros(nota);
        item.setProduto(grade.getProdutoGrade().getProduto());
        item.setQuantidadeTotal(12.0);
        GradeItemNotaTerceiros gi = new GradeItemNotaTerceiros();
        gi.setItemNotaTerceiros(item);
        gi.setGradeCor(grade);
        gi.setQuantidade(12.0);
        item.getGrade().add(gi);
        nota.getItemNotaTerceiros().add(item);
        return TelaCadastro.salvar(nota);
    }

    /**
     * Selects the supplier filter with the given supplier, empties the result table, presses
     * Pesquisar and returns the table's rows as maps.
     */
    private static List<HashMap> pesquisar(VincAtualTicketNFTerceirosFrame dialogo, UnidadeFatFornecedor fornecedor) throws Exception {
        TelaCadastro.preencher(() -> {
            ((ContatoCheckBox) field(dialogo, "chkFiltrarFornecedor")).setSelected(true);
            ((SearchEntityFrame) field(dialogo, "pnlFornecedor")).setAndShowCurrentObject(fornecedor);
        });
        ContatoTable tabela = field(dialogo, "tblNotasFiscalTerceirosTicketFiscal");
        // Emptying the table first means the rows returned cannot be left over from an earlier
        // search of the same dialog.
        onEdt(() -> tabela.addRows(new java.util.ArrayList(), false));
        click(field(dialogo, "btnPesquisar"));
        // the search runs on the event thread: once it is through, the rows are there
        onEdt(() -> { });
        return tabela.getObjects();
    }

    /**
     * The invoices of the supplier not linked to a ticket list with the open entry ticket of their
     * NF-e key; Salvar ties the ticket to the invoice, with its supplier, plate, product and grade,
     * and the invoice no longer lists.
     */
    @Test
    void vinculaTicketDeEntradaANotaDeTerceirosPelaChave() throws Exception {
        UiTestSupport.loggedIn();
        long marca = System.nanoTime();
        // The key is a fixed prefix followed by the mark modulo 10^16, zero-padded to 19 digits,
        // so each run gets a different key; for example a mark of 42 ends in seventeen zeros and
        // 42.
        String chave = String.format("3525031122233300018155001%019d", marca % 10_000_000_000_000_000L);
        UnidadeFatFornecedor fornecedor = FiscalNotasTerceirosProcessTest.fornecedor("FORNECEDOR TICKET FIS " + marca);
        GradeCor grade = EstoqueProcessTest.grade("GRAO TICKET FIS " + marca);
        NotaFiscalTerceiros nota = notaComChave(fornecedor, grade, chave);
        TicketFiscalTerceiros ticket = new TicketFiscalTerceiros();
        ticket.setEmpresa(StaticObjects.getLogedEmpresa());
        // The ticket number is the mark modulo 1,000,000, so it fits in int.
        ticket.setNumero((int) (marca % 1_000_000));
        ticket.setDataTicket(new GregorianCalendar(2025, Calendar.MARCH, 10).getTime());
        ticket.setPesoLiquidoBalanca(12000.0);
        // The ticket carries the same key as the invoice, the value the dialog pairs them by.
        ticket.setChaveNotaFiscalEntrada(chave);
        ticket = TelaCadastro.salvar(ticket);

        VincAtualTicketNFTerceirosFrame dialogo = UiTestSupport.openDialog(VincAtualTicketNFTerceirosFrame.class);
        try {
            List<HashMap> linhas = pesquisar(dialogo, fornecedor);
            // Exactly one row must come back, holding the invoice under NOTA_FISCAL_TERCEIROS and
            // the ticket under TICKET_ENTRADA, both compared by identifier.
            assertEquals(1, linhas.size());
            assertEquals(nota.getIdentificador(), ((NotaFiscalTerceiros) linhas.get(0).get("NOTA_FISCAL_TERCEIROS")).getIdentificador());
            assertEquals(ticket.getIdentificador(), ((TicketFiscalTerceiros) linhas.get(0).get("TICKET_ENTRADA")).getIdentificador());

            // Salvar confirms with a message and then the dialog closes by itself.
            click(field(dialogo, "btnSalvar"));
            answer("Ticket Fiscal Entrada atualizado com sucesso!", JOptionPane.OK_OPTION);
            waitUntil(() -> !dialogo.isShowing(), "the dialog closed");
        } finally {
            fechar(dialogo);
        }
        // The ticket is reloaded from the database and must now hold the invoice, its supplier,
        // the plate set in notaComChave, and the grade with that grade's product.
        TicketFiscalTerceiros salvo = TelaCadastro.buscarNoBanco(TicketFiscalTerceiros.class, ticket.getIdentificador());
        assertEquals(nota.getIdentificador(), salvo.getNotaTerceiros().getIdentificador());
        assertEquals(fornecedor.getIdentificador(), salvo.getUnidadeFatFornecedor().getIdentificador());
        assertEquals("TCK1F23", salvo.getPlaca());
        assertEquals(grade.getIdentificador(), salvo.getGradeCor().getIdentificador());
        assertEquals(grade.getProdutoGrade().getProduto().getIdentificador(), salvo.getProduto().getIdentificador());

        // A fresh dialog searching the same supplier must return no rows, because its invoice is
        // now linked to the ticket.
        VincAtualTicketNFTerceirosFrame outra = UiTestSupport.openDialog(VincAtualTicketNFTerceirosFrame.class);
        try {
            assertEquals(List.of(), pesquisar(outra, fornecedor));
        } finally {
            fechar(outra);
        }
    }
}

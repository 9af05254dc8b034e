/*
 * Drives the Importar Conhecimentos wizard through its Swing screens as a logged-in user. Each
 * test prepares company data with prepararAssistente and saved entities, then writes a temporary
 * NF-e XML or an XLS spreadsheet of keys. It opens the wizard, clicks its buttons and picks files
 * through escolherArquivo, then checks the tables of the step that follows and the messages shown.
 * seletor and pesquisa find the chooser and search windows by scanning the open windows, so the
 * tests can wait for them to appear or close. Every test closes the wizard in a finally block.
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.impl.nfecte.ServiceXMLNFeCTeImpl;

import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTable;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.DadosPessoasRPSCTEFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.DadosXMLNFeCteFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.EscolherUnidadeFaturamentoFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.ImportarConhecimentosFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.PesquisarXmlPorPlanilhaFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.model.XMLNota;
import mentor.service.StaticObjects;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Importar Conhecimentos, the wizard that turns authorised NF-e XML into CT-e, RPS or pre-RPS:
 * its step that splits the notes among those ({@link DadosPessoasRPSCTEFrame}) and the search of
 * the XML kept by the program through a spreadsheet of keys ({@link PesquisarXmlPorPlanilhaFrame}).
 */
@Order(30)
class TransportadorImportarConhecimentosProcessTest {

    /**
     * Scans the open windows for a showing JDialog that holds a JFileChooser and returns the first
     * one found. escolherArquivo uses it to wait both for the chooser to appear and for it to go
     * away.
     */
    private static JFileChooser seletor() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                // The predicate accepts any chooser found inside the dialog.
                JFileChooser fc = UiTestSupport.find((JDialog) w, JFileChooser.class, f -> true);
                if (fc != null) {
                    return fc;
                }
            }
        }
        // Null means no showing dialog holds a chooser, which is the condition escolherArquivo
        // waits for after approving.
        return null;
    }

    /** The authorised XML of an NF-e of that key, its issuer and receiver in different cities. */
    private static String nfe(String chave, String emitente, String destinatario) {
        // The key appears only after the NFe prefix of the Id attribute. The two CNPJs go into
        // emit and dest, whose cMun codes differ from each other, giving the different cities the
        // tests rely on.
        return "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><NFe><infNFe Id=\"NFe" + chave
                + "\" versao=\"4.00\"><ide><dhEmi>2026-03-10T10:00:00-03:00</dhEmi></ide>"
                + "<emit><CNPJ>" + emitente + "</CNPJ><enderEmit><cMun>3550308</cMun></enderEmit></emit>"
                + "<dest><CNPJ>" + destinatario + "</CNPJ><enderDest><cMun>3304557</cMun></enderDest></dest>"
                + "</infNFe></NFe></nfeProc>";
    }

    /** Picks the file in the file chooser the program shows. */
    static void escolherArquivo(File arquivo) throws Exception {
        // The chooser is opened by the caller's preceding click, so its dialog may not be showing
        // yet.
        waitUntil(() -> seletor() != null, "the file chooser");
        JFileChooser fc = seletor();
        // Selection and approval run on the event thread, as Swing components require.
        onEdt(() -> {
            // Both the selection array and the single selected file are set, so the program
            // receives the file whether it reads getSelectedFiles or getSelectedFile.
            fc.setSelectedFiles(new File[]{arquivo});
            fc.setSelectedFile(arquivo);
            // approveSelection closes the chooser as if its approve button had been pressed.
            fc.approveSelection();
        });
        // Returning only after the chooser has closed means the caller's next step runs after the
        // program has taken the file.
        waitUntil(() -> seletor() == null, "the file chooser to close");
    }

    /**
     * An NF-e XML of issuer and receiver in different cities, added in the first step: the next
     * step puts it in the CT-e tab (no RPS for it); going on without the taker's billing unit
     * (no sender/receiver pair of those CNPJs) is refused ("Informe a unidade de faturamento do
     * tomador da nota ...").
     */
    @Test
    void separaANotaParaCteEPedeOTomador() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The mark m is built into the key and into both CNPJs checked below.
        String m = TelaCadastro.marca();
        // the wizard opens only with the NFS-e options (the RPS tab takes their cities and web
        // services), a payment condition and a freight operation type of the company
        TransportadorImportarConhecimentosGeracaoProcessTest.prepararAssistente(m);
        // The key is cut to 44 characters, the length of an NF-e access key. With a six-character
        // mark, for example, it is 3526, the mark, and 34 zeros.
        String chave = ("3526" + m + "0000000000000000000000000000000000000000").substring(0, 44);
        // CNPJs of its own: no sender/receiver pair of the company has them
        String emitente = ("71" + m + "000000000000").substring(0, 14);
        String destinatario = ("72" + m + "000000000000").substring(0, 14);
        File xml = Files.createTempFile("nfe", ".xml").toFile();
        Files.write(xml.toPath(), nfe(chave, emitente, destinatario).getBytes(StandardCharsets.UTF_8));

        ImportarConhecimentosFrame assistente = (ImportarConhecimentosFrame) UiTestSupport.openScreen(ImportarConhecimentosFrame.class.getName());
        try {
            // Adicionar Arquivos opens the file chooser, which escolherArquivo then answers.
            click(button(assistente, "Adicionar Arquivos"));
            escolherArquivo(xml);

            click(button(assistente, "Próximo >"));
            // The wait also ends on a message dialog, so a refusal fails the test at once instead
            // of running to a timeout.
            waitUntil(() -> UiTestSupport.find(assistente, DadosPessoasRPSCTEFrame.class, p -> p.isShowing()) != null
                    || UiTestSupport.messageDialog() != null, "the step of the notes");
            if (UiTestSupport.messageDialog() != null) {
                // The assertion's message is whatever answer returns for the open dialog, which it
                // answers with OK.
                throw new AssertionError(answer("", JOptionPane.OK_OPTION));
            }
            // No showing filter is needed here, because the wait above has already seen the panel
            // showing.
            DadosPessoasRPSCTEFrame passo = UiTestSupport.find(assistente, DadosPessoasRPSCTEFrame.class, p -> true);
            // field reads the step's CT-e panel, and then that panel's table of notes, by field
            // name.
            ContatoTable paraCte = field(field(passo, "pnlImportarCteXmlFrame"), "tblNotas");
            assertEquals(1, paraCte.getObjects().size());
            assertEquals(chave, ((XMLNota) paraCte.getObjects().get(0)).getChaveNFeCTe());
            // The RPS side (the NFS-e panel) gets no note, since the note went to the CT-e table.
            assertEquals(0, ((ContatoTable) field(field(passo, "pnlImportarNFSeXmlFrame"), "tblNotas")).getObjects().size());

            // The second Próximo is pressed with no sender/receiver pair for these CNPJs, so the
            // taker's billing unit is unknown.
            click(button(assistente, "Próximo >"));
            answer("Informe a unidade de faturamento do tomador da nota " + chave + ".", JOptionPane.OK_OPTION);
            // After the refusal the wizard stays on the same step.
            assertEquals(true, passo.isShowing());
        } finally {
            // Runs in finally, so a failed assertion still leaves no wizard open for the next
            // test.
            onEdt(main::closeScreen);
        }
    }

    /**
     * "Pesquisar por Planilha" in the first step ({@link PesquisarXmlPorPlanilhaFrame}): a
     * spreadsheet of access keys in its first column, data in rows 2 to 3; the key whose NF-e XML
     * the program keeps joins the step's documents, the other is reported ("Não foi encontrado os
     * XML com os respectivos dados: [Chave: ...]").
     */
    @Test
    void pesquisaOsXmlPelasChavesDaPlanilha() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        TransportadorImportarConhecimentosGeracaoProcessTest.prepararAssistente(m);
        // The two keys differ only in their leading digits (3527 and 3528). Only the first is
        // stored as XML, so the search finds one key and reports the other.
        String guardada = ("3527" + m + "0000000000000000000000000000000000000000").substring(0, 44);
        String ausente = ("3528" + m + "0000000000000000000000000000000000000000").substring(0, 44);
        XMLNFeCTe doc = new XMLNFeCTe();
        doc.setChaveNFe(guardada);
        doc.setConteudoXML(nfe(guardada, ("73" + m + "000000000000").substring(0, 14), ("74" + m + "000000000000").substring(0, 14)));
        // Saved through the XML service bean from the application context, so the program's search
        // can find this record by its key.
        ConfApplicationContext.getBean(ServiceXMLNFeCTeImpl.class).saveOrUpdate(doc);
        File planilha = Files.createTempFile("chaves", ".xls").toFile();
        try (HSSFWorkbook livro = new HSSFWorkbook(); FileOutputStream saida = new FileOutputStream(planilha)) {
            HSSFSheet folha = livro.createSheet();
            // POI counts rows from zero: the header sits in row 0 and the keys in rows 1 and 2. In
            // the dialog's one-based numbering these are rows 2 and 3.
            folha.createRow(0).createCell(0).setCellValue("Chave");
            folha.createRow(1).createCell(0).setCellValue(guardada);
            folha.createRow(2).createCell(0).setCellValue(ausente);
            livro.write(saida);
        }

        ImportarConhecimentosFrame assistente = (ImportarConhecimentosFrame) UiTestSupport.openScreen(ImportarConhecimentosFrame.class.getName());
        try {
            click(button(assistente, "Pesquisar por Planilha"));
            waitUntil(() -> pesquisa() != null, "the spreadsheet search");
            PesquisarXmlPorPlanilhaFrame dialogo = pesquisa();
            // field can throw a checked ReflectiveOperationException, which the event-thread
            // lambda cannot throw, so it is wrapped.
            onEdt(() -> {
                try {
                    ((ContatoIntegerTextField) field(dialogo, "txtNrInicialLinhaDados")).setInteger(2);
                    ((ContatoIntegerTextField) field(dialogo, "txtNrFinalLinhaDados")).setInteger(3);
                    ((JRadioButton) field(dialogo, "rdbChave")).setSelected(true);
                    ((ContatoIntegerTextField) field(dialogo, "txtNrColunaChaveDoc")).setInteger(1);
                    // Every declared field whose name starts with chkRespeitar is cleared, found
                    // through reflection instead of being named one by one. Such a field that is
                    // not a JCheckBox would fail the cast.
                    for (java.lang.reflect.Field f : PesquisarXmlPorPlanilhaFrame.class.getDeclaredFields()) {
                        if (f.getName().startsWith("chkRespeitar")) {
                            ((JCheckBox) field(dialogo, f.getName())).setSelected(false);
                        }
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            // Pesquisar opens the file chooser for the spreadsheet.
            click(button(dialogo.getContentPane(), "Pesquisar"));
            escolherArquivo(planilha);
            // The number of messages recorded so far; the report of the missing key is read at
            // this index after Confirmar.
            int avisos = otherMessages.size();
            click(button(dialogo.getContentPane(), "Confirmar"));
            // The wait ends when the dialog closes, or when a message dialog reports a failure.
            waitUntil(() -> !dialogo.isShowing() || UiTestSupport.messageDialog() != null, "the keys searched");
            if (UiTestSupport.messageDialog() != null) {
                throw new AssertionError(answer("", JOptionPane.OK_OPTION));
            }
            // The text includes a line break and lists the missing key in brackets. The stored key
            // is not listed.
            assertEquals("Não foi encontrado os XML com os respectivos dados:\n[Chave: " + ausente + "]", otherMessages.get(avisos));
            DadosXMLNFeCteFrame passo = UiTestSupport.find(assistente, DadosXMLNFeCteFrame.class, p -> true);
            JTable documentos = field(passo, "tblArquivos");
            // The row can arrive after the dialog has closed, so the test waits for it.
            waitUntil(() -> documentos.getRowCount() == 1, "the document found");
            // Column 0 of the documents table holds the key.
            assertEquals(guardada, documentos.getValueAt(0, 0));
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * Returns the first showing search window, or null when none is open. It has package access
     * and is used both to wait for the dialog and to fetch it.
     */
    static PesquisarXmlPorPlanilhaFrame pesquisa() {
        for (Window w : Window.getWindows()) {
            if (w instanceof PesquisarXmlPorPlanilhaFrame && w.isShowing()) {
                return (PesquisarXmlPorPlanilhaFrame) w;
            }
        }
        return null;
    }

    /** The billing units of a transport person of its own with that CNPJ, one per name. */
    private static UnidadeFatTransporte[] unidades(String cnpj, String... nomes) throws Exception {
        // Saves a person whose Complemento carries the CNPJ and wraps it in a transport person of
        // the logged company. It then saves one billing unit per name, all sharing that transport
        // person, and returns them in the order of the names. With no names it returns an empty
        // array, but the person is still saved.
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Pessoa " + cnpj);
        Complemento complemento = new Complemento();
        complemento.setCnpj(cnpj);
        pessoa.setComplemento(complemento);
        PessoaTransporte transporte = new PessoaTransporte();
        // The transport person refers to the saved person that salvar returns.
        transporte.setPessoa(TelaCadastro.salvar(pessoa));
        transporte.setEmpresa(StaticObjects.getLogedEmpresa());
        transporte.setDataCadastro(new Date());
        // Reassigned to the saved instance, so that each unit below points to it.
        transporte = TelaCadastro.salvar(transporte);
        UnidadeFatTransporte[] unidades = new UnidadeFatTransporte[nomes.length];
        for (int i = 0; i < nomes.length; i++) {
            UnidadeFatTransporte unidade = new UnidadeFatTransporte();
            unidade.setDescricao(nomes[i]);
            unidade.setPessoaTransporte(transporte);
            unidades[i] = TelaCadastro.salvar(unidade);
        }
        return unidades;
    }

    /**
     * An NF-e XML whose issuer's CNPJ has two billing units (Matriz, Filial) and whose receiver
     * has one, the pair Filial/receiver with its taker: going forward the program asks which unit
     * of the issuer to use ({@link EscolherUnidadeFaturamentoFrame}, both listed); Usar unidade
     * with none selected keeps it open; with Filial the next step's CT-e note has that pair and
     * its taker.
     */
    @Test
    void escolheAUnidadeDoRemetenteComMaisDeUma() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        TransportadorImportarConhecimentosGeracaoProcessTest.prepararAssistente(m);
        // The 1 after the mark sets this key apart from the first test's key, which has the same
        // 3526 prefix and a zero in that place.
        String chave = ("3526" + m + "1000000000000000000000000000000000000000").substring(0, 44);
        String emitente = ("73" + m + "000000000000").substring(0, 14);
        String destinatario = ("74" + m + "000000000000").substring(0, 14);
        // Index 0 is Matriz and index 1 is Filial, following the order of the names.
        UnidadeFatTransporte[] remetente = unidades(emitente, "Matriz " + m, "Filial " + m);
        UnidadeFatTransporte[] recebedor = unidades(destinatario, "Destino " + m);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Tomador " + m);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        // The taker is a client billing unit tied both to the person and to that person's client
        // record of the logged company.
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setPessoa(pessoa);
        tomador.setCliente(TelaCadastro.salvar(cliente));
        tomador = TelaCadastro.salvar(tomador);
        // An active pair of Filial and the receiver's only unit, with the taker. par is reassigned
        // so its identifier can be compared later.
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(StaticObjects.getLogedEmpresa());
        par.setAtivo((short) 1);
        par.setPessoaRemetente(remetente[1]);
        par.setPessoaDestinatario(recebedor[0]);
        par.setTomador(tomador);
        par = TelaCadastro.salvar(par);
        File xml = Files.createTempFile("nfe", ".xml").toFile();
        Files.write(xml.toPath(), nfe(chave, emitente, destinatario).getBytes(StandardCharsets.UTF_8));

        ImportarConhecimentosFrame assistente = (ImportarConhecimentosFrame) UiTestSupport.openScreen(ImportarConhecimentosFrame.class.getName());
        try {
            click(button(assistente, "Adicionar Arquivos"));
            escolherArquivo(xml);
            click(button(assistente, "Próximo >"));
            // A one-element array lets the wait's lambda store the window it finds.
            EscolherUnidadeFaturamentoFrame[] escolha = new EscolherUnidadeFaturamentoFrame[1];
            waitUntil(() -> {
                // Every window is checked; if more than one matched, the last showing match would
                // be kept.
                for (Window w : Window.getWindows()) {
                    if (w instanceof EscolherUnidadeFaturamentoFrame && w.isShowing()) {
                        escolha[0] = (EscolherUnidadeFaturamentoFrame) w;
                    }
                }
                return escolha[0] != null;
            }, "the choice of the issuer's unit");
            // The title is Remetente followed by the issuer's CNPJ, the party whose unit must be
            // chosen.
            assertEquals("Remetente " + emitente, escolha[0].getTitle());
            ContatoTable lista = field(escolha[0], "tblUnidades");
            assertEquals(2, lista.getObjects().size());
            // With no row selected, Usar unidade leaves the choice open.
            click(button(escolha[0].getContentPane(), "Usar unidade"));
            assertEquals(true, escolha[0].isShowing());
            // Row index 1, the second unit listed, is expected to be Filial, the unit that has the
            // pair.
            onEdt(() -> lista.setRowSelectionInterval(1, 1));
            click(button(escolha[0].getContentPane(), "Usar unidade"));

            waitUntil(() -> UiTestSupport.find(assistente, DadosPessoasRPSCTEFrame.class, p -> p.isShowing()) != null
                    || UiTestSupport.messageDialog() != null, "the step of the notes");
            if (UiTestSupport.messageDialog() != null) {
                throw new AssertionError(answer("", JOptionPane.OK_OPTION));
            }
            DadosPessoasRPSCTEFrame passo = UiTestSupport.find(assistente, DadosPessoasRPSCTEFrame.class, p -> true);
            ContatoTable paraCte = field(field(passo, "pnlImportarCteXmlFrame"), "tblNotas");
            XMLNota nota = (XMLNota) paraCte.getObjects().get(0);
            // Compared by identifier rather than by instance. The note carries the Filial pair
            // and, through it, the taker.
            assertEquals(par.getIdentificador(), nota.getRemetDest().getIdentificador());
            assertEquals(tomador.getIdentificador(), nota.getClienteTomador().getIdentificador());
        } finally {
            onEdt(main::closeScreen);
        }
    }
}

/*
 * Drives the NF-e screens on a logged-in main frame through three flows. A numbering voiding is
 * typed and saved on its screen. A lot file is read from disk into a lot of notes. A stored lot is
 * printed as a DANFE and exported as XML. The first two tests start with prepararEmpresaNFe, which
 * gives the logged company what these screens read: an address with city and UF, and billing
 * options with an environment type. escolherArquivo answers the file dialog the lot screen opens.
 * After saving, the session is cleared and records are read back by a value unique to the run, so
 * the checks see what was stored.
 */
package mentor.gui.frame.nfe;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EnvioArquivosNFe;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoNFe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NFeProcessadas;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.envioarquivosnfe.EnvioArquivosNFeFrame;
import mentor.gui.frame.nfe.envioarquivosnfe.ExportarArqXMLNotaFrame;
import mentor.gui.frame.nfe.envioarquivosnfe.ImpressaoXMLDanfeFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.utilities.lotefaturamento.LoteFaturamentoConstants;
import mentor.gui.frame.nfe.inutilizacaonumeracaonfe.InutilizacaoNumeracaoNFeFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Electronic invoices: a range of NF-e numbers voided at the tax authority (the stand-in), and a
 * lot file of NF-es read into a lot whose notes are stored with it.
 */
@Order(30)
public class NfeProcessTest {

    /**
     * The logged company with an address in a UF and billing options in the test environment,
     * read again as logging in does.
     */
    public static Empresa prepararEmpresaNFe() throws Exception {
        // Only a company without an address, or without a city, gets a new one; an existing
        // address is left as it is. The UF is saved first, then the city that points at it, and
        // the address is stored by saving the company's person.
        Empresa empresa = StaticObjects.getLogedEmpresa();
        if (empresa.getPessoa().getEndereco() == null || empresa.getPessoa().getEndereco().getCidade() == null) {
            UnidadeFederativa uf = new UnidadeFederativa();
            uf.setSigla("SP");
            uf.setDescricao("São Paulo");
            uf.setCodIbge("35");
            Cidade cidade = new Cidade();
            cidade.setDescricao("Campinas");
            cidade.setCodIbge("09502");
            cidade.setUf(TelaCadastro.salvar(uf));
            Endereco endereco = new Endereco();
            endereco.setLogradouro("Rua A");
            endereco.setNumero("1");
            endereco.setCidade(TelaCadastro.salvar(cidade));
            empresa.getPessoa().setEndereco(endereco);
            TelaCadastro.salvar(empresa.getPessoa());
        }
        // Missing options are built for the company. Options that already have an environment type
        // are left unsaved.
        OpcoesFaturamento opcoes = StaticObjects.getOpcoesFaturamento();
        if (opcoes == null) {
            opcoes = new OpcoesFaturamento();
            opcoes.setEmpresa(empresa);
        }
        if (opcoes.getTipoAmbiente() == null) {
            opcoes.setTipoAmbiente((short) 2);
            TelaCadastro.salvar(opcoes);
        }
        // The same instance is set back as the logged company, now carrying any address attached
        // above.
        StaticObjects.setLogedEmpresa(empresa);
        return empresa;
    }

    @Test
    void voidsARangeOfNfeNumbersAtTheTaxAuthority() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // The UF's IBGE code is kept to check the protocol number the voiding receives.
        String codUF = prepararEmpresaNFe().getPessoa().getEndereco().getCidade().getUf().getCodIbge();
        ModeloDocFiscal nfe = new ModeloDocFiscal();
        nfe.setCodigo("55");
        nfe.setDescricao("Nota Fiscal Eletrônica");
        // A new model is saved on each run. The saved voiding is later looked up by this model, so
        // it must be the only voiding that points at it.
        ModeloDocFiscal modelo = TelaCadastro.salvar(nfe);

        InutilizacaoNumeracaoNFeFrame tela = (InutilizacaoNumeracaoNFeFrame) UiTestSupport.openScreen(InutilizacaoNumeracaoNFeFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        // State 2 is the screen's insert mode; the fields are filled only after Novo has taken
        // effect.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Series 3 and the range 250 to 260 are typed into fields found by name. field may throw
        // ReflectiveOperationException, which is rethrown unchecked inside the lambda.
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtAno")).setPeriod(new Date());
                ((ContatoComboBox) field(tela, "cmbModeloDocFiscal")).setSelectedItem(modelo);
                ((ContatoIntegerTextField) field(tela, "txtSerie")).setInteger(3);
                ((ContatoLongTextField) field(tela, "txtNumInicial")).setLong(250L);
                ((ContatoLongTextField) field(tela, "txtNumFinal")).setLong(260L);
                ((ContatoTextArea) field(tela, "txtJustificativa")).setText("Numeração pulada por falha na emissão");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // Saving sends the voiding and shows a result dialog. answer closes it with OK and returns
        // its text, which must report status 102.
        String resultado = UiTestSupport.answer("Resultado da inutilização", JOptionPane.OK_OPTION);
        assertTrue(resultado.contains("Status: 102"), resultado);

        // The session is cleared so the read below comes from the database, not from instances
        // held since the save.
        CoreBdUtil.getInstance().getSession().clear();
        InutilizacaoNumeracaoNFe salva = (InutilizacaoNumeracaoNFe) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(InutilizacaoNumeracaoNFe.class), "modeloDocFiscal", modelo, 0);
        assertEquals((short) 102, salva.getStatus());
        assertNotNull(salva.getNumProtocolo());
        // The protocol number is expected to begin with the UF code prepared for the company.
        assertTrue(salva.getNumProtocolo().startsWith(codUF), salva.getNumProtocolo());
        // The voiding must be marked as sent and keep the typed range of 250 to 260.
        assertEquals((short) 1, salva.getEnviado());
        assertEquals(250L, salva.getNumeroInicial());
        assertEquals(260L, salva.getNumeroFinal());
    }

    @Test
    void storesTheNotesOfALotFileAsALotNotSent() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        prepararEmpresaNFe();
        // cNF is the last eight digits of nanoTime, zero-padded: 987654321 gives 87654321, and
        // 4521 gives 00004521. It makes both access keys differ between runs, so the unique lookup
        // by key finds only this run's note.
        String cNF = String.format("%08d", System.nanoTime() % 100000000L);
        // Each key is a fixed 35-character prefix, then the cNF, then one last digit, 44
        // characters in all.
        String chave1 = "35250311222333000181550010000045211" + cNF + "3";
        String chave2 = "35250311222333000181550010000045221" + cNF + "8";
        // The lot file is an enviNFe element holding both notes, written as UTF-8 to a temporary
        // file that the screen reads.
        File lote = File.createTempFile("lote", ".env");
        Files.write(lote.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<enviNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><idLote>1</idLote><indSinc>0</indSinc>"
                + nota(chave1, cNF, "4521") + nota(chave2, cNF, "4522") + "</enviNFe>").getBytes(StandardCharsets.UTF_8));

        EnvioArquivosNFeFrame tela = (EnvioArquivosNFeFrame) UiTestSupport.openScreen(EnvioArquivosNFeFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        // Pesquisar opens a file dialog, which escolherArquivo finds and answers with the lot
        // file.
        click(button(tela, "Pesquisar"));
        escolherArquivo(lote);
        // escolherArquivo returns before the selection is applied, so the test polls until the
        // notes table holds both notes.
        waitUntil(() -> {
            try {
                return ((contato.swing.ContatoTable) field(tela, "tblNFe")).getObjects().size() == 2;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, "the notes of the file");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        // State 0 with no save running means the lot has been stored.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "saved");

        CoreBdUtil.getInstance().getSession().clear();
        NFeProcessadas nota = (NFeProcessadas) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(NFeProcessadas.class), "chaveNFe", chave2, 0);
        // The note's number, series and access code are expected to come from its nNF, serie and
        // cNF elements. Its stored XML must contain its own nNF.
        assertEquals("4522", nota.getNumeroNota());
        assertEquals("1", nota.getSerie());
        assertEquals(cNF, nota.getCodAcesso());
        assertEquals((short) 217, nota.getTipoEnvio());
        assertTrue(new String(nota.getXmlContent(), StandardCharsets.UTF_8).contains("<nNF>4522</nNF>"));
        // The lot is fetched by the key the note points to. It must hold both notes of the file,
        // with option 0 and the motive for a lot that was not sent.
        EnvioArquivosNFe salvo = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(EnvioArquivosNFe.class),
                nota.getEnvioArquivosNfe().getIdentificador());
        assertEquals((short) 0, salvo.getOpcao());
        assertEquals("Lote nao enviado.", salvo.getMotivo());
        List notas = salvo.getNfeProcessadas();
        assertEquals(2, notas.size());
    }

    /**
     * Builds one minimal NFe element. Its Id is NFe followed by the key, and its ide block carries
     * the cNF, series 1 and the given number, with a fixed emission date. No namespace is set
     * here; the element inherits the default namespace declared on the enclosing enviNFe.
     */
    private static String nota(String chave, String cNF, String numero) {
        return "<NFe><infNFe Id=\"NFe" + chave + "\" versao=\"4.00\"><ide><cUF>35</cUF><cNF>" + cNF + "</cNF>"
                + "<natOp>Venda</natOp><mod>55</mod><serie>1</serie><nNF>" + numero + "</nNF>"
                + "<dhEmi>2025-03-10T10:00:00-03:00</dhEmi><tpNF>1</tpNF><tpEmis>1</tpEmis></ide></infNFe></NFe>";
    }

    /**
     * Picks the file in the open file dialog, as the user does.
     */
    public static void escolherArquivo(File arquivo) throws Exception {
        // A one-element array lets the polling lambda hand back the chooser it found, since a
        // lambda cannot assign a local variable.
        JFileChooser[] chooser = new JFileChooser[1];
        waitUntil(() -> {
            // Each showing JDialog is searched for a JFileChooser. Polling stops at the first one
            // found, taken in Window.getWindows order.
            for (java.awt.Window w : java.awt.Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    chooser[0] = UiTestSupport.find((JDialog) w, JFileChooser.class, c -> true);
                    if (chooser[0] != null) {
                        return true;
                    }
                }
            }
            return false;
        }, "the file dialog");
        // The selection is only queued on the event thread, so this method returns before the
        // dialog closes. Setting the selected files as well covers a chooser in multi-selection
        // mode. approveSelection acts as the user's approve click.
        SwingUtilities.invokeLater(() -> {
            chooser[0].setSelectedFile(arquivo);
            if (chooser[0].isMultiSelectionEnabled()) {
                chooser[0].setSelectedFiles(new File[]{arquivo});
            }
            chooser[0].approveSelection();
        });
    }

    /**
     * A lot sent with one note approved (status 100, number 4531, from "Emitente ..." to
     * "Cliente ...", 812.40), found on the lot screen, Imprimir: both panels list the note with its
     * series, number and key, marked; "Danfe" prints the note's DANFE from its XML; "Arquivos
     * NFe" with no folder is refused ("Primeiro, selecione um
     * diretório.") and with one writes the note as "<key>-nfeproc.xml".
     */
    @Test
    void imprimeDanfeEExportaXmlDoLote() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String cNF = String.format("%08d", System.nanoTime() % 100000000L);
        String chave = "35250311222333000181550010000045311" + cNF + "4";
        String emitente = "Emitente " + cNF;
        // One NFe document serves as both the lot's file and the note's XML. The emitter name
        // carries the cNF, so the DANFE check matches only this run's note.
        String xml = "<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe Id=\"NFe" + chave + "\" versao=\"4.00\"><ide><cUF>35</cUF><cNF>" + cNF + "</cNF>"
                + "<natOp>Venda</natOp><mod>55</mod><serie>1</serie><nNF>4531</nNF><dhEmi>2025-03-12T10:00:00-03:00</dhEmi></ide>"
                + "<emit><xNome>" + emitente + "</xNome></emit><dest><xNome>Cliente " + cNF + "</xNome></dest>"
                + "<total><ICMSTot><vNF>812.40</vNF></ICMSTot></total></infNFe></NFe>";
        // The lot is built already processed, with status 104 and sent normally, and its note has
        // status 100. This gives the screen one approved note to list.
        EnvioArquivosNFe lote = new EnvioArquivosNFe();
        lote.setDataProcessamento(new Date());
        lote.setFileXML(xml.getBytes(StandardCharsets.UTF_8));
        lote.setStatus((short) 104);
        lote.setOpcao(LoteFaturamentoConstants.ENVIADA_NORMAL);
        lote.setMotivo("Lote processado");
        NFeProcessadas nota = new NFeProcessadas();
        nota.setChaveNFe(chave);
        nota.setNumeroNota("4531");
        nota.setSerie("1");
        nota.setStatus((short) 100);
        nota.setTipoEnvio((short) 1);
        nota.setXmlContent(xml.getBytes(StandardCharsets.UTF_8));
        nota.setEnvioArquivosNfe(lote);
        // Both sides of the link are set. The note list is copied into an ArrayList because
        // Arrays.asList returns a fixed-size list.
        lote.setNfeProcessadas(new java.util.ArrayList<>(java.util.Arrays.asList(nota)));
        // Saving the lot yields the identifier that imprimirRegistro uses to find and print the
        // lot on its screen.
        Long id = TelaCadastro.salvar(lote).getIdentificador();
        // The export goes to a fresh temporary folder, so the file checked at the end can only
        // come from this run.
        File pasta = Files.createTempDirectory("nfe").toFile();

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(EnvioArquivosNFeFrame.class.getName());
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, id);
        String texto;
        try {
            ImpressaoXMLDanfeFrame painelDanfe = UiTestSupport.find(janela, ImpressaoXMLDanfeFrame.class, p -> true);
            // The DANFE panel and the export panel must list the note the same way: column 0 holds
            // the series, 1 the number, 2 the key, and 3 a check mark set to TRUE.
            for (ContatoTable notas : new ContatoTable[]{field(painelDanfe, "tblNotas"),
                field(UiTestSupport.find(janela, ExportarArqXMLNotaFrame.class, p -> true), "tblNfeProcessadas")}) {
                assertEquals(1, notas.getRowCount());
                assertEquals("1", notas.getModel().getValueAt(0, 0));
                assertEquals("4531", notas.getModel().getValueAt(0, 1));
                assertEquals(chave, notas.getModel().getValueAt(0, 2));
                assertEquals(Boolean.TRUE, notas.getModel().getValueAt(0, 3));
            }
            PrintReportPanel danfe = field(painelDanfe, "printReportPanel1");
            // The DANFE is printed to text lines, which are joined for checks made after the
            // windows close.
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(danfe, "the DANFE of the lot's note"));
            ExportarArqXMLNotaFrame exportar = UiTestSupport.find(janela, ExportarArqXMLNotaFrame.class, p -> true);
            ContatoTextField diretorio = field(exportar, "txtDiretorio");
            // With the folder emptied, exporting is refused with a message; with the temporary
            // folder set, it succeeds.
            onEdt(() -> diretorio.setText(""));
            click(field(exportar, "btnExportarArquivos"));
            UiTestSupport.answer("Primeiro, selecione um diretório.", JOptionPane.OK_OPTION);
            onEdt(() -> diretorio.setText(pasta.getAbsolutePath()));
            click(field(exportar, "btnExportarArquivos"));
            UiTestSupport.answer("Arquivo de Notas aprovadas exportado com sucesso!", JOptionPane.OK_OPTION);
        } finally {
            // The report window is disposed before the screen is closed, even when a step above
            // fails. In that case texto is never set, but the exception skips the checks below.
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("4531"), texto);
        assertTrue(texto.contains(emitente), texto);
        // The total may be printed with either a point or a comma as decimal separator, so both
        // forms are accepted.
        assertTrue(texto.contains("812.40") || texto.contains("812,40"), texto);
        // The exported file is named after the key with the suffix -nfeproc.xml and must wrap the
        // note in an nfeProc element.
        String escrito = new String(Files.readAllBytes(new File(pasta, chave + "-nfeproc.xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(escrito.contains("<nfeProc") && escrito.contains("<nNF>4531</nNF>"), escrito);
    }
}

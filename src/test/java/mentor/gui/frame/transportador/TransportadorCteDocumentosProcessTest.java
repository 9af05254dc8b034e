/*
 * Drives the real CT-e screens end to end: each test logs in, stores the records it needs through
 * TelaCadastro.salvar or a session query, works the screen's widgets found by field name, and
 * checks both what the screen shows and what the database or the sent XML holds. The shared main
 * field is set by each test or by novo, and toolbar, salva and cancela all click on it, so a test
 * must set it before calling them. novo opens a screen in insert mode, and cancela leaves that
 * mode and closes the screen. Search dialogs that a click opens are found by scanning the open
 * windows (pesquisaPorNota, buscaPorCte).
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.transportador.TransportadorCteComponentesProcessTest.item;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.ControleEntrega;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteNf;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoDocOriginarioCTe;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Date;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.controleentrega.BuscarControlePeloCteFrame;
import mentor.gui.frame.transportador.controleentrega.ControleEntregaFrame;
import mentor.gui.frame.transportador.cte.CTeOutrosFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.cte.CteNfFrame;
import mentor.gui.frame.transportador.cte.CteSeguroFrame;
import mentor.gui.frame.transportador.cte.EmissorDocAntCTeFrame;
import mentor.gui.frame.transportador.cte.ItemCteFrame;
import mentor.gui.frame.transportador.cte.PesquisarCteNumeroNotaFrame;
import mentor.gui.frame.transportador.diariascte.DiariasCteFrame;
import mentor.gui.frame.transportador.manifestocte.opcoesfaturamentomanifestocte.OpcoesRelacManifestoCteFrame;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The documents a CT-e carries, each entered on its tab of the CT-e screen: the cargo insurance,
 * the invoices, the other documents and the issuers of earlier documents; and the e-mail options
 * of the manifests' billing; a CT-e found by the number of its note and a delivery control found
 * by the number of its CT-e.
 */
@Order(30)
class TransportadorCteDocumentosProcessTest {

    /**
     * Main window of the logged session; it is replaced by each test that logs in and read by
     * every tool bar helper.
     */
    private MainFrame main;

    private void toolbar(String text) {
        // Looks the button up by its text among the body's tool bars, so it fails if the open
        // screen has no button with that text.
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private Object novo(String frameClass) throws Exception {
        // Logs in first, because openScreen and the toolbar lookup both work on the main window.
        main = loggedIn();
        Object tela = UiTestSupport.openScreen(frameClass);
        toolbar("Novo");
        // The body panel reports state 2 once Novo has taken effect, and the test waits for it so
        // later field edits reach a record in insert mode.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        return tela;
    }

    private void salva() throws Exception {
        // Counts the non-dialog messages before the save, so the check below only treats messages
        // raised by this save as a refusal.
        int avisos = otherMessages.size();
        toolbar("Salvar");
        // Stops waiting at the first of three outcomes: the body is back in state 0 with no save
        // running, a message dialog opened, or a new message arrived.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            // A dialog means the save was refused: it is closed with OK and its text becomes the
            // failure message.
            fail(answer("", JOptionPane.OK_OPTION));
        }
        // Any message added since the save started fails the test and lists the messages.
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
    }

    private void cancela() throws Exception {
        toolbar("Cancelar");
        // Cancelar asks for confirmation first; answering Yes is what lets the body return to
        // state 0.
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the record to be dropped");
        // Closing runs on the event thread, after the record is dropped, so the next test starts
        // without this screen.
        onEdt(main::closeScreen);
    }

    private static <T> T primeiro(String hql, String valor) {
        // Runs an HQL query whose only parameter is :v, for example primeiro("from ModeloDocFiscal
        // m where m.codigo = :v", "01"). The cast to T is unchecked, so the caller's target type
        // must match the entity queried.
        List<T> l = CoreBdUtil.getInstance().getSession().createQuery(hql).setParameter("v", valor).list();
        // Returns null rather than throwing when no row matches; when several rows match it keeps
        // the first one the query returns.
        return l.isEmpty() ? null : l.get(0);
    }

    private static void escolhe(JComboBox combo, Object item) {
        // Matches by equals, so the item must be one of the combo's own entries or equal to one.
        // If several entries match, the last one stays selected, and with no match the selection
        // is left unchanged.
        for (int i = 0; i < combo.getItemCount(); i++) {
            if (item.equals(combo.getItemAt(i))) {
                combo.setSelectedIndex(i);
            }
        }
    }

    /**
     * Cte (node 9401): a new CT-e with its taker typed by the client's id (the taker's name shown)
     * and its documents, each entered with its tab's own tool bar: an insurance whose endorsement
     * has other than 20 characters is refused ("Número da averbação se informado deve possuir 20
     * caracteres."), with 20 kept; an invoice with its number, series, weight, value, date, a CT-e
     * CFOP and model 01; an other document of type 99 without its description is refused ("Campo
     * descrição outros é obrigatorio."), with it kept; an issuer of earlier documents without its
     * person is refused ("Pessoa é obrigatório!"), with its person and an earlier CT-e (its key,
     * its transport set picked in the row's search) kept. Saved and found again, each tab shows its
     * row and the CT-e stored holds them; sent in a lot, the XML the tax authority received
     * carries the invoice (infNF: model, series, number, value, CFOP). On its tab, the invoice's Vr
     * Total and Peso are seen whole (its panel was narrower than its fields, Peso out of reach).
     */
    @Test
    void documentosDoCteGuardadosComEleEANotaNoXmlDoLote() throws Exception {
        main = loggedIn();
        // The mark m makes every name, CNPJ and key of this run distinct from earlier runs; it
        // must be numeric, because it is parsed as a long below.
        String m = TelaCadastro.marca();
        TransportadorProcessTest.prepararEmpresaCTe();
        Cfop cfop = TransportadorCteComponentesProcessTest.cfopDoCte();
        ModeloDocFiscal modelo = primeiro("from ModeloDocFiscal m where m.codigo = :v", "01");
        TipoDocOriginarioCTe outros = primeiro("from TipoDocOriginarioCTe t where t.codigo = :v", "99");
        UnidadeFatCliente tomador = TransportadorCteComponentesProcessTest.tomador("TOMADOR DOCUMENTOS " + m);
        RemetenteDestinatarioFrete p = new RemetenteDestinatarioFrete();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setAtivo((short) 1);
        p.setTomador(tomador);
        // The sender/recipient pair carries the same taker as the one typed on the screen below.
        RemetenteDestinatarioFrete par = TelaCadastro.salvar(p);
        ComponenteFrete c = new ComponenteFrete();
        c.setAtivo((short) 1);
        // A component marked to be entered by hand, which the checkbox ticked on the screen below
        // relies on to accept a typed value.
        c.setInformarManualmente((short) 1);
        ComponenteFrete componente = TransportadorCteComponentesProcessTest.descrito(c, "FRETE DOCUMENTOS " + m);
        NaturezaOperacao natureza = TransportadorCteComponentesProcessTest.descrito(new NaturezaOperacao(), "PRESTACAO DOCUMENTOS " + m);
        Cidade inicio = TransportadorCteComponentesProcessTest.descrito(new Cidade(), "ORIGEM DOCUMENTOS " + m);
        Cidade fim = TransportadorCteComponentesProcessTest.descrito(new Cidade(), "DESTINO DOCUMENTOS " + m);
        Complemento complemento = new Complemento();
        // Takes 14 characters, for example with m = 123456789 it gives 31123456789000. The same
        // text is placed inside the earlier CT-e's key below, so the key names this issuer.
        complemento.setCnpj(("31" + m + "000000").substring(0, 14));
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua B");
        // Uses the logged company's city so the issuer has a complete address without needing
        // another city record.
        endereco.setCidade(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade());
        Pessoa e = new Pessoa();
        e.setNome("EMISSOR ANTERIOR " + m);
        e.setTipoPessoa((short) 0);
        e.setComplemento(complemento);
        e.setEndereco(endereco);
        Pessoa emissor = TelaCadastro.salvar(e);
        ConjuntoTransportador cj = new ConjuntoTransportador();
        cj.setEmpresa(StaticObjects.getLogedEmpresa());
        cj.setDataCadastro(new Date());
        // The transport set is picked later in the search opened from the earlier CT-e's row, and
        // the database check at the end compares its identifier.
        ConjuntoTransportador conjunto = TelaCadastro.salvar(cj);
        // Built to 44 characters from fixed parts, the issuer's 14-character CNPJ and a 9-digit
        // number from m. For example, m = 123 gives 000000123 through %09d, and the modulo keeps
        // larger marks to 9 digits.
        String chaveAnterior = "352601" + ("31" + m + "000000").substring(0, 14) + "57001" + String.format("%09d", Long.parseLong(m) % 1000000000L) + "1123456780";
        // The invoice number varies per run; it is checked on the screen, in the stored CT-e and
        // as nDoc in the XML.
        Long numero = System.nanoTime() % 1000000000L;

        CteFrame tela = TelaCadastro.abrir(CteFrame.class);
        TelaCadastro.novo();
        SearchEntityFrame pnlTomador = field(tela, "pnlTomador");
        // The fields are set on the event thread in one batch; the taker is typed separately below
        // so that its lookup by id is exercised.
        preencher(() -> {
            ((ContatoCheckBox) field(tela, "chcInformarComponentesManual")).setSelected(true);
            ((SearchEntityFrame) field(tela, "pnlRemetenteDestinatario")).setAndShowCurrentObject(par);
            ((SearchEntityFrame) field(tela, "pnlNaturezaOperacao")).setAndShowCurrentObject(natureza);
            ((SearchEntityFrame) field(tela, "pnlCidadeInicio")).setAndShowCurrentObject(inicio);
            ((SearchEntityFrame) field(tela, "pnlCidadeFim")).setAndShowCurrentObject(fim);
        });
        TelaCadastro.digitarId(pnlTomador, tomador.getCliente().getIdentificador());
        // The name shown next to the id proves that the typed id found the taker.
        assertEquals("TOMADOR DOCUMENTOS " + m, pnlTomador.getTxtCustom().getText());
        ItemCteFrame itens = field(tela, "pnlCompFrete");
        ContatoToolbarItens barraItens = field(itens, "contatoToolbarItens1");
        item(barraItens, "Novo");
        TelaCadastro.digitarId(field(itens, "pnlComponenteFrete"), componente.getIdentificador());
        ContatoDoubleTextField valor = field(itens, "txtValor");
        // The value field is only typed into once it is enabled, which here follows choosing the
        // hand-entered component with the manual checkbox ticked.
        waitUntil(valor::isEnabled, "a value typed by hand");
        preencher(() -> valor.setDouble(900.0));
        // Each tab keeps its rows through its own item tool bar, so every document is saved on its
        // tab before the CT-e itself is saved.
        item(barraItens, "Salvar");

        CteSeguroFrame seguro = field(tela, "pnlSeguro");
        ContatoToolbarItens barraSeguro = field(seguro, "contatoToolbarItens1");
        item(barraSeguro, "Novo");
        ContatoTextField averbacao = field(seguro, "txtNrAverbacao");
        preencher(() -> {
            ((ContatoRadioButton) field(seguro, "rdbTomador")).setSelected(true);
            ((ContatoTextField) field(seguro, "txtNrApolice")).setText("AP" + m);
            ((ContatoDoubleTextField) field(seguro, "txtValorCarga")).setDouble(1500.0);
            // Three characters, to be refused before the valid 20-character endorsement is typed.
            averbacao.setText("123");
        });
        // The item save is expected to fail with this message, leaving the row open so the
        // endorsement can be corrected and saved.
        TelaCadastro.recusaItem(barraSeguro, "Número da averbação se informado deve possuir 20 caracteres.");
        preencher(() -> averbacao.setText("12345678901234567890"));
        item(barraSeguro, "Salvar");

        CteNfFrame notas = field(tela, "pnlNotas");
        ContatoToolbarItens barraNotas = field(notas, "contatoToolbarItens1");
        item(barraNotas, "Novo");
        // on its tab, the invoice's Peso and Vr Total are seen whole, where a user types them
        onEdt(() -> ((JTabbedPane) notas.getParent()).setSelectedComponent(notas));
        for (String campo : new String[] {"txtValorTotal", "txtPeso"}) {
            JComponent visto = field(notas, campo);
            // Each field passes only once its visible width reaches its preferred width, that is,
            // once no part of it is clipped, and the wait gives up after 5_000.
            waitUntil(() -> visto.isShowing() && visto.getVisibleRect().width >= visto.getPreferredSize().width, campo + " to be seen whole", 5_000);
        }
        preencher(() -> {
            ((ContatoLongTextField) field(notas, "txtNumeroNota")).setLong(numero);
            ((ContatoTextField) field(notas, "txtSerieNota")).setText("2");
            ((ContatoDoubleTextField) field(notas, "txtPeso")).setDouble(350.0);
            ((ContatoDoubleTextField) field(notas, "txtVrProdutos")).setDouble(1500.0);
            ((ContatoDoubleTextField) field(notas, "txtValorTotal")).setDouble(1500.0);
            ((ContatoDateTextField) field(notas, "txtDataEmissao")).setCurrentDate(new Date());
            // The CFOP from cfopDoCte and model 01 are reported in the XML's infNF below, so these
            // two choices drive those assertions.
            escolhe((ContatoComboBox) field(notas, "cmbCfop"), cfop);
            escolhe((ContatoComboBox) field(notas, "cmbModeloDocFiscal"), modelo);
        });
        item(barraNotas, "Salvar");

        CTeOutrosFrame outrosDocumentos = field(tela, "pnlOutrosDocumentos");
        ContatoToolbarItens barraOutros = field(outrosDocumentos, "contatoToolbarItens1");
        item(barraOutros, "Novo");
        preencher(() -> {
            // Type 99 is the one whose description is required, which the next step checks by
            // saving without it.
            escolhe((ContatoComboBox) field(outrosDocumentos, "cmbTipoDocumento"), outros);
            ((ContatoTextField) field(outrosDocumentos, "txtNrDocumento")).setText("77" + m);
            ((ContatoDoubleTextField) field(outrosDocumentos, "txtValorDocumento")).setDouble(10.0);
        });
        // Rejected while the description is empty; it is saved after the description is typed.
        TelaCadastro.recusaItem(barraOutros, "Campo descrição outros é obrigatorio.");
        // This text is read back from the screen after the CT-e is found again.
        TelaCadastro.texto(outrosDocumentos, "txtDescricao", "DECLARACAO " + m);
        item(barraOutros, "Salvar");

        EmissorDocAntCTeFrame anteriores = field(tela, "pnlDocAnteriores");
        ContatoToolbarItens barraAnteriores = field(anteriores, "contatoToolbarItens1");
        item(barraAnteriores, "Novo");
        // Saved straight after Novo, with no person chosen, to get the person refusal.
        TelaCadastro.recusaItem(barraAnteriores, "Pessoa é obrigatório!");
        TelaCadastro.digitarId(field(anteriores, "pnlPessoa"), emissor.getIdentificador());
        ContatoTable ctesAnteriores = field(anteriores, "tblDocAntCTe");
        click(field(anteriores, "btnAdicionarDocAnterioresEletronicos"));
        // The button adds one empty row for an electronic earlier document; the key and the
        // transport set are filled into that row.
        waitUntil(() -> ctesAnteriores.getRowCount() == 1, "the earlier CT-e's row");
        // Column 0 of the row holds the access key, which the reloaded table is compared against.
        preencher(() -> ctesAnteriores.getModel().setValueAt(chaveAnterior, 0, 0));
        // The button in column 4 opens the transport-set search. invokeLater keeps the test thread
        // free to pick the result in that search while the action waits for it.
        SwingUtilities.invokeLater(() -> ((ContatoButtonColumnListener) ctesAnteriores.getModel()).action(ctesAnteriores, 0, 4));
        // Picks the set saved above by its identifier and closes the search.
        TelaCadastro.escolherNaPesquisa(conjunto.getIdentificador());
        item(barraAnteriores, "Salvar");
        // Saves the whole CT-e; the identifier it returns is used to load it again on the screen
        // and from the database.
        Long id = TelaCadastro.salva(tela);

        // Loading the record again refills every tab from what was stored, so the checks below
        // read stored values rather than the values typed.
        TelaCadastro.buscar(tela, id);
        assertEquals(numero, ((ContatoLongTextField) field(notas, "txtNumeroNota")).getLong());
        assertEquals("AP" + m, ((ContatoTextField) field(seguro, "txtNrApolice")).getText());
        assertEquals("12345678901234567890", averbacao.getText());
        assertEquals("DECLARACAO " + m, ((ContatoTextField) field(outrosDocumentos, "txtDescricao")).getText());
        assertEquals(emissor.getIdentificador(), ((Pessoa) ((SearchEntityFrame) field(anteriores, "pnlPessoa")).getCurrentObject()).getIdentificador());
        assertEquals(1, ctesAnteriores.getRowCount());
        assertEquals(chaveAnterior, ctesAnteriores.getModel().getValueAt(0, 0));
        // Read from the database, independent of the screen, to confirm that each tab's row was
        // persisted with the CT-e.
        Cte salvo = TelaCadastro.buscarNoBanco(Cte.class, id);
        assertEquals(numero, salvo.getCteNf().get(0).getNumero());
        assertEquals(1, salvo.getCteSeguro().size());
        assertEquals(1, salvo.getCteOutros().size());
        // Follows issuer, then earlier CT-e, then transport set, proving the set chosen in the
        // row's search was stored.
        assertEquals(conjunto.getIdentificador(), salvo.getEmissorDocAntCTe().get(0).getDocAnteriorCTe().get(0).getConjuntoTransportador().getIdentificador());
        TelaCadastro.fechar();

        // Sends the CT-e in a lot; the lot's receipt number names the XML file read next.
        LoteFaturamentoCTe lote = TransportadorProcessTest.enviarLoteCte(main, id);
        // The XML received for the lot is kept as a file in the user's home directory, named after
        // the receipt number.
        String enviado = Files.readString(Paths.get(System.getProperty("user.home"), ".sefaz-standin", lote.getNumeroReciboLote() + ".xml"));
        onEdt(main::closeScreen);
        assertTrue(enviado.contains("<infNF>"), enviado);
        assertTrue(enviado.contains("<mod>01</mod>") && enviado.contains("<nDoc>" + numero + "</nDoc>"), enviado);
        // The 1500.0 typed as the total is written with two decimals as 1500.00.
        assertTrue(enviado.contains("<vNF>1500.00</vNF>") && enviado.contains("<nCFOP>5353</nCFOP>"), enviado);
    }

    /**
     * Opcoes Relac Manifesto Cte: the billing e-mail to the taker chosen without an e-mail server
     * is refused with "Servidor de E-mail é obrigatório!".
     */
    @Test
    void emailDoFaturamentoSemServidor() throws Exception {
        loggedIn();
        // Creates a server and a model only when none exist, so repeated runs reuse what is
        // already stored.
        if (CoreBdUtil.getInstance().getSession().createQuery("from ServidorEmail").list().isEmpty()) {
            ServidorEmail servidor = new ServidorEmail();
            servidor.setServidor("smtp.localhost");
            servidor.setEmail("cte@localhost");
            servidor.setPortaEmail(25);
            TelaCadastro.salvar(servidor);
        }
        if (CoreBdUtil.getInstance().getSession().createQuery("from ModeloEmail").list().isEmpty()) {
            ModeloEmail modelo = new ModeloEmail();
            modelo.setTituloEmail("Fatura");
            modelo.setModelo("Segue a fatura.");
            TelaCadastro.salvar(modelo);
        }
        // The options screen opens in insert mode through novo, which also sets main for the tool
        // bar clicks.
        Object tela = novo(OpcoesRelacManifestoCteFrame.class.getName());
        onEdt(() -> {
            // field throws a checked reflection exception that the event-thread lambda cannot
            // throw, so it is wrapped.
            try {
                ((ContatoCheckBox) field(tela, "chkEnviarEmailFatTomCli")).setSelected(true);
                ((MentorComboBox) field(tela, "cmbServidorEmail")).setSelectedIndex(-1);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        // The refusal arrives as a dialog that must be closed with OK before the screen can be
        // cancelled.
        answer("Servidor de E-mail é obrigatório!", JOptionPane.OK_OPTION);
        // Cancelling drops the unsaved options and closes the screen.
        cancela();
    }

    private static PesquisarCteNumeroNotaFrame pesquisaPorNota() {
        // Scans every open window and returns the first showing search by note number, or null
        // while none is open, so callers can poll it.
        for (Window w : Window.getWindows()) {
            if (w instanceof PesquisarCteNumeroNotaFrame && w.isShowing()) {
                return (PesquisarCteNumeroNotaFrame) w;
            }
        }
        return null;
    }

    /**
     * The NFs search of the Diarias Cte screen: the number of a note of a CT-e typed and searched
     * lists that CT-e; chosen, the dialog closes and hands it to the screen, which says that it has
     * no transport set.
     */
    @Test
    void cteDaDiariaPeloNumeroDaNota() throws Exception {
        main = loggedIn();
        // the screen opens with a daily-rate model
        TransportadorProcessTest.modeloDiarias(2.0, 50.0);
        Cte cte = TransportadorProcessTest.cteDe(100.0);
        // For a non-negative nanoTime the remainder is 0 to 89999999, so the number falls in
        // 10000000 to 99999999 and always has 8 digits.
        int numero = (int) (System.nanoTime() % 90000000L) + 10000000;
        CteNf nota = new CteNf();
        nota.setCte(cte);
        nota.setNumero((long) numero);
        nota.setSerie("1");
        nota.setPeso(10.0);
        nota.setDataEmissao(new Date());
        // The note is stored directly with the CT-e, so the search by its number has exactly one
        // CT-e to list.
        TelaCadastro.salvar(nota);

        Object tela = novo(DiariasCteFrame.class.getName());
        click(field(tela, "btnNFs"));
        waitUntil(() -> pesquisaPorNota() != null, "the search by note number");
        PesquisarCteNumeroNotaFrame dialogo = pesquisaPorNota();
        ContatoTable ctes = field(dialogo, "tblCtes");
        ContatoIntegerTextField txtNumero = field(dialogo, "txtNumeroNota");
        // The note's number goes into the search dialog, not the screen.
        onEdt(() -> txtNumero.setInteger(numero));
        click(field(dialogo, "contatoButton1"));
        // Also stops on a message dialog, so a refused search fails the row-count check at once
        // instead of timing out.
        waitUntil(() -> ctes.getRowCount() == 1 || messageDialog() != null, "the CT-e of the note");
        assertEquals(1, ctes.getRowCount());
        onEdt(() -> ctes.setRowSelectionInterval(0, 0));
        click(field(dialogo, "btnOk"));
        // This message confirms the CT-e reached the screen, since the CT-e made by cteDe has no
        // transport set.
        answer("CTe sem conjunto transportador.", JOptionPane.OK_OPTION);
        // The dialog must already be closed after OK hands its CT-e over.
        assertFalse(dialogo.isShowing());
        // The daily was never saved; cancela drops it and closes the screen.
        cancela();
    }

    /**
     * The CT-e searches of the Diarias Cte screen closed without a CT-e (Cancelar on the Cte
     * search, Ctes selecionados with no row chosen on the NFs search) leave the daily without one.
     */
    @Test
    void diariaComPesquisasDeCteSemEscolha() throws Exception {
        main = loggedIn();
        // the screen opens with a daily-rate model
        TransportadorProcessTest.modeloDiarias(2.0, 50.0);
        Object tela = novo(DiariasCteFrame.class.getName());
        // Cancelar on the CT-e search must let the click end normally.
        assertEquals(Boolean.TRUE, semEscolha(field(tela, "btnFindCtrcCTe"), () -> {
            waitUntil(() -> TelaCadastro.pesquisa() != null, "the CT-e search");
            return button(TelaCadastro.pesquisa().getContentPane(), "Cancelar");
        }));
        // OK with no row chosen on the NFs search must also end the click without an exception.
        assertEquals(Boolean.TRUE, semEscolha(field(tela, "btnNFs"), () -> {
            waitUntil(() -> pesquisaPorNota() != null, "the search by note number");
            return field(pesquisaPorNota(), "btnOk");
        }));
        // Neither search put a CT-e number on the screen, so the field stays empty.
        assertEquals(null, ((ContatoIntegerTextField) field(tela, "txtNumeroCTRCCTe")).getInteger());
        cancela();
    }

    /**
     * Clicks the button and the one that closes the search it opens; what the click ended with:
     * TRUE, or the exception it threw.
     */
    private static Object semEscolha(javax.swing.AbstractButton botao, java.util.concurrent.Callable<javax.swing.AbstractButton> fechar) throws Exception {
        // Holds what the click ended with, and stays null until doClick returns, which lets the
        // test thread wait on it.
        java.util.concurrent.atomic.AtomicReference<Object> feito = new java.util.concurrent.atomic.AtomicReference<>();
        // The click runs on the event thread, leaving the test thread free to find and press the
        // button that closes the search.
        SwingUtilities.invokeLater(() -> {
            try {
                botao.doClick();
                feito.set(Boolean.TRUE);
            } catch (RuntimeException e) {
                // A runtime exception is kept as the result instead of being thrown, so the
                // caller's comparison with TRUE reports it.
                feito.set(e);
            }
        });
        // fechar waits for the search to appear and returns its closing button, which is clicked
        // here.
        click(fechar.call());
        waitUntil(() -> feito.get() != null, "the search closed");
        return feito.get();
    }

    private static BuscarControlePeloCteFrame buscaPorCte() {
        // Same scan as pesquisaPorNota, for the search by CT-e number of the delivery control
        // screen.
        for (Window w : Window.getWindows()) {
            if (w instanceof BuscarControlePeloCteFrame && w.isShowing()) {
                return (BuscarControlePeloCteFrame) w;
            }
        }
        return null;
    }

    /**
     * The search by CT-e of the Controle Entrega screen: a CT-e number in no delivery control is
     * refused ("Não existe nenhum CTe no Controle de Entrega com esse número de CTe!"); the number
     * of a CT-e of a control closes the search and shows that control on the screen.
     */
    @Test
    void controleDeEntregaPeloNumeroDoCte() throws Exception {
        main = loggedIn();
        Cte cte = TransportadorProcessTest.cteDe(100.0);
        ControleEntrega novo = new ControleEntrega();
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setDataCadastro(new Date());
        novo.getCte().add(cte);
        // The stored control holds the CT-e, so its number is found; number plus one is assumed to
        // belong to no control.
        ControleEntrega controle = TelaCadastro.salvar(novo);

        ControleEntregaFrame tela = (ControleEntregaFrame) UiTestSupport.openScreen(ControleEntregaFrame.class.getName());
        // Option 1 of the screen opens the search by CT-e. invokeLater keeps the test thread free
        // to drive the search while it is open.
        SwingUtilities.invokeLater(() -> tela.processOption(OptionMenu.newInstance().setIdOption(1)));
        waitUntil(() -> buscaPorCte() != null, "the search by CT-e number");
        BuscarControlePeloCteFrame dialogo = buscaPorCte();
        ContatoLongTextField numero = field(dialogo, "txtNumeroCte");
        // One past the CT-e's number, to get the refusal first.
        onEdt(() -> numero.setLong(cte.getNumero() + 1));
        click(field(dialogo, "btnPesquisarCte"));
        // Closing the refusal with OK leaves the search open for the second try.
        answer("Não existe nenhum CTe no Controle de Entrega com esse número de CTe!", JOptionPane.OK_OPTION);
        onEdt(() -> numero.setLong(cte.getNumero()));
        click(field(dialogo, "btnPesquisarCte"));
        // Stops on a closed search or on a dialog; a dialog's text then becomes the failure
        // message of the check below.
        waitUntil(() -> !dialogo.isShowing() || messageDialog() != null, "the search to close");
        assertFalse(dialogo.isShowing(), () -> {
            try {
                return answer("", JOptionPane.OK_OPTION);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        });
        // The control is shown only once the search has handed it to the screen, so the test waits
        // for the current object.
        waitUntil(() -> tela.getCurrentObject() != null, "the delivery control shown");
        assertEquals(controle.getIdentificador(), ((ControleEntrega) tela.getCurrentObject()).getIdentificador());
        onEdt(main::closeScreen);
    }
}

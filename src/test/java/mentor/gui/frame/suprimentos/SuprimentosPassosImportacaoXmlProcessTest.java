package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.EvtNFeManifestoDest;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoNFe;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoEmissaoNFe;
import com.touchcomp.basementor.model.vo.TipoEventoManifestoNFe;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementor.model.vo.VersaoNFe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cupomfiscal.CupomFiscalListagensProcessTest;
import mentor.gui.frame.fiscal.notafiscalterceiros.NotaFiscalTerceirosFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosRecebimentosProcessTest.NotaDaCentral;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.NotaFiscalTerceirosImpFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ValidacaoNCMImportarFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.DownloadXMLRecMercadoriasFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.RecepcaoMercadoriasImpFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.DownloadXMLNotaTerceirosFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.manifestonfedestinatario.EvtNFeManifestoDestFrame;
import mentor.gui.frame.suprimentos.recepcaomercadorias.RecepcaoMercadoriasFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The steps of the import of an NF-e's XML that the menu opens by themselves (Nota Fiscal
 * Terceiros Imp, Recepcao Mercadorias Imp, Validacao NCM Importar): no wizard of the program holds them, so each is
 * opened from its node and given, as a wizard gives its step, what the step before hands on
 * (the notes read from the XML; the NF-e's XML and its number, series, key and date; the XML
 * file and its items' de-para).
 */
@Order(30)
class SuprimentosPassosImportacaoXmlProcessTest {

    interface Passo {

        Object run() throws Exception;
    }

    /** Runs a step's call on the event thread without waiting: it may show a modal message. */
    private static AtomicReference<Object> noEdt(Passo p) {
        AtomicReference<Object> feito = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            try {
                Object r = p.run();
                feito.set(r != null ? r : Boolean.TRUE);
            } catch (Throwable t) {
                feito.set(t);
            }
        });
        return feito;
    }

    private static XMLNfeTerceiros xmlDaChave(String chave) {
        return ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class).getOrCreateXMLNFeTerceirosChave(chave);
    }

    /**
     * Nota Fiscal Terceiros Imp, from its node, given a note read from the XML (one item, ten at
     * 2.50, of the supplier of the centre's NF-e) with the centre's document and the XML: the note
     * form lists the item, the products' value (25.00) and the XML's key, with Ver XML enabled; going
     * on saves the note ("Nota Fiscal salva com sucesso."), tied to the centre's document.
     */
    @Test
    void notaDoPassoSalvaComODocumentoDaCentral() throws Exception {
        MainFrame main = loggedIn();
        NotaDaCentral central = SuprimentosRecebimentosProcessTest.notaDaCentral(SuprimentosRecebimentosProcessTest::parafuso);
        String chave = central.documento.getChaveNFe();
        Date emissao = new GregorianCalendar(2026, 11, 10).getTime();
        ValoresNfTerceiros v = new ValoresNfTerceiros();
        v.setValorTotal(25.0);
        NotaFiscalTerceiros nota = new NotaFiscalTerceiros();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setUnidadeFatFornecedor(central.fornecedor.getUnidadesFatForn().get(0));
        nota.setValoresNfTerceiros(TelaCadastro.salvar(v));
        nota.setNumeroNota((int) central.n);
        nota.setSerie("1");
        nota.setChaveNFE(chave);
        nota.setDataEmissao(emissao);
        nota.setDataEntrada(emissao);
        nota.setDataCadastro(new Date());
        ItemNotaTerceiros item = new ItemNotaTerceiros();
        item.setNumeroItem(1);
        item.setQuantidadeTotal(10.0);
        item.setValorUnitario(2.5);
        item.setNotaFiscalTerceiros(nota);
        nota.getItemNotaTerceiros().add(item);
        HashMap h = new HashMap();
        h.put("nota", nota);
        h.put("centralDocEletronicoNFe", central.documento);
        h.put("xml", xmlDaChave(chave));
        List<HashMap> notas = new ArrayList<>();
        notas.add(h);
        HashMap parametros = new HashMap();
        parametros.put("NOTAS", notas);

        NotaFiscalTerceirosImpFrame passo = (NotaFiscalTerceirosImpFrame) UiTestSupport.openScreen(NotaFiscalTerceirosImpFrame.class.getName());
        try {
            NotaFiscalTerceirosFrame form = field(passo, "pnlNotaFiscal");
            AtomicReference<Object> mostrado = noEdt(() -> {
                passo.showPanel(parametros, 1);
                return null;
            });
            waitUntil(() -> mostrado.get() != null, "the note step to show the note");
            assertEquals(Boolean.TRUE, mostrado.get());
            assertEquals(1, ((ContatoTable) field(form, "tblItens")).getObjects().size());
            assertEquals(25.0, ((ContatoDoubleTextField) field(form, "txtValorProdutos")).getDouble(), 0.001);
            assertEquals(chave, ((ContatoTextField) field(form, "txtChaveNFe")).getText());
            assertTrue(((ContatoButton) field(form, "btnVerXml")).isEnabled());

            AtomicReference<Object> fechado = noEdt(() -> passo.closePanel(1));
            answer("Nota Fiscal salva com sucesso.", JOptionPane.OK_OPTION);
            waitUntil(() -> fechado.get() != null, "the note step to close");
            assertTrue(fechado.get() instanceof HashMap, () -> "the step failed: " + fechado.get());
        } finally {
            onEdt(main::closeScreen);
        }
        CoreBdUtil.getInstance().getSession().clear();
        NotaFiscalTerceiros salva = (NotaFiscalTerceiros) CoreBdUtil.getInstance().getSession()
                .createQuery("from NotaFiscalTerceiros n where n.consultaNFeDestDocDist.identificador = :documento")
                .setParameter("documento", central.documento.getIdentificador()).uniqueResult();
        assertNotNull(salva, "the note saved with the centre's document");
        assertEquals((int) central.n, salva.getNumeroNota());
        assertEquals(chave, salva.getChaveNFE());
        assertEquals(1, salva.getItemNotaTerceiros().size());
        assertEquals(10.0, salva.getItemNotaTerceiros().get(0).getQuantidadeTotal(), 0.001);
    }

    /**
     * Recepcao Mercadorias Imp, from its node, given the NF-e's XML (issued by a registered
     * supplier) with its number, series, key, date and model: the reception shown is of the
     * supplier of the issuer's CNPJ, its invoice tab with the NF-e's number and key; going on
     * before an entry date is given is refused ("Informe as datas de Emissão e de Entrada.").
     */
    @Test
    void recepcaoDoPassoVemDoXmlDoFornecedor() throws Exception {
        MainFrame main = loggedIn();
        NotaDaCentral central = SuprimentosRecebimentosProcessTest.notaDaCentral(SuprimentosRecebimentosProcessTest::parafuso);
        String chave = central.documento.getChaveNFe();
        HashMap parametros = new HashMap();
        parametros.put("xml", xmlDaChave(chave));
        parametros.put("nrNFe", (int) central.n);
        parametros.put("serieNFe", "1");
        parametros.put("chaveNFe", chave);
        parametros.put("dataEmissaoNFe", new GregorianCalendar(2026, 11, 10).getTime());
        parametros.put("modeloDocFiscalNFe", "55");

        RecepcaoMercadoriasImpFrame passo = (RecepcaoMercadoriasImpFrame) UiTestSupport.openScreen(RecepcaoMercadoriasImpFrame.class.getName());
        try {
            RecepcaoMercadoriasFrame recepcao = field(passo, "pnlRecepcaoMercadorias");
            AtomicReference<Object> mostrado = noEdt(() -> {
                passo.showPanel(parametros, 1);
                return null;
            });
            waitUntil(() -> mostrado.get() != null || UiTestSupport.messageDialog() != null, "the reception step to show the reception");
            assertEquals(Boolean.TRUE, mostrado.get(), () -> "refused: " + SuprimentosRecebimentosProcessTest.texto(UiTestSupport.messageDialog()));
            UnidadeFatFornecedor mostrada = (UnidadeFatFornecedor) ((SearchEntityFrame) field(recepcao, "pnlFornecedor")).getCurrentObject();
            assertNotNull(mostrada, "the supplier of the issuer's CNPJ");
            assertEquals(central.fornecedor.getIdentificador(), mostrada.getFornecedor().getIdentificador());
            NotaFiscalTerceirosFrame nota = field(recepcao, "pnlNotaFiscalTerceiros");
            assertEquals((int) central.n, ((ContatoIntegerTextField) field(nota, "txtNumeroNota")).getInteger());
            assertEquals(chave, ((ContatoTextField) field(nota, "txtChaveNFe")).getText());
            assertFalse(((ContatoButton) field(recepcao, "btnPesquisarOrdens")).isEnabled());

            AtomicReference<Object> valido = noEdt(passo::isValidNext);
            answer("Informe as datas de Emissão e de Entrada.", JOptionPane.OK_OPTION);
            waitUntil(() -> valido.get() != null, "the reception step's check");
            assertEquals(Boolean.FALSE, valido.get());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /**
     * Validacao NCM Importar, from its node, given the NF-e's XML file (one item: ten screws of
     * the supplier of the centre's NF-e) with the item's de-para (a product, its operation nature
     * and fiscal model): the step imports the note from the file and lists its item with the
     * product; going on hands the note on with its taxes and fiscal book (one line of CFOP 1102,
     * 25.00) worked out.
     */
    @Test
    void validacaoNcmImportaANotaDoArquivo() throws Exception {
        MainFrame main = loggedIn();
        NotaDaCentral central = SuprimentosRecebimentosProcessTest.notaDaCentral(SuprimentosRecebimentosProcessTest::parafuso);
        File arquivo = File.createTempFile("nfe" + central.n, ".xml");
        arquivo.deleteOnExit();
        Files.write(arquivo.toPath(), xmlDaChave(central.documento.getChaveNFe()).getConteudoXML().getBytes(StandardCharsets.UTF_8));
        Produto produto = CupomFiscalListagensProcessTest.produto("PARAFUSO NCM " + central.n);
        NaturezaOperacao no = new NaturezaOperacao();
        no.setDescricao("COMPRA NCM " + central.n);
        no.setEntradaSaida((short) 0);
        no.setAtivo((short) 1);
        DeParaFornecedorItem dp = new DeParaFornecedorItem();
        dp.setProdutoEntrada(produto);
        ItemXMLDePara de = new ItemXMLDePara(dp, central.fornecedor, (double) central.n);
        de.setNaturezaOperacao(TelaCadastro.salvar(no));
        de.setModeloFiscal(SuprimentosImportacaoNotaCentralProcessTest.modeloFiscal("Compra ncm " + central.n));
        List dePara = new ArrayList();
        dePara.add(de);
        // the entry CFOP of the XML's 5102, on which the fiscal book adds up the item
        if (CoreBdUtil.getInstance().getSession().createQuery("from Cfop c where c.codigo = '1102'").setMaxResults(1).uniqueResult() == null) {
            Cfop cfop = new Cfop();
            cfop.setCodigo("1102");
            cfop.setDescricao("Compra para comercializacao");
            TelaCadastro.salvar(cfop);
        }
        HashMap parametros = new HashMap();
        parametros.put("file", arquivo);
        parametros.put("dePara", dePara);

        ValidacaoNCMImportarFrame passo = (ValidacaoNCMImportarFrame) UiTestSupport.openScreen(ValidacaoNCMImportarFrame.class.getName());
        try {
            ContatoTable produtos = field(passo, "tblProdutos");
            AtomicReference<Object> mostrado = noEdt(() -> {
                passo.showPanel(parametros, 1);
                return null;
            });
            waitUntil(() -> mostrado.get() != null || UiTestSupport.messageDialog() != null, "the NCM step to import the note");
            assertEquals(Boolean.TRUE, mostrado.get(), () -> "refused: " + SuprimentosRecebimentosProcessTest.texto(UiTestSupport.messageDialog()));
            assertEquals(1, produtos.getRowCount());
            assertEquals(produto.getNome(), produtos.getModel().getValueAt(0, 2));

            AtomicReference<Object> fechado = noEdt(() -> passo.closePanel(1));
            waitUntil(() -> fechado.get() != null || UiTestSupport.messageDialog() != null, "the NCM step to hand the note on");
            assertTrue(fechado.get() instanceof HashMap, () -> "refused: " + SuprimentosRecebimentosProcessTest.texto(UiTestSupport.messageDialog()) + " " + fechado.get());
            NotaFiscalTerceiros nota = (NotaFiscalTerceiros) ((HashMap) fechado.get()).get("nota");
            assertNotNull(nota, () -> "no note handed on: " + fechado.get());
            assertEquals((int) central.n, nota.getNumeroNota());
            assertEquals(central.fornecedor.getIdentificador(), nota.getUnidadeFatFornecedor().getFornecedor().getIdentificador());
            assertEquals(1, nota.getItemNotaTerceiros().size());
            assertEquals(produto.getIdentificador(), nota.getItemNotaTerceiros().get(0).getProduto().getIdentificador());
            assertEquals(25.0, nota.getItemNotaTerceiros().get(0).getValorTotal(), 0.001);
            assertEquals(1, nota.getLivrosFiscais().size(), "the fiscal book of the note");
            assertEquals("1102", nota.getLivrosFiscais().get(0).getCfop().getCodigo());
            assertEquals(25.0, nota.getLivrosFiscais().get(0).getValorTotal(), 0.001);
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /** An access key of the UF given, with its check digit (modulo 11, weights 2 to 9). */
    static String chave(String uf, long numero) {
        String base = uf + "2612" + "11222333000181" + "55" + "001" + String.format("%09d", numero) + "1" + String.format("%08d", numero % 100000000);
        int soma = 0;
        int peso = 2;
        for (int i = base.length() - 1; i >= 0; i--) {
            soma += (base.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        int resto = soma % 11;
        return base + (resto < 2 ? 0 : 11 - resto);
    }

    /**
     * The company (with its UF) and billing options in the test environment, and an NF-e emission
     * period under way, which the lot of events takes; answers the UF's code.
     */
    private static String emissaoDeEventos(String marca) throws Exception {
        String codUF = NfeProcessTest.prepararEmpresaNFe().getPessoa().getEndereco().getCidade().getUf().getCodIbge();
        PeriodoEmissaoNFe periodo = new PeriodoEmissaoNFe();
        periodo.setDescricao("PERIODO MANIF " + marca);
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setDataInicial(new Date(System.currentTimeMillis() - 86_400_000L));
        periodo.setDataCadastro(new Date());
        TelaCadastro.salvar(periodo);
        return codUF;
    }

    /**
     * The NF-e versions and emission types the manifest wizard of the download steps lists (its
     * lot of events step): without them the step's construction stops at "Primeiro, cadastre as
     * versões e os tipos de emissão da NF-e.".
     */
    private static void versoesETiposDeEmissao() throws Exception {
        if (CoreBdUtil.getInstance().getSession().createQuery("from VersaoNFe").setMaxResults(1).uniqueResult() == null) {
            VersaoNFe v = new VersaoNFe();
            v.setCodigo("4.00");
            TelaCadastro.salvar(v);
        }
        if (CoreBdUtil.getInstance().getSession().createQuery("from TipoEmissaoNFe").setMaxResults(1).uniqueResult() == null) {
            TipoEmissaoNFe t = new TipoEmissaoNFe();
            t.setCodigo((short) 1);
            t.setObservacao("Normal");
            t.setAtivo((short) 1);
            TelaCadastro.salvar(t);
        }
    }

    private static TipoEventoManifestoNFe tipoEvento(String codigo) throws Exception {
        TipoEventoManifestoNFe tipo = (TipoEventoManifestoNFe) CoreBdUtil.getInstance().getSession()
                .createQuery("from TipoEventoManifestoNFe t where t.codEvento = :c").setParameter("c", codigo).setMaxResults(1).uniqueResult();
        if (tipo == null) {
            tipo = new TipoEventoManifestoNFe();
            tipo.setCodEvento(codigo);
            tipo = TelaCadastro.salvar(tipo);
        }
        return tipo;
    }

    /**
     * Download XML Nota Terceiros, from its node, given an NF-e of the distribution query: the
     * recipient's manifest event shows with the NF-e's key; with the confirmation of the
     * operation (210200) chosen, going on saves the event, puts it alone in a lot of events and
     * sends the lot to the tax authority (the SEFAZ stand-in, which knows no NF-e of another
     * issuer and answers 217); the event keeps the answer, and without a registered event no
     * XML is handed on.
     */
    @Test
    void downloadXmlNotaTerceirosManifestaANota() throws Exception {
        MainFrame main = loggedIn();
        long n = System.nanoTime() % 1000000;
        String codUF = emissaoDeEventos(String.valueOf(n));
        versoesETiposDeEmissao();
        TipoEventoManifestoNFe confirmacao = tipoEvento("210200");
        String chave = chave(codUF, n);
        ConsultaNFeDestNFe c = new ConsultaNFeDestNFe();
        c.setChNFe(chave);
        c.setNrNota(String.valueOf(n));
        c.setNomeEmitente("EMITENTE MANIF " + n);
        ConsultaNFeDestNFe consulta = TelaCadastro.salvar(c);
        HashMap parametros = new HashMap();
        parametros.put("consultaNFe", consulta);

        DownloadXMLNotaTerceirosFrame passo = (DownloadXMLNotaTerceirosFrame) UiTestSupport.openScreen(DownloadXMLNotaTerceirosFrame.class.getName());
        try {
            EvtNFeManifestoDestFrame evento = field(passo, "pnlEventoManifestoDest");
            AtomicReference<Object> mostrado = noEdt(() -> {
                passo.showPanel(parametros, 1);
                return null;
            });
            waitUntil(() -> mostrado.get() != null || UiTestSupport.messageDialog() != null, "the manifest step to show the event");
            assertEquals(Boolean.TRUE, mostrado.get(), () -> "refused: " + SuprimentosRecebimentosProcessTest.texto(UiTestSupport.messageDialog()));
            assertEquals(chave, ((ContatoTextField) field(evento, "txtChaveNFE")).getText());
            onEdt(() -> {
                try {
                    ((ContatoComboBox) field(evento, "cmbTipoEvento")).setSelectedItem(confirmacao);
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            });
            AtomicReference<Object> valido = noEdt(passo::isValidNext);
            waitUntil(() -> valido.get() != null || UiTestSupport.messageDialog() != null, "the manifest step's check");
            assertEquals(Boolean.TRUE, valido.get(), () -> "refused: " + SuprimentosRecebimentosProcessTest.texto(UiTestSupport.messageDialog()));

            AtomicReference<Object> fechado = noEdt(() -> passo.closePanel(1));
            String resposta = answer("Lote de eventos", JOptionPane.OK_OPTION);
            assertTrue(resposta.contains("217"), resposta);
            waitUntil(() -> fechado.get() != null, "the manifest step to close");
            assertTrue(fechado.get() instanceof HashMap, () -> "the step failed: " + fechado.get());
            assertNull(((HashMap) fechado.get()).get("xml"));
        } finally {
            onEdt(main::closeScreen);
        }
        CoreBdUtil.getInstance().getSession().clear();
        EvtNFeManifestoDest salvo = (EvtNFeManifestoDest) CoreBdUtil.getInstance().getSession()
                .createQuery("from EvtNFeManifestoDest e where e.chave = :chave").setParameter("chave", chave).setMaxResults(1).uniqueResult();
        assertNotNull(salvo, "the manifest event saved");
        assertEquals("210200", salvo.getTipoEvento().getCodEvento());
        assertEquals((short) 217, salvo.getStatus());
        assertTrue(salvo.getMotivo().contains("não consta"), salvo.getMotivo());
        assertNotNull(salvo.getLoteEventosNFe(), "the lot of events sent");
    }

    /**
     * Download XML Rec Mercadorias, from its node: with "Arquivo XML Manual" chosen, going on
     * without a file is refused ("Selecione um arquivo XML."); with the authorised NF-e's file
     * picked (Pesquisar), the step keeps the NF-e as a distribution query (key, issuer, number,
     * value, protocol) and its XML by the key, and hands both on.
     */
    @Test
    void downloadXmlRecMercadoriasLeOArquivo() throws Exception {
        MainFrame main = loggedIn();
        long n = System.nanoTime() % 1000000;
        String chave = chave("35", n);
        String cnpj = String.format("%014d", System.nanoTime() % 100000000000000L);
        String conteudo = "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><NFe><infNFe Id=\"NFe" + chave + "\" versao=\"4.00\">"
                + "<ide><cUF>35</cUF><mod>55</mod><serie>1</serie><nNF>" + n + "</nNF><dhEmi>2026-12-10T10:00:00-03:00</dhEmi><tpNF>1</tpNF></ide>"
                + "<emit><CNPJ>" + cnpj + "</CNPJ><xNome>Atacado REC " + n + "</xNome><IE>123456789</IE></emit>"
                + "<total><ICMSTot><vProd>48.50</vProd><vNF>48.50</vNF></ICMSTot></total></infNFe></NFe>"
                + "<protNFe versao=\"4.00\"><infProt><chNFe>" + chave + "</chNFe><dhRecbto>2026-12-10T10:05:00-03:00</dhRecbto>"
                + "<nProt>135" + String.format("%012d", n) + "</nProt><cStat>100</cStat></infProt></protNFe></nfeProc>";
        File arquivo = File.createTempFile("nfe" + n, ".xml");
        arquivo.deleteOnExit();
        Files.write(arquivo.toPath(), conteudo.getBytes(StandardCharsets.UTF_8));
        versoesETiposDeEmissao();

        DownloadXMLRecMercadoriasFrame passo = (DownloadXMLRecMercadoriasFrame) UiTestSupport.openScreen(DownloadXMLRecMercadoriasFrame.class.getName());
        try {
            AtomicReference<Object> mostrado = noEdt(() -> {
                passo.showPanel(new HashMap(), 1);
                return null;
            });
            waitUntil(() -> mostrado.get() != null || UiTestSupport.messageDialog() != null, "the download step to show");
            assertEquals(Boolean.TRUE, mostrado.get(), () -> "refused: " + SuprimentosRecebimentosProcessTest.texto(UiTestSupport.messageDialog()));
            onEdt(() -> {
                try {
                    ((ContatoRadioButton) field(passo, "rdbArquivoXmlManual")).setSelected(true);
                } catch (ReflectiveOperationException ex) {
                    throw new IllegalStateException(ex);
                }
            });
            AtomicReference<Object> semArquivo = noEdt(passo::isValidNext);
            answer("Selecione um arquivo XML.", JOptionPane.OK_OPTION);
            waitUntil(() -> semArquivo.get() != null, "the download step's check");
            assertEquals(Boolean.FALSE, semArquivo.get());

            // opened by itself from the node, the step stays in the body's state 0, which disables
            // its controls; a wizard holding it (ACCESS -10, as the import wizards set) leaves
            // them enabled, as here
            ContatoButton pesquisar = field(passo, "btnPesquisarArquivo");
            onEdt(() -> pesquisar.setEnabled(true));
            UiTestSupport.click(pesquisar);
            NfeProcessTest.escolherArquivo(arquivo);
            ContatoTextField caminho = field(passo, "txtArquivo");
            waitUntil(() -> arquivo.getAbsolutePath().equals(caminho.getText()), "the file chosen");
            AtomicReference<Object> valido = noEdt(passo::isValidNext);
            waitUntil(() -> valido.get() != null || UiTestSupport.messageDialog() != null, "the download step's check");
            assertEquals(Boolean.TRUE, valido.get(), () -> "refused: " + SuprimentosRecebimentosProcessTest.texto(UiTestSupport.messageDialog()));

            AtomicReference<Object> fechado = noEdt(() -> passo.closePanel(1));
            waitUntil(() -> fechado.get() != null || UiTestSupport.messageDialog() != null, "the download step to read the file");
            assertTrue(fechado.get() instanceof HashMap, () -> "refused: " + SuprimentosRecebimentosProcessTest.texto(UiTestSupport.messageDialog()) + " " + fechado.get());
            HashMap passado = (HashMap) fechado.get();
            ConsultaNFeDestNFe consulta = (ConsultaNFeDestNFe) passado.get("consulta");
            assertNotNull(consulta, () -> "nothing handed on: " + passado);
            assertNotNull(consulta.getIdentificador());
            assertEquals(chave, ((XMLNfeTerceiros) passado.get("xml")).getChaveNFe());
        } finally {
            onEdt(main::closeScreen);
        }
        CoreBdUtil.getInstance().getSession().clear();
        ConsultaNFeDestNFe salva = (ConsultaNFeDestNFe) CoreBdUtil.getInstance().getSession()
                .createQuery("from ConsultaNFeDestNFe c where c.chNFe = :chave").setParameter("chave", chave).setMaxResults(1).uniqueResult();
        assertNotNull(salva, "the NF-e kept as a distribution query");
        assertEquals(cnpj, salva.getCNPJCpf());
        assertEquals("Atacado REC " + n, salva.getNomeEmitente());
        assertEquals(String.valueOf(n), salva.getNrNota());
        assertEquals(48.5, salva.getValorNF(), 0.001);
        assertEquals("135" + String.format("%012d", n), salva.getNsuDocFiscal());
        assertTrue(xmlDaChave(chave).getConteudoXML().contains("Atacado REC " + n));
    }
}

package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementor.model.vo.ValoresNfTerceiros;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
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
import mentor.gui.frame.suprimentos.SuprimentosRecebimentosProcessTest.NotaDaCentral;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.NotaFiscalTerceirosImpFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ValidacaoNCMImportarFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.recmercadoriasonline.RecepcaoMercadoriasImpFrame;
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
}

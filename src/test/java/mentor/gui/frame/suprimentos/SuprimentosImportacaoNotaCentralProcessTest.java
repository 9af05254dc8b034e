/*
 * Drives the import wizard for an electronic-documents-centre note from its supplier step to
 * saving the note, then reads the saved product and note back from the database. It relies on
 * helpers of SuprimentosRecebimentosProcessTest: notaDaCentral builds the document from one XML
 * item, ateOFornecedor opens the screen at the supplier step, passo gives the step label and texto
 * reads a message. The wizard's steps are told apart only by the label's "N/" prefix. Each wait
 * accepts either the next step or a message dialog, so a refusal fails with the message's text
 * rather than by timing out. modeloFiscal supplies the fiscal model the item needs before the
 * grades step.
 */
package mentor.gui.frame.suprimentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSST;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementor.model.vo.UnidadeMedida;

import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFeTerceiros;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.suprimentos.SuprimentosRecebimentosProcessTest.NotaDaCentral;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.CadastrarProdutoImpNotaFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.DeParaItensFornecedorFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.NotaFiscalTerceirosImpNovoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoNFeTableModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.versaoonline.ImportarNotaTerceirosCentralDocEletronicosFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Importing a third-party NF-e from the electronic documents centre (Importar Nota Terceiros
 * Central Doc. Eletrônicos): an item of the XML that no product of the supplier's de-para matches
 * is registered as a new product from the items step (Cadastrar Produto), and the last step
 * (Nota fiscal de terceiros) saves the note.
 */
@Order(30)
public class SuprimentosImportacaoNotaCentralProcessTest {

    /**
     * Window.getWindows also lists windows that are hidden, so the isShowing check keeps an
     * earlier, closed Cadastrar Produto dialog from being returned. The null result while none is
     * open is what the waits below poll for.
     */
    private static CadastrarProdutoImpNotaFrame dialogo() {
        for (Window w : Window.getWindows()) {
            if (w instanceof CadastrarProdutoImpNotaFrame && w.isShowing()) {
                return (CadastrarProdutoImpNotaFrame) w;
            }
        }
        return null;
    }

    /**
     * A purchase fiscal model: ICMS taxed (00) and recovered, IPI not recovered, PIS/COFINS at the
     * rates of the note.
     */
    public static ModeloFiscal modeloFiscal(String descricao) throws Exception {
        // Each incidence is saved before its model points at it, and the ICMS and PIS/COFINS
        // models are saved before the fiscal model references them. The description suffix makes
        // every record of a run distinct from those of earlier runs.
        IncidenciaIcms ii = new IncidenciaIcms();
        ii.setCodigo("00");
        ii.setDescricao("Tributada " + descricao);
        ModeloFiscalICMSST icms = new ModeloFiscalICMSST();
        icms.setDescricao("ICMS " + descricao);
        icms.setIncidenciaIcms(salvar(ii));
        icms.setRecuperarTributosIcms(1.0);
        IncidenciaIpi ip = new IncidenciaIpi();
        ip.setCodigo("03");
        ip.setDescricao("Nao tributada " + descricao);
        ModeloFiscalIpi ipi = new ModeloFiscalIpi();
        ipi.setDescricao("IPI " + descricao);
        ipi.setAtivo((short) 1);
        ipi.setIncidenciaIpi(salvar(ip));
        ipi.setRecuperarTributosIPI((short) 0);
        IncidenciaPisCofins ipc = new IncidenciaPisCofins();
        ipc.setCodigo("50");
        ipc.setDescricao("Credito " + descricao);
        ModeloFiscalCte pisCofins = new ModeloFiscalCte();
        pisCofins.setIncidenciaPisCofins(salvar(ipc));
        pisCofins.setTipoAliquotaPisCofins((short) 0);
        ModeloFiscal mf = new ModeloFiscal();
        mf.setDescricao(descricao);
        mf.setAtivo((short) 1);
        mf.setModeloFiscalIcms(salvar(icms));
        mf.setModeloFiscalIpi(ipi);
        mf.setModeloFiscalPisCofins(salvar(pisCofins));
        // The returned model is the instance salvar gives back, and that is the one the test sets
        // on the item.
        return salvar(mf);
    }

    /**
     * The items step of the import wizard, on an XML item (code, name, NCM, tax unit, ICMS 18%
     * relieved for reason 9, COFINS 7.6%) of a note of its own: the item's "Cadastrar produto" button opens Cadastrar
     * Produto with a product filled from the XML; with a species and subspecies given, Confirmar
     * saves it and the item takes it as its entry product. With the item's operation nature and
     * fiscal model, the grades step and the note step follow, and Finalizar saves the note ("Notas
     * salvas com sucesso."), tied to the centre's document, of the supplier with the new product
     * and the relief reason of code 9.
     */
    @Test
    void cadastraOProdutoDoItemEImportaANota() throws Exception {
        // loggedIn yields the main frame, which is used at the end to close the wizard screen.
        MainFrame main = loggedIn();
        // A run marker below one million that keeps this run's records apart from earlier ones,
        // e.g. a nanoTime ending in 004213 gives 4213.
        long marca = System.nanoTime() % 1000000;
        UnidadeMedida u = new UnidadeMedida();
        u.setSigla("CX" + marca);
        u.setDescricao("Caixa " + marca);
        u.setDataCadastro(new Date());
        UnidadeMedida unidade = salvar(u);
        Ncm n = new Ncm();
        // The marker is zero-padded to six digits after "98", so marker 4213 gives NCM "98004213".
        // The same code goes into the XML's NCM tag, which is how the registered product is
        // expected to take this NCM.
        String codigoNcm = String.format("98%06d", marca);
        n.setCodigo(codigoNcm);
        n.setDescricao("Ncm " + marca);
        Ncm ncm = salvar(n);
        Especie e = new Especie();
        e.setNome("IMP ESP " + marca);
        e.setAtivo((short) 1);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setDataCadastro(new Date());
        Especie especie = salvar(e);
        SubEspecie s = new SubEspecie();
        s.setNome("IMP SUB " + marca);
        s.setEspecie(especie);
        s.setEmpresa(StaticObjects.getLogedEmpresa());
        s.setDataCadastro(new Date());
        SubEspecie subEspecie = salvar(s);
        // Reuses an existing reason of code 9 or creates one, so the test runs on either database
        // state. The final assertion compares against whichever instance ends up in motivo.
        MotivoDesoneracaoIcms motivo = (MotivoDesoneracaoIcms) CoreBdUtil.getInstance().getSession()
                .createQuery("from MotivoDesoneracaoIcms m where m.codigo = :codigo").setParameter("codigo", "9").uniqueResult();
        if (motivo == null) {
            motivo = new MotivoDesoneracaoIcms();
            motivo.setCodigo("9");
            motivo = salvar(motivo);
        }

        // The lambda receives the note number nr and embeds it in the item's code and name. That
        // lets the product filled from the XML be checked against "RB" + nota.n and "Rebite " +
        // nota.n. The uTrib tag carries this run's unit sigla, so the product is expected to take
        // that unit.
        NotaDaCentral nota = SuprimentosRecebimentosProcessTest.notaDaCentral(nr -> "<det nItem=\"1\"><prod><cProd>RB" + nr + "</cProd>"
                + "<cEAN>SEM GTIN</cEAN><xProd>Rebite " + nr + "</xProd><NCM>" + codigoNcm + "</NCM><CFOP>5102</CFOP>"
                + "<uCom>CX</uCom><qCom>4.0000</qCom><vUnCom>5.00</vUnCom><vProd>20.00</vProd><cEANTrib>SEM GTIN</cEANTrib>"
                + "<uTrib>" + unidade.getSigla() + "</uTrib></prod>"
                + "<imposto><ICMS><ICMS20><orig>0</orig><CST>20</CST><modBC>3</modBC><pRedBC>0.00</pRedBC><vBC>20.00</vBC><pICMS>18.00</pICMS><vICMS>3.60</vICMS>"
                + "<vICMSDeson>0.50</vICMSDeson><motDesICMS>9</motDesICMS></ICMS20></ICMS>"
                + "<PIS><PISAliq><CST>01</CST><vBC>20.00</vBC><pPIS>1.65</pPIS><vPIS>0.33</vPIS></PISAliq></PIS>"
                + "<COFINS><COFINSAliq><CST>01</CST><vBC>20.00</vBC><pCOFINS>7.60</pCOFINS><vCOFINS>1.52</vCOFINS></COFINSAliq></COFINS>"
                + "</imposto></det>");
        // a supplier of the normal regime (CRT 3), so the item's ICMS group (not the Simples one) is read
        ServiceXMLNFeTerceiros servicoXml = ConfApplicationContext.getBean(ServiceXMLNFeTerceiros.class);
        // The stored XML is looked up by the document's key and rewritten before ateOFornecedor
        // opens the wizard, which then reads the CRT 3 version.
        XMLNfeTerceiros xml = servicoXml.getOrCreateXMLNFeTerceirosChave(nota.documento.getChaveNFe());
        xml.setConteudoXML(xml.getConteudoXML().replace("<CRT>1</CRT>", "<CRT>3</CRT>"));
        servicoXml.saveOrUpdate(xml);
        // The step label is read once here and polled after every "Próximo >" click.
        ImportarNotaTerceirosCentralDocEletronicosFrame tela = SuprimentosRecebimentosProcessTest.ateOFornecedor(nota);
        ContatoLabel passo = SuprimentosRecebimentosProcessTest.passo(tela);
        click(button(tela, "Próximo >"));
        // If a message appears instead of step 4, the assertion below fails with that message's
        // text.
        waitUntil(() -> passo.getText().startsWith("4/") || UiTestSupport.messageDialog() != null, "the items step");
        assertTrue(passo.getText().startsWith("4/"), () -> "refused: " + SuprimentosRecebimentosProcessTest.texto(UiTestSupport.messageDialog()));

        // The predicate accepts any match, so the first items panel found inside the wizard is
        // used.
        DeParaItensFornecedorFrame passoItens = UiTestSupport.find(tela, DeParaItensFornecedorFrame.class, x -> true);
        ContatoTable itens = field(passoItens, "tblItens");
        // The note carries a single det, so exactly one row is expected.
        waitUntil(() -> itens.getRowCount() == 1, "the XML's item listed");
        ItemXMLDePara item = (ItemXMLDePara) itens.getObjects().get(0);
        // No supplier de-para product yet, which is why the item has to be registered through the
        // dialog.
        assertNull(item.getDeParaFornecedorItem().getProdutoEntrada());
        // the item's button column "Cadastrar produto"
        SwingUtilities.invokeLater(() -> ((ProdutoNFeTableModel) itens.getModel()).action(itens, 0, 8));
        waitUntil(() -> dialogo() != null || UiTestSupport.messageDialog() != null, "Cadastrar Produto");
        assertNotNull(dialogo(), () -> "refused: " + SuprimentosRecebimentosProcessTest.texto(UiTestSupport.messageDialog()));
        CadastrarProdutoImpNotaFrame cadastro = dialogo();
        // The product form inside the dialog is where the name and auxiliary code from the XML are
        // expected to appear.
        ProdutoFrame produtoFrame = field(cadastro, "pnlProdutoFrame");
        assertEquals("Rebite " + nota.n, ((ContatoTextField) field(produtoFrame, "txtNome")).getText());
        assertEquals("RB" + nota.n, ((ContatoTextField) field(produtoFrame, "txtCodigoAuxiliar")).getText());
        // The species and subspecies are set on the event thread. Reading private fields by
        // reflection throws a checked exception, which the lambda cannot throw, so it is wrapped.
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(produtoFrame, "pnlEspecie")).setAndShowCurrentObject(especie);
                ((SearchEntityFrame) field(produtoFrame, "pnlSubEspecie")).setAndShowCurrentObject(subEspecie);
            } catch (ReflectiveOperationException ex) {
                throw new IllegalStateException(ex);
            }
        });
        click(button(cadastro.getContentPane(), "Confirmar"));
        // On success the dialog closes. Otherwise a message shows, and the assertion reports its
        // text.
        waitUntil(() -> !cadastro.isShowing() || UiTestSupport.messageDialog() != null, "the product to be registered");
        assertTrue(!cadastro.isShowing(), () -> "refused: " + SuprimentosRecebimentosProcessTest.texto(UiTestSupport.messageDialog()));

        DeParaFornecedorItem de = item.getDeParaFornecedorItem();
        // The item's de-para takes the new product asynchronously after the dialog closes, so the
        // test waits for it.
        waitUntil(() -> de.getProdutoEntrada() != null, "the item to take the product");
        // Clearing the session makes the following get read the product from the database rather
        // than returning a cached instance.
        CoreBdUtil.getInstance().getSession().clear();
        Produto salvo = CoreBdUtil.getInstance().getSession().get(Produto.class, de.getProdutoEntrada().getIdentificador());
        // The form showed "Rebite n", but the stored name is expected in capitals, "REBITE n".
        assertEquals("REBITE " + nota.n, salvo.getNome());
        assertEquals("RB" + nota.n, salvo.getCodigoAuxiliar());
        assertEquals(unidade.getIdentificador(), salvo.getUnidadeMedida().getIdentificador());
        assertEquals(ncm.getIdentificador(), salvo.getNcm().getIdentificador());
        assertEquals(subEspecie.getIdentificador(), salvo.getSubEspecie().getIdentificador());
        // 18 and 7.6 come from the item's pICMS 18.00 and pCOFINS 7.60 in the XML.
        assertEquals(18.0, salvo.getAliquotaIcms(), 0.001);
        assertEquals(7.6, salvo.getAliquotaCofins(), 0.001);

        // the item's operation nature and fiscal model, then the grades step and the note
        NaturezaOperacao no = new NaturezaOperacao();
        no.setDescricao("COMPRA IMP " + marca);
        no.setEntradaSaida((short) 0);
        no.setAtivo((short) 1);
        NaturezaOperacao natureza = salvar(no);
        ModeloFiscal modelo = modeloFiscal("Compra imp " + marca);
        onEdt(() -> {
            // Columns 9 and 10 are set through the table model on the event thread, as an edit of
            // those cells would set them.
            itens.getModel().setValueAt(natureza, 0, 9);
            itens.getModel().setValueAt(modelo, 0, 10);
        });
        click(button(tela, "Próximo >"));
        waitUntil(() -> passo.getText().startsWith("5/") || UiTestSupport.messageDialog() != null, "the grades step");
        assertTrue(passo.getText().startsWith("5/"), () -> "refused: " + SuprimentosRecebimentosProcessTest.texto(UiTestSupport.messageDialog()));
        click(button(tela, "Próximo >"));
        waitUntil(() -> passo.getText().startsWith("6/") || UiTestSupport.messageDialog() != null, "the note step");
        assertTrue(passo.getText().startsWith("6/"), () -> "refused: " + SuprimentosRecebimentosProcessTest.texto(UiTestSupport.messageDialog()));
        // Step 6 must be showing the third-party note panel before Finalizar is pressed.
        assertNotNull(UiTestSupport.find(tela, NotaFiscalTerceirosImpNovoFrame.class, x -> x.isShowing()));
        click(button(tela, "Finalizar"));
        // answer waits for the dialog with this text and presses OK. Without this the modal
        // confirmation would keep the screen from closing.
        answer("Notas salvas com sucesso.", JOptionPane.OK_OPTION);
        onEdt(main::closeScreen);

        // Clearing the session again makes the query read the note as the wizard stored it.
        CoreBdUtil.getInstance().getSession().clear();
        // The note is found through the centre's document it was imported from. uniqueResult
        // yields null when none exists, which the next assertion reports.
        NotaFiscalTerceiros importada = (NotaFiscalTerceiros) CoreBdUtil.getInstance().getSession()
                .createQuery("from NotaFiscalTerceiros n where n.consultaNFeDestDocDist.identificador = :documento")
                .setParameter("documento", nota.documento.getIdentificador()).uniqueResult();
        assertNotNull(importada, "the note saved with the centre's document");
        assertEquals(nota.fornecedor.getIdentificador(), importada.getUnidadeFatFornecedor().getFornecedor().getIdentificador());
        assertEquals(1, importada.getItemNotaTerceiros().size());
        assertEquals(salvo.getIdentificador(), importada.getItemNotaTerceiros().get(0).getProduto().getIdentificador());
        // the item's ICMS relief reason (motDesICMS 9), found by its code
        assertEquals(motivo.getIdentificador(), importada.getItemNotaTerceiros().get(0).getItemNotaLivroFiscal().getMotivoDesoneracaoIcms().getIdentificador());
    }
}

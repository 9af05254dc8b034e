/*
 * Covers three fiscal frames: the NF-e cancellation event, the GNRE guide lot, and the import of
 * the company's own invoice from an XML file. The helpers nota and guia save seed records
 * directly. The import test also creates its fiscal model through the Modelo Fiscal screen. Each
 * test opens its frame, checks the refusal messages in the order the screen gives them, then saves
 * the record and compares what buscarNoBanco returns. The finally block cancels any record left in
 * new or edit mode and closes the frame, because the TelaCadastro screen state is shared across
 * tests.
 */
package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.EvtNFeCancelamento;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloFiscalICMSST;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.LoteGuiaGNRE;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.cadastros.CadastrosTabelaPrecosTerceirosProcessTest;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.dadosbasicos.modelofiscal.ModeloFiscalFrame;
import mentor.gui.frame.fiscal.eventonfe.EvtNFeCancelamentoFrame;
import mentor.gui.frame.fiscal.guiagnre.LoteGuiaGNREFrame;
import mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.ImportarNotaPropriaXmlFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens written for classes missing from the first commit, reached by their own menu node.
 */
@Order(30)
class FiscalTelasNovasProcessTest {

    /**
     * Saves an invoice of the logged company with series "1" and today's date. The number is
     * 700000 plus a remainder below 200000, taken from the clock. The key may be null, which gives
     * an invoice with no NF-e key.
     */
    private static NotaFiscalPropria nota(String chave) throws Exception {
        NotaFiscalPropria n = new NotaFiscalPropria();
        n.setEmpresa(StaticObjects.getLogedEmpresa());
        n.setNumeroNota(700000 + (int) (System.nanoTime() % 200000));
        n.setSerie("1");
        n.setDataEmissaoNota(new Date());
        n.setChaveNFE(chave);
        return TelaCadastro.salvar(n);
    }

    /**
     * Saves a GNRE guide due today, with the same amount as both its value and its total. The
     * state may be null, which the lot test relies on.
     */
    private static GuiaGNRE guia(UnidadeFederativa uf, double valor) throws Exception {
        GuiaGNRE g = new GuiaGNRE();
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        g.setUnidadeFederativa(uf);
        g.setDataVencimento(new Date());
        g.setValor(valor);
        g.setValorTotal(valor);
        return TelaCadastro.salvar(g);
    }

    /**
     * Cancelamento NF-e from its node: an invoice with no NF-e key refused ("A nota informada não
     * possui chave de NF-e autorizada."), a short reason refused ("A justificativa deve ter de 15
     * a 255 caracteres."); saved for the authorised invoice with its reason.
     */
    @Test
    void evtNFeCancelamento() throws Exception {
        // The mark makes the NF-e key and the reason texts unique to this run.
        String m = TelaCadastro.marca();
        NotaFiscalPropria semChave = nota(null);
        // The key is "4124" followed by the mark, padded with zeros and cut to 44 characters, the
        // length of an NF-e access key.
        String chave = ("4124" + m + "00000000000000000000000000000000000000000000").substring(0, 44);
        NotaFiscalPropria autorizada = nota(chave);

        EvtNFeCancelamentoFrame tela = TelaCadastro.abrir(EvtNFeCancelamentoFrame.class);
        try {
            ContatoTextArea justificativa = field(tela, "txtJustificativa");
            TelaCadastro.novo();
            // Saving with no invoice chosen is refused first. Then the invoice without a key is
            // refused, before the authorised one is typed in.
            TelaCadastro.recusa("Informe a Nota Fiscal a cancelar.");
            TelaCadastro.digitarId(field(tela, "pnlNotaFiscalPropria"), semChave.getIdentificador());
            TelaCadastro.recusa("A nota informada não possui chave de NF-e autorizada.");
            TelaCadastro.digitarId(field(tela, "pnlNotaFiscalPropria"), autorizada.getIdentificador());
            // A reason of "Erro " plus the mark is expected to be refused as too short. The longer
            // reason that follows is accepted.
            TelaCadastro.preencher(() -> justificativa.setText("Erro " + m));
            TelaCadastro.recusa("A justificativa deve ter de 15 a 255 caracteres.");
            TelaCadastro.preencher(() -> justificativa.setText("Pedido cancelado pelo cliente " + m));
            Long id = TelaCadastro.salva(tela);
            EvtNFeCancelamento salvo = TelaCadastro.buscarNoBanco(EvtNFeCancelamento.class, id);
            assertEquals(autorizada.getIdentificador(), salvo.getNotaFiscalPropria().getIdentificador());
            assertEquals("Pedido cancelado pelo cliente " + m, salvo.getJustificativaEvento());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Lote Guia GNRE from its node: with no guide refused ("Informe ao menos uma guia."); guides
     * of a state and one with no state picked in the search refused ("As guias do lote devem ser da mesma UF."); the
     * guide with no state removed, the lot saved with its guide.
     */
    @Test
    void loteGuiaGNRE() throws Exception {
        TelaCadastro.main();
        // The first state found is used. The test needs at least one state to be registered.
        List<UnidadeFederativa> ufs = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(UnidadeFederativa.class));
        GuiaGNRE daUf = guia(ufs.get(0), 150.0);
        // This guide is saved with no state, so it cannot match the first guide's state.
        GuiaGNRE outraUf = guia(null, 90.0);

        LoteGuiaGNREFrame tela = TelaCadastro.abrir(LoteGuiaGNREFrame.class);
        try {
            ContatoTable guias = field(tela, "tblGuias");
            ContatoButton pesquisar = field(tela, "btnPesquisar");
            TelaCadastro.novo();
            TelaCadastro.recusa("Informe ao menos uma guia.");
            // Each search adds the chosen guide as a row of the table. The waits make sure the row
            // is there before the next step.
            TelaCadastro.pesquisarPorId(pesquisar, daUf.getIdentificador());
            waitUntil(() -> guias.getRowCount() == 1, "the guide picked");
            TelaCadastro.pesquisarPorId(pesquisar, outraUf.getIdentificador());
            waitUntil(() -> guias.getRowCount() == 2, "the second guide picked");
            TelaCadastro.recusa("As guias do lote devem ser da mesma UF.");
            // Row 1 is the second guide added, the one with no state. Removing it leaves only the
            // guide of the first state.
            TelaCadastro.preencher(() -> guias.getSelectionModel().setSelectionInterval(1, 1));
            mentor.UiTestSupport.click((ContatoButton) field(tela, "btnRemover"));
            waitUntil(() -> guias.getRowCount() == 1, "the other state's guide removed");
            Long id = TelaCadastro.salva(tela);
            LoteGuiaGNRE salvo = TelaCadastro.buscarNoBanco(LoteGuiaGNRE.class, id);
            assertEquals(1, salvo.getGuiasGNRE().size());
            assertEquals(daUf.getIdentificador(), salvo.getGuiasGNRE().get(0).getIdentificador());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Importar Nota Própria XML from its node: Salvar with no XML refused ("Selecione o XML da
     * nota a importar."); the authorised NF-e's XML picked shows its number, key and client (by
     * the addressee's CNPJ) and its two items (products by their code); without the nature refused,
     * and a Modelo Fiscal cell opened then says no model is found and is left empty; then the
     * nature chosen, each row's Modelo Fiscal cell offers the model of that nature (made
     * on Modelo Fiscal) and the user picks it there (with the second row's still missing refused);
     * the invoice is saved and found again with number, series, key, protocol, client, nature and
     * both items with their model.
     */
    @Test
    void importarNotaPropriaXml() throws Exception {
        String m = TelaCadastro.marca();
        // The CNPJ is "9" followed by the mark, padded with zeros and cut to 14 digits. The import
        // finds the client by this value in the XML's dest element.
        String cnpj = ("9" + m + "0000000000000").substring(0, 14);
        Complemento complemento = new Complemento();
        complemento.setCnpj(cnpj);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("DESTINATARIO XML " + m);
        pessoa.setAtivo((short) 1);
        pessoa.setComplemento(complemento);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        // The billing unit links the client and the person. The saved invoice is checked against
        // this unit.
        UnidadeFatCliente u = new UnidadeFatCliente();
        u.setCliente(TelaCadastro.salvar(cliente));
        u.setPessoa(pessoa);
        UnidadeFatCliente unidade = TelaCadastro.salvar(u);
        Produto[] produtos = new Produto[2];
        StringBuilder itens = new StringBuilder();
        // Product i is saved and then written into the XML, with its identifier as cProd. The
        // import matches the product by that code. Its quantity is i + 2 at 10.00 each, so the
        // items are 2 × 10 = 20.00 and 3 × 10 = 30.00.
        for (int i = 0; i < 2; i++) {
            Produto p = new Produto();
            p.setNome("PRODUTO XML " + m + " " + (i + 1));
            p.setAtivo((short) 1);
            p.setEmpresa(StaticObjects.getLogedEmpresa());
            p.setDataCadastro(new Date());
            p.setAliquotaIcms(18.0);
            produtos[i] = TelaCadastro.salvar(p);
            itens.append("<det nItem=\"" + (i + 1) + "\"><prod><cProd>" + produtos[i].getIdentificador() + "</cProd><xProd>PRODUTO XML</xProd>"
                    + "<qCom>" + (i + 2) + ".0000</qCom><vUnCom>10.00</vUnCom><vProd>" + (i + 2) + "0.00</vProd><qTrib>" + (i + 2) + ".0000</qTrib><vUnTrib>10.00</vUnTrib></prod></det>");
        }
        // The nature saved here is the one that the fiscal model is added to, and the one later
        // chosen on the import screen.
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("VENDA XML " + m);
        n.setEntradaSaida((short) 1);
        NaturezaOperacao natureza = TelaCadastro.salvar(n);
        ModeloFiscalICMSST icms = new ModeloFiscalICMSST();
        icms.setDescricao("ICMS XML " + m);
        Long idIcms = TelaCadastro.salvar(icms).getIdentificador();
        Cfop c = new Cfop();
        // The CFOP code is the last four characters of the mark.
        c.setCodigo(m.substring(m.length() - 4));
        c.setDescricao("CFOP XML " + m);
        Cfop cfop = TelaCadastro.salvar(c);
        // The fiscal model is made through the Modelo Fiscal screen, with an ICMS model, a CFOP
        // and the nature added by search. That is what makes the import screen offer it for that
        // nature. Only the frame is closed in finally, since no edit is left open after salva.
        ModeloFiscalFrame telaModelo = TelaCadastro.abrir(ModeloFiscalFrame.class);
        Long idModelo;
        try {
            TelaCadastro.novo();
            TelaCadastro.texto(telaModelo, "txtDescricao", "MODELO XML " + m);
            TelaCadastro.digitarId(field(telaModelo, "pnlModeloFiscalIcms"), idIcms);
            TelaCadastro.digitarId(field(telaModelo, "pnlCfop"), cfop.getIdentificador());
            TelaCadastro.pesquisarPorId((ContatoButton) field(telaModelo, "btnAdicionarNatureza"), natureza.getIdentificador());
            idModelo = TelaCadastro.salva(telaModelo);
        } finally {
            TelaCadastro.fechar();
        }
        // The invoice number is 800000 plus a remainder below 100000.
        int numero = 800000 + (int) (System.nanoTime() % 100000);
        // The key is a fixed prefix followed by the mark, padded with zeros and cut to 44
        // characters. The invoice's Id attribute carries it after the "NFe" prefix.
        String chave = ("41240511222333000181550010" + m + "0000000000000000000").substring(0, 44);
        // The temporary file is removed when the JVM exits.
        File xml = File.createTempFile("nfe" + m, ".xml");
        xml.deleteOnExit();
        // The XML holds model 55, series 3, the number, the addressee's CNPJ, the two det items,
        // and a protocol whose number ends with the mark. These are the values read back at the
        // end.
        Files.write(xml.toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><NFe><infNFe Id=\"NFe" + chave + "\" versao=\"4.00\">"
                + "<ide><mod>55</mod><serie>3</serie><nNF>" + numero + "</nNF><dhEmi>2024-05-10T10:00:00-03:00</dhEmi><finNFe>1</finNFe><tpEmis>1</tpEmis></ide>"
                + "<dest><CNPJ>" + cnpj + "</CNPJ><xNome>DESTINATARIO XML</xNome></dest>"
                + itens
                + "</infNFe></NFe><protNFe versao=\"4.00\"><infProt><nProt>141240000" + m + "</nProt><cStat>100</cStat></infProt></protNFe></nfeProc>")
                .getBytes(StandardCharsets.UTF_8));

        ImportarNotaPropriaXmlFrame tela = TelaCadastro.abrir(ImportarNotaPropriaXmlFrame.class);
        ContatoTable linhas = field(tela, "tblProdutos");
        try {
            ContatoTextField txtNumero = field(tela, "txtNumero");
            TelaCadastro.novo();
            TelaCadastro.recusa("Selecione o XML da nota a importar.");
            // The file button opens a chooser, and escolherArquivo picks the XML in it.
            mentor.UiTestSupport.click((ContatoButton) field(tela, "btnPesquisarArquivo"));
            CadastrosTabelaPrecosTerceirosProcessTest.escolherArquivo(xml);
            // Reading is finished once the number is shown and both item rows are in the table.
            waitUntil(() -> String.valueOf(numero).equals(txtNumero.getText()) && linhas.getRowCount() == 2, "the invoice read from its XML");
            assertEquals(chave, ((ContatoTextField) field(tela, "txtChave")).getText());
            TelaCadastro.recusa("Informe a natureza de operação.");
            // The cell edit is queued with invokeLater instead of run through preencher. It shows
            // a message that has to be answered from the test thread.
            javax.swing.SwingUtilities.invokeLater(() -> linhas.editCellAt(0, 3));
            mentor.UiTestSupport.answer("Nenhum modelo fiscal", javax.swing.JOptionPane.OK_OPTION);
            // Stopping the edit after the message leaves the Modelo Fiscal cell empty.
            TelaCadastro.preencher(() -> linhas.getCellEditor().stopCellEditing());
            TelaCadastro.digitarId(field(tela, "pnlNaturezaOperacao"), natureza.getIdentificador());
            // The second pass first checks that Salvar is refused, naming product 2. At that point
            // only row 1 has a model.
            for (int i = 0; i < 2; i++) {
                int linha = i;
                if (i == 1) {
                    TelaCadastro.recusa("Informe o modelo fiscal do produto PRODUTO XML " + m + " 2.");
                }
                // the row's cell offers the models of the nature chosen; the one picked ends the edit
                TelaCadastro.preencher(() -> linhas.editCellAt(linha, 3));
                // Picking the model by identifier in the cell's combo ends the edit of that row.
                TelaCadastro.escolher((ContatoComboBox) linhas.getEditorComponent(), idModelo);
            }
            Long id = TelaCadastro.salva(tela);
            NotaFiscalPropria salva = TelaCadastro.buscarNoBanco(NotaFiscalPropria.class, id);
            assertEquals(Integer.valueOf(numero), salva.getNumeroNota());
            assertEquals("3", salva.getSerie());
            assertEquals(chave, salva.getChaveNFE());
            assertEquals("141240000" + m, salva.getNrProtocolo());
            assertEquals(unidade.getIdentificador(), salva.getUnidadeFatCliente().getIdentificador());
            assertEquals(natureza.getIdentificador(), salva.getNaturezaOperacao().getIdentificador());
            List<ItemNotaFiscalPropria> salvos = salva.getItensNotaPropria();
            // The items are sorted by item number so that index i matches product i, whatever
            // order they are stored in.
            salvos.sort(Comparator.comparing(ItemNotaFiscalPropria::getNumeroItem));
            assertEquals(2, salvos.size());
            for (int i = 0; i < 2; i++) {
                assertEquals(produtos[i].getIdentificador(), salvos.get(i).getProduto().getIdentificador());
                assertEquals(idModelo, salvos.get(i).getModeloFiscal().getIdentificador());
                // The quantities come from the XML: 2.0 for the first item and 3.0 for the second.
                assertEquals(i + 2.0, salvos.get(i).getQuantidadeTotal(), 0.001);
            }
            // its document model (the XML's mod) and book line: the model's CFOP, both items' base (20,00 + 30,00) and ICMS 18 %
            assertEquals("55", salva.getModeloDocFiscal().getCodigo());
            assertEquals(1, salva.getLivrosFiscais().size());
            assertEquals(cfop.getIdentificador(), salva.getLivrosFiscais().get(0).getCfop().getIdentificador());
            // The ICMS base is 20.00 + 30.00 = 50.00, and the ICMS is 18 % of 50.00 = 9.00.
            assertEquals(50.0, salva.getLivrosFiscais().get(0).getValorIcmsTributado(), 0.001);
            assertEquals(9.0, salva.getLivrosFiscais().get(0).getValorIcms(), 0.001);
        } finally {
            // a cell left in edit is left with Esc
            TelaCadastro.preencher(() -> linhas.editingCanceled(null));
            // The cell edit is cancelled first, so that cancelling the record and closing the
            // frame do not run while a cell is still being edited.
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}

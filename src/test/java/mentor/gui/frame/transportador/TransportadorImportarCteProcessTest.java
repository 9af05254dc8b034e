/*
 * Tests the Importar Cte screen, which builds CT-e from XML files of CT-e authorised elsewhere.
 * Each test makes sure a CT-e payment form exists, creates an operation type, calls cfopDoCte and
 * prepares the company through prepararImportacao. It then writes an XML built by cteProc to a
 * temporary file, adds the file through the screen and saves. After that it clears the session and
 * reloads the stored Cte by its key. The first test also checks the screen's refusals, the Cte
 * screen and billing; the second adds emit and exped groups and checks the Expedidor.
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.CTeNFe;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClassificacaoClientes;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.FormaPagtoCte;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.frame.transportador.cte.GeracaoFaturamentoFrame;
import mentor.gui.frame.transportador.cte.ItemCteFrame;
import mentor.gui.frame.transportador.importarCte.ImportarCteFrame;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Importar Cte: CT-e authorised elsewhere brought in from their XML files, for an operation type
 * and a payment form chosen first.
 */
@Order(30)
class TransportadorImportarCteProcessTest {

    /**
     * What the import of a CT-e reads from the company: a sender/receiver pair of those CNPJs, the
     * sender a client too (the CT-e's taker) of that classification, a CT-e nature and fiscal model of the pair's
     * category and states for the options' operation type of imported CT-e, an emission period,
     * the unit of load 03 (UNIDADE) counted as items and the predominant product named.
     */
    private static void prepararImportacao(String m, String remetente, String destinatario, String produto, ClassificacaoClientes classificacao) throws Exception {
        // The third argument given for the sender, 1 followed by m, equals the IE the XML gives
        // the sender, since the tests pass m as the CT-e number. Its CEP also matches the sender's
        // CEP in the XML.
        Empresa empresa = StaticObjects.getLogedEmpresa();
        Cidade cidade = empresa.getPessoa().getEndereco().getCidade();
        UnidadeFatTransporte rem = TransportadorImportarConhecimentosGeracaoProcessTest.unidade("Remetente " + m, remetente, "1" + m, cidade, "13010000");
        // The sender's own person also becomes an active client of the company, with an empty
        // billing record and the given classification. The first test's billing later filters by
        // that classification.
        Cliente c = new Cliente();
        c.setPessoa(rem.getPessoaTransporte().getPessoa());
        c.setEmpresa(empresa);
        c.setAtivo((short) 1);
        c.setFaturamento(new ClienteFaturamento());
        c.setClassificacaoClientes(classificacao);
        // The client's billing unit, saved after the client it points to.
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setPessoa(c.getPessoa());
        tomador.setCliente(TelaCadastro.salvar(c));
        TelaCadastro.salvar(tomador);
        // One active category is shared by the pair and by the fiscal model below, linking the
        // two.
        CategoriaPessoa cp = new CategoriaPessoa();
        cp.setDescricao("Categoria " + m);
        cp.setAtivo((short) 1);
        cp.setEmpresa(empresa);
        CategoriaPessoa categoria = TelaCadastro.salvar(cp);
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(empresa);
        par.setAtivo((short) 1);
        par.setCategoriaPessoa(categoria);
        par.setPessoaRemetente(rem);
        // The receiver's unit has the CEP the XML gives the receiver.
        par.setPessoaDestinatario(TransportadorImportarConhecimentosGeracaoProcessTest.unidade("Destinatario " + m, destinatario, "2" + m, cidade, "13020000"));
        TelaCadastro.salvar(par);

        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("Prestacao de servico de transporte " + m);
        n.setDescricaoAuxiliar("Transporte " + m);
        // The nature is marked entry/exit 1 and gets its document model by a fixed identifier.
        n.setEntradaSaida((short) 1);
        n.setAtivo((short) 1);
        n.setModeloDocFiscal(TelaCadastro.buscarNoBanco(ModeloDocFiscal.class, 9480L)); // seeded: 57
        NaturezaOperacaoEmpresa ne = new NaturezaOperacaoEmpresa();
        ne.setEmpresa(empresa);
        ne.setNaturezaOperacao(n);
        // The company link is added to the nature's own list and also points back to the nature.
        n.getEmpresas().add(ne);
        TelaCadastro.salvar(n);
        TipoOperacaoCte t = new TipoOperacaoCte();
        t.setDescricao("Normal " + m);
        TipoOperacaoCte tipo = TelaCadastro.salvar(t);
        ModeloFiscalCte modelo = new ModeloFiscalCte();
        modelo.setAtivo((short) 1);
        // the import takes the first CT-e nature of the company
        modelo.setNaturezaOperacao((NaturezaOperacao) NaturezaOperacaoUtilities.procurarNatOpCte(empresa).get(0));
        modelo.setCategoriaPessoa(categoria);
        modelo.setTipoOperacaoCte(tipo);
        // 12 matches the pICMS the XML gives, so the tax in the model and in the document agree.
        modelo.setAliquotaIcms(12.0);
        modelo.setCalcIcmsOutraUf(0.0);
        modelo.getEmpresas().add(empresa);
        // The company city's state is the only one listed as origin, destination and taker state,
        // matching the SP addresses of the XML.
        modelo.getUnidadeFederativas().add(cidade.getUf());
        modelo.getUnidadeFederativasDest().add(cidade.getUf());
        modelo.getUnidadeFederativasTomador().add(cidade.getUf());
        TelaCadastro.salvar(modelo);
        OpcoesFaturamentoTransp opcoes = StaticObjects.getOpcoesFaturamentoTransp();
        // Reuses the company's existing options when there are any. Otherwise it creates them with
        // environment type 2, the same tpAmb the XML's protocol carries.
        if (opcoes == null) {
            opcoes = new OpcoesFaturamentoTransp();
            opcoes.setEmpresa(empresa);
            opcoes.setTipoAmbiente((short) 2);
        }
        // The import reads its CT-e operation type from the options, so this is the type the model
        // above was made for.
        opcoes.setTipoOperacaoCteImpCTe(tipo);
        TelaCadastro.salvar(opcoes);
        StaticObjects.setLogedEmpresa(empresa);
        PeriodoEmissaoCTe periodo = new PeriodoEmissaoCTe();
        periodo.setEmpresa(empresa);
        // The period starts at the epoch, so the XML's emission date falls after its start. No end
        // date is set.
        periodo.setDataInicial(new Date(0));
        periodo.setDescricao("Periodo " + m);
        TelaCadastro.salvar(periodo);

        // The description starts with UNIDADES, the tpMed the XML gives. The unit of measure comes
        // from a fixed identifier.
        TipoMedidaCargaCte medida = new TipoMedidaCargaCte();
        medida.setDescricao("UNIDADES " + m);
        medida.setUnidadeMedidaCte(TelaCadastro.buscarNoBanco(UnidadeMedidaCte.class, 4L)); // seeded: 03 UNIDADE
        medida.setVariacaoDocCte((short) 1);
        TelaCadastro.salvar(medida);
        ProdutoPredominanteCte pp = new ProdutoPredominanteCte();
        // Named exactly as the XML's proPred, which is the product the stored load row is checked
        // against.
        pp.setDescricao(produto);
        pp.setAtivo((short) 1);
        TelaCadastro.salvar(pp);
    }

    /**
     * An authorised CT-e (cteProc) of that key and number, of 350 in two freight components (300
     * and 50), the sender its taker, whose
     * load of that value (12 units of the predominant product) goes in the NF-e of the key given.
     */
    private static String cteProc(String chave, String numero, String remetente, String destinatario, String produto, String chaveNFe) {
        // One address shared by sender and receiver; only their CEPs differ.
        String endereco = "<xLgr>Rua D</xLgr><nro>4</nro><xBairro>Centro</xBairro><cMun>3509502</cMun><xMun>Campinas</xMun>";
        // cCT takes characters 35 to 42 of the key and cDV takes the last one, so the key must
        // have 44 characters. vTPrest 350 is the sum of the components 300 and 50, and vICMS 42 is
        // 12% of 350. toma 0 names the sender as taker. The load is 12 units worth 5000, and
        // infDoc refers to the given NF-e key.
        return "<cteProc xmlns=\"http://www.portalfiscal.inf.br/cte\" versao=\"3.00\"><CTe><infCte Id=\"CTe" + chave + "\" versao=\"3.00\">"
                + "<ide><cUF>35</cUF><cCT>" + chave.substring(35, 43) + "</cCT><CFOP>5353</CFOP><natOp>Transporte</natOp><mod>57</mod><serie>1</serie>"
                + "<nCT>" + numero + "</nCT><dhEmi>2026-03-10T10:00:00-03:00</dhEmi><tpCTe>0</tpCTe><cDV>" + chave.substring(43) + "</cDV>"
                + "<toma3><toma>0</toma></toma3></ide>"
                + "<compl><xObs>Importado</xObs></compl>"
                + "<rem><CNPJ>" + remetente + "</CNPJ><IE>1" + numero + "</IE><xNome>Remetente</xNome><enderReme>" + endereco
                + "<CEP>13010000</CEP><UF>SP</UF></enderReme></rem>"
                + "<dest><CNPJ>" + destinatario + "</CNPJ><IE>2" + numero + "</IE><xNome>Destinatario</xNome><enderDest>" + endereco
                + "<CEP>13020000</CEP><UF>SP</UF></enderDest></dest>"
                + "<vPrest><vTPrest>350.00</vTPrest><vRec>350.00</vRec>"
                + "<Comp><xNome>FRETE PESO</xNome><vComp>300.00</vComp></Comp><Comp><xNome>PEDAGIO</xNome><vComp>50.00</vComp></Comp></vPrest>"
                + "<imp><ICMS><ICMS00><CST>00</CST><vBC>350.00</vBC><pICMS>12.00</pICMS><vICMS>42.00</vICMS></ICMS00></ICMS></imp>"
                + "<infCTeNorm><infCarga><vCarga>5000.00</vCarga><proPred>" + produto + "</proPred>"
                + "<infQ><cUnid>03</cUnid><tpMed>UNIDADES</tpMed><qCarga>12.0000</qCarga></infQ></infCarga>"
                + "<infDoc><infNFe><chave>" + chaveNFe + "</chave></infNFe></infDoc></infCTeNorm>"
                + "</infCte></CTe><protCTe versao=\"3.00\"><infProt><tpAmb>2</tpAmb><chCTe>" + chave + "</chCTe>"
                + "<nProt>135260000000001</nProt><cStat>100</cStat><xMotivo>Autorizado o uso do CT-e</xMotivo></infProt></protCTe></cteProc>";
    }

    /**
     * Importar Cte, opened from the menu once a CT-e payment form exists: Adicionar is refused
     * with no operation type ("Primeiro informe o Tipo de Operação!") and, with one, while no
     * payment form is chosen ("Primeiro informe a Forma de Pagamento!"). With the payment form,
     * Adicionar takes the XML file of a CT-e authorised elsewhere that carries an NF-e: the CT-e
     * made of it is listed, and Salvar stores it ("Ctes gerado com sucesso!"). Found again, it
     * holds the NF-e (series 1, number 1234 of its key) with the row of its load: 12 units of the
     * predominant product, worth 5000. The Cte screen shows it with the XML's two freight
     * components, 300 and 50, and 350 as its Valor da Prestação; Geracao Faturamento bills it for
     * its taker's classification, the period and the operation type: one invoice of 350.
     */
    @Test
    void importaOCteDeUmaNotaEletronica() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        // Creates a payment form only when none exists; the combo below selects index 0 and relies
        // on one being there.
        if (CoreBdUtil.getInstance().getSession().createQuery("from FormaPagtoCte").list().isEmpty()) {
            TelaCadastro.salvar(new FormaPagtoCte());
        }
        TipoOperacao t = new TipoOperacao();
        // nanoTime keeps the description distinct between runs.
        t.setDescricao("Importacao cte " + System.nanoTime());
        t.setAtivo((short) 1);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        t.getEmpresas().add(StaticObjects.getLogedEmpresa());
        TipoOperacao tipo = TelaCadastro.salvar(t);
        // its CT-e panel offers the CFOP of the CT-e's invoices
        TransportadorCteComponentesProcessTest.cfopDoCte();
        String m = TelaCadastro.marca();
        String remetente = ("83" + m + "000000000000").substring(0, 14);
        String destinatario = ("84" + m + "000000000000").substring(0, 14);
        String produto = "GRAOS " + m;
        ClassificacaoClientes cc = new ClassificacaoClientes();
        cc.setDescricao("Importacao cte " + m);
        ClassificacaoClientes classificacao = TelaCadastro.salvar(cc);
        prepararImportacao(m, remetente, destinatario, produto, classificacao);
        // Twenty-five fixed characters, then m, 1, m without its first character, and a final 0.
        // This reaches 44 characters when m has 9, ending in the 0 that cteProc puts in cDV.
        String chave = "3526031122233300018157001" + m + "1" + m.substring(1) + "0";
        // After the sender's CNPJ come, in the NF-e key layout, model 55, series 001, number
        // 000001234 and emission type 1, then the rest of m and a 0. The import reads series 1 and
        // number 1234 from here.
        String chaveNFe = "352603" + remetente + "550010000012341" + m.substring(1) + "0";
        File xml = Files.createTempFile("cte", ".xml").toFile();
        xml.deleteOnExit();
        Files.write(xml.toPath(), cteProc(chave, m, remetente, destinatario, produto, chaveNFe).getBytes(StandardCharsets.UTF_8));

        ImportarCteFrame tela;
        try {
            tela = (ImportarCteFrame) UiTestSupport.openScreen(ImportarCteFrame.class.getName());
        } catch (AssertionError e) {
            // If opening fails while a message dialog is up, the dialog's text becomes the
            // failure's message and the original error becomes its cause.
            throw UiTestSupport.messageDialog() == null ? e : new AssertionError(answer("", JOptionPane.OK_OPTION), e);
        }
        MentorComboBox formas = field(tela, "cmbFormaPagamento");
        // No payment form is selected at first, which the second refusal below depends on.
        assertNull(formas.getSelectedItem());
        click(field(tela, "btnAdicionar"));
        answer("Primeiro informe o Tipo de Operação!", JOptionPane.OK_OPTION);
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlTipoOperacao")).setAndShowCurrentObject(tipo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnAdicionar"));
        answer("Primeiro informe a Forma de Pagamento!", JOptionPane.OK_OPTION);

        // Selects the first payment form, the one ensured at the start of the test.
        onEdt(() -> formas.setSelectedIndex(0));
        click(field(tela, "btnAdicionar"));
        TransportadorImportarConhecimentosProcessTest.escolherArquivo(xml);
        ContatoTable ctes = field(tela, "tblCte");
        waitUntil(() -> ctes.getObjects().size() == 1 || UiTestSupport.messageDialog() != null, "the CT-e of the XML listed");
        if (UiTestSupport.messageDialog() != null) {
            throw new AssertionError(answer("", JOptionPane.OK_OPTION));
        }
        // The success message is read at this index once Salvar has added one.
        int avisos = UiTestSupport.otherMessages.size();
        click(field(tela, "btnSalvar"));
        waitUntil(() -> UiTestSupport.otherMessages.size() > avisos || UiTestSupport.messageDialog() != null, "the CT-e saved");
        if (UiTestSupport.messageDialog() != null) {
            throw new AssertionError(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals("Ctes gerado com sucesso!", UiTestSupport.otherMessages.get(avisos));
        // The screen is closed before the database is read.
        onEdt(main::closeScreen);

        // Clearing the session makes the query load the stored Cte from the database instead of
        // returning instances already in the session.
        CoreBdUtil.getInstance().getSession().clear();
        Cte lido = (Cte) CoreBdUtil.getInstance().getSession().createQuery("from Cte c where c.chaveCte = :chave")
                .setParameter("chave", chave).uniqueResult();
        assertEquals(1, lido.getCteNfe().size());
        CTeNFe nfe = lido.getCteNfe().get(0);
        assertEquals(chaveNFe, nfe.getChaveNFe());
        assertEquals(1, nfe.getSerie());
        assertEquals(1234, nfe.getNrNota());
        // The NF-e holds a single load row, made from the XML's one infQ.
        assertEquals(1, nfe.getItemProdNFCteInf().size());
        ItemProdNFCTeInf carga = (ItemProdNFCTeInf) nfe.getItemProdNFCteInf().get(0);
        assertEquals(12.0, carga.getQuantidadeTotal());
        assertEquals(5000.0, carga.getValorTotal());
        // The row's product code is the predominant product's name from proPred.
        assertEquals(produto, carga.getItemProdNFCte().getCodProduto());

        CteFrame cteTela = TelaCadastro.abrir(CteFrame.class);
        TelaCadastro.buscar(cteTela, lido.getIdentificador());
        // The freight components panel shows one component at a time in txtValor.
        ItemCteFrame itens = field(cteTela, "pnlCompFrete");
        ContatoDoubleTextField valor = field(itens, "txtValor");
        List<Double> componentes = new ArrayList<>();
        onEdt(() -> componentes.add(valor.getDouble()));
        // The > toolbar button moves to the next component, so the two reads give the components
        // in XML order.
        click(button((ContatoToolbarItens) field(itens, "contatoToolbarItens1"), ">"));
        onEdt(() -> componentes.add(valor.getDouble()));
        assertEquals(List.of(300.0, 50.0), componentes);
        assertEquals(350.0, ((ContatoDoubleTextField) field(cteTela, "txtVrPrestacao")).getDouble());
        TelaCadastro.fechar();

        GeracaoFaturamentoFrame faturamento = TelaCadastro.abrir(GeracaoFaturamentoFrame.class);
        ContatoTable faturas = field(faturamento, "tblFaturas");
        // The period is set to the month of the XML's dhEmi, so the CT-e falls inside it.
        SimpleDateFormat dia = new SimpleDateFormat("dd/MM/yyyy");
        TelaCadastro.novo();
        TelaCadastro.preencher(() -> {
            ((ContatoDateTextField) field(faturamento, "txtDataInicial")).setCurrentDate(dia.parse("01/03/2026"));
            ((ContatoDateTextField) field(faturamento, "txtDataFinal")).setCurrentDate(dia.parse("31/03/2026"));
        });
        // Classification and operation type are typed by identifier: the taker's classification
        // and the type used in the import.
        TelaCadastro.digitarId(field(faturamento, "pnlClassificacaoClientes"), classificacao.getIdentificador());
        TelaCadastro.digitarId(field(faturamento, "pnlTipoOperacao"), tipo.getIdentificador());
        click(field(faturamento, "btnGerarFaturas"));
        waitUntil(() -> faturas.getRowCount() == 1 || UiTestSupport.messageDialog() != null, "the CT-e billed");
        if (UiTestSupport.messageDialog() != null) {
            throw new AssertionError(answer("", JOptionPane.OK_OPTION));
        }
        // Column 4 of the table model holds the invoice value: the whole 350 of the CT-e.
        assertEquals(350.0, faturas.getModel().getValueAt(0, 4));
        // Cancel leaves the generated invoices unsaved before the screen closes.
        TelaCadastro.cancelar();
        TelaCadastro.fechar();
    }

    /**
     * A CT-e whose freight is dispatched by a party other than its issuer (its exped group): the
     * CT-e made of it has that party's unit, named as the group names it, as its Expedidor.
     */
    @Test
    void importaOExpedidorDoGrupoExped() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        if (CoreBdUtil.getInstance().getSession().createQuery("from FormaPagtoCte").list().isEmpty()) {
            TelaCadastro.salvar(new FormaPagtoCte());
        }
        TipoOperacao t = new TipoOperacao();
        t.setDescricao("Importacao exped " + System.nanoTime());
        t.setAtivo((short) 1);
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setDataCadastro(new Date());
        t.getEmpresas().add(StaticObjects.getLogedEmpresa());
        TipoOperacao tipo = TelaCadastro.salvar(t);
        TransportadorCteComponentesProcessTest.cfopDoCte();
        String m = TelaCadastro.marca();
        // Prefixes 86, 87 and 88 keep these CNPJs apart from the first test's 83 and 84.
        String remetente = ("86" + m + "000000000000").substring(0, 14);
        String destinatario = ("87" + m + "000000000000").substring(0, 14);
        String produto = "PECAS " + m;
        ClassificacaoClientes cc = new ClassificacaoClientes();
        cc.setDescricao("Importacao exped " + m);
        prepararImportacao(m, remetente, destinatario, produto, TelaCadastro.salvar(cc));
        String chave = "3526031122233300018157001" + m + "1" + m.substring(1) + "0";
        String chaveNFe = "352603" + remetente + "550010000012341" + m.substring(1) + "0";
        String cMun = "3106200"; // seeded: BELO HORIZONTE
        // The issuer's CNPJ is fixed; only its IE and name carry the mark.
        String emit = "<emit><CNPJ>11222333000181</CNPJ><IE>9" + m + "</IE><xNome>Emitente " + m + "</xNome><enderEmit><xLgr>Rua E</xLgr>"
                + "<nro>1</nro><xBairro>Centro</xBairro><cMun>" + cMun + "</cMun><CEP>13040000</CEP><UF>SP</UF></enderEmit></emit>";
        // The dispatcher has a CNPJ of its own. Its xNome, Expedidor followed by m, is the name
        // checked at the end.
        String exped = "<exped><CNPJ>" + ("88" + m + "000000000000").substring(0, 14) + "</CNPJ><IE>3" + m + "</IE><xNome>Expedidor " + m
                + "</xNome><enderExped><xLgr>Rua X</xLgr><nro>9</nro><xBairro>Centro</xBairro><cMun>" + cMun + "</cMun><CEP>13030000</CEP>"
                + "<UF>SP</UF></enderExped></exped>";
        File xml = Files.createTempFile("cte", ".xml").toFile();
        xml.deleteOnExit();
        // Each of the tags <rem> and <dest> occurs once in cteProc's output. The replaces
        // therefore put emit before rem and exped between rem and dest, the order the CT-e schema
        // sets for these groups.
        Files.write(xml.toPath(), cteProc(chave, m, remetente, destinatario, produto, chaveNFe).replace("<rem>", emit + "<rem>")
                .replace("<dest>", exped + "<dest>").getBytes(StandardCharsets.UTF_8));

        ImportarCteFrame tela = (ImportarCteFrame) UiTestSupport.openScreen(ImportarCteFrame.class.getName());
        // Type and payment form are set together on the event thread, since the refusals were
        // already checked by the first test.
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlTipoOperacao")).setAndShowCurrentObject(tipo);
                ((MentorComboBox) field(tela, "cmbFormaPagamento")).setSelectedIndex(0);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(field(tela, "btnAdicionar"));
        TransportadorImportarConhecimentosProcessTest.escolherArquivo(xml);
        ContatoTable ctes = field(tela, "tblCte");
        waitUntil(() -> ctes.getObjects().size() == 1 || UiTestSupport.messageDialog() != null, "the CT-e of the XML listed");
        if (UiTestSupport.messageDialog() != null) {
            throw new AssertionError(answer("", JOptionPane.OK_OPTION));
        }
        int avisos = UiTestSupport.otherMessages.size();
        click(field(tela, "btnSalvar"));
        waitUntil(() -> UiTestSupport.otherMessages.size() > avisos || UiTestSupport.messageDialog() != null, "the CT-e saved");
        if (UiTestSupport.messageDialog() != null) {
            throw new AssertionError(answer("", JOptionPane.OK_OPTION));
        }
        onEdt(main::closeScreen);

        CoreBdUtil.getInstance().getSession().clear();
        Cte lido = (Cte) CoreBdUtil.getInstance().getSession().createQuery("from Cte c where c.chaveCte = :chave")
                .setParameter("chave", chave).uniqueResult();
        // The Expedidor's billing unit takes its description from the exped group's xNome.
        assertEquals("Expedidor " + m, lido.getUnidadeFatTransporteExpedidor().getDescricao());
    }
}

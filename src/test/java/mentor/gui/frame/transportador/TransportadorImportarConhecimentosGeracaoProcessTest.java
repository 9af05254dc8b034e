package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.constants.enums.modelorps.EnumConstTipoInscMunicipalModeloRPS;
import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cnae;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoServicoRPS;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalCte;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.ModeloRpsEmpresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoEmpresa;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PreRpsTransporte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.TipoOperacaoCte;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNFeCTe;
import com.touchcomp.basementorxml.service.impl.nfecte.ServiceXMLNFeCTeImpl;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.FiscalRpsProcessTest;
import mentor.gui.frame.fiscal.nfeservico.EditarPreRPSTransporteFrame;
import mentor.gui.frame.fiscal.nfeservico.EditarRPSFrame;
import mentor.gui.frame.fiscal.nfeservico.RpsFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.cte.EditarCTeFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.DadosCTERPSFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.DadosLoteFatRPSCTEFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.DadosPessoasRPSCTEFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.DadosXMLNFeCteFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.ImportarConhecimentosFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.PesquisarXmlPorPlanilhaFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.cte.LoteFatCteAuxImpFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.prerps.LoteFatPreRPSXmlFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.rps.ImportarRPSXmlFrame;
import mentor.gui.frame.transportador.importacaoxmlnotascte.rps.LoteFatRPSAuxImpFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.service.StaticObjects;
import mentor.utilities.naturezaoperacao.NaturezaOperacaoUtilities;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;


import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Importar Conhecimentos carried past the split of the notes: the document made of each note
 * ({@link DadosCTERPSFrame} with its CT-e tab {@link EditarCTeFrame} and its pre-RPS tab) and
 * what the last step ({@link DadosLoteFatRPSCTEFrame}) saves: the CT-e billing lot, the pre-RPS.
 */
@Order(30)
class TransportadorImportarConhecimentosGeracaoProcessTest {

    /**
     * The authorised XML of an NF-e of that key, number and value (one item of 10 units),
     * issuer and receiver in different cities.
     */
    private static String nfe(String chave, String emitente, String destinatario, int numero, String valor) {
        return "<nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\"><NFe><infNFe Id=\"NFe" + chave
                + "\" versao=\"4.00\"><ide><serie>1</serie><nNF>" + numero + "</nNF><dhEmi>2026-03-10T10:00:00-03:00</dhEmi></ide>"
                + "<emit><CNPJ>" + emitente + "</CNPJ><enderEmit><cMun>3550308</cMun></enderEmit></emit>"
                + "<dest><CNPJ>" + destinatario + "</CNPJ><enderDest><cMun>3304557</cMun></enderDest></dest>"
                + "<det nItem=\"1\"><prod><cProd>P" + numero + "</cProd><xProd>Carga " + numero + "</xProd><uCom>UN</uCom>"
                + "<qCom>10.0000</qCom><vProd>" + valor + "</vProd></prod></det>"
                + "<total><ICMSTot><vNF>" + valor + "</vNF></ICMSTot></total>"
                + "</infNFe></NFe></nfeProc>";
    }

    private static Endereco endereco(Cidade cidade) {
        Endereco e = new Endereco();
        e.setLogradouro("Rua C");
        e.setNumero("3");
        e.setCidade(cidade);
        return e;
    }

    /**
     * A billing unit of a sender or receiver of that CNPJ and state registration, its active person
     * and the unit in the city and at the CEP given.
     */
    static UnidadeFatTransporte unidade(String nome, String cnpj, String ie, Cidade cidade, String cep) throws Exception {
        Complemento complemento = new Complemento();
        complemento.setCnpj(cnpj);
        complemento.setInscEst(ie);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        pessoa.setComplemento(complemento);
        pessoa.setEndereco(endereco(cidade));
        pessoa.getEndereco().setCep(cep);
        PessoaTransporte transporte = new PessoaTransporte();
        transporte.setPessoa(TelaCadastro.salvar(pessoa));
        transporte.setEmpresa(StaticObjects.getLogedEmpresa());
        transporte.setDataCadastro(new Date());
        UnidadeFatTransporte unidade = new UnidadeFatTransporte();
        unidade.setDescricao(nome);
        unidade.setInscricaoEstadual(ie);
        unidade.setEndereco(endereco(cidade));
        unidade.getEndereco().setCep(cep);
        unidade.setPessoaTransporte(TelaCadastro.salvar(transporte));
        return TelaCadastro.salvar(unidade);
    }

    /**
     * What the wizard's steps need to open: the company set up for CT-e, a CFOP of the CT-e (its
     * CT-e tab's invoices), its NF-S-e options, a payment condition and a freight operation type
     * of the company (offered by the RPS and pre-RPS tabs); that operation type returned.
     */
    static TipoOperacao prepararAssistente(String m) throws Exception {
        TransportadorProcessTest.prepararEmpresaCTe();
        TransportadorCteComponentesProcessTest.cfopDoCte();
        FiscalRpsProcessTest.opcoesNfse();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        CondicoesPagamento cp = new CondicoesPagamento();
        cp.setNome("A vista " + m);
        cp.setAtivo((short) 1);
        cp.setTipoCondEntrada((short) 0);
        cp.setCondMutante((short) 0);
        TelaCadastro.salvar(cp);
        TipoOperacao operacao = new TipoOperacao();
        operacao.setDescricao("Frete " + m);
        operacao.setAtivo((short) 1);
        operacao.setEmpresa(empresa);
        operacao.getEmpresas().add(empresa);
        return TelaCadastro.salvar(operacao);
    }

    interface Ajuste {

        void run(PesquisarXmlPorPlanilhaFrame dialogo) throws ReflectiveOperationException;
    }

    /** The NF-e XML kept by the program, and a spreadsheet of one data row (row 2) of the cells given. */
    static File planilha(String chave, String xml, Object... celulas) throws Exception {
        XMLNFeCTe doc = new XMLNFeCTe();
        doc.setChaveNFe(chave);
        doc.setConteudoXML(xml);
        ConfApplicationContext.getBean(ServiceXMLNFeCTeImpl.class).saveOrUpdate(doc);
        File planilha = File.createTempFile("chaves", ".xls");
        try (HSSFWorkbook livro = new HSSFWorkbook(); FileOutputStream saida = new FileOutputStream(planilha)) {
            HSSFSheet folha = livro.createSheet();
            folha.createRow(0).createCell(0).setCellValue("Chave");
            HSSFRow linha = folha.createRow(1);
            for (int i = 0; i < celulas.length; i++) {
                if (celulas[i] instanceof Double) {
                    linha.createCell(i).setCellValue((Double) celulas[i]);
                } else {
                    linha.createCell(i).setCellValue(String.valueOf(celulas[i]));
                }
            }
            livro.write(saida);
        }
        return planilha;
    }

    /**
     * "Pesquisar por Planilha" of the first step: the key in column 1 of row 2, the other choices
     * of the dialog off but those the test sets; the XML found joins the step.
     */
    static void pesquisarPlanilha(ImportarConhecimentosFrame assistente, File planilha, Ajuste ajuste) throws Exception {
        click(button(assistente, "Pesquisar por Planilha"));
        waitUntil(() -> TransportadorImportarConhecimentosProcessTest.pesquisa() != null, "the spreadsheet search");
        PesquisarXmlPorPlanilhaFrame dialogo = TransportadorImportarConhecimentosProcessTest.pesquisa();
        onEdt(() -> {
            try {
                ((ContatoIntegerTextField) field(dialogo, "txtNrInicialLinhaDados")).setInteger(2);
                ((ContatoIntegerTextField) field(dialogo, "txtNrFinalLinhaDados")).setInteger(2);
                ((JRadioButton) field(dialogo, "rdbChave")).setSelected(true);
                ((ContatoIntegerTextField) field(dialogo, "txtNrColunaChaveDoc")).setInteger(1);
                for (java.lang.reflect.Field f : PesquisarXmlPorPlanilhaFrame.class.getDeclaredFields()) {
                    if (f.getName().startsWith("chkRespeitar")) {
                        ((JCheckBox) field(dialogo, f.getName())).setSelected(false);
                    }
                }
                ajuste.run(dialogo);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(dialogo.getContentPane(), "Pesquisar"));
        TransportadorImportarConhecimentosProcessTest.escolherArquivo(planilha);
        click(button(dialogo.getContentPane(), "Confirmar"));
        waitUntil(() -> !dialogo.isShowing() || UiTestSupport.messageDialog() != null, "the key searched");
        if (UiTestSupport.messageDialog() != null) {
            throw new AssertionError(answer("", JOptionPane.OK_OPTION));
        }
    }

    /**
     * The CT-e path of the wizard: an NF-e whose XML the program keeps, found by a spreadsheet
     * that gives its freight component's value (350), of a sender/receiver pair of the company
     * with its taker. The notes step puts it in the CT-e tab; going on makes its CT-e, which the
     * CT-e tab of the next step shows with the NF-e and the value; going on again, that step
     * checks it and makes its receivable title (the transport options ask for it); the last step
     * shows the lot of that CT-e, of the options' CT-e version, and Finalizar saves the lot with
     * its CT-e (handing it to the sending task) and starts the wizard again.
     */
    @Test
    void geraOCteDaNotaEEnviaOLote() throws Exception {
        Cte lido = TelaCadastro.buscarNoBanco(LoteFaturamentoCTe.class, gerarCteEEnviarLote(1)).getCtes().get(0);
        assertEquals(350.0, lido.getTitulos().get(0).getValor());
    }

    /**
     * The same path with the transport options as a new company gets them (no title asked for):
     * the CT-e step lets the CT-e on without a title, and the lot Finalizar saves is sent to the
     * tax authority (the stand-in). The CT-e, made without number or key, comes back authorised
     * (100, with a protocol) with the next number of its series and its 44-digit access key (UF,
     * company's CNPJ, model 57, series, number, check digit modulo 11); the lot is processed (104).
     */
    @Test
    void enviaOCteSemTituloEOAutorizaComNumeroEChave() throws Exception {
        LoteFaturamentoCTe lote = TelaCadastro.buscarNoBanco(LoteFaturamentoCTe.class, gerarCteEEnviarLote(null));
        assertEquals((short) 104, lote.getStatusLote());
        Cte lido = lote.getCtes().get(0);
        assertTrue(lido.getTitulos().isEmpty());
        assertEquals((short) 100, lido.getCteInfo().getStatus());
        assertNotNull(lido.getCteInfo().getNumProtocolo());
        assertNotNull(lido.getNumero());
        String chave = lido.getChaveCte();
        assertNotNull(chave);
        assertEquals(44, chave.length(), chave);
        assertEquals(lido.getEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge(), chave.substring(0, 2));
        assertEquals(lido.getEmpresa().getPessoa().getComplemento().getCnpj(), chave.substring(6, 20));
        assertEquals("57", chave.substring(20, 22));
        assertEquals(String.format("%03d", Integer.parseInt(lido.getSerie())), chave.substring(22, 25));
        assertEquals(String.format("%09d", lido.getNumero()), chave.substring(25, 34));
        int soma = 0;
        for (int i = 42, peso = 2; i >= 0; i--, peso = peso == 9 ? 2 : peso + 1) {
            soma += (chave.charAt(i) - '0') * peso;
        }
        assertEquals(soma % 11 < 2 ? 0 : 11 - soma % 11, chave.charAt(43) - '0');
        assertEquals(lido.getDigitoVerificador(), chave.charAt(43) - '0');
    }

    /**
     * The CT-e path run with the options' title choice given (null: as the options have it); the
     * identifier of the lot saved. The company has two CT-e fiscal models from its state, one to
     * the same state and one to another: the CT-e, within the state, takes the first; found
     * again, each keeps the company and its own states.
     */
    private static Long gerarCteEEnviarLote(Integer validarTitulo) throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        prepararAssistente(m);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        Cidade cidade = empresa.getPessoa().getEndereco().getCidade();

        VersaoCTe v = new VersaoCTe();
        v.setCodigo("3.00");
        VersaoCTe versao = TelaCadastro.salvar(v);
        TipoOperacaoCte t = new TipoOperacaoCte();
        t.setDescricao("Normal " + m);
        TipoOperacaoCte tipo = TelaCadastro.salvar(t);
        OpcoesFaturamentoTransp opcoes = StaticObjects.getOpcoesFaturamentoTransp();
        VersaoCTe versaoAntes = opcoes.getVersaoCTe();
        TipoOperacaoCte tipoAntes = opcoes.getTipoOperacaoCteImpCTe();
        Integer tituloAntes = opcoes.getValidarGeracaoTituloCte();
        opcoes.setVersaoCTe(versao);
        opcoes.setTipoOperacaoCteImpCTe(tipo);
        if (validarTitulo != null) {
            opcoes.setValidarGeracaoTituloCte(validarTitulo);
        }
        TelaCadastro.salvar(opcoes);
        PeriodoEmissaoCTe periodo = new PeriodoEmissaoCTe();
        periodo.setEmpresa(empresa);
        periodo.setDataInicial(new Date(0));
        periodo.setDescricao("Periodo " + m);
        TelaCadastro.salvar(periodo);

        ModeloDocFiscal md = new ModeloDocFiscal();
        md.setCodigo("57");
        md.setDescricao("CT-e " + m);
        NaturezaOperacao n = new NaturezaOperacao();
        n.setDescricao("Prestacao de servico de transporte " + m);
        n.setDescricaoAuxiliar("Transporte " + m);
        n.setEntradaSaida((short) 1);
        n.setAtivo((short) 1);
        n.setModeloDocFiscal(TelaCadastro.salvar(md));
        NaturezaOperacaoEmpresa ne = new NaturezaOperacaoEmpresa();
        ne.setEmpresa(empresa);
        ne.setNaturezaOperacao(n);
        n.getEmpresas().add(ne);
        TelaCadastro.salvar(n);
        CategoriaPessoa c = new CategoriaPessoa();
        c.setDescricao("Categoria " + m);
        c.setAtivo((short) 1);
        c.setEmpresa(empresa);
        CategoriaPessoa categoria = TelaCadastro.salvar(c);
        // the CT-e takes the first nature of the company's CT-e natures: the fiscal model is of that one
        NaturezaOperacao natureza = (NaturezaOperacao) NaturezaOperacaoUtilities.procurarNatOpCte(empresa).get(0);
        ModeloFiscalCte modelo = new ModeloFiscalCte();
        modelo.setAtivo((short) 1);
        modelo.setNaturezaOperacao(natureza);
        modelo.setCategoriaPessoa(categoria);
        modelo.setTipoOperacaoCte(tipo);
        modelo.setAliquotaIcms(12.0);
        modelo.getEmpresas().add(empresa);
        modelo.getUnidadeFederativas().add(cidade.getUf());
        modelo.getUnidadeFederativasDest().add(cidade.getUf());
        modelo.getUnidadeFederativasTomador().add(cidade.getUf());
        ModeloFiscalCte proprio = TelaCadastro.salvar(modelo);
        // another model of the company, from the same state to another: each keeps its own states
        UnidadeFederativa u = new UnidadeFederativa();
        u.setSigla("RJ");
        u.setDescricao("Rio de Janeiro");
        u.setCodIbge("33");
        UnidadeFederativa rj = TelaCadastro.salvar(u);
        ModeloFiscalCte segundo = new ModeloFiscalCte();
        segundo.setAtivo((short) 1);
        segundo.setNaturezaOperacao(natureza);
        segundo.setCategoriaPessoa(categoria);
        segundo.setTipoOperacaoCte(tipo);
        segundo.getEmpresas().add(empresa);
        segundo.getUnidadeFederativas().add(cidade.getUf());
        segundo.getUnidadeFederativasDest().add(rj);
        segundo.getUnidadeFederativasTomador().add(cidade.getUf());
        ModeloFiscalCte outro = TelaCadastro.salvar(segundo);

        String emitente = ("75" + m + "000000000000").substring(0, 14);
        String destinatario = ("76" + m + "000000000000").substring(0, 14);
        Pessoa pt = new Pessoa();
        pt.setNome("Tomador " + m);
        pt.setEndereco(endereco(cidade));
        Pessoa pessoaTomador = TelaCadastro.salvar(pt);
        Cliente cl = new Cliente();
        cl.setPessoa(pessoaTomador);
        cl.setEmpresa(empresa);
        UnidadeFatCliente ut = new UnidadeFatCliente();
        ut.setPessoa(pessoaTomador);
        ut.setCliente(TelaCadastro.salvar(cl));
        UnidadeFatCliente tomador = TelaCadastro.salvar(ut);
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(empresa);
        par.setAtivo((short) 1);
        par.setCategoriaPessoa(categoria);
        par.setPessoaRemetente(unidade("Remetente " + m, emitente, null, cidade, null));
        par.setPessoaDestinatario(unidade("Destinatario " + m, destinatario, null, cidade, null));
        par.setTomador(tomador);
        TelaCadastro.salvar(par);
        ComponenteFrete cf = new ComponenteFrete();
        cf.setDescricao("Frete peso " + m);
        cf.setAtivo((short) 1);
        ComponenteFrete componente = TelaCadastro.salvar(cf);

        String chave = ("3529" + m + "0000000000000000000000000000000000000000").substring(0, 44);
        File planilha = planilha(chave, nfe(chave, emitente, destinatario, 1234, "5000.00"), chave, 350.0);

        ImportarConhecimentosFrame assistente = (ImportarConhecimentosFrame) UiTestSupport.openScreen(ImportarConhecimentosFrame.class.getName());
        try {
            pesquisarPlanilha(assistente, planilha, dialogo -> {
                // the freight components offered, the value of this one in the second column
                ((JCheckBox) field(dialogo, "chkRespeitarValoresComponentesFrete")).doClick();
                ContatoTable componentes = field(dialogo, "tblComponentesFrete");
                for (Object o : componentes.getObjects()) {
                    if (componente.equals(((HashMap) o).get("COMPONENTE_FRETE"))) {
                        ((HashMap) o).put("NR_COLUNA_COMPONENTE_FRETE_VALOR", 2);
                    }
                }
            });

            proximo(assistente, DadosPessoasRPSCTEFrame.class);
            DadosPessoasRPSCTEFrame notas = UiTestSupport.find(assistente, DadosPessoasRPSCTEFrame.class, p -> true);
            assertEquals(1, ((ContatoTable) field(field(notas, "pnlImportarCteXmlFrame"), "tblNotas")).getObjects().size());

            proximo(assistente, DadosCTERPSFrame.class);
            DadosCTERPSFrame documentos = UiTestSupport.find(assistente, DadosCTERPSFrame.class, p -> true);
            EditarCTeFrame editar = field(documentos, "pnlEditarCteFrame");
            assertEquals(1, editar.getList().size());
            Cte cte = (Cte) editar.getCurrentObject();
            assertEquals(chave, cte.getCteNfe().get(0).getChaveNFe());
            assertEquals(350.0, cte.getVrPrestacao());
            assertEquals(tomador, cte.getClienteTomador());
            assertEquals(proprio, cte.getModeloFiscalCte());

            proximo(assistente, DadosLoteFatRPSCTEFrame.class);
            if (validarTitulo != null) {
                assertFalse(cte.getTitulos().isEmpty(), "the CT-e's receivable title");
                assertEquals(350.0, cte.getTitulos().get(0).getValor());
            }
            DadosLoteFatRPSCTEFrame lotes = UiTestSupport.find(assistente, DadosLoteFatRPSCTEFrame.class, p -> true);
            LoteFatCteAuxImpFrame loteCte = field(lotes, "pnlLoteFatCteAuxImpFrame");
            assertEquals(List.of(cte), ((ContatoTable) campo(loteCte, LoteFaturamentoCTeFrame.class, "tblCtes")).getObjects());

            click(button(assistente, "Finalizar"));
            // the lot saved is handed to the sending task, which tells how the sending went
            String envio = answer("Lote ", JOptionPane.OK_OPTION);
            LoteFaturamentoCTe salvo = (LoteFaturamentoCTe) loteCte.getCurrentObject();
            assertNotNull(salvo.getIdentificador(), envio);
            // the wizard starts again at its first step
            waitUntil(() -> UiTestSupport.find(assistente, DadosXMLNFeCteFrame.class, p -> p.isShowing()) != null, "the first step again");

            LoteFaturamentoCTe lote = TelaCadastro.buscarNoBanco(LoteFaturamentoCTe.class, salvo.getIdentificador());
            assertEquals(1, lote.getCtes().size(), envio);
            assertEquals(versao, lote.getVersaoCTe());
            Cte lido = lote.getCtes().get(0);
            assertEquals(chave, lido.getCteNfe().get(0).getChaveNFe());
            assertEquals(350.0, lido.getVrPrestacao());
            assertEquals(350.0, lido.getItemCte().get(0).getValor());
            assertEquals(componente, lido.getItemCte().get(0).getComponenteFrete());
            assertEquals(tomador, lido.getClienteTomador());
            assertEquals(proprio, lido.getModeloFiscalCte());
            Long id = lote.getIdentificador();
            // found again, both models keep the company and their own states
            for (ModeloFiscalCte mf : List.of(proprio, outro)) {
                ModeloFiscalCte achado = TelaCadastro.buscarNoBanco(ModeloFiscalCte.class, mf.getIdentificador());
                assertEquals(List.of(empresa), achado.getEmpresas());
                assertEquals(List.of(cidade.getUf()), achado.getUnidadeFederativas());
                assertEquals(List.of(mf == proprio ? cidade.getUf() : rj), achado.getUnidadeFederativasDest());
                assertEquals(List.of(cidade.getUf()), achado.getUnidadeFederativasTomador());
            }
            return id;
        } finally {
            onEdt(main::closeScreen);
            // the transport options as they were, for the tests that follow
            opcoes.setVersaoCTe(versaoAntes);
            opcoes.setTipoOperacaoCteImpCTe(tipoAntes);
            opcoes.setValidarGeracaoTituloCte(tituloAntes);
            TelaCadastro.salvar(opcoes);
        }
    }

    /**
     * The pre-RPS path: the spreadsheet says the note is issued as pre-RPS (column 2) with its
     * freight value (480, column 3), so the notes step puts it in the pre-RPS tab, where the
     * billing unit of its taker/provider is given by its id. Going on makes its pre-RPS, which
     * the pre-RPS tab of the next step ({@link EditarPreRPSTransporteFrame}) shows with the
     * unit's operation type, the value and the NF-e's receiver; going on, the last step lists
     * it ({@link LoteFatPreRPSXmlFrame}) and Finalizar saves it with the NF-e.
     */
    @Test
    void geraOPreRpsDaNotaESalva() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        TipoOperacao operacao = prepararAssistente(m);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        Cidade cidade = empresa.getPessoa().getEndereco().getCidade();
        OpcoesFaturamentoTransp opcoes = StaticObjects.getOpcoesFaturamentoTransp();
        // the transport options issue the notes marked so as pre-RPS (1 would be RPS)
        opcoes.setOpcaoRpsImpCte(0);
        TelaCadastro.salvar(opcoes);

        String emitente = ("77" + m + "000000000000").substring(0, 14);
        String destinatario = ("78" + m + "000000000000").substring(0, 14);
        Complemento complemento = new Complemento();
        complemento.setCnpj(destinatario);
        Pessoa pd = new Pessoa();
        pd.setNome("Destinatario " + m);
        pd.setAtivo((short) 1);
        pd.setComplemento(complemento);
        Pessoa pessoaDestinatario = TelaCadastro.salvar(pd);
        Pessoa pt = new Pessoa();
        pt.setNome("Tomador RPS " + m);
        pt.setAtivo((short) 1);
        pt.setEndereco(endereco(cidade));
        TomadorPrestadorRps tp = new TomadorPrestadorRps();
        tp.setPessoa(TelaCadastro.salvar(pt));
        tp.setEmpresa(empresa);
        tp.setAtivo((short) 1);
        tp.setDataCadastro(new Date());
        tp.setTipoOperacao(operacao);
        UnidadeFatTomPrestRPS u = new UnidadeFatTomPrestRPS();
        u.setDescricao("Unidade RPS " + m);
        u.setEndereco(endereco(cidade));
        u.setTomadorPrestadorRPS(TelaCadastro.salvar(tp));
        UnidadeFatTomPrestRPS unidade = TelaCadastro.salvar(u);

        String chave = ("3530" + m + "0000000000000000000000000000000000000000").substring(0, 44);
        File planilha = planilha(chave, nfe(chave, emitente, destinatario, 4321, "2000.00"), chave, 1.0, 480.0);

        ImportarConhecimentosFrame assistente = (ImportarConhecimentosFrame) UiTestSupport.openScreen(ImportarConhecimentosFrame.class.getName());
        try {
            pesquisarPlanilha(assistente, planilha, dialogo -> {
                ((JCheckBox) field(dialogo, "chkRespeitarEmissaoCtePreRpsPlanilha")).setSelected(true);
                ((ContatoIntegerTextField) field(dialogo, "txtNrColunaEmissaoCtePreRps")).setInteger(2);
                ((JCheckBox) field(dialogo, "chkRespeitarValorPreRpsPlanilha")).setSelected(true);
                ((ContatoIntegerTextField) field(dialogo, "txtNrColunaValorPreRps")).setInteger(3);
            });

            proximo(assistente, DadosPessoasRPSCTEFrame.class);
            DadosPessoasRPSCTEFrame notas = UiTestSupport.find(assistente, DadosPessoasRPSCTEFrame.class, p -> true);
            assertEquals(0, ((ContatoTable) field(field(notas, "pnlImportarCteXmlFrame"), "tblNotas")).getObjects().size());
            ContatoTable paraPreRps = campo(field(notas, "pnlImportarPreRpsXmlFrame"), ImportarRPSXmlFrame.class, "tblNotas");
            assertEquals(1, paraPreRps.getObjects().size());
            // the unit's id typed in its column
            onEdt(() -> paraPreRps.getModel().setValueAt(unidade.getIdentificador(), 0, 5));
            assertEquals(unidade.toString(), paraPreRps.getModel().getValueAt(0, 6));

            proximo(assistente, DadosCTERPSFrame.class);
            DadosCTERPSFrame documentos = UiTestSupport.find(assistente, DadosCTERPSFrame.class, p -> true);
            EditarPreRPSTransporteFrame editar = field(documentos, "pnlEditarPreRpsFrame");
            assertEquals(1, editar.getList().size());
            PreRpsTransporte pre = (PreRpsTransporte) editar.getCurrentObject();
            assertEquals(chave, pre.getPreRpsTransporteNfe().getChaveNFe());
            assertEquals(480.0, pre.getValorFrete());
            assertEquals(operacao, pre.getTipoOperacao());
            assertEquals(pessoaDestinatario, pre.getDestinatario());

            proximo(assistente, DadosLoteFatRPSCTEFrame.class);
            DadosLoteFatRPSCTEFrame lotes = UiTestSupport.find(assistente, DadosLoteFatRPSCTEFrame.class, p -> true);
            LoteFatPreRPSXmlFrame listados = field(lotes, "pnlLoteFatPreRPSAuxImpFrame");
            assertEquals(List.of(pre), ((ContatoTable) field(listados, "tblPreRps")).getObjects());

            click(button(assistente, "Finalizar"));
            waitUntil(() -> UiTestSupport.find(assistente, DadosXMLNFeCteFrame.class, p -> p.isShowing()) != null
                    || UiTestSupport.messageDialog() != null, "the pre-RPS saved and the wizard started again");
            if (UiTestSupport.messageDialog() != null) {
                throw new AssertionError(answer("", JOptionPane.OK_OPTION));
            }
            CoreBdUtil.getInstance().getSession().clear();
            List<?> salvos = CoreBdUtil.getInstance().getSession().createQuery(
                    "from PreRpsTransporte p where p.preRpsTransporteNfe.chaveNFe = :chave").setParameter("chave", chave).list();
            assertEquals(1, salvos.size());
            PreRpsTransporte lido = (PreRpsTransporte) salvos.get(0);
            assertEquals(chave, lido.getPreRpsTransporteNfe().getChaveNFe());
            assertEquals(4321, lido.getPreRpsTransporteNfe().getNrNota());
            assertEquals(480.0, lido.getValorFrete());
            assertEquals(unidade, lido.getUnidadeTomPrestRPS());
            assertEquals(10.0, lido.getQuantidadeTotalCarga());
        } finally {
            onEdt(main::closeScreen);
        }
    }

    /** An analytic account of that code prefix, new. */
    private static PlanoConta conta(String prefixo, String m, String descricao) throws Exception {
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(prefixo + (m + "0000000").substring(0, 7));
        conta.setDescricao(descricao + " " + m);
        conta.setReduzida((prefixo + m).substring(0, 5));
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return TelaCadastro.salvar(conta);
    }

    /**
     * The RPS path: the transport options issue the notes marked non-CT-e as RPS, the spreadsheet
     * marks the note so (column 2) and the notes step puts it in the RPS tab, where the billing
     * unit of its taker is given by its id. Going on makes its RPS with one of the company's two
     * active RPS models of its city (found again, both keep the company and the city) and the
     * taker's accounts, which the RPS tab of the next step ({@link EditarRPSFrame}) shows: the
     * unit, the model's series, the freight operation type and the NF-e's receiver. Going on checks each RPS as the RPS screen saves it: this one,
     * made without the payment data or the service the RPS screen asks for, is refused with that
     * screen's message and the tab names its taker ("Verifique o RPS: Tomador: ..."). Edited in
     * the tab (Editar, a payment condition and the service picked, Salvar), going on makes the
     * last step's RPS lot of it, with the condition, its means and the service (Finalizar would
     * send the lot to the city's web service).
     */
    @Test
    void geraORpsDaNotaEEditaNoAssistente() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        TipoOperacao operacao = prepararAssistente(m);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        // the city of the company's NFS-e web service (the taker's, and the RPS model's)
        Cidade cidade = StaticObjects.getOpcoesFaturamentoNFSE().getEnderecosWebServNFSe().get(0).getCidade();
        // the RPS's credit is the service revenue account of the company's accounting options
        OpcoesContabeis contabeis = (OpcoesContabeis) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(OpcoesContabeis.class), "empresa", empresa, 0);
        if (contabeis == null) {
            contabeis = new OpcoesContabeis();
            contabeis.setEmpresa(empresa);
            contabeis.setDataCadastro(new Date());
        }
        if (contabeis.getPlanoContaReceitaServico() == null) {
            contabeis.setPlanoContaReceitaServico(conta("31", m, "Receita de servicos"));
            TelaCadastro.salvar(contabeis);
        }
        // the options are read again
        StaticObjects.setLogedEmpresa(empresa);
        OpcoesFaturamentoTransp opcoes = StaticObjects.getOpcoesFaturamentoTransp();
        Integer opcaoAntes = opcoes.getOpcaoRpsImpCte();
        opcoes.setOpcaoRpsImpCte(1);
        TelaCadastro.salvar(opcoes);

        Cnae cnae = new Cnae();
        cnae.setCodigo("49302" + m.substring(0, 2));
        cnae = TelaCadastro.salvar(cnae);
        // two models of the company and city
        ModeloRPS[] modelos = new ModeloRPS[2];
        for (int i = 0; i < 2; i++) {
            ModeloRPS mr = new ModeloRPS();
            mr.setAtivo((short) 1);
            mr.setTipoInscMunicipal(EnumConstTipoInscMunicipalModeloRPS.INSC_MUNICIPAL_TODOS.getValue());
            mr.getCidades().add(cidade);
            ModeloRpsEmpresa me = new ModeloRpsEmpresa();
            me.setEmpresa(empresa);
            mr.getModeloRpsEmpresas().add(me);
            mr.setSerie("R" + m.substring(0, 3));
            mr.setEntradaSaida((short) 1);
            mr.setGerarFinanceiro((short) 0);
            mr.setTipoPis((short) 0);
            mr.setTipoCofins((short) 0);
            mr.setTipoINSS((short) 0);
            mr.setTipoIRRF((short) 0);
            mr.setTipoContSoc((short) 0);
            mr.setTipoOutros((short) 0);
            mr.setTipoIss((short) 2);
            mr.setCnae(cnae);
            modelos[i] = TelaCadastro.salvar(mr);
        }
        ModeloRPS modelo = modelos[0];
        // what the RPS is given in its tab: a payment condition with its means, and the service
        MeioPagamento mp = new MeioPagamento();
        mp.setDescricao("Meio RPS " + m);
        mp.setAtivo((short) 1);
        MeioPagamento meio = TelaCadastro.salvar(mp);
        CondicoesPagamento cp = new CondicoesPagamento();
        cp.setNome("RPS a vista " + m);
        cp.setAtivo((short) 1);
        cp.setTipoCondEntrada((short) 0);
        cp.setCondMutante((short) 0);
        cp.setMeioPagamento(meio);
        CondicoesPagamento condicao = TelaCadastro.salvar(cp);
        ServicoRPS sr = new ServicoRPS();
        sr.setDiscriminacao("Frete RPS " + m);
        sr.setObrigarVincularCRMAt((short) 0);
        sr.setModeloRPS(modelo);
        GrupoServicoRPS grupo = new GrupoServicoRPS();
        grupo.setDescricao("Transporte " + m);
        grupo.setCodigoTributos("1601");
        grupo.setTaxaFederal(0.0);
        grupo.setTaxaMunicipal(0.0);
        sr.setGrupoServicoRPS(TelaCadastro.salvar(grupo));
        ServicoRPS servico = TelaCadastro.salvar(sr);
        String emitente = ("79" + m + "000000000000").substring(0, 14);
        String destinatario = ("80" + m + "000000000000").substring(0, 14);
        Complemento complemento = new Complemento();
        complemento.setCnpj(destinatario);
        Pessoa pd = new Pessoa();
        pd.setNome("Destinatario RPS " + m);
        pd.setAtivo((short) 1);
        pd.setComplemento(complemento);
        Pessoa pessoaDestinatario = TelaCadastro.salvar(pd);
        Pessoa pt = new Pessoa();
        pt.setNome("Tomador RPS " + m);
        pt.setAtivo((short) 1);
        pt.setComplemento(new Complemento());
        pt.setEndereco(endereco(cidade));
        TomadorPrestadorRps tp = new TomadorPrestadorRps();
        tp.setPessoa(TelaCadastro.salvar(pt));
        tp.setEmpresa(empresa);
        tp.setAtivo((short) 1);
        tp.setDataCadastro(new Date());
        tp.setTipoOperacao(operacao);
        tp.setTipoIss((short) 2);
        tp.setPlanoContaCliente(conta("11", m, "Cliente RPS"));
        UnidadeFatTomPrestRPS u = new UnidadeFatTomPrestRPS();
        u.setDescricao("Unidade RPS " + m);
        u.setEndereco(endereco(cidade));
        u.setTomadorPrestadorRPS(TelaCadastro.salvar(tp));
        UnidadeFatTomPrestRPS unidade = TelaCadastro.salvar(u);

        String chave = ("3531" + m + "0000000000000000000000000000000000000000").substring(0, 44);
        File planilha = planilha(chave, nfe(chave, emitente, destinatario, 4322, "1500.00"), chave, 1.0);

        ImportarConhecimentosFrame assistente = (ImportarConhecimentosFrame) UiTestSupport.openScreen(ImportarConhecimentosFrame.class.getName());
        try {
            pesquisarPlanilha(assistente, planilha, dialogo -> {
                ((JCheckBox) field(dialogo, "chkRespeitarEmissaoCtePreRpsPlanilha")).setSelected(true);
                ((ContatoIntegerTextField) field(dialogo, "txtNrColunaEmissaoCtePreRps")).setInteger(2);
            });
            // the file step lists the unit of the note's items, to choose its freight unit
            ContatoTable unidades = field(UiTestSupport.find(assistente, DadosXMLNFeCteFrame.class, p -> true), "tblUnidades");
            waitUntil(() -> unidades.getRowCount() == 1, "the note's unit");
            assertEquals("UN", unidades.getModel().getValueAt(0, 0));

            proximo(assistente, DadosPessoasRPSCTEFrame.class);
            DadosPessoasRPSCTEFrame notas = UiTestSupport.find(assistente, DadosPessoasRPSCTEFrame.class, p -> true);
            ContatoTable paraRps = field(field(notas, "pnlImportarNFSeXmlFrame"), "tblNotas");
            assertEquals(1, paraRps.getObjects().size());
            onEdt(() -> paraRps.getModel().setValueAt(unidade.getIdentificador(), 0, 5));

            proximo(assistente, DadosCTERPSFrame.class);
            DadosCTERPSFrame documentos = UiTestSupport.find(assistente, DadosCTERPSFrame.class, p -> true);
            EditarRPSFrame editar = field(documentos, "pnlEditarRpsFrame");
            assertEquals(1, editar.getList().size());
            Rps rps = (Rps) editar.getCurrentObject();
            assertEquals(unidade, rps.getUnidadeTomPrestRPS());
            // a model of the company and city (either of the two, or one an earlier run left)
            ModeloRPS doRps = rps.getModeloRps();
            assertEquals(doRps.getSerie(), rps.getSerie());
            assertEquals(operacao, rps.getTipoOperacao());
            assertEquals(pessoaDestinatario, rps.getDestinatario());

            click(button(assistente, "Próximo >"));
            String recusa = answer("", JOptionPane.OK_OPTION);
            answer("Verifique o RPS:\nTomador: Unidade RPS " + m, JOptionPane.OK_OPTION);
            assertTrue(documentos.isShowing(), recusa);

            // Editar in the tab: the condition (its means follows) and the service picked, Salvar
            ContatoToolbarItens barra = field(editar, "contatoToolbar");
            RpsFrame tela = field(editar, "frame");
            click(button(barra, "Editar"));
            waitUntil(() -> barra.getState() == 1, "the RPS edited");
            TelaCadastro.escolher((ContatoComboBox) field(tela, "cmbCondicoesPagamento"), condicao.getIdentificador());
            TelaCadastro.digitarId(field(tela, "pnlServicoRPS"), servico.getIdentificador());
            click(button(barra, "Salvar"));
            waitUntil(() -> barra.getState() == 0 || UiTestSupport.messageDialog() != null, "the RPS saved in the tab");
            if (UiTestSupport.messageDialog() != null) {
                throw new AssertionError(answer("", JOptionPane.OK_OPTION));
            }

            proximo(assistente, DadosLoteFatRPSCTEFrame.class);
            DadosLoteFatRPSCTEFrame lotes = UiTestSupport.find(assistente, DadosLoteFatRPSCTEFrame.class, p -> true);
            LoteRps lote = (LoteRps) ((LoteFatRPSAuxImpFrame) field(lotes, "pnlLoteFatRPSAuxImpFrame")).getCurrentObject();
            assertEquals(1, lote.getRps().size());
            Rps editado = lote.getRps().get(0);
            assertEquals(servico, editado.getServicoRPS());
            assertEquals(condicao, editado.getCondicoesPagamento());
            assertEquals(meio, editado.getMeioPagamento());
            assertEquals(unidade, editado.getUnidadeTomPrestRPS());
            // found again, both models and the RPS's keep the company and the city
            for (ModeloRPS mr : List.of(modelos[0], modelos[1], doRps)) {
                ModeloRPS achado = TelaCadastro.buscarNoBanco(ModeloRPS.class, mr.getIdentificador());
                assertEquals(List.of(empresa), achado.getEmpresas());
                assertEquals(List.of(cidade), achado.getCidades());
            }
        } finally {
            opcoes.setOpcaoRpsImpCte(opcaoAntes);
            TelaCadastro.salvar(opcoes);
            onEdt(main::closeScreen);
        }
    }

    /** A component kept in a field that a superclass of the panel declares. */
    static <T> T campo(Object painel, Class<?> declarante, String nome) throws ReflectiveOperationException {
        java.lang.reflect.Field f = declarante.getDeclaredField(nome);
        f.setAccessible(true);
        return (T) f.get(painel);
    }

    /** Próximo pressed: the step of that class shows, or the test fails with the message shown. */
    static void proximo(ImportarConhecimentosFrame assistente, Class<? extends java.awt.Component> passo) throws Exception {
        click(button(assistente, "Próximo >"));
        waitUntil(() -> UiTestSupport.find(assistente, passo, p -> p.isShowing()) != null
                || UiTestSupport.messageDialog() != null, "the step " + passo.getSimpleName());
        if (UiTestSupport.messageDialog() != null) {
            throw new AssertionError(answer("", JOptionPane.OK_OPTION));
        }
    }
}

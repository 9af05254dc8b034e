package mentor.gui.frame.fiscal;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CNAE;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EmpresaDados;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.GrupoServicoRPS;
import com.touchcomp.basementor.model.vo.LoteRps;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.ModeloRPS;
import com.touchcomp.basementor.model.vo.ModeloRpsEmpresa;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.OpcoesContabeis;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.RegimeTributario;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoRps;
import com.touchcomp.basementor.model.vo.TomadorPrestadorRps;
import com.touchcomp.basementor.model.vo.UnidadeFatTomPrestRPS;
import com.touchcomp.basementor.model.vo.VersaoServidorNFSe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLNfseRPS;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLNFseRPS;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.fiscal.nfeservico.LoteRpsFrame;
import mentor.gui.frame.fiscal.nfeservico.PreRpsTransporteFrame;
import mentor.gui.frame.fiscal.nfeservico.RpsFrame;
import mentor.gui.frame.fiscal.nfeservico.auxiliar.ExportarXMLRpsFrame;
import mentor.gui.frame.fiscal.nfeservico.relatorios.IndividualRpsNFSeBIFrame;
import mentor.gui.frame.fiscal.nfeservico.relatorios.IndividualRpsNFSeFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.SuprimentosListagensProcessTest;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.VendasDivisorPedidosProcessTest;
import mentor.service.StaticObjects;
import mentor.service.impl.nfsesefaz.nfsev_ginfes.UtilSefazNfseGinfes;
import mentor.service.impl.nfsesefaz.nfsev_goiania.UtilSefazNfseGoiania;
import mentor.service.impl.nfsesefaz.nfsev_notacarioca.UtilSefazNfseNotaCarioca;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNFSE;
import mentorcore.service.CoreService;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import mentorcore.finder.BaseFilter;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The service invoice RPS (nota fiscal de serviço) and its lot, before anything is sent to the
 * city's web service.
 */
@Order(30)
public class FiscalRpsProcessTest {

    /** The company's NFS-e billing options with one city web service, as the RPS screen needs. */
    public static OpcoesFaturamentoNFSe opcoesNfse() throws Exception {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        List found = CoreService.simpleFindByFilters(CoreDAOFactory.getInstance().getDAO(OpcoesFaturamentoNFSe.class),
                Arrays.asList(new BaseFilter("empresa", EnumConstantsCriteria.EQUAL, empresa)));
        OpcoesFaturamentoNFSe opcoes = found.isEmpty() ? new OpcoesFaturamentoNFSe() : (OpcoesFaturamentoNFSe) found.get(0);
        if (opcoes.getEnderecosWebServNFSe() == null || opcoes.getEnderecosWebServNFSe().isEmpty()) {
            opcoes.setEmpresa(empresa);
            EnderecoWebServNFSe endereco = new EnderecoWebServNFSe();
            endereco.setCidade(empresa.getPessoa().getEndereco().getCidade());
            endereco.setUrlWebService("http://localhost/fis2-nfse");
            endereco.setOpcoesFaturamentoNFSe(opcoes);
            opcoes.setEnderecosWebServNFSe(new java.util.ArrayList<>(Arrays.asList(endereco)));
            opcoes = TelaCadastro.salvar(opcoes);
        }
        StaticObjects.setLogedEmpresa(empresa);
        return opcoes;
    }

    /**
     * The RPS screen opens from the menu and a new RPS starts with the company's NFS-e options:
     * the city of the service is the company's, the city web services offered are those of the
     * company's options, and the status is normal (1); an order picked in the orders' search is
     * listed with its code and total.
     */
    @Test
    void novoRpsComAsOpcoesDaEmpresa() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        OpcoesFaturamentoNFSe opcoes = opcoesNfse();
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(RpsFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        Empresa empresa = StaticObjects.getLogedEmpresa();
        AutoCompleteSearchEntityFrame cidade = field(tela, "pnlCidade");
        // the screen fills its new record after the tool bar is in insert mode
        waitUntil(() -> cidade.getCurrentObject() != null, "the city of the new RPS");
        assertEquals(empresa.getPessoa().getEndereco().getCidade(), cidade.getCurrentObject());
        ContatoComboBox cidades = field(tela, "cmbCidadePrestServico");
        assertEquals(opcoes.getEnderecosWebServNFSe().size(), cidades.getItemCount());
        assertEquals(opcoes.getEnderecosWebServNFSe().get(0), cidades.getItemAt(0));
        assertEquals(1, ((ContatoIntegerTextField) field(tela, "txtStatusNota")).getInteger());
        String m = TelaCadastro.marca();
        Pedido pedido = TelaCadastro.salvar(VendasDivisorPedidosProcessTest.pedidoDeDezUnidades("Servico " + m, "Cliente " + m, "SRV" + m));
        TelaCadastro.pesquisarPorId(field(tela, "btnProcurarPedido"), pedido.getIdentificador());
        ContatoTable pedidos = field(tela, "tblPedidos");
        waitUntil(() -> pedidos.getRowCount() == 1, "the order listed");
        assertEquals(pedido.getIdentificador(), pedidos.getModel().getValueAt(0, 0));
        assertEquals(100.0, pedidos.getModel().getValueAt(0, 3));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new RPS dropped");
    }

    /**
     * A new RPS with no NF-e emission date: the access key of an NF-e issued in March 2024, typed
     * and left, fills the emission date with 01/03/2024.
     */
    @Test
    void chaveDaNfePreencheADataDeEmissao() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        opcoesNfse();
        BasePanel tela = (BasePanel) UiTestSupport.openScreen(RpsFrame.class.getName());
        TelaCadastro.novo();
        JTextComponent chave = field(tela, "txtChave");
        ContatoDateTextField data = field(tela, "txtDataEmissaoNfe");
        String digitos = "35" + "2403" + "12345678000190" + "55" + "001" + "000001234" + "100001234" + "5";
        onEdt(() -> {
            chave.setText(digitos.replaceAll("(\\d{4})(?!$)", "$1  "));
            TelaCadastro.sair(chave);
        });
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 1).getTime(), data.getCurrentDate());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the new RPS dropped");
    }

    /**
     * With "sugerir a cidade de prestação do modelo RPS" set in the company's NFS-e options, a
     * new RPS whose service, picked by its code, has a model of two cities of service (entered
     * with the model, as the README says) takes the model's first city as the city of the
     * service, in place of the company's.
     */
    @Test
    void servicoSugereACidadeDePrestacaoDoModelo() throws Exception {
        UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        OpcoesFaturamentoNFSe opcoes = opcoesNfse();
        opcoes.setSugCidadePrestServModRPS((short) 1);
        TelaCadastro.salvar(opcoes);
        StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        // the screen opens once a payment condition of exits exists
        CondicoesPagamento condicao = new CondicoesPagamento();
        condicao.setNome("A VISTA " + m);
        condicao.setNumeroParcelas(1);
        condicao.setAtivo((short) 1);
        condicao.setEntradaSaida("S");
        TelaCadastro.salvar(condicao);
        ModeloRPS modelo = new ModeloRPS();
        modelo.setSerie("P" + m.substring(5));
        modelo.setEntradaSaida((short) 1);
        modelo.setTipoIss((short) 0);
        modelo.setTipoINSS((short) 0);
        modelo.setTipoIRRF((short) 0);
        modelo.setTipoContSoc((short) 0);
        modelo.setTipoPis((short) 0);
        modelo.setTipoCofins((short) 0);
        modelo.setTipoOutros((short) 0);
        modelo.setAtivo((short) 1);
        ModeloRpsEmpresa daEmpresa = new ModeloRpsEmpresa();
        daEmpresa.setEmpresa(StaticObjects.getLogedEmpresa());
        modelo.getModeloRpsEmpresas().add(daEmpresa);
        List<Cidade> cidades = new java.util.ArrayList<>();
        for (String nome : new String[]{"PRESTACAO " + m, "OUTRA PRESTACAO " + m}) {
            Cidade c = new Cidade();
            c.setDescricao(nome);
            cidades.add(TelaCadastro.salvar(c));
        }
        modelo.getModeloRpsCidade().addAll(cidades);
        GrupoServicoRPS g = new GrupoServicoRPS();
        g.setCodigoServico("PRS" + m);
        g.setDescricao("PRESTACAO " + m);
        ServicoRPS s = new ServicoRPS();
        s.setDiscriminacao("Servico prestado fora " + m);
        s.setModeloRPS(TelaCadastro.salvar(modelo));
        s.setGrupoServicoRPS(TelaCadastro.salvar(g));
        ServicoRPS servico = TelaCadastro.salvar(s);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("TOMADOR PRESTACAO " + m);
        pessoa.setAtivo((short) 1);
        pessoa.setComplemento(new Complemento());
        TomadorPrestadorRps t = new TomadorPrestadorRps();
        t.setPessoa(TelaCadastro.salvar(pessoa));
        t.setEmpresa(StaticObjects.getLogedEmpresa());
        t.setAtivo((short) 1);
        t.setTipoIss((short) 0);
        t.setPlanoContaCliente(conta("11"));
        TomadorPrestadorRps tomador = TelaCadastro.salvar(t);
        OpcoesContabeis contabeis = StaticObjects.getOpcoesContabeis();
        if (contabeis.getPlanoContaReceitaServico() == null) {
            contabeis.setPlanoContaReceitaServico(conta("31"));
            TelaCadastro.salvar(contabeis);
        }
        UnidadeFatTomPrestRPS unidade = new UnidadeFatTomPrestRPS();
        unidade.setDescricao("Unidade " + m);
        unidade.setTomadorPrestadorRPS(tomador);
        Long idUnidade = TelaCadastro.salvar(unidade).getIdentificador();

        BasePanel tela = TelaCadastro.abrir(RpsFrame.class);
        TelaCadastro.novo();
        AutoCompleteSearchEntityFrame cidade = field(tela, "pnlCidade");
        waitUntil(() -> cidade.getCurrentObject() != null, "the city of the new RPS");
        TelaCadastro.pesquisarPorId(field(tela, "btnPesquisarCliente"), idUnidade);
        TelaCadastro.digitarId(field(tela, "pnlServicoRPS"), servico.getIdentificador());
        try {
            waitUntil(() -> cidades.get(0).equals(cidade.getCurrentObject()), "the model's city of service");
        } finally {
            TelaCadastro.cancelar();
            TelaCadastro.fechar();
            opcoes.setSugCidadePrestServModRPS((short) 0);
            TelaCadastro.salvar(opcoes);
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
    }

    /**
     * A new RPS lot saved without any RPS is refused by the screen ("O lote deve possuir ao menos
     * um RPS!"), before anything is sent to the city's web service.
     */
    @Test
    void loteRpsSemRpsRecusado() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        opcoesNfse();
        UiTestSupport.openScreen(LoteRpsFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("O lote deve possuir ao menos um RPS!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the lot left");
    }

    /**
     * A transport pre-RPS saved empty is refused first for its operation type ("Campo Tipo de
     * Operação é obrigatório.") and stays in edition.
     */
    @Test
    void preRpsTransporteSemTipoOperacaoRecusado() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        UiTestSupport.openScreen(PreRpsTransporteFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("Campo Tipo de Operação é obrigatório.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the pre-RPS dropped");
    }

    /**
     * An authorised RPS of its own (NFS-e 880123, "Manutencao ..." for 1,250.00) with its NFS-e
     * XML kept, found on the RPS screen, Imprimir: "NFSe" prints the NFS-e with its number, the
     * service and its value; "NFSe BI" answers that the company's NFS-e options name no BI;
     * "Exportar XML" with no folder is refused ("Primeiro, selecione um diretório.") and with one
     * writes the kept XML as nfse_<number>.xml.
     */
    @Test
    void imprimeNfseDoRpsEExportaSeuXml() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        opcoesNfse();
        String m = "Manutencao " + System.nanoTime() % 1000000;
        Rps novo = new Rps();
        novo.setEmpresa(StaticObjects.getLogedEmpresa());
        novo.setDataCadastro(new Date());
        novo.setDataEmissao(new Date());
        novo.setNumero(700000L + System.nanoTime() % 100000L);
        novo.setSerie("IMP");
        novo.setStatus((short) 1);
        novo.setNumeroNFse(880123L);
        novo.setCodigoVerificacao("VER" + System.nanoTime() % 1000);
        novo.setDiscriminacao(m);
        novo.setValorServico(1250.0);
        Rps rps = TelaCadastro.salvar(novo);
        ServiceXMLNFseRPS xmls = ConfApplicationContext.getBean(ServiceXMLNFseRPS.class);
        XMLNfseRPS xml = xmls.getOrCreateXMLNfseRPS(rps.getIdentificador());
        xml.setConteudoXML("<Nfse><Numero>880123</Numero><Discriminacao>" + m + "</Discriminacao></Nfse>");
        xmls.saveOrUpdate(xml);
        File pasta = Files.createTempDirectory("nfse").toFile();

        BasePanel tela = (BasePanel) UiTestSupport.openScreen(RpsFrame.class.getName());
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, rps.getIdentificador());
        String texto;
        try {
            PrintReportPanel nfse = field(UiTestSupport.find(janela, IndividualRpsNFSeFrame.class, p -> true), "printReportPanel");
            texto = String.join("\n", SuprimentosListagensProcessTest.imprimir(nfse, "the NFS-e of the RPS"));
            PrintReportPanel bi = field(UiTestSupport.find(janela, IndividualRpsNFSeBIFrame.class, p -> true), "printReportPanel");
            click(bi.getBtnOk());
            answer("Primeiro, informe o BI da NFS-e nas Opções de Faturamento de NFS-e.", JOptionPane.OK_OPTION);
            ExportarXMLRpsFrame exportar = UiTestSupport.find(janela, ExportarXMLRpsFrame.class, p -> true);
            click(UiTestSupport.button(exportar, "Exportar"));
            answer("Primeiro, selecione um diretório.", JOptionPane.OK_OPTION);
            ContatoTextField diretorio = field(exportar, "txtDiretorio");
            onEdt(() -> diretorio.setText(pasta.getAbsolutePath()));
            click(UiTestSupport.button(exportar, "Exportar"));
            answer("1 arquivo(s) exportado(s).", JOptionPane.OK_OPTION);
        } finally {
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
        assertTrue(texto.contains("880123"), texto);
        assertTrue(texto.contains(m), texto);
        assertTrue(texto.contains("1.250,00") || texto.contains("1250,00") || texto.contains("1,250.00"), texto);
        String escrito = new String(Files.readAllBytes(new File(pasta, "nfse_" + rps.getNumero() + ".xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(escrito.contains(m), escrito);
    }

    /**
     * A lot of two RPS of its own (the Nota Carioca web service, version 8) sent to the town
     * hall's stand-in, found on the Lote RPS screen, Consultar Lote RPS: both become NFS-e; the
     * taker whose e-mail is active for invoice data gets its NFS-e through the mail server of the
     * NFS-e options (a local SMTP server): the model's title, its text with the NFS-e number and
     * the NFS-e XML attached; the taker without e-mail is skipped, and the query ends with "Lote
     * processado!" and no e-mail error.
     */
    @Test
    void consultaDoLoteEnviaANfseAoTomador() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = String.valueOf(100000 + System.nanoTime() % 900000);
        GreenMail smtp = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
        smtp.start();
        try {
            OpcoesFaturamentoNFSe opcoes = prepararEnvioNfse(smtp.getSmtp().getPort());
            EnderecoWebServNFSe endereco = opcoes.getEnderecosWebServNFSe().get(0);
            LoteRps l = new LoteRps();
            l.setEmpresa(StaticObjects.getLogedEmpresa());
            l.setDataCadastro(new Date());
            l.setDataEmissao(new Date());
            l.setEnderecoWebNFse(endereco);
            l.getRps().add(rpsParaNfse(m, 1, "tomador" + m + "@cliente.example", endereco));
            l.getRps().add(rpsParaNfse(m, 2, null, endereco));
            for (Rps r : l.getRps()) {
                r.setLoteRps(l);
            }
            l.setQuantidade((short) 2);
            LoteRps lote = TelaCadastro.salvar(l);
            UtilSefazNfseNotaCarioca.getInstance().enviaLoteNFSeV3(lote);

            BasePanel tela = (BasePanel) UiTestSupport.openScreen(LoteRpsFrame.class.getName());
            TelaCadastro.buscar(tela, lote.getIdentificador());
            int avisos = UiTestSupport.otherMessages.size();
            click(button(tela, "Consultar Lote RPS"));
            String consulta = answer("Consultado RPS/Nota", JOptionPane.OK_OPTION);
            answer("Lote processado!", JOptionPane.OK_OPTION);
            onEdt(main::closeScreen);
            assertTrue(UiTestSupport.otherMessages.subList(avisos, UiTestSupport.otherMessages.size()).stream()
                    .noneMatch(t -> t.contains("email")), () -> "messages " + UiTestSupport.otherMessages);
            Rps emitida = TelaCadastro.buscarNoBanco(LoteRps.class, lote.getIdentificador()).getRps().stream()
                    .filter(r -> r.getUnidadeTomPrestRPS().getDescricao().endsWith(" 1")).findFirst().orElseThrow();
            assertTrue(emitida.getNumeroNFse() != null && consulta.contains("/" + emitida.getNumeroNFse()), consulta);
            assertTrue(smtp.waitForIncomingEmail(10000, 1));
            MimeMessage[] recebidas = smtp.getReceivedMessages();
            assertEquals(1, recebidas.length);
            assertEquals("tomador" + m + "@cliente.example", recebidas[0].getAllRecipients()[0].toString());
            assertEquals("NFS-e da empresa", recebidas[0].getSubject());
            MimeMultipart partes = (MimeMultipart) recebidas[0].getContent();
            assertTrue(String.valueOf(partes.getBodyPart(0).getContent()).contains("NFS-e " + emitida.getNumeroNFse() + " do RPS " + emitida.getNumero()),
                    () -> String.valueOf(partes));
            assertTrue(partes.getBodyPart(1).getFileName().startsWith("NFSe" + emitida.getNumeroNFse()));
        } finally {
            smtp.stop();
        }
    }

    /**
     * A lot of two RPS sent to the town hall's stand-in through the Ginfes web service (its
     * version 3 query) and queried by its protocol: both RPS take the NFS-e numbers answered.
     */
    @Test
    void consultaDoLoteGinfesGuardaAsNfse() throws Exception {
        UiTestSupport.loggedIn();
        String m = String.valueOf(100000 + System.nanoTime() % 900000);
        LoteRps lote = TelaCadastro.salvar(loteDeDoisRps(m, prepararEnvioNfse(25).getEnderecosWebServNFSe().get(0)));
        UtilSefazNfseGinfes.getInstance().enviaLoteNFSeV3(lote);
        UtilSefazNfseGinfes.getInstance().consultaLoteNFSeV3(lote);
        for (Rps r : TelaCadastro.buscarNoBanco(LoteRps.class, lote.getIdentificador()).getRps()) {
            assertTrue(r.getNumeroNFse() != null, "the NFS-e of RPS " + r.getNumero());
        }
    }

    /**
     * A lot of two RPS sent to the town hall's stand-in through the Goiânia web service (its
     * company with a CNAE) takes the protocol, both RPS being sent as its quantity says; its XML
     * for the town hall's site holds both RPS too.
     */
    @Test
    void loteGoianiaEnviaTodosOsRps() throws Exception {
        UiTestSupport.loggedIn();
        String m = String.valueOf(100000 + System.nanoTime() % 900000);
        EnderecoWebServNFSe endereco = prepararEnvioNfse(25).getEnderecosWebServNFSe().get(0);
        EmpresaDados dados = StaticObjects.getLogedEmpresa().getEmpresaDados();
        CNAE antes = dados.getCnae();
        CNAE cnae = new CNAE();
        cnae.setCodigo("6201501");
        cnae.setDescricao("Desenvolvimento de software " + m);
        dados.setCnae(TelaCadastro.salvar(cnae));
        try {
            LoteRps lote = TelaCadastro.salvar(loteDeDoisRps(m, endereco));
            String site = UtilSefazNfseGoiania.getInstance().toXLMLoteRpsDiretoSite(lote);
            assertTrue(site.contains("<Numero>" + m + "1</Numero>") && site.contains("<Numero>" + m + "2</Numero>"), site);
            String resposta = UtilSefazNfseGoiania.getInstance().enviaLoteNFSeV3(lote).getMsgProcesada();
            assertTrue(lote.getProtocoloEnvio() != null, resposta);
        } finally {
            dados.setCnae(antes);
        }
    }

    /**
     * The XML of a lot for the Goiânia town hall's site, of a company with no tax regime, is
     * refused with "Primeiro, verifique o regime tributario no cadastro da empresa".
     */
    @Test
    void loteGoianiaSemRegimeTributarioRecusado() throws Exception {
        UiTestSupport.loggedIn();
        prepararEnvioNfse(25);
        Empresa empresa = new Empresa();
        empresa.setPessoa(StaticObjects.getLogedEmpresa().getPessoa());
        empresa.setEmpresaDados(new EmpresaDados());
        Rps rps = new Rps();
        rps.setEmpresa(empresa);
        rps.setDataEmissao(new Date());
        LoteRps lote = new LoteRps();
        lote.setIdentificador(1L);
        lote.setEmpresa(empresa);
        lote.getRps().add(rps);
        ExceptionNFSE e = assertThrows(ExceptionNFSE.class, () -> UtilSefazNfseGoiania.getInstance().toXLMLoteRpsDiretoSite(lote));
        assertEquals("Primeiro, verifique o regime tributario no cadastro da empresa", e.getMessage());
    }

    /** A lot of the company of two RPS of its own (numbers m1 and m2), each to a taker of its own. */
    private static LoteRps loteDeDoisRps(String m, EnderecoWebServNFSe endereco) throws Exception {
        LoteRps l = new LoteRps();
        l.setEmpresa(StaticObjects.getLogedEmpresa());
        l.setDataCadastro(new Date());
        l.setDataEmissao(new Date());
        l.setEnderecoWebNFse(endereco);
        for (int n = 1; n <= 2; n++) {
            Rps r = rpsParaNfse(m, n, null, endereco);
            r.setHoraEmissao(new Date());
            r.setLoteRps(l);
            l.getRps().add(r);
        }
        l.setQuantidade((short) 2);
        return l;
    }

    /**
     * The company's NFS-e options ready to send a lot: the web service answered by the stand-in
     * (version 8), the mail server at the port given and the billing e-mail model; the company's
     * municipal registration, tax regime, certificate and the service revenue account that the
     * RPS's accounting needs.
     */
    private static OpcoesFaturamentoNFSe prepararEnvioNfse(int porta) throws Exception {
        OpcoesFaturamentoNFSe opcoes = opcoesNfse();
        EnderecoWebServNFSe endereco = opcoes.getEnderecosWebServNFSe().get(0);
        if (endereco.getVersaoServidorNFSe() == null) {
            VersaoServidorNFSe versao = new VersaoServidorNFSe();
            versao.setVersao((short) 8);
            versao.setObservacao("Nota Carioca");
            endereco.setVersaoServidorNFSe(TelaCadastro.salvar(versao));
        }
        ServidorEmail servidor = new ServidorEmail();
        servidor.setServidor("localhost");
        servidor.setPortaEmail(porta);
        servidor.setEmail("nfse@empresa.example");
        servidor.setNaoAutenticarEmail((short) 1);
        opcoes.setServidorEmail(TelaCadastro.salvar(servidor));
        ModeloEmail modelo = new ModeloEmail();
        modelo.setTituloEmail("NFS-e da empresa");
        modelo.setModelo("Segue a NFS-e @numero nfse@ do RPS @numero rps@, de @nome cliente@.");
        opcoes.setModeloEmailFat(TelaCadastro.salvar(modelo));
        opcoes = TelaCadastro.salvar(opcoes);
        Empresa empresa = StaticObjects.getLogedEmpresa();
        if (empresa.getPessoa().getComplemento().getInscricaoMunicipal() == null || empresa.getEmpresaDados().getRegimeTributario() == null) {
            empresa.getPessoa().getComplemento().setInscricaoMunicipal("12345678");
            TelaCadastro.salvar(empresa.getPessoa());
            RegimeTributario regime = new RegimeTributario();
            regime.setCodigo(3);
            empresa.getEmpresaDados().setRegimeTributario(TelaCadastro.salvar(regime));
            TelaCadastro.salvar(empresa.getEmpresaDados());
        }
        ConfiguracaoCertificado certificado = StaticObjects.getConfiguracoesCertificado();
        if (certificado.getArquivoPFX() == null) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ByteArrayOutputStream pfx = new ByteArrayOutputStream();
            ks.store(pfx, "senha".toCharArray());
            certificado.setArquivoPFX(pfx.toByteArray());
            certificado.setSenha("senha");
            TelaCadastro.salvar(certificado);
        }
        OpcoesContabeis contabeis = StaticObjects.getOpcoesContabeis();
        if (contabeis.getPlanoContaReceitaServico() == null) {
            contabeis.setPlanoContaReceitaServico(conta("31"));
            TelaCadastro.salvar(contabeis);
        }
        StaticObjects.setLogedEmpresa(empresa);
        return opcoes;
    }

    private static PlanoConta conta(String prefixo) throws Exception {
        String m = String.format("%07d", System.nanoTime() % 10000000L);
        PlanoConta conta = new PlanoConta();
        conta.setCodigo(prefixo + m);
        conta.setDescricao("Conta NFS-e " + m);
        conta.setReduzida(m.substring(2));
        conta.setAtivo((short) 1);
        conta.setTipoConta((short) 1);
        return TelaCadastro.salvar(conta);
    }

    /**
     * An RPS of the company's city for 1,000.00 to a taker of its own (unit "Unidade <m> <n>"),
     * with an e-mail active for invoice data when one is given.
     */
    private static Rps rpsParaNfse(String m, int n, String email, EnderecoWebServNFSe endereco) throws Exception {
        Cidade cidade = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade();
        Complemento complemento = new Complemento();
        complemento.setCnpj(n == 1 ? "11444777000161" : "52998224725");
        if (email != null) {
            EmailPessoa e = new EmailPessoa();
            e.setComplemento(complemento);
            e.setEmail(email);
            e.setAtivo((short) 1);
            e.setEnviarDadosNfe((short) 1);
            complemento.getEmails().add(e);
        }
        Endereco enderecoTomador = new Endereco();
        enderecoTomador.setLogradouro("Rua do Tomador");
        enderecoTomador.setNumero(String.valueOf(n));
        enderecoTomador.setCidade(cidade);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("TOMADOR NFSE " + m + " " + n);
        pessoa.setComplemento(complemento);
        pessoa.setEndereco(enderecoTomador);
        TomadorPrestadorRps tomador = new TomadorPrestadorRps();
        tomador.setPessoa(TelaCadastro.salvar(pessoa));
        tomador.setEmpresa(StaticObjects.getLogedEmpresa());
        tomador.setAtivo((short) 1);
        tomador.setPlanoContaCliente(conta("11"));
        UnidadeFatTomPrestRPS unidade = new UnidadeFatTomPrestRPS();
        unidade.setDescricao("Unidade " + m + " " + n);
        unidade.setTomadorPrestadorRPS(TelaCadastro.salvar(tomador));
        ModeloRPS modelo = new ModeloRPS();
        modelo.setEntradaSaida((short) 1);
        GrupoServicoRPS grupo = new GrupoServicoRPS();
        grupo.setDescricao("Consultoria " + m);
        grupo.setCodigoServico("0107");
        grupo.setCodigoTributos("010701");
        ServicoRPS servico = new ServicoRPS();
        servico.setDiscriminacao("Consultoria " + m);
        servico.setGrupoServicoRPS(TelaCadastro.salvar(grupo));
        Rps rps = new Rps();
        rps.setEmpresa(StaticObjects.getLogedEmpresa());
        rps.setModeloRps(TelaCadastro.salvar(modelo));
        rps.setUnidadeTomPrestRPS(TelaCadastro.salvar(unidade));
        rps.setServicoRPS(TelaCadastro.salvar(servico));
        rps.setTipoRps(TelaCadastro.buscarNoBanco(TipoRps.class, 1L)); // seeded: 1 RPS
        rps.setNaturezaOperacaoRps(TelaCadastro.buscarNoBanco(NaturezaOperacaoRps.class, 1L)); // seeded: 1 taxed in the city
        rps.setCidade(cidade);
        rps.setEnderecoWebServ(endereco);
        rps.setDataCadastro(new Date());
        rps.setDataEmissao(new Date());
        rps.setNumero(Long.valueOf(m + n));
        rps.setSerie("E" + m.substring(0, 3));
        rps.setStatus((short) 1);
        rps.setDiscriminacao("Consultoria " + m);
        rps.setDescricaoTributosRps("Tributos aproximados");
        rps.setTipoIss((short) 2);
        rps.setAliquotaIss(5.0);
        rps.setValorServico(1000.0);
        rps.setValorBaseCalculo(1000.0);
        rps.setValorIss(50.0);
        rps.setValorLiquidoNfse(1000.0);
        rps.setValorDescontoCondicionado(0.0);
        rps.setValorDescontoIncondicionado(0.0);
        rps.setValorIssRetido(0.0);
        rps.setValorCofinsST(0.0);
        rps.setValorContSoc(0.0);
        rps.setValorDeducoes(0.0);
        rps.setValorInss(0.0);
        rps.setValorIr(0.0);
        rps.setValorPisST(0.0);
        return rps;
    }
}

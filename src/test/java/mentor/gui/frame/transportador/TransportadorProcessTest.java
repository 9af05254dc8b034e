package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.AtualizaPrecosRemDest;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.CteVlrImpostos;
import com.touchcomp.basementor.model.vo.DiariasCte;
import com.touchcomp.basementor.model.vo.ItemRegraCalcValorModDiaria;
import com.touchcomp.basementor.model.vo.ModeloDiariasCte;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.CompFreteAtualPrecos;
import com.touchcomp.basementor.model.vo.ComponenteFrete;
import com.touchcomp.basementor.model.vo.ConfConexaoManifestoCteUF;
import com.touchcomp.basementor.model.vo.ConfConexaoCTeUF;
import com.touchcomp.basementor.model.vo.ConfiguracaoCertificado;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.GeracaoDiariasCte;
import com.touchcomp.basementor.model.vo.ItemCte;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.RegimeTributario;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.InutilizacaoNumeracaoCTe;
import com.touchcomp.basementor.model.vo.ItemCompFreteRemDest;
import com.touchcomp.basementor.model.vo.LoteFaturamentoCTe;
import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoManifestoCte;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.TipoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.TipoManifestoEmissaoCTe;
import com.touchcomp.basementor.model.vo.TipoOperacao;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.ValorTpConjTranspCompFrete;
import com.touchcomp.basementor.model.vo.VersaoCTe;
import com.touchcomp.basementor.model.vo.VersaoManifestoCte;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.io.ByteArrayOutputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Calendar;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.atualizarprecosremdest.AtualizarPrecosRemDestFrame;
import mentor.gui.frame.transportador.diariascte.DiariasCteFrame;
import mentor.gui.frame.transportador.geracaodiariascte.GeracaoDiariasCteFrame;
import mentor.gui.frame.transportador.inutilizacaocte.InutilizacaoNumeracaoCteFrame;
import mentor.gui.frame.transportador.lotefaturamentocte.LoteFaturamentoCTeFrame;
import mentor.gui.frame.transportador.manifestocte.geracaomanifestocte.GeracaoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte.LoteFaturamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.ctesefaz.UtilSefazCte;
import mentor.service.impl.manifestoCteSefaz.UtilSefazManifestoCte;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Transport documents: a range of CT-e numbers voided at the tax authority (the stand-in), its
 * answer and protocol kept in the record; a lot of electronic manifests (MDF-e) sent to the tax
 * authority and authorised; the freight prices of the sender/receiver pairs of an operation type
 * raised by a percentage; the daily charge of a CT-e priced by its daily-rate models.
 */
@Order(30)
class TransportadorProcessTest {

    /**
     * What a company needs to talk to the tax authority: its address in a UF, the environment,
     * a certificate and the UF's service addresses; read again as logging in does, and the CT-e
     * connection set up anew for them.
     */
    static TipoEmissaoCTe prepararEmpresaCTe() throws Exception {
        Empresa empresa = StaticObjects.getLogedEmpresa();
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("SP");
        uf.setDescricao("São Paulo");
        uf.setCodIbge("35");
        uf = TelaCadastro.salvar(uf);
        Cidade cidade = new Cidade();
        cidade.setDescricao("Campinas");
        cidade.setCodIbge("09502");
        cidade.setUf(uf);
        cidade = TelaCadastro.salvar(cidade);
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua A");
        endereco.setNumero("1");
        endereco.setCidade(cidade);
        empresa.getPessoa().setEndereco(endereco);
        TelaCadastro.salvar(empresa.getPessoa());

        TipoEmissaoCTe normal = TelaCadastro.salvar(new TipoEmissaoCTe());
        ConfConexaoCTeUF conexao = new ConfConexaoCTeUF();
        conexao.setTipoEmissaoCTe(normal);
        conexao.setUnidadesFederativas(List.of(uf));
        conexao.setUrlInutilizacaoHom("https://homologacao.sefaz.sp.gov.br/cte/inutilizacao");
        conexao.setUrlRecepcaoHom("https://homologacao.sefaz.sp.gov.br/cte/recepcao");
        conexao.setUrlRetRecepcaoHom("https://homologacao.sefaz.sp.gov.br/cte/retrecepcao");
        conexao.setUrlEventoHom("https://homologacao.sefaz.sp.gov.br/cte/evento");
        conexao.setUrlConsultaHom("https://homologacao.sefaz.sp.gov.br/cte/consulta");
        TelaCadastro.salvar(conexao);

        OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
        opcoes.setEmpresa(empresa);
        opcoes.setTipoAmbiente((short) 2);
        TelaCadastro.salvar(opcoes);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        ByteArrayOutputStream pfx = new ByteArrayOutputStream();
        ks.store(pfx, "senha".toCharArray());
        ConfiguracaoCertificado certificado = StaticObjects.getConfiguracoesCertificado();
        certificado.setArquivoPFX(pfx.toByteArray());
        certificado.setSenha("senha");
        TelaCadastro.salvar(certificado);
        StaticObjects.setLogedEmpresa(empresa);
        UtilSefazCte.clear();
        return normal;
    }

    @Test
    void voidsARangeOfCteNumbersAtTheTaxAuthority() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        TipoEmissaoCTe normal = prepararEmpresaCTe();
        ModeloDocFiscal cte = new ModeloDocFiscal();
        cte.setCodigo("57");
        cte.setDescricao("Conhecimento de Transporte Eletrônico");
        cte = TelaCadastro.salvar(cte);

        InutilizacaoNumeracaoCteFrame tela = (InutilizacaoNumeracaoCteFrame) UiTestSupport.openScreen(InutilizacaoNumeracaoCteFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        ModeloDocFiscal modelo = cte;
        long inicial = System.nanoTime() % 900_000_000L + 1;
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtAno")).setPeriod(new Date());
                ((ContatoComboBox) field(tela, "cmbModeloDocFiscal")).setSelectedItem(modelo);
                ((ContatoComboBox) field(tela, "cmbTipoEmissaoCte")).setSelectedItem(normal);
                ((ContatoIntegerTextField) field(tela, "txtSerie")).setInteger(1);
                ((ContatoLongTextField) field(tela, "txtNumInicial")).setLong(inicial);
                ((ContatoLongTextField) field(tela, "txtNumFinal")).setLong(inicial + 5);
                ((ContatoTextArea) field(tela, "txtJustificativa")).setText("Numeração pulada por falha no sistema");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        String resultado = UiTestSupport.answer("Resultado da inutilização", JOptionPane.OK_OPTION);
        assertTrue(resultado.contains("Status: 102"), resultado);

        InutilizacaoNumeracaoCTe salva = (InutilizacaoNumeracaoCTe) CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(InutilizacaoNumeracaoCTe.class), "modeloDocFiscal", cte, 0);
        assertEquals("102", salva.getStatus());
        assertNotNull(salva.getNumProtocolo());
        assertEquals((short) 1, salva.getEnviado());
        assertEquals(inicial, salva.getNumeroInicial());
    }

    /**
     * A range that only partly overlaps one already voided is refused with the screen's message
     * and not sent to the tax authority again.
     */
    @Test
    void refusesARangeOverlappingOneAlreadyVoided() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        TipoEmissaoCTe normal = prepararEmpresaCTe();
        ModeloDocFiscal cte = new ModeloDocFiscal();
        cte.setCodigo("57");
        cte.setDescricao("Conhecimento de Transporte Eletrônico");
        cte = TelaCadastro.salvar(cte);
        InutilizacaoNumeracaoCteFrame tela = (InutilizacaoNumeracaoCteFrame) UiTestSupport.openScreen(InutilizacaoNumeracaoCteFrame.class.getName());
        long inicial = System.nanoTime() % 900_000_000L + 1;
        inutilizar(main, tela, cte, normal, inicial, inicial + 5);
        String resultado = UiTestSupport.answer("Resultado da inutilização", JOptionPane.OK_OPTION);
        assertTrue(resultado.contains("Status: 102"), resultado);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the voided range to be shown");

        inutilizar(main, tela, cte, normal, inicial + 3, inicial + 8);
        UiTestSupport.answer("Existem inutilizações que estão entre a numeração informada.", JOptionPane.OK_OPTION);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the range to be dropped");
    }

    /**
     * A reason typed with an ampersand ("falha de rede & sistema") goes to the tax authority as
     * its text: the range is voided (102).
     */
    @Test
    void voidsARangeWhoseReasonHasAnAmpersand() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        TipoEmissaoCTe normal = prepararEmpresaCTe();
        ModeloDocFiscal cte = new ModeloDocFiscal();
        cte.setCodigo("57");
        cte.setDescricao("Conhecimento de Transporte Eletrônico");
        cte = TelaCadastro.salvar(cte);
        InutilizacaoNumeracaoCteFrame tela = (InutilizacaoNumeracaoCteFrame) UiTestSupport.openScreen(InutilizacaoNumeracaoCteFrame.class.getName());
        long inicial = System.nanoTime() % 900_000_000L + 1;
        inutilizar(main, tela, cte, normal, inicial, inicial + 5, "Numeração pulada por falha de rede & sistema");
        String resultado = UiTestSupport.answer("Resultado da inutilização", JOptionPane.OK_OPTION);
        assertTrue(resultado.contains("Status: 102"), resultado);
    }

    private static void inutilizar(MainFrame main, InutilizacaoNumeracaoCteFrame tela, ModeloDocFiscal modelo, TipoEmissaoCTe normal, long inicial, long fim) throws Exception {
        inutilizar(main, tela, modelo, normal, inicial, fim, "Numeração pulada por falha no sistema");
    }

    /** Novo, the range and its reason typed, and Salvar on the voiding screen. */
    private static void inutilizar(MainFrame main, InutilizacaoNumeracaoCteFrame tela, ModeloDocFiscal modelo, TipoEmissaoCTe normal, long inicial, long fim,
            String justificativa) throws Exception {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoPeriodTextField) field(tela, "txtAno")).setPeriod(new Date());
                ((ContatoComboBox) field(tela, "cmbModeloDocFiscal")).setSelectedItem(modelo);
                ((ContatoComboBox) field(tela, "cmbTipoEmissaoCte")).setSelectedItem(normal);
                ((ContatoIntegerTextField) field(tela, "txtSerie")).setInteger(1);
                ((ContatoLongTextField) field(tela, "txtNumInicial")).setLong(inicial);
                ((ContatoLongTextField) field(tela, "txtNumFinal")).setLong(fim);
                ((ContatoTextArea) field(tela, "txtJustificativa")).setText(justificativa);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
    }

    /**
     * The company's MDF-e options (homologation environment and layout version), the addresses of
     * its UF's MDF-e services (lot, lot result, query, events), and a manifest of an emission period of its own with its access
     * key; the manifest takes the version given, or the options' one.
     */
    static ManifestoCteEletronico prepararManifesto(VersaoManifestoCte versao) throws Exception {
        prepararEmpresaCTe();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        OpcoesFaturamentoManifestoCte opcoes = StaticObjects.getOpcoesFaturamentoManifestoCte();
        if (opcoes == null) {
            VersaoManifestoCte atual = new VersaoManifestoCte();
            atual.setCodigo("3.00");
            opcoes = new OpcoesFaturamentoManifestoCte();
            opcoes.setEmpresa(empresa);
            opcoes.setTipoAmbiente((short) 2);
            opcoes.setVersaoManifestoCte(TelaCadastro.salvar(atual));
            TelaCadastro.salvar(opcoes);
            StaticObjects.setLogedEmpresa(empresa);
            opcoes = StaticObjects.getOpcoesFaturamentoManifestoCte();
        }
        ConfConexaoManifestoCteUF conexao = new ConfConexaoManifestoCteUF();
        conexao.setUf(empresa.getPessoa().getEndereco().getCidade().getUf());
        conexao.setUrlRecepcaoHom("https://mdfe-homologacao.svrs.rs.gov.br/ws/MDFeRecepcao/MDFeRecepcao.asmx");
        conexao.setUrlRetRecepcaoHom("https://mdfe-homologacao.svrs.rs.gov.br/ws/MDFeRetRecepcao/MDFeRetRecepcao.asmx");
        conexao.setUrlConsultaHom("https://mdfe-homologacao.svrs.rs.gov.br/ws/MDFeConsulta/MDFeConsulta.asmx");
        conexao.setUrlEventoHom("https://mdfe-homologacao.svrs.rs.gov.br/ws/MDFeRecepcaoEvento/MDFeRecepcaoEvento.asmx");
        TelaCadastro.salvar(conexao);
        UtilSefazManifestoCte.clear();
        PeriodoEmissaoManifestoCte periodo = new PeriodoEmissaoManifestoCte();
        periodo.setEmpresa(empresa);
        periodo.setDataCadastro(new Date());
        periodo.setDataInicial(new Date());
        periodo.setDescricao("Normal");
        periodo.setTipoEmissaoManifestoCTe(TelaCadastro.buscarNoBanco(TipoEmissaoManifestoCte.class, 1L)); // seeded: 1 Normal
        ManifestoCteEletronico manifesto = new ManifestoCteEletronico();
        manifesto.setEmpresa(empresa);
        manifesto.setPeriodoemissaoManifestoCte(TelaCadastro.salvar(periodo));
        manifesto.setVersaoManifestoCte(versao != null ? versao : opcoes.getVersaoManifestoCte());
        manifesto.setStatus(0);
        manifesto = TelaCadastro.salvar(manifesto);
        manifesto.setChaveManifestoCte(ManifestoCteEletronicoFrame.gerarChave(manifesto));
        return TelaCadastro.salvar(manifesto);
    }

    /**
     * Waits for the task the screen shown started to show its record again and end, as the user
     * sees it: until then the toolbar is locked (Fechar disabled) and the status line names it.
     */
    static void telaDevolvida(MainFrame main, String oQue) throws Exception {
        AbstractButton fechar = button(main.getBodyScroolPanel().getPanelToolbars(), "Fechar");
        ContatoLabel status = field(main, "lblStatus");
        waitUntil(() -> fechar.isEnabled() && status.getText().trim().isEmpty(), oQue);
    }

    /**
     * A new lot on the lot screen, with the manifest found by its identifier through the
     * screen's search.
     */
    static LoteFaturamentoManifestoCteFrame novoLoteCom(MainFrame main, Long id) throws Exception {
        LoteFaturamentoManifestoCteFrame tela = (LoteFaturamentoManifestoCteFrame) UiTestSupport.openScreen(
                LoteFaturamentoManifestoCteFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        TelaCadastro.pesquisarPorId(field(tela, "btnPesquisar"), id);
        ContatoTable manifestos = field(tela, "tblManifestoCte");
        waitUntil(() -> manifestos.getRowCount() == 1, "the manifest in the lot");
        return tela;
    }

    /**
     * The MDF-e billing lot: a manifest of the company is found with the lot screen's search and
     * the lot saved; saving sends it to the tax authority (the stand-in), which receives it under
     * a receipt number and, asked for the result, authorises the manifest with a protocol. The lot
     * keeps the receipt and the answer, the manifest its status 100 and protocol, which the
     * receipt asked again answers the same.
     */
    @Test
    void sendsALotOfElectronicManifestsToTheTaxAuthority() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        Long id = prepararManifesto(null).getIdentificador();
        novoLoteCom(main, id);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        String resultado = UiTestSupport.answer("Resultado do processamento do lote", JOptionPane.OK_OPTION);
        assertTrue(resultado.contains("Manifesto " + id + ": 100"), resultado);
        // the next test's screen comes after the task has shown the lot again
        telaDevolvida(main, "the lot shown again");

        CoreBdUtil.getInstance().getSession().clear();
        ManifestoCteEletronico lido = CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ManifestoCteEletronico.class), id);
        assertEquals(100, lido.getStatus());
        assertNotNull(lido.getNumeroProtocolo());
        LoteFaturamentoManifestoCte lote = lido.getLoteFaturamentoManifestoCte();
        assertEquals((short) 1, lote.getEnviadoReceita());
        assertEquals((short) 104, lote.getCodigoStatus());
        assertNotNull(lote.getNumeroReciboLote());
        UtilSefazManifestoCte.getInstance().consultarLoteFaturamento(lote);
        CoreBdUtil.getInstance().getSession().clear();
        assertEquals(lido.getNumeroProtocolo(), ((ManifestoCteEletronico) CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ManifestoCteEletronico.class), id)).getNumeroProtocolo());
    }

    /**
     * The lot's own check: a manifest of another layout version than the lot's is refused with
     * the screen's message, and nothing is stored or sent.
     */
    @Test
    void refusesAManifestOfAnotherVersionInTheLot() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        VersaoManifestoCte antiga = new VersaoManifestoCte();
        antiga.setCodigo("1.00");
        Long id = prepararManifesto(TelaCadastro.salvar(antiga)).getIdentificador();
        novoLoteCom(main, id);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        UiTestSupport.answer("A versão dos Manifesto CTe devem ser iguais ao do Lote de Faturamento.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        CoreBdUtil.getInstance().getSession().clear();
        ManifestoCteEletronico lido = CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ManifestoCteEletronico.class), id);
        assertNull(lido.getLoteFaturamentoManifestoCte());
        assertEquals(0, lido.getStatus());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the refused lot to be dropped");
    }

    /**
     * Geracao Manifesto Cte from its node: the manifest typed (its period, the billing options'
     * version, a transport set and a vehicle row) is saved, put in a lot of its own and sent; the
     * stand-in authorises it (100) and, the sending done, the screen shows the saved manifest as
     * Salvar leaves a record (Novo, not Salvar): the sending, started inside the save, locked the
     * screen as it was in the insert and gave it back so, Salvar enabled to make another lot.
     */
    @Test
    void generatesAnElectronicManifestInALotOfItsOwn() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        PeriodoEmissaoManifestoCte periodo = prepararManifesto(null).getPeriodoemissaoManifestoCte();
        ConjuntoTransportador cj = new ConjuntoTransportador();
        cj.setEmpresa(StaticObjects.getLogedEmpresa());
        cj.setDataCadastro(new Date());
        ConjuntoTransportador conjunto = TelaCadastro.salvar(cj);
        String placa = "GER" + TelaCadastro.marca().substring(5);
        GeracaoManifestoCteFrame tela = TelaCadastro.abrir(GeracaoManifestoCteFrame.class);
        TelaCadastro.novo();
        ContatoTable veiculos = field(tela, "tblVeiculos");
        TelaCadastro.escolher(tela, "pnlConjuntoTransportador", conjunto);
        TelaCadastro.preencher(() -> {
            ((ContatoComboBox) field(tela, "cmbPeriodoEmissao")).setSelectedItem(periodo);
            ((ContatoComboBox) field(tela, "cmbVersao")).setSelectedItem(StaticObjects.getOpcoesFaturamentoManifestoCte().getVersaoManifestoCte());
            UiTestSupport.find(tela, AbstractButton.class, b -> "btnAdicionarVeiculo".equals(b.getName())).doClick();
            veiculos.getModel().setValueAt(placa, 0, 0);
        });
        TelaCadastro.toolbar("Salvar");
        String resultado = UiTestSupport.answer("Resultado do processamento do lote", JOptionPane.OK_OPTION);
        Long id = ((ManifestoCteEletronico) tela.getCurrentObject()).getIdentificador();
        assertTrue(resultado.contains("Manifesto " + id + ": 100"), resultado);
        telaDevolvida(main, "the sending to end");
        assertEquals(0, main.getBodyPanel().getCurrentState());
        assertTrue(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo").isEnabled());
        assertFalse(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar").isEnabled());

        ManifestoCteEletronico lido = TelaCadastro.buscarNoBanco(ManifestoCteEletronico.class, id);
        assertEquals(100, lido.getStatus());
        assertEquals(placa, lido.getVeiculos().get(0).getPlaca());
        assertEquals((short) 1, lido.getLoteFaturamentoManifestoCte().getEnviadoReceita());
        TelaCadastro.fechar();
    }

    /**
     * Transmitir Lote Contigência of Lote Faturamento Manifesto Cte sends a lot not sent yet to the service of its
     * period's emission kind: with a connection row of the state of that kind (code 1, as the
     * period's 1 Normal) the stand-in receives it and authorises its manifest (100). The row holds
     * its kind in another class than the period's, and the lookup compared the two as objects, so
     * it never found the row ("Nenhuma URL encontrada ...").
     */
    @Test
    void resendsALotToTheServiceOfItsPeriodsEmissionKind() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ManifestoCteEletronico manifesto = prepararManifesto(null);
        TipoManifestoEmissaoCTe normal = new TipoManifestoEmissaoCTe();
        normal.setCodigo((short) 1);
        ConfConexaoManifestoCteUF conexao = new ConfConexaoManifestoCteUF();
        conexao.setUf(StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());
        conexao.setTipoManifestoEmissaoCTe(TelaCadastro.salvar(normal));
        conexao.setUrlRecepcaoHom("https://mdfe-homologacao.svrs.rs.gov.br/ws/MDFeRecepcao/MDFeRecepcao.asmx");
        TelaCadastro.salvar(conexao);
        UtilSefazManifestoCte.clear();
        LoteFaturamentoManifestoCte lote = new LoteFaturamentoManifestoCte();
        lote.setEmpresa(manifesto.getEmpresa());
        lote.setDataEmissao(new Date());
        lote.setEnviadoReceita((short) 0);
        lote.setPeriodoEmissao(manifesto.getPeriodoemissaoManifestoCte());
        lote.setVersaoManifestoCte(manifesto.getVersaoManifestoCte());
        manifesto.setLoteFaturamentoManifestoCte(lote);
        lote.setManifestoCte(new ArrayList<>(List.of(manifesto)));
        Long idLote = TelaCadastro.salvar(lote).getIdentificador();

        LoteFaturamentoManifestoCteFrame tela = TelaCadastro.abrir(LoteFaturamentoManifestoCteFrame.class);
        TelaCadastro.buscar(tela, idLote);
        click(field(tela, "btnEnviarLoteFat"));
        String resultado = UiTestSupport.answer("Resultado do processamento do lote", JOptionPane.OK_OPTION);
        assertTrue(resultado.contains("Manifesto " + manifesto.getIdentificador() + ": 100"), resultado);
        telaDevolvida(main, "the sending to end");
        assertEquals(100, TelaCadastro.buscarNoBanco(ManifestoCteEletronico.class, manifesto.getIdentificador()).getStatus());
        TelaCadastro.fechar();
    }

    /**
     * The price update of sender/receiver pairs: for the operation type chosen, each pair's
     * values of the freight component given a variation rise by that percentage (200 by 10% is
     * 220), and the update keeps the value before and after; deleting the update puts the old
     * values back.
     */
    @Test
    void raisesTheFreightPricesOfTheSenderReceiverPairsOfAnOperationType() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        String nome = "Frete " + System.nanoTime();
        TipoOperacao tipo = new TipoOperacao();
        tipo.setDescricao(nome);
        tipo.setAtivo((short) 1);
        tipo.setEmpresa(empresa);
        tipo.setDataCadastro(new Date());
        tipo.getEmpresas().add(empresa);
        tipo = TelaCadastro.salvar(tipo);
        ComponenteFrete componente = new ComponenteFrete();
        componente.setDescricao("Pedágio " + nome);
        componente.setAtivo((short) 1);
        componente = TelaCadastro.salvar(componente);
        ValorTpConjTranspCompFrete valor = new ValorTpConjTranspCompFrete();
        valor.setValor(200.0);
        ItemCompFreteRemDest item = new ItemCompFreteRemDest();
        item.setComponenteFrete(componente);
        item.getValorItemCompFreteRemDest().add(valor);
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(empresa);
        par.setAtivo((short) 1);
        par.setTipoOperacaoFrete(tipo);
        par.getComponentesFrete().add(item);
        par = TelaCadastro.salvar(par);
        Long idValor = par.getComponentesFrete().get(0).getValorItemCompFreteRemDest().get(0).getIdentificador();

        AtualizarPrecosRemDestFrame tela = (AtualizarPrecosRemDestFrame) UiTestSupport.openScreen(AtualizarPrecosRemDestFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        ContatoTable componentes = field(tela, "tblComponentes");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2 && componentes.getRowCount() > 0, "insert mode");
        TipoOperacao escolhido = tipo;
        ComponenteFrete pedagio = componente;
        onEdt(() -> {
            try {
                ((ContatoTextField) field(tela, "txtDescricao")).setText("Reajuste " + nome);
                ((ContatoComboBox) field(tela, "cmbTipoOperacao")).setSelectedItem(escolhido);
                for (int i = 0; i < componentes.getRowCount(); i++) {
                    if (pedagio.equals(((CompFreteAtualPrecos) componentes.getObjects().get(i)).getComponenteFrete())) {
                        componentes.setValueAt(10.0, i, 1);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || UiTestSupport.messageDialog() != null, "the update to be saved");
        AtualizaPrecosRemDest salva = (AtualizaPrecosRemDest) tela.getCurrentObject();
        assertNotNull(salva.getIdentificador(), () -> "refused: " + UiTestSupport.otherMessages);
        assertEquals(1, salva.getRemDestAtualPrecos().size());
        assertEquals(200.0, salva.getRemDestAtualPrecos().get(0).getCompFreteRemDest().get(0).getValorAnterior());

        ValorTpConjTranspCompFrete lido = CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(ValorTpConjTranspCompFrete.class), idValor);
        CoreBdUtil.getInstance().getSession().refresh(lido);
        assertEquals(220.0, lido.getValor());

        // deleting the update puts the values it changed back
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Excluir"));
        UiTestSupport.answer("Confirma exclusão?", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || UiTestSupport.messageDialog() != null, "the update to be deleted");
        assertNull(tela.getCurrentObject(), () -> "refused: " + UiTestSupport.otherMessages);
        CoreBdUtil.getInstance().getSession().refresh(lido);
        assertEquals(200.0, lido.getValor());
        CoreBdUtil.getInstance().getSession().clear();
        assertNull(CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(AtualizaPrecosRemDest.class), salva.getIdentificador()));
    }

    /** A daily-rate model: its grace hours and one rule giving the hourly value up to a base. */
    static ModeloDiariasCte modeloDiarias(double carencia, double valorHora) throws Exception {
        ItemRegraCalcValorModDiaria regra = new ItemRegraCalcValorModDiaria();
        regra.setValorBase(1000.0);
        regra.setValorHora(valorHora);
        ModeloDiariasCte modelo = new ModeloDiariasCte();
        modelo.setCarencia(carencia);
        modelo.setTempoPernoiteCar(0.0);
        modelo.setTempoPernoiteDesc(0.0);
        modelo.setTipoCalculo((short) 0);
        modelo.getItemRegraCalcValor().add(regra);
        return TelaCadastro.salvar(modelo);
    }

    static Date hoje(int hora, int minuto) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hora);
        c.set(Calendar.MINUTE, minuto);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    /** A CT-e of the company worth the value given, with its taker. */
    static Cte cteDe(double valor) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Tomador " + System.nanoTime());
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setPessoa(pessoa);
        tomador.setCliente(TelaCadastro.salvar(cliente));
        CteVlrImpostos impostos = new CteVlrImpostos();
        impostos.setVrPrestacao(valor);
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setNumero(System.nanoTime() % 900_000_000L + 1);
        cte.setSerie("1");
        cte.setDataEmissao(new Date());
        cte.setClienteTomador(TelaCadastro.salvar(tomador));
        cte.setCteVlrImpostos(TelaCadastro.salvar(impostos));
        return TelaCadastro.salvar(cte);
    }

    /**
     * A new daily on its screen for the CT-e found with the screen's search (which warns that it
     * has no transport set), with the two models chosen and the loading and unloading times of
     * today entered: real 08:00-16:30 and 10:00-13:00, corrected 09:00-16:30 and 10:00-13:00.
     */
    static DiariasCteFrame novaDiaria(MainFrame main, Long idCte, ModeloDiariasCte principal, ModeloDiariasCte comparativo) throws Exception {
        DiariasCteFrame tela = (DiariasCteFrame) UiTestSupport.openScreen(DiariasCteFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        TelaCadastro.pesquisarPorId(field(tela, "btnFindCtrcCTe"), idCte);
        UiTestSupport.answer("CTe sem conjunto transportador.", JOptionPane.OK_OPTION);
        onEdt(() -> {
            try {
                ((ContatoComboBox) field(tela, "cmbModeloDiarias")).setSelectedItem(principal);
                ((ContatoComboBox) field(tela, "cmbModeloDiariasComparativo")).setSelectedItem(comparativo);
                ((ContatoDateTimeTextField) field(tela, "txtDataInRealCarregamento")).setCurrentDate(hoje(8, 0));
                ((ContatoDateTimeTextField) field(tela, "txtDataFimRealCarregamento")).setCurrentDate(hoje(16, 30));
                ((ContatoDateTimeTextField) field(tela, "txtDataInCorCarregamento")).setCurrentDate(hoje(9, 0));
                ((ContatoDateTimeTextField) field(tela, "txtDataFimCorCarregamento")).setCurrentDate(hoje(16, 30));
                ((ContatoDateTimeTextField) field(tela, "txtDataInRealDescarregamento")).setCurrentDate(hoje(10, 0));
                ((ContatoDateTimeTextField) field(tela, "txtDataFimRealDescarregamento")).setCurrentDate(hoje(13, 0));
                ((ContatoDateTimeTextField) field(tela, "txtDataInCorDescarregamento")).setCurrentDate(hoje(10, 0));
                ((ContatoDateTimeTextField) field(tela, "txtDataFimCorDescarregamento")).setCurrentDate(hoje(13, 0));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        return tela;
    }

    /**
     * The daily charge of a CT-e: a CT-e of 500 is found with the screen's search, the loading
     * and unloading times are entered and the daily saved; saving prices it by the main model on
     * the corrected times (hours less the grace time, 5.5 + 1 hours at 50 is 325) and by the
     * comparison model on the real times (7.5 + 2 hours at 40 is 380), and stores both.
     */
    @Test
    void pricesTheDailyChargeOfACteByItsModels() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ModeloDiariasCte principal = modeloDiarias(2.0, 50.0);
        ModeloDiariasCte comparativo = modeloDiarias(1.0, 40.0);
        Long id = cteDe(500.0).getIdentificador();
        DiariasCteFrame tela = novaDiaria(main, id, principal, comparativo);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || UiTestSupport.messageDialog() != null, "the daily to be saved");
        DiariasCte salva = (DiariasCte) tela.getCurrentObject();
        assertNotNull(salva.getIdentificador(), () -> "refused: " + UiTestSupport.otherMessages);

        CoreBdUtil.getInstance().getSession().clear();
        DiariasCte lida = CoreService.simpleFindByPrimaryKey(
                CoreDAOFactory.getInstance().getDAO(DiariasCte.class), salva.getIdentificador());
        assertEquals(id, lida.getCteCtrc().getIdentificador());
        assertEquals(5.5, lida.getNumeroHorasCarregamento());
        assertEquals(1.0, lida.getNumeroHorasDescarregamento());
        assertEquals(50.0, lida.getValorHora());
        assertEquals(325.0, lida.getValorDiaria());
        assertEquals(9.5, lida.getNumeroHorasCompCarregamento() + lida.getNumeroHorasCompDescarreg());
        assertEquals(380.0, lida.getValorDiarioComparativo());
    }

    /**
     * The pricing's own rule: a CT-e worth more than every base of the model's rules gets no
     * hourly value, so the daily is refused with the service's message naming the CT-e, and
     * nothing is stored.
     */
    @Test
    void refusesADailyOfACteAboveEveryRuleOfItsModel() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ModeloDiariasCte modelo = modeloDiarias(2.0, 50.0);
        Cte cte = cteDe(5000.0);
        novaDiaria(main, cte.getIdentificador(), modelo, modelo);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        String texto = TelaCadastro.erroLog();
        assertTrue(texto.contains("Não foi possível calcular a diária Comparativo para o cte nr " + cte.getNumero()), texto);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        CoreBdUtil.getInstance().getSession().clear();
        assertNull(CoreService.simpleFindByCriteriaUniqueResult(
                CoreDAOFactory.getInstance().getDAO(DiariasCte.class), "cteCtrc.identificador", cte.getIdentificador(), 0));
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the refused daily to be dropped");
    }

    /**
     * A CT-e of the company (see cteDe) with the access key of its fields: the company's UF and
     * CNPJ, its month, series and number, code 12345678, the check digit worked out as the tax
     * authority checks it.
     */
    static Cte cteComChave(CTeInfo info) throws Exception {
        Cte cte = cteDe(800.0);
        String base = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf().getCodIbge()
                + new SimpleDateFormat("yyMM").format(new Date()) + StaticObjects.getLogedEmpresa().getPessoa().getComplemento().getCnpj()
                + "57" + "001" + String.format("%09d", cte.getNumero()) + "1" + "12345678";
        int soma = 0;
        int peso = 2;
        for (int i = base.length() - 1; i >= 0; i--) {
            soma += (base.charAt(i) - '0') * peso;
            peso = peso == 9 ? 2 : peso + 1;
        }
        cte.setCodChaveAcesso(12345678);
        cte.setDigitoVerificador(soma % 11 < 2 ? 0 : 11 - soma % 11);
        cte.setChaveCte(base + cte.getDigitoVerificador());
        cte.setCteInfo(info == null ? null : TelaCadastro.salvar(info));
        return TelaCadastro.salvar(cte);
    }

    /**
     * A new CT-e lot on its screen, of the version given, with the CT-e found by its identifier
     * through the screen's search.
     */
    static LoteFaturamentoCTeFrame novoLoteCte(MainFrame main, VersaoCTe versao, Long idCte) throws Exception {
        LoteFaturamentoCTeFrame tela = (LoteFaturamentoCTeFrame) UiTestSupport.openScreen(LoteFaturamentoCTeFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((SearchEntityFrame) field(tela, "pnlVersaoCTe")).setAndShowCurrentObject(versao);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        TelaCadastro.pesquisarPorId(field(tela, "btnPesquisar"), idCte);
        return tela;
    }

    /** A new CT-e lot of version 3.00 with the CT-e, saved: sent to the tax authority (the stand-in) and its result asked. */
    static LoteFaturamentoCTe enviarLoteCte(MainFrame main, Long id) throws Exception {
        VersaoCTe versao = new VersaoCTe();
        versao.setCodigo("3.00");
        LoteFaturamentoCTeFrame tela = novoLoteCte(main, TelaCadastro.salvar(versao), id);
        ContatoTable ctes = field(tela, "tblCtes");
        waitUntil(() -> ctes.getRowCount() == 1, "the CT-e in the lot");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        String resultado = UiTestSupport.answer("Lote ", JOptionPane.OK_OPTION);
        assertTrue(resultado.contains("Lote processado"), resultado);
        CoreBdUtil.getInstance().getSession().clear();
        return CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(LoteFaturamentoCTe.class),
                ((LoteFaturamentoCTe) tela.getCurrentObject()).getIdentificador());
    }

    /**
     * The CT-e billing lot: a CT-e of the company without a key is found with the lot screen's
     * search and the lot saved; saving numbers the CT-e, makes its key and sends the lot's XML to
     * the tax authority (the stand-in), which receives it under a receipt number and, asked for
     * the result, authorises the CT-e with a protocol. The lot keeps the receipt and the answer
     * (104, sent), the CT-e its status 100 and protocol; the receipt asked again answers the same
     * protocol, which the CT-e keeps.
     */
    @Test
    void sendsALotOfCteToTheTaxAuthority() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        prepararEmpresaCTe();
        Long id = cteDe(800.0).getIdentificador();
        LoteFaturamentoCTe lote = enviarLoteCte(main, id);
        Cte lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Cte.class), id);
        assertEquals((short) 100, lido.getCteInfo().getStatus(), lido.getCteInfo().getMotivo());
        assertNotNull(lido.getCteInfo().getNumProtocolo());
        assertEquals(List.of(id), lote.getCtes().stream().map(Cte::getIdentificador).toList());
        assertEquals((short) 1, lote.getEnviadoReceita());
        assertEquals((short) 104, lote.getStatusLote());
        assertNotNull(lote.getNumeroReciboLote());

        CoreRequestContext req = new CoreRequestContext();
        req.setAttribute("lote", lote);
        ServiceFactory.getCteService().execute(req, "consultarRetLoteV300");
        CoreBdUtil.getInstance().getSession().clear();
        Cte depois = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Cte.class), id);
        assertEquals(lido.getCteInfo().getNumProtocolo(), depois.getCteInfo().getNumProtocolo());
        assertEquals((short) 100, depois.getCteInfo().getStatus());
    }

    /**
     * A CT-e whose number was changed after its key was made: its XML no longer matches its key,
     * and the tax authority refuses it (502, the key is not the concatenation of the fields); the
     * CT-e keeps the refusal and no protocol.
     */
    @Test
    void refusesACteChangedAfterItsKeyWasMade() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        prepararEmpresaCTe();
        Cte cte = cteComChave(null);
        cte.setNumero(cte.getNumero() + 1);
        Long id = TelaCadastro.salvar(cte).getIdentificador();
        enviarLoteCte(main, id);
        Cte lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(Cte.class), id);
        assertEquals((short) 502, lido.getCteInfo().getStatus());
        assertEquals("Rejeição: Erro na Chave de Acesso - Campo Id não corresponde à concatenação dos campos correspondentes", lido.getCteInfo().getMotivo());
        assertNull(lido.getCteInfo().getNumProtocolo());
    }

    /**
     * The lot's own checks: a CT-e already authorised, found with the search, is left out of the
     * lot, and the lot with no CT-e is refused with the screen's message and not stored.
     */
    @Test
    void refusesALotWithOnlyAnAuthorisedCte() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        prepararEmpresaCTe();
        VersaoCTe versao = new VersaoCTe();
        versao.setCodigo("3.00");
        CTeInfo autorizado = new CTeInfo();
        autorizado.setStatus((short) 100);
        Long id = cteComChave(autorizado).getIdentificador();
        LoteFaturamentoCTeFrame tela = novoLoteCte(main, TelaCadastro.salvar(versao), id);
        assertEquals(0, ((ContatoTable) field(tela, "tblCtes")).getRowCount());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        UiTestSupport.answer("Informe ao menos um CT-e!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        assertNull(((LoteFaturamentoCTe) tela.getCurrentObject()).getIdentificador());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the refused lot to be dropped");
    }

    /** A billing unit of a sender or receiver, at a new address in the city given. */
    static UnidadeFatTransporte unidadeEm(Cidade cidade) throws Exception {
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua B");
        endereco.setNumero("2");
        endereco.setCidade(cidade);
        UnidadeFatTransporte unidade = new UnidadeFatTransporte();
        unidade.setDescricao("Unidade " + System.nanoTime());
        unidade.setEndereco(endereco);
        return TelaCadastro.salvar(unidade);
    }

    /**
     * The CT-e of the dailies of a period: a CT-e of 500 of an operation type of the company,
     * from a sender to a receiver in the company's city, has a daily of 325 today; with the
     * transport billing options naming the daily's freight component and operation type, the
     * company's tax regime and a CT-e emission period in force, the generation screen's automatic
     * search of today, for the company's active operation types, finds the CT-e's taker with one
     * new CT-e for the daily (its freight item 325, complementing the CT-e), and saving stores it
     * with the generation, so a second search of the day finds the daily taken.
     */
    @Test
    void generatesTheCteOfTheDailiesOfAPeriod() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        prepararEmpresaCTe();
        String nome = "Diarias " + System.nanoTime();
        Empresa empresa = StaticObjects.getLogedEmpresa();
        TipoOperacao tipo = new TipoOperacao();
        tipo.setDescricao(nome);
        tipo.setAtivo((short) 1);
        tipo.setEmpresa(empresa);
        tipo.getEmpresas().add(empresa);
        tipo = TelaCadastro.salvar(tipo);
        ComponenteFrete componente = new ComponenteFrete();
        componente.setDescricao(nome);
        componente.setAtivo((short) 1);
        componente = TelaCadastro.salvar(componente);
        VersaoCTe versao = new VersaoCTe();
        versao.setCodigo("3.00");
        OpcoesFaturamentoTransp opcoes = StaticObjects.getOpcoesFaturamentoTransp();
        opcoes.setComponenteFreteDiarias(componente);
        opcoes.setTipoOperacaoDiarias(tipo);
        opcoes.setVersaoCTe(TelaCadastro.salvar(versao));
        TelaCadastro.salvar(opcoes);
        RegimeTributario regime = new RegimeTributario();
        regime.setCodigo(3);
        empresa.getEmpresaDados().setRegimeTributario(TelaCadastro.salvar(regime));
        TelaCadastro.salvar(empresa.getEmpresaDados());
        PeriodoEmissaoCTe periodo = new PeriodoEmissaoCTe();
        periodo.setEmpresa(empresa);
        periodo.setDataInicial(new Date(0));
        periodo.setDescricao(nome);
        TelaCadastro.salvar(periodo);

        Cidade cidade = empresa.getPessoa().getEndereco().getCidade();
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(empresa);
        par.setAtivo((short) 1);
        par.setPessoaRemetente(unidadeEm(cidade));
        par.setPessoaDestinatario(unidadeEm(cidade));
        Cte cte = cteDe(500.0);
        cte.setTipoOperacaoFrete(tipo);
        cte.setRemetenteDestinatario(TelaCadastro.salvar(par));
        cte.setCteInfo(TelaCadastro.salvar(new CTeInfo()));
        cte = TelaCadastro.salvar(cte);
        ModeloDiariasCte modelo = modeloDiarias(2.0, 50.0);
        DiariasCte diaria = new DiariasCte();
        diaria.setCteCtrc(cte);
        diaria.setDataDiaria(new Date());
        diaria.setModeloDiarias(modelo);
        diaria.setModeloDiariasComparativo(modelo);
        diaria.setValorDiaria(325.0);
        diaria = TelaCadastro.salvar(diaria);

        GeracaoDiariasCteFrame tela = (GeracaoDiariasCteFrame) UiTestSupport.openScreen(GeracaoDiariasCteFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        ContatoTable tipos = field(tela, "tblTiposOperacao");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2 && escolhido(tipos, nome) != null, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(new Date());
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(new Date());
                ((ContatoDateTextField) field(tela, "txtDataEmissaoCte")).setCurrentDate(new Date());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click((ContatoButton) field(tela, "btnPesquisarAutomaticamente"));
        String resposta = UiTestSupport.answer("Dados Processados com sucesso.", JOptionPane.OK_OPTION);
        assertEquals("Dados Processados com sucesso.", resposta, () -> "refused: " + UiTestSupport.otherMessages);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || UiTestSupport.messageDialog() != null, "the generation to be saved");
        GeracaoDiariasCte salva = (GeracaoDiariasCte) tela.getCurrentObject();
        assertNotNull(salva.getIdentificador(), () -> "refused: " + UiTestSupport.otherMessages);

        CoreBdUtil.getInstance().getSession().clear();
        List<?> gerados = CoreBdUtil.getInstance().getSession().createQuery(
                "select i.cteGerado from ItemClienteTomDiariasCte i where i.diariasCte.identificador = :id")
                .setParameter("id", diaria.getIdentificador()).list();
        assertEquals(1, gerados.size());
        Cte gerado = (Cte) gerados.get(0);
        assertEquals(cte.getIdentificador(), gerado.getCteComplementar().getIdentificador());
        assertEquals(componente, gerado.getItemCte().get(0).getComponenteFrete());
        assertEquals(325.0, gerado.getItemCte().get(0).getValor());
        assertEquals(325.0, gerado.getCteVlrImpostos().getVrPrestacao());
        assertEquals(tipo, gerado.getTipoOperacaoFrete());

        // the generation's "Emitir CTe" option hands its CT-e to a new billing lot
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Opções"));
        JMenuItem[] emitir = new JMenuItem[1];
        waitUntil(() -> {
            for (MenuElement m : MenuSelectionManager.defaultManager().getSelectedPath()) {
                if (m instanceof JPopupMenu) {
                    emitir[0] = UiTestSupport.find((JPopupMenu) m, JMenuItem.class, i -> "Emitir CTe".equals(i.getText()));
                }
            }
            return emitir[0] != null;
        }, "the option Emitir CTe");
        click(emitir[0]);
        waitUntil(() -> main.getBodyPanel().getContent() instanceof LoteFaturamentoCTeFrame, "the CT-e lot screen");
        ContatoTable lote = field(main.getBodyPanel().getContent(), "tblCtes");
        waitUntil(() -> lote.getRowCount() == 1, "the generated CT-e in the lot");
        assertEquals(gerado.getIdentificador(), ((Cte) lote.getObjects().get(0)).getIdentificador());
    }

    static TipoOperacao escolhido(ContatoTable tipos, String nome) {
        for (Object o : tipos.getObjects()) {
            if (nome.equals(((TipoOperacao) o).getDescricao())) {
                return (TipoOperacao) o;
            }
        }
        return null;
    }

    /**
     * The generation's own check: a period ending before it begins is refused with the screen's
     * message before any search.
     */
    @Test
    void refusesADailyGenerationOfAReversedPeriod() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        GeracaoDiariasCteFrame tela = (GeracaoDiariasCteFrame) UiTestSupport.openScreen(GeracaoDiariasCteFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(new Date());
                ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(new Date(System.currentTimeMillis() - 86_400_000L * 2));
                ((ContatoDateTextField) field(tela, "txtDataEmissaoCte")).setCurrentDate(new Date());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        click((ContatoButton) field(tela, "btnPesquisarAutomaticamente"));
        UiTestSupport.answer("Data inicial deve ser menor que Data Final.", JOptionPane.OK_OPTION);
        assertEquals(0, ((ContatoTable) field(tela, "tblClientes")).getRowCount());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Cancelar"));
        UiTestSupport.answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the generation to be dropped");
    }
}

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
import static mentor.gui.frame.cadastros.TelaCadastro.escolherNaPesquisa;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CartaoValePedagio;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.ClasProdPredominanteCte;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GrupoPagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.TransportadorAgregado;
import com.touchcomp.basementor.model.vo.ManifestoCte;
import com.touchcomp.basementor.model.vo.PagtoTranspAgregado;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PracaPedagio;
import com.touchcomp.basementor.model.vo.RotaApoio;
import com.touchcomp.basementor.model.vo.SituacaoCte;
import com.touchcomp.basementor.model.vo.TipoConjuntoTransportador;
import com.touchcomp.basementor.model.vo.TipoMedidaCargaCte;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;
import com.touchcomp.basementor.model.vo.TipoOperacao;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.event.FocusEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.printreportcomponent.ReportOptionItem;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.cadastros.transportes.cartaovalepedagio.CartaoValePedagioFrame;
import mentor.gui.frame.cadastros.transportes.clasprodpredominantecte.ClasProdPredominanteCteFrame;
import mentor.gui.frame.cadastros.transportes.pracapedagio.PracaPedagioFrame;
import mentor.gui.frame.cadastros.transportes.rotaapoio.RotaApoioFrame;
import mentor.gui.frame.cadastros.transportes.situacaocte.SituacaoCteFrame;
import mentor.gui.frame.cadastros.transportes.tipoconjuntotransportador.TipoConjuntoTransportadorFrame;
import mentor.gui.frame.cadastros.transportes.tipomedidacarga.TipoMedidaCargaCteFrame;
import mentor.gui.frame.cadastros.transportes.tipooperacaofrete.TipoOperacaoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.manifestocte.manifestoctemanual.ListagemManifestoCteFrame;
import mentor.gui.frame.transportador.periodoemissaocte.PeriodoEmissaoCTeFrame;
import mentor.gui.frame.transportador.relatorios.ListagemCtePorTransportadorAgregadoFrame;
import mentor.gui.frame.transportador.relatorios.ListagemFretesPorPlacaFrame;
import mentor.gui.frame.transportador.relatorios.ListagemMotoristaPorTransportadorAgregadoFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Transport jobs users reach first, each run from its menu node: the kinds of transport set, of
 * freight operation and of CT-e load measure, the CT-e status and predominant product
 * classification, the toll card and toll plaza, the support route, the CT-e emission period; the
 * listings of manifests (MDF-e), of drivers and of CT-e by aggregated carrier, of freights by plate.
 * A record typed in is first refused with the screen's own message, then saved, found again by its
 * id, edited and deleted; a listing is refused once, then prints the rows made by the test.
 */
@Order(30)
class TransportadorManifestoProcessTest {

    private MainFrame main;

    static <T> T buscarNoBanco(Class<T> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (T) CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    private static String marca() {
        return String.valueOf(System.nanoTime() % 1000000000L);
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    @BeforeEach
    void entrar() throws Exception {
        main = loggedIn();
    }

    private BasePanel abrir(Class<?> tela) throws Exception {
        return (BasePanel) UiTestSupport.openScreen(tela.getName());
    }

    private void novo() throws Exception {
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
    }

    private static void preencher(ThrowingRunnable r) throws Exception {
        onEdt(() -> {
            try {
                r.run();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    interface ThrowingRunnable {

        void run() throws Exception;
    }

    /**
     * Salvar refused with the message expected; the screen stays in the state it was.
     */
    private void recusa(String esperado) throws Exception {
        int estado = main.getBodyPanel().getCurrentState();
        toolbar("Salvar");
        answer(esperado, JOptionPane.OK_OPTION);
        assertEquals(estado, main.getBodyPanel().getCurrentState());
    }

    /**
     * Salvar stores the record: the screen goes back to showing it, with no error.
     */
    private Long salva(BasePanel tela) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the record to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the record to be saved; messages " + otherMessages);
        Long id = (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
        assertNotNull(id);
        return id;
    }

    /**
     * The record found again by its id, as the screen's search does, and shown.
     */
    private Object buscar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Object> achado = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achado.set(tela.getCurrentObject());
        });
        waitUntil(() -> achado.get() != null || messageDialog() != null, "the record found again");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        return achado.get();
    }

    private void editar() throws Exception {
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1, "edit mode");
    }

    /**
     * Excluir answered yes: the record is no longer stored.
     */
    private void excluir(BasePanel tela, Class<?> tipo, Long id) throws Exception {
        toolbar("Excluir");
        answer("Confirma exclusão", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the delete");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNull(buscarNoBanco(tipo, id));
    }

    /**
     * An active primary person with a CNPJ and an address in the first city registered.
     */
    private static Pessoa pessoaComCnpj(String nome) throws Exception {
        Complemento complemento = new Complemento();
        complemento.setCnpj(("11" + System.nanoTime() + "000000000000").substring(0, 14));
        Endereco endereco = new Endereco();
        endereco.setLogradouro("Rua " + nome);
        endereco.setCidade((Cidade) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(Cidade.class)).get(0));
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        pessoa.setAtivo((short) 1);
        pessoa.setTipoPessoa((short) 0);
        pessoa.setComplemento(complemento);
        pessoa.setEndereco(endereco);
        return TelaCadastro.salvar(pessoa);
    }

    private static Date dia(int dias) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, dias);
        return c.getTime();
    }

    /**
     * Tipo de Conjunto Transportador: with no description it is refused ("Campo Descrição é
     * Obrigatório!"); with one it is stored in upper case, active, for the logged company, found
     * again, edited and deleted.
     */
    @Test
    void tipoDeConjuntoTransportador() throws Exception {
        TipoConjuntoTransportadorFrame tela = (TipoConjuntoTransportadorFrame) abrir(TipoConjuntoTransportadorFrame.class);
        String m = marca();
        novo();
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        recusa("Campo Descrição é Obrigatório!");
        preencher(() -> txtDescricao.setText("cavalo e carreta " + m));
        Long id = salva(tela);

        TipoConjuntoTransportador salvo = buscarNoBanco(TipoConjuntoTransportador.class, id);
        assertEquals("CAVALO E CARRETA " + m, salvo.getDescricao());
        assertEquals((short) 1, salvo.getAtivo());
        assertNotNull(salvo.getEmpresa());
        buscar(tela, id);
        assertEquals("CAVALO E CARRETA " + m, txtDescricao.getText());
        editar();
        preencher(() -> txtDescricao.setText("bitrem " + m));
        assertEquals(id, salva(tela));
        assertEquals("BITREM " + m, buscarNoBanco(TipoConjuntoTransportador.class, id).getDescricao());
        excluir(tela, TipoConjuntoTransportador.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Tipo de Operação (of freight): with a description it is stored in upper case for the logged company, found again, edited and
     * deleted.
     */
    @Test
    void tipoDeOperacaoDeFrete() throws Exception {
        TipoOperacaoFrame tela = (TipoOperacaoFrame) abrir(TipoOperacaoFrame.class);
        String m = marca();
        novo();
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        preencher(() -> txtDescricao.setText("frete peso " + m));
        Long id = salva(tela);

        TipoOperacao salvo = buscarNoBanco(TipoOperacao.class, id);
        assertEquals("FRETE PESO " + m, salvo.getDescricao());
        assertNotNull(salvo.getEmpresa());
        buscar(tela, id);
        assertEquals("FRETE PESO " + m, txtDescricao.getText());
        editar();
        preencher(() -> txtDescricao.setText("frete valor " + m));
        assertEquals(id, salva(tela));
        assertEquals("FRETE VALOR " + m, buscarNoBanco(TipoOperacao.class, id).getDescricao());
        excluir(tela, TipoOperacao.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Período de Emissão de CT-e: the seeded emission kinds are offered as "code - text"; complete
     * with "1 - Normal", the description is stored in upper case with its kind and found again; a
     * period saved is not edited ("Operação não permitida.").
     */
    @Test
    void periodoDeEmissaoDeCte() throws Exception {
        PeriodoEmissaoCTeFrame tela = (PeriodoEmissaoCTeFrame) abrir(PeriodoEmissaoCTeFrame.class);
        String m = marca();
        novo();
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        ContatoComboBox cmbTipo = field(tela, "cmbTipoEmissaoCTe");
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(new Date());
            txtDescricao.setText("contingencia " + m);
            for (int i = 0; i < cmbTipo.getItemCount(); i++) {
                if ("1 - Normal".equals(String.valueOf(cmbTipo.getItemAt(i)))) {
                    cmbTipo.setSelectedIndex(i);
                }
            }
        });
        Long id = salva(tela);

        PeriodoEmissaoCTe salvo = buscarNoBanco(PeriodoEmissaoCTe.class, id);
        assertEquals("CONTINGENCIA " + m, salvo.getDescricao());
        assertEquals(1L, salvo.getTipoEmissaoCTe().getIdentificador());
        buscar(tela, id);
        assertEquals("CONTINGENCIA " + m, txtDescricao.getText());
        toolbar("Editar");
        answer("Operação não permitida.", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState());
        onEdt(main::closeScreen);
    }

    /**
     * Cartão Vale Pedágio: with no card number it is refused ("Campo número do cartão é
     * obrigatório."), then with no issuer ("Campo emissor é obrigatório."); the issuer typed by its
     * code (an active primary person with a CNPJ and a city) is shown with its CNPJ and city; the card
     * saves active, is found again, edited and deleted.
     */
    @Test
    void cartaoValePedagio() throws Exception {
        CartaoValePedagioFrame tela = (CartaoValePedagioFrame) abrir(CartaoValePedagioFrame.class);
        String m = marca();
        Long emissor = pessoaComCnpj("Emissor " + m).getIdentificador();
        novo();
        ContatoTextField txtNrCartao = field(tela, "txtNrCartao");
        ContatoLongTextField txtIdPessoa = field(tela, "txtIdPessoa");
        recusa("Campo número do cartão é obrigatório.");
        preencher(() -> txtNrCartao.setText("7001" + m));
        recusa("Campo emissor é obrigatório.");
        preencher(() -> txtIdPessoa.setLong(emissor));
        SwingUtilities.invokeLater(() -> {
            for (java.awt.event.FocusListener l : txtIdPessoa.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtIdPessoa, FocusEvent.FOCUS_LOST));
            }
        });
        ContatoTextField txtObs = field(tela, "txtObs");
        waitUntil(() -> txtObs.getText() != null && txtObs.getText().startsWith("CNPJ:") || messageDialog() != null, "the issuer on the screen");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        Long id = salva(tela);

        CartaoValePedagio salvo = buscarNoBanco(CartaoValePedagio.class, id);
        assertEquals("7001" + m, salvo.getNumeroCartao());
        assertEquals(emissor, salvo.getEmissor().getIdentificador());
        assertEquals((short) 1, salvo.getAtivo());
        buscar(tela, id);
        assertEquals("7001" + m, txtNrCartao.getText());
        editar();
        preencher(() -> ((ContatoCheckBox) field(tela, "chcAtivo")).setSelected(false));
        assertEquals(id, salva(tela));
        assertEquals((short) 0, buscarNoBanco(CartaoValePedagio.class, id).getAtivo());
        excluir(tela, CartaoValePedagio.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem de Manifestos: a manifest of a CT-e of the logged company; with the date filter on
     * and no start date it is refused ("Data Inicial é Obrigatório!"); with today's range it prints
     * the manifest with its CT-e number.
     */
    @Test
    void listagemDeManifestos() throws Exception {
        String m = marca();
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setNumero(Long.valueOf(m.substring(0, 7)));
        cte.setSerie("1");
        cte.setDataEmissao(dia(0));
        cte.setVrTotalNotas(1234.5);
        ManifestoCte manifesto = new ManifestoCte();
        manifesto.setCte(TelaCadastro.salvar(cte));
        manifesto.setDataPrevisaoSaida(dia(1));
        manifesto = TelaCadastro.salvar(manifesto);

        ListagemManifestoCteFrame tela = (ListagemManifestoCteFrame) UiTestSupport.openScreen(ListagemManifestoCteFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox chkFiltrarData = field(tela, "chkFiltrarData");
        preencher(() -> {
            chkFiltrarData.setSelected(true);
            for (java.awt.event.ActionListener l : chkFiltrarData.getActionListeners()) {
                l.actionPerformed(new java.awt.event.ActionEvent(chkFiltrarData, java.awt.event.ActionEvent.ACTION_PERFORMED, ""));
            }
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(null);
            JComboBox opcoes = imprimir.getCmbPrintCombo();
            for (int i = 0; i < opcoes.getItemCount(); i++) {
                if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                    opcoes.setSelectedIndex(i);
                }
            }
        });
        click(imprimir.getBtnOk());
        answer("Data Inicial é Obrigatório!", JOptionPane.OK_OPTION);
        preencher(() -> {
            ((ContatoDateTextField) field(tela, "txtDataInicial")).setCurrentDate(dia(0));
            ((ContatoDateTextField) field(tela, "txtDataFinal")).setCurrentDate(dia(0));
        });
        List<String> textos = imprime(imprimir);
        assertTrue(textos.contains(String.valueOf(manifesto.getIdentificador())), textos::toString);
        assertTrue(textos.contains(String.valueOf(cte.getNumero())), textos::toString);
    }

    /**
     * Praça de Pedágio: with no person it is refused ("Pessoa é Obrigatório!"), then with no value
     * per axle ("Campo Valor do Pedágio por Eixo é Obrigatório!"); the person typed by its code
     * (an active primary person with a CNPJ and a city) fills its name; the toll plaza saves, is
     * found again, edited and deleted.
     */
    @Test
    void pracaDePedagio() throws Exception {
        PracaPedagioFrame tela = (PracaPedagioFrame) abrir(PracaPedagioFrame.class);
        Pessoa dona = pessoaComCnpj("Praca " + marca());
        novo();
        ContatoLongTextField txtCodigoPessoa = field(tela, "txtCodigoPessoa");
        ContatoDoubleTextField txtValor = field(tela, "txtValorPedagioEixo");
        recusa("Pessoa é Obrigatório!");
        preencher(() -> txtCodigoPessoa.setLong(dona.getIdentificador()));
        SwingUtilities.invokeLater(() -> {
            for (java.awt.event.FocusListener l : txtCodigoPessoa.getFocusListeners()) {
                l.focusLost(new FocusEvent(txtCodigoPessoa, FocusEvent.FOCUS_LOST));
            }
        });
        ContatoTextField txtRazaoSocial = field(tela, "txtRazaoSocial");
        waitUntil(() -> dona.getNome().equals(txtRazaoSocial.getText()) || messageDialog() != null, "the person on the screen");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        recusa("Campo Valor do Pedágio por Eixo é Obrigatório!");
        preencher(() -> txtValor.setDouble(7.9));
        Long id = salva(tela);

        PracaPedagio salvo = buscarNoBanco(PracaPedagio.class, id);
        assertEquals(dona.getIdentificador(), salvo.getPessoa().getIdentificador());
        assertEquals(7.9, salvo.getVrPorEixo(), 0.001);
        buscar(tela, id);
        assertEquals(dona.getNome(), txtRazaoSocial.getText());
        editar();
        preencher(() -> txtValor.setDouble(12.4));
        assertEquals(id, salva(tela));
        assertEquals(12.4, buscarNoBanco(PracaPedagio.class, id).getVrPorEixo(), 0.001);
        excluir(tela, PracaPedagio.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem de Motoristas por Transportador Agregado: a transport set of a new driver and a new
     * aggregated carrier; with the driver filter on and no first driver it is refused ("Favor
     * informar Motorista Inicial!"); with the range of that driver it prints the driver with his
     * carrier.
     */
    @Test
    void listagemDeMotoristasPorAgregado() throws Exception {
        String m = marca();
        Pessoa pessoaMotorista = new Pessoa();
        pessoaMotorista.setNome("Motorista " + m);
        Motorista motorista = new Motorista();
        motorista.setPessoa(TelaCadastro.salvar(pessoaMotorista));
        motorista = TelaCadastro.salvar(motorista);
        Pessoa pessoaAgregado = new Pessoa();
        pessoaAgregado.setNome("Agregado " + m);
        TransportadorAgregado agregado = new TransportadorAgregado();
        agregado.setPessoa(TelaCadastro.salvar(pessoaAgregado));
        ConjuntoTransportador conjunto = new ConjuntoTransportador();
        conjunto.setEmpresa(StaticObjects.getLogedEmpresa());
        conjunto.setDataCadastro(new Date());
        conjunto.setDataInicial(dia(0));
        conjunto.setMotorista(motorista);
        conjunto.setTransportadorAgregado(TelaCadastro.salvar(agregado));
        TelaCadastro.salvar(conjunto);
        Long idMotorista = motorista.getIdentificador();

        ListagemMotoristaPorTransportadorAgregadoFrame tela = (ListagemMotoristaPorTransportadorAgregadoFrame) UiTestSupport.openScreen(ListagemMotoristaPorTransportadorAgregadoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox chcFiltrarMotorista = field(tela, "chcFiltrarMotorista");
        ContatoLongTextField inicial = field(tela, "txtIdMotoristaInicial");
        ContatoLongTextField fin = field(tela, "txtIdMotoristaFinal");
        preencher(() -> {
            chcFiltrarMotorista.setSelected(true);
            for (java.awt.event.ActionListener l : chcFiltrarMotorista.getActionListeners()) {
                l.actionPerformed(new java.awt.event.ActionEvent(chcFiltrarMotorista, java.awt.event.ActionEvent.ACTION_PERFORMED, ""));
            }
            inicial.clear();
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Favor informar Motorista Inicial!", JOptionPane.OK_OPTION);
        preencher(() -> {
            inicial.setLong(idMotorista);
            fin.setLong(idMotorista);
        });
        List<String> textos = imprime(imprimir);
        assertTrue(textos.contains("Motorista " + m), textos::toString);
        assertTrue(textos.contains("Agregado " + m), textos::toString);
    }

    private static void visualizar(PrintReportPanel imprimir) {
        JComboBox opcoes = imprimir.getCmbPrintCombo();
        for (int i = 0; i < opcoes.getItemCount(); i++) {
            if (((ReportOptionItem) opcoes.getItemAt(i)).getOption() == RelatorioService.VISUALIZAR) {
                opcoes.setSelectedIndex(i);
            }
        }
    }

    /**
     * OK of the print panel: the report shown, its texts read, the viewer and the screen closed.
     */
    private List<String> imprime(PrintReportPanel imprimir) throws Exception {
        // The print panel ignores a click that comes within 3 s of the one before (a refused one).
        Thread.sleep(3100);
        List<String> textos = UiTestSupport.printToViewer(imprimir, "the listing");
        onEdt(main::closeScreen);
        return textos;
    }

    /**
     * Listagem de CT-e por Transportador Agregado: a CT-e of the logged company carried by a new
     * aggregated carrier; with the carrier filter on and no first carrier it is refused
     * ("Transportador Agregado Inicial é um campo obrigatório."); with the range of that carrier it
     * prints the CT-e number under the carrier's name.
     */
    @Test
    void listagemDeCtePorAgregado() throws Exception {
        String m = marca();
        Pessoa pessoaAgregado = new Pessoa();
        pessoaAgregado.setNome("Agregado " + m);
        TransportadorAgregado agregado = new TransportadorAgregado();
        agregado.setPessoa(TelaCadastro.salvar(pessoaAgregado));
        agregado = TelaCadastro.salvar(agregado);
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setNumero(Long.valueOf(m.substring(0, 7)));
        cte.setSerie("1");
        cte.setDataEmissao(dia(0));
        cte.setTransportadorAgregado(agregado);
        TelaCadastro.salvar(cte);
        Long idAgregado = agregado.getIdentificador();

        ListagemCtePorTransportadorAgregadoFrame tela = (ListagemCtePorTransportadorAgregadoFrame) UiTestSupport.openScreen(ListagemCtePorTransportadorAgregadoFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoCheckBox chk = field(tela, "chkFiltrarTransportador");
        ContatoLongTextField inicial = field(tela, "txtIdTransportadorInicial");
        ContatoLongTextField fin = field(tela, "txtIdTransportadorFinal");
        preencher(() -> {
            chk.setSelected(true);
            for (java.awt.event.ActionListener l : chk.getActionListeners()) {
                l.actionPerformed(new java.awt.event.ActionEvent(chk, java.awt.event.ActionEvent.ACTION_PERFORMED, ""));
            }
            inicial.clear();
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Transportador Agregado Inicial é um campo obrigatório.", JOptionPane.OK_OPTION);
        preencher(() -> {
            inicial.setLong(idAgregado);
            fin.setLong(idAgregado);
        });
        List<String> textos = imprime(imprimir);
        assertTrue(textos.contains("Agregado " + m), textos::toString);
        assertTrue(textos.contains(String.valueOf(cte.getNumero())), textos::toString);
    }

    /**
     * Rota de Apoio: with no description it is refused ("Campo Descrição é obrigatório!"), with no
     * city ("Informe pelo menos uma Cidade da Rota!"), with no support point ("Informe pelo menos um
     * Ponto de Apoio!"), with a point of no kind ("Informe o Tipo de Apoio do Ponto de Apoio!"); the city and the person chosen in their searches join their tables; the
     * route saves with both, is found again, edited and deleted.
     */
    @Test
    void rotaDeApoio() throws Exception {
        String m = marca();
        Pessoa ponto = new Pessoa();
        ponto.setNome("Posto " + m);
        ponto.setAtivo((short) 1);
        ponto = TelaCadastro.salvar(ponto);
        Cidade cidade = (Cidade) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAO(Cidade.class)).get(0);
        RotaApoioFrame tela = (RotaApoioFrame) abrir(RotaApoioFrame.class);
        novo();
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        ContatoTable tblCidade = field(tela, "tblCidade");
        ContatoTable tblPessoa = field(tela, "tblPessoa");
        recusa("Campo Descrição é obrigatório!");
        preencher(() -> txtDescricao.setText("Rota sul " + m));
        recusa("Informe pelo menos uma Cidade da Rota!");
        click(field(tela, "btnAdicionarCidade"));
        escolherNaPesquisa(cidade.getIdentificador());
        waitUntil(() -> tblCidade.getRowCount() == 1, "the city in the table");
        recusa("Informe pelo menos um Ponto de Apoio!");
        click(field(tela, "btnAdicionarPessoa"));
        escolherNaPesquisa(ponto.getIdentificador());
        waitUntil(() -> tblPessoa.getRowCount() == 1, "the support point in the table");
        recusa("Informe o Tipo de Apoio do Ponto de Apoio!");
        preencher(() -> tblPessoa.getModel().setValueAt("Posto de combustivel", 0, 1));
        Long id = salva(tela);

        RotaApoio salvo = buscarNoBanco(RotaApoio.class, id);
        assertEquals(1, salvo.getRotasApoioCidade().size());
        assertEquals(cidade.getIdentificador(), salvo.getRotasApoioCidade().get(0).getCidade().getIdentificador());
        assertEquals(ponto.getIdentificador(), salvo.getRotasApoioPessoa().get(0).getPessoa().getIdentificador());
        assertEquals("Posto de combustivel", salvo.getRotasApoioPessoa().get(0).getTipoApoio());
        buscar(tela, id);
        assertEquals(1, tblPessoa.getRowCount());
        editar();
        preencher(() -> txtDescricao.setText("Rota norte " + m));
        assertEquals(id, salva(tela));
        assertTrue(buscarNoBanco(RotaApoio.class, id).getDescricao().equalsIgnoreCase("Rota norte " + m));
        excluir(tela, RotaApoio.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Situação de CT-e: with no description it is refused ("Descrição é Obrigatório!"); with one it
     * is stored in upper case for the logged company, found again, edited and deleted.
     */
    @Test
    void situacaoDeCte() throws Exception {
        SituacaoCteFrame tela = (SituacaoCteFrame) abrir(SituacaoCteFrame.class);
        String m = marca();
        novo();
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        recusa("Descrição é Obrigatório!");
        preencher(() -> txtDescricao.setText("em transito " + m));
        Long id = salva(tela);

        SituacaoCte salvo = buscarNoBanco(SituacaoCte.class, id);
        assertEquals("EM TRANSITO " + m, salvo.getDescricao());
        assertNotNull(salvo.getEmpresa());
        buscar(tela, id);
        assertEquals("EM TRANSITO " + m, txtDescricao.getText());
        editar();
        preencher(() -> txtDescricao.setText("entregue " + m));
        assertEquals(id, salva(tela));
        assertEquals("ENTREGUE " + m, buscarNoBanco(SituacaoCte.class, id).getDescricao());
        excluir(tela, SituacaoCte.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Tipo de Medida de Carga do CT-e: the screen lists the seeded CT-e units; with no
     * description it is refused (" Campo Descrição é obrigatorio!"); with one, the unit and "Peso
     * Total" as the variation read from the documents, it is stored in upper case, found again,
     * edited and deleted.
     */
    @Test
    void tipoDeMedidaDeCargaDoCte() throws Exception {
        String m = marca();
        UnidadeMedidaCte unidade = TelaCadastro.buscarNoBanco(UnidadeMedidaCte.class, 2L); // seeded: 01 KG
        TipoMedidaCargaCteFrame tela = (TipoMedidaCargaCteFrame) abrir(TipoMedidaCargaCteFrame.class);
        novo();
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        recusa("Campo Descrição é obrigatorio!");
        preencher(() -> {
            txtDescricao.setText("peso bruto " + m);
            ((ContatoComboBox) field(tela, "cmbTipoMedidaCarga")).setSelectedItem(unidade);
            ((ContatoRadioButton) field(tela, "rdbPesoTotal")).setSelected(true);
        });
        Long id = salva(tela);

        TipoMedidaCargaCte salvo = buscarNoBanco(TipoMedidaCargaCte.class, id);
        assertEquals("PESO BRUTO " + m, salvo.getDescricao());
        assertEquals(unidade.getIdentificador(), salvo.getUnidadeMedidaCte().getIdentificador());
        assertEquals((short) 3, salvo.getVariacaoDocCte());
        buscar(tela, id);
        assertEquals("PESO BRUTO " + m, txtDescricao.getText());
        editar();
        preencher(() -> txtDescricao.setText("peso liquido " + m));
        assertEquals(id, salva(tela));
        assertEquals("PESO LIQUIDO " + m, buscarNoBanco(TipoMedidaCargaCte.class, id).getDescricao());
        excluir(tela, TipoMedidaCargaCte.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Listagem de Fretes por Placa (payments of the aggregated carriers): a payment of today to a
     * new carrier; with no start date it is refused ("Primeiro informe a data inicial."); with
     * today's range it prints the carrier with the payment.
     */
    @Test
    void listagemDeFretesPorPlaca() throws Exception {
        String m = marca();
        Pessoa pessoaAgregado = new Pessoa();
        pessoaAgregado.setNome("Agregado pago " + m);
        TransportadorAgregado agregado = new TransportadorAgregado();
        agregado.setPessoa(TelaCadastro.salvar(pessoaAgregado));
        GrupoPagtoTranspAgregado grupo = new GrupoPagtoTranspAgregado();
        grupo.setEmpresa(StaticObjects.getLogedEmpresa());
        grupo.setDataCadastro(new Date());
        grupo.setDataInicial(dia(-30));
        grupo.setDataFinal(dia(0));
        grupo.setDataPagto(dia(0));
        PagtoTranspAgregado pagto = new PagtoTranspAgregado();
        pagto.setGrupoPagtoTranspAgregado(TelaCadastro.salvar(grupo));
        pagto.setTransportadorAgregado(TelaCadastro.salvar(agregado));
        pagto.setValorProventos(1500.0);
        pagto.setValorLiquido(1500.0);
        TelaCadastro.salvar(pagto);

        ListagemFretesPorPlacaFrame tela = (ListagemFretesPorPlacaFrame) UiTestSupport.openScreen(ListagemFretesPorPlacaFrame.class.getName());
        PrintReportPanel imprimir = field(tela, "printReportPanel1");
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField fin = field(tela, "txtDataFinal");
        preencher(() -> {
            inicial.setCurrentDate(null);
            fin.setCurrentDate(dia(0));
            visualizar(imprimir);
        });
        click(imprimir.getBtnOk());
        answer("Primeiro informe a data inicial.", JOptionPane.OK_OPTION);
        preencher(() -> inicial.setCurrentDate(dia(0)));
        List<String> textos = imprime(imprimir);
        assertTrue(textos.contains("Agregado pago " + m), textos::toString);
    }

    /**
     * Classificação do Produto Predominante do CT-e: with no description it is refused ("Campo
     * Descrição é Obrigatório!"); with one it is stored in upper case, found again, edited and
     * deleted.
     */
    @Test
    void classificacaoDoProdutoPredominante() throws Exception {
        ClasProdPredominanteCteFrame tela = (ClasProdPredominanteCteFrame) abrir(ClasProdPredominanteCteFrame.class);
        String m = marca();
        novo();
        ContatoTextField txtDescricao = field(tela, "txtDescricao");
        recusa("Campo Descrição é Obrigatório!");
        preencher(() -> txtDescricao.setText("carga geral " + m));
        Long id = salva(tela);

        ClasProdPredominanteCte salvo = buscarNoBanco(ClasProdPredominanteCte.class, id);
        assertEquals("CARGA GERAL " + m, salvo.getNome());
        buscar(tela, id);
        assertEquals("CARGA GERAL " + m, txtDescricao.getText());
        editar();
        preencher(() -> txtDescricao.setText("carga fria " + m));
        assertEquals(id, salva(tela));
        assertEquals("CARGA FRIA " + m, buscarNoBanco(ClasProdPredominanteCte.class, id).getNome());
        excluir(tela, ClasProdPredominanteCte.class, id);
        onEdt(main::closeScreen);
    }
}

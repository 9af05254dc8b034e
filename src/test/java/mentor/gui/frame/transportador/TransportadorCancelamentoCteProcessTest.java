package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.CTeInfo;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PessoaTransporte;
import com.touchcomp.basementor.model.vo.RemetenteDestinatarioFrete;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatTransporte;

import contato.swing.ContatoLongTextField;

import cteapplication2.versao300.service.CteCancelamento;
import cteapplication2.versao300.service.CteConsultaCte;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.eventocancelamentocte.EvtCTeCancelamentoFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.service.CoreRequestContext;

import org.junit.jupiter.api.Test;

/**
 * Evento de Cancelamento de CT-e (menu node "Evt CTe Cancelamento"): the cancellation of an
 * authorised CT-e, recorded to be sent in a lot of events.
 */
class TransportadorCancelamentoCteProcessTest {

    /**
     * An authorised CT-e (status 100) picked in the screen's search shows its taker, sender and
     * receiver; with a justification of less than 15 letters the event is refused ("O campo
     * justificativa deve conter ao menos 15 caracteres!"); with a longer one it is stored for that
     * CT-e and key, sequence 1, not sent (status 0), by the logged user; found again, its
     * justification edited and stored, and deleted.
     */
    @Test
    void cancelamentoDoCteAutorizadoGuardadoEditadoEExcluido() throws Exception {
        MainFrame main = loggedIn();
        String m = marca();
        Cte autorizado = TransportadorCadastrosProcessTest.cteAutorizado(m);
        EvtCTeCancelamentoFrame tela = (EvtCTeCancelamentoFrame) UiTestSupport.openScreen(EvtCTeCancelamentoFrame.class.getName());
        novo();
        pesquisarPorId(field(tela, "btnPesquisar"), autorizado.getIdentificador());
        ContatoLongTextField txtNrCte = field(tela, "txtNrCte");
        waitUntil(() -> autorizado.getNumero().equals(txtNrCte.getLong()) || messageDialog() != null, "the CT-e on the screen");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals("Tomador " + m, ((ContatoTextField) field(tela, "txtTomadorServico")).getText());
        assertEquals("Remetente " + m, ((ContatoTextField) field(tela, "txtRemetente")).getText());
        ContatoTextArea justificativa = field(tela, "txtJustificativaEvento");
        preencher(() -> justificativa.setText("Frete errado"));
        recusa("O campo justificativa deve conter ao menos 15 caracteres!");
        preencher(() -> justificativa.setText("Frete lancado em duplicidade " + m));
        Long id = salva(tela);

        EvtCTeCancelamento salvo = buscarNoBanco(EvtCTeCancelamento.class, id);
        assertEquals(autorizado.getIdentificador(), salvo.getCte().getIdentificador());
        assertEquals(autorizado.getChaveCte(), salvo.getChave());
        assertEquals("Frete lancado em duplicidade " + m, salvo.getJustificativaEvento());
        assertEquals(Long.valueOf(1), salvo.getNumSeqEvento());
        assertEquals((short) 0, salvo.getStatus().shortValue());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), salvo.getUsuario().getIdentificador());

        buscar(tela, id);
        assertEquals("Frete lancado em duplicidade " + m, justificativa.getText());
        editar();
        preencher(() -> justificativa.setText("Servico nao prestado ao tomador " + m));
        assertEquals(id, salva(tela));
        assertEquals("Servico nao prestado ao tomador " + m, buscarNoBanco(EvtCTeCancelamento.class, id).getJustificativaEvento());
        excluir(tela, EvtCTeCancelamento.class, id);
        onEdt(main::closeScreen);
    }

    /** A cancellation event of the CT-e sent to the tax authority as the lot of events' task sends it. */
    private static String cancelar(Cte cte, String m) throws Exception {
        EvtCTeCancelamento evento = new EvtCTeCancelamento();
        evento.setCte(cte);
        evento.setChave(cte.getChaveCte());
        evento.setNumSeqEvento(1L);
        evento.setDataCadastro(new Date());
        evento.setStatus((short) 0);
        evento.setJustificativaEvento("Frete lancado em duplicidade " + m);
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("cancelamentoCTe", TelaCadastro.salvar(evento));
        return ((CteCancelamento.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarCancelaCTeV300")).getMsgProcessada();
    }

    /**
     * A CT-e authorised through its lot is cancelled at the tax authority (the stand-in): the
     * event is registered (135) and the CT-e is kept as cancelled (101), as the authority's query
     * of it answers; a second cancellation of it is refused (218, already cancelled).
     */
    @Test
    void cteCanceladoUmaSoVez() throws Exception {
        MainFrame main = loggedIn();
        String m = marca();
        TransportadorProcessTest.prepararEmpresaCTe();
        Long id = TransportadorProcessTest.cteDe(500.0).getIdentificador();
        TransportadorProcessTest.enviarLoteCte(main, id);
        Cte cte = buscarNoBanco(Cte.class, id);
        String primeiro = cancelar(cte, m);
        assertTrue(primeiro.contains("Status: 135"), primeiro);
        assertEquals((short) 101, buscarNoBanco(Cte.class, id).getCteInfo().getStatus());
        CoreRequestContext c = new CoreRequestContext();
        c.setAttribute("cte", buscarNoBanco(Cte.class, id));
        String consulta = ((CteConsultaCte.EncapsuledMessageRec) ServiceFactory.getCteService().execute(c, "consultarCteConsultaCteV300")).getMsgProcessada();
        assertTrue(consulta.contains("Status: 101"), consulta);
        String segundo = cancelar(buscarNoBanco(Cte.class, id), m);
        assertTrue(segundo.contains("Status: 218") && segundo.contains("já está cancelado"), segundo);
        onEdt(main::closeScreen);
    }

    private static UnidadeFatTransporte unidadeDe(String nome) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome(nome);
        PessoaTransporte transporte = new PessoaTransporte();
        transporte.setPessoa(TelaCadastro.salvar(pessoa));
        transporte.setEmpresa(StaticObjects.getLogedEmpresa());
        transporte.setDataCadastro(new Date());
        UnidadeFatTransporte unidade = new UnidadeFatTransporte();
        unidade.setDescricao(nome);
        unidade.setPessoaTransporte(TelaCadastro.salvar(transporte));
        return TelaCadastro.salvar(unidade);
    }

    /**
     * An authorised CT-e of the logged company whose receivable title is in a collection
     * borderô.
     */
    private static Cte cteComTituloEmBordero(String m, int numero) throws Exception {
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Tomador " + m);
        pessoa = TelaCadastro.salvar(pessoa);
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa);
        cliente.setEmpresa(StaticObjects.getLogedEmpresa());
        UnidadeFatCliente tomador = new UnidadeFatCliente();
        tomador.setPessoa(pessoa);
        tomador.setCliente(TelaCadastro.salvar(cliente));
        RemetenteDestinatarioFrete par = new RemetenteDestinatarioFrete();
        par.setEmpresa(StaticObjects.getLogedEmpresa());
        par.setAtivo((short) 1);
        par.setPessoaRemetente(unidadeDe("Remetente " + m));
        par.setPessoaDestinatario(unidadeDe("Destinatario " + m));
        CTeInfo info = new CTeInfo();
        info.setStatus((short) 100);
        Titulo titulo = new Titulo();
        titulo.setPessoa(pessoa);
        titulo.setEmpresa(StaticObjects.getLogedEmpresa());
        titulo.setPagRec((short) 1);
        titulo.setProvisao((short) 0);
        titulo.setValor(480.0);
        titulo.setValorSaldo(480.0);
        titulo.setDataEmissao(new Date());
        titulo.setDataVencimento(new Date());
        titulo.setDataCadastro(new Date());
        titulo.setDataCompetencia(new Date());
        titulo.setDataEntradaSaida(new Date());
        Cte cte = new Cte();
        cte.setEmpresa(StaticObjects.getLogedEmpresa());
        cte.setNumero((long) numero);
        cte.setSerie("1");
        cte.setDataEmissao(new Date());
        cte.setClienteTomador(TelaCadastro.salvar(tomador));
        cte.setRemetenteDestinatario(TelaCadastro.salvar(par));
        cte.setCteInfo(TelaCadastro.salvar(info));
        cte.getTitulos().add(TelaCadastro.salvar(titulo));
        cte = TelaCadastro.salvar(cte);
        ItemBorderoCobranca noBordero = new ItemBorderoCobranca();
        noBordero.setTitulo(cte.getTitulos().get(0));
        TelaCadastro.salvar(noBordero);
        return cte;
    }

    /**
     * An authorised CT-e whose title is already in a collection borderô cannot be cancelled: when
     * it is picked the screen names the title as already moved, and shows nothing of the CT-e.
     */
    @Test
    void cteComTituloEmBorderoNaoECancelado() throws Exception {
        MainFrame main = loggedIn();
        String m = "TRC " + System.nanoTime() % 1000000;
        Cte cte = cteComTituloEmBordero(m, (int) (System.nanoTime() % 1000000));

        EvtCTeCancelamentoFrame tela = (EvtCTeCancelamentoFrame) UiTestSupport.openScreen(EvtCTeCancelamentoFrame.class.getName());
        novo();
        pesquisarPorId(field(tela, "btnPesquisar"), cte.getIdentificador());
        answer("O título " + cte.getTitulos().get(0).getIdentificador() + " já foi movimentado. Desfaça o movimento antes de cancelar!", JOptionPane.OK_OPTION);
        assertEquals("", ((ContatoTextField) field(tela, "txtTomadorServico")).getText());
        TelaCadastro.toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the screen back to browsing");
    }
}

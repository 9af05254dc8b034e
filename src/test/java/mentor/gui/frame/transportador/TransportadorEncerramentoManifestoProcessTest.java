package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.ConjuntoTransportador;
import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.LoteEventoManifestoCte;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoManifestoCte;
import com.touchcomp.basementor.model.vo.TipoRodadoVeiculo;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLManifestoCTe;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.nfe.NfeCancelamentoProcessTest;
import mentor.gui.frame.transportador.manifestocte.evento.EventoCancelamentoManifestoCteFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.ManifestoCteEletronicoFrame;
import mentor.gui.frame.transportador.manifestocte.manifestocteeletronico.relatorios.ImpressaoDamdfeBIFrame;
import mentor.gui.frame.transportador.manifestocte.manutencaomanifestocteeletroniconaoencerrados.ManutencaoManifestoCteEletronicoNaoEncerradosFrame;

import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Closing of an electronic manifest (MDF-e) from the screen of the authorised manifests not
 * closed yet: a right click on the manifest and "Encerrar Manifesto CTe Eletrônico" put its closing
 * event in a new lot of events, which is sent to the tax authority (the stand-in); the manifest's
 * situation is then asked for and stored, and the list searched again. The cancellation of an
 * authorised manifest from its own screen is sent the same way.
 */
@Order(30)
class TransportadorEncerramentoManifestoProcessTest {

    private static final String ENCERRAR = "Encerrar Manifesto CTe Eletrônico";

    /**
     * The screen from its menu node, the manifest's row selected and the closing chosen in the
     * row's popup menu; returns the text of the answer shown.
     */
    private static String encerrar(Long id) throws Exception {
        ManutencaoManifestoCteEletronicoNaoEncerradosFrame tela = TelaCadastro.abrir(ManutencaoManifestoCteEletronicoNaoEncerradosFrame.class);
        ContatoTable tabela = field(tela, "tblManifestoCteEletronico");
        waitUntil(() -> linha(tabela, id) >= 0, "the manifest in the list");
        onEdt(() -> {
            int row = tabela.convertRowIndexToView(linha(tabela, id));
            tabela.setRowSelectionInterval(row, row);
            java.awt.Rectangle r = tabela.getCellRect(row, 0, true);
            tabela.dispatchEvent(new MouseEvent(tabela, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK,
                    r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
        });
        waitUntil(() -> itemEncerrar() != null, "the row's popup menu");
        click(itemEncerrar());
        return answer("Encerramento do Manifesto", JOptionPane.OK_OPTION);
    }

    /** The model row of the manifest of that id, or -1. */
    private static int linha(ContatoTable tabela, Long id) {
        List objetos = tabela.getObjects();
        for (int i = 0; i < objetos.size(); i++) {
            if (id.equals(((ManifestoCteEletronico) objetos.get(i)).getIdentificador())) {
                return i;
            }
        }
        return -1;
    }

    private static JMenuItem itemEncerrar() {
        for (Window w : Window.getWindows()) {
            JMenuItem item = UiTestSupport.find(w, JMenuItem.class, m -> ENCERRAR.equals(m.getText()) && m.isShowing());
            if (item != null) {
                return item;
            }
        }
        return null;
    }

    /** The lot of events of the manifest's closing, as stored. */
    private static LoteEventoManifestoCte loteDoEncerramento(Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (LoteEventoManifestoCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from LoteEventoManifestoCte l where l.eventoEncerramento.manifestoCteEletronico.identificador = :id")
                .setParameter("id", id).uniqueResult();
    }

    /**
     * A manifest of the company authorised by the tax authority through the lot screen, closed once
     * the lot is shown again with the answer and the screen given back.
     */
    private static ManifestoCteEletronico autorizado(MainFrame main) throws Exception {
        Long id = TransportadorProcessTest.prepararManifesto(null).getIdentificador();
        TransportadorProcessTest.novoLoteCom(main, id);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        String autorizado = answer("Resultado do processamento do lote", JOptionPane.OK_OPTION);
        assertTrue(autorizado.contains("Manifesto " + id + ": 100"), autorizado);
        TransportadorProcessTest.telaDevolvida(main, "the lot shown again");
        onEdt(main::closeScreen);
        return TelaCadastro.buscarNoBanco(ManifestoCteEletronico.class, id);
    }

    /**
     * A manifest authorised through the lot screen (status 100) is listed; its closing is
     * registered by the tax authority (135, with a protocol), the lot keeps the answer and is
     * marked as sent, the manifest is stored as closed (132) and leaves the list.
     */
    @Test
    void encerraOManifestoAutorizado() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        Long id = autorizado(main).getIdentificador();

        String resultado = encerrar(id);
        assertTrue(resultado.contains("Status: 135"), resultado);
        ManutencaoManifestoCteEletronicoNaoEncerradosFrame tela = (ManutencaoManifestoCteEletronicoNaoEncerradosFrame) main.getBodyPanel().getContent();
        ContatoTable tabela = field(tela, "tblManifestoCteEletronico");
        waitUntil(() -> linha(tabela, id) < 0, "the closed manifest to leave the list");

        ManifestoCteEletronico lido = TelaCadastro.buscarNoBanco(ManifestoCteEletronico.class, id);
        assertEquals(132, lido.getStatus());
        LoteEventoManifestoCte lote = loteDoEncerramento(id);
        assertEquals(135, lote.getStatus());
        assertEquals(1, lote.getEnviadoReceita());
        assertNotNull(lote.getNumeroProtocolo());
        assertEquals((short) 1, lote.getTipoEvento());
        onEdt(main::closeScreen);
    }

    /**
     * A manifest stored as authorised that the tax authority does not hold (never sent to it) is
     * listed, but its closing is refused (217, not in the authority's base): the lot keeps the
     * refusal with no protocol and stays not sent, and the manifest stays authorised in the list.
     */
    @Test
    void recusaOEncerramentoDeManifestoQueASefazNaoTem() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ManifestoCteEletronico manifesto = TransportadorProcessTest.prepararManifesto(null);
        manifesto.setStatus(100);
        Long id = TelaCadastro.salvar(manifesto).getIdentificador();

        String resultado = encerrar(id);
        assertTrue(resultado.contains("Status: 217"), resultado);

        assertEquals(100, TelaCadastro.buscarNoBanco(ManifestoCteEletronico.class, id).getStatus());
        LoteEventoManifestoCte lote = loteDoEncerramento(id);
        assertEquals(217, lote.getStatus());
        assertEquals(0, lote.getEnviadoReceita());
        assertNull(lote.getNumeroProtocolo());
        ContatoTable tabela = field(main.getBodyPanel().getContent(), "tblManifestoCteEletronico");
        waitUntil(() -> linha(tabela, id) >= 0, "the manifest still in the list");
        onEdt(main::closeScreen);
    }

    /**
     * Evento Cancelamento Manifesto Cte from its node: the authorised manifest chosen with a reason
     * is saved, the event put in a new lot and sent; the tax authority registers the cancellation
     * (135, with a protocol), the screen shows the answer, and the manifest is stored as cancelled
     * (101).
     */
    @Test
    void cancelaOManifestoAutorizado() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        ManifestoCteEletronico manifesto = autorizado(main);
        Long id = manifesto.getIdentificador();
        EventoCancelamentoManifestoCteFrame tela = TelaCadastro.abrir(EventoCancelamentoManifestoCteFrame.class);
        TelaCadastro.novo();
        TelaCadastro.escolher(tela, "pnlManifesto", manifesto);
        TelaCadastro.texto(tela, "txtJustificativa", "Viagem desfeita pelo tomador");
        TelaCadastro.toolbar("Salvar");
        String resultado = answer("Cancelamento do Manifesto", JOptionPane.OK_OPTION);
        assertTrue(resultado.contains("Status: 135"), resultado);
        ContatoTextField retorno = field(tela, "txtRetorno");
        waitUntil(() -> retorno.getText() != null && retorno.getText().startsWith("135"), "the answer shown");

        assertEquals(101, TelaCadastro.buscarNoBanco(ManifestoCteEletronico.class, id).getStatus());
        LoteEventoManifestoCte lote = (LoteEventoManifestoCte) CoreBdUtil.getInstance().getSession()
                .createQuery("from LoteEventoManifestoCte l where l.eventoCancelamento.manifestoCteEletronico.identificador = :id")
                .setParameter("id", id).uniqueResult();
        assertEquals(135, lote.getStatus());
        assertEquals(1, lote.getEnviadoReceita());
        assertNotNull(lote.getNumeroProtocolo());
        assertEquals("Viagem desfeita pelo tomador", lote.getEventoCancelamento().getJustificativa());
        TelaCadastro.fechar();
    }

    /**
     * The MDF-e made on its own screen (Manifesto Cte Eletronico, from its node): Novo shows the
     * version of the billing options; its period, a transport set, a vehicle row (plate, wheel
     * kind) and, on its tab CTe, a CT-e authorised through its lot, found with the tab's search,
     * saved give it its access key (model 58, its id as number); sent in a lot of Lote Faturamento
     * Manifesto Cte it is authorised (100) and released for its DAMDFE (listed on the lot's
     * Imprimir, Damdfe BI), and its authorised XML holds the plate and the CT-e's key; cancelled
     * on Evento Cancelamento Manifesto Cte (135, the manifest cancelled, 101), and a second
     * cancellation of it is refused.
     */
    @Test
    void manifestoFeitoNaTelaEnviadoECancelado() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        PeriodoEmissaoManifestoCte periodo = TransportadorProcessTest.prepararManifesto(null).getPeriodoemissaoManifestoCte();
        ConjuntoTransportador cj = new ConjuntoTransportador();
        cj.setEmpresa(StaticObjects.getLogedEmpresa());
        cj.setDataCadastro(new Date());
        ConjuntoTransportador conjunto = TelaCadastro.salvar(cj);
        Long idCte = TransportadorProcessTest.cteDe(800.0).getIdentificador();
        TransportadorProcessTest.enviarLoteCte(main, idCte);
        onEdt(main::closeScreen);
        Cte cte = TelaCadastro.buscarNoBanco(Cte.class, idCte);
        assertEquals((short) 100, cte.getCteInfo().getStatus());
        String placa = "MDF" + TelaCadastro.marca().substring(5);
        ManifestoCteEletronicoFrame tela = TelaCadastro.abrir(ManifestoCteEletronicoFrame.class);
        TelaCadastro.novo();
        assertEquals(StaticObjects.getOpcoesFaturamentoManifestoCte().getVersaoManifestoCte(), ((ContatoComboBox) field(tela, "cmbVersao")).getSelectedItem());
        ContatoTable veiculos = field(tela, "tblVeiculos");
        TelaCadastro.escolher(tela, "pnlConjuntoTransportador", conjunto);
        TipoRodadoVeiculo truck = TelaCadastro.buscarNoBanco(TipoRodadoVeiculo.class, 1L); // seeded: 01 Truck
        TelaCadastro.preencher(() -> {
            ((ContatoComboBox) field(tela, "cmbPeriodoEmissao")).setSelectedItem(periodo);
            UiTestSupport.find(tela, AbstractButton.class, b -> "btnAdicionarVeiculo".equals(b.getName())).doClick();
            veiculos.getModel().setValueAt(placa, 0, 0);
            veiculos.getModel().setValueAt(truck, 0, 4);
        });
        TelaCadastro.pesquisarPorId(UiTestSupport.find(tela, AbstractButton.class, b -> "btnAdicionarCte".equals(b.getName())), idCte);
        Long id = TelaCadastro.salva(tela);
        ManifestoCteEletronico salvo = TelaCadastro.buscarNoBanco(ManifestoCteEletronico.class, id);
        assertEquals(String.format("%09d", id), salvo.getChaveManifestoCte().substring(25, 34));
        assertEquals("58", salvo.getChaveManifestoCte().substring(20, 22));
        assertEquals(placa, salvo.getVeiculos().get(0).getPlaca());
        assertEquals(List.of(idCte), salvo.getCtes().stream().map(Cte::getIdentificador).toList());
        onEdt(main::closeScreen);

        TransportadorProcessTest.novoLoteCom(main, id);
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        String autorizado = answer("Resultado do processamento do lote", JOptionPane.OK_OPTION);
        assertTrue(autorizado.contains("Manifesto " + id + ": 100"), autorizado);
        AbstractButton imprimir = button(main.getBodyScroolPanel().getPanelToolbars(), "Imprimir");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && imprimir.isEnabled(), "the lot shown");
        click(imprimir);
        waitUntil(() -> NfeCancelamentoProcessTest.relatorios() != null, "the print dialog");
        ContatoTable damdfes = field(UiTestSupport.find(NfeCancelamentoProcessTest.relatorios(), ImpressaoDamdfeBIFrame.class, p -> true), "tblManifestos");
        assertEquals(1, damdfes.getObjects().size());
        onEdt(() -> NfeCancelamentoProcessTest.relatorios().dispose());
        onEdt(main::closeScreen);
        String xml = ConfApplicationContext.getBean(ServiceXMLManifestoCTe.class).getOrCreateXMLManifestoCte(id).getConteudoXML();
        assertTrue(xml.contains("<veicTracao><placa>" + placa + "</placa>") && xml.contains("<chCTe>" + cte.getChaveCte() + "</chCTe>"), xml);

        EventoCancelamentoManifestoCteFrame cancelamento = TelaCadastro.abrir(EventoCancelamentoManifestoCteFrame.class);
        TelaCadastro.novo();
        TelaCadastro.escolher(cancelamento, "pnlManifesto", TelaCadastro.buscarNoBanco(ManifestoCteEletronico.class, id));
        TelaCadastro.texto(cancelamento, "txtJustificativa", "Carga devolvida ao remetente");
        TelaCadastro.toolbar("Salvar");
        String resultado = answer("Cancelamento do Manifesto", JOptionPane.OK_OPTION);
        assertTrue(resultado.contains("Status: 135"), resultado);
        ContatoTextField retorno = field(cancelamento, "txtRetorno");
        waitUntil(() -> retorno.getText() != null && retorno.getText().startsWith("135") && main.getBodyPanel().getCurrentState() == 0, "the answer shown");
        assertEquals(101, TelaCadastro.buscarNoBanco(ManifestoCteEletronico.class, id).getStatus());
        TelaCadastro.fechar();

        cancelamento = TelaCadastro.abrir(EventoCancelamentoManifestoCteFrame.class);
        TelaCadastro.novo();
        TelaCadastro.escolher(cancelamento, "pnlManifesto", TelaCadastro.buscarNoBanco(ManifestoCteEletronico.class, id));
        TelaCadastro.texto(cancelamento, "txtJustificativa", "Carga devolvida ao remetente");
        TelaCadastro.recusa("Somente Manifesto autorizado pode ser cancelado.");
        TelaCadastro.cancelar();
        TelaCadastro.fechar();
    }
}

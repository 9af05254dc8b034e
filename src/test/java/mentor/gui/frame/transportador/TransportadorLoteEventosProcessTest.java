package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.LoteEventosCTe;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorxml.model.XMLEventoCTe;
import com.touchcomp.basementorxml.service.interfaces.ServiceXMLEventoCTe;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.VersaoCTe;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.suprimentos.SuprimentosRelatoriosIndividuaisProcessTest;
import mentor.gui.frame.transportador.eventocartacorrecaocte.ExportarXMLEventoCTeFrame;
import mentor.gui.frame.transportador.loteeventoscte.LoteEventosCTeFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The lot of CT-e events ("Lote Eventos CTe"), from its menu node: the cancellation events chosen
 * in the search make up the lot, whose emission type and version are those of the first event's
 * CT-e; the lot is checked before it is sent (the sending is not run here).
 */
@Order(30)
class TransportadorLoteEventosProcessTest {

    /** A cancellation event, not sent yet, of a CT-e of that period and version. */
    private static Long cancelamento(String m, PeriodoEmissaoCTe periodo, VersaoCTe versao) throws Exception {
        Cte c = new Cte();
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setNumero(System.nanoTime() % 1000000);
        c.setSerie("1");
        c.setDataEmissao(new Date());
        c.setPeriodoEmissaoCte(periodo);
        c.setVersaoCte(versao);
        EvtCTeCancelamento evento = new EvtCTeCancelamento();
        evento.setCte(TelaCadastro.salvar(c));
        evento.setDataEvento(new Date());
        evento.setDataCadastro(new Date());
        evento.setStatus((short) 0);
        evento.setMotivo("Cancelamento " + m);
        return TelaCadastro.salvar(evento).getIdentificador();
    }

    /**
     * An empty lot is refused ("Informe ao menos um Evento!"); the first event chosen sets the lot's
     * emission type and version from its CT-e; a second event whose CT-e is of another version is
     * refused ("A versão dos CTe's devem ser iguais ao do Lote de Faturamento!").
     */
    @Test
    void loteTomaTipoEVersaoDoPrimeiroEvento() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = "TRD2 LOTE " + System.nanoTime() % 1000000;
        TipoEmissaoCTe tipo = TelaCadastro.buscarNoBanco(TipoEmissaoCTe.class, 1L); // seeded: 1 Normal
        PeriodoEmissaoCTe p = new PeriodoEmissaoCTe();
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        p.setDataInicial(new Date(0));
        p.setDescricao("PERIODO " + m);
        p.setTipoEmissaoCTe(tipo);
        PeriodoEmissaoCTe periodo = TelaCadastro.salvar(p);
        VersaoCTe[] versoes = new VersaoCTe[2];
        for (int i = 0; i < 2; i++) {
            VersaoCTe v = new VersaoCTe();
            v.setCodigo((i + 3) + ".00");
            versoes[i] = TelaCadastro.salvar(v);
        }
        Long primeiro = cancelamento(m, periodo, versoes[0]);
        Long segundo = cancelamento(m, periodo, versoes[1]);

        LoteEventosCTeFrame tela = (LoteEventosCTeFrame) UiTestSupport.openScreen(LoteEventosCTeFrame.class.getName());
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("Informe ao menos um Evento!", JOptionPane.OK_OPTION);
        AbstractButton pesquisar = field(tela, "btnPesquisar");
        ContatoTable eventos = field(tela, "tblEventos");
        pesquisarPorId(pesquisar, primeiro);
        ContatoComboBox versao = field(tela, "cmbVersaoCte");
        waitUntil(() -> eventos.getRowCount() == 1 && versao.getSelectedItem() != null, "the first event");
        assertEquals(tipo, ((ContatoComboBox) field(tela, "cmbTipoEmissaoCte")).getSelectedItem());
        assertEquals(versoes[0], versao.getSelectedItem());
        pesquisarPorId(pesquisar, segundo);
        waitUntil(() -> eventos.getRowCount() == 2, "the second event");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("A versão dos CTe's devem ser iguais ao do Lote de Faturamento!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }

    /**
     * A lot of its own with the registered cancellation (status 135) of an authorised CT-e, whose
     * sent and returned XML the program keeps, found on the lot screen → Imprimir, "Exportar
     * Arquivos": the event is listed; "Exportar" writes, in the folder given, its procEventoCTe
     * (the cancellation sent and the answer 135) named by the CT-e key, and says so ("Eventos
     * Exportados com sucesso!").
     */
    @Test
    void exportaXmlDosEventosDoLote() throws Exception {
        MainFrame main = UiTestSupport.loggedIn();
        String m = TelaCadastro.marca();
        Cte cte = TransportadorCadastrosProcessTest.cteAutorizado(m);
        VersaoCTe v = new VersaoCTe();
        v.setCodigo("3.00");
        LoteEventosCTe lote = new LoteEventosCTe();
        lote.setEmpresa(StaticObjects.getLogedEmpresa());
        lote.setDataCadastro(new Date());
        lote.setStatus((short) 128);
        lote.setMotivoRetorno("Lote de Evento Processado");
        lote.setTipoEmissaoCTe(TelaCadastro.buscarNoBanco(TipoEmissaoCTe.class, 1L)); // seeded: 1 Normal
        lote.setVersaoCTe(TelaCadastro.salvar(v));
        EvtCTeCancelamento evento = new EvtCTeCancelamento();
        evento.setCte(cte);
        evento.setChave(cte.getChaveCte());
        evento.setNumSeqEvento(1L);
        evento.setDataEvento(new Date());
        evento.setDataCadastro(new Date());
        evento.setStatus((short) 135);
        evento.setJustificativaEvento("Frete emitido em duplicidade " + m);
        evento.setLoteEventosCTe(lote);
        lote.getEventosCTe().add(evento);
        lote = TelaCadastro.salvar(lote);
        Long idEvento = lote.getEventosCTe().get(0).getIdentificador();
        ServiceXMLEventoCTe servico = ConfApplicationContext.getBean(ServiceXMLEventoCTe.class);
        XMLEventoCTe xml = servico.getOrCreateXMLEventoCTe(idEvento);
        xml.setConteudoEnviado("<eventoCTe versao=\"3.00\"><infEvento><chCTe>" + cte.getChaveCte() + "</chCTe><tpEvento>110111</tpEvento>"
                + "<xJust>Frete emitido em duplicidade " + m + "</xJust></infEvento></eventoCTe>");
        xml.setConteudoRecebido("<retEventoCTe versao=\"3.00\"><infEvento><cStat>135</cStat><nProt>135000000000912</nProt></infEvento></retEventoCTe>");
        servico.saveOrUpdate(xml);
        File pasta = Files.createTempDirectory("loteevt").toFile();

        LoteEventosCTeFrame tela = (LoteEventosCTeFrame) UiTestSupport.openScreen(LoteEventosCTeFrame.class.getName());
        RelatoriosBaseFrame janela = SuprimentosRelatoriosIndividuaisProcessTest.imprimirRegistro(main, tela, lote.getIdentificador());
        try {
            ExportarXMLEventoCTeFrame exportar = UiTestSupport.find(janela, ExportarXMLEventoCTeFrame.class, p -> true);
            ContatoTable eventos = field(exportar, "tblEventos");
            assertEquals(1, eventos.getObjects().size());
            assertEquals(idEvento, ((EvtCTeCancelamento) ((Object[]) eventos.getObjects().get(0))[0]).getIdentificador());
            ContatoTextField diretorio = field(exportar, "txtDiretorio");
            onEdt(() -> diretorio.setText(pasta.getAbsolutePath()));
            click(button(exportar, "Exportar"));
            answer("Eventos Exportados com sucesso!", JOptionPane.OK_OPTION);
        } finally {
            onEdt(janela::dispose);
            onEdt(main::closeScreen);
        }
        File[] escritos = pasta.listFiles((d, n) -> n.contains(cte.getChaveCte()) && n.endsWith("-1-procEventoCTe.xml"));
        assertEquals(1, escritos.length);
        String escrito = Files.readString(escritos[0].toPath());
        assertTrue(escrito.startsWith("<procEventoCTe"), escrito);
        assertTrue(escrito.contains("Frete emitido em duplicidade " + m) && escrito.contains("<cStat>135</cStat>"), escrito);
    }
}

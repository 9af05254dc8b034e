package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.EvtCTeCancelamento;
import com.touchcomp.basementor.model.vo.PeriodoEmissaoCTe;
import com.touchcomp.basementor.model.vo.TipoEmissaoCTe;
import com.touchcomp.basementor.model.vo.VersaoCTe;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Window;
import java.util.Date;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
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

    private static FinderFrame finder() {
        for (Window w : Window.getWindows()) {
            if (w instanceof FinderFrame && w.isShowing()) {
                return (FinderFrame) w;
            }
        }
        return null;
    }

    /** Picks the record of that identifier in the search dialog the button opens. */
    private static void escolher(AbstractButton botao, Long id) throws Exception {
        click(botao);
        waitUntil(() -> finder() != null, "the search dialog");
        FinderFrame finder = finder();
        onEdt(() -> {
            UiTestSupport.find(finder, ContatoComboBox.class, c -> true).setSelectedItem("identificador");
            UiTestSupport.find(finder, ContatoTextField.class, t -> true).setText(String.valueOf(id));
        });
        click(button(finder.getContentPane(), "Pesquisar"));
        waitUntil(() -> UiTestSupport.find(finder, ContatoTable.class, t -> true).getRowCount() == 1, "the record in the search");
        click(button(finder.getContentPane(), "Confirmar"));
        waitUntil(() -> !finder.isShowing(), "the search closed");
    }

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
        TipoEmissaoCTe tipo = TelaCadastro.salvar(new TipoEmissaoCTe());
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
        escolher(pesquisar, primeiro);
        ContatoComboBox versao = field(tela, "cmbVersaoCte");
        waitUntil(() -> eventos.getRowCount() == 1 && versao.getSelectedItem() != null, "the first event");
        assertEquals(tipo, ((ContatoComboBox) field(tela, "cmbTipoEmissaoCte")).getSelectedItem());
        assertEquals(versoes[0], versao.getSelectedItem());
        escolher(pesquisar, segundo);
        waitUntil(() -> eventos.getRowCount() == 2, "the second event");
        click(button(main.getBodyScroolPanel().getPanelToolbars(), "Salvar"));
        answer("A versão dos CTe's devem ser iguais ao do Lote de Faturamento!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
    }
}

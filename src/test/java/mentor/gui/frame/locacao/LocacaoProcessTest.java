package mentor.gui.frame.locacao;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.ContratoLocacao;
import com.touchcomp.basementor.model.vo.FechamentoContratoLocacao;

import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoTextComponent;

import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.fechamentocontratolocacao.FechamentoContratoLocacaoFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Rentals: a rental contract closed from the menu's closing screen, on the date its term ends, and
 * a closing dated before the term starts refused.
 */
@Order(30)
class LocacaoProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private static ContratoLocacao contrato(String inicio, String fim) throws Exception {
        ContratoLocacao c = new ContratoLocacao();
        c.setNumeroContrato(System.nanoTime() % 1000000000L);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        c.setDataCadastro(DIA.parse(inicio));
        c.setDataEmissao(DIA.parse(inicio));
        c.setDataInicialVigencia(DIA.parse(inicio));
        c.setDataFinalVigencia(DIA.parse(fim));
        c.setPreContrato((short) 0);
        c.setTipoContrato((short) 0);
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(ContratoLocacao.class), c);
    }

    /**
     * A new closing on the Fechamento Contrato Locacao screen: the contract typed by its code, the
     * closing date the screen suggests from the contract's end of term, saved; the closing is
     * stored with the contract, date and user, and the contract then reads as closed.
     */
    @Test
    void fechaContratoNaDataFinalDaVigencia() throws Exception {
        main = loggedIn();
        ContratoLocacao contrato = contrato("01/01/2025", "31/12/2025");

        FechamentoContratoLocacaoFrame tela = (FechamentoContratoLocacaoFrame) UiTestSupport.openScreen(FechamentoContratoLocacaoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame pesquisa = field(tela, "pnlContratoLocacao");
        ContatoDateTimeTextField data = field(tela, "txtDataHoraFechamento");
        onEdt(() -> {
            pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(contrato.getIdentificador()));
            pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
            try {
                ((ContatoTextComponent) field(tela, "txtObservacao")).setText("Fim do contrato");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals("31/12/2025", DIA.format(data.getCurrentDate()));
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 || messageDialog() != null || otherMessages.size() > avisos, "the closing to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);

        CoreBdUtil.getInstance().getSession().clear();
        FechamentoContratoLocacao fechamento = DAOFactory.getInstance().getDAOFechamentoContratoLocacao().getFechamentoPorContrato(contrato);
        assertNotNull(fechamento);
        assertEquals("31/12/2025", DIA.format(fechamento.getDataHoraFechamento()));
        assertEquals("Fim do contrato", fechamento.getObservacao());
        assertEquals(StaticObjects.getUsuario().getIdentificador(), fechamento.getUsuario().getIdentificador());
        ContratoLocacao fechado = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(ContratoLocacao.class), contrato.getIdentificador());
        assertEquals(fechamento.getIdentificador(), fechado.getFechamentoContratoLocacao().getIdentificador());
        onEdt(main::closeScreen);
    }

    /**
     * A closing dated before the contract's term starts is refused with the screen's own message,
     * and nothing is stored.
     */
    @Test
    void recusaFechamentoAntesDoInicioDaVigencia() throws Exception {
        main = loggedIn();
        ContratoLocacao contrato = contrato("01/06/2025", "31/05/2026");

        FechamentoContratoLocacaoFrame tela = (FechamentoContratoLocacaoFrame) UiTestSupport.openScreen(FechamentoContratoLocacaoFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame pesquisa = field(tela, "pnlContratoLocacao");
        ContatoDateTimeTextField data = field(tela, "txtDataHoraFechamento");
        onEdt(() -> {
            pesquisa.getTxtIdentificadorCodigo().setText(String.valueOf(contrato.getIdentificador()));
            pesquisa.focusLost(new FocusEvent(pesquisa.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
            try {
                data.setCurrentDate(DIA.parse("15/05/2025"));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        });
        toolbar("Salvar");
        answer("A Data de Fechamento do contrato deve ser maior do que sua Data Inicial de Vigência", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        assertNull(DAOFactory.getInstance().getDAOFechamentoContratoLocacao().getFechamentoPorContrato(contrato));
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the closing to be dropped");
        onEdt(main::closeScreen);
    }
}

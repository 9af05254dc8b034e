package mentor.gui.frame.manufatura;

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
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.PeriodoProducao;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

import mentor.gui.frame.manufatura.periodoproducaopcp.PeriodoProducaoFrame;
import mentor.gui.frame.manufatura.turnodetrabalho.TurnoDeTrabalhoFrame;

/**
 * Manufacturing registers run from their menu nodes: a record typed in, first refused with the
 * screen's own message, then saved, found again by its id, edited and deleted.
 */
@Order(30)
class ManufaturaCadastrosProcessTest {

    private static final SimpleDateFormat HORA = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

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
        // the screen's own newAction runs on the event thread after the state is set
        onEdt(() -> { });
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
        Long id = (Long) PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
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
     * Turno de Trabalho: with no description it is refused ("Campo descrição é obrigatório.");
     * typed with the 12/36 journey it is stored in capitals with journey code 2 for the logged
     * company, found again showing 12/36, edited to Revezamento (code 1), then to Semanal (code
     * 0) with one click, and deleted.
     */
    @Test
    void turnoDeTrabalhoComTipoDeJornada() throws Exception {
        TurnoDeTrabalhoFrame tela = (TurnoDeTrabalhoFrame) abrir(TurnoDeTrabalhoFrame.class);
        String m = marca();
        novo();
        recusa("Campo descrição é obrigatório.");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("turno noite " + m);
            ((ContatoRadioButton) field(tela, "rdbDozeTrintaSeis")).doClick();
        });
        Long id = salva(tela);
        TurnoDeTrabalho salvo = buscarNoBanco(TurnoDeTrabalho.class, id);
        assertEquals("TURNO NOITE " + m, salvo.getDescricao());
        assertEquals((short) 2, salvo.getTipoJornada());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());

        buscar(tela, id);
        assertTrue(((ContatoRadioButton) field(tela, "rdbDozeTrintaSeis")).isSelected());
        editar();
        // 12/36 clicked again stays chosen; Revezamento then takes its place
        preencher(() -> {
            ((ContatoRadioButton) field(tela, "rdbDozeTrintaSeis")).doClick();
            ((ContatoRadioButton) field(tela, "rdbRevezamento")).doClick();
        });
        assertEquals(id, salva(tela));
        assertEquals((short) 1, buscarNoBanco(TurnoDeTrabalho.class, id).getTipoJornada());
        // one click on Semanal is enough: the journey buttons are one group
        editar();
        preencher(() -> ((ContatoRadioButton) field(tela, "rdbSemanal")).doClick());
        assertEquals(id, salva(tela));
        assertEquals((short) 0, buscarNoBanco(TurnoDeTrabalho.class, id).getTipoJornada());
        excluir(tela, TurnoDeTrabalho.class, id);
        onEdt(main::closeScreen);
    }

    /**
     * Período de Produção: a new period starts active; with a description but no start it is
     * refused ("Campo data inicial é obrigatório."), with its end before its start too ("Campo
     * data final deve ser maior ou igual a data inicial."); mended it saves its dates and the
     * order search by billing forecast (code 2), is found again, edited and deleted.
     */
    @Test
    void periodoDeProducaoComDatasEmOrdem() throws Exception {
        PeriodoProducaoFrame tela = (PeriodoProducaoFrame) abrir(PeriodoProducaoFrame.class);
        String m = marca();
        novo();
        assertTrue(((ContatoCheckBox) field(tela, "chcAtivo")).isSelected());
        ContatoDateTextField inicio = field(tela, "txtDataInicial");
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("Semana " + m);
            fim.setCurrentDate(HORA.parse("01/02/2027 08:00:00"));
        });
        recusa("Campo data inicial é obrigatório.");
        preencher(() -> inicio.setCurrentDate(HORA.parse("07/02/2027 18:00:00")));
        recusa("Campo data final deve ser maior ou igual a data inicial.");
        preencher(() -> {
            inicio.setCurrentDate(HORA.parse("01/02/2027 08:00:00"));
            fim.setCurrentDate(HORA.parse("07/02/2027 18:00:00"));
            ((ContatoRadioButton) field(tela, "rdbDataPrevFaturamento")).doClick();
        });
        Long id = salva(tela);
        PeriodoProducao salvo = buscarNoBanco(PeriodoProducao.class, id);
        assertEquals("Semana " + m, salvo.getDescricao());
        // the period's dates are stored as days (the record maps them as dates)
        assertEquals("01/02/2027", DIA.format(salvo.getDataInicial()));
        assertEquals("07/02/2027", DIA.format(salvo.getDataFinal()));
        assertEquals((short) 2, salvo.getTipoPesquisaDataPed());
        assertEquals((short) 1, salvo.getAtivo());

        buscar(tela, id);
        assertTrue(((ContatoRadioButton) field(tela, "rdbDataPrevFaturamento")).isSelected());
        editar();
        preencher(() -> ((ContatoCheckBox) field(tela, "chcAtivo")).setSelected(false));
        assertEquals(id, salva(tela));
        assertEquals((short) 0, buscarNoBanco(PeriodoProducao.class, id).getAtivo());
        excluir(tela, PeriodoProducao.class, id);
        onEdt(main::closeScreen);
    }
}

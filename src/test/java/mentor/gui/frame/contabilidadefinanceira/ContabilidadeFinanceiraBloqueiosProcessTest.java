package mentor.gui.frame.contabilidadefinanceira;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.openScreen;
import static mentor.UiTestSupport.otherMessages;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.BloqueioBaixaTitulos;
import com.touchcomp.basementor.model.vo.BloqueioComProducao;
import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.BloqueioNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;

import contato.swing.ContatoDateTextField;

import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Financial accounting jobs from the menu: the accounting locks of a period (settlements of
 * titles, own and third-party invoices, production reports), kept by their screens, and the locks
 * the accounting year closing or a production integration owns, which the screens do not let edit.
 */
@Order(30)
class ContabilidadeFinanceiraBloqueiosProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    private static void datas(BasePanel tela, String... campoEData) throws Exception {
        onEdt(() -> {
            try {
                for (int i = 0; i < campoEData.length; i += 2) {
                    ((ContatoDateTextField) field(tela, campoEData[i])).setCurrentDate(DIA.parse(campoEData[i + 1]));
                }
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Presses Salvar and waits for the screen to store its record; the record's id. */
    private Long salvarNaTela(BasePanel tela, int estado) throws Exception {
        int avisos = otherMessages.size();
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() != estado || messageDialog() != null || otherMessages.size() > avisos, "the lock to be saved");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        assertEquals(avisos, otherMessages.size(), () -> "refused: " + otherMessages);
        assertEquals(0, main.getBodyPanel().getCurrentState());
        return (Long) org.apache.commons.beanutils.PropertyUtils.getProperty(tela.getCurrentObject(), "identificador");
    }

    /** Shows the stored record by its id, as the screen's search does. */
    private static void mostrar(BasePanel tela, Long id) throws Exception {
        AtomicReference<Boolean> achou = new AtomicReference<>();
        SwingUtilities.invokeLater(() -> {
            tela.clearScreen();
            tela.findFromPrimaryKey(id);
            achou.set(Boolean.TRUE);
        });
        waitUntil(() -> achou.get() != null || messageDialog() != null, "the lock " + id);
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
    }

    private void excluir(BasePanel tela) throws Exception {
        toolbar("Excluir");
        answer("Confirma exclusão?", JOptionPane.YES_OPTION);
        waitUntil(() -> tela.getCurrentObject() == null || messageDialog() != null, "the lock to be deleted");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
    }

    private static Object relido(Class<?> tipo, Long id) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(tipo), id);
    }

    /**
     * Bloqueio Baixa Titulos: a lock from 01/02 to 28/02 of a year is saved for the logged company,
     * found again, its end moved to 15/03 and saved, then deleted.
     */
    @Test
    void mantemOBloqueioDeBaixaDeTitulos() throws Exception {
        main = loggedIn();
        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.bloqueiobaixatitulos.BloqueioBaixaTitulosFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        datas(tela, "txtDataInicial", "01/02/2033", "txtDataFinal", "28/02/2033");
        Long id = salvarNaTela(tela, 2);

        BloqueioBaixaTitulos salvo = (BloqueioBaixaTitulos) relido(BloqueioBaixaTitulos.class, id);
        assertEquals("01/02/2033", DIA.format(salvo.getDataInicial()));
        assertEquals("28/02/2033", DIA.format(salvo.getDataFinal()));
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());

        mostrar(tela, id);
        toolbar("Editar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 1 || messageDialog() != null, "edit mode");
        datas(tela, "txtDataFinal", "15/03/2033");
        assertEquals(id, salvarNaTela(tela, 1));
        assertEquals("15/03/2033", DIA.format(((BloqueioBaixaTitulos) relido(BloqueioBaixaTitulos.class, id)).getDataFinal()));

        excluir(tela);
        assertNull(relido(BloqueioBaixaTitulos.class, id));
    }

    /**
     * Bloqueio Nota Fiscal Prop: the lock is refused without its end date, with the screen's
     * message; given it, the lock of own invoices is saved for the logged company, then deleted.
     */
    @Test
    void mantemOBloqueioDeNotasPropriasEPedeADataFinal() throws Exception {
        main = loggedIn();
        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.bloqueionotapropria.BloqueioNotaFiscalPropFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        datas(tela, "txtDataInicial", "01/04/2033");
        toolbar("Salvar");
        answer("Informe a Data Final.", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());
        datas(tela, "txtDataFinal", "30/04/2033");
        Long id = salvarNaTela(tela, 2);

        BloqueioNotaFiscalPropria salvo = (BloqueioNotaFiscalPropria) relido(BloqueioNotaFiscalPropria.class, id);
        assertEquals("01/04/2033", DIA.format(salvo.getDataInicial()));
        assertEquals("30/04/2033", DIA.format(salvo.getDataFinal()));
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
        excluir(tela);
        assertNull(relido(BloqueioNotaFiscalPropria.class, id));
    }

    /**
     * Bloqueio Nota Fiscal Terc: a lock of third-party invoices that the accounting year closing
     * made (linked to its general lock) is shown, and Editar is refused with the screen's message;
     * the screen stays out of edit mode and the lock keeps its dates.
     */
    @Test
    void recusaEditarOBloqueioDoEncerramentoContabil() throws Exception {
        main = loggedIn();
        BloqueioNotaFiscalTerceiros bloqueio = new BloqueioNotaFiscalTerceiros();
        bloqueio.setDataInicial(DIA.parse("01/05/2033"));
        bloqueio.setDataFinal(DIA.parse("31/05/2033"));
        bloqueio.setEmpresa(StaticObjects.getLogedEmpresa());
        bloqueio.setBloqueioGeral(TelaCadastro.salvar(new BloqueioGeral()));
        Long id = TelaCadastro.salvar(bloqueio).getIdentificador();

        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.bloqueionotaterceiros.BloqueioNotaFiscalTercFrame");
        mostrar(tela, id);
        toolbar("Editar");
        answer("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState());
        assertEquals("31/05/2033", DIA.format(((BloqueioNotaFiscalTerceiros) relido(BloqueioNotaFiscalTerceiros.class, id)).getDataFinal()));
    }

    /**
     * Bloqueio Comunicado Producao: a lock of the production reports of a day is saved for the
     * logged company and deleted; one that a production report integration made is not let edit,
     * with the screen's message.
     */
    @Test
    void mantemOBloqueioDeComunicadosERecusaEditarOdaIntegracao() throws Exception {
        main = loggedIn();
        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.contabilidadefinanceira.bloqueiocomunicadoproducao.BloqueioComunicadoProducaoFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        datas(tela, "txtDataBloqueio", "10/06/2033");
        Long id = salvarNaTela(tela, 2);
        BloqueioComProducao salvo = (BloqueioComProducao) relido(BloqueioComProducao.class, id);
        assertEquals("10/06/2033", DIA.format(salvo.getDataBloqueio()));
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
        assertNull(salvo.getIntegracaoComunicadoProducao());
        excluir(tela);
        assertNull(relido(BloqueioComProducao.class, id));

        IntegracaoComunicadoProducao integracao = new IntegracaoComunicadoProducao();
        integracao.setDataInicial(DIA.parse("11/06/2033"));
        integracao.setDataFinal(DIA.parse("11/06/2033"));
        integracao.setEmpresa(StaticObjects.getLogedEmpresa());
        integracao = TelaCadastro.salvar(integracao);
        BloqueioComProducao daIntegracao = new BloqueioComProducao();
        daIntegracao.setDataBloqueio(DIA.parse("11/06/2033"));
        daIntegracao.setEmpresa(StaticObjects.getLogedEmpresa());
        daIntegracao.setIntegracaoComunicadoProducao(integracao);
        Long idIntegracao = TelaCadastro.salvar(daIntegracao).getIdentificador();
        assertNotNull(idIntegracao);

        mostrar(tela, idIntegracao);
        toolbar("Editar");
        answer("Não é possível editar pois este bloqueio está vinculado a uma Integração de Comunicado de produção.", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState());
    }
}

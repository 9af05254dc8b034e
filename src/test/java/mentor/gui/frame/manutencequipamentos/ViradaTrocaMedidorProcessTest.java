/*
 * Drives the meter turnover screen as a user would, then checks the readings it stored. Each test
 * saves an hour-meter control point type, an asset carrying it and a last reading, and logs in to
 * get the main window. It then opens the screen, enters insert mode with "Novo" and picks the
 * asset by id so the screen suggests that reading. Next it types the final reading, the new
 * meter's reading and both times, saves with "Salvar", and re-queries the asset's readings in
 * number order after clearing the session. The shared field main is set at the start of each test
 * before toolbar can use it.
 */
package mentor.gui.frame.manutencequipamentos;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.fail;

import com.touchcomp.basementor.model.vo.Coleta;
import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementor.model.vo.RelacaoEquipamento;
import com.touchcomp.basementor.model.vo.TipoPontoControle;
import com.touchcomp.basementor.model.vo.TipoPontoControleAtivo;
import com.touchcomp.basementor.model.vo.ViradaTrocaMedidor;

import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoIntegerTextField;

import java.awt.event.FocusEvent;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.manutencequipamentos.viradatrocamedidor.ViradaTrocaMedidorFrame;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Meter turnover on its menu screen: the asset's last reading is closed with a final reading and
 * a new meter starts from its own reading, the accumulated total carried over.
 */
@Order(30)
class ViradaTrocaMedidorProcessTest {

    /**
     * One hour in milliseconds: the last reading sits at agora minus 3 hours, the final reading at
     * minus 2 and the new meter at minus 1, so the three times stay in order.
     */
    private static final long HORA = 3600_000L;

    /**
     * Main window of the logged-in session, assigned at the start of each test; toolbar reads it,
     * so it must be set first.
     */
    private MainFrame main;

    /**
     * Finds the button with this text among the body panel's toolbars and clicks it.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * The asset typed by its id suggests its last reading (1000); a final reading below it is
     * refused; a final reading of 1200 and a new meter at 0 are saved as two readings numbered
     * after the last one (8, 9), both with the accumulated 5000 + 200.
     */
    @Test
    void viradaFechaALeituraEIniciaONovoMedidor() throws Exception {
        main = loggedIn();
        // Up to nine digits from the nano clock, appended to descriptions and codes so each run's
        // records differ from earlier runs.
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        // Cuts the current time down to the whole minute, e.g. 10:15:42.500 becomes 10:15:00.000,
        // so the stored reading time can be compared exactly with agora - 2 * HORA later.
        long agora = (System.currentTimeMillis() / 60000) * 60000;
        TipoPontoControle horimetro = new TipoPontoControle();
        horimetro.setDescricao("Horimetro oth " + m);
        horimetro.setAtivo((short) 1);
        horimetro.setDataCadastro(new Date());
        horimetro.setEmpresa(StaticObjects.getLogedEmpresa());
        // Saved first and reassigned to the returned instance, which the control point link and
        // the reading then reference.
        horimetro = TelaCadastro.salvar(horimetro);
        Equipamento trator = new Equipamento();
        trator.setCodigo("OTH" + m.substring(0, 6));
        trator.setNome("Trator oth " + m);
        trator.setAtivo((short) 1);
        trator.setEmpresa(StaticObjects.getLogedEmpresa());
        // Links the hour-meter type to the tractor through the tractor's own list before the
        // tractor is saved.
        TipoPontoControleAtivo ponto = new TipoPontoControleAtivo();
        ponto.setAtivo((short) 1);
        ponto.setEquipamento(trator);
        ponto.setTipoPontoControle(horimetro);
        ponto.setDataCadastro(new Date());
        trator.getTipoPontoControleAtivo().add(ponto);
        trator = TelaCadastro.salvar(trator);
        // Last reading before the turnover: value 1000, accumulated 5000, number 7, three hours
        // back; the screen should suggest 1000 and number the new readings after 7.
        Coleta ultima = new Coleta();
        ultima.setAtivo(trator);
        ultima.setTipoPontoControle(horimetro);
        ultima.setDataHoraColeta(new Date(agora - 3 * HORA));
        ultima.setDataCadastro(new Date());
        ultima.setValorColeta(1000);
        ultima.setValorAcumulado(5000);
        ultima.setNumeroColeta(7L);
        ultima.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(ultima);
        // trator is reassigned above, so a lambda cannot capture it; this effectively final id is
        // what the lambdas below use.
        Long idTrator = trator.getIdentificador();

        ViradaTrocaMedidorFrame tela = (ViradaTrocaMedidorFrame) UiTestSupport.openScreen(ViradaTrocaMedidorFrame.class.getName());
        toolbar("Novo");
        // State 2 is insert mode; the fields are only filled once the screen is in it.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame ativo = field(tela, "pnlAtivo");
        ContatoIntegerTextField valorFinal = field(tela, "txtValorColetaFinal");
        ContatoIntegerTextField valorNovo = field(tela, "txtValorNovoMedidor");
        ContatoDateTimeTextField dataFinal = field(tela, "txtDataHoraColetaFinal");
        ContatoDateTimeTextField dataNovo = field(tela, "txtDataHoraColetaNovoMedidor");
        // Typing the id and firing focusLost on the event thread runs the search panel's lookup as
        // if the user had left the field.
        onEdt(() -> {
            ativo.getTxtIdentificadorCodigo().setText(String.valueOf(idTrator));
            ativo.focusLost(new FocusEvent(ativo.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
        });
        // Also stops on a dialog, so a lookup error fails at once with the dialog's text rather
        // than by timing out.
        waitUntil(() -> valorFinal.getInteger() != null || messageDialog() != null, "the last reading suggested");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertEquals(1000, valorFinal.getInteger());
        onEdt(() -> {
            // 900 is below the last reading of 1000, so this save must be refused; both times are
            // after the last reading at minus 3 hours.
            valorFinal.setInteger(900);
            dataFinal.setCurrentDate(new Date(agora - 2 * HORA));
            dataNovo.setCurrentDate(new Date(agora - HORA));
            valorNovo.setInteger(0);
        });
        toolbar("Salvar");
        // Answers OK to the refusal; state 2 afterwards shows the screen stayed in insert mode and
        // nothing was saved.
        answer("Valor da Coleta Final não pode ser menor ao da última coleta realizada para este Ponto de Controle!", JOptionPane.OK_OPTION);
        assertEquals(2, main.getBodyPanel().getCurrentState());

        // 1200 is not below 1000, so the same save now goes through.
        onEdt(() -> valorFinal.setInteger(1200));
        toolbar("Salvar");
        // && binds tighter than ||: done means back in state 0 with no save running, or any dialog
        // shown.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the turnover to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        assertNotNull(((ViradaTrocaMedidor) tela.getCurrentObject()).getIdentificador());
        // Clears the Hibernate session so the query reads the rows from the database, not cached
        // objects.
        CoreBdUtil.getInstance().getSession().clear();
        List<Coleta> coletas = CoreBdUtil.getInstance().getSession()
                .createQuery("from Coleta c where c.ativo.identificador = :ativo order by c.numeroColeta", Coleta.class)
                .setParameter("ativo", idTrator).list();
        // Three rows ordered by number: the old reading 7 at index 0, the final reading 8 and the
        // new meter's reading 9.
        assertEquals(3, coletas.size());
        assertEquals(8L, coletas.get(1).getNumeroColeta());
        assertEquals(1200, coletas.get(1).getValorColeta());
        // Accumulated is 5000 plus the run since the last reading, 1200 - 1000 = 200, giving 5200.
        assertEquals(5200, coletas.get(1).getValorAcumulado());
        assertEquals(agora - 2 * HORA, coletas.get(1).getDataHoraColeta().getTime());
        assertEquals(9L, coletas.get(2).getNumeroColeta());
        assertEquals(0, coletas.get(2).getValorColeta());
        // The new meter starts at 0 but carries the 5200 already accumulated.
        assertEquals(5200, coletas.get(2).getValorAcumulado());
        // Closes the screen so the next test starts from the main window.
        onEdt(main::closeScreen);
    }

    /**
     * A turnover on an asset whose sub-component has the same control point type closes each
     * asset's own last reading: the tractor's (1000, accumulated 5000, number 7) with 1200 as
     * number 8, the implement's (300, accumulated 800, number 2) with 1200 as number 3, each
     * followed by its own new meter reading.
     */
    @Test
    void viradaComSubComponenteFechaALeituraDeCadaAtivo() throws Exception {
        main = loggedIn();
        String m = String.valueOf(System.nanoTime() % 1000000000L);
        long agora = (System.currentTimeMillis() / 60000) * 60000;
        TipoPontoControle horimetro = new TipoPontoControle();
        horimetro.setDescricao("Horimetro sub " + m);
        horimetro.setAtivo((short) 1);
        horimetro.setDataCadastro(new Date());
        horimetro.setEmpresa(StaticObjects.getLogedEmpresa());
        horimetro = TelaCadastro.salvar(horimetro);
        // The implement is saved on its own first, so the relation below points to a stored child.
        Equipamento implemento = TelaCadastro.salvar(ativo("IMP" + m.substring(0, 6), "Implemento sub " + m, horimetro));
        Equipamento trator = ativo("SUB" + m.substring(0, 6), "Trator sub " + m, horimetro);
        // Makes the implement a child of the tractor; the relation goes into the tractor's list
        // before the tractor is saved.
        RelacaoEquipamento relacao = new RelacaoEquipamento();
        relacao.setEquipamentoPai(trator);
        relacao.setEquipamentoFilho(implemento);
        trator.getAtivos().add(relacao);
        trator = TelaCadastro.salvar(trator);
        coleta(trator, horimetro, agora - 3 * HORA, 1000, 5000, 7L);
        // The implement's own last reading differs from the tractor's: 300, accumulated 800,
        // number 2.
        coleta(implemento, horimetro, agora - 3 * HORA, 300, 800, 2L);
        Long idTrator = trator.getIdentificador();

        ViradaTrocaMedidorFrame tela = (ViradaTrocaMedidorFrame) UiTestSupport.openScreen(ViradaTrocaMedidorFrame.class.getName());
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        SearchEntityFrame ativo = field(tela, "pnlAtivo");
        ContatoIntegerTextField valorFinal = field(tela, "txtValorColetaFinal");
        ContatoIntegerTextField valorNovo = field(tela, "txtValorNovoMedidor");
        ContatoDateTimeTextField dataFinal = field(tela, "txtDataHoraColetaFinal");
        ContatoDateTimeTextField dataNovo = field(tela, "txtDataHoraColetaNovoMedidor");
        onEdt(() -> {
            ativo.getTxtIdentificadorCodigo().setText(String.valueOf(idTrator));
            ativo.focusLost(new FocusEvent(ativo.getTxtIdentificadorCodigo(), FocusEvent.FOCUS_LOST));
        });
        waitUntil(() -> valorFinal.getInteger() != null || messageDialog() != null, "the last reading suggested");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        onEdt(() -> {
            // One final value, 1200, is typed for the tractor; the checks below expect it on the
            // implement too.
            valorFinal.setInteger(1200);
            dataFinal.setCurrentDate(new Date(agora - 2 * HORA));
            dataNovo.setCurrentDate(new Date(agora - HORA));
            valorNovo.setInteger(0);
        });
        toolbar("Salvar");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving() || messageDialog() != null, "the turnover to be saved");
        if (messageDialog() != null) {
            fail(answer("", JOptionPane.OK_OPTION));
        }
        CoreBdUtil.getInstance().getSession().clear();
        // Each row is {asset id, number of the final reading, accumulated}: tractor 7+1 = 8 and
        // 5000 + (1200 - 1000) = 5200; implement 2+1 = 3 and 800 + (1200 - 300) = 1700.
        for (Object[] esperado : new Object[][] {{idTrator, 8L, 5200}, {implemento.getIdentificador(), 3L, 1700}}) {
            List<Coleta> coletas = CoreBdUtil.getInstance().getSession()
                    .createQuery("from Coleta c where c.ativo.identificador = :ativo order by c.numeroColeta", Coleta.class)
                    .setParameter("ativo", esperado[0]).list();
            // The message is built only if the assertion fails, naming which asset came up short.
            assertEquals(3, coletas.size(), () -> "readings of asset " + esperado[0]);
            assertEquals(esperado[1], coletas.get(1).getNumeroColeta());
            assertEquals(1200, coletas.get(1).getValorColeta());
            assertEquals(esperado[2], coletas.get(1).getValorAcumulado());
            // The new meter's reading points back to that asset's final reading as its previous
            // one.
            assertEquals(coletas.get(1).getIdentificador(), coletas.get(2).getColetaAnterior().getIdentificador());
        }
        onEdt(main::closeScreen);
    }

    /**
     * Builds an unsaved asset with one active control point of the given type; the caller decides
     * when to save it.
     */
    private static Equipamento ativo(String codigo, String nome, TipoPontoControle tipo) {
        Equipamento e = new Equipamento();
        e.setCodigo(codigo);
        e.setNome(nome);
        e.setAtivo((short) 1);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        TipoPontoControleAtivo ponto = new TipoPontoControleAtivo();
        ponto.setAtivo((short) 1);
        ponto.setEquipamento(e);
        ponto.setTipoPontoControle(tipo);
        ponto.setDataCadastro(new Date());
        e.getTipoPontoControleAtivo().add(ponto);
        return e;
    }

    /**
     * Saves a reading for the asset and type at the given time, with its value, accumulated total
     * and number.
     */
    private static void coleta(Equipamento ativo, TipoPontoControle tipo, long quando, int valor, int acumulado, Long numero) throws Exception {
        Coleta c = new Coleta();
        c.setAtivo(ativo);
        c.setTipoPontoControle(tipo);
        c.setDataHoraColeta(new Date(quando));
        c.setDataCadastro(new Date());
        c.setValorColeta(valor);
        c.setValorAcumulado(acumulado);
        c.setNumeroColeta(numero);
        c.setEmpresa(StaticObjects.getLogedEmpresa());
        TelaCadastro.salvar(c);
    }
}

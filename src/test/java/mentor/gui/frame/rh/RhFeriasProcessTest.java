package mentor.gui.frame.rh;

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
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.Evento;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.FeriasQuitacaoUmTerco;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.PeriodoAqFeriasColab;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoCalculo;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JOptionPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The settlement of the third of vacations left unpaid, run from the menu: the values to settle
 * are worked out for the vacations paid up to the date typed in whose third was discarded (the
 * provisioned third of each, paid on the new date); a vacation whose third was paid is left out;
 * without a payment date the screen refuses to work them out.
 */
@Order(30)
class RhFeriasProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    private MainFrame main;

    private static Object salvar(Object o) throws Exception {
        return CoreService.simpleSave(CoreDAOFactory.getInstance().getDAO(o.getClass()), o);
    }

    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * A vacation of the employee paid on 10/02/2001, holding one item of 1,200.00 whose third
     * provisioned is 400.00, with its third discarded (1) or paid (0).
     */
    private static FeriasColaborador ferias(Colaborador colaborador, TipoCalculoEvento tipo, short descartar) throws Exception {
        PeriodoAqFeriasColab aquisitivo = new PeriodoAqFeriasColab();
        aquisitivo.setColaborador(colaborador);
        aquisitivo.setDataInicial(DIA.parse("01/01/2000"));
        aquisitivo.setDataFinal(DIA.parse("31/12/2000"));
        aquisitivo = (PeriodoAqFeriasColab) salvar(aquisitivo);
        PeriodoFerias periodo = new PeriodoFerias();
        periodo.setEmpresa(StaticObjects.getLogedEmpresa());
        periodo.setPeriodo(DIA.parse("01/02/2001"));
        periodo = (PeriodoFerias) salvar(periodo);
        EventoColaborador evento = new EventoColaborador();
        evento.setColaborador(colaborador);
        evento.setTipoCalculoEvento(tipo);
        evento.setAtivo((short) 1);
        evento = (EventoColaborador) salvar(evento);
        FeriasColaborador ferias = new FeriasColaborador();
        ferias.setPeriodoFerias(periodo);
        ferias.setPeriodoAqFeriasColab(aquisitivo);
        ferias.setDataPagamento(DIA.parse("10/02/2001"));
        ferias.setDescartarUmTercoFerias(descartar);
        ItemMovimentoFerias item = new ItemMovimentoFerias();
        item.setFerias(ferias);
        item.setEventoColaborador(evento);
        item.setValor(1200.0);
        item.setValorProvisionado(400.0);
        ferias.getItemMovimentoFerias().add(item);
        return (FeriasColaborador) salvar(ferias);
    }

    /**
     * An employee has two vacations paid in February 2001 with 1,200.00 of vacation pay and
     * 400.00 of third provisioned, one with its third discarded and one with it paid. Working out
     * the settlement on 15/03/2001 lists the first one only, with 400.00 to settle, in a new
     * vacation paid on that date whose single item carries the 400.00.
     */
    @Test
    void quitacaoDoUmTercoApuradaDasFeriasQueODescartaram() throws Exception {
        main = loggedIn();
        long marca = System.nanoTime() % 1000000;
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("Helena " + marca);
        pessoa = (Pessoa) salvar(pessoa);
        Colaborador colaborador = new Colaborador();
        colaborador.setPessoa(pessoa);
        colaborador.setEmpresa(StaticObjects.getLogedEmpresa());
        colaborador.setAtivo((short) 1);
        colaborador.setDataAdmissao(DIA.parse("01/01/2000"));
        colaborador = (Colaborador) salvar(colaborador);
        TipoCalculo calculo = new TipoCalculo();
        calculo.setDescricao("Ferias " + marca);
        calculo.setTipoFolha((short) 1);
        calculo = (TipoCalculo) salvar(calculo);
        Evento evento = new Evento();
        evento.setCodigo(800000 + marca);
        evento.setDescricao("Ferias " + marca);
        evento.setTipoEvento((short) 0);
        evento = (Evento) salvar(evento);
        TipoCalculoEvento tipo = new TipoCalculoEvento();
        tipo.setEvento(evento);
        tipo.setTipoCalculo(calculo);
        tipo = (TipoCalculoEvento) salvar(tipo);
        FeriasColaborador descartada = ferias(colaborador, tipo, (short) 1);
        FeriasColaborador paga = ferias(colaborador, tipo, (short) 0);

        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.rh.ferias.QuitacaoUmTercoFeriasFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataPagamento")).setCurrentDate(DIA.parse("15/03/2001"));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        ContatoTable tabela = field(tela, "tblFeriasQuitadas");
        click(button(tela, "Apurar Valores"));
        waitUntil(() -> deColaborador(tabela, descartada.getPeriodoAqFeriasColab().getColaborador()).size() > 0
                || messageDialog() != null, "the settlement to be worked out");
        assertNull(messageDialog(), () -> "refused: " + otherMessages);
        List<FeriasQuitacaoUmTerco> linhas = deColaborador(tabela, descartada.getPeriodoAqFeriasColab().getColaborador());
        assertEquals(1, linhas.size(), () -> "rows: " + linhas + " " + otherMessages);
        FeriasQuitacaoUmTerco linha = linhas.get(0);
        assertEquals(descartada.getIdentificador(), linha.getFeriasAnterior().getIdentificador());
        assertTrue(!paga.getIdentificador().equals(linha.getFeriasAnterior().getIdentificador()));
        assertEquals(400.0, linha.getValorUmTerco(), 0.001);
        assertEquals("15/03/2001", DIA.format(linha.getFerias().getDataPagamento()));
        assertEquals(400.0, linha.getFerias().getItemMovimentoFerias().get(0).getValor(), 0.001);
        assertEquals((short) 1, linha.getFerias().getItemMovimentoFerias().get(0).getInformarValor());

        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the settlement to be dropped");
    }

    private static List<FeriasQuitacaoUmTerco> deColaborador(ContatoTable tabela, Colaborador colaborador) {
        return ((List<Object>) tabela.getObjects()).stream().map(o -> (FeriasQuitacaoUmTerco) o)
                .filter(q -> colaborador.getIdentificador().equals(q.getFeriasAnterior().getPeriodoAqFeriasColab().getColaborador().getIdentificador()))
                .collect(Collectors.toList());
    }

    /**
     * Without a payment date the screen refuses to work out the settlement and lists nothing.
     */
    @Test
    void apuracaoRecusadaSemDataDePagamento() throws Exception {
        main = loggedIn();
        BasePanel tela = (BasePanel) openScreen("mentor.gui.frame.rh.ferias.QuitacaoUmTercoFeriasFrame");
        toolbar("Novo");
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        onEdt(() -> {
            try {
                ((ContatoDateTextField) field(tela, "txtDataPagamento")).clear();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        click(button(tela, "Apurar Valores"));
        answer("Informe a Data de Pagamento", JOptionPane.OK_OPTION);
        assertEquals(0, ((ContatoTable) field(tela, "tblFeriasQuitadas")).getObjects().size());
        toolbar("Cancelar");
        answer("Deseja realmente cancelar a operação?", JOptionPane.YES_OPTION);
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0, "the settlement to be dropped");
    }
}

package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.loggedIn;
import static mentor.UiTestSupport.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.HistoricoHorarioColaborador;
import com.touchcomp.basementor.model.vo.HistoricoLotacaoTributaria;
import com.touchcomp.basementor.model.vo.HorarioTrabalho;

import contato.swing.ContatoDateTextField;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.pessoas.colaborador.HistoricoHorarioColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.HistoricoLotacaoTributarioFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The histories of a colaborador (working hours, tax allocation) opened from the menu.
 */
@Order(30)
class PessoasHistoricosColaboradorProcessTest {

    private static void novoRecusado(Class<? extends BasePanel> tela) throws Exception {
        MainFrame main = loggedIn();
        UiTestSupport.openScreen(tela.getName());
        UiTestSupport.click(UiTestSupport.button(main.getBodyScroolPanel().getPanelToolbars(), "Novo"));
        UiTestSupport.answer("Primeiro, selecione um colaborador na tabela acima.", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState(), tela.getSimpleName());
        onEdt(main::closeScreen);
    }

    /**
     * Histórico de Horário and Histórico de Lotação Tributária: a new history is refused while no
     * colaborador is chosen ("Primeiro, selecione um colaborador na tabela acima."), the screen
     * staying out of insert mode.
     */
    @Test
    void novoHistoricoSemColaboradorRecusado() throws Exception {
        novoRecusado(HistoricoHorarioColaboradorFrame.class);
        novoRecusado(HistoricoLotacaoTributarioFrame.class);
    }

    /**
     * Histórico de Lotação Tributária: a colaborador's history is found on the screen by its id
     * and shows its date of change.
     */
    @Test
    void historicoDeLotacaoEncontradoNaTela() throws Exception {
        MainFrame main = loggedIn();
        Date alteracao = new SimpleDateFormat("dd/MM/yyyy").parse("01/04/2025");
        HistoricoLotacaoTributaria h = new HistoricoLotacaoTributaria();
        h.setColaborador(TelaCadastro.salvar(PessoasManutencaoColaboradorProcessTest.colaborador(TelaCadastro.marca())));
        h.setDataAlteracao(alteracao);
        h.setDataCadastro(new Date());
        h = TelaCadastro.salvar(h);

        HistoricoLotacaoTributarioFrame tela = TelaCadastro.abrir(HistoricoLotacaoTributarioFrame.class);
        TelaCadastro.buscar(tela, h.getIdentificador());
        assertEquals(alteracao, ((ContatoDateTextField) UiTestSupport.field(tela, "txtDataAlteracao")).getCurrentDate());
        onEdt(main::closeScreen);
    }

    private static HorarioTrabalho horario(String descricao) throws Exception {
        HorarioTrabalho h = new HorarioTrabalho();
        h.setDescricao(descricao);
        h.setEmpresa(StaticObjects.getLogedEmpresa());
        h.setDataCadastro(new Date());
        return TelaCadastro.salvar(h);
    }

    private static HistoricoHorarioColaborador historico(Colaborador c, String periodo, HorarioTrabalho anterior, HorarioTrabalho novo) throws Exception {
        HistoricoHorarioColaborador h = new HistoricoHorarioColaborador();
        h.setColaborador(c);
        h.setPeriodo(new SimpleDateFormat("dd/MM/yyyy").parse(periodo));
        h.setDataCadastro(new Date());
        h.setHorarioAnterior(anterior);
        h.setHorarioTrabalho(novo);
        return TelaCadastro.salvar(h);
    }

    /**
     * Histórico de Horário: two histories of a colaborador (from 01/01/2025 on schedule A, from
     * 01/06/2025 on schedule B, his schedule now), each found on the screen: the older is neither
     * edited nor deleted ("Existem Historicos de Horario posterior a esta data."); the later one is
     * deleted, and the colaborador is back on schedule A with the older history kept.
     */
    @Test
    void soOUltimoHistoricoDeHorarioMuda() throws Exception {
        MainFrame main = loggedIn();
        String m = TelaCadastro.marca();
        HorarioTrabalho a = horario("HORARIO A " + m);
        HorarioTrabalho b = horario("HORARIO B " + m);
        Colaborador c = PessoasManutencaoColaboradorProcessTest.colaborador(m);
        c.setHorarioTrabalho(b);
        Colaborador colaborador = TelaCadastro.salvar(c);
        HistoricoHorarioColaborador antigo = historico(colaborador, "01/01/2025", null, a);
        HistoricoHorarioColaborador ultimo = historico(colaborador, "01/06/2025", a, b);

        HistoricoHorarioColaboradorFrame tela = TelaCadastro.abrir(HistoricoHorarioColaboradorFrame.class);
        TelaCadastro.buscar(tela, antigo.getIdentificador());
        TelaCadastro.toolbar("Editar");
        UiTestSupport.answer("Existem Historicos de Horario posterior a esta data.", JOptionPane.OK_OPTION);
        assertEquals(0, main.getBodyPanel().getCurrentState());
        TelaCadastro.toolbar("Excluir");
        UiTestSupport.answer("Confirma exclusão", JOptionPane.YES_OPTION);
        assertTrue(TelaCadastro.erroLog().contains("Existem Historicos de Horario posterior a esta data."));

        TelaCadastro.buscar(tela, ultimo.getIdentificador());
        TelaCadastro.excluir(tela, HistoricoHorarioColaborador.class, ultimo.getIdentificador());
        assertEquals(a.getIdentificador(), TelaCadastro.buscarNoBanco(Colaborador.class, colaborador.getIdentificador()).getHorarioTrabalho().getIdentificador());
        assertNotNull(TelaCadastro.buscarNoBanco(HistoricoHorarioColaborador.class, antigo.getIdentificador()));
        onEdt(main::closeScreen);
    }
}

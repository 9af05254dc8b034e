package mentor.gui.frame.pessoas;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.estado;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.ContaFGTSColaborador;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.DescricaoAtividadesColaboradores;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoList;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JOptionPane;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.pessoas.colaborador.ContaFGTSColaboradorFrame;
import mentor.gui.frame.pessoas.colaborador.DescricaoAtividadesColaboradoresFrame;
import mentor.gui.frame.pessoas.colaborador.FeriasColaboradorFrame;
import mentor.gui.frame.rh.RhMovimentosProcessTest;
import mentor.gui.frame.rh.colaborador.ManutencaoAdicionaisColaboradorFrame;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The collaborator's own records: the description of activities, a tab of the additional data of
 * collaborators, saved for the collaborator chosen there; the vacations tab, for consulting only; and the FGTS account screen of the menu,
 * which takes a new account only for a collaborator chosen.
 */
@Order(30)
class PessoasAdicionaisColaboradorProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    private static List<?> buscar(Class<?> tipo, String propriedade, Object valor) throws Exception {
        CoreBdUtil.getInstance().getSession().clear();
        return (List<?>) CoreService.simpleFindByCriteria(CoreDAOFactory.getInstance().getDAO(tipo), propriedade, valor, 0, "identificador", true);
    }

    /**
     * The collaborator chosen in the list of the additional data, the tab's own Novo and Salvar
     * store the activities of a period for that collaborator.
     */
    @Test
    void descricaoDeAtividadesSalvaParaOColaboradorEscolhido() throws Exception {
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("PES12 Atividades " + marca(), "01/03/2025", 2100.0);
        PessoasManutencaoColaboradorProcessTest.cadastrosDasAbas("PES12 " + marca());

        ManutencaoAdicionaisColaboradorFrame tela = abrir(ManutencaoAdicionaisColaboradorFrame.class);
        ContatoList colaboradores = field(tela, "listColaboradores");
        preencher(() -> ((AutoCompleteSearchEntityFrame) field(tela, "findColaborador")).setAndShowCurrentObject(colaborador));
        waitUntil(() -> colaboradores.getModel().getSize() == 1, "the collaborator in the list");
        preencher(() -> colaboradores.setSelectedIndex(0));
        DescricaoAtividadesColaboradoresFrame atividades = field(tela, "pnlDescricaoAtividades");
        waitUntil(() -> colaborador.equals(atividades.getColaborador()), "the collaborator given to the tab");

        ContatoToolbarItens barra = field(atividades, "toolbarItensBasicButtons1");
        click(button(barra, "Novo"));
        waitUntil(() -> barra.getState() == 2, "a new description");
        preencher(() -> {
            ((ContatoPeriodTextField) field(atividades, "txtPeriodoInicial")).setPeriod(DIA.parse("01/03/2026"));
            ((ContatoPeriodTextField) field(atividades, "txtPeriodoFinal")).setPeriod(DIA.parse("01/05/2026"));
            ((ContatoTextArea) field(atividades, "txtDescricaoAtividades")).setText("Opera a empilhadeira");
        });
        click(button(barra, "Salvar"));
        waitUntil(() -> barra.getState() == 0, "the description saved");

        List<?> salvas = buscar(DescricaoAtividadesColaboradores.class, "colaborador", colaborador);
        assertEquals(1, salvas.size());
        DescricaoAtividadesColaboradores d = (DescricaoAtividadesColaboradores) salvas.get(0);
        assertEquals("Opera a empilhadeira", d.getDescricaoAtividades());
        assertEquals(DIA.parse("01/03/2026"), d.getPeriodoInicial());
        assertEquals(DIA.parse("31/05/2026"), d.getPeriodoFinal());
        fechar();
    }

    /**
     * The vacations tab of the additional data is for consulting only: its Novo is refused with
     * the screen's message and the tab stays out of insert mode.
     */
    @Test
    void feriasDoColaboradorApenasConsulta() throws Exception {
        PessoasManutencaoColaboradorProcessTest.cadastrosDasAbas("PES12 " + marca());
        ManutencaoAdicionaisColaboradorFrame tela = abrir(ManutencaoAdicionaisColaboradorFrame.class);
        FeriasColaboradorFrame ferias = field(tela, "pnlFeriasColaboradorFrame");
        ContatoToolbarItens barra = field(ferias, "toolbarItensBasicButtons1");
        click(button(barra, "Novo"));
        answer("Recurso Apenas para Consulta.", JOptionPane.OK_OPTION);
        assertEquals(0, barra.getState());
        fechar();
    }

    /**
     * The FGTS account screen opened from the menu has no collaborator chosen: Novo is refused
     * with the screen's message and the screen stays as it was.
     */
    @Test
    void contaFgtsSemColaboradorRecusaNovo() throws Exception {
        abrir(ContaFGTSColaboradorFrame.class);
        int antes = estado();
        toolbar("Novo");
        answer("Primeiro, selecione um colaborador na tabela acima.", JOptionPane.OK_OPTION);
        assertEquals(antes, estado());
        fechar();
    }

    /**
     * An active FGTS account found on the screen and edited: Ativa unticked, ticked again and
     * unticked shows no message, and the account is saved inactive.
     */
    @Test
    void contaFgtsAtivaDesmarcadaSalvaInativa() throws Exception {
        ContaValores valores = new ContaValores();
        valores.setDescricao("FGTS PES12 " + marca());
        valores.setAtivo((short) 1);
        ContaFGTSColaborador conta = new ContaFGTSColaborador();
        conta.setColaborador(RhMovimentosProcessTest.colaborador("PES12 FGTS " + marca(), "01/03/2025", 2100.0));
        conta.setContaValor(TelaCadastro.salvar(valores));
        conta.setContaFGTS("12345");
        conta.setAtivo((short) 1);
        conta.setDataCadastro(new Date());
        Long id = TelaCadastro.salvar(conta).getIdentificador();

        ContaFGTSColaboradorFrame tela = abrir(ContaFGTSColaboradorFrame.class);
        TelaCadastro.buscar(tela, id);
        TelaCadastro.editar();
        ContatoCheckBox ativa = field(tela, "chcAtivo");
        preencher(ativa::doClick);
        preencher(ativa::doClick);
        preencher(ativa::doClick);
        TelaCadastro.salva(tela);
        assertEquals((short) 0, TelaCadastro.buscarNoBanco(ContaFGTSColaborador.class, id).getAtivo().shortValue());
        fechar();
    }
}

package mentor.gui.frame.rh;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CadastroEstabilidadesColaboradores;
import com.touchcomp.basementor.model.vo.CartorioRegistro;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.CondicaoDependencia;
import com.touchcomp.basementor.model.vo.EsocTipoDependente;
import com.touchcomp.basementor.model.vo.TipoEstabilidade;
import com.touchcomp.basementor.model.vo.TipoParentesco;

import contato.swing.ContatoList;

import java.text.SimpleDateFormat;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.colaborador.ManutencaoAdicionaisColaboradorFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The additional data of collaborators, from the menu: a collaborator picked joins the list, and
 * chosen there, the tabs show their records, such as the collaborator's stabilities.
 */
@Order(30)
public class RhAdicionaisColaboradorProcessTest {

    private static final SimpleDateFormat DIA = new SimpleDateFormat("dd/MM/yyyy");

    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    /**
     * The registers the screen's tabs ask for when it opens.
     */
    public static void cadastrosDasAbas() throws Exception {
        TipoParentesco parentesco = new TipoParentesco();
        parentesco.setDescricao("RH12 FILHO " + marca());
        parentesco.setEmpresa(StaticObjects.getLogedEmpresa());
        salvar(parentesco);
        CondicaoDependencia condicao = new CondicaoDependencia();
        condicao.setDescricao("RH12 ate 21 anos " + marca());
        condicao.setEmpresa(StaticObjects.getLogedEmpresa());
        condicao.setIdade(21);
        salvar(condicao);
        EsocTipoDependente tipoDependente = new EsocTipoDependente();
        tipoDependente.setDescricao("RH12 Filho");
        salvar(tipoDependente);
        CartorioRegistro cartorio = new CartorioRegistro();
        cartorio.setDescricao("RH12 Cartorio " + marca());
        salvar(cartorio);
    }

    @Test
    void estabilidadesDoColaboradorEscolhido() throws Exception {
        Colaborador colaborador = RhMovimentosProcessTest.colaborador("RH12 Estavel " + marca(), "01/03/2025", 2000.0);
        TipoEstabilidade t = new TipoEstabilidade();
        t.setDescricao("RH12 gestante " + marca());
        CadastroEstabilidadesColaboradores e = new CadastroEstabilidadesColaboradores();
        e.setColaborador(colaborador);
        e.setEmpresa(StaticObjects.getLogedEmpresa());
        e.setTipoEstabilidade(salvar(t));
        e.setDataInicio(DIA.parse("01/02/2026"));
        e.setDataFim(DIA.parse("31/07/2026"));
        CadastroEstabilidadesColaboradores estabilidade = salvar(e);

        cadastrosDasAbas();

        ManutencaoAdicionaisColaboradorFrame tela = abrir(ManutencaoAdicionaisColaboradorFrame.class);
        ContatoList colaboradores = field(tela, "listColaboradores");
        preencher(() -> ((AutoCompleteSearchEntityFrame) field(tela, "findColaborador")).setAndShowCurrentObject(colaborador));
        waitUntil(() -> colaboradores.getModel().getSize() == 1, "the collaborator in the list");
        preencher(() -> colaboradores.setSelectedIndex(0));
        BasePanel estabilidades = field(tela, "pnlEstabilidades");
        waitUntil(() -> estabilidades.getCurrentObject() != null, "the collaborator's stabilities");
        assertEquals(estabilidade, estabilidades.getCurrentObject());
        fechar();
    }
}

package mentor.gui.frame.rh;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.waitUntil;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.cancelar;
import static mentor.gui.frame.cadastros.TelaCadastro.digitarId;
import static mentor.gui.frame.cadastros.TelaCadastro.escolher;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static mentor.gui.frame.cadastros.TelaCadastro.toolbar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.EsocAtividadesPerigosasInsalubresEspeciais;
import com.touchcomp.basementor.model.vo.EsocDoseUnidadeMedida;
import com.touchcomp.basementor.model.vo.EsocFatoresRiscosMeioAmbTrab;
import com.touchcomp.basementor.model.vo.EsocTipoAvaliacaoFatorRisco;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.sesmt.esoccondicoesambientaistrabalho.EsocCondAmbTrabAtividFrame;
import mentor.gui.frame.rh.sesmt.parametrizacaoambientetrabalhofuncao.ParametrizacaoAmbienteTrabalhoFuncaoAtividFrame;
import mentor.gui.frame.rh.sesmt.parametrizacaoambientetrabalhofuncao.ParametrizacaoAmbienteTrabalhoFuncaoFatRiscoFrame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The eSocial work-environment parameters from their menu nodes: the dangerous, unhealthy or
 * special activity of an environment condition and of a function's environment, and the risk
 * factor of a function's environment with its measurement, each asked in turn.
 */
@Order(30)
class RhSesmtParametrizacaoProcessTest {

    @BeforeEach
    void entrar() throws Exception {
        TelaCadastro.main();
    }

    private static EsocAtividadesPerigosasInsalubresEspeciais atividade(String descricao) throws Exception {
        EsocAtividadesPerigosasInsalubresEspeciais a = new EsocAtividadesPerigosasInsalubresEspeciais();
        a.setDescricao(descricao);
        return salvar(a);
    }

    /**
     * The activity is asked; typed by its code, the screen shows its description. The record
     * is a part of its environment's parameters, which stores it: the insert is then left.
     */
    private static void atividadePedidaEMostrada(Class<? extends BasePanel> tela) throws Exception {
        EsocAtividadesPerigosasInsalubresEspeciais atividade = atividade("RH12 atividade " + marca());
        BasePanel aberta = abrir(tela);
        novo();
        recusa("Atividades Perigosas, Insalubres e/ou Especiais é obrigatório!");
        digitarId(field(aberta, "pnlAtividades"), atividade.getIdentificador());
        ContatoTextArea descricao = field(aberta, "txtDescricao");
        waitUntil(() -> !descricao.getText().isEmpty(), "the activity's description");
        assertEquals(atividade, ((SearchEntityFrame) field(aberta, "pnlAtividades")).getCurrentObject());
        cancelar();
        fechar();
    }

    @Test
    void atividadeDaCondicaoAmbientalEDaFuncao() throws Exception {
        atividadePedidaEMostrada(EsocCondAmbTrabAtividFrame.class);
        atividadePedidaEMostrada(ParametrizacaoAmbienteTrabalhoFuncaoAtividFrame.class);
    }

    /**
     * Risk factor: the factor is asked; a quantitative evaluation (code 1) asks for the intensity,
     * its dose unit and technique, and for a factor that informs a tolerance limit, the limit;
     * all measured, the record is accepted.
     */
    @Test
    void fatorDeRiscoComAvaliacaoQuantitativa() throws Exception {
        EsocTipoAvaliacaoFatorRisco t = new EsocTipoAvaliacaoFatorRisco();
        t.setCodigo("1");
        EsocTipoAvaliacaoFatorRisco quantitativa = salvar(t);
        EsocDoseUnidadeMedida dose = salvar(new EsocDoseUnidadeMedida());
        EsocFatoresRiscosMeioAmbTrab f = new EsocFatoresRiscosMeioAmbTrab();
        f.setCodigo("01.01.0" + marca().substring(0, 2));
        f.setInformarLimiteTolerancia((short) 1);
        EsocFatoresRiscosMeioAmbTrab fator = salvar(f);

        BasePanel tela = abrir(ParametrizacaoAmbienteTrabalhoFuncaoFatRiscoFrame.class);
        novo();
        recusa("Fatores de Riscos do Meio Ambiente do Trabalho é obrigatório!");
        digitarId(field(tela, "pnlFatoresRiscosMeioAmbTrab"), fator.getIdentificador());
        waitUntil(() -> {
            try {
                return fator.equals(((SearchEntityFrame) field(tela, "pnlFatoresRiscosMeioAmbTrab")).getCurrentObject());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }, "the risk factor");
        escolher(((MentorComboBox) field(tela, "cmbTipoAvaliacaoFatorRisco")).getComboBox(), quantitativa.getIdentificador());
        recusa("Intensidade Concentração deve ser maior que 0!");
        preencher(() -> ((ContatoDoubleTextField) field(tela, "txtIntensidadeConcentracao")).setDouble(85.5));
        recusa("Dose ou Unidade de Medida é obrigatório!");
        escolher(((MentorComboBox) field(tela, "cmbDoseUnidadeMedida")).getComboBox(), dose.getIdentificador());
        recusa("Técnica de Medição é obrigatório!");
        preencher(() -> ((ContatoTextField) field(tela, "txtTecnicaMedicao")).setText("Dosimetria"));
        recusa("Limite de Tolerância deve ser maior que 0!");
        preencher(() -> ((ContatoDoubleTextField) field(tela, "txtLimiteTolerancia")).setDouble(85.0));
        // all measured, the record is accepted
        toolbar("Salvar");
        waitUntil(() -> MainFrame.getInstance().getBodyPanel().getCurrentState() == 0 || messageDialog() != null, "the risk factor accepted");
        assertNull(messageDialog());
        fechar();
    }
}

package mentor.personalizacao;

import static mentor.UiTestSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.TipoOcorrenciaLancamentoFrete;

import contato.swing.ContatoTextField;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.personalizacao.polar.tipoocorrencialancfrete.TipoOcorrenciaLancamentoFreteFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens written for classes missing from the first commit, reached by their own menu node.
 */
@Order(30)
class PersonalizacaoTelasNovasProcessTest {

    /**
     * Tipo Ocorrência Lançamento Frete from its node: without a description refused ("Campo
     * Descrição é Obrigatório!"); saved active, its description in capitals.
     */
    @Test
    void tipoOcorrenciaLancamentoFrete() throws Exception {
        String m = TelaCadastro.marca();
        TipoOcorrenciaLancamentoFreteFrame tela = TelaCadastro.abrir(TipoOcorrenciaLancamentoFreteFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.recusa("Campo Descrição é Obrigatório!");
            TelaCadastro.preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("avaria " + m));
            Long id = TelaCadastro.salva(tela);
            TipoOcorrenciaLancamentoFrete salvo = TelaCadastro.buscarNoBanco(TipoOcorrenciaLancamentoFrete.class, id);
            assertEquals("AVARIA " + m, salvo.getDescricao());
            assertEquals(Short.valueOf((short) 1), salvo.getAtivo());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}

package mentor.gui.frame.marketing;

import static mentor.UiTestSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoa;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoTextArea;

import java.util.Date;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.marketing.relacionamentopessoa.RelacionamentoPessoaFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens written for classes missing from the first commit, reached by their own menu node.
 */
@Order(30)
class MarketingTelasNovasProcessTest {

    /**
     * Relacionamento Pessoa from its node: Novo dates it today; without the person refused
     * ("Informe a pessoa."), without the origin refused ("Informe a procedência da
     * solicitação."); saved solved, with person, origin, description and the logged user.
     */
    @Test
    void relacionamentoPessoa() throws Exception {
        String m = TelaCadastro.marca();
        Pessoa p = new Pessoa();
        p.setNome("Cliente rel " + m);
        p.setAtivo((short) 1);
        Pessoa pessoa = TelaCadastro.salvar(p);
        ProcedenciaSolicitacao s = new ProcedenciaSolicitacao();
        s.setDescricao("EMAIL " + m);
        s.setEmpresa(StaticObjects.getLogedEmpresa());
        s.setDataCadastro(new Date());
        ProcedenciaSolicitacao procedencia = TelaCadastro.salvar(s);

        RelacionamentoPessoaFrame tela = TelaCadastro.abrir(RelacionamentoPessoaFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.recusa("Informe a pessoa.");
            TelaCadastro.digitarId(field(tela, "pnlPessoa"), pessoa.getIdentificador());
            TelaCadastro.recusa("Informe a procedência da solicitação.");
            TelaCadastro.digitarId(field(tela, "pnlProcedencia"), procedencia.getIdentificador());
            TelaCadastro.preencher(() -> {
                ((ContatoTextArea) field(tela, "txtDescricao")).setText("Pediu catalogo " + m);
                ((ContatoCheckBox) field(tela, "chcSolucionado")).setSelected(true);
            });
            Long id = TelaCadastro.salva(tela);
            RelacionamentoPessoa salvo = TelaCadastro.buscarNoBanco(RelacionamentoPessoa.class, id);
            assertEquals(pessoa.getIdentificador(), salvo.getPessoa().getIdentificador());
            assertEquals(procedencia.getIdentificador(), salvo.getProcedenciaSolicitacao().getIdentificador());
            assertEquals("Pediu catalogo " + m, salvo.getDescricao());
            assertEquals(1.0, salvo.getSolucionado(), 0.001);
            assertEquals(StaticObjects.getUsuario().getIdentificador(), salvo.getUsuario().getIdentificador());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}

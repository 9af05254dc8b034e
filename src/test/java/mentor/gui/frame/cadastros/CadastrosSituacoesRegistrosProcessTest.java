package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CadastroNacionalObra;
import com.touchcomp.basementor.model.vo.CartoesConsumo;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.StatusFisicoImportacao;

import contato.swing.ContatoTextField;


import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.cartoesconsumo.CartoesConsumoFrame;
import mentor.gui.frame.cadastros.pessoas.CadastroNacionalObraFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.classificacaoordemcompra.ClassificacaoOrdemCompraFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.processoimportacao.StatusFisicoImportacaoFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Registers of purchasing: plain registers saved from their menu screens and found again.
 */
@Order(30)
class CadastrosSituacoesRegistrosProcessTest {

    /**
     * Plain registers, each saved from its screen and found again: a consumption card, an order
     * classification (refused first without its description), a national register of a building
     * work (refused without its code, then without its owner) and a physical status of an import
     * (stored in capitals).
     */
    @Test
    void registrosSimplesSalvosEAchados() throws Exception {
        String m = marca();
        BasePanel tela = abrir(CartoesConsumoFrame.class);
        novo();
        preencher(() -> ((ContatoTextField) field(tela, "txtNrCartao")).setText("CARTAO" + m));
        Long cartao = salva(tela);
        assertEquals("CARTAO" + m, ((CartoesConsumo) buscar(tela, cartao)).getNumeroCartao());
        fechar();

        BasePanel classificacao = abrir(ClassificacaoOrdemCompraFrame.class);
        novo();
        recusa("Primeiro informe a descrição!");
        preencher(() -> ((ContatoTextField) field(classificacao, "txtDescricao")).setText("URGENTE " + m));
        Long idClassificacao = salva(classificacao);
        ClassificacaoOrdemCompra c = (ClassificacaoOrdemCompra) buscar(classificacao, idClassificacao);
        assertEquals("URGENTE " + m, c.getDescricao());
        assertTrue(c.getEmpresa() != null);
        fechar();

        Pessoa dono = new Pessoa();
        dono.setNome("DONO DA OBRA " + m);
        Pessoa donoSalvo = TelaCadastro.salvar(dono);
        BasePanel obra = abrir(CadastroNacionalObraFrame.class);
        novo();
        preencher(() -> ((ContatoTextField) field(obra, "txtDescricao")).setText("Galpao " + m));
        recusa("Primeiro informe o Código!");
        preencher(() -> ((ContatoTextField) field(obra, "txtCodigo")).setText("CNO" + m));
        recusa("Primeiro informe a Pessoa!");
        preencher(() -> ((AutoCompleteSearchEntityFrame) field(obra, "pnlPessoa")).setAndShowCurrentObject(donoSalvo));
        Long idObra = salva(obra);
        CadastroNacionalObra cno = (CadastroNacionalObra) buscar(obra, idObra);
        assertEquals("CNO" + m, cno.getCodigo());
        assertEquals(donoSalvo.getIdentificador(), cno.getPessoa().getIdentificador());
        fechar();

        BasePanel status = abrir(StatusFisicoImportacaoFrame.class);
        novo();
        preencher(() -> ((ContatoTextField) field(status, "txtDescricao")).setText("no porto " + m));
        Long idStatus = salva(status);
        assertEquals("NO PORTO " + m, ((StatusFisicoImportacao) buscar(status, idStatus)).getDescricao());
        fechar();

        fechar();
    }
}

/*
 * Saves purchasing registers through their own screens and reads them back. Each screen is opened
 * with abrir and started with novo. recusa checks the refusals in the order the screen raises
 * them, preencher fills the fields, salva stores the record, and buscar or buscarNoBanco reads it
 * back. The two situation screens also need a user group, picked by the ADMINISTRADORES identifier
 * in their group table. The last test goes through four screens in turn, closing each before
 * opening the next.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.otherMessages;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.buscarNoBanco;
import static mentor.gui.frame.cadastros.TelaCadastro.editar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.CadastroNacionalObra;
import com.touchcomp.basementor.model.vo.CartoesConsumo;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ClassificacaoOrdemCompra;
import com.touchcomp.basementor.model.vo.SituacaoCotacaoCompra;
import com.touchcomp.basementor.model.vo.SituacaoItemPedido;
import com.touchcomp.basementor.model.vo.StatusFisicoImportacao;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import javax.swing.AbstractButton;

import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.cartoesconsumo.CartoesConsumoFrame;
import mentor.gui.frame.cadastros.pessoas.CadastroNacionalObraFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.classificacaoordemcompra.ClassificacaoOrdemCompraFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.processoimportacao.StatusFisicoImportacaoFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.situacaocotacaocompra.SituacaoCotacaoCompraFrame;
import mentor.gui.frame.cadastros.mercadosuprimentos.situacaoitempedido.SituacaoItemPedidoFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Registers of purchasing: situations of quotations and order items with the user
 * groups that may set them, and plain registers saved from their menu screens and found again.
 */
@Order(30)
class CadastrosSituacoesRegistrosProcessTest {

    /**
     * The identifier of the user group picked by id in both situation tests, so these tests need a
     * group with id 1 in the database.
     */
    private static final Long ADMINISTRADORES = 1L;

    /**
     * Situação da cotação: without a user group it is refused ("Cadastre pelo menos um Grupo de
     * Usuário!"); the group picked twice is added once and the screen says so; saved with its
     * description in capitals, found again, edited (keeping its registration date) and deleted.
     */
    @Test
    void situacaoDaCotacaoComGrupoDeUsuariosUmaVez() throws Exception {
        BasePanel tela = abrir(SituacaoCotacaoCompraFrame.class);
        String m = marca();
        novo();
        ContatoTable grupos = field(tela, "tblGrupoUsuarios");
        // The description is filled first, so the save is refused only for the empty user-group
        // table.
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("cotacao aberta " + m));
        recusa("Cadastre pelo menos um Grupo de Usuário!");
        AbstractButton adicionar = field(tela, "btnAdicionar");
        pesquisarPorId(adicionar, ADMINISTRADORES);
        // The message count is taken between the two picks, so the notice about the repeated group
        // is the first new entry, at index avisos. waitUntil then waits for the list to grow past
        // it.
        int avisos = otherMessages.size();
        pesquisarPorId(adicionar, ADMINISTRADORES);
        mentor.UiTestSupport.waitUntil(() -> otherMessages.size() > avisos, "the repeated group notice");
        assertEquals("Alguns Grupos de Usuários não foram adicionados, pois já existem na tabela!", otherMessages.get(avisos));
        // After two picks of the same group, the table still holds a single row.
        assertEquals(1, grupos.getObjects().size());
        Long id = salva(tela);

        SituacaoCotacaoCompra salvo = (SituacaoCotacaoCompra) buscar(tela, id);
        // The description was typed in lowercase and comes back in capitals.
        assertEquals("COTACAO ABERTA " + m, salvo.getDescricao());
        assertEquals(ADMINISTRADORES, salvo.getGrupoUsuarios().get(0).getGrupo().getIdentificador());
        // The registration date is kept in milliseconds so it can be compared after the edit and
        // second save.
        long cadastro = salvo.getDataCadastro().getTime();
        editar();
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("cotacao fechada " + m));
        // Saving after editar returns the same id, so the record is updated, not copied.
        assertEquals(id, salva(tela));
        // The edited record is read from the database rather than through the screen.
        SituacaoCotacaoCompra editado = buscarNoBanco(SituacaoCotacaoCompra.class, id);
        assertEquals("COTACAO FECHADA " + m, editado.getDescricao());
        assertEquals(cadastro, editado.getDataCadastro().getTime(), "the registration date of the first save");
        excluir(tela, SituacaoCotacaoCompra.class, id);
        fechar();
    }

    /**
     * Situação do item do pedido: refused without a description ("Campo descrição é
     * obrigatório."); saved in capitals with its highlight time and the group picked, found again
     * and deleted.
     */
    @Test
    void situacaoDoItemDoPedidoComTempoDeRealce() throws Exception {
        BasePanel tela = abrir(SituacaoItemPedidoFrame.class);
        String m = marca();
        novo();
        // Here the first refusal is the empty description, raised before any group is required.
        recusa("Campo descrição é obrigatório.");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("separando " + m);
            ((contato.swing.ContatoIntegerTextField) field(tela, "txtTempo")).setInteger(15);
        });
        // Adding the group before the save avoids a refusal for an empty group table.
        pesquisarPorId(field(tela, "btnAdicionar"), ADMINISTRADORES);
        Long id = salva(tela);
        SituacaoItemPedido salvo = (SituacaoItemPedido) buscar(tela, id);
        assertEquals("SEPARANDO " + m, salvo.getDescricao());
        assertEquals(15, salvo.getTempoRealceMinutos());
        assertEquals(ADMINISTRADORES, salvo.getGruposUsuarios().get(0).getGrupoUsuarios().getIdentificador());
        excluir(tela, SituacaoItemPedido.class, id);
        fechar();
    }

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
        // The card is read back by the id salva returned, and its number must equal the text
        // typed.
        assertEquals("CARTAO" + m, ((CartoesConsumo) buscar(tela, cartao)).getNumeroCartao());
        fechar();

        BasePanel classificacao = abrir(ClassificacaoOrdemCompraFrame.class);
        novo();
        recusa("Primeiro informe a descrição!");
        preencher(() -> ((ContatoTextField) field(classificacao, "txtDescricao")).setText("URGENTE " + m));
        Long idClassificacao = salva(classificacao);
        ClassificacaoOrdemCompra c = (ClassificacaoOrdemCompra) buscar(classificacao, idClassificacao);
        assertEquals("URGENTE " + m, c.getDescricao());
        // The company is never filled on the form, but the stored classification has one.
        assertTrue(c.getEmpresa() != null);
        fechar();

        // The work's owner is saved directly with only a name and then chosen on the screen.
        Pessoa dono = new Pessoa();
        dono.setNome("DONO DA OBRA " + m);
        Pessoa donoSalvo = TelaCadastro.salvar(dono);
        BasePanel obra = abrir(CadastroNacionalObraFrame.class);
        novo();
        // The description is filled first, so the first refusal concerns the code and the next one
        // the owner.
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
        // The status, typed in lowercase, is stored in capitals.
        assertEquals("NO PORTO " + m, ((StatusFisicoImportacao) buscar(status, idStatus)).getDescricao());
        fechar();

        fechar();
    }
}

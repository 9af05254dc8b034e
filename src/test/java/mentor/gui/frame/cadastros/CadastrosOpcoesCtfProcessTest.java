/*
 * Walks the CTF options screen through its save checks in the order the screen applies them. The
 * supplier category and the mail server are saved straight to the database first, so that the
 * screen can select them. After the category is picked and synchronising is ticked, each save
 * attempt is refused with the next missing field's message. The fields are filled step by step
 * until the record saves. The stored record is then read back to check the category, sync flag,
 * fuelling pointer and count, and company, and is deleted.
 */
package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.OpcoesCtf;
import com.touchcomp.basementor.model.vo.ServidorEmail;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.util.Date;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.opcoesctf.OpcoesCtfFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Options of the fuel card (CTF) reading: the supplier category of the stations it registers, the
 * reading pointers when synchronising, and who is mailed.
 */
@Order(30)
class CadastrosOpcoesCtfProcessTest {

    /**
     * Sets a long-valued screen field found by name; a component that is not a
     * ContatoLongTextField makes the cast throw. It is called only inside preencher blocks.
     */
    private static void longo(BasePanel tela, String campo, long valor) throws Exception {
        ((ContatoLongTextField) field(tela, campo)).setLong(valor);
    }

    /**
     * Opções CTF: with synchronising ticked the login, password, copy code, pointer and record
     * count of the fuelling and of the stations are each asked for in turn; then the mail server
     * and the recipients; saved with the logged company, found again and deleted.
     */
    @Test
    void sincronizacaoPedeLoginEPonteiros() throws Exception {
        String m = marca();
        CategoriaPessoa categoria = new CategoriaPessoa();
        categoria.setDescricao("POSTOS " + m);
        categoria.setAtivo((short) 1);
        categoria.setDataCadastro(new Date());
        // The category belongs to the logged company, the same company the saved options are
        // compared with further down.
        categoria.setEmpresa(StaticObjects.getLogedEmpresa());
        CategoriaPessoa categoriaSalva = salvar(categoria);
        ServidorEmail servidor = new ServidorEmail();
        servidor.setEmail("frota" + m + "@exemplo.com");
        servidor.setLogin("frota" + m);
        ServidorEmail servidorSalvo = salvar(servidor);
        BasePanel tela = abrir(OpcoesCtfFrame.class);
        novo();
        // Ticking synchronising is what makes the login and the pointer fields required; without
        // it the refusals below would not be expected.
        preencher(() -> {
            ((ContatoComboBox) field(tela, "cmbCategoriaPessoaFornecedor")).setSelectedItem(categoriaSalva);
            ((ContatoCheckBox) field(tela, "chkSincronizarCtf")).setSelected(true);
        });
        // recusa tries to save and expects this message, so each fill step must supply exactly
        // what the screen asks for next.
        recusa("Login é Obrigatório!");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtLogin")).setText("frota" + m);
            ((ContatoTextField) field(tela, "txtSenha")).setText("segredo");
        });
        recusa("Código da Cópia do Abastecimento é Obrigatório!");
        preencher(() -> {
            // Fuelling copy code 11 and pointer 1 leave only the fuelling record count missing.
            longo(tela, "txtCodigoCopiaAbastecimento", 11);
            longo(tela, "txtPonteiroAbastecimento", 1);
        });
        recusa("Quantidade de Registro do Abastecimento é Obrigatório!");
        preencher(() -> {
            // The 500 records are checked after reload; station code 12 and pointer 1 leave only
            // the station count missing.
            longo(tela, "txtQuantidadeRegistroAbastecimento", 500);
            longo(tela, "txtCodigoCopiaPosto", 12);
            longo(tela, "txtPonteiroPosto", 1);
        });
        recusa("Quantidade de Registro do Posto é Obrigatório!");
        preencher(() -> longo(tela, "txtQuantidadeRegistroPosto", 100));
        // Once all CTF fields are in, the mail server is the next check.
        recusa("Servidor de E-mail é Obrigatório!");
        preencher(() -> ((SearchEntityFrame) field(tela, "pnlServidorEmail")).setAndShowCurrentObject(servidorSalvo));
        // The message is compared as the screen writes it, character for character.
        recusa("E-mails dos destinatários são Origatórios! Informe ao menos um!");
        preencher(() -> ((ContatoTextArea) field(tela, "txtEmailDestinatarios")).setText("gerente" + m + "@exemplo.com"));
        // salva saves through the screen and returns the new record's identifier, used for the
        // lookup and the deletion.
        Long id = salva(tela);

        // buscar loads the record by id into the screen and returns it, so the asserts read what
        // was stored.
        OpcoesCtf salvo = (OpcoesCtf) buscar(tela, id);
        assertEquals(categoriaSalva.getIdentificador(), salvo.getCategoriaPessoaFornec().getIdentificador());
        // The ticked checkbox is stored as the short value 1.
        assertEquals((short) 1, salvo.getSincronizarCtf());
        assertEquals(1L, salvo.getPonteiroAbastecimento());
        assertEquals(500L, salvo.getQuantRegistroAbastecimento());
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
        // Deleting by class and id removes the record this test created.
        excluir(tela, OpcoesCtf.class, id);
        fechar();
    }
}

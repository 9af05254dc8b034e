package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.field;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.escolher;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Ncm;
import com.touchcomp.basementor.model.vo.ProdutoPredominanteCte;
import com.touchcomp.basementor.model.vo.TipoCarga;

import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.produtopredominante.ProdutoPredominanteFrame;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The predominant product of a CT-e: the cargo a transport document declares, with its cargo type,
 * NCM and the keys that translate imported CT-e products into it.
 */
@Order(30)
class CadastrosProdutoPredominanteProcessTest {

    /**
     * Produto Predominante: refused without a description ("Informe a descrição."); with it, the
     * import keys, a cargo type and an NCM it saves with the description in upper case and is
     * found again with them, then deleted.
     */
    @Test
    void produtoPredominanteComTipoDeCargaENcm() throws Exception {
        String m = marca();
        TipoCarga tipoCarga = salvar(new TipoCarga());
        Ncm ncm = new Ncm();
        ncm.setCodigo(("2207" + m + "0000").substring(0, 8));
        ncm.setDescricao("NCM ALCOOL " + m);
        Ncm ncmSalvo = salvar(ncm);

        BasePanel tela = abrir(ProdutoPredominanteFrame.class);
        novo();
        recusa("Informe a descrição.");
        preencher(() -> {
            ((ContatoTextField) field(tela, "txtDescricao")).setText("alcool " + m);
            ((ContatoTextArea) field(tela, "txtDeParaImpCtes")).setText("alcool;etanol;");
            ((ContatoTextField) field(tela, "txtCodigoBarras")).setText("789" + m);
        });
        escolher(((MentorComboBox) field(tela, "cmbTipoCarga")).getComboBox(), tipoCarga.getIdentificador());
        escolher(((MentorComboBox) field(tela, "cmbNcm")).getComboBox(), ncmSalvo.getIdentificador());
        Long id = salva(tela);

        ProdutoPredominanteCte salvo = (ProdutoPredominanteCte) buscar(tela, id);
        assertEquals("ALCOOL " + m, salvo.getDescricao());
        assertEquals("alcool;etanol;", salvo.getChavesDePara());
        assertEquals("789" + m, salvo.getCodigoBarras());
        assertEquals((short) 1, salvo.getAtivo());
        assertEquals(tipoCarga.getIdentificador(), salvo.getTipoCarga().getIdentificador());
        assertEquals(ncmSalvo.getIdentificador(), salvo.getNcm().getIdentificador());
        excluir(tela, ProdutoPredominanteCte.class, id);
        fechar();
    }
}

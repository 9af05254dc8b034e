package mentor.gui.frame.cadastros;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.messageDialog;
import static mentor.UiTestSupport.onEdt;
import static mentor.gui.frame.cadastros.TelaCadastro.abrir;
import static mentor.gui.frame.cadastros.TelaCadastro.buscar;
import static mentor.gui.frame.cadastros.TelaCadastro.excluir;
import static mentor.gui.frame.cadastros.TelaCadastro.fechar;
import static mentor.gui.frame.cadastros.TelaCadastro.marca;
import static mentor.gui.frame.cadastros.TelaCadastro.novo;
import static mentor.gui.frame.cadastros.TelaCadastro.pesquisarPorId;
import static mentor.gui.frame.cadastros.TelaCadastro.preencher;
import static mentor.gui.frame.cadastros.TelaCadastro.recusa;
import static mentor.gui.frame.cadastros.TelaCadastro.salva;
import static mentor.gui.frame.cadastros.TelaCadastro.salvar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.touchcomp.basementor.model.vo.ModeloFiscalICMSST;
import com.touchcomp.basementor.model.vo.Ncm;

import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import javax.swing.JOptionPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.mercadosuprimentos.modelofiscalicmsst.ModeloFiscalICMSSTFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Tax models of ICMS ST: per company, items naming the NCMs (and ST categories, ICMS incidences,
 * person categories) they apply to.
 */
@Order(30)
class CadastrosModeloFiscalIcmsStProcessTest {

    /**
     * Modelo fiscal ICMS ST: refused without a company ("Campo empresas é obrigatório."), then
     * without items; an item with no NCM is refused by the items' panel ("Informe ao menos um NCM
     * no item."); with the NCM it joins the list and the model saves, found again with its
     * company and the item's NCM, and deleted.
     */
    @Test
    void modeloComItemDeNcm() throws Exception {
        String m = marca();
        Ncm ncm = new Ncm();
        ncm.setCodigo(("6" + m + "0000000").substring(0, 8));
        ncm.setDescricao("NCM ST " + m);
        Ncm ncmSalvo = salvar(ncm);
        BasePanel tela = abrir(ModeloFiscalICMSSTFrame.class);
        BasePanel itens = field(tela, "pnlItens");
        ContatoToolbarItens barra = field(itens, "contatoToolbarItens");
        novo();
        preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("ST BEBIDAS " + m));
        recusa("Campo empresas é obrigatório.");
        pesquisarPorId(field(tela, "btnPesquisarEmpresa"), StaticObjects.getLogedEmpresa().getIdentificador());
        recusa("Campo itens ICMSST é obrigatório.");
        click(button(barra, "Novo"));
        onEdt(() -> { });
        click(button(barra, "Salvar"));
        answer("Informe ao menos um NCM no item.", JOptionPane.OK_OPTION);
        preencher(() -> ((ContatoTable) field(itens, "tblNcm")).addRow(ncmSalvo));
        click(button(barra, "Salvar"));
        onEdt(() -> { });
        assertNull(messageDialog());
        Long id = salva(tela);

        ModeloFiscalICMSST salvo = (ModeloFiscalICMSST) buscar(tela, id);
        assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresas().get(0).getIdentificador());
        assertEquals(ncmSalvo.getIdentificador(), salvo.getModeloFiscalICMSSTItem().get(0).getNcms().get(0).getIdentificador());
        excluir(tela, ModeloFiscalICMSST.class, id);
        fechar();
    }
}

package mentor.gui.frame.contabilidadegerencial;

import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumLancamentoCTBGerencial;
import com.touchcomp.basementor.constants.enums.lancamentogerencial.EnumTipoLancamentoCTBGerencial;
import com.touchcomp.basementor.model.vo.IndiceGerencial;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.Date;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.contabilidadegerencial.indicegerencial.IndiceGerencialFrame;
import mentor.gui.frame.contabilidadegerencial.lancamentogerencial.LancamentoGerencialFrame;
import mentor.service.StaticObjects;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * Screens written for classes missing from the first commit, reached by their own menu node.
 */
@Order(30)
class ContabilidadeGerencialTelasNovasProcessTest {

    /**
     * Lançamento Gerencial from its node: without the managerial account refused ("Informe a
     * Conta Gerencial!"); saved for the logged company with account, debit/credit, type, value
     * and history.
     */
    @Test
    void lancamentoGerencial() throws Exception {
        String m = TelaCadastro.marca();
        PlanoContaGerencial p = new PlanoContaGerencial();
        p.setCodigo(("8" + m + "000000000000000").substring(0, 16));
        p.setDescricao("Conta lanc " + m);
        p.setAtivo((short) 1);
        p.setMarca(1);
        p.setDataCadastro(new Date());
        p.setEmpresa(StaticObjects.getLogedEmpresa());
        PlanoContaGerencial conta = TelaCadastro.salvar(p);

        LancamentoGerencialFrame tela = TelaCadastro.abrir(LancamentoGerencialFrame.class);
        try {
            ContatoComboBox debCred = field(tela, "cmbDebCred");
            ContatoComboBox tipo = field(tela, "cmbTipoLancamento");
            TelaCadastro.novo();
            TelaCadastro.preencher(() -> ((ContatoDateTextField) field(tela, "txtDataPrevista")).setCurrentDate(new Date()));
            TelaCadastro.recusa("Informe a Conta Gerencial!");
            TelaCadastro.digitarId(field(tela, "pnlPlanoContaGerencial"), conta.getIdentificador());
            TelaCadastro.preencher(() -> {
                debCred.setSelectedIndex(debCred.getItemCount() - 1);
                tipo.setSelectedIndex(0);
                ((ContatoDoubleTextField) field(tela, "txtValor")).setDouble(77.5);
                ((ContatoTextField) field(tela, "txtHistorico")).setText("Ajuste " + m);
            });
            Long id = TelaCadastro.salva(tela);
            LancamentoCtbGerencial salvo = TelaCadastro.buscarNoBanco(LancamentoCtbGerencial.class, id);
            assertEquals(conta.getIdentificador(), salvo.getPlanoContaGerencial().getIdentificador());
            assertEquals(StaticObjects.getLogedEmpresa().getIdentificador(), salvo.getEmpresa().getIdentificador());
            assertEquals(((EnumLancamentoCTBGerencial) debCred.getItemAt(debCred.getItemCount() - 1)).getValue(), salvo.getDebCred());
            assertEquals(((EnumTipoLancamentoCTBGerencial) tipo.getItemAt(0)).getValue(), salvo.getTipoLancamento());
            assertEquals(77.5, salvo.getValor(), 0.001);
            assertEquals("Ajuste " + m, salvo.getHistorico());
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }

    /**
     * Índice Gerencial from its node: without lines refused ("Informe pelo menos uma Linha!"); a
     * line added, described in the table and given its expression, saved with the index.
     */
    @Test
    void indiceGerencial() throws Exception {
        String m = TelaCadastro.marca();
        IndiceGerencialFrame tela = TelaCadastro.abrir(IndiceGerencialFrame.class);
        try {
            ContatoTable linhas = field(tela, "tblLinhas");
            TelaCadastro.novo();
            TelaCadastro.recusa("Campo Descrição é obrigatório!");
            TelaCadastro.preencher(() -> ((ContatoTextField) field(tela, "txtDescricao")).setText("Indice " + m));
            TelaCadastro.recusa("Informe pelo menos uma Linha!");
            click((ContatoButton) field(tela, "btnAdicionar"));
            mentor.UiTestSupport.waitUntil(() -> linhas.getRowCount() == 1, "the line added");
            TelaCadastro.preencher(() -> {
                linhas.getModel().setValueAt("Margem " + m, 0, 2);
                linhas.getSelectionModel().setSelectionInterval(0, 0);
            });
            TelaCadastro.preencher(() -> ((ContatoTextField) field(tela, "txtExpressao")).setText("C1-C2"));
            Long id = TelaCadastro.salva(tela);
            IndiceGerencial salvo = TelaCadastro.buscarNoBanco(IndiceGerencial.class, id);
            assertEquals("Indice " + m, salvo.getDescricao());
            assertEquals(1, salvo.getLinhas().size());
            assertEquals("Margem " + m, salvo.getLinhas().get(0).getDescricao());
            assertEquals("C1-C2", salvo.getLinhas().get(0).getExpressao());
            assertEquals(1.0, salvo.getLinhas().get(0).getIndice(), 0.001);
        } finally {
            if (TelaCadastro.estado() != 0) {
                TelaCadastro.cancelar();
            }
            TelaCadastro.fechar();
        }
    }
}

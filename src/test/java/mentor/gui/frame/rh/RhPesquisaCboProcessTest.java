/*
 * Builds a five-level CBO chain whose codes extend a per-run prefix by one digit per level, then
 * drives the Função screen. Saving without a CBO must be refused. The Pesquisar CBO dialog is then
 * opened, its grande grupo is picked, and the test waits for the lower combo to settle on the CBO
 * before pressing Ok. The saved function is read back to check that it points to that CBO.
 */
package mentor.gui.frame.rh;

import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.Cbo;
import com.touchcomp.basementor.model.vo.CboFamilia;
import com.touchcomp.basementor.model.vo.CboGrandeGrupo;
import com.touchcomp.basementor.model.vo.CboSubGrupo;
import com.touchcomp.basementor.model.vo.CboSubGrupoPrincipal;
import com.touchcomp.basementor.model.vo.Funcao;

import contato.swing.ContatoComboBox;

import java.awt.Window;

import javax.swing.AbstractButton;

import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.rh.funcao.FuncaoFrame;
import mentor.gui.frame.rh.pesquisacbo.PesquisaCboFrame;

import org.junit.jupiter.api.Test;

/**
 * Função, button "Pesquisar CBO": the CBO picked level by level (grande grupo, subgrupo principal,
 * subgrupo, família, CBO) in the CBO search.
 */
class RhPesquisaCboProcessTest {

    /**
     * Scans every open window and returns the first showing CBO search, or null. The wait below
     * polls it until the dialog is up.
     */
    private static PesquisaCboFrame pesquisa() {
        for (Window w : Window.getWindows()) {
            if (w instanceof PesquisaCboFrame && w.isShowing()) {
                return (PesquisaCboFrame) w;
            }
        }
        return null;
    }

    /**
     * A function with no CBO is refused ("Informe o CBO da Função!"); its grande grupo picked in
     * the search, the levels below follow it down to its CBO, which Ok puts in the function, and
     * the function saves with it.
     */
    @Test
    void funcaoComCboPesquisado() throws Exception {
        TelaCadastro.main();
        // The prefix "9" plus the run marker. No level is given a parent in this code; each code
        // only extends the one above it by a digit, ending at g + "1111".
        String g = "9" + TelaCadastro.marca();
        CboGrandeGrupo grandeGrupo = new CboGrandeGrupo();
        grandeGrupo.setCodigo(g);
        grandeGrupo = TelaCadastro.salvar(grandeGrupo);
        CboSubGrupoPrincipal principal = new CboSubGrupoPrincipal();
        principal.setCodigo(g + "1");
        TelaCadastro.salvar(principal);
        CboSubGrupo subGrupo = new CboSubGrupo();
        subGrupo.setCodigo(g + "11");
        TelaCadastro.salvar(subGrupo);
        CboFamilia familia = new CboFamilia();
        familia.setCodigo(g + "111");
        TelaCadastro.salvar(familia);
        Cbo cbo = new Cbo();
        cbo.setCodigo(g + "1111");
        cbo.setDescricao("OCUPACAO " + g);
        cbo = TelaCadastro.salvar(cbo);

        FuncaoFrame tela = TelaCadastro.abrir(FuncaoFrame.class);
        try {
            TelaCadastro.novo();
            TelaCadastro.texto(tela, "txtDescricao", "Funcao " + g);
            // Saving before any CBO is chosen must end in this refusal message.
            TelaCadastro.recusa("Informe o CBO da Função!");

            click(button(tela, "Pesquisar CBO"));
            waitUntil(() -> pesquisa() != null, "the CBO search");
            PesquisaCboFrame dialogo = pesquisa();
            ContatoComboBox grandes = field(dialogo, "cmbGGCbo");
            TelaCadastro.preencher(() -> {
                // No break: the last item whose code equals g stays selected. If none matches,
                // nothing is selected and the wait below runs out.
                for (int i = 0; i < grandes.getItemCount(); i++) {
                    if (g.equals(((CboGrandeGrupo) grandes.getItemAt(i)).getCodigo())) {
                        grandes.setSelectedIndex(i);
                    }
                }
            });
            ContatoComboBox cbos = field(dialogo, "cmbCBO");
            // The null check comes first because getCodigo is called on the selected item. The
            // wait ends only once the combo holds the chain's own CBO.
            waitUntil(() -> cbos.getSelectedItem() != null && (g + "1111").equals(((Cbo) cbos.getSelectedItem()).getCodigo()), "the CBO of the family");
            click((AbstractButton) field(dialogo, "btnOk"));
            // Saving only after the dialog has closed, so its Ok has already put the CBO into the
            // function.
            waitUntil(() -> !dialogo.isShowing(), "the CBO search to close");

            Long id = TelaCadastro.salva(tela);
            // Compared by identifier, read back from the database.
            assertEquals(cbo.getIdentificador(), TelaCadastro.buscarNoBanco(Funcao.class, id).getCbo().getIdentificador());
        } finally {
            TelaCadastro.fechar();
        }
    }
}

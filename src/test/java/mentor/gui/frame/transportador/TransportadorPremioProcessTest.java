/*
 * Saves a prize model with one formula, an operation type and an own driver directly, then drives
 * the calculation screen through its toolbar and buttons, answering each validation dialog in the
 * order the screen raises it. The test assigns the shared field main before it calls toolbar,
 * which depends on it. The premio helper finds the driver's row in the result table by identifier.
 * The test checks that row's prize, the total field against all rows, and the stored calculation
 * read back from the database.
 */
package mentor.gui.frame.transportador;

import static mentor.UiTestSupport.answer;
import static mentor.UiTestSupport.button;
import static mentor.UiTestSupport.click;
import static mentor.UiTestSupport.field;
import static mentor.UiTestSupport.onEdt;
import static mentor.UiTestSupport.saving;
import static mentor.UiTestSupport.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.CalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.FormModCalcPremioProdTrans;
import com.touchcomp.basementor.model.vo.ModCalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.MotoCalcPremioProdTransp;
import com.touchcomp.basementor.model.vo.Motorista;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoTransp;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TipoOperacao;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTable;

import java.util.Date;

import javax.swing.JOptionPane;

import mentor.UiTestSupport;
import mentor.gui.frame.cadastros.TelaCadastro;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.transportador.calcpremioprodtransp.CalcPremioProdTranspFrame;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;

/**
 * The drivers' production prize ("Cálculo Prêmio Produtividade"), from its menu node: the prize of
 * each own active driver worked out by the formulas of the model chosen for the period.
 */
@Order(30)
class TransportadorPremioProcessTest {

    private MainFrame main;

    /**
     * Clicks the button with the given text in the main frame's body toolbar; main must already be
     * set by the test.
     */
    private void toolbar(String text) {
        click(button(main.getBodyScroolPanel().getPanelToolbars(), text));
    }

    /**
     * A model whose formula for all documents applies always and gives ten times the driver's
     * production percentage; an own active driver of 7.5%. Saving before the dates is refused
     * ("Campo data Inicial é obrigatório."), processing without the final date too ("Informe a
     * data Final."); processed, the driver's prize is 75 and the calculation is stored with him.
     */
    @Test
    void premioDoMotoristaPelaFormulaDoModelo() throws Exception {
        main = UiTestSupport.loggedIn();
        // The nanoTime suffix keeps descriptions apart between runs, since each run adds new
        // records to the same database.
        String m = "TRD2 PREMIO " + System.nanoTime() % 1000000;
        // Billing options are created only when none exist yet; later runs reuse them.
        if (StaticObjects.getOpcoesFaturamentoTransp() == null) {
            OpcoesFaturamentoTransp opcoes = new OpcoesFaturamentoTransp();
            opcoes.setEmpresa(StaticObjects.getLogedEmpresa());
            opcoes.setTipoAmbiente((short) 2);
            TelaCadastro.salvar(opcoes);
            // The same company is set again after the save, presumably so the options just saved
            // are picked up for it.
            StaticObjects.setLogedEmpresa(StaticObjects.getLogedEmpresa());
        }
        TipoOperacao tipo = new TipoOperacao();
        tipo.setDescricao("OPERACAO " + m);
        tipo.setAtivo((short) 1);
        tipo.setEmpresa(StaticObjects.getLogedEmpresa());
        tipo.setDataCadastro(new Date());
        tipo.getEmpresas().add(StaticObjects.getLogedEmpresa());
        ModCalcPremioProdTransp modelo = new ModCalcPremioProdTransp();
        modelo.setDescricao("MODELO " + m);
        modelo.setEmpresa(StaticObjects.getLogedEmpresa());
        modelo.setDataCadastro(new Date());
        modelo.getTiposOperacao().add(TelaCadastro.salvar(tipo));
        FormModCalcPremioProdTrans formula = new FormModCalcPremioProdTrans();
        formula.setDescricao("DEZ VEZES " + m);
        formula.setTipoCalculo((short) 1);
        // The condition "1 == 1" always holds, so the formula applies to every document.
        formula.setCondicaoAplicacao("1 == 1");
        formula.setFormula("@percentual_prod_motorista@ * 10");
        // The formula points back to its model before the model is saved, so both sides of the
        // relation are set when stored.
        formula.setModeloCalcPremioProd(modelo);
        modelo.getFormulasCalcProducao().add(formula);
        ModCalcPremioProdTransp mod = TelaCadastro.salvar(modelo);
        Pessoa pessoa = new Pessoa();
        pessoa.setNome("MOTORISTA " + m);
        pessoa.setAtivo((short) 1);
        Complemento complemento = new Complemento();
        // Eleven characters: "3" followed by the leading digits of nanoTime.
        complemento.setCnpj(("3" + System.nanoTime()).substring(0, 11));
        pessoa.setComplemento(complemento);
        Motorista motorista = new Motorista();
        motorista.setPessoa(TelaCadastro.salvar(pessoa));
        motorista.setMotoristaProprio((short) 1);
        // With the formula above, 7.5 * 10 gives the expected prize of 75.
        motorista.setPercProdMotorista(7.5);
        Long idMotorista = TelaCadastro.salvar(motorista).getIdentificador();

        Object tela = UiTestSupport.openScreen(CalcPremioProdTranspFrame.class.getName());
        toolbar("Novo");
        // State 2 is the insert mode the Novo click leads to.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 2, "insert mode");
        toolbar("Salvar");
        // With no dates typed, Salvar is refused first, so this message must be answered before
        // the fields are filled.
        answer("Campo data Inicial é obrigatório.", JOptionPane.OK_OPTION);
        ContatoDateTextField inicial = field(tela, "txtDataInicial");
        ContatoDateTextField emissao = field(tela, "txtDataEmissao");
        ContatoComboBox modelos = field(tela, "cmbModeloPremiacao");
        onEdt(() -> {
            // Swing fields are set on the event thread; an initial date at the epoch makes the
            // period start before any test data.
            inicial.setCurrentDate(new Date(0));
            emissao.setCurrentDate(new Date());
            modelos.setSelectedItem(mod);
        });
        click(field(tela, "btnProcessar"));
        // Processing with no final date is refused; the date is typed only after this answer, then
        // processing runs again.
        answer("Informe a data Final.", JOptionPane.OK_OPTION);
        ContatoDateTextField fim = field(tela, "txtDataFinal");
        onEdt(() -> fim.setCurrentDate(new Date()));
        click(field(tela, "btnProcessar"));
        ContatoTable motoristas = field(tela, "tblMotoristas");
        // Polls until the driver's row appears, because premio returns null while it is missing.
        waitUntil(() -> premio(motoristas, idMotorista) != null, "the driver's prize");
        assertEquals(75.0, premio(motoristas, idMotorista).getValorPremio(), 0.001);
        ContatoDoubleTextField total = field(tela, "txtTotalProdutividade");
        // The total covers every driver processed, not just this one, so it is compared with the
        // sum of all rows.
        double soma = motoristas.getObjects().stream().mapToDouble(o -> ((MotoCalcPremioProdTransp) o).getValorPremio()).sum();
        assertEquals(soma, total.getDouble(), 0.001);
        toolbar("Salvar");
        // Saving is over when the screen is back in state 0 and no save is running.
        waitUntil(() -> main.getBodyPanel().getCurrentState() == 0 && !saving(), "the calculation saved");

        Long id = ((CalcPremioProdTransp) ((CalcPremioProdTranspFrame) tela).getCurrentObject()).getIdentificador();
        // Clearing the session makes the following read come from the database instead of the
        // cached object.
        CoreBdUtil.getInstance().getSession().clear();
        CalcPremioProdTransp lido = CoreService.simpleFindByPrimaryKey(CoreDAOFactory.getInstance().getDAO(CalcPremioProdTransp.class), id);
        assertEquals(mod.getIdentificador(), lido.getModCalcPremioProd().getIdentificador());
        // orElseThrow makes the test fail if the stored calculation has no row for this driver.
        assertEquals(75.0, lido.getMotoCalcProdTransp().stream()
                .filter(t -> t.getMotorista().getIdentificador().equals(idMotorista)).findFirst().orElseThrow().getValorPremio(), 0.001);
    }

    /**
     * Scans the table rows in order and returns the first whose driver has the given identifier,
     * or null when none does.
     */
    private static MotoCalcPremioProdTransp premio(ContatoTable tabela, Long motorista) {
        for (Object o : tabela.getObjects()) {
            if (((MotoCalcPremioProdTransp) o).getMotorista().getIdentificador().equals(motorista)) {
                return (MotoCalcPremioProdTransp) o;
            }
        }
        return null;
    }
}
